/*
 * Gives the item_text_funny row typed handles on its content text, flower check box and comment
 * label. The constructor fills a four-slot array via mapBindings, assigns the three mapped views
 * plus the root, links the binding to the root and queues a rebind. bind guards all of this with a
 * layout-tag check.
 */
package com.teltevan.avatar.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.candyparty.tgpd.R;

public class FunnyTextItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIdMap;
    static {
        // Slots 1 to 3 match the casts in the constructor: 1 is a TextView, 2 a CheckBox and 3 a
        // TextView.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.tvContent, 1);
        viewIdMap.put(R.id.cbFlower, 2);
        viewIdMap.put(R.id.tvComment, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.CheckBox cbFlower;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvComment;
    public final android.widget.TextView tvContent;

    public FunnyTextItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: one per mapped view, plus the root in slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap);
        this.cbFlower = (android.widget.CheckBox) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvComment = (android.widget.TextView) bindings[3];
        this.tvContent = (android.widget.TextView) bindings[1];
        setRootTag(root);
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
        // Only the default branch exists, so every variableId is declined with false.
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
        // The lock here pairs with invalidateAll and hasPendingBindings, so the flag is swapped to
        // 0 in one step.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FunnyTextItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws before a binding is built.
        if (!"layout/item_text_funny_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); };
        return new FunnyTextItemBinding(bindingComponent, view);
    }
}
