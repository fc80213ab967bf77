package com.calbero;

import com.calbero.bootstrap.CalbeRoBootstrap;
import com.calbero.debug.DiagnosticCategory;
import com.calbero.debug.CalbeRoLogger;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

/**
 * Root mod class for Living World.
 *
 * <p>Entry point annotated with {@code @Mod("calbero")} that delegates
 * initialization to {@link CalbeRoBootstrap}. This class contains
 * no domain logic — it only registers the mod with NeoForge
 * and triggers the bootstrap.
 */
@Mod(CalbeRoMod.MOD_ID)
public class CalbeRoMod {

    /** The mod ID string: {@value}. */
    public static final String MOD_ID = "calbero";

    public CalbeRoMod(IEventBus eventBus) {
        CalbeRoLogger.info(DiagnosticCategory.BOOTSTRAP, "Living World mod starting...");
        new CalbeRoBootstrap().initialize();
        CalbeRoLogger.info(DiagnosticCategory.BOOTSTRAP, "Living World Bootstrap initialized successfully.");
    }
}
