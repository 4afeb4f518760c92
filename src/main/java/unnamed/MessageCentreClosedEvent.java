/*
 * Empty marker event; its class is the whole message.
 */
package unnamed;

public class MessageCentreClosedEvent {
}
