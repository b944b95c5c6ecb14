/*
 * Gives typed access to the views of the post-release screen layout, with no bound variables or
 * expressions. The static bind method checks the root tag, the constructor fills a 6-slot array
 * via mapBindings and assigns the fields, and the dirty flag is the only state that changes
 * afterwards.
 */
package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.view.NoScrollGridView;

public class ActivityReleasePostBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final EditText etPostContent;
    public final EditText etPostTitle;
    public final NoScrollGridView gridView;
    public final LinearLayout layoutReleaseTo;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    public final TextView tvBarName;

    public ActivityReleasePostBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // There are 6 slots: the root at 0 and five id-mapped views at 1 to 5. For example, slot 5
        // is cast to NoScrollGridView, so the view with id gridView must be of that type.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.etPostContent = (EditText) bindings[2];
        this.etPostTitle = (EditText) bindings[1];
        this.gridView = (NoScrollGridView) bindings[5];
        this.layoutReleaseTo = (LinearLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, before setRootTag attaches this binding to it.
        this.rootLayout.setTag((Object) null);
        this.tvBarName = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // This runs after the flag is set to 1, so the pending-bindings check stays true until
        // executeBindings clears it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // After construction this returns true, and after executeBindings has run once it
            // returns false.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist for this layout, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the only work is resetting the flag under the lock.
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each slot number must equal the index read in the constructor. For example, etPostTitle
        // maps to 1 and etPostContent maps to 2.
        sparseIntArray.put(R.id.etPostTitle, 1);
        sViewsWithIds.put(R.id.etPostContent, 2);
        sViewsWithIds.put(R.id.layoutReleaseTo, 3);
        sViewsWithIds.put(R.id.tvBarName, 4);
        sViewsWithIds.put(R.id.gridView, 5);
    }

    public static ActivityReleasePostBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root with a missing or different tag throws, and the message includes that tag.
        if (!"layout/activity_release_post_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReleasePostBinding(bindingComponent, view);
    }
}
