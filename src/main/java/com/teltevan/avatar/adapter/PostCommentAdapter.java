/*
 * Renders a post's comment thread in a RecyclerView, mixing comment rows and ad rows chosen per
 * item by isADData. A comment row shows the avatar with a VIP badge, the nickname, and the text
 * and thumbnails from its already parsed PostContent. It also shows a preview of child replies
 * decoded from JSON, the like state and the date; the nickname is tagged when the author matches
 * setPosterUid. The first hot comment and the first normal comment get section headers, fed by one
 * CommentNumInfo shared by every row. Reply, like and row taps go to CommentActionListener, and
 * the list passed in is changed in place without change events.
 */
package com.teltevan.avatar.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.luck.picture.lib.tools.ScreenUtils;
import com.teltevan.avatar.common.ClickableTextHelper;
import com.teltevan.avatar.common.JsonHelper;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.VipIconHelper;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.ItemExpressAdBinding;
import com.teltevan.avatar.databinding.ItemPostCommentBinding;
import com.teltevan.avatar.model.CommentInfo;
import com.teltevan.avatar.model.bar.CommentNumInfo;
import com.teltevan.avatar.model.bar.ImageInfo;
import com.teltevan.avatar.model.bar.PostContent;
import com.teltevan.avatar.plugin.holder.AdViewHolder;
import com.teltevan.avatar.ui.myself.UserHomepageActivity;
import com.teltevan.avatar.ui.photoview.PicsActivity;
import com.teltevan.avatar.util.DateUtils;
import com.teltevan.avatar.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子评论适配器
 */

