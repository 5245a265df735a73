/*
 * Builds the full-screen update overlay in code: a tinted backdrop, a progress panel pinned to the
 * bottom, and a centred 270dp dialog box. The box stacks a header image, an overlaid image, and a
 * gradient content panel holding a title, a detail line and a row of two buttons. The constructor
 * builds the views, then the layout transitions, then takes focus and plays a staggered entrance
 * animation; this order matters because each later step uses views and ids created earlier. After
 * construction, setters change texts, visibility, images and click listeners, and the
 * progress-related ones delegate to the embedded ProgressView.
 */
package com.sydevo.android.upgrade;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galsavan.android.fusion.utils.Resource;
import com.sydevo.android.utils.DensityUtils;
import com.sydevo.android.utils.DisplayUtil;
import com.sydevo.android.utils.DrawableUtil;
import com.sydevo.android.utils.InterpolatorUtils;

import java.util.ArrayList;

public class UpdateDialogView extends FrameLayout {

	/**
	 * A rounded, bordered box centred on screen; setDlgVisibility shows or hides everything inside
	 * it at once.
	 */
	private RelativeLayout dialogContainer;
	private ImageView backgroundImage;
	private ImageView upgradeImage;
	private RelativeLayout contentPanel;
	/**
	 * The title and button labels are TextSwitchers, so setText swaps between two factory-made
	 * TextViews instead of editing one in place.
	 */
	private TextSwitcher mainText;
	private TextView detailText;
	private LinearLayout buttonsLayout;
	private TextSwitcher assistText;
	private TextSwitcher mainButtonText;
	/**
	 * The button frames are the clickable views; the switcher inside each one only shows the
	 * label.
	 */
	private View mainButton;
	private View assistButton;

	private ProgressView progressView;

	public UpdateDialogView(Context context) {
		super(context);

		initViews(context);

		// Must follow initViews, because it attaches transitions to contentPanel and
		// buttonsLayout.
		setupLayoutTransitions();
		//
		this.setFocusableInTouchMode(true);
		// Focusable in touch mode lets requestFocus succeed on a touch device; key events are
		// delivered to the focused view.
		this.requestFocus();
		// Runs last so every view it animates exists. detailText is still visible at this point,
		// so three views take part.
		animateEntrance();
	}

