/*
 * Declares an empty final class with no fields or methods.
 */
package factory.widgets.FlipClockAhManALLRED;

public final class ResourceHolder {
}
