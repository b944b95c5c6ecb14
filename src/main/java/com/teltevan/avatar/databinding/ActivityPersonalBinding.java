package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.view.NoScrollGridView;

/**
 * Binding for activity_personal. It exposes the mapped views and declares no variables, so a
 * rebind only clears the dirty flags.
 */
public class ActivityPersonalBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.ivHeadBackground, 1);
        viewIdMap.put(R.id.ivHead, 2);
        viewIdMap.put(R.id.gridAlbum, 3);
        viewIdMap.put(R.id.layoutNickname, 4);
        viewIdMap.put(R.id.tvNickname, 5);
        viewIdMap.put(R.id.layoutSex, 6);
        viewIdMap.put(R.id.tvSex, 7);
        viewIdMap.put(R.id.layoutBirthday, 8);
        viewIdMap.put(R.id.tvBirthday, 9);
        viewIdMap.put(R.id.layoutSignature, 10);
        viewIdMap.put(R.id.tvSignature, 11);
        viewIdMap.put(R.id.layoutScore, 12);
        viewIdMap.put(R.id.tvScore, 13);
    }

    public final ImageView ivHeadBackground;
    public final ImageView ivHead;
    public final NoScrollGridView gridAlbum;
    public final LinearLayout layoutNickname;
    public final TextView tvNickname;
    public final LinearLayout layoutSex;
    public final TextView tvSex;
    public final LinearLayout layoutBirthday;
    public final TextView tvBirthday;
    public final LinearLayout layoutSignature;
    public final TextView tvSignature;
    public final LinearLayout layoutScore;
    public final TextView tvScore;
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public ActivityPersonalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap);
        this.ivHeadBackground = (android.widget.ImageView) bindings[1];
        this.ivHead = (android.widget.ImageView) bindings[2];
        this.gridAlbum = (com.teltevan.avatar.view.NoScrollGridView) bindings[3];
        this.layoutNickname = (android.widget.LinearLayout) bindings[4];
        this.tvNickname = (android.widget.TextView) bindings[5];
        this.layoutSex = (android.widget.LinearLayout) bindings[6];
        this.tvSex = (android.widget.TextView) bindings[7];
        this.layoutBirthday = (android.widget.LinearLayout) bindings[8];
        this.tvBirthday = (android.widget.TextView) bindings[9];
        this.layoutSignature = (android.widget.LinearLayout) bindings[10];
        this.tvSignature = (android.widget.TextView) bindings[11];
        this.layoutScore = (android.widget.LinearLayout) bindings[12];
        this.tvScore = (android.widget.TextView) bindings[13];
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
    public static ActivityPersonalBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_personal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPersonalBinding(bindingComponent, view);
    }
}
