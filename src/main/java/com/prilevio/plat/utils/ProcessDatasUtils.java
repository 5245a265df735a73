/*
 * Reads the config tree held by PlatDataManager and picks out branches by string id: top-level ids
 * "1" to "4", and children such as "1-1" or "3-2". Most lookups scan the whole list and keep the
 * last match, so when ids repeat, the later entry wins; getVideoInfo stops at the first match. A
 * missing branch or a null list gives null rather than an empty result. The Titles methods turn a
 * branch into an array of names in list order, and the summary and CS Q&A lookups first drop
 * entries whose isOpen() is false.
 */
package com.prilevio.plat.utils;

import com.prilevio.plat.bean.ConfigInfoBean;
import com.prilevio.plat.bean.PhoneAreaBean;
import com.prilevio.plat.bean.PlatDataManager;

import java.util.ArrayList;

public class ProcessDatasUtils {

	// -------------------------------电话区域码
	// start-----------------------------------
	public static String[] getAllPhoneAreaCode() {
		// Returns null, not an empty array, when no phone areas are loaded; otherwise it holds one
		// getText() value per area, in list order.
		String[] tempArray = null;
		ArrayList<PhoneAreaBean> phoneAreaBeans = PlatDataManager.getInstanse()
				.getPhoneAreas();
		if (phoneAreaBeans != null) {
			tempArray = new String[phoneAreaBeans.size()];
			for (int i = 0; i < phoneAreaBeans.size(); i++) {
				tempArray[i] = phoneAreaBeans.get(i).getText();
			}
		}
		return tempArray;
	}

	// -------------------------------电话区域码 end-----------------------------------

	// -------------------------------shop功能 start-----------------------------------
	public final static String TYPE_PHNOE_DESC = "1";

	/**
	 * 获取商店大功能
	 */
	public static ConfigInfoBean getPersonShopInfo() {
		// Two-level search: it takes the sub-list of top-level id "1", then the child with id
		// "1-1". Every entry must have a non-null id, because equals is called on getId().
		ArrayList<ConfigInfoBean> mAll = PlatDataManager.getInstanse()
				.getConfigInfos();
		ConfigInfoBean mPersonShopInfo = null;
		ArrayList<ConfigInfoBean> mAllInfoTitle = null;

		if (mAll != null) {
			for (int i = 0; i < mAll.size(); i++) {
				if (mAll.get(i).getId().equals("1")) {
					mAllInfoTitle = mAll.get(i).getSubList();
				}
			}
			// 获取商店大功能
			if (mAllInfoTitle != null) {
				for (int a = 0; a < mAllInfoTitle.size(); a++) {
					if (mAllInfoTitle.get(a).getId()
							.equals("1-1")) {
						mPersonShopInfo = mAllInfoTitle.get(a);
					}
				}
			}
		}
		return mPersonShopInfo;
	}

	/**
	 * 获取商店子功能列表
	 */
	public static ArrayList<ConfigInfoBean> getShopFunctions() {
		// Null when the "1-1" entry is absent; otherwise that entry's sub-list, which may itself
		// be null.
		ConfigInfoBean personShop = getPersonShopInfo();
		if (personShop != null) {
			return personShop.getSubList();
		}
		return null;
	}

	public static String[] getShopTitles() {
		// Example: a sub-list whose names are A and B gives {"A", "B"}; a missing branch gives
		// null, never an empty array.
		String[] tempArr = null;
		ArrayList<ConfigInfoBean> mlist = getShopFunctions();
		if (mlist != null) {
			tempArr = new String[mlist.size()];
			for (int i = 0; i < mlist.size(); i++) {
				tempArr[i] = mlist.get(i).getName();
			}
		}
		return tempArr;
	}

	// -------------------------------shop功能 end-----------------------------------

	// -------------------------------SystemInformation功能
	// start-----------------------------------
	public final static String TYPE_BIND_PHONE_AREA = "1-1";

	/**
	 * 获取安全中心大功能
	 */
	public static ConfigInfoBean getPersonSysEmailInfo() {
		// Same walk as getPersonShopInfo, except that it picks child "1-2" under top-level "1".
		ArrayList<ConfigInfoBean> mAll = PlatDataManager.getInstanse()
				.getConfigInfos();
		ConfigInfoBean mPersonConfigInfo = null;
		ArrayList<ConfigInfoBean> mAllInfoTitle = null;
		if (mAll != null) {
			for (int i = 0; i < mAll.size(); i++) {
				if (mAll.get(i).getId().equals("1")) {
					mAllInfoTitle = mAll.get(i).getSubList();
				}
			}
			// 获取安全中心大功能
			if (mAllInfoTitle != null) {
				for (int a = 0; a < mAllInfoTitle.size(); a++) {
					if (mAllInfoTitle.get(a).getId()
							.equals("1-2")) {
						mPersonConfigInfo = mAllInfoTitle.get(a);
					}
				}
			}
		}
		return mPersonConfigInfo;
	}

