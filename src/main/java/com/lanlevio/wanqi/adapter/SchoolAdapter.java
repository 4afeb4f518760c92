/*
 * Feeds a RecyclerView with WqSchool articles, one row per list entry and no footer.
 * onCreateViewHolder always inflates item_school. onBindViewHolder copies the picture, title,
 * required-reading badge, summary and counters from the entry at the same position. setSchools
 * replaces the list and redraws, and a listener registered with setOnSchoolClickListener is given
 * the tapped row's layout position.
 */
package com.lanlevio.wanqi.adapter;

import android.content.Context;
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
import com.lanlevio.wanqi.module.WqSchool;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoadUtils;

public class SchoolAdapter extends RecyclerView.Adapter<SchoolAdapter.ViewHolder>{

    private Context context;
    private List<WqSchool> schools;
    private OnSchoolClickListener onItemClickListener;
    public SchoolAdapter(Context context, List<WqSchool> schools){
        this.context = context;
        // A null list becomes an empty ArrayList. Because setSchools also ignores null,
        // getItemCount and onBindViewHolder never see a null list.
        if (schools == null) {
            this.schools = new ArrayList<>();
        }else {
            this.schools = schools;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_school, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int pos) {
        WqSchool school = schools.get(pos);
        // The suffix /170/130 is appended to the picture path, so an art pic of a becomes
        // a/170/130.
        ImageLoadUtils.loadFindImage(context,school.getArt_pic()+"/170/130",holder.mIvSchoolPic);
        holder.mTvSchoolTitle.setText(school.getArt_title());
        // An is_required value of 0 hides the read badge with INVISIBLE, which keeps its space so
        // the row does not shift. Any other value, null included, shows the badge.
        if ("0".equals(school.getIs_required())){
            holder.mTvSchoolRead.setVisibility(View.INVISIBLE);
        }else {
            holder.mTvSchoolRead.setVisibility(View.VISIBLE);
        }
        holder.mTvSchoolContent.setText(school.getSeo_title());
        holder.mTvSchoolLike.setText(school.getLike_num());
        holder.mTvSchoolComment.setText(school.getComment_num());
        holder.mTvSchoolBrowse.setText(school.getViews());
        // The row's LinearLayout gets a click handler only if a listener was set before binding.
        // The handler reads getLayoutPosition on the tap, not the pos this row was bound at.
        if(onItemClickListener!=null){
            holder.mLlSchool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With no footer, the count equals the list size, so an empty list shows no rows.
        return schools.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.iv_school_pic)
        ImageView mIvSchoolPic;
        @Bind(R.id.tv_school_title)
        TextView mTvSchoolTitle;
        @Bind(R.id.tv_school_read)
        TextView mTvSchoolRead;
        @Bind(R.id.tv_school_content)
        TextView mTvSchoolContent;
        @Bind(R.id.tv_school_like)
        TextView mTvSchoolLike;
        @Bind(R.id.tv_school_comment)
        TextView mTvSchoolComment;
        @Bind(R.id.tv_school_browse)
        TextView mTvSchoolBrowse;
        @Bind(R.id.ll_school)
        LinearLayout mLlSchool;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public void setSchools(List<WqSchool> list){
        // Ignores null so the list stays non-null. A non-null list replaces the reference and all
        // rows redraw.
        if (list!=null){
            this.schools = list;
            notifyDataSetChanged();
        }
    }
    public void setOnSchoolClickListener(OnSchoolClickListener listener){
        this.onItemClickListener = listener;
    }
    public interface OnSchoolClickListener{
        void onItemClick(int pos);
    }
}
