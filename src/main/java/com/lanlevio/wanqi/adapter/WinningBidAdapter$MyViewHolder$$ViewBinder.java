/*
 * Copies the ten views of a winning-bid row into the matching fields of a
 * WinningBidAdapter.MyViewHolder, and clears them again on unbind. ButterKnife.bind in the
 * holder's constructor leads here, so every field is set before the adapter fills the row.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class WinningBidAdapter$MyViewHolder$$ViewBinder<T extends WinningBidAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each id, findRequiredView looks the view up in source and castView converts it to the
   * field's type. The quoted field name appears in the error raised when a view is absent or of
   * another type, so a layout lacking any of these ids fails while binding rather than when the
   * row is filled.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The picture is the only ImageView; the other nine fields are TextViews.
    view = finder.findRequiredView(source, R.id.iv_winning_bid_pic, "field 'mIvWinningBidPic'");
    target.mIvWinningBidPic = finder.castView(view, R.id.iv_winning_bid_pic, "field 'mIvWinningBidPic'");
    view = finder.findRequiredView(source, R.id.tv_winning_bid_title, "field 'mTvWinningBidTitle'");
    target.mTvWinningBidTitle = finder.castView(view, R.id.tv_winning_bid_title, "field 'mTvWinningBidTitle'");
    view = finder.findRequiredView(source, R.id.tv_winning_bid_task_number, "field 'mTvWinningBidTaskNumber'");
    target.mTvWinningBidTaskNumber = finder.castView(view, R.id.tv_winning_bid_task_number, "field 'mTvWinningBidTaskNumber'");
    view = finder.findRequiredView(source, R.id.tv_winning_bid_furniture_type, "field 'mTvWinningBidFurnitureType'");
    target.mTvWinningBidFurnitureType = finder.castView(view, R.id.tv_winning_bid_furniture_type, "field 'mTvWinningBidFurnitureType'");
    view = finder.findRequiredView(source, R.id.tv_winning_bid_service_type, "field 'mTvWinningBidServiceType'");
    target.mTvWinningBidServiceType = finder.castView(view, R.id.tv_winning_bid_service_type, "field 'mTvWinningBidServiceType'");
    view = finder.findRequiredView(source, R.id.tv_winning_bid_price, "field 'mTvWinningBidPrice'");
    target.mTvWinningBidPrice = finder.castView(view, R.id.tv_winning_bid_price, "field 'mTvWinningBidPrice'");
    view = finder.findRequiredView(source, R.id.tv_winning_bid_construction_address, "field 'mTvWinningBidConstructionAddress'");
    target.mTvWinningBidConstructionAddress = finder.castView(view, R.id.tv_winning_bid_construction_address, "field 'mTvWinningBidConstructionAddress'");
    view = finder.findRequiredView(source, R.id.tv_winning_bid_time, "field 'mTvWinningBidTime'");
    target.mTvWinningBidTime = finder.castView(view, R.id.tv_winning_bid_time, "field 'mTvWinningBidTime'");
    // The sure and cancel views are bound like the text labels; the adapter later attaches click
    // listeners to them.
    view = finder.findRequiredView(source, R.id.tv_winning_bid_sure, "field 'mTvWinningBidSure'");
    target.mTvWinningBidSure = finder.castView(view, R.id.tv_winning_bid_sure, "field 'mTvWinningBidSure'");
    view = finder.findRequiredView(source, R.id.tv_winning_bid_cancel, "field 'mTvWinningBidCancel'");
    target.mTvWinningBidCancel = finder.castView(view, R.id.tv_winning_bid_cancel, "field 'mTvWinningBidCancel'");
  }

  /**
   * Nulls all ten fields so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.mIvWinningBidPic = null;
    target.mTvWinningBidTitle = null;
    target.mTvWinningBidTaskNumber = null;
    target.mTvWinningBidFurnitureType = null;
    target.mTvWinningBidServiceType = null;
    target.mTvWinningBidPrice = null;
    target.mTvWinningBidConstructionAddress = null;
    target.mTvWinningBidTime = null;
    target.mTvWinningBidSure = null;
    target.mTvWinningBidCancel = null;
  }
}
