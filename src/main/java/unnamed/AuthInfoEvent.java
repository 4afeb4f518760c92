/*
 * Empty event type with no fields; AuthenticateFinishEvent extends it.
 */
package unnamed;

public class AuthInfoEvent {
}
