/*
 * Fills the eight view fields of a ReceiveAdapter.MyViewHolder from its item view and clears them
 * again. bind looks up each view by resource id in source through the ButterKnife Finder and casts
 * it to the field's declared type. unbind sets the same eight fields back to null. MyViewHolder's
 * constructor reaches bind through ButterKnife.bind, so each @Bind field in that holder has a
 * matching assignment here.
 */
package com.lanlevio.wanqi.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class ReceiveAdapter$MyViewHolder$$ViewBinder<T extends ReceiveAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup goes through findRequiredView, so a layout lacking one of these ids makes binding
   * fail, and the quoted field description names the missing view. The id is passed again to
   * castView so that a type mismatch is reported the same way.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mTvReceiveTaskTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_receive_task_title, "field 'mTvReceiveTaskTitle'"), R.id.tv_receive_task_title, "field 'mTvReceiveTaskTitle'");
    target.mIvReceiveTaskPic = finder.castView((View) finder.findRequiredView(source, R.id.iv_receive_task_pic, "field 'mIvReceiveTaskPic'"), R.id.iv_receive_task_pic, "field 'mIvReceiveTaskPic'");
    target.mTvReceiveConstructTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_receive_construction_time, "field 'mTvReceiveConstructTime'"), R.id.tv_receive_construction_time, "field 'mTvReceiveConstructTime'");
    target.mTvReceiveTaskNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_receive_task_number, "field 'mTvReceiveTaskNumber'"), R.id.tv_receive_task_number, "field 'mTvReceiveTaskNumber'");
    target.mTvReceiveFurnitureType = finder.castView((View) finder.findRequiredView(source, R.id.tv_receive_furniture_type, "field 'mTvReceiveFurnitureType'"), R.id.tv_receive_furniture_type, "field 'mTvReceiveFurnitureType'");
    target.mTvReceiveServiceType = finder.castView((View) finder.findRequiredView(source, R.id.tv_receive_service_type, "field 'mTvReceiveServiceType'"), R.id.tv_receive_service_type, "field 'mTvReceiveServiceType'");
    target.mTvReceiveTaskAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_receive_task_address, "field 'mTvReceiveTaskAddress'"), R.id.tv_receive_task_address, "field 'mTvReceiveTaskAddress'");
    target.mCvReceive = finder.castView((View) finder.findRequiredView(source, R.id.cv_receive, "field 'mCvReceive'"), R.id.cv_receive, "field 'mCvReceive'");
  }

  /**
   * Nulls the fields in the same order bind sets them, so the holder stops referring to the views
   * it was bound to. The views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.mTvReceiveTaskTitle = null;
    target.mIvReceiveTaskPic = null;
    target.mTvReceiveConstructTime = null;
    target.mTvReceiveTaskNumber = null;
    target.mTvReceiveFurnitureType = null;
    target.mTvReceiveServiceType = null;
    target.mTvReceiveTaskAddress = null;
    target.mCvReceive = null;
  }
}
