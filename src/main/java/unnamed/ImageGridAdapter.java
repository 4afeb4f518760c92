/*
 * A display-only grid of image addresses in item_pic_grid cells, each loaded through
 * ImageLoadUtils.loadFindImage. setImages replaces the list and refreshes the grid; a null list
 * becomes empty.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.lanlevio.wanqi.R;

import java.util.List;

/**
 * 图片网格（只展示）：按地址列表显示图片
 */
public class ImageGridAdapter extends PicListAdapter<String> {

    public ImageGridAdapter(Context context, List<String> images) {
        super(context, images, R.layout.item_pic_grid, R.id.iv_pic_grid);
    }

    public void setImages(List<String> images) {
        setList(images);
    }

    @Override
    void bindImage(int position, ImageView imageView) {
        ImageLoadUtils.loadFindImage(context, items.get(position), imageView);
    }
}
