/*
 * Pairs one page of Comment objects with a total held separately, so getCommentList().size() and
 * commentTotalNum may differ; nothing here checks one against the other.
 */
package com.welrarex.bean;

import java.util.List;

/**
 * One page of comments and the total count.
 */
public class CourseComments {
    private List<Comment> commentList;
    private int commentTotalNum;

    public List<Comment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }

    public int getCommentTotalNum() {
        return commentTotalNum;
    }

    public void setCommentTotalNum(int commentTotalNum) {
        this.commentTotalNum = commentTotalNum;
    }
}
