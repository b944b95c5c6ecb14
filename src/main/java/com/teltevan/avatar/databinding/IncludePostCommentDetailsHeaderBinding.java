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
 * Binding for include_post_comment_details_header. It exposes the mapped views and declares no
 * variables, so a rebind only clears the dirty flags.
 */
public class IncludePostCommentDetailsHeaderBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.headImage, 1);
        viewIdMap.put(R.id.nickNameText, 2);
        viewIdMap.put(R.id.commentText, 3);
        viewIdMap.put(R.id.imageContentLayout, 4);
        viewIdMap.put(R.id.createTimeText, 5);
    }

    public final ImageView headImage;
    public final TextView nickNameText;
    public final TextView commentText;
    public final LinearLayout imageContentLayout;
    public final TextView createTimeText;
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public IncludePostCommentDetailsHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap);
        this.headImage = (android.widget.ImageView) bindings[1];
        this.nickNameText = (android.widget.TextView) bindings[2];
        this.commentText = (android.widget.TextView) bindings[3];
        this.imageContentLayout = (android.widget.LinearLayout) bindings[4];
        this.createTimeText = (android.widget.TextView) bindings[5];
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
    public static IncludePostCommentDetailsHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/include_post_comment_details_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludePostCommentDetailsHeaderBinding(bindingComponent, view);
    }
}
