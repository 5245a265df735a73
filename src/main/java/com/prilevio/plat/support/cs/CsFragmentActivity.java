/*
 * Customer-service screen that places a navigation bar with FAQ, ask, reply and online entries
 * above a container, and swaps the container's fragment when an entry is clicked. onCreate reads
 * the FAQ and online-service configuration from ProcessDatasUtils. It then builds two second-level
 * bars, a RecyclerView of FAQ entries and a new/old reply switcher. After wiring the click
 * listeners, it shows nav entries according to the configured menu and simulates a click so a
 * section opens at once. Every click goes through cutoverFragment, which picks the fragment and
 * swaps the second-level bar via changeView. Results from started activities are forwarded to the
 * ask fragment kept in csFragment.
 */
package com.prilevio.plat.support.cs;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.core.base.utils.ResUtil;
import com.efuntw.platform.R;
import com.prilevio.plat.analytics.PlatGoogleAnalytics;
import com.prilevio.plat.base.BaseFragment;
import com.prilevio.plat.base.StackFragment;
import com.prilevio.plat.bean.ConfigInfoBean;
import com.prilevio.plat.bean.PlatDataManager;
import com.prilevio.plat.constant.Http;
import com.prilevio.plat.http.RequestProxy;
import com.prilevio.plat.http.ResponseProxy;
import com.prilevio.plat.http.request.CsReplyStatusRequest;
import com.prilevio.plat.http.response.CsReplyStatusResponse;
import com.prilevio.plat.http.task.HttpRequestCallback;
import com.prilevio.plat.support.EBaseActivity;
import com.prilevio.plat.support.common.WebCommonFragment;
import com.prilevio.plat.support.cs.adapter.CsSecNacRecyclerViewAdapter;
import com.prilevio.plat.support.cs.fragment.CsAskFragment;
import com.prilevio.plat.support.cs.fragment.CsReplyNewFragment;
import com.prilevio.plat.support.cs.fragment.CsReplyOldFragment;
import com.prilevio.plat.utils.ProcessDatasUtils;
import com.prilevio.plat.utils.Transfer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 客服中心Activity  包括常见问题、在线客服、问题提交、问题回复从这里进入
 */
public class CsFragmentActivity extends EBaseActivity {

    private FrameLayout container;
    private FragmentManager manager;
    /**
     * Saved under KEY_COLLECTION in onSaveInstanceState; addFragment(String) also writes the
     * KEY_TO_FRAGMENT operation into it before passing it as fragment arguments.
     */
    private HashMap<String, Object> map;
    /**
     * Exposed through isCanOnBack and setCanOnBack; onBackPressed here finishes the activity
     * whatever its value.
     */
    private boolean isCanOnBack = true;



    private LinearLayout navFAQLay;
    private LinearLayout navAskLay;
    private LinearLayout navReplyLay;
    private LinearLayout navOnlineLay;
    private ImageView  csReplyRedPoint;
    /**
     * Source of the online-service URL; when null, the online section shows a WebCommonFragment
     * with no URL.
     */
    private ConfigInfoBean onlineBean;
    /**
     * FAQ entries that both fill the second-level RecyclerView and choose which FAQ page opens
     * first.
     */
    private ArrayList<ConfigInfoBean>SAQBeans;


    //第二级导航层级名字
    private String[] csReplyTitles;
    /**
     * Second-level bar holding the new and old reply entries; it is shown for both reply sections.
     */
    private View replyView;

    //储存锁定视图
    private View[] mCsReplyViews;
    private View[] mSAQViews;
    /**
     * Last CsAskFragment created by cutoverFragment; onActivityResult forwards matching results to
     * it, and it is replaced only when the ask section opens again.
     */
    private Fragment csFragment;
    /**
     * Proxy through which requestStatus asks the server whether new replies exist.
     */
    private RequestProxy newReplyStatuePro;
    private StackFragment stack = null;

    private Bundle bundle = null;

    private String from;

