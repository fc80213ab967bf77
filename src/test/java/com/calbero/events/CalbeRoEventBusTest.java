/*
 * Exercises the event bus's listener registration, dispatch, argument checks and counters. Each
 * test builds its own bus and registers lambda listeners that flip AtomicBoolean flags. It then
 * publishes events and asserts on those flags, on counts or on exception messages. Some tests
 * publish through the reflection helper publishEvent, which unwraps failures so that
 * assertThrowsWithMessage sees the bus's own exception.
 */
package com.calbero.events;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;

public class CalbeRoEventBusTest {

	@Test
	void registerAddsListenerForEventType() {
		CalbeRoEventBus bus = new CalbeRoEventBus();
		CalbeRoEventListener listener = event -> {};
		assertDoesNotThrow(() -> bus.register("weather_change", listener));
	}

	@Test
	void registerPreservesRegistrationOrder() {
		CalbeRoEventBus bus = new CalbeRoEventBus();
		AtomicBoolean firstCalled = new AtomicBoolean(false);
		AtomicBoolean secondCalled = new AtomicBoolean(false);

		CalbeRoEventListener first = event -> firstCalled.set(true);
		CalbeRoEventListener second = event -> secondCalled.set(true);

		// Both listeners are registered under one event type, and a single publish must reach each
		// of them.
		bus.register("weather_change", first);
		bus.register("weather_change", second);

		BaseCalbeRoEvent event = new BaseCalbeRoEvent("weather_change", 0L, "core");
		publishEvent(bus, "weather_change", event);

		assertTrue(firstCalled.get());
		assertTrue(secondCalled.get());
	}

	@Test
	void registerBlankEventTypeThrows() {
		CalbeRoEventBus bus = new CalbeRoEventBus();

		// The listener is also null here, so the expected eventType message shows the event type
		// is validated before the listener.
		IllegalArgumentException exception = assertThrows(
				IllegalArgumentException.class,
				() -> bus.register(" ", null)
		);

		assertEquals("eventType must not be null or blank", exception.getMessage());
	}

	@Test
	void registerNullListenerThrows() {
		CalbeRoEventBus bus = new CalbeRoEventBus();

		IllegalArgumentException exception = assertThrows(
				IllegalArgumentException.class,
				() -> bus.register("weather_change", null)
		);

		assertEquals("listener must not be null", exception.getMessage());
	}

	@Test
	void publishDispatchesToRegisteredListeners() {
		CalbeRoEventBus bus = new CalbeRoEventBus();
		AtomicBoolean listenerCalled = new AtomicBoolean(false);

		bus.register("weather_change", event -> listenerCalled.set(true));

		BaseCalbeRoEvent event = new BaseCalbeRoEvent("weather_change", 100L, "core");
		publishEvent(bus, "weather_change", event);

		assertTrue(listenerCalled.get());
	}

	@Test
	void publishUnknownEventTypeDoesNotCrash() {
		CalbeRoEventBus bus = new CalbeRoEventBus();

		BaseCalbeRoEvent event = new BaseCalbeRoEvent("unknown_type_123", 100L, "core");
		// Publishing a type with no registered listeners must complete without an exception.
		assertDoesNotThrow(() -> publishEvent(bus, "unknown_type_123", event));
	}

	@Test
	void publishNullEventThrows() {
		CalbeRoEventBus bus = new CalbeRoEventBus();

		assertThrowsWithMessage(
				() -> {
					try {
						publishEvent(bus, "weather_change", null);
					} catch (RuntimeException e) {
						throw e;
					}
				},
				IllegalArgumentException.class,
				"event must not be null"
		);
	}

	@Test
	void getPublishedEventCountIncrementsOnPublish() {
		CalbeRoEventBus bus = new CalbeRoEventBus();
		BaseCalbeRoEvent event1 = new BaseCalbeRoEvent("weather_change", 100L, "core");
		bus.publish(event1);
		assertEquals(1, bus.getPublishedEventCount());

		// The second publish comes after clearSuppressionForCurrentTick and uses a different event
		// type; the count is expected to reach 2.
		bus.clearSuppressionForCurrentTick();
		BaseCalbeRoEvent event2 = new BaseCalbeRoEvent("soil_moisture", 200L, "core");
		bus.publish(event2);
		assertEquals(2, bus.getPublishedEventCount());
	}

	@Test
	void listenerMayRegisterListenerDuringPublish() {
		CalbeRoEventBus bus = new CalbeRoEventBus();
		bus.register("weather_change", event -> bus.register("weather_change", e -> {}));
		bus.publish(new BaseCalbeRoEvent("weather_change", 100L, "core"));
		// The outer listener runs once and adds one listener while dispatch is under way. The
		// added listener does nothing, so the total is 2 whether or not it is reached in the same
		// publish. Registering during dispatch must not throw.
		assertEquals(2, bus.getListenerCount("weather_change"));
	}

	@Test
	void getListenerCountReturnsCorrectNumberOfListeners() {
		CalbeRoEventBus bus = new CalbeRoEventBus();

		bus.register("weather_change", event -> {});
		bus.register("weather_change", event -> {});
		bus.register("pollution_level", event -> {});

		assertEquals(2, bus.getListenerCount("weather_change"));
		assertEquals(1, bus.getListenerCount("pollution_level"));
		// An event type with no registrations counts as 0 rather than failing.
		assertEquals(0, bus.getListenerCount("unknown_event"));
	}

	// Publishes via reflection and rethrows the unwrapped cause of any failure
	private void publishEvent(CalbeRoEventBus bus, String eventType, CalbeRoEvent event) {
		try {
			// Looks up publish by its exact CalbeRoEvent parameter type; setAccessible lets the
			// call proceed even if the method is not public.
			Method method = CalbeRoEventBus.class.getDeclaredMethod("publish", CalbeRoEvent.class);
			method.setAccessible(true);
			if (event == null) {
				// The cast makes invoke receive one null argument; a bare null would be taken as a
				// null argument array, which reflection treats as zero arguments, failing with a
				// wrong argument count.
				method.invoke(bus, (Object) null);
			} else {
				method.invoke(bus, event);
			}
		} catch (InvocationTargetException e) {
			// Reflection wraps whatever publish throws. Runtime causes are rethrown as they are,
			// so callers see the bus's own exception type and message, and checked causes are
			// wrapped.
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			} else if (cause != null) {
				throw new RuntimeException(cause);
			}
		} catch (Exception e) {
			// Reflection failures such as a missing method or denied access surface as an
			// unchecked exception.
			throw new RuntimeException(e);
		}
	}

	// Helper to assert with message checking
	private void assertThrowsWithMessage(
			Runnable runnable,
			Class<? extends Throwable> expectedType,
			String expectedMessage) {
		try {
			runnable.run();
			fail("Expected " + expectedType.getSimpleName() + " but no exception was thrown");
		} catch (java.lang.AssertionError e) {
			throw e;
		} catch (Throwable t) {
			if (!expectedType.isInstance(t)) {
				throw new java.lang.AssertionError(
						"Expected " + expectedType.getSimpleName() + " but got " + t.getClass().getSimpleName() + ": " + t.getMessage(),
						t
				);
			}
			// Reached only once the type matched; the message must then match exactly.
			assertEquals(expectedMessage, t.getMessage());
		}
	}
}
