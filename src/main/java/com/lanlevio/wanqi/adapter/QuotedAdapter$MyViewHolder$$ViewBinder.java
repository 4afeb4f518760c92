/*
 * Copies the eleven views of a quote list row into QuotedAdapter.MyViewHolder and clears them
 * again. These include the card and both the icon and the text of its modify control.
 * ButterKnife.bind, in that holder's constructor, finds this binder by class name and passes the
 * row view as the source.
 */
package com.lanlevio.wanqi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlevio.wanqi.R;

public class QuotedAdapter$MyViewHolder$$ViewBinder<T extends QuotedAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every id goes through findRequiredView, which throws if the row has no such view.
        // castView then throws if the view is not of the field's type. The quoted field name is
        // used only in those error messages.
        view = finder.findRequiredView(source, R.id.tv_quoted_price_status, "field 'mTvQuotedPriceStatus'");
        target.mTvQuotedPriceStatus = finder.castView(view, R.id.tv_quoted_price_status, "field 'mTvQuotedPriceStatus'");
        view = finder.findRequiredView(source, R.id.iv_quoted_price_pic, "field 'mIvQuotedPricePic'");
        target.mIvQuotedPricePic = finder.castView(view, R.id.iv_quoted_price_pic, "field 'mIvQuotedPricePic'");
        view = finder.findRequiredView(source, R.id.tv_quoted_price_title, "field 'mTvQuotedPriceTitle'");
        target.mTvQuotedPriceTitle = finder.castView(view, R.id.tv_quoted_price_title, "field 'mTvQuotedPriceTitle'");
        view = finder.findRequiredView(source, R.id.tv_quoted_price_time, "field 'mTvQuotedPriceTime'");
        target.mTvQuotedPriceTime = finder.castView(view, R.id.tv_quoted_price_time, "field 'mTvQuotedPriceTime'");
        view = finder.findRequiredView(source, R.id.tv_quoted_price_number, "field 'mTvQuotedPriceNumber'");
        target.mTvQuotedPriceNumber = finder.castView(view, R.id.tv_quoted_price_number, "field 'mTvQuotedPriceNumber'");
        view = finder.findRequiredView(source, R.id.tv_quoted_price_money, "field 'mTvQuotedPriceMoney'");
        target.mTvQuotedPriceMoney = finder.castView(view, R.id.tv_quoted_price_money, "field 'mTvQuotedPriceMoney'");
        view = finder.findRequiredView(source, R.id.tv_quoted_price_address, "field 'mTvQuotedPriceAddress'");
        target.mTvQuotedPriceAddress = finder.castView(view, R.id.tv_quoted_price_address, "field 'mTvQuotedPriceAddress'");
        view = finder.findRequiredView(source, R.id.tv_quoted_price_message, "field 'mTvQuotedPriceMessage'");
        target.mTvQuotedPriceMessage = finder.castView(view, R.id.tv_quoted_price_message, "field 'mTvQuotedPriceMessage'");
        view = finder.findRequiredView(source, R.id.cv_quoted, "field 'mCvQuoted'");
        target.mCvQuoted = finder.castView(view, R.id.cv_quoted, "field 'mCvQuoted'");
        // The modify icon and the modify text are bound as two separate fields. QuotedAdapter
        // shows, hides and wires them as a pair.
        view = finder.findRequiredView(source, R.id.iv_quoted_price_modify, "field 'mIvQuotedPriceModify'");
        target.mIvQuotedPriceModify = finder.castView(view, R.id.iv_quoted_price_modify, "field 'mIvQuotedPriceModify'");
        view = finder.findRequiredView(source, R.id.tv_quoted_price_modify, "field 'mTvQuotedPriceModify'");
        target.mTvQuotedPriceModify = finder.castView(view, R.id.tv_quoted_price_modify, "field 'mTvQuotedPriceModify'");
    }

    @Override
    public void unbind(T target) {
        // Setting every field to null releases the row views the holder kept, so the holder no
        // longer refers to them after unbinding.
        target.mTvQuotedPriceStatus = null;
        target.mIvQuotedPricePic = null;
        target.mTvQuotedPriceTitle = null;
        target.mTvQuotedPriceTime = null;
        target.mTvQuotedPriceNumber = null;
        target.mTvQuotedPriceMoney = null;
        target.mTvQuotedPriceAddress = null;
        target.mTvQuotedPriceMessage = null;
        target.mCvQuoted = null;
        target.mIvQuotedPriceModify = null;
        target.mTvQuotedPriceModify = null;
    }
}
