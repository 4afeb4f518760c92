package unnamed;

/** Posted by AddBankActivity; CashAccountActivity and ChoiceWithdrawActivity reload the accounts. */
public class BankCardAddedEvent extends AccountRefreshEvent {
}
