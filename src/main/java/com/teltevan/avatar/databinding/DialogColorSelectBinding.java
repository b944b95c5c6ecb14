package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.view.custum.ColorPicker;
import com.teltevan.avatar.view.custum.NoScrollColorSelector;

/**
 * Binding for dialog_color_select. It exposes the mapped views and declares no variables, so a
 * rebind only clears the dirty flags.
 */
public class DialogColorSelectBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.colorPicker, 1);
        viewIdMap.put(R.id.alphaSeekBar, 2);
        viewIdMap.put(R.id.tvCancel, 3);
        viewIdMap.put(R.id.tvConfirm, 4);
        viewIdMap.put(R.id.colorSelector, 5);
    }

    public final ColorPicker colorPicker;
    public final SeekBar alphaSeekBar;
    public final TextView tvCancel;
    public final TextView tvConfirm;
    public final NoScrollColorSelector colorSelector;
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public DialogColorSelectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap);
        this.colorPicker = (com.teltevan.avatar.view.custum.ColorPicker) bindings[1];
        this.alphaSeekBar = (android.widget.SeekBar) bindings[2];
        this.tvCancel = (android.widget.TextView) bindings[3];
        this.tvConfirm = (android.widget.TextView) bindings[4];
        this.colorSelector = (com.teltevan.avatar.view.custum.NoScrollColorSelector) bindings[5];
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
    public static DialogColorSelectBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dialog_color_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogColorSelectBinding(bindingComponent, view);
    }
}
