/*
 * A ListView adapter for older customer-service replies over a list that only grows. Each row
 * shows the question title, a full date-time, and a coarse age label chosen from string resources
 * by how long ago the item was modified, or created when there is no modified time. Tapping a row
 * opens CsReplyDetailFragment with the item and a reply type of 1, added through the hosting
 * CsFragmentActivity.
 */
package com.prilevio.plat.support.cs.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.core.base.utils.ResUtil;
import com.core.base.utils.SStringUtil;
import com.efuntw.platform.R;
import com.prilevio.plat.support.cs.CsFragmentActivity;
import com.prilevio.plat.support.cs.bean.CsReplyItemBean;
import com.prilevio.plat.support.cs.fragment.CsReplyDetailFragment;
import com.prilevio.plat.utils.TimeFormatUtil;

import java.util.ArrayList;

/**
 * 旧回复列表adapter
 *
 */
public class ReplyOldAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, look up label strings by name and cast to CsFragmentActivity on tap.
     */
    private Context context;
    private ArrayList<CsReplyItemBean> csReplys = new ArrayList<CsReplyItemBean>();

    public ReplyOldAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends every item after the existing ones and redraws the list.
     */
    public void appendDatas(ArrayList<CsReplyItemBean> list) {
        csReplys.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Notifies without changing the list, so visible rows recompute their labels against the
     * current clock.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return csReplys.size();
    }

    @Override
    public Object getItem(int position) {
        return csReplys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // A new row is inflated only when none is recycled, and its holder is cached in the
            // tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.efun_pd_cs_reply_history_item, null);
            holder.csReplyContent = (TextView) convertView.findViewById(R.id.cs_reply_old_content);
            holder.csReplyTime = (TextView) convertView.findViewById(R.id.cs_reply_old_time);
            holder.csReplyItemTime = (TextView) convertView.findViewById(R.id.cs_reply_history_time);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reset on every bind so a recycled row opens the item at its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openReplydetail(position);
            }
        });

        //start 设置view相关数据
        CsReplyItemBean item = csReplys.get(position);
        holder.csReplyContent.setText(item.getQuestionsTitle());
        // Uses the same modified-or-create time fallback as the age label below.
        holder.csReplyItemTime.setText(TimeFormatUtil.formatDateTime(SStringUtil.isNotEmpty(item.getModifiedTime())?item.getModifiedTime():item.getCreateTime()));

        // A parsed value of 0 is treated as unknown and clears the age label.
        long time = TimeFormatUtil.parseTime(SStringUtil.isNotEmpty(item.getModifiedTime())?item.getModifiedTime():item.getCreateTime());
        long now = System.currentTimeMillis();
        long diff = now - time;
        if (time == 0) {
            //未知
            holder.csReplyTime.setText("");
        } else {
            // The 1000l factor makes the product long; 30 days is 2,592,000,000 ms, above the int
            // maximum of 2,147,483,647. All bounds are exclusive: 20 days gives the half-month
            // label, 45 days one month, 75 days two months. Exactly 30 days, under 15 days, a
            // future time (negative diff) or over 90 days all fall to the long label.
            if (diff > 15 * 24 * 60 * 60 * 1000l && diff < 30 * 24 * 60 * 60 * 1000l) {
                holder.csReplyTime.setText(ResUtil.findStringByName(context, "efun_pd_reply_time_tips_half_month"));
            } else if (diff > 1 * 30 * 24 * 60 * 60 * 1000l && diff < 2 * 30 * 24 * 60 * 60 * 1000l) {
                holder.csReplyTime.setText(ResUtil.findStringByName(context, "efun_pd_reply_time_tips_one_month"));
            } else if (diff > 2 * 30 * 24 * 60 * 60 * 1000l && diff < 3 * 30 * 24 * 60 * 60 * 1000l) {
                holder.csReplyTime.setText(ResUtil.findStringByName(context, "efun_pd_reply_time_tips_two_month"));
            } else {
                holder.csReplyTime.setText(ResUtil.findStringByName(context, "efun_pd_reply_time_tips_long"));
            }
        }
        //end 设置view相关数据

        return convertView;
    }

    /**
     * 查看回复详情
     *
     * @param position
     */
    private void openReplydetail(int position) {
        CsReplyDetailFragment replydetail = new CsReplyDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_COLLECTION", csReplys.get(position));
        // Type 1 is what separates these items from those opened by the new-reply list, which sets
        // no type.
        bundle.putInt("KEY_REPLY_TYPE", 1);
        replydetail.setArguments(bundle);
        ((CsFragmentActivity) context).addFragment(replydetail, "reply_detail");
    }

    /**
     * 方便查找界面控件，无需每次重新获取
     *
     */
    public static class ViewHolder {
        private TextView csReplyContent;//回复内容
        /**
         * Holds the coarse age label.
         */
        private TextView csReplyTime;//回复时间
        /**
         * Holds the full formatted date-time.
         */
        private TextView csReplyItemTime;//回复时间
    }

}
