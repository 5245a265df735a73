/*
 * Holds the fields of a gift-reward response as a Serializable bean, with one getter and setter
 * per field and no logic of its own. Nothing checks the values or ties them together, so any
 * consistency between fields such as serial and isSerial rests with whoever fills them.
 */
package com.prilevio.plat.support.person.bean;

import java.io.Serializable;

public class GetGiftRewardResult implements Serializable{

	/**
	 * A fixed version id lets serialized instances still be read after compatible changes to the
	 * fields.
	 */
	private static final long serialVersionUID = 1L;
	private int goldValue;
	private String code;
	private String message;
	private int lastCount;
	private String serial;
	/**
	 * Kept as a String rather than a boolean, so callers must compare its text themselves.
	 */
	private String isSerial;
	private String awardDesc;
	private int addExp;
	private int addGold;

	/**
	 * Defaults to false, as the int fields default to 0, until a setter runs; its getter is named
	 * isHasGotGift.
	 */
	private boolean hasGotGift;
	private int needGold;
	private int changeGold;

	public int getAddExp() {
		return addExp;
	}
	public void setAddExp(int addExp) {
		this.addExp = addExp;
	}
	public int getAddGold() {
		return addGold;
	}
	public void setAddGold(int addGold) {
		this.addGold = addGold;
	}
	public String getAwardDesc() {
		return awardDesc;
	}
	public void setAwardDesc(String awardDesc) {
		this.awardDesc = awardDesc;
	}
	public int getChangeGold() {
		return changeGold;
	}
	public void setChangeGold(int changeGold) {
		this.changeGold = changeGold;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public int getGoldValue() {
		return goldValue;
	}
	public void setGoldValue(int goldValue) {
		this.goldValue = goldValue;
	}
	public boolean isHasGotGift() {
		return hasGotGift;
	}
	public void setHasGotGift(boolean hasGotGift) {
		this.hasGotGift = hasGotGift;
	}
	public String getIsSerial() {
		return isSerial;
	}
	public void setIsSerial(String isSerial) {
		this.isSerial = isSerial;
	}
	public int getLastCount() {
		return lastCount;
	}
	public void setLastCount(int lastCount) {
		this.lastCount = lastCount;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public int getNeedGold() {
		return needGold;
	}
	public void setNeedGold(int needGold) {
		this.needGold = needGold;
	}
	public String getSerial() {
		return serial;
	}
	public void setSerial(String serial) {
		this.serial = serial;
	}
}