	/**
	 * 创建按钮
	 * ClickListener不要重复绑定
	 * @param parentView
	 * @param normalBg
	 * @param pressedBg
	 * @param normalBorderColor
	 * @param pressedBorderColor
	 * @param bold
	 * @param textColors
	 * @return
	 */
	private TextSwitcher createButton(LinearLayout parentView, int normalBg,
			int pressedBg, int normalBorderColor, int pressedBorderColor,
			boolean bold, final ColorStateList textColors) {

		Context context = parentView.getContext();

		// 按钮容器
		final FrameLayout btnFrame = new FrameLayout(context);
		// Both states share the same corner radius and 1dp stroke; only the fill and border
		// colours change when pressed.
		int radius = DensityUtils.dpToPx(getContext(),4);
		{
			GradientDrawable normalDrawable = new GradientDrawable();
			normalDrawable.setShape(GradientDrawable.RECTANGLE);
			normalDrawable.setColor(normalBg);
			normalDrawable.setCornerRadius(radius);
			normalDrawable.setStroke(DensityUtils.dpToPx(getContext(), 1),
					normalBorderColor);

			GradientDrawable pressedDrawable = new GradientDrawable();
			pressedDrawable.setShape(GradientDrawable.RECTANGLE);
			pressedDrawable.setColor(pressedBg);
			pressedDrawable.setCornerRadius(radius);
			pressedDrawable.setStroke(DensityUtils.dpToPx(getContext(), 1), pressedBorderColor);

			Drawable stateDrawable = DrawableUtil
					.composeStateDrawable(normalDrawable, pressedDrawable);
			btnFrame.setBackgroundDrawable(stateDrawable);
		}

		// Zero width with weight 1 makes the buttons share the row equally, each 40dp tall.
		LinearLayout.LayoutParams lpBtnFrame = new LinearLayout.LayoutParams(0,
				DensityUtils.dpToPx(getContext(), 40), 1);
		parentView.addView(btnFrame, lpBtnFrame);

		TextSwitcher text = new TextSwitcher(context);

		// TextSwitcher的最终layout params, 要作为根View被添加到Frame中
		{
			// The factory is called for each of the switcher's two children, so both labels get
			// the same size, single-line layout, colour list and bold setting.
			text.setFactory(new ViewSwitcher.ViewFactory() {
				@Override
				public View makeView() {
					TextView view = new TextView(getContext());
					view.setGravity(Gravity.CENTER);
					view.setSingleLine();
					view.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 14);
					view.setTextColor( textColors );
					if (bold) view.setTypeface(null, Typeface.BOLD);
					return view;
				}
			});

			FrameLayout.LayoutParams lpText = new FrameLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lpText.gravity = Gravity.CENTER;
			btnFrame.addView(text, lpText);
		}
		// Returns the label, not the frame; callers reach the clickable frame through getParent().
		return text;
	}

	/***
	 * 初始化UI界面
	 * @param context
     */
	private void initViews(Context context) {

		this.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));

		final int TRANS_SILVER = Color.parseColor("#EECCCCCC"); // 半透灰

		this.setBackgroundColor(TRANS_SILVER);

		{ /*** 底部进度条面板 */

			progressView = new ProgressView(context);
			LayoutParams lpProgress = new LayoutParams( LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			// Added first, so it is drawn beneath the dialog in the FrameLayout. It is pinned to
			// the bottom, with side margins from getMargin.
			lpProgress.gravity = Gravity.BOTTOM ;
			lpProgress.leftMargin = lpProgress.rightMargin = getMargin();
			this.addView(progressView, lpProgress);
		}

		/** 创建对话框容器 */
		initDialogBox(context);

		{
			backgroundImage = new ImageView(context);

			// The id comes from a named resource so that RelativeLayout rules such as BELOW can
			// refer to this view.
			int bgResId = Resource.id(context,
					"fusion_update_view_dialog_background_image");
			backgroundImage.setId(bgResId);

			Drawable bgImage = Resource.getDrawable( getContext(),
					"fusion_update_view_dialog_background_image");
			backgroundImage.setImageDrawable(bgImage);
			// A fixed 218dp header spanning the box's width; contentPanel is laid out below it.
			RelativeLayout.LayoutParams lpBg = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					DensityUtils.dpToPx( getContext(),218));
			dialogContainer.addView(backgroundImage, lpBg);
		}

		{
			upgradeImage = new ImageView(context);

			int resId = Resource.id(context,
					"fusion_update_view_dialog_upgrade_image");
			upgradeImage.setId(resId);

			Drawable upImage = Resource.getDrawable( getContext(),
					"fusion_update_view_dialog_upgrade_image");
			upgradeImage.setImageDrawable(upImage);
			// 201.5dp by 51.5dp, centred at the top with a 6dp inset. It is added after the
			// header, so it is drawn over it.
			RelativeLayout.LayoutParams lpImage = new RelativeLayout.LayoutParams(
					DensityUtils.dpToPx( getContext(),201.5f),
					DensityUtils.dpToPx(getContext(),51.5f));
			lpImage.addRule(RelativeLayout.CENTER_HORIZONTAL);
			lpImage.addRule(RelativeLayout.ALIGN_PARENT_TOP);

			lpImage.topMargin = DensityUtils.dpToPx(getContext(),6);
			dialogContainer.addView(upgradeImage, lpImage);
		}

		// Must run after backgroundImage has its id, since contentPanel is positioned BELOW it;
		// mainText, detailText and buttonsLayout are then added into this panel.
		initContentPanel(context);

		/** 对话框main区 */
		{
			mainText = new TextSwitcher(context);

			int resId = Resource.id(context,
					"fusion_update_view_dialog_main_text");
			mainText.setId(resId);

			mainText.setFactory(new ViewSwitcher.ViewFactory() {
				@Override
				public View makeView() {
					TextView view = new TextView(getContext());
					view.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 16);
					view.setTypeface(null, Typeface.BOLD);
					view.setTextColor(Color.WHITE);
					view.setGravity(Gravity.CENTER);
					return view;
				}
			});

			// Starts hidden; only setDlgMainTextVisibility brings it back.
			mainText.setVisibility( View.GONE);

			RelativeLayout.LayoutParams lpMainText = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lpMainText.topMargin = DensityUtils.dpToPx(getContext(),14);
			lpMainText.leftMargin = lpMainText.rightMargin = DensityUtils.dpToPx(getContext(),20);
			lpMainText.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			contentPanel.addView(mainText, lpMainText);
		}

		{
			detailText = new TextView(context);

			int resId = Resource.id(context,
					"fusion_update_view_dialog_detail_text");
			detailText.setId(resId);

			detailText.setTextColor(Color.WHITE);
			detailText.setGravity(Gravity.CENTER);
			detailText.setLineSpacing(1.6f, 1.1f);
			// Detail text is limited to two lines.
			detailText.setMaxLines(2);

			RelativeLayout.LayoutParams lpDetail = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			lpDetail.topMargin = DensityUtils.dpToPx(getContext(),6);
			lpDetail.leftMargin = lpDetail.rightMargin = DensityUtils.dpToPx(getContext(),20);
			lpDetail.addRule(RelativeLayout.BELOW, mainText.getId());
			contentPanel.addView(detailText, lpDetail);
		}

		/** 执行与取消按钮 */
		{
			buttonsLayout = new LinearLayout(context);
			int buttonsLayoutId = Resource.id(context,
					"fusion_update_view_dialog_buttons_linear_layout");
			buttonsLayout.setId(buttonsLayoutId);

			buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
			final int WC = RelativeLayout.LayoutParams.WRAP_CONTENT;
			RelativeLayout.LayoutParams lpLinearLayout =
					new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, WC);
			// Placed below detailText with 16dp side insets and a 12dp top margin; the 16dp bottom
			// padding set below keeps the buttons off the panel's lower edge.
			lpLinearLayout.addRule(RelativeLayout.BELOW, detailText.getId());
			lpLinearLayout.leftMargin =
					lpLinearLayout.rightMargin = DensityUtils.dpToPx(getContext(),16);
			lpLinearLayout.topMargin = DensityUtils.dpToPx(getContext(),12);

			contentPanel.addView(buttonsLayout, lpLinearLayout);
			buttonsLayout.setPadding(0, 0, 0, DensityUtils.dpToPx(getContext(),16));

			/** 辅助/帮助 按钮 - Setup按钮背景 */
			ColorStateList textColor = DrawableUtil.getColorList(
					Color.parseColor("#0065db"), Color.parseColor("#ffffff"));

			// Created first, so the assist button sits on the left. Its normal and pressed fills
			// are the same; only the border colour differs between states.
			assistText = createButton(buttonsLayout, Color.parseColor("#dedede"),
					Color.parseColor("#dedede"), Color.parseColor("#0095fa"),
					Color.parseColor("#ffffff"), true, textColor);

			// getParent returns the FrameLayout made in createButton. Marking it clickable lets it
			// take presses and show its pressed background.
			assistButton = (ViewGroup) assistText.getParent();
			assistButton.setClickable(true);

			/** 执行按钮 */
			ColorStateList colorList = DrawableUtil.getColorList(
					Color.parseColor("#ffffff"), Color.parseColor("#cccccc"));
			mainButtonText = createButton(buttonsLayout,
					Color.parseColor("#2566d8"), Color.parseColor("#1c51ad"),
					Color.parseColor("#2566d8"), Color.parseColor("#1c51ad"),
					false, colorList);

			// An 8dp left margin on the main frame opens a gap between the two equally weighted
			// buttons.
			ViewGroup mainFrame = (ViewGroup) mainButtonText.getParent();
			ViewGroup.MarginLayoutParams lpMainFrame = (ViewGroup.MarginLayoutParams) mainFrame
					.getLayoutParams();
			lpMainFrame.leftMargin = DensityUtils.dpToPx(getContext(),8);

			// The same frame as mainFrame above, kept as the main button's clickable view.
			mainButton = (ViewGroup) mainButtonText.getParent();
			mainButton.setClickable(true);
		}

	}

	/***
	 * 初始化对话框容器
	 * @param context
     */
	private void initDialogBox(Context context) {

		/*** 创建圆角矩形dialog容器 */
		GradientDrawable bgDra = new GradientDrawable();
		{
			bgDra.setShape(GradientDrawable.RECTANGLE);
			// Fill, 5px corners and a 3dp stroke form the box's outline; the 1dp bottom padding
			// set below leaves the lower border uncovered by contentPanel.
			bgDra.setColor(Color.RED);
			bgDra.setCornerRadius(5);
			int borderWidth = DensityUtils.dpToPx(getContext(),3) ;
			// Math.max keeps the stroke at least 1px wide even if the conversion yields 0.
			bgDra.setStroke(Math.max(1, borderWidth), Color.parseColor("#33ffffff"));

		}
		dialogContainer = new RelativeLayout(context);
		dialogContainer.setBackgroundDrawable(bgDra);
		int bottomPadding = DensityUtils.dpToPx(getContext(),1);
		dialogContainer.setPadding(0, 0, 0, bottomPadding);

		FrameLayout.LayoutParams lpDialogContainer = new FrameLayout.LayoutParams(
				DensityUtils.dpToPx( getContext(),270),
				FrameLayout.LayoutParams.WRAP_CONTENT);

		// Centred in the overlay, 270dp wide and as tall as its contents.
		lpDialogContainer.gravity = Gravity.CENTER;
		this.addView(dialogContainer, lpDialogContainer);
	}

	/***
	 * 初始化内容容器
	 * @param context
     */
	@SuppressLint("NewApi")
	private void initContentPanel(Context context) {

		/*** contentPanel的作用是 { bgLayout 层只有backgroundImage time-variant,
		 带背景的圆角矩形只作为contentPanel的容器, 不随文本显示动画变化 } */
		contentPanel = new RelativeLayout(context);

		final int CYAN = Color.parseColor("#58d0da"); // 起点色
		final int GREEN_LOW = Color.parseColor("#64dcd2"); // 终点色

		// A vertical gradient running from the first colour at the top to the second at the
		// bottom.
		GradientDrawable contentPanelBgDra = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] { CYAN,
						GREEN_LOW });

		// TL, TR, BR, BL 4个角
		contentPanelBgDra.setCornerRadii(new float[] { 0, 0, 0, 0, 5, 5, 5, 5 });

		// Radii come in x/y pairs per corner, so the top corners are square and the bottom ones
		// are 5px.
		contentPanel.setBackgroundDrawable(contentPanelBgDra);

		RelativeLayout.LayoutParams lpBgLayout = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// 文本置于背景图下
		lpBgLayout.addRule(RelativeLayout.BELOW, backgroundImage.getId());

		// 上边距 -1, 与背景图底部重叠
		lpBgLayout.topMargin = -1;
		// The 1dp side margins keep the container's stroke visible beside the panel; the -1 top
		// margin above pulls the panel one pixel up over the header.
		int lrMarginLarge = DensityUtils.dpToPx(getContext(),1);
		lpBgLayout.leftMargin = lrMarginLarge;
		lpBgLayout.rightMargin = lrMarginLarge;
		dialogContainer.addView(contentPanel, lpBgLayout);
	}




	/***
	 * 布局转换动画
	 */
	@SuppressLint("NewApi")
	private void setupLayoutTransitions() {
		// LayoutTransition exists only from API 11; older devices get instant visibility changes.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			LayoutTransition contentLT = new LayoutTransition();
			// Zero start delays make views appear, and siblings close gaps, immediately instead of
			// waiting for the transition's default delays.
			contentLT.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
			contentLT.setStartDelay(LayoutTransition.APPEARING, 0);
			contentLT.setInterpolator(LayoutTransition.CHANGE_DISAPPEARING,
					InterpolatorUtils.interpolator());
			contentPanel.setLayoutTransition(contentLT);

			LayoutTransition buttonsLT = new LayoutTransition();
			buttonsLT.setStartDelay(LayoutTransition.APPEARING, 0);
			buttonsLT.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
			buttonsLayout.setLayoutTransition(buttonsLT);
		}
	}

	/*** Custom animation for cross-fading and moving the dialog contents. */
	@SuppressLint("NewApi")
	private void animateEntrance() {
		ArrayList<View> viewsToFade = new ArrayList<View>();

		viewsToFade.add(mainText);
		// detailText might start out hidden
		if (detailText.getVisibility() == View.VISIBLE)
			viewsToFade.add(detailText);

		viewsToFade.add(buttonsLayout);

		int startOffset = 0;
		int startOffsetIncrement = 100;
		int translationDistance = +50;

		// With three views, delta starts at 3 × 100 / 2 = 150. The views start at 100, 200 and 300
		// ms and slide up from 150, 100 and 50 px while fading in over 300 ms.
		int delta = viewsToFade.size() * startOffsetIncrement / 2;

		for (int i = 0; i < viewsToFade.size(); i++) {
			// true makes both child animations share the set's interpolator.
			AnimationSet as = new AnimationSet(true);
			as.setDuration(300);
			as.setInterpolator( InterpolatorUtils.interpolator() );

			// Pre-increment means the first view starts after 100 ms, not at 0.
			as.setStartOffset(startOffset += startOffsetIncrement);

			// The float constructor takes absolute pixel offsets, moving y from delta to 0.
			TranslateAnimation ta = new TranslateAnimation(0, 0, delta, 0);
			as.addAnimation(ta);

			AlphaAnimation aa = new AlphaAnimation(0, 1);
			as.addAnimation(aa);

			delta -= translationDistance;
			View view = viewsToFade.get(i);
			view.startAnimation(as);
		}
	}




	/*** 进度条左右边距: 竖屏20dp, 横屏为屏幕宽度的0.165625 */
	private int getMargin( ) {
		// The landscape margin scales with the screen: a 1920px width gives (int)(1920 × 0.165625)
		// = 318px on each side.
		boolean isPortrait = DisplayUtil.isPortrait();
		int margin;
		if ( isPortrait )
			margin = DensityUtils.dpToPx(getContext(),20);
		else
			margin = (int) (DisplayUtil.getScreenWidth() * 0.165625f);
		return margin;
	}

	void toggleProgressButton() {
		progressView.togglePauseContinue();
	}

	/***
	 * 显示更新图片
	 */
	public void showUpgradeImage() {
		// Reloads the drawable on every call; this method and showExitImage share upgradeImage, so
		// whichever ran last decides what is shown.
		Drawable upImage = Resource.getDrawable( getContext(),
				"fusion_update_view_dialog_upgrade_image");
		upgradeImage.setImageDrawable(upImage);
	}

	/***
	 * 显示退出图片
	 */
	void showExitImage() {
		Drawable upImage = Resource.getDrawable( getContext(),
				"fusion_update_view_dialog_exit_image");
		upgradeImage.setImageDrawable(upImage);
	}

	/*** 优化加速按钮 */
	public void setAssistBtnOnClickListener( OnClickListener listen ) {
		// The listener goes on the frame, not the label; calling again replaces the previous
		// listener.
		assistButton.setOnClickListener(listen);
	}

	public void setAssistBtnText( String text ) {
		assistText.setText(text);
	}

	public void setAssistBtnVisibility( int visibility ) {
		// Acts on the whole frame. With GONE, the main button's weight lets it fill the row apart
		// from its 8dp left margin.
		assistButton.setVisibility(visibility);
	}

	/***
	 * 暂定/启动按钮点击侦听
	 * @param listener
     */
	void setControlOnClickListener( final OnClickListener listener ) {
		progressView.setControlOnClickListener(listener);
	}


	public void setDlgDetailText( String text ) {
		detailText.setText(text);
	}

	public void setDlgDetailTextVisibility( int visibility ) {
		detailText.setVisibility(visibility);
	}

	/*** 更新模式下 对话框主文本 */
	public void setDlgMainText( String text ) {
		mainText.setText(text);
	}

	public void setDlgMainTextVisibility( int visibility ) {
		mainText.setVisibility(visibility);
	}

	public void setDlgVisibility( int visibility ) {
		// Hides only the dialog box; the tinted backdrop and the progress panel are controlled
		// separately.
		dialogContainer.setVisibility(visibility);
	}

	/***
	 * 设置主按钮点击侦听
	 * @param listener
     */
	public void setMainBtnOnClickListener(OnClickListener listener) {
		mainButton.setOnClickListener(listener);
	}

	public void setMainBtnText(String text) {
		mainButtonText.setText(text);
	}

	public void setMainBtnVisibility(int visibility) {
		mainButton.setVisibility(visibility);
	}

	public void setProgressViewVisibility( int visibility) {
		progressView.setVisibility(visibility);
	}

	public void setTransmissionProgress(int progress) {
		progressView.setProgress(progress);
	}

	public void setTransmissionProgressTips(String text) {
		progressView.setProgressTips(text);
	}


}
