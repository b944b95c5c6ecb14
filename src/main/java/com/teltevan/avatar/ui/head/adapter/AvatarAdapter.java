/*
 * Binds a list of AvatarInfo to RecyclerView rows, either as avatar cards or as ad rows, chosen by
 * each item's ad flag. Two position-keyed maps hold the zam and collect checked state of each row,
 * and every method that changes the list refreshes them so onBindViewHolder can restore checkbox
 * state on recycled views. Checkbox changes update the item's counts locally and are reported
 * through AvatarActionListener, as are clicks on a card; tapping the avatar image opens the
 * author's homepage directly.
 */
package com.teltevan.avatar.ui.head.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.plugin.holder.AdViewHolder;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.VipIconHelper;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.ItemAvatarBinding;
import com.teltevan.avatar.databinding.ItemExpressAdBinding;
import com.teltevan.avatar.model.avatar.AvatarInfo;
import com.teltevan.avatar.ui.myself.UserHomepageActivity;
import com.teltevan.avatar.util.DateUtils;
import com.teltevan.avatar.util.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AvatarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private UserManager loginManager;
    private List<AvatarInfo> avatarInfos;
    private int imageWidth;
    private AvatarActionListener listener;
    /**
     * Keyed by adapter position, not by item, so any insert shifts which entry belongs to which
     * item; the mutators below therefore rebuild the entries.
     */
    private Map<Integer, Boolean> zamChecked = new HashMap<>();
    private Map<Integer, Boolean> collectChecked = new HashMap<>();

    /**
     * The list is kept by reference, so changes made through this adapter are also seen by the
     * code that passed it in.
     */
    public AvatarAdapter(Context context, List<AvatarInfo> avatarInfos, int screenWidth, AvatarActionListener listener) {
        this.context = context;
        loginManager = UserManager.getInstance(context);
        this.avatarInfos = avatarInfos;
        this.listener = listener;
        imageWidth = screenWidth;
        for (int i = 0; i < avatarInfos.size(); i++) {
            zamChecked.put(i, avatarInfos.get(i).getIsZam() > 0);
            collectChecked.put(i, avatarInfos.get(i).getIsCollect() > 0);
        }
    }

    public List<AvatarInfo> getAvatarInfos() {
        return avatarInfos;
    }

    /**
     * Entries are rewritten for each index of the new list; the list reference itself is swapped,
     * not copied.
     */
    public void setAvatarInfos(List<AvatarInfo> avatarInfos) {
        this.avatarInfos = avatarInfos;
        for (int i = 0; i < this.avatarInfos.size(); i++) {
            zamChecked.put(i, avatarInfos.get(i).getIsZam() > 0);
            collectChecked.put(i, avatarInfos.get(i).getIsCollect() > 0);
        }
    }

    /**
     * Rebuilds every entry because the insert shifts all later positions by one.
     */
    public void insertAvatarInfo(int position, AvatarInfo avatarInfo) {
        try {
            avatarInfos.add(position, avatarInfo);
            for (int i = 0; i < avatarInfos.size(); i++) {
                zamChecked.put(i, avatarInfos.get(i).getIsZam() > 0);
                collectChecked.put(i, avatarInfos.get(i).getIsCollect() > 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Appends into the held list and then rebuilds the state maps over its whole length.
     */
    public void addAvatarInfos(List<AvatarInfo> avatarInfos) {
        this.avatarInfos.addAll(avatarInfos);
        for (int i = 0; i < this.avatarInfos.size(); i++) {
            zamChecked.put(i, this.avatarInfos.get(i).getIsZam() > 0);
            collectChecked.put(i, this.avatarInfos.get(i).getIsCollect() > 0);
        }

    }

    /**
     * Only one position changes, so only its two entries are rewritten.
     */
    public void replaceAvatarInfo(int position, AvatarInfo avatarInfo) {
        avatarInfos.set(position, avatarInfo);
        zamChecked.put(position, avatarInfos.get(position).getIsZam() > 0);
        collectChecked.put(position, avatarInfos.get(position).getIsCollect() > 0);
    }

    /**
     * Type 654 gets an avatar card; any other type, which getItemViewType returns as 655 for ad
     * rows, gets an ad holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 654) {
            ItemAvatarBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_avatar, parent, false);
            holder = new AvatarViewHolder(binding);
        } else {
            ItemExpressAdBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_express_ad, parent, false);
            holder = new AdViewHolder(binding);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {

        return avatarInfos.get(position).isADData() ? 655 : 654;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof AvatarViewHolder) {
            final AvatarInfo avatarInfo = avatarInfos.get(position);
            final ItemAvatarBinding binding = ((AvatarViewHolder) viewHolder).binding;
            binding.tvTitle.setText(avatarInfo.getTitle());//设置作品名称
            // The score is converted to a float through its string form to choose the icon passed
            // to the image loader.
            ImageLoader.loadBitmapImage(context, binding.ivHead, avatarInfo.getHeadUrl(), VipIconHelper.getVipIcon(Float.parseFloat(avatarInfo.getTotalScore() + ""),context));//设置头像
            binding.ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserHomepageActivity.start(context, avatarInfo.getUid(), avatarInfo.getNickname(), avatarInfo.getHeadUrl());
                }
            });
            binding.tvNickname.setText(avatarInfo.getNickname());//设置作者名称
            binding.tvCreateTime.setText(DateUtils.formatDate(avatarInfo.getCreatetime(), "yyyy-MM-dd"));//设置创建时间
            // Labels are joined with " · ", so ["a", "b", "c"] gives "a · b · c"; an empty list
            // leaves the label view hidden.
            StringBuilder labels = new StringBuilder();
            List<String> labelNames = avatarInfo.getLabelNames();
            for (int i = 0; i < labelNames.size(); i++) {
                labels.append(labelNames.get(i));
                if (i < labelNames.size() - 1) {
                    labels.append(" · ");
                }
            }
            List<String> imgUrls = avatarInfo.getAvatarUrls();
            ImageGridAdapter adapter;
            binding.tvImageCount.setText(imgUrls.size() + "");
            // At most three thumbnails are shown; with 5 URLs, the grid gets the first 3 and the
            // "more" layout shows the total of 5.
            if (imgUrls.size() > 3) {
                binding.layoutMore.setVisibility(View.VISIBLE);
                binding.tvImageCount.setText(imgUrls.size() + "");
                adapter = new ImageGridAdapter(context, imgUrls.subList(0, 3), imageWidth, context.getResources().getDimensionPixelSize(R.dimen.gridview_margin), context.getResources().getDimensionPixelSize(R.dimen.gridview_padding), 3, false);
            } else {
                binding.layoutMore.setVisibility(View.GONE);
                adapter = new ImageGridAdapter(context, imgUrls, imageWidth, context.getResources().getDimensionPixelSize(R.dimen.gridview_margin), context.getResources().getDimensionPixelSize(R.dimen.gridview_padding), 3, false);
            }
            // The grid is made non-clickable and disabled, so it does not respond to taps itself.
            binding.gvImages.setClickable(false);
            binding.gvImages.setPressed(false);
            binding.gvImages.setEnabled(false);
            binding.gvImages.setAdapter(adapter);
            if (labels.toString().length() > 0) {
                binding.tvLabels.setVisibility(View.VISIBLE);
                binding.tvLabels.setText(labels.toString());
            } else {
                binding.tvLabels.setVisibility(View.GONE);
            }
            //View的选定会被重复使用需要重置OnCheckedChangeListener，否则会造成事件改变的问题
            binding.cbZam.setOnCheckedChangeListener(null);
            binding.cbCollect.setOnCheckedChangeListener(null);

            binding.tvCommentNum.setText(avatarInfo.getCommentNum() + "");
            binding.cbCollect.setText(avatarInfo.getCollectNum() + "");
            binding.cbZam.setText(avatarInfo.getZamNum() + "");
            // Checked states come from the maps rather than the item, so a recycled view shows
            // what was last recorded for this position.
            binding.cbZam.setChecked(zamChecked.get(position));
            binding.cbCollect.setChecked(collectChecked.get(position));
            // 添加赞
            binding.cbZam.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                // When the user is logged in, unchecking is refused with a toast and the box is
                // set checked again, while checking marks the item, adds one to its count and
                // reports onZam. When logged out, the change is reversed. Each branch records the
                // result under the holder's current adapter position.
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (loginManager.isLogin()) {
                        if (!isChecked) {
                            ToastUtils.showToast(context, "你已经给作者送过小花了");
                            binding.cbZam.setChecked(true);
                            zamChecked.put(viewHolder.getAdapterPosition(), true);
                        } else {
                            avatarInfo.setIsZam(1);
                            avatarInfo.setZamNum(avatarInfo.getZamNum() + 1);
                            zamChecked.put(viewHolder.getAdapterPosition(), true);
                            binding.cbZam.setText(avatarInfo.getZamNum() + "");
                            listener.onZam(avatarInfo.getAid(), avatarInfo.getUid());
                        }
                    } else {
                        binding.cbZam.setChecked(!isChecked);
                        zamChecked.put(viewHolder.getAdapterPosition(), isChecked ? false : true);
                    }
                }
            });
            // 添加收藏
            binding.cbCollect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                // A logged-in user can toggle collect on others' works, which moves the count up
                // or down by one and reports onCollect with the item's aid. Collecting one's own
                // work is refused with a toast and the box is reversed, as it is when logged out.
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (loginManager.isLogin()) {
                        boolean isSelf = loginManager.isSelf(avatarInfo.getUid());
                        if (isSelf) {
                            ToastUtils.showToast(context, "不能收藏自己的作品");
                            binding.cbCollect.setChecked(!isChecked);
                            collectChecked.put(viewHolder.getAdapterPosition(), isChecked ? false : true);
                        } else {
                            avatarInfo.setIsCollect(isChecked ? 1 : 0);
                            avatarInfo.setCollectNum(isChecked ? avatarInfo.getCollectNum() + 1 : avatarInfo.getCollectNum() - 1);
                            binding.cbCollect.setText(avatarInfo.getCollectNum() + "");
                            listener.onCollect(avatarInfo.getAid());
                            collectChecked.put(viewHolder.getAdapterPosition(), isChecked);
                        }
                    } else {
                        binding.cbCollect.setChecked(!isChecked);
                        collectChecked.put(viewHolder.getAdapterPosition(), isChecked ? false : true);
                    }
                }
            });
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(avatarInfo);
                }
            });
        } else {
            // Ad rows carry the ad object inside the AvatarInfo, and AdViewHolder attaches it to
            // the bound layout.
            AdViewHolder.attachView(((AdViewHolder) viewHolder).binding, avatarInfos.get(position).getAdObject());
        }
    }

    @Override
    public int getItemCount() {
        return avatarInfos.size();
    }

    /**
     * Implemented by AvatarListFragment, which forwards zam and collect to its presenter and opens
     * the detail screen on item clicks.
     */
    public interface AvatarActionListener {
        void onItemClick(AvatarInfo avatarInfo);

        void onZam(int aid, int uid);

        void onCollect(int aid);
    }

    /**
     * Holds the data-binding object of an avatar card so onBindViewHolder can reach its views.
     */
    public class AvatarViewHolder extends RecyclerView.ViewHolder {
        public ItemAvatarBinding binding;

        public AvatarViewHolder(ItemAvatarBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
