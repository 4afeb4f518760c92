/*
 * Marker event carrying no data; only its type matters.
 */
package unnamed;

public class QualifyPassedEvent {
}
