/*
 * Exposes the loading view and recycler list of the layout tagged "layout/fm_common_funny_0". The
 * constructor fills four slots through mapBindings, resets the binding tags on the root and inner
 * layouts, attaches itself to the root and requests a rebind. No data is bound, so rebinding only
 * clears the dirty flag.
 */
package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.candyparty.tgpd.R;
import com.mmga.metroloading.MetroLoadingView;

public class CommonFunnyFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Id-keyed slots 2 and 3; slots 0 and 1 are cast to the root and inner LinearLayouts.
     */
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.loading, 2);
        viewIndexMap.put(R.id.recyclerView, 3);
    }

    /**
     * All bits set at start, so hasPendingBindings is true before any execution.
     */
    private long mDirtyFlags = -1L;
    public final MetroLoadingView loadingView;
    private final LinearLayout rootLayout;
    private final LinearLayout innerLayout;
    public final RecyclerView recyclerView;

    public CommonFunnyFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Length 4 holds slots 0 to 3; a view of the wrong type in any slot would fail its cast
        // here.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIndexMap);
        this.loadingView = (MetroLoadingView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Resets the mapping marker on this layout now that it is held in a field.
        this.rootLayout.setTag(null);
        this.innerLayout = (LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        setRootTag(root);
        // Leaves one pending bit and posts the first rebind.
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Every variable id is rejected with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns false because no fields are observed.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under lock is the whole effect; no view properties are set.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static CommonFunnyFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the tag "layout/fm_common_funny_0" passes; a null tag also throws.
        if (!"layout/fm_common_funny_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonFunnyFragmentBinding(bindingComponent, view);
    }

}
