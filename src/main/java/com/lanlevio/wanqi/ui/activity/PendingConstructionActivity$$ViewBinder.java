/*
 * Connects PendingConstructionActivity's annotated fields and click handlers to the views found in
 * the given source. bind looks up each id, casts the view into its field, and sends taps on the
 * reload and back views through ButterKnife's debouncing listeners to toReload and toBack. unbind
 * later clears the five view fields.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class PendingConstructionActivity$$ViewBinder<T extends PendingConstructionActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		// findRequiredView throws when the id is not in the source, and the quoted text names the
		// field in the error. A layout missing any of these ids therefore fails at bind time
		// instead of later.
		view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
		target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
		view = finder.findRequiredView(source, R.id.rcv_pending_construction, "field 'mRcvPendingConstruction'");
		target.mRcvPendingConstruction = finder.castView(view, R.id.rcv_pending_construction, "field 'mRcvPendingConstruction'");
		view = finder.findRequiredView(source, R.id.srl_pending_construction, "field 'mSrlPendingConstruction'");
		target.mSrlPendingConstruction = finder.castView(view, R.id.srl_pending_construction, "field 'mSrlPendingConstruction'");
		view = finder.findRequiredView(source, R.id.iv_nothing, "field 'mIvNothing'");
		target.mIvNothing = finder.castView(view, R.id.iv_nothing, "field 'mIvNothing'");
		view = finder.findRequiredView(source, R.id.ll_net_error, "field 'mLlNetError'");
		target.mLlNetError = finder.castView(view, R.id.ll_net_error, "field 'mLlNetError'");
		view = finder.findRequiredView(source, R.id.tv_reload, "method 'toReload'");
		// The debouncing listener drops a click that follows too closely on an earlier one, so a
		// fast double tap reloads only once.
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
		// Only the view fields are nulled. The activity's network callbacks test
		// mSrlPendingConstruction or mLlNetError for null, which lets them skip all view work once
		// the screen is unbound.
		target.mTvPublicTitle = null;
		target.mRcvPendingConstruction = null;
		target.mSrlPendingConstruction = null;
		target.mIvNothing = null;
		target.mLlNetError = null;
	}

}
