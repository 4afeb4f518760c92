/*
 * Feeds a RecyclerView with received task entries (WqReceiveInfo) followed by one load-more footer
 * row. getItemCount and getItemViewType together make the last position the footer while
 * showFooter is true. onCreateViewHolder inflates item_receive or item_foot by that type, and
 * onBindViewHolder fills only task rows, reading items at the same position. setItems swaps the
 * list and redraws, and a listener registered with setOnReceiveClickListener is given the tapped
 * row's layout position.
 */
package com.lanlevio.wanqi.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.module.WqReceiveInfo;

import java.util.List;

import unnamed.ImageLoadUtils;

public class ReceiveAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<WqReceiveInfo> items;
    /**
     * Read at bind time, so rows bound before a listener is set get no card click handler.
     */
    public com.lanlevio.wanqi.adapter.ReceiveAdapter.OnReceiveClickListener clickListener;
    /**
     * Starts true. While true, the list has one extra trailing row, so the item count is
     * items.size() + 1.
     */
    private boolean showFooter = true;
    /**
     * Holds the load_layout view of the most recently created footer holder; each footer inflation
     * replaces it, and it stays null until one is created.
     */
    public LinearLayout loadLayout;

    public interface OnReceiveClickListener {
        void onItemClick(int pos);
    }
    public boolean isShowFooter() {
        return showFooter;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the footer and 0 a task row. With 3 items and the footer shown,
        // getItemCount is 4, so position 3 gives 3 + 1 == 4 and type 1, while positions 0 to 2
        // give type 0.
        return showFooter && position + 1 == getItemCount()? 1 : 0;
    }
    /**
     * 重写这个方法，很重要，是加载不同布局文件的入口
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_receive, parent, false);
            holder = new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            // Replaces the inflated layout params with full width and a fixed height of 80, which
            // ViewGroup.LayoutParams takes as pixels, not dp.
            view.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            80));

            loadLayout = (LinearLayout)view.findViewById(R.id.load_layout);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof MyViewHolder){
            // Only task rows reach here, and they sit at positions 0 to items.size() - 1, so
            // position indexes items directly.
            WqReceiveInfo info = items.get(position);
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.mTvReceiveTaskTitle.setText(info.getTask_title());
            // The fixed suffix /150/165 is appended to the picture path before loading, so a pic
            // value of p becomes p/150/165.
            ImageLoadUtils.loadReceiveImage(context,info.getTask_pic()+"/150/165",viewHolder.mIvReceiveTaskPic);
            viewHolder.mTvReceiveConstructTime.setText("施工时间:"+info.getSub_time());
            viewHolder.mTvReceiveTaskNumber.setText("任务编号:"+info.getTask_id());
            viewHolder.mTvReceiveFurnitureType.setText("家具类型:"+info.getIndus_pid());
            // is_pick selects the service type label: 0 install, 1 delivery and install, 2
            // delivery to home, 3 delivery, 4 repair, 5 measuring. Any other value, including
            // null, sets no text, so the view keeps what it showed before.
            if ("0".equals(info.getIs_pick())){
                viewHolder.mTvReceiveServiceType.setText("服务类型:安装");
            }else if ("1".equals(info.getIs_pick())){
                viewHolder.mTvReceiveServiceType.setText("服务类型:配送安装");
            }else if ("2".equals(info.getIs_pick())){
                viewHolder.mTvReceiveServiceType.setText("服务类型:送货到家");
            }else if ("3".equals(info.getIs_pick())){
                viewHolder.mTvReceiveServiceType.setText("服务类型:配送");
            }else if ("4".equals(info.getIs_pick())){
                viewHolder.mTvReceiveServiceType.setText("服务类型:维修");
            }else if ("5".equals(info.getIs_pick())){
                viewHolder.mTvReceiveServiceType.setText("服务类型:量尺寸");
            }
            viewHolder.mTvReceiveTaskAddress.setText(info.getAddress());

            // The card gets a click handler only when a listener exists at bind time.
            if(clickListener!=null){
                viewHolder.mCvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getLayoutPosition is read when the tap happens, instead of capturing
                        // position, so the reported index follows the holder's current place in
                        // the layout.
                        clickListener.onItemClick(viewHolder.getLayoutPosition());
                    }
                });
            }
        }

    }

    /**
     * 因为最后一项是用来显示加载更多的，所以要返回 dataList.size() +1;
     */
    @Override
    public int getItemCount() {
        // The footer adds one row even when items is null, so a null list shows only the footer.
        int showFootCount = showFooter ?1:0;
        //判断dataList不为空,返回
        return items != null ? items.size() + showFootCount :showFootCount;
    }

    //页面的刷新，通过设置适配器的数据源来刷新
    public void setItems(List<WqReceiveInfo> data) {
        // A null list is ignored and the current items stay. Any other list replaces the reference
        // and redraws every row.
        if (data!=null){
            this.items = data;
            notifyDataSetChanged();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_receive_task_title)
        TextView mTvReceiveTaskTitle;
        @Bind(R.id.iv_receive_task_pic)
        ImageView mIvReceiveTaskPic;
        @Bind(R.id.tv_receive_construction_time)
        TextView mTvReceiveConstructTime;
        @Bind(R.id.tv_receive_task_number)
        TextView mTvReceiveTaskNumber;
        @Bind(R.id.tv_receive_furniture_type)
        TextView mTvReceiveFurnitureType;
        @Bind(R.id.tv_receive_service_type)
        TextView mTvReceiveServiceType;
        @Bind(R.id.tv_receive_task_address)
        TextView mTvReceiveTaskAddress;
        @Bind(R.id.cv_receive)
        CardView mCvReceive;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    class FootViewHolder extends RecyclerView.ViewHolder{

        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * data may be null; getItemCount then reports only the footer until setItems supplies a list.
     */
    public ReceiveAdapter(Context context, List<WqReceiveInfo> data) {
        this.context = context;
        this.items = data;
    }

    public void setOnReceiveClickListener(com.lanlevio.wanqi.adapter.ReceiveAdapter.OnReceiveClickListener listener){
        this.clickListener=listener;
    }

}
