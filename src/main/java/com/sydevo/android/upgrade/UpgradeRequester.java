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
	private static final String logTag = "o";
	
	public static void requestUpgrade(Activity activity) {
		SequenceNumber.getInstance().cancelRequest(3);
		
		UpgradeParams params = new UpgradeParams(
				FusionSDK.getInstance().getAppId() + "",
				FusionSDK.getInstance().getAppKey(),
				FusionSDK.getInstance().getChannelId() + "",
				PackageManagerUtil.getVersionCode(activity),
				PackageManagerUtil.getVersionName(activity),
				FusionSDK.versionCode() +"",
				FusionSDK.getInstance().getAccessSdkVersionCode());

		int sequence = SequenceNumber.getInstance().getSequenceNumber();
		SequenceNumber.getInstance().addSequenceNumber(sequence, 3);
		FusionApi.requestUpgrade(activity, sequence, params, new NetworkListener() {
			@Override
			public void onError(int sequence, int errorCode, String errorMessage, Bundle extraData) {
				SequenceNumber.getInstance().removeSequenceNumber(sequence);
				Log.w(logTag, "##F WW: upgrade: failed: "+errorMessage+"("+errorCode+")");
				EventPublisher.getInstance().publish(65283, "");
			}

			public void onUpgradeInfo(int sequence, UpgradeInfo info,Bundle extraData) {
				SequenceNumber.getInstance().removeSequenceNumber(sequence);
				if (!info.isSuccessCode()){
					Log.i(logTag, "# >>> [F] upgrade: unwanted");
					EventPublisher.getInstance().publish(65283, "");
				}else {
					Log.i(logTag, "# >>> [F] upgrade: wanted");
					Intent intent = new Intent(FusionSDK.getInstance().getContext(), UpdateActivity.class);
					intent.putExtra("update_url", info.getDownUrl());
					intent.putExtra("update_size", info.getSize());
					intent.putExtra("update_file_hash", info.getHash());
					intent.putExtra("update_desc", info.getDescription());
					intent.putExtra("update_head_checksum", info.getHeaderHash());
					intent.putExtra("update_tail_checksum", info.getFooterHash());
					FusionSDK.getInstance().getContext().startActivity(intent);
				}
			}

			@Override
			public void onFinish(int sequence, Object data, Bundle extraData) {
				this.onUpgradeInfo(sequence, (UpgradeInfo) data, extraData);
			}
		});
	}
}
