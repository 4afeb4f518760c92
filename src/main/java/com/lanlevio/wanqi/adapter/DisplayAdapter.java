/*
 * Lists WqDisplay entries, with each row showing its getIndus_name text above a three-column grid
 * of that entry's photos. onCreateViewHolder inflates item_display through inflateViewHolder, and
 * onBindViewHolder passes each row to bindItem. bindItem fills the name, builds a fresh
 * DisplayPicAdapter for the photos and, when a DisplayItemListener is set, makes the show text
 * report the row's position. The constructor and setDisplays both keep the list non-null.
 */
package com.lanlevio.wanqi.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.module.WqDisplay;

import java.util.ArrayList;
import java.util.List;

public class DisplayAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<WqDisplay> displays;
    private DisplayItemListener listener;

    public DisplayAdapter(Context context, List<WqDisplay> displays) {
        this.context = context;
        if (displays == null) {
            this.displays = new ArrayList<WqDisplay>();
        } else {
            this.displays = displays;
        }
    }

    public DisplayAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_display, parent, false);
        DisplayAdapter.ViewHolder holder = new DisplayAdapter.ViewHolder(v);
        return holder;
    }

    public void bindItem(final DisplayAdapter.ViewHolder holder, int position) {
        WqDisplay display = displays.get(position);
        holder.mTvDisplayName.setText(display.getIndus_name());
        // A new layout manager and picture adapter are made on every bind because a recycled row
        // may have shown another entry's photos. A null photo list gives an empty grid, since
        // DisplayPicAdapter swaps null for an empty list. setHasFixedSize(true) tells the inner
        // list that its own size does not change with its adapter's contents.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        DisplayPicAdapter adapter = new DisplayPicAdapter(context, display.getPhotos());
        holder.mRcvDisplayPic.setLayoutManager(gridLayoutManager);
        holder.mRcvDisplayPic.setHasFixedSize(true);
        holder.mRcvDisplayPic.setAdapter(adapter);
        // The handler is attached only if a listener exists at bind time, so setItemListener
        // should be called before rows bind. Rows bound earlier get the handler only when they are
        // bound again, for example after setDisplays.
        if (listener != null) {
            holder.mTvDisplayShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read when the tap happens, so the reported position is
                    // the row's current one rather than the one it had when bound.
                    listener.onItemClick(holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return displays.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DisplayAdapter.ViewHolder holder = inflateViewHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DisplayAdapter.ViewHolder) holder, position);
    }

    /**
     * Null is ignored so the old rows stay; any other list, even an empty one, replaces the
     * current list by reference and redraws every row.
     */
    public void setDisplays(List<WqDisplay> displays) {
        if (displays != null) {
            this.displays = displays;
            notifyDataSetChanged();
        }
    }

    public void setItemListener(DisplayItemListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the position of the row whose show text was tapped; that position indexes the list
     * last given to the constructor or setDisplays.
     */
    public interface DisplayItemListener {
        void onItemClick(int pos);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_display_name)
        TextView mTvDisplayName;
        @Bind(R.id.tv_display_show)
        TextView mTvDisplayShow;
        @Bind(R.id.rcv_display_pic)
        RecyclerView mRcvDisplayPic;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
