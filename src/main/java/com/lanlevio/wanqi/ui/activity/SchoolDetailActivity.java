/*
 * Shows one college article. It loads the article by the artId intent extra, renders its HTML in a
 * WebView built at runtime, shows the like and comment counts, and lists comments in a
 * RecyclerView. The detail request started in initData fills the screen through showDetail, which
 * uses the adapter created in initListener, so initListener must run before that response arrives.
 * Click handlers drive like, share, comment sending and back. Every network callback switches to
 * the UI thread, and most of them test a bound view for null so they skip work after onDestroy
 * unbinds.
 */
package com.lanlevio.wanqi.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanlevio.wanqi.R;
import com.lanlevio.wanqi.adapter.CommentAdapter;
import com.lanlevio.wanqi.base.BaseActivity;
import com.lanlevio.wanqi.common.App;
import com.lanlevio.wanqi.module.WqSchoolComment;
import com.lanlevio.wanqi.module.WqSchoolDetail;
import com.lanlevio.wanqi.network.ResponseEntity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommentEvent;
import unnamed.DialogUtils;
import unnamed.BaseHttpRequest;
import org.greenrobot.eventbus.EventBus;
import unnamed.JsonUtils;
import unnamed.LoginInfoUtils;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.SpaceItemDecoration;

/**
 * 学院文章详情界面
 */

public class SchoolDetailActivity extends BaseActivity {

