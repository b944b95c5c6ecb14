/*
 * Wraps the four LinearLayout entries of the layout tagged "layout/dialog_share_0". The
 * constructor fills five slots with mapBindings, clears the root's binding tag, attaches the
 * binding to the root and requests a rebind. With no variables or observed fields, a rebind just
 * resets mDirtyFlags.
 */
package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.candyparty.tgpd.R;

public class ShareDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slots 1 to 4 are keyed by view id; slot 0 is the root layout, located by its tag.
     */
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.layoutWX, 1);
        viewIndexMap.put(R.id.layoutCircle, 2);
        viewIndexMap.put(R.id.layoutQQ, 3);
        viewIndexMap.put(R.id.layoutSpace, 4);
    }

    /**
     * -1L means every flag is set, so the binding starts as pending.
     */
    private long mDirtyFlags = -1L;
    public final LinearLayout layoutCircle;
    public final LinearLayout layoutQQ;
    public final LinearLayout layoutSpace;
    public final LinearLayout layoutWX;
    private final LinearLayout rootLayout;

    public ShareDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots, 0 to 4; layoutSpace at slot 4 is the highest index read.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIndexMap);
        this.layoutCircle = (LinearLayout) bindings[2];
        this.layoutQQ = (LinearLayout) bindings[3];
        this.layoutSpace = (LinearLayout) bindings[4];
        this.layoutWX = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that marked the root for mapping.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the library can look it up from that view.
        setRootTag(root);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        // True until executeBindings zeroes the flag.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * No variables are declared, so every call yields false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Posts a rebind so the pending flag is cleared on the next pass.
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The reset under the lock is all that happens; no views change.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ShareDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is null or not "layout/dialog_share_0" is rejected with a
        // RuntimeException.
        if (!"layout/dialog_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShareDialogBinding(bindingComponent, view);
    }

}
