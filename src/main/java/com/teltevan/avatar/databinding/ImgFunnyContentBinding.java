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

/**
 * Binding for include_img_funny_detail. It exposes the mapped views and declares no variables, so
 * a rebind only clears the dirty flags.
 */
public class ImgFunnyContentBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.tvContent, 1);
        viewIdMap.put(R.id.ivPicture, 2);
        viewIdMap.put(R.id.webView, 3);
    }

    public final TextView tvContent;
    public final ImageView ivPicture;
    public final WebView webView;
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public ImgFunnyContentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap);
        this.tvContent = (android.widget.TextView) bindings[1];
        this.ivPicture = (android.widget.ImageView) bindings[2];
        this.webView = (android.webkit.WebView) bindings[3];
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
    public static ImgFunnyContentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/include_img_funny_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ImgFunnyContentBinding(bindingComponent, view);
    }
}
