package unnamed;

/** Posted by ModifyPayPsdActivity; MyPurseActivity reloads. */
public class PayPsdChangedEvent extends PurseRefreshEvent {
}
