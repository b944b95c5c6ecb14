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
 * Binding for include_nickname_detail. It exposes the mapped views and declares no variables, so a
 * rebind only clears the dirty flags.
 */
public class IncludeNicknameDetailBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.avatarView, 1);
        viewIdMap.put(R.id.nicknameText, 2);
        viewIdMap.put(R.id.dateText, 3);
        viewIdMap.put(R.id.followButton, 4);
        viewIdMap.put(R.id.unfollowButton, 5);
        viewIdMap.put(R.id.contentLayout, 6);
        viewIdMap.put(R.id.contentText, 7);
        viewIdMap.put(R.id.loversLayout, 8);
        viewIdMap.put(R.id.loversText, 9);
        viewIdMap.put(R.id.loversSubText, 10);
    }

    public final ImageView avatarView;
    public final TextView nicknameText;
    public final TextView dateText;
    public final TextView followButton;
    public final TextView unfollowButton;
    public final LinearLayout contentLayout;
    public final TextView contentText;
    public final LinearLayout loversLayout;
    public final TextView loversText;
    public final TextView loversSubText;
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public IncludeNicknameDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap);
        this.avatarView = (android.widget.ImageView) bindings[1];
        this.nicknameText = (android.widget.TextView) bindings[2];
        this.dateText = (android.widget.TextView) bindings[3];
        this.followButton = (android.widget.TextView) bindings[4];
        this.unfollowButton = (android.widget.TextView) bindings[5];
        this.contentLayout = (android.widget.LinearLayout) bindings[6];
        this.contentText = (android.widget.TextView) bindings[7];
        this.loversLayout = (android.widget.LinearLayout) bindings[8];
        this.loversText = (android.widget.TextView) bindings[9];
        this.loversSubText = (android.widget.TextView) bindings[10];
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
    public static IncludeNicknameDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/include_nickname_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeNicknameDetailBinding(bindingComponent, view);
    }
}
