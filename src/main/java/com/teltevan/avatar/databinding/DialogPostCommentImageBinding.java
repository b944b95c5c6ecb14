package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.view.NoScrollGridView;

/**
 * Binding for dialog_post_comment_image. It exposes the mapped views and declares no variables, so
 * a rebind only clears the dirty flags.
 */
public class DialogPostCommentImageBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.tvCancel, 1);
        viewIdMap.put(R.id.tvSent, 2);
        viewIdMap.put(R.id.etCommentText, 3);
        viewIdMap.put(R.id.layoutImage, 4);
        viewIdMap.put(R.id.gridView, 5);
        viewIdMap.put(R.id.ivAiTe, 6);
        viewIdMap.put(R.id.ivAddImage, 7);
    }

    public final TextView tvCancel;
    public final TextView tvSent;
    public final EditText etCommentText;
    public final LinearLayout layoutImage;
    public final NoScrollGridView gridView;
    public final TextView ivAiTe;
    public final TextView ivAddImage;
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public DialogPostCommentImageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap);
        this.tvCancel = (android.widget.TextView) bindings[1];
        this.tvSent = (android.widget.TextView) bindings[2];
        this.etCommentText = (android.widget.EditText) bindings[3];
        this.layoutImage = (android.widget.LinearLayout) bindings[4];
        this.gridView = (com.teltevan.avatar.view.NoScrollGridView) bindings[5];
        this.ivAiTe = (android.widget.TextView) bindings[6];
        this.ivAddImage = (android.widget.TextView) bindings[7];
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
    public static DialogPostCommentImageBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dialog_post_comment_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogPostCommentImageBinding(bindingComponent, view);
    }
}
