package com.calbero.modules;

/**
 * Context provided to modules at server startup.
 */
public final class ServerContext {
}
