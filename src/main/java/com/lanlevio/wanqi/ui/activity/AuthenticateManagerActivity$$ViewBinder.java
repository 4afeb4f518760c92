/*
 * Binds AuthenticateManagerActivity's title and four tab indicator views by id. Taps on the four
 * tab rows all go to toFunction with the tapped view, and the activity tells the rows apart by id.
 * The back arrow calls toBack. Every listener is a DebouncingOnClickListener, so rapid repeat taps
 * are collapsed. unbind nulls only the five view fields.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class AuthenticateManagerActivity$$ViewBinder<T extends AuthenticateManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.view_auth_name, "field 'mViewAuthName'");
    // The indicator fields are declared as plain View, so the found view is assigned without
    // castView, unlike the title.
    target.mViewAuthName = view;
    view = finder.findRequiredView(source, R.id.view_auth_qualify, "field 'mViewAuthQualify'");
    target.mViewAuthQualify = view;
    view = finder.findRequiredView(source, R.id.view_auth_car, "field 'mViewAuthCar'");
    target.mViewAuthCar = view;
    view = finder.findRequiredView(source, R.id.view_auth_company, "field 'mViewAuthCompany'");
    target.mViewAuthCompany = view;
    // The four rows share one handler. Passing the clicked view lets toFunction switch on getId,
    // so a new row also needs a case there.
    view = finder.findRequiredView(source, R.id.ll_auth_name, "method 'toFunction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toFunction(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_auth_qualify, "method 'toFunction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toFunction(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_auth_car, "method 'toFunction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toFunction(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_auth_company, "method 'toFunction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toFunction(view);
      }
    });
    // The back arrow is bound last; it reaches toBack, which posts the finish event before
    // closing.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mViewAuthName = null;
    target.mViewAuthQualify = null;
    target.mViewAuthCar = null;
    target.mViewAuthCompany = null;
  }
}
