/*
 * Wraps the views of the layout tagged "layout/fm_draw_option_bgcolor_0": two text labels, two
 * ScrollSelectorView pickers and a done label. Six slots are filled in one mapBindings call, the
 * root layout's binding tag is cleared, the binding is attached to the root and a rebind is
 * scheduled. The binding has no variables or observed fields, so a rebind only clears mDirtyFlags.
 */
package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.view.custum.ScrollSelectorView;

public class DrawOptionBgColorFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slots 1 to 5 are keyed by view id; slot 0 is the root layout, found by its tag.
     */
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.tvBbColor, 1);
        viewIndexMap.put(R.id.colorSelector, 2);
        viewIndexMap.put(R.id.tvBbTexture, 3);
        viewIndexMap.put(R.id.textureSelector, 4);
        viewIndexMap.put(R.id.tvDone, 5);
    }

    /**
     * Starts as -1L so the binding is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public final ScrollSelectorView colorSelector;
    private final LinearLayout rootLayout;
    public final ScrollSelectorView textureSelector;
    public final TextView tvBbColor;
    public final TextView tvBbTexture;
    public final TextView tvDone;

    public DrawOptionBgColorFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots, 0 to 5; tvDone at slot 5 is the highest index read.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewIndexMap);
        this.colorSelector = (ScrollSelectorView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is the only view here found by tag, so only its tag is reset to null.
        this.rootLayout.setTag(null);
        this.textureSelector = (ScrollSelectorView) bindings[4];
        this.tvBbColor = (TextView) bindings[1];
        this.tvBbTexture = (TextView) bindings[3];
        this.tvDone = (TextView) bindings[5];
        // Stores this binding on the root view so the library can look it up from that view.
        setRootTag(root);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        // Reports whether invalidateAll has run since the last executeBindings.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * No variables exist, so any id yields false.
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
     * Nothing is observed, so this never triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The lock makes the read and reset one step with respect to invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DrawOptionBgColorFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from any other layout, or with no tag, fails here with a
        // RuntimeException naming its tag.
        if (!"layout/fm_draw_option_bgcolor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DrawOptionBgColorFragmentBinding(bindingComponent, view);
    }

}
