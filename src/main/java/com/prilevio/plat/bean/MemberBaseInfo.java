/*
 * Serializable bean that carries one member's account status between the platform layers: level
 * and experience, gold, daily sign-in and its rewards, profile-completion and phone-binding
 * awards, VIP state and security settings. It has no logic of its own. Each getter returns its
 * field as stored and each setter overwrites it, so related values such as the experience
 * percentage are only as consistent as the code that fills them in. Counters start at zero and
 * flags at false, while strings and the question list stay null until set.
 */
package com.prilevio.plat.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MemberBaseInfo implements Serializable{

	/**
	 * Level, experience thresholds and percentage are independent fields. Nothing here computes
	 * expPercentage from currentExp and levelupExp, so a caller that changes one must update the
	 * others itself.
	 */
	private int memberLevel;          //等级
	private int levelupExp;           //升级经验
	private int experienceValue; 	      //当前经验值
	private int goldValue; 	          //当前金币值
	private String rango; 	          //等级头衔
	private String rangoIcon; 	      //头衔图标
	private int csReplyCount; 	      //客服回复消息数
	private int currentExp;           //当前经验
	private int expPercentage; 	      //经验百分配
	private int signinDays; 	      //签到天数
	/**
	 * Kept as a plain string with no date format or validation in this class, so any comparison
	 * against today depends on the code that writes it.
	 */
	private String lastSigninDay; 	      //上次签到时间
	private int nextGotGold; 	      //下次可得金币
	private int nextGotExp; 	      //下次可得经验
	/**
	 * Unlike the other yes/no fields this is a String, not a boolean, so it can be null and its
	 * accepted values are defined by whoever sets it.
	 */
	private String isSendLoginAward; 	      //是否已领登录奖励

	/**
	 * These explicit zero and false initialisers match Java's defaults; they fix the starting
	 * state of a fresh bean before any data is copied in.
	 */
	private int gotGold=0; 	          //获得金币
	private int gotExp=0; 	          //获得经验
	private boolean isGetSigninGift=false; 	  //今日是否已领签到礼包
	private boolean isSignin=false; 	  //今日是否已签到
	private boolean isTodayHasSigninGift=false; 	  //今日是否有签到礼包
	private boolean isFinishedVipCompInfo=false; 	  //VIP是否已完善信息
	private boolean isFinishedCompInfo=false; 	  //是否已完善信息
	private boolean isGetCompInfoAward=false; 	  //是否已领取完善信息奖励
	private boolean isVip=false; 	  //是否vip
	private boolean isSettedSecurityPassword=false; 	  //是否已设置二级密码
	private boolean isSettedSecurityAnswers=false; 	  //是否已设置密保

	private boolean isGetBindPhoneAward=false; //是否已领取绑定手机奖励
	private boolean isGetBindPhoneGift=false; //是否已领取绑定手机礼包

	/**
	 * The gift name and code for the bind-phone reward are null until set, and nothing ties them
	 * to the isGetBindPhoneGift flag.
	 */
	private String  bindPhoneGiftName;
	private String  bindPhoneGiftCode;

	private int unreadMsgCount=0; 	  //未读消息数

	private String securityAnswers;
	/**
	 * The element type is unbounded, so readers must cast entries themselves. Java serialization
	 * of this bean succeeds only if the list's elements are serializable too.
	 */
	private ArrayList<?> securityQuestions;

	public int getGotExp() {
		return gotExp;
	}

	public void setGotExp(int gotExp) {
		this.gotExp = gotExp;
	}

	public int getGotGold() {
		return gotGold;
	}
	public void setGotGold(int gotGold) {
		this.gotGold = gotGold;
	}
	public boolean isGetSigninGift() {
		return isGetSigninGift;
	}
	public void setGetSigninGift(boolean isGetSigninGift) {
		this.isGetSigninGift = isGetSigninGift;
	}
	/**
	 * Returns the raw string as set; it is never converted to a boolean here.
	 */
	public String getIsSendLoginAward() {
		return isSendLoginAward;
	}
	public void setIsSendLoginAward(String isSendLoginAward) {
		this.isSendLoginAward = isSendLoginAward;
	}
	/**
	 * Boolean accessors follow the JavaBeans is/set pair, so bean introspection sees the property
	 * as signin rather than isSignin. Keep this in mind when anything maps these beans by field
	 * name.
	 */
	public boolean isSignin() {
		return isSignin;
	}
	public void setSignin(boolean isSignin) {
		this.isSignin = isSignin;
	}
	public boolean isTodayHasSigninGift() {
		return isTodayHasSigninGift;
	}
	public void setTodayHasSigninGift(boolean isTodayHasSigninGift) {
		this.isTodayHasSigninGift = isTodayHasSigninGift;
	}
	public String getLastSigninDay() {
		return lastSigninDay;
	}
	public void setLastSigninDay(String lastSigninDay) {
		this.lastSigninDay = lastSigninDay;
	}
	public int getNextGotExp() {
		return nextGotExp;
	}
	public void setNextGotExp(int nextGotExp) {
		this.nextGotExp = nextGotExp;
	}
	public int getNextGotGold() {
		return nextGotGold;
	}
	public void setNextGotGold(int nextGotGold) {
		this.nextGotGold = nextGotGold;
	}
	public int getSigninDays() {
		return signinDays;
	}
	public void setSigninDays(int signinDays) {
		this.signinDays = signinDays;
	}
	public int getCurrentExp() {
		return currentExp;
	}
	public void setCurrentExp(int currentExp) {
		this.currentExp = currentExp;
	}
	public int getExpPercentage() {
		return expPercentage;
	}
	public void setExpPercentage(int expPercentage) {
		this.expPercentage = expPercentage;
	}
	public int getExperienceValue() {
		return experienceValue;
	}
	public void setExperienceValue(int experienceValue) {
		this.experienceValue = experienceValue;
	}
	public int getGoldValue() {
		return goldValue;
	}
	public void setGoldValue(int goldValue) {
		this.goldValue = goldValue;
	}
	public int getLevelupExp() {
		return levelupExp;
	}
	public void setLevelupExp(int levelupExp) {
		this.levelupExp = levelupExp;
	}
	public int getMemberLevel() {
		return memberLevel;
	}
	public void setMemberLevel(int memberLevel) {
		this.memberLevel = memberLevel;
	}
	public String getRango() {
		return rango;
	}
	public void setRango(String rango) {
		this.rango = rango;
	}
	public String getRangoIcon() {
		return rangoIcon;
	}
	public void setRangoIcon(String rangoIcon) {
		this.rangoIcon = rangoIcon;
	}
	public int getCsReplyCount() {
		return csReplyCount;
	}
	public void setCsReplyCount(int csReplyCount) {
		this.csReplyCount = csReplyCount;
	}
	public boolean isFinishedCompInfo() {
		return isFinishedCompInfo;
	}
	public void setFinishedCompInfo(boolean isFinishedCompInfo) {
		this.isFinishedCompInfo = isFinishedCompInfo;
	}
	public boolean isFinishedVipCompInfo() {
		return isFinishedVipCompInfo;
	}
	public void setFinishedVipCompInfo(boolean isFinishedVipCompInfo) {
		this.isFinishedVipCompInfo = isFinishedVipCompInfo;
	}
	public boolean isGetBindPhoneAward() {
		return isGetBindPhoneAward;
	}
	public void setGetBindPhoneAward(boolean isGetBindPhoneAward) {
		this.isGetBindPhoneAward = isGetBindPhoneAward;
	}
	public boolean isGetBindPhoneGift() {
		return isGetBindPhoneGift;
	}
	public void setGetBindPhoneGift(boolean isGetBindPhoneGift) {
		this.isGetBindPhoneGift = isGetBindPhoneGift;
	}
	public boolean isGetCompInfoAward() {
		return isGetCompInfoAward;
	}
	public void setGetCompInfoAward(boolean isGetCompInfoAward) {
		this.isGetCompInfoAward = isGetCompInfoAward;
	}
	public boolean isSettedSecurityAnswers() {
		return isSettedSecurityAnswers;
	}
	public void setSettedSecurityAnswers(boolean isSettedSecurityAnswers) {
		this.isSettedSecurityAnswers = isSettedSecurityAnswers;
	}
	public boolean isSettedSecurityPassword() {
		return isSettedSecurityPassword;
	}
	public void setSettedSecurityPassword(boolean isSettedSecurityPassword) {
		this.isSettedSecurityPassword = isSettedSecurityPassword;
	}
	public boolean isVip() {
		return isVip;
	}
	public void setVip(boolean isVip) {
		this.isVip = isVip;
	}
	public int getUnreadMsgCount() {
		return unreadMsgCount;
	}
	public void setUnreadMsgCount(int unreadMsgCount) {
		this.unreadMsgCount = unreadMsgCount;
	}
	public String getSecurityAnswers() {
		return securityAnswers;
	}
	public void setSecurityAnswers(String securityAnswers) {
		this.securityAnswers = securityAnswers;
	}
	/**
	 * Returns the stored list itself, not a copy, so changes made through the returned reference
	 * are visible in this bean.
	 */
	public ArrayList<?> getSecurityQuestions() {
		return securityQuestions;
	}
	/**
	 * Stores the given reference as is, and a null argument leaves the bean with no question list.
	 */
	public void setSecurityQuestions(ArrayList<?> securityQuestions) {
		this.securityQuestions = securityQuestions;
	}
	public String getBindPhoneGiftName() {
		return bindPhoneGiftName;
	}
	public void setBindPhoneGiftName(String bindPhoneGiftName) {
		this.bindPhoneGiftName = bindPhoneGiftName;
	}
	public String getBindPhoneGiftCode() {
		return bindPhoneGiftCode;
	}
	public void setBindPhoneGiftCode(String bindPhoneGiftCode) {
		this.bindPhoneGiftCode = bindPhoneGiftCode;
	}
}
