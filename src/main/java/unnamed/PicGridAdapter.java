package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanlevio.wanqi.R;

import java.util.ArrayList;

/**
 * 已选图片网格：依次显示已选图片，未满5张时末尾多一个"添加"格（position == 图片数）
 */
public class PicGridAdapter extends BaseAdapter {
    private static final int MAX_COUNT = 5;
    private final Context context;
    private ArrayList<String> paths;

    public PicGridAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths == null ? new ArrayList<String>() : paths;
    }

    public void setData(ArrayList<String> paths) {
        this.paths = paths == null ? new ArrayList<String>() : paths;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return paths.size() < MAX_COUNT ? paths.size() + 1 : paths.size();
    }

    @Override
    public Object getItem(int position) {
        return position < paths.size() ? paths.get(position) : null;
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
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_pic_grid);
        if (position < paths.size()) {
            ImageLoadUtils.loadMultiImage(context, paths.get(position), imageView);
        } else {
            imageView.setImageResource(R.mipmap.ic_add_pic);
        }
        return convertView;
    }
}
