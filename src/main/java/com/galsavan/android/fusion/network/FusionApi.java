/*
 * Builds signed form POST requests for the SDK's server endpoints and sends them through
 * CommonOkHttpClient. Most endpoint URLs are built from a static base URL, which BaseUrlManager
 * and other callers replace through setBaseUrl. Each request method fills a string map with app,
 * device and request fields, adds an MD5 sign entry from signParams and appends version codes. It
 * then wraps a typed callback whose listener passes success or failure to the caller's
 * NetworkListener, together with the sequence number and extra bundle. The returned Call is
 * registered with SequenceNumber under that same sequence.
 */
package com.galsavan.android.fusion.network;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.galsavan.android.common.annotation.KeepIt;
import com.galsavan.android.common.network.NetworkListener;
import com.galsavan.android.common.okhttp.CommonOkHttpClient;
import com.galsavan.android.common.okhttp.exception.OkHttpException;
import com.galsavan.android.common.okhttp.listener.DisposeDataHandle;
import com.galsavan.android.common.okhttp.listener.DisposeDataListener;
import com.galsavan.android.common.okhttp.request.CommonRequest;
import com.galsavan.android.common.okhttp.request.RequestParams;
import com.galsavan.android.common.okhttp.response.CommonCallback;
import com.galsavan.android.fusion.FusionSDK;
import com.galsavan.android.fusion.model.OrderInfo;
import com.galsavan.android.fusion.model.ServerTime;
import com.galsavan.android.fusion.model.UpgradeInfo;
import com.galsavan.android.fusion.model.UserInfo;
import com.galsavan.android.fusion.model.ZoneInfo;
import com.galsavan.android.fusion.network.request.InitConfigParams;
import com.galsavan.android.fusion.order.OrderRequest;
import com.galsavan.android.fusion.order.PayResult;
import com.galsavan.android.fusion.order.StatParams;
import com.galsavan.android.fusion.order.TokenParams;
import com.galsavan.android.fusion.order.UpgradeParams;
import com.galsavan.android.fusion.response.LoggedVoidCallback;
import com.galsavan.android.fusion.response.OrderCallback;
import com.galsavan.android.fusion.response.ServerTimeCallback;
import com.galsavan.android.fusion.response.UpgradeCallback;
import com.galsavan.android.fusion.response.UserCallback;
import com.galsavan.android.fusion.response.VoidCallback;
import com.galsavan.android.fusion.response.ZoneCallback;
import com.galsavan.android.fusion.open.network.SequenceNumber;
import com.galsavan.android.fusion.utils.HashAlgorithms;
import com.galsavan.android.utils.LazyDevice;
import com.galsavan.android.utils.LoggingMap;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

public class FusionApi {

	private static final String TAG = "Fusion_" + FusionApi.class.getSimpleName();

	/**
	 * Shared by all requests and read when each URL is built, so a change only affects requests
	 * started afterwards. It is empty until setBaseUrl is called.
	 */
	private static String baseUrl = "";

	private static String getBasePath() {
		return baseUrl + "/";
	}
	
	@KeepIt
	public static String getApi(String path) {
		return getBasePath() + path;
	}

	/**
	 * 设置新的通讯域名
	 */
	@KeepIt
	public static void setBaseUrl(String url) {
		Log.i(TAG, "# >>> base url: " + url);
		baseUrl = url;
	}

	/**
	 * 数字签名
	 */
	private static String signParams(HashMap<String, String> params,
			String key, String funcName) {
		// Keys are sorted in String order and each pair is written as key=value&, then the key
		// string is appended. So appid 1, channelid 2 and key "key=K" hash the text
		// "appid=1&channelid=2&key=K". A null value is written as the text null, and entries put
		// into the map after this call are not covered.
		Object[] keys = params.keySet().toArray();
		Arrays.sort(keys);
		StringBuilder origin = new StringBuilder();
		for (int i = 0; i < keys.length; i++) {
			origin.append(keys[i] + "=" + params.get(keys[i]) + "&");
		}
		return HashAlgorithms.md5(origin + key);
	}

