/*
 * Shows video categories in a navigation list with one video-list fragment per category, and
 * returns the chosen video's URL to its caller. onCreate loads the category list, puts the
 * navigation list in navLayout in landscape or secondNavLayout in portrait, and shows a first
 * fragment for the first category. Tapping a category reuses the fragment tagged with its
 * position, or creates and adds a new one, hiding the previous one. Tapping a video sets its URL
 * as the result and finishes. Request results arriving through onRequestCallBack go to whichever
 * fragment is current.
 */
package com.prilevio.plat.support.Video;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.core.base.utils.ResUtil;
import com.eee.request.EEEReuqestDao;
import com.prilevio.plat.AndroidScape;
import com.prilevio.plat.analytics.PlatGoogleAnalytics;
import com.prilevio.plat.bean.ConfigInfoBean;
import com.prilevio.plat.support.EBaseActivity;
import com.prilevio.plat.support.EEEBaseAdapter;
import com.prilevio.plat.support.Video.adapter.HotVideoAdapter;
import com.prilevio.plat.support.Video.adapter.VideoRecylerViewAdapter;
import com.prilevio.plat.support.Video.bean.VideoInfoBean;
import com.prilevio.plat.support.Video.fragment.HotVideoFragment;
import com.prilevio.plat.support.Video.fragment.VideoBaseFragment;
import com.prilevio.plat.support.callback.RecylerViewItemClickListener;
import com.prilevio.plat.utils.Lg;
import com.prilevio.plat.utils.ProcessDatasUtils;
import com.prilevio.plat.utils.ToastUtils;

import java.util.ArrayList;

public class VideoInfoActivity extends EBaseActivity {
  public static final int VIDEO_PLAYER_ACTIVITY_REQUEST_CODE=202;
  /**
   * Result code set by startPlay; the URL travels in the EEE_VIDEO_PLAY_URL_EXTRA extra.
   */
  public static final int VIDEO_PLAYER_ACTIVITY_RESULT_CODE=201;
  public static final String EEE_VIDEO_PLAY_URL_EXTRA="EEE_VIDEO_PLAY_URL_EXTRA";
  private RecyclerView videoNavRecyclerView;
  /**
   * Fragments are tagged with this prefix plus the category position, e.g. videofragment_2, which
   * is how a category's fragment is found again.
   */
  public static final String videofragmentTag="videofragment_";
  private FragmentManager manager;
  private LinearLayout rootNavLinearLayout;

