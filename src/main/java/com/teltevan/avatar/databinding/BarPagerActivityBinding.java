/*
 * Gives the activity_bar_pager screen typed handles on several views: a loading indicator, a list,
 * a toolbar area with a title and right-side label, a divider line and a floating action button.
 * The constructor lets mapBindings fill a ten-slot array and takes each field from its slot. It
 * clears the tags on the coordinator root and the content layout, registers the binding and
 * requests one rebind. The only state is the dirty flag, which invalidateAll sets to 1 and
 * executeBindings clears.
 */
package com.teltevan.avatar.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.candyparty.tgpd.R;

public class BarPagerActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        // R.id.loading lands in slot 2, which the constructor reads into loadingView. Ids start at
        // 2 because slot 1 holds the content layout, which has no entry here.
        viewIdMap.put(R.id.loading, 2);
        viewIdMap.put(R.id.recyclerView, 3);
        viewIdMap.put(R.id.toolBarLayout, 4);
        viewIdMap.put(R.id.titleText, 5);
        viewIdMap.put(R.id.layoutRight, 6);
        viewIdMap.put(R.id.tvRight, 7);
        viewIdMap.put(R.id.viewLine, 8);
        viewIdMap.put(R.id.actionButton, 9);
    }
    /**
     * All bits are set at first, and invalidateAll in the constructor replaces this with 1.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.support.design.widget.FloatingActionButton actionButton;
    private final android.widget.LinearLayout layoutContent;
    public final android.widget.LinearLayout layoutRight;
    public final com.mmga.metroloading.MetroLoadingView loadingView;
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.TextView titleText;
    public final android.widget.LinearLayout toolBarLayout;
    public final android.widget.TextView tvRight;
    public final android.view.View viewLine;

    public BarPagerActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root, the content layout and the eight ids mapped above.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap);
        this.actionButton = (android.support.design.widget.FloatingActionButton) bindings[9];
        this.layoutRight = (android.widget.LinearLayout) bindings[6];
        this.loadingView = (com.mmga.metroloading.MetroLoadingView) bindings[2];
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutContent = (android.widget.LinearLayout) bindings[1];
        this.layoutContent.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.titleText = (android.widget.TextView) bindings[5];
        this.toolBarLayout = (android.widget.LinearLayout) bindings[4];
        this.tvRight = (android.widget.TextView) bindings[7];
        this.viewLine = (android.view.View) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, so both the initial -1 and the 1 set by invalidateAll
            // report pending work.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled, so every call reports false and the value passed is
        // ignored.
        switch(variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static BarPagerActivityBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root inflated from another layout carries another tag and is rejected here with a
        // RuntimeException.
        if (!"layout/activity_bar_pager_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); };
        return new BarPagerActivityBinding(bindingComponent, view);
    }
}
