/*
 * Lists users, one data-bound row each showing nickname, avatar loaded with the icon VipIconHelper
 * returns for the user's total score, age and sex, and last-active date; tapping a row opens that
 * user's home page. The RecyclerView callbacks forward to createUserViewHolder and
 * bindUserViewHolder, which do the real work. The user list is held by reference and is replaced
 * or extended through setUsers and addUsers, which do not notify the RecyclerView.
 */
package com.teltevan.avatar.ui.bar.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.databinding.ItemFollowBarUserListBinding;
import com.teltevan.avatar.common.VipIconHelper;
import com.teltevan.avatar.model.UserFollow;
import com.teltevan.avatar.ui.myself.UserHomepageActivity;
import com.teltevan.avatar.util.DateUtils;
import com.teltevan.avatar.util.ImageLoader;

import java.util.List;

public class UserFollowAdapter extends RecyclerView.Adapter
{
    private Context context;
    private List<UserFollow> users;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createUserViewHolder only ever builds UserViewHolder.
        bindUserViewHolder((UserViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createUserViewHolder(parent,viewType);
    }

    public void setUsers(List<UserFollow> users){
        this.users = users;
    }
    public void addUsers(List<UserFollow> users){
        // Appends to the caller's own list object, the one last given to the constructor or
        // setUsers.
        this.users.addAll(users);
    }

    public UserFollowAdapter(Context context, List<UserFollow> users){
        this.context = context;
        this.users = users;
    }

    public UserViewHolder createUserViewHolder(ViewGroup parent, int viewType){
        // Inflated with attachToRoot false so RecyclerView attaches the row itself.
        ItemFollowBarUserListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_follow_bar_user_list, parent, false);
        return new UserViewHolder(binding);
    }
    public void bindUserViewHolder(final UserViewHolder holder, int position){
        final ItemFollowBarUserListBinding binding = holder.binding;

        final UserFollow user = users.get(position);

        binding.nicknameText.setText(user.getNickname());//昵称

        //头像
        ImageLoader.loadBitmapImage(this.context, binding.headImage, user.getHeadUrl(),
                VipIconHelper.getVipIcon(Float.parseFloat(user.getTotalScore()+""), this.context));

        // Age comes from DateUtils.getAge on the birthday; sex code 1 shows 男 and every other
        // value shows 女.
        binding.ageSexText.setText(DateUtils.getAge(user.getBirthday()) + "岁  "+ (user.getSex()==1?"男":"女"));//年龄性别

        // updatetime must parse as a long, and the date is shown as MM-dd with no year.
        binding.activeTimeText.setText("活跃于"
                +DateUtils.formatDate(Long.parseLong(user.getUpdatetime()),"MM-dd"));//活跃日期

        // The listener captures this user, so a tap opens the home page with that user's uid,
        // nickname and avatar URL.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHomepageActivity.start(context,user.getUid(),user.getNickname(),user.getHeadUrl());
            }
        });
    }
    @Override
    public int getItemCount() {
        return users.size();
    }
    /**
     * Public, with a public binding field, because the public create and bind methods take and
     * return it.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder{
        public ItemFollowBarUserListBinding binding;
        public UserViewHolder(ItemFollowBarUserListBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
