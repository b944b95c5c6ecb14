/*
 * Gives the item_post_comment_reply row typed handles on its views: a header label, a divider, a
 * head image, a nickname, the comment text, an image container, a time label, and a Zam check box
 * with its count. The constructor fills an eleven-slot array through mapBindings and reads every
 * field from a fixed slot. It then clears the root tag, links the binding to the root and queues
 * one rebind. bind only accepts a root tagged with this layout's name.
 */
package com.teltevan.avatar.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.candyparty.tgpd.R;

public class PostCommentReplyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        // Each index is the slot the constructor casts. For example, slot 9 must hold a CheckBox
        // and slot 3 an ImageView, or the cast throws ClassCastException.
        viewIdMap.put(R.id.tvHead, 1);
        viewIdMap.put(R.id.viewLine, 2);
        viewIdMap.put(R.id.ivHeadImg, 3);
        viewIdMap.put(R.id.tvNickName, 4);
        viewIdMap.put(R.id.tvComment, 5);
        viewIdMap.put(R.id.layoutImageContent, 6);
        viewIdMap.put(R.id.tvCreateTime, 7);
        viewIdMap.put(R.id.layoutZam, 8);
        viewIdMap.put(R.id.checkZam, 9);
        viewIdMap.put(R.id.tvZamNum, 10);
    }
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.CheckBox checkZam;
    public final android.widget.ImageView ivHeadImg;
    public final android.widget.LinearLayout layoutImageContent;
    public final android.widget.LinearLayout layoutZam;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvComment;
    public final android.widget.TextView tvCreateTime;
    public final android.widget.TextView tvHead;
    public final android.widget.TextView tvNickName;
    public final android.widget.TextView tvZamNum;
    public final android.view.View viewLine;

    public PostCommentReplyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: slot 0 for the root and ten for the mapped ids, the largest being 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap);
        this.checkZam = (android.widget.CheckBox) bindings[9];
        this.ivHeadImg = (android.widget.ImageView) bindings[3];
        this.layoutImageContent = (android.widget.LinearLayout) bindings[6];
        this.layoutZam = (android.widget.LinearLayout) bindings[8];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvComment = (android.widget.TextView) bindings[5];
        this.tvCreateTime = (android.widget.TextView) bindings[7];
        this.tvHead = (android.widget.TextView) bindings[1];
        this.tvNickName = (android.widget.TextView) bindings[4];
        this.tvZamNum = (android.widget.TextView) bindings[10];
        this.viewLine = (android.view.View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock makes this write visible to a later hasPendingBindings or executeBindings call
        // on another thread.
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
        // No case labels exist, so setVariable returns false for every id and stores nothing.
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
        // Taking and clearing the flags together means a pending rebind is claimed exactly once.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static PostCommentReplyBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag also fails equals and ends in the RuntimeException.
        if (!"layout/item_post_comment_reply_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); };
        return new PostCommentReplyBinding(bindingComponent, view);
    }
}
