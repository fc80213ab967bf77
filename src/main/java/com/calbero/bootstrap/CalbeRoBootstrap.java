package com.calbero.bootstrap;

import com.calbero.debug.DiagnosticCategory;
import com.calbero.debug.CalbeRoLogger;

/**
 * Mod loading pipeline for Living World.
 *
 * <p>Provides hooks for the following lifecycle phases:
 *
 * <ul>
 *   <li>Common setup</li>
 *   <li>Server starting</li>
 *   <li>Server started</li>
 *   <li>Server stopping</li>
 * </ul>
 *
 * <p>Each hook currently only logs that its phase was reached.
 *
 * @see com.calbero.CalbeRoMod
 */
public class CalbeRoBootstrap {

    /**
     * Initialize the Living World mod.
     *
     * <p>Called from {@link com.calbero.CalbeRoMod} constructor.
     */
    public void initialize() {
        CalbeRoLogger.info(DiagnosticCategory.BOOTSTRAP, "initialize — mod bootstrap initialized.");
    }

    /**
     * Called during the common setup phase.
     */
    public void onCommonSetup() {
        CalbeRoLogger.info(DiagnosticCategory.BOOTSTRAP, "onCommonSetup — common setup phase reached.");
    }

    /**
     * Called when the server is starting.
     */
    public void onServerStarting() {
        CalbeRoLogger.info(DiagnosticCategory.BOOTSTRAP, "onServerStarting — server starting.");
    }

    /**
     * Called when the server has started.
     */
    public void onServerStarted() {
        CalbeRoLogger.info(DiagnosticCategory.BOOTSTRAP, "onServerStarted — server started.");
    }

    /**
     * Called when the server is stopping.
     */
    public void onServerStopping() {
        CalbeRoLogger.info(DiagnosticCategory.BOOTSTRAP, "onServerStopping — server stopping.");
    }
}
