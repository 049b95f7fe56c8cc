// Stand-in for TUIKit's ConversationPresenter (tuiconversation), a source module that is not served
// as a library, over the Tencent IM SDK, which is native-only and cannot run on the JVM.
package com.tencent.qcloud.tuikit.tuiconversation.presenter;

/**
 * Loads the IM conversations for a ConversationLayout. With no IM service here there are none;
 * registering for conversation changes is accepted.
 */
public class ConversationPresenter {

    private boolean mListening;

    public void setConversationListener() {
        mListening = true;
    }
}
