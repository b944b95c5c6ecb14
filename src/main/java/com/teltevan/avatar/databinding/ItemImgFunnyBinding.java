/*
 * Exposes the views of the funny image item layout, namely its content text and image, big-image
 * label, flower check box and comment label, as typed fields. bind checks the root's layout tag,
 * then the constructor casts each slot that mapBindings fills using the id map. The binding has no
 * variables or observed fields, so a pass only clears the single dirty bit.
 */
package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;

public class ItemImgFunnyBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Five ids take slots 1 to 5 with the root in slot 0, giving the array size of 6 used
        // below.
        viewIdMap.put(R.id.tvContent, 1);
        viewIdMap.put(R.id.iVContent, 2);
        viewIdMap.put(R.id.tvBigImg, 3);
        viewIdMap.put(R.id.cbFlower, 4);
        viewIdMap.put(R.id.tvComment, 5);
    }

    public final TextView bigImageText;
    public final TextView commentText;
    public final TextView contentText;
    public final CheckBox flowerCheckBox;
    public final ImageView contentImage;
    private final LinearLayout rootLayout;

    /**
     * -1 makes hasPendingBindings true even before invalidateAll replaces it with 0x1.
     */
    private long dirtyFlags = -1;

    public ItemImgFunnyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap);
        // Each cast must match the view type in the layout: cbFlower must be a CheckBox, or
        // construction fails with a ClassCastException.
        this.flowerCheckBox = (android.widget.CheckBox) bindings[4];
        this.contentImage = (android.widget.ImageView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is reset once it is captured; the five id-mapped views keep theirs.
        this.rootLayout.setTag(null);
        this.bigImageText = (android.widget.TextView) bindings[3];
        this.commentText = (android.widget.TextView) bindings[5];
        this.contentText = (android.widget.TextView) bindings[1];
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
        // Declares no variables, so every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a concurrent invalidateAll lands either before
        // the copy or after the reset, and is never overwritten by it.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static ItemImgFunnyBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or foreign tag throws rather than binding this layout's fields to the wrong
        // views.
        if (!"layout/item_img_funny_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemImgFunnyBinding(bindingComponent, view);
    }
}
