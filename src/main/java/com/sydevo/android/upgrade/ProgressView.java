/*
 * Builds the download progress panel as a vertical stack: a horizontal row with a 48dp
 * pause/continue toggle followed by a progress bar that takes the remaining width, and beneath it
 * a centred white status line. The package-private methods let the owning dialog flip the toggle
 * icon, attach its click handler, push a value to the bar and replace the status text. All child
 * views are created once in the constructor and reused for the panel's lifetime.
 */
package com.sydevo.android.upgrade;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsavan.android.fusion.utils.Resource;
import com.sydevo.android.utils.DensityUtils;
import com.sydevo.android.utils.DisplayUtil;
import com.sydevo.android.utils.DrawableUtil;

/*** 进度条 */
public class ProgressView extends LinearLayout {

    private static final String TAG = "ProgressView";
    private ToggleIconView pauseButton;
    private TextView tipsText;
    private ProgressBarView progressBar;

    public ProgressView(Context context) {
        super(context);
        initLayout(context);
    }

    private void initLayout(Context context) {
        this.setOrientation(LinearLayout.VERTICAL);

        LinearLayout barLayout = new LinearLayout(context);
        barLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The row spans the full width so the weighted progress bar can stretch into whatever
        // space the button leaves.
        LayoutParams lpBarLayout = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
        this.addView(barLayout, lpBarLayout);

        { /*** 暂停/继续更新按钮 */
            pauseButton = new ToggleIconView( context );

            Drawable pauseDrawable = Resource.getDrawable( context,
                    "fusion_update_progress_pause_btn" );
            Drawable playDrawable =  Resource.getDrawable( context,
                    "fusion_update_progress_continue_btn" );

            // The pause icon is passed first and the continue icon second; setState(0) below picks
            // the starting one.
            pauseButton.setIcons(pauseDrawable, playDrawable);
            pauseButton.setState(0); // 设置默认状态

            Drawable normalDrawable = Resource.getDrawable( context,
                    "fusion_update_progress_btn_normal" );
            Drawable pressedDrawable = Resource.getDrawable( context,
                    "fusion_update_progress_btn_pressed" );
            // The background switches between normal and pressed artwork through the composed
            // state drawable, independently of which icon is showing.
            pauseButton.setBackgroundDrawable(
                    DrawableUtil.composeStateDrawable(normalDrawable, pressedDrawable) );

            int btnSize = DensityUtils.dpToPx(context, 48);
            Log.i(TAG,"# >>> [F] btnSize: "+ btnSize );

            LayoutParams lpButton = new LayoutParams( btnSize, btnSize);
            barLayout.addView(pauseButton, lpButton );
        }

        progressBar = new ProgressBarView(context);

        { /**** 进度条  文本 */
            // Zero width with weight 1.0 makes the bar absorb all horizontal space left after the
            // fixed-size button; because it is added after the button, it sits to the button's
            // right.
            LinearLayout.LayoutParams lpBar = new LinearLayout.LayoutParams(0,
                    LayoutParams.MATCH_PARENT, 1.0f);
            lpBar.leftMargin = 0;
            barLayout.addView(progressBar, lpBar);
        }

        {
            tipsText = new TextView(context);
            tipsText.setTextColor( Color.WHITE );
            tipsText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 12);
            tipsText.setGravity(Gravity.CENTER);
            // Adds 2px plus a 1.1x multiplier between lines, so wrapped tips are spaced a little
            // wider than the default.
            tipsText.setLineSpacing(2.0f, 1.1f);

            final int WC = LayoutParams.WRAP_CONTENT;
            final int MP = LayoutParams.MATCH_PARENT;
            LayoutParams lpTipsText = new LayoutParams(MP, WC);
            boolean isPortrait = DisplayUtil.isPortrait();

            /** 进度条距离下边距10-20 */
            int topMargin = DensityUtils.dpToPx(context, isPortrait ? 8 :4);
            // Margins are halved outside portrait: 8dp above and 20dp below in portrait, 4dp and
            // 10dp otherwise.
            int bottomMargin = DensityUtils.dpToPx(context, isPortrait ? 20 :10);

            lpTipsText.topMargin = topMargin;
            lpTipsText.bottomMargin = bottomMargin;

            this.addView(tipsText, lpTipsText);

        }
    }

    /***
     * 切换 下载 - 暂停控制
     */
    void togglePauseContinue() {
        // This only swaps the icon; any pause or resume work comes from the listener attached
        // through setControlOnClickListener.
        pauseButton.toggleState();
    }

    /***
     *  设置暂停/继续 点击事件Listener
     * @param listener
     */
    void setControlOnClickListener(View.OnClickListener listener ) {
        pauseButton.setOnClickListener( listener );
    }

    void setProgress( Integer progress ) {
        // The value is forwarded unchanged, with no range check here.
        progressBar.setProgress( progress );
    }

    void setProgressTips( String text ) {
        tipsText.setText(text) ;
    }

}
