/*
 * Shows a read-only list of team members: each row loads a photo and fills name, post, work-years
 * and description labels from a WqTeam. Unlike TeamManagerAdapter, it attaches no click handling.
 * The list is never null, since the constructor replaces null with an empty list and setTeams
 * ignores null.
 */
package com.lanlevio.wanqi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.module.WqTeam;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoadUtils;

public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.ViewHolder> {
    private Context context;
    private List<WqTeam> teams;

    public TeamAdapter(Context context, List<WqTeam> teams) {
        this.context = context;
        if (teams == null) {
            this.teams = new ArrayList<WqTeam>();
        } else {
            this.teams = teams;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_team,viewGroup,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final WqTeam team = teams.get(position);
        // The photo address gets "/160/160" appended before loading, so a pic value of "x" is
        // loaded as "x/160/160".
        ImageLoadUtils.loadFindImage(context,team.getTeam_pic()+"/160/160",holder.mIvTeamPic);
        // String concatenation prints "null" after the label when the getter returns null.
        holder.mTvTeamName.setText("姓名:"+team.getTeam_name());
        // Team type codes "1" to "4" map to the four post labels. Any other value clears the
        // text here.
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

        // The work-years label shows getIndus_id's value between its prefix and suffix, so 5
        // becomes 工龄:5年.
        holder.mTvTeamAge.setText("工龄:"+team.getIndus_id()+"年");
        holder.mTvTeamDes.setText("简介:"+team.getTeam_desc());

    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    /**
     * A null list is ignored and the old data stays; otherwise the given reference is kept and
     * every row is rebound.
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
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
