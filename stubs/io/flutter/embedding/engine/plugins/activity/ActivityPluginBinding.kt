// Stand-in for Flutter's activity binding of a plugin: the permission-result listeners it holds.
package io.flutter.embedding.engine.plugins.activity

import io.flutter.plugin.common.PluginRegistry

interface ActivityPluginBinding {
    fun removeRequestPermissionsResultListener(listener: PluginRegistry.RequestPermissionsResultListener)
}
