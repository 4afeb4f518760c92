/*
 * Field-less marker event; TeamAddedEvent is its shown subclass.
 */
package unnamed;

public class TeamUpdateEvent {
}
