/*
 * Connects WinningBidActivity to its layout. bind looks up each required view by id and casts it
 * into the matching field of the target. It also hooks the reload and back views to toReload and
 * toBack through debouncing click listeners. unbind clears the five view fields, so the activity
 * can tell by a null check that its views are gone; the click listeners stay on the views.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class WinningBidActivity$$ViewBinder<T extends WinningBidActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // One variable is reused for every lookup. The description string passed with each id
        // appears in the error ButterKnife raises when that id is missing from the layout.
        View view;
        view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
        target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
        view = finder.findRequiredView(source, R.id.rcv_winning_bid, "field 'mRcvWinningBid'");
        target.mRcvWinningBid = finder.castView(view, R.id.rcv_winning_bid, "field 'mRcvWinningBid'");
        view = finder.findRequiredView(source, R.id.srl_winning_bid, "field 'mSrlWinningBid'");
        target.mSrlWinningBid = finder.castView(view, R.id.srl_winning_bid, "field 'mSrlWinningBid'");
        view = finder.findRequiredView(source, R.id.iv_nothing, "field 'mIvNothing'");
        target.mIvNothing = finder.castView(view, R.id.iv_nothing, "field 'mIvNothing'");
        view = finder.findRequiredView(source, R.id.ll_net_error, "field 'mLlNetError'");
        target.mLlNetError = finder.castView(view, R.id.ll_net_error, "field 'mLlNetError'");
        view = finder.findRequiredView(source, R.id.tv_reload, "method 'toReload'");
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, so a double tap runs toReload once.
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
        target.mTvPublicTitle = null;
        target.mRcvWinningBid = null;
        target.mSrlWinningBid = null;
        target.mIvNothing = null;
        target.mLlNetError = null;
    }
}