	/**
	 * 获取安全中心子功能列表
	 */
	public static ArrayList<ConfigInfoBean> getSysInfoFunctions() {
		// Null when the "1-2" entry is absent, so getSysInfoTitles also returns null in that case.
		ConfigInfoBean mPersonConfigInfo = getPersonSysEmailInfo();
		if (mPersonConfigInfo != null) {
			return mPersonConfigInfo.getSubList();
		}
		return null;
	}

	public static String[] getSysInfoTitles() {
		String[] tempArr = null;
		ArrayList<ConfigInfoBean> mlist = getSysInfoFunctions();
		if (mlist != null) {
			tempArr = new String[mlist.size()];
			for (int i = 0; i < mlist.size(); i++) {
				tempArr[i] = mlist.get(i).getName();
			}
		}
		return tempArr;
	}

	// -------------------------------SystemInformation功能
	// end-----------------------------------

	// -------------------------------VideoSummary功能
	// start-----------------------------------
	public final static String TYPE_LINK_EMAIL_SYS = "2";

	/**
	 * 获取摘要配置，移除未开启的项目
	 */
	public static ArrayList<ConfigInfoBean> getSummaryFunctions() {
		// Takes the sub-list of top-level id "2" (the last match wins) and removes its closed
		// entries in place.
		ArrayList<ConfigInfoBean> mAll = PlatDataManager.getInstanse()
				.getConfigInfos();
		ArrayList<ConfigInfoBean> mAllInfoTitle = null;
		if (mAll != null) {
			for (int i = 0; i < mAll.size(); i++) {
				if (mAll.get(i).getId().equals("2")) {
					mAllInfoTitle = mAll.get(i).getSubList();
				}
			}
		}
		if(mAllInfoTitle != null){
			// Removing index i moves the next element into slot i, so i steps back to check that
			// slot again. Example: open flags [true, false, false, true] leave the first and last
			// entries, a list of two.
			for(int i=0;i<mAllInfoTitle.size();i++){
				if(mAllInfoTitle.get(i).isOpen() == false){
					mAllInfoTitle.remove(i);
					i--;
				}
			}
		}

		return mAllInfoTitle;
	}

	public static String[] getSummaryTitles() {
		String[] tempArr = null;
		// Only open entries get a title, because getSummaryFunctions has already removed the
		// closed ones.
		ArrayList<ConfigInfoBean> mlist = getSummaryFunctions();
		if (mlist != null) {
			tempArr = new String[mlist.size()];
			for (int i = 0; i < mlist.size(); i++) {
				tempArr[i] = mlist.get(i).getName();
			}
		}
		return tempArr;
	}

	// -------------------------------VideoSummary功能
	// end-----------------------------------

	// -------------------------------CS SAQ功能
	// start-----------------------------------
	public static ArrayList<ConfigInfoBean> getCSSQAInfos() {
		// Walks from "3" to "3-1" and returns that child's sub-list with closed entries removed.
		// If several "3-1" children exist, the last one's list is returned.
		ArrayList<ConfigInfoBean> mAll = PlatDataManager.getInstanse()
				.getConfigInfos();
		ArrayList<ConfigInfoBean> mAllInfoTitle = null;
		if (mAll != null) {
			for (int i = 0; i < mAll.size(); i++) {
				if (mAll.get(i).getId().equals("3")) {
					mAllInfoTitle = mAll.get(i).getSubList();
				}
			}
		}
		ArrayList<ConfigInfoBean> tempArr = null;
		if (mAllInfoTitle != null) {
			for (int i = 0; i < mAllInfoTitle.size(); i++) {
				if (mAllInfoTitle.get(i).getId()
						.equals("3-1")) {
					tempArr = mAllInfoTitle.get(i).getSubList();
					// The loop checks for null on every pass, so a null sub-list is returned as
					// null and never indexed.
					for(int p=0;tempArr != null && p<tempArr.size();p++){
						if(tempArr.get(p).isOpen() == false){
							tempArr.remove(p);
							p--;
						}
					}
				}
			}
		}

		return tempArr;

	}

	public static String[] getCSSAQTitles() {
		String[] tempArr = null;
		ArrayList<ConfigInfoBean> mlist = getCSSQAInfos();
		if (mlist != null) {
			tempArr = new String[mlist.size()];
			for (int i = 0; i < mlist.size(); i++) {
				tempArr[i] = mlist.get(i).getName();
			}

		}
		return tempArr;
	}

