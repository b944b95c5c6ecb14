package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.candyparty.tgpd.R;

/**
 * Binding for activity_draw. It exposes the mapped views and declares no variables, so a rebind
 * only clears the dirty flags.
 */
public class ActivityDrawBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.drawLayout, 1);
        viewIdMap.put(R.id.bgImage, 2);
        viewIdMap.put(R.id.optionLayout, 3);
        viewIdMap.put(R.id.textureLayer, 4);
        viewIdMap.put(R.id.secondLayer, 5);
        viewIdMap.put(R.id.firstLayer, 6);
    }

    public final FrameLayout drawLayout;
    public final ImageView bgImage;
    public final FrameLayout optionLayout;
    public final View textureLayer;
    public final ImageView secondLayer;
    public final View firstLayer;
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public ActivityDrawBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap);
        this.drawLayout = (android.widget.FrameLayout) bindings[1];
        this.bgImage = (android.widget.ImageView) bindings[2];
        this.optionLayout = (android.widget.FrameLayout) bindings[3];
        this.textureLayer = (android.view.View) bindings[4];
        this.secondLayer = (android.widget.ImageView) bindings[5];
        this.firstLayer = (android.view.View) bindings[6];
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
    public static ActivityDrawBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_draw_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDrawBinding(bindingComponent, view);
    }
}