  PlatGoogleAnalytics platGoogleAnalytics;
  VideoRecylerViewAdapter videoRecylerViewAdapter;
  EEEReuqestDao eeeReuqestDao;
  ArrayList<ConfigInfoBean> configInfoBeens;
  /**
   * On each switch the previous one is hidden and the current one shown; both fields are updated
   * before changeFragment runs.
   */
  HotVideoFragment previousHotVideoFragment;
  HotVideoFragment currentHotVideoFragment;
  EEEBaseAdapter currentEeeBaseAdapter;
  private RecylerViewItemClickListener recylerViewItemClickListener=new RecylerViewItemClickListener(){

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, int position, View view) {
      Lg.d("onItemClick:"+position);
      // The analytics event is sent only when the position lies inside the category list.
      if(configInfoBeens!=null&&configInfoBeens.size()>position) {
        platGoogleAnalytics.googleTrackerEvent("视讯",configInfoBeens.get(position).getName());
      }
      HotVideoFragment hotVideoFragment=(HotVideoFragment)manager.findFragmentByTag(videofragmentTag + position);

      if(hotVideoFragment!=null) {//查找
        previousHotVideoFragment=currentHotVideoFragment;
        currentHotVideoFragment=hotVideoFragment;
        changeFragment(currentHotVideoFragment,previousHotVideoFragment);
      }else{//新增
        // A new fragment gets its position, used for its tag, its category, and an adapter whose
        // item taps go to playItemClickListener.
        previousHotVideoFragment=currentHotVideoFragment;
        currentHotVideoFragment = new HotVideoFragment();
        currentHotVideoFragment.setOrderPosition(position);
        currentHotVideoFragment.setConfigInfoBean(configInfoBeens.get(position));

        currentEeeBaseAdapter = new HotVideoAdapter(VideoInfoActivity.this, currentHotVideoFragment);
        currentEeeBaseAdapter.setRecylerViewItemClickListener(playItemClickListener);
        currentHotVideoFragment.setRecylerViewAdapter(currentEeeBaseAdapter);
        changeFragment(currentHotVideoFragment);
        currentEeeBaseAdapter.notifyDataSetChanged();
      }

    }
  };
  private   RecylerViewItemClickListener playItemClickListener =new RecylerViewItemClickListener(){

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, int position, View view) {
      HotVideoAdapter baseAdapter=(HotVideoAdapter)adapter;
      // The tapped row's data object is cast to VideoInfoBean and its URL returned through
      // startPlay.
      VideoInfoBean videoInfoBean=(VideoInfoBean)  baseAdapter.getDataList().get(position);
      startPlay(videoInfoBean.getVideoUrl());
    }
  };
  public void startPlay(String playurl) {
    Intent intent=new Intent();
    intent.putExtra(EEE_VIDEO_PLAY_URL_EXTRA,playurl);
      setResult(VIDEO_PLAYER_ACTIVITY_RESULT_CODE,intent);
      finish();
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    manager=getSupportFragmentManager();
    AndroidScape.setContext(getApplicationContext());
    // A null list leads to a toast below instead of a first category.
    configInfoBeens= ProcessDatasUtils.getVideoInfo();
    platGoogleAnalytics=new PlatGoogleAnalytics(VideoInfoActivity.this);

    rootNavLinearLayout=(LinearLayout)LayoutInflater.from(VideoInfoActivity.this).inflate(ResUtil.findLayoutIdByName(this,"eee_nav_recycler"),null);
    videoNavRecyclerView=(RecyclerView)rootNavLinearLayout.findViewById(ResUtil.findViewIdByName(this,"eee_nav_recycler_view_id"));

    setRecyclerOrientation(videoNavRecyclerView);
    videoRecylerViewAdapter=new VideoRecylerViewAdapter(VideoInfoActivity.this,manager);
    videoRecylerViewAdapter.setInfoBeanArrayList(configInfoBeens);
    videoRecylerViewAdapter.setRecylerViewItemClickListener(recylerViewItemClickListener);
    videoNavRecyclerView.setAdapter(videoRecylerViewAdapter);
    // screenHelper, navLayout, secondNavLayout and bodyLayout come from EBaseActivity; the bar not
    // used in this orientation is hidden.
    if(screenHelper.isPortrait()){
      navLayout.setVisibility(View.GONE);
      secondNavLayout.addView(rootNavLinearLayout);
    }else {
      secondNavLayout.setVisibility(View.GONE);
      navLayout.addView(rootNavLinearLayout);
    }

    // The starting fragment shows the first category; its adapter is a local variable, so the
    // field currentEeeBaseAdapter stays null until a new category is tapped.
    if(currentHotVideoFragment==null) currentHotVideoFragment=new HotVideoFragment();
    EEEBaseAdapter currentEeeBaseAdapter = new HotVideoAdapter(VideoInfoActivity.this,currentHotVideoFragment);
    currentHotVideoFragment.setRecylerViewAdapter(currentEeeBaseAdapter);
    currentEeeBaseAdapter.setRecylerViewItemClickListener(playItemClickListener);
    eeeReuqestDao=new EEEReuqestDao();

    if(configInfoBeens!=null){
      currentHotVideoFragment.setConfigInfoBean(configInfoBeens.get(0));
    }else{
      ToastUtils.toast(this,"無法加載數據");
    }
    changeFragment(currentHotVideoFragment);

  }

  /**
   * Forwards loaded video lists to whichever fragment is current when the response arrives.
   */
  @Override public void onRequestCallBack(String requestUrl,ArrayList<VideoInfoBean>datasBeens) {
    currentHotVideoFragment.onRequestCallBack(requestUrl,datasBeens);
  }

  /**change fragment to show content*/
  public void changeFragment(VideoBaseFragment videoBaseFragment) {
    Lg.d("添加新的的HotVideoFragment: "+videoBaseFragment.getOrderPosition());
    // Not yet added: hide the previous fragment and add this one into bodyLayout under its
    // position tag. Already added: hide the previous one and show this one.
    FragmentTransaction fragmentTransaction = manager.beginTransaction();
    if (!videoBaseFragment.isAdded()) { // 先判断是否被add过
      if (previousHotVideoFragment != null) {
        fragmentTransaction.hide(previousHotVideoFragment);
      }
      fragmentTransaction.add(bodyLayout.getId(), videoBaseFragment,videofragmentTag + videoBaseFragment.getOrderPosition());
      Lg.d("manager.getBackStackEntryCount():"+manager.getBackStackEntryCount());
      fragmentTransaction.commit();

    } else {
      if (previousHotVideoFragment != null) {
        fragmentTransaction.hide(previousHotVideoFragment);
      }
      fragmentTransaction.show(videoBaseFragment).commit();
    }
  }

  public void changeFragment(VideoBaseFragment currentVideoBaseFragment,VideoBaseFragment previousVideoBaseFragment) {
    Lg.d("切换已存在的HotVideoFragment"+currentVideoBaseFragment.getOrderPosition());

    // A plain hide and show is used only when both fragments are attached; otherwise the
    // one-argument version adds the current one, hiding previousHotVideoFragment.
    if(currentVideoBaseFragment.isAdded()&&previousVideoBaseFragment.isAdded()) {
      manager.beginTransaction().hide(previousVideoBaseFragment).show(currentVideoBaseFragment).commit();
    }else{
      changeFragment(currentVideoBaseFragment);
    }
  }

  /**
   * super is not called, so nothing is written to the bundle and fragments are not restored when
   * the activity is recreated.
   */
  @Override protected void onSaveInstanceState(Bundle outState) {
    // 不保存页面状态
  }
}
