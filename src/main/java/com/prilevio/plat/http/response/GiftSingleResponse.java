/*
 * Adds nothing to CommonStatusResponse; it only gives this reply a type of its own.
 */
package com.prilevio.plat.http.response;

public class GiftSingleResponse extends CommonStatusResponse {
}
