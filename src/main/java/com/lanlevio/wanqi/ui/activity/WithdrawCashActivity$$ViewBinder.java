/*
 * Connects WithdrawCashActivity to its layout. bind finds eight required views by id and casts
 * each into the matching target field. It then attaches debouncing click listeners that send taps
 * on the account row, the withdraw-all text, the confirm text and the back icon to
 * choiceWithdrawCashAccount, toAllWithdrawCash, toSureWithdrawCash and toBack. unbind sets the
 * eight view fields back to null, while the click listeners remain on their views.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class WithdrawCashActivity$$ViewBinder<T extends WithdrawCashActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // One variable is reused for every lookup. The quoted description appears in the error
        // ButterKnife raises when an id is missing from the layout.
        View view;
        view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
        target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
        view = finder.findRequiredView(source, R.id.tv_can_withdraw_cash_money, "field 'mTvCanWithdrawCashMoney'");
        target.mTvCanWithdrawCashMoney = finder.castView(view, R.id.tv_can_withdraw_cash_money, "field 'mTvCanWithdrawCashMoney'");
        view = finder.findRequiredView(source, R.id.et_withdraw_cash_money, "field 'mEtWithdrawCashMoney'");
        target.mEtWithdrawCashMoney = finder.castView(view, R.id.et_withdraw_cash_money, "field 'mEtWithdrawCashMoney'");
        view = finder.findRequiredView(source, R.id.tv_choice_account_title, "field 'mTvChoiceAccountTitle'");
        target.mTvChoiceAccountTitle = finder.castView(view, R.id.tv_choice_account_title, "field 'mTvChoiceAccountTitle'");
        view = finder.findRequiredView(source, R.id.rl_choice_account, "field 'mRlChoiceAccount'");
        target.mRlChoiceAccount = finder.castView(view, R.id.rl_choice_account, "field 'mRlChoiceAccount'");
        view = finder.findRequiredView(source, R.id.iv_choice_account_icon, "field 'mIvChoiceAccountIcon'");
        target.mIvChoiceAccountIcon = finder.castView(view, R.id.iv_choice_account_icon, "field 'mIvChoiceAccountIcon'");
        view = finder.findRequiredView(source, R.id.tv_choice_account_name, "field 'mTvChoiceAccountName'");
        target.mTvChoiceAccountName = finder.castView(view, R.id.tv_choice_account_name, "field 'mTvChoiceAccountName'");
        view = finder.findRequiredView(source, R.id.tv_choice_account, "field 'mTvChoiceAccount'");
        target.mTvChoiceAccount = finder.castView(view, R.id.tv_choice_account, "field 'mTvChoiceAccount'");
        // This view is looked up only for its click listener and is never stored, as with the
        // other three clickable views below.
        view = finder.findRequiredView(source, R.id.rl_withdraw_cash_list, "method 'choiceWithdrawCashAccount'");
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, so a double tap does not open the chooser twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choiceWithdrawCashAccount();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_all_withdraw_cash, "method 'toAllWithdrawCash'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toAllWithdrawCash();
            }
        });
        // Taps here reach toSureWithdrawCash, which checks the input before any password dialog
        // appears.
        view = finder.findRequiredView(source, R.id.tv_sure_withdraw_cash, "method 'toSureWithdrawCash'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSureWithdrawCash();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toBack();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvPublicTitle = null;
        target.mTvCanWithdrawCashMoney = null;
        target.mEtWithdrawCashMoney = null;
        target.mTvChoiceAccountTitle = null;
        target.mRlChoiceAccount = null;
        target.mIvChoiceAccountIcon = null;
        target.mTvChoiceAccountName = null;
        target.mTvChoiceAccount = null;
    }
}
