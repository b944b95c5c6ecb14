/*
 * Shows a flat list of comments mixed with ad entries in a RecyclerView, choosing one of two row
 * layouts by whether each CommentInfo reports itself as ad data. The list passed to the
 * constructor is kept by reference, and the add and insert methods change that same list without
 * firing any change event, so the caller must notify the adapter. Comment rows load the avatar
 * with a VIP badge and open the author's homepage on tap. They also show the quoted parent comment
 * when there is one, and send reply taps to OnReplyClickListener after a login and self-reply
 * check. Ad rows are filled by AdViewHolder.
 */
package com.teltevan.avatar.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.common.ClickableTextHelper;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.VipIconHelper;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.CommentItemBinding;
import com.teltevan.avatar.databinding.ItemExpressAdBinding;
import com.teltevan.avatar.model.CommentInfo;
import com.teltevan.avatar.plugin.holder.AdViewHolder;
import com.teltevan.avatar.ui.myself.UserHomepageActivity;
import com.teltevan.avatar.util.DateUtils;
import com.teltevan.avatar.util.ImageLoader;

import java.util.List;

/**
 * 评论列表适配器
 */

public class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, not copied; getItemCount, getItemViewType and each bind read it directly,
     * so outside changes show up on the next layout pass.
     */
    private List<CommentInfo> comments;
    private Context context;
    private OnReplyClickListener listener;
    /**
     * Fetched once in the constructor and consulted only inside click handlers, so login state and
     * user id are checked at tap time, not at bind time.
     */
    private UserManager session;

    public CommentListAdapter(Context context, List<CommentInfo> data, OnReplyClickListener listener) {
        comments = data;
        this.context = context;
        this.listener = listener;
        this.session = UserManager.getInstance(context);
    }

    /**
     * Appends to the shared list; no notify call is made here.
     */
    public void addComments(List<CommentInfo> list){
        comments.addAll(list);
    }

    /**
     * List.add throws IndexOutOfBoundsException for a position below 0 or above size(); that
     * exception is caught and dropped, so such a call leaves the list unchanged.
     */
    public void insertComment(int position,CommentInfo commentInfo){
        try {
            comments.add(position,commentInfo);
        }catch (Exception e){

        }
    }

    public void addComment(CommentInfo commentInfo){
        this.comments.add(commentInfo);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType comes from getItemViewType: 654 inflates item_comment, and any other value
        // inflates item_express_ad. Each is inflated with attachToRoot false because RecyclerView
        // attaches the row itself.
        if (viewType == 654) {
            CommentItemBinding binding = DataBindingUtil
                    .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_comment, parent, false);
            holder = new CommentViewHolder(binding);
        } else {
            ItemExpressAdBinding binding = DataBindingUtil
                    .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_express_ad, parent, false);
            holder = new AdViewHolder(binding);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // 654 为评论条目，655 为广告条目
        return comments.get(position).isADData() ? 655 : 654;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // The branch is chosen from the item at this position, which has the same type
        // RecyclerView used to create this holder, so the cast below matches.
        if (getItemViewType(position) == 654) {
            CommentViewHolder holder = (CommentViewHolder) holder1;
            final CommentItemBinding binding = holder.binding;
            final CommentInfo comment = comments.get(position);
            // The score is turned into a string and parsed back to float for VipIconHelper; for
            // example, a total score of 1200 becomes "1200", then 1200.0f. The resulting badge is
            // passed to ImageLoader along with the head URL.
            ImageLoader.loadBitmapImage(context,binding.headImage,comment.getcHeadUrl(), VipIconHelper.getVipIcon(Float.parseFloat(""+comment.getTotalScore()),context));
            binding.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the comment captured at bind time; when the holder is rebound, a new
                    // listener replaces this one.
                    UserHomepageActivity.start(context, comment.getcUid(), comment.getcNickname(), comment.getcHeadUrl());
                }
            });
            binding.nickNameText.setText(comment.getcNickname());
            binding.commentText.setText(comment.getContent());
            // A null or unparsable createtime throws here, and the date text is cleared.
            try {
                binding.createTimeText.setText(DateUtils.formatDate(Long.parseLong(
                        comment.getCreatetime()), "yyyy-MM-dd"));
            } catch (Exception e) {
                binding.createTimeText.setText("");
            }

            // Holders are recycled, so both branches are needed to reset the divider: it is hidden
            // only on the first row.
            if (position == 0) {
                binding.lineView.setVisibility(View.GONE);
            } else {
                binding.lineView.setVisibility(View.VISIBLE);
            }

            // A positive pId marks a reply to another comment, whose quote is shown as
            // "@nickname:content" with only the "@nickname" part clickable; for nickname "Ann",
            // the clickable range is 0 to 4.
            if (comment.getpId() > 0) {
                binding.replyLayout.setVisibility(View.VISIBLE);
                SpannableString spannableString = ClickableTextHelper.makeClickable("@" + comment.getpNickname() + ":" + comment.getpContent(), 0, ("@" + comment.getpNickname()).length(),"#6fb8fc", new ClickableTextHelper.ClickListener() {
                    @Override
                    public void onClick2() {
                        // Taps while logged out do nothing, and a tap on one's own parent comment
                        // shows a toast instead of calling the listener.
                        if(session.isLogin()){
                            if(session.getUserId() == comment.getpUid()){
                                ToastUtils.showToast(context,"不能回复自己");
                            }else {
                                // Replies to the quoted parent: passes the parent's nickname, the
                                // post id, the parent uid and the parent comment id pId.
                                listener.onReply(comment.getpNickname(), comment.getPostId(), comment.getpUid(), comment.getpId());
                            }
                        }
                    }
                });
                binding.replyText.setText(spannableString);
                // Without LinkMovementMethod, the clickable span would not receive taps.
                binding.replyText.setMovementMethod(LinkMovementMethod.getInstance());
            }else {
                binding.replyLayout.setVisibility(View.GONE);
            }

            binding.replyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same login and self-reply check, but aimed at this comment's author and its
                    // own cId.
                    if(session.isLogin()){
                        if(session.getUserId() == comment.getcUid()){
                            ToastUtils.showToast(context,"不能回复自己");
                        }else {
                            listener.onReply(comment.getcNickname(), comment.getPostId(), comment.getcUid(),comment.getcId());
                        }
                    }
                }
            });
        } else {
            AdViewHolder holder = (AdViewHolder) holder1;

            // Forces the ad container visible before attachView fills it from the item's ad
            // object.
            holder.binding.adLayout.setVisibility(View.VISIBLE);
            AdViewHolder.attachView(holder.binding, comments.get(position).getAdObject());
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Keeps the item_comment binding so bind reaches its views directly.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        CommentItemBinding binding;

        public CommentViewHolder(CommentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    /**
     * commentId is the comment being answered: the parent's pId when the quote is tapped, or the
     * row's own cId when the reply button is tapped.
     */
    public interface OnReplyClickListener {
        void onReply(String nickName, int postId, int uid,Integer commentId);
    }
}
