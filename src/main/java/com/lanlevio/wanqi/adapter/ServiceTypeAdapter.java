/*
 * Shows service types as rows, each a title plus a TagFlowLayout of selectable child tags. On each
 * bind it builds a TagAdapter from the type's children, then preselects tags from selectedData.
 * selectedData is a JSON object keyed by type id whose string values are comma-separated numbers.
 * Selection changes go to TagSelectListener with the row position. setServiceTypes redraws at
 * once, while a new selectedData only affects rows bound after it is set.
 */
package com.lanlevio.wanqi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.module.WqChild;
import com.lanlevio.wanqi.module.WqServiceType;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import com.zhy.view.flowlayout.TagAdapter;

public class ServiceTypeAdapter extends RecyclerView.Adapter<ServiceTypeAdapter.ViewHolder> {
    private Context context;
    private List<WqServiceType> serviceTypes;
    /**
     * Read again on every bind; a parse failure leaves the row with no preselection.
     */
    private String selectedData;

    public String getSelectedData() {
        return selectedData;
    }

    public void setSelectedData(String selectedData) {
        this.selectedData = selectedData;
    }

    /**
     * Null becomes an empty list, and setServiceTypes ignores null, so serviceTypes is never null.
     */
    public ServiceTypeAdapter(Context context, List<WqServiceType> serviceTypes) {
        this.context = context;
        if (serviceTypes == null) {
            this.serviceTypes = new ArrayList<WqServiceType>();
        } else {
            this.serviceTypes = serviceTypes;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_service_type,viewGroup,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        WqServiceType serviceType = serviceTypes.get(position);
        holder.mTvTitle.setText(serviceType.getName());
        // A new TagAdapter per bind lets a recycled holder show this row's children instead of the
        // previous row's.
        TagAdapter<WqChild> tagAdapter = new TagAdapter<WqChild>(serviceType.getChild()) {
            @Override
            public View getView(FlowLayout parent, final int position, WqChild s) {
                // attachToRoot false gives the tag view the flow layout's layout params without
                // adding it to the parent.
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_child,holder.mTflContent,false);
                tv.setText(s.getName());
                return tv;
            }
        };
        holder.mTflContent.setAdapter(tagAdapter);
        // A failure here, such as bad JSON, a non-string value or a non-numeric token, is printed
        // and only ends preselection for this row.
        try{
            JSONObject json = new JSONObject(selectedData);
            Iterator iterator = json.keys();
            while (iterator.hasNext()){
                String key = (String) iterator.next();
                if (serviceType.getId().equals(key)) {
                    String s = (String) json.get(key);
                    s = s.replace(" ","");
                    String[] strings = s.split(",");
                    List<String> result = Arrays.asList(strings);
                    Set<Integer> set = new HashSet<>();
                    for (String tag : result){
                        // After spaces are removed, each token keeps its last digit minus one as a
                        // tag index: " 21, 23" gives 21%10-1=0 and 23%10-1=2, so tags 0 and 2 are
                        // selected.
                        set.add((Integer.parseInt(tag)%10)-1);
                    }
                    tagAdapter.setSelectedList(set);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        // Attached only if a listener is set at bind time; getLayoutPosition is read on selection
        // so the reported row is current after items move.
        if (selectListener != null) {
            holder.mTflContent.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    selectListener.onSelect(holder.getLayoutPosition(),selectPosSet);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return serviceTypes.size();
    }

    public void setServiceTypes(List<WqServiceType> serviceTypes) {
        if (serviceTypes != null) {
            this.serviceTypes = serviceTypes;
            notifyDataSetChanged();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tfl_content)
        TagFlowLayout mTflContent;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface TagSelectListener {
        void onSelect(int position, Set<Integer> selectPosSet);
    }

    private TagSelectListener selectListener;
    public void setSelectListener(TagSelectListener selectListener){
        this.selectListener = selectListener;
    }
}
