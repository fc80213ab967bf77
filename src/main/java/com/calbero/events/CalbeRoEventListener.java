/*
 * Single-method callback that the event bus calls with a published event.
 */
package com.calbero.events;

@FunctionalInterface
public interface CalbeRoEventListener {
	void onEvent(CalbeRoEvent event);
}
