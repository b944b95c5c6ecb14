/*
 * Wraps the post item layout, whose title, content, NoScrollGridView, head image, base info and
 * comment label become typed fields. bind checks that the root's tag names this layout, and the
 * constructor casts each slot of the seven-slot array filled by mapBindings. No variables or
 * observed fields exist, so the dirty bit set by invalidateAll is the only state, and
 * executeBindings clears it without writing views.
 */
package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.view.NoScrollGridView;

public class ItemPostBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Six ids take slots 1 to 6 after the root in slot 0, giving the array size 7.
        viewIdMap.put(R.id.tvPostTitle, 1);
        viewIdMap.put(R.id.tvContent, 2);
        viewIdMap.put(R.id.gridView, 3);
        viewIdMap.put(R.id.ivHeadImg, 4);
        viewIdMap.put(R.id.tvBaseInfo, 5);
        viewIdMap.put(R.id.tvComment, 6);
    }

    public final TextView baseInfoText;
    public final TextView commentText;
    public final TextView contentText;
    public final ImageView headImage;
    /**
     * Typed as the app's NoScrollGridView, so the gridView element in the layout must be that
     * class.
     */
    public final NoScrollGridView gridView;
    public final TextView postTitleText;
    private final LinearLayout rootLayout;

    /**
     * Starts at -1 so the binding counts as pending before invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1;

    public ItemPostBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap);
        // A gridView that is a different class in the layout makes this cast throw a
        // ClassCastException during construction.
        this.gridView = (com.teltevan.avatar.view.NoScrollGridView) bindings[3];
        this.headImage = (android.widget.ImageView) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is reset; the six id-mapped views keep theirs.
        this.rootLayout.setTag(null);
        this.baseInfoText = (android.widget.TextView) bindings[5];
        this.commentText = (android.widget.TextView) bindings[6];
        this.contentText = (android.widget.TextView) bindings[2];
        this.postTitleText = (android.widget.TextView) bindings[1];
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
            // Any nonzero value means a pass is due; only executeBindings brings the flags back to
            // 0.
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
        // The copy and reset share the lock used by invalidateAll, so an invalidation is never
        // lost between them.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static ItemPostBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails with a RuntimeException naming the tag when the root is missing this layout's tag
        // or has another one.
        if (!"layout/item_post_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPostBinding(bindingComponent, view);
    }
}
