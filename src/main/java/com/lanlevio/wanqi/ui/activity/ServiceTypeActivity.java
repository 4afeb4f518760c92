/*
 * Lets the user tick service sub-types grouped under numbered group ids and save them. initData
 * opens a loading dialog and fires two requests: uservice/ServiceType returns the WqServiceType
 * list shown by ServiceTypeAdapter, and uservice/getservicetype returns the user's current
 * selection as JSON text for the adapter. Selection changes come back through onSelect, which
 * rebuilds a JSON object mapping group id to comma-separated sub-type ids and hands it back to the
 * adapter. toSave flattens that object for uservice/saveservicetype, posts a RefreshEvent that
 * ServiceInfoActivity listens for, and finishes.
 */
package com.lanlevio.wanqi.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.adapter.ServiceTypeAdapter;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqServiceType;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.RefreshEvent;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.EventBus;

public class ServiceTypeActivity extends BaseActivity implements ServiceTypeAdapter.TagSelectListener
{

    @Bind(R.id.tv_public_title)
    TextView            mTvPublicTitle;
    @Bind(R.id.rcv_service_type)
    RecyclerView        mRcvServiceType;

    /**
     * Starts as the empty list given to the adapter in initListener and is replaced wholesale by
     * loadSelectedTypes; until then onSelect's loop visits nothing.
     */
    private List<WqServiceType>  serviceTypes;
    private ServiceTypeAdapter   serviceTypeAdapter;
    private MaterialDialog       progressDialog;
    private MaterialDialog       saveDialog;
    /**
     * Persists across onSelect calls, keyed by group id as a string such as "10" with values like
     * "11,13"; a group's key is removed when its last sub-type is cleared.
     */
    private JSONObject           selectedTypes = new JSONObject();

    @Override
    protected void initView()
    {
        setContentView(R.layout.activity_service_type);
        ButterKnife.bind(this);
    }

