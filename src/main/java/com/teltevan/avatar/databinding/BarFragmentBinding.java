/*
 * Binds the views of the layout tagged "layout/fm_bar_0": a search row with its text, two image
 * buttons, a tab strip and a pager. The constructor maps seven slots in one tree walk, clears the
 * binding tag on the root layout, attaches the binding to the root and schedules a rebind. Because
 * there are no variables and no observed fields, rebinds do nothing but reset the dirty flag.
 */
package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;

public class BarFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slots 1 to 6 are keyed by view id; slot 0 is the root layout, which is found by its binding
     * tag rather than an id.
     */
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.layoutSearch, 1);
        viewIndexMap.put(R.id.etSearch, 2);
        viewIndexMap.put(R.id.ivCreateBar, 3);
        viewIndexMap.put(R.id.ivReleasePost, 4);
        viewIndexMap.put(R.id.tabLayout, 5);
        viewIndexMap.put(R.id.viewPager, 6);
    }

    /**
     * Initialised with all bits set so the binding is pending until first executed.
     */
    private long mDirtyFlags = -1L;
    public final TextView etSearch;
    public final ImageView ivCreateBar;
    public final ImageView ivReleasePost;
    public final LinearLayout layoutSearch;
    private final LinearLayout rootLayout;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public BarFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots, 0 through 6; the viewPager cast at slot 6 needs this count to be at least
        // 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewIndexMap);
        this.etSearch = (TextView) bindings[2];
        this.ivCreateBar = (ImageView) bindings[3];
        this.ivReleasePost = (ImageView) bindings[4];
        this.layoutSearch = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is the one view here mapped by tag, so it is the one whose tag is reset.
        this.rootLayout.setTag(null);
        this.tabLayout = (TabLayout) bindings[5];
        this.viewPager = (ViewPager) bindings[6];
        // Records this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * No variable ids are recognised; every call reports false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Sets a single pending bit and asks the library to schedule executeBindings.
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
            // Snapshot and reset happen atomically under this object's lock; no views are updated
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static BarFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws with the actual tag in the message when the view was not inflated from this
        // layout; a null tag shows as "null".
        if (!"layout/fm_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BarFragmentBinding(bindingComponent, view);
    }

}
