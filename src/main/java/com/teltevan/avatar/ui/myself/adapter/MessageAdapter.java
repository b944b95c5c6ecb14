/*
 * Renders a message list in a RecyclerView, one item_message row per MessageInfo, covering replies
 * and @-mentions on several kinds of content. bindItem fills in the sender's avatar and nickname,
 * a summary of the message, the related post text, a 新消息 or 历史消息 label found through firstNewIndex
 * and firstHistoryIndex, and a date. It then picks a layout from postId, isAiTe and parentContent.
 * Reply taps pass a login check and a self-reply check before calling OnReplyListener.onReply. A
 * tap on the post area goes to goDetails, which opens the detail screen that matches postType.
 */
package com.teltevan.avatar.ui.myself.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.common.JsonHelper;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.VipIconHelper;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.ItemMessageBinding;
import com.teltevan.avatar.model.MessageInfo;
import com.teltevan.avatar.model.bar.PostContent;
import com.teltevan.avatar.ui.autograph.AutographDetailsActivity;
import com.teltevan.avatar.ui.bar.PostDetailsActivity;
import com.teltevan.avatar.ui.emot.EmotDetailsActivity;
import com.teltevan.avatar.ui.funny.ImgFunnyDetailsActivity;
import com.teltevan.avatar.ui.funny.TextFunnyDetailsActivity;
import com.teltevan.avatar.ui.funny.VideoFunnyDetailsActivity;
import com.teltevan.avatar.ui.head.AvatarDetailsActivity;
import com.teltevan.avatar.ui.myself.UserHomepageActivity;
import com.teltevan.avatar.ui.nickname.NicknameDetailsActivity;
import com.teltevan.avatar.util.DateUtils;
import com.teltevan.avatar.util.ImageLoader;
import com.teltevan.avatar.util.TextUtil;

import java.util.List;