	/**
	 * 初始化，请求配置
	 */
	public static void requestInitConfig(
			final Context c,
			int sequence,
			InitConfigParams info,
			final NetworkListener<ZoneInfo> listener) {

		// Read once per request. The oaid, vaid and aaid identifiers are added only when the
		// version code is at least 1018.
		int sdkVersion = FusionSDK.versionCode();
		String url = getApi("init/config");
		HashMap<String, String> params0 = new HashMap<String, String>();
		params0.put("appid", "" + info.getAppId());
		params0.put("channelid", "" + info.getChannelId());
		params0.put("cid", "" + LazyDevice.getInstance().getADFileId());
		params0.put("pcid", "" + LazyDevice.getInstance().getADPackageId());
		params0.put("muuid", LazyDevice.getInstance().getDeviceUUID());
		params0.put("iuuid", LazyDevice.getInstance().getInstallationId());
		params0.put("imei", LazyDevice.getInstance().getIMEI(c));
		if (sdkVersion >= 1018) {
			params0.put("oaid", LazyDevice.getInstance().getOAID());
			params0.put("vaid", LazyDevice.getInstance().getVAID());
			params0.put("aaid", LazyDevice.getInstance().getAAID());
		}
		params0.put("network",
				LazyDevice.getInstance().getNetworkTypeName(c));
		params0.put("mode", LazyDevice.getInstance().getDeviceModel());
		params0.put("zoneid", info.getZoneId());
		params0.put("zonedesc", info.getZoneDesc());

		// The sign entry is computed before the version codes are added, so fusionversioncode and
		// accessversioncode are not in the signed text.
		String key = "key=" + info.getAppKey();
		params0.put("sign", "" + signParams(params0, key, "init"));

		putVersionCodes(params0, info.getFusionVersionCode(), info.getAccessVersionCode());

		RequestParams params = new RequestParams(params0);
		// The listener casts the callback and response to this endpoint's types. With a null
		// NetworkListener, both success and failure are dropped.
		ZoneCallback callback = new ZoneCallback(
				sequence,
				null,
				new DisposeDataHandle(new DisposeDataListener() {

					@Override
					public void onSuccess(CommonCallback callback,
							Object responseObj) {
						handleSuccess((ZoneCallback) callback,
								(ZoneInfo) responseObj);
					}

					@Override
					public void onFailure(CommonCallback callback,
							OkHttpException failureReason) {
						handleError((ZoneCallback) callback, failureReason);
					}

					private void handleSuccess(ZoneCallback callback,
							ZoneInfo result) {
						if (null != listener) {
							listener.onFinish(callback.getSequenceNumber(),
									result, callback.getExtra());
						}
					}

					// The failure code and message reported to the caller come from the
					// OkHttpException, alongside the callback's sequence number and extra.
					private void handleError(ZoneCallback callback,
							OkHttpException exception) {
						if (null != listener) {
							listener.onError(callback.getSequenceNumber(),
									exception.getOkHttpCode(),
									exception.getOkHttpMessage(),
									callback.getExtra());
						}
					}

				}));

		Request body = CommonRequest.createPostRequest(url, params);
		Call call = CommonOkHttpClient.post(body, callback);
		// Registers the Call under the caller's sequence number after posting, linking the
		// in-flight request to the number the listener also receives.
		SequenceNumber.getInstance().associationCall(sequence, call);
	}


	/**
	 * SDK程序启动上报
	 */
	public static void reportStart(final Context c, int sequence,
			StatParams params, final NetworkListener<Void> listener) {

		// Sends the same device fields as the init request but no zone fields, plus type from
		// version 1018 on. The result passed to onFinish is typed Void.
		int sdkVersion = FusionSDK.versionCode();
		String url = getApi("stat/start");
		HashMap<String, String> params0 = new HashMap<String, String>();
		params0.put("appid", "" + params.getAppId());
		params0.put("channelid", "" + params.getChannelId());
		if (sdkVersion >= 1018) {
			params0.put("type", "" + params.getType());
		}
		params0.put("cid", "" + LazyDevice.getInstance().getADFileId());
		params0.put("pcid", "" + LazyDevice.getInstance().getADPackageId());
		params0.put("muuid", LazyDevice.getInstance().getDeviceUUID());
		params0.put("iuuid", LazyDevice.getInstance().getInstallationId());
		params0.put("imei", LazyDevice.getInstance().getIMEI(c));
		if (sdkVersion >= 1018) {
			params0.put("oaid", LazyDevice.getInstance().getOAID());
			params0.put("vaid", LazyDevice.getInstance().getVAID());
			params0.put("aaid", LazyDevice.getInstance().getAAID());
		}
		params0.put("network",
				LazyDevice.getInstance().getNetworkTypeName(c));
		params0.put("mode", LazyDevice.getInstance().getDeviceModel());

		String key = "key=" + params.getAppKey();
		// Signed with the same app key scheme as the other requests, before the version codes are
		// appended.
		params0.put("sign", "" + signParams(params0, key, "init"));

		putVersionCodes(params0, params.getFusionVersionCode(), params.getAccessVersionCode());

		RequestParams params1 = new RequestParams(params0);
		LoggedVoidCallback callback = new LoggedVoidCallback(
				sequence,
				null,
				new DisposeDataHandle(new DisposeDataListener() {

					@Override
					public void onSuccess(CommonCallback callback,
							Object responseObj) {
						handleSuccess((LoggedVoidCallback) callback,
								(Void) responseObj);
					}

					@Override
					public void onFailure(CommonCallback callback,
							OkHttpException failureReason) {
						handleError((LoggedVoidCallback) callback,
								failureReason);
					}

					private void handleSuccess(LoggedVoidCallback callback,
							Void result) {
						if (null != listener) {
							listener.onFinish(callback.getSequenceNumber(),
									result, callback.getExtra());
						}
					}

					private void handleError(LoggedVoidCallback callback,
							OkHttpException exception) {
						if (null != listener) {
							listener.onError(callback.getSequenceNumber(),
									exception.getOkHttpCode(),
									exception.getOkHttpMessage(),
									callback.getExtra());
						}
					}

				}));

		Request body = CommonRequest.createPostRequest(url, params1);
		Call call = CommonOkHttpClient.post(body, callback);
		SequenceNumber.getInstance().associationCall(sequence, call);
	}

