/*
 * Connects PendingDeliveryActivity's annotated fields and click handlers to the views in the given
 * source. bind finds each id, casts the view into its field, and sends taps on the reload and back
 * views through ButterKnife's debouncing listeners to toReload and toBack. unbind clears the five
 * view fields again.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class PendingDeliveryActivity$$ViewBinder<T extends PendingDeliveryActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		// findRequiredView throws when the id is absent, using the quoted text to name the field
		// in the error. A layout missing any of these ids therefore fails during binding.
		view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
		target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
		view = finder.findRequiredView(source, R.id.rcv_pending_delivery, "field 'mRcvPendingDelivery'");
		target.mRcvPendingDelivery = finder.castView(view, R.id.rcv_pending_delivery, "field 'mRcvPendingDelivery'");
		view = finder.findRequiredView(source, R.id.srl_pending_delivery, "field 'mSrlPendingDelivery'");
		target.mSrlPendingDelivery = finder.castView(view, R.id.srl_pending_delivery, "field 'mSrlPendingDelivery'");
		view = finder.findRequiredView(source, R.id.iv_nothing, "field 'mIvNothing'");
		target.mIvNothing = finder.castView(view, R.id.iv_nothing, "field 'mIvNothing'");
		view = finder.findRequiredView(source, R.id.ll_net_error, "field 'mLlNetError'");
		target.mLlNetError = finder.castView(view, R.id.ll_net_error, "field 'mLlNetError'");
		view = finder.findRequiredView(source, R.id.tv_reload, "method 'toReload'");
		// The debouncing listener ignores a click that follows too closely on the previous one, so
		// a double tap triggers one reload.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.toReload();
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
		// Only the view fields are nulled. The activity's callbacks check mSrlPendingDelivery and
		// mLlNetError for null to notice that the screen has been unbound.
		target.mTvPublicTitle = null;
		target.mRcvPendingDelivery = null;
		target.mSrlPendingDelivery = null;
		target.mIvNothing = null;
		target.mLlNetError = null;
	}

}
