/*
 * Wraps the image item layout, exposing its picture and its two text labels as typed fields. bind
 * checks the root's layout tag and the constructor casts the slots mapBindings fills from the id
 * map. The binding declares no variables or observed fields, so its only state is a dirty bit that
 * invalidateAll sets and executeBindings clears.
 */
package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;

public class ItemImageBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The picture, GIF label and big-image label take slots 1 to 3 after the root in slot 0.
        viewIdMap.put(R.id.ivPicture, 1);
        viewIdMap.put(R.id.tvIsGif, 2);
        viewIdMap.put(R.id.tvBigImg, 3);
    }

    public final TextView bigImageText;
    public final TextView gifText;
    public final ImageView picture;
    private final RelativeLayout rootLayout;

    /**
     * Nonzero from the start, so the binding counts as pending before its first pass.
     */
    private long dirtyFlags = -1;

    public ItemImageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A count of 4 must cover the highest slot used, 3; a smaller value would leave no slot
        // for tvBigImg.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap);
        this.picture = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Resets the root's tag after capture; the id-mapped views keep theirs.
        this.rootLayout.setTag(null);
        this.bigImageText = (android.widget.TextView) bindings[3];
        this.gifText = (android.widget.TextView) bindings[2];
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
        // No field is registered with the base class (0 in the super call), so no change is ever
        // claimed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static ItemImageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; anything else throws a
        // RuntimeException naming the tag found.
        if (!"layout/item_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemImageBinding(bindingComponent, view);
    }
}
