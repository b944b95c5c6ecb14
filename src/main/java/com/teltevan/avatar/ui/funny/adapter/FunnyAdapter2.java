/*
 * Feeds a RecyclerView from one list of FunnyInfo that mixes text items and ads, choosing a layout
 * per item from isADData and binding the text, the counts and a flower checkbox. A second map,
 * from list index to liked flag, is rebuilt from getIsZam whenever the list is set, extended or
 * inserted into. The checkbox reads and writes that map so that recycled rows show the right
 * state. Flower taps, row taps and long presses go out through FunnyActionListener. None of the
 * list-changing methods notify the RecyclerView, so the caller does that after each change.
 */
package com.teltevan.avatar.ui.funny.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.FunnyTextItemBinding;
import com.teltevan.avatar.databinding.ItemExpressAdBinding;
import com.teltevan.avatar.model.funny.FunnyInfo;
import com.teltevan.avatar.plugin.holder.AdViewHolder;
import com.teltevan.avatar.util.TextUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文字笑话列表适配器
 * Adapter for text funny items and express ads.
 */
public class FunnyAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FunnyInfo> funnyList;
    private FunnyActionListener listener;
    private Context context;
    private UserManager userManager;
    /**
     * Keyed by list index, not by item. Any change that shifts indices needs the map rebuilt,
     * which is why the mutators loop over the whole list.
     */
    private Map<Integer, Boolean> zamStates = new HashMap<>();


    public FunnyAdapter2(Context context, List<FunnyInfo> funnyList, FunnyActionListener listener) {
        this.context = context;
        this.userManager = UserManager.getInstance(context);
        this.funnyList = funnyList;
        this.listener = listener;

        // Initialize zam states
        for (int i = 0; i < funnyList.size(); i++) {
            zamStates.put(i, funnyList.get(i).getIsZam() > 0);
        }
    }

    public List<FunnyInfo> getFunnyList() {
        return funnyList;
    }

    /**
     * Replaces the list reference, then overwrites the flags for indices 0 to size-1 from each
     * item's getIsZam.
     */
    public void setFunnyList(List<FunnyInfo> funnyList) {
        this.funnyList = funnyList;
        for (int i = 0; i < funnyList.size(); i++) {
            zamStates.put(i, funnyList.get(i).getIsZam() > 0);
        }
    }

    /**
     * Appends to the current list and recomputes every flag: with 10 items and 5 added, indices 0
     * to 14 are rewritten.
     */
    public void addFunnyList(List<FunnyInfo> funnyList) {
        this.funnyList.addAll(funnyList);
        for (int i = 0; i < this.funnyList.size(); i++) {
            zamStates.put(i, this.funnyList.get(i).getIsZam() > 0);
        }
    }

    /**
     * An insert shifts later items up by one, so the flag of the old item at index 2 must move to
     * 3; rebuilding the whole map from getIsZam does that. An out-of-range position makes add
     * throw before the loop runs, and the empty catch leaves both list and map unchanged.
     */
    public void insertFunny(int position, FunnyInfo funny) {
        try {
            this.funnyList.add(position, funny);
            for (int i = 0; i < this.funnyList.size(); i++) {
                zamStates.put(i, this.funnyList.get(i).getIsZam() > 0);
            }
        } catch (Exception e) {}
    }

    /**
     * Replacing one item shifts nothing, so only that index's flag is recomputed.
     */
    public void updateFunny(int position, FunnyInfo funny) {
        this.funnyList.set(position, funny);
        zamStates.put(position, this.funnyList.get(position).getIsZam() > 0);
    }

    @Override
    public int getItemViewType(int position) {
        FunnyInfo funny = this.funnyList.get(position);
        // 655: express ad item, 654: text funny item
        return funny.isADData() ? 655 : 654;
    }

    /**
     * Any view type other than 654 gets an ad holder, so a new type has to be handled before the
     * else.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 654) {
            FunnyTextItemBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.item_text_funny,
                    parent,
                    false
            );
            holder = new TextViewHolder(binding);
        } else {
            ItemExpressAdBinding adBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()), R.layout.item_express_ad, parent, false);
            holder = new AdViewHolder(adBinding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextViewHolder) {
            FunnyInfo funny = funnyList.get(position);
            FunnyTextItemBinding binding = ((TextViewHolder) holder).binding;
            binding.tvContent.setText(TextUtil.formatContent( funny.getContent()));

            // A recycled holder still carries the listener bound to its previous item. Clearing it
            // first stops the setChecked below from firing that old listener with the wrong item
            // and position.
            binding.cbFlower.setOnCheckedChangeListener(null);
            binding.tvComment.setText(""+funny.getCommentNum());
            binding.cbFlower.setText(""+funny.getZamNum());
            // setChecked unboxes the stored Boolean, so every bound position needs a map entry,
            // and the rebuild loops provide one.
            binding.cbFlower.setChecked(zamStates.get(position));

            binding.cbFlower.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (userManager.checkLogin()) {
                        // Once given, a flower cannot be taken back: unchecking shows a toast and
                        // checks the box again. CompoundButton does not call the listener again
                        // while it is already dispatching, so the setChecked calls inside this
                        // listener do not re-enter it.
                        if (!isChecked) {
                            ToastUtils.showToast(context, "你已经给作者送过小花了");
                            binding.cbFlower.setChecked(true);
                            zamStates.put(position, true);
                            return;
                        }
                        // Updates the item as well as the map, so a later rebuild from getIsZam
                        // keeps it liked. The shown count is raised locally before the listener is
                        // told.
                        funny.setIsZam(1);
                        funny.setZamNum(funny.getZamNum() + 1);
                        zamStates.put(position, true);
                        binding.cbFlower.setText(""+funny.getZamNum());
                        listener.onFunnyLike(funny.getFid(), -1);
                    } else {
                        // Without login the tap is undone: a tap that checked an unchecked box
                        // sets it back to false and stores false, the state before the tap.
                        binding.cbFlower.setChecked(!isChecked);
                        zamStates.put(position, isChecked ? false : true);
                    }
                
            }});


            View root = binding.getRoot();
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the item at click time using the holder's current adapter position.
                    int current = holder.getAdapterPosition();
                    if (current == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onFunnyClick(funnyList.get(current));
                }
            });
            // Returning true consumes the long press, so releasing it does not also open the item.
            root.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Passes the raw content, not the formatted text shown in tvContent, taken
                    // from the item captured at bind time.
                    listener.onFunnyLongClick(funny.getContent());
                    return true;
                }
            });
        } else {

            FunnyInfo funny = funnyList.get(position);
            AdViewHolder.attachView(((AdViewHolder) holder).binding, funny.getAdObject());
        }
    }

    @Override
    public int getItemCount() {
        return funnyList.size();
    }

    /**
     * Listener interface for funny actions.
     */
    public interface FunnyActionListener {
        void onFunnyClick(FunnyInfo funny);

        void onFunnyLongClick(String content);

        /**
         * Receives the item's fid; this adapter passes -1 as the position.
         */
        void onFunnyLike(int funnyId, int position);


    }

    /**
     * ViewHolder for text funny items.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {
        public FunnyTextItemBinding binding;

        public TextViewHolder(FunnyTextItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