    LinearLayout  secNavLinearLayout;
    private RecyclerView secNavRecyclerView;
    CsSecNacRecyclerViewAdapter csSecNacRecyclerViewAdapter;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Configuration is read before any view is built, because the FAQ adapter and the online
        // section depend on it.
        onlineBean = ProcessDatasUtils.getCsOnlineInfo();
        SAQBeans = ProcessDatasUtils.getCSSQAInfos();

        manager = getSupportFragmentManager();
        container = new FrameLayout(this);
        navLayout.addView(LayoutInflater.from(this).inflate(ResUtil.findLayoutIdByName(this, "efun_pd_cs_nav"), null), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        navFAQLay = (LinearLayout) view.findViewById(R.id.cs_nav_faq);
        // FAQ starts hidden and becomes visible only when the menu config lists id 3-1; that
        // visibility later decides which section opens first.
        navFAQLay.setVisibility(View.GONE);
        navAskLay = (LinearLayout) view.findViewById(R.id.cs_nav_ask);
        navReplyLay = (LinearLayout) view.findViewById(R.id.cs_nav_reply);
        navOnlineLay = (LinearLayout) view.findViewById(R.id.cs_nav_online);
        csReplyRedPoint = (ImageView) view.findViewById(R.id.item_cs_reply_red_point);

        // This id is the target of every fragment replace in this class, so it must be set before
        // the first cutoverFragment call.
        container.setId(ResUtil.findViewIdByName(this, "child_fragment"));
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bodyLayout.addView(container, layoutParam);
        // Kept in a field because createSecondNavTitle compares the passed array against it to
        // decide whether to record the reply entry views.
        csReplyTitles = new String[]{ResUtil.findStringByName(this, "efun_pd_cs_new_reply"), ResUtil.findStringByName(this, "efun_pd_cs_old_reply")};


        secNavLinearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.eee_nav_recycler, null);
        secNavRecyclerView = secNavLinearLayout.findViewById(R.id.eee_nav_recycler_view_id);
        setRecyclerOrientation(secNavRecyclerView);
        csSecNacRecyclerViewAdapter = new CsSecNacRecyclerViewAdapter(this,manager);
        csSecNacRecyclerViewAdapter.setLimitedItemBeanArrayList(SAQBeans);
        secNavRecyclerView.setAdapter(csSecNacRecyclerViewAdapter);

        //第二级导航的回复视图
        replyView = createSecondNavTitle(csReplyTitles);
        newReplyStatuePro = new RequestProxy(this);
        map = new HashMap<String, Object>();
        // Listeners must be attached before the performClick calls below, otherwise the initial
        // section would not open.
        addListeners();
        // 根据配置显示导航菜单
        ArrayList<ConfigInfoBean> configInfoBean = ProcessDatasUtils.getCsMenu();
        // With a null or empty menu this block is skipped, so FAQ stays hidden and the Ask entry
        // is the one clicked.
        if (configInfoBean != null && !configInfoBean.isEmpty()) {

            navFAQLay.setVisibility(View.GONE);
            navAskLay.setVisibility(View.GONE);
            // Example: a menu with ids 3-1 and 3-2 shows both entries and opens FAQ; a menu with
            // only 3-2 shows Ask alone and opens Ask; other ids are ignored.
            for (ConfigInfoBean ConfigInfoBean : configInfoBean) {
                if ("3-1".equals(ConfigInfoBean.getId())) {
                    navFAQLay.setVisibility(View.VISIBLE);
                } else if ("3-2".equals(ConfigInfoBean.getId())) {
                    navAskLay.setVisibility(View.VISIBLE);
                }
            }

        }
        // performClick runs the listener set in addListeners, so the first section opens exactly
        // as a user tap would open it.
        if (navFAQLay.getVisibility() == View.VISIBLE) {
            navFAQLay.performClick();
        }else {
            navAskLay.performClick();
        }
        // The online entry is always hidden here, whatever the menu config says.
        navOnlineLay.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public boolean isCanOnBack() {
        return isCanOnBack;
    }

