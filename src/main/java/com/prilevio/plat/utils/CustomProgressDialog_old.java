/*
 * Progress dialog with a custom layout that plays a frame animation beside a text tip. The
 * constructor only stores the tip and drawable id; onCreate looks up the layout and views by
 * resource name, then binds the animation and text, so the views exist only after the dialog is
 * first shown.
 */
package com.prilevio.plat.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.base.utils.ResUtil;

public class CustomProgressDialog_old extends ProgressDialog {

	private AnimationDrawable mAnimation;
	private Context mContext;
	private TextView mLoadingTv;
	private ImageView mImageView;
	private String mLoadingTip;
	private int mResid;
	private int count = 0;
	private String oldLoadingTip;

	public CustomProgressDialog_old(Context context, String content,
			int id) {
		super(context);
		this.mContext = context;
		this.mLoadingTip = content;
		this.mResid = id;
		// 点击加载框以外的区域
		this.setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run first, because initData uses the views it looks up.
		initView();
		initData();
	}

	/*
	 * mLoadingTip: 加载框显示的字符; mResid 加载框图片资源id
	 */
	private void initData() {
		// 设置ImageView的背景，也就是产生帧动画的资源文件

		mImageView.setBackgroundResource(mResid);

		// 获取这个AnimationDrawable对象
		mAnimation = (AnimationDrawable) mImageView.getBackground();

		// 通过post让帧动画在View就绪后开始播放
		mImageView.post(new Runnable() {
			@Override
			public void run() {
				// mResid must name an animation-list drawable, otherwise the AnimationDrawable
				// cast before this post throws ClassCastException.
				mAnimation.start();
			}
		});

		mLoadingTv.setText(mLoadingTip);
	}
	/**
	 * Call only after the dialog has been shown, since mLoadingTv stays null until onCreate runs.
	 */
	public void setContent(String String){
		mLoadingTv.setText(String);
	}
	private void initView() {

		// 获取自定义Dialog布局中的控件
		this.setContentView(ResUtil.findLayoutIdByName(
				mContext, "efun_pd_common_progress_dialog"));
		mLoadingTv = (TextView) findViewById(ResUtil.findViewIdByName(
				mContext, "loadingTv"));
		mImageView = (ImageView) findViewById(ResUtil.findViewIdByName(
				mContext, "loadingIv"));
	}
}
