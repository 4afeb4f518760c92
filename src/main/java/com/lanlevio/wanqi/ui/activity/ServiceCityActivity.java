/*
 * Lets the user pick a province and then a city from lists sent by the server, and submit them as
 * the account's service location. initData fetches the stored location and shows it. Tapping the
 * province or city view calls requestProvinces or requestCities, and the response fills a list
 * dialog whose confirm button stores the chosen name and id. Saving checks both ids, asks for
 * confirmation, and then saveLocation sends them; on success it replaces this screen with
 * ServiceInfoActivity. Each request shows the shared loadingDialog and handles success on the UI
 * thread.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqHomeInfo;
import com.lanlevio.wanqi.module.WqNewCity;
import com.lanlevio.wanqi.module.WqNewProvince;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import java.util.List;

import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.ToastUtils;

public class ServiceCityActivity extends BaseActivity {
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.tv_current_info)
    TextView mTvCurrentInfo;
    @Bind(R.id.tv_province)
    TextView mTvProvince;
    @Bind(R.id.tv_city)
    TextView mTvCity;


    /**
     * Set only when the initData request succeeds. It is read by showCurrentInfo straight after.
     */
    private WqHomeInfo homeInfo;

    /**
     * A single field reused by every request. Each new request overwrites it, so the callbacks and
     * onDestroy can only dismiss the most recent loading dialog.
     */
    private MaterialDialog loadingDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_service_city);
        // initListener writes to mTvPublicTitle, so this bind must already have run by then.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        loadingDialog = DialogUtils.loadingDialog(this);

        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            protected void onSuccess(final String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // onDestroy unbinds the views and so nulls this field. A response that
                        // arrives after the screen is gone stops here without touching any views,
                        // and onDestroy has already dismissed the loading dialog.
                        if (mTvCurrentInfo == null) {
                            return;
                        }
                        DialogUtils.dismissDialog(loadingDialog);
                        ResponseEntity entity = JsonUtils.parseObject(json, ResponseEntity.class);
                        // A code of 1 means success. Any other code leaves the current-info text
                        // as the layout set it and shows no message.
                        if (entity.getCode()==1) {
                            // The data payload is turned back into a string and parsed a second
                            // time into the typed home-info model.
                            homeInfo = JsonUtils.parseObject(entity.getData().toString(), WqHomeInfo.class);
                            showCurrentInfo();
                        }
                    }
                });
            }
        }.get(this, "public/getotherinfo", params);
    }

    private void showCurrentInfo() {
        // If either the province or the city is empty, the message asks the user to choose again
        // instead of showing half a location.
        if (TextUtils.isEmpty(homeInfo.getProvince()) || TextUtils.isEmpty(homeInfo.getCity())) {
            mTvCurrentInfo.setText("当前城市信息不完善,请重新选择并提交");
        } else {
            mTvCurrentInfo.setText("当前城市信息:"+homeInfo.getProvince()+homeInfo.getCity());
        }

    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("服务城市信息");
    }

    /**
     * These fields hold the state of the selection. provinceId and cityId change only when a list
     * dialog is confirmed, and cityId is cleared whenever a new province is confirmed.
     */
    private List<WqNewProvince> provinces;
    private List<WqNewCity> cities;
    private String [] provinceNames;
    private String [] cityNames;
    private String provinceId;
    private String cityId;

    @OnClick({R.id.tv_province,R.id.tv_city})
    public void toFunctionPage(View v){
        switch (v.getId()){
            case R.id.tv_province:
                loadingDialog = DialogUtils.loadingDialog(this);
                requestProvinces();
                break;
            case R.id.tv_city:
                // The city list depends on the province id, so a city tap with no province chosen
                // only shows a prompt and sends no request.
                if (!TextUtils.isEmpty(provinceId)) {
                    loadingDialog = DialogUtils.loadingDialog(this);
                    requestCities();
                } else {
                    ToastUtils.showToastFromContext(App.getInstance(), "请先选择省份信息");
                }
                break;
        }
    }

    private void requestProvinces() {
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            protected void onSuccess(final String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissDialog(loadingDialog);
                        ResponseEntity entity = JsonUtils.parseObject(json, ResponseEntity.class);
                        if (entity.getCode()==1) {
                            // The list is kept in the field as well as passed on, but the confirm
                            // handler reads its own captured copy.
                            provinces = JsonUtils.parseArray(entity.getData().toString(), WqNewProvince.class);
                            showProvinceDialog(provinces);
                        } else {
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                        }
                    }
                });
            }
        }.get(this, "public/get_province", params);
    }

    /**
     * Name i in the array comes from list entry i, so the index the dialog reports after a choice
     * maps straight back to the matching province and its id.
     */
    private void showProvinceDialog(final List<WqNewProvince>list) {
        provinceNames = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            provinceNames[i] = list.get(i).getName();
        }
        final MaterialDialog dialog = DialogUtils.listDialog(this, "省份信息", provinceNames);
        MDButton positive = dialog.getActionButton(DialogAction.POSITIVE);
        MDButton negative = dialog.getActionButton(DialogAction.NEGATIVE);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(dialog);
                // The dialog is already dismissed at this point, but its selected index is still
                // read from it to choose the list entry.
                mTvProvince.setText(list.get(dialog.getSelectedIndex()).getName());
                provinceId = list.get(dialog.getSelectedIndex()).getId();
                // The stored city belonged to the previous province. Clearing it means
                // toSaveProvinceAndCity refuses to save until a city under the new province has
                // been picked.
                cityId = null;
                mTvCity.setText("");
            }
        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(dialog);
            }
        });
    }

    private void requestCities() {
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        // Sends the confirmed province id, so the server returns only that province's cities.
        params.put("province_id", provinceId);
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            protected void onSuccess(final String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissDialog(loadingDialog);
                        ResponseEntity entity = JsonUtils.parseObject(json, ResponseEntity.class);
                        if (entity.getCode()==1) {
                            cities = JsonUtils.parseArray(entity.getData().toString(), WqNewCity.class);
                            showCityDialog(cities);
                        } else {
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                        }
                    }
                });
            }
        }.get(this, "public/get_city", params);
    }

    private void showCityDialog(final List<WqNewCity>list) {
        // As with provinces, array position matches list position, so the selected index picks the
        // right city and its id.
        cityNames = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            cityNames[i] = list.get(i).getName();
        }
        final MaterialDialog dialog = DialogUtils.listDialog(this, "城市信息", cityNames);
        MDButton positive = dialog.getActionButton(DialogAction.POSITIVE);
        MDButton negative = dialog.getActionButton(DialogAction.NEGATIVE);

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(dialog);
                mTvCity.setText(list.get(dialog.getSelectedIndex()).getName());
                cityId = list.get(dialog.getSelectedIndex()).getId();
            }
        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(dialog);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @OnClick(R.id.tv_save)
    public void toSaveProvinceAndCity(){
        // The checks run in order: province first, then city. The user is told about the first
        // missing choice only.
        if (TextUtils.isEmpty(provinceId)) {
            ToastUtils.showToastFromContext(App.getInstance(), "请选择省份信息");
        } else if (TextUtils.isEmpty(cityId)) {
            ToastUtils.showToastFromContext(App.getInstance(), "请选择城市信息");
        } else {
            // Nothing is sent yet. Saving happens only through the dialog's positive button, which
            // is handled by MyOnClick.
            final MaterialDialog dialog = DialogUtils.editCityDialog(this, "警告");
            MDButton positive = dialog.getActionButton(DialogAction.POSITIVE);
            MDButton negative = dialog.getActionButton(DialogAction.NEGATIVE);
            positive.setOnClickListener(new MyOnClick(dialog));
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.dismissDialog(dialog);
                }
            });
        }
    }

    /**
     * Keeps a reference to the confirmation dialog so it can be closed before saveLocation starts,
     * and the loading dialog takes its place.
     */
    private class MyOnClick implements View.OnClickListener{
        private  MaterialDialog mDialog;

        MyOnClick(MaterialDialog dialog) {
            mDialog = dialog;
        }

        @Override
        public void onClick(View v) {
            DialogUtils.dismissDialog(mDialog);
            saveLocation();
        }
    }

    private void saveLocation(){

        // Overwrites the shared loadingDialog field. The callbacks below dismiss whatever that
        // field points to when they run.
        loadingDialog = DialogUtils.loadingDialog(this);
        RequestParams params = new RequestParams();
        // Uses the same uid as the other requests, together with the province and city ids already
        // checked by toSaveProvinceAndCity.
        params.put("uid", LoginInfoUtils.getUid());
        params.put("province_id", provinceId);
        params.put("city_id", cityId);
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable error) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            protected void onSuccess(final String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissDialog(loadingDialog);
                        ResponseEntity entity = JsonUtils.parseObject(json, ResponseEntity.class);
                        if (entity.getCode()==1) {
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                            // Calling finish before startActivity removes this screen from the
                            // back stack. Pressing back on ServiceInfoActivity then does not
                            // return here.
                            finish();
                            startActivity(new Intent(ServiceCityActivity.this, ServiceInfoActivity.class));
                        } else {
                            // On failure the screen stays open with the selections kept, so the
                            // user can try to save again.
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                        }
                    }
                });
            }
        }.get(this, "user/up_loca", params);
    }

    @OnClick(R.id.iv_back)
    public void toBack(){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, which is the state the initData callback tests.
        // Dismissing the loading dialog next means no pending spinner stays on screen once the
        // activity is gone.
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
    }
}
