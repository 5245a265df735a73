/*
 * Swaps two views with paired slide animations: one view plays an exit animation and is hidden
 * while the other plays an enter animation and is shown, using the forward pair for go and the
 * backward pair for back.
 */
package com.prilevio.plat.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.prilevio.plat.AndroidScape;

public class AnimUtils
{
	
	public static void actAnimation_go(Context mContext, View view_act, View view_to)
	{
		view_act.startAnimation(AnimationUtils.loadAnimation(mContext, AndroidScape.E_anim.efun_pd_exit_go));
		view_act.setVisibility(View.GONE);
		view_to.startAnimation(AnimationUtils.loadAnimation(mContext, AndroidScape.E_anim.efun_pd_enter_go));
		view_to.setVisibility(View.VISIBLE);
		
	}
	/**
	 * Parameter order mirrors actAnimation_go: here view_to is the one that leaves and view_act is
	 * the one that returns.
	 */
	public static void actAnimation_back(Context mContext, View view_to, View view_act)
	{
		
		view_to.startAnimation(AnimationUtils.loadAnimation(mContext, AndroidScape.E_anim.efun_pd_exit_back));
		view_to.setVisibility(View.GONE);
		
		view_act.startAnimation(AnimationUtils.loadAnimation(mContext, AndroidScape.E_anim.efun_pd_enter_back));
		view_act.setVisibility(View.VISIBLE);
	}
	
}
