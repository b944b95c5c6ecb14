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
 * Binding for item_comment. It exposes the mapped views and declares no variables, so a rebind
 * only clears the dirty flags.
 */
public class CommentItemBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.headImage, 1);
        viewIdMap.put(R.id.nickNameText, 2);
        viewIdMap.put(R.id.commentText, 3);
        viewIdMap.put(R.id.replyLayout, 4);
        viewIdMap.put(R.id.replyText, 5);
        viewIdMap.put(R.id.createTimeText, 6);
        viewIdMap.put(R.id.replyButton, 7);
        viewIdMap.put(R.id.lineView, 8);
    }

    public final ImageView headImage;
    public final TextView nickNameText;
    public final TextView commentText;
    public final LinearLayout replyLayout;
    public final TextView replyText;
    public final TextView createTimeText;
    public final TextView replyButton;
    public final View lineView;
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public CommentItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap);
        this.headImage = (android.widget.ImageView) bindings[1];
        this.nickNameText = (android.widget.TextView) bindings[2];
        this.commentText = (android.widget.TextView) bindings[3];
        this.replyLayout = (android.widget.LinearLayout) bindings[4];
        this.replyText = (android.widget.TextView) bindings[5];
        this.createTimeText = (android.widget.TextView) bindings[6];
        this.replyButton = (android.widget.TextView) bindings[7];
        this.lineView = (android.view.View) bindings[8];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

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
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static CommentItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommentItemBinding(bindingComponent, view);
    }
}
