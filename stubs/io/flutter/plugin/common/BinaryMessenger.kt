// Stand-in for Flutter's BinaryMessenger: the type that carries channel messages.
package io.flutter.plugin.common

interface BinaryMessenger