	// -------------------------------CS SAQ功能
	// end-----------------------------------

	// -------------------------------CS以下入口 start-----------------------------------
	/**
	 * 获取二级菜单列表
	 */
	public static ArrayList<ConfigInfoBean> getCsMenu() {
		// Returns the whole sub-list under top-level "3" without filtering, so closed entries stay
		// in, unlike getCSSQAInfos.
		ArrayList<ConfigInfoBean> mAll = PlatDataManager.getInstanse()
				.getConfigInfos();
		ArrayList<ConfigInfoBean> tempArr = null;
		if (mAll != null) {
			for (int i = 0; i < mAll.size(); i++) {
				if (mAll.get(i).getId().equals("3")) {
					tempArr = mAll.get(i).getSubList();
				}
			}
		}
		return tempArr;
	}

	public final static String TYPE_LINK_AREA = "1-4";

	public static ConfigInfoBean getCsSAQInfo() {
		// Returns the "3-1" entry itself; getCSSQAInfos returns that entry's sub-list, filtered.
		ArrayList<ConfigInfoBean> mAll = PlatDataManager.getInstanse()
				.getConfigInfos();
		ConfigInfoBean csSqaInfo = null;
		ArrayList<ConfigInfoBean> mAllInfoTitle = null;
		if (mAll != null) {
			for (int i = 0; i < mAll.size(); i++) {
				if (mAll.get(i).getId().equals("3")) {
					mAllInfoTitle = mAll.get(i).getSubList();
				}
			}
		}

		if (mAllInfoTitle != null) {
			for (int i = 0; i < mAllInfoTitle.size(); i++) {
				if (mAllInfoTitle.get(i).getId()
						.equals("3-1")) {
					csSqaInfo = mAllInfoTitle.get(i);
				}
			}
		}

		return csSqaInfo;
	}

	public static ArrayList<ConfigInfoBean> getAskPhoneInfos() {
		// The sub-list of child "3-2" under "3", with no isOpen() filtering; null if either level
		// is missing.
		ArrayList<ConfigInfoBean> mAll = PlatDataManager.getInstanse()
				.getConfigInfos();
		ArrayList<ConfigInfoBean> mPhonelist = null;
		ArrayList<ConfigInfoBean> tempArr = null;
		if (mAll != null) {
			for (int i = 0; i < mAll.size(); i++) {
				if (mAll.get(i).getId().equals("3")) {
					mPhonelist = mAll.get(i).getSubList();
				}
			}
		}
		if (mPhonelist != null) {
			for (int i = 0; i < mPhonelist.size(); i++) {
				if (mPhonelist.get(i).getId()
						.equals("3-2")) {
					tempArr = mPhonelist.get(i).getSubList();
				}
			}
		}
		return tempArr;
	}

	/***
	 * cs在线
	 */
	public static ConfigInfoBean getCsOnlineInfo() {
		// The "3-3" child entry under "3", or null if "3" or "3-3" is missing.
		ArrayList<ConfigInfoBean> mAll = PlatDataManager.getInstanse()
				.getConfigInfos();
		ConfigInfoBean mOnlineConfiginfo = null;
		ArrayList<ConfigInfoBean> mlist = null;
		if (mAll != null) {
			for (int i = 0; i < mAll.size(); i++) {
				if (mAll.get(i).getId().equals("3")) {
					mlist = mAll.get(i).getSubList();
				}
			}
		}
		if (mlist != null) {
			for (int a = 0; a < mlist.size(); a++) {
				if (mlist.get(a).getId()
						.equals("3-3")) {
					mOnlineConfiginfo = mlist.get(a);
				}
			}
		}
		return mOnlineConfiginfo;
	}

	// -------------------------------CS 以下入口 end-----------------------------------

	// -------------------------------VIDEO start--------------------

	public final static String TYPE_LINK_TURNINT_POINT = "1";

	/**
	 * 获取Video视图
	 */
	public static ArrayList<ConfigInfoBean> getVideoInfo() {
		// Returns at the first entry with id "4", so a later duplicate is ignored, and the
		// sub-list it returns is not filtered by isOpen().
		ArrayList<ConfigInfoBean> mAll = PlatDataManager.getInstanse()
				.getConfigInfos();
		if (mAll != null) {
			for (int i = 0; i < mAll.size(); i++) {
				if (mAll.get(i).getId().equals("4")) {
					return mAll.get(i).getSubList();
				}
			}
		}
		return null;
	}

	// -------------------------------VIDEO END-------------------------


	public final static String TYPE_CHARGE = "1";
	public final static String TYPE_CHARGE_AREA = "1-2";
	public final static String TYPE_CHARGE_RECORD = "2";
}
