/*
 * Empty marker event carrying no data beyond its type.
 */
package unnamed;

public class WinningBidEvent {
}
