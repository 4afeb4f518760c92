/*
 * Shows a college home list under four shortcut tiles. initView binds the views and registers for
 * EventBus. initListener builds an empty list, the adapter and the RecyclerView, and initData
 * opens a loading dialog and asks for the list. requestSchoolList GETs wqcollege/collegeHome,
 * replaces schools with the parsed array, hands it to the adapter, and then stops the spinner and
 * the dialog. Pull-to-refresh and any CommentEvent clear the list and request it again. Tile taps
 * open SchoolTrainActivity with a schoolType, and row taps open SchoolDetailActivity with the
 * row's artId.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.adapter.SchoolAdapter;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqSchool;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseHttpRequest;
import unnamed.CommentEvent;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.JsonUtils;
import unnamed.SpaceItemDecoration;
import unnamed.ToastUtils;

/**
 * 万企学院
 */
public class SchoolActivity extends BaseActivity implements SchoolAdapter.OnSchoolClickListener {

    @Bind(R.id.tv_public_title) TextView mTvPublicTitle;
    @Bind(R.id.rcv_school) RecyclerView mRcvSchool;
    @Bind(R.id.srl_school) SwipeRefreshLayout mSrlSchool;

    /**
     * Shared by the adapter, onItemClick and both reload paths; each successful response replaces
     * the list object, and refreshAdapter passes the new one on.
     */
    private List<WqSchool> schools;
    private SchoolAdapter adapter;
    private MaterialDialog progressDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_school);
        ButterKnife.bind(this);
        // Registration lets getCommentDataEvent receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    private void requestSchoolList() {
        RequestParams params = new RequestParams();
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable throwable) {
                // The null check covers a response that arrives after unbind has cleared the
                // field.
                if (mSrlSchool != null) {
                    mSrlSchool.setRefreshing(false);
                }
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(progressDialog);
            }

            @Override
            protected void onSuccess(final String responseBody) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResponseEntity responseEntity = JsonUtils.parseObject(responseBody, ResponseEntity.class);
                        if (responseEntity.getCode() == 1) {
                            // Replaces the list object rather than filling the old one, so the
                            // adapter must be handed the new list before positions match again.
                            schools = JsonUtils.parseArray(responseEntity.getData().toString(), WqSchool.class);
                            refreshAdapter();
                        } else {
                            ToastUtils.showToastFromContext(App.getInstance(), responseEntity.getMsg());
                        }
                        // The dialog and the spinner are stopped after either outcome, so a server
                        // error does not leave the screen busy.
                        DialogUtils.dismissDialog(progressDialog);
                        if (mSrlSchool != null) {
                            mSrlSchool.setRefreshing(false);
                        }
                    }
                });
            }
        }.get(this, "wqcollege/collegeHome", params);
    }

    @Override
    protected void initData() {
        // Only the first load shows this dialog; later reloads rely on the pull-to-refresh
        // spinner, though both callbacks still dismiss this field.
        progressDialog = DialogUtils.loadingDialog(this);
        requestSchoolList();
    }

    private void refreshAdapter() {
        adapter.setSchools(schools);
    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("万企大学");
        // Starts empty so the adapter and onItemClick have a non-null list before the first
        // response.
        schools = new ArrayList<>();
        LinearLayoutManager layoutManager= new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        adapter = new SchoolAdapter(this, schools);
        mRcvSchool.setLayoutManager(layoutManager);
        // Tells RecyclerView that changes to its items do not change its own size, so it can skip
        // laying itself out again.
        mRcvSchool.setHasFixedSize(true);
        mRcvSchool.setAdapter(adapter);
        mRcvSchool.addItemDecoration(new SpaceItemDecoration(this, 1));
        // Row taps come back to this activity's onItemClick.
        adapter.setOnSchoolClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mSrlSchool is used right after super.onCreate, so the views must already be bound when
        // that call returns.
        mSrlSchool.setColorSchemeResources(R.color.colorAccent);
        mSrlSchool.setOnRefreshListener(new RefreshListener());
    }

    @OnClick({R.id.iv_school_train, R.id.iv_school_news, R.id.iv_school_platform, R.id.iv_school_exercise})
    public void toFunctionPage(View view) {
        // Every tile opens the same activity and only the schoolType extra differs: train "1",
        // news "2", platform "3", exercise "4".
        switch (view.getId()) {
            case R.id.iv_school_train:
                Intent trainIntent = new Intent(this, SchoolTrainActivity.class);
                trainIntent.putExtra("schoolType", "1");
                startActivity(trainIntent);
                break;
            case R.id.iv_school_news:
                Intent newsIntent = new Intent(this, SchoolTrainActivity.class);
                newsIntent.putExtra("schoolType", "2");
                startActivity(newsIntent);
                break;
            case R.id.iv_school_platform:
                Intent platformIntent = new Intent(this, SchoolTrainActivity.class);
                platformIntent.putExtra("schoolType", "3");
                startActivity(platformIntent);
                break;
            case R.id.iv_school_exercise:
                Intent exerciseIntent = new Intent(this, SchoolTrainActivity.class);
                exerciseIntent.putExtra("schoolType", "4");
                startActivity(exerciseIntent);
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, SchoolDetailActivity.class);
        // position indexes schools, the list last handed to the adapter.
        intent.putExtra("artId", schools.get(position).getArt_id());
        startActivity(intent);
    }

    /**
     * Runs on the main thread for each CommentEvent posted to the default bus while this activity
     * is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCommentDataEvent(CommentEvent event) {
        // Clearing first empties the screen while the new request is in flight; the check skips a
        // needless notify when nothing is shown.
        if (schools != null && !schools.isEmpty()) {
            schools.clear();
            adapter.notifyDataSetChanged();
        }
        requestSchoolList();
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    /**
     * Pull-to-refresh does the same clear-and-reload as a CommentEvent.
     */
    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        private RefreshListener() {}

        @Override
        public void onRefresh() {
            if (schools != null && !schools.isEmpty()) {
                schools.clear();
                adapter.notifyDataSetChanged();
            }
            requestSchoolList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView; without it the bus would keep delivering events to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(progressDialog);
    }
}
