package unnamed;

/** Posted by SincerityBondActivity (and, as BondPayEvent, by BondPayActivity); MyPurseActivity reloads too. */
public class BondRefreshEvent extends PurseRefreshEvent {
}
