/*
 * Binds a RecyclerView list that mixes nickname posts with ad entries, picking each row's layout
 * from the item's ad flag. Two position-keyed maps hold the flower and collect checkbox states. A
 * recycled row is restored from these maps rather than from whatever the reused view last showed,
 * and every method that changes the list refreshes them. The checkbox listeners update the item,
 * the maps and the counters locally, then report the action through OnItemActionListener, which
 * also receives row taps and long presses. None of the list mutators notify the RecyclerView, so
 * refreshing it after a change is left to the caller.
 */
package com.teltevan.avatar.ui.nickname.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.VipIconHelper;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.ItemExpressAdBinding;
import com.teltevan.avatar.databinding.ItemNicknameBinding;
import com.teltevan.avatar.model.nickname.NicknameInfo;
import com.teltevan.avatar.plugin.holder.AdViewHolder;
import com.teltevan.avatar.ui.myself.UserHomepageActivity;
import com.teltevan.avatar.util.DateUtils;
import com.teltevan.avatar.util.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NicknameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Distinct view-type ids returned by getItemViewType; onCreateViewHolder treats any value
     * other than NICKNAME_VIEW_TYPE as an ad row.
     */
    public static final int NICKNAME_VIEW_TYPE = 654;
    public static final int AD_VIEW_TYPE = 655;

    private OnItemActionListener listener;
    private List<NicknameInfo> nicknames;
    private Context context;

    // Checked state of the flower and collect boxes, keyed by list position
    private Map<Integer, Boolean> zamStatus = new HashMap<>();
    private Map<Integer, Boolean> collectStatus = new HashMap<>();
    private UserManager userManager;

    public List<NicknameInfo> getNicknames() {
        return nicknames;
    }

    /**
     * Keeps the caller's list by reference, so later inserts and appends change that same list. A
     * positive getIsZam or getIsCollect count means checked: 0 gives false, 1 or more gives true.
     * Keys left over from a longer previous list are not cleared.
     */
    public void setNicknames(List<NicknameInfo> nicknames) {
        this.nicknames = nicknames;
        for (int i = 0; i < this.nicknames.size(); i++) {
            zamStatus.put(i, nicknames.get(i).getIsZam() > 0);
            collectStatus.put(i, nicknames.get(i).getIsCollect() > 0);
        }
    }

    /**
     * Adding at index shifts every later item up by one, so the loop rewrites all positions. For
     * example, inserting at 0 into three items moves the old state at key 0 to key 1. An index
     * outside 0..size makes add throw before anything changes, and that exception is caught and
     * ignored, so the caller gets no signal.
     */
    public void insertNickname(int index, NicknameInfo nickname) {
        try {
            nicknames.add(index, nickname);
            for (int i = 0; i < nicknames.size(); i++) {
                zamStatus.put(i, this.nicknames.get(i).getIsZam() > 0);
                collectStatus.put(i, this.nicknames.get(i).getIsCollect() > 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Requires a non-null list. Every position is rebuilt from the items' flags, not only the
     * appended tail.
     */
    public void appendNicknames(List<NicknameInfo> nicknames) {
        this.nicknames.addAll(nicknames);
        for (int i = 0; i < this.nicknames.size(); i++) {
            zamStatus.put(i, this.nicknames.get(i).getIsZam() > 0);
            collectStatus.put(i, this.nicknames.get(i).getIsCollect() > 0);
        }
    }

    /**
     * Only the replaced index is refreshed, and its state comes from the new item's flags, which
     * overwrites any toggle kept in the maps for that row.
     */
    public void updateNickname(int index, NicknameInfo nickname) {
        this.nicknames.set(index, nickname);
        zamStatus.put(index, this.nicknames.get(index).getIsZam() > 0);
        collectStatus.put(index, this.nicknames.get(index).getIsCollect() > 0);
    }

    /**
     * The list is kept by reference, and both maps are filled for every position so
     * onBindViewHolder can unbox a value for any row.
     */
    public NicknameAdapter(Context context, List<NicknameInfo> nicknames, OnItemActionListener listener) {
        this.context = context;
        userManager = UserManager.getInstance(context);
        this.nicknames = nicknames;
        this.listener = listener;

        for (int i = 0; i < this.nicknames.size(); i++) {
            zamStatus.put(i, nicknames.get(i).getIsZam() > 0);
            collectStatus.put(i, nicknames.get(i).getIsCollect() > 0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == NICKNAME_VIEW_TYPE) {
            ItemNicknameBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_nickname, parent, false);
            holder = new NicknameViewHolder(binding);
        }
        else {
            ItemExpressAdBinding binding = DataBindingUtil.inflate((LayoutInflater.from(parent.getContext())),
                    R.layout.item_express_ad, parent, false);
            holder = new AdViewHolder(binding);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Ads live in the same list as nicknames, so positions count both kinds of row.
        return nicknames.get(position).isADData() ? AD_VIEW_TYPE : NICKNAME_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        if (h instanceof NicknameViewHolder) {
            final NicknameInfo info = nicknames.get(position);
            final ItemNicknameBinding binding = ((NicknameViewHolder) h).binding;

            // The total score is turned into a float through its string form to choose the VIP
            // icon passed to ImageLoader along with the head URL.
            ImageLoader.loadBitmapImage(context, binding.headImage, info.getHeadUrl(), VipIconHelper.getVipIcon(Float.parseFloat("" + info.getTotalScore()), context));
            binding.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the avatar opens the author's homepage with uid, nickname and head
                    // URL.
                    UserHomepageActivity.start(context, info.getUid(), info.getNickname(), info.getHeadUrl());
                }
            });
            binding.nickNameText.setText(info.getNickname());

            binding.createTimeText.setText(DateUtils.formatDate(info.getCreatetime(), "yyyy-MM-dd"));

            // Lovers items show content and content1 in the second layout and hide the single-text
            // one; other items do the reverse. Both branches set both visibilities because a
            // recycled view may still hold the other state.
            if (info.isLovers()) {
                binding.nicknameLayout.setVisibility(View.GONE);
                binding.nickname1Layout.setVisibility(View.VISIBLE);

                binding.nickname2Text.setText(info.getContent());
                binding.nickname3Text.setText(info.getContent1());
            }
            else {
                binding.nicknameLayout.setVisibility(View.VISIBLE);
                binding.nickname1Layout.setVisibility(View.GONE);

                binding.nickname1Text.setText(info.getContent());
            }

            // Detach old listeners so restoring the state below does not trigger them
            binding.flowerCheckBox.setOnCheckedChangeListener(null);
            binding.collectCheckBox.setOnCheckedChangeListener(null);

            // Counters are shown as the checkboxes' own text, made into strings by concatenation
            // with an empty string.
            binding.commentText.setText("" + info.getCommentNum());
            binding.collectCheckBox.setText("" + info.getCollectNum());
            binding.flowerCheckBox.setText("" + info.getZamNum());

            // State comes from the maps rather than the item flags, so a toggle made before the
            // row scrolled away is restored when it comes back.
            binding.flowerCheckBox.setChecked(zamStatus.get(position));
            binding.collectCheckBox.setChecked(collectStatus.get(position));

            binding.flowerCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only a logged-in user can change the flower; a guest's tap is reverted in
                    // the box and the map, so the row rebinds unchanged.
                    if (userManager.isLogin()) {
                        // A flower once given cannot be taken back
                        if (!isChecked) {
                            ToastUtils.showToast(context, "\u4f60\u5df2\u7ecf\u7ed9\u4f5c\u8005\u9001\u8fc7\u5c0f\u82b1\u4e86");
                            binding.flowerCheckBox.setChecked(true);
                            zamStatus.put(position, true);
                        }
                        else {
                            // Checking marks the item and raises its count, for example 7 to 8.
                            // The map and the label are updated before onLike reports the nickname
                            // id and the author's uid.
                            info.setIsZam(1);
                            info.setZamNum(info.getZamNum() + 1);
                            zamStatus.put(position, true);
                            binding.flowerCheckBox.setText("" + info.getZamNum());

                            listener.onLike(info.getNid(), info.getUid());
                        }
                    }
                    else {
                        binding.flowerCheckBox.setChecked(!isChecked);
                        zamStatus.put(position, !isChecked);
                    }
                }
            });

            binding.collectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The collect box needs a logged-in user. A guest's tap is undone below, and
                    // no login screen is opened from here.
                    if (userManager.isLogin()) {
                        // A user cannot collect their own nickname: a toast is shown and both the
                        // box and the map go back to the previous state.
                        if (userManager.isSelf(info.getUid())) {
                            ToastUtils.showToast(context, "\u4e0d\u80fd\u6536\u85cf\u81ea\u5df1\u7684\u4f5c\u54c1");
                            binding.collectCheckBox.setChecked(!isChecked);
                            collectStatus.put(position, !isChecked);
                        }
                        else {
                            // Collecting works in both directions: checking takes a count of 5 to
                            // 6, and unchecking takes 6 back to 5. The same onCollect call with
                            // only the nickname id is made either way.
                            info.setIsCollect(isChecked ? 1 : 0);
                            info.setCollectNum(isChecked ? (info.getCollectNum() + 1) : (info.getCollectNum() - 1));
                            binding.collectCheckBox.setText("" + info.getCollectNum());

                            listener.onCollect(info.getNid());

                            collectStatus.put(position, isChecked);
                        }
                    }
                    else {
                        // The reverted value is stored so rebinding this position shows the box as
                        // it was before the tap.
                        binding.collectCheckBox.setChecked(!isChecked);
                        collectStatus.put(position, !isChecked);
                    }
                }
            });


            View item = binding.getRoot();
            // A tap anywhere on the row hands the whole item to onItemClick.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(info);
                }
            });
            item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (info.isLovers()) {
                        // Lovers content is joined with two spaces, so "A" and "B" are passed as
                        // "A  B".
                        listener.onTextLongClick(info.getContent() + "  " + info.getContent1());
                    }
                    else {
                        listener.onTextLongClick(info.getContent());
                    }
                    // Returning true consumes the long press, so releasing it does not also open
                    // the item.
                    return true;
                }
            });

        }
        else {
            // Ad rows get their ad object attached into the ad binding; the nickname row state
            // maps are not used for them.
            AdViewHolder.attachView(((AdViewHolder)h).binding, nicknames.get(position).getAdObject());
        }
    }

    @Override
    public int getItemCount() {
        // The count includes ad entries, since they sit in the same list as nicknames.
        return nicknames.size();
    }

    /**
     * Inner holder that exposes the item binding so onBindViewHolder can reach the row's views
     * directly.
     */
    public class NicknameViewHolder extends RecyclerView.ViewHolder {

        public ItemNicknameBinding binding;

        public NicknameViewHolder(ItemNicknameBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Receives row actions. onLike gets the nickname id and the author's uid, while onCollect gets
     * only the nickname id.
     */
    public interface OnItemActionListener {
        void onItemClick(NicknameInfo nickname);
        void onCollect(int nid);
        void onLike(int nid, int creator);
        void onTextLongClick(String content);
    }

}
