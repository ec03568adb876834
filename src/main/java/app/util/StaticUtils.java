/*
 * Holds no members; the private constructor prevents instances.
 */
package app.util;

public final class StaticUtils {
    private StaticUtils() {
    }
}
