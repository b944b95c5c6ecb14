/*
 * Gives the activity_avatar_details screen typed handles on its list and its action row: two check
 * boxes with count labels, plus a comment entry. The constructor fills an eleven-slot array
 * through mapBindings, assigns each field from its fixed slot, registers the binding on the root
 * and marks one rebind as pending. There are no variables or observed fields, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear the one dirty flag under the
 * instance lock.
 */
package com.teltevan.avatar.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.candyparty.tgpd.R;

public class AvatarDetailsActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIdMap;
    static {
        // Slots 1 to 10 follow these puts, and the constructor casts each slot to its field's
        // type. Changing an index here without changing the matching cast throws
        // ClassCastException at construction.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.recyclerView, 1);
        viewIdMap.put(R.id.layoutAction, 2);
        viewIdMap.put(R.id.layoutZan, 3);
        viewIdMap.put(R.id.checkFlower, 4);
        viewIdMap.put(R.id.tvZamNum, 5);
        viewIdMap.put(R.id.layoutCollect, 6);
        viewIdMap.put(R.id.checkCollect, 7);
        viewIdMap.put(R.id.tvCollectNum, 8);
        viewIdMap.put(R.id.layoutComment, 9);
        viewIdMap.put(R.id.tvComment, 10);
    }
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.CheckBox checkCollect;
    public final android.widget.CheckBox checkFlower;
    public final android.view.View rootView;
    public final android.widget.LinearLayout layoutAction;
    public final android.widget.LinearLayout layoutCollect;
    public final android.widget.LinearLayout layoutComment;
    public final android.widget.LinearLayout layoutZan;
    private final android.widget.RelativeLayout rootLayout;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.TextView tvCollectNum;
    public final android.widget.TextView tvComment;
    public final android.widget.TextView tvZamNum;

    public AvatarDetailsActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: the root in slot 0 plus the ten mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap);
        this.checkCollect = (android.widget.CheckBox) bindings[7];
        this.checkFlower = (android.widget.CheckBox) bindings[4];
        // rootView and rootLayout both come from slot 0, so they are one object seen as a View and
        // as a RelativeLayout. Clearing its tag twice leaves it null either way.
        this.rootView = (android.view.View) bindings[0];
        this.rootView.setTag(null);
        this.layoutAction = (android.widget.LinearLayout) bindings[2];
        this.layoutCollect = (android.widget.LinearLayout) bindings[6];
        this.layoutComment = (android.widget.LinearLayout) bindings[9];
        this.layoutZan = (android.widget.LinearLayout) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.tvCollectNum = (android.widget.TextView) bindings[8];
        this.tvComment = (android.widget.TextView) bindings[10];
        this.tvZamNum = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is the only flag this binding tracks, so it is set outright rather than
                // combined with old bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked block means an invalidateAll on another
        // thread either lands before the copy or leaves 1 for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static AvatarDetailsActivityBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_avatar_details_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); };
        return new AvatarDetailsActivityBinding(bindingComponent, view);
    }
}
