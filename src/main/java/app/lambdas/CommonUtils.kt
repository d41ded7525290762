/*
 * Stateless helpers that build strings, map small integer codes to names, wrap errors into Result
 * failures, forward results to callbacks, and make repeated calls on a sink, builder, composer or
 * validator in a fixed order. Nothing is stored between calls, so any method can be called at any
 * time. The code lookups isFinalState, orientationName and cameraErrorName throw
 * NullPointerException for an unknown code, while stateName returns the text "null" instead.
 * checkParameterNotNull is the only method that reads the call stack, so it can name its caller in
 * the exception it throws.
 */
package app.lambdas

import androidx.compose.runtime.Composer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Task
import flows.FlowOps
import io.flutter.plugins.camerax.CameraXError
import io.flutter.plugins.firebase.auth.FlutterFirebaseAuthPluginException
import io.flutter.plugins.firebase.auth.GeneratedAndroidFirebaseAuth
import io.flutter.plugins.webviewflutter.AndroidWebKitError
import sinks.StringSink

/** Utility functions shared across classes. */
object CommonUtils {

    /**
     * Example: concatInt(7, "id=") returns "id=7"; the number is appended after the prefix.
     */
    fun concatInt(n: Int, prefix: String): String =
        prefix + n

    /**
     * The number goes between the prefix and the suffix: concatLong(3L, "[", "]") gives "[3]".
     */
    fun concatLong(n: Long, prefix: String, suffix: String): String =
        prefix + n + suffix

    fun concat(a: String, b: String): String =
        a + b

    /**
     * Only a flag of 0 throws; any other value returns with no effect. The string is the parameter
     * name reported in the message.
     */
    fun checkParameterNotNull(flag: Int, string: String) {
        if (flag == 0) {
            val stackTrace = Thread.currentThread().stackTrace
            val helperName = CommonUtils::class.java.name // the helper's own frames
            var index = 0
            // Skip to the first CommonUtils frame, then past all of them to reach the caller.
            while (stackTrace[index].className != helperName) index++
            while (stackTrace[index].className == helperName) index++
            val caller = stackTrace[index]
            // Example: a null parameter named user in Foo.bar produces "Parameter specified as
            // non-null is null: method Foo.bar, parameter user".
            val message = StringBuilder("Parameter specified as non-null is null: method ")
                .append(caller.className)
                .append(".")
                .append(caller.methodName)
                .append(", parameter ")
                .append(string)
                .toString()
            val e = NullPointerException(message)
            // Drop the CommonUtils frames from the reported stack trace.
            val frames = e.stackTrace
            // If no frame matches, indexOfLast returns -1 and the copy starts at 0, so the full
            // trace is kept; otherwise the caller becomes the top frame.
            val lastHelperFrame = frames.indexOfLast { it.className == helperName }
            e.stackTrace = frames.copyOfRange(lastHelperFrame + 1, frames.size)
            throw e
        }
    }

    /**
     * States 1 to 3 are not final and 4 and 5 are; there is no fallback value.
     */
    fun isFinalState(state: Int): Boolean =
        when (state) {
            1, 2, 3 -> false
            4, 5 -> true
            else -> throw NullPointerException()
        }

    fun orientationName(orientation: Int): String =
        when (orientation) {
            1 -> "PortraitUp"
            2 -> "PortraitDown"
            3 -> "LandscapeLeft"
            4 -> "LandscapeRight"
            5 -> "Unknown"
            else -> throw NullPointerException()
        }

    fun <T> cameraXError(code: String, message: String, details: String): Result<T> =
        Result.failure(CameraXError(code, message, details))

    @JvmStatic
    fun cameraErrorName(error: Int): String =
        when (error) {
            1 -> "noHardware"
            2 -> "noPermissions"
            3 -> "noBackCamera"
            else -> throw NullPointerException()
        }

