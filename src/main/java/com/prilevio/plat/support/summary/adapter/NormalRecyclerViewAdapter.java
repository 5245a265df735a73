/*
 * Backs a RecyclerView of navigation rows built from LimitedItemBean entries, each showing its
 * activity name and drawn selected when its isSelect flag is 1. The list is passed to
 * setLimitedItemBeanArrayList, which resets the flags so the first entry starts selected. Binding
 * reads those flags to set each row's selected state. A row click passes the row's layout position
 * and view to the registered ItemOnClickListener, then rebinds every row.
 */
package com.prilevio.plat.support.summary.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.base.utils.ResUtil;
import com.efuntw.platform.R;
import com.prilevio.plat.support.EBaseActivity;
import com.prilevio.plat.support.summary.bean.LimitedItemBean;

import java.util.ArrayList;

//自定义适配器
public class NormalRecyclerViewAdapter extends RecyclerView.Adapter<NormalRecyclerViewAdapter.NormalTextViewHolder> {
    /**
     * Shared with the view holders and null until setLimitedItemBeanArrayList is called, in which
     * case getItemCount reports zero rows.
     */
    ArrayList<LimitedItemBean> limitedItemBeanArrayList;
    private final LayoutInflater mLayoutInflater;
    private LinearLayout secNavViewLayout;
    private final EBaseActivity eBaseActivity;
    /**
     * Optional; while it is null, a row click only triggers a full rebind.
     */
    EBaseActivity.ItemOnClickListener itemOnClickListener;

    public void setItemOnClickListener(EBaseActivity.ItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    /**
     * The activity is the inflater's context and is also used to resolve the title view id by name
     * in each holder.
     */
    public NormalRecyclerViewAdapter(EBaseActivity eBaseActivity, FragmentManager manager) {
        this.eBaseActivity = eBaseActivity;
        //创建layoutInflater实例
        mLayoutInflater = LayoutInflater.from(eBaseActivity);
        this.manager = manager;
    }

    /**
     * Flags are changed in place on the caller's beans, because the list is stored by reference.
     * For example, three beans flagged 1,0,1 become 1,0,0. A null or empty list is stored as it
     * is, with no flags touched.
     */
    public void setLimitedItemBeanArrayList(ArrayList<LimitedItemBean> limitedItemBeanArrayList) {
        if (limitedItemBeanArrayList != null && !limitedItemBeanArrayList.isEmpty()) {
            for (LimitedItemBean limitedItemBean : limitedItemBeanArrayList) {
                limitedItemBean.setIsSelect(0);
            }
            limitedItemBeanArrayList.get(0).setIsSelect(1);
        }
        this.limitedItemBeanArrayList = limitedItemBeanArrayList;
    }

    @Override
    public NormalTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("summaryNav", "onCreateViewHolder");
        return new NormalTextViewHolder(mLayoutInflater.inflate(R.layout.efun_pd_summary_nav_item, parent, false));
    }

    private FragmentManager manager;

    /**
     * Holders are reused, so the selected state is set in both branches on every bind; otherwise a
     * recycled row could keep the highlight of the item it showed before.
     */
    @Override
    public void onBindViewHolder(NormalTextViewHolder holder, int position) {
        holder.mTextView.setText(limitedItemBeanArrayList.get(position).getActivityName());
        if (null == limitedItemBeanArrayList) {
            return;
        }
        if (limitedItemBeanArrayList.get(position).getIsSelect() == 1) {
            holder.itemParentView.setSelected(true);
        } else {
            holder.itemParentView.setSelected(false);
        }
        Log.d("summaryNav", "onBindViewHolder position:" + position);
    }

    @Override
    public int getItemCount() {
        Log.d("summaryNav", "getItemCount");
        if (limitedItemBeanArrayList == null) {
            return 0;
        }
        return limitedItemBeanArrayList.size();
    }

    public class NormalTextViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        View itemParentView;

        public NormalTextViewHolder(View itemView) {
            super(itemView);
            this.itemParentView = itemView;
            // The title view is looked up by its resource name at runtime rather than through a
            // generated id constant.
            mTextView = itemView.findViewById(ResUtil.findViewIdByName(eBaseActivity, "summary_nav_title"));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("plat", "getLayoutPosition:" + getLayoutPosition());
                    // 在此处实现单击逻辑
                    //用户点击item
                    if (itemOnClickListener != null) {
                        // getLayoutPosition is read at click time, so the listener gets the row's
                        // current place in the laid-out list rather than the position from when
                        // the holder was created.
                        itemOnClickListener.itemOnClick(getLayoutPosition(), itemView);
                    }
                    // Rebinding all rows makes any isSelect flags changed by the listener show up
                    // as highlight changes.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public void setSecNavRecyclerView(LinearLayout secNavViewLayout) {
        this.secNavViewLayout = secNavViewLayout;
    }
}
