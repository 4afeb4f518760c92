/*
 * Field-less base marker; PayPsdChangedEvent, WithdrawSuccessEvent and BondRefreshEvent extend it.
 */
package unnamed;

public class PurseRefreshEvent {
}
