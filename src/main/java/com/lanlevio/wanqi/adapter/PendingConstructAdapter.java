/*
 * Shows pending construction tasks in a RecyclerView, with one extra footer row at the end for a
 * load-more indicator. getItemCount adds the footer to the list size and getItemViewType marks the
 * last position as the footer. onCreateViewHolder inflates either a task card or the footer
 * layout, and onBindViewHolder fills each card from the WqPendingConstruct at the same position.
 * Callers swap data through setConstructs and receive card clicks through the listener given to
 * setOnItemClickListener. That listener must be set before cards are bound, because binding
 * attaches a click handler only when one is present.
 */
package com.lanlevio.wanqi.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.module.WqPendingConstruct;

import java.util.List;

import unnamed.ImageLoadUtils;

public class PendingConstructAdapter extends RecyclerView.Adapter {
    /**
     * Points at the load_layout view inside the most recently created footer, so outside code can
     * reach the load-more indicator. It stays null until the first footer holder is created.
     */
    public LinearLayout loadLayout;
    //是否有上拉加载更多的布局 true为有加载更多 默认为true
    private boolean hasFooter = true;
    private Context context;
    private List<WqPendingConstruct> constructs;
    /**
     * This field is public, so it can also be assigned directly. onBindViewHolder checks it for
     * null when a card is bound, and the click handler reads the field again at click time.
     */
    public PendingConstructAdapter.OnItemClickListener itemClickListener;

    /**
     * The given list is kept by reference, not copied. A null list is allowed and yields a list
     * showing only the footer.
     */
    public PendingConstructAdapter(Context context, List<WqPendingConstruct> constructs) {
        this.context = context;
        this.constructs = constructs;
    }

    //判断加载更多的布局的状态
    public boolean isFooterEnabled() {
        // Nothing in this class changes hasFooter, so this returns true and every count below
        // includes the footer row.
        return hasFooter;
    }