public class PostCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CommentInfo> comments;
    private Context context;
    private CommentActionListener listener;
    /**
     * Screen width in pixels, read once in the constructor and passed to ImageLoader.loadImageInfo
     * for each thumbnail.
     */
    private int screenWidth;
    private UserManager session;
    /**
     * One instance handed to every comment row's binding; the count setters change this shared
     * object, so rows bound afterwards read the new values.
     */
    private CommentNumInfo commentNumInfo = new CommentNumInfo();
    /**
     * The post author's uid; it stays 0 until setPosterUid runs, so before then only a comment
     * whose cUid is 0 gets the poster tag.
     */
    private int posterUid;

    public PostCommentAdapter(Context context, List<CommentInfo> data, CommentActionListener listener) {
        comments = data;
        this.context = context;
        this.listener = listener;
        this.session = UserManager.getInstance(context);
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public void setPosterUid(int posterUid){
        this.posterUid = posterUid;
    }

    /**
     * Returns the live list, not a copy; changes through it affect this adapter.
     */
    public List<CommentInfo> getComments(){
        return this.comments;
    }

    /**
     * An out-of-range position makes List.add throw, and that exception is swallowed, so nothing
     * is inserted; no notify call is made either way.
     */
    public void insertComment(int position,CommentInfo commentInfo){
        try {
            comments.add(position,commentInfo);
        }catch (Exception e){

        }
    }


    public void addComments(List<CommentInfo> list){
        comments.addAll(list);
    }

    public void addComment(CommentInfo commentInfo){
        this.comments.add(commentInfo);
    }

    public void setHotCommentNum(int num){
        commentNumInfo.setHotCommentNum(num);
    }

    public void setCommentNum(int num){
        commentNumInfo.setCommentNum(num);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // 654 inflates item_post_comment; any other type, 655 for ads, inflates item_express_ad.
        if (viewType == 654) {
            ItemPostCommentBinding binding = DataBindingUtil
                    .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_post_comment, parent, false);
            holder = new PostCommentViewHolder(binding);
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
        // Chooses the branch by holder class. The whole comment bind sits in one try, so an
        // exception at any step stops the bind there and is swallowed, and the later views of this
        // row keep what they last showed.
        if (holder1 instanceof PostCommentViewHolder) {
            try {
                PostCommentViewHolder holder = (PostCommentViewHolder) holder1;
                final ItemPostCommentBinding binding = holder.binding;
                final CommentInfo comment = comments.get(position);
                // The score is stringified and parsed to float for VipIconHelper; for example, 350
                // becomes 350.0f.
                ImageLoader.loadBitmapImage(context, binding.headImage, comment.getcHeadUrl(), VipIconHelper.getVipIcon(Float.parseFloat("" + comment.getTotalScore()), context));
                binding.headImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserHomepageActivity.start(context, comment.getcUid(), comment.getcNickname(), comment.getcHeadUrl());
                    }
                });
                // Comments by anyone but the poster show the plain nickname; the poster's own
                // comments get " (楼主)" appended in #6fb8fc.
                if(posterUid != comment.getcUid()){
                    binding.nickNameText.setText(comment.getcNickname());
                }else {
                    try {
                        SpannableString text = new SpannableString(comment.getcNickname()+" (楼主)");
                        // For nickname "Ann", the text is "Ann (楼主)" and the span runs from 3 to
                        // 8, coloring only the suffix. A null name concatenates as "null", and
                        // that case, like the empty name, colors the whole text.
                        if(comment.getcNickname() != null && comment.getcNickname().length() > 0){
                            text.setSpan(new ForegroundColorSpan(Color.parseColor("#6fb8fc")),comment.getcNickname().length(),text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }else {
                            text.setSpan(new ForegroundColorSpan(Color.parseColor("#6fb8fc")),0,text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        binding.nickNameText.setText(text);
                    }catch (Exception e){
                        binding.nickNameText.setText(comment.getcNickname());
                    }
                }

                // Top-level content arrives already parsed as PostContent, while child replies
                // below carry JSON strings that are decoded here.
                PostContent content = comment.getPostContent();
                if(content.getContent() != null && !content.getContent().isEmpty()){
                    binding.commentText.setVisibility(View.VISIBLE);
                    binding.commentText.setText(content.getContent());
                }else {
                    binding.commentText.setVisibility(View.GONE);
                }
                // removeAllViews clears thumbnails left by a recycled holder before adding new
                // ones; one LayoutParams with an 8dp bottom margin is shared by every thumbnail.
                if (content.getImageInfoList() != null && content.getImageInfoList().size() > 0) {
                    binding.imageContentLayout.removeAllViews();
                    binding.imageContentLayout.setVisibility(View.VISIBLE);
                    final List<ImageInfo> imageInfoList = content.getImageInfoList();
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.bottomMargin = ScreenUtils.dip2px(context,8);
                    for (int i = 0; i < imageInfoList.size(); i++) {
                        ImageInfo imageInfo = imageInfoList.get(i);
                        ImageView imageView = new ImageView(context);
                        imageView.setLayoutParams(params);
                        imageView.setImageResource(R.id.imgView);
                        binding.imageContentLayout.addView(imageView);
                        ImageLoader.loadImageInfo(context, imageView, imageInfo, screenWidth);
                        // A final copy of the loop index, so each thumbnail opens the viewer at
                        // its own image.
                        final int position2 = i;
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Rebuilds the URL list from all of this comment's images on each
                                // tap; tapping the second of three images sends three URLs and
                                // position 1.
                                List<String> data = new ArrayList<>();
                                for (int j=0;j<imageInfoList.size();j++){
                                    data.add(imageInfoList.get(j).getUrl());
                                }
                                Intent intent = new Intent(context, PicsActivity.class);
                                // The cast holds because data was created as an ArrayList.
                                intent.putStringArrayListExtra("urls", (ArrayList<String>) data);
                                intent.putExtra("position", position2);
                                context.startActivity(intent);
                            }
                        });
                    }
                } else {
                    binding.imageContentLayout.setVisibility(View.GONE);
                }


                // The preview needs both a positive childNum and a non-null childList; otherwise
                // the whole child section is hidden.
                if(comment.getChildNum() >0 && comment.getChildList() != null){
                    binding.childCommentLayout.removeAllViews();
                    binding.childLayout.setVisibility(View.VISIBLE);

                    // Walks childList backwards and inserts each view at index 0, so the final
                    // order equals list order; for [A,B,C], C is added, then B before it, then A
                    // before B.
                    for (int i=comment.getChildList().size()-1;i>=0;i--){
                        final CommentInfo childComment = comment.getChildList().get(i);
                        TextView textView = new TextView(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.bottomMargin = ScreenUtils.dip2px(context,3);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12.77f);
                        textView.setLayoutParams(layoutParams);
                        // The empty anonymous subclass records PostContent as JsonHelper's generic
                        // type argument in the subclass's superclass signature; a new one is
                        // created for each child.
                        JsonHelper<PostContent> jsonHelper = new JsonHelper<PostContent>(){};
                        PostContent postContent = jsonHelper.fromJson(childComment.getContent());
                        StringBuilder sb = new StringBuilder();
                        if(postContent.getContent() != null && !postContent.getContent().isEmpty()){
                            sb.append(postContent.getContent());
                        }

                        // Each attached image adds one " [图片]"; text "hi" with two images becomes
                        // "hi [图片] [图片]".
                        if(postContent.getImageInfoList() != null && postContent.getImageInfoList().size()>0){
                            for (int j=0;j<postContent.getImageInfoList().size();j++){
                                sb.append(" [图片]");
                            }
                        }
                        // String.valueOf turns a null nickname into "null", the same four
                        // characters the concatenation prints, so the clickable range stays within
                        // the text.
                        textView.setText(ClickableTextHelper.makeClickable(childComment.getcNickname()+":"+sb.toString(), 0, String.valueOf(childComment.getcNickname()).length(),"#6fb8fc", new ClickableTextHelper.ClickListener() {
                            @Override
                            public void onClick2() {
                                UserHomepageActivity.start(context, childComment.getcUid(), childComment.getcNickname(), childComment.getcHeadUrl());
                            }
                        }));
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                        binding.childCommentLayout.addView(textView,0);
                        // Shows the total childNum, which can be larger than the number of
                        // childList entries rendered above.
                        binding.moreText.setText("查看全部评论共"+comment.getChildNum()+"条 >");
                    }
                }else {
                    binding.childLayout.setVisibility(View.GONE);
                }

                // Like state and count are set before the date, so an unparsable createtime
                // only clears the date for this row.
                binding.zamCheckBox.setChecked(comment.getIsZam());
                binding.zamNumText.setText(comment.getZamNum()+"");
                try {
                    binding.createTimeText.setText(DateUtils.formatDate(Long.parseLong(
                            comment.getCreatetime()), "yyyy-MM-dd"));
                } catch (Exception e) {
                    binding.createTimeText.setText("");
                }

                // Logged-out taps are ignored, and tapping one's own comment shows a toast instead
                // of starting a reply.
                binding.replyCommentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(session.isLogin()){
                            if(session.getUserId() == comment.getcUid()){
                                ToastUtils.showToast(context,"不能回复自己");
                            }else {
                                listener.onReply(comment.getcNickname(), comment.getPostId(), comment.getcUid(),comment.getcId());
                            }
                        }
                    }
                });
                binding.zamLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The like flips the checkbox and moves the shown count by one before
                        // onLike is called; the count is parsed back from the TextView, so an
                        // unchecked "12" becomes a checked "13".
                        if(session.isLogin()){
                            boolean isZam = binding.zamCheckBox.isChecked();
                            if(!isZam){
                                binding.zamNumText.setText((Integer.parseInt(binding.zamNumText.getText().toString())+1)+"");
                            }else {
                                binding.zamNumText.setText((Integer.parseInt(binding.zamNumText.getText().toString())-1)+"");
                            }
                            binding.zamCheckBox.setChecked(!isZam);
                            listener.onLike(comment);
                        }
                    }
                });

                // Both finders rescan the list from the start on every bind; they return -1 when
                // no match exists, which never equals a position. A row that gets a header hides
                // the divider.
                if(findHotIndex() == position){
                    binding.hotCommentText.setVisibility(View.VISIBLE);
                    binding.newCommentText.setVisibility(View.GONE);
                    binding.lineView.setVisibility(View.GONE);
                }else if(findNormalIndex() == position){
                    binding.newCommentText.setVisibility(View.VISIBLE);
                    binding.hotCommentText.setVisibility(View.GONE);
                    binding.lineView.setVisibility(View.GONE);
                }else {
                    binding.hotCommentText.setVisibility(View.GONE);
                    binding.newCommentText.setVisibility(View.GONE);
                    binding.lineView.setVisibility(View.VISIBLE);
                }

                // Binds the shared counts object to the layout's data-binding variable on every
                // comment row.
                binding.setCommentNumInfo(this.commentNumInfo);


                // Passes the comment's current index, which later inserts may have moved.
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // indexOf returns -1 if the comment is no longer in the list.
                        listener.onInsert(comments.indexOf(comment),comment);
                    }
                });
            }catch (Exception e){

            }
        } else {
            // Forces the ad container visible before attachView fills it from the item's ad
            // object.
            AdViewHolder holder = (AdViewHolder) holder1;

            holder.binding.adLayout.setVisibility(View.VISIBLE);
            AdViewHolder.attachView(holder.binding, comments.get(position).getAdObject());
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Returns the index of the first item whose isHot is 1, ad entries included, or -1 when there
     * is none.
     */
    public int findHotIndex(){
        for(int i=0;i< getItemCount();i++){
            if(comments.get(i).getIsHot() == 1){
                return i;
            }
        }
        return -1;
    }


    /**
     * Returns the index of the first item whose isHot is 0, or -1 when there is none; the matching
     * row gets the new-comments header.
     */
    public int findNormalIndex(){
        for(int i=0;i< getItemCount();i++){
            if(comments.get(i).getIsHot() == 0){
                return i;
            }
        }
        return -1;
    }

    class PostCommentViewHolder extends RecyclerView.ViewHolder {
        ItemPostCommentBinding binding;

        public PostCommentViewHolder(ItemPostCommentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Row callbacks: onReply gets the target's nickname, post id, uid and cId; onLike is called
     * after the displayed like state has already flipped; onInsert gets the tapped comment and its
     * current index.
     */
    public interface CommentActionListener {
        void onReply(String nickName, int postId, int uid,Integer commentId);

        void onLike(CommentInfo comment);

        void onInsert(int position,CommentInfo comment);
    }
}
