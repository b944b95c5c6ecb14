/*
 * Gives typed access to the many views of the user homepage screen: header images, profile text,
 * follow toggles, a grid, tabs and a pager under a CoordinatorLayout root. It runs the
 * data-binding lifecycle for a layout with no variables. bind validates the root tag, and the
 * constructor maps 19 slots through the static id table and assigns each one to a typed field.
 * After that, the only state that changes is the dirty flag, which invalidateAll sets and
 * executeBindings clears under the same lock.
 */
package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.view.NoScrollGridView;

public class ActivityUserHomepageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This table holds 18 entries, for slots 1 to 18. Slot 0 is the root and has no entry.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AppBarLayout appBar;
    public final TextView checkFollowOff;
    public final TextView checkFollowOn;
    public final NoScrollGridView gridView;
    public final ImageView ivHeadBg;
    public final ImageView ivHeadImg;
    public final ImageView ivSex;
    public final LinearLayout layoutFollow;
    public final LinearLayout layoutSex;
    public final LinearLayout layoutUserInfo;
    private long mDirtyFlags;
    /**
     * The root is held privately as a CoordinatorLayout and is not exposed like the other views.
     */
    private final CoordinatorLayout rootLayout;
    public final TabLayout tabLayout;
    public final TextView tvAge;
    public final TextView tvDesc;
    public final TextView tvFans;
    public final TextView tvFlower;
    public final TextView tvFollow;
    public final TextView tvNickName;
    public final ViewPager viewPager;

    public ActivityUserHomepageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // There are 19 slots: the root at 0 and ids at 1 to 18. For example, slot 16 is cast to
        // NoScrollGridView and slot 18 to ViewPager, so those ids must have those types in the
        // layout.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[1];
        this.checkFollowOff = (TextView) bindings[14];
        this.checkFollowOn = (TextView) bindings[15];
        this.gridView = (NoScrollGridView) bindings[16];
        this.ivHeadBg = (ImageView) bindings[2];
        this.ivHeadImg = (ImageView) bindings[3];
        this.ivSex = (ImageView) bindings[7];
        this.layoutFollow = (LinearLayout) bindings[13];
        this.layoutSex = (LinearLayout) bindings[6];
        this.layoutUserInfo = (LinearLayout) bindings[4];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then attaches this binding to
        // it.
        this.rootLayout.setTag((Object) null);
        this.tabLayout = (TabLayout) bindings[17];
        this.tvAge = (TextView) bindings[8];
        this.tvDesc = (TextView) bindings[12];
        this.tvFans = (TextView) bindings[10];
        this.tvFlower = (TextView) bindings[11];
        this.tvFollow = (TextView) bindings[9];
        this.tvNickName = (TextView) bindings[5];
        this.viewPager = (ViewPager) bindings[18];
        setRootTag(root);
        // Calling this last sets the flag to 1, so the binding reports pending work until its
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This lock is shared with hasPendingBindings and executeBindings, which read and
            // clear the same flag.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // For example, this returns true right after construction because the flag is 1, and
            // false once executeBindings has reset it to 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered 0 observable fields, so no change notification ever arrives
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing bound, a rebind only marks the binding clean.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot numbers here must equal the indices the constructor reads. For example, appBar at 1
        // is cast to AppBarLayout and tabLayout at 17 to TabLayout.
        sparseIntArray.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.ivHeadBg, 2);
        sViewsWithIds.put(R.id.ivHeadImg, 3);
        sViewsWithIds.put(R.id.layoutUserInfo, 4);
        sViewsWithIds.put(R.id.tvNickName, 5);
        sViewsWithIds.put(R.id.layoutSex, 6);
        sViewsWithIds.put(R.id.ivSex, 7);
        sViewsWithIds.put(R.id.tvAge, 8);
        sViewsWithIds.put(R.id.tvFollow, 9);
        sViewsWithIds.put(R.id.tvFans, 10);
        sViewsWithIds.put(R.id.tvFlower, 11);
        sViewsWithIds.put(R.id.tvDesc, 12);
        sViewsWithIds.put(R.id.layoutFollow, 13);
        // checkFollowOff and checkFollowOn are TextViews in slots 14 and 15, both inside the range
        // the constructor reads.
        sViewsWithIds.put(R.id.checkFollowOff, 14);
        sViewsWithIds.put(R.id.checkFollowOn, 15);
        sViewsWithIds.put(R.id.gridView, 16);
        sViewsWithIds.put(R.id.tabLayout, 17);
        sViewsWithIds.put(R.id.viewPager, 18);
    }

    public static ActivityUserHomepageBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root with a null tag or another layout's tag throws, and the message includes the tag.
        if (!"layout/activity_user_homepage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserHomepageBinding(bindingComponent, view);
    }
}
