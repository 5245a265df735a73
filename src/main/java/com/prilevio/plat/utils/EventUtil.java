/*
 * Stores event start and end times under fixed keys and reports a user event built from the
 * PlatDataManager singleton's current session values. reportEvent reads the stored start time,
 * adds the current clock as end time when asked, and sends the request asynchronously.
 */
package com.prilevio.plat.utils;

import android.content.Context;

import com.core.base.utils.SPUtil;
import com.prilevio.plat.bean.PlatDataManager;
import com.prilevio.plat.http.EventRequestAsyncTask;
import com.prilevio.plat.http.request.EventRequestBean;

public class EventUtil
{
	public static final String PLAT_EVENT_FILE = "plat_event_file.xml";
	public static final String PLAT_EVENT_START_TIME = "PLAT_EVENT_START_TIME";
	public static final String PLAT_EVENT_END_TIME = "PLAT_EVENT_END_TIME";
	
	public static void setEventStartTime(Context mContext, long startTime)
	{
		SPUtil.saveSimpleInfo(mContext, PLAT_EVENT_FILE, PLAT_EVENT_START_TIME, startTime);
	}
	public static void setEventEndTime(Context mContext, long endTime)
	{
		SPUtil.saveSimpleInfo(mContext, PLAT_EVENT_FILE, PLAT_EVENT_END_TIME, endTime);
	}
	
	public static long getEventStartTime(Context mContext)
	{
		return SPUtil.getSimpleLong(mContext, PLAT_EVENT_FILE, PLAT_EVENT_START_TIME);
	}
	public static long getEventEndTime(Context mContext)
	{
		return SPUtil.getSimpleLong(mContext, PLAT_EVENT_FILE, PLAT_EVENT_END_TIME);
	}
	public static void reportEvent(Context mContext, boolean isNeedEndTime)
	{
		EventRequestBean requestBean = new EventRequestBean();
		requestBean.setGameCode(PlatDataManager.getInstanse().getGameCode());
		requestBean.setSign(PlatDataManager.getInstanse().getSign());
		requestBean.setTimestamp(PlatDataManager.getInstanse().getTimestamp());
		requestBean.setUserId(PlatDataManager.getInstanse().getUid());
		requestBean.setRoleId(PlatDataManager.getInstanse().getRoleId());
		requestBean.setServerCode(PlatDataManager.getInstanse().getServerCode());
		
		// Action name and type are sent only when a float item is current; otherwise they stay at
		// the bean's defaults.
		if (PlatDataManager.getInstanse().getCurrentFloatItemBean() != null)
		{
			requestBean.setActionName(PlatDataManager.getInstanse().getCurrentFloatItemBean().getItemName());
			requestBean.setActionType(PlatDataManager.getInstanse().getCurrentFloatItemBean().getItemType());
		}
		
		long sTime = getEventStartTime(mContext);
		requestBean.setStartTime((sTime) + "");
		// The end time comes from the clock at call time, not from the value saved by
		// setEventEndTime.
		if (isNeedEndTime)
		{
			long eTime = System.currentTimeMillis();
			requestBean.setEndTime((eTime) + "");
			// Duration is set only for a recorded start and a positive difference, in
			// milliseconds: start 1000 and now 4500 give duration 3500, while a start of 0 or a
			// clock earlier than the start leaves it unset.
			if (sTime != 0 && eTime != 0)
			{
				long durationlong = eTime - sTime;
				if (durationlong > 0)
				{
					long duration = Math.round(durationlong);
					requestBean.setDuration(duration + "");
				}
			}
		}
		
		new EventRequestAsyncTask(mContext, requestBean).asyncExcute();
	}
}