    @Override
    public int getItemViewType(int position) {
        //当type为1时就判定为要加加载更多的布局  type为0就不加
        int type = 0;
        // The footer is always the last position. With 3 tasks the count is 4, so position 3 gives
        // 3 + 1 == 4 and type 1, while positions 0 to 2 give type 0.
        if (hasFooter && position + 1 == getItemCount()) {
            type = 1;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        //判断开关的状态 在决定是否创建新的ViewHolderType
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_pending_construct, parent, false);
            holder = new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            // Forces the footer to full width and 80 pixels high, replacing the layout params the
            // inflated view carried.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80));
            loadLayout = (LinearLayout) view.findViewById(R.id.load_layout);
            holder = new PendingConstructAdapter.FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Footer holders fail this check and are not bound. This also keeps the footer position
        // from being used as an index into constructs.
        if (holder instanceof MyViewHolder) {
            // The position equals the list index because task rows come first and the single
            // footer follows them.
            WqPendingConstruct construct = constructs.get(position);

            final MyViewHolder viewHolder = (MyViewHolder) holder;
            //加载任务图片
            ImageLoadUtils.loadReceiveImage(context, construct.getTask_pic() + "/175/175", viewHolder.mIvPendingConstructPic);
            viewHolder.mTvPendingConstructTitle.setText(construct.getTask_title());
            viewHolder.mTvPendingConstructTaskNumber.setText("任务编号:"+construct.getTask_id());
            viewHolder.mTvPendingConstructFurnitureType.setText("家具类型:"+construct.getIndus_pid());
            // getIs_pick is a string code from 0 to 5 that picks the service-type label. Any other
            // value, including null, sets no label here.
            if ("0".equals(construct.getIs_pick())) {
                viewHolder.mTvPendingConstructServiceType.setText("服务类型:安装");
            } else if ("1".equals(construct.getIs_pick())) {
                viewHolder.mTvPendingConstructServiceType.setText("服务类型:配送安装");
            } else if ("2".equals(construct.getIs_pick())) {
                viewHolder.mTvPendingConstructServiceType.setText("服务类型:送货到家");
            } else if ("3".equals(construct.getIs_pick())) {
                viewHolder.mTvPendingConstructServiceType.setText("服务类型:配送");
            } else if ("4".equals(construct.getIs_pick())) {
                viewHolder.mTvPendingConstructServiceType.setText("服务类型:维修");
            } else if ("5".equals(construct.getIs_pick())) {
                viewHolder.mTvPendingConstructServiceType.setText("服务类型:量尺寸");
            }
            // A null getIs_pick is read as "null" here, so it matches no case, just as the
            // equals chain above sets nothing for it.
            switch (String.valueOf(construct.getIs_pick())) {
                // Codes 0, 4 and 5 label the address as a construction address, and codes 1 to 3
                // label it as a delivery address.
                case "0":
                case "4":
                case "5":
                    viewHolder.mTvPendingConstructAddress.setText("施工地址:" + construct.getAddress());
                    break;
                case "1":
                case "2":
                case "3":
                    viewHolder.mTvPendingConstructAddress.setText("配送地址:" + construct.getAddress());
                    break;
            }
            // The time row has three cases. Null or empty hides it. The literal 货未到 shows only the
            // raw text, with the icon hidden. Any other value shows both icon and text, with a 时间:
            // prefix.
            if (TextUtils.isEmpty(construct.getTimestr())){
                viewHolder.mLlPendingConstructTime.setVisibility(View.GONE);
            }else if ("货未到".equals(construct.getTimestr())) {
                viewHolder.mLlPendingConstructTime.setVisibility(View.VISIBLE);
                viewHolder.mIvPendingConstructTime.setVisibility(View.GONE);
                viewHolder.mTvPendingConstructTime.setVisibility(View.VISIBLE);
                viewHolder.mTvPendingConstructTime.setText(construct.getTimestr());
            } else {
                viewHolder.mLlPendingConstructTime.setVisibility(View.VISIBLE);
                viewHolder.mIvPendingConstructTime.setVisibility(View.VISIBLE);
                viewHolder.mTvPendingConstructTime.setVisibility(View.VISIBLE);
                viewHolder.mTvPendingConstructTime.setText("时间:" + construct.getTimestr());
            }

            /**
             * 以下是item的点击事件
             */
            if (itemClickListener != null) {
                // A new handler is set on each bind, replacing the one a recycled holder had from
                // its previous row.
                viewHolder.mCvPendingConstruct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getLayoutPosition is read when the click happens. The reported position
                        // therefore follows the holder after rows move, rather than the position
                        // it had at bind time.
                        itemClickListener.onItemClick(viewHolder.getLayoutPosition());
                    }
                });

            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 tasks give 6, and a null list still gives 1, for the footer alone.
        int begin = 0;
        if (hasFooter) {
            begin = 1;
        }
        return constructs != null ? begin + constructs.size() : begin;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_pending_construct_pic)
        ImageView mIvPendingConstructPic;
        @Bind(R.id.tv_pending_construct_title)
        TextView mTvPendingConstructTitle;
        @Bind(R.id.tv_pending_construct_task_number)
        TextView mTvPendingConstructTaskNumber;
        @Bind(R.id.tv_pending_construct_furniture_type)
        TextView mTvPendingConstructFurnitureType;
        @Bind(R.id.tv_pending_construct_service_type)
        TextView mTvPendingConstructServiceType;
        @Bind(R.id.tv_pending_construct_address)
        TextView mTvPendingConstructAddress;
        @Bind(R.id.tv_pending_construct_time)
        TextView mTvPendingConstructTime;
        @Bind(R.id.iv_pending_construct_time)
        ImageView mIvPendingConstructTime;
        @Bind(R.id.ll_pending_construct_time)
        LinearLayout mLlPendingConstructTime;
        @Bind(R.id.cv_pending_construct)
        CardView mCvPendingConstruct;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Plain holder for the footer row. onBindViewHolder leaves it unbound; its load_layout is
     * reached through loadLayout instead.
     */
    class FootViewHolder extends RecyclerView.ViewHolder {

        public FootViewHolder(View view) {
            super(view);

        }
    }

    /**
     * 设置数据.
     *
     * @param constructList The list to set.
     */
    public void setConstructs(List<WqPendingConstruct> constructList) {
        // A null argument is ignored and the current list stays. Otherwise the new list replaces
        // the reference and every row is redrawn.
        if (constructList != null) {
            constructs = constructList;
            notifyDataSetChanged();
        }
    }

    /**
     * 下面是为item设置监听的setter方法.
     *
     * @param listener The listener to set.
     */
    public void setOnItemClickListener(PendingConstructAdapter.OnItemClickListener listener) {
        // Setting null stops later binds from attaching click handlers.
        this.itemClickListener = listener;
    }

    /**
     * 为RecyclerView的item设置监听时需用到的接口.
     */

    public interface OnItemClickListener {
        /**
         * 响应短点击事件的抽象方法.
         *
         * @param position The position of the view int the adapter.
         */
        void onItemClick(int position);


    }


}
