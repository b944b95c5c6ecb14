package com.teltevan.avatar.ui.mainpage.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.VipIconHelper;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.ItemAutographBinding;
import com.teltevan.avatar.databinding.ItemAvatarBinding;
import com.teltevan.avatar.databinding.ItemEmotBinding;
import com.teltevan.avatar.databinding.ItemNicknameBinding;
import com.teltevan.avatar.model.DynamicInfo;
import com.teltevan.avatar.ui.head.adapter.ImageGridAdapter;
import com.teltevan.avatar.ui.myself.UserHomepageActivity;
import com.teltevan.avatar.util.DateUtils;
import com.teltevan.avatar.util.ImageLoader;

import java.util.List;

/**
 * 好友动态: avatar, autograph, nickname and emot rows (itemType 1-4) in the look of their own
 * lists. The flower box gives a flower (onItemAction), the collect box toggles (onItemLike).
 */
public class DynamicAdapter extends RecyclerView.Adapter<DynamicAdapter.DynamicViewHolder> {
    private static final int[] LAYOUTS = {R.layout.item_avatar, R.layout.item_autograph,
            R.layout.item_nickname, R.layout.item_emot};
    private Context context;
    private List<DynamicInfo> data;
    private int screenWidth;
    private OnDynamicClickListener listener;
    private UserManager userManager;

    public DynamicAdapter(Context context, List<DynamicInfo> data, int screenWidth, OnDynamicClickListener listener) {
        this.context = context;
        this.data = data;
        this.screenWidth = screenWidth;
        this.listener = listener;
        userManager = UserManager.getInstance(context);
    }

    public List<DynamicInfo> getData() {
        return data;
    }

    public void setData(List<DynamicInfo> data) {
        this.data = data;
    }

    public void addData(List<DynamicInfo> data) {
        this.data.addAll(data);
    }

    public void setItem(int position, DynamicInfo info) {
        data.set(position, info);
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemType();
    }

