/*
 * Gives typed access to the views of the text-item detail screen and tracks pending rebinds for a
 * layout with no variables. The constructor maps 8 slots and exposes slot 0, the root, through two
 * fields: itemContainer as a plain View and rootLayout as a RelativeLayout. The static block
 * registers the ids for slots 1 to 7.
 */
package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;

public class ActivityTextFunnyDetailsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final CheckBox checkFlower;
    /**
     * This field refers to the same root view as rootLayout, but is exposed publicly with the
     * general View type.
     */
    public final View itemContainer;
    public final LinearLayout layoutAction;
    public final LinearLayout layoutComment;
    public final LinearLayout layoutZan;
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TextView tvComment;
    public final TextView tvZanNum;

    public ActivityTextFunnyDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.checkFlower = (CheckBox) bindings[4];
        // Slot 0 is the root, so itemContainer and rootLayout end up as the same object.
        this.itemContainer = (View) bindings[0];
        // The tag is cleared on the shared root; the second clear on rootLayout below acts on the
        // same view.
        this.itemContainer.setTag((Object) null);
        this.layoutAction = (LinearLayout) bindings[2];
        this.layoutComment = (LinearLayout) bindings[6];
        this.layoutZan = (LinearLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.tvComment = (TextView) bindings[7];
        // Slot 5 is registered under R.id.tvZamNum in the static block, so that is the id this
        // field is found by.
        this.tvZanNum = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set to 1 so that the binding stays pending until executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true after construction or invalidateAll, and false after executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions exist; the rebind only resets the flag.
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot numbers must match the constructor's casts. For example, slot 1 is the RecyclerView
        // and slot 4 is the CheckBox.
        sparseIntArray.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.layoutAction, 2);
        sViewsWithIds.put(R.id.layoutZan, 3);
        sViewsWithIds.put(R.id.checkFlower, 4);
        sViewsWithIds.put(R.id.tvZamNum, 5);
        sViewsWithIds.put(R.id.layoutComment, 6);
        sViewsWithIds.put(R.id.tvComment, 7);
    }

    public static ActivityTextFunnyDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag, or with a null tag, falls through to the exception.
        if ("layout/activity_text_funny_details_0".equals(view.getTag())) {
            return new ActivityTextFunnyDetailsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
