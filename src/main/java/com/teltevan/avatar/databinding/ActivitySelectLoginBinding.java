/*
 * Gives typed access to the views of the login-choice screen, whose root is a CoordinatorLayout,
 * and runs a data-binding lifecycle with no variables. bind checks the root tag, the constructor
 * fills 6 slots and assigns the fields, and later rebinds only reset the dirty flag.
 */
package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;

public class ActivitySelectLoginBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView bgImg;
    public final RelativeLayout layoutLogin;
    private long mDirtyFlags;
    /**
     * The root is a CoordinatorLayout, so the cast of slot 0 requires that root type in the
     * layout.
     */
    private final CoordinatorLayout rootLayout;
    public final TextView tvLogin;
    public final TextView tvOtherLogin;
    public final TextView tvRegister;

    public ActivitySelectLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // There are six slots: the root at 0 and layoutLogin, bgImg, tvLogin, tvRegister and
        // tvOtherLogin at 1 to 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bgImg = (ImageView) bindings[2];
        this.layoutLogin = (RelativeLayout) bindings[1];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then attaches this binding to
        // it.
        this.rootLayout.setTag((Object) null);
        this.tvLogin = (TextView) bindings[3];
        this.tvOtherLogin = (TextView) bindings[5];
        this.tvRegister = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set to 1 under the lock, and requestRebind follows outside the lock.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true while the flag is 1, that is after construction or invalidateAll, and
            // false once executeBindings has run.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound; the flag is reset so that no rebind stays pending.
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot numbers follow the constructor's casts. For example, 1 becomes the RelativeLayout
        // layoutLogin and 2 becomes the ImageView bgImg.
        sparseIntArray.put(R.id.layoutLogin, 1);
        sViewsWithIds.put(R.id.bgImg, 2);
        sViewsWithIds.put(R.id.tvLogin, 3);
        sViewsWithIds.put(R.id.tvRegister, 4);
        sViewsWithIds.put(R.id.tvOtherLogin, 5);
    }

    public static ActivitySelectLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or a tag from another layout throws, and the message includes the actual tag.
        if (!"layout/activity_select_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectLoginBinding(bindingComponent, view);
    }
}