    /**
     * Valid codes run from 1 to 9; for example, 5 gives PENDING_START.
     */
    fun stateName(state: Int): String =
        when (state) {
            1 -> "CONFIGURED"
            2 -> "STARTED"
            3 -> "PAUSED"
            4 -> "STOPPING"
            5 -> "PENDING_START"
            6 -> "PENDING_START_PAUSED"
            7 -> "PENDING_RELEASE"
            8 -> "ERROR"
            9 -> "RELEASED"
            else -> "null"
        }

    fun <T> invokeWithError(failure: Result<T>, cb: (Result<T>) -> Unit) =
        cb(failure)

    /**
     * The callback always receives a success that wraps the passed Unit, never a failure.
     */
    fun invokeWithResult(unitValue: Unit, cb: (Result<Unit>) -> Unit) =
        cb(Result.success(unitValue))

    /**
     * details becomes the first element of the pair; an empty pattern fails the PhoneMetadata
     * check.
     */
    fun wrapMetadataError(prefix: String, regionCode: String, pattern: String, details: String): Pair<String, PhoneMetadata> =
        Pair(details, PhoneMetadata(prefix, regionCode, pattern))

    fun <T> webKitError(code: String, message: String, details: String): Result<T> =
        Result.failure(AndroidWebKitError(code, message, details))

    /**
     * task.exception is converted by parserExceptionToFlutter before it is reported through
     * result.error.
     */
    fun handleAuthError(result: GeneratedAndroidFirebaseAuth.Result<*>, task: Task<*>) =
        result.error(FlutterFirebaseAuthPluginException.parserExceptionToFlutter(task.exception))

    fun newBuilder(a: String, b: String, c: String): StringBuilder =
        StringBuilder(a).append(b).append(c)

    fun appendViewText(view: RecyclerView, builder: StringBuilder): String =
        builder.append(view.B()).toString()

    /**
     * The strings are written to the sink in argument order: a, b, c, then d.
     */
    fun addStrings(sink: StringSink, a: String, b: String, c: String, d: String) {
        sink.write(a)
        sink.write(b)
        sink.write(c)
        sink.write(d)
    }

    fun appendFloatChar(builder: StringBuilder, value: Float, suffix: Char): String =
        builder.append(value).append(suffix).toString()

    fun appendThrowable(builder: StringBuilder, value: Throwable, suffix: String): String =
        builder.append(value).append(suffix).toString()

    fun appendBoolean(builder: StringBuilder, value: Boolean, suffix: String): String =
        builder.append(value).append(suffix).toString()

    /**
     * Appends in argument order and returns nothing; for example, 1, "-", 2, "/" adds "1-2/" to
     * the builder.
     */
    fun appendFields(
        builder: StringBuilder,
        first: Int,
        second: String,
        third: Int,
        fourth: String,
    ) {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
    }

    /**
     * Counts from the end, with index 1 as the last element: for a list of size 4, index 1 reads
     * element 3 and index 4 reads element 0. An index of 0, or one above the size, is out of
     * range.
     */
    fun getFromEnd(index: Int, list: ArrayList<Any?>): Any? =
        list[list.size - index]

    fun applyLayout(flags: Int, composer: Composer, key: Int, content: p1.h_2) {
        composer.d0(flags)
        composer.b(key, content)
    }

    fun applyPair(flags: Int, composable: Q0.b_2, composer: Composer, result: I0.B0_2, offset: Int) {
        composable.a(result, composer, flags)
        composer.U(offset)
    }

    /**
     * Each argument is passed to FlowOps.validate in order, from first to fifth.
     */
    fun requireAll(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
        FlowOps.validate(first)
        FlowOps.validate(second)
        FlowOps.validate(third)
        FlowOps.validate(fourth)
        FlowOps.validate(fifth)
    }

    fun setFlags(
        composer: Composer,
        first: Boolean,
        second: Boolean,
        third: Boolean,
        fourth: Boolean,
    ) {
        composer.q(first)
        composer.q(second)
        composer.q(third)
        composer.q(fourth)
    }
}
