/*
 * Empty marker event; subscribers can distinguish it only by type.
 */
package unnamed;

public class RefreshMessageInfoEvent {
}
