package unnamed;

/** Posted by EditUserActivity; MineFragment reloads. */
public class UserInfoChangedEvent extends UserAvatarEvent {
}
