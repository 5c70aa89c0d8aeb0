/*
 * Marker interface with no members, fetched through Hilt EntryPoints in ViewModelFactory2.create.
 */
package app.viewmodel;

interface FactoryEntryPoint {
}