	/**
	 * 请求订单
	 */
	public static void requestPayData(
			final Context c,
			int sequence,
			OrderRequest info,
			final NetworkListener<OrderInfo> listener) {

		// Most order fields are converted with "" +, so a null getter value becomes the text null.
		// rolelevel, extsign and linkedorderid are stored exactly as returned.
		String url = getApi("pay/getpaydata");
		HashMap<String, String> params0 = new HashMap<String, String>();
		params0.put("appid", "" + info.getAppId());
		params0.put("channelid", "" + info.getChannelId());
		params0.put("time", "" + info.getServerTime());
		params0.put("ukey", "" + info.getUserKey());
		params0.put("cporderid", "" + info.getCpOrderId());
		params0.put("currency", "" + info.getCurrency());
		params0.put("money", "" + info.getPrice());
		params0.put("roleid", "" + info.getRoleId());
		params0.put("rolename", "" + info.getRoleName());
		params0.put("rolelevel", info.getRoleLevel());
		params0.put("serverid", "" + info.getServerId());
		params0.put("servername", "" + info.getServerName());
		params0.put("notifyurl", "" + info.getNotifyUrl());
		params0.put("productid", "" + info.getProductId());
		params0.put("productname", "" + info.getProductName());
		params0.put("productdesc", "" + info.getProductDesc());
		params0.put("des", "" + info.getProductTitle());
		params0.put("extension", "" + info.getExtension());
		params0.put("extsign", info.getSign());

		// The flag is sent as "1" or "0" and is part of the signed text.
		params0.put("fixedpayment", info.isFixedPayments() ? "1" : "0");

		params0.put("linkedorderid", info.getExtraData());

		int sdkVersion = FusionSDK.versionCode();
		// Zone fields join the order only from version code 1013, and the three extra device
		// identifiers only from 1018.
		if (sdkVersion >= 1013) {
			params0.put("zoneid", "" + info.getZoneId());
			params0.put("zonedesc", info.getZoneDesc());
		}

		// Signature parameters from FusionSDK are merged before signing, so the sign covers them.
		// They also replace any earlier field with the same key.
		Map<String, String> signatureParams = FusionSDK.getInstance()
				.getOrderSignatureExtraParameters();
		for (Map.Entry<String, String> entry : signatureParams.entrySet()) {
			params0.put(entry.getKey(), entry.getValue());
		}

		params0.put("cid", "" + LazyDevice.getInstance().getADFileId());
		params0.put("pcid", "" + LazyDevice.getInstance().getADPackageId());
		params0.put("muuid", LazyDevice.getInstance().getDeviceUUID());
		params0.put("iuuid", LazyDevice.getInstance().getInstallationId());
		params0.put("imei", LazyDevice.getInstance().getIMEI(c));
		if (sdkVersion >= 1018) {
			params0.put("oaid", LazyDevice.getInstance().getOAID());
			params0.put("vaid", LazyDevice.getInstance().getVAID());
			params0.put("aaid", LazyDevice.getInstance().getAAID());
		}
		params0.put("network",
				LazyDevice.getInstance().getNetworkTypeName(c));
		params0.put("mode", LazyDevice.getInstance().getDeviceModel());

		String key = "key=" + info.getAppKey();
		params0.put("sign", "" + signParams(params0, key, "Data"));
		putVersionCodes(params0, info.getVersionCode(), info.getAccessSdkVersion());

		// deviceinfo
		params0.put("widthpixels", "" + info.getScreenWidth());
		params0.put("heightpixels", "" + info.getScreenHeight());
		params0.put("density", "" + info.getDensity());
		params0.put("densitydpi", "" + info.getDensityDpi());
		params0.put("scaleddensity", "" + info.getScaledDensity());

		// These parameters, like the screen metrics above them, are added after signing and travel
		// unsigned. HashMap.put lets them overwrite any earlier entry with the same key.
		Map<String, String> extraParams = FusionSDK.getInstance()
				.getOrderExtraParameters();
		for (Map.Entry<String, String> entry : extraParams.entrySet()) {
			params0.put(entry.getKey(), entry.getValue());
		}

		RequestParams params = new RequestParams(params0);
		Bundle extra = new Bundle();
		// The user key goes into the callback's extra bundle, and the listener gets it back
		// through getExtra on both success and failure.
		extra.putString("ukey", info.getUserKey());
		OrderCallback callback = new OrderCallback(
				sequence,
				extra,
				new DisposeDataHandle(new DisposeDataListener() {

					@Override
					public void onSuccess(CommonCallback callback,
							Object responseObj) {
						handleSuccess((OrderCallback) callback,
								(OrderInfo) responseObj);
					}

					@Override
					public void onFailure(CommonCallback callback,
							OkHttpException failureReason) {
						handleError((OrderCallback) callback, failureReason);
					}

					private void handleSuccess(OrderCallback callback,
							OrderInfo result) {
						if (null != listener) {
							listener.onFinish(callback.getSequenceNumber(),
									result, callback.getExtra());
						}
					}

					private void handleError(OrderCallback callback,
							OkHttpException exception) {
						if (null != listener) {
							listener.onError(callback.getSequenceNumber(),
									exception.getOkHttpCode(),
									exception.getOkHttpMessage(),
									callback.getExtra());
						}
					}

				}));

		Request body = CommonRequest.createPostRequest(url, params);
		Call call = CommonOkHttpClient.post(body, callback);
		SequenceNumber.getInstance().associationCall(sequence, call);
	}

