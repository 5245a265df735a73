/*
 * Serializable record of one claimed gift: its serial, the goods name and the award description.
 * Every field has a getter and a setter.
 */
package com.prilevio.plat.support.person.bean;

import java.io.Serializable;

public class GiftSerialItemBean implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Serial text that ViewUtils.createGetGiftRewardToast can show in its dialog for closing or
     * copying.
     */
    private String serial;
    private String goodsName;
    private String awardDesc;

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getAwardDesc() {
        return awardDesc;
    }

    public void setAwardDesc(String awardDesc) {
        this.awardDesc = awardDesc;
    }
}
