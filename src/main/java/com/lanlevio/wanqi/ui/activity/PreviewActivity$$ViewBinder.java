/*
 * Binds PreviewActivity's title, right-hand text and pager fields from the source. Taps on the
 * right-hand text go to toShare and taps on the back icon go to toBack, both through ButterKnife's
 * debouncing listeners. unbind clears the three fields.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class PreviewActivity$$ViewBinder<T extends PreviewActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
		target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
		// One lookup serves both the field and the click handler, so the description names both
		// for the error raised when the id is missing.
		view = finder.findRequiredView(source, R.id.tv_public_right, "field 'mTvPublicRight' and method 'toShare'");
		target.mTvPublicRight = finder.castView(view, R.id.tv_public_right, "field 'mTvPublicRight'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.toShare();
			}
		});
		view = finder.findRequiredView(source, R.id.hvp_preview, "field 'mHvpPreview'");
		target.mHvpPreview = finder.castView(view, R.id.hvp_preview, "field 'mHvpPreview'");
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
		// Only the three view fields are cleared; the click listeners stay on their views.
		target.mTvPublicTitle = null;
		target.mTvPublicRight = null;
		target.mHvpPreview = null;
	}

}
