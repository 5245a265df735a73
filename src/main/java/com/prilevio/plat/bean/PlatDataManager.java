/*
 * Process-wide store for platform-side state shared between screens: the current user, the config
 * and phone-area lists, floating-window items, several new-content flags and a points string. It
 * is reached through getInstanse, which builds the single instance lazily. The identity getters
 * read through to the PlatformData obtained from PlatformManager. Lists are kept by reference as
 * given, and each flag starts false until a setter changes it.
 */
package com.prilevio.plat.bean;

import com.prilevio.floatview.window.bean.FloatItemBean;
import com.prilevio.plat.entrance.PlatformManager;

import java.util.ArrayList;

/**
 * 管理一些数据
 */
public class PlatDataManager {

	/**
	 * Created on the first getInstanse call and reused afterwards.
	 */
	private static PlatDataManager instanse;

	private UserData userData;
	private PlatformData platformData;

	private ArrayList<ConfigInfoBean> configInfos;
	private ArrayList<PhoneAreaBean> phoneAreas; 

	private FloatItemBean currentFloatItemBean;
	private ArrayList<FloatItemBean> floatItemBeanArrayList;

	private boolean newStatusOfGiftSelf=false;
	private boolean newGiftStatus=false;
	private boolean newSysInfoStatus=false;
	private boolean newCsReplyStatus=false;

	private String sumPoint;
	
	/**
	 * Fetches from PlatformManager only while the cached value is null. Once it is non-null it is
	 * kept, so a later replacement inside PlatformManager is not picked up here.
	 */
	public PlatformData getPlatformData() {
		if(platformData == null){
			this.platformData =PlatformManager.getInstance().getPlatformData();
		}
		return platformData;
	}
	
	/**
	 * Private, so instances come only from getInstanse. It takes the platform data at
	 * construction; if that is null, getPlatformData fetches it again later.
	 */
	private PlatDataManager(){
		platformData=PlatformManager.getInstance().getPlatformData();
	}

	public FloatItemBean getCurrentFloatItemBean() {
		return currentFloatItemBean;
	}

	public void setCurrentFloatItemBean(FloatItemBean currentFloatItemBean) {
		this.currentFloatItemBean = currentFloatItemBean;
	}

	public ArrayList<FloatItemBean> getFloatItemBeanArrayList() {
		return floatItemBeanArrayList;
	}

	public void setFloatItemBeanArrayList(ArrayList<FloatItemBean> floatItemBeanArrayList) {
		this.floatItemBeanArrayList = floatItemBeanArrayList;
	}

	public static PlatDataManager getInstanse(){
		if(instanse==null){
			instanse=new PlatDataManager();
		}
		return instanse;
	}
	
	public UserData getUserData() {
		return userData;
	}
	
	public void setUserData(UserData userData) {
		this.userData = userData;
	}
	
	public ArrayList<ConfigInfoBean> getConfigInfos() {
		return configInfos;
	}
	
	public void setConfigInfos(ArrayList<ConfigInfoBean> configInfos) {
		this.configInfos = configInfos;
	}

	public ArrayList<PhoneAreaBean> getPhoneAreas() {
		return phoneAreas;
	}

	public void setPhoneAreas(ArrayList<PhoneAreaBean> phoneAreas) {
		this.phoneAreas = phoneAreas;
	}

	public boolean isNewStatusOfGiftSelf() {
		return newStatusOfGiftSelf;
	}
	public void setNewStatusOfGiftSelf(boolean newStatusOfGiftSelf) {
		this.newStatusOfGiftSelf = newStatusOfGiftSelf;
	}
	public boolean isNewGiftStatus() {
		return newGiftStatus;
	}
	public void setNewGiftStatus(boolean newGiftStatus) {
		this.newGiftStatus = newGiftStatus;
	}
	public boolean isNewSysInfoStatus() {
		return newSysInfoStatus;
	}
	public void setNewSysInfoStatus(boolean newSysInfoStatus) {
		this.newSysInfoStatus = newSysInfoStatus;
	}
	public boolean isNewCsReplyStatus() {
		return newCsReplyStatus;
	}
	public void setNewCsReplyStatus(boolean newCsReplyStatus) {
		this.newCsReplyStatus = newCsReplyStatus;
	}
	public String getSumPoint() {
		return sumPoint;
	}
	public void setSumPoint(String sumPoint) {
		this.sumPoint = sumPoint;
	}

	/**
	 * These getters go through getPlatformData rather than the field so that a null cache is
	 * refreshed first. getSign maps to the login token and getTimestamp to the login timestamp.
	 */
	public String getLoginType() {
		return getPlatformData().getLoginType();
	}

	public String getGameCode() {
		return getPlatformData().getGameCode();
	}

	public String getServerCode() {
		return getPlatformData().getServerCode();
	}

	public String getUid() {
		return getPlatformData().getUserId();
	}

	public String getRoleId() {
		return getPlatformData().getRoleId();
	}

	public String getRoleLevel() {
		return getPlatformData().getRoleLevel();
	}

	public String getSign() {
		return getPlatformData().getLoginToken();
	}

	public String getTimestamp() {
		return getPlatformData().getLoginTimestamp();
	}

	/**
	 * Returns a constant and reads no platform data.
	 */
	public String getPayFrom() {
		return "";
	}

}
