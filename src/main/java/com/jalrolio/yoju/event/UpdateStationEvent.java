/*
 * Event type with no fields; only its class carries meaning.
 */
package com.jalrolio.yoju.event;

public class UpdateStationEvent {
    public UpdateStationEvent() {
    }
}
