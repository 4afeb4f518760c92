/*
 * Base adapter for picture lists: it keeps the item list and inflates layoutId for each new cell.
 * It then hands the cell's imageId view, with its position, to the subclass's bindImage, which
 * decides what picture to show.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表适配器的共同部分：每格由layoutId生成，其中imageId的ImageView交给bindImage显示
 */
abstract class PicListAdapter<T> extends BaseAdapter {
    final Context context;
    List<T> items;
    private final int layoutId;
    private final int imageId;

    PicListAdapter(Context context, List<T> items, int layoutId, int imageId) {
        this.context = context;
        // A null list becomes an empty one, so getCount and getItem never see null. A given list
        // is stored as the same reference, so outside changes appear after the next refresh.
        this.items = items == null ? new ArrayList<T>() : items;
        this.layoutId = layoutId;
        this.imageId = imageId;
    }

    void setList(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    abstract void bindImage(int position, ImageView imageView);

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
        // Recycled cells are only rebound, never inflated again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        bindImage(position, (ImageView) convertView.findViewById(imageId));
        return convertView;
    }
}
