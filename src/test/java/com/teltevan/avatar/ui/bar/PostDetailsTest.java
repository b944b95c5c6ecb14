package com.teltevan.avatar.ui.bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.model.CommentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PostDetailsTest {

    @Test
    public void postWithCommentsTakesACommentLikesAndFollowsAndReturnsTheCount() {
        TestSupport.startServer();
        BarScreens.signIn(RuntimeEnvironment.getApplication(), 1, 0);
        Intent open = new Intent().putExtra("postId", 3).putExtra("barUserId", -1).putExtra("position", 4);
        PostDetailsActivity post = BarScreens.open(PostDetailsActivity.class,
                from -> from.startActivity(open.setClass(from, PostDetailsActivity.class)));
        View root = post.getWindow().getDecorView();
        BarScreens.waitForText(root, "新画的头像求评价");
        BarScreens.waitForText(root, "颜色很舒服");
        // The hot section's label heads the first hot comment and counts the hot comments.
        assertNotNull(BarScreens.withText(BarScreens.row(BarScreens.withText(root, "热门评论（1）")), "画得真好！"));
        assertNotNull(BarScreens.withText(BarScreens.row(BarScreens.withText(root, "最新评论（")), "画得真好！"));

        post.findViewById(R.id.layoutComment).performClick();
        TestSupport.waitFor(() -> post.getSupportFragmentManager().findFragmentByTag("postImageCommentDialog") != null);
        DialogFragment dialog = (DialogFragment) post.getSupportFragmentManager().findFragmentByTag("postImageCommentDialog");
        ((EditText) dialog.getDialog().findViewById(R.id.etCommentText)).setText("我也来评论");
        dialog.getDialog().findViewById(R.id.tvSent).performClick();
        BarScreens.waitForText(root, "我也来评论");
        // A reply shows under its parent comment, not as a new comment at the end.
        BarScreens.tap(BarScreens.row(BarScreens.withText(root, "颜色很舒服")).findViewById(R.id.layoutReplyComment));
        TestSupport.waitFor(() -> post.getSupportFragmentManager().findFragmentByTag("postImageCommentDialog") != null);
        dialog = (DialogFragment) post.getSupportFragmentManager().findFragmentByTag("postImageCommentDialog");
        ((EditText) dialog.getDialog().findViewById(R.id.etCommentText)).setText("同感");
        dialog.getDialog().findViewById(R.id.tvSent).performClick();
        TestSupport.waitFor(() -> BarScreens.withText(BarScreens.row(BarScreens.withText(root, "颜色很舒服")), "测试一号:同感") != null);
        assertEquals(1, BarScreens.allWithText(root, "同感").size());

        BarScreens.tap(BarScreens.withText(root, "赞 "));
        BarScreens.waitForText(root, "已赞 ");
        String follow = BarScreens.withText(root, "关注").getText().toString();
        BarScreens.tap(BarScreens.withText(root, "关注"));
        BarScreens.waitForText(root, follow.equals("已关注") ? "+ 关注" : "已关注");

        BarScreens.tap(BarScreens.withText(root, "颜色很舒服"));
        Intent replies = shadowOf(post).getNextStartedActivity();
        assertEquals(CommentDetailsActivity.class.getName(), replies.getComponent().getClassName());
        assertEquals(8, ((CommentInfo) replies.getParcelableExtra("commentInfo")).getcId());

        post.finish();
        ShadowActivity shadow = shadowOf(post);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(4, shadow.getResultIntent().getIntExtra("position", 0));
        assertEquals(5, shadow.getResultIntent().getIntExtra("commentNum", 0));
    }

    @Test
    public void followAndLikeTapsWaitForThePost() {
        TestSupport.startServer();
        BarScreens.signIn(RuntimeEnvironment.getApplication(), 1, 0);
        Intent open = new Intent().putExtra("postId", 999).putExtra("barUserId", -1).putExtra("position", 0);
        PostDetailsActivity post = BarScreens.open(PostDetailsActivity.class,
                from -> from.startActivity(open.setClass(from, PostDetailsActivity.class)));
        TestSupport.waitFor(() -> "帖子不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The post never loaded, so the header's follow and like taps do nothing.
        post.findViewById(R.id.followButton).performClick();
        post.findViewById(R.id.zamText).performClick();
        assertFalse(post.isFinishing());
    }
}
