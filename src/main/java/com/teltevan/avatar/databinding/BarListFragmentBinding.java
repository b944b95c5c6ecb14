/*
 * Exposes the loading view and recycler list of the layout tagged "layout/fm_bar_list_0". One
 * mapBindings pass fills four slots, the two outer layouts lose their binding tags, the binding is
 * attached to the root and a rebind is requested. Nothing is bound to data, so each rebind only
 * clears mDirtyFlags.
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

public class BarListFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Only slots 2 and 3 are id-keyed; slots 0 and 1 are the root and inner LinearLayouts, located
     * by their tags.
     */
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.loading, 2);
        viewIndexMap.put(R.id.recyclerView, 3);
    }

    /**
     * -1L makes a newly built binding report pending work.
     */
    private long mDirtyFlags = -1L;
    public final MetroLoadingView loadingView;
    private final LinearLayout rootLayout;
    private final LinearLayout innerLayout;
    public final RecyclerView recyclerView;

    public BarListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots, 0 to 3; recyclerView at slot 3 is the highest index read.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIndexMap);
        this.loadingView = (MetroLoadingView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag marked this view for mapping and is no longer needed once the reference is held.
        this.rootLayout.setTag(null);
        this.innerLayout = (LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so the first executeBindings follows
        // construction.
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Zero only between an executeBindings and the next invalidateAll.
            return mDirtyFlags != 0;
        }
    }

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
     * No observable objects are tracked, so this never requests a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The swap under the lock pairs with the write in invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static BarListFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Guards against binding a view from another layout; a mismatch throws a RuntimeException.
        if (!"layout/fm_bar_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BarListFragmentBinding(bindingComponent, view);
    }

}
