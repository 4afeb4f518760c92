/*
 * Feeds a list of WqProblem records into a RecyclerView as cards, with one footer row after them
 * while showFooter is true. getItemCount and getItemViewType both read showFooter, so the footer
 * takes the last position. onCreateViewHolder uses that type to inflate either a problem card or
 * the footer. onBindViewHolder fills only problem cards: it maps the record's codes to labels and
 * passes card taps to the listener given to setOnItemClickListener. setProblems swaps in a new
 * list and redraws.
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
import com.lanlevio.wanqi.module.WqProblem;

import java.util.List;

import unnamed.ImageLoadUtils;

public class ProblemAdapter extends RecyclerView.Adapter {

    /**
     * Points to the load_layout of the footer most recently built by onCreateViewHolder. It stays
     * null until a footer row is inflated.
     */
    public LinearLayout loadLayout;

    //是否加载更多
    private boolean showFooter = true;

    private Context context;
    private List<WqProblem> problems;
    public OnItemClickListener onItemClickListener;


    public ProblemAdapter(Context context, List<WqProblem> problems) {
        this.context = context;
        this.problems = problems;
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the footer and 0 a problem card. With three problems and the footer on,
        // getItemCount is 4, so only position 3 gives 3 + 1 == 4 and returns 1.
        return showFooter && (position + 1 == getItemCount()) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_problem, parent, false);
            holder = new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            // The footer gets full width and a fixed height of 80, which LayoutParams reads as
            // pixels. These replace the params from inflation.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80));
            loadLayout = (LinearLayout) view.findViewById(R.id.load_layout);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            WqProblem problem = problems.get(position);
            MyViewHolder myHolder = (MyViewHolder) holder;
            ImageLoadUtils.loadReceiveImage(context, problem.getTask_pic() + "/175/175", myHolder.mIvProblemPic);
            myHolder.mTvProblemTitle.setText(problem.getTask_title());
            // An empty or null opinion counts as no feedback yet. Both branches set the background
            // color, so a reused card never keeps the other state's color.
            if (TextUtils.isEmpty(problem.getOpinion())) {
                myHolder.mTvProblemStatus.setText("未反馈");
                myHolder.mTvProblemStatus.setBackgroundColor(context.getResources().getColor(R.color.fragment_mine_divider));
            } else {
                myHolder.mTvProblemStatus.setText("已反馈");
                myHolder.mTvProblemStatus.setBackgroundColor(context.getResources().getColor(R.color.main_tab_line_));
            }
            myHolder.mTvProblemFurnitureType.setText("家具类型:" + problem.getIndus_pid());
            // Service codes 0 to 5 each pick a label; any other code leaves the text as it was.
            if ("0".equals(problem.getIs_pick())) {
                myHolder.mTvProblemServiceType.setText("服务类型:安装");
            } else if ("1".equals(problem.getIs_pick())) {
                myHolder.mTvProblemServiceType.setText("服务类型:配送安装");
            } else if ("2".equals(problem.getIs_pick())) {
                myHolder.mTvProblemServiceType.setText("服务类型:送货到家");
            } else if ("3".equals(problem.getIs_pick())) {
                myHolder.mTvProblemServiceType.setText("服务类型:配送");
            } else if ("4".equals(problem.getIs_pick())) {
                myHolder.mTvProblemServiceType.setText("服务类型:维修");
            } else if ("5".equals(problem.getIs_pick())) {
                myHolder.mTvProblemServiceType.setText("服务类型:量尺寸");
            }

            // Codes 0, 4 and 5 label the address as a work site, and codes 1 to 3 as a delivery
            // address. String.valueOf lets the switch compare the code's text form.
            switch (String.valueOf(problem.getIs_pick())) {
                case "0":
                case "4":
                case "5":
                    myHolder.mTvProblemAddress.setText("施工地址:" + problem.getAddress());
                    break;
                case "1":
                case "2":
                case "3":
                    myHolder.mTvProblemAddress.setText("配送地址:" + problem.getAddress());
                    break;
            }

            // The listener is attached only if one was set before this row was bound.
            // getLayoutPosition is read at tap time, so the reported index follows the row's
            // current place.
            if (onItemClickListener != null) {
                myHolder.mCvProblem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(myHolder.getLayoutPosition());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        int count = showFooter ? 1 : 0;
        // A null list yields only the footer; three problems plus the footer give 4.
        return problems != null ? count + problems.size() : count;
    }

    public void setProblems(List<WqProblem> problems) {
        // A null argument is ignored and the current list is kept. Otherwise the list reference
        // itself is stored and every row is rebound.
        if (problems != null) {
            this.problems = problems;
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_problem_pic)
        ImageView mIvProblemPic;
        @Bind(R.id.tv_problem_title)
        TextView mTvProblemTitle;
        @Bind(R.id.tv_problem_status)
        TextView mTvProblemStatus;
        @Bind(R.id.tv_problem_furniture_type)
        TextView mTvProblemFurnitureType;
        @Bind(R.id.tv_problem_service_type)
        TextView mTvProblemServiceType;
        @Bind(R.id.tv_problem_address)
        TextView mTvProblemAddress;
        @Bind(R.id.cv_problem)
        CardView mCvProblem;


        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields above from itemView through ButterKnife.
            ButterKnife.bind(this, itemView);
        }
    }

    class FootViewHolder extends RecyclerView.ViewHolder {

        public FootViewHolder(View view) {
            super(view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
