/*
 * Holds content, title and token strings for one request; the setters store each value as given,
 * with no length or null checks.
 */
package com.galrito.booking.bean;

public class FeedBackRequestBean {
    private String content;
    private String title;
    private String token;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
