/*
 * Holds the view callback for wallet screens as one of two interfaces, chosen by constructor.
 * IGetMoney receives a single MoneyBean. IMoneyList receives a page of WalletBean entries with
 * total and total_page counts, or a failure message.
 */
package com.ixvera.MengKeHealthy.ui.mine.presenter;

import android.content.Context;

import com.ixvera.MengKeHealthy.ui.mine.bean.MoneyBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.WalletBean;
import com.example.framwork.mvp.BasePresenter;

import java.util.List;

public class WalletPresenter extends BasePresenter {

    private IMoneyList mIMoneyList;
    private IGetMoney mIGetMoney;

    public WalletPresenter(Context context, IGetMoney i) {
        super(context);
        this.mIGetMoney = i;
    }

    public WalletPresenter(Context context, IMoneyList i) {
        super(context);
        this.mIMoneyList = i;
    }


    public interface IGetMoney {

        void getMoneySuccess(MoneyBean moneyBean);
    }

    public interface IMoneyList {

        void getMoneyListSuccess(List<WalletBean> list, int total, int total_page);

        void getMoneyListFail(String msg);
    }
}
