/*
 * Holds references to the alignment picker of the layout tagged "layout/fm_draw_text_align_0": a
 * description label, a RadioGroup with three RadioButtons, and a done label. The constructor fills
 * seven slots with mapBindings, clears the root's binding tag, stores the binding on the root and
 * requests a rebind. No variables or observed fields exist, so a rebind only clears the dirty
 * flag.
 */
package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.candyparty.tgpd.R;

public class DrawTextAlignFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slots 1 to 6 are keyed by id; slot 0 holds the root layout, found by its tag.
     */
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // The radio buttons take slots 3, 4 and 5 for left, centre and right, matching the casts
        // in the constructor.
        viewIndexMap.put(R.id.tvDesc, 1);
        viewIndexMap.put(R.id.radioGroup, 2);
        viewIndexMap.put(R.id.radioLeft, 3);
        viewIndexMap.put(R.id.radioCentre, 4);
        viewIndexMap.put(R.id.radioRight, 5);
        viewIndexMap.put(R.id.tvDone, 6);
    }

    /**
     * Initial -1L leaves all bits pending.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    public final RadioButton radioCentre;
    public final RadioGroup radioGroup;
    public final RadioButton radioLeft;
    public final RadioButton radioRight;
    public final TextView tvDesc;
    public final TextView tvDone;

    public DrawTextAlignFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots, 0 to 6; tvDone at slot 6 is the highest index used.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewIndexMap);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's binding marker is removed once the view is held.
        this.rootLayout.setTag(null);
        this.radioCentre = (RadioButton) bindings[4];
        this.radioGroup = (RadioGroup) bindings[2];
        this.radioLeft = (RadioButton) bindings[3];
        this.radioRight = (RadioButton) bindings[5];
        this.tvDesc = (TextView) bindings[1];
        this.tvDone = (TextView) bindings[6];
        setRootTag(root);
        // Sets the flag to 1 and schedules the first executeBindings.
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        // Reports pending work from construction or invalidateAll until execution.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns false for any id because there are no variables.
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
     * Nothing is observed, so no change requests a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock is the only effect of execution.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DrawTextAlignFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or foreign tag throws before the constructor casts any view.
        if (!"layout/fm_draw_text_align_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DrawTextAlignFragmentBinding(bindingComponent, view);
    }

}
