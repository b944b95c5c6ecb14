/*
 * Gives the item_video_funny row typed handles on its image, flower label and comment label inside
 * a RelativeLayout root. The constructor fills a four-slot array with mapBindings, takes each view
 * from its slot, clears the root tag, links the binding and queues a rebind. The dirty flag is the
 * only mutable state.
 */
package com.teltevan.avatar.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.candyparty.tgpd.R;

public class FunnyVideoItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.ivFunnyImg, 1);
        viewIdMap.put(R.id.tvFlower, 2);
        viewIdMap.put(R.id.tvComment, 3);
    }
    /**
     * Every method that touches this flag holds the instance lock. A value of -1 means every bit
     * is pending until the constructor's invalidateAll sets 1.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView ivFunnyImg;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView tvComment;
    public final android.widget.TextView tvFlower;

    public FunnyVideoItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap);
        this.ivFunnyImg = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvComment = (android.widget.TextView) bindings[3];
        this.tvFlower = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind runs after the lock is released, so the scheduling call does not hold the
        // monitor.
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
        // There are no observed fields, so every localFieldId falls to default and reports no
        // change.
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
    public static FunnyVideoItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag must read exactly "layout/item_video_funny_0"; anything else, including null,
        // throws.
        if (!"layout/item_video_funny_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); };
        return new FunnyVideoItemBinding(bindingComponent, view);
    }
}
