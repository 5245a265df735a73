/*
 * Shows a YouTube video in a small draggable window added straight to the activity's
 * WindowManager, above the activity content. create must run first: it takes the video id from an
 * embed URL, sizes the window from the screen, inflates the layout, adds it to the window manager
 * and starts the player. The player's init callback later loads the video and hooks up touch and
 * full-screen handling. The small-window params live in mWindowParams, which dragging moves and
 * which exiting full screen puts back, while full screen swaps in match-parent params. resume,
 * pause and destroy act on the player once created, and isDestroy reports true after destroy has
 * cleared the window manager.
 */
package com.prilevio.plat.support.Video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.core.base.utils.PL;
import com.core.base.utils.SStringUtil;
import com.core.base.utils.ScreenHelper;
import com.efuntw.platform.R;
import com.prilevio.plat.support.widget.EEEBaseRelativeLayout;
import com.prilevio.plat.utils.Lg;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.playerUtils.FullScreenHelper;

public class FloatVideoPlayer {
  /**
   * Null before create and after destroy; isDestroy reads only this field.
   */
  WindowManager windowManager;
  ImageView closeImageView;
  /**
   * Current small-window params; the drag handler edits x and y in place and the full-screen exit
   * applies them again.
   */
  WindowManager.LayoutParams mWindowParams;
  EEEBaseRelativeLayout videoLayout;
  Activity activity;
  private YouTubePlayerView youTubePlayerView;
  private YouTubePlayer mYouTubePlayer;
  /**
   * Set by the full-screen listener; while true the touch handler returns false at once, so
   * dragging and double tap are off.
   */
  private boolean isFullScreen;
  private FullScreenHelper fullScreenHelper;
  ScreenHelper screenHelper;
  private String videoId;
  /**
   * Defaults only: create calls initPlayerSize, which overwrites both before any window params are
   * built.
   */
  int defVideoWith=800;//小视频默认宽度
  int defVideoHeight=600;//小视屏默认高度
  private String loadUrl;

  /**
   * Offset from the finger to the window's top-left corner, taken on ACTION_DOWN so ACTION_MOVE
   * keeps the same offset while dragging.
   */
  int _xDelta = 0;
  int _yDelta = 0;

