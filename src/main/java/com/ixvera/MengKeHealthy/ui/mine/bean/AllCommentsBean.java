/*
 * Wraps one list of CommentListBean with a separate total. total is not derived from the list, so
 * it need not equal list.size().
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 全部评论
 */
public class AllCommentsBean implements Serializable {
    private List<CommentListBean> list;
    private int total;

    public List<CommentListBean> getList() {
        return list;
    }

    public void setList(List<CommentListBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
