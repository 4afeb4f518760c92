package unnamed;

/** Posted by AuthenticateManagerActivity; MineFragment reloads. */
public class AuthenticateFinishEvent extends AuthInfoEvent {
}
