/*
 * Marker event without fields; receivers react to its type only.
 */
package unnamed;

public class MessageDetailClosedEvent {
}
