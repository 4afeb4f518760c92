package unnamed;

import com.lanlevio.wanqi.module.WqBank;

/** The bank card chosen in ChoiceWithdrawActivity, for WithdrawCashActivity. */
public class BankHolder {
    private WqBank bank;

    public BankHolder(WqBank bank) {
        this.bank = bank;
    }

    public WqBank getBank() {
        return bank;
    }
}
