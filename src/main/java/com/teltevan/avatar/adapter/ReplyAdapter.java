/*
 * Displays the second-level replies under one comment as a single-type RecyclerView list with no
 * ad rows. Each bind decodes the reply's content JSON into PostContent, then shows the avatar with
 * a VIP badge, the nickname, and the text and thumbnails, which open a full-screen viewer. It also
 * shows the like state with its count, and the date. Like taps flip the shown state at once and
 * report to LikeListener. The list passed in is shared with the caller and appended to in place
 * without change events.
 */
package com.teltevan.avatar.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.candyparty.tgpd.R;
import com.luck.picture.lib.tools.ScreenUtils;
import com.teltevan.avatar.common.JsonHelper;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.common.VipIconHelper;
import com.teltevan.avatar.databinding.PostCommentReplyBinding;
import com.teltevan.avatar.model.CommentInfo;
import com.teltevan.avatar.model.bar.ImageInfo;
import com.teltevan.avatar.model.bar.PostContent;
import com.teltevan.avatar.ui.myself.UserHomepageActivity;
import com.teltevan.avatar.ui.photoview.PicsActivity;
import com.teltevan.avatar.util.DateUtils;
import com.teltevan.avatar.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级评论列表
 */

public class ReplyAdapter extends RecyclerView.Adapter {
    private List<CommentInfo> comments;
    private Context context;
    private LikeListener listener;
    private int screenWidth;
    private UserManager session;

    public ReplyAdapter(Context context, List<CommentInfo> data, LikeListener listener) {
        comments = data;
        this.context = context;
        this.listener = listener;
        this.session = UserManager.getInstance(context);
        // Screen width in pixels, read once and passed to ImageLoader.loadImageInfo for each
        // thumbnail.
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Appends to the shared list; no notify call is made here.
     */
    public void addComments(List<CommentInfo> list){
        comments.addAll(list);
    }

    public void addComment(CommentInfo commentInfo){
        comments.add(commentInfo);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one layout exists, so viewType is ignored.
        return createReplyViewHolder(parent, viewType);
    }

    public ReplyAdapter.ReplyViewHolder createReplyViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        PostCommentReplyBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_post_comment_reply, parent, false);
        ReplyViewHolder holder = new ReplyViewHolder(binding);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // The cast holds because onCreateViewHolder only produces ReplyViewHolder.
        bindReplyViewHolder((ReplyViewHolder) holder1, position);
    }

    public void bindReplyViewHolder(ReplyAdapter.ReplyViewHolder holder, int position) {
        final PostCommentReplyBinding binding = holder.binding;
        final CommentInfo comment = comments.get(position);

        // The score is stringified and parsed to float for VipIconHelper; for example, 80 becomes
        // 80.0f, and the badge goes to ImageLoader with the head URL.
        ImageLoader.loadBitmapImage(context,binding.ivHeadImg,comment.getcHeadUrl(), VipIconHelper.getVipIcon(Float.parseFloat(""+comment.getTotalScore()),context));
        binding.ivHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserHomepageActivity.start(context, comment.getcUid(), comment.getcNickname(), comment.getcHeadUrl());
            }
        });
        binding.tvNickName.setText(comment.getcNickname());
        JsonHelper<PostContent> jsonHelper = new JsonHelper<PostContent>(){};
        // The reply's content field is a JSON string, decoded again on every bind.
        PostContent content = jsonHelper.fromJson(comment.getContent());
        if(content.getContent() != null && !content.getContent().isEmpty()){
            binding.tvComment.setVisibility(View.VISIBLE);
            binding.tvComment.setText(content.getContent());
        }else {
            binding.tvComment.setVisibility(View.GONE);
        }
        // Thumbnails left by a recycled holder are removed before new ones are added, and one
        // LayoutParams with an 8dp bottom margin serves them all.
        if (content.getImageInfoList() != null && content.getImageInfoList().size() > 0) {
            binding.layoutImageContent.removeAllViews();
            binding.layoutImageContent.setVisibility(View.VISIBLE);
            final List<ImageInfo> imageInfoList = content.getImageInfoList();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = ScreenUtils.dip2px(context,8);
            for (int i = 0; i < imageInfoList.size(); i++) {
                ImageInfo imageInfo = imageInfoList.get(i);
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(params);
                imageView.setImageResource(R.id.imgView);
                binding.layoutImageContent.addView(imageView);
                ImageLoader.loadImageInfo(context, imageView, imageInfo, screenWidth);
                final int position2 = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends every image URL of this reply plus the tapped index; tapping the
                        // first of two images gives two URLs and position 0.
                        List<String> data = new ArrayList<>();
                        for (int j=0;j<imageInfoList.size();j++){
                            data.add(imageInfoList.get(j).getUrl());
                        }
                        Intent intent = new Intent(context, PicsActivity.class);
                        intent.putStringArrayListExtra("urls", (ArrayList<String>) data);
                        intent.putExtra("position", position2);
                        context.startActivity(intent);
                    }
                });
            }
        } else {
            binding.layoutImageContent.setVisibility(View.GONE);
        }

        // Like state and count are set before the date, so an unparsable createtime
        // only clears the date.
        binding.checkZam.setChecked(comment.getIsZam());
        binding.tvZamNum.setText(comment.getZamNum()+"");
        try {
            binding.tvCreateTime.setText(DateUtils.formatDate(Long.parseLong(
                    comment.getCreatetime()), "yyyy-MM-dd"));
        } catch (Exception e) {
            binding.tvCreateTime.setText("");
        }


        binding.layoutZam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out taps do nothing. Otherwise the count is parsed from the TextView and
                // moved by one against the checkbox state before onLike runs; a checked "5"
                // becomes an unchecked "4".
                if(session.isLogin()){
                    boolean isZam = binding.checkZam.isChecked();
                    if(!isZam){
                        binding.tvZamNum.setText((Integer.parseInt(binding.tvZamNum.getText().toString())+1)+"");
                    }else {
                        binding.tvZamNum.setText((Integer.parseInt(binding.tvZamNum.getText().toString())-1)+"");
                    }
                    binding.checkZam.setChecked(!isZam);
                    listener.onLike(comment);
                }
            }
        });

        // Holders are recycled, so both branches reset the divider, which is hidden only on the
        // first row.
        if (position == 0) {
            binding.viewLine.setVisibility(View.GONE);
        } else {
            binding.viewLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Keeps the item_post_comment_reply binding so bind reaches its views directly.
     */
    class ReplyViewHolder extends RecyclerView.ViewHolder {
        PostCommentReplyBinding binding;

        public ReplyViewHolder(PostCommentReplyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Called after the row's like state and count have already been flipped on screen.
     */
    public interface LikeListener {
        void onLike(CommentInfo comment);
    }
}
