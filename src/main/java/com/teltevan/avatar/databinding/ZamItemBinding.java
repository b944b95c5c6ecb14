/*
 * Gives the item_zam row typed handles on its head image, nickname, tips label and divider line.
 * The constructor fills a five-slot array with mapBindings, assigns each field from its slot,
 * clears the root tag, links the binding to the root view and asks for a rebind. bind refuses any
 * root not tagged for this layout.
 */
package com.teltevan.avatar.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.candyparty.tgpd.R;

public class ZamItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.ivHeadImg, 1);
        viewIdMap.put(R.id.tvNickName, 2);
        viewIdMap.put(R.id.tvTips, 3);
        viewIdMap.put(R.id.viewLine, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView ivHeadImg;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvNickName;
    public final android.widget.TextView tvTips;
    /**
     * Typed as a plain View, so any view class with this id passes the cast.
     */
    public final android.view.View viewLine;

    public ZamItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots, since viewIdMap's largest index is 4 and slot 0 is the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap);
        this.ivHeadImg = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvNickName = (android.widget.TextView) bindings[2];
        this.tvTips = (android.widget.TextView) bindings[3];
        this.viewLine = (android.view.View) bindings[4];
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
        // Reads under the same lock that invalidateAll and executeBindings use for their writes.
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
            // The copy and the reset happen under one lock, so an invalidateAll between them
            // cannot be lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ZamItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The literal is the receiver of equals, so a null tag fails the check rather than
        // throwing NullPointerException.
        if (!"layout/item_zam_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); };
        return new ZamItemBinding(bindingComponent, view);
    }
}
