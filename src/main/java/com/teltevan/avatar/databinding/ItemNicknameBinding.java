/*
 * Exposes the nickname item layout, with its head image, names, creation time, three extra
 * nickname labels, flower and collect check boxes and comment text, as typed fields. bind checks
 * the root's layout tag before constructing, and the constructor casts each slot of the
 * twelve-slot array from mapBindings. The binding defines no variables or observed fields, so its
 * only state is one dirty bit that invalidateAll sets and executeBindings clears.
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

public class ItemNicknameBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Eleven ids fill slots 1 to 11 and slot 0 is the root, which gives the array size of 12.
        viewIdMap.put(R.id.ivHeadImg, 1);
        viewIdMap.put(R.id.tvNickName, 2);
        viewIdMap.put(R.id.tvCreateTime, 3);
        viewIdMap.put(R.id.layoutNickname, 4);
        // tvNickname1 is in slot 5 but layoutNickname1 is in slot 6, so a field's slot cannot be
        // inferred from its name; it must match this map.
        viewIdMap.put(R.id.tvNickname1, 5);
        viewIdMap.put(R.id.layoutNickname1, 6);
        viewIdMap.put(R.id.tvNickname2, 7);
        viewIdMap.put(R.id.tvNickname3, 8);
        viewIdMap.put(R.id.cbFlower, 9);
        viewIdMap.put(R.id.cbCollect, 10);
        viewIdMap.put(R.id.tvComment, 11);
    }

    public final CheckBox collectCheckBox;
    public final TextView commentText;
    public final TextView createTimeText;
    public final CheckBox flowerCheckBox;
    public final ImageView headImage;
    public final TextView nickNameText;
    public final LinearLayout nicknameLayout;
    public final LinearLayout nickname1Layout;
    public final TextView nickname1Text;
    public final TextView nickname2Text;
    public final TextView nickname3Text;
    private final LinearLayout rootLayout;

    /**
     * -1 is nonzero, so hasPendingBindings is true from construction until the first pass runs.
     */
    private long dirtyFlags = -1;

    public ItemNicknameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Requesting fewer than 12 slots would leave no room for tvComment in slot 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap);
        // cbCollect and cbFlower must be CheckBox views in the layout, or these casts throw a
        // ClassCastException.
        this.collectCheckBox = (android.widget.CheckBox) bindings[10];
        this.flowerCheckBox = (android.widget.CheckBox) bindings[9];
        this.headImage = (android.widget.ImageView) bindings[1];
        this.nicknameLayout = (android.widget.LinearLayout) bindings[4];
        this.nickname1Layout = (android.widget.LinearLayout) bindings[6];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Resets the root's tag after capture; the id-mapped views keep theirs.
        this.rootLayout.setTag(null);
        this.commentText = (android.widget.TextView) bindings[11];
        this.createTimeText = (android.widget.TextView) bindings[3];
        this.nickNameText = (android.widget.TextView) bindings[2];
        this.nickname1Text = (android.widget.TextView) bindings[5];
        this.nickname2Text = (android.widget.TextView) bindings[7];
        this.nickname3Text = (android.widget.TextView) bindings[8];
        setRootTag(root);

        // Marks the binding dirty with bit 0x1 and schedules its first pass.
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
        // No variable id is handled, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step; no view is written afterwards.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static ItemNicknameBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check stops a view from another layout being wrapped with these casts; a null
        // tag also throws.
        if (!"layout/item_nickname_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNicknameBinding(bindingComponent, view);
    }
}
