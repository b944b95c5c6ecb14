/*
 * Gives typed access to the two image views and the root of the font item layout. bind checks the
 * root's layout tag before constructing, and the constructor fills a three-slot array through
 * mapBindings and casts each slot. No variables or observed fields exist, so the one dirty bit
 * only records that a pass is pending, and executeBindings clears it without touching a view.
 */
package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.candyparty.tgpd.R;

public class ItemFontBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 0 is kept for the root, so the two mapped ids take slots 1 and 2.
        viewIdMap.put(R.id.ivFontImg, 1);
        viewIdMap.put(R.id.ivDownload, 2);
    }

    public final ImageView downloadIcon;
    public final ImageView fontImage;
    private final RelativeLayout rootLayout;

    /**
     * -1 counts as pending from the start; invalidateAll then sets just 0x1.
     */
    private long dirtyFlags = -1;

    public ItemFontBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap);
        this.downloadIcon = (android.widget.ImageView) bindings[2];
        this.fontImage = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Only the root's tag is reset; the two image views are found by id and keep theirs.
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Uses the same lock as invalidateAll and hasPendingBindings, so a concurrent invalidate
        // is not lost between the read and the reset.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static ItemFontBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws a RuntimeException that names the tag found.
        if (!"layout/item_font_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFontBinding(bindingComponent, view);
    }
}
