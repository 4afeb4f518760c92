package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for gongwen's MarqueeFactory (com.gongwen:marqueelibrary): makes one item view per data
 * entry for a SimpleMarqueeView; a click on an item reports its data and position.
 */
public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    protected List<T> mViews = new ArrayList<T>();
    private OnItemClickListener<T, E> onItemClickListener;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    public abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        mViews.clear();
        for (int i = 0; i < datas.size(); i++) {
            T view = generateMarqueeItemView(datas.get(i));
            final MarqueeItem<T, E> item = new MarqueeItem<T, E>(datas.get(i), i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(item);
                    }
                }
            });
            mViews.add(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<T> getMarqueeViews() {
        return mViews;
    }

    public interface OnItemClickListener<V extends View, E> {
        void onItemClick(MarqueeItem<V, E> holder);
    }

    public static class MarqueeItem<V extends View, E> {
        public final E text;
        public final int position;

        MarqueeItem(E text, int position) {
            this.text = text;
            this.position = position;
        }
    }
}
