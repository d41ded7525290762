/*
 * Tests TypedWrapper, which wraps any value, optionally with an int kind, and exposes many
 * unrelated operations on it. These include bitmap disk caching, key derivation, measurement
 * sessions, parcels, input and PDF helpers, menus, list layout metrics and reflective
 * instantiation. Most tests wrap a platform or app object with w, call one operation, then assert
 * side effects on the wrapped object, the main looper queue or the log. The main looper shadow is
 * shared, so timed menu callbacks run only when a test idles it.
 */
package app.wrapper

import actionbar.*
import android.app.Activity
import android.content.ClipData
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat.*
import android.net.Uri
import android.os.*
import android.view.*
import android.view.inputmethod.InputMethodManager
import android.widget.*
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.tasks.TaskCompletionSource
import com.shockwave.pdfium.PdfiumCore
import dbcore.*
import measurement.*
import menuview.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import persistence.*
import java.io.*
import java.time.Duration.ofMillis
import java.util.EnumMap

/**
 * Throws from its initializer, so reflective construction of it fails inside the wrapper.
 */
class Boom { init { error("boom") } }

@RunWith(RobolectricTestRunner::class)
class TypedWrapperTest {
    val app = RuntimeEnvironment.getApplication()
    val looper = shadowOf(Looper.getMainLooper())
    /**
     * Read through getField for its generic type, so it must stay a public field; the value itself
     * is never used.
     */
    @JvmField var enums: EnumMap<Thread.State, Looper>? = null
    /**
     * Wraps with kind 0, the default used by most single-call checks.
     */
    fun w(value: Any?) = TypedWrapper(value, 0)

