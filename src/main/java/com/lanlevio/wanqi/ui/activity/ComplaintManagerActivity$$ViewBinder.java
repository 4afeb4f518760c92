/*
 * Wires ComplaintManagerActivity to its layout. bind stores the title, the list, the empty-state
 * image and the network-error panel in the activity's fields, and sends clicks on the reload and
 * back views to toReload and toBack. unbind nulls those fields again.
 */
package com.lanlevio.wanqi.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevio.wanqi.R;

public class ComplaintManagerActivity$$ViewBinder<T extends ComplaintManagerActivity>
        implements ButterKnife.ViewBinder<T>
{

    /**
     * Every lookup is required, so a missing id or a mismatched widget type fails during binding.
     * Listeners are debounced, so repeated taps on reload do not start several requests at once.
     */
    @Override
    public void bind (final ButterKnife.Finder finder, final T t, Object obj)
    {
        t.mTvPublicTitle = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_public_title, "field 'mTvPublicTitle'"), R.id.tv_public_title, "field 'mTvPublicTitle'");
        t.mRcvComplaintManager = (RecyclerView)finder.castView((View)finder.findRequiredView(obj, R.id.rcv_complaint_manager, "field 'mRcvComplaintManager'"), R.id.rcv_complaint_manager, "field 'mRcvComplaintManager'");
        t.mIvNothing = (ImageView)finder.castView((View)finder.findRequiredView(obj, R.id.iv_nothing, "field 'mIvNothing'"), R.id.iv_nothing, "field 'mIvNothing'");
        t.mLlNetError = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_net_error, "field 'mLlNetError'"), R.id.ll_net_error, "field 'mLlNetError'");
        ((View)finder.findRequiredView(obj, R.id.tv_reload, "method 'toReload'")).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                t.toReload();
            }

         });
        ((View)finder.findRequiredView(obj, R.id.iv_back, "method 'toBack'")).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                t.toBack();
            }

         });
    }

    /**
     * Only the four view fields are cleared. The activity's request callbacks check mLlNetError
     * for null, which is how they detect that the screen has been unbound.
     */
    @Override
    public void unbind (T t)
    {
        t.mTvPublicTitle = null;
        t.mRcvComplaintManager = null;
        t.mIvNothing = null;
        t.mLlNetError = null;
    }
}
