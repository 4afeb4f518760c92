/*
 * Lists WqFormat entries in a RecyclerView, one row per entry and no footer. The framework
 * callbacks hand off to createItemViewHolder, which inflates the item_format row, and to
 * bindItemViewHolder, which fills the row's image, count and guige text from the entry at that
 * position. setData swaps the list and redraws, and a registered FormatItemClickListener gets the
 * tapped row's position.
 */
package com.lanlevio.wanqi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.module.WqFormat;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoadUtils;

/**
 * 规格列表适配器
 */
public class FormatAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<WqFormat> data;

    public FormatAdapter(Context context, List<WqFormat> data) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and data.get need no null checks.
        if (data == null) {
            this.data = new ArrayList<>();
        } else {
            this.data = data;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemViewHolder; viewType plays no
        // part.
        bindItemViewHolder((ViewHolder) holder, position);
    }

    //创建ViewHolder实例
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_format, parent, false);
        return new ViewHolder(view);
    }

    //绑定ViewHolder
    public void bindItemViewHolder(final ViewHolder holder, int position) {
        // The image URL gets "/100/100" appended, so "a.jpg" is requested as "a.jpg/100/100". The
        // count gets a fixed suffix, so 5 shows as "5(套/批)".
        WqFormat format = data.get(position);
        //图片
        ImageLoadUtils.loadReceiveImageAgain(context, format.getImg_url()+"/100/100", holder.mIvFormatPic);
        //数量
        holder.mTvFormatNum.setText(format.getNum() + "(套/批)");
        //规格值
        holder.mTvFormatValue.setText(format.getGuige());
        //设置item的点击监听
        if (null != itemClickListener) {
            // Attached only when a listener exists at bind time.
            holder.mRlFormat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so a moved holder reports its current row.
                    itemClickListener.onItemClick(holder.getLayoutPosition());
                }
            });
        }

    }

    //返回数据项个数
    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_format_pic)
        ImageView mIvFormatPic;
        @Bind(R.id.tv_format_num)
        TextView mTvFormatNum;
        @Bind(R.id.tv_format_value)
        TextView mTvFormatValue;
        @Bind(R.id.rl_format)
        RelativeLayout mRlFormat;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 设置数据源
     */
    public void setData(List<WqFormat> data) {
        // Null is ignored, and the list already shown stays in place.
        if (null != data) {
            this.data = data;
            notifyDataSetChanged();
        }
    }

    /**
     * 定义列表项点击的接口
     */
    public interface FormatItemClickListener {
        void onItemClick(int position);
    }

    private FormatItemClickListener itemClickListener;

    public void setOnItemClickListener(FormatItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
