/*
 * Kinds of platform; setPlatform saves the chosen name as text.
 */
package com.prilevio.plat.entrance;

public enum PlatformType {
	GAMESWORD,
	GAMA_NEW
}
