/*
 * Shows the names of ConfigInfoBean items as single-select entries in a RecyclerView. setItemData
 * sets every item's isSelect flag to 0 and the first to 1. A tap on a row moves the 1 to that row,
 * tells the optional ItemOnClickListener the position and view, and redraws all rows so
 * onBindViewHolder can set each row's selected state from its flag. The adapter holds the caller's
 * own list and changes its flags in place.
 */
package com.prilevio.plat.support.person.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.efuntw.platform.R;
import com.prilevio.plat.bean.ConfigInfoBean;
import com.prilevio.plat.support.EBaseActivity;

import java.util.ArrayList;

public class SecRecyclerViewAdapter extends RecyclerView.Adapter<SecRecyclerViewAdapter.SecNavViewHolder> {
    private final LayoutInflater mLayoutInflater;
    /**
     * The same list instance the caller passed in; selection flags are written straight into its
     * beans.
     */
    ArrayList<ConfigInfoBean> infoBeanArrayList;
    private FragmentManager manager;
    private final EBaseActivity eBaseActivity;
    EBaseActivity.ItemOnClickListener itemOnClickListener;

    public void setItemOnClickListener(EBaseActivity.ItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    public SecRecyclerViewAdapter(EBaseActivity eBaseActivity, FragmentManager manager) {
        this.eBaseActivity = eBaseActivity;
        mLayoutInflater = LayoutInflater.from(eBaseActivity);
        this.manager = manager;
    }


	/**
	 * Does not call notifyDataSetChanged, so the caller must notify after changing data on an
	 * attached adapter. For example, flags 1,0,1 become 1,0,0; a null list is stored as is, and
	 * the adapter then shows no rows.
	 */
	public void setItemData(ArrayList<ConfigInfoBean> infoBeanArrayList) {
		if (infoBeanArrayList!=null&&!infoBeanArrayList.isEmpty()) {
			for (ConfigInfoBean configInfoBean : infoBeanArrayList) {
				configInfoBean.setIsSelect(0);
			}
			infoBeanArrayList.get(0).setIsSelect(1);
		}
        this.infoBeanArrayList = infoBeanArrayList;
    }


    @Override
    public SecNavViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("efun", "onCreateViewHolder");
        return new SecNavViewHolder(mLayoutInflater.inflate(R.layout.eee_text_line, parent, false));
    }

    @Override
    public void onBindViewHolder(SecNavViewHolder holder, int position) {
        holder.mTextView.setText(infoBeanArrayList.get(position).getName());
        if (infoBeanArrayList == null) return;
		// Both branches are needed because a recycled holder keeps its earlier selected state;
		// setSelected drives the row's selected drawable state.
		if (infoBeanArrayList.get(position).getIsSelect() == 1) {
			holder.itemParentView.setSelected(true);
		} else {
			holder.itemParentView.setSelected(false);
		}
        Log.d("efun", "onBindViewHolder position:" + position);
    }

    @Override
    public int getItemCount() {
        Log.d("efun", "getItemCount");
        // A null list gives 0 rows, so nothing is bound before setItemData supplies data.
        return infoBeanArrayList == null ? 0 : infoBeanArrayList.size();
    }


    public class SecNavViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        View itemParentView;

        public SecNavViewHolder(View itemView) {
            super(itemView);
            itemParentView = itemView;
            mTextView = itemView.findViewById(R.id.eee_text_line_id);
            // One listener per holder; getLayoutPosition is read at tap time, so it gives the
            // row's current position, not the one when the holder was created.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Log.d("plat", "getLayoutPosition:" + getLayoutPosition());
                    if (infoBeanArrayList != null) {
                        // Clearing every flag first leaves exactly one item selected; tapping
                        // position 2 of four items gives flags 0,0,1,0.
                        for (ConfigInfoBean configInfoBean : infoBeanArrayList) {
                            configInfoBean.setIsSelect(0);
                        }
                        infoBeanArrayList.get(getLayoutPosition()).setIsSelect(1);
                    }
                    if (itemOnClickListener != null) {
                        itemOnClickListener.itemOnClick(getLayoutPosition(), itemView);
                    }
                    // A full refresh, because both the previously selected row and the newly
                    // selected row change their look.
                    notifyDataSetChanged();

                }
            });
        }
    }



}
