/*
 * Hosts the summary screen: a root navigation of limited-time activities, a secondary navigation
 * of summary functions, and a body that shows each choice as a fragment. onCreate builds both
 * navigations, adds a container with the child_fragment id to bodyLayout and shows a StackFragment
 * carrying a summary target. It then requests the activity list, which is appended to
 * limitedItemBeanArrayList and redrawn. In portrait the activities open from a popup above a tab;
 * in landscape the root list sits in navLayout with a summary entry first. Every page switch goes
 * through changeFragment, which replaces the container's fragment under the tag stack.
 */
package com.prilevio.plat.support.summary;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.base.utils.ResUtil;
import com.efuntw.platform.R;
import com.prilevio.plat.base.StackFragment;
import com.prilevio.plat.bean.ConfigInfoBean;
import com.prilevio.plat.bean.PlatDataManager;
import com.prilevio.plat.constant.Http;
import com.prilevio.plat.http.RequestProxy;
import com.prilevio.plat.http.ResponseProxy;
import com.prilevio.plat.http.request.LimitedActivityRequest;
import com.prilevio.plat.http.response.LimitedActivityResponse;
import com.prilevio.plat.http.task.HttpRequestCallback;
import com.prilevio.plat.support.EBaseActivity;
import com.prilevio.plat.support.common.WebCommonFragment;
import com.prilevio.plat.support.summary.adapter.NormalRecyclerViewAdapter;
import com.prilevio.plat.support.summary.adapter.SecNacRecyclerViewAdapter;
import com.prilevio.plat.support.summary.bean.LimitedItemBean;
import com.prilevio.plat.utils.AppUtils;
import com.prilevio.plat.utils.Lg;
import com.prilevio.plat.utils.ProcessDatasUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class summaryFragmentActivity extends EBaseActivity {

    private FrameLayout container;
    private FragmentManager manager;
    private RequestProxy limitedReqPro;
    /**
     * Arguments for the StackFragment; also saved under KEY_COLLECTION in onSaveInstanceState.
     */
    private HashMap<String,Object> map;

    private boolean isCanOnBack = true;
    //左侧导航条界面
    private RecyclerView rootNavRecyclerView;
    //右侧子导航条界面
    private RecyclerView secNavRecyclerView;

    /**
     * Root navigation items: in landscape a local summary entry at index 0, followed by the server
     * activities that requestLimited appends. The list is shared with normalRecyclerViewAdapter,
     * which is notified after it changes.
     */
    private ArrayList<LimitedItemBean> limitedItemBeanArrayList;
    /**
     * Secondary navigation entries; the entry whose isSelect is 1 decides which page goToSummary
     * opens.
     */
    private ArrayList<ConfigInfoBean> summarySecBeans;

    private StackFragment stack = null;

    private boolean isSingleBindPhone = false;

    private NormalRecyclerViewAdapter normalRecyclerViewAdapter;
    LinearLayout secNavLinearLayout,rootNavLinearLayout,limitActivityView;
    TextView summaryView;
    PopupWindow pw;

    private Bundle bundle = null ;

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if(intent!= null){
            // Stays false when the intent has no such extra.
            isSingleBindPhone = this.getIntent().getBooleanExtra("isSingleBindPhone",false);
        }
        manager = getSupportFragmentManager();

        summarySecBeans = ProcessDatasUtils.getSummaryFunctions();
        LinearLayout eee_nav_landscape_layout = null;
        // The tab bar with the limited-activity and summary tabs is inflated only in portrait; in
        // landscape limitActivityView and summaryView stay null and initRootNav is never called.
        if(screenHelper.isPortrait()){
            eee_nav_landscape_layout = (LinearLayout)LayoutInflater.from(this).inflate(ResUtil.findLayoutIdByName(this, "efun_pd_summary_nav"), null);
            limitActivityView = (LinearLayout)eee_nav_landscape_layout.findViewById(R.id.limit_nav_view_id);
            summaryView = (TextView)eee_nav_landscape_layout.findViewById(R.id.summary_nav_view_id);
        }

        rootNavLinearLayout = (LinearLayout)LayoutInflater.from(this).inflate(ResUtil.findLayoutIdByName(this, "eee_nav_recycler"), null);
        rootNavRecyclerView = rootNavLinearLayout.findViewById(ResUtil.findViewIdByName(this, "eee_nav_recycler_view_id"));
        rootNavRecyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));


        //重新在底部的二级导航条增加一个新导航条
        secNavLinearLayout = (LinearLayout)LayoutInflater.from(this).inflate(ResUtil.findLayoutIdByName(this, "eee_nav_recycler"), null);
        secNavRecyclerView = secNavLinearLayout.findViewById(ResUtil.findViewIdByName(this, "eee_nav_recycler_view_id"));

        setRecyclerOrientation(secNavRecyclerView);

        //声明一个左侧导航适配器
        limitedItemBeanArrayList = new ArrayList<>();
        // Landscape has no summary tab, so the summary text becomes the first root item;
        // itemOnClickListener treats position 0 as that entry.
        if(!screenHelper.isPortrait()){
            LimitedItemBean limitedItemBean = new LimitedItemBean();
            limitedItemBean.setActivityName(getResources().getString(R.string.efun_pd_summary_text));
            limitedItemBeanArrayList.add(limitedItemBean);
        }

        normalRecyclerViewAdapter = new NormalRecyclerViewAdapter(this,manager);
        normalRecyclerViewAdapter.setLimitedItemBeanArrayList(limitedItemBeanArrayList);
        rootNavRecyclerView.setAdapter(normalRecyclerViewAdapter);
        int mScrollPosition = rootNavRecyclerView.getLayoutManager() == null ?
                0 : ((LinearLayoutManager) rootNavRecyclerView.getLayoutManager())
                .findFirstCompletelyVisibleItemPosition();
        rootNavRecyclerView.scrollToPosition(mScrollPosition);
        //声明一个右侧导航适配器
        SecNacRecyclerViewAdapter secNavRecyclerViewAdapter = new SecNacRecyclerViewAdapter(this,manager);
        secNavRecyclerViewAdapter.setLimitedItemBeanArrayList(summarySecBeans);
        secNavRecyclerView.setAdapter(secNavRecyclerViewAdapter);
        // The root adapter gets the secondary bar layout and the click listener that opens pages.
        normalRecyclerViewAdapter.setSecNavRecyclerView(secNavLinearLayout);
        normalRecyclerViewAdapter.setItemOnClickListener(itemOnClickListener);

        secondNavLayout.addView(secNavLinearLayout);

        // In portrait the root list is not placed in navLayout, which leaves it free to be shown
        // inside the popup in initRootNav.
        if(screenHelper.isPortrait()){
            navLayout.addView(eee_nav_landscape_layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            initRootNav();
        }else {
            navLayout.addView(rootNavLinearLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Container for every page fragment; changeFragment looks the same id up by name, so both
        // must use child_fragment.
        container = new FrameLayout(this);
        container.setId(ResUtil.findViewIdByName(this,"child_fragment"));

        RelativeLayout.LayoutParams fl_layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bodyLayout.addView(container,fl_layoutParams);


        limitedReqPro = new RequestProxy(this);
        map = new HashMap<>();

        stack = new StackFragment();
        // The StackFragment is shown before the activity list arrives, so the body has content
        // while the request runs.
        addFragment("summary");

        requestLimited();
    }

    private void initRootNav(){
        limitActivityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No popup opens while the activity list is empty or has not arrived yet.
                if(limitedItemBeanArrayList == null ||limitedItemBeanArrayList.size()<1){
                    return;
                }

                limitActivityView.setSelected(true);
                summaryView.setSelected(false);

                if(pw == null){
                    pw = new PopupWindow(summaryFragmentActivity.this);
                }

                // A second tap on the tab closes an open popup instead of opening it again.
                if(pw.isShowing()){
                    pw.dismiss();

                    return;
                }

                int[] location = new int[2];
                limitActivityView.getLocationOnScreen(location);

                pw.setOutsideTouchable(true);
                if (Build.VERSION.SDK_INT >= 21) {
                    pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                } else {
                    pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                // Closing the popup clears every item's selection flag.
                pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        for(LimitedItemBean limitedItemBean : limitedItemBeanArrayList ){
                            limitedItemBean.setIsSelect(0);
                        }
                    }
                });

                rootNavLinearLayout.setBackgroundResource(R.drawable.efun_limit_bottom_bg);
                pw.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);

                // Height grows with the item count. Example: a measured tab height of 40 with one
                // item gives (40+30)*2 = 140; with three items it gives (40+60)*3 = 300.
                if(limitedItemBeanArrayList.size() ==1){
                    pw.setHeight((limitActivityView.getMeasuredHeight()+30) * 2);
                }else{
                    pw.setHeight((limitActivityView.getMeasuredHeight()+30*2)*limitedItemBeanArrayList.size());
                }

                pw.setContentView(rootNavLinearLayout);
                Log.d("pw.getHeight()","pw.getHeight():"+rootNavRecyclerView.getHeight());
                // Placed 20 px right of the tab, with its bottom edge 20 px above the tab's top,
                // using the fixed height set above; the height is reset to WRAP_CONTENT right
                // after showing.
                pw.showAtLocation(limitActivityView, Gravity.NO_GRAVITY,location[0]+20,location[1] - pw.getHeight()-20);
                pw.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            }
        });


        // Summary is the selected tab at start, matching the summary StackFragment shown in
        // onCreate.
        summaryView.setSelected(true);
        summaryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                summaryView.setSelected(true);
                limitActivityView.setSelected(false);
                changeFragment(goToSummary(null));
            }
        });
    }


    ItemOnClickListener itemOnClickListener = new ItemOnClickListener() {
        @Override
        public void itemOnClick(int position,View v) {
            // Selection is exclusive: every flag is cleared before the clicked item is set to 1.
            if(limitedItemBeanArrayList!=null){
                for(LimitedItemBean limitedItemBean : limitedItemBeanArrayList ){
                    limitedItemBean.setIsSelect(0);
                }

                limitedItemBeanArrayList.get(position).setIsSelect(1);
            }

            Fragment cl;
            if(limitedItemBeanArrayList!=null ){
                // In landscape, position 0 is the local summary entry; any other position opens
                // that activity's URL in a WebCommonFragment with type 105.
                if(!screenHelper.isPortrait() && position ==0){
                    cl = goToSummary(null);
                }else {
                    cl = new WebCommonFragment(105, limitedItemBeanArrayList.get(position).getActivityUrl());
                }
            }else {
                cl = new WebCommonFragment();
                changeView(null);
            }

            changeFragment(cl);

        }
    } ;


    @Override
    public void onBackPressed() {
        // Back closes the activity directly rather than stepping back through fragments.
        finish();
    }


    public boolean isCanOnBack() {
        return isCanOnBack;
    }

    public void setCanOnBack(boolean canOnBack) {
        isCanOnBack = canOnBack;
    }

    /**
     * Whether the Fragment with the given tag is in the stack but not visible
     * */
    private boolean isVisible(String tag){
        // Searches the StackFragment's child fragments; returns true only when the tag is found
        // there and that fragment is not visible.
        Fragment fg =  ((StackFragment)manager.findFragmentByTag("stack")).getChildFragmentManager().findFragmentByTag(tag);

        //若fg为null 未改变堆栈；fg 有可能在栈中，但不可见
        if(fg != null && !fg.isVisible()){
            return true;
        }

        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Lg.i("summaryFragmentAct-->destory");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i("platform","======FragmentContainer:onSaveInstanceState");
        // Uses the same map and key that addFragment puts into the StackFragment's arguments.
        outState.putSerializable("KEY_COLLECTION",map);

    }

    public StackFragment getCurrentStackFragment(){

        // Returns whatever fragment is registered under stack, because changeFragment gives every
        // page that tag.
        StackFragment stackFragment = (StackFragment)manager.findFragmentByTag("stack");

        return stackFragment;
    }



    private void addFragment(String fragmentTag){
        // Records the target tag in map, reuses a single Bundle for the arguments, then shows the
        // StackFragment.
        map.put("KEY_TO_FRAGMENT",fragmentTag);

        if(bundle == null){
            bundle = new Bundle();
        }

        bundle.putSerializable("KEY_COLLECTION",map);
        stack.setArguments(bundle);
        Log.e("platform","id1:"+ResUtil.findViewIdByName(this,"child_fragment"));
        changeFragment(stack);

    }

    private void requestLimited(){
        LimitedActivityRequest request = new LimitedActivityRequest(PlatDataManager.getInstanse().getServerCode(),"103", PlatDataManager.getInstanse().getGameCode(), AppUtils.getAppVersionName(summaryFragmentActivity.this),
                "tw");
        // Request type 95 fetches the limited-activity list; the region argument is fixed to tw.
        request.setReqType(95);
        limitedReqPro.setRequestBean(request);
        limitedReqPro.execute(new HttpRequestCallback() {
            @Override
            public void cmdCallBack(ResponseProxy response) {
                ResponseProxy responseProxy = response.getResponse();
                // With no response object nothing changes, and the list keeps its local entries.
                if (responseProxy == null) {
                    return;
                }
                LimitedActivityResponse priResponse = (LimitedActivityResponse) responseProxy.getBaseResponseBean();

                // Only a RESULT_1000 reply with at least one result changes the list. New items
                // are appended after the existing entries, so the landscape summary entry stays at
                // index 0.
                if (priResponse.getData().getCode().equals(Http.Result.RESULT_1000)) {
                    ArrayList<LimitedItemBean> limitedDatas = priResponse.getData().getResults();
                    if (limitedDatas == null || limitedDatas.isEmpty()){
                        return;
                    }
                    for(LimitedItemBean limitedItemBean : limitedDatas){
                        limitedItemBeanArrayList.add(limitedItemBean);
                    }

                    normalRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    private void changeFragment(Fragment fragment){
        FragmentTransaction ft = manager.beginTransaction();

        // replace removes the current page, and every page gets the tag stack so that
        // getCurrentStackFragment and isVisible can find it; commit schedules the swap rather than
        // running it at once.
        ft.replace(ResUtil.findViewIdByName(this,"child_fragment"),fragment,"stack");
        ft.commit();
    }

    @NonNull
    private Fragment goToSummary(Fragment cl) {
        Fragment fragment = cl;
        // With no secondary entries, a blank WebCommonFragment is returned and the secondary bar
        // is not switched.
        if(summarySecBeans == null || summarySecBeans.isEmpty() ){
            return new WebCommonFragment();
        }

        // If several entries are selected, the last one wins; its page is a WebCommonFragment of
        // type 104 with that entry's URL.
        for(ConfigInfoBean configInfoBean : summarySecBeans){
            if(configInfoBean.getIsSelect()==1){
                fragment = new WebCommonFragment(104,configInfoBean.getUrl());
            }
        }

        // With no selected entry and no fragment passed in, the first root item's URL is used
        // instead.
        if(null==fragment){
            fragment = new WebCommonFragment(104,limitedItemBeanArrayList.get(0).getActivityUrl());
        }

        cl = fragment;
        // Shows the secondary bar before the page is returned to the caller.
        changeView(secNavLinearLayout);
        return cl;
    }
}
