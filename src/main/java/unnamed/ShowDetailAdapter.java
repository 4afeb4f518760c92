/*
 * A grid with one cell per WqShowDetail. Each cell shows the first picture of that entry's
 * comma-separated case_pic, loaded through ImageLoadUtils.loadFindImage.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.module.WqShowDetail;

import java.util.List;

/**
 * 完工照片网格：每个案例一格，显示其case_pic中的第一张图片
 */
public class ShowDetailAdapter extends PicListAdapter<WqShowDetail> {

    public ShowDetailAdapter(Context context, List<WqShowDetail> items) {
        super(context, items, R.layout.item_pic_grid, R.id.iv_pic_grid);
    }

    public void setItems(List<WqShowDetail> items) {
        setList(items);
    }

    @Override
    void bindImage(int position, ImageView imageView) {
        String pic = items.get(position).getCase_pic();
        // Example: "a.jpg,b.jpg" becomes "a.jpg". A value without a comma, or null, is passed on
        // unchanged.
        if (pic != null && pic.contains(",")) {
            pic = pic.substring(0, pic.indexOf(','));
        }
        ImageLoadUtils.loadFindImage(context, pic, imageView);
    }
}
