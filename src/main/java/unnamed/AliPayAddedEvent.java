package unnamed;

/** Posted by AddAliPayActivity; CashAccountActivity and ChoiceWithdrawActivity reload the accounts. */
public class AliPayAddedEvent extends AccountRefreshEvent {
}
