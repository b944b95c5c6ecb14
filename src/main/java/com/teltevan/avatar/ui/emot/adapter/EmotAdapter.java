/*
 * Binds a list of EmotInfo rows to a RecyclerView, where each row is either an emot post or an ad,
 * as chosen by isADData. For posts it lays out one image by size rules or a grid of up to three
 * images. It wires the head, image, flower and collect controls to an EmotActionListener. Checked
 * states for flower and collect are kept in two maps keyed by list index. Every method that
 * changes the list rebuilds them, because an insert shifts the index of each later row.
 */
package com.teltevan.avatar.ui.emot.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.candyparty.tgpd.R;
import com.luck.picture.lib.tools.ScreenUtils;
import com.teltevan.avatar.plugin.holder.AdViewHolder;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.VipIconHelper;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.ItemEmotBinding;
import com.teltevan.avatar.databinding.ItemExpressAdBinding;
import com.teltevan.avatar.model.emot.EmotInfo;
import com.teltevan.avatar.ui.head.adapter.ImageGridAdapter;
import com.teltevan.avatar.ui.myself.UserHomepageActivity;
import com.teltevan.avatar.util.DateUtils;
import com.teltevan.avatar.util.ImageLoader;
import com.teltevan.avatar.util.ImageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Shares the list object the caller passes in, so appendEmots and insertEmot also change the
     * caller's list.
     */
    private List<EmotInfo> emotList;
    private EmotActionListener listener;
    /**
     * Checked state per row index, filled from each item's getIsZam and getIsCollect;
     * onBindViewHolder reads these rather than the items.
     */
    private Map<Integer, Boolean> zamStatus = new HashMap<>(), collectStatus = new HashMap<>();
    /**
     * Full row width in pixels; it sets the width for images and passes to the grid adapter.
     */
    private int itemWidth;
    private UserManager session;

    public EmotAdapter(Context context, List<EmotInfo> emotList, int width, EmotActionListener listener) {
        this.context = context;
        this.session = UserManager.getInstance(context);
        this.emotList = emotList;
        this.listener = listener;
        this.itemWidth = width;
        for (int i = 0; i < this.emotList.size(); i++) {
            zamStatus.put(i, this.emotList.get(i).getIsZam() > 0);
            collectStatus.put(i, this.emotList.get(i).getIsCollect() > 0);
        }
    }

    public List<EmotInfo> getEmotList() {
        return emotList;
    }

    /**
     * Keys at or beyond the new list's size keep older values. They are never bound, since
     * getItemCount is the new list's size.
     */
    public void replaceEmotList(List<EmotInfo> emotList) {
        this.emotList = emotList;
        for (int i = 0; i < this.emotList.size(); i++) {
            zamStatus.put(i, emotList.get(i).getIsZam() > 0);
            collectStatus.put(i, emotList.get(i).getIsCollect() > 0);
        }
    }

    /**
     * All indices are rebuilt because the insert shifts every later row. Example: after an insert
     * at 3, the old row 3's state must move to key 4. A failed insert, such as an index past the
     * end, is silently ignored.
     */
    public void insertEmot(int position, EmotInfo emotInfo) {
        try {
            this.emotList.add(position, emotInfo);
            for (int i = 0; i < this.emotList.size(); i++) {
                zamStatus.put(i, this.emotList.get(i).getIsZam() > 0);
                collectStatus.put(i, this.emotList.get(i).getIsCollect() > 0);
            }
        } catch (Exception e) {
        }
    }

    public void appendEmots(List<EmotInfo> emotList) {
        this.emotList.addAll(emotList);
        for (int i = 0; i < this.emotList.size(); i++) {
            zamStatus.put(i, this.emotList.get(i).getIsZam() > 0);
            collectStatus.put(i, this.emotList.get(i).getIsCollect() > 0);
        }
    }

    /**
     * Only the one index is refreshed, since a replacement moves no rows.
     */
    public void updateEmot(int p, EmotInfo emotInfo) {
        this.emotList.set(p, emotInfo);
        zamStatus.put(p, this.emotList.get(p).getIsZam() > 0);
        collectStatus.put(p, this.emotList.get(p).getIsCollect() > 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // 654: normal emot item, anything else: ad item
        if (viewType == 654) {
            ItemEmotBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_emot, parent, false);
            viewHolder = new EmotViewHolder(binding);
        } else {
            ItemExpressAdBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_express_ad, parent, false);
            viewHolder = new AdViewHolder(binding);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Posts bind fully here; any other holder is an ad row and only gets its ad object
        // attached.
        if (holder instanceof EmotViewHolder) {
            EmotInfo info = emotList.get(position);
            ItemEmotBinding binding = ((EmotViewHolder) holder).binding;
            binding.tvTitle.setText(info.getTitle());
            // The score is turned into a float through its string form before the icon is chosen.
            ImageLoader.loadBitmapImage(context, binding.ivHead, info.getHeadUrl(), VipIconHelper.getVipIcon(Float.parseFloat(info.getTotalScore() + ""), context));
            binding.ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserHomepageActivity.start(context, info.getUid(), info.getNickname(), info.getHeadUrl());
                }
            });
            binding.tvNickname.setText(info.getNickname());
            binding.tvCreateTime.setText(DateUtils.formatDate(info.getCreatetime(), "yyyy-MM-dd"));
            final List<String> emotUrls = info.getEmotUrls();
            // Exactly one URL uses the single-image layout; any other count, including zero, takes
            // the grid branch.
            if (emotUrls.size() == 1) {
                binding.layoutSingleImage.setVisibility(View.VISIBLE);
                binding.gvImages.setVisibility(View.GONE);
                binding.layoutImageCount.setVisibility(View.GONE);
                binding.ivEmot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onImageClick(emotUrls.get(0));
                    }
                });
                int width = info.getWidth(), height = info.getHeight();
                // Scale that fits the image into the row's width minus a fixed 19.6 dp; only the
                // wide-image branch below uses it.
                float scale = (float) (itemWidth - ScreenUtils.dip2px(context, 19.6f)) / (float) width;
                // GIFs are fitted so that the longer side is 200 dp. Example: if 200 dp is 600 px,
                // a 400x300 GIF gets scaleH = 1.5 and becomes 600x450.
                if (ImageUtils.isGif(emotUrls.get(0))) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.ivEmot.getLayoutParams();
                    if (width > height) {
                        float scaleH = (float) ScreenUtils.dip2px(context, 200f) / (float) width;
                        params.width = ScreenUtils.dip2px(context, 200f);
                        params.height = (int) (scaleH * height);
                    } else {
                        float scaleW = (float) ScreenUtils.dip2px(context, 200f) / (float) height;
                        params.width = (int) (scaleW * width);
                        params.height = ScreenUtils.dip2px(context, 200f);
                    }
                    binding.ivEmot.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoader.loadImageWithFallbackSuffix(context, binding.ivEmot, emotUrls.get(0));
                    binding.longImageTag.setVisibility(View.GONE);
                } else {
                    // An image more than five times taller than it is wide gets the full content
                    // width, a height of half itemWidth, a centre crop, and the long-image tag.
                    // Example: 100x600.
                    if (height > 5 * width) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.ivEmot.getLayoutParams();
                        params.width = itemWidth - ScreenUtils.dip2px(context, 19.6f);
                        params.height = itemWidth / 2;
                        binding.ivEmot.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageLoader.loadResizedImage(context, binding.ivEmot, emotUrls.get(0));
                        binding.longImageTag.setVisibility(View.VISIBLE);
                    } else {
                        // Wide images of over 600 px with width above 1.2 times height fill the
                        // content width and keep their aspect ratio. Example: 1200x800 with a 1000
                        // px content width gives scale 0.833 and a height of 666.
                        if (width > height * 1.2 && width > 600) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.ivEmot.getLayoutParams();
                            params.width = itemWidth - ScreenUtils.dip2px(context, 19.6f);
                            params.height = (int) (scale * height);
                            binding.ivEmot.setScaleType(ImageView.ScaleType.FIT_XY);
                            ImageLoader.loadResizedImage(context, binding.ivEmot, emotUrls.get(0));
                            binding.longImageTag.setVisibility(View.GONE);
                        } else {
                            binding.ivEmot.setScaleType(ImageView.ScaleType.FIT_XY);
                            // Other images are capped at 200 dp on their longer side and scaled in
                            // proportion; an image already inside that box keeps its own pixel
                            // size.
                            if (width > height) {
                                if (width > ScreenUtils.dip2px(context, 200f)) {
                                    float scaleH = (float) ScreenUtils.dip2px(context, 200f) / (float) width;
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.ivEmot.getLayoutParams();
                                    params.width = ScreenUtils.dip2px(context, 200f);
                                    params.height = (int) (scaleH * height);
                                    ImageLoader.loadImageCover(context, binding.ivEmot, emotUrls.get(0), params.width, params.height);
                                } else {
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.ivEmot.getLayoutParams();
                                    params.width = width;
                                    params.height = height;
                                    ImageLoader.loadImageDefault(context, binding.ivEmot, emotUrls.get(0));
                                }
                            } else {
                                binding.ivEmot.setScaleType(ImageView.ScaleType.FIT_XY);
                                if (height > ScreenUtils.dip2px(context, 200f)) {
                                    float scaleW = (float) ScreenUtils.dip2px(context, 200f) / (float) height;
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.ivEmot.getLayoutParams();
                                    params.width = (int) (scaleW * width);
                                    params.height = ScreenUtils.dip2px(context, 200f);
                                    ImageLoader.loadImageCover(context, binding.ivEmot, emotUrls.get(0), params.width, params.height);
                                } else {
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.ivEmot.getLayoutParams();
                                    params.width = width;
                                    params.height = height;
                                    ImageLoader.loadImageDefault(context, binding.ivEmot, emotUrls.get(0));
                                }
                            }
                            binding.longImageTag.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                binding.layoutSingleImage.setVisibility(View.GONE);
                binding.gvImages.setVisibility(View.VISIBLE);
                ImageGridAdapter adapter = null;
                // More than three URLs show only the first three plus a badge with the total
                // count.
                if (emotUrls.size() > 3) {
                    binding.layoutImageCount.setVisibility(View.VISIBLE);
                    binding.tvImageCount.setText("" + emotUrls.size());
                    adapter = new ImageGridAdapter(context, emotUrls.subList(0, 3), itemWidth,
                            context.getResources().getDimensionPixelSize(R.dimen.gridview_margin),
                            context.getResources().getDimensionPixelSize(R.dimen.gridview_padding), 3, true);
                } else {
                    binding.layoutImageCount.setVisibility(View.GONE);
                    adapter = new ImageGridAdapter(context, emotUrls,
                            itemWidth,
                            context.getResources().getDimensionPixelSize(R.dimen.gridview_margin),
                            context.getResources().getDimensionPixelSize(R.dimen.gridview_padding), 3, true);
                }
                binding.gvImages.setClickable(false);
                binding.gvImages.setPressed(false);
                binding.gvImages.setEnabled(false);
                binding.gvImages.setAdapter(adapter);
            }
            // Listeners are removed before restoring checked state. Otherwise setChecked on a
            // recycled view would fire the previous row's listener.
            binding.cbZam.setOnCheckedChangeListener(null);
            binding.cbCollect.setOnCheckedChangeListener(null);
            binding.tvCommentNum.setText(info.getCommentNum() + "");
            binding.cbCollect.setText(info.getCollectNum() + "");
            binding.cbZam.setText(info.getZamNum() + "");
            binding.cbZam.setChecked(zamStatus.get(position));
            binding.cbCollect.setChecked(collectStatus.get(position));
            // Flowers can only be given, never taken back. Unchecking by a logged-in user is
            // refused with a toast and the box is checked again. Checking raises the count locally
            // before telling the listener. Without a login, the toggle is undone. Calls to
            // setChecked inside the callback do not notify the listener again, because
            // CompoundButton suppresses listeners while it is broadcasting.
            binding.cbZam.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (session.isLogin()) {
                        if (!isChecked) {
                            ToastUtils.showToast(context, "你已经给作者送过小花了");
                            binding.cbZam.setChecked(true);
                            // getAdapterPosition is used instead of the bound position because the
                            // row may have moved after binding, for example when an ad was
                            // inserted above it.
                            zamStatus.put(holder.getAdapterPosition(), true);
                        } else {
                            info.setIsZam(1);
                            info.setZamNum(info.getZamNum() + 1);
                            zamStatus.put(holder.getAdapterPosition(), true);
                            binding.cbZam.setText("" + info.getZamNum());
                            listener.onZamClick(info.getEid(), info.getUid());
                        }
                    } else {
                        binding.cbZam.setChecked(!isChecked);
                        zamStatus.put(holder.getAdapterPosition(), !isChecked);
                    }
                }
            });
            // Collect toggles both ways and changes the count by one locally. Users who are not
            // logged in, or who try to collect their own work, have the box set back, with a toast
            // in the latter case.
            binding.cbCollect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (session.isLogin()) {
                        if (session.isSelf(info.getUid())) {
                            ToastUtils.showToast(context, "不能收藏自己的作品");
                            binding.cbCollect.setChecked(!isChecked);
                            collectStatus.put(holder.getAdapterPosition(), !isChecked);
                        } else {
                            info.setIsCollect(isChecked ? 1 : 0);
                            info.setCollectNum(isChecked ? info.getCollectNum() + 1 : info.getCollectNum() - 1);
                            binding.cbCollect.setText("" + info.getCollectNum());
                            listener.onCollectClick(info.getEid());
                            collectStatus.put(holder.getAdapterPosition(), isChecked);
                        }
                    } else {
                        binding.cbCollect.setChecked(!isChecked);
                        collectStatus.put(holder.getAdapterPosition(), !isChecked);
                    }

                }
            });
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onEmotClick(info);
                }
            });
        } else {
            AdViewHolder.attachView(((AdViewHolder) holder).binding, emotList.get(position).getAdObject());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // These values must match the check in onCreateViewHolder, where 654 builds a post holder
        // and any other value builds an ad holder.
        return emotList.get(position).isADData() ? 655 : 654;
    }

    @Override
    public int getItemCount() {
        return emotList.size();
    }

    public class EmotViewHolder extends RecyclerView.ViewHolder {
        public ItemEmotBinding binding;

        public EmotViewHolder(ItemEmotBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Callbacks from a row to its host screen; emotId and authorId are the item's eid and uid.
     */
    public interface EmotActionListener {
        void onEmotClick(EmotInfo info);

        void onImageClick(String url);

        void onZamClick(int emotId, int authorId);

        void onCollectClick(int emotId);
    }

}
