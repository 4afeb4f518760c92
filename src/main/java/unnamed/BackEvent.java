package unnamed;

/** Posted when an order list closes; OrderFragment reloads its counts. */
public class BackEvent extends WinningBidEvent {
}
