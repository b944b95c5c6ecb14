package com.teltevan.avatar.model.bar;

import com.teltevan.avatar.model.CommentInfo;

import java.util.List;

/**
 * One page of a post's comments: the hot ones (first page only) and the others, with their
 * counts.
 */
public class PostCommentResult {
    private List<CommentInfo> hotCommentList;
    private List<CommentInfo> commentList;
    private int hotCommentNum;
    private int commentNum;

    public PostCommentResult() {
    }

    public List<CommentInfo> getHotCommentList() {
        return hotCommentList;
    }

    public void setHotCommentList(List<CommentInfo> hotCommentList) {
        this.hotCommentList = hotCommentList;
    }

    public List<CommentInfo> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentInfo> commentList) {
        this.commentList = commentList;
    }

    public int getHotCommentNum() {
        return hotCommentNum;
    }

    public void setHotCommentNum(int hotCommentNum) {
        this.hotCommentNum = hotCommentNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

}
