/*
 * Response type with no fields of its own; it only uses the common status handling of
 * CommonStatusResponse.
 */
package com.prilevio.plat.http.response;

public class GetSigninRewardResponse extends CommonStatusResponse {
}
