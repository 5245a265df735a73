/*
 * Asks the Fusion backend whether a newer build of this app exists and, if one does, opens
 * UpdateActivity with the download details. Each request is tagged with a sequence number
 * registered under the upgrade group, and both callbacks remove that number when they run. A
 * network error or an unsuccessful result publishes event 65283 with an empty payload instead of
 * opening the screen.
 */
package com.sydevo.android.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.galsavan.android.common.network.NetworkListener;
import com.galsavan.android.event.EventPublisher;
import com.galsavan.android.fusion.FusionSDK;
import com.galsavan.android.fusion.network.FusionApi;
import com.galsavan.android.fusion.model.UpgradeInfo;
import com.galsavan.android.fusion.order.UpgradeParams;
import com.galsavan.android.fusion.open.network.SequenceNumber;
import com.sydevo.android.utils.PackageManagerUtil;

public class UpgradeRequester {
	private static final String logTag = "UpgradeRequester";
	
	public static void requestUpgrade(Activity activity) {
		// Cancels anything registered under the upgrade group before a new number is added, so a
		// repeated call does not leave an older upgrade request registered alongside the new one.
		SequenceNumber.getInstance().cancelRequest(SequenceNumber.GROUP_UPGRADE_REQUEST);
		
		// App id, channel id and SDK version code are turned into strings with + "", while the
		// app's own version code and name come from the calling activity's package.
		UpgradeParams params = new UpgradeParams(
				FusionSDK.getInstance().getAppId() + "",
				FusionSDK.getInstance().getAppKey(),
				FusionSDK.getInstance().getChannelId() + "",
				PackageManagerUtil.getVersionCode(activity),
				PackageManagerUtil.getVersionName(activity),
				FusionSDK.versionCode() +"",
				FusionSDK.getInstance().getAccessSdkVersionCode());

		int sequence = SequenceNumber.getInstance().getSequenceNumber();
		// Registering the number under the upgrade group is what lets the cancel call at the top
		// of this method find the request later.
		SequenceNumber.getInstance().addSequenceNumber(sequence, SequenceNumber.GROUP_UPGRADE_REQUEST);
		FusionApi.requestUpgrade(activity, sequence, params, new NetworkListener<UpgradeInfo>() {
			@Override
			public void onError(int sequence, int errorCode, String errorMessage, Bundle extraData) {
				SequenceNumber.getInstance().removeSequenceNumber(sequence);
				Log.w(logTag, "##F WW: upgrade: failed: "+errorMessage+"("+errorCode+")");
				// Same event as the unsuccessful-result branch, so listeners see one signal for
				// both error and "no upgrade".
				EventPublisher.getInstance().publish(65283, "");
			}

			public void onUpgradeInfo(int sequence, UpgradeInfo info,Bundle extraData) {
				SequenceNumber.getInstance().removeSequenceNumber(sequence);
				// A result that is not a success code is treated as "no upgrade offered".
				if (!info.isSuccessCode()){
					Log.i(logTag, "# >>> [F] upgrade: unwanted");
					EventPublisher.getInstance().publish(65283, "");
				}else {
					Log.i(logTag, "# >>> [F] upgrade: wanted");
					// The activity is started from the SDK's stored context rather than from the
					// activity passed in, and the intent carries the URL, size, file hash,
					// description and header and footer checksums.
					Intent intent = new Intent(FusionSDK.getInstance().getContext(), UpdateActivity.class);
					intent.putExtra(UpdateActivity.KEY_UPDATE_URL, info.getDownUrl());
					intent.putExtra(UpdateActivity.KEY_UPDATE_SIZE, info.getSize());
					intent.putExtra(UpdateActivity.KEY_UPDATE_FILE_HASH, info.getHash());
					intent.putExtra(UpdateActivity.KEY_UPDATE_DESC, info.getDescription());
					intent.putExtra(UpdateActivity.KEY_UPDATE_HEAD_CHECKSUM, info.getHeaderHash());
					intent.putExtra(UpdateActivity.KEY_UPDATE_TAIL_CHECKSUM, info.getFooterHash());
					FusionSDK.getInstance().getContext().startActivity(intent);
				}
			}

			@Override
			public void onFinish(int sequence, UpgradeInfo data, Bundle extraData) {
				// A finished response goes through the same path as onUpgradeInfo.
				this.onUpgradeInfo(sequence, data, extraData);
			}
		});
	}
}
