package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.view.NoScrollGridView;

/**
 * Binding for item_emot. It exposes the mapped views and declares no variables, so a rebind only
 * clears the dirty flags.
 */
public class ItemEmotBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.ivHead, 1);
        viewIdMap.put(R.id.tvNickname, 2);
        viewIdMap.put(R.id.tvCreateTime, 3);
        viewIdMap.put(R.id.tvTitle, 4);
        viewIdMap.put(R.id.layoutSingleImage, 5);
        viewIdMap.put(R.id.ivEmot, 6);
        viewIdMap.put(R.id.longImageTag, 7);
        viewIdMap.put(R.id.gvImages, 8);
        viewIdMap.put(R.id.layoutImageCount, 9);
        viewIdMap.put(R.id.tvImageCount, 10);
        viewIdMap.put(R.id.cbZam, 11);
        viewIdMap.put(R.id.cbCollect, 12);
        viewIdMap.put(R.id.tvCommentNum, 13);
    }

    public final ImageView ivHead;
    public final TextView tvNickname;
    public final TextView tvCreateTime;
    public final TextView tvTitle;
    public final RelativeLayout layoutSingleImage;
    public final ImageView ivEmot;
    public final TextView longImageTag;
    public final NoScrollGridView gvImages;
    public final LinearLayout layoutImageCount;
    public final TextView tvImageCount;
    public final CheckBox cbZam;
    public final CheckBox cbCollect;
    public final TextView tvCommentNum;
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public ItemEmotBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap);
        this.ivHead = (android.widget.ImageView) bindings[1];
        this.tvNickname = (android.widget.TextView) bindings[2];
        this.tvCreateTime = (android.widget.TextView) bindings[3];
        this.tvTitle = (android.widget.TextView) bindings[4];
        this.layoutSingleImage = (android.widget.RelativeLayout) bindings[5];
        this.ivEmot = (android.widget.ImageView) bindings[6];
        this.longImageTag = (android.widget.TextView) bindings[7];
        this.gvImages = (com.teltevan.avatar.view.NoScrollGridView) bindings[8];
        this.layoutImageCount = (android.widget.LinearLayout) bindings[9];
        this.tvImageCount = (android.widget.TextView) bindings[10];
        this.cbZam = (android.widget.CheckBox) bindings[11];
        this.cbCollect = (android.widget.CheckBox) bindings[12];
        this.tvCommentNum = (android.widget.TextView) bindings[13];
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
    public static ItemEmotBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_emot_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEmotBinding(bindingComponent, view);
    }
}
