/*
 * Shows a list of ConfigInfoBean names as single-choice navigation rows in a RecyclerView, and
 * each tap opens that entry's page in a child container. Selection lives in each bean's isSelect
 * value (1 for selected, 0 otherwise). It is shared by three steps: setLimitedItemBeanArrayList
 * selects the first entry, a tap moves the selection, and onBindViewHolder turns it into the row
 * view's selected state. A tap also logs an analytics event with the entry name. It then replaces
 * the view found by the name "child_fragment" with a WebCommonFragment for the entry's URL.
 */
package com.prilevio.plat.support.cs.adapter;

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

public class CsSecNacRecyclerViewAdapter extends RecyclerView.Adapter<CsSecNacRecyclerViewAdapter.CsSecNavTextViewHolder> {

    /**
     * Built once from the activity in the constructor and reused for every row inflation.
     */
    private final LayoutInflater mLayoutInflater;
    /**
     * Holds the caller's list reference rather than a copy, so selection changes made here are
     * visible to the caller's beans too.
     */
    ArrayList<ConfigInfoBean> infoBeanArrayList;
    /**
     * Used on every tap to start the transaction that swaps the page fragment.
     */
    private FragmentManager manager;
    /**
     * Needed to resolve the "child_fragment" container id by name at tap time.
     */
    private final EBaseActivity eBaseActivity;
    PlatGoogleAnalytics platGoogleAnalytics;

    /**
     * The click listener is attached once per created holder, so the tapped row is read at click
     * time through getLayoutPosition, not captured when the holder is bound.
     */
    public class CsSecNavTextViewHolder extends RecyclerView.ViewHolder {

        View itemParentView;
        TextView mTextView;

        public CsSecNavTextViewHolder(final View view) {
            super(view);
            this.itemParentView = view;
            this.mTextView = (TextView) view.findViewById(R.id.eee_text_line_id);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("plat","getLayoutPosition:" +getLayoutPosition());
                    platGoogleAnalytics.googleTrackerEvent_COMMON_PROBLEM(infoBeanArrayList.get(getLayoutPosition()).getName());
                    if (infoBeanArrayList != null) {
                        // Clearing every bean before marking the tapped one keeps exactly one
                        // entry selected; tapping the third of four leaves the flags 0, 0, 1, 0.
                        for (ConfigInfoBean bean :
                                infoBeanArrayList) {
                            bean.setIsSelect(0);
                        }
                        infoBeanArrayList.get(getLayoutPosition()).setIsSelect(1);
                        // A full refresh is needed so the previously selected row is rebound and
                        // loses its selected state, not just the tapped row.
                        CsSecNacRecyclerViewAdapter.this.notifyDataSetChanged();
                    }
                    WebCommonFragment frag =null;
                    if (infoBeanArrayList != null) {
                        // Passes 102 together with the tapped entry's URL to the page fragment.
                        frag = new WebCommonFragment(102, infoBeanArrayList.get(getLayoutPosition()).getUrl());
                    }else{
                        frag = new WebCommonFragment();
                    }
                    FragmentTransaction trans = manager.beginTransaction();
                    // The transaction is not added to the back stack, so each tap replaces the
                    // previous page instead of stacking it.
                    trans.replace(ResUtil.findViewIdByName(eBaseActivity, "child_fragment"), frag, "stack");
                    trans.commit();
                }
            });
        }
    }

    public CsSecNacRecyclerViewAdapter(EBaseActivity context, FragmentManager manager) {
        this.eBaseActivity = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.manager = manager;
        platGoogleAnalytics = new PlatGoogleAnalytics(context);
    }

    /**
     * Resets all flags and selects index 0, but does not notify the adapter, so the rows change
     * only on a later refresh; a null or empty list is stored unchanged.
     */
    public void setLimitedItemBeanArrayList(ArrayList<ConfigInfoBean> limitedItemBeanArrayList) {
        if (limitedItemBeanArrayList != null && !limitedItemBeanArrayList.isEmpty()) {
            for (ConfigInfoBean bean : limitedItemBeanArrayList) {
                bean.setIsSelect(0);
            }
            limitedItemBeanArrayList.get(0).setIsSelect(1);
        }
        infoBeanArrayList = limitedItemBeanArrayList;
    }

    @Override
    public CsSecNavTextViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Log.d("efun", "onCreateViewHolder");
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        return new CsSecNavTextViewHolder(mLayoutInflater.inflate(R.layout.eee_text_line, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(CsSecNavTextViewHolder csSecNavTextViewHolder, int i) {
        csSecNavTextViewHolder.mTextView.setText(infoBeanArrayList.get(i).getName());
        if (infoBeanArrayList == null) {
            return;
        }
        // Both branches set the state explicitly because holders are recycled; a reused row would
        // otherwise keep its old selected state.
        if (infoBeanArrayList.get(i).getIsSelect() == 1) {
            csSecNavTextViewHolder.itemParentView.setSelected(true);
        } else {
            csSecNavTextViewHolder.itemParentView.setSelected(false);
        }

        Log.d("efun", "onBindViewHolder position:" + i);
    }

    @Override
    public int getItemCount() {
        Log.d("efun", "getItemCount");
        // A null list counts as zero rows, so nothing is bound until a list is set.
        return infoBeanArrayList == null ? 0 : infoBeanArrayList.size();
    }


}
