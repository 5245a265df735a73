/*
 * Fetches two sets of server configuration and stores each result in the PlatDataManager
 * singleton. Each request gets its own RequestProxy kept in a static field, so a second call
 * replaces both proxies. The two requests are started back to back, and nothing here orders their
 * callbacks or waits for them.
 */
package com.prilevio.plat.utils;

import android.content.Context;
import android.util.Log;

import com.prilevio.plat.bean.PlatDataManager;
import com.prilevio.plat.http.RequestProxy;
import com.prilevio.plat.http.ResponseProxy;
import com.prilevio.plat.http.request.ConfigInfoRequest;
import com.prilevio.plat.http.response.PhoneAreaCodeResponse;
import com.prilevio.plat.http.response.PlatformConfigInfosResponse;
import com.prilevio.plat.http.task.HttpRequestCallback;

public class ConfigInfoUtils
{
	private static RequestProxy proxy;
	private static RequestProxy phoneAreaProxy;
	public static void initPlatformConfigs(Context context)
	{
		proxy = new RequestProxy(context);		
		ConfigInfoRequest configInfoRequest=new ConfigInfoRequest();
		// platform config infos
		configInfoRequest.setReqType(92);
		proxy.setRequestBean(configInfoRequest);
		
		proxy.execute(new HttpRequestCallback()
		{
			@Override
			public void cmdCallBack(ResponseProxy cmd)
			{				
				// A null response leaves the stored config unchanged and logs nothing; the cast
				// below assumes request type 92 yields a PlatformConfigInfosResponse bean.
				ResponseProxy responseProxy=cmd.getResponse();
				if (responseProxy != null)
				{
					Log.e("platform", "=======加载配置成功");
					PlatformConfigInfosResponse baseResponseBean=(PlatformConfigInfosResponse) responseProxy.getBaseResponseBean();
					PlatDataManager.getInstanse().setConfigInfos(baseResponseBean.getData());
				}
			}
		});
		
		phoneAreaProxy = new RequestProxy(context);		
		ConfigInfoRequest phoneAreaRequest=new ConfigInfoRequest();
		// phone area codes
		phoneAreaRequest.setReqType(93);
		phoneAreaProxy.setRequestBean(phoneAreaRequest);
		
		phoneAreaProxy.execute(new HttpRequestCallback()
		{
			@Override
			public void cmdCallBack(ResponseProxy cmd)
			{				
				// Same handling as above; the cast assumes request type 93 yields a
				// PhoneAreaCodeResponse bean.
				ResponseProxy responseProxy=cmd.getResponse();
				if (responseProxy != null)
				{
					Log.e("platform", "=======手机区号加载配置成功");
					PhoneAreaCodeResponse baseResponseBean=(PhoneAreaCodeResponse) responseProxy.getBaseResponseBean();
					PlatDataManager.getInstanse().setPhoneAreas(baseResponseBean.getData());
				}
			}
		});
	}
}
