/*
 * Wires every view the receive-detail screen needs into its activity's fields and routes taps on
 * the clickable ones to the activity's handler methods. bind looks each id up in the given source
 * through the Finder and stores the cast view in the matching field. For clickable ids it also
 * attaches a listener that calls the handler on the same target. unbind later sets every stored
 * field back to null. bind must run before the activity touches any of these fields, and after
 * unbind they read as null, which the activity's network callback checks before drawing. The
 * description string passed with each lookup only appears in the error raised when an id is
 * missing or has the wrong type.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

/**
 * Typed on T so the binding applies to ReceiveDetailActivity or any subclass of it. Every write
 * goes straight to a field on the target, so those fields must stay visible to this class and
 * cannot be private.
 */
public class ReceiveDetailActivity$$ViewBinder<T extends ReceiveDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first finds the view, then castView checks it against the field's declared type.
    // For example, tv_public_title must be a TextView to fit mTvPublicTitle, or the cast reports
    // the field description.
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.tv_receive_detail_title, "field 'mTvReceiveDetailTitle'");
    target.mTvReceiveDetailTitle = finder.castView(view, R.id.tv_receive_detail_title, "field 'mTvReceiveDetailTitle'");
    view = finder.findRequiredView(source, R.id.tv_receive_detail_job_number, "field 'mTvReceiveDetailJobNumber'");
    target.mTvReceiveDetailJobNumber = finder.castView(view, R.id.tv_receive_detail_job_number, "field 'mTvReceiveDetailJobNumber'");
    view = finder.findRequiredView(source, R.id.tv_receive_detail_reference_price, "field 'mTvReceiveDetailReferencePrice'");
    target.mTvReceiveDetailReferencePrice = finder.castView(view, R.id.tv_receive_detail_reference_price, "field 'mTvReceiveDetailReferencePrice'");
    view = finder.findRequiredView(source, R.id.tv_receive_detail_business_address, "field 'mTvReceiveDetailBusinessAddress'");
    target.mTvReceiveDetailBusinessAddress = finder.castView(view, R.id.tv_receive_detail_business_address, "field 'mTvReceiveDetailBusinessAddress'");
    view = finder.findRequiredView(source, R.id.tv_receive_detail_demand_description, "field 'mTvReceiveDetailDemandDescription'");
    target.mTvReceiveDetailDemandDescription = finder.castView(view, R.id.tv_receive_detail_demand_description, "field 'mTvReceiveDetailDemandDescription'");
    view = finder.findRequiredView(source, R.id.rl_receive_detail_info, "field 'mRlReceiveDetailInfo'");
    target.mRlReceiveDetailInfo = finder.castView(view, R.id.rl_receive_detail_info, "field 'mRlReceiveDetailInfo'");
    // This image view is both stored and made clickable, so its description names both the field
    // and the method, and a lookup error points at either use.
    view = finder.findRequiredView(source, R.id.iv_receive_detail_pic, "field 'mIvReceiveDetailPic' and method 'toShowPics'");
    target.mIvReceiveDetailPic = finder.castView(view, R.id.iv_receive_detail_pic, "field 'mIvReceiveDetailPic'");
    // DebouncingOnClickListener drops further clicks that arrive before its re-enable post has
    // run, so a quick double tap opens the picture preview only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toShowPics();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_receive_detail_num, "field 'mTvReceiveDetailNum'");
    target.mTvReceiveDetailNum = finder.castView(view, R.id.tv_receive_detail_num, "field 'mTvReceiveDetailNum'");
    view = finder.findRequiredView(source, R.id.tv_attachment_one, "field 'mTvAttachmentOne' and method 'toShowFiles'");
    target.mTvAttachmentOne = finder.castView(view, R.id.tv_attachment_one, "field 'mTvAttachmentOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked View to TextView for toShowFiles' parameter. The same
        // handler serves all five attachment views and tells them apart by the view's id.
        target.toShowFiles(finder.<TextView>castParam(v, "doClick", 0, "toShowFiles", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_attachment_two, "field 'mTvAttachmentTwo' and method 'toShowFiles'");
    target.mTvAttachmentTwo = finder.castView(view, R.id.tv_attachment_two, "field 'mTvAttachmentTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toShowFiles(finder.<TextView>castParam(v, "doClick", 0, "toShowFiles", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_attachment_three, "field 'mTvAttachmentThree' and method 'toShowFiles'");
    target.mTvAttachmentThree = finder.castView(view, R.id.tv_attachment_three, "field 'mTvAttachmentThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toShowFiles(finder.<TextView>castParam(v, "doClick", 0, "toShowFiles", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_attachment_four, "field 'mTvAttachmentFour' and method 'toShowFiles'");
    target.mTvAttachmentFour = finder.castView(view, R.id.tv_attachment_four, "field 'mTvAttachmentFour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toShowFiles(finder.<TextView>castParam(v, "doClick", 0, "toShowFiles", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_attachment_five, "field 'mTvAttachmentFive' and method 'toShowFiles'");
    target.mTvAttachmentFive = finder.castView(view, R.id.tv_attachment_five, "field 'mTvAttachmentFive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toShowFiles(finder.<TextView>castParam(v, "doClick", 0, "toShowFiles", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.rcv_format, "field 'mRcvFormat'");
    target.mRcvFormat = finder.castView(view, R.id.rcv_format, "field 'mRcvFormat'");
    view = finder.findRequiredView(source, R.id.tv_receive_detail_customer, "field 'mTvReceiveDetailCustomer'");
    target.mTvReceiveDetailCustomer = finder.castView(view, R.id.tv_receive_detail_customer, "field 'mTvReceiveDetailCustomer'");
    view = finder.findRequiredView(source, R.id.tv_receive_detail_floor_info, "field 'mTvReceiveDetailFloorInfo'");
    target.mTvReceiveDetailFloorInfo = finder.castView(view, R.id.tv_receive_detail_floor_info, "field 'mTvReceiveDetailFloorInfo'");
    view = finder.findRequiredView(source, R.id.tv_receive_detail_install_floor, "field 'mTvReceiveDetailInstallFloor'");
    target.mTvReceiveDetailInstallFloor = finder.castView(view, R.id.tv_receive_detail_install_floor, "field 'mTvReceiveDetailInstallFloor'");
    view = finder.findRequiredView(source, R.id.tv_receive_detail_write_off, "field 'mTvReceiveDetailWriteOff'");
    target.mTvReceiveDetailWriteOff = finder.castView(view, R.id.tv_receive_detail_write_off, "field 'mTvReceiveDetailWriteOff'");
    view = finder.findRequiredView(source, R.id.tv_receive_detail_construction_address, "field 'mTvReceiveDetailConstructionAddress'");
    target.mTvReceiveDetailConstructionAddress = finder.castView(view, R.id.tv_receive_detail_construction_address, "field 'mTvReceiveDetailConstructionAddress'");
    view = finder.findRequiredView(source, R.id.tv_receive_detail_shipment_number, "field 'mTvReceiveDetailShipmentNumber'");
    target.mTvReceiveDetailShipmentNumber = finder.castView(view, R.id.tv_receive_detail_shipment_number, "field 'mTvReceiveDetailShipmentNumber'");
    view = finder.findRequiredView(source, R.id.tv_receive_detail_shipment_name, "field 'mTvReceiveDetailShipmentName'");
    target.mTvReceiveDetailShipmentName = finder.castView(view, R.id.tv_receive_detail_shipment_name, "field 'mTvReceiveDetailShipmentName'");
    view = finder.findRequiredView(source, R.id.tv_receive_detail_shipment_phone, "field 'mTvReceiveDetailShipmentPhone'");
    target.mTvReceiveDetailShipmentPhone = finder.castView(view, R.id.tv_receive_detail_shipment_phone, "field 'mTvReceiveDetailShipmentPhone'");
    view = finder.findRequiredView(source, R.id.tv_receive_detail_receiver, "field 'mTvReceiveDetailReceiver'");
    target.mTvReceiveDetailReceiver = finder.castView(view, R.id.tv_receive_detail_receiver, "field 'mTvReceiveDetailReceiver'");
    view = finder.findRequiredView(source, R.id.tv_receive_detail_how_many, "field 'mTvReceiveDetailHowMany'");
    target.mTvReceiveDetailHowMany = finder.castView(view, R.id.tv_receive_detail_how_many, "field 'mTvReceiveDetailHowMany'");
    view = finder.findRequiredView(source, R.id.tv_receive_detail_delivery_address, "field 'mTvReceiveDetailDeliveryAddress'");
    target.mTvReceiveDetailDeliveryAddress = finder.castView(view, R.id.tv_receive_detail_delivery_address, "field 'mTvReceiveDetailDeliveryAddress'");
    view = finder.findRequiredView(source, R.id.ll_receive_detail_shipment_info, "field 'mLlReceiveDetailShipmentInfo'");
    target.mLlReceiveDetailShipmentInfo = finder.castView(view, R.id.ll_receive_detail_shipment_info, "field 'mLlReceiveDetailShipmentInfo'");
    // The two shipment separators are plain View fields, so no cast is needed and the found view
    // is assigned directly.
    view = finder.findRequiredView(source, R.id.view_shipment_info_top, "field 'mViewShipmentInfoTop'");
    target.mViewShipmentInfoTop = view;
    view = finder.findRequiredView(source, R.id.view_shipment_info_bottom, "field 'mViewShipmentInfoBottom'");
    target.mViewShipmentInfoBottom = view;
    // The quote button keeps a field because the activity reads and sets its label; the tap goes
    // to toQuotedPrice.
    view = finder.findRequiredView(source, R.id.tv_quoted_price, "field 'mTvQuotedPrice' and method 'toQuotedPrice'");
    target.mTvQuotedPrice = finder.castView(view, R.id.tv_quoted_price, "field 'mTvQuotedPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toQuotedPrice();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_copy_delivery_address, "field 'mTvCopyDeliveryAddress' and method 'toCopyDeliveryAddress'");
    target.mTvCopyDeliveryAddress = finder.castView(view, R.id.tv_copy_delivery_address, "field 'mTvCopyDeliveryAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toCopyDeliveryAddress();
      }
    });
    // Only a click handler is attached here. The copy-construction-address view has no field, so
    // it has no entry in unbind either.
    view = finder.findRequiredView(source, R.id.tv_copy_construction_address, "method 'toCopyConstructionAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toCopyConstructionAddress();
      }
    });
    // The back icon is likewise click-only; it is looked up solely to hang the toBack listener on
    // it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBack();
      }
    });
  }

  /**
   * Clears each field assigned in bind so the activity no longer holds its views. Listeners set in
   * bind stay on the views themselves. Once this runs, mTvReceiveDetailTitle is null, which the
   * activity's late response handler tests before rendering.
   */
  @Override
  public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mTvReceiveDetailTitle = null;
    target.mTvReceiveDetailJobNumber = null;
    target.mTvReceiveDetailReferencePrice = null;
    target.mTvReceiveDetailBusinessAddress = null;
    target.mTvReceiveDetailDemandDescription = null;
    target.mRlReceiveDetailInfo = null;
    target.mIvReceiveDetailPic = null;
    target.mTvReceiveDetailNum = null;
    target.mTvAttachmentOne = null;
    target.mTvAttachmentTwo = null;
    target.mTvAttachmentThree = null;
    target.mTvAttachmentFour = null;
    target.mTvAttachmentFive = null;
    target.mRcvFormat = null;
    target.mTvReceiveDetailCustomer = null;
    target.mTvReceiveDetailFloorInfo = null;
    target.mTvReceiveDetailInstallFloor = null;
    target.mTvReceiveDetailWriteOff = null;
    target.mTvReceiveDetailConstructionAddress = null;
    target.mTvReceiveDetailShipmentNumber = null;
    target.mTvReceiveDetailShipmentName = null;
    target.mTvReceiveDetailShipmentPhone = null;
    target.mTvReceiveDetailReceiver = null;
    target.mTvReceiveDetailHowMany = null;
    target.mTvReceiveDetailDeliveryAddress = null;
    target.mLlReceiveDetailShipmentInfo = null;
    target.mViewShipmentInfoTop = null;
    target.mViewShipmentInfoBottom = null;
    target.mTvQuotedPrice = null;
    target.mTvCopyDeliveryAddress = null;
  }
}
