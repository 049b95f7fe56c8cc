package com.ixvera.MengKeHealthy;

import com.ixvera.MengKeHealthy.ui.mine.bean.HomeReadBean;

/**
 * 点击听书条目事件
 */
public class HomeReadEvent {

    private HomeReadBean homeReadBean;

    public HomeReadEvent(HomeReadBean homeReadBean) {
        this.homeReadBean = homeReadBean;
    }

    public HomeReadBean getHomeReadBean() {
        return homeReadBean;
    }
}
