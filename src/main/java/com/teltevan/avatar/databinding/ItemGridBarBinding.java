/*
 * Holds typed references to the content layout, picture and name text of the grid item layout.
 * bind accepts only a root tagged for this layout, and the constructor casts the slots of the
 * four-slot array that mapBindings returns. A single dirty bit, set by invalidateAll and cleared
 * by executeBindings, is the only state, since no variable or observed field is declared.
 */
package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;

public class ItemGridBarBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Ids take slots 1 to 3; slot 0 is the root, which is why mapBindings is asked for 4
        // slots.
        viewIdMap.put(R.id.layoutContent, 1);
        viewIdMap.put(R.id.ivPicture, 2);
        viewIdMap.put(R.id.tvBarName, 3);
    }

    public final LinearLayout content;
    public final ImageView picture;
    public final TextView barName;
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1;

    public ItemGridBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap);
        this.content = (android.widget.LinearLayout) bindings[1];
        this.picture = (android.widget.ImageView) bindings[2];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is reset once it is captured; the three id-mapped views keep theirs.
        this.rootLayout.setTag(null);
        this.barName = (android.widget.TextView) bindings[3];
        setRootTag(root);

        // Sets the dirty bit and requests the first pass; the initial -1 already made
        // hasPendingBindings true before this.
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
        // No variable ids are declared, so every id is reported as unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared under the lock; nothing is written to the views, so a
        // pass only resets the pending state.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static ItemGridBarBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root from a different layout, or one with no tag, throws instead of being cast to the
        // wrong fields.
        if (!"layout/item_grid_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGridBarBinding(bindingComponent, view);
    }
}
