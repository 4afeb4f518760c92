/*
 * Lets the logged-in user pick the service areas they cover and saves the choice. initData fetches
 * every area for the uid and builds allIds. setupAreaAdapter then shows one tag per area, and
 * loadSelectedAreas fetches the saved choice and preselects the matching tags. selectedIds is the
 * comma-separated id string that tag selection, the select-all checkbox and the saved-area
 * response each overwrite, and toSave submits it unchanged. A successful save posts
 * ServiceAreaSavedEvent and closes the screen.
 */
package com.lanlevio.wanqi.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqServiceArea;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.LoginInfoUtils;
import unnamed.ServiceAreaSavedEvent;
import unnamed.ToastUtils;
import com.zhy.view.flowlayout.TagAdapter;
import org.greenrobot.eventbus.EventBus;
import unnamed.JsonUtils;

/**
 * 服务区域类。
 */
public class ServiceAreaActivity extends BaseActivity {

    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.tfl_content)
    TagFlowLayout mTflContent;
    @Bind(R.id.cb_all)
    CheckBox mCbAll;
    //包含"，"的id字符串
    private String selectedIds = "";
    //全选id
    private String allIds = "";
    //服务所在地存储，所有的选项
    private List<WqServiceArea> serviceAreas;
    //服务区域适配器
    private TagAdapter areaAdapter;
    //普通弹框
    private MaterialDialog progressDialog;
    //提交弹框
    private MaterialDialog saveDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_service_area);
        ButterKnife.bind(this);
    }

    /**
     * 加载数据。
     */
    @Override
    protected void initData() {
        progressDialog = DialogUtils.loadingDialog(this);

        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(progressDialog);
            }

            @Override
            protected void onSuccess(final String responseString) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null field means the views were unbound in onDestroy, so the response
                        // is dropped; onDestroy has already dismissed the dialog.
                        if (mTflContent == null) {
                            return;
                        }
                        DialogUtils.dismissDialog(progressDialog);
                        ResponseEntity entity = JsonUtils.parseObject(responseString, ResponseEntity.class);
                        if (entity.getCode() == 1) {
                            serviceAreas = JsonUtils.parseArray(entity.getData().toString(), WqServiceArea.class);
                            //遍历区域得到全部区域下的id
                            for (int i = 0; i < serviceAreas.size(); i++) {
                                // For areas with ids 3, 5 and 8 the loop yields "3,5,8," and the
                                // trim below gives "3,5,8". With no areas, allIds stays empty and
                                // nothing is trimmed.
                                allIds = allIds + serviceAreas.get(i).getId() + ",";
                            }
                            //去掉末尾的逗号
                            if (!TextUtils.isEmpty(allIds)) {
                                allIds = allIds.substring(0, allIds.length() - 1);
                            }

                            //没有错误，加载适配器
                            setupAreaAdapter();
                        } else {
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                        }
                    }
                });
            }
        }.get(this, "uservice/getarea", params);
    }

    /**
     * 加载区域。
     */
    private void setupAreaAdapter() {
        // With a null or empty area list no adapter is created. areaAdapter then stays null, the
        // select-all checkbox does nothing and the saved selection is never requested.
        if (serviceAreas != null && !serviceAreas.isEmpty()){
            areaAdapter = new TagAdapter<WqServiceArea>(serviceAreas) {
                @Override
                public View getView(FlowLayout parent, final int position, WqServiceArea wqServiceArea) {
                    // Inflating with mTflContent as parent but not attaching gives the tag the
                    // flow layout's layout params while leaving the adding of the view to the
                    // layout.
                    TextView tv = (TextView) LayoutInflater.from(ServiceAreaActivity.this)
                            .inflate(R.layout.item_service_area, mTflContent, false);
                    //而后设置单个区域名称
                    tv.setText(wqServiceArea.getName());
                    return tv;
                }
            };
            mTflContent.setAdapter(areaAdapter);

            //加载已选地址
            loadSelectedAreas();
        }
    }

    /**
     * 加载已选地址。
     */
    private void loadSelectedAreas() {
        // Needs serviceAreas and areaAdapter to exist, since the response is mapped onto tag
        // positions; setupAreaAdapter calls it only after setting both.
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
            }

            @Override
            protected void onSuccess(final String responseString) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResponseEntity entity = JsonUtils.parseObject(responseString, ResponseEntity.class);
                        if (entity.getCode() == 1) {
                            //截取字符串，得到id
                            List<String> ids = Arrays.asList(entity.getData().toString().split(","));
                            //已选区域的位置
                            Set<Integer> set = new HashSet<>();
                            // Each area is compared with every saved id, so areas [3,5,8] and a
                            // saved "8,3" select positions {0,2}. A saved id with no matching area
                            // gets no tag but stays in selectedIds below.
                            for (int i = 0; i < serviceAreas.size(); i++) {
                                for (String areaId : ids) {
                                    if (serviceAreas.get(i).getId().equals(areaId)) {
                                        set.add(i);
                                    }
                                }
                            }
                            areaAdapter.setSelectedList(set);

                            // The server string is kept unchanged, so saving without touching the
                            // tags resubmits the stored value.
                            selectedIds = entity.getData().toString();
                        }
                    }
                });
            }
        }.get(this, "uservice/readarea", params);
    }

    /**
     * 监听匹配。
     */
    @Override
    protected void initListener() {
        mTvPublicTitle.setText("服务区域");
        // SelectListener rebuilds selectedIds from the full set of selected positions each time
        // the user changes a tag.
        mTflContent.setOnSelectListener(new SelectListener());

        mCbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Before the area list has loaded, or when it was empty, areaAdapter is null and
                // toggling the checkbox changes nothing.
                if (areaAdapter == null) {
                    return;
                }
                //全选
                if (isChecked) {
                    // Every position from 0 to size minus 1 is selected, and selectedIds is taken
                    // straight from allIds rather than rebuilt from the tags.
                    Set<Integer> set = new HashSet<>();
                    for (int i = 0; i < serviceAreas.size(); i++) {
                        set.add(i);
                    }
                    areaAdapter.setSelectedList(set);

                    selectedIds = allIds;
                } else {
                    //不全选
                    areaAdapter.setSelectedList(new int[0]);

                    // Nothing is selected now, so toSave refuses to save.
                    selectedIds = "";
                }
            }
        });
    }

    /**
     * 继承实现。
     * @param savedInstanceState 保存的状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * @descible 选取监听子类。
     */
    class SelectListener implements TagFlowLayout.OnSelectListener {

        private SelectListener() {}

        @Override
        public void onSelected(Set<Integer> selectPosSet) {
            // Rebuilt from scratch on each change. For areas [3,5,8] and selected positions {2,0},
            // the loop gives "3,8," and the trim leaves "3,8"; an empty set leaves it empty.
            selectedIds = "";
            for (int i = 0; i < serviceAreas.size(); i++) {
                for (int j : selectPosSet) {
                    if (i == j) {
                        selectedIds = selectedIds + serviceAreas.get(i).getId() + ",";
                    }
                }

            }

            if (!TextUtils.isEmpty(selectedIds)) {
                selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
            }
        }
    }

    /**
     * 保存所有内容。
     */
    @OnClick({R.id.tv_save})
    public void toSave() {
        // Only the empty string is rejected. The non-empty id string is then sent as it stands
        // under serviceArea.
        if ("".equals(selectedIds)) {
            ToastUtils.showToastFromContext(App.getInstance(), "请选择至少一项");
        } else {
            //服务区域
            saveDialog = DialogUtils.submittingDialog(this);

            RequestParams params = new RequestParams();
            params.add("uid", LoginInfoUtils.getUid());
            params.add("serviceArea", selectedIds);
            new BaseHttpRequest() {
                @Override
                protected void onFailure(Throwable error) {
                    ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                    DialogUtils.dismissDialog(saveDialog);
                }

                @Override
                protected void onSuccess(final String responseString) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissDialog(saveDialog);
                            ResponseEntity entity = JsonUtils.parseObject(responseString, ResponseEntity.class);
                            if (entity.getCode() == 1) {
                                ToastUtils.showToastFromContext(App.getInstance(), "保存成功");
                                // Posted before finish, so subscribers hear that the saved areas
                                // changed.
                                EventBus.getDefault().post(new ServiceAreaSavedEvent());
                                finish();
                            } else {
                                ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                            }
                        }
                    });
                }
            }.get(this, "uservice/savearea", params);
        }
    }

    /**
     * 返回。
     */
    @OnClick({R.id.iv_back})
    public void toBack() {
        finish();
    }

    /**
     * 销毁事件。
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the views that the area-list callback checks. Both dialogs are dismissed so
        // neither outlives the activity while a request is still pending.
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(progressDialog);
        DialogUtils.dismissDialog(saveDialog);
    }
}
