/*
 * Shows a swipeable gallery of image URLs passed in the "Preview" string-list extra, with a
 * current/total counter in the title. initListener reads the extras and installs
 * ImagePagerAdapter, which builds one ImageView per page and loads its URL into it.
 * PageChangeListener keeps the counter in step as pages move, and the "IsShare" extra decides
 * whether the right-hand text is shown.
 */
package com.lanlevio.wanqi.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.view.HackyViewPager;

import java.util.ArrayList;

import unnamed.ImageLoadUtils;
import android.support.v4.view.PagerAdapter;

public class PreviewActivity extends BaseActivity {
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.tv_public_right)
    TextView mTvPublicRight;
    @Bind(R.id.hvp_preview)
    HackyViewPager mHvpPreview;
    private ArrayList<String> imageUrls;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_preview);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // "2" hides the right-hand text but keeps its space, and "1" shows it. Any other value, or
        // a missing extra, leaves the layout's own visibility.
        if ("2".equals(getIntent().getStringExtra("IsShare"))) {
            mTvPublicRight.setVisibility(View.INVISIBLE);
        } else if ("1".equals(getIntent().getStringExtra("IsShare"))) {
            mTvPublicRight.setVisibility(View.VISIBLE);
        }
        imageUrls = getIntent().getStringArrayListExtra("Preview");
        // With a null or empty list no adapter is set, and the title keeps its layout text.
        if (imageUrls != null && !imageUrls.isEmpty()) {
            mHvpPreview.setAdapter(new ImagePagerAdapter());
            mHvpPreview.setCurrentItem(0);
            mTvPublicTitle.setText("1/" + imageUrls.size());
            mHvpPreview.setOnPageChangeListener(new PageChangeListener());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    @OnClick(R.id.tv_public_right)
    public void toShare() {
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The counter is 1-based and follows the page at the left edge while dragging, so the
            // second of 3 images shows 2/3.
            mTvPublicTitle.setText((position + 1) + "/" + imageUrls.size());
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is enough, and destroyItem can cast the key back to a View to remove it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            return createPageView(view, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public View createPageView(ViewGroup view, int position) {
            ImageView imageView = new ImageView(PreviewActivity.this);
            ImageLoadUtils.loadFindImage(PreviewActivity.this, imageUrls.get(position), imageView);
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so each image fills the page. The view
            // must be in the container before it is returned as the page key.
            view.addView(imageView, -1, -1);
            return imageView;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
