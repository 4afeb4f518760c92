/*
 * Connects the pay-password screen's views to ModifyPayPsdActivity. bind looks up each required
 * view by id in the source and casts it into the matching field on the target. It also attaches
 * debouncing click listeners that call toGetVerifyCode, toSubmit and toBack. unbind clears the six
 * view fields so the target keeps no view references after teardown. bind needs the layout to be
 * set first, because findRequiredView raises an error for an id that is absent; the quoted
 * description names the field or method in that error.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class ModifyPayPsdActivity$$ViewBinder<T extends ModifyPayPsdActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target,
            Object source) {
        target.mTvPublicTitle = finder.castView((View) finder.findRequiredView(
                source, R.id.tv_public_title, "field 'mTvPublicTitle'"),
                R.id.tv_public_title, "field 'mTvPublicTitle'");
        target.mEtPhoneNum = finder.castView((View) finder.findRequiredView(
                source, R.id.et_phone_num, "field 'mEtPhoneNum'"),
                R.id.et_phone_num, "field 'mEtPhoneNum'");
        // The verify-code button is looked up once, and that one view is used both for the field
        // cast and for the click listener.
        View view = (View) finder.findRequiredView(source,
                R.id.btn_verify_code,
                "field 'mBtnVerifyCode' and method 'toGetVerifyCode'");
        target.mBtnVerifyCode = finder.castView(view,
                R.id.btn_verify_code,
                "field 'mBtnVerifyCode'");
        // DebouncingOnClickListener ignores further clicks until it has been reset on the main
        // thread, so a quick double tap triggers one code request rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.toGetVerifyCode();
            }
        });
        target.mEtVerifyCode = finder.castView((View) finder.findRequiredView(
                source, R.id.et_verify_code, "field 'mEtVerifyCode'"),
                R.id.et_verify_code, "field 'mEtVerifyCode'");
        target.mEtIdNum = finder.castView((View) finder.findRequiredView(
                source, R.id.et_id_num, "field 'mEtIdNum'"),
                R.id.et_id_num, "field 'mEtIdNum'");
        target.mEtNewPsd = finder.castView(
                (View) finder.findRequiredView(
                        source, R.id.et_new_psd, "field 'mEtNewPsd'"),
                R.id.et_new_psd, "field 'mEtNewPsd'");
        // The submit and back views are bound only for clicks, not to fields, so the local
        // variable is reused and unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.tv_submit,
                "method 'toSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.toSubmit();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_back,
                "method 'toBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.toBack();
            }
        });
    }

    /**
     * Only the target's field references are nulled here; the listeners set in bind stay on the
     * views.
     */
    @Override
    public void unbind(T target) {
        target.mTvPublicTitle = null;
        target.mEtPhoneNum = null;
        target.mBtnVerifyCode = null;
        target.mEtVerifyCode = null;
        target.mEtIdNum = null;
        target.mEtNewPsd = null;
    }
}
