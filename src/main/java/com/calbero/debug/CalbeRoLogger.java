package com.calbero.debug;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Structured logging wrapper for The Living World.
 *
 * <p>Provides centralized logger access with optional category prefixes and
 * testability through logger injection. Messages go to the "CalbeRo" logger
 * by default.</p>
 */
public final class CalbeRoLogger {
    /**
     * The field is not final so setLogger can swap it. Every static method reads it at call time,
     * so a swap affects all later calls.
     */
    private static Logger logger = LoggerFactory.getLogger("CalbeRo");

    private CalbeRoLogger() {
        // Utility class; prevent instantiation
    }

    /**
     * Replaces the active logger provider.
     *
     * <p>This hook is primarily for unit tests that need to capture emitted
     * diagnostics without relying on SLF4J static binding internals.</p>
     *
     * @param newLogger replacement logger instance.
     * @throws IllegalArgumentException if {@code newLogger} is null.
     */
    public static void setLogger(Logger newLogger) {
        // Rejecting null keeps every logging method from hitting a null logger.
        if (newLogger == null) {
            throw new IllegalArgumentException("Logger must not be null");
        }
        logger = newLogger;
    }

    /**
     * Logs a message at INFO level.
     *
     * @param message the diagnostic message.
     */
    public static void info(String message) {
        logger.info(message);
    }

    /**
     * Logs a message at WARN level.
     *
     * @param message the diagnostic message.
     */
    public static void warn(String message) {
        logger.warn(message);
    }

    /**
     * Logs a message at ERROR level.
     *
     * @param message the diagnostic message.
     */
    public static void error(String message) {
        logger.error(message);
    }

    /**
     * Logs a message at ERROR level with a throwable cause.
     *
     * @param message the diagnostic message.
     * @param throwable the exception causing the error.
     */
    public static void error(String message, Throwable throwable) {
        logger.error(message, throwable);
    }

    /**
     * Logs a message at DEBUG level.
     *
     * @param message the diagnostic message.
     */
    public static void debug(String message) {
        logger.debug(message);
    }

    /**
     * Logs with category prefix at INFO level.
     *
     * @param category diagnostic category label.
     * @param message diagnostic message body.
     */
    public static void info(DiagnosticCategory category, String message) {
        // SLF4J placeholders produce output such as "[Simulation] message", and the formatting is
        // skipped when INFO is disabled. A null category throws NullPointerException before
        // anything is logged.
        logger.info("[{}] {}", category.displayName(), message);
    }

    /**
     * Logs with category prefix at WARN level.
     *
     * @param category diagnostic category label.
     * @param message diagnostic message body.
     */
    public static void warn(DiagnosticCategory category, String message) {
        logger.warn("[{}] {}", category.displayName(), message);
    }

    /**
     * Logs with category prefix at ERROR level.
     *
     * @param category diagnostic category label.
     * @param message diagnostic message body.
     */
    public static void error(DiagnosticCategory category, String message) {
        logger.error("[{}] {}", category.displayName(), message);
    }

    /**
     * Logs with category prefix and throwable context at ERROR level.
     *
     * @param category diagnostic category label.
     * @param message diagnostic message body.
     * @param throwable associated exception.
     */
    public static void error(DiagnosticCategory category, String message, Throwable throwable) {
        // There are two placeholders and three arguments. SLF4J treats the trailing Throwable as
        // the exception and logs its stack trace instead of formatting it into the message.
        logger.error("[{}] {}", category.displayName(), message, throwable);
    }

    /**
     * Logs with category prefix at DEBUG level.
     *
     * @param category diagnostic category label.
     * @param message diagnostic message body.
     */
    public static void debug(DiagnosticCategory category, String message) {
        logger.debug("[{}] {}", category.displayName(), message);
    }
}
