/*
 * Shows the user's integrity deposit and lets them pick a higher membership level to top it up to,
 * or request a refund. loadBondData fetches the deposit record into bond, and updateBondView
 * reflects its margin and charge. The level checkboxes and their rows allow only a level above the
 * current margin, keep at most one box ticked, and store the amount still owed in selectedBond.
 * toPay hands that amount to BondPayActivity, and toRefund collects a payment password for
 * surrenderBond. A BondRefreshEvent reloads the record and clears the selection.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.lanlevio.wanqi.module.WqBond;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.BaseHttpRequest;
import unnamed.BondRefreshEvent;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;

/**
 * 诚信保证金
 */
public class SincerityBondActivity extends BaseActivity {

    /**
     * These fields are filled by the generated view binder when ButterKnife.bind runs, and set
     * back to null on unbind.
     */
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.rl_bond_money)
    RelativeLayout mRlBondMoney;
    @Bind(R.id.tv_bond_money)
    TextView mTvBondMoney;
    @Bind(R.id.cb_bond_silver_one)
    CheckBox mCbBondSilverOne;
    @Bind(R.id.cb_bond_silver_two)
    CheckBox mCbBondSilverTwo;
    @Bind(R.id.cb_bond_gold_one)
    CheckBox mCbBondGoldOne;
    @Bind(R.id.cb_bond_gold_two)
    CheckBox mCbBondGoldTwo;
    @Bind(R.id.cb_bond_gold_three)
    CheckBox mCbBondGoldThree;
    @Bind(R.id.iv_bond_icon)
    ImageView mIvBondIcon;
    @Bind(R.id.cb_bond_copper_one)
    CheckBox mCbBondCopperOne;
    @Bind(R.id.cb_bond_copper_two)
    CheckBox mCbBondCopperTwo;
    @Bind(R.id.tv_refund)
    TextView mTvRefund;

    /**
     * Created in initData and dismissed when a bond load succeeds or fails, and again in
     * onDestroy.
     */
    private MaterialDialog loadingDialog;
    /**
     * The last deposit record from the server. It stays null until the first load succeeds, and
     * the listeners and click handlers check for that before parsing its margin.
     */
    private WqBond bond;
    /**
     * Replaced by a new submitting dialog on each surrenderBond call, so onDestroy only dismisses
     * the latest one.
     */
    private MaterialDialog refundDialog;
    /**
     * The amount still to pay for the chosen level, as a number string. It is null before any
     * choice and empty after a deselect; toPay treats both as no level chosen.
     */
    private String selectedBond;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_sincerity_bond);
        // Binding must come before any use of the view fields. Registering lets getBondDataEvent
        // receive refresh events until onDestroy unregisters the activity.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    /**
     * 获取用户的诚信保证金信息
     */
    private void loadBondData() {
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        // The anonymous request reports back through onFailure or onSuccess. The success path
        // switches to the UI thread with runOnUiThread before it touches dialogs or views.
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable arg0) {
                // On failure the loading dialog is dismissed, and bond keeps its earlier value,
                // which may still be null.
                ToastUtils.showToastFromContext(App.getInstance(), "\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5");
                DialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            protected void onSuccess(final String responseString) {
                Log.i("responseString", responseString);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissDialog(loadingDialog);
                        ResponseEntity responseEntity = JsonUtils.parseObject(responseString, ResponseEntity.class);
                        // Code 1 means success: the data payload is turned back into a string,
                        // parsed as WqBond and replaces the previous record. Any other code shows
                        // the server's message and leaves bond unchanged.
                        if (responseEntity.getCode() == 1) {
                            bond = JsonUtils.parseObject(responseEntity.getData().toString(), WqBond.class);
                            updateBondView();
                        } else {
                            ToastUtils.showToastFromContext(App.getInstance(), responseEntity.getMsg());
                        }
                    }
                });
            }
        }.get(this, "burse/getuserbond", params);
    }

    /**
     * 刷新保证金页面的view
     */
    private void updateBondView() {
        // mRlBondMoney is null once onDestroy has unbound the views, so a response that arrives
        // after that changes nothing.
        if (mRlBondMoney != null) {
            // Margin and charge arrive as strings and must parse as numbers. With margin "500" and
            // charge "0", the panel shows the 500 amount. With charge "200", the text is replaced
            // by the refund-pending message and the refund button is hidden. A margin of 0 or
            // below hides the panel.
            if (Float.parseFloat(bond.getMargin()) > 0) {
                mRlBondMoney.setVisibility(View.VISIBLE);
                mTvBondMoney.setText("保证金" + bond.getMargin() + "元");
                if (Float.parseFloat(bond.getCharge()) > 0) {
                    mTvBondMoney.setText("正在退保中，请耐心等待！");
                    mTvRefund.setVisibility(View.GONE);
                }
            } else {
                mRlBondMoney.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData() {
        // The dialog must exist before loadBondData runs, since that method's callbacks dismiss
        // it.
        loadingDialog = DialogUtils.loadingDialog(this);
        loadBondData();
    }

    @Override
    protected void initListener() {
        // Relies on the view fields that were bound in initView.
        mTvPublicTitle.setText("诚信保证金");

        //铜牌会员1星
        mCbBondCopperOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Without a loaded record no level can be judged, so the box is forced back off.
                // That change re-enters this listener, which returns again because bond is still
                // null.
                if (bond == null) {
                    compoundButton.setChecked(false);
                    return;
                }
                // Levels are running totals. Copper one asks for 500 in all, so a margin of 500 or
                // more already covers it, and all boxes are cleared with a warning instead.
                if (Float.parseFloat(bond.getMargin()) >= 500) {
                    showLevelTooLow();
                } else {
                    // Unticking the other boxes fires their own listeners, which empty
                    // selectedBond. setBondSelection therefore runs last so the new amount is not
                    // wiped. For example, margin "0" gives selectedBond "500".
                    if (mCbBondCopperOne.isChecked()) {
                        mCbBondCopperTwo.setChecked(false);
                        mCbBondSilverOne.setChecked(false);
                        mCbBondSilverTwo.setChecked(false);
                        mCbBondGoldOne.setChecked(false);
                        mCbBondGoldTwo.setChecked(false);
                        mCbBondGoldThree.setChecked(false);
                        setBondSelection(500, R.mipmap.ic_bond_silver_1);
                    } else {
                        // Unticking this box, whether by the user or through another level's
                        // listener, drops the pending amount.
                        selectedBond = "";
                    }
                }
            }
        });

        //铜牌会员2星
        mCbBondCopperTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (bond == null) {
                    compoundButton.setChecked(false);
                    return;
                }
                // Same rules as copper one with a total of 1000. For example, margin "300" leaves
                // "700" to pay.
                if (Float.parseFloat(bond.getMargin()) >= 1000) {
                    showLevelTooLow();
                } else {
                    if (mCbBondCopperTwo.isChecked()) {
                        mCbBondCopperOne.setChecked(false);
                        mCbBondSilverOne.setChecked(false);
                        mCbBondSilverTwo.setChecked(false);
                        mCbBondGoldOne.setChecked(false);
                        mCbBondGoldTwo.setChecked(false);
                        mCbBondGoldThree.setChecked(false);
                        setBondSelection(1000, R.mipmap.ic_bond_silver_2);
                    } else {
                        selectedBond = "";
                    }
                }
            }
        });

        //银牌会员1星
        mCbBondSilverOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (bond == null) {
                    compoundButton.setChecked(false);
                    return;
                }
                // Total of 2000: margin "1000" leaves "1000" to pay, while a margin of 2000 or
                // more triggers the warning.
                if (Float.parseFloat(bond.getMargin()) >= 2000) {
                    showLevelTooLow();
                } else {
                    if (mCbBondSilverOne.isChecked()) {
                        mCbBondCopperOne.setChecked(false);
                        mCbBondCopperTwo.setChecked(false);
                        mCbBondSilverTwo.setChecked(false);
                        mCbBondGoldOne.setChecked(false);
                        mCbBondGoldTwo.setChecked(false);
                        mCbBondGoldThree.setChecked(false);
                        setBondSelection(2000, R.mipmap.ic_bond_silver_1);
                    } else {
                        selectedBond = "";
                    }
                }
            }
        });

        //银牌会员2星
        mCbBondSilverTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (bond == null) {
                    compoundButton.setChecked(false);
                    return;
                }
                // Total of 5000, with the same check-then-untick-others order.
                if (Float.parseFloat(bond.getMargin()) >= 5000) {
                    showLevelTooLow();
                } else {
                    if (mCbBondSilverTwo.isChecked()) {
                        mCbBondCopperOne.setChecked(false);
                        mCbBondCopperTwo.setChecked(false);
                        mCbBondSilverOne.setChecked(false);
                        mCbBondGoldOne.setChecked(false);
                        mCbBondGoldTwo.setChecked(false);
                        mCbBondGoldThree.setChecked(false);
                        setBondSelection(5000, R.mipmap.ic_bond_silver_2);
                    } else {
                        selectedBond = "";
                    }
                }
            }
        });

        //金牌会员1星
        mCbBondGoldOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (bond == null) {
                    compoundButton.setChecked(false);
                    return;
                }
                // Total of 10000. For example, margin "2000" leaves "8000".
                if (Float.parseFloat(bond.getMargin()) >= 10000) {
                    showLevelTooLow();
                } else {
                    if (mCbBondGoldOne.isChecked()) {
                        mCbBondCopperOne.setChecked(false);
                        mCbBondCopperTwo.setChecked(false);
                        mCbBondSilverOne.setChecked(false);
                        mCbBondSilverTwo.setChecked(false);
                        mCbBondGoldTwo.setChecked(false);
                        mCbBondGoldThree.setChecked(false);
                        setBondSelection(10000, R.mipmap.ic_bond_gold_1);
                    } else {
                        selectedBond = "";
                    }
                }
            }
        });

        //金牌会员2星
        mCbBondGoldTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (bond == null) {
                    compoundButton.setChecked(false);
                    return;
                }
                // Total of 30000.
                if (Float.parseFloat(bond.getMargin()) >= 30000) {
                    showLevelTooLow();
                } else {
                    if (mCbBondGoldTwo.isChecked()) {
                        mCbBondCopperOne.setChecked(false);
                        mCbBondCopperTwo.setChecked(false);
                        mCbBondSilverOne.setChecked(false);
                        mCbBondSilverTwo.setChecked(false);
                        mCbBondGoldOne.setChecked(false);
                        mCbBondGoldThree.setChecked(false);
                        setBondSelection(30000, R.mipmap.ic_bond_gold_2);
                    } else {
                        selectedBond = "";
                    }
                }
            }
        });

        //金牌会员3星
        mCbBondGoldThree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (bond == null) {
                    compoundButton.setChecked(false);
                    return;
                }
                // Highest level, with a total of 50000.
                if (Float.parseFloat(bond.getMargin()) >= 50000) {
                    showLevelTooLow();
                } else {
                    if (mCbBondGoldThree.isChecked()) {
                        mCbBondCopperOne.setChecked(false);
                        mCbBondCopperTwo.setChecked(false);
                        mCbBondSilverOne.setChecked(false);
                        mCbBondSilverTwo.setChecked(false);
                        mCbBondGoldOne.setChecked(false);
                        mCbBondGoldTwo.setChecked(false);
                        setBondSelection(50000, R.mipmap.ic_bond_gold_3);
                    } else {
                        selectedBond = "";
                    }
                }
            }
        });
    }

    @OnClick({R.id.rl_bond_copper_one, R.id.rl_bond_copper_two, R.id.rl_bond_silver_one, R.id.rl_bond_silver_two,
            R.id.rl_bond_gold_one, R.id.rl_bond_gold_two, R.id.rl_bond_gold_three})
    public void toFunction(View view) {
        // Handles taps on the seven level rows. With no record yet, a tap only starts a reload,
        // and the user has to tap again after it arrives.
        if (bond == null) {
            loadBondData();
            return;
        }
        switch (view.getId()) {
            case R.id.rl_bond_copper_one:
                if (Float.parseFloat(bond.getMargin()) >= 500) {
                    showLevelTooLow();
                } else {
                    // Setting the boxes fires their listeners. Ticking the target box makes its
                    // listener compute the same amount. Unticking a previously ticked box empties
                    // selectedBond, so the explicit setBondSelection afterwards restores it.
                    setCheckedStates(true, false, false, false, false, false, false);
                    setBondSelection(500, R.mipmap.ic_bond_silver_1);
                }
                break;
            case R.id.rl_bond_copper_two:
                // Each remaining row applies the same threshold as its checkbox listener: 1000,
                // 2000, 5000, 10000, 30000 and 50000.
                if (Float.parseFloat(bond.getMargin()) >= 1000) {
                    showLevelTooLow();
                } else {
                    setCheckedStates(false, true, false, false, false, false, false);
                    setBondSelection(1000, R.mipmap.ic_bond_silver_2);
                }
                break;
            case R.id.rl_bond_silver_one:
                if (Float.parseFloat(bond.getMargin()) >= 2000) {
                    showLevelTooLow();
                } else {
                    setCheckedStates(false, false, true, false, false, false, false);
                    setBondSelection(2000, R.mipmap.ic_bond_silver_1);
                }
                break;
            case R.id.rl_bond_silver_two:
                if (Float.parseFloat(bond.getMargin()) >= 5000) {
                    showLevelTooLow();
                } else {
                    setCheckedStates(false, false, false, true, false, false, false);
                    setBondSelection(5000, R.mipmap.ic_bond_silver_2);
                }
                break;
            case R.id.rl_bond_gold_one:
                if (Float.parseFloat(bond.getMargin()) >= 10000) {
                    showLevelTooLow();
                } else {
                    setCheckedStates(false, false, false, false, true, false, false);
                    setBondSelection(10000, R.mipmap.ic_bond_gold_1);
                }
                break;
            case R.id.rl_bond_gold_two:
                if (Float.parseFloat(bond.getMargin()) >= 30000) {
                    showLevelTooLow();
                } else {
                    setCheckedStates(false, false, false, false, false, true, false);
                    setBondSelection(30000, R.mipmap.ic_bond_gold_2);
                }
                break;
            case R.id.rl_bond_gold_three:
                if (Float.parseFloat(bond.getMargin()) >= 50000) {
                    showLevelTooLow();
                } else {
                    setCheckedStates(false, false, false, false, false, false, true);
                    setBondSelection(50000, R.mipmap.ic_bond_gold_3);
                }
                break;
        }
    }

    /**
     * 显示交纳保证金等级太低
     */
    private void showLevelTooLow() {
        // Clears every box; each box that actually changes state re-runs its listener. The warning
        // says the chosen level is lower than the current one.
        mCbBondCopperOne.setChecked(false);
        mCbBondCopperTwo.setChecked(false);
        mCbBondSilverOne.setChecked(false);
        mCbBondSilverTwo.setChecked(false);
        mCbBondGoldOne.setChecked(false);
        mCbBondGoldTwo.setChecked(false);
        mCbBondGoldThree.setChecked(false);
        ToastUtils.showToastFromContext(App.getInstance(), "您选择的等级比当前等级低");
    }

    /**
     * 批量设置多选框的选择状态
     */
    private void setCheckedStates(boolean cc1, boolean cc2, boolean cs1, boolean cs2, boolean cg1, boolean cg2, boolean cg3) {
        // Boxes are set in the fixed order copper, silver, gold. Each changed box fires its
        // listener immediately, so callers set the selection after this returns.
        mCbBondCopperOne.setChecked(cc1);
        mCbBondCopperTwo.setChecked(cc2);
        mCbBondSilverOne.setChecked(cs1);
        mCbBondSilverTwo.setChecked(cs2);
        mCbBondGoldOne.setChecked(cg1);
        mCbBondGoldTwo.setChecked(cg2);
        mCbBondGoldThree.setChecked(cg3);
    }

    /**
     * 设置用户想交纳的保证金金额和动态图标
     *
     * @param targetMoney 所选等级的保证金总额
     * @param iconID      所选等级的图标
     */
    private void setBondSelection(int targetMoney, int iconID) {
        // Stores the gap between the level total and the current margin. For example, target 10000
        // with margin "2000" gives "8000". Here the margin must be an integer string, because
        // Integer.parseInt accepts no decimal point.
        selectedBond = (targetMoney - Integer.parseInt(bond.getMargin())) + "";
        // The icon previews the chosen level.
        mIvBondIcon.setImageResource(iconID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity in ActivityStack after the base class setup.
        ActivityStack.addActivity(this);
    }

    /**
     * 退保
     */
    @OnClick(R.id.tv_refund)
    public void toRefund() {
        // The dialog from DialogUtils carries a text input. The confirm button closes it and
        // passes the trimmed input on as the payment password; the cancel button only closes it.
        final MaterialDialog dialog = DialogUtils.payPasswordDialog(this);
        MDButton ensure = dialog.getActionButton(DialogAction.POSITIVE);// 确定按钮
        MDButton calcel = dialog.getActionButton(DialogAction.NEGATIVE);// 取消按钮
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(dialog);
                // The text is read after dismissing, from the input field the dialog object still
                // holds.
                surrenderBond(dialog.getInputEditText().getText().toString().trim());
            }
        });
        calcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(dialog);
            }
        });

    }

    /**
     * 退保服务器端操作
     */
    private void surrenderBond(String pwd) {
        // A new submitting dialog is stored so that failure, success and onDestroy can all dismiss
        // it.
        refundDialog = DialogUtils.submittingDialog(SincerityBondActivity.this);
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        // Sent by POST together with the user id.
        params.add("zfpwd", pwd);
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable arg0) {
                ToastUtils.showToastFromContext(App.getInstance(), "\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5");
                DialogUtils.dismissDialog(refundDialog);
            }

            @Override
            protected void onSuccess(final String responseString) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissDialog(refundDialog);
                        ResponseEntity responseEntity = JsonUtils.parseObject(responseString, ResponseEntity.class);
                        if (responseEntity.getCode() == 1) {
                            ToastUtils.showToastFromContext(App.getInstance(), "退保成功");
                            // The event is posted from the main thread, so this activity's own
                            // subscriber receives it at once and starts a reload before finish.
                            // Any other registered subscriber receives it as well.
                            EventBus.getDefault().post(new BondRefreshEvent());
                            finish();
                        } else {
                            ToastUtils.showToastFromContext(App.getInstance(), responseEntity.getMsg());
                        }
                    }
                });
            }
        }.post(this, "burse/surrender", params);
    }

    @OnClick(R.id.tv_pay)
    public void toPay() {
        // Checks run in order: a missing record starts a reload, a pending refund (charge above 0)
        // blocks payment, and then a level must have been chosen.
        if (bond == null) {
            loadBondData();
            return;
        }
        if (Float.parseFloat(bond.getCharge()) > 0) {
            ToastUtils.showToastFromContext(App.getInstance(), "您当前正处于退保中暂时不可以缴纳保证金");
            return;
        }
        if (TextUtils.isEmpty(selectedBond)) {
            ToastUtils.showToastFromContext(App.getInstance(), "请选择等级");
        } else {
            // BondPayActivity receives the amount still owed as a string and the balance from the
            // record.
            Intent intent = new Intent(this, BondPayActivity.class);
            intent.putExtra("bond", selectedBond);
            intent.putExtra("balance", bond.getBalance());
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBondDataEvent(BondRefreshEvent event) {
        // Runs on the main thread for each BondRefreshEvent, including the one surrenderBond
        // posts. The reload is asynchronous, so the boxes are cleared against the old record
        // meanwhile.
        loadBondData();
        mCbBondCopperOne.setChecked(false);
        mCbBondCopperTwo.setChecked(false);
        mCbBondSilverOne.setChecked(false);
        mCbBondSilverTwo.setChecked(false);
        mCbBondGoldOne.setChecked(false);
        mCbBondGoldTwo.setChecked(false);
        mCbBondGoldThree.setChecked(false);
        // Emptied last, after the unticked boxes' listeners have run, so no selection survives the
        // refresh.
        selectedBond = "";
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        // Closing triggers onDestroy, which releases the listeners and dialogs.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops refresh events from reaching this instance. Unbinding nulls the view
        // fields, which updateBondView checks. Both dialogs are dismissed so neither outlives the
        // window.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
        DialogUtils.dismissDialog(refundDialog);
    }
}
