/*
 * Shows one image address per cell in the item_pic layout, loading each with
 * ImageLoadUtils.loadFindImage. List storage and view reuse come from PicListAdapter.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.lanlevio.wanqi.R;

import java.util.List;

/**
 * 横向图片列表适配器（问题详情的图片）
 */
public class PicAdapter extends PicListAdapter<String> {

    public PicAdapter(Context context, List<String> pics) {
        super(context, pics, R.layout.item_pic, R.id.iv_pic);
    }

    @Override
    void bindImage(int position, ImageView imageView) {
        ImageLoadUtils.loadFindImage(context, items.get(position), imageView);
    }
}
