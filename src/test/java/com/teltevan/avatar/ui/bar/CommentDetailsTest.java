package com.teltevan.avatar.ui.bar;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.model.CommentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CommentDetailsTest {

    @Test
    public void commentShowsItsRepliesTakesAReplyAndALike() {
        TestSupport.startServer();
        BarScreens.signIn(RuntimeEnvironment.getApplication(), 3, 0);
        Map<String, Object> params = new HashMap<>();
        params.put("postId", 3);
        List<CommentInfo> comments = ServiceFactory.createService().getPostCommentList(params).blockingFirst()
                .getData().getCommentList();
        CommentInfo first = comments.get(0).getcId() == 7 ? comments.get(0) : comments.get(1);
        CommentDetailsActivity details = BarScreens.open(CommentDetailsActivity.class,
                from -> CommentDetailsActivity.start(from, first, 1));
        View root = details.getWindow().getDecorView();
        BarScreens.waitForText(root, "画得真好！");
        BarScreens.waitForText(root, "谢谢！");

        details.findViewById(R.id.layoutReply).performClick();
        TestSupport.waitFor(() -> details.getSupportFragmentManager().findFragmentByTag("postImageCommentDialog") != null);
        DialogFragment dialog = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("postImageCommentDialog");
        ((EditText) dialog.getDialog().findViewById(R.id.etCommentText)).setText("同意楼上");
        dialog.getDialog().findViewById(R.id.tvSent).performClick();
        BarScreens.waitForText(root, "同意楼上");

        // Like the first reply ("谢谢！"): its count goes up on screen and on the server.
        BarScreens.tap(BarScreens.row(BarScreens.withText(root, "谢谢！")).findViewById(R.id.layoutZam));
        Map<String, Object> replies = new HashMap<>();
        replies.put("commentId", 7);
        TestSupport.waitFor(() -> ServiceFactory.createService().getCommentReplyList(replies).blockingFirst()
                .getData().getResult().get(0).getZamNum() == 1);
    }

    @Test
    public void anOpenReplyBoxIsClosedWhenTheScreenIsRecreated() {
        TestSupport.startServer();
        BarScreens.signIn(RuntimeEnvironment.getApplication(), 3, 0);
        Map<String, Object> params = new HashMap<>();
        params.put("postId", 3);
        CommentInfo comment = ServiceFactory.createService().getPostCommentList(params).blockingFirst()
                .getData().getCommentList().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailsActivity.class)
                .putExtra("commentInfo", comment).putExtra("barId", 1);
        ActivityController<CommentDetailsActivity> screen = Robolectric.buildActivity(CommentDetailsActivity.class, intent).setup();
        screen.get().findViewById(R.id.layoutReply).performClick();
        TestSupport.waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("postImageCommentDialog") != null);

        // A rotation restores the box without its listener; a tap on it would then crash.
        screen.recreate();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("postImageCommentDialog"));
    }
}
