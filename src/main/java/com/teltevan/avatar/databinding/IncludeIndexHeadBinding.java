package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.candyparty.tgpd.R;
import com.youth.banner.Banner;

/**
 * Binding for include_index_head. It exposes the mapped views and declares no variables, so a
 * rebind only clears the dirty flags.
 */
public class IncludeIndexHeadBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.banner, 1);
        viewIdMap.put(R.id.layoutHead, 2);
        viewIdMap.put(R.id.layoutNickname, 3);
        viewIdMap.put(R.id.layoutAutograph, 4);
        viewIdMap.put(R.id.layoutEmot, 5);
        viewIdMap.put(R.id.layoutActiveUser, 6);
        viewIdMap.put(R.id.rvActiveUser, 7);
        viewIdMap.put(R.id.layoutRecommend, 8);
    }

    public final Banner banner;
    public final LinearLayout layoutHead;
    public final LinearLayout layoutNickname;
    public final LinearLayout layoutAutograph;
    public final LinearLayout layoutEmot;
    public final LinearLayout layoutActiveUser;
    public final RecyclerView rvActiveUser;
    public final LinearLayout layoutRecommend;
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public IncludeIndexHeadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap);
        this.banner = (com.youth.banner.Banner) bindings[1];
        this.layoutHead = (android.widget.LinearLayout) bindings[2];
        this.layoutNickname = (android.widget.LinearLayout) bindings[3];
        this.layoutAutograph = (android.widget.LinearLayout) bindings[4];
        this.layoutEmot = (android.widget.LinearLayout) bindings[5];
        this.layoutActiveUser = (android.widget.LinearLayout) bindings[6];
        this.rvActiveUser = (android.support.v7.widget.RecyclerView) bindings[7];
        this.layoutRecommend = (android.widget.LinearLayout) bindings[8];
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
    public static IncludeIndexHeadBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/include_index_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeIndexHeadBinding(bindingComponent, view);
    }
}
