/*
 * Drives a secondary navigation list of ConfigInfoBean entries, where one entry is marked
 * selected. Tapping an entry moves the selection to it and loads its URL into a web fragment.
 * setLimitedItemBeanArrayList installs the list with the first entry selected, and binding shows
 * each name and highlights the selected one. The click handler sends an analytics event, updates
 * the flags, rebinds, and swaps the fragment in the child_fragment container through the
 * FragmentManager passed to the constructor.
 */
package com.prilevio.plat.support.summary.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.core.base.utils.ResUtil;
import com.efuntw.platform.R;
import com.prilevio.plat.analytics.PlatGoogleAnalytics;
import com.prilevio.plat.bean.ConfigInfoBean;
import com.prilevio.plat.support.EBaseActivity;
import com.prilevio.plat.support.common.WebCommonFragment;

import java.util.ArrayList;

public class SecNacRecyclerViewAdapter extends RecyclerView.Adapter<SecNacRecyclerViewAdapter.SecNavTextViewHolder> {
    /**
     * Null until setLimitedItemBeanArrayList runs; while it is null, getItemCount returns zero.
     */
    ArrayList<ConfigInfoBean> infoBeanArrayList;
    private final LayoutInflater mLayoutInflater;
    private final EBaseActivity eBaseActivity;
    /**
     * Used on every click to begin the transaction that places the web fragment in the view found
     * by the name child_fragment.
     */
    private FragmentManager manager;
    PlatGoogleAnalytics platGoogleAnalytics;

    public SecNacRecyclerViewAdapter(EBaseActivity eBaseActivity, FragmentManager manager) {
        this.eBaseActivity = eBaseActivity;
        mLayoutInflater = LayoutInflater.from(eBaseActivity);
        this.manager = manager;
        // One analytics helper is created per adapter and reused for every click.
        platGoogleAnalytics = new PlatGoogleAnalytics(eBaseActivity);
    }


    /**
     * Flags are reset in place on the passed beans, so entries flagged 0,1,1 end up 1,0,0. Null or
     * empty lists are stored unchanged.
     */
    public void setLimitedItemBeanArrayList(ArrayList<ConfigInfoBean> infoBeanArrayList) {
        if (infoBeanArrayList != null && !infoBeanArrayList.isEmpty()) {
            for (ConfigInfoBean info : infoBeanArrayList) {
                info.setIsSelect(0);
            }
            infoBeanArrayList.get(0).setIsSelect(1);
        }
        this.infoBeanArrayList = infoBeanArrayList;
    }

    @Override
    public SecNavTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("summaryNav", "onCreateViewHolder");
        return new SecNavTextViewHolder(mLayoutInflater.inflate(R.layout.eee_text_line, parent, false));
    }


    @Override
    public void onBindViewHolder(SecNavTextViewHolder holder, int position) {
        holder.mTextView.setText(infoBeanArrayList.get(position).getName());
        if (null == infoBeanArrayList) {
            return;
        }
        // The selected state is set explicitly in both branches because holders are recycled and
        // would otherwise keep an earlier row's state.
        if (infoBeanArrayList.get(position).getIsSelect() == 1) {
            holder.itemParentView.setSelected(true);
        } else {
            holder.itemParentView.setSelected(false);
        }
        Log.d("summaryNav", "onBindViewHolder position:" + position);
    }


    @Override
    public int getItemCount() {
        Log.d("summaryNav", "getItemCount");
        if (infoBeanArrayList == null) {
            return 0;
        }
        return infoBeanArrayList.size();
    }

    public class SecNavTextViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        View itemParentView;

        public SecNavTextViewHolder(View itemParentView) {
            super(itemParentView);
            this.itemParentView = itemParentView;
            // The text view id is resolved by name against the activity's resources.
            mTextView = itemParentView.findViewById(ResUtil.findViewIdByName(eBaseActivity, "eee_text_line_id"));
            itemParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("plat", "getLayoutPosition:" + getLayoutPosition());

                    // The clicked entry's name is passed to the summary tracking event before any
                    // selection or fragment change happens.
                    platGoogleAnalytics.googleTrackerEvent_SUMMARY(infoBeanArrayList.get(getLayoutPosition()).getName());

                    // 在此处实现单击逻辑
                    //用户点击item
                    if (null != infoBeanArrayList) {
                        //选中的tab
                        for (ConfigInfoBean infoBean : infoBeanArrayList) {
                            // Every flag is cleared before the clicked one is marked, which leaves
                            // one selected entry; for example, clicking position 2 in 0,1,0 gives
                            // 0,0,1.
                            infoBean.setIsSelect(0);
                        }
                        infoBeanArrayList.get(getLayoutPosition()).setIsSelect(1);
                        // A full rebind redraws both the previously highlighted row and the newly
                        // selected one.
                        notifyDataSetChanged();
                    }
                    WebCommonFragment fragment = null;
                    if (null != infoBeanArrayList) {
                        // The fragment is built with the constant 104 and the clicked entry's URL.
                        fragment = new WebCommonFragment(104, infoBeanArrayList.get(getLayoutPosition()).getUrl());
                    } else {
                        fragment = new WebCommonFragment();
                    }
                    FragmentTransaction transaction = manager.beginTransaction();
                    // replace removes whatever fragment sits in the child_fragment container and
                    // adds the new one under the tag stack. commit schedules this to run
                    // asynchronously on the main thread.
                    transaction.replace(ResUtil.findViewIdByName(eBaseActivity, "child_fragment"), fragment, "stack");
                    transaction.commit();
                }
            });
        }
    }
}
