/*
 * Gives typed access to the views of the settings screen, including a CheckBox and several
 * clickable-looking rows, for a layout with no variables or expressions. The static bind method
 * validates the root tag, the constructor maps 9 slots into the typed fields, and executeBindings
 * only clears the dirty flag.
 */
package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;

public class ActivitySettingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final CheckBox cbDrawWatermark;
    public final LinearLayout layoutAppClear;
    public final LinearLayout layoutAppGrade;
    public final LinearLayout layoutAppProtocol;
    public final LinearLayout layoutTextSize;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    public final TextView textView;
    public final TextView textView2;
    public final TextView tvLogout;

    public ActivitySettingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // There are nine slots: the root at 0 and eight id-mapped views at 1 to 8.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cbDrawWatermark = (CheckBox) bindings[1];
        this.layoutAppClear = (LinearLayout) bindings[5];
        this.layoutAppGrade = (LinearLayout) bindings[3];
        this.layoutAppProtocol = (LinearLayout) bindings[7];
        this.layoutTextSize = (LinearLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, before setRootTag attaches this binding.
        this.rootLayout.setTag((Object) null);
        this.textView = (TextView) bindings[4];
        this.textView2 = (TextView) bindings[6];
        this.tvLogout = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set to 1 so that hasPendingBindings returns true until the next
            // executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // For example, the flag is 1 after construction, so this returns true; after
            // executeBindings sets it to 0, it returns false.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is evaluated, so the rebind only marks the binding clean under the lock.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 1 must be a CheckBox and slots 2, 3, 5 and 7 must be LinearLayouts, as the
        // constructor casts them.
        sparseIntArray.put(R.id.cbDrawWatermark, 1);
        sViewsWithIds.put(R.id.layoutTextSize, 2);
        sViewsWithIds.put(R.id.layoutAppGrade, 3);
        // textView and textView2 sit at 4 and 6, between the layout rows, so their indices are not
        // contiguous.
        sViewsWithIds.put(R.id.textView, 4);
        sViewsWithIds.put(R.id.layoutAppClear, 5);
        sViewsWithIds.put(R.id.textView2, 6);
        sViewsWithIds.put(R.id.layoutAppProtocol, 7);
        sViewsWithIds.put(R.id.tvLogout, 8);
    }

    public static ActivitySettingBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag, including a null tag, throws with the actual tag in
        // the message.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingBinding(bindingComponent, view);
    }
}
