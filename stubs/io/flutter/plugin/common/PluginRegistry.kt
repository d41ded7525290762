// Stand-in for Flutter's plugin registry: the listener type for permission request results.
package io.flutter.plugin.common

interface PluginRegistry {
    interface RequestPermissionsResultListener
}
