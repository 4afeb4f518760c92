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
 * 横向图片列表适配器（问题详情的图片）
 */
public class PicAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> pics;

    public PicAdapter(Context context, List<String> pics) {
        this.context = context;
        this.pics = pics == null ? new ArrayList<String>() : pics;
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public Object getItem(int position) {
        return pics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pic, parent, false);
        }
        ImageLoadUtils.loadFindImage(context, pics.get(position), (ImageView) convertView.findViewById(R.id.iv_pic));
        return convertView;
    }
}
