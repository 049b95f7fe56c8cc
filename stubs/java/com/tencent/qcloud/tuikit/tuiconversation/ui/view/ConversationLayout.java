// Stand-in for TUIKit's ConversationLayout (tuiconversation), a source module that is not served as
// a library, over the Tencent IM SDK, which is native-only and cannot run on the JVM.
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;

/**
 * The IM conversation list view. With no IM service here it is an empty FrameLayout holding a
 * list without rows.
 */
public class ConversationLayout extends FrameLayout {

    private final ConversationListLayout mConversationList;
    private ConversationPresenter mPresenter;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mConversationList = new ConversationListLayout(context);
        addView(mConversationList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPresenter(ConversationPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Gives the list its adapter, which has no rows here.
     */
    public void initDefault() {
        mConversationList.setAdapter(new ConversationListAdapter());
    }

    public ConversationListLayout getConversationList() {
        return mConversationList;
    }
}
