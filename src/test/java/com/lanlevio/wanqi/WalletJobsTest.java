/*
 * Walks the wallet screens end to end against the in-process backend. Each test starts from a
 * freshly logged-in user holding one 3000 income ledger entry and usually reaches MyPurseActivity
 * through MainActivity. From there it drives withdrawal, account management, pay-password change,
 * deposit payment and refund, and each form's refusal toasts. After the UI steps, assertions read
 * the server's Store (user balance, ledger, Alipay accounts, cards, charges, codes) to check what
 * the backend recorded. Writes to the Store are made under synchronized(st) because the server
 * answers on other threads.
 */
package com.lanlevio.wanqi;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.lanlevio.wanqi.ui.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 17-21: wallet, ledger, withdrawal, accounts, pay password, deposit. */
public class WalletJobsTest extends AppTest {
    /**
     * Set again before every test by logIn, so no state carries over between tests.
     */
    private Store st;
    private Store.User u;

    /** A new user with 3000 of income, logged in the way LoginActivity stores the login. */
    @Before
    public void logIn() {
        st = server.state();
        // The login password and the pay password are both 654321, and payPwd and the refusal
        // tests rely on that value.
        u = login("realname_status", "1", "pwd", "654321", "paypwd", "654321");
        // Server threads read the same Store, so the seed entry is written under its lock.
        synchronized (st) {
            // This single entry is the whole balance: 3000 available, and a ledger of size 1,
            // which withdrawRefusals checks is unchanged.
            st.ledger(u, "in", "订单收入", 3000);
        }
    }

