/* Stand-in for the app's backend server: burse/ (wallet, accounts, withdrawals, deposit). The Alipay charge stays unpaid. */
package backend;

import static backend.BackendServer.err;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.Store.*;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class BurseApi {
    static void add(BackendServer b, Store s) {
        b.onU("burse/mypurse", (r, u) -> ok(o("balance", money(u.balance()), "total", money(u.p.getDoubleValue("total")),
                "txprice", money(u.p.getDoubleValue("txprice")), "pwdtatus", u.s("paypwd").equals(u.s("pwd")) ? "1" : "0", "margin", u.s("margin"))));
        b.onU("burse/getuserdetailed", (r, u) -> page(r, rev(u.ledger), 20));
        b.onU("burse/getdetailedinfo", (r, u) -> {
            JSONObject f = find(u.ledger, "fina_id", r.s("fina_id"));
            return f == null ? err("明细不存在") : ok(f);
        });
        b.onU("burse/bankcardlist", (r, u) -> {
            JSONArray a = new JSONArray(), k = new JSONArray();
            for (JSONObject x : u.alipay) a.add(pick(x, "alipayjs_a_id", "alipayjs_account", "real_name", "nickname", "icon_pic"));
            for (JSONObject x : u.cards) k.add(pick(x, "bank_id", "bank_name", "card_num", "icon_pic"));
            return ok(o("alipay", a, "bank", k));
        });
        b.onU("burse/savealipayjs", (r, u) -> {
            if (r.s("account").isEmpty() || r.s("real_name").isEmpty()) return err("请填写支付宝账号和真实姓名");
            u.alipay.clear();
            u.alipay.add(o("alipayjs_a_id", s.id(), "alipayjs_account", r.s("account"), "nickname", r.s("nickname"), "real_name", r.s("real_name"), "icon_pic", s.pic(6)));
            return ok("添加成功", "");
        });
        b.onU("burse/getbanktype", (r, u) -> ok(arr(s.bankTypes)));
        b.onU("burse/savebankcard", (r, u) -> {
            JSONObject t = find(s.bankTypes, "bank_name", r.s("bank_name"));
            if (t == null) return err("请选择银行");
            if (!r.s("card_num").matches("\\d{12,19}")) return err("银行卡号不正确");
            if (r.s("text_name").isEmpty()) return err("请填写持卡人姓名");
            u.cards.add(o("bank_id", s.id(), "bank_name", t.getString("name"), "card_num", r.s("card_num"), "icon_pic", s.pic(7),
                    "text_name", r.s("text_name"), "bankaddress", r.s("bankaddress"), "bank_full_name", r.s("bank_full_name")));
            return ok("添加成功", "");
        });
        b.onU("burse/delbank", (r, u) -> u.cards.remove(find(u.cards, "bank_id", r.s("bank_id"))) ? ok("删除成功", "") : err("银行卡不存在"));
        b.onU("burse/getuserbalance", (r, u) -> ok(o("balance", money(u.balance()))));
        b.onU("burse/withdrawapply", (r, u) -> {
            if (!u.s("paypwd").equals(r.s("zfpwd"))) return err("支付密码错误");
            double cash = r.d("withdrawcash");
            if (cash <= 0) return err("请输入提现金额");
            if (cash > u.balance()) return err("余额不足");
            boolean ali = "alipayjs".equals(r.s("pay_type"));
            if (find(ali ? u.alipay : u.cards, ali ? "alipayjs_a_id" : "bank_id", r.s("payid")) == null) return err("请选择提现账户");
            u.p.put("txprice", u.p.getDoubleValue("txprice") + cash);
            s.ledger(u, "out", ali ? "提现到支付宝" : "提现到银行卡", cash);
            return ok("提现申请已提交", "");
        });
        b.onU("burse/updpaypwd", (r, u) -> {
            if (!u.s("phone").equals(r.s("phone"))) return err("手机号与账号不符");
            if (r.s("newcode").length() < 6) return err("支付密码不能少于6位");
            u.p.put("paypwd", r.s("newcode"));
            return ok("支付密码设置成功", "");
        });
        b.onU("burse/getuserbond", (r, u) -> ok(o("margin", u.s("margin"), "charge", money(u.p.getDoubleValue("charge")), "balance", money(u.balance()))));
        b.onU("burse/surrender", (r, u) -> {
            if (!u.s("paypwd").equals(r.s("zfpwd"))) return err("支付密码错误");
            if (u.p.getIntValue("margin") <= 0) return err("您还未缴纳保证金");
            if (u.p.getDoubleValue("charge") > 0) return err("退保申请正在处理中");
            u.p.put("charge", (double) u.p.getIntValue("margin"));
            return ok("退保申请已提交", "");
        });
        b.onU("burse/creatordercharge", (r, u) -> {
            double amount = r.d("pay_amount");
            if (amount <= 0) return err("金额不正确");
            String no = "WQ" + now() + s.id();
            s.charges.add(o("trade_no", no, "uid", u.uid(), "amount", money(amount), "paid", "0"));
            // The sign parameter here is a fixed text, not the RSA signature over the other
            // parameters that an Alipay app payment order string must carry (with its sign_type),
            // so Alipay would refuse to start a payment from this string.
            return ok("app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&version=1.0&timestamp=" + time(now())
                    + "&biz_content={\"out_trade_no\":\"" + no + "\",\"total_amount\":\"" + money(amount) + "\",\"subject\":\"保证金\"}&sign=stand-in");
        });
        b.onU("burse/saveuserbond", (r, u) -> {
            if (!u.s("paypwd").equals(r.s("zfpwd"))) return err("支付密码错误");
            int amount = (int) r.d("recharge");
            if (amount <= 0) return err("金额不正确");
            if (amount > u.balance()) return err("余额不足");
            s.ledger(u, "out", "缴纳保证金", amount);
            u.p.put("margin", u.p.getIntValue("margin") + amount);
            return ok("保证金缴纳成功", "");
        });
    }
}
