/*
 * Copies view references from an inflated pending-construct card layout into the ten view fields
 * of PendingConstructAdapter.MyViewHolder, and clears them again. The ButterKnife.bind call in the
 * holder's constructor finds this class by name and calls bind with the holder and its item view.
 * unbind is the reverse step and sets every field bind filled back to null.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

/**
 * The type bound T is the holder class, which lets the assignments below reach its package-private
 * fields. For that access to work, this class must stay in the same package as the adapter.
 */
public class PendingConstructAdapter$MyViewHolder$$ViewBinder<T extends PendingConstructAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is filled in two steps. findRequiredView looks the id up in source and fails with
     * an error naming the field if the layout lacks that id. castView then converts the view to
     * the field's declared type and fails the same way on a type mismatch.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_pending_construct_pic, "field 'mIvPendingConstructPic'");
        target.mIvPendingConstructPic = finder.castView(view, R.id.iv_pending_construct_pic, "field 'mIvPendingConstructPic'");
        view = finder.findRequiredView(source, R.id.tv_pending_construct_title, "field 'mTvPendingConstructTitle'");
        target.mTvPendingConstructTitle = finder.castView(view, R.id.tv_pending_construct_title, "field 'mTvPendingConstructTitle'");
        view = finder.findRequiredView(source, R.id.tv_pending_construct_task_number, "field 'mTvPendingConstructTaskNumber'");
        target.mTvPendingConstructTaskNumber = finder.castView(view, R.id.tv_pending_construct_task_number, "field 'mTvPendingConstructTaskNumber'");
        view = finder.findRequiredView(source, R.id.tv_pending_construct_furniture_type, "field 'mTvPendingConstructFurnitureType'");
        target.mTvPendingConstructFurnitureType = finder.castView(view, R.id.tv_pending_construct_furniture_type, "field 'mTvPendingConstructFurnitureType'");
        view = finder.findRequiredView(source, R.id.tv_pending_construct_service_type, "field 'mTvPendingConstructServiceType'");
        target.mTvPendingConstructServiceType = finder.castView(view, R.id.tv_pending_construct_service_type, "field 'mTvPendingConstructServiceType'");
        view = finder.findRequiredView(source, R.id.tv_pending_construct_address, "field 'mTvPendingConstructAddress'");
        target.mTvPendingConstructAddress = finder.castView(view, R.id.tv_pending_construct_address, "field 'mTvPendingConstructAddress'");
        view = finder.findRequiredView(source, R.id.tv_pending_construct_time, "field 'mTvPendingConstructTime'");
        target.mTvPendingConstructTime = finder.castView(view, R.id.tv_pending_construct_time, "field 'mTvPendingConstructTime'");
        view = finder.findRequiredView(source, R.id.iv_pending_construct_time, "field 'mIvPendingConstructTime'");
        target.mIvPendingConstructTime = finder.castView(view, R.id.iv_pending_construct_time, "field 'mIvPendingConstructTime'");
        view = finder.findRequiredView(source, R.id.ll_pending_construct_time, "field 'mLlPendingConstructTime'");
        target.mLlPendingConstructTime = finder.castView(view, R.id.ll_pending_construct_time, "field 'mLlPendingConstructTime'");
        // The card view bound here is the view the adapter later attaches its item click listener
        // to.
        view = finder.findRequiredView(source, R.id.cv_pending_construct, "field 'mCvPendingConstruct'");
        target.mCvPendingConstruct = finder.castView(view, R.id.cv_pending_construct, "field 'mCvPendingConstruct'");
    }

    /**
     * Nulls the same ten fields bind set, so the holder no longer keeps the card's views
     * reachable. Calling it on a holder that was never bound just leaves the fields null.
     */
    @Override public void unbind(T target) {
        target.mIvPendingConstructPic = null;
        target.mTvPendingConstructTitle = null;
        target.mTvPendingConstructTaskNumber = null;
        target.mTvPendingConstructFurnitureType = null;
        target.mTvPendingConstructServiceType = null;
        target.mTvPendingConstructAddress = null;
        target.mTvPendingConstructTime = null;
        target.mIvPendingConstructTime = null;
        target.mLlPendingConstructTime = null;
        target.mCvPendingConstruct = null;
    }
}
