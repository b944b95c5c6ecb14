/*
 * Holds typed references to the views of the layout whose root is tagged "layout/fm_autograph_0",
 * so callers reach the swipe layout, loading view and list without looking them up. The
 * constructor gathers five views in one mapBindings pass, clears the binding tags on the two outer
 * layouts and marks the binding dirty. With no variables or observed fields, a rebind only clears
 * the dirty flag.
 */
package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.candyparty.tgpd.R;
import com.mmga.metroloading.MetroLoadingView;

public class AutographFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps view ids to slots in the array mapBindings returns; slots 0 and 1 are not listed and
     * are read back as the two LinearLayouts.
     */
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.swipeLayout, 2);
        viewIndexMap.put(R.id.loading, 3);
        viewIndexMap.put(R.id.recyclerView, 4);
    }

    /**
     * Starts as -1L, every bit set, so hasPendingBindings reports true until the first
     * executeBindings zeroes it.
     */
    private long mDirtyFlags = -1L;
    public final MetroLoadingView loadingView;
    private final LinearLayout rootLayout;
    private final LinearLayout innerLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeLayout;

    public AutographFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 5 must exceed the highest slot used, 4; a smaller count would leave
        // bindings[4] out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIndexMap);
        this.loadingView = (MetroLoadingView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag drops the marker used to find this layout in the tree, leaving the
        // view's tag free.
        this.rootLayout.setTag(null);
        this.innerLayout = (LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.swipeLayout = (SwipeRefreshLayout) bindings[2];
        // Stores this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        // Sets the flag to 1 and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because this binding has no variables to accept.
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Reading and zeroing under the lock that invalidateAll uses keeps the two from
        // interleaving; there is nothing further to evaluate.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static AutographFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag fails the equals test and throws, before any view cast can fail.
        if (!"layout/fm_autograph_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AutographFragmentBinding(bindingComponent, view);
    }

}
