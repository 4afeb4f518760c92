/*
 * Binds the five view fields of PayAdapter.MyViewHolder for ButterKnife. bind looks up each id in
 * the source view, casts it to the field's type and stores it on the target, and unbind clears the
 * same fields. ButterKnife.bind in the holder's constructor drives bind, so the ids here must
 * match the holder's @Bind annotations.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class PayAdapter$MyViewHolder$$ViewBinder<T extends PayAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // Each lookup is required, so a layout that lacks any of these ids fails here with the
        // quoted field description instead of leaving a null field.
        View view;
        view = finder.findRequiredView(source, R.id.tv_pay_title, "field 'mTvPayTitle'");
        target.mTvPayTitle = finder.castView(view, R.id.tv_pay_title, "field 'mTvPayTitle'");
        view = finder.findRequiredView(source, R.id.tv_pay_balance, "field 'mTvPayBalance'");
        target.mTvPayBalance = finder.castView(view, R.id.tv_pay_balance, "field 'mTvPayBalance'");
        view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'mTvPayTime'");
        target.mTvPayTime = finder.castView(view, R.id.tv_pay_time, "field 'mTvPayTime'");
        view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'mTvPayMoney'");
        target.mTvPayMoney = finder.castView(view, R.id.tv_pay_money, "field 'mTvPayMoney'");
        view = finder.findRequiredView(source, R.id.rl_pay, "field 'mRlPay'");
        target.mRlPay = finder.castView(view, R.id.rl_pay, "field 'mRlPay'");
    }

    @Override
    public void unbind(T target) {
        target.mTvPayTitle = null;
        target.mTvPayBalance = null;
        target.mTvPayTime = null;
        target.mTvPayMoney = null;
        target.mRlPay = null;
    }
}
