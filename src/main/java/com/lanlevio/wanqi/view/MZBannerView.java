/*
 * setPages copies the items, builds one indicator dot per item and installs a fresh BannerAdapter;
 * the adapter then asks the ViewHolderCreator for a new holder for each page it instantiates. A
 * page-change listener recolors the dots, so the indicator follows swipes.
 */
package com.lanlevio.wanqi.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.FileUtils;
import unnamed.ViewHolder;
import unnamed.ViewHolderCreator;

/**
 * 轮播Banner：每页由ViewHolderCreator创建的ViewHolder生成，可点击，底部圆点指示当前页
 */
public class MZBannerView<T> extends FrameLayout {
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * A private copy, so later changes to the list passed to setPages do not reach the pager.
     */
    private final List<T> datas = new ArrayList<>();
    private ViewHolderCreator creator;
    private BannerPageClickListener pageClickListener;

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = FileUtils.dpToPx(getContext(), 8);
        addView(indicator, params);
        // Fires only on page changes; setPages marks the first dot itself because no change event
        // fires for the initial page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.pageClickListener = listener;
    }

    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setPages(List<T> pages, ViewHolderCreator creator) {
        datas.clear();
        // null pages behaves like an empty list: no dots and an empty pager, and
        // selectIndicator(0) below finds no dots to color.
        if (pages != null) {
            datas.addAll(pages);
        }
        this.creator = creator;
        indicator.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(FileUtils.dpToPx(getContext(), 6), FileUtils.dpToPx(getContext(), 6));
            lp.leftMargin = lp.rightMargin = FileUtils.dpToPx(getContext(), 3);
            indicator.addView(dot, lp);
        }
        // A new adapter each time makes the pager rebuild all pages from the new data instead of
        // keeping stale ones.
        viewPager.setAdapter(new BannerAdapter());
        selectIndicator(0);
    }

    private void selectIndicator(int position) {
        // New drawables every call: with 3 dots and position 1, dot 1 turns white and dots 0 and 2
        // get 0x88FFFFFF.
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity check works because instantiateItem returns the page view itself as the
            // key.
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A fresh holder per page, which first creates its view and then binds the item at
            // position.
            ViewHolder<T> holder = creator.createHolder();
            final View view = holder.createView(container.getContext());
            holder.bindData(container.getContext(), position, datas.get(position));
            // position is captured per page, so the listener reports the page tapped; with no
            // listener set the click is ignored.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageClickListener != null) {
                        pageClickListener.onPageClick(v, position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
