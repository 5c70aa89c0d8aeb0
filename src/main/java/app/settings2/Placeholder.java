/*
 * Declares an empty abstract class with no members or behaviour.
 */
package app.settings2;

public abstract class Placeholder {
}
