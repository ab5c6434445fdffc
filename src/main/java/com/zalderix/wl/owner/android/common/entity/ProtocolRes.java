package com.zalderix.wl.owner.android.common.entity;

/**
 * The popup of v1/indexPopup/info: shown when isOpen is 1; content is HTML.
 */
public class ProtocolRes {

    private String id;
    private int isOpen;
    private String articleTitle;
    private String content;

    public String getId() {
        return id;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getContent() {
        return content;
    }
}
