/*
 * Gives typed access to the views of the search-bar screen layout and tracks pending rebinds for a
 * layout with no variables. The constructor maps 5 slots, where 0 is the root and 1 is an inner
 * layout, and 2 to 4 come from the id table in the static block.
 */
package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;

public class ActivitySearchBarBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final EditText etSearch;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    /**
     * Slot 1 has no entry in sViewsWithIds, so this view is located through its own binding tag
     * rather than by id.
     */
    private final LinearLayout innerLayout;
    public final RecyclerView recyclerView;
    public final TextView tvCancel;

    public ActivitySearchBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // There are five slots. Indices 2 to 4 come from sViewsWithIds, while 0 and 1 are the root
        // and the inner layout.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.etSearch = (EditText) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.innerLayout = (LinearLayout) bindings[1];
        // Like the root, the inner layout's tag is cleared once it has been mapped.
        this.innerLayout.setTag((Object) null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.tvCancel = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set to 1 so that the binding counts as pending until executeBindings
            // resets it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // For example, this is true right after construction and false after the first
            // executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions, so the rebind only clears the flag.
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Numbering starts at 2 because slots 0 and 1 are already taken by the root and the inner
        // layout.
        sparseIntArray.put(R.id.etSearch, 2);
        sViewsWithIds.put(R.id.tvCancel, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    public static ActivitySearchBarBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; anything else, including null, throws.
        if ("layout/activity_search_bar_0".equals(view.getTag())) {
            return new ActivitySearchBarBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
