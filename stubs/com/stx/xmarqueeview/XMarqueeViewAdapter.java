package com.stx.xmarqueeview;

import android.view.View;

import java.util.List;

/**
 * Stand-in for XMarqueeView's adapter (com.stx.xmarqueeview): makes and fills one item view per
 * data entry.
 */
public abstract class XMarqueeViewAdapter<T> {
    protected List<T> mDatas;

    public XMarqueeViewAdapter(List<T> datas) {
        mDatas = datas;
    }

    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract View createItemView(XMarqueeView parent);

    public abstract void bindItemView(View parent, View view, int position);
}
