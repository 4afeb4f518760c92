/*
 * Connects QuotedPriceActivity's view fields and click handlers to its inflated layout under
 * ButterKnife's ViewBinder contract. bind looks up each required view by id in the source, casts
 * it to the field's type and stores it on the target. It then attaches debounced click listeners
 * that forward the reload and back taps to the activity. unbind clears the five view fields again,
 * so the activity's request callbacks can tell that the screen is gone when they find them null.
 */
package com.lanlevio.wanqi.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public class QuotedPriceActivity$$ViewBinder<T extends QuotedPriceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout.
    // castView fails the same way when the view's type does not match the field it is assigned to.
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = (TextView) finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.rcv_quoted_price, "field 'mRcvQuotedPrice'");
    target.mRcvQuotedPrice = (RecyclerView) finder.castView(view, R.id.rcv_quoted_price, "field 'mRcvQuotedPrice'");
    view = finder.findRequiredView(source, R.id.srl_quoted_price, "field 'mSrlQuotedPrice'");
    target.mSrlQuotedPrice = (SwipeRefreshLayout) finder.castView(view, R.id.srl_quoted_price, "field 'mSrlQuotedPrice'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'mIvNothing'");
    target.mIvNothing = (ImageView) finder.castView(view, R.id.iv_nothing, "field 'mIvNothing'");
    view = finder.findRequiredView(source, R.id.ll_net_error, "field 'mLlNetError'");
    target.mLlNetError = (LinearLayout) finder.castView(view, R.id.ll_net_error, "field 'mLlNetError'");
    view = finder.findRequiredView(source, R.id.tv_reload, "method 'toReload'");
    // A debouncing listener drops a second tap that arrives before the first has been handled, so
    // a double tap does not start toReload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toReload();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toBack();
      }
    });
  }

  // Only the view fields are cleared here; the two click listeners stay on their views.
  @Override public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mRcvQuotedPrice = null;
    target.mSrlQuotedPrice = null;
    target.mIvNothing = null;
    target.mLlNetError = null;
  }
}