    public void setCanOnBack(boolean isCanOnBack) {
        this.isCanOnBack = isCanOnBack;
    }

    private boolean isVisible(String opetype) {
        // Looks up the fragment tagged stack as a StackFragment and returns true only when its
        // child manager holds a fragment with this tag that is currently not visible.
        Fragment mFragment = ((StackFragment) manager.findFragmentByTag("stack")).getChildFragmentManager().findFragmentByTag(opetype);
        return mFragment != null && !mFragment.isVisible();
    }


    /*-----------------------------------------------------------*/
    public void addFragment(Fragment fragment, String tag) {
        // Unlike cutoverFragment, this replace is added to the back stack before committing.
        FragmentManager fmanager = getSupportFragmentManager();
        FragmentTransaction transaction = fmanager.beginTransaction();
        transaction.replace(ResUtil.findViewIdByName(this, "child_fragment"), fragment, tag);
        transaction.addToBackStack(null);
        transaction.commit();
        Transfer.replaceFragment(this);
    }
   /**
    * Shares the stack tag with cutoverFragment and addFragment(String), so the result depends on
    * which of them last filled the container.
    */
   public StackFragment getCurrentStackFragment(){
       return (StackFragment) manager.findFragmentByTag("stack");
   }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    @Override
    protected void onResume() {
        super.onResume();
        PlatDataManager.getInstanse().getUserData();

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i("platform", "======FragmentContainer:onSaveInstanceState");
        // Saves the map under KEY_COLLECTION, the same key addFragment(String) uses in the
        // fragment arguments.
        outState.putSerializable("KEY_COLLECTION", map);
    }

