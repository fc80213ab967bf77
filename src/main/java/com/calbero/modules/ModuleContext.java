package com.calbero.modules;

/**
 * Context provided to modules at initialization.
 */
public final class ModuleContext {
}
