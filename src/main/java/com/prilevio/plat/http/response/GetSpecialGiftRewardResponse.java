package com.prilevio.plat.http.response;

/**
 * The server's code and message for this request.
 */
public class GetSpecialGiftRewardResponse extends CommonStatusResponse {
}
