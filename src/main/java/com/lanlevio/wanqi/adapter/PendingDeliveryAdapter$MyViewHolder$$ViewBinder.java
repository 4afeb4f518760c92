/*
 * Copies view references from an inflated pending-delivery card layout into the ten view fields of
 * PendingDeliveryAdapter.MyViewHolder, and clears them again. The ButterKnife.bind call in the
 * holder's constructor finds this class by name and passes in the holder and its item view. unbind
 * sets every field that bind filled back to null.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

/**
 * T is bounded by the delivery holder class, so the assignments below reach its package-private
 * fields. This requires the class to stay in the adapter's package.
 */
public class PendingDeliveryAdapter$MyViewHolder$$ViewBinder<T extends PendingDeliveryAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is filled by findRequiredView, which fails with an error naming the field when
     * the id is missing. castView then converts the view to the field's type, failing the same way
     * when the type does not match.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_pending_delivery_pic, "field 'mIvPendingDeliveryPic'");
        target.mIvPendingDeliveryPic = finder.castView(view, R.id.iv_pending_delivery_pic, "field 'mIvPendingDeliveryPic'");
        view = finder.findRequiredView(source, R.id.tv_pending_delivery_title, "field 'mTvPendingDeliveryTitle'");
        target.mTvPendingDeliveryTitle = finder.castView(view, R.id.tv_pending_delivery_title, "field 'mTvPendingDeliveryTitle'");
        view = finder.findRequiredView(source, R.id.tv_pending_delivery_task_number, "field 'mTvPendingDeliveryTaskNumber'");
        target.mTvPendingDeliveryTaskNumber = finder.castView(view, R.id.tv_pending_delivery_task_number, "field 'mTvPendingDeliveryTaskNumber'");
        view = finder.findRequiredView(source, R.id.tv_pending_delivery_furniture_type, "field 'mTvPendingDeliveryFurnitureType'");
        target.mTvPendingDeliveryFurnitureType = finder.castView(view, R.id.tv_pending_delivery_furniture_type, "field 'mTvPendingDeliveryFurnitureType'");
        view = finder.findRequiredView(source, R.id.tv_pending_delivery_service_type, "field 'mTvPendingDeliveryServiceType'");
        target.mTvPendingDeliveryServiceType = finder.castView(view, R.id.tv_pending_delivery_service_type, "field 'mTvPendingDeliveryServiceType'");
        view = finder.findRequiredView(source, R.id.tv_pending_delivery_address, "field 'mTvPendingDeliveryAddress'");
        target.mTvPendingDeliveryAddress = finder.castView(view, R.id.tv_pending_delivery_address, "field 'mTvPendingDeliveryAddress'");
        view = finder.findRequiredView(source, R.id.tv_pending_delivery_time, "field 'mTvPendingDeliveryTime'");
        target.mTvPendingDeliveryTime = finder.castView(view, R.id.tv_pending_delivery_time, "field 'mTvPendingDeliveryTime'");
        view = finder.findRequiredView(source, R.id.iv_pending_delivery_time, "field 'mIvPendingDeliveryTime'");
        target.mIvPendingDeliveryTime = finder.castView(view, R.id.iv_pending_delivery_time, "field 'mIvPendingDeliveryTime'");
        view = finder.findRequiredView(source, R.id.ll_pending_delivery_time, "field 'mLlPendingDeliveryTime'");
        target.mLlPendingDeliveryTime = finder.castView(view, R.id.ll_pending_delivery_time, "field 'mLlPendingDeliveryTime'");
        // The adapter attaches its item click listener to the card view bound here.
        view = finder.findRequiredView(source, R.id.cv_pending_delivery, "field 'mCvPendingDelivery'");
        target.mCvPendingDelivery = finder.castView(view, R.id.cv_pending_delivery, "field 'mCvPendingDelivery'");
    }

    /**
     * Clears the same ten fields bind assigned, so the holder stops referencing the card's views.
     * On a holder that was never bound, the fields simply stay null.
     */
    @Override public void unbind(T target) {
        target.mIvPendingDeliveryPic = null;
        target.mTvPendingDeliveryTitle = null;
        target.mTvPendingDeliveryTaskNumber = null;
        target.mTvPendingDeliveryFurnitureType = null;
        target.mTvPendingDeliveryServiceType = null;
        target.mTvPendingDeliveryAddress = null;
        target.mTvPendingDeliveryTime = null;
        target.mIvPendingDeliveryTime = null;
        target.mLlPendingDeliveryTime = null;
        target.mCvPendingDelivery = null;
    }
}
