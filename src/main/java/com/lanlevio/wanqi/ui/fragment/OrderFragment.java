/*
 * Shows the order tab inside MainActivity. It fetches, for the logged-in user, counts for six
 * order states and shows each count as a badge. Each row opens the matching list screen. Counts
 * are requested from order/orderstatenum on loadData, when the fragment is shown again, and on a
 * WinningBidEvent. onCreate must cache the activity before any request runs. Views are bound in
 * onCreateView and cleared in onDestroyView. loadingDialog is shared by the request callbacks and
 * the lifecycle methods, and each of them dismisses it.
 */
package com.lanlevio.wanqi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseFragment;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqOrderInfo;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.lanlevio.wanqi.ui.activity.FinishedActivity;
import com.lanlevio.wanqi.ui.activity.MainActivity;
import com.lanlevio.wanqi.ui.activity.OrderHelpActivity;
import com.lanlevio.wanqi.ui.activity.PendingAcceptActivity;
import com.lanlevio.wanqi.ui.activity.PendingConstructionActivity;
import com.lanlevio.wanqi.ui.activity.PendingDeliveryActivity;
import com.lanlevio.wanqi.ui.activity.ProblemActivity;
import com.lanlevio.wanqi.ui.activity.WinningBidActivity;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseHttpRequest;
import unnamed.DialogUtils;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.ToastUtils;
import unnamed.WinningBidEvent;
import android.support.v4.app.FragmentManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderFragment extends BaseFragment {
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.tv_winning_bid_number)
    TextView mTvWinningBidNumber;
    @Bind(R.id.tv_pending_construction_number)
    TextView mTvPendingConstructionNumber;
    @Bind(R.id.tv_finished_number)
    TextView mTvFinishedNumber;
    @Bind(R.id.tv_pending_delivery_number)
    TextView mTvPendingDeliveryNumber;
    @Bind(R.id.tv_pending_accept_number)
    TextView mTvPendingAcceptNumber;
    @Bind(R.id.tv_question_number)
    TextView mTvQuestionNumber;

    /**
     * Set in onCreate by casting the host. Any host that is not a MainActivity throws
     * ClassCastException there.
     */
    private MainActivity activity;
    private FragmentManager fragmentManager;
    /**
     * Holds the dialog from the latest loadData. Callbacks dismiss whatever it holds when they
     * run, not necessarily the dialog that existed when their request started.
     */
    private MaterialDialog loadingDialog;

    public OrderFragment() {
    }

    /**
     * The string is stored in the argument bundle under the key "param".
     */
    public static OrderFragment newInstance(String param) {
        Bundle args = new Bundle();
        args.putString("param", param);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
        fragmentManager = activity.getSupportFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_order, null);
        // Fills the @Bind fields; initTitle and showOrderNumbers write to them.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must stay paired with EventBus.getDefault().unregister(this) in onDestroyView so the two calls balance each
        // time the view is re-created.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        // The dialog is created before the request starts, so a fast failure still finds a dialog
        // to dismiss.
        loadingDialog = DialogUtils.loadingDialog(activity);
        requestOrderStateNum();
    }

    private void requestOrderStateNum() {
        // The uid of the logged-in user is the only request parameter.
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        new BaseHttpRequest() {

            @Override
            protected void onFailure(Throwable error) {
                // The application context is used, so the toast does not need this fragment's
                // activity. The badges keep their previous values.
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            protected void onSuccess(final String json) {
                // Parsing and view updates are posted to the UI thread through the cached
                // activity.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResponseEntity entity = JsonUtils.parseObject(json, ResponseEntity.class);
                        // Only code 1 is treated as success. Any other code leaves the badges as
                        // they were, but the dialog below is still dismissed.
                        // The view may already be gone, in which case the badges are unbound.
                        if (entity.getCode() == 1 && mTvWinningBidNumber != null) {
                            // The data part of the response is turned back into a string and
                            // parsed a second time as WqOrderInfo.
                            final WqOrderInfo info = JsonUtils.parseObject(entity.getData().toString(), WqOrderInfo.class);
                            showOrderNumbers(info);
                        }
                        DialogUtils.dismissDialog(loadingDialog);
                    }
                });
            }
        }.get(activity, "order/orderstatenum", params);
    }

    /**
     * Each count sets its own badge. A count above zero makes the badge visible with the number. A
     * count of zero or below makes it INVISIBLE, which keeps its layout space and leaves the old
     * text in place. For example, zbnum 3 shows "3", and a later zbnum 0 hides it.
     */
    private void showOrderNumbers(WqOrderInfo info) {
        if (info.getZbnum() > 0) {
            mTvWinningBidNumber.setVisibility(View.VISIBLE);
            // The empty-string concatenation passes text, because setText with a bare int would
            // treat the int as a string resource id.
            mTvWinningBidNumber.setText("" + info.getZbnum());
        } else {
            mTvWinningBidNumber.setVisibility(View.INVISIBLE);
        }
        if (info.getSgnum() >0) {
            mTvPendingConstructionNumber.setVisibility(View.VISIBLE);
            mTvPendingConstructionNumber.setText("" + info.getSgnum());
        } else {
            mTvPendingConstructionNumber.setVisibility(View.INVISIBLE);
        }
        if (info.getWcnum() > 0) {
            mTvFinishedNumber.setVisibility(View.VISIBLE);
            mTvFinishedNumber.setText("" + info.getWcnum());
        } else {
            mTvFinishedNumber.setVisibility(View.INVISIBLE);
        }
        if (info.getThnum() > 0) {
            mTvPendingDeliveryNumber.setVisibility(View.VISIBLE);
            mTvPendingDeliveryNumber.setText("" + info.getThnum());
        } else {
            mTvPendingDeliveryNumber.setVisibility(View.INVISIBLE);
        }
        if (info.getYsnum() > 0) {
            mTvPendingAcceptNumber.setVisibility(View.VISIBLE);
            mTvPendingAcceptNumber.setText("" + info.getYsnum());
        } else {
            mTvPendingAcceptNumber.setVisibility(View.INVISIBLE);
        }
        if (info.getWtdnum() > 0) {
            mTvQuestionNumber.setVisibility(View.VISIBLE);
            mTvQuestionNumber.setText("" + info.getWtdnum());
        } else {
            mTvQuestionNumber.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initTitle() {
        // Sets the text of the shared title bar in this fragment's layout.
        mTvPublicTitle.setText("订单");
    }

    @OnClick(R.id.iv_order_help)
    public void toHelpPage() {
        startActivity(new Intent(activity, OrderHelpActivity.class));
    }

    @OnClick({R.id.rl_fragment_order_winning_bid, R.id.rl_fragment_order_pending_construction,
            R.id.rl_fragment_order_finished, R.id.rl_fragment_order_pending_delivery,
            R.id.rl_fragment_order_pending_accept, R.id.rl_fragment_order_question})
    public void toFunctionPage(View view) {
        // An id missing from these cases does nothing.
        switch (view.getId()) {
            case R.id.rl_fragment_order_winning_bid:
                startActivity(new Intent(activity, WinningBidActivity.class));
                break;
            case R.id.rl_fragment_order_pending_construction:
                startActivity(new Intent(activity, PendingConstructionActivity.class));
                break;
            case R.id.rl_fragment_order_finished:
                startActivity(new Intent(activity, FinishedActivity.class));
                break;
            case R.id.rl_fragment_order_pending_delivery:
                startActivity(new Intent(activity,PendingDeliveryActivity.class));
                break;
            case R.id.rl_fragment_order_pending_accept:
                startActivity(new Intent(activity,PendingAcceptActivity.class));
                break;
            case R.id.rl_fragment_order_question:
                startActivity(new Intent(activity, ProblemActivity.class));
                break;
        }
    }

    /**
     * Because the subscription is sticky, registering also delivers the last posted
     * WinningBidEvent, so a refresh can start as soon as onActivityCreated runs. This path creates
     * no new dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getWinningBidEvent(WinningBidEvent event) {
        requestOrderStateNum();
    }

    /**
     * When the fragment becomes visible, the old dialog is dismissed before loadData replaces the
     * reference. Without that step the old dialog could no longer be reached and would stay on
     * screen. Hiding the fragment does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            DialogUtils.dismissDialog(loadingDialog);
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields so late network callbacks can tell that the view is gone.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        DialogUtils.dismissDialog(loadingDialog);
    }
}
