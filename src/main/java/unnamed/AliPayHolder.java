package unnamed;

import com.lanlevio.wanqi.module.WqAliPay;

/** The Alipay account chosen in ChoiceWithdrawActivity, for WithdrawCashActivity. */
public class AliPayHolder {
    private WqAliPay aliPay;

    public AliPayHolder(WqAliPay aliPay) {
        this.aliPay = aliPay;
    }

    public WqAliPay getAliPay() {
        return aliPay;
    }
}