    @Test fun writeBitmap() {
        val small = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        fun bytes(format: Bitmap.CompressFormat, q: Int) = ByteArrayOutputStream().also { small.compress(format, q, it) }.toByteArray()
        with(TypedWrapper(app)) {
            // Reads back the cached file, keyed by the decimal string of the URL's hashCode, from
            // the DiskCache that the wrapper holds lazily.
            fun stored(url: String) = ((value as Lazy<*>).value as diskcache.DiskCache).get(url.hashCode().toString())!!.readBytes()
            writeBitmap("a.PNG", small)
            writeBitmap("a.PNG", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
            writeBitmap("b.jpg", Bitmap.createBitmap(70000, 1, Bitmap.Config.ARGB_8888))
            writeBitmap("b.jpg", small)
            // Expected: a.PNG holds the first 4x4 PNG at quality 100, not the later 8x8 one, and
            // b.jpg holds the small bitmap at JPEG quality 80, not the 70000-pixel one.
            assertArrayEquals(bytes(PNG, 100) + bytes(JPEG, 80), stored("a.PNG") + stored("b.jpg"))
            // Only the png and jpg extensions are accepted, in any case; gif is rejected.
            assertThrows(IllegalArgumentException::class.java) { writeBitmap("c.gif", small) }
        }
    }

    @Test fun deriveKey() {
        val info = byteArrayOf(3)
        val key = TypedWrapper(1).deriveKey(javax.crypto.spec.SecretKeySpec(ByteArray(16), "AES"), info, null, info, null, null)
        // Expected key: SHA-256 over a 4-byte big-endian counter of 1, the key bytes and both info
        // arrays.
        val expected = java.security.MessageDigest.getInstance("SHA-256").digest(byteArrayOf(0, 0, 0, 1) + ByteArray(16) + info + info)
        // withLengthPrefix puts a 4-byte big-endian length first, so a 1-byte array becomes
        // 0,0,0,1,7.
        assertArrayEquals(expected + byteArrayOf(0, 0, 0, 1, 7), key.encoded + TypedWrapper.withLengthPrefix(byteArrayOf(7)))
    }

    @Test fun measurementSessions() {
        val service = MeasurementService(app)
        val events = service.frontend.events
        // Each block runs on its own thread and is joined before the next, so session calls happen
        // off the main thread in a fixed order.
        fun worker(block: TypedWrapper.() -> Unit) = Thread { TypedWrapper(SessionComponent(service)).block() }.apply { start(); join() }
        // 5999 ms becomes session id 5, the whole seconds, as asserted through _sid.
        worker { startSession(5_999L) }
        // The referrer is stored before the later checks, so the session events after this point
        // can carry it as _ffr.
        app.getSharedPreferences("measurement", 0).edit().putString("referrer", "ref").commit()
        worker { checkSessionTimeout(2_400_000L); checkSessionTimeout(2_460_000L) }
        service.preferences.startNewSession.set(true)
        worker { checkSessionTimeout(2_520_000L); checkAppForeground() }
        // While disabled, startSession must log nothing; the expected list has no event for it.
        service.enabled = false
        worker { startSession(9_000L) }
        // An "app" origin for a custom event is refused with IllegalStateException, while an empty
        // origin is accepted and logs _err.
        assertThrows(IllegalStateException::class.java) { TypedWrapper(service.frontend).onCustomEvent("app", "x", null) }
        TypedWrapper(service.frontend).onCustomEvent("", "x", null)
        // Expected: one start event, then three _s/_ssr pairs from the later checks, then _err;
        // the user property _sid must match the stored session id.
        assertEquals("_s _s _ssr _s _ssr _s _ssr _err".split(" ") + listOf(5L, "ref", service.preferences.sessionId.get()),
            events.map { it.name } + listOf(events[0].params!!.getLong("_sid"), events[2].params!!.getString("_ffr"), service.frontend.userProperties["_sid"]))
    }

    @Test fun viewsParcelPdfAndConsent() {
        val clip = ClipData.newPlainText("", "")
        val uri = Uri.fromFile(File(app.cacheDir, "a.pdf").apply { createNewFile() })
        val info = TypedWrapper(clip, 1).apply { setFlags(1); setUri(uri); setExtras(Bundle.EMPTY) }.build().impl.wrapped as ContentInfo
        // Window focus is needed before the soft keyboard can be shown.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().windowFocusChanged(true).get()
        val edit = EditText(activity).also { activity.setContentView(it) }
        val input = shadowOf(app.getSystemService(InputMethodManager::class.java))
        w(edit).ensureFocus()
        // Showing the keyboard is posted to the main looper, so it is idled before reading
        // visibility.
        looper.idle()
        val shown = input.isSoftInputVisible
        w(edit).hideKeyboard()
        val parcel = Parcel.obtain()
        // The first value has a high word of 1 and the bits of 1.5f low; the second has a high
        // word of 0.
        w(parcel).apply { writeDimension((1L shl 32) + 1.5f.toRawBits()); writeDimension(2f.toRawBits().toLong()) }
        // The reads expect a byte 1 then the float 1.5 for the first value, and only a byte 0 for
        // the second, leaving nothing after.
        parcel.setDataPosition(0)
        // Wrapping the Field makes it accessible, as asserted later with isAccessible.
        val field = javaClass.getDeclaredField("app").also { TypedWrapper(it) }
        // Density must be set before building the fling configuration, since its coefficient is
        // computed from the current resources.
        RuntimeEnvironment.setQualifiers("xhdpi")
        val fling = TypedWrapper(units.ScreenDensity(app.resources)).value as physics.FlingConfig
        // fromString maps "G" to GRANTED and both an unknown "GG" and null to UNINITIALIZED.
        assertEquals(listOf(clip, 1, 1, uri, Bundle.EMPTY, true, false, 1.toByte(), 1.5f, 0.toByte(), 0, ConsentState.GRANTED,
            ConsentState.UNINITIALIZED, ConsentState.UNINITIALIZED, true, true, ViewConfiguration.getScrollFriction(), 103780),
            listOf(info.clip, info.source, info.flags, info.linkUri, info.extras, shown, input.isSoftInputVisible,
                parcel.readByte(), parcel.readFloat(), parcel.readByte(), parcel.dataAvail(), TypedWrapper.fromString("G").value,
                TypedWrapper.fromString("GG").value, TypedWrapper.fromString(null).value,
                TypedWrapper(edit, activity.window).value is InsetsControllerApi35, field.isAccessible, fling.friction, fling.physicalCoefficient.toInt()))
        w(uri).openPdf(app, PdfiumCore(), "pw")
        // A missing file makes openPdf throw FileNotFoundException rather than return.
        assertThrows(FileNotFoundException::class.java) { w(Uri.parse("file:///none.pdf")).openPdf(app, PdfiumCore(), null) }
    }

    @Test fun menus() {
        val toolbar = Toolbar()
        var closed: MenuModel? = null
        val menuView = ActionMenuView().apply { a0 = w(toolbar); S = object : MenuCallback {
            override fun onMenuItemClick(menu: MenuModel?, handler: MenuItem) = false
            override fun dismiss(collectInformation: MenuModel?) { closed = collectInformation } } }
        val item = org.robolectric.fakes.RoboMenuItem()
        toolbar.g0.providers += { it === item }
        assertTrue(w(menuView).onMenuItemClick(null, item))
        toolbar.g0.providers.clear()
        toolbar.i0 = ToolbarMenuClickHandler(ToolbarActionBar(actionbar.WindowCallbackWrapper(object : Activity() {
            override fun onOptionsItemSelected(item: MenuItem) = true
        })))
        // With no provider claiming the item, the click falls through to the activity, whose
        // onOptionsItemSelected returns true.
        assertTrue(w(menuView).onMenuItemClick(null, item))
        val top = MenuModel().also { w(menuView).dismiss(it) }
        val popup = CascadingPopup(Handler(Looper.getMainLooper()))
        popup.shownMenus += listOf(CascadingMenuEntry(top), CascadingMenuEntry(null))
        val sub = MenuItemModel(MenuModel())
        // The first call schedules for a menu not in shownMenus, and cancelCallbacks for top
        // removes the second, so nothing runs during the 999 ms idle.
        w(popup).apply { scheduleCallback(MenuModel(), sub); scheduleCallback(top, sub); cancelCallbacks(top, null) }
        looper.idleFor(ofMillis(999))
        w(popup).scheduleCallback(top, sub)
        // Scheduled after 999 ms, the callback has not run after 199 ms but has after 200, so the
        // delay is 200 ms.
        looper.idleFor(ofMillis(199))
        assertNull(popup.shownMenus[1].menu)
        looper.idleFor(ofMillis(1))
        // Entry 1 now holds the submenu, and dismiss passed top to the callback.
        assertEquals(listOf(top, sub.subMenu, top), popup.shownMenus.map { it.menu } + closed)
    }

    @Test fun boundsReferrerUploadAndTask() {
        // Padding of 5 at the top and 7 at the bottom inside a 200 px tall parent gives the
        // remaining space of 193 (200 - 7).
        val parent = FrameLayout(app).apply { setPadding(0, 5, 0, 7); layout(0, 0, 9, 200) }
        val child = View(app).also { parent.addView(it) }
        // Margins and decor insets both count toward item edges: top 20 - 2 - 4 = 14, bottom 50 +
        // 3 + 6 = 59.
        child.layoutParams = recycler.ListLayoutParams(9, 9).apply { topMargin = 2; bottomMargin = 3; decorInsets.set(0, 4, 0, 6) }
        child.layout(0, 20, 9, 50)
        // Setup code 0 marks the connection as connected, and the later disconnect logs a retry
        // failure under the InstallReferrer tag.
        val connection = referrer.ReferrerConnection().also { w(it).onInstallReferrerSetupFinished(0); w(it).onInstallReferrerServiceDisconnected() }
        val spec = object : animation.FloatSpec {}
        // A 500 failure increments failedUploads to 1.
        val upload = UploadService().also { w(it).onFailure("id", 500, IOException(), null, null) }
        val source = TaskCompletionSource<String?>().also { w(it).setResult("ok"); w(it).onError("bad") }
        val bounds = with(w(recycler.ListLayoutManager(parent))) { listOf(getItemCount(), getRemainingSpace(), getTopInset(child), getBottomEdge(child), getChildAt(0)) }
        assertEquals(listOf(5, 193, 14, 59, child, true, 1, "ok", "bad", spec, "Retry failed, service disconnected again."),
            bounds + listOf(connection.connected, upload.failedUploads, source.task.result, source.task.exception!!.message, w(spec).get(7),
                org.robolectric.shadows.ShadowLog.getLogsForTag("InstallReferrer").last().msg))
    }

    @Test fun createInstanceAndProcess() {
        // A generic type that names the enum key type lets an EnumMap be built, and a Constructor
        // is invoked directly.
        assertTrue(TypedWrapper(javaClass.getField("enums").genericType, 28).createInstance() is EnumMap<*, *>
            && w(StringBuilder::class.java.getConstructor()).createInstance() is StringBuilder)
        // The raw EnumMap class has no key type, so creation fails with the JSON library's
        // JsonIOException.
        assertThrows(com.nimbusds.jose.shaded.gson.JsonIOException::class.java) { TypedWrapper(EnumMap::class.java, 28).createInstance() }
        // The initializer error comes back wrapped in a RuntimeException whose cause keeps the
        // "boom" message.
        val error = assertThrows(RuntimeException::class.java) { w(Boom::class.java.getConstructor()).createInstance() }
        val node = object : snapshot.TreeNode {}
        // The wrapper's path and the argument path are joined, so the node is written at a/b.
        val tree = TypedWrapper(TreePath(listOf("a")), 12).process(TreePath(listOf("b")), node, WriteTree()) as WriteTree
        val store = TrackedQueryStore()
        val open = TrackedQuery(1, "q", 5, false, true)
        // Expected: process returns null, leaves only query 1 in the store and marks it complete.
        assertNull(w(store).process(null, mapOf(1L to open, 2L to TrackedQuery(2, "r", 6, true, false)), null))
        assertEquals(listOf("boom", node, mapOf(1L to open.copy(complete = true))), listOf(error.cause!!.message, tree.writes[TreePath(listOf("a", "b"))], store.queries))
    }
}
