package unnamed;

/** Posted by WithdrawCashActivity; MyPurseActivity reloads. */
public class WithdrawSuccessEvent extends PurseRefreshEvent {
}
