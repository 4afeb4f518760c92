package unnamed;

/** Posted when BusinessActivity closes; HomeFragment reloads. */
public class BusinessExitEvent extends BusinessMessageEvent {
}
