/*
 * An abstract base type with no members; subclasses share only the type.
 */
package app.list.model;

public abstract class ListItem {
}
