/*
 * A grid of picked image paths followed by an add cell, limited to five pictures. Real pictures
 * load through ImageLoadUtils.loadMultiImage.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.lanlevio.wanqi.R;

import java.util.ArrayList;

/**
 * 已选图片网格：依次显示已选图片，未满5张时末尾多一个"添加"格（position == 图片数）
 */
public class PicGridAdapter extends PicListAdapter<String> {
    private static final int MAX_COUNT = 5;

    public PicGridAdapter(Context context, ArrayList<String> paths) {
        super(context, paths, R.layout.item_pic_grid, R.id.iv_pic_grid);
    }

    public void setData(ArrayList<String> paths) {
        setList(paths);
    }

    @Override
    public int getCount() {
        // Example: three paths give four cells, with the add cell at position 3. Five paths give
        // five cells and no add cell.
        return items.size() < MAX_COUNT ? items.size() + 1 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item behind it, so it yields null.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    void bindImage(int position, ImageView imageView) {
        if (position < items.size()) {
            ImageLoadUtils.loadMultiImage(context, items.get(position), imageView);
        } else {
            imageView.setImageResource(R.mipmap.ic_add_pic);
        }
    }
}
