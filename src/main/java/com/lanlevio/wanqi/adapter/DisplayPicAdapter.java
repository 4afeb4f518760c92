/*
 * Fills a grid of photo thumbnails from a list of image address strings, one ImageView cell per
 * string. onCreateViewHolder inflates item_display_pic through inflateViewHolder, and
 * onBindViewHolder passes each cell to bindItem, which loads the picture with
 * ImageLoadUtils.loadFindImage. A null list becomes an empty one, so getItemCount gives zero cells
 * rather than throwing.
 */
package com.lanlevio.wanqi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoadUtils;

public class DisplayPicAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> pics;

    public DisplayPicAdapter(Context context, List<String> pics) {
        this.context = context;
        if (pics == null) {
            this.pics = new ArrayList<String>();
        } else {
            this.pics = pics;
        }
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the cell itself.
     */
    public DisplayPicAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_display_pic, parent, false);
        DisplayPicAdapter.ViewHolder holder = new DisplayPicAdapter.ViewHolder(v);
        return holder;
    }

    public void bindItem(DisplayPicAdapter.ViewHolder holder, int position) {
        String pic = pics.get(position);
        // The suffix is appended to the stored string unchanged, so "abc" is requested as
        // "abc/160/160". A null entry becomes "null/160/160" through string concatenation.
        ImageLoadUtils.loadFindImage(context, pic + "/160/160", holder.mIvDisplayPic);
    }

    @Override
    public int getItemCount() {
        return pics.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DisplayPicAdapter.ViewHolder holder = inflateViewHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DisplayPicAdapter.ViewHolder) holder, position);
    }

    /**
     * Holds the one ImageView of a cell, filled by ButterKnife.bind through
     * DisplayPicAdapter$ViewHolder$$ViewBinder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_display_pic)
        ImageView mIvDisplayPic;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
