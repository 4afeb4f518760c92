/*
 * Builds and immediately shows MaterialDialogs for progress, confirmation, password input, list
 * choice and update prompts. Each returns the visible dialog, so the caller can wire buttons,
 * update it, and later close it through dismissDialog. The progress dialogs ignore the back key
 * and outside taps, so only code can close them. Builders that set autoDismiss(false) stay open
 * after any button press, and the caller's handlers must dismiss them. Apart from the input and
 * list listeners, no builder here registers a button action of its own.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 对话框工具类（使用materialDialog）
 */
public class DialogUtils {

    /**
     * 正在加载的对话框
     **/
    public static MaterialDialog loadingDialog(Context context) {
        // progress(true, 0) gives an indeterminate spinner, and progressIndeterminateStyle(false)
        // draws it circular rather than horizontal. With cancelable(false) the dialog stays on
        // screen until dismissDialog or dismiss is called.
        return new MaterialDialog.Builder(context)
                .title("正在加载")
                .content("请稍后...")
                .progress(true, 0)
                .progressIndeterminateStyle(false)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .show();
    }

    /**
     * 正在提交的对话框
     **/
    public static MaterialDialog submittingDialog(Context context) {
        // Same non-cancelable spinner as loadingDialog with submit wording. show() returns it
        // already visible, so each call must be paired with a dismiss when the request ends.
        return new MaterialDialog.Builder(context)
                .title("正在提交")
                .content("请稍后...")
                .progress(true, 0)
                .progressIndeterminateStyle(false)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .show();
    }

    /**
     * 正在生成签名的对话框
     **/
    public static MaterialDialog signingDialog(Context context) {
        // Behaves exactly like the other spinner dialogs; only the title and the longer-wait
        // content differ.
        return new MaterialDialog.Builder(context)
                .title("正在生成签名并提交")
                .content("请耐心等待...")
                .progress(true, 0)
                .progressIndeterminateStyle(false)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .show();
    }

    /**
     * 正在定位的对话框
     **/
    public static MaterialDialog locatingDialog(Context context) {
        // Non-cancelable spinner for a pending location fix. The caller must dismiss it on both
        // success and failure, because the user cannot.
        return new MaterialDialog.Builder(context)
                .title("正在定位")
                .content("请稍后...")
                .progress(true, 0)
                .progressIndeterminateStyle(false)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .show();
    }

    /**
     * 确认操作的对话框
     **/
    public static MaterialDialog confirmDialog(Activity activity,String title,String message) {
        // The builder's default autoDismiss and cancelable settings apply, so either button, the
        // back key or an outside tap closes it. No button actions are set here, so they have to be
        // wired on the returned dialog.
        return new MaterialDialog.Builder(activity)
                .title(title)
                .content(message)
                .positiveText("确定")
                .negativeText("取消")
                .show();
    }

    public static MaterialDialog confirmDialogB(Activity activity,String title,String message) {
        // Builds the same dialog as confirmDialog and confirmDialogC, so a change to one of the
        // three leaves callers of the others unaffected.
        return new MaterialDialog.Builder(activity)
                .title(title)
                .content(message)
                .positiveText("确定")
                .negativeText("取消")
                .show();
    }

    /**
     * 消息对话框(带按钮)
     **/
    public static MaterialDialog messageDialogWithButton(Context context, String title, String message, String button) {
        // One positive button with caller-supplied text. Because autoDismiss(false) is set and
        // cancelling is disabled, pressing it does not close the dialog. The caller must wire the
        // button and dismiss explicitly, or the dialog stays on screen.
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .progressIndeterminateStyle(false)
                .autoDismiss(false)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .positiveText(button)
                .show();
    }

    /**
     * 确认操作的对话框
     **/
    public static MaterialDialog confirmDialogC(Activity activity,String title,String message) {
        // Same as confirmDialog: the buttons, the back key and an outside tap all close it.
        return new MaterialDialog.Builder(activity)
                .title(title)
                .content(message)
                .positiveText("确定")
                .negativeText("取消")
                .show();
    }

