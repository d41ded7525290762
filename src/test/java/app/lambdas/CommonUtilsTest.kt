/*
 * Checks CommonUtils, a set of static helpers: name lookups by number, null checks that report the
 * calling method, string builders, list access from the end, wrapping errors into results and
 * replies, argument validation, and Composer call sequences. Each test calls the helpers directly,
 * with no Android runtime, and checks return values, thrown exceptions or the calls a recording
 * Composer saw.
 */
package app.lambdas

import androidx.compose.runtime.Composer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Task
import io.flutter.plugins.camerax.CameraXError
import io.flutter.plugins.firebase.auth.FlutterFirebaseAuthPluginException
import io.flutter.plugins.firebase.auth.GeneratedAndroidFirebaseAuth
import io.flutter.plugins.webviewflutter.AndroidWebKitError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import sinks.StringSink

class CommonUtilsTest {
    @Test
    fun nameLookups() {
        assertEquals("LandscapeLeft", CommonUtils.orientationName(3))
        assertEquals("noBackCamera", CommonUtils.cameraErrorName(3))
        assertEquals("PENDING_START_PAUSED", CommonUtils.stateName(6))
        // Past the names it knows, stateName gives the string "null" rather than throwing, unlike
        // the lookups below.
        assertEquals("null", CommonUtils.stateName(10))
        assertFalse(CommonUtils.isFinalState(3))
        assertTrue(CommonUtils.isFinalState(4))
        // These lookups throw NullPointerException for numbers they have no entry for.
        assertThrows(NullPointerException::class.java) { CommonUtils.orientationName(0) }
        assertThrows(NullPointerException::class.java) { CommonUtils.cameraErrorName(4) }
        assertThrows(NullPointerException::class.java) { CommonUtils.isFinalState(6) }
    }

    @Test
    fun checkParameterNotNullNamesTheCaller() {
        CommonUtils.checkParameterNotNull(1, "value")
        // The message names the caller's class and method and the given parameter name.
        val e = assertThrows(NullPointerException::class.java) { callWithNull() }
        assertEquals(
            "Parameter specified as non-null is null: method app.lambdas.CommonUtilsTest.callWithNull, parameter value",
            e.message,
        )
        // The stack trace is trimmed so the first frame is the caller and no frame points inside
        // CommonUtils.
        assertEquals("callWithNull", e.stackTrace[0].methodName)
        assertTrue(e.stackTrace.none { it.className == CommonUtils::class.java.name })
    }

    private fun callWithNull() = CommonUtils.checkParameterNotNull(0, "value")

    @Test
    fun stringBuilders() {
        assertEquals("id=5", CommonUtils.concatInt(5, "id="))
        assertEquals("<7>", CommonUtils.concatLong(7L, "<", ">"))
        assertEquals("ab", CommonUtils.concat("a", "b"))
        assertEquals("abc", CommonUtils.newBuilder("a", "b", "c").toString())
        // Appends the float, then the char, to the given builder and returns the result as a
        // string.
        assertEquals("x1.5;", CommonUtils.appendFloatChar(StringBuilder("x"), 1.5f, ';'))
        assertEquals("true!", CommonUtils.appendBoolean(StringBuilder(), true, "!"))
        assertEquals("java.lang.Exception: e.", CommonUtils.appendThrowable(StringBuilder(), Exception("e"), "."))
        // Takes the view's text, here the RecyclerView's, and appends it after the builder's
        // contents.
        assertEquals("list: rows", CommonUtils.appendViewText(RecyclerView("rows"), StringBuilder("list: ")))
        val fields = StringBuilder()
        // Arguments are appended in the order given, numbers and strings alike.
        CommonUtils.appendFields(fields, 1, "a", 2, "b")
        assertEquals("1a2b", fields.toString())
        val written = mutableListOf<String>()
        CommonUtils.addStrings(object : StringSink { override fun write(text: String) { written += text } }, "a", "b", "c", "d")
        assertEquals(listOf("a", "b", "c", "d"), written)
    }

    @Test
    fun getFromEndCountsFromTheLast() {
        val list = arrayListOf<Any?>(1, 2, 3, 4)
        // Positions count from 1 at the last element, so 1 gives 4 and 4 gives 1 in a four-item
        // list.
        assertEquals(4, CommonUtils.getFromEnd(1, list))
        assertEquals(1, CommonUtils.getFromEnd(4, list))
        // Zero and anything beyond the size fall outside the list.
        assertThrows(IndexOutOfBoundsException::class.java) { CommonUtils.getFromEnd(0, list) }
        assertThrows(IndexOutOfBoundsException::class.java) { CommonUtils.getFromEnd(5, list) }
    }

    @Test
    fun resultsAndErrors() {
        // Returns the last argument paired with metadata built from the first three.
        assertEquals(Pair("d", PhoneMetadata("+1", "US", "###")), CommonUtils.wrapMetadataError("+1", "US", "###", "d"))
        // An empty pattern fails in the PhoneMetadata constructor, so no pair is built.
        assertThrows(IllegalArgumentException::class.java) { CommonUtils.wrapMetadataError("+1", "US", "", "d") }
        val cameraX = CommonUtils.cameraXError<Int>("c", "m", "d").exceptionOrNull() as CameraXError
        assertEquals(listOf("c", "m", "d"), listOf(cameraX.code, cameraX.message, cameraX.details))
        val webKit = CommonUtils.webKitError<Int>("c", "m", "d").exceptionOrNull() as AndroidWebKitError
        assertEquals(listOf("c", "m", "d"), listOf(webKit.code, webKit.message, webKit.details))
        val failure = Result.failure<Int>(Exception("x"))
        var got: Any? = null
        // The failure is handed on as the same Result, unwrapped.
        CommonUtils.invokeWithError(failure) { got = it }
        assertEquals(failure, got)
        // A plain value is wrapped in a successful Result before the callback gets it.
        CommonUtils.invokeWithResult(Unit) { got = it }
        assertEquals(Result.success(Unit), got)

        val cause = IllegalStateException("denied")
        val reply = object : GeneratedAndroidFirebaseAuth.Result<Any> { override fun error(error: Throwable) { got = error } }
        // The task's exception becomes the cause of the plugin exception passed to the reply's
        // error method.
        CommonUtils.handleAuthError(reply, object : Task<Any>() { override val exception = cause })
        assertSame(cause, (got as FlutterFirebaseAuthPluginException).cause)
    }

    @Test
    fun requireAllValidatesInOrderAndStopsAtTheFirstFailure() {
        CommonUtils.requireAll(0, 1, 2, 3, 4)
        // Values are checked in order, and the first negative, -2, is the one named in the
        // message.
        val e = assertThrows(IllegalArgumentException::class.java) { CommonUtils.requireAll(1, -2, -3, 4, 5) }
        assertTrue(e.message!!.endsWith("-2"))
    }

    @Test
    fun composerCallOrders() {
        val composer = Composer()
        val content = p1.h_2()
        // The recorded calls below show the order in which these helpers call into the composer,
        // with each argument passed through as given.
        CommonUtils.applyLayout(6, composer, 9, content)
        CommonUtils.applyPair(3, { _, c, flags -> c.d0(flags) }, composer, I0.B0_2(), 2)
        // Each Boolean becomes one q call, in argument order.
        CommonUtils.setFlags(composer, true, false, false, true)
        assertEquals(
            listOf("d0(6)", "b(9, $content)", "d0(3)", "U(2)", "q(true)", "q(false)", "q(false)", "q(true)"),
            composer.calls,
        )
    }
}