    /**
     * Each nav entry opens its section, then marks itself selected and the other three unselected,
     * so only one entry shows as selected at a time.
     */
    private void addListeners() {
        navFAQLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cutoverFragment("faq", 0);
                navFAQLay.setSelected(true);
                navAskLay.setSelected(false);
                navReplyLay.setSelected(false);
                navOnlineLay.setSelected(false);
            }
        });
        navAskLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cutoverFragment("ask", 0);
                navFAQLay.setSelected(false);
                navAskLay.setSelected(true);
                navReplyLay.setSelected(false);
                navOnlineLay.setSelected(false);


            }
        });
        navReplyLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cutoverFragment("reply_new", 0);
                navFAQLay.setSelected(false);
                navAskLay.setSelected(false);
                navReplyLay.setSelected(true);
                navOnlineLay.setSelected(false);
                // Opening replies clears the red dot and the shared new-reply flag that
                // requestStatus sets when the server reports new replies.
                csReplyRedPoint.setVisibility(View.GONE);
                PlatDataManager.getInstanse().setNewCsReplyStatus(false);
            }
        });
        navOnlineLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cutoverFragment("online", 0);
                navFAQLay.setSelected(false);
                navAskLay.setSelected(false);
                navReplyLay.setSelected(false);
                navOnlineLay.setSelected(true);

            }
        });
    }

    private void addFragment(String Operation_Type) {
        // The operation type travels to the stack fragment through the map inside its argument
        // bundle, and the bundle is reused across calls.
        map.put("KEY_TO_FRAGMENT", Operation_Type);
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putSerializable("KEY_COLLECTION", map);
        stack.setArguments(bundle);
        Log.e("platform", "id1:" + ResUtil.findViewIdByName(this, "child_fragment"));
        FragmentTransaction transaction = manager.beginTransaction();
        // This replace commits without a back-stack entry, under the tag stack.
        transaction.replace(ResUtil.findViewIdByName(this, "child_fragment"), stack, "stack");
        transaction.commit();
    }

    /**
     * Picks a fragment for the section type, switches the second-level bar with changeView and
     * replaces the container without adding to the back stack; selectPosi is not read.
     */
    private void cutoverFragment(String type, int selectPosi) {

        BaseFragment f = null;

        if (type.equals("faq")) {
            //常见问题
            if (SAQBeans != null && !SAQBeans.isEmpty()) {//解析到，显示
                // The loop does not stop at the first match, so the last entry with isSelect 1
                // wins; for example, flags 0, 1, 1 open the third URL.
                for (ConfigInfoBean bean : SAQBeans) {
                    if (bean.getIsSelect() == 1) {
                        f = new WebCommonFragment(102, bean.getUrl());
                    }
                }
                // When no entry is flagged, the first entry's URL is used.
                if (f == null) {
                    f = new WebCommonFragment(102, SAQBeans.get(0).getUrl());
                }
            } else {//没解析到，暂时用的替代样式
                // Without FAQ config, a fragment with no URL and type 0 is shown, so it loads
                // nothing and has an empty title.
                f = new WebCommonFragment();
            }
            changeView(secNavLinearLayout);
        } else if (type.equals("ask")) {
            //问题提交
            f = new CsAskFragment();
            csFragment = f;
            changeView(null);
        } else if (type.equals("reply_new")) {
            //最新回复
            f = new CsReplyNewFragment();
            // Marks index 0 (new replies) selected in the reply bar; the reply_old branch marks
            // index 1.
            changeNavBg(0, mCsReplyViews);
            changeView(replyView);
        } else if (type.equals("reply_old")) {
            //历史问题
            f = new CsReplyOldFragment();
            changeNavBg(1, mCsReplyViews);
            changeView(replyView);
        } else if (type.equals("online")) {
            //在线客服
            if (onlineBean != null) {//解析到，显示
                f = new WebCommonFragment(103, onlineBean.getUrl());
            } else {//没解析到，暂时用的代替样式
                f = new WebCommonFragment();
            }
            changeView(null);
        } else if (type.equals("web_common")) {
            //客服的通用模板
            changeView(secNavLinearLayout);
        }
        FragmentManager fmanager = getSupportFragmentManager();
        FragmentTransaction transaction = fmanager.beginTransaction();
        // Every section is committed under the tag stack, so a lookup of that tag returns
        // whichever section is showing.
        transaction.replace(ResUtil.findViewIdByName(this, "child_fragment"), f, "stack");
        transaction.commit();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("platform", "============caAcitivity:result");
        // Results reach the ask fragment when requestCode is 711, 712 or 714 to 718, or when
        // resultCode is 724; all others stop at the super call.
        if (requestCode == 711 ||
                requestCode == 712 ||
                requestCode == 714 ||
                requestCode == 715 ||
                requestCode == 716 ||
                requestCode == 717 ||
                requestCode == 718 ||
                resultCode == 724) {
            // The null check covers results that arrive before the ask section has ever been
            // opened.
            if(null != csFragment) {
                csFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Builds a vertical scrollable list of nav rows, one per title, and adds it to navLayout; null
     * or empty titles add nothing, and the rows' click handlers do nothing.
     */
    private void createNavTitle(String[] titles) {
        if (titles == null || titles.length <= 0) {
            return;
        }
        ScrollView sl = new ScrollView(this);
        ViewGroup.LayoutParams slpla = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sl.setLayoutParams(slpla);
        LinearLayout hls = new LinearLayout(this);
        ViewGroup.LayoutParams lpla = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hls.setOrientation(LinearLayout.VERTICAL);
        sl.addView(hls, lpla);
        for (int i = 0; i < titles.length; i++) {
            View baseView = LayoutInflater.from(this).inflate(ResUtil.findLayoutIdByName(this, "efun_pd_person_nav_base"), null);
            ImageView icon = (ImageView) baseView.findViewById(ResUtil.findViewIdByName(this, "nav_item_icon"));
            TextView title = (TextView) baseView.findViewById(ResUtil.findViewIdByName(this, "nav_item_title"));
            title.setText(titles[i]);
            baseView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
            hls.addView(baseView);
        }
        navLayout.addView(sl);

    }

    /**
     * Builds a bar of title entries, horizontal in portrait and vertical in landscape; it returns
     * null for null or empty titles.
     */
    private View createSecondNavTitle(String[] titles) {
        if (titles == null || titles.length <= 0) {
            return null;
        }

        LinearLayout  linearLayout=new LinearLayout(this);
        linearLayout.setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams linearLayoutParams;
        if( screenHelper.isPortrait()) {
            linearLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        }else{
            //landscape
            linearLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
        }
        linearLayout.setLayoutParams(linearLayoutParams);

        // Arrays compare by identity here, so views are recorded in mCsReplyViews only when the
        // csReplyTitles field itself is passed in.
        if(titles.equals(csReplyTitles)) {
            mCsReplyViews = new View[csReplyTitles.length];
        }


        for (int i = 0; i < titles.length; i++) {
            View lineView = LayoutInflater.from(this).inflate(R.layout.eee_text_line, null);

            TextView title = (TextView) lineView.findViewById(R.id.eee_text_line_id);
            title.setText(titles[i]);

            if(titles.equals(csReplyTitles)) {
                mCsReplyViews[i] = lineView;
            }

            // Copied into a final local so each click listener captures its own position.
            final int index = i;
            lineView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlatGoogleAnalytics analytics = new PlatGoogleAnalytics(CsFragmentActivity.this);
                    // Dispatch compares the entry text, not its index: the entry whose text equals
                    // efun_pd_cs_new_reply opens reply_new and logs the new-reply analytics event.
                    if(titles[index].equals(ResUtil.findStringByName(CsFragmentActivity.this, "efun_pd_cs_new_reply"))){
                        cutoverFragment("reply_new", 0);
                        changeNavBg(index, mCsReplyViews);
                        analytics.googleTrackerEvent_REPLY_LIST("最新回復");
                    }else if(titles[index].equals(ResUtil.findStringByName(CsFragmentActivity.this, "efun_pd_cs_old_reply"))){
                        cutoverFragment("reply_old", 0);
                        changeNavBg(index, mCsReplyViews);
                        analytics.googleTrackerEvent_REPLY_LIST("歷史問題");
                    }
                }
            });
            linearLayout.addView(lineView);
        }
        return linearLayout;

    }




    /**
     * 回复导航切换
     */
    private void changeNavBg(int BGId, View[] mViews) {
        // Selects only the view at BGId and clears the rest; for example, BGId 1 on two views
        // selects the second. A null or empty array does nothing, and an out-of-range BGId leaves
        // every view unselected.
        if (mViews != null && mViews.length > 0) {
            for (int i = 0; i < mViews.length; i++) {
                if (i == BGId) {
                    mViews[i].setSelected(true);
                } else {
                    mViews[i].setSelected(false);
                }
            }
        }
    }

    public void simulateClickTrans() {
        // Opens the reply section the same way a tap does, including clearing the red dot and the
        // new-reply flag.
        navReplyLay.performClick();
    }

    private void requestStatus() {
        // Sends the user's token with request type 62; a RESULT_1000 code with a count above zero
        // sets the shared flag and shows the red dot.
        CsReplyStatusRequest csReplyStatusRequest = new CsReplyStatusRequest(PlatDataManager.getInstanse().getUserData().getToken());
        csReplyStatusRequest.setReqType(62);
        newReplyStatuePro.setRequestBean(csReplyStatusRequest);

        newReplyStatuePro.execute(new HttpRequestCallback<ResponseProxy>() {
            @Override
            public void cmdCallBack(ResponseProxy responseProxy) {
                ResponseProxy content = responseProxy.getResponse();
                // A missing response does nothing, and a zero count never hides a dot that is
                // already shown.
                if (content != null) {
                    CsReplyStatusResponse baseResponseBean6 = (CsReplyStatusResponse) content.getBaseResponseBean();
                    if (baseResponseBean6.getData() != null && baseResponseBean6.getData().getCode().equals(Http.Result.RESULT_1000)) {
                        if (baseResponseBean6.getData().getCount() > 0) {
                            PlatDataManager.getInstanse().setNewCsReplyStatus(true);
                            if (csReplyRedPoint != null) {
                                csReplyRedPoint.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });
    }

}
