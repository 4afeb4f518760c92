/*
 * Gives a ViewPager a card-stack look. The centered page is full size, and its neighbours shrink
 * to 0.9 and shift toward the center. The pager padding and page width are read on the first
 * transform and cached. Each call then offsets position by the padding ratio, scales the page by
 * its distance and translates it to close the gap that scaling leaves.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager的切换器(堆叠效果局部卡片，可切换)
 **/
public class StackPageTransformer implements ViewPager.PageTransformer {
    /**
     * 控制卡的叠加效果的范围
     */
    private int stackOffset;
    /**
     * X轴偏移量
     */
    private float translationOffset = 0;
    private float pageWidth = 0;
    private float paddingRatio = 0;
    /**
     * 当前Page的缩放比例
     */
    private float maxScale = 1f;
    /**
     * 非当前Page的缩放比例
     */
    private float minScale = 0.9f;
    private ViewPager pager;

    public StackPageTransformer(ViewPager viewPager) {
        pager = viewPager;
    }

    @Override
    public void transformPage(View page, float position) {
        if (paddingRatio == 0) {
            float paddingLeft = pager.getPaddingLeft();
            float paddingRight = pager.getPaddingRight();
            float mPagerWidth = pager.getMeasuredWidth();
            // Left padding as a fraction of the content width. Padding of 40 on each side of a
            // 480-wide pager gives 40/400 = 0.1, so a page at 0.1 is treated as centered.
            paddingRatio = paddingLeft / (mPagerWidth - paddingLeft - paddingRight);
        }
        position = position - paddingRatio;
        if (pageWidth == 0) {
            pageWidth = page.getWidth();
            // Each scaled page leaves (1 - scale)/2 of its width empty on a side. With scales 1
            // and 0.9 and a 400-wide page, the offset is 0.05*400 = 20 px.
            translationOffset = (2 - maxScale - minScale) * pageWidth / 2;
        }
        if (position <= -1) {
            page.setTranslationX(translationOffset + stackOffset);
            page.setScaleX(minScale);
            page.setScaleY(minScale);
        } else if (position <= 1) {
            // At position 0.5, the scale is 0.9 + 0.1*0.5 = 0.95 and the translation is -20*0.5 =
            // -10 px.
            final float scaleFactor = (maxScale - minScale) * Math.abs((1 - Math.abs(position)));
            float translation = -translationOffset * position;
            if (position <= -0.5f) {
                translation = translation + stackOffset * Math.abs(Math.abs(position) - 0.5f) / 0.5f;
            } else if (position >= 0.5f) {
                translation = translation - stackOffset * Math.abs(Math.abs(position) - 0.5f) / 0.5f;
            }
            page.setTranslationX(translation);
            page.setScaleX(minScale + scaleFactor);
            page.setScaleY(minScale + scaleFactor);

        } else {
            page.setScaleX(minScale);
            page.setScaleY(minScale);
            page.setTranslationX(-translationOffset - stackOffset);
        }
    }
}
