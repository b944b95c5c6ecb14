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
 * Binding for include_myself_head. It exposes the mapped views and declares no variables, so a
 * rebind only clears the dirty flags.
 */
public class IncludeMyselfHeadBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.ivHead, 1);
        viewIdMap.put(R.id.tvNickname, 2);
        viewIdMap.put(R.id.layoutSex, 3);
        viewIdMap.put(R.id.ivSex, 4);
        viewIdMap.put(R.id.tvAge, 5);
        viewIdMap.put(R.id.tvDesc, 6);
        viewIdMap.put(R.id.layoutFollow, 7);
        viewIdMap.put(R.id.tvFollow, 8);
        viewIdMap.put(R.id.layoutFans, 9);
        viewIdMap.put(R.id.tvFans, 10);
        viewIdMap.put(R.id.layoutFlower, 11);
        viewIdMap.put(R.id.tvFlower, 12);
        viewIdMap.put(R.id.layoutRelease, 13);
        viewIdMap.put(R.id.layoutCollect, 14);
        viewIdMap.put(R.id.layoutMessage, 15);
        viewIdMap.put(R.id.tvMessage, 16);
    }

    public final ImageView ivHead;
    public final TextView tvNickname;
    public final LinearLayout layoutSex;
    public final ImageView ivSex;
    public final TextView tvAge;
    public final TextView tvDesc;
    public final LinearLayout layoutFollow;
    public final TextView tvFollow;
    public final LinearLayout layoutFans;
    public final TextView tvFans;
    public final LinearLayout layoutFlower;
    public final TextView tvFlower;
    public final LinearLayout layoutRelease;
    public final LinearLayout layoutCollect;
    public final LinearLayout layoutMessage;
    public final TextView tvMessage;
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public IncludeMyselfHeadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap);
        this.ivHead = (android.widget.ImageView) bindings[1];
        this.tvNickname = (android.widget.TextView) bindings[2];
        this.layoutSex = (android.widget.LinearLayout) bindings[3];
        this.ivSex = (android.widget.ImageView) bindings[4];
        this.tvAge = (android.widget.TextView) bindings[5];
        this.tvDesc = (android.widget.TextView) bindings[6];
        this.layoutFollow = (android.widget.LinearLayout) bindings[7];
        this.tvFollow = (android.widget.TextView) bindings[8];
        this.layoutFans = (android.widget.LinearLayout) bindings[9];
        this.tvFans = (android.widget.TextView) bindings[10];
        this.layoutFlower = (android.widget.LinearLayout) bindings[11];
        this.tvFlower = (android.widget.TextView) bindings[12];
        this.layoutRelease = (android.widget.LinearLayout) bindings[13];
        this.layoutCollect = (android.widget.LinearLayout) bindings[14];
        this.layoutMessage = (android.widget.LinearLayout) bindings[15];
        this.tvMessage = (android.widget.TextView) bindings[16];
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
    public static IncludeMyselfHeadBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/include_myself_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeMyselfHeadBinding(bindingComponent, view);
    }
}
