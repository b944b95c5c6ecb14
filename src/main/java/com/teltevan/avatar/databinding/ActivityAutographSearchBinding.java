/*
 * Gives typed fields for the views of the autograph search layout, so callers reach the search
 * box, cancel text, list and layouts without id lookups. bind checks the root's layout tag, then
 * the constructor has mapBindings fill a six-slot array and casts each slot to its field. There
 * are no variables or observed fields, so setVariable and onFieldChange always decline, and
 * executeBindings only clears the single dirty bit.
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

public class ActivityAutographSearchBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the array mapBindings fills. Slots 0 and 1 hold the root
     * and the inner layout, which are not listed here, so the ids start at 2.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.layoutSearch, 2);
        viewIdMap.put(R.id.etSearch, 3);
        viewIdMap.put(R.id.tvCancel, 4);
        viewIdMap.put(R.id.recyclerView, 5);
    }

    public final TextView cancelText;
    public final EditText searchInput;
    public final LinearLayout layoutSearch;
    public final RecyclerView recyclerView;
    private final LinearLayout rootLayout;
    private final LinearLayout innerLayout;

    /**
     * Starts at -1, which is nonzero, so hasPendingBindings reports true from construction;
     * invalidateAll then narrows it to 0x1.
     */
    private long dirtyFlags = -1;

    public ActivityAutographSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 6 covers slots 0 to 5. A view whose real type differs from its cast below fails
        // here with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap);
        this.searchInput = (android.widget.EditText) bindings[3];
        this.layoutSearch = (android.widget.LinearLayout) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.innerLayout = (android.widget.LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[5];
        this.cancelText = (android.widget.TextView) bindings[4];
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so hasPendingBindings turns false
        // after a pass until invalidateAll sets the bit again.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static ActivityAutographSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal is the receiver, so a null tag yields false and the RuntimeException rather
        // than a NullPointerException.
        if (!"layout/activity_autograph_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAutographSearchBinding(bindingComponent, view);
    }
}
