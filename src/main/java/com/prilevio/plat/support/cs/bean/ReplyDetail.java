/*
 * Serializable record of one reply: text, id, image, replying role, time, icon and a score. All
 * fields except img can be read back; img only has a setter.
 */
package com.prilevio.plat.support.cs.bean;

import java.io.Serializable;

public class ReplyDetail implements Serializable {

    private static final long serialVersionUID = 1L;
    private String content;
    private String id;
    private String img;
    private String replyRole;
    private String replyTime;
    private String icon;
    /**
     * Plain int that defaults to 0 when unset; RatingBarView.createdStarBarWidthGrey draws exactly
     * this many stars, so 0 or a negative value draws none.
     */
    private int score;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stored without a getter here.
     */
    public void setImg(String img) {
        this.img = img;
    }

    public String getReplyRole() {
        return replyRole;
    }

    public void setReplyRole(String replyRole) {
        this.replyRole = replyRole;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
