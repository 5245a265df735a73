/*
 * Base RecyclerView adapter that hands view holder creation and binding to two abstract methods
 * and takes its item count from a list set from outside. Subclasses build rows in
 * getItemViewHolder and fill them in onEEEBindViewHolder. The list, the activity or fragment and
 * the click listener are stored here for subclasses to read.
 */
package com.prilevio.plat.support;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prilevio.plat.support.callback.RecylerViewItemClickListener;

import java.util.ArrayList;

public abstract class EEEBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Activity activity;
    protected Fragment fragment;
    /**
     * Raw list of any element type; subclasses cast elements when binding.
     */
    private ArrayList dataList;
    private RecylerViewItemClickListener recylerViewItemClickListener;

    public EEEBaseAdapter(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Called for every new holder; the returned holder becomes the row the RecyclerView recycles.
     */
    public abstract ItemViewHolder getItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onEEEBindViewHolder(RecyclerView.ViewHolder holder, int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onEEEBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    public ArrayList getDataList() {
        return dataList;
    }

    /**
     * Only swaps the reference; the RecyclerView is not told, so callers must notify the adapter
     * themselves for the new items to show.
     */
    public void setDataList(ArrayList dataList) {
        this.dataList = dataList;
    }

    public RecylerViewItemClickListener getRecylerViewItemClickListener() {
        return recylerViewItemClickListener;
    }

    public void setRecylerViewItemClickListener(RecylerViewItemClickListener recylerViewItemClickListener) {
        this.recylerViewItemClickListener = recylerViewItemClickListener;
    }

    /**
     * Inner, non-static class, so creating one needs an enclosing adapter instance.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
