package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.candyparty.tgpd.R;

/**
 * Binding for activity_register_info. It exposes the mapped views and declares no variables, so a
 * rebind only clears the dirty flags.
 */
public class RegisterInfoBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.etNickname, 1);
        viewIdMap.put(R.id.rgSex, 2);
        viewIdMap.put(R.id.rbMale, 3);
        viewIdMap.put(R.id.rbFemale, 4);
        viewIdMap.put(R.id.btSave, 5);
    }

    public final EditText etNickname;
    public final RadioGroup rgSex;
    public final RadioButton rbMale;
    public final RadioButton rbFemale;
    public final TextView btSave;
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public RegisterInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap);
        this.etNickname = (android.widget.EditText) bindings[1];
        this.rgSex = (android.widget.RadioGroup) bindings[2];
        this.rbMale = (android.widget.RadioButton) bindings[3];
        this.rbFemale = (android.widget.RadioButton) bindings[4];
        this.btSave = (android.widget.TextView) bindings[5];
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
    public static RegisterInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_register_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RegisterInfoBinding(bindingComponent, view);
    }
}
