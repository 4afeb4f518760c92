/*
 * An invite-friends screen that scrolls a fixed list of six sample entries in a marquee view and
 * links to the invitation and commission screens. initData fills the list, initListener hands that
 * same list to MarqueeAdapter, and the marquee flips only between onStart and onStop. The
 * invitation button builds a URL from base_url and the user id and passes it to
 * InviteCustomerActivity as the url extra.
 */
package com.lanlevio.wanqi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.module.WqMarquee;
import com.stx.xmarqueeview.XMarqueeView;

import java.util.ArrayList;
import java.util.List;

import com.stx.xmarqueeview.XMarqueeViewAdapter;
import unnamed.LoginInfoUtils;

public class CooperativePartnerActivity extends BaseActivity {
    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.xmv)
    XMarqueeView mXmv;
    @Bind(R.id.tv_public_right)
    TextView mTvPublicRight;
    /**
     * The adapter reads this list by position, so entries must be added before the adapter is set.
     */
    private List<WqMarquee> marquees = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_cooperative_partner);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Each entry holds a masked phone number, an order amount and a price, in that order.
        marquees.add(new WqMarquee("130****0001", "1200", "10.00"));
        marquees.add(new WqMarquee("130****0002", "3650", "30.00"));
        marquees.add(new WqMarquee("130****0003", "1350", "5.00"));
        marquees.add(new WqMarquee("130****0004", "2450", "25.00"));
        marquees.add(new WqMarquee("130****0005", "4758", "55.00"));
        marquees.add(new WqMarquee("130****0006", "1000", "8.00"));
    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("邀请好友领提成");
        mTvPublicRight.setText("领取");
        MarqueeAdapter adapter = new MarqueeAdapter(marquees);
        mXmv.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.iv_btn)
    public void toInvitation() {
        // The URL is rebuilt on every click, so it always carries the uid that is current at that
        // moment.
        String invitationUrl = getString(R.string.base_url) + "user/get_recommend_pic/" + LoginInfoUtils.getUid();
        Intent intent = new Intent(this, InviteCustomerActivity.class);
        intent.putExtra("url", invitationUrl);
        startActivity(intent);
    }

    @OnClick(R.id.tv_public_right)
    public void toReceive() {
        startActivity(new Intent(this, ReceiveCommissionActivity.class));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Flipping is started here and stopped in onStop, so the marquee only animates while the
        // screen is visible.
        mXmv.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        mXmv.stopFlipping();
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    class MarqueeAdapter extends XMarqueeViewAdapter<WqMarquee> {
        public MarqueeAdapter(List<WqMarquee> datas) {
            super(datas);
        }

        @Override
        public View createItemView(XMarqueeView parent) {
            // With a null root, the layout params of the item's root element are not applied when
            // it is inflated.
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_marquee, null);
        }

        /**
         * Rows read the outer marquees list rather than the adapter's copy of the data; here both
         * are the same list. For example, position 0 shows 130****0001, 下单1200元 and 10.00元.
         */
        @Override
        public void bindItemView(View parent, View view, int position) {
            ((TextView) view.findViewById(R.id.tv_phone)).setText(marquees.get(position).getPhone());
            ((TextView) view.findViewById(R.id.tv_order)).setText("下单" + marquees.get(position).getOrder() + "元");
            ((TextView) view.findViewById(R.id.tv_price)).setText(marquees.get(position).getPrice() + "元");
        }
    }
}
