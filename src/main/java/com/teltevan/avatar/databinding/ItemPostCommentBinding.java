/*
 * Binds the post comment item layout and keeps two count labels in step with an observable
 * CommentNumInfo model. setCommentNumInfo registers the model as local field 0 and marks it dirty;
 * later property changes on that model arrive through onFieldChange and onCommentNumChanged, which
 * set further dirty bits. executeBindings copies and clears those bits, reads the comment and hot
 * comment counts, and writes two composed strings into newCommentText and hotCommentText. All
 * other views are plain typed fields filled once in the constructor.
 */
package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.model.bar.CommentNumInfo;

public class ItemPostCommentBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 1 and 2, the new and hot comment labels, are not in this map, yet mapBindings
        // still fills them along with the root in slot 0, so the mapped ids begin at 3.
        viewIdMap.put(R.id.viewLine, 3);
        viewIdMap.put(R.id.ivHeadImg, 4);
        viewIdMap.put(R.id.tvNickName, 5);
        viewIdMap.put(R.id.tvComment, 6);
        viewIdMap.put(R.id.layoutImageContent, 7);
        viewIdMap.put(R.id.layoutChild, 8);
        viewIdMap.put(R.id.layoutChildComment, 9);
        viewIdMap.put(R.id.tvMore, 10);
        viewIdMap.put(R.id.tvCreateTime, 11);
        viewIdMap.put(R.id.layoutZam, 12);
        viewIdMap.put(R.id.checkZam, 13);
        viewIdMap.put(R.id.tvZamNum, 14);
        viewIdMap.put(R.id.layoutReplyComment, 15);
    }

    public final CheckBox zamCheckBox;
    public final TextView commentText;
    public final TextView createTimeText;
    public final ImageView headImage;
    public final TextView moreText;
    public final TextView nickNameText;
    public final TextView zamNumText;
    public final LinearLayout childLayout;
    public final LinearLayout childCommentLayout;
    public final LinearLayout imageContentLayout;
    public final LinearLayout replyCommentLayout;
    public final TextView newCommentText;
    public final TextView hotCommentText;
    public final LinearLayout zamLayout;
    public final View lineView;
    private final LinearLayout rootLayout;
    /**
     * The bound model; while it is null both labels show a count of 0.
     */
    private CommentNumInfo commentNumInfo;

    /**
     * Bit 0x1 is set when a model is set or reports fieldId 0, bit 0x2 when it reports fieldId 1,
     * and bit 0x4 by invalidateAll; executeBindings reacts to any of the three.
     */
    private long dirtyFlags = -1;

    public ItemPostCommentBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 tells the base class there is one observed local field, the CommentNumInfo
        // registered as id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, includedLayouts, viewIdMap);
        this.zamCheckBox = (android.widget.CheckBox) bindings[13];
        this.headImage = (android.widget.ImageView) bindings[4];
        this.childLayout = (android.widget.LinearLayout) bindings[8];
        this.childCommentLayout = (android.widget.LinearLayout) bindings[9];
        this.imageContentLayout = (android.widget.LinearLayout) bindings[7];
        this.replyCommentLayout = (android.widget.LinearLayout) bindings[15];
        this.zamLayout = (android.widget.LinearLayout) bindings[12];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.commentText = (android.widget.TextView) bindings[6];
        this.createTimeText = (android.widget.TextView) bindings[11];
        this.newCommentText = (android.widget.TextView) bindings[1];
        this.newCommentText.setTag(null);
        this.hotCommentText = (android.widget.TextView) bindings[2];
        // Both count labels and the root have their tags reset; the id-mapped views keep theirs.
        this.hotCommentText.setTag(null);
        this.moreText = (android.widget.TextView) bindings[10];
        this.nickNameText = (android.widget.TextView) bindings[5];
        this.zamNumText = (android.widget.TextView) bindings[14];
        this.lineView = (android.view.View) bindings[3];
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so 0x4 replaces any model bits; it still lies inside
                // the 0x7 mask, so the next pass rebuilds both labels.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Only variable id 2 is handled. A value that is not a CommentNumInfo throws a
            // ClassCastException here, and any other id returns false.
            case 2 :
                setCommentNumInfo((CommentNumInfo) variable);
                return true;
        }
        return false;
    }

    public void setCommentNumInfo(CommentNumInfo CommentNumInfo) {
        // Registers the new model as observed local field 0, so its property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, CommentNumInfo);
        this.commentNumInfo = CommentNumInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that property 2 changed, then schedules a pass that
        // will see bit 0x1.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCommentNumChanged((CommentNumInfo) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for fieldId 0 or 1, after setting bit 0x1 or 0x2; any other field id
     * returns false and marks nothing dirty.
     */
    private boolean onCommentNumChanged(CommentNumInfo CommentNumInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 1: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String newCommentString = null;
        // The field is read once into a local, so the whole pass works with the same model
        // reference.
        CommentNumInfo commentNumInfo = this.commentNumInfo;
        int commentNumCount = 0;
        int hotCommentNumCount = 0;
        String hotCommentString;

        // Any of the three bits triggers the rebuild. Example: a hot count of 3 and a comment
        // count of 12 give the hot prefix text + "3" + the suffix text, and the new prefix text +
        // "12" + the suffix text.
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null model both counts stay 0, so each label reads its prefix, then 0, then
            // the suffix.
            if (commentNumInfo != null) {
                commentNumCount = commentNumInfo.getCommentNum();
                hotCommentNumCount = commentNumInfo.getHotCommentNum();
            }
            // Each label is its own prefix string, then its count, then the shared suffix string.
            String hotCommentPrefix = hotCommentText.getResources().getString(R.string.binding_text_hot_comment_num) + hotCommentNumCount;
            String newCommentPrefix = newCommentText.getResources().getString(R.string.binding_text_new_comment_num) + commentNumCount;
            hotCommentString = hotCommentPrefix + hotCommentText.getResources().getString(R.string.binding_text_comment_num);
            newCommentString = newCommentPrefix + newCommentText.getResources().getString(R.string.binding_text_comment_num);
        } else {
            hotCommentString = null;
        }
        // Tests the same mask, so the labels are written only in passes that also built the
        // strings; when no bit is set, nothing is built or written.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.newCommentText, newCommentString);
            TextViewBindingAdapter.setText(this.hotCommentText, hotCommentString);
        }
    }
    public static ItemPostCommentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_post_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPostCommentBinding(bindingComponent, view);
    }
}
