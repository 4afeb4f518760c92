/*
 * Empty base event type that AliPayAddedEvent and BankCardAddedEvent extend.
 */
package unnamed;

public class AccountRefreshEvent {
}
