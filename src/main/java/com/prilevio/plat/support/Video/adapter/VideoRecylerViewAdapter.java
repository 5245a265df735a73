/*
 * Shows a single-selection list of ConfigInfoBean names, one text row each. The selected row is
 * marked through its view's selected state. Selection lives in each bean's isSelect flag, 1 for
 * selected and 0 otherwise. setInfoBeanArrayList resets the flags so the first entry starts
 * selected. A row tap clears all flags, sets the tapped one, tells the registered listener and
 * redraws every row.
 */
package com.prilevio.plat.support.Video.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.efuntw.platform.R;
import com.prilevio.plat.bean.ConfigInfoBean;
import com.prilevio.plat.support.EBaseActivity;
import com.prilevio.plat.support.callback.RecylerViewItemClickListener;

import java.util.ArrayList;

public class VideoRecylerViewAdapter extends RecyclerView.Adapter<VideoRecylerViewAdapter.VideoRecylerViewHolder> {
    /**
     * Holds the very list object passed to setInfoBeanArrayList, whose beans' isSelect flags this
     * adapter rewrites; null means zero rows.
     */
    private ArrayList<ConfigInfoBean> infoBeanArrayList;
    private final LayoutInflater mLayoutInflater;
    private final EBaseActivity eBaseActivity;
    private FragmentManager manager;
    private RecylerViewItemClickListener recylerViewItemClickListener;


    public VideoRecylerViewAdapter(EBaseActivity context, FragmentManager fragmentManager) {
        this.eBaseActivity = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        manager = fragmentManager;
    }

    @NonNull
    @Override
    public VideoRecylerViewAdapter.VideoRecylerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row gets the RecyclerView's
        // layout params while RecyclerView itself attaches it.
        View itemView =mLayoutInflater.inflate(R.layout.eee_text_line_video, parent,false);
        return new VideoRecylerViewHolder(itemView);
    }

    /**
     * Mutates the given beans in place: a list whose flags are 1, 1, 0 ends up 1, 0, 0, and an
     * empty list is stored with nothing selected. A null list is stored as-is and yields zero
     * rows. No notify call is made here, so callers refresh the view themselves.
     */
    public void setInfoBeanArrayList(ArrayList<ConfigInfoBean> infoBeanArrayList) {
        if(infoBeanArrayList!=null) {
            for (ConfigInfoBean configInfoBean : infoBeanArrayList) {
                configInfoBean.setIsSelect(0);
            }
            // the first entry starts out selected
            if (!infoBeanArrayList.isEmpty()) {
                infoBeanArrayList.get(0).setIsSelect(1);
            }
        }
        this.infoBeanArrayList = infoBeanArrayList;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoRecylerViewAdapter.VideoRecylerViewHolder holder, int position) {
        holder.mTextView.setText(infoBeanArrayList.get(position).getName());
        // Both branches are needed because holders are recycled, and a reused row would otherwise
        // keep the selected state from an earlier position.
        if(infoBeanArrayList.get(position).getIsSelect() == 1){
            holder.itemParentView.setSelected(true);
        }else{
            holder.itemParentView.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        // Treating a null list as empty lets the RecyclerView ask for a count before any data has
        // been set.
        return (infoBeanArrayList == null) ? 0 : infoBeanArrayList.size();
    }


    public void setRecylerViewItemClickListener(RecylerViewItemClickListener recylerViewItemClickListener) {
        this.recylerViewItemClickListener = recylerViewItemClickListener;
    }

    public class VideoRecylerViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        View itemParentView;
        public  VideoRecylerViewHolder(@NonNull View itemView) {
            super(itemView);
            itemParentView = itemView;
            mTextView = itemView.findViewById(R.id.eee_video_text_line_id);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Enforces single selection by clearing every flag before setting the tapped
                    // bean to 1, then reports the chosen position and row view to the listener.
                    if(infoBeanArrayList!=null) {
                        for (ConfigInfoBean configInfoBean : infoBeanArrayList) {
                            configInfoBean.setIsSelect(0);
                        }
                        ConfigInfoBean configInfoBean= infoBeanArrayList.get(getLayoutPosition());
                        configInfoBean.setIsSelect(1);
                        recylerViewItemClickListener.onItemClick(VideoRecylerViewAdapter.this,getLayoutPosition(),itemView);
                    }
                    // A full refresh is used because the previously selected row, wherever it is,
                    // must be redrawn unselected.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
