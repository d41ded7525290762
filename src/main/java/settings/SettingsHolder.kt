/*
 * SettingsHolder exposes the SettingsStore it is built with as store.
 */
package settings

class SettingsHolder(val store: SettingsStore)
