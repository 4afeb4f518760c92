package unnamed;

/** Posted by ServiceAreaActivity; ServiceInfoActivity reloads. */
public class ServiceAreaSavedEvent extends RefreshEvent {
}
