/*
 * Gives typed access to the views of the nickname-release screen layout and runs the data-binding
 * lifecycle for a layout that has no variables. The static bind method checks the root view's
 * layout tag and then calls the constructor. The constructor maps the view tree into a 12-slot
 * array, copies each slot into a typed field and marks the binding dirty. Each later rebind only
 * clears the dirty flag, because there are no expressions to evaluate.
 */
package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.candyparty.tgpd.R;

public class ActivityReleaseNicknameBinding extends ViewDataBinding {
    /**
     * The layout includes no other layouts, so mapBindings receives null for its includes
     * argument.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, which is found
     * without an entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    public final EditText etNickname1;
    public final EditText etNickname2;
    public final EditText etNickname3;
    public final ImageView ivLoversSelect;
    public final ImageView ivOrdinarySelect;
    public final LinearLayout layoutContent;
    public final LinearLayout layoutNickname;
    public final LinearLayout layoutNickname1;
    /**
     * Any non-zero value means a rebind is pending. invalidateAll sets it to 1 and executeBindings
     * resets it to 0.
     */
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    public final RadioGroup rgType;
    public final TextView tvLovers;
    public final TextView tvOrdinary;

    public ActivityReleaseNicknameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // There are 12 slots: 0 for the root plus 1 to 11 from sViewsWithIds. Each index must
        // match the cast below, for example slot 11 becomes the RadioGroup rgType.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.etNickname1 = (EditText) bindings[7];
        this.etNickname2 = (EditText) bindings[9];
        this.etNickname3 = (EditText) bindings[10];
        this.ivLoversSelect = (ImageView) bindings[5];
        this.ivOrdinarySelect = (ImageView) bindings[3];
        this.layoutContent = (LinearLayout) bindings[1];
        this.layoutNickname = (LinearLayout) bindings[6];
        this.layoutNickname1 = (LinearLayout) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done, and setRootTag then attaches this
        // binding to the root view.
        this.rootLayout.setTag((Object) null);
        this.rgType = (RadioGroup) bindings[11];
        this.tvLovers = (TextView) bindings[4];
        this.tvOrdinary = (TextView) bindings[2];
        setRootTag(root);
        // The flag is set to 1 here, so hasPendingBindings reports true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This lock guards mDirtyFlags against executeBindings, which clears it under the same
        // monitor.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered 0 observable fields, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no binding expressions, a rebind only marks the binding clean.
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.layoutContent, 1);
        sViewsWithIds.put(R.id.tvOrdinary, 2);
        sViewsWithIds.put(R.id.ivOrdinarySelect, 3);
        sViewsWithIds.put(R.id.tvLovers, 4);
        sViewsWithIds.put(R.id.ivLoversSelect, 5);
        sViewsWithIds.put(R.id.layoutNickname, 6);
        sViewsWithIds.put(R.id.etNickname1, 7);
        sViewsWithIds.put(R.id.layoutNickname1, 8);
        sViewsWithIds.put(R.id.etNickname2, 9);
        sViewsWithIds.put(R.id.etNickname3, 10);
        sViewsWithIds.put(R.id.rgType, 11);
    }

    public static ActivityReleaseNicknameBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or a tag from any other layout fails the check, and the exception message
        // includes the actual tag.
        if (!"layout/activity_release_nickname_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReleaseNicknameBinding(bindingComponent, view);
    }
}
