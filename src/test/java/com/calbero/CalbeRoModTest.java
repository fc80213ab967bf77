/*
 * Runs the whole mod through StandInServer.main for 100 server ticks while CalbeRoLogger writes
 * into an in-memory event queue, then checks the order of the bootstrap log lines.
 */
package com.calbero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calbero.debug.CalbeRoLogger;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import org.junit.jupiter.api.Test;
import org.slf4j.event.EventRecordingLogger;
import org.slf4j.event.SubstituteLoggingEvent;
import org.slf4j.helpers.SubstituteLogger;
import standin.StandInServer;

class CalbeRoModTest {

    @Test
    void startLogsEachPhaseInOrderAndStopsAtSimulationTickOne() {
        Queue<SubstituteLoggingEvent> log = new ConcurrentLinkedQueue<>();
        // The logger must be swapped in before main runs; both the recording logger and its
        // delegate share one queue, so every event ends up there.
        CalbeRoLogger.setLogger(new EventRecordingLogger(new SubstituteLogger("test", log, false), log));

        StandInServer.main(new String[] {"100"});

        // Only events whose first argument is "Bootstrap" are kept, and their second argument is
        // the message text.
        List<String> lines = log.stream()
            .filter(e -> e.getArgumentArray() != null && "Bootstrap".equals(e.getArgumentArray()[0]))
            .map(e -> e.getArgumentArray()[1].toString())
            .toList();
        // Only the text before " —" is compared, so details after the dash can change freely.
        assertEquals(List.of("Living World mod starting...", "initialize",
                "Living World Bootstrap initialized successfully.", "onCommonSetup",
                "onServerStarting", "onServerStarted", "onServerStopping"),
            lines.stream().map(line -> line.split(" —")[0]).toList());
        // The stopping line (index 6) must report simulation tick 1 after the 100 server ticks.
        assertTrue(lines.get(6).endsWith("simulationTick=1}"));
    }
}
