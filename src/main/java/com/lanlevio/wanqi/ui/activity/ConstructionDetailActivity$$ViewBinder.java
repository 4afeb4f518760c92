/*
 * Connects the detail screen's layout to its activity. bind looks up each view by resource id in
 * the source, casts it where the field has a narrower type, and stores it in the target's field.
 * For tappable views it attaches a listener that forwards the click to a handler method on the
 * target. unbind later clears every field that bind filled, so the activity stops holding its
 * views after it is destroyed. Several handlers serve more than one view and tell the views apart
 * by id.
 */
package com.lanlevio.wanqi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

/**
 * The type bound lets the same binder fill a ConstructionDetailActivity or any subclass of it,
 * since it only touches fields and methods declared on that class.
 */
public class ConstructionDetailActivity$$ViewBinder<T extends ConstructionDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The views are looked up in a fixed order. Each lookup uses findRequiredView, which fails with
   * the quoted description when the id is absent from the source, so a layout missing any of these
   * ids stops binding at that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field or method the view belongs to and appears only in the error
    // raised when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    view = finder.findRequiredView(source, R.id.ll_construction_detail_complete_time, "field 'mLlConstructionDetailCompleteTime'");
    target.mLlConstructionDetailCompleteTime = finder.castView(view, R.id.ll_construction_detail_complete_time, "field 'mLlConstructionDetailCompleteTime'");
    view = finder.findRequiredView(source, R.id.tv_construction_detail_status, "field 'mTvConstructionDetailStatus'");
    target.mTvConstructionDetailStatus = finder.castView(view, R.id.tv_construction_detail_status, "field 'mTvConstructionDetailStatus'");
    // The countdown widget is cast to the activity's own timer class, so the layout element behind
    // cd_timer must be that type or the cast fails with this description.
    view = finder.findRequiredView(source, R.id.cd_timer, "field 'mCdTimer'");
    target.mCdTimer = finder.castView(view, R.id.cd_timer, "field 'mCdTimer'");
    view = finder.findRequiredView(source, R.id.tv_construction_detail_title, "field 'mTvConstructionDetailTitle'");
    target.mTvConstructionDetailTitle = finder.castView(view, R.id.tv_construction_detail_title, "field 'mTvConstructionDetailTitle'");
    view = finder.findRequiredView(source, R.id.tv_construction_detail_task_number, "field 'mTvConstructionDetailTaskNumber'");
    target.mTvConstructionDetailTaskNumber = finder.castView(view, R.id.tv_construction_detail_task_number, "field 'mTvConstructionDetailTaskNumber'");
    view = finder.findRequiredView(source, R.id.tv_construction_detail_business_number, "field 'mTvConstructionDetailBusinessNumber'");
    target.mTvConstructionDetailBusinessNumber = finder.castView(view, R.id.tv_construction_detail_business_number, "field 'mTvConstructionDetailBusinessNumber'");
    view = finder.findRequiredView(source, R.id.tv_construction_detail_business_phone, "field 'mTvConstructionDetailBusinessPhone'");
    target.mTvConstructionDetailBusinessPhone = finder.castView(view, R.id.tv_construction_detail_business_phone, "field 'mTvConstructionDetailBusinessPhone'");
    view = finder.findRequiredView(source, R.id.tv_construction_detail_customer_name, "field 'mTvConstructionDetailCustomerName'");
    target.mTvConstructionDetailCustomerName = finder.castView(view, R.id.tv_construction_detail_customer_name, "field 'mTvConstructionDetailCustomerName'");
    view = finder.findRequiredView(source, R.id.tv_construction_detail_customer_phone, "field 'mTvConstructionDetailCustomerPhone'");
    target.mTvConstructionDetailCustomerPhone = finder.castView(view, R.id.tv_construction_detail_customer_phone, "field 'mTvConstructionDetailCustomerPhone'");
    view = finder.findRequiredView(source, R.id.tv_construction_detail_have_elevator, "field 'mTvConstructionDetailHaveElevator'");
    target.mTvConstructionDetailHaveElevator = finder.castView(view, R.id.tv_construction_detail_have_elevator, "field 'mTvConstructionDetailHaveElevator'");
    view = finder.findRequiredView(source, R.id.tv_construction_detail_install_floor, "field 'mTvConstructionDetailInstallFloor'");
    target.mTvConstructionDetailInstallFloor = finder.castView(view, R.id.tv_construction_detail_install_floor, "field 'mTvConstructionDetailInstallFloor'");
    view = finder.findRequiredView(source, R.id.tv_construction_detail_write_off, "field 'mTvConstructionDetailWriteOff'");
    target.mTvConstructionDetailWriteOff = finder.castView(view, R.id.tv_construction_detail_write_off, "field 'mTvConstructionDetailWriteOff'");
    view = finder.findRequiredView(source, R.id.tv_construction_detail_delivery_address, "field 'mTvConstructionDetailDeliveryAddress'");
    target.mTvConstructionDetailDeliveryAddress = finder.castView(view, R.id.tv_construction_detail_delivery_address, "field 'mTvConstructionDetailDeliveryAddress'");
    view = finder.findRequiredView(source, R.id.tv_construction_detail_shipment_number, "field 'mTvConstructionDetailShipmentNumber'");
    target.mTvConstructionDetailShipmentNumber = finder.castView(view, R.id.tv_construction_detail_shipment_number, "field 'mTvConstructionDetailShipmentNumber'");
    view = finder.findRequiredView(source, R.id.tv_construction_detail_shipment_name, "field 'mTvConstructionDetailShipmentName'");
    target.mTvConstructionDetailShipmentName = finder.castView(view, R.id.tv_construction_detail_shipment_name, "field 'mTvConstructionDetailShipmentName'");
    view = finder.findRequiredView(source, R.id.tv_construction_detail_shipment_phone, "field 'mTvConstructionDetailShipmentPhone'");
    target.mTvConstructionDetailShipmentPhone = finder.castView(view, R.id.tv_construction_detail_shipment_phone, "field 'mTvConstructionDetailShipmentPhone'");
    // The shipment phone icon is both stored in a field, so showDetail can hide it, and wired to
    // toPhone. That handler is shared with the business and customer phone icons and works out
    // which number to dial from the icon's id.
    view = finder.findRequiredView(source, R.id.iv_construction_detail_shipment_phone, "field 'mIvConstructionDetailShipmentPhone' and method 'toPhone'");
    target.mIvConstructionDetailShipmentPhone = finder.castView(view, R.id.iv_construction_detail_shipment_phone, "field 'mIvConstructionDetailShipmentPhone'");
    // The debouncing listener drops a repeat click that arrives before clicks are re-enabled on
    // the main thread, so a quick double tap does not open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked View into the ImageView that toPhone declares. The two zeros
        // and names only locate the argument in the error raised if the cast fails.
        target.toPhone(finder.<ImageView>castParam(p0, "doClick", 0, "toPhone", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_construction_detail_receiver, "field 'mTvConstructionDetailReceiver'");
    target.mTvConstructionDetailReceiver = finder.castView(view, R.id.tv_construction_detail_receiver, "field 'mTvConstructionDetailReceiver'");
    view = finder.findRequiredView(source, R.id.tv_construction_detail_how_many, "field 'mTvConstructionDetailHowMany'");
    target.mTvConstructionDetailHowMany = finder.castView(view, R.id.tv_construction_detail_how_many, "field 'mTvConstructionDetailHowMany'");
    view = finder.findRequiredView(source, R.id.tv_construction_detail_pick_address, "field 'mTvConstructionDetailPickAddress'");
    target.mTvConstructionDetailPickAddress = finder.castView(view, R.id.tv_construction_detail_pick_address, "field 'mTvConstructionDetailPickAddress'");
    view = finder.findRequiredView(source, R.id.ll_construction_detail_pick_info, "field 'mLlConstructionDetailPickInfo'");
    target.mLlConstructionDetailPickInfo = finder.castView(view, R.id.ll_construction_detail_pick_info, "field 'mLlConstructionDetailPickInfo'");
    // The divider lines are stored as plain View fields, so no cast is needed; showDetail only
    // changes their visibility.
    view = finder.findRequiredView(source, R.id.view_pick_info_top, "field 'mViewPickInfoTop'");
    target.mViewPickInfoTop = view;
    view = finder.findRequiredView(source, R.id.view_pick_info_bottom, "field 'mViewPickInfoBottom'");
    target.mViewPickInfoBottom = view;
    view = finder.findRequiredView(source, R.id.tv_construction_detail_demand_description, "field 'mTvConstructionDetailDemandDescription'");
    target.mTvConstructionDetailDemandDescription = finder.castView(view, R.id.tv_construction_detail_demand_description, "field 'mTvConstructionDetailDemandDescription'");
    view = finder.findRequiredView(source, R.id.rl_construction_detail_info, "field 'mRlConstructionDetailInfo'");
    target.mRlConstructionDetailInfo = finder.castView(view, R.id.rl_construction_detail_info, "field 'mRlConstructionDetailInfo'");
    // The picture thumbnail is stored for image loading and also opens the preview handler when
    // tapped.
    view = finder.findRequiredView(source, R.id.iv_construction_detail_pic, "field 'mIvConstructionDetailPic' and method 'toShowPics'");
    target.mIvConstructionDetailPic = finder.castView(view, R.id.iv_construction_detail_pic, "field 'mIvConstructionDetailPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShowPics();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_construction_detail_num, "field 'mTvConstructionDetailNum'");
    target.mTvConstructionDetailNum = finder.castView(view, R.id.tv_construction_detail_num, "field 'mTvConstructionDetailNum'");
    // All five attachment labels route to the same toShowFiles handler. The handler maps the
    // tapped label's id to an index in the attachment list, so each label needs a distinct id.
    view = finder.findRequiredView(source, R.id.tv_attachment_one, "field 'mTvAttachmentOne' and method 'toShowFiles'");
    target.mTvAttachmentOne = finder.castView(view, R.id.tv_attachment_one, "field 'mTvAttachmentOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShowFiles(finder.<TextView>castParam(p0, "doClick", 0, "toShowFiles", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_attachment_two, "field 'mTvAttachmentTwo' and method 'toShowFiles'");
    target.mTvAttachmentTwo = finder.castView(view, R.id.tv_attachment_two, "field 'mTvAttachmentTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShowFiles(finder.<TextView>castParam(p0, "doClick", 0, "toShowFiles", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_attachment_three, "field 'mTvAttachmentThree' and method 'toShowFiles'");
    target.mTvAttachmentThree = finder.castView(view, R.id.tv_attachment_three, "field 'mTvAttachmentThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShowFiles(finder.<TextView>castParam(p0, "doClick", 0, "toShowFiles", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_attachment_four, "field 'mTvAttachmentFour' and method 'toShowFiles'");
    target.mTvAttachmentFour = finder.castView(view, R.id.tv_attachment_four, "field 'mTvAttachmentFour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShowFiles(finder.<TextView>castParam(p0, "doClick", 0, "toShowFiles", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_attachment_five, "field 'mTvAttachmentFive' and method 'toShowFiles'");
    target.mTvAttachmentFive = finder.castView(view, R.id.tv_attachment_five, "field 'mTvAttachmentFive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShowFiles(finder.<TextView>castParam(p0, "doClick", 0, "toShowFiles", 0));
      }
    });
    // The format list view is only stored here; its layout manager and adapter are set later by
    // the activity's initListener.
    view = finder.findRequiredView(source, R.id.rcv_format, "field 'mRcvFormat'");
    target.mRcvFormat = finder.castView(view, R.id.rcv_format, "field 'mRcvFormat'");
    // The pick-address copy button gets a field as well as a click handler, because showDetail
    // hides it when the order has no pickup information.
    view = finder.findRequiredView(source, R.id.tv_copy_pick_address, "field 'mTvCopyPickAddress' and method 'toCopyPickAddress'");
    target.mTvCopyPickAddress = finder.castView(view, R.id.tv_copy_pick_address, "field 'mTvCopyPickAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCopyPickAddress();
      }
    });
    // The business and customer phone icons are click targets only, with no field, so the activity
    // never changes their visibility.
    view = finder.findRequiredView(source, R.id.iv_construction_detail_business_phone, "method 'toPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPhone(finder.<ImageView>castParam(p0, "doClick", 0, "toPhone", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.iv_construction_detail_customer_phone, "method 'toPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPhone(finder.<ImageView>castParam(p0, "doClick", 0, "toPhone", 0));
      }
    });
    // Problem feedback and complete construction share one handler, which branches on the tapped
    // view's id.
    view = finder.findRequiredView(source, R.id.tv_set_problem_order, "method 'toFunction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFunction(finder.<TextView>castParam(p0, "doClick", 0, "toFunction", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_complete_construction, "method 'toFunction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFunction(finder.<TextView>castParam(p0, "doClick", 0, "toFunction", 0));
      }
    });
    // The delivery-address copy button has no field, so it stays visible in every case; its
    // handler returns early until the detail has loaded.
    view = finder.findRequiredView(source, R.id.tv_copy_delivery_address, "method 'toCopyDeliveryAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCopyDeliveryAddress();
      }
    });
    // The back arrow only closes the screen.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
  }

  /**
   * Sets to null each field that bind assigned, in the same order. The activity's onDestroy calls
   * this, and its network callback tests mTvPublicTitle for null to tell that the screen is gone.
   * Views bound only for clicks have no field to clear.
   */
  @Override public void unbind(T target) {
    target.mTvPublicTitle = null;
    target.mLlConstructionDetailCompleteTime = null;
    target.mTvConstructionDetailStatus = null;
    target.mCdTimer = null;
    target.mTvConstructionDetailTitle = null;
    target.mTvConstructionDetailTaskNumber = null;
    target.mTvConstructionDetailBusinessNumber = null;
    target.mTvConstructionDetailBusinessPhone = null;
    target.mTvConstructionDetailCustomerName = null;
    target.mTvConstructionDetailCustomerPhone = null;
    target.mTvConstructionDetailHaveElevator = null;
    target.mTvConstructionDetailInstallFloor = null;
    target.mTvConstructionDetailWriteOff = null;
    target.mTvConstructionDetailDeliveryAddress = null;
    target.mTvConstructionDetailShipmentNumber = null;
    target.mTvConstructionDetailShipmentName = null;
    target.mTvConstructionDetailShipmentPhone = null;
    target.mIvConstructionDetailShipmentPhone = null;
    target.mTvConstructionDetailReceiver = null;
    target.mTvConstructionDetailHowMany = null;
    target.mTvConstructionDetailPickAddress = null;
    target.mLlConstructionDetailPickInfo = null;
    target.mViewPickInfoTop = null;
    target.mViewPickInfoBottom = null;
    target.mTvConstructionDetailDemandDescription = null;
    target.mRlConstructionDetailInfo = null;
    target.mIvConstructionDetailPic = null;
    target.mTvConstructionDetailNum = null;
    target.mTvAttachmentOne = null;
    target.mTvAttachmentTwo = null;
    target.mTvAttachmentThree = null;
    target.mTvAttachmentFour = null;
    target.mTvAttachmentFive = null;
    target.mRcvFormat = null;
    target.mTvCopyPickAddress = null;
  }
}
