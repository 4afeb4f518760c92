/*
 * Marker event with no fields; UserInfoChangedEvent extends it.
 */
package unnamed;

public class UserAvatarEvent {
}
