/*
 * Turns the message item layout into fifteen typed view fields covering the header, nickname, post
 * preview, parent comment, comment text, time, reply and zam areas plus a divider. bind first
 * checks that the root carries this layout's tag, and the constructor then casts each slot of the
 * array that mapBindings fills from the id map. No variables or observed fields are declared, so
 * setVariable and onFieldChange always return false. The single dirty bit set by invalidateAll is
 * cleared by executeBindings without writing any view.
 */
package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;

/**
 * Binding for item_message. Fifteen id-mapped views take slots 1 to 15 plus the root in slot 0,
 * hence size 16.
 */
public class ItemMessageBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot numbers must stay unique and within the array size; reusing a slot would give two
        // fields the same view.
        viewIdMap.put(R.id.tvHead, 1);
        viewIdMap.put(R.id.ivHeadImg, 2);
        viewIdMap.put(R.id.tvNickName, 3);
        viewIdMap.put(R.id.layoutPost, 4);
        viewIdMap.put(R.id.ivPostImg, 5);
        viewIdMap.put(R.id.tvPostContent, 6);
        viewIdMap.put(R.id.tvTips, 7);
        viewIdMap.put(R.id.layoutParent, 8);
        viewIdMap.put(R.id.tvParentContent, 9);
        viewIdMap.put(R.id.tvComment, 10);
        viewIdMap.put(R.id.tvCreateTime, 11);
        viewIdMap.put(R.id.layoutZam, 12);
        viewIdMap.put(R.id.layoutReplyComment, 13);
        viewIdMap.put(R.id.viewLine, 14);
        viewIdMap.put(R.id.tvParentComment, 15);
    }

    public final TextView commentText;
    public final TextView createTimeText;
    public final TextView headText;
    public final ImageView headImage;
    public final TextView nickNameText;
    public final LinearLayout parentLayout;
    public final TextView parentContentText;
    public final TextView parentCommentText;
    public final ImageView postImage;
    public final LinearLayout postLayout;
    public final TextView postContentText;
    public final TextView tipsText;
    /**
     * Typed as plain View, so viewLine may be any view class in the layout.
     */
    public final View lineView;
    public final LinearLayout replyCommentLayout;
    public final LinearLayout zamLayout;
    private final LinearLayout rootLayout;

    /**
     * Starts nonzero so the binding reports pending work from construction onward.
     */
    private long dirtyFlags = -1;

    public ItemMessageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, includedLayouts, viewIdMap);
        // Every cast below must match the view type used in the layout, or the constructor throws
        // a ClassCastException; for example ivHeadImg in slot 2 must be an ImageView.
        this.headImage = (android.widget.ImageView) bindings[2];
        this.postImage = (android.widget.ImageView) bindings[5];
        this.parentLayout = (android.widget.LinearLayout) bindings[8];
        this.postLayout = (android.widget.LinearLayout) bindings[4];
        this.replyCommentLayout = (android.widget.LinearLayout) bindings[13];
        this.zamLayout = (android.widget.LinearLayout) bindings[12];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is reset; the fifteen id-mapped views keep their tags.
        this.rootLayout.setTag(null);
        this.commentText = (android.widget.TextView) bindings[10];
        this.createTimeText = (android.widget.TextView) bindings[11];
        this.headText = (android.widget.TextView) bindings[1];
        this.nickNameText = (android.widget.TextView) bindings[3];
        this.parentContentText = (android.widget.TextView) bindings[9];
        this.parentCommentText = (android.widget.TextView) bindings[15];
        this.postContentText = (android.widget.TextView) bindings[6];
        this.tipsText = (android.widget.TextView) bindings[7];
        this.lineView = (android.view.View) bindings[14];
        setRootTag(root);

        // Sets 0x1 and requests a rebind; the pass that follows finds nothing to write and just
        // clears the bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending; this binding only ever sets 0x1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under one lock, so invalidateAll on another thread cannot
        // interleave between them.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static ItemMessageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Tags from other layouts, or a missing tag, throw a RuntimeException that names the tag
        // found.
        if (!"layout/item_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMessageBinding(bindingComponent, view);
    }
}
