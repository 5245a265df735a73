/*
 * Serializable pair of plain URL strings, one for the platform and one for the game, stored
 * without checks.
 */
package com.prilevio.plat.bean;

import java.io.Serializable;

public class UrlData implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private String platUrl;
    private String gameUrl;
    
	public String getPlatUrl() {
		return platUrl;
	}
	public void setPlatUrl(String platUrl) {
		this.platUrl = platUrl;
	}
	public String getGameUrl() {
		return gameUrl;
	}
	public void setGameUrl(String gameUrl) {
		this.gameUrl = gameUrl;
	}
    
}
