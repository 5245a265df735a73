/*
 * Holds one customer-service reply record as plain string fields, all null until set. It is
 * Serializable because the adapters pass whole items to the detail fragment through Bundle
 * arguments.
 */
package com.prilevio.plat.support.cs.bean;

import java.io.Serializable;

public class CsReplyItemBean implements Serializable {
    /**
     * A fixed version id keeps serialized items readable while the field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Kept as text and parsed by TimeFormatUtil; used only when the modified time is empty.
     */
    private String createTime;
    private String gameCode;
    private String gameName;
    private String hasNew;
    /**
     * Takes precedence over the create time for display whenever it is non-empty.
     */
    private String modifiedTime;
    /**
     * The text shown as each row's content in both reply lists.
     */
    private String questionsTitle;
    private String replyStatus;
    private String score;
    private String tgppid;
    private String theQuestions;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGameCode() {
        return gameCode;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getHasNew() {
        return hasNew;
    }

    public void setHasNew(String hasNew) {
        this.hasNew = hasNew;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getQuestionsTitle() {
        return questionsTitle;
    }

    public void setQuestionsTitle(String questionsTitle) {
        this.questionsTitle = questionsTitle;
    }

    public String getReplyStatus() {
        return replyStatus;
    }

    public void setReplyStatus(String replyStatus) {
        this.replyStatus = replyStatus;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTgppid() {
        return tgppid;
    }

    public void setTgppid(String tgppid) {
        this.tgppid = tgppid;
    }

    public String getTheQuestions() {
        return theQuestions;
    }

    public void setTheQuestions(String theQuestions) {
        this.theQuestions = theQuestions;
    }
}
