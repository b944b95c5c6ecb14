/*
 * Gives the item_psot_image row a typed handle on its single picture view inside a RelativeLayout
 * root. The constructor fills a two-slot array with mapBindings, keeps slot 1 as the picture,
 * clears the root tag, links the binding and queues a rebind.
 */
package com.teltevan.avatar.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.candyparty.tgpd.R;

public class PostImageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.ivPicture, 1);
    }
    /**
     * Any nonzero value means a rebind is due. The flag starts at -1, becomes 1 in the
     * constructor, then 0 after executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView ivPicture;
    private final android.widget.RelativeLayout rootLayout;

    public PostImageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root in slot 0 and the picture's mapped index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap);
        this.ivPicture = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // There are no observed fields, so any localFieldId is answered with false.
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
    public static PostImageBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The expected tag is matched exactly as written, "layout/item_psot_image_0"; any other
        // value, including null, throws.
        if (!"layout/item_psot_image_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); };
        return new PostImageBinding(bindingComponent, view);
    }
}
