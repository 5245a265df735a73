/*
 * Serializable description of one gift package: category, goods type, game, type name, award text,
 * remaining and total counts, and whether the current user already holds one. Besides plain
 * getters and setters, hasRemainGifts turns the remaining count into a yes-or-no answer.
 */
package com.prilevio.plat.support.person.bean;

import java.io.Serializable;

public class GiftItemBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String category;
    private String goodsType;
    private String goodsGame;
    private String goodsTypeName;
    private String awardDesc;
    /**
     * Count of gifts left; kept separately from total, so both the stock and the full amount can
     * be shown.
     */
    private int remainGifts;
    private int total;
    /**
     * Independent of remainGifts: a user may already hold a gift while stock remains, or hold none
     * after stock runs out.
     */
    private boolean userHasGot;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsGame() {
        return goodsGame;
    }

    public void setGoodsGame(String goodsGame) {
        this.goodsGame = goodsGame;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public String getAwardDesc() {
        return awardDesc;
    }

    public void setAwardDesc(String awardDesc) {
        this.awardDesc = awardDesc;
    }

    public int getRemainGifts() {
        return remainGifts;
    }

    public void setRemainGifts(int remainGifts) {
        this.remainGifts = remainGifts;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isUserHasGot() {
        return userHasGot;
    }

    public void setUserHasGot(boolean userHasGot) {
        this.userHasGot = userHasGot;
    }

    /**
     * Only a strictly positive count counts as available: 3 gives true, while 0 or a negative
     * value gives false.
     */
    public boolean hasRemainGifts() {
        return remainGifts > 0;
    }
}