    @Bind(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @Bind(R.id.rl_view_container)
    RelativeLayout mRlContent;
    @Bind(R.id.tv_school_comment_num)
    TextView mTvSchoolCommentNum;
    @Bind(R.id.tv_school_like_num)
    TextView mTvSchoolLikeNum;
    @Bind(R.id.rcv_school_detail_comment)
    RecyclerView mRcvComment;
    @Bind(R.id.et_school_detail_comment)
    EditText mEtComment;

    /**
     * Progress dialog shown while the detail loads. Both request callbacks dismiss it, and
     * onDestroy dismisses it again.
     */
    private MaterialDialog loadingDialog;
    /**
     * A new submitting dialog is created for each comment send and replaces this reference.
     */
    private MaterialDialog commentDialog;
    /**
     * Last parsed article. It stays null until the first detail response succeeds, which is why
     * share and the count updates check it. refreshComments replaces it with a newer copy.
     */
    private WqSchoolDetail detail;
    /**
     * Built in showDetail rather than inflated from the layout, so onDestroy detaches and destroys
     * it by hand.
     */
    private WebView webView;

    private CommentAdapter commentAdapter;
    /**
     * Backing list shared with the adapter. refreshComments clears it before new comments are set.
     */
    private List<WqSchoolComment> comments;

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, because bind looks up views inside it.
        setContentView(R.layout.activity_school_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The dialog is created before the request starts, so either callback can dismiss it.
        loadingDialog = DialogUtils.loadingDialog(this);
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        // The artId extra identifies the article. The like, comment and refresh requests read the
        // same extra again.
        params.add("art_id", getIntent().getStringExtra("artId"));
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable ex) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                DialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            protected void onSuccess(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // ButterKnife.unbind in onDestroy sets mRlContent to null, so null here
                        // means the screen is gone and the response is dropped.
                        if (mRlContent == null) {
                            return;
                        }
                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                        // Code 1 means success. Any other code shows the server's msg instead. The
                        // dialog is dismissed on both paths.
                        if (entity.getCode() == 1) {
                            detail = JsonUtils.parseObject(entity.getData().toString(), WqSchoolDetail.class);
                            showDetail();
                        } else {
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                        }
                        DialogUtils.dismissDialog(loadingDialog);
                    }
                });
            }
        }.get(this, "wqcollege/collegeDetails", params);
    }

    private void showDetail() {
        // Built with the application context and sized to fill the container it is added to.
        webView = new WebView(App.getInstance());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mRlContent.addView(webView);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();
        // The HTML string is loaded directly as UTF-8 text, with no base URL and no history URL.
        webView.loadDataWithBaseURL(null, detail.getContent(), "text/html", "utf-8", null);
        mTvSchoolCommentNum.setText(detail.getComment_num());
        mTvSchoolLikeNum.setText(detail.getLike_num());
        // Relies on commentAdapter, which initListener creates.
        commentAdapter.setComments(detail.getComment());
    }

    @Override
    protected void initListener() {
        mTvPublicTitle.setText("详情");
        // The list starts empty and the adapter wraps it here, so showDetail and refreshComments
        // can supply comments later.
        comments = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        commentAdapter = new CommentAdapter(this, comments);
        mRcvComment.setLayoutManager(manager);
        mRcvComment.setHasFixedSize(true);
        mRcvComment.setAdapter(commentAdapter);
        mRcvComment.addItemDecoration(new SpaceItemDecoration(this, 1));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.iv_school_like, R.id.iv_school_share})
    public void toFunction(View view) {
        // Both icons share this handler, and the view id selects the action.
        switch (view.getId()) {
            case R.id.iv_school_share:
                // Share does nothing until the detail has loaded, because every share field comes
                // from detail.
                if (detail == null) {
                    break;
                }
                OnekeyShare share = new OnekeyShare();
                share.disableSSOWhenAuthorize();
                share.setTitleUrl(detail.getShareUrl());
                share.setText("最专业的家具安装平台-匠心家装");
                share.setImageUrl(detail.getArt_pic());
                share.setUrl(detail.getShareUrl());
                // Per-platform overrides. QZone, QQ and both Weibo targets get the article title
                // and picture. The two WeChat targets also get the share URL and share type 4. Any
                // other platform keeps the defaults set above.
                share.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams shareParams) {
                        if (QZone.NAME.equals(platform.getName())) {
                            shareParams.setTitle(detail.getArt_title());
                            shareParams.setImageUrl(detail.getArt_pic());
                        }
                        if (QQ.NAME.equals(platform.getName())) {
                            shareParams.setTitle(detail.getArt_title());
                            shareParams.setImageUrl(detail.getArt_pic());
                        }
                        if (Wechat.NAME.equals(platform.getName())) {
                            shareParams.setTitle(detail.getArt_title());
                            shareParams.setImageUrl(detail.getArt_pic());
                            shareParams.setUrl(detail.getShareUrl());
                            shareParams.setShareType(4);
                        }
                        if (WechatMoments.NAME.equals(platform.getName())) {
                            shareParams.setTitle(detail.getArt_title());
                            shareParams.setImageUrl(detail.getArt_pic());
                            shareParams.setUrl(detail.getShareUrl());
                            shareParams.setShareType(4);
                        }
                        if (SinaWeibo.NAME.equals(platform.getName())) {
                            shareParams.setTitle(detail.getArt_title());
                            shareParams.setImageUrl(detail.getArt_pic());
                        }
                        if (TencentWeibo.NAME.equals(platform.getName())) {
                            shareParams.setTitle(detail.getArt_title());
                            shareParams.setImageUrl(detail.getArt_pic());
                        }
                    }
                });
                share.show(this);
                break;
            case R.id.iv_school_like:
                // The like request sends uid and artId and shows no dialog, so a failure only
                // shows a toast.
                RequestParams params = new RequestParams();
                params.add("uid", LoginInfoUtils.getUid());
                params.add("art_id", getIntent().getStringExtra("artId"));
                new BaseHttpRequest() {
                    @Override
                    protected void onFailure(Throwable ex) {
                        ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                    }

                    @Override
                    protected void onSuccess(final String response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mTvSchoolLikeNum == null) {
                                    return;
                                }
                                ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                                if (entity.getCode() == 1) {
                                    ToastUtils.showToastFromContext(App.getInstance(), "点赞成功");
                                    // The displayed count is detail's like_num plus one, and
                                    // detail is not changed. For example, like_num "12" displays
                                    // "13".
                                    if (detail != null) {
                                        mTvSchoolLikeNum.setText((Integer.parseInt(detail.getLike_num()) + 1) + "");
                                    }
                                } else {
                                    ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                                }
                            }
                        });
                    }
                }.get(this, "wqcollege/collegeLike", params);
                break;
        }
    }

    /**
     * Rejects blank input. Otherwise it posts uid, the stored userPhone, artId and the trimmed
     * text. On success it raises the shown count, empties the input and reloads the comments.
     */
    @OnClick(R.id.tv_school_detail_send)
    public void toCommentSend() {
        // The emptiness check uses the trimmed text, the same content that is sent.
        if (TextUtils.isEmpty(mEtComment.getText().toString().trim())) {
            Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
        } else {
            commentDialog = DialogUtils.submittingDialog(this);
            RequestParams params = new RequestParams();
            params.add("uid", LoginInfoUtils.getUid());
            // The username comes from the userPhone preference and falls back to an empty string.
            params.add("username", (String) SpUtils.getPreference(this, "userPhone", ""));
            params.add("art_id", getIntent().getStringExtra("artId"));
            params.add("content", mEtComment.getText().toString().trim());
            new BaseHttpRequest() {
                @Override
                protected void onFailure(Throwable ex) {
                    ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
                    DialogUtils.dismissDialog(commentDialog);
                }

                @Override
                protected void onSuccess(final String response) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // After unbind this returns before the dismissal below, but onDestroy
                            // has already dismissed commentDialog.
                            if (mTvSchoolCommentNum == null) {
                                return;
                            }
                            DialogUtils.dismissDialog(commentDialog);
                            ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                            if (entity.getCode() == 1) {
                                ToastUtils.showToastFromContext(App.getInstance(), "发表成功");
                                if (detail != null) {
                                    // The shown count is comment_num from the last loaded detail
                                    // plus one. For example, "5" displays "6".
                                    mTvSchoolCommentNum.setText((Integer.parseInt(detail.getComment_num()) + 1) + "");
                                }
                                mEtComment.setText("");
                                // Fetches the article again so the list includes the comment just
                                // posted.
                                refreshComments();
                            } else {
                                ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                            }
                        }
                    });
                }
            }.get(this, "wqcollege/collegeComment", params);
        }
    }

    /**
     * Calls the same detail endpoint as initData but uses the result only to replace detail and
     * the comment list. The WebView and both counts are left as they are.
     */
    private void refreshComments() {
        RequestParams params = new RequestParams();
        params.add("uid", LoginInfoUtils.getUid());
        params.add("art_id", getIntent().getStringExtra("artId"));
        new BaseHttpRequest() {
            @Override
            protected void onFailure(Throwable ex) {
                ToastUtils.showToastFromContext(App.getInstance(), "网络错误，请重试");
            }

            @Override
            protected void onSuccess(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResponseEntity entity = JsonUtils.parseObject(response, ResponseEntity.class);
                        if (entity.getCode() == 1) {
                            detail = JsonUtils.parseObject(entity.getData().toString(), WqSchoolDetail.class);
                            // The list is cleared and the adapter notified only when there are
                            // items, so the old rows are removed before setComments supplies the
                            // new ones.
                            if (comments != null && !comments.isEmpty()) {
                                comments.clear();
                                commentAdapter.notifyDataSetChanged();
                            }
                            commentAdapter.setComments(detail.getComment());
                        } else {
                            ToastUtils.showToastFromContext(App.getInstance(), entity.getMsg());
                        }
                    }
                });
            }
        }.get(this, "wqcollege/collegeDetails", params);
    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        // Posts a CommentEvent on the default EventBus and then finishes. The back-key path in
        // onBackPressed posts the same event.
        EventBus.getDefault().post(new CommentEvent());
        finish();
    }

    /**
     * 实体返回键退出界面
     */
    @Override
    public void onBackPressed() {
        // Here super runs first and the event is posted afterward, the reverse of the order in
        // toBack.
        super.onBackPressed();
        EventBus.getDefault().post(new CommentEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the bound view fields to null. Pending callbacks test those fields to
        // skip UI work.
        ButterKnife.unbind(this);
        // A request may still be in flight, so either dialog can still be showing at this point.
        DialogUtils.dismissDialog(loadingDialog);
        DialogUtils.dismissDialog(commentDialog);
        if (webView != null) {
            // The WebView is removed from its parent before it is stopped, cleared and destroyed.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            // destroy is wrapped so that any throwable is only printed and cannot escape
            // onDestroy.
            try {
                webView.destroy();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }
}
