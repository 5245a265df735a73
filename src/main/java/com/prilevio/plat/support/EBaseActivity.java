/*
 * Base activity that inflates a shared frame with a title text, a navigation row, a second
 * navigation row and a body area, and keeps references to them for subclasses. onCreate must run
 * before any other method here, because it sets up the views and the ScreenHelper that they use.
 * Subclasses swap the content of the second navigation row with changeView, lay out lists by
 * screen orientation, and may override onRequestCallBack to receive video lists.
 */
package com.prilevio.plat.support;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.base.utils.ResUtil;
import com.core.base.utils.ScreenHelper;
import com.prilevio.plat.base.BaseFragmentActivity;
import com.prilevio.plat.support.Video.bean.VideoInfoBean;

import java.util.ArrayList;

public class EBaseActivity extends BaseFragmentActivity {
    protected View view;
    public TextView plat_titleLayout;
    protected LinearLayout navLayout;
    protected LinearLayout secondNavLayout;
    protected RelativeLayout bodyLayout;
    protected ScreenHelper screenHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenHelper = new ScreenHelper(this);
        // Inflated with a null root, so the layout's root attributes are not applied against a
        // parent; setContentView then attaches the whole view.
        view = LayoutInflater.from(this).inflate(ResUtil.findLayoutIdByName(this, "efun_pd_base_layout"), null);
        plat_titleLayout = (TextView) view.findViewById(ResUtil.findViewIdByName(this, "title_text"));
        navLayout = (LinearLayout) view.findViewById(ResUtil.findViewIdByName(this, "nav_layout"));
        secondNavLayout = (LinearLayout) view.findViewById(ResUtil.findViewIdByName(this, "second_nav_layout"));
        bodyLayout = (RelativeLayout) view.findViewById(ResUtil.findViewIdByName(this, "body_layout"));
        setContentView(view);
    }

    /**
     * Replaces everything in the second navigation row with v; passing null empties the row and
     * hides it.
     */
    protected void changeView(View v) {
        secondNavLayout.removeAllViews();
        if (v == null) {
            secondNavLayout.setVisibility(View.GONE);
            return;
        }
        // A view can have only one parent, and addView throws if v is still attached elsewhere, so
        // it is detached first.
        if (v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        secondNavLayout.addView(v);
        secondNavLayout.setVisibility(View.VISIBLE);
    }

    /**
     * In portrait the list scrolls horizontally, in landscape vertically; the layout is never
     * reversed.
     */
    protected void setRecyclerOrientation(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                screenHelper.isPortrait() ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Empty by default; subclasses override it to receive the request URL and its parsed video
     * list.
     */
    public void onRequestCallBack(String requestUrl, ArrayList<VideoInfoBean> list) {
    }

    public interface ItemOnClickListener {
        void itemOnClick(int position, View v);
    }
}
