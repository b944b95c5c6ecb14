/*
 * Gives the item_rank row typed handles on its head image, nickname label and rank image. The
 * constructor fills a four-slot array through mapBindings, assigns each field from its slot,
 * clears the root tag, links the binding to the root and queues one rebind. Every accessor of the
 * dirty flag locks on the instance.
 */
package com.teltevan.avatar.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.candyparty.tgpd.R;

public class RankItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        // Slots 1 and 3 are both ImageViews and slot 2 is a TextView, matching the constructor's
        // casts.
        viewIdMap.put(R.id.ivHeadImg, 1);
        viewIdMap.put(R.id.tvNickname, 2);
        viewIdMap.put(R.id.ivRank, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView ivHeadImg;
    public final android.widget.ImageView ivRank;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvNickname;

    public RankItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 4: the largest index, 3, plus the root's slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap);
        this.ivHeadImg = (android.widget.ImageView) bindings[1];
        this.ivRank = (android.widget.ImageView) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvNickname = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so a fresh binding always reports pending work
        // until executeBindings clears it.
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
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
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
    public static RankItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or foreign tag throws here, so a mismatched view is never cast into these fields.
        if (!"layout/item_rank_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); };
        return new RankItemBinding(bindingComponent, view);
    }
}
