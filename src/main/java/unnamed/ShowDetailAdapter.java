package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.module.WqShowDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 完工照片网格：每个案例一格，显示其case_pic中的第一张图片
 */
public class ShowDetailAdapter extends BaseAdapter {
    private final Context context;
    private List<WqShowDetail> items;

    public ShowDetailAdapter(Context context, List<WqShowDetail> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<WqShowDetail>() : items;
    }

    public void setItems(List<WqShowDetail> items) {
        this.items = items == null ? new ArrayList<WqShowDetail>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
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
        String pic = items.get(position).getCase_pic();
        if (pic != null && pic.contains(",")) {
            pic = pic.substring(0, pic.indexOf(','));
        }
        ImageLoadUtils.loadFindImage(context, pic, (ImageView) convertView.findViewById(R.id.iv_pic_grid));
        return convertView;
    }
}
