/*
 * Empty interface that extends FactoryEntryPoint and adds no members.
 */
package app.viewmodel;

public interface SavedStateFactoryEntryPoint extends FactoryEntryPoint {
}
