package app.wrapper

import compat.PlatformWrapper
import android.net.Uri
import android.os.Bundle
import android.view.Window

// Builder of a content payload: clip and source, then flags, link Uri and extras.
interface ContentInfoBuilder {
    fun setExtras(extraData: Bundle?)
    fun setUri(uri: Uri?)
    fun setFlags(flags: Int)
    fun build(): ContentInfoWrapper
}

// A built platform ContentInfo.
class ContentInfoWrapper(val impl: PlatformWrapper)

// Window insets and system-bar controllers by API level; the keyboard controller handles the IME.
class InsetsControllerApi35(window: Window, keyboardController: PlatformWrapper)

class InsetsControllerApi30(window: Window, keyboardController: PlatformWrapper)

class InsetsControllerLegacy(window: Window, keyboardController: PlatformWrapper)
