/*
 * Feeds a ListView of gift entries. Each row shows a GiftItemBean's type name, description and
 * remaining count, plus a claim button whose label, background and clickability depend on whether
 * the user already got the gift or none remain. Data comes in through refresh, which replaces the
 * list, or appendGifts, which adds to it, and both end in notifyDataSetChanged so the list
 * redraws. Only an available gift's button reports its row position to the giftGetNowOnClick
 * callback given at construction, and the claim itself is left to that caller.
 */
package com.prilevio.plat.support.person.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.core.base.utils.ResUtil;
import com.efuntw.platform.R;
import com.prilevio.plat.support.person.bean.GiftItemBean;

import java.util.ArrayList;

public class GameGiftAdapter extends BaseAdapter {

	/**
	 * Set here and never reassigned, so the null check in appendGifts in effect guards only the
	 * argument.
	 */
	private ArrayList<GiftItemBean> gifts = new ArrayList<GiftItemBean>();
	private Context context;
	private giftGetNowOnClick mGetNowOnClick;

	public GameGiftAdapter(Context context, giftGetNowOnClick mGetNowOnClick) {
		this.context = context;
		this.mGetNowOnClick = mGetNowOnClick;
	}

	/**
	 * A null argument adds nothing but still calls notifyDataSetChanged, and refresh relies on
	 * that to redraw after clearing.
	 */
	public void appendGifts(ArrayList<GiftItemBean> gifts) {

		if (this.gifts != null && gifts != null) {
			this.gifts.addAll(gifts);
		}
		notifyDataSetChanged();
	}

	public void refresh(ArrayList<GiftItemBean> gifts) {
		this.gifts.clear();
		appendGifts(gifts);
	}

	@Override
	public int getCount() {
		return gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * Receives the adapter position of the tapped claim button, which the caller can pass to
	 * getItem to find the gift.
	 */
	public interface giftGetNowOnClick {
		public void onClickItem(int position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new row is inflated and its children looked up by resource name only once; the holder
		// kept in the view tag lets recycled rows skip those lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(ResUtil.findLayoutIdByName(context,
					"efun_pd_gift_item"), null);
			viewHolder.giftTitle = (TextView) convertView.findViewById(
					ResUtil.findViewIdByName(context,"game_gift_title"));
			viewHolder.giftDes = (TextView) convertView.findViewById(ResUtil
							.findViewIdByName(context,
							"game_gift_content"));
			viewHolder.giftRemain = (TextView) convertView.findViewById(ResUtil
							.findViewIdByName(context,
							"game_gift_remain"));
			viewHolder.giftReward = (TextView) convertView.findViewById(ResUtil
							.findViewIdByName(context,
							"game_gift_reward_btn"));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// An empty click listener makes the row itself clickable, so taps on the row are consumed
		// there instead of reaching a list item click handler.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		GiftItemBean entry = gifts.get(position);

		viewHolder.giftTitle.setText(entry.getGoodsTypeName());
		viewHolder.giftDes.setText(entry.getAwardDesc());
		// The remaining count sits between two localized strings, for example prefix + "5" +
		// suffix.
		viewHolder.giftRemain.setText(ResUtil.findStringByName(context,
				"efun_pd_gift_has_remain")
				+ ""
				+ entry.getRemainGifts()
				+ ResUtil.findStringByName(context,
						"efun_pd_gift_ge"));

		// Every branch sets text, clickability and background, because a recycled row still shows
		// whatever the previous entry left on it.
		if (entry.isUserHasGot()) { // 用户已领过该类型礼品
			viewHolder.giftReward.setText(R.string.efun_pd_gift_gift_has_get);
			viewHolder.giftReward.setClickable(false);
			viewHolder.giftReward
					.setBackgroundResource(R.drawable.efun_pd_a6a6a6_rectangle_bg);
		} else if (!entry.hasRemainGifts()) { // 服务器已领光该类型礼品
			viewHolder.giftReward.setText(R.string.efun_pd_gift_gift_get);
			viewHolder.giftReward.setClickable(false);
			viewHolder.giftReward
					.setBackgroundResource(R.drawable.efun_pd_a6a6a6_rectangle_bg);
		} else {
			viewHolder.giftReward.setText(R.string.efun_pd_gift_gift_get);
			viewHolder.giftReward.setClickable(true);
			viewHolder.giftReward
					.setBackgroundResource(R.drawable.efun_pd_00a0e9_rectangle_bg);
			// position is final so the listener keeps the index of the row being bound; binding a
			// recycled row again replaces this listener.
			viewHolder.giftReward.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mGetNowOnClick.onClickItem(position);
				}
			});
		}

		return convertView;
	}

	public static class ViewHolder {
		private TextView giftTitle;
		private TextView giftDes;
		private TextView giftRemain;
		private TextView giftReward;
	}

}
