/*
 * Marker event with no fields; its class alone is the signal.
 */
package unnamed;

public class TaskRefreshEvent {
}