    /**
     * The purse is reached as a user reaches it, through the mine tab and then the purse row. The
     * wait on the yuan sign ensures the balance answer has been applied before the test reads the
     * screen.
     */
    private MyPurseActivity purse() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.cb_mine);
        click(main, R.id.rl_my_purse);
        MyPurseActivity p = next(main, MyPurseActivity.class);
        waitFor(() -> text(p, R.id.tv_available_balance).contains("元"));
        return p;
    }

    /**
     * Laying out at 1080x1920 creates the child views. findViewByPosition returns null for a
     * position that was not laid out.
     */
    private static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getLayoutManager().findViewByPosition(i);
    }

    /** Types into the open pay password dialog and confirms; returns the toast that follows. */
    private static String payPwd(String pwd) {
        // Clearing the toasts first makes toast() return the one caused by this confirm and not an
        // earlier one. The latest dialog must be a MaterialDialog with an input field, or the cast
        // and getInputEditText fail.
        ShadowToast.reset();
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        d.getInputEditText().setText(pwd);
        d.getActionButton(DialogAction.POSITIVE).performClick();
        return toast();
    }

    /** Confirms the open picker dialog. */
    private static void pick() {
        // The picker is confirmed with whatever its wheels currently hold. waitFor(() -> true)
        // only idles the main looper once so the choice is applied.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    private static void addAliPay(AddAliPayActivity a, String account) {
        type(a, R.id.et_ali_pay_account, account);
        type(a, R.id.et_ali_pay_nickname, "小王");
        type(a, R.id.et_ali_pay_name, "王五");
        // A valid form must give the success toast and finish the screen, which returns control to
        // the screen that opened it.
        assertEquals("添加支付宝成功", clickToast(a, R.id.tv_sure_add));
        assertTrue(a.isFinishing());
    }

    @Test
    public void overviewAndLedger() {
        MyPurseActivity p = purse();
        // Amounts are shown with two decimals. With no deposit paid, the deposit row shows the
        // not-paid text.
        assertEquals("可用余额:3000.00元", text(p, R.id.tv_available_balance));
        assertEquals("3000.00元", text(p, R.id.tv_total_money));
        assertEquals("0.00元", text(p, R.id.tv_withdraw_money));
        assertEquals("暂未缴纳", text(p, R.id.tv_ensure_money));
        click(p, R.id.ll_pay_detail);
        PayActivity pay = next(p, PayActivity.class);
        RecyclerView rv = pay.findViewById(R.id.rcv_pay);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        View r = row(rv, 0);
        assertEquals("订单收入", text(r, R.id.tv_pay_title));
        assertEquals("+3000.00", text(r, R.id.tv_pay_money));
        r.performClick();
        PayDetailActivity d = next(pay, PayDetailActivity.class);
        waitFor(() -> text(d, R.id.tv_pay_detail_money).startsWith("+"));
        assertEquals("+3000.00", text(d, R.id.tv_pay_detail_money));
        assertEquals("收入", text(d, R.id.tv_pay_detail_type));
        // The detail id must match the fina_id of the only ledger entry in the Store.
        assertEquals(u.ledger.get(0).getString("fina_id"), text(d, R.id.tv_pay_detail_id));
        assertEquals("3000.00", text(d, R.id.tv_pay_detail_balance));
        // a detail closed before its answer arrives
        synchronized (st) {
            Robolectric.buildActivity(PayDetailActivity.class, d.getIntent()).setup().destroy();
        }
        settle();
    }

    @Test
    public void withdrawToNewAlipayAccount() {
        MyPurseActivity p = purse();
        click(p, R.id.tv_withdraw_cash);
        WithdrawCashActivity w = next(p, WithdrawCashActivity.class);
        waitFor(() -> text(w, R.id.tv_can_withdraw_cash_money).equals("3000.00元"));
        click(w, R.id.rl_withdraw_cash_list);
        ChoiceWithdrawActivity c = next(w, ChoiceWithdrawActivity.class);
        click(c, R.id.tv_add_account);
        addAliPay(next(c, AddAliPayActivity.class), "wang@example.com");
        RecyclerView rv = c.findViewById(R.id.rcv_ali_pay_account);
        // The chooser must list the new account without being reopened.
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // Tapping a row must finish the chooser and put the account on the withdraw screen.
        row(rv, 0).performClick();
        assertTrue(c.isFinishing());
        assertEquals("wang@example.com", text(w, R.id.tv_choice_account));
        // The withdraw-all button fills in the whole available 3000.00.
        click(w, R.id.tv_all_withdraw_cash);
        assertEquals("3000.00", text(w, R.id.et_withdraw_cash_money));
        type(w, R.id.et_withdraw_cash_money, "1000");
        click(w, R.id.tv_sure_withdraw_cash);
        assertEquals("提现成功", payPwd("654321"));
        assertTrue(w.isFinishing());
        // The purse updates on its own after the withdrawal: 3000 - 1000 = 2000 available and
        // 1000.00 withdrawn.
        waitFor(() -> text(p, R.id.tv_available_balance).equals("可用余额:2000.00元"));
        assertEquals("1000.00元", text(p, R.id.tv_withdraw_money));
        // The withdrawal is the newest ledger entry, of type "out", with its amount kept as a
        // two-decimal string.
        JSONObject out = u.ledger.get(u.ledger.size() - 1);
        assertEquals("out", out.getString("fina_type"));
        assertEquals("1000.00", out.getString("fina_cash"));
        assertEquals(2000, u.balance(), 0.001);
    }

    @Test
    public void accountsAddResetAndDelete() {
        MyPurseActivity p = purse();
        click(p, R.id.rl_withdraw_cash_account);
        CashAccountActivity c = next(p, CashAccountActivity.class);
        click(c, R.id.tv_add_account);
        addAliPay(next(c, AddAliPayActivity.class), "first@example.com");
        RecyclerView ali = c.findViewById(R.id.rcv_ali_pay_account), bank = c.findViewById(R.id.rcv_bank_account);
        waitFor(() -> ali.getAdapter().getItemCount() == 1);
        // The reset button reopens the Alipay form for the existing row.
        row(ali, 0).findViewById(R.id.tv_reset).performClick();
        addAliPay(next(c, AddAliPayActivity.class), "second@example.com");
        waitFor(() -> "second@example.com".equals(text(row(ali, 0), R.id.tv_ali_pay_account)));
        // After the reset there is still one account, with the new account name: the account is
        // replaced, not added.
        assertEquals(1, u.alipay.size());
        assertEquals("second@example.com", u.alipay.get(0).getString("alipayjs_account"));
        // AddBankActivity: nothing opens it; built here, it saves a card that CashAccount then lists
        AddBankActivity b = Robolectric.buildActivity(AddBankActivity.class).setup().get();
        type(b, R.id.et_account_name, "王五");
        // The click is repeated on each poll until an AlertDialog exists, and only then is the
        // picker confirmed.
        waitFor(() -> { click(b, R.id.rl_account_bank); return ShadowAlertDialog.getLatestAlertDialog() != null; });
        pick();
        assertEquals("中国工商银行", text(b, R.id.tv_account_bank));
        click(b, R.id.rl_account_address);
        pick();
        assertEquals("陕西省西安市", text(b, R.id.tv_account_address));
        type(b, R.id.et_bank_name, "高新支行");
        type(b, R.id.et_bank_card, "6225880012345678905");
        type(b, R.id.et_bank_card_again, "6225880012345678905");
        assertEquals("添加银行卡成功", clickToast(b, R.id.tv_sure_add));
        waitFor(() -> bank.getAdapter().getItemCount() == 1);
        assertEquals("6225880012345678905", text(row(bank, 0), R.id.tv_bank_account));
        // The address is shown as province plus city with no separator but is stored
        // comma-separated.
        assertEquals("陕西省,西安市", u.cards.get(0).getString("bankaddress"));
        ShadowToast.reset();
        // Deleting must update both the list and the Store immediately after the toast, with no
        // reload wait.
        row(bank, 0).findViewById(R.id.tv_delete).performClick();
        assertEquals("删除银行卡成功", toast());
        assertEquals(0, bank.getAdapter().getItemCount());
        assertTrue(u.cards.isEmpty());
    }

    @Test
    public void setPayPassword() {
        MyPurseActivity p = purse();
        assertEquals("支付密码和登录密码一致", text(p, R.id.tv_payment_psd));
        click(p, R.id.rl_payment_password);
        ModifyPayPsdActivity m = next(p, ModifyPayPsdActivity.class);
        type(m, R.id.et_phone_num, u.s("phone"));
        click(m, R.id.btn_verify_code);
        // The phone must have a code in the Store and the button must be disabled by its countdown
        // before the code is typed.
        waitFor(() -> st.codes.containsKey(u.s("phone")) && !m.findViewById(R.id.btn_verify_code).isEnabled());
        // The test types the very code the server generated for this phone.
        type(m, R.id.et_verify_code, st.codes.get(u.s("phone")));
        type(m, R.id.et_id_num, "610102199001011234");
        type(m, R.id.et_new_psd, "888888");
        assertEquals("支付密码修改成功", clickToast(m, R.id.tv_submit));
        assertTrue(m.isFinishing());
        assertEquals("888888", u.s("paypwd"));
    }

    @Test
    public void depositAlipayUnpaidThenBalanceThenRefund() {
        MyPurseActivity p = purse();
        click(p, R.id.rl_sincerity_bond);
        SincerityBondActivity s = next(p, SincerityBondActivity.class);
        waitFor(() -> s.findViewById(R.id.rl_bond_money).getVisibility() == View.GONE);
        // The lowest tier costs 500 in the pay screen below.
        click(s, R.id.rl_bond_copper_one);
        click(s, R.id.tv_pay);
        BondPayActivity b = next(s, BondPayActivity.class);
        assertEquals("500元", text(b, R.id.tv_bond_money));
        // With 3000 available, the balance option is visible for 500; depositRefusals sees it
        // hidden for 9500.
        assertEquals(View.VISIBLE, b.findViewById(R.id.rl_balance).getVisibility());
        // The Alipay route fails here, yet it records an unpaid 500.00 charge for this user and
        // leaves the margin at 0.
        assertEquals("支付失败", clickToast(b, R.id.rl_ali_pay));
        assertEquals(0, u.p.getIntValue("margin"));
        JSONObject charge = st.charges.get(st.charges.size() - 1);
        assertEquals(u.uid() + "/500.00/0", charge.getString("uid") + "/" + charge.getString("amount") + "/" + charge.getString("paid"));
        click(b, R.id.rl_balance);
        // Paying from the balance sets the margin to 500 and takes it from the balance: 3000 - 500
        // = 2500.
        assertEquals("保证金付款成功", payPwd("654321"));
        assertTrue(b.isFinishing());
        waitFor(() -> text(s, R.id.tv_bond_money).equals("保证金500元"));
        assertEquals(500, u.p.getIntValue("margin"));
        assertEquals(2500, u.balance(), 0.001);
        // The refund needs the pay password, finishes the screen and records 500 as the user's
        // charge.
        click(s, R.id.tv_refund);
        assertEquals("退保成功", payPwd("654321"));
        assertTrue(s.isFinishing());
        assertEquals(500, u.p.getDoubleValue("charge"), 0.001);
        click(p, R.id.rl_sincerity_bond);
        SincerityBondActivity s2 = next(p, SincerityBondActivity.class);
        // Reopening the screen shows the refund as pending and hides the refund button.
        waitFor(() -> text(s2, R.id.tv_bond_money).equals("正在退保中，请耐心等待！"));
        assertEquals(View.GONE, s2.findViewById(R.id.tv_refund).getVisibility());
    }

    @Test
    public void withdrawRefusals() {
        synchronized (st) {
            // An Alipay account is put straight into the Store, so the chooser lists one account
            // without the add form.
            u.alipay.add(new JSONObject().fluentPut("alipayjs_a_id", st.id()).fluentPut("alipayjs_account", "w@example.com").fluentPut("real_name", "王五"));
        }
        MyPurseActivity p = purse();
        click(p, R.id.tv_withdraw_cash);
        WithdrawCashActivity w = next(p, WithdrawCashActivity.class);
        type(w, R.id.et_withdraw_cash_money, "100");
        // The first refusal comes from having no account chosen, even though an amount has been
        // typed.
        assertEquals("请选择提现账户", clickToast(w, R.id.tv_sure_withdraw_cash));
        click(w, R.id.rl_withdraw_cash_list);
        ChoiceWithdrawActivity c = next(w, ChoiceWithdrawActivity.class);
        RecyclerView rv = c.findViewById(R.id.rcv_ali_pay_account);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        click(c, R.id.tv_add_account);
        // With an account already listed, tapping add starts no activity.
        assertEquals(null, shadowOf(c).getNextStartedActivity());
        row(rv, 0).performClick();
        // Amount checks come in this order: empty, not a number ("."), and then not above zero
        // ("0.00").
        type(w, R.id.et_withdraw_cash_money, "");
        assertEquals("请输入提现金额", clickToast(w, R.id.tv_sure_withdraw_cash));
        type(w, R.id.et_withdraw_cash_money, ".");
        assertEquals("请输入正确的提现金额", clickToast(w, R.id.tv_sure_withdraw_cash));
        type(w, R.id.et_withdraw_cash_money, "0.00");
        assertEquals("提现金额要大于0", clickToast(w, R.id.tv_sure_withdraw_cash));
        type(w, R.id.et_withdraw_cash_money, "100");
        click(w, R.id.tv_sure_withdraw_cash);
        // A wrong pay password is refused by the server after the dialog closes.
        assertEquals("支付密码错误", payPwd("111111"));
        type(w, R.id.et_withdraw_cash_money, "5000");
        click(w, R.id.tv_sure_withdraw_cash);
        // 5000 is more than the 3000 balance.
        assertEquals("余额不足", payPwd("654321"));
        // After both refusals the screen stays open, and the balance and the single ledger entry
        // are untouched.
        assertTrue(!w.isFinishing());
        assertEquals(3000, u.balance(), 0.001);
        assertEquals(1, u.ledger.size());
    }

    @Test
    public void accountFormRefusals() {
        AddAliPayActivity a = Robolectric.buildActivity(AddAliPayActivity.class).setup().get();
        assertEquals("请输入支付宝账户", clickToast(a, R.id.tv_sure_add));
        type(a, R.id.et_ali_pay_account, "w@example.com");
        // A nickname of only spaces counts as empty.
        type(a, R.id.et_ali_pay_nickname, "  ");
        assertEquals("请输入支付宝昵称", clickToast(a, R.id.tv_sure_add));
        type(a, R.id.et_ali_pay_nickname, "小王");
        assertEquals("请输入支付宝姓名", clickToast(a, R.id.tv_sure_add));
        AddBankActivity b = Robolectric.buildActivity(AddBankActivity.class).setup().get();
        assertEquals("请输入开户姓名", clickToast(b, R.id.tv_sure_add));
        type(b, R.id.et_account_name, "王五");
        assertEquals("请选择开户银行", clickToast(b, R.id.tv_sure_add));
        waitFor(() -> { click(b, R.id.rl_account_bank); return ShadowAlertDialog.getLatestAlertDialog() != null; });
        pick();
        assertEquals("请选择开户行所在地", clickToast(b, R.id.tv_sure_add));
        click(b, R.id.rl_account_address);
        pick();
        assertEquals("请输入开户支行名称", clickToast(b, R.id.tv_sure_add));
        type(b, R.id.et_bank_name, "高新支行");
        assertEquals("请输入银行卡号", clickToast(b, R.id.tv_sure_add));
        type(b, R.id.et_bank_card, "6225880012345678906");
        assertEquals("请再次输入银行卡号", clickToast(b, R.id.tv_sure_add));
        type(b, R.id.et_bank_card_again, "6225880012345678905");
        // A mismatch also clears the second card field.
        assertEquals("您两次输入的卡号不一致,请重新输入.", clickToast(b, R.id.tv_sure_add));
        assertEquals("", text(b, R.id.et_bank_card_again));
        type(b, R.id.et_bank_card_again, "6225880012345678906");
        // Both entries now match, but this number, which differs from the accepted one only in its
        // last digit, is refused.
        assertEquals("请输入正确的卡号", clickToast(b, R.id.tv_sure_add));
        // No refusal stores an account or a card.
        assertTrue(u.alipay.isEmpty() && u.cards.isEmpty());
    }

    @Test
    public void payPasswordRefusals() {
        ModifyPayPsdActivity m = Robolectric.buildActivity(ModifyPayPsdActivity.class).setup().get();
        // The phone is checked before a code is sent: first empty, then a seven-digit number.
        assertEquals("请输入电话号码", clickToast(m, R.id.btn_verify_code));
        type(m, R.id.et_phone_num, "1380000");
        assertEquals("请输入正确的电话号码", clickToast(m, R.id.btn_verify_code));
        type(m, R.id.et_phone_num, u.s("phone"));
        type(m, R.id.et_verify_code, "123456");
        type(m, R.id.et_id_num, "61010219900101123");
        type(m, R.id.et_new_psd, "88888");
        // Every field is filled, yet submitting before a code has been requested is refused first.
        assertEquals("请获取验证码", clickToast(m, R.id.tv_submit));
        click(m, R.id.btn_verify_code);
        waitFor(() -> !m.findViewById(R.id.btn_verify_code).isEnabled());
        // Appending a digit gives a code that must not match.
        type(m, R.id.et_verify_code, st.codes.get(u.s("phone")) + "1");
        assertEquals("验证码有误", clickToast(m, R.id.tv_submit));
        type(m, R.id.et_verify_code, st.codes.get(u.s("phone")));
        // A 17-character ID number is refused; the 18-character one ending in X passes, and the
        // next refusal is the 5-character password.
        assertEquals("请输入合法的身份证号", clickToast(m, R.id.tv_submit));
        type(m, R.id.et_id_num, "61010219900101123X");
        assertEquals("为了账户安全，密码长度请设置为6-20位", clickToast(m, R.id.tv_submit));
        // Advancing the looper 61 s lets the code countdown end, which enables the phone field
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(m.findViewById(R.id.et_phone_num).isEnabled());
        type(m, R.id.et_phone_num, "13900000000");
        // A correct code typed with a different phone from the one it was sent to is refused.
        assertEquals("手机号码和获取验证码的手机号不匹配", clickToast(m, R.id.tv_submit));
        assertEquals("654321", u.s("paypwd"));
    }

    @Test
    public void depositRefusals() {
        synchronized (st) {
            // The user starts with a 500 deposit already paid.
            u.p.put("margin", 500);
        }
        SincerityBondActivity s = Robolectric.buildActivity(SincerityBondActivity.class).setup().get();
        waitFor(() -> text(s, R.id.tv_bond_money).equals("保证金500元"));
        assertEquals("请选择等级", clickToast(s, R.id.tv_pay));
        // A tier below the current deposit is refused and its checkbox stays unchecked.
        assertEquals("您选择的等级比当前等级低", clickToast(s, R.id.rl_bond_copper_one));
        assertTrue(!((CheckBox) s.findViewById(R.id.cb_bond_copper_one)).isChecked());
        click(s, R.id.rl_bond_gold_one);
        click(s, R.id.tv_pay);
        BondPayActivity b = next(s, BondPayActivity.class);
        assertEquals("9500元", text(b, R.id.tv_bond_money));
        // The balance option is hidden in this case, where 9500 is due against a 3000 balance.
        assertEquals(View.INVISIBLE, b.findViewById(R.id.rl_balance).getVisibility());
        click(s, R.id.tv_refund);
        assertEquals("支付密码错误", payPwd("111111"));
        // A wrong password leaves the screen open and records no charge.
        assertTrue(!s.isFinishing());
        assertEquals(0, u.p.getDoubleValue("charge"), 0.001);
    }
}
