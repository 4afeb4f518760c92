/*
 * Shrinks ViewPager pages vertically by 1 - |position|, floored at 0.9. Position 0.05 gives 0.95,
 * and pages from 0.1 outward stay at 0.9.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 垂直缩放效果
 **/
public class ScaleYPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            page.setScaleY(0.9f);
        } else if (position <= 1) {
            page.setScaleY(Math.max(0.9f, 1 - Math.abs(position)));
        } else {
            page.setScaleY(0.9f);
        }
    }
}
