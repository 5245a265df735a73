/*
 * Reuses the GiftNewStatusResponse parsing unchanged under a separate type.
 */
package com.prilevio.plat.http.response;

public class GiftSerialNewStatusResponse extends GiftNewStatusResponse {
}
