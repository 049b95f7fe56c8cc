/*
 * Holds one line of a points or balance history: the amount changed, a remark and a time, all as
 * Strings.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * 积分/余额明细
 */
public class ScoreListBean implements Serializable {
    /**
     * A String, so any sign or decimal text is kept as given and must be parsed before lines can
     * be added together.
     */
    private String change_score;
    private String remark;
    private String create_time;

    public String getChange_score() {
        return change_score;
    }

    public void setChange_score(String change_score) {
        this.change_score = change_score;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
