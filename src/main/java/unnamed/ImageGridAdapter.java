package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanlevio.wanqi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片网格（只展示）：按地址列表显示图片
 */
public class ImageGridAdapter extends BaseAdapter {
    private final Context context;
    private List<String> images;

    public ImageGridAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images == null ? new ArrayList<String>() : images;
    }

    public void setImages(List<String> images) {
        this.images = images == null ? new ArrayList<String>() : images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pic_grid, parent, false);
        }
        ImageLoadUtils.loadFindImage(context, images.get(position), (ImageView) convertView.findViewById(R.id.iv_pic_grid));
        return convertView;
    }
}
