/*
 * Binds signature rows and native ad rows from one shared list into a RecyclerView. Entries
 * flagged as ad data become ad cells filled by AdViewHolder; all others become signature cards
 * with avatar, text, images and like/collect toggles. likedMap and collectedMap hold the checked
 * state of the two toggles keyed by list position. They are seeded from isZam and isCollect and
 * rebuilt whenever rows are added, inserted or replaced. Actions that need the screen or the
 * network go out through AutographActionListener.
 */
package com.teltevan.avatar.ui.autograph.adapter;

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
import com.teltevan.avatar.databinding.ItemAutographBinding;
import com.teltevan.avatar.databinding.ItemExpressAdBinding;
import com.teltevan.avatar.model.autograph.AutographInfo;
import com.teltevan.avatar.ui.head.adapter.ImageGridAdapter;
import com.teltevan.avatar.ui.myself.UserHomepageActivity;
import com.teltevan.avatar.util.DateUtils;
import com.teltevan.avatar.util.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签名列表
 */
public class AutographAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Shared with the caller: the constructor keeps the given list, and the add and insert methods
     * change it in place.
     */
    private List<AutographInfo> autographs;
    /**
     * Keyed by adapter position rather than aid, so every change that shifts positions must
     * rebuild both maps. The toggle listeners also write here, so a recycled view shows the user's
     * latest choice again.
     */
    private Map<Integer, Boolean> likedMap = new HashMap<>();
    private Map<Integer, Boolean> collectedMap = new HashMap<>();
    private UserManager userManager;
    private AutographActionListener listener;
    private int contentWidth;

    public List<AutographInfo> getAutographs() {
        return autographs;
    }

    /**
     * Seeds both maps for every existing row, so the first bind of each position finds its entry.
     */
    public AutographAdapter(Context context, List<AutographInfo> autographs, int contentWidth, AutographActionListener listener) {
        this.context = context;
        this.userManager = UserManager.getInstance(context);
        this.autographs = autographs;
        this.listener = listener;
        this.contentWidth = contentWidth;

        for (int i = 0; i < autographs.size(); i++) {
            likedMap.put(i, autographs.get(i).getIsZam() > 0);
            collectedMap.put(i, autographs.get(i).getIsCollect() > 0);
        }
    }

    /**
     * Swaps in a new list and overwrites map keys 0 to size - 1 from its rows; the caller notifies
     * the RecyclerView.
     */
    public void setAutographs(List<AutographInfo> autographs) {
        this.autographs = autographs;
        for (int i = 0; i < this.autographs.size(); i++) {
            likedMap.put(i, autographs.get(i).getIsZam() > 0);
            collectedMap.put(i, autographs.get(i).getIsCollect() > 0);
        }
    }

    /**
     * An insert moves every later row down one place, so both maps are rebuilt over the whole list
     * rather than only at the index. If the add throws, the exception is swallowed and the maps
     * stay as they were.
     */
    public void insertAutograph(int index, AutographInfo autographInfo) {
        try {
            autographs.add(index, autographInfo);
            for (int i = 0; i < autographs.size(); i++) {
                likedMap.put(i, autographs.get(i).getIsZam() > 0);
                collectedMap.put(i, autographs.get(i).getIsCollect() > 0);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Appends the rows and then rewrites every map key; the caller notifies the inserted range.
     */
    public void addAutographs(List<AutographInfo> autographs) {
        this.autographs.addAll(autographs);
        for (int i = 0; i < this.autographs.size(); i++) {
            likedMap.put(i, this.autographs.get(i).getIsZam() > 0);
            collectedMap.put(i, this.autographs.get(i).getIsCollect() > 0);
        }
    }

    /**
     * Only this one position changes, so only its two map entries are refreshed.
     */
    public void replaceAutograph(int pos, AutographInfo autographInfo) {
        this.autographs.set(pos, autographInfo);
        likedMap.put(pos, autographs.get(pos).getIsZam() > 0);
        collectedMap.put(pos, autographs.get(pos).getIsCollect() > 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // 654 equals 0x28e, the type getItemViewType returns for signature rows; any other type
        // gets the ad layout.
        if (viewType == 654) {
            final ItemAutographBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_autograph, parent, false);
            viewHolder = new AutographViewHolder(binding);
        } else {
            final ItemExpressAdBinding itemExpressAdBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.item_express_ad,
                            parent,
                            false);
            viewHolder = new AdViewHolder(itemExpressAdBinding);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AutographViewHolder) {
            final AutographInfo autographInfo = autographs.get(position);
            final ItemAutographBinding binding = ((AutographViewHolder) holder).binding;

            // 头像
            ImageLoader.loadBitmapImage(context, binding.ivHead, autographInfo.getHeadUrl(),
                    VipIconHelper.getVipIcon(Float.parseFloat(autographInfo.getTotalScore() + ""), context));
            // Tapping the avatar opens that user's home page with their uid, nickname and avatar
            // URL.
            binding.ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserHomepageActivity.start(context, autographInfo.getUid(), autographInfo.getNickname(), autographInfo.getHeadUrl());
                }
            });

            // 昵称
            binding.tvNickname.setText(autographInfo.getNickname());

            // 时间
            String createTime = DateUtils.formatDate(autographInfo.getCreatetime(), "yyyy-MM-dd");
            binding.tvTime.setText(createTime);

            // 签名
            if (autographInfo.isLovers()) { // 情侣签名
                binding.layoutContent.setVisibility(View.GONE);
                binding.layoutLovers.setVisibility(View.VISIBLE);
                binding.tvLoversContent.setText(autographInfo.getContent());
                binding.tvLoversContent1.setText(autographInfo.getContent1());
            } else {
                binding.layoutContent.setVisibility(View.VISIBLE);
                binding.layoutLovers.setVisibility(View.GONE);
                binding.tvContent.setText(autographInfo.getContent());
            }

            // 图片
            final List<String> imgUrls = autographInfo.getImgUrls();
            // Zero images hide both image areas; exactly one is sized from its stored dimensions;
            // two or more go into a 3-column grid.
            if (imgUrls.size() == 0) {
                binding.layoutSingleImage.setVisibility(View.GONE);
                binding.gvImages.setVisibility(View.GONE);
            } else if (imgUrls.size() == 1) { // 只有一张图片
                binding.layoutSingleImage.setVisibility(View.VISIBLE);
                binding.gvImages.setVisibility(View.GONE);
                binding.ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击图片查看大图
                        listener.onImageClick(imgUrls.get(0));
                    }
                });

                // Sizing uses the width and height stored on the record, not the loaded bitmap, so
                // the frame is set before the image arrives.
                int picWidth = autographInfo.getWidth();
                int picHeight = autographInfo.getHeight();

                // The space for one image is contentWidth minus a 19.6dp margin. heightScale maps
                // the picture's width onto that space and is used by the wide-image branch.
                float heightScale = (float) (contentWidth - ScreenUtils.dip2px(context, 19.6f)) / picWidth;

                // Long image, meaning taller than 5 times its width: it gets the full width and a
                // height of half contentWidth, centre-cropped, with the long-image label shown.
                if (picHeight > picWidth * 5) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.ivImage.getLayoutParams();
                    lp.width = contentWidth - ScreenUtils.dip2px(context, 19.6f);
                    lp.height = contentWidth / 2;
                    //长图
                    binding.ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoader.loadResizedImage(context, binding.ivImage, imgUrls.get(0));
                    binding.tvLongImage.setVisibility(View.VISIBLE);
                } else if (picWidth > picHeight * 1.2 && picWidth > 600) {
                    //宽图
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.ivImage.getLayoutParams();
                    // Wide image, meaning wider than 1.2 times its height and over 600px. Example:
                    // if the space is 1020px and the picture is 1200x800, heightScale is 0.85, so
                    // the view is 1020x680, stretched to fit.
                    lp.width = contentWidth - ScreenUtils.dip2px(context, 19.6f);
                    lp.height = (int) (picHeight * heightScale);

                    binding.ivImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoader.loadResizedImage(context, binding.ivImage, imgUrls.get(0));
                    binding.tvLongImage.setVisibility(View.GONE);
                } else {
                    // Other images keep their aspect ratio with the longer side capped at 200dp.
                    // Example: if 200dp is 600px, a 900x450 picture scales by 600/900 to 600x300,
                    // while a 400x300 picture keeps its own size.
                    binding.ivImage.setScaleType(ImageView.ScaleType.FIT_XY);

                    //普通图
                    float scale;
                    if (picWidth > picHeight) {
                        if (picWidth > ScreenUtils.dip2px(context, 200)) {
                            scale = (float) ScreenUtils.dip2px(context, 200) / (float) picWidth;
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.ivImage.getLayoutParams();
                            lp.width = ScreenUtils.dip2px(context, 200);
                            lp.height = (int) (picHeight * scale);
                            ImageLoader.loadImageCover(context, binding.ivImage, imgUrls.get(0), lp.width, lp.height);
                        } else {
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.ivImage.getLayoutParams();
                            lp.width = picWidth;
                            lp.height = picHeight;
                            ImageLoader.loadImageDefault(context, binding.ivImage, imgUrls.get(0));
                        }
                    } else {
                        // Here height is the longer side (or equal to width), so height is the
                        // side that gets capped.
                        binding.ivImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        if (picHeight > ScreenUtils.dip2px(context, 200)) {
                            scale = (float) ScreenUtils.dip2px(context, 200) / (float) picHeight;
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.ivImage.getLayoutParams();
                            lp.width = (int) (picWidth * scale);
                            lp.height = (ScreenUtils.dip2px(context, 200));
                            ImageLoader.loadImageCover(context, binding.ivImage, imgUrls.get(0), lp.width, lp.height);
                        } else {
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.ivImage.getLayoutParams();
                            lp.width = picWidth;
                            lp.height = picHeight;
                            ImageLoader.loadImageDefault(context, binding.ivImage, imgUrls.get(0));
                        }
                    }
                    // The long-image label is hidden because a recycled view may still show it
                    // from a long image.
                    binding.tvLongImage.setVisibility(View.GONE);
                }
            } else { // 多于一张图片
                // A new 3-column ImageGridAdapter is built on each bind, and the grid is switched
                // off for clicks and pressed state.
                binding.layoutSingleImage.setVisibility(View.GONE);
                binding.gvImages.setVisibility(View.VISIBLE);
                ImageGridAdapter adapter = new ImageGridAdapter(context, imgUrls, contentWidth,
                        context.getResources().getDimensionPixelSize(R.dimen.gridview_margin),
                        context.getResources().getDimensionPixelSize(R.dimen.gridview_padding), 3, true);
                binding.gvImages.setClickable(false);
                binding.gvImages.setPressed(false);
                binding.gvImages.setEnabled(false);
                binding.gvImages.setAdapter(adapter);
            }

            // 操作
            binding.cbFlower.setOnCheckedChangeListener(null);
            // Listeners from the previous bind are cleared first; otherwise the setChecked calls
            // below would fire the handlers of the row this view showed before.
            binding.cbCollect.setOnCheckedChangeListener(null);
            binding.tvCommentNum.setText(autographInfo.getCommentNum() + "");
            binding.cbCollect.setText(autographInfo.getCollectNum() + "");
            binding.cbFlower.setText(autographInfo.getZamNum() + "");
            // The checked state comes from the position maps, not straight from the record.
            binding.cbFlower.setChecked(likedMap.get(position));
            binding.cbCollect.setChecked(collectedMap.get(position));

            // 点赞
            binding.cbFlower.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // If the user is not logged in, the box flips back. If logged in, a flower
                    // can't be taken back, so unchecking is reverted with a toast. Checking marks
                    // the record liked, raises its count by one and asks the listener to send the
                    // like.
                    if (userManager.isLogin()) {
                        if (!isChecked) {
                            ToastUtils.showToast(context, "你已经给作者送过小花了");
                            binding.cbFlower.setChecked(true);
                            likedMap.put(position, true);
                        } else {
                            autographInfo.setIsZam(1);
                            autographInfo.setZamNum(autographInfo.getZamNum() + 1);
                            likedMap.put(position, true);
                            binding.cbFlower.setText(autographInfo.getZamNum() + "");
                            listener.onLikeClick(autographInfo.getAid(), autographInfo.getUid());
                        }
                    } else {
                        binding.cbFlower.setChecked(!isChecked);
                        likedMap.put(position, !isChecked);
                    }
                }
            });

            // 收藏
            binding.cbCollect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // If the user is not logged in, or the work is their own, the box flips back
                    // (with a toast for own work). Otherwise the record's flag and count follow
                    // the box, +1 on check and -1 on uncheck, and the listener is told of each
                    // change.
                    if (userManager.isLogin()) {
                        if (userManager.isSelf(autographInfo.getUid())) {
                            ToastUtils.showToast(context, "不能收藏自己的作品");
                            binding.cbCollect.setChecked(!isChecked);
                            collectedMap.put(position, !isChecked);
                        } else {
                            autographInfo.setIsCollect(isChecked ? 1 : 0);
                            autographInfo.setCollectNum(isChecked ? autographInfo.getCollectNum() + 1 : autographInfo.getCollectNum() - 1);
                            binding.cbCollect.setText(autographInfo.getCollectNum() + "");
                            listener.onCollectClick(autographInfo.getAid());
                            collectedMap.put(position, isChecked);
                        }
                    } else {
                        binding.cbCollect.setChecked(!isChecked);
                        collectedMap.put(position, !isChecked);
                    }
                }
            });

            final View row = binding.getRoot();
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(autographInfo);
                }
            });
            // A long press passes the text to onUserClick; for a lovers signature both halves are
            // joined with two spaces. Returning true consumes the long press.
            row.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (autographInfo.isLovers()) {
                        listener.onUserClick(autographInfo.getContent() + "  " + autographInfo.getContent1());
                    } else {
                        listener.onUserClick(autographInfo.getContent());
                    }
                    return true;
                }
            });

        } else {
            // Ad rows carry the ad object set by the list screen, and AdViewHolder attaches it to
            // the ad layout.
            AdViewHolder.attachView(((AdViewHolder) holder).binding, autographs.get(position).getAdObject());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Signature rows return 0x28e, which onCreateViewHolder matches as 654; ad rows return
        // 0x28f.
        return autographs.get(position).isADData() ? 0x0000028f : 0x0000028e;
    }

    @Override
    public int getItemCount() {
        return autographs.size();
    }

    /**
     * Keeps the row binding so onBindViewHolder can reach its views without looking them up.
     */
    public class AutographViewHolder extends RecyclerView.ViewHolder {
        public ItemAutographBinding binding;

        public AutographViewHolder(final ItemAutographBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Implemented by the list screen. Like and collect are reported after the row has already
     * updated its own count and check state.
     */
    public interface AutographActionListener {
        void onItemClick(AutographInfo autographInfo);

        void onImageClick(String imageUrl);

        void onLikeClick(int aid, int uid);

        void onCollectClick(int aid);

        void onUserClick(String content);
    }
}
