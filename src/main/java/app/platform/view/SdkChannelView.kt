/*
 * Hands the context's messenger, the Flutter method channel and the SDK accessor unchanged to
 * BaseChannelView.
 */
package app.platform.view

import plugin.PluginContext
import plugin.BaseChannelView

import io.flutter.plugin.common.MethodChannel

import callbacks.Action

class SdkChannelView(
    context: PluginContext,
    channel: MethodChannel,
    sdkAccessor: Action,
) : BaseChannelView(context.messenger, channel, sdkAccessor)
