package com.teltevan.avatar.model.bar;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * The hot and new comment counts of a post, bound to its comment rows; a change rebinds them.
 */
public class CommentNumInfo extends BaseObservable {
    private int commentNum;
    private int hotCommentNum;

    @Bindable
    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
        notifyChange();
    }

    @Bindable
    public int getHotCommentNum() {
        return hotCommentNum;
    }

    public void setHotCommentNum(int hotCommentNum) {
        this.hotCommentNum = hotCommentNum;
        notifyChange();
    }
}
