/*
 * Adds no fields or behavior and relies entirely on PlatBaseRequest.
 */
package com.prilevio.plat.http.request;

public class ConfigInfoRequest extends PlatBaseRequest{
	
	
}
