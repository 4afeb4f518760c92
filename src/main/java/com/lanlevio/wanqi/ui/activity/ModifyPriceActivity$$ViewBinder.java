/*
 * Connects the bid-modification screen's views to ModifyPriceActivity. bind finds each required
 * view by id in the source, casts it into the target's field, and attaches debouncing click
 * listeners to the cancel, confirm and back views. Cancel and confirm share the toFunction
 * handler, which receives the clicked view so it can branch on its id; back calls toBack. unbind
 * nulls the six view fields. The back view has no field, so there is nothing to clear for it.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class ModifyPriceActivity$$ViewBinder<T extends ModifyPriceActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder,
            final T target, Object source) {
        target.mTvPublicTitle = finder.castView((View) finder.findRequiredView(
                source, R.id.tv_public_title, "field 'mTvPublicTitle'"),
                R.id.tv_public_title, "field 'mTvPublicTitle'");
        target.mTvModifyPriceTitle = finder.castView(
                (View) finder.findRequiredView(
                        source,
                        R.id.tv_modify_price_title, "field 'mTvModifyPriceTitle'"),
                R.id.tv_modify_price_title, "field 'mTvModifyPriceTitle'");
        target.mEtModifyPriceInstallFee = finder.castView(
                (View) finder.findRequiredView(
                        source,
                        R.id.et_modify_price_install_fee,
                        "field 'mEtModifyPriceInstallFee'"),
                R.id.et_modify_price_install_fee, "field 'mEtModifyPriceInstallFee'");
        target.mTvModifyPriceSum = finder.castView((View) finder.findRequiredView(
                source, R.id.tv_modify_price_sum, "field 'mTvModifyPriceSum'"),
                R.id.tv_modify_price_sum, "field 'mTvModifyPriceSum'");
        // The cancel view is fetched once and used both for its field and for its listener; the
        // confirm view below follows the same pattern.
        View view = (View) finder.findRequiredView(source,
                R.id.tv_modify_price_cancel,
                "field 'mTvModifyPriceCancel' and method 'toFunction'");
        target.mTvModifyPriceCancel = finder.castView(view,
                R.id.tv_modify_price_cancel, "field 'mTvModifyPriceCancel'");
        // The debouncing listener drops repeat clicks until the main thread resets it, so a double
        // tap on cancel finishes the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                // Passing v through lets toFunction tell cancel from confirm by comparing view
                // ids.
                target.toFunction(v);
            }
        });
        view = (View) finder.findRequiredView(source,
                R.id.tv_modify_price_sure,
                "field 'mTvModifyPriceSure' and method 'toFunction'");
        target.mTvModifyPriceSure = finder.castView(view,
                R.id.tv_modify_price_sure, "field 'mTvModifyPriceSure'");
        // Repeat taps on confirm are filtered the same way, which keeps one tap from starting two
        // update requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.toFunction(v);
            }
        });
        // The back view is bound only for its click, with no field assignment, so unbind does not
        // touch it.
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
     * Only the target's references are cleared here; the listeners remain attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.mTvPublicTitle = null;
        target.mTvModifyPriceTitle = null;
        target.mEtModifyPriceInstallFee = null;
        target.mTvModifyPriceSum = null;
        target.mTvModifyPriceCancel = null;
        target.mTvModifyPriceSure = null;
    }
}