/**
 * 消息
 */

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    private List<MessageInfo> messages;
    private Context context;
    private OnReplyListener listener;
    /**
     * Looked up once in the constructor and used by the click handlers for checkLogin() and
     * getUserId().
     */
    private UserManager userManager;

    public MessageAdapter(Context context, List<MessageInfo> messages,
                          OnReplyListener listener) {
        this.messages = messages;
        this.context = context;
        this.listener = listener;

        userManager = UserManager.getInstance(context);
    }

    /**
     * Grows the held list in place without notifying, so rows already bound keep their divider and
     * label state until they are bound again.
     */
    public void appendMessages(List<MessageInfo> messages) {
        this.messages.addAll(messages);
    }

    public interface OnReplyListener {
        /**
         * Receives the bar id, the post type, the sender's nickname, the post id, the sender's uid
         * as touid, and the message's own id as did.
         */
        void onReply(int barId, int postType, String nickname, int postId, int touid, Integer did);
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        ItemMessageBinding binding;

        public MessageViewHolder(ItemMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public MessageViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while image loading and navigation use the context
        // given to the constructor.
        ItemMessageBinding binding = DataBindingUtil.inflate((
                        LayoutInflater.from(parent.getContext())),
                R.layout.item_message, parent, false);

        return new MessageViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(MessageViewHolder holder, final int position) {
        final MessageInfo message = messages.get(position);
        final ItemMessageBinding binding = holder.binding;
        //头像
        ImageLoader.loadBitmapImage(context, binding.headImage, message.getCHeadUrl(),
                VipIconHelper.getVipIcon(Float.parseFloat("" + message.getTotalScore()), context));
        // Tapping the avatar opens the sender's homepage with the sender's uid, nickname and head
        // URL.
        binding.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHomepageActivity.start(context,
                        message.getCUid(),
                        message.getCNickname(),
                        message.getCHeadUrl());
            }
        });

        binding.nickNameText.setText(message.getCNickname()); //昵称
        // Compared with the item count at bind time, so only the row that is last when it is bound
        // hides its divider.
        if (position == getItemCount() - 1) {   //最后一项不显示分割线
            binding.lineView.setVisibility(View.GONE);
        } else {
            binding.lineView.setVisibility(View.VISIBLE);
        }

        // For any type other than 6 the content is shown as plain text, and the first entry of the
        // comma-separated image list becomes the thumbnail. With no list, or an empty first entry
        // such as in ",a.jpg", the link icon is used instead.
        if (message.getPostType() != 6) {  //普通帖子消息
            binding.commentText.setText(message.getContent());
            String[] content = message.getImgUrls() == null ? new String[0] : message.getImgUrls().split(",");
            if (content.length > 0 && !content[0].isEmpty()) {
                ImageLoader.loadImageInside(context, binding.postImage, content[0], 100, 100);
            } else {
                binding.postImage.setImageResource(R.mipmap.icon_link);
            }
        } else { //贴吧帖子消息
            //帖子内容解析
            PostContent postContent = new JsonHelper<PostContent>() {
            }.fromJson(message.getContent());

            // The type 6 content has been decoded from JSON into PostContent. Its text is followed
            // by " [图片]" once for each image, so "hi" with two images becomes "hi [图片] [图片]", and
            // the thumbnail is always the link icon.
            StringBuilder builder = new StringBuilder();
            if (postContent.getContent() != null &&
                    !postContent.getContent().isEmpty()) {
                builder.append(postContent.getContent());
            }

            if (postContent.getImageInfoList() != null &&
                    postContent.getImageInfoList().size() > 0) {
                for (int i = 0; i < postContent.getImageInfoList().size(); i++) {
                    builder.append(" ");
                    builder.append("[图片]");
                }
            }
            binding.commentText.setText(builder); //评论内容
            binding.postImage.setImageResource(R.mipmap.icon_link);
        }

        // The related post's text goes through TextUtil.formatContent before it is displayed.
        binding.postContentText.setText(TextUtil.formatContent(message.getPostContent())); //所属主题

        //新消息和历史判断
        if (firstNewIndex() == position) {
            // Only the first unseen message reaches this branch. The other branches set or hide
            // the label on every other row, so a recycled holder does not keep an old label.
            binding.tipsText.setVisibility(View.VISIBLE);
            binding.tipsText.setText("新消息");
        } else if (firstHistoryIndex() == position) {
            binding.tipsText.setVisibility(View.VISIBLE);
            binding.tipsText.setText("历史消息");
        } else {
            binding.tipsText.setVisibility(View.GONE);
        }

        // The createtime string is parsed with Long.parseLong, so a non-numeric value throws
        // NumberFormatException while binding.
        binding.createTimeText.setText(DateUtils.formatDate(
                Long.parseLong(message.getCreatetime()), "yyyy-MM-dd")); //评论时间

        // A post id of 0 gets the minimal layout: the post area and both parent views are hidden,
        // and the reply area only shows a toast saying the post does not exist. Every branch below
        // sets the visibility of all four views and replaces the reply listener, because a
        // recycled holder keeps whatever the previous message set.
        if (message.getPostId() == 0) {
            binding.postLayout.setVisibility(View.GONE);
            binding.parentContentText.setVisibility(View.GONE);
            binding.replyCommentLayout.setVisibility(View.VISIBLE);
            binding.parentLayout.setVisibility(View.GONE);

            binding.replyCommentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showToast(context, "帖子不存在，无法回复");
                }
            });
        } else {
            // A mention shows the post area and the context line but not the quoted parent
            // comment.
            if (message.getIsAiTe() > 0) { //艾特
                binding.postLayout.setVisibility(View.VISIBLE);
                binding.parentContentText.setVisibility(View.VISIBLE);
                binding.replyCommentLayout.setVisibility(View.VISIBLE);
                binding.parentLayout.setVisibility(View.GONE);

                if (message.getParentContent() != null &&
                        !message.getParentContent().isEmpty()) { //帖子的评论回复中艾特了你
                    binding.parentContentText.setText("在帖子的评论回复中@你：");

                    // When the mention is in a comment reply, type 6 posts get a toast instead of
                    // a reply action. Other types reply through the shared login and self-reply
                    // checks.
                    if (message.getPostType() != 6) { //贴吧的帖子不可以回复
                        //回复艾特的评论
                        binding.replyCommentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Nothing happens unless checkLogin() returns true. The sender's
                                // uid is then compared with the current user's id, so a user
                                // cannot reply to their own message.
                                if (userManager.checkLogin()) {
                                    //判断是不能回复自己
                                    if (userManager.getUserId() == message.getCUid()) {
                                        ToastUtils.showToast(context, "不能回复自己");
                                    } else {
                                        listener.onReply(message.getBarId(),
                                                message.getPostType(),
                                                message.getCNickname(),
                                                message.getPostId(),
                                                message.getCUid(),
                                                message.getId());
                                    }
                                }
                            }
                        });
                    } else {
                        binding.replyCommentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtils.showToast(context, "贴吧中无法回复，评论里的回复");
                            }
                        });
                    }
                } else {  //直接艾特了你
                    // A mention made directly in a post has no post-type check, so type 6 posts
                    // can be replied to here as well.
                    binding.parentContentText.setText("在帖子@你：");
                    //回复艾特的主题
                    binding.replyCommentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (userManager.checkLogin()) {
                                //判断是不能回复自己
                                if (userManager.getUserId() == message.getCUid()) {
                                    ToastUtils.showToast(context, "不能回复自己");
                                } else {
                                    listener.onReply(message.getBarId(),
                                            message.getPostType(),
                                            message.getCNickname(),
                                            message.getPostId(),
                                            message.getCUid(),
                                            message.getId());
                                }
                            }
                        }
                    });
                }
            } else if (message.getParentContent() != null &&
                    !message.getParentContent().isEmpty()) {   //回复了你

                // A reply to one of the user's comments is the only case that shows parentLayout
                // with the quoted parent comment.
                binding.postLayout.setVisibility(View.VISIBLE);
                binding.parentContentText.setVisibility(View.VISIBLE);
                binding.replyCommentLayout.setVisibility(View.VISIBLE);
                binding.parentLayout.setVisibility(View.VISIBLE);

                if (message.getPostType() != 6) {
                    binding.parentCommentText.setText(message.getParentContent());
                } else {
                    //帖子内容解析
                    PostContent postContent = new JsonHelper<PostContent>() {
                    }.fromJson(message.getParentContent());

                    // Uses the same summary rule as the message body: the parent's text followed
                    // by " [图片]" once for each image.
                    StringBuilder builder = new StringBuilder();
                    if (postContent.getContent() != null) {
                        builder.append(postContent.getContent());
                    }

                    if (postContent.getImageInfoList() != null) {
                        for (int i = 0; i < postContent.getImageInfoList().size(); i++) {
                            builder.append(" ");
                            builder.append("[图片]");
                        }
                    }
                    binding.parentCommentText.setText(builder);
                }

                binding.parentContentText.setText("回复你的评论：");
                if (message.getPostType() != 6) { //贴吧的帖子不可以回复
                    //回复评论
                    binding.replyCommentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (userManager.checkLogin()) {
                                //判断是不能回复自己
                                if (userManager.getUserId() == message.getCUid()) {
                                    ToastUtils.showToast(context, "不能回复自己");
                                } else {
                                    listener.onReply(message.getBarId(),
                                            message.getPostType(),
                                            message.getCNickname(),
                                            message.getPostId(),
                                            message.getCUid(),
                                            message.getId());
                                }
                            }
                        }
                    });
                } else {
                    binding.replyCommentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.showToast(context, "贴吧中无法回复，评论里的回复");
                        }
                    });
                }
            } else { //回复了你的主题
                // Neither a mention nor a parent comment, so this is a reply to the user's own
                // post, and the parent layout stays hidden.
                binding.postLayout.setVisibility(View.VISIBLE);
                binding.parentContentText.setVisibility(View.VISIBLE);
                binding.replyCommentLayout.setVisibility(View.VISIBLE);
                binding.parentLayout.setVisibility(View.GONE);

                binding.parentContentText.setText("回复你的主题：");
                //回复主题
                binding.replyCommentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (userManager.checkLogin()) {
                            //判断是不能回复自己
                            if (userManager.getUserId() == message.getCUid()) {
                                ToastUtils.showToast(context, "不能回复自己");
                            } else {
                                listener.onReply(message.getBarId(),
                                        message.getPostType(),
                                        message.getCNickname(),
                                        message.getPostId(),
                                        message.getCUid(),
                                        message.getId());
                            }
                        }
                    }
                });
            }
        }

        // The post area always opens the content's detail screen, even in the postId 0 layout
        // where the area is hidden.
        binding.postLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goDetails(message);
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Returns the first index with isSee 0, or -1 if there is none. firstHistoryIndex does the
     * same for isSee 1. For isSee values [0, 0, 1, 1] they return 0 and 2, and an empty list gives
     * -1 for both, so no label appears. Each bind runs both scans over the whole list.
     */
    public int firstNewIndex() {
        for (int i = 0; i < getItemCount(); i++) {
            if (messages.get(i).getIsSee() == 0) { //新消息
                return i;
            }
        }
        return -1;
    }

    public int firstHistoryIndex() {
        for (int i = 0; i < getItemCount(); i++) {
            if (messages.get(i).getIsSee() == 1) { //历史消息
                return i;
            }
        }
        return -1;
    }

    private void goDetails(MessageInfo messageInfo) {
        Intent intent = null;
        // Types 1 to 4 pass a converted info object under a key that depends on the type, and type
        // 6 passes only the post id. Any other type leaves the intent null, so nothing is started.
        switch (messageInfo.getPostType()) {
            case 1:   //头像
                intent = new Intent(context, AvatarDetailsActivity.class);
                intent.putExtra("avatarInfo", messageInfo.convertToAvatarInfo());
                break;

            case 2:  //个性签名
                intent = new Intent(context, AutographDetailsActivity.class);
                intent.putExtra("autographInfo", messageInfo.convertToAutographInfo());
                break;

            case 3:   //昵称
                intent = new Intent(context, NicknameDetailsActivity.class);
                intent.putExtra("nicknameInfo", messageInfo.convertToNicknameInfo());
                break;

            case 4:   //表情
                intent = new Intent(context, EmotDetailsActivity.class);
                intent.putExtra("emotInfo", messageInfo.convertToEmotInfo());
                break;

            case 5:  //段子
                // Funny content is routed by funnyType 41, 10 or 29, and each passes the converted
                // object under "funnyInfo". Any other funnyType opens nothing.
                if (messageInfo.getFunnyType() == 41) { //视频
                    intent = new Intent(context, VideoFunnyDetailsActivity.class);
                    intent.putExtra("funnyInfo", messageInfo.convertToFunny());
                } else if (messageInfo.getFunnyType() == 10) { //图片
                    intent = new Intent(context, ImgFunnyDetailsActivity.class);
                    intent.putExtra("funnyInfo", messageInfo.convertToFunny());
                } else if (messageInfo.getFunnyType() == 29) { //文本
                    intent = new Intent(context, TextFunnyDetailsActivity.class);
                    intent.putExtra("funnyInfo", messageInfo.convertToFunny());
                }
                break;
            case 6:  //贴吧帖子
                intent = new Intent(context, PostDetailsActivity.class);
                intent.putExtra("postId", messageInfo.getPostId());
                break;
        }

        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
