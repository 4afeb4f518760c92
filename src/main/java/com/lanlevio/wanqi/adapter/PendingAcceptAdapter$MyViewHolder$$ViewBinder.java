/*
 * Binds the ten view fields of PendingAcceptAdapter.MyViewHolder for ButterKnife. bind finds each
 * id in the source view, casts it to the field's declared type (TextView, ImageView or CardView)
 * and assigns it on the target, while unbind sets the same ten fields back to null. The holder's
 * constructor calls ButterKnife.bind, which reaches this binder, so every id here must appear in
 * the item_pending_accept layout and match the @Bind annotations on the holder.
 */
package com.lanlevio.wanqi.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class PendingAcceptAdapter$MyViewHolder$$ViewBinder<T extends PendingAcceptAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // Each view is required, so a missing id fails during binding with the quoted field name,
        // rather than leaving the field null for onBindViewHolder to hit later.
        View view;
        view = finder.findRequiredView(source, R.id.tv_pending_accept_price_status, "field 'mTvPendingAcceptPriceStatus'");
        target.mTvPendingAcceptPriceStatus = finder.castView(view, R.id.tv_pending_accept_price_status, "field 'mTvPendingAcceptPriceStatus'");
        view = finder.findRequiredView(source, R.id.iv_pending_accept_pic, "field 'mIvPendingAcceptPic'");
        target.mIvPendingAcceptPic = finder.castView(view, R.id.iv_pending_accept_pic, "field 'mIvPendingAcceptPic'");
        view = finder.findRequiredView(source, R.id.tv_pending_accept_title, "field 'mTvPendingAcceptTitle'");
        target.mTvPendingAcceptTitle = finder.castView(view, R.id.tv_pending_accept_title, "field 'mTvPendingAcceptTitle'");
        view = finder.findRequiredView(source, R.id.tv_pending_accept_task_number, "field 'mTvPendingAcceptTaskNumber'");
        target.mTvPendingAcceptTaskNumber = finder.castView(view, R.id.tv_pending_accept_task_number, "field 'mTvPendingAcceptTaskNumber'");
        view = finder.findRequiredView(source, R.id.tv_pending_accept_furniture_type, "field 'mTvPendingAcceptFurnitureType'");
        target.mTvPendingAcceptFurnitureType = finder.castView(view, R.id.tv_pending_accept_furniture_type, "field 'mTvPendingAcceptFurnitureType'");
        view = finder.findRequiredView(source, R.id.tv_pending_accept_service_type, "field 'mTvPendingAcceptServiceType'");
        target.mTvPendingAcceptServiceType = finder.castView(view, R.id.tv_pending_accept_service_type, "field 'mTvPendingAcceptServiceType'");
        view = finder.findRequiredView(source, R.id.tv_pending_accept_address, "field 'mTvPendingAcceptAddress'");
        target.mTvPendingAcceptAddress = finder.castView(view, R.id.tv_pending_accept_address, "field 'mTvPendingAcceptAddress'");
        view = finder.findRequiredView(source, R.id.tv_pending_accept_contact, "field 'mTvPendingAcceptContact'");
        target.mTvPendingAcceptContact = finder.castView(view, R.id.tv_pending_accept_contact, "field 'mTvPendingAcceptContact'");
        // This is the confirm button whose visibility onBindViewHolder toggles according to the
        // task state.
        view = finder.findRequiredView(source, R.id.tv_pending_accept_sure, "field 'mTvPendingAcceptSure'");
        target.mTvPendingAcceptSure = finder.castView(view, R.id.tv_pending_accept_sure, "field 'mTvPendingAcceptSure'");
        view = finder.findRequiredView(source, R.id.cv_pending_accept, "field 'mCvPendingAccept'");
        target.mCvPendingAccept = finder.castView(view, R.id.cv_pending_accept, "field 'mCvPendingAccept'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the views once they are no longer
        // needed.
        target.mTvPendingAcceptPriceStatus = null;
        target.mIvPendingAcceptPic = null;
        target.mTvPendingAcceptTitle = null;
        target.mTvPendingAcceptTaskNumber = null;
        target.mTvPendingAcceptFurnitureType = null;
        target.mTvPendingAcceptServiceType = null;
        target.mTvPendingAcceptAddress = null;
        target.mTvPendingAcceptContact = null;
        target.mTvPendingAcceptSure = null;
        target.mCvPendingAccept = null;
    }
}
