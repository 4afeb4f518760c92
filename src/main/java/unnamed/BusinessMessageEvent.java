/*
 * Marker with no fields; BusinessExitEvent is its shown subclass.
 */
package unnamed;

public class BusinessMessageEvent {
}
