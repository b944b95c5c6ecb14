/*
 * Wraps the views of the layout tagged "layout/fm_draw_option_0": four LinearLayout sections, an
 * ImageView and two ProgressBarView controls. The constructor fills eight slots with one
 * mapBindings call, clears the binding tag on the root, stores the binding on the root view and
 * requests a rebind. Since no variables or observable fields are declared, every rebind only
 * resets the dirty flag.
 */
package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.view.custum.ProgressBarView;

public class DrawOptionFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slots 1 to 7 are keyed by view id; slot 0 is filled with the root, located by its tag.
     */
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // Ids map to slots in order: layoutText 1 up to luminanceProgress 7, and the casts below
        // must use the same numbers.
        viewIndexMap.put(R.id.layoutText, 1);
        viewIndexMap.put(R.id.layoutBgColor, 2);
        viewIndexMap.put(R.id.imageView, 3);
        viewIndexMap.put(R.id.layoutBgImg, 4);
        viewIndexMap.put(R.id.layoutImageAction, 5);
        viewIndexMap.put(R.id.blurProgress, 6);
        viewIndexMap.put(R.id.luminanceProgress, 7);
    }

    /**
     * All bits set at start mark the binding as pending.
     */
    private long mDirtyFlags = -1L;
    public final ProgressBarView blurProgress;
    public final ImageView imageView;
    public final LinearLayout layoutBgColor;
    public final LinearLayout layoutBgImg;
    public final LinearLayout layoutImageAction;
    public final LinearLayout layoutText;
    public final ProgressBarView luminanceProgress;
    private final LinearLayout rootLayout;

    public DrawOptionFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Count 8 covers slots 0 to 7; luminanceProgress at slot 7 needs at least this size.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, viewIndexMap);
        this.blurProgress = (ProgressBarView) bindings[6];
        this.imageView = (ImageView) bindings[3];
        this.layoutBgColor = (LinearLayout) bindings[2];
        this.layoutBgImg = (LinearLayout) bindings[4];
        this.layoutImageAction = (LinearLayout) bindings[5];
        this.layoutText = (LinearLayout) bindings[1];
        this.luminanceProgress = (ProgressBarView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // The mapping tag on the root is cleared once the view is held.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules executeBindings.
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings clears the flag.
            return mDirtyFlags != 0;
        }
    }

    /**
     * This binding accepts no variables, so it always answers false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * No field is tracked, so this never asks for a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Only clears the flags; there are no expressions to evaluate into the views.
            mDirtyFlags = 0;
        }
    }

    public static DrawOptionFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal-first equals treats a null tag as a mismatch and throws.
        if (!"layout/fm_draw_option_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DrawOptionFragmentBinding(bindingComponent, view);
    }

}