	/**
	 * 上报游戏角色数据
	 */
	public static void reportGameData(final Context c, int sequence,
			PayResult result, final NetworkListener<Void> listener) {

		int sdkVersion = FusionSDK.versionCode();
		String url = getApi("game/data");
		// Everything from here to the post is inside one try. If building the JSON or the request
		// throws, the exception is printed and no request is sent.
		LoggingMap params0 = new LoggingMap("extra");
		// The data field carries this small JSON of ukey, appid and channleid, passed through
		// FusionSDK.s before it is stored.
		JSONObject opt = new JSONObject();
		try {
			opt.put("ukey", result.getUkey());
			opt.put("appid", result.getAppId());
			opt.put("channleid", result.getChannelId());
			params0.put("data", FusionSDK.s(opt.toString()));

			params0.put("appid", "" + result.getAppId());
			params0.put("channelid", "" + result.getChannelId());
			params0.put("datatype", "" + result.getDataType());
			params0.put("serverid", result.getServerId());
			params0.put("servername", result.getServerName());
			params0.put("roleid", result.getRoleId());
			params0.put("rolename", result.getRoleName());
			params0.put("rolelevel", result.getRoleLevel());
			params0.put("rolesociaty", result.getRoleSociety());
			params0.put("rolecreatetime", "" + result.getRoleCreateTime());
			params0.put("roleleveluptime", "" + result.getRoleLevelUpTime());
			params0.put("cid", "" + LazyDevice.getInstance().getADFileId());
			params0.put("pcid", "" + LazyDevice.getInstance().getADPackageId());
			params0.put("muuid", LazyDevice.getInstance().getDeviceUUID());
			params0.put("iuuid", LazyDevice.getInstance().getInstallationId());
			params0.put("imei", LazyDevice.getInstance().getIMEI(c));
			if (sdkVersion >= 1018) {
				params0.put("oaid", LazyDevice.getInstance().getOAID());
				params0.put("vaid", LazyDevice.getInstance().getVAID());
				params0.put("aaid", LazyDevice.getInstance().getAAID());
			}
			params0.put("network",
					LazyDevice.getInstance().getNetworkTypeName(c));
			params0.put("mode", LazyDevice.getInstance().getDeviceModel());

			String key = "key=" + result.getAppKey();
			// The signed text includes the data field computed above, because it is put into the
			// map before signing.
			params0.put("sign", "" + signParams(params0, key, "role"));
			putVersionCodes(params0, result.getFusionVersionCode(), result.getAccessVersionCode());

			RequestParams params = new RequestParams(params0);
			// Uses a VoidCallback, whereas reportStart uses a LoggedVoidCallback; the listener
			// receives a Void result either way.
			VoidCallback callback = new VoidCallback(
					sequence,
					null,
					new DisposeDataHandle(new DisposeDataListener() {

						@Override
						public void onSuccess(CommonCallback callback,
								Object responseObj) {
							handleSuccess((VoidCallback) callback,
									(Void) responseObj);
						}

						@Override
						public void onFailure(CommonCallback callback,
								OkHttpException failureReason) {
							handleError((VoidCallback) callback, failureReason);
						}

						private void handleSuccess(VoidCallback callback,
								Void result) {
							if (null != listener) {
								listener.onFinish(callback.getSequenceNumber(),
										result, callback.getExtra());
							}
						}

						private void handleError(VoidCallback callback,
								OkHttpException exception) {
							if (null != listener) {
								listener.onError(callback.getSequenceNumber(),
										exception.getOkHttpCode(),
										exception.getOkHttpMessage(),
										callback.getExtra());
							}
						}

					}));

			Request body = CommonRequest.createPostRequest(url, params);
			Call call = CommonOkHttpClient.post(body, callback);
			SequenceNumber.getInstance().associationCall(sequence, call);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 通过Token到渠道获取用户信息
	 */
	public static void requestToken(
			final Context c,
			int sequence,
			TokenParams info,
			final NetworkListener<UserInfo> listener) {

		// Only app id, channel id and extension are signed here. No device fields are added.
		HashMap<String, String> params0 = new HashMap<String, String>();
		params0.put("appid", "" + info.getAppId());
		params0.put("channelid", "" + info.getChannelId());
		params0.put("extension", "" + info.getExtension());

		String key = "key=" + info.getAppKey();
		params0.put("sign", "" + signParams(params0, key, "Token"));

		putVersionCodes(params0, info.getFusionVersionCode(), info.getAccessVersionCode());

		RequestParams params = new RequestParams(params0);

		// The request goes to the URL carried by the params, not to the shared base URL.
		Request body = CommonRequest.createPostRequest(info.getUrl(), params);

		// The extra bundle from the params is given to the callback and read back through getExtra
		// for the listener.
		UserCallback callback = new UserCallback(
				sequence,
				info.getExtra(),
				new DisposeDataHandle(new DisposeDataListener() {

					@Override
					public void onSuccess(CommonCallback callback,
							Object responseObj) {
						handleSuccess((UserCallback) callback,
								(UserInfo) responseObj);
					}

					@Override
					public void onFailure(CommonCallback callback,
							OkHttpException failureReason) {
						handleError((UserCallback) callback, failureReason);
					}

					private void handleSuccess(UserCallback callback,
							UserInfo result) {
						if (null != listener) {
							listener.onFinish(callback.getSequenceNumber(),
									result, callback.getExtra());
						}
					}

					private void handleError(UserCallback callback,
							OkHttpException exception) {
						if (null != listener) {
							listener.onError(callback.getSequenceNumber(),
									exception.getOkHttpCode(),
									exception.getOkHttpMessage(),
									callback.getExtra());
						}
					}

				}));

		Call call = CommonOkHttpClient.post(body, callback);
		SequenceNumber.getInstance().associationCall(sequence, call);
	}

	/**
	 * 更新服务器时间
	 */
	public static void getServerTime(final Context c, int sequence,
			final NetworkListener<ServerTime> listener) {

		String url = getApi("pay/gettime");
		// The single t field holds the device clock in milliseconds. This request has no sign and
		// no app or device fields.
		HashMap<String, String> params0 = new HashMap<String, String>();
		params0.put("t", "" + System.currentTimeMillis());

		RequestParams params = new RequestParams(params0);

		Request body = CommonRequest.createPostRequest(url, params);

		ServerTimeCallback callback = new ServerTimeCallback(
				sequence,
				null,
				new DisposeDataHandle(new DisposeDataListener() {

					@Override
					public void onSuccess(CommonCallback callback,
							Object responseObj) {
						handleSuccess((ServerTimeCallback) callback,
								(ServerTime) responseObj);
					}

					@Override
					public void onFailure(CommonCallback callback,
							OkHttpException failureReason) {
						handleError((ServerTimeCallback) callback,
								failureReason);
					}

					private void handleSuccess(ServerTimeCallback callback,
							ServerTime result) {
						if (null != listener) {
							listener.onFinish(callback.getSequenceNumber(),
									result, callback.getExtra());
						}
					}

					private void handleError(ServerTimeCallback callback,
							OkHttpException exception) {
						if (null != listener) {
							listener.onError(callback.getSequenceNumber(),
									exception.getOkHttpCode(),
									exception.getOkHttpMessage(),
									callback.getExtra());
						}
					}

				}));

		Call call = CommonOkHttpClient.post(body, callback);
		SequenceNumber.getInstance().associationCall(sequence, call);
	}

	/**
	 * 检查应用升级
	 */
	public static void requestUpgrade(
			final Context c,
			int sequence,
			UpgradeParams info,
			final NetworkListener<UpgradeInfo> listener) {

		int sdkVersion = FusionSDK.versionCode();
		String url = getApi("app/upgrade");
		HashMap<String, String> params0 = new HashMap<String, String>();
		params0.put("appid", "" + info.getAppId());
		params0.put("channelid", "" + info.getChannelId());
		params0.put("cid", "" + LazyDevice.getInstance().getADFileId());
		params0.put("pcid", "" + LazyDevice.getInstance().getADPackageId());
		params0.put("muuid", LazyDevice.getInstance().getDeviceUUID());
		params0.put("iuuid", LazyDevice.getInstance().getInstallationId());
		params0.put("imei", LazyDevice.getInstance().getIMEI(c));
		if (sdkVersion >= 1018) {
			params0.put("oaid", LazyDevice.getInstance().getOAID());
			params0.put("vaid", LazyDevice.getInstance().getVAID());
			params0.put("aaid", LazyDevice.getInstance().getAAID());
		}
		// Unlike the other requests, the network field here comes from getNetworkType rather than
		// getNetworkTypeName.
		params0.put("network", LazyDevice.getInstance().getNetworkType(c));
		params0.put("mode", LazyDevice.getInstance().getDeviceModel());
		// The package version keys are sent spelled pageageversioncode and pageageversion, and
		// both are in the signed text.
		params0.put("pageageversioncode", "" + info.getPackageVersionCode());
		params0.put("pageageversion", info.getPackageVersion());

		String key = "key=" + info.getAppKey();
		params0.put("sign", "" + signParams(params0, key, "upgrade"));
		putVersionCodes(params0, info.getFusionVersionCode(), info.getAccessVersionCode());

		RequestParams params = new RequestParams(params0);

		Request body = CommonRequest.createPostRequest(url, params);

		UpgradeCallback callback = new UpgradeCallback(
				sequence,
				null,
				new DisposeDataHandle(new DisposeDataListener() {

					@Override
					public void onSuccess(CommonCallback callback,
							Object responseObj) {
						handleSuccess((UpgradeCallback) callback,
								(UpgradeInfo) responseObj);
					}

					@Override
					public void onFailure(CommonCallback callback,
							OkHttpException failureReason) {
						handleError((UpgradeCallback) callback, failureReason);
					}

					private void handleSuccess(UpgradeCallback callback,
							UpgradeInfo result) {
						if (null != listener) {
							listener.onFinish(callback.getSequenceNumber(),
									result, callback.getExtra());
						}
					}

					private void handleError(UpgradeCallback callback,
							OkHttpException exception) {
						if (null != listener) {
							listener.onError(callback.getSequenceNumber(),
									exception.getOkHttpCode(),
									exception.getOkHttpMessage(),
									callback.getExtra());
						}
					}

				}));

		Call call = CommonOkHttpClient.post(body, callback);
		SequenceNumber.getInstance().associationCall(sequence, call);
	}

	/**
	 * An empty or null code is sent as "0", so both keys are always present. An existing entry
	 * with the same key is replaced.
	 */
	private static void putVersionCodes(HashMap<String, String> params,
			String fusionCode, String accessCode) {
		String codeText = TextUtils.isEmpty(fusionCode) ? "0" : fusionCode;
		params.put("fusionversioncode", codeText);
		codeText = TextUtils.isEmpty(accessCode) ? "0" : accessCode;
		params.put("accessversioncode", codeText);
	}

}
