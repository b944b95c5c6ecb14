/*
 * Gives typed access to the tab strip and pager of the layout tagged
 * "layout/fm_draw_option_text_0". Three slots are filled by mapBindings, the root's binding tag is
 * cleared, the binding is attached to the root and a rebind is scheduled. There is no bound data,
 * so rebinding only zeroes mDirtyFlags.
 */
package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.candyparty.tgpd.R;

public class DrawOptionTextFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slots 1 and 2 are keyed by id; slot 0 is the root, found by its tag.
     */
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.tabLayout, 1);
        viewIndexMap.put(R.id.viewPager, 2);
    }

    /**
     * -1L marks work as pending until the first execution.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public DrawOptionTextFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots, 0 to 2; viewPager at slot 2 is the highest index read.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewIndexMap);
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the marker used to locate the root during mapping.
        this.rootLayout.setTag(null);
        this.tabLayout = (TabLayout) bindings[1];
        this.viewPager = (ViewPager) bindings[2];
        // Records this binding on the root view for later lookup from that view.
        setRootTag(root);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        // False only once executeBindings has run with no invalidation since.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * No variable id is handled; each returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Marks one pending bit and asks the library to run executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and resetting under the lock pairs with the write in invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DrawOptionTextFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws if the view's tag is null or belongs to another layout.
        if (!"layout/fm_draw_option_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DrawOptionTextFragmentBinding(bindingComponent, view);
    }

}
