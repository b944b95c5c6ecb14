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
 * Binding for include_emot_detail. It exposes the mapped views and declares no variables, so a
 * rebind only clears the dirty flags.
 */
public class IncludeEmotDetailBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.titleText, 1);
        viewIdMap.put(R.id.headImage, 2);
        viewIdMap.put(R.id.nicknameText, 3);
        viewIdMap.put(R.id.timeText, 4);
        viewIdMap.put(R.id.followButton, 5);
        viewIdMap.put(R.id.followedButton, 6);
        viewIdMap.put(R.id.singleImage, 7);
        viewIdMap.put(R.id.imageGrid, 8);
        viewIdMap.put(R.id.webView, 9);
    }

    public final TextView titleText;
    public final ImageView headImage;
    public final TextView nicknameText;
    public final TextView timeText;
    public final TextView followButton;
    public final TextView followedButton;
    public final ImageView singleImage;
    public final NoScrollGridView imageGrid;
    public final WebView webView;
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public IncludeEmotDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap);
        this.titleText = (android.widget.TextView) bindings[1];
        this.headImage = (android.widget.ImageView) bindings[2];
        this.nicknameText = (android.widget.TextView) bindings[3];
        this.timeText = (android.widget.TextView) bindings[4];
        this.followButton = (android.widget.TextView) bindings[5];
        this.followedButton = (android.widget.TextView) bindings[6];
        this.singleImage = (android.widget.ImageView) bindings[7];
        this.imageGrid = (com.teltevan.avatar.view.NoScrollGridView) bindings[8];
        this.webView = (android.webkit.WebView) bindings[9];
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
    public static IncludeEmotDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/include_emot_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeEmotDetailBinding(bindingComponent, view);
    }
}
