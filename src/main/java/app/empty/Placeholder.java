/*
 * Final class with no fields or methods, which cannot be subclassed.
 */
package app.empty;

public final class Placeholder {}
