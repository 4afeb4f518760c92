/*
 * Shows team members like TeamAdapter but from item_team_manager, and makes each row clickable.
 * Taps on the row's RelativeLayout go to TeamItemClickListener with the row's current layout
 * position. Binding loads the photo at the "/160/160" address and fills the name, post, work-years
 * and description labels. It then attaches the click handler if a listener is set. The list is
 * never null because the constructor replaces null and setTeams ignores it.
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
import com.lanlevio.wanqi.module.WqTeam;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoadUtils;

public class TeamManagerAdapter extends RecyclerView.Adapter<TeamManagerAdapter.ViewHolder> {
    private Context context;
    private List<WqTeam> teams;

    /**
     * Null becomes an empty list, so getItemCount returns 0.
     */
    public TeamManagerAdapter(Context context, List<WqTeam> teams) {
        this.context = context;
        if (teams == null) {
            this.teams = new ArrayList<WqTeam>();
        } else {
            this.teams = teams;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_team_manager,viewGroup,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // holder is final so the click handler can read its layout position later.
        final WqTeam team = teams.get(position);
        ImageLoadUtils.loadFindImage(context,team.getTeam_pic()+"/160/160",holder.mIvTeamPic);
        holder.mTvTeamName.setText("姓名:"+team.getTeam_name());
        // Codes outside "1" to "4" clear the post text.
        if ("1".equals(team.getTeam_type())) {
            holder.mTvTeamPost.setText("职位:项目经理");
        } else if ("2".equals(team.getTeam_type())) {
            holder.mTvTeamPost.setText("职位:大工");
        } else if ("3".equals(team.getTeam_type())) {
            holder.mTvTeamPost.setText("职位:中工");
        } else if ("4".equals(team.getTeam_type())) {
            holder.mTvTeamPost.setText("职位:小工");
        } else {
            holder.mTvTeamPost.setText("");
        }

        // Work years come from getIndus_id, so 3 shows as 工龄:3年.
        holder.mTvTeamAge.setText("工龄:"+team.getIndus_id()+"年");
        holder.mTvTeamDes.setText("简介:"+team.getTeam_desc());
        // Only rows bound while a listener is set get the handler; rows bound earlier stay
        // unclickable until notifyDataSetChanged or scrolling rebinds them.
        if (itemClickListener != null) {
            holder.mRlTeamManager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //在给我们所写的接口中的抽象方法复制，将自己被点击的位置传过去
                    itemClickListener.onItemClick(holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    /**
     * Ignores null; otherwise keeps the given list itself and rebinds every row, which also
     * attaches a listener set since the last bind.
     */
    public void setTeams(List<WqTeam> teams) {
        if (teams != null) {
            this.teams = teams;
            notifyDataSetChanged();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_team_pic)
        ImageView mIvTeamPic;
        @Bind(R.id.tv_team_name)
        TextView mTvTeamName;
        @Bind(R.id.tv_team_post)
        TextView mTvTeamPost;
        @Bind(R.id.tv_team_age)
        TextView mTvTeamAge;
        @Bind(R.id.tv_team_des)
        TextView mTvTeamDes;
        @Bind(R.id.rl_team_manager)
        RelativeLayout mRlTeamManager;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 定义item点击的接口对象
     */
    public TeamItemClickListener itemClickListener;

    /**
     * 定义接口
     */
    public interface TeamItemClickListener {
        /**
         * @param position 记录点击的哪一个item的位置
         */
        void onItemClick(int position);
    }

    /**
     * Call this before the items are bound, or refresh afterwards, so existing rows pick up the
     * handler.
     */
    public void setItemClickListener(TeamItemClickListener itemClickListene) {
        this.itemClickListener = itemClickListene;
    }
}