    /**
     * 图片上传选择对话框
     **/
    public static MaterialDialog imagePickerDialog(Activity activity) {
        // Index 0 is the camera entry and index 1 the gallery entry. A caller reading the selected
        // index has to map it back through this order.
        String[] items = {"相机", "图库"};
        // itemsCallbackSingleChoice(0, ...) preselects the first entry, so confirming without
        // tapping an item leaves the camera chosen.
        return new MaterialDialog.Builder(activity)
                .content("选择图片")
                .items(items)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Every selection is accepted without using which or text; the choice is
                        // not acted on here.
                        return true;
                    }
                })
                .positiveText("确定")
                .negativeText("取消")
                .show();
    }

    /**
     * APP版本更新对话框
     **/
    public static MaterialDialog updateDialog(Context context, String newVersionName, String updateLog) {
        // The dialog is non-cancelable and has autoDismiss(false), so neither the back key, an
        // outside tap nor the update or cancel button closes it by itself; the caller's handlers
        // decide. The name and log are concatenated as they are, so a null shows as the text
        // "null".
        return new MaterialDialog.Builder(context)
                .title("发现新版本:" + newVersionName)
                .content("更新内容:\n" + updateLog)
                .positiveText("更新")
                .negativeText("取消")
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .autoDismiss(false)
                .show();
    }

    /**
     * APP正在下载的对话框
     **/
    public static MaterialDialog downloadingDialog(Context context) {
        // progress(false, 0, true) makes a determinate bar with maximum 0 and min/max labels
        // shown. The caller must set a real maximum and advance the progress on the returned
        // dialog. The cancel-update label sits on the positive button, not the negative one.
        return new MaterialDialog.Builder(context)
                .title("下载中")
                .content("请稍后...")
                .progress(false, 0, true)
                .positiveText("取消更新")
                .progressIndeterminateStyle(false)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .show();
    }

    /**
     * 已在最新版本的对话框
     **/
    public static MaterialDialog latestVersionDialog(Context context) {
        // Both buttons are shown, but with autoDismiss(false) and cancelling disabled it remains
        // until a caller handler dismisses it.
        return new MaterialDialog.Builder(context)
                .title("警告")
                .content("您已在最新版本")
                .positiveText("确定")
                .negativeText("取消")
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .autoDismiss(false)
                .show();
    }

    /**
     * 未开启定位权限的对话框
     **/
    public static MaterialDialog locationPermissionDialog(Context context) {
        // Same locked-open shape as latestVersionDialog. The content asks whether to enable the
        // permission manually, and acting on either button is left to the caller.
        return new MaterialDialog.Builder(context)
                .title("警告")
                .content("定位权限未开启，是否手动开启定位权限!（注意:若不开启就注册不了）")
                .positiveText("确定")
                .negativeText("取消")
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .autoDismiss(false)
                .show();
    }

    /**
     * 未开启存储和相机权限的对话框
     **/
    public static MaterialDialog storagePermissionDialog(Context context) {
        // Same shape as locationPermissionDialog, covering the storage and camera permissions
        // together.
        return new MaterialDialog.Builder(context)
                .title("警告")
                .content("存储和相机权限未全部开启，是否手动开启存储和相机权限!（注意:若不开启就上传不了图片或显示有误）")
                .positiveText("确定")
                .negativeText("取消")
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .autoDismiss(false)
                .show();
    }

    /**
     * 正在压缩图片的对话框
     **/
    public static MaterialDialog compressingDialog(Context context) {
        // Non-cancelable spinner like loadingDialog, shown while an image is being compressed.
        return new MaterialDialog.Builder(context)
                .title("正在压缩图片")
                .content("请耐心等待...")
                .progress(true, 0)
                .progressIndeterminateStyle(false)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .show();
    }

    /**
     * 拨打电话的提示对话框
     **/
    public static MaterialDialog callDialog(Activity activity,String title,String contactNumber,String confirmMessage,String cancelMessage) {
        // The contact number is appended after the fixed prompt, and the button labels come from
        // the caller. With autoDismiss(false), neither button closes the dialog, so both the dial
        // and cancel handlers must dismiss it.
        return new MaterialDialog.Builder(activity)
                .title(title)
                .content("是否拨打电话:" + contactNumber)
                .positiveText(confirmMessage)
                .negativeText(cancelMessage)
                .cancelable(false)
                .autoDismiss(false)
                .canceledOnTouchOutside(false)
                .show();
    }

    /**
     * 删除图片的对话框
     **/
    public static MaterialDialog deleteImageDialog(Activity activity,String title,String confirmMessage,String cancelMessage) {
        // Fixed delete-confirmation content with a caller-supplied title and button labels. It has
        // the same no-auto-dismiss, non-cancelable behaviour as callDialog.
        return new MaterialDialog.Builder(activity)
                .title(title)
                .content("确认删除图片?")
                .positiveText(confirmMessage)
                .negativeText(cancelMessage)
                .cancelable(false)
                .autoDismiss(false)
                .canceledOnTouchOutside(false)
                .show();
    }

    /**
     * 支付密码对话框
     **/
    public static MaterialDialog payPasswordDialog(Activity activity) {
        // In this password entry the confirm button tracks the field. alwaysCallInputCallback
        // makes onInput run on every edit, not only on submit.
        return new MaterialDialog.Builder(activity)
                .title("支付密码")
                .inputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .positiveText("确定")
                .negativeText("取消")
                .alwaysCallInputCallback()
                .input("输入支付密码", "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence charSequence) {
                        // The positive button is disabled while the text is empty and re-enabled
                        // as soon as any character is typed, so an empty password cannot be
                        // confirmed.
                        if ("".equals(charSequence.toString())) {
                            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
                        } else
                            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
                    }
                })
                .show();
    }

    /**
     * 列表选择对话框
     **/
    public static MaterialDialog listDialog(Activity activity,String title,String[] items) {
        // Single-choice list with item 0 preselected. Cancelling is disabled and
        // autoDismiss(false) keeps it open after either button, so the caller reads the selection
        // and dismisses it.
        return new MaterialDialog.Builder(activity)
                .title(title)
                .items(items)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        return true;
                    }
                })
                .positiveText("确定")
                .negativeText("取消")
                .cancelable(false)
                .autoDismiss(false)
                .canceledOnTouchOutside(false)
                .show();
    }

    /**
     * 加入商家的对话框
     **/
    public static MaterialDialog joinMerchantDialog(Activity activity, String title) {
        // Confirmation for joining a merchant; it stays open until a caller handler dismisses it.
        return new MaterialDialog.Builder(activity)
                .title(title)
                .content("确认加入该商家吗？")
                .positiveText("确定")
                .negativeText("取消")
                .cancelable(false)
                .autoDismiss(false)
                .canceledOnTouchOutside(false)
                .show();
    }

    /**
     * 拒绝商家邀请的对话框
     **/
    public static MaterialDialog rejectInvitationDialog(Activity activity,String title) {
        // Same locked-open shape as joinMerchantDialog, with rejection wording.
        return new MaterialDialog.Builder(activity)
                .title(title)
                .content("确认拒绝该商家的邀请吗？")
                .positiveText("确定")
                .negativeText("取消")
                .cancelable(false)
                .autoDismiss(false)
                .canceledOnTouchOutside(false)
                .show();
    }

    /**
     * 登录密码对话框
     **/
    public static MaterialDialog loginPasswordDialog(Activity activity) {
        // Mirrors payPasswordDialog for the login password, including the empty-input guard on the
        // positive button.
        return new MaterialDialog.Builder(activity)
                .title("登录密码")
                .inputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .positiveText("确定")
                .negativeText("取消")
                .alwaysCallInputCallback()
                .input("输入登录密码", "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence charSequence) {
                        if ("".equals(charSequence.toString())) {
                            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
                        } else
                            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
                    }
                })
                .show();
    }

    /**
     * 修改服务城市信息的对话框
     **/
    public static MaterialDialog editCityDialog(Activity activity, String title) {
        // Locked-open confirmation for changing the service city; the caller's handlers must
        // dismiss it.
        return new MaterialDialog.Builder(activity)
                .title(title)
                .content("确认修改服务城市信息吗？")
                .positiveText("确定")
                .negativeText("取消")
                .cancelable(false)
                .autoDismiss(false)
                .canceledOnTouchOutside(false)
                .show();
    }

    /**
     * 提示信息的对话框
     **/
    public static MaterialDialog noticeDialog(Activity activity,String title,String message) {
        // Generic message with confirm and cancel buttons. Unlike confirmDialog, it ignores the
        // back key and outside taps and stays open after a button click.
        return new MaterialDialog.Builder(activity)
                .title(title)
                .content(message)
                .positiveText("确定")
                .negativeText("取消")
                .cancelable(false)
                .autoDismiss(false)
                .canceledOnTouchOutside(false)
                .show();
    }

    /**
     * 合同的对话框
     **/
    public static MaterialDialog contractDialog(Activity activity,String title,String message) {
        // The labels map viewing the contract to the positive button and quoting to the negative
        // one. Both actions, and the dismissal, belong to the caller's handlers.
        return new MaterialDialog.Builder(activity)
                .title(title)
                .content(message)
                .positiveText("查看合同")
                .negativeText("去报价")
                .cancelable(false)
                .autoDismiss(false)
                .canceledOnTouchOutside(false)
                .show();
    }

    /**
     * 带关闭按钮的对话框
     **/
    public static MaterialDialog closeDialog(Activity activity,String title,String message) {
        // The close label is on the negative button. As with the other locked dialogs, pressing it
        // closes nothing unless the caller dismisses the dialog in its handler.
        return new MaterialDialog.Builder(activity)
                .title(title)
                .content(message)
                .positiveText("确定")
                .negativeText("关闭")
                .cancelable(false)
                .autoDismiss(false)
                .canceledOnTouchOutside(false)
                .show();
    }

    /**
     * 对话框消失
     **/
    public static void dismissDialog(MaterialDialog dialog) {
        // Tolerates null and an already hidden dialog, so it can be called from several exit paths
        // or more than once.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

}
