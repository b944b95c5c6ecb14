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
 * Binding for item_autograph. It exposes the mapped views and declares no variables, so a rebind
 * only clears the dirty flags.
 */
public class ItemAutographBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.ivHead, 1);
        viewIdMap.put(R.id.tvNickname, 2);
        viewIdMap.put(R.id.tvTime, 3);
        viewIdMap.put(R.id.layoutContent, 4);
        viewIdMap.put(R.id.tvContent, 5);
        viewIdMap.put(R.id.layoutLovers, 6);
        viewIdMap.put(R.id.tvLoversContent, 7);
        viewIdMap.put(R.id.tvLoversContent1, 8);
        viewIdMap.put(R.id.layoutSingleImage, 9);
        viewIdMap.put(R.id.ivImage, 10);
        viewIdMap.put(R.id.tvLongImage, 11);
        viewIdMap.put(R.id.gvImages, 12);
        viewIdMap.put(R.id.cbFlower, 13);
        viewIdMap.put(R.id.cbCollect, 14);
        viewIdMap.put(R.id.tvCommentNum, 15);
    }

    public final ImageView ivHead;
    public final TextView tvNickname;
    public final TextView tvTime;
    public final LinearLayout layoutContent;
    public final TextView tvContent;
    public final LinearLayout layoutLovers;
    public final TextView tvLoversContent;
    public final TextView tvLoversContent1;
    public final RelativeLayout layoutSingleImage;
    public final ImageView ivImage;
    public final TextView tvLongImage;
    public final NoScrollGridView gvImages;
    public final CheckBox cbFlower;
    public final CheckBox cbCollect;
    public final TextView tvCommentNum;
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public ItemAutographBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, includedLayouts, viewIdMap);
        this.ivHead = (android.widget.ImageView) bindings[1];
        this.tvNickname = (android.widget.TextView) bindings[2];
        this.tvTime = (android.widget.TextView) bindings[3];
        this.layoutContent = (android.widget.LinearLayout) bindings[4];
        this.tvContent = (android.widget.TextView) bindings[5];
        this.layoutLovers = (android.widget.LinearLayout) bindings[6];
        this.tvLoversContent = (android.widget.TextView) bindings[7];
        this.tvLoversContent1 = (android.widget.TextView) bindings[8];
        this.layoutSingleImage = (android.widget.RelativeLayout) bindings[9];
        this.ivImage = (android.widget.ImageView) bindings[10];
        this.tvLongImage = (android.widget.TextView) bindings[11];
        this.gvImages = (com.teltevan.avatar.view.NoScrollGridView) bindings[12];
        this.cbFlower = (android.widget.CheckBox) bindings[13];
        this.cbCollect = (android.widget.CheckBox) bindings[14];
        this.tvCommentNum = (android.widget.TextView) bindings[15];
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
    public static ItemAutographBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_autograph_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAutographBinding(bindingComponent, view);
    }
}
