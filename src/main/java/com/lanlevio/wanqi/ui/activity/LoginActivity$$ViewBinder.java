/*
 * Connects LoginActivity's views and click handlers when the layout is bound. bind stores the
 * account and password EditTexts in the activity's fields and gives the login button a debounced
 * listener that calls toLogin. The three links for retrieving a password, registering and the
 * website all share one handler, toFunctionPage. Each of those listeners passes the clicked view
 * cast to TextView, so the handler can branch on its id. unbind clears only the two EditText
 * fields.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class LoginActivity$$ViewBinder<T extends com.lanlevio.wanqi.ui.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.et_login_account, "field 'mEtLoginAccount'");
    target.mEtLoginAccount = finder.castView(view, R.id.et_login_account, "field 'mEtLoginAccount'");
    view = finder.findRequiredView(source, R.id.et_login_psd, "field 'mEtLoginPsd'");
    target.mEtLoginPsd = finder.castView(view, R.id.et_login_psd, "field 'mEtLoginPsd'");
    // Each lookup is paired with its setOnClickListener because the view variable is overwritten
    // by the next lookup.
    view = finder.findRequiredView(source, R.id.tv_login, "method 'toLogin'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.toLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_retrieve_password, "method 'toFunctionPage'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // castParam casts the clicked view to TextView to match toFunctionPage's parameter, naming
        // doClick's argument 0 and the method's parameter 0 if the cast fails.
        target.toFunctionPage(
          finder.<android.widget.TextView>castParam(p0, "doClick", 0, "toFunctionPage", 0)
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_account, "method 'toFunctionPage'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.toFunctionPage(
          finder.<android.widget.TextView>castParam(p0, "doClick", 0, "toFunctionPage", 0)
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_website_address, "method 'toFunctionPage'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.toFunctionPage(
          finder.<android.widget.TextView>castParam(p0, "doClick", 0, "toFunctionPage", 0)
        );
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners remain on the views; only the field references are cleared.
    target.mEtLoginAccount = null;
    target.mEtLoginPsd = null;
  }
}
