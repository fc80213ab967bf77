package com.calbero.modules;

/**
 * Context provided to modules for a single regional update.
 */
public final class RegionUpdateContext {
}
