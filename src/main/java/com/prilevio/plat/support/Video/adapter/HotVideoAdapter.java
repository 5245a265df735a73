/*
 * Binds a list of VideoInfoBean entries into grid cells. Each cell shows a title and a background
 * image loaded through ImageManager. The base adapter holds the data list and the item click
 * listener. This subclass inflates the cell layout and fills it by position. Taps on the play
 * button go to that listener with the adapter, the cell's layout position and the button view.
 */
package com.prilevio.plat.support.Video.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.core.base.utils.ResUtil;
import com.efuntw.platform.R;
import com.prilevio.plat.image.ImageManager;
import com.prilevio.plat.support.EEEBaseAdapter;
import com.prilevio.plat.support.Video.bean.VideoInfoBean;

public class HotVideoAdapter extends EEEBaseAdapter {
    /**
     * Kept so the holder can resolve view ids by name against this activity, and so cells can be
     * inflated with its inflater.
     */
    Activity activity;
    public HotVideoAdapter(Activity activity, Fragment fragment) {
        super(activity,fragment);
        this.activity = activity;
    }

    @Override
    public ItemViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same grid item layout, so viewType is not consulted.
        View layout = activity.getLayoutInflater().inflate(R.layout.eee_grid_item,null);
        return new HotVideoAdapterHolder(layout);
    }

    @Override
    public void onEEEBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Casts the base adapter's untyped list entry, so the data list must hold only
        // VideoInfoBean objects or a ClassCastException is thrown.
        VideoInfoBean videoInfoBean = (VideoInfoBean) getDataList().get(position);
        ((HotVideoAdapterHolder)holder).titleTextView.setText(videoInfoBean.getVideoTitle());
        // A failure while loading the image is printed and swallowed, so the title set above stays
        // bound.
        try {
            ImageManager.displayImage(videoInfoBean.getVideoImagePath(), ((HotVideoAdapterHolder)holder).bgImageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    public class HotVideoAdapterHolder extends ItemViewHolder{
        public TextView titleTextView;
        public ImageView bgImageView;
        public ImageView playImageView;

        public HotVideoAdapterHolder(@NonNull View itemView) {
            super(itemView);
            // Ids are looked up by resource name at runtime, so the inflated layout must contain
            // views with these three names.
            titleTextView = itemView.findViewById(ResUtil.findViewIdByName(activity, "efun_eee_video_title"));
            bgImageView = itemView.findViewById(ResUtil.findViewIdByName(activity,"efun_eee_video_image"));
            playImageView = itemView.findViewById(ResUtil.findViewIdByName(activity,"efun_eee_video_button_play"));

            playImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored while no listener is registered.
                    if(getRecylerViewItemClickListener()!=null){
                        getRecylerViewItemClickListener().onItemClick(HotVideoAdapter.this,getLayoutPosition(),playImageView);
                    }
                }
            });
        }
    }

}
