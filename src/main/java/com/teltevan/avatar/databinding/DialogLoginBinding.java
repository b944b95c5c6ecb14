package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;

/**
 * Binding for dialog_login. It exposes the mapped views and declares no variables, so a rebind
 * only clears the dirty flags.
 */
public class DialogLoginBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.etUsername, 1);
        viewIdMap.put(R.id.etPassword, 2);
        viewIdMap.put(R.id.btBreak, 3);
        viewIdMap.put(R.id.btLogin, 4);
    }

    public final EditText etUsername;
    public final EditText etPassword;
    public final TextView btBreak;
    public final TextView btLogin;
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public DialogLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap);
        this.etUsername = (android.widget.EditText) bindings[1];
        this.etPassword = (android.widget.EditText) bindings[2];
        this.btBreak = (android.widget.TextView) bindings[3];
        this.btLogin = (android.widget.TextView) bindings[4];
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
    public static DialogLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dialog_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogLoginBinding(bindingComponent, view);
    }
}
