package unnamed;

/** Posted when MyPurseActivity closes; MineFragment reloads (the level follows the bond). */
public class CloseEvent extends AuthInfoEvent {
}
