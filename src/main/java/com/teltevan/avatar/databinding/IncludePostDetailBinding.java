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
 * Binding for include_post_detail. It exposes the mapped views and declares no variables, so a
 * rebind only clears the dirty flags.
 */
public class IncludePostDetailBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.postTitleText, 1);
        viewIdMap.put(R.id.headImage, 2);
        viewIdMap.put(R.id.nickNameText, 3);
        viewIdMap.put(R.id.createTimeText, 4);
        viewIdMap.put(R.id.barNameText, 5);
        viewIdMap.put(R.id.contentLayout, 6);
        viewIdMap.put(R.id.followButton, 7);
        viewIdMap.put(R.id.zamText, 8);
        viewIdMap.put(R.id.topText, 9);
        viewIdMap.put(R.id.deleteText, 10);
    }

    public final TextView postTitleText;
    public final ImageView headImage;
    public final TextView nickNameText;
    public final TextView createTimeText;
    public final TextView barNameText;
    public final LinearLayout contentLayout;
    public final TextView followButton;
    public final TextView zamText;
    public final TextView topText;
    public final TextView deleteText;
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public IncludePostDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap);
        this.postTitleText = (android.widget.TextView) bindings[1];
        this.headImage = (android.widget.ImageView) bindings[2];
        this.nickNameText = (android.widget.TextView) bindings[3];
        this.createTimeText = (android.widget.TextView) bindings[4];
        this.barNameText = (android.widget.TextView) bindings[5];
        this.contentLayout = (android.widget.LinearLayout) bindings[6];
        this.followButton = (android.widget.TextView) bindings[7];
        this.zamText = (android.widget.TextView) bindings[8];
        this.topText = (android.widget.TextView) bindings[9];
        this.deleteText = (android.widget.TextView) bindings[10];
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
    public static IncludePostDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/include_post_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludePostDetailBinding(bindingComponent, view);
    }
}