    /**
     * Fetches the user's saved selection and hands it to the adapter as a JSON string. On failure
     * a notice is shown and the screen closes.
     */
    private void loadServiceTypes()
    {
        RequestParams loadParams = new RequestParams();
        loadParams.add("uid", LoginInfoUtils.getUid());
        new BaseHttpRequest()
        {
            @Override
            protected void onFailure(Throwable error)
            {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                finish();
            }

            @Override
            protected void onSuccess(final String response)
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                        if (entity.getCode() == 1)
                        {
                            // A code other than 1 is ignored and leaves the adapter with no preset
                            // selection; this request never closes the loading dialog.
                            serviceTypeAdapter.setSelectedData(entity.getData()
                                    .toString());
                        }
                    }
                });
            }

        }.get(this, "uservice/getservicetype", loadParams);

    }

    private void loadSelectedTypes()
    {
        RequestParams typeParams = new RequestParams();
        typeParams.add("uid", LoginInfoUtils.getUid());
        new BaseHttpRequest()
        {
            @Override
            protected void onFailure(Throwable error)
            {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(progressDialog);
            }

            @Override
            protected void onSuccess(final String response)
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                        if (entity.getCode() == 1)
                        {
                            // The list reaches the adapter one second later through a Handler on
                            // the main looper, and the loading dialog stays up until then.
                            serviceTypes = JsonUtils.parseArray(entity.getData()
                                            .toString(),
                                        WqServiceType.class);
                            new Handler().postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    serviceTypeAdapter.setServiceTypes(serviceTypes);
                                    DialogUtils.dismissDialog(progressDialog);
                                }
                            }, 1000);
                        }
                        else
                        {
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                            DialogUtils.dismissDialog(progressDialog);
                        }
                    }
                });

            }

        }.get(this, "uservice/ServiceType", typeParams);
    }

    @Override
    protected void initData()
    {
        // Both requests start together and may answer in either order; only loadSelectedTypes
        // closes the loading dialog, on success, on an error code or on failure.
        progressDialog = DialogUtils.loadingDialog(this);
        loadServiceTypes();
        loadSelectedTypes();
    }

    @Override
    protected void initListener()
    {
        mTvPublicTitle.setText("服务类型");
        // The list must exist before the adapter is built, since the adapter is constructed with
        // it.
        serviceTypes = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        serviceTypeAdapter = new ServiceTypeAdapter(this, serviceTypes);
        mRcvServiceType.setLayoutManager(linearLayoutManager);
        mRcvServiceType.setHasFixedSize(true);
        mRcvServiceType.setAdapter(serviceTypeAdapter);

        // Registers this activity so selection changes come back through onSelect.
        serviceTypeAdapter.setSelectListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSelect(int position, Set<Integer> selects)
    {
        try
        {
            // Every listed type is visited. The type whose id equals this position's group id gets
            // its entry rewritten from selects; for every other type, the adapter's current
            // selection is copied into selectedTypes, except the key equal to
            // serviceTypes.get(position)'s id.
            for (WqServiceType type : serviceTypes)
            {
                // Group ids are (position + 1) * 10; sub-type ids are offset from their group id
                if (type.getId()
                        .equals(String.valueOf((position + 1) * 10)))
                {
                    if (!selects.isEmpty())
                    {
                        String newType = "";
                        Iterator<Integer> iterator = selects.iterator();
                        while (iterator.hasNext())
                        {
                            // Example: position 1 with selects {0, 3} gives 0+1+20 = 21 and 3+1+20
                            // = 24, so newType becomes "21,24," and then "21,24" once the trailing
                            // comma is cut.
                            int selectedPosition = iterator.next() + 1 + (position + 1) * 10;
                            newType = newType + selectedPosition + ",";
                        }
                        // Always true here, because a non-empty set appends at least one id
                        // followed by a comma.
                        if (!TextUtils.isEmpty(newType))
                        {
                            newType = newType.substring(0, newType.length() - 1);
                        }
                        selectedTypes.put(String.valueOf((position + 1) * 10), newType);
                    }
                    else
                    {
                        // An empty set drops the whole group, so toSave no longer sends that
                        // group.
                        selectedTypes.remove(String.valueOf((position + 1) * 10));
                    }
                }
                else
                {
                    if (!TextUtils.isEmpty(serviceTypeAdapter.getSelectedData()))
                    {
                        // The adapter's JSON text is parsed again for each non-matching type, and
                        // the same keys are copied each time.
                        JSONObject jsonObject = new JSONObject(serviceTypeAdapter.getSelectedData());
                        Iterator<String> keys = jsonObject.keys();
                        while (keys.hasNext())
                        {
                            String key = keys.next();
                            if (!serviceTypes.get(position)
                                    .getId()
                                    .equals(key))
                            {
                                selectedTypes.put(key, jsonObject.get(key));
                            }
                        }
                    }
                }
            }
            // The merged object becomes the adapter's selection, and toSave reads it back from the
            // adapter rather than from selectedTypes.
            serviceTypeAdapter.setSelectedData(selectedTypes.toString());
        }
        catch (JSONException e)
        {
            // A malformed selection string or a failed put skips setSelectedData, so the adapter
            // keeps its previous selection.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_save)
    public void toSave()
    {
        // An empty string and an empty JSON object both count as nothing selected.
        if (TextUtils.isEmpty(serviceTypeAdapter.getSelectedData())
                || "{}".equals(serviceTypeAdapter.getSelectedData()))
        {
            ToastUtils.showToastFromContext(App.getInstance(), "请选择服务类型");
        }
        else
        {
            saveDialog = DialogUtils.submittingDialog(this);
            RequestParams saveParams = new RequestParams();
            saveParams.add("uid", LoginInfoUtils.getUid());
            StringBuilder builder = new StringBuilder();

            // Sent as "group,ids|group,ids"
            try
            {
                JSONObject jsonObject = new JSONObject(serviceTypeAdapter.getSelectedData());
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext())
                {
                    String key = keys.next();
                    // The cast expects string values, as onSelect writes them; a value of another
                    // type ends the loop in the catch, and the groups already appended are still
                    // sent.
                    String value = (String) jsonObject.get(key);
                    builder.append(key);
                    builder.append(",");
                    builder.append(value);
                    builder.append("|");
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Example: {"10":"11,13","20":"21"} builds "10,11,13|20,21|", which is sent as
            // "10,11,13|20,21"; if nothing was appended, an empty value is sent.
            saveParams.add("serviceType", TextUtils.isEmpty(builder.toString()) ? "" : builder.toString()
                            .substring(0, builder.toString()
                                            .length() - 1));

            new BaseHttpRequest()
            {
                @Override
                protected void onFailure(Throwable error)
                {
                    ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                    DialogUtils.dismissDialog(saveDialog);
                }

                @Override
                protected void onSuccess(final String response)
                {
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            DialogUtils.dismissDialog(saveDialog);
                            ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                            if (entity.getCode() == 1)
                            {
                                ToastUtils.showToastFromContext(App.getInstance(), "保存成功");
                                EventBus eventBus = EventBus.getDefault();
                                // Posted before finish, so a ServiceInfoActivity registered on the
                                // default bus reloads its profile and shows the new type.
                                eventBus.post(new RefreshEvent());
                                finish();
                            }
                            else
                            {
                                ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                            }
                        }
                    });
                }

            }.get(this, "uservice/saveservicetype", saveParams);
        }
    }

    @OnClick(R.id.iv_back)
    public void toBack()
    {
        finish();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Nulls the bound fields; the dialogs below are handed to DialogUtils for dismissal so
        // neither stays tied to the finishing activity.
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(progressDialog);
        DialogUtils.dismissDialog(saveDialog);
    }
}
