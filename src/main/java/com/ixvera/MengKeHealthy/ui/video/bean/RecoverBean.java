package com.ixvera.MengKeHealthy.ui.video.bean;

import java.util.List;

public class RecoverBean {
    public int current_page;//当前页
    public List<RecoveryTypeBean> data;//	数据
    public int last_page;//最后一页
    /**
     * A string, unlike the other paging fields, which are ints.
     */
    public String per_page;//每页条数
    public int total;//总数
}