    @Override
    public DynamicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DynamicViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context),
                LAYOUTS[viewType - 1], parent, false));
    }

    @Override
    public void onBindViewHolder(DynamicViewHolder holder, int position) {
        final DynamicInfo info = data.get(position);
        ViewDataBinding b = holder.binding;
        if (b instanceof ItemAvatarBinding) {
            ItemAvatarBinding bd = (ItemAvatarBinding) b;
            bindCommon(info, bd.ivHead, bd.tvNickname, bd.tvCreateTime, bd.cbZam, bd.cbCollect, bd.tvCommentNum);
            bd.tvTitle.setText(info.getContent());
            bd.tvLabels.setText(TextUtils.join(" · ", info.getLabelNames()));
            bd.tvImageCount.setText(info.getImgUrls().size() + "");
            bd.layoutMore.setVisibility(info.getImgUrls().size() > 3 ? View.VISIBLE : View.GONE);
            bindImages(info.getImgUrls(), null, null, bd.gvImages);
        } else if (b instanceof ItemAutographBinding) {
            ItemAutographBinding bd = (ItemAutographBinding) b;
            bindCommon(info, bd.ivHead, bd.tvNickname, bd.tvTime, bd.cbFlower, bd.cbCollect, bd.tvCommentNum);
            bd.tvContent.setText(info.getContent());
            bindContent(bd.tvContent, info.getContent());
            bd.layoutLovers.setVisibility(info.isLovers() ? View.VISIBLE : View.GONE);
            bd.tvLoversContent.setText(info.getContent1());
            bindImages(info.getImgUrls(), bd.layoutSingleImage, bd.ivImage, bd.gvImages);
        } else if (b instanceof ItemNicknameBinding) {
            ItemNicknameBinding bd = (ItemNicknameBinding) b;
            bindCommon(info, bd.headImage, bd.nickNameText, bd.createTimeText, bd.flowerCheckBox, bd.collectCheckBox, bd.commentText);
            bd.nicknameLayout.setVisibility(info.isLovers() ? View.GONE : View.VISIBLE);
            bd.nickname1Layout.setVisibility(info.isLovers() ? View.VISIBLE : View.GONE);
            bd.nickname1Text.setText(info.getContent());
            bd.nickname2Text.setText(info.getContent());
            bd.nickname3Text.setText(info.getContent1());
            bindContent(bd.nickname1Text, info.getContent());
            bindContent(bd.nickname2Text, info.getContent());
            bindContent(bd.nickname3Text, info.getContent1());
        } else {
            ItemEmotBinding bd = (ItemEmotBinding) b;
            bindCommon(info, bd.ivHead, bd.tvNickname, bd.tvCreateTime, bd.cbZam, bd.cbCollect, bd.tvCommentNum);
            bd.tvTitle.setText(info.getContent());
            bd.tvImageCount.setText(info.getImgUrls().size() + "");
            bindImages(info.getImgUrls(), bd.layoutSingleImage, bd.ivEmot, bd.gvImages);
        }
        b.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(info);
            }
        });
    }

    /**
     * Head (→ homepage), name, date, counts and the two boxes, whose state comes from the item so
     * a recycled row shows its own.
     */
    private void bindCommon(final DynamicInfo info, ImageView head, TextView nickname, TextView time,
                            final CheckBox zam, final CheckBox collect, TextView commentNum) {
        ImageLoader.loadBitmapImage(context, head, info.getHeadUrl(),
                VipIconHelper.getVipIcon(Float.parseFloat("" + info.getTotalScore()), context));
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHomepageActivity.start(context, info.getUid(), info.getNickname(), info.getHeadUrl());
            }
        });
        nickname.setText(info.getNickname());
        time.setText(DateUtils.formatDate(info.getCreatetime(), "yyyy-MM-dd"));
        commentNum.setText(info.getCommentNum() + "");
        zam.setOnCheckedChangeListener(null);
        collect.setOnCheckedChangeListener(null);
        zam.setText(info.getZamNum() + "");
        collect.setText(info.getCollectNum() + "");
        zam.setChecked(info.getIsZam() > 0);
        collect.setChecked(info.getIsCollect() > 0);
        zam.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!userManager.isLogin()) {
                    zam.setChecked(!isChecked);
                } else if (!isChecked) {
                    // A flower once given cannot be taken back.
                    ToastUtils.showToast(context, "你已经给作者送过小花了");
                    zam.setChecked(true);
                } else {
                    info.setIsZam(1);
                    info.setZamNum(info.getZamNum() + 1);
                    zam.setText(info.getZamNum() + "");
                    listener.onItemAction(info);
                }
            }
        });
        collect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!userManager.isLogin()) {
                    collect.setChecked(!isChecked);
                } else if (userManager.isSelf(info.getUid())) {
                    ToastUtils.showToast(context, "不能收藏自己的作品");
                    collect.setChecked(!isChecked);
                } else {
                    info.setIsCollect(isChecked ? 1 : 0);
                    info.setCollectNum(info.getCollectNum() + (isChecked ? 1 : -1));
                    collect.setText(info.getCollectNum() + "");
                    listener.onItemLike(info);
                }
            }
        });
    }

    private void bindContent(TextView view, final String content) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onContentClick(content);
            }
        });
    }

    /**
     * One picture goes to the single image view where the row has one; otherwise up to three
     * thumbnails fill the grid. A tapped picture goes to onPhotoClick.
     */
    private void bindImages(final List<String> urls, View singleLayout, ImageView single, GridView grid) {
        boolean one = single != null && urls.size() == 1;
        if (singleLayout != null) {
            singleLayout.setVisibility(one ? View.VISIBLE : View.GONE);
        }
        grid.setVisibility(one || urls.isEmpty() ? View.GONE : View.VISIBLE);
        if (one) {
            ImageLoader.loadResizedImage(context, single, urls.get(0));
            single.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPhotoClick(urls.get(0));
                }
            });
        } else {
            grid.setAdapter(new ImageGridAdapter(context, urls.size() > 3 ? urls.subList(0, 3) : urls, screenWidth,
                    context.getResources().getDimensionPixelSize(R.dimen.gridview_margin),
                    context.getResources().getDimensionPixelSize(R.dimen.gridview_padding), 3, false));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    listener.onPhotoClick(urls.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnDynamicClickListener {
        void onItemClick(DynamicInfo dynamicInfo);

        void onContentClick(String content);

        void onItemAction(DynamicInfo dynamicInfo);

        void onItemLike(DynamicInfo dynamicInfo);

        void onPhotoClick(String photoUrl);
    }

    static class DynamicViewHolder extends RecyclerView.ViewHolder {
        ViewDataBinding binding;

        DynamicViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
