/*
 * Shows a list of WqEvaluate entries in a RecyclerView, followed by one footer row that holds a
 * loading layout. While showFoot is true, getItemCount adds one to the list size and
 * getItemViewType marks that last position as type 1. onCreateViewHolder inflates item_evaluate or
 * item_foot by type, and onBindViewHolder fills only evaluation rows, so the footer position never
 * indexes the list. A null list counts only the footer; setEvaluates swaps in a new list and
 * redraws.
 */
package com.lanlevio.wanqi.adapter;

import android.content.Context;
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
import com.lanlevio.wanqi.module.WqEvaluate;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.List;

import unnamed.ImageLoadUtils;

public class EvaluateAdapter extends RecyclerView.Adapter {
    /**
     * Public, and null until onCreateViewHolder creates the first footer holder.
     */
    public LinearLayout footLayout;
    private Context context;
    /**
     * It is only assigned here, so the footer row is counted in every getItemCount call.
     */
    private boolean showFoot = true; //是否显示FootView
    private List<WqEvaluate> evaluates;

    public EvaluateAdapter(Context context, List<WqEvaluate> evaluates) {
        this.context = context;
        this.evaluates = evaluates;
    }

    public boolean isFootShown() {
        return showFoot;
    }

    /**
     * 如果是最后一条数据，返回footView 的HolderType
     */
    @Override
    public int getItemViewType(int position) {
        // With three evaluations, getItemCount is 4, positions 0 to 2 give type 0 and position 3
        // gives 1. With a null list the count is 1, and position 0 is the footer.
        return showFoot && position + 1 == getItemCount() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_evaluate, parent, false);
            holder = new MyViewHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            // The fixed height of 80 is in raw pixels, so the footer's physical size changes with
            // screen density.
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80));//宽全屏  高80px
            // This is overwritten each time a footer holder is created, so if more than one footer
            // view exists the field refers to the last one made.
            footLayout = (LinearLayout) v.findViewById(R.id.load_layout);
            holder = new FootViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The instanceof check keeps the footer, a FootViewHolder, away from evaluates.get, where
        // its position would be one past the end of the list.
        if (holder instanceof MyViewHolder) {
            WqEvaluate evaluate = evaluates.get(position);
            final MyViewHolder myHolder = (MyViewHolder) holder;
            ImageLoadUtils.loadFindImage(context, evaluate.getUser_pic(), myHolder.mIvEvaluatePic);
            myHolder.mTvEvaluateName.setText(evaluate.getOnly_id());
            // Mark status "0" to "3" each set one of the four labels. Any other value, or null,
            // sets nothing, so the text view keeps whatever it last held.
            if ("0".equals(evaluate.getMark_status())) {
                myHolder.mTvEvaluateDegree.setText("暂无评价");
            } else if ("1".equals(evaluate.getMark_status())) {
                myHolder.mTvEvaluateDegree.setText("好评");
            } else if ("2".equals(evaluate.getMark_status())) {
                myHolder.mTvEvaluateDegree.setText("中评");
            } else if ("3".equals(evaluate.getMark_status())) {
                myHolder.mTvEvaluateDegree.setText("差评");
            }
            myHolder.mTvEvaluateAddress.setText(evaluate.getAddress());
            // Each star string is shown as text and also parsed for its rating bar, so it must
            // hold a number or be empty.
            myHolder.mTvWorkSpeed.setText(evaluate.getStar1());
            myHolder.mTvWorkQuality.setText(evaluate.getStar2());
            myHolder.mTvWorkAttitude.setText(evaluate.getStar3());
            bindRating(myHolder.mSrbWorkSpeedRating, evaluate.getStar1());
            bindRating(myHolder.mSrbWorkQualityRating, evaluate.getStar2());
            bindRating(myHolder.mSrbWorkAttitudeRating, evaluate.getStar3());
            // Visibility is set in both branches because rows are reused: a row that showed a
            // description, when rebound for an entry without one, would otherwise stay visible.
            if (!TextUtils.isEmpty(evaluate.getMark_content())) {
                myHolder.mTvEvaluateDes.setVisibility(View.VISIBLE);
                myHolder.mTvEvaluateDes.setText(evaluate.getMark_content());
            } else {
                myHolder.mTvEvaluateDes.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public int getItemCount() {
        // The footer is counted first and the list size is added only if a list exists: two
        // evaluations give 3, and a null list gives 1.
        int begin = showFoot ? 1 : 0;
        return (evaluates != null ? begin + evaluates.size() : begin);
    }

    /**
     * Null is ignored and the previous list stays. Any other list, even an empty one, replaces the
     * current list by reference and redraws every row.
     */
    public void setEvaluates(List<WqEvaluate> evaluates) {
        if (evaluates != null) {
            this.evaluates = evaluates;
            notifyDataSetChanged();
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, giving 0. Otherwise Float.parseFloat reads the
     * string, so "4" becomes 4.0f and "3.5" becomes 3.5f, while "abc" throws
     * NumberFormatException.
     */
    private void bindRating(SimpleRatingBar bar, String star) {
        bar.setRating(TextUtils.isEmpty(star) ? 0f : Float.parseFloat(star));
    }

    /**
     * Holds the eleven views of one evaluation row; ButterKnife.bind fills them through
     * EvaluateAdapter$MyViewHolder$$ViewBinder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_evaluate_pic)
        ImageView mIvEvaluatePic;
        @Bind(R.id.tv_evaluate_name)
        TextView mTvEvaluateName;
        @Bind(R.id.tv_evaluate_degree)
        TextView mTvEvaluateDegree;
        @Bind(R.id.tv_evaluate_address)
        TextView mTvEvaluateAddress;
        @Bind(R.id.tv_work_speed)
        TextView mTvWorkSpeed;
        @Bind(R.id.srb_work_speed_rating)
        SimpleRatingBar mSrbWorkSpeedRating;
        @Bind(R.id.tv_work_quality)
        TextView mTvWorkQuality;
        @Bind(R.id.srb_work_quality_rating)
        SimpleRatingBar mSrbWorkQualityRating;
        @Bind(R.id.tv_work_attitude)
        TextView mTvWorkAttitude;
        @Bind(R.id.srb_work_attitude_rating)
        SimpleRatingBar mSrbWorkAttitudeRating;
        @Bind(R.id.tv_evaluate_des)
        TextView mTvEvaluateDes;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * The footer holder needs no fields: its loading layout is reached through footLayout, and
     * onBindViewHolder leaves it untouched.
     */
    class FootViewHolder extends RecyclerView.ViewHolder {
        public FootViewHolder(View view) {
            super(view);
        }
    }
}
