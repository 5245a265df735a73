/*
 * A ListView adapter for new customer-service replies over a list that only grows. Each row shows
 * the question title and a month-day time. That time is the modified time when it is non-empty,
 * otherwise the create time. Tapping a row opens CsReplyDetailFragment with the item in its
 * arguments, added through the hosting CsFragmentActivity.
 */
package com.prilevio.plat.support.cs.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.core.base.utils.SStringUtil;
import com.efuntw.platform.R;
import com.prilevio.plat.support.cs.CsFragmentActivity;
import com.prilevio.plat.support.cs.bean.CsReplyItemBean;
import com.prilevio.plat.support.cs.fragment.CsReplyDetailFragment;
import com.prilevio.plat.utils.TimeFormatUtil;

import java.util.ArrayList;

/**
 * 新回复adapter
 *
 */
public class ReplyNewAdapter extends BaseAdapter {
    /**
     * Used to inflate rows and cast to CsFragmentActivity on tap, so the adapter must be built
     * with that activity.
     */
    private Context context;
    /**
     * Items are only appended; nothing in this adapter removes or clears them.
     */
    private ArrayList<CsReplyItemBean> csReplys = new ArrayList<CsReplyItemBean>();

    public ReplyNewAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list is ignored without notifying; otherwise the items are appended after the
     * existing ones and the list is redrawn.
     */
    public void appendDatas(ArrayList<CsReplyItemBean> list) {
        if(list == null){
            return;
        }
        csReplys.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Notifies without changing the list, so visible rows re-read their current items.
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
        // The id is just the position, so it changes if items before it change.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated only when none is recycled, and its holder is stored in the tag so
        // later binds skip the view lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.efun_pd_cs_reply_new_item, null);
            holder.csReplyContent = (TextView) convertView.findViewById(R.id.cs_reply_content);
            holder.csReplyTime = (TextView) convertView.findViewById(R.id.cs_reply_time);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listener is reset on every bind so a recycled row opens the item at its current
        // position, not the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openReplydetail(position);
            }
        });

        //start 设置view相关数据
        CsReplyItemBean item = csReplys.get(position);
        holder.csReplyContent.setText(item.getQuestionsTitle());
        // Falls back to the create time when the modified time is empty.
        holder.csReplyTime.setText(TimeFormatUtil.formatMonthDayTime(SStringUtil.isNotEmpty(item.getModifiedTime())?item.getModifiedTime():item.getCreateTime()));
        //end 设置view相关数据

        return convertView;
    }

    /**
     * 查看回复详情
     *
     * @param position
     */
    private void openReplydetail(int position) {
        // Passes the whole item as a Serializable under "KEY_COLLECTION" and adds the fragment
        // with the tag "reply_detail".
        CsReplyDetailFragment replydetail = new CsReplyDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_COLLECTION", csReplys.get(position));
        replydetail.setArguments(bundle);
        ((CsFragmentActivity) context).addFragment(replydetail, "reply_detail");
    }

    /**
     * 方便查找界面控件，无需每次重新获取
     *
     */
    public static class ViewHolder {
        private TextView csReplyContent;//回复内容
        private TextView csReplyTime;//回复时间
    }

}