  @SuppressLint("ClickableViewAccessibility")
  public void create(Activity activity, String videoUrl) {
    Lg.d("videoUrl:" + videoUrl);
    this.loadUrl=videoUrl;
    // Only an embed URL yields an id, e.g. .../embed/abc?autoplay=1 becomes abc; for any other URL
    // videoId stays null and onReady loads nothing.
    if(SStringUtil.isNotEmpty(videoUrl) && videoUrl.startsWith("https://www.youtube.com/embed/")) {
      videoId = videoUrl.replace("https://www.youtube.com/embed/","")
              .replace("?autoplay=1","");
    }
    this.activity=activity;
    //获取屏幕宽高
    screenHelper=new ScreenHelper(activity);
    // Must follow the ScreenHelper creation above and come before
    // createSmallVideoViewManagerParams, which reads these sizes.
    initPlayerSize();
    windowManager = (WindowManager) activity.getWindowManager();
    videoLayout = (EEEBaseRelativeLayout) activity.getLayoutInflater().inflate(R.layout.eee_player_video_layout2, null);

    // On rotation the screen size is read again, full screen is left, and the window is reset to
    // the small params at 50,50; the width and height are still the ones set at create time, since
    // initPlayerSize is not called here.
    videoLayout.setChangedListener(new EEEBaseRelativeLayout.ConfigurationChangedListener() {
      @Override public void onConfigurationChanged(Configuration newConfig) {
        PL.d("youTubePlayerView onConfigurationChanged");
        screenHelper=new ScreenHelper(activity);
        if(youTubePlayerView.isFullScreen())
          youTubePlayerView.exitFullScreen();
        mWindowParams = createSmallVideoViewManagerParams();
        windowManager.updateViewLayout(videoLayout, mWindowParams);
      }
    });
    closeImageView = videoLayout.findViewById(R.id.video_close_id);
    mWindowParams = createSmallVideoViewManagerParams();
    windowManager.addView(videoLayout, mWindowParams);
    closeImageView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // destroy ignores its argument, so null is enough here.
        destroy(null);
      }
    });

    isFullScreen = false;
    fullScreenHelper = new FullScreenHelper();
    youTubePlayerView = videoLayout.findViewById(R.id.youtube_player_view);
    initYouTubePlayerView();

  }

  //初始化播放窗口宽高
  private void initPlayerSize() {
    //根据不同的屏幕旋转状态适配不同的窗口
    if (screenHelper.isPortrait()){
      // Width is two thirds of the screen width in portrait, or of the screen height in landscape,
      // and height is 9/16 of that width; e.g. a 1080-wide portrait screen gives 720 by 405, with
      // integer division.
      this.defVideoWith=screenHelper.getScreenWidth()*2/3;
      this.defVideoHeight=this.defVideoWith*9/16;//16:9视频比例
    }else{
      this.defVideoWith=screenHelper.getScreenHeight()*2/3;
      this.defVideoHeight=this.defVideoWith*9/16;//16:9视频比例
    }
  }

  /**
   * 播放器控制条监听
   */
  @SuppressLint("ClickableViewAccessibility") private void initPlayerTouch() {
    // Installed from onInitSuccess, once the player UI exists; handles dragging the window and a
    // double tap that toggles full screen.
    youTubePlayerView.getPlayerUIController().getPanel().setOnTouchListener(new View.OnTouchListener() {
      // Tap state kept per listener: how many downs have been counted and the times of the first
      // and second.
      long firClick,secClick;
      int count;
      @Override public boolean onTouch(View view, MotionEvent motionEvent) {
        if(isFullScreen){//全屏后返回false
          return false;
        }
        final int X = (int) motionEvent.getRawX();
        final int Y = (int) motionEvent.getRawY();
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
          case MotionEvent.ACTION_DOWN:
            _xDelta = X - mWindowParams.x;
            _yDelta = Y - mWindowParams.y;
            // Screen size is read again on each press so the drag bounds follow the current
            // orientation.
            screenHelper=new ScreenHelper(activity);
            this.count++;
            // Two downs within 1000 ms toggle full screen and consume the event; a slower second
            // down only resets the counter, so the next down starts a new pair.
            if (this.count == 1) {
              this.firClick = System.currentTimeMillis();
            } else if (this.count == 2) {
              this.secClick = System.currentTimeMillis();
              if (this.secClick - this.firClick < 1000) {
                if (youTubePlayerView != null) {
                  youTubePlayerView.toggleFullScreen();
                }
                this.count = 0;
                this.firClick = 0;
                this.secClick = 0;
                return true;
              }
              this.count = 0;
              this.firClick = 0;
              this.secClick = 0;
            }
            break;
          case MotionEvent.ACTION_UP:
          case MotionEvent.ACTION_OUTSIDE:
            PL.d("youTubePlayerView ACTION_OUTSIDE");
              break;
          case MotionEvent.ACTION_MOVE:
            // New corner is the finger position minus the stored offset, then clamped to stay on
            // screen; e.g. screen 1080 wide and window 720 wide: x above 360 becomes 360, below 0
            // becomes 0, and y is bounded the same way by the height.
            mWindowParams.x = X - _xDelta;
            mWindowParams.y = Y - _yDelta;

            if(mWindowParams.x>= screenHelper.getScreenWidth()-mWindowParams.width){
              mWindowParams.x= screenHelper.getScreenWidth()-mWindowParams.width;
            }
            if (mWindowParams.x<0){
              mWindowParams.x=0;
            }

            if(mWindowParams.y>= screenHelper.getScreenHeight()-mWindowParams.height){
              mWindowParams.y= screenHelper.getScreenHeight()-mWindowParams.height;
            }
            if (mWindowParams.y<0){
              mWindowParams.y=0;
            }

            if (windowManager != null) {
              windowManager.updateViewLayout(videoLayout, mWindowParams);
            }
            // Consuming the move keeps the panel from handling it as well.
            return true;

          default:
            break;
        }
        return false;
      }
    });
  }

  /**
   * 隐藏系统栏（沉浸式全屏）
   */
  public static void closeSoftwarKeyboard(final Activity activity) {
    // Sets immersive flags on the decor view: status and navigation bars are hidden, layout
    // extends under them, and sticky mode lets a swipe show them briefly; any exception or error
    // is only printed.
    try {
      View decorView = activity.getWindow().getDecorView();
      int uiOption =
          View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
      decorView.setSystemUiVisibility(uiOption);
    } catch (Exception e) {
      e.printStackTrace();
    } catch (Error e) {
      e.printStackTrace();
    }
  }

  /**
   * 初始化
   */
  private void initYouTubePlayerView() {
    initPlayerMenu();
    // onInitSuccess stores the player, enables touch handling, queues the video load for onReady
    // and hooks full-screen changes.
    youTubePlayerView.initialize(new YouTubePlayerInitListener() {
      @Override public void onInitSuccess(@NonNull final YouTubePlayer youTubePlayer) {
        PL.d("youTubePlayerView onInitSuccess");
        mYouTubePlayer = youTubePlayer;
        initPlayerTouch();
        youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
          @Override public void onReady() {
            PL.d("youTubePlayerView youTubePlayer onReady");
            if (videoId != null) {
              // Playback starts at second 0.
              youTubePlayer.loadVideo(videoId, 0);
            }
          }
        });

        addFullScreenListenerToPlayer(youTubePlayer);
      }
    }, true);
  }

  /**
   * 初始化youtubePlayer菜单
   */
  private void initPlayerMenu() {
    // Hides the menu and YouTube buttons in the player controls.
    youTubePlayerView.getPlayerUIController().showMenuButton(false);
    youTubePlayerView.getPlayerUIController().showYouTubeButton(false);
  }

  /**
   * 全屏点击事件
   */
  private void addFullScreenListenerToPlayer(final YouTubePlayer youTubePlayer) {
    // Both callbacks swap the window params: entering uses fresh match-parent params, exiting
    // applies mWindowParams again so the window returns to where it was dragged.
    youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
      @Override public void onYouTubePlayerEnterFullScreen() {
        windowManager.updateViewLayout(videoLayout, createFullSceenParams());
        isFullScreen = true;
        PL.d("youTubePlayerView yonYouTubePlayerEnterFullScreen");
      }

      @Override public void onYouTubePlayerExitFullScreen() {
        windowManager.updateViewLayout(videoLayout, mWindowParams);
        isFullScreen = false;
        PL.d("youTubePlayerView onYouTubePlayerExitFullScreen");
      }
    });
  }

  /**
   * 添加暂停功能按钮在播放器过程中
   */
  private void addCustomActionToPlayer(final YouTubePlayer youTubePlayer) {
    // Puts a pause icon in the first custom action slot; tapping it pauses the given player.
    Drawable outIcon = ContextCompat.getDrawable(activity, R.drawable.ic_pause_36dp);
    youTubePlayerView.getPlayerUIController().setCustomAction1(outIcon, new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (youTubePlayer != null) {
          youTubePlayer.pause();
        }
      }
    });
  }

  /**
   * 移除右上角自定义按钮回调
   */
  private void removeCustomActionFromPlayer() {

    youTubePlayerView.getPlayerUIController().showCustomAction1(false);
  }

  /**
   * 设置全屏参数
   */
  private WindowManager.LayoutParams createFullSceenParams() {
    // Same type and flags as the small window but covering the whole screen from 0,0;
    // mWindowParams is left untouched so exiting can restore it.
    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    params.x = 0;
    params.y = 0;

    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.MATCH_PARENT;
    params.format = 1;
    params.gravity = Gravity.LEFT | Gravity.TOP;
    params.type = WindowManager.LayoutParams.LAST_SUB_WINDOW;
    // Not focusable and not touch modal: key input stays with the activity and touches outside the
    // window reach the windows behind it.
    params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    return params;
  }

  /**
   * 设置小型屏幕
   */
  private WindowManager.LayoutParams createSmallVideoViewManagerParams() {
    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    // Each call places the window at 50,50 from the top-left, so rebuilding these params after
    // rotation drops any drag position.
    params.x = 50;
    params.y = 50;
    params.width = defVideoWith;
    params.height = defVideoHeight;
    params.format = 1;
    params.gravity = Gravity.LEFT | Gravity.TOP;
    params.type = WindowManager.LayoutParams.LAST_SUB_WINDOW;
    params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    return params;
  }

  /**
   * 继续播放
   */
  public void resume(Activity activity) {
    try {
      // Does nothing until onInitSuccess has set mYouTubePlayer, or once destroy has cleared the
      // view; the activity argument is not used.
      if (youTubePlayerView != null&&mYouTubePlayer!=null) {
        mYouTubePlayer.play();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 暂停播放
   */
  public void pause(Activity activity) {
    try {
      if (youTubePlayerView != null&&mYouTubePlayer!=null) {
        mYouTubePlayer.pause();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 销毁页面
   */
  public void destroy(Activity activity) {
    try {

      // Releases the player, then removes the window at once; clearing windowManager is what marks
      // the instance destroyed, while mYouTubePlayer is kept and resume and pause skip it only
      // because the view is null.
      if (youTubePlayerView != null ) {
        youTubePlayerView.release();
      }
      youTubePlayerView=null;
      if (windowManager != null) {
          if(videoLayout!=null)
             windowManager.removeViewImmediate(videoLayout);
      }
      windowManager = null;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  //页面是否已经被销毁
  public boolean isDestroy(){
    return windowManager==null;
  }

}
