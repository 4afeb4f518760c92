/*
 * Field-less marker event; receivers tell it apart by class alone.
 */
package unnamed;

public class ComplaintChangedEvent {
}
