package unnamed;

public class BondRefreshEvent {
}
