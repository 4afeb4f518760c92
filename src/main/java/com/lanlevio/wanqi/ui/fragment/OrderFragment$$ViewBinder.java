/*
 * Connects OrderFragment to its inflated layout. bind looks up seven text views by id and stores
 * them in the fragment's fields. It also puts click listeners on the help icon and on six order
 * rows, and those listeners forward to toHelpPage or toFunctionPage. unbind clears only the seven
 * fields. The fragment must call bind before it reads any of those fields, and OrderFragment does
 * this in onCreateView.
 */
package com.lanlevio.wanqi.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id, and the quoted text names the field in
    // that error. castView returns the view as the field's declared type, TextView here.
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.tv_winning_bid_number, "field 'mTvWinningBidNumber'");
    target.mTvWinningBidNumber = finder.castView(view, R.id.tv_winning_bid_number, "field 'mTvWinningBidNumber'");
    view = finder.findRequiredView(source, R.id.tv_pending_construction_number, "field 'mTvPendingConstructionNumber'");
    target.mTvPendingConstructionNumber = finder.castView(view, R.id.tv_pending_construction_number, "field 'mTvPendingConstructionNumber'");
    view = finder.findRequiredView(source, R.id.tv_finished_number, "field 'mTvFinishedNumber'");
    target.mTvFinishedNumber = finder.castView(view, R.id.tv_finished_number, "field 'mTvFinishedNumber'");
    view = finder.findRequiredView(source, R.id.tv_pending_delivery_number, "field 'mTvPendingDeliveryNumber'");
    target.mTvPendingDeliveryNumber = finder.castView(view, R.id.tv_pending_delivery_number, "field 'mTvPendingDeliveryNumber'");
    view = finder.findRequiredView(source, R.id.tv_pending_accept_number, "field 'mTvPendingAcceptNumber'");
    target.mTvPendingAcceptNumber = finder.castView(view, R.id.tv_pending_accept_number, "field 'mTvPendingAcceptNumber'");
    view = finder.findRequiredView(source, R.id.tv_question_number, "field 'mTvQuestionNumber'");
    target.mTvQuestionNumber = finder.castView(view, R.id.tv_question_number, "field 'mTvQuestionNumber'");
    // The help icon's listener calls toHelpPage with no argument, because that method takes none.
    view = finder.findRequiredView(source, R.id.iv_order_help, "method 'toHelpPage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.toHelpPage();
        }
      });
    // Each of the six row listeners passes the clicked view to toFunctionPage, which chooses a
    // screen by the view's id. A row only works if its id also appears in that method's switch.
    // DebouncingOnClickListener drops a quick second tap, so one tap opens at most one page.
    view = finder.findRequiredView(source, R.id.rl_fragment_order_winning_bid, "method 'toFunctionPage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.toFunctionPage(
            clicked
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_fragment_order_pending_construction, "method 'toFunctionPage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.toFunctionPage(
            clicked
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_fragment_order_finished, "method 'toFunctionPage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.toFunctionPage(
            clicked
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_fragment_order_pending_delivery, "method 'toFunctionPage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.toFunctionPage(
            clicked
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_fragment_order_pending_accept, "method 'toFunctionPage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.toFunctionPage(
            clicked
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_fragment_order_question, "method 'toFunctionPage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.toFunctionPage(
            clicked
          );
        }
      });
  }

  /**
   * Only the view fields are cleared; the listeners stay on the views. The fragment's success
   * callback tests mTvWinningBidNumber for null to see whether its view has been torn down.
   */
  @Override
  public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mTvWinningBidNumber = null;
    target.mTvPendingConstructionNumber = null;
    target.mTvFinishedNumber = null;
    target.mTvPendingDeliveryNumber = null;
    target.mTvPendingAcceptNumber = null;
    target.mTvQuestionNumber = null;
  }
}
