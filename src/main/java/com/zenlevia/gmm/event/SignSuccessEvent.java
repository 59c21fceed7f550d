/*
 * Empty marker event that GaoDeMapFragment receives as a sticky EventBus event to reload station
 * markers.
 */
package com.zenlevia.gmm.event;

public class SignSuccessEvent {
}
