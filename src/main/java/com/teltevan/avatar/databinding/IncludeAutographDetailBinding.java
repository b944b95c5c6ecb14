package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.view.NoScrollGridView;

/**
 * Binding for include_autograph_detail. It exposes the mapped views and declares no variables, so
 * a rebind only clears the dirty flags.
 */
public class IncludeAutographDetailBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.ivHead, 1);
        viewIdMap.put(R.id.tvNickname, 2);
        viewIdMap.put(R.id.tvCreateTime, 3);
        viewIdMap.put(R.id.btnFollow, 4);
        viewIdMap.put(R.id.btnUnfollow, 5);
        viewIdMap.put(R.id.layoutContent, 6);
        viewIdMap.put(R.id.tvContent, 7);
        viewIdMap.put(R.id.layoutLoversContent, 8);
        viewIdMap.put(R.id.tvLoversContent, 9);
        viewIdMap.put(R.id.tvLoversContent1, 10);
        viewIdMap.put(R.id.ivImage, 11);
        viewIdMap.put(R.id.gridImages, 12);
        viewIdMap.put(R.id.webView, 13);
    }

    public final ImageView ivHead;
    public final TextView tvNickname;
    public final TextView tvCreateTime;
    public final TextView btnFollow;
    public final TextView btnUnfollow;
    public final LinearLayout layoutContent;
    public final TextView tvContent;
    public final LinearLayout layoutLoversContent;
    public final TextView tvLoversContent;
    public final TextView tvLoversContent1;
    public final ImageView ivImage;
    public final NoScrollGridView gridImages;
    public final WebView webView;
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public IncludeAutographDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap);
        this.ivHead = (android.widget.ImageView) bindings[1];
        this.tvNickname = (android.widget.TextView) bindings[2];
        this.tvCreateTime = (android.widget.TextView) bindings[3];
        this.btnFollow = (android.widget.TextView) bindings[4];
        this.btnUnfollow = (android.widget.TextView) bindings[5];
        this.layoutContent = (android.widget.LinearLayout) bindings[6];
        this.tvContent = (android.widget.TextView) bindings[7];
        this.layoutLoversContent = (android.widget.LinearLayout) bindings[8];
        this.tvLoversContent = (android.widget.TextView) bindings[9];
        this.tvLoversContent1 = (android.widget.TextView) bindings[10];
        this.ivImage = (android.widget.ImageView) bindings[11];
        this.gridImages = (com.teltevan.avatar.view.NoScrollGridView) bindings[12];
        this.webView = (android.webkit.WebView) bindings[13];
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
    public static IncludeAutographDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/include_autograph_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeAutographDetailBinding(bindingComponent, view);
    }
}
