/*
 * Lists a user's gift serials, showing the type name, serial text and award description. Each row
 * has a copy button that puts the serial on the system clipboard, shows a toast and reports an
 * analytics event through the owning GiftSerialFragment. Items only build up through appendGifts,
 * and refresh just redraws the current list without changing it. The fragment's
 * platGoogleAnalytics field must be set before a copy button is tapped.
 */
package com.prilevio.plat.support.person.adapter;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.core.base.utils.ResUtil;
import com.prilevio.plat.support.person.bean.GiftSerialItemBean;
import com.prilevio.plat.support.person.fragment.GiftSerialFragment;

import java.util.ArrayList;

public class GiftSerialAdapter extends BaseAdapter {

	private ArrayList<GiftSerialItemBean> giftSerials = new ArrayList<GiftSerialItemBean>();
	private Context context;
	/**
	 * Kept so the copy handler can reach the fragment's analytics tracker.
	 */
	GiftSerialFragment giftSerialFragment;

	public GiftSerialAdapter(Context context, GiftSerialFragment giftSerialFragment) {
		this.giftSerialFragment = giftSerialFragment;
		this.context = context;
	}

	/**
	 * Null input returns early with no redraw; otherwise the new items go after the existing ones,
	 * and the old items are never replaced.
	 */
	public void appendGifts(ArrayList<GiftSerialItemBean> gifts) {
		if (gifts == null) {
			return;
		}
		giftSerials.addAll(gifts);
		notifyDataSetChanged();
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return giftSerials.size();
	}

	@Override
	public Object getItem(int position) {
		return giftSerials.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// The row is inflated and its four TextViews looked up once; recycled rows reuse the
		// holder stored in the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(ResUtil.findLayoutIdByName(context,
					"efun_pd_giftserial_item"), null);
			viewHolder.serialType = (TextView) convertView.findViewById(ResUtil
					.findViewIdByName(context,
							"gift_serial_type"));
			viewHolder.serialCode = (TextView) convertView.findViewById(ResUtil
					.findViewIdByName(context,
							"gift_serial_code"));
			viewHolder.serialContent = (TextView) convertView.findViewById(ResUtil
					.findViewIdByName(context,
							"gift_serial_content"));
			viewHolder.serialCopyBtn = (TextView) convertView.findViewById(ResUtil
					.findViewIdByName(context,
							"gift_serial_btn_copy"));

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// An empty listener makes the row clickable, so taps on the row itself are consumed and do
		// nothing.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		GiftSerialItemBean entry = giftSerials.get(position);

		// Held as final so the copy listener copies the serial of the row being bound, not what a
		// recycled view shows later.
		final String secret = entry.getSerial();
		viewHolder.serialType.setText(entry.getGoodsName());
		viewHolder.serialCode.setText(secret);
		viewHolder.serialContent.setText(entry.getAwardDesc());

		viewHolder.serialCopyBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				copy(secret);
				
				//GoogleAnalytics事件追蹤-序號中心-複製
				giftSerialFragment.platGoogleAnalytics.googleTrackerEvent_SERIALNUMBER_CENTER("複製");
			}

		});
		return convertView;
	}

	/**
	 * Uses android.text.ClipboardManager, whose setText stores plain text, then confirms with a
	 * fixed short toast.
	 */
	private void copy(String text) {
		// 得到剪贴板管理器
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(text);
		Toast.makeText(context, "複製成功！", Toast.LENGTH_SHORT).show();
	}

	public static class ViewHolder {
		private TextView serialType;
		private TextView serialCode;
		private TextView serialContent;
		private TextView serialCopyBtn;
	}

}
