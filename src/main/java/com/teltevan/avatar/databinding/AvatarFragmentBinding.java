/*
 * Gives direct, typed access to the views of the layout tagged "layout/fm_avatar_0": a swipe
 * layout, a loading view and a recycler list. Construction collects five views through
 * mapBindings, clears the binding markers on the root and inner layouts, stores the binding on the
 * root and requests a first rebind. No variables or observable fields exist, so each rebind just
 * resets the dirty flag.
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

public class AvatarFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slots 2 to 4 are found by view id; slots 0 and 1 come from the two tagged layouts and are
     * cast to LinearLayout.
     */
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.swipeLayout, 2);
        viewIndexMap.put(R.id.loading, 3);
        viewIndexMap.put(R.id.recyclerView, 4);
    }

    /**
     * -1L means all flags pending, so a fresh binding counts as needing a rebind.
     */
    private long mDirtyFlags = -1L;
    public final MetroLoadingView loadingView;
    private final LinearLayout rootLayout;
    private final LinearLayout innerLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeLayout;

    public AvatarFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Array length 5 covers slots 0 through 4; each cast below relies on the view in that slot
        // having the declared type.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIndexMap);
        this.loadingView = (MetroLoadingView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // The binding marker on this view is only needed while mapping, so it is reset to null.
        this.rootLayout.setTag(null);
        this.innerLayout = (LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.swipeLayout = (SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        // Leaves mDirtyFlags at 1 and posts a rebind request.
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or any invalidateAll until executeBindings runs.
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
     * Always false: nothing is observed, so no field change can mark the binding dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing here is what turns hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }

    public static AvatarFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Comparing from the literal makes a null tag a mismatch instead of a
        // NullPointerException.
        if (!"layout/fm_avatar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AvatarFragmentBinding(bindingComponent, view);
    }

}
