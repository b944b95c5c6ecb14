/*
 * Feeds the post feed RecyclerView, where each entry is either a post or an ad, told apart per
 * item by isADData. Post entries fill a data-bound row: a title prefixed with inline badge images,
 * optional body text, up to three thumbnails in a nested grid, author, date, bar name, avatar and
 * comment count. Ad entries hand their ad object to AdViewHolder. showTop and showBarName, fixed
 * at construction, decide whether the pinned badge and the bar name appear, and a tap on a post
 * reports its id and current index to OnPostClickListener. The list is held by reference and
 * changed in place by addPost and addPosts without notifying the RecyclerView.
 */
package com.teltevan.avatar.ui.bar.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.databinding.ItemExpressAdBinding;
import com.teltevan.avatar.databinding.ItemPostBinding;
import com.teltevan.avatar.plugin.holder.AdViewHolder;
import com.teltevan.avatar.util.DateUtils;
import com.teltevan.avatar.util.ImageUtils;
import com.teltevan.avatar.util.ImageLoader;
import com.teltevan.avatar.model.bar.ImageInfo;
import com.teltevan.avatar.model.bar.PostContent;
import com.teltevan.avatar.model.bar.PostInfo;

import java.util.List;

public class PostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Only when true does a pinned post get its badge in the title.
     */
    private boolean showTop=false;
    /**
     * When true, the info line ends with the post's bar name, or 官方吧 if it has none.
     */
    private boolean showBarName=false;

    private Context context;
    private List<PostInfo> posts;

    private OnPostClickListener listener;

    public PostListAdapter(Context context, List<PostInfo> posts, boolean showTop, boolean showBarName, OnPostClickListener listener){
        this.context = context;
        this.posts = posts;
        this.showTop = showTop;
        this.showBarName = showBarName;
        this.listener = listener;
    }

    /**
     * Inserts into the held list at pos; any exception from the insert, such as an out-of-range
     * pos, is caught and ignored.
     */
    public void addPost(int pos,PostInfo info){
        try{
            this.posts.add(pos,info);
        }catch (Exception e){

        }
    }
    public interface OnPostClickListener{
        public void onPostClick(int id,int pos);
    }

    public void setPosts(List<PostInfo> posts){
        this.posts = posts;
    }
    public void addPosts(List<PostInfo> posts){
        this.posts.addAll(posts);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder = null;
        // 654 gets the post layout and any other type gets the ad layout; these values must match
        // what getItemViewType returns.
        if(viewType == 654){
            ItemPostBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_post, parent, false);
            holder = new PostViewHolder(binding);
        }else{
            ItemExpressAdBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_express_ad, parent, false);
            holder = new AdViewHolder(binding);
        }

        return holder;
    }


    public List<PostInfo> getPosts() {
        return posts;
    }
    @Override

    public int getItemViewType(int position) {

        // Ad entries map to 655 and all others to 654, the only value the create and bind branches
        // test for.
        if(posts.get(position).isADData()){
            return 655;
        }else{
            return 654;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        // The holder is cast according to this recomputed type, so it only matches what
        // onCreateViewHolder built while the entry's isADData result stays the same.
        int viewType = getItemViewType(position);

        if(viewType == 654){

            final PostInfo post = posts.get(position);
            final ItemPostBinding binding = ((PostViewHolder)holder).binding;

            //标题（img 的 src 为图片资源 id，由 ImageGetter 解析）
            String htmlText = "";
            // Badges are added in a fixed order: pinned (only when showTop is set), then one when
            // getIsHotCommentNum is above 20 (21 qualifies, 20 does not), then one for posts under
            // six hours old.
            if(post.isIsTop() && showTop){
                htmlText+= "<img src='2130903083'/> ";
            }
            if(post.getIsHotCommentNum() > 20){
                htmlText+= "<img src='2130903081'/> ";
            }
            //发帖时间小于6小时
            long current = System.currentTimeMillis();
            // Parsed as milliseconds to compare with the clock; a null or non-numeric createtime
            // makes Long.parseLong throw during the bind.
            long postTime = Long.parseLong(post.getCreatetime());
            // 60*60*6*1000 = 21,600,000 ms, within int range. A post 5h59m old gets the badge; one
            // exactly six hours old does not.
            if(current - postTime <  60*60*6*1000){
                htmlText+= "<img src='2130903082'/> ";
            }
            // The title is appended after the badges and passed through Html.fromHtml, so any
            // markup in the title is parsed as well.
            htmlText += " " + post.getTitle();
            binding.postTitleText.setText(Html.fromHtml(htmlText,  ImageUtils.createImageGetter(this.context),null));

            //内容
            final PostContent postContent = post.getPostContent();
            // Null or empty content sets the body to GONE, so it takes no space in the row.
            if(postContent.getContent() != null && !postContent.getContent().isEmpty()){
                binding.contentText.setVisibility(View.VISIBLE);
                binding.contentText.setText(postContent.getContent());
            }else{
                binding.contentText.setVisibility(View.GONE);
            }

            //图集
            if(postContent.getImageInfoList() != null && postContent.getImageInfoList().size() >0 )
            {
                binding.gridView.setVisibility(View.VISIBLE);
                int imgNum = 3;
                List<ImageInfo> imgs = postContent.getImageInfoList();
                // Caps the pictures at three; subList returns a view over the post's own list, not
                // a copy.
                if(imgs.size() > imgNum){
                    imgs = imgs.subList(0,3);
                }
                // A new grid adapter is made on every bind and always uses three columns, so one
                // or two pictures still get third-width cells.
                PostImageAdapter adapter = new PostImageAdapter(context,imgs,
                        context.getResources().getDimensionPixelSize(R.dimen.gridview_margin),
                        context.getResources().getDimensionPixelSize(R.dimen.gridview_padding),
                        imgNum);

                // Non-clickable, unpressed and disabled, so the nested grid shows no press state
                // and handles no item clicks of its own.
                binding.gridView.setClickable(false);
                binding.gridView.setPressed(false);
                binding.gridView.setEnabled(false);

                binding.gridView.setAdapter(adapter);
            }else{
                binding.gridView.setVisibility(View.GONE);
            }

            //作者，日期 ，吧名
            String authorDateBar = post.getNickname()+"  ";
            // The shown date comes from updatetime, not createtime, and it also has to parse as a
            // long.
            authorDateBar += DateUtils.formatDate(Long.parseLong(post.getUpdatetime()),"yyyy-MM-dd")+"  ";
            if(showBarName){
                String barName = post.getBarName();
                if(barName == null){
                    binding.baseInfoText.setText(authorDateBar + "官方吧");
                }else {
                    binding.baseInfoText.setText(authorDateBar + barName);
                }
            }else{
                binding.baseInfoText.setText(authorDateBar);
            }


            //头像
            ImageLoader.loadImage(this.context,binding.headImage,post.getHeadUrl());
            //回复数
            binding.commentText.setText(post.getPostCommentNum()+"");
            //注册监听事件
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the post's current index, which ad rows inserted later may have moved.
                    listener.onPostClick(post.getId(),posts.indexOf(post));
                }
            });
        }else{
            // Ad rows are filled from the entry's ad object and get no click listener here.
            AdViewHolder.attachView(((AdViewHolder)holder).binding,posts.get(position).getAdObject());
        }
    }
    @Override
    public int getItemCount() {
        return posts.size();
    }

    /**
     * Holds the post row's binding so rebinding needs no view lookups.
     */
    class PostViewHolder extends RecyclerView.ViewHolder{
        ItemPostBinding binding;
        public PostViewHolder(ItemPostBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
