package unnamed;

/** Posted by BondPayActivity; SincerityBondActivity reloads. */
public class BondPayEvent extends BondRefreshEvent {
}
