/*
 * Screen for adding a bank card. initData fetches the bank types for the logged-in uid, and the
 * two picker rows let the user choose a bank from that list and a province and city. toSureAdd
 * then validates every field in a fixed order before posting them to the save endpoint. The chosen
 * bank and address are kept in bankName and bankAddress rather than read back from views, so the
 * picker callbacks set the visible label and the submitted value together. A successful save posts
 * a BankCardAddedEvent and closes the screen, and onDestroy dismisses both dialogs again.
 */
package com.lanlevio.wanqi.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqBankType;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.AreaLoadTask;
import unnamed.BankCardAddedEvent;
import unnamed.BaseHttpRequest;
import unnamed.CheckUtils;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.JsonUtils;
import cn.qqtheme.framework.picker.SinglePicker;
import unnamed.LoginInfoUtils;
import unnamed.ToastUtils;

public class AddBankActivity extends BaseActivity {

    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.et_account_name)
    EditText mEtAccountName;
    @Bind(R.id.tv_account_bank)
    TextView mTvAccountBank;
    @Bind(R.id.tv_account_address)
    TextView mTvAccountAddress;
    @Bind(R.id.et_bank_name)
    EditText mEtBankName;
    @Bind(R.id.et_bank_card)
    EditText mEtBankCard;
    @Bind(R.id.et_bank_card_again)
    EditText mEtBankCardAgain;
    /**
     * Covers the bank-type request and is dismissed on either response, and again in onDestroy.
     */
    private MaterialDialog loadingDialog;
    /**
     * Stays null until a submission passes validation in toSureAdd.
     */
    private MaterialDialog saveDialog;
    /**
     * Null until the bank-type request succeeds with code 1, and toFunctionPage treats null as
     * "list not available" by ignoring taps on the bank row.
     */
    private List<WqBankType> bankTypes;
    /**
     * Holds getBank_name of the picked type, not the getName text shown in the label, so the
     * displayed and submitted values can differ.
     */
    private String bankName;
    /**
     * Stored as province and city joined by a comma, while the label joins them with no separator:
     * province P and city C show "PC" but submit "P,C".
     */
    private String bankAddress;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_add_bank);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        loadingDialog = DialogUtils.loadingDialog(this);
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable e) {
                // On failure bankTypes stays null, so the bank row does nothing until the screen
                // is opened again.
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            protected void onSuccess(final String res) {
                // The response may arrive off the main thread, and this block touches the dialog
                // and a field that the click handlers read.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissDialog(loadingDialog);
                        ResponseEntity entity = JsonUtils.parseObject(res, ResponseEntity.class);
                        // Code 1 means success. Any other code shows the server's message and
                        // leaves bankTypes unchanged.
                        if (entity.getCode() == 1) {
                            // The data payload is turned back into a JSON string and parsed as an
                            // array of WqBankType.
                            bankTypes = JsonUtils.parseArray(entity.getData().toString(), WqBankType.class);
                        } else {
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                        }
                    }
                });
            }
        }.get(this, "burse/getbanktype", params);
    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("添加银行卡");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.rl_account_bank, R.id.rl_account_address})
    public void toFunctionPage(View view) {
        switch (view.getId()) {
            case R.id.rl_account_bank:
                // bank types are not loaded yet (request pending or failed)
                if (bankTypes == null) {
                    break;
                }
                // Names are added in list order, so a picker index is also an index into
                // bankTypes, which onItemPicked relies on.
                ArrayList<String> bankList = new ArrayList<>();
                for (WqBankType bankType : bankTypes) {
                    bankList.add(bankType.getName());
                }
                SinglePicker picker = new SinglePicker<>(this, bankList);
                picker.setCanceledOnTouchOutside(true);
                // The picker opens on the first bank, and with cycling disabled the wheel stops at
                // both ends instead of wrapping.
                picker.setSelectedIndex(0);
                picker.setCycleDisable(true);
                picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        mTvAccountBank.setText(item);
                        // The label is recolored to item_title once it shows a real choice.
                        mTvAccountBank.setTextColor(getResources().getColor(R.color.item_title));
                        bankName = bankTypes.get(index).getBank_name();
                    }
                });
                picker.show();
                break;
            case R.id.rl_account_address:
                // Passes the stored province and city names from LoginInfoUtils to the task. The
                // picked county is received but never used.
                AreaLoadTask areaLoadTask = new AreaLoadTask(this);
                areaLoadTask.setLinkage(true);
                areaLoadTask.setCallback(new AreaLoadTask.AreaLoadCallback() {
                    @Override
                    public void onEmpty() {
                        ToastUtils.showToastFromContext(App.getInstance(), "数据初始化失败");
                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // The label and bankAddress are built from the same two names, so they
                        // always change together.
                        mTvAccountAddress.setText(province.getAreaName() + city.getAreaName());
                        mTvAccountAddress.setTextColor(getResources().getColor(R.color.item_title));
                        bankAddress = province.getAreaName() + "," + city.getAreaName();
                    }
                });
                areaLoadTask.execute(LoginInfoUtils.getProvinceName(), LoginInfoUtils.getCityName());
                break;
        }
    }

    @OnClick(R.id.tv_sure_add)
    public void toSureAdd() {
        // Checks run in this order and only the first failing one shows its toast. Name and branch
        // are trimmed before the emptiness test, but the card fields are not, so a card of only
        // spaces gets past these two checks and reaches the comparison and CheckUtils checks
        // instead.
        if (TextUtils.isEmpty(mEtAccountName.getText().toString().trim())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入开户姓名");
        } else if (TextUtils.isEmpty(bankName)) {
            ToastUtils.showToastFromContext(App.getInstance(), "请选择开户银行");
        } else if (TextUtils.isEmpty(bankAddress)) {
            ToastUtils.showToastFromContext(App.getInstance(), "请选择开户行所在地");
        } else if (TextUtils.isEmpty(mEtBankName.getText().toString().trim())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入开户支行名称");
        } else if (TextUtils.isEmpty(mEtBankCard.getText().toString())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入银行卡号");
        } else if (TextUtils.isEmpty(mEtBankCardAgain.getText().toString())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请再次输入银行卡号");
        } else if (!mEtBankCard.getText().toString().trim().equals(mEtBankCardAgain.getText().toString().trim())) {
            ToastUtils.showToastFromContext(App.getInstance(), "您两次输入的卡号不一致,请重新输入.");
            // Only the confirmation field is cleared, so the user retypes just the second entry.
            mEtBankCardAgain.setText("");
        } else if (!CheckUtils.isBankCardNumber(mEtBankCard.getText().toString().trim())) {
            ToastUtils.showToastFromContext(App.getInstance(), "请输入正确的卡号");
        } else {
            saveDialog = DialogUtils.submittingDialog(this);
            RequestParams params = new RequestParams();
            params.add("uid", LoginInfoUtils.getUid());
            params.add("text_name", mEtAccountName.getText().toString().trim());
            params.add("bank_name", bankName);
            // Sends the comma-joined "province,city" form, not the label text.
            params.add("bankaddress", bankAddress);
            params.add("bank_full_name", mEtBankName.getText().toString().trim());
            // Only the trimmed first card entry is sent; the confirmation field exists only for
            // the match check.
            params.add("card_num", mEtBankCard.getText().toString().trim());
            new BaseHttpRequest() {
                @Override
                protected void onFailure(Throwable e) {
                    ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                    DialogUtils.dismissDialog(saveDialog);
                }

                @Override
                protected void onSuccess(final String res) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissDialog(saveDialog);
                            ResponseEntity entity = JsonUtils.parseObject(res, ResponseEntity.class);
                            if (entity.getCode() == 1) {
                                ToastUtils.showToastFromContext(App.getInstance(), "添加银行卡成功");
                                // The event is posted before finish, so subscribers learn that a
                                // card was added even though this screen then closes.
                                EventBus.getDefault().post(new BankCardAddedEvent());
                                finish();
                            } else {
                                ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                            }
                        }
                    });
                }
            }.post(this, "burse/savebankcard", params);
        }
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife.unbind clears the view fields. Both dialogs are dismissed so neither one
        // stays up after the activity is destroyed, even when a request is still pending.
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
        DialogUtils.dismissDialog(saveDialog);
    }
}
