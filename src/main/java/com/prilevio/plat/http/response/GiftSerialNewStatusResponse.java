package com.prilevio.plat.http.response;

/**
 * Whether the member has serials not yet seen (result: their count).
 */
public class GiftSerialNewStatusResponse extends GiftNewStatusResponse {
}
