/*
 * Connects DeliveryDetailActivity's fields and click handlers to the views of its inflated layout.
 * bind looks up each view id under source, casts it to the field's declared type and stores it on
 * the target. It then attaches debouncing click listeners that forward to the activity's handler
 * methods, reusing one local view variable for every lookup. unbind undoes only the field half: it
 * sets all 34 view fields back to null and leaves the listeners on the views. The activity calls
 * bind right after setContentView, and its late network callback treats a null mTvPublicTitle as a
 * sign that unbind has run.
 */
package com.lanlevio.wanqi.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.widget.CountDownOtherTimer;

/**
 * Generic over T, so the same binder serves DeliveryDetailActivity and any subclass of it. Every
 * field and handler it touches is package-visible on the activity, which is why the binder has to
 * sit in the same package.
 */
public class DeliveryDetailActivity$$ViewBinder<T extends DeliveryDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs 41 lookups in all: 34 for fields and 7 for views that only carry a click handler. If a
   * layout lacks one of these ids, findRequiredView fails with the quoted description rather than
   * returning null, so binding stops there and never leaves a null field behind.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A scratch reference reassigned for every id. Each listener below attaches to whatever view
    // this holds at that moment, so a lookup and its setOnClickListener must stay next to each
    // other.
    View view;
    view = finder.findRequiredView(source, R.id.tv_public_title, "field 'mTvPublicTitle'");
    target.mTvPublicTitle = finder.castView(view, R.id.tv_public_title, "field 'mTvPublicTitle'");
    // The completion-time row and the status label below it are alternatives; the activity shows
    // at most one of them, depending on the task's timer value.
    view = finder.findRequiredView(source, R.id.ll_delivery_detail_complete_time, "field 'mLlDeliveryDetailCompleteTime'");
    target.mLlDeliveryDetailCompleteTime = finder.castView(view, R.id.ll_delivery_detail_complete_time, "field 'mLlDeliveryDetailCompleteTime'");
    view = finder.findRequiredView(source, R.id.tv_delivery_detail_status, "field 'mTvDeliveryDetailStatus'");
    target.mTvDeliveryDetailStatus = finder.castView(view, R.id.tv_delivery_detail_status, "field 'mTvDeliveryDetailStatus'");
    // castView casts to the field's declared type, here the custom CountDownOtherTimer widget. The
    // element under cd_timer in the layout must therefore be that class or a subclass, or binding
    // fails at this line.
    view = finder.findRequiredView(source, R.id.cd_timer, "field 'mCdTimer'");
    target.mCdTimer = finder.castView(view, R.id.cd_timer, "field 'mCdTimer'");
    view = finder.findRequiredView(source, R.id.tv_delivery_detail_title, "field 'mTvDeliveryDetailTitle'");
    target.mTvDeliveryDetailTitle = finder.castView(view, R.id.tv_delivery_detail_title, "field 'mTvDeliveryDetailTitle'");
    view = finder.findRequiredView(source, R.id.tv_delivery_detail_task_number, "field 'mTvDeliveryDetailTaskNumber'");
    target.mTvDeliveryDetailTaskNumber = finder.castView(view, R.id.tv_delivery_detail_task_number, "field 'mTvDeliveryDetailTaskNumber'");
    view = finder.findRequiredView(source, R.id.tv_delivery_detail_business_number, "field 'mTvDeliveryDetailBusinessNumber'");
    target.mTvDeliveryDetailBusinessNumber = finder.castView(view, R.id.tv_delivery_detail_business_number, "field 'mTvDeliveryDetailBusinessNumber'");
    view = finder.findRequiredView(source, R.id.tv_delivery_detail_business_phone, "field 'mTvDeliveryDetailBusinessPhone'");
    target.mTvDeliveryDetailBusinessPhone = finder.castView(view, R.id.tv_delivery_detail_business_phone, "field 'mTvDeliveryDetailBusinessPhone'");
    view = finder.findRequiredView(source, R.id.tv_delivery_detail_customer_name, "field 'mTvDeliveryDetailCustomerName'");
    target.mTvDeliveryDetailCustomerName = finder.castView(view, R.id.tv_delivery_detail_customer_name, "field 'mTvDeliveryDetailCustomerName'");
    view = finder.findRequiredView(source, R.id.tv_delivery_detail_customer_phone, "field 'mTvDeliveryDetailCustomerPhone'");
    target.mTvDeliveryDetailCustomerPhone = finder.castView(view, R.id.tv_delivery_detail_customer_phone, "field 'mTvDeliveryDetailCustomerPhone'");
    view = finder.findRequiredView(source, R.id.tv_delivery_detail_have_elevator, "field 'mTvDeliveryDetailHaveElevator'");
    target.mTvDeliveryDetailHaveElevator = finder.castView(view, R.id.tv_delivery_detail_have_elevator, "field 'mTvDeliveryDetailHaveElevator'");
    view = finder.findRequiredView(source, R.id.tv_delivery_detail_install_floor, "field 'mTvDeliveryDetailInstallFloor'");
    target.mTvDeliveryDetailInstallFloor = finder.castView(view, R.id.tv_delivery_detail_install_floor, "field 'mTvDeliveryDetailInstallFloor'");
    view = finder.findRequiredView(source, R.id.tv_delivery_detail_write_off, "field 'mTvDeliveryDetailWriteOff'");
    target.mTvDeliveryDetailWriteOff = finder.castView(view, R.id.tv_delivery_detail_write_off, "field 'mTvDeliveryDetailWriteOff'");
    view = finder.findRequiredView(source, R.id.tv_delivery_detail_delivery_address, "field 'mTvDeliveryDetailDeliveryAddress'");
    target.mTvDeliveryDetailDeliveryAddress = finder.castView(view, R.id.tv_delivery_detail_delivery_address, "field 'mTvDeliveryDetailDeliveryAddress'");
    view = finder.findRequiredView(source, R.id.tv_delivery_detail_shipment_number, "field 'mTvDeliveryDetailShipmentNumber'");
    target.mTvDeliveryDetailShipmentNumber = finder.castView(view, R.id.tv_delivery_detail_shipment_number, "field 'mTvDeliveryDetailShipmentNumber'");
    view = finder.findRequiredView(source, R.id.tv_delivery_detail_shipment_name, "field 'mTvDeliveryDetailShipmentName'");
    target.mTvDeliveryDetailShipmentName = finder.castView(view, R.id.tv_delivery_detail_shipment_name, "field 'mTvDeliveryDetailShipmentName'");
    view = finder.findRequiredView(source, R.id.tv_delivery_detail_shipment_phone, "field 'mTvDeliveryDetailShipmentPhone'");
    target.mTvDeliveryDetailShipmentPhone = finder.castView(view, R.id.tv_delivery_detail_shipment_phone, "field 'mTvDeliveryDetailShipmentPhone'");
    // The description names both the field and toPhone because this one view serves both. The
    // business and customer phone icons further down also reach toPhone, but they have no field.
    view = finder.findRequiredView(source, R.id.iv_delivery_detail_shipment_phone, "field 'mIvDeliveryDetailShipmentPhone' and method 'toPhone'");
    target.mIvDeliveryDetailShipmentPhone = finder.castView(view, R.id.iv_delivery_detail_shipment_phone, "field 'mIvDeliveryDetailShipmentPhone'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
    // double tap is handled once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // castParam checks the clicked view against the ImageView parameter of toPhone before
          // the call; toPhone then tells the three phone icons apart by their id.
          target.toPhone(
            finder.<ImageView>castParam(p0, "doClick", 0, "toPhone", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.tv_delivery_detail_receiver, "field 'mTvDeliveryDetailReceiver'");
    target.mTvDeliveryDetailReceiver = finder.castView(view, R.id.tv_delivery_detail_receiver, "field 'mTvDeliveryDetailReceiver'");
    view = finder.findRequiredView(source, R.id.tv_delivery_detail_how_many, "field 'mTvDeliveryDetailHowMany'");
    target.mTvDeliveryDetailHowMany = finder.castView(view, R.id.tv_delivery_detail_how_many, "field 'mTvDeliveryDetailHowMany'");
    view = finder.findRequiredView(source, R.id.tv_delivery_detail_pick_address, "field 'mTvDeliveryDetailPickAddress'");
    target.mTvDeliveryDetailPickAddress = finder.castView(view, R.id.tv_delivery_detail_pick_address, "field 'mTvDeliveryDetailPickAddress'");
    view = finder.findRequiredView(source, R.id.ll_delivery_detail_pick_info, "field 'mLlDeliveryDetailPickInfo'");
    target.mLlDeliveryDetailPickInfo = finder.castView(view, R.id.ll_delivery_detail_pick_info, "field 'mLlDeliveryDetailPickInfo'");
    // These two fields are declared as plain View, so the found view is stored directly with no
    // cast.
    view = finder.findRequiredView(source, R.id.view_pick_info_top, "field 'mViewPickInfoTop'");
    target.mViewPickInfoTop = view;
    view = finder.findRequiredView(source, R.id.view_pick_info_bottom, "field 'mViewPickInfoBottom'");
    target.mViewPickInfoBottom = view;
    view = finder.findRequiredView(source, R.id.tv_delivery_detail_demand_description, "field 'mTvDeliveryDetailDemandDescription'");
    target.mTvDeliveryDetailDemandDescription = finder.castView(view, R.id.tv_delivery_detail_demand_description, "field 'mTvDeliveryDetailDemandDescription'");
    view = finder.findRequiredView(source, R.id.rl_delivery_detail_info, "field 'mRlDeliveryDetailInfo'");
    target.mRlDeliveryDetailInfo = finder.castView(view, R.id.rl_delivery_detail_info, "field 'mRlDeliveryDetailInfo'");
    // The picture thumbnail is both a field, filled with the first task image, and the click
    // target for toShowPics.
    view = finder.findRequiredView(source, R.id.iv_delivery_detail_pic, "field 'mIvDeliveryDetailPic' and method 'toShowPics'");
    target.mIvDeliveryDetailPic = finder.castView(view, R.id.iv_delivery_detail_pic, "field 'mIvDeliveryDetailPic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // toShowPics takes no argument, so the clicked view is not passed on.
          target.toShowPics();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_delivery_detail_num, "field 'mTvDeliveryDetailNum'");
    target.mTvDeliveryDetailNum = finder.castView(view, R.id.tv_delivery_detail_num, "field 'mTvDeliveryDetailNum'");
    // All five attachment rows share toShowFiles. The handler receives the clicked TextView and
    // maps its id to an index in the attachment list, rows one to five becoming indices 0 to 4.
    view = finder.findRequiredView(source, R.id.tv_attachment_one, "field 'mTvAttachmentOne' and method 'toShowFiles'");
    target.mTvAttachmentOne = finder.castView(view, R.id.tv_attachment_one, "field 'mTvAttachmentOne'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toShowFiles(
            finder.<TextView>castParam(p0, "doClick", 0, "toShowFiles", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.tv_attachment_two, "field 'mTvAttachmentTwo' and method 'toShowFiles'");
    target.mTvAttachmentTwo = finder.castView(view, R.id.tv_attachment_two, "field 'mTvAttachmentTwo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toShowFiles(
            finder.<TextView>castParam(p0, "doClick", 0, "toShowFiles", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.tv_attachment_three, "field 'mTvAttachmentThree' and method 'toShowFiles'");
    target.mTvAttachmentThree = finder.castView(view, R.id.tv_attachment_three, "field 'mTvAttachmentThree'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toShowFiles(
            finder.<TextView>castParam(p0, "doClick", 0, "toShowFiles", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.tv_attachment_four, "field 'mTvAttachmentFour' and method 'toShowFiles'");
    target.mTvAttachmentFour = finder.castView(view, R.id.tv_attachment_four, "field 'mTvAttachmentFour'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toShowFiles(
            finder.<TextView>castParam(p0, "doClick", 0, "toShowFiles", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.tv_attachment_five, "field 'mTvAttachmentFive' and method 'toShowFiles'");
    target.mTvAttachmentFive = finder.castView(view, R.id.tv_attachment_five, "field 'mTvAttachmentFive'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toShowFiles(
            finder.<TextView>castParam(p0, "doClick", 0, "toShowFiles", 0));
        }
      });
    // The list's layout manager and adapter are set later by the activity's initListener, not
    // here.
    view = finder.findRequiredView(source, R.id.rcv_format, "field 'mRcvFormat'");
    target.mRcvFormat = finder.castView(view, R.id.rcv_format, "field 'mRcvFormat'");
    // The views from here on only need a click handler. A missing id still fails the lookup, but
    // nothing is stored on the target, so these views do not appear in unbind.
    view = finder.findRequiredView(source, R.id.iv_delivery_detail_business_phone, "method 'toPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toPhone(
            finder.<ImageView>castParam(p0, "doClick", 0, "toPhone", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.iv_delivery_detail_customer_phone, "method 'toPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toPhone(
            finder.<ImageView>castParam(p0, "doClick", 0, "toPhone", 0));
        }
      });
    // The problem-order and complete-delivery buttons both route to toFunction, which branches on
    // the clicked view's id.
    view = finder.findRequiredView(source, R.id.tv_set_problem_order, "method 'toFunction'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toFunction(
            finder.<TextView>castParam(p0, "doClick", 0, "toFunction", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.tv_complete_delivery, "method 'toFunction'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toFunction(
            finder.<TextView>castParam(p0, "doClick", 0, "toFunction", 0));
        }
      });
    // The two copy buttons each call their own no-argument handler, one for the delivery address
    // and one for the pick address.
    view = finder.findRequiredView(source, R.id.tv_copy_delivery_address, "method 'toCopyDeliveryAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toCopyDeliveryAddress();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_copy_pick_address, "method 'toCopyPickAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toCopyPickAddress();
        }
      });
    // The back icon finishes the activity through toBack.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toBack();
        }
      });
  }

  /**
   * Clears the 34 references stored by bind so the activity stops holding its views. Click
   * listeners set in bind are not removed, and those anonymous listeners still keep a reference to
   * target.
   */
  @Override
  public void unbind(T target) {
    // The activity's response callback checks this field for null to skip updating a destroyed
    // screen, so this assignment must stay.
    target.mTvPublicTitle = null;
    target.mLlDeliveryDetailCompleteTime = null;
    target.mTvDeliveryDetailStatus = null;
    target.mCdTimer = null;
    target.mTvDeliveryDetailTitle = null;
    target.mTvDeliveryDetailTaskNumber = null;
    target.mTvDeliveryDetailBusinessNumber = null;
    target.mTvDeliveryDetailBusinessPhone = null;
    target.mTvDeliveryDetailCustomerName = null;
    target.mTvDeliveryDetailCustomerPhone = null;
    target.mTvDeliveryDetailHaveElevator = null;
    target.mTvDeliveryDetailInstallFloor = null;
    target.mTvDeliveryDetailWriteOff = null;
    target.mTvDeliveryDetailDeliveryAddress = null;
    target.mTvDeliveryDetailShipmentNumber = null;
    target.mTvDeliveryDetailShipmentName = null;
    target.mTvDeliveryDetailShipmentPhone = null;
    target.mIvDeliveryDetailShipmentPhone = null;
    target.mTvDeliveryDetailReceiver = null;
    target.mTvDeliveryDetailHowMany = null;
    target.mTvDeliveryDetailPickAddress = null;
    target.mLlDeliveryDetailPickInfo = null;
    target.mViewPickInfoTop = null;
    target.mViewPickInfoBottom = null;
    target.mTvDeliveryDetailDemandDescription = null;
    target.mRlDeliveryDetailInfo = null;
    target.mIvDeliveryDetailPic = null;
    target.mTvDeliveryDetailNum = null;
    target.mTvAttachmentOne = null;
    target.mTvAttachmentTwo = null;
    target.mTvAttachmentThree = null;
    target.mTvAttachmentFour = null;
    target.mTvAttachmentFive = null;
    target.mRcvFormat = null;
  }
}
