// Stand-in for the Flutter webview plugin's reply from Dart: the replied value.
package io.flutter.plugins.webviewflutter

class ResultCompat(val value: Any?)
