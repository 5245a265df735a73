/*
 * Serializable holder for a member's share reward: the gift name and code plus a share-links
 * string, all null until their setters are called, with no validation or logic.
 */
package com.prilevio.plat.bean;

import java.io.Serializable;

public class MemberShareInfo implements Serializable{
	private String shareGiftName;
	private String shareGiftCode;
	private String shareLinks;
	public String getShareGiftName() {
		return shareGiftName;
	}
	public void setShareGiftName(String shareGiftName) {
		this.shareGiftName = shareGiftName;
	}
	public String getShareLinks() {
		return shareLinks;
	}
	public void setShareLinks(String shareLinks) {
		this.shareLinks = shareLinks;
	}
	public String getShareGiftCode() {
		return shareGiftCode;
	}
	public void setShareGiftCode(String shareGiftCode) {
		this.shareGiftCode = shareGiftCode;
	}
}
