package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.home.bean.ShopChatBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.MessageAllBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.MessageListBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Message centre screen. It shows three category entries with unread badges, up to three summary
 * rows and the IM conversation list. The data is fetched again on every resume and on every pull
 * or load-more.
 */
public class MyMessagesActivity extends BaseTitleActivity {

    @BindView(R.id.tv_message_one)
    TextView tvMessageOne;
    @BindView(R.id.tv_message_two)
    TextView tvMessageTwo;
    @BindView(R.id.tv_message_three)
    TextView tvMessageThree;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    @BindView(R.id.tv_message1)
    TextView tvMessage1;
    @BindView(R.id.tv_message2)
    TextView tvMessage2;
    @BindView(R.id.tv_message3)
    TextView tvMessage3;
    @BindView(R.id.riv_pic)
    CircleImageView rivPic;
    @BindView(R.id.conversation_layout)
    ConversationLayout mConversationLayout;


    private ConversationPresenter mPresenter;
    /**
     * Summary rows in display order. First come message entries of msg_type 3 or 4 in server
     * order, then at most one chat row tagged msg_type -1. The list is rebuilt from empty on each
     * successful fetch.
     */
    private List<MessageListBean> list = new ArrayList<>();
    /**
     * Last parsed response. It stays null until the first fetch succeeds, and the badge click
     * handlers check for that.
     */
    private MessageAllBean mAllBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_messages;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        initPresenter();
    }

    private void initPresenter() {
        // The presenter gets its listener and is attached to the layout before initDefault runs.
        mPresenter = new ConversationPresenter();
        mPresenter.setConversationListener();
        mConversationLayout.setPresenter(mPresenter);
        mConversationLayout.initDefault();

        //会话列表点击事件
        mConversationLayout.getConversationList().setOnItemClickListener((view, postion, messageInfo) ->
                startChatActivity(messageInfo.getId(), messageInfo.getTitle()));

        //恢复会话条目的点击状态
        restoreConversationItemBackground();
        // The indicator closes after a fixed 1000 ms, not when the request returns. Load-more
        // refetches and rebuilds the same data instead of appending.
        slView.setOnRefreshListener(refreshLayout -> {
            getMessageAll();
            slView.finishRefresh(1000);
        });
        slView.setOnLoadMoreListener(refreshLayout -> {
            getMessageAll();

            slView.finishLoadMore(1000);
        });
    }

    /**
     * Clears the pressed highlight left on the last tapped conversation and redraws only that
     * stored position. Does nothing if the adapter does not exist yet or no item is marked
     * clicked.
     */
    public void restoreConversationItemBackground() {
        if (null != mConversationLayout.getConversationList().getAdapter()
                && mConversationLayout.getConversationList().getAdapter().isClick()) {
            mConversationLayout.getConversationList().getAdapter().setClick(false);
            mConversationLayout.getConversationList().getAdapter()
                    .notifyItemChanged(mConversationLayout.getConversationList().getAdapter().getCurrentPosition());
        }
    }

    /**
     * Fetches the store chat entry and opens its chat URL in a web view titled with the store
     * name. A null body or a bean that fails to parse opens nothing; a failure shows the server
     * message.
     */
    private void getShopChat() {
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5fdaaea1f1c36"))
                .addParam("store_id", "1")

                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String code, String info) {
                        if (null != code) {
                            ShopChatBean bean = JSONUtils.jsonString2Bean(code, ShopChatBean.class);
                            if (bean != null) {
                                BaseGoto.toWebView(mActivity, bean.getStore_name(), bean.getChat_url());
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * Entry one always opens. Entries two and three need the last response and forward the
     * msg_type found in it (2 and 1). Before the first fetch succeeds, or when that type is
     * absent, a tap does nothing.
     */
    @OnClick({R.id.tv_message_one, R.id.tv_message_two, R.id.tv_message_three})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_message_one:
                openActivity(PlatFormMessagesActivity.class);
                break;
            case R.id.tv_message_two:
                if (mAllBean != null && mAllBean.getMessage().size() > 0) {
                    for (int i = 0; i < mAllBean.getMessage().size(); i++) {
                        if (mAllBean.getMessage().get(i).getMsg_type() == 2) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("msg_type", mAllBean.getMessage().get(i).getMsg_type());
                            openActivity(OrderMessageActivity.class, bundle1);
                        }
                    }
                }

                break;
            case R.id.tv_message_three:
                if (mAllBean != null && mAllBean.getMessage().size() > 0) {
                    for (int i = 0; i < mAllBean.getMessage().size(); i++) {
                        if (mAllBean.getMessage().get(i).getMsg_type() == 1) {
                            Bundle bundle2 = new Bundle();
                            bundle2.putInt("msg_type", mAllBean.getMessage().get(i).getMsg_type());
                            openActivity(SystemMessagesActivity.class, bundle2);
                        }
                    }
                }
                break;
        }

    }

    /**
     * Refetches on every return, so badges and summaries reflect reads made in the screens opened
     * from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getMessageAll();
    }


    /**
     * Order matters: list is filled before setHeadContent reads it, and setMessageCount reads the
     * mAllBean assigned here.
     */
    private void getMessageAll() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v1/5d67ac9454d53"))
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String code, String info) {
                        // Cleared first so repeated refreshes do not stack duplicate rows.
                        list.clear();
                        mAllBean = JSONUtils.jsonString2Bean(code, MessageAllBean.class);
                        for (int i = 0; i < mAllBean.getMessage().size(); i++) {
                            MessageAllBean.MessageDTO dto = mAllBean.getMessage().get(i);
                            // Only types 3 and 4 become summary rows; types 1 and 2 appear as
                            // badge counts in setMessageCount.
                            if (dto.getMsg_type() == 3 || dto.getMsg_type() == 4) {
                                MessageListBean bean = new MessageListBean();
                                bean.setMsg_type(dto.getMsg_type());
                                bean.setName(dto.getName());
                                bean.setNum(dto.getNum());
                                // With no latest message, the row keeps only its name and count;
                                // content and time stay unset.
                                if (dto.getNew_msg().size() > 0) {
                                    bean.setContent(dto.getNew_msg().get(0).getContent());
                                    bean.setCreate_time(dto.getNew_msg().get(0).getCreate_time());
                                }
                                list.add(bean);
                            }
                        }
                        // Only the first chat entry is summarized. msg_type -1 keeps it apart from
                        // server message types.
                        if (mAllBean.getChat().size() > 0) {
                            MessageAllBean.ChatDTO dto = mAllBean.getChat().get(0);
                            MessageListBean bean = new MessageListBean();
                            bean.setNum(dto.getNoread());
                            bean.setMsg_type(-1);
                            bean.setName(dto.getNickname());
                            bean.setContent(dto.getContent());
                            bean.setCreate_time(dto.getUpdate_time());
                            list.add(bean);
                        }
                        setHeadContent();
                        setMessageCount();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * Badge one shows the article count, badge two the msg_type 2 count and badge three the
     * msg_type 1 count. A zero count hides its badge. If a type is missing from the response, its
     * badge keeps the value from the previous fetch.
     */
    private void setMessageCount() {
        int num1 = mAllBean.getArticle().getNum();
        for (int i = 0; i < mAllBean.getMessage().size(); i++) {
            if (mAllBean.getMessage().get(i).getMsg_type() == 2) {
                int num2 = mAllBean.getMessage().get(i).getNum();
                tvMessage2.setText(String.valueOf(num2));
                tvMessage2.setVisibility(num2 > 0 ? View.VISIBLE : View.GONE);
            }
            if (mAllBean.getMessage().get(i).getMsg_type() == 1) {
                int num3 = mAllBean.getMessage().get(i).getNum();
                tvMessage3.setText(String.valueOf(num3));
                tvMessage3.setVisibility(num3 > 0 ? View.VISIBLE : View.GONE);
            }
        }
        tvMessage1.setText(String.valueOf(num1));
        tvMessage1.setVisibility(num1 > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills summary rows from list positions 0, 1 and 2; a row beyond the list size keeps its
     * earlier content. Example: two message rows plus the chat row give size 3, so all three rows
     * are filled.
     */
    private void setHeadContent() {
        if (list.size() > 0) {
            MessageListBean bean = list.get(0);
            TextView tvRedPoint = (TextView) findViewById(R.id.tv_red_point);
            TextView tvMessageTitle = (TextView) findViewById(R.id.tv_message_title);
            TextView tvMessage = (TextView) findViewById(R.id.tv_message);
            TextView tvMessageTime = (TextView) findViewById(R.id.tv_message_time);
            tvMessageTitle.setText(bean.getName());
            tvMessage.setText(bean.getContent());
            tvMessageTime.setText(bean.getCreate_time());
            if (bean.getNum() > 0) {
                tvRedPoint.setText("" + bean.getNum());
                tvRedPoint.setVisibility(View.VISIBLE);
            } else {
                tvRedPoint.setVisibility(View.GONE);
            }
            // The row's position goes out as "type" (1 here, 2 for the second row), together with
            // that row's msg_type.
            findViewById(R.id.ll_item1).setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);

                bundle.putInt("msg_type", bean.getMsg_type());
                openActivity(MessageCommentActivity.class, bundle);
            });
        }
        if (list.size() > 1) {
            MessageListBean bean = list.get(1);
            TextView tvRedPoint = (TextView) findViewById(R.id.tv_red_point2);
            TextView tvMessageTitle = (TextView) findViewById(R.id.tv_message_title2);
            TextView tvMessage = (TextView) findViewById(R.id.tv_message_comment);
            TextView tvMessageTime = (TextView) findViewById(R.id.tv_message_time2);
            tvMessageTitle.setText(bean.getName());
            tvMessage.setText(bean.getContent());
            tvMessageTime.setText(bean.getCreate_time());
            if (bean.getNum() > 0) {
                tvRedPoint.setVisibility(View.VISIBLE);
                tvRedPoint.setText("" + bean.getNum());
            } else {
                tvRedPoint.setVisibility(View.GONE);

            }
            findViewById(R.id.ll_item2).setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);

                bundle.putInt("msg_type", bean.getMsg_type());
                openActivity(MessageCommentActivity.class, bundle);
            });
        }
        LinearLayout llView = (LinearLayout) findViewById(R.id.ll_item3);
        // The third row is hidden only when the list has exactly two entries. Any other size,
        // including 0 or 1, leaves it visible.
        llView.setVisibility(list.size() == 2 ? View.GONE : View.VISIBLE);
        if (list.size() > 2) {
            MessageListBean bean = list.get(2);
            TextView tvRedPoint = (TextView) findViewById(R.id.tv_red_point3);
            TextView tvMessageTitle = (TextView) findViewById(R.id.tv_message_title3);
            TextView tvMessage = (TextView) findViewById(R.id.tv_message_see);
            TextView tvMessageTime = (TextView) findViewById(R.id.tv_message_time3);
            tvMessageTitle.setText(bean.getName());
            tvMessage.setVisibility(View.VISIBLE);
            Log.e("=============", String.valueOf(bean.getContent()));
            tvMessage.setText(bean.getContent());
            tvMessageTime.setText(bean.getCreate_time());
            if (bean.getNum() > 0) {
                tvRedPoint.setVisibility(View.VISIBLE);
                tvRedPoint.setText("" + bean.getNum());
            } else {
                tvRedPoint.setVisibility(View.GONE);
            }
            // The third row opens the store chat, whatever kind of entry it shows.
            llView.setOnClickListener(view -> getShopChat());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks views up in the window's decor view, so the content layout must
        // already be set at this point.
        ButterKnife.bind(this);
    }

    @Override
    protected String getActionBarTitle() {
        return "我的消息";
    }
}
