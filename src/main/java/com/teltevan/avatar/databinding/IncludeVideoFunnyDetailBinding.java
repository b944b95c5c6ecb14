package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Binding for include_video_funny_detail. It exposes the mapped views and declares no variables,
 * so a rebind only clears the dirty flags.
 */
public class IncludeVideoFunnyDetailBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.content, 1);
        viewIdMap.put(R.id.videoPlayer, 2);
    }

    public final TextView content;
    public final JCVideoPlayerStandard videoPlayer;
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public IncludeVideoFunnyDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap);
        this.content = (android.widget.TextView) bindings[1];
        this.videoPlayer = (fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard) bindings[2];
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
    public static IncludeVideoFunnyDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/include_video_funny_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeVideoFunnyDetailBinding(bindingComponent, view);
    }
}
