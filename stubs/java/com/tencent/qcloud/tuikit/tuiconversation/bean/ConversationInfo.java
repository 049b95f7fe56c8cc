// Stand-in for TUIKit's ConversationInfo (tuiconversation), a source module that is not served as
// a library.
package com.tencent.qcloud.tuikit.tuiconversation.bean;

/**
 * One conversation of the list: its id and its title.
 */
public class ConversationInfo {

    private String id = "";
    private String title = "";

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
