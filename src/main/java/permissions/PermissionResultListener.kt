package permissions

import io.flutter.plugin.common.PluginRegistry

/** A plugin's listener for permission request results, registered on the activity binding. */
interface PermissionResultListener : PluginRegistry.RequestPermissionsResultListener
