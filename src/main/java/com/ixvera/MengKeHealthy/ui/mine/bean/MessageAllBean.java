/*
 * Groups the message center data into three parts: a list of per-category summaries (MessageDTO),
 * a list of chat sessions (ChatDTO) and a single article counter (ArticleDTO). Each MessageDTO
 * carries its own list of NewMsgDTO entries, so the data nests up to three levels deep. Every
 * nested class is static and Serializable, so each part can be built without an outer instance and
 * the whole tree can pass through Java serialization.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 消息中心汇总：各类消息、客服会话和文章消息的未读数
 */
public class MessageAllBean implements Serializable {
    /**
     * Both lists are held by reference and are null until set; a null list and an empty one
     * differ, so summing unread counts needs a null check.
     */
    private List<MessageDTO> message;
    private List<ChatDTO> chat;
    /**
     * A single object rather than a list; while it is null, calling getArticle().getNum() throws a
     * NullPointerException.
     */
    private ArticleDTO article;

    public List<MessageDTO> getMessage() {
        return message;
    }

    public void setMessage(List<MessageDTO> message) {
        this.message = message;
    }

    public List<ChatDTO> getChat() {
        return chat;
    }

    public void setChat(List<ChatDTO> chat) {
        this.chat = chat;
    }

    public ArticleDTO getArticle() {
        return article;
    }

    public void setArticle(ArticleDTO article) {
        this.article = article;
    }

    /**
     * 一类消息：类型、名称、未读数和最新一条消息
     */
    public static class MessageDTO implements Serializable {
        private int msg_type;
        private String name;
        private int num;
        /**
         * It is a list even though it holds the latest message, so readers have to pick an
         * element; a null or empty list leaves nothing to show.
         */
        private List<NewMsgDTO> new_msg;

        public int getMsg_type() {
            return msg_type;
        }

        public void setMsg_type(int msg_type) {
            this.msg_type = msg_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public List<NewMsgDTO> getNew_msg() {
            return new_msg;
        }

        public void setNew_msg(List<NewMsgDTO> new_msg) {
            this.new_msg = new_msg;
        }

        /**
         * 最新消息
         */
        public static class NewMsgDTO implements Serializable {
            private String content;
            private String create_time;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }

    /**
     * 客服会话
     */
    public static class ChatDTO implements Serializable {
        /**
         * noread is named unlike num in the sibling classes, so any code that totals counts must
         * read each one through its own getter.
         */
        private int noread;
        private String nickname;
        private String content;
        /**
         * update_time here and create_time in NewMsgDTO are two separately named time strings, and
         * neither is parsed.
         */
        private String update_time;

        public int getNoread() {
            return noread;
        }

        public void setNoread(int noread) {
            this.noread = noread;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }
    }

    /**
     * 文章消息
     */
    public static class ArticleDTO implements Serializable {
        /**
         * The only field of ArticleDTO; it reads 0 when unset.
         */
        private int num;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
