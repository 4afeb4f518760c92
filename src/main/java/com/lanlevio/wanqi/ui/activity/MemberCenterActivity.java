/*
 * Shows a member-center screen whose banner pages through image resources and whose back image
 * closes the activity. initData copies the ids from bannerResIds into pageIds, and initListener
 * hands that list to the banner with a creator that makes one BannerViewHolder per page. setPages
 * reads pageIds, so the list has to hold the ids by then. Tapping a page shows its index in a
 * toast, and the page indicator is hidden.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.view.MZBannerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtils;
import unnamed.ViewHolder;
import unnamed.ViewHolderCreator;

public class MemberCenterActivity extends BaseActivity {

    /**
     * All three entries are the same drawable, so the banner shows three identical pages.
     */
    public static final int[] bannerResIds = new int[]{
            R.mipmap.ic_banner_bg,
            R.mipmap.ic_banner_bg,
            R.mipmap.ic_banner_bg};

    @Bind(R.id.banner_normal)
    MZBannerView mMZBanner;
    private List<Integer> pageIds = new ArrayList<>();
    @Override
    protected void initView() {
        setContentView(R.layout.activity_member_center);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        for (int i = 0; i < bannerResIds.length; i++){
            pageIds.add(bannerResIds[i]);
        }
    }

    @Override
    protected void initListener() {
        mMZBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                // The toast text is the tapped page's index, e.g. "0" for the first page.
                ToastUtils.showToastFromContext(App.getInstance(),""+i);
            }
        });
        mMZBanner.setIndicatorVisible(false);
        mMZBanner.setPages(pageIds, new ViewHolderCreator() {
            @Override
            public ViewHolder createHolder() {
                return newBannerViewHolder();
            }
            public BannerViewHolder newBannerViewHolder(){
                return new BannerViewHolder();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick(R.id.iv_back)
    public void toBack(){
        finish();
    }

    /**
     * createView inflates banner_item and keeps its ImageView; bindData then sets that view's
     * image from the page's resource id, so createView must run first on the same holder.
     */
    public static class BannerViewHolder implements ViewHolder<Integer>{

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item,null);
            imageView=(ImageView)view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void bindData(Context context, int i, Integer integer) {
            imageView.setImageResource(integer);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
