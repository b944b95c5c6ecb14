/*
 * Gives the activity_avatar_search screen typed handles on a toolbar with left and right actions
 * and a title, a search field with a cancel label, and a result list. The constructor fills a
 * fifteen-slot array with mapBindings, reads each field from its fixed slot and clears the tags on
 * the root and the content layout. It then registers the binding and queues a rebind. bind accepts
 * only a root tagged for this layout. No variables exist, so setVariable and onFieldChange refuse
 * every id.
 */
package com.teltevan.avatar.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.candyparty.tgpd.R;

public class AvatarSearchActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        // Numbering starts at 2 because slot 0 is the root and slot 1 is the content layout. The
        // content layout has no id entry here, so mapBindings locates it by some means other than
        // viewIdMap.
        viewIdMap.put(R.id.toolBarLayout, 2);
        viewIdMap.put(R.id.toolBar, 3);
        viewIdMap.put(R.id.layoutLeft, 4);
        viewIdMap.put(R.id.ivLeft, 5);
        viewIdMap.put(R.id.tvLeft, 6);
        viewIdMap.put(R.id.titleText, 7);
        viewIdMap.put(R.id.layoutRight, 8);
        viewIdMap.put(R.id.ivRight, 9);
        viewIdMap.put(R.id.tvRight, 10);
        viewIdMap.put(R.id.layoutSearch, 11);
        viewIdMap.put(R.id.etSearch, 12);
        viewIdMap.put(R.id.tvCancel, 13);
        viewIdMap.put(R.id.recyclerView, 14);
    }
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.EditText etSearch;
    public final android.widget.ImageView ivLeft;
    public final android.widget.ImageView ivRight;
    private final android.widget.LinearLayout layoutContent;
    public final android.widget.LinearLayout layoutLeft;
    public final android.widget.LinearLayout layoutRight;
    public final android.widget.LinearLayout layoutSearch;
    private final android.widget.LinearLayout rootLayout;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.TextView titleText;
    public final android.support.v7.widget.Toolbar toolBar;
    public final android.widget.LinearLayout toolBarLayout;
    public final android.widget.TextView tvCancel;
    public final android.widget.TextView tvLeft;
    public final android.widget.TextView tvRight;

    public AvatarSearchActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 15 is the largest slot in viewIdMap (14, for the list) plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap);
        this.etSearch = (android.widget.EditText) bindings[12];
        this.ivLeft = (android.widget.ImageView) bindings[5];
        this.ivRight = (android.widget.ImageView) bindings[9];
        this.layoutLeft = (android.widget.LinearLayout) bindings[4];
        this.layoutRight = (android.widget.LinearLayout) bindings[8];
        this.layoutSearch = (android.widget.LinearLayout) bindings[11];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutContent = (android.widget.LinearLayout) bindings[1];
        // Like the root, this view is captured without a viewIdMap entry, and its tag is cleared
        // once it has been taken.
        this.layoutContent.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[14];
        this.titleText = (android.widget.TextView) bindings[7];
        this.toolBar = (android.support.v7.widget.Toolbar) bindings[3];
        this.toolBarLayout = (android.widget.LinearLayout) bindings[2];
        this.tvCancel = (android.widget.TextView) bindings[13];
        this.tvLeft = (android.widget.TextView) bindings[6];
        this.tvRight = (android.widget.TextView) bindings[10];
        // Links this binding to the root view, after every field has been assigned.
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static AvatarSearchActivityBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The literal is the receiver of equals, so a null tag simply fails the check and the
        // exception text reads "view tag isn't correct on view:null".
        if (!"layout/activity_avatar_search_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); };
        return new AvatarSearchActivityBinding(bindingComponent, view);
    }
}
