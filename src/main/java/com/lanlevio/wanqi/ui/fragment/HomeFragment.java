/*
 * Builds the home screen: a banner carousel, a scrolling notice list and a block of counts,
 * badges, a countdown and a complaint entry. Three GET requests send the logged-in uid. Each
 * response is parsed as a ResponseEntity, and code 1 means the data can be shown. Results are
 * applied on the UI thread, and only while the bound views are still non-null, because unbinding
 * in onDestroyView sets them to null. EventBus events and a return from the hidden state reload
 * only the home info block. Clicks either start activities or switch the host activity's fragment
 * container to ReceiveFragment.
 */
package com.lanlevio.wanqi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.base.BaseFragment;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.loader.GlideImageLoader;
import com.lanlevio.wanqi.module.WqBanner;
import com.lanlevio.wanqi.module.WqHomeInfo;
import com.lanlevio.wanqi.module.WqNews;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.lanlevio.wanqi.ui.activity.BusinessActivity;
import com.lanlevio.wanqi.ui.activity.ComplaintManagerActivity;
import com.lanlevio.wanqi.ui.activity.MainActivity;
import com.lanlevio.wanqi.ui.activity.MessageCentreActivity;
import com.lanlevio.wanqi.ui.activity.ProblemActivity;
import com.lanlevio.wanqi.ui.activity.QuotedPriceActivity;
import com.lanlevio.wanqi.ui.activity.SchoolActivity;
import com.lanlevio.wanqi.ui.activity.ShareActivity;
import com.lanlevio.wanqi.ui.activity.ShopActivity;
import com.lanlevio.wanqi.widget.CountDownTimer;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.loopj.android.http.RequestParams;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseHttpRequest;
import unnamed.BusinessMessageEvent;
import org.greenrobot.eventbus.EventBus;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import unnamed.JsonUtils;
import com.gongwen.marqueen.MarqueeFactory;
import unnamed.MessageCentreClosedEvent;
import com.youth.banner.listener.OnBannerClickListener;
import org.greenrobot.eventbus.Subscribe;
import com.gongwen.marqueen.SimpleMF;
import unnamed.DialogUtils;
import unnamed.ToastUtils;
import unnamed.LoginInfoUtils;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {

    /**
     * These fields are filled by the generated binder in onCreateView and set to null by
     * ButterKnife.unbind, so network callbacks check them before drawing.
     */
    @Bind(R.id.banner) Banner mBanner;
    @Bind(R.id.smv_notice) SimpleMarqueeView mSmvNotice;
    @Bind(R.id.iv_picture) ImageView mHomePic;// 首页图片
    @Bind(R.id.tv_task_quoted_number) TextView mTvTaskQuotedNum; // 报价任务个数
    @Bind(R.id.ib_message_dot) ImageButton mIbMessageDot; // 消息提醒小点
    @Bind(R.id.tv_time) TextView mTvTime; // 倒计时时间
    @Bind(R.id.tv_city) TextView mTvCity; // 城市
    @Bind(R.id.cd_timer) CountDownTimer mCdTimer; // 倒计时
    @Bind(R.id.ib_business_dot) ImageButton mIbBusinessDot;// 商会联系人消息小点
    @Bind(R.id.rl_complaint) RelativeLayout mRlComplaint; // 投诉整布局
    @Bind(R.id.tv_complaint_content) TextView mTvComplaintContent; // 投诉内容

    /**
     * The cast requires the host to be MainActivity, otherwise it throws ClassCastException. The
     * activity is used as the Context for dialogs and intents and for runOnUiThread.
     */
    private MainActivity activity;
    /**
     * This is the activity's manager, not the child manager, so the transactions below hide and
     * show fragments in the activity's own container.
     */
    private FragmentManager fragmentManager;
    /**
     * The parsed banners, kept in response order so that a carousel click position can index
     * straight back into this list.
     */
    private List<WqBanner> banners = new ArrayList<>();
    private List<String> bannerImages = new ArrayList<>();
    /**
     * The notice list shows only titles. A click is mapped back to a WqNews entry by comparing
     * title text.
     */
    private List<WqNews> newsList = new ArrayList<>();
    private List<String> newsTitles = new ArrayList<>();
    private MaterialDialog loadingDialog;
    /**
     * Set by loadHomeInfo and read by showHomeInfo.
     */
    private WqHomeInfo homeInfo;

    /**
     * The string goes into the arguments Bundle under "param", so it survives the fragment being
     * recreated.
     */
    public static HomeFragment newInstance(String param) {
        Bundle args = new Bundle();
        args.putString("param", param);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = (MainActivity) getActivity();
        fragmentManager = activity.getSupportFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, null);
        // Runs HomeFragment$$ViewBinder, so every @Bind field is set before any request callback
        // can use it.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView. Because both subscribers are sticky,
        // EventBus delivers the latest posted sticky event right after registration, which can
        // trigger loadHomeInfo at once.
        EventBus.getDefault().register(this); // 注册广播接受者
    }

    @Override
    protected void initData() {
        // 加载进度框显示
        loadingDialog = DialogUtils.loadingDialog(activity);
        // 从网络获取广告列表
        loadBanners();
        // 从网络获取新闻列表
        loadNews();
        // 获取首页的其它信息
        loadHomeInfo();
    }

    /**
     * 从网络获取广告
     */
    private void loadBanners() {
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        new BaseHttpRequest() {

            @Override
            protected void onSuccess(final String response) {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null field means the view was unbound while the request was in flight,
                        // so the response is dropped.
                        if (mBanner == null) {
                            return;
                        }
                        ResponseEntity resEntity = JsonUtils.parseObject(response, ResponseEntity.class);
                        // Any code other than 1 is ignored without a message.
                        if (resEntity.getCode() == 1) {
                            banners = JsonUtils.parseArray(resEntity.getData().toString(), WqBanner.class);
                            showBanners(); // 把广告栏目展示出来
                        }
                    }
                });
            }

            // A failed banner request leaves the carousel empty. The dialog is still closed by
            // loadHomeInfo.
            @Override
            protected void onFailure(Throwable error) {
            }
        }.get(activity, "public/bannerlist", params);
    }

    /**
     * 从网络获取新闻
     */
    private void loadNews() {
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        new BaseHttpRequest() {

            @Override
            protected void onSuccess(final String response) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The same unbind check as for the banner, here on the notice view.
                        if (mSmvNotice == null) {
                            return;
                        }
                        ResponseEntity resEntity = JsonUtils.parseObject(response, ResponseEntity.class);
                        if (resEntity.getCode() == 1) {
                            newsList = JsonUtils.parseArray(resEntity.getData().toString(), WqNews.class);
                            showNews();
                        }
                    }
                });
            }

            @Override
            protected void onFailure(Throwable error) {
            }
        }.get(activity, "public/notice", params);
    }

    /**
     * 获取首页的其它信息
     */
    private void loadHomeInfo() {
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        new BaseHttpRequest() {

            @Override
            protected void onSuccess(final String response) {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResponseEntity homeEntity = JsonUtils.parseObject(response, ResponseEntity.class);
                        if (homeEntity.getCode() == 1) {
                            // homeInfo is stored even when the view is gone. It is drawn only
                            // while mTvCity is still bound.
                            homeInfo = JsonUtils.parseObject(homeEntity.getData().toString(), WqHomeInfo.class);
                            if (mTvCity != null) {
                                showHomeInfo();
                            }
                        }
                        // The dialog is closed whatever the response code is.
                        DialogUtils.dismissDialog(loadingDialog);
                    }
                });
            }

            @Override
            protected void onFailure(Throwable error) {
                // Uses the application context for the toast rather than the fragment's activity.
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
            }

        }.get(activity, "public/getotherinfo", params);
    }

    /**
     * 显示广告列表
     */
    private void showBanners() {

        // Collects one picture URL per banner, in the same order as banners.
        for (WqBanner banner : banners) {
            bannerImages.add(banner.getArt_pic());
        }

        // 设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        // 设置图片集合
        mBanner.setImages(bannerImages);
        // 设置启用自动轮播
        mBanner.isAutoPlay(true);
        // 设置时间间隔
        mBanner.setDelayTime(3000);
        // 设置指示器的位置
        mBanner.setIndicatorGravity(6);
        // 初始化banner(监听banner点击事件)
        mBanner.start();
        // Each click position is read back from banners by BannerClickListener.
        mBanner.setOnBannerClickListener(new BannerClickListener());
    }

    /**
     * 显示新闻
     */
    private void showNews() {

        for (WqNews news : newsList) {
            newsTitles.add(news.getArt_title());
        }

        // The marquee factory turns each title string into a scrolling item.
        SimpleMF marqueeFactory = new SimpleMF<>(activity);
        marqueeFactory.setData(newsTitles);

        mSmvNotice.setMarqueeFactory(marqueeFactory);
        mSmvNotice.startFlipping();
        // A click listener is attached only when at least one notice was received.
        if (newsList != null && !newsList.isEmpty()) {
            marqueeFactory.setOnItemClickListener(new NewsClickListener());
        }
    }

    /**
     * 显示首页的其它信息
     */
    private void showHomeInfo() {
        // An empty or null city shows the fallback text instead.
        if (!TextUtils.isEmpty(homeInfo.getCity())) {
            mTvCity.setText(homeInfo.getCity());
        } else {
            mTvCity.setText("暂无城市信息");
        }

        // The comparison is on the string: only an exact "0" selects the no-task picture, and any
        // other value, null included, shows the normal one.
        if ("0".equals(homeInfo.getOrdercount())) {
            mHomePic.setImageResource(R.mipmap.ic_home_something_no);
        } else {
            mHomePic.setImageResource(R.mipmap.ic_home_something);
        }

        mTvTaskQuotedNum.setText(homeInfo.getOrdercount());

        // The dot shows only for a positive number. For example, "3" makes it visible, while "" or
        // "0" hides it but keeps its space.
        if (!TextUtils.isEmpty(homeInfo.getXxnum()) && Integer.parseInt(homeInfo.getXxnum()) > 0) {
            mIbMessageDot.setVisibility(View.VISIBLE);
        } else {
            mIbMessageDot.setVisibility(View.INVISIBLE);
        }

        // For example, an endtimenum of "2" displays "2条任务倒计时:".
        mTvTime.setText(homeInfo.getEndtimenum() + "条任务倒计时:");
        // endtimestr is read as a whole number of seconds and restarts the countdown on every
        // reload.
        mCdTimer.setTotalSeconds(Integer.parseInt(homeInfo.getEndtimestr()));
        mCdTimer.start();

        // The same positive-number rule as the message dot, applied to the business contact count.
        if (!TextUtils.isEmpty(homeInfo.getSupplier_count()) && Integer.parseInt(homeInfo.getSupplier_count()) > 0) {
            mIbBusinessDot.setVisibility(View.VISIBLE);
        } else {
            mIbBusinessDot.setVisibility(View.INVISIBLE);
        }

        // "0" removes the complaint row from the layout entirely. Any other value shows it with
        // fixed text.
        if ("0".equals(homeInfo.getComplaint())) {
            mRlComplaint.setVisibility(View.GONE);
        } else {
            mRlComplaint.setVisibility(View.VISIBLE);
            mTvComplaintContent.setText("您收到一条投诉信息");
        }
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again, any open dialog is closed first so its reference is not lost,
        // and then a new dialog is shown. Only the home info is refreshed; banners and notices are
        // not reloaded.
        if (!hidden) {
            // 加载进度框显示
            DialogUtils.dismissDialog(loadingDialog);
            loadingDialog = DialogUtils.loadingDialog(activity);
            loadHomeInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The marquee is stopped before unbinding so it does not keep flipping a detached view.
        if (mSmvNotice != null && mSmvNotice.isFlipping()) {
            mSmvNotice.stopFlipping();
            mSmvNotice = null;
        }
        if (mCdTimer != null) {
            mCdTimer.stop();
        }
        // After this, every @Bind field is null, which the pending request callbacks test for.
        ButterKnife.unbind(this);
        DialogUtils.dismissDialog(loadingDialog);
        EventBus.getDefault().unregister(this); // 反注册
    }

    /**
     * 广播接收消息中心已关闭
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getHomeMsgEvent(MessageCentreClosedEvent event) {
        loadHomeInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getBusinessMsgEvent(BusinessMessageEvent event) {
        // A business message event also reloads the home info, which updates the business contact
        // dot.
        loadHomeInfo();
    }

    /**
     * 进入消息中心
     */
    @OnClick(R.id.ib_message)
    public void toMessageCentre() {
        startActivity(new Intent(activity, MessageCentreActivity.class));
    }

    /**
     * 进入学校页，店铺，商会联系人，常见问题
     */
    @OnClick({R.id.tv_home_school, R.id.tv_home_shop, R.id.tv_home_business, R.id.tv_home_problem})
    public void toFunctionPage(TextView clickedView) {
        // Four views share this handler, so the clicked id selects the screen. Any other id does
        // nothing.
        switch (clickedView.getId()) {
            // 学校页
            case R.id.tv_home_school:
                startActivity(new Intent(activity, SchoolActivity.class));
                break;
            // 店铺页
            case R.id.tv_home_shop:
                startActivity(new Intent(activity, ShopActivity.class));
                break;
            // 商会联系人
            case R.id.tv_home_business:
                startActivity(new Intent(activity, BusinessActivity.class));
                break;
            // 常见问题
            case R.id.tv_home_problem:
                startActivity(new Intent(activity, ProblemActivity.class));
                break;
        }
    }

    /**
     * 跳转到报价单
     */
    @OnClick({R.id.tv_quoted_price_left, R.id.tv_quoted_price_right, R.id.tv_task_quoted_number})
    public void toReceiveFragment() {
        // Every fragment in the activity's manager is hidden, including this one. Then the
        // ReceiveFragment tagged "FragmentReceive" is shown, or a new one is added to
        // R.id.fl_content under that tag. The tag lookup keeps repeated clicks from stacking
        // several instances.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);

        ReceiveFragment receiveFragment = (ReceiveFragment) fragmentManager.findFragmentByTag("FragmentReceive");
        if (receiveFragment == null) {
            transaction.add(R.id.fl_content, ReceiveFragment.newInstance("param"), "FragmentReceive");
        } else {
            transaction.show(receiveFragment);
        }
        transaction.commit();
        activity.setTabChecked(false, false, false, false);
    }

    /**
     * 进入报价列表
     */
    @OnClick({R.id.tv_record, R.id.iv_record})
    public void toQuotedList() {
        startActivity(new Intent(activity, QuotedPriceActivity.class));
    }

    /**
     * 跳转到投诉管理
     */
    @OnClick(R.id.rl_complaint)
    public void toComplaint() {
        startActivity(new Intent(activity, ComplaintManagerActivity.class));
    }

    /**
     * 隐藏所有的Fragment
     *
     * @param transaction 已open的事务
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        // The support library's getFragments can return null when no fragment has been added,
        // hence the guard.
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                transaction.hide(fragment);
            }
        }
    }

    /**
     * 新闻列表的点击监听事件
     */
    class NewsClickListener implements MarqueeFactory.OnItemClickListener<TextView, String> {

        /**
         * Created only inside this class, by showNews.
         */
        private NewsClickListener() {
        }

        @Override
        public void onItemClick(MarqueeFactory.MarqueeItem<TextView, String> holder) {

            // Every notice whose title equals the clicked text opens ShareActivity, so two notices
            // with the same title start two activities.
            for (WqNews news : newsList) {

                if (holder.text.equals(news.getArt_title())) {
                    Intent intent = new Intent(activity, ShareActivity.class);
                    intent.putExtra("ArtUrl", news.getArt_url());
                    intent.putExtra("ArtTitle", news.getArt_title());
                    intent.putExtra("ArtPic", news.getArt_pic());
                    startActivity(intent);
                }
            }

        }
    }

    /**
     * 广告列表的点击事件
     */
    class BannerClickListener implements OnBannerClickListener {

        private BannerClickListener() {
        }

        @Override
        public void onBannerClick(int position) {
            // position indexes banners directly, and the extras use the same three keys as a
            // notice click.
            Intent intent = new Intent(activity, ShareActivity.class);
            intent.putExtra("ArtUrl", banners.get(position).getArt_url());
            intent.putExtra("ArtTitle", banners.get(position).getArt_title());
            intent.putExtra("ArtPic", banners.get(position).getArt_pic());
            startActivity(intent);
        }
    }
}
