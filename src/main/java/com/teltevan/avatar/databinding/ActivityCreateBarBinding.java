package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;

/**
 * Binding for activity_create_bar. It exposes the mapped views and declares no variables, so a
 * rebind only clears the dirty flags.
 */
public class ActivityCreateBarBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.ivIcon, 1);
        viewIdMap.put(R.id.etBarName, 2);
        viewIdMap.put(R.id.etQqGroup, 3);
        viewIdMap.put(R.id.etBarDesc, 4);
        viewIdMap.put(R.id.tvSubmit, 5);
    }

    public final ImageView ivIcon;
    public final EditText etBarName;
    public final EditText etQqGroup;
    public final EditText etBarDesc;
    public final TextView tvSubmit;
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public ActivityCreateBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap);
        this.ivIcon = (android.widget.ImageView) bindings[1];
        this.etBarName = (android.widget.EditText) bindings[2];
        this.etQqGroup = (android.widget.EditText) bindings[3];
        this.etBarDesc = (android.widget.EditText) bindings[4];
        this.tvSubmit = (android.widget.TextView) bindings[5];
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
    public static ActivityCreateBarBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_create_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCreateBarBinding(bindingComponent, view);
    }
}
