// Stand-in for a Flutter embedding helper that calls the platform ContentInfo.Builder.
package io.flutter.plugin.platform

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo

object e_2 {
    fun d(clip: ClipData, source: Int): ContentInfo.Builder = ContentInfo.Builder(clip, source)

    fun r(builder: ContentInfo.Builder?, flags: Int) {
        builder!!.setFlags(flags)
    }

    fun s(builder: ContentInfo.Builder?, uri: Uri?) {
        builder!!.setLinkUri(uri)
    }

    fun t(builder: ContentInfo.Builder?, extras: Bundle?) {
        builder!!.setExtras(extras)
    }
}
