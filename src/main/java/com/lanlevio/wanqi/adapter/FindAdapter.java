/*
 * Shows WqFindInfo entries as cards, each with a title and a picture, and reports taps and long
 * presses on a card by position. onCreateViewHolder inflates item_find through inflateViewHolder,
 * and onBindViewHolder passes each card to bindItem. bindItem sets the getArt_title text, loads
 * getArt_pic with ImageLoadUtils and, when a FindItemListener is set, attaches both handlers to
 * the card. The list never becomes null, because the constructor and setFinds both skip null.
 */
package com.lanlevio.wanqi.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.module.WqFindInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoadUtils;

public class FindAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<WqFindInfo> finds;
    private FindItemListener listener;

    public FindAdapter(Context context, List<WqFindInfo> finds) {
        this.context = context;
        if (finds == null) {
            this.finds = new ArrayList<WqFindInfo>();
        } else {
            this.finds = finds;
        }
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the card itself; the holder's
     * constructor fills its three fields.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_find, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    public void bindItem(final ViewHolder holder, int position) {
        WqFindInfo find = finds.get(position);
        holder.mTvFindTitle.setText(find.getArt_title());
        final String uri = find.getArt_pic();
        ImageLoadUtils.loadFindImage(context, uri, holder.mIvFindPic);
        // Handlers are attached only when a listener is set at bind time, so setItemListener
        // should be called before rows bind. Cards bound earlier get the handlers on their next
        // bind.
        if (listener != null) {
            holder.mCvFind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read when the tap happens, so a card that has moved
                    // reports its current position.
                    listener.onItemClick(holder.getLayoutPosition());
                }
            });
            holder.mCvFind.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(holder.getLayoutPosition());
                    // Returning true consumes the long press, so no click is reported after it.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return finds.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = inflateViewHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    /**
     * Null is ignored and the current cards stay. Any other list replaces the current one by
     * reference and redraws every card.
     */
    public void setFinds(List<WqFindInfo> finds) {
        if (finds != null) {
            this.finds = finds;
            notifyDataSetChanged();
        }
    }

    public void setItemListener(FindItemListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks take the card's layout position, which indexes the list last given to the
     * constructor or setFinds.
     */
    public interface FindItemListener {
        void onItemClick(int pos);

        void onItemLongClick(int pos);
    }

    /**
     * Holds the title, picture and card views of one row; ButterKnife.bind fills them through
     * FindAdapter$ViewHolder$$ViewBinder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_find_title)
        TextView mTvFindTitle;
        @Bind(R.id.iv_find_pic)
        ImageView mIvFindPic;
        @Bind(R.id.cv_find)
        CardView mCvFind;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
