package unnamed;

/** Posted by AddTeamActivity; TeamManagerActivity reloads. */
public class TeamAddedEvent extends TeamUpdateEvent {
}
