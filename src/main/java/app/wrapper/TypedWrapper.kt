/*
 * Packs many unrelated roles into one class: each constructor fixes kind and stores a different
 * object in value, and each method casts value to the one type its role needs, so the cast fails
 * when value holds some other type. The roles are a lazily created image disk cache, keyboard and
 * focus handling, measurement session starts and timeouts, ContentInfo building, cascading menu
 * hover and toolbar menu clicks, list layout bounds, reflective object creation for JSON, tree
 * visitors, a SHA-256 key derivation, Parcel writes and PDF opening. Only createInstance and
 * process read kind to choose a branch; the other methods ignore it. The session methods call
 * checkOnWorkerThread before they touch the service's preferences.
 */
package app.wrapper

import actionbar.ToolbarMenuClickHandler
import animation.AnimationLookup
import animation.FloatSpec
import bytes.ByteArrays
import callbacks.ResultCallback
import common.ApiHandle
import compat.PlatformWrapper
import construction.ObjectFactory
import crypto.CryptoException
import dbcore.TreePath
import dbcore.WriteTree
import diskcache.CacheEntry
import diskcache.DiskCache
import edits.CacheEditor
import encoding.IntBytes
import flinging.FlingDefaults
import imageformat.ImageFormat
import lambdas.IndexedLambda
import lazyvalues.Lazies
import lazyvalues.LazyValue
import mathutil.IntegerOverflowException
import measurement.ConsentCodes
import measurement.ConsentState
import measurement.EventCallback
import measurement.MeasurementFrontend
import measurement.MeasurementService
import measurement.NetworkCallback
import measurement.SessionComponent
import measurement.UploadService
import menuview.CascadingMenuEntry
import menuview.CascadingPopup
import menuview.MenuCallback
import menuview.MenuItemModel
import menuview.MenuModel
import menuwidget.MenuHoverListener
import menuwidget.MenuItemClickListener
import pdfsource.PdfSource
import persistence.TrackedQuery
import persistence.TrackedQueryStore
import physics.FlingConfig
import recycler.BoundsCallback
import recycler.ListLayoutManager
import recycler.ListLayoutParams
import referrer.ReferrerConnection
import reflection.ReflectionUtils
import results.ResultUtils
import runnables.MultiTask
import security.CryptoProvider
import snapshot.TreeNode
import strings.StringMatching as StringChecks
import treeutil.TreeVisitor
import units.ScreenDensity
import units.TextSize
import units.TextSizeType
import viewtasks.ViewTask

import android.app.ActivityManager
import android.content.ClipData
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar

import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.TaskCompletionSource
import com.nimbusds.jose.shaded.gson.JsonIOException
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfiumCore

import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.EnumMap

import javax.crypto.spec.SecretKeySpec

class TypedWrapper : ContentInfoBuilder, PdfSource, BoundsCallback, ObjectFactory<Any?>, TreeVisitor<Any?, Any?>,
    MenuHoverListener, MenuCallback, MenuItemClickListener, AnimationLookup, NetworkCallback, EventCallback,
    InstallReferrerStateListener, ResultCallback {
    /**
     * Fixed at construction. createInstance treats 28 as the EnumMap case and process treats 12 as
     * the write-tree case; every other value takes their default branch.
     */
    @JvmField
    val kind: Int

    /**
     * The wrapped object for this instance's role. It is public and mutable, so the object that
     * methods cast it to can be replaced after construction.
     */
    @JvmField
    var value: Any? = null

    /**
     * The Boolean is not read, and value stays null until it is assigned directly.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * writeBitmap casts value to LazyValue and reads its value as a DiskCache each time, so the
     * cache is produced through Lazies.create from this context rather than being built here.
     */
    constructor(context: Context) {
        this.kind = 8
        this.value = Lazies.create(IndexedLambda(25, this, context))
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    constructor(imageCache: ApiHandle) {
        this.kind = 10
        // The check runs before the assignment, so a null handle throws and is never stored.
        Preconditions.checkNotNull(imageCache)
        this.value = imageCache
    }

    constructor(frontend: MeasurementFrontend) {
        this.kind = 23
        this.value = frontend
    }

    constructor(component: SessionComponent) {
        this.kind = 24
        this.value = component
    }

    /**
     * The coefficient grows linearly with screen density; for a density of 2.0 it is 2.0 ×
     * 386.0878 × 160 × 0.84 ≈ 103,780.4.
     */
    constructor(screenDensity: ScreenDensity) {
        this.kind = 16
        val config = FlingConfig(0)
        config.friction = FlingDefaults.friction
        val density = screenDensity.density()
        config.physicalCoefficient = density * 386.0878f * 160.0f * 0.84f
        this.value = config
    }

    /**
     * Kind 14 stops the nesting: any other number wraps one inner wrapper of kind 14 whose value
     * is null. When deriveKey runs on such an outer wrapper, it reads that null as "no provider"
     * and uses the default SHA-256 implementation.
     */
    constructor(i: Int) {
        this.kind = i
        when (i) {
            14 -> this.value = null
            else -> this.value = TypedWrapper(14)
        }
    }

    constructor(view: View, window: Window) {
        this.kind = 2
        val keyboardController = PlatformWrapper(view)
        val i = Build.VERSION.SDK_INT
        // SDK 35 and above, 30 to 34, and below 30 each get their own insets controller, all
        // sharing the same keyboard controller built from the view.
        if (i >= 35) {
            this.value = InsetsControllerApi35(window, keyboardController)
        } else if (i >= 30) {
            this.value = InsetsControllerApi30(window, keyboardController)
        } else {
            this.value = InsetsControllerLegacy(window, keyboardController)
        }
    }

    constructor(field: Field) {
        this.kind = 11
        this.value = field
        // Accessibility is switched on once, here, so later reflective access to this field does
        // not repeat it.
        field.isAccessible = true
    }

    constructor(clip: ClipData, source: Int) {
        this.kind = 0
        // setExtras, setUri, setFlags and build all cast value back to this builder, so those
        // calls only work on wrappers made by this constructor.
        value = ContentInfo.Builder(clip, source)
    }

    /**
     * Expects value to be a View; a null view makes this a no-op. The hide request is tied to that
     * view's window token with flags 0.
     */
    fun hideKeyboard() {
        val view = value as View?
        if (view != null) {
            val inputMethodManager =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Writes the bitmap only when no entry exists yet for the key. The bitmap is compressed into a
     * cache editor and committed after the journal is flushed. IOExceptions are logged and the
     * edit is aborted.
     */
    fun writeBitmap(key: String, bitmap: Bitmap) {
        // Different keys with equal hash codes share one entry; for example "a" maps to "97".
        val cacheKey: String = Integer.toString(key.hashCode())
        var editor: CacheEditor? = null
        // A read failure is logged and treated as a miss, so the write is still attempted.
        val snapshot = try {
            val cache = (value as LazyValue<*>).value as DiskCache?
            cache?.get(cacheKey)
        } catch (e: IOException) {
            Log.e("stripe_image_disk_cache", "error reading from cache", e)
            null
        }
        val cached = snapshot != null
        // The snapshot is only needed to test for existence, so it is closed at once.
        snapshot?.close()
        if (!cached) {
            try {
                val cache = (value as LazyValue<*>).value as DiskCache?
                editor = cache?.edit(cacheKey)
                if (editor == null) {
                    // A null editor ends the call without writing; this includes the case where
                    // the cache itself is null.
                    return
                }
                // An unknown extension throws IllegalArgumentException here, and the IOException
                // handler below does not catch it.
                val format = compressFormatFor(key)
                var quality = 80
                when (format) {
                    Bitmap.CompressFormat.JPEG, Bitmap.CompressFormat.WEBP -> {}
                    // PNG is written at quality 100, while JPEG and WEBP use 80.
                    Bitmap.CompressFormat.PNG -> quality = 100
                    else -> throw IllegalArgumentException("Unexpected compress format: $format")
                }
                val stream = BufferedOutputStream(editor.newOutputStream(), 8192)
                // The stream is closed before rethrowing, so the editor's output is released even
                // if compression throws.
                val compressed = try {
                    bitmap.compress(format, quality, stream)
                } catch (e: Throwable) {
                    stream.close()
                    throw e
                }
                // The stream is closed before the commit so the buffered bytes reach the editor's
                // output first.
                stream.close()
                if (compressed) {
                    // Flush the journal, then commit the edit (or drop the entry if writing it failed).
                    val diskCache = (value as LazyValue<*>).value as DiskCache?
                    if (diskCache != null) {
                        // The lock is taken on the cache object. A closed cache throws
                        // IllegalStateException, which is not an IOException, so it leaves this
                        // method.
                        synchronized(diskCache) {
                            if (diskCache.journalWriter == null) {
                                throw IllegalStateException("cache is closed")
                            }
                            diskCache.trimToSize()
                            diskCache.journalWriter.flush()
                        }
                    }
                    val hasErrors = editor.hasErrors
                    val owner = editor.cache as DiskCache
                    // A failed write is completed as unsuccessful and its key is removed, so no
                    // partial entry stays readable.
                    if (hasErrors) {
                        DiskCache.completeEdit(owner, editor, false)
                        owner.remove((editor.entry as CacheEntry).key)
                        return
                    }
                    DiskCache.completeEdit(owner, editor, true)
                    return
                }
                // compress returned false, so the edit is discarded instead of committed.
                editor.abort()
                Log.e("stripe_image_disk_cache", "ERROR on: image put on disk cache $cacheKey")
                return
            } catch (_: IOException) {
            }
            // Reached only after an IOException. The editor is aborted if one was opened, and a
            // failure while aborting is captured with ResultUtils.createFailure rather than
            // rethrown.
            Log.e("stripe_image_disk_cache", "ERROR on: image put on disk cache $cacheKey")
            if (editor != null) {
                try {
                    editor.abort()
                } catch (e: Throwable) {
                    ResultUtils.createFailure(e)
                }
            }
        }
    }

    /**
     * For a view that is neither in edit mode nor a text editor, it uses whatever already has
     * focus in the root. Otherwise the view requests focus itself. With nothing focused it falls
     * back to the content view, and it posts ViewTask kind 3 only if that view has window focus.
     */
    fun ensureFocus() {
        (value as View?)?.let { view ->
            var focusedView: View?
            if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
                focusedView = view.rootView.findFocus()
            } else {
                view.requestFocus()
                focusedView = view
            }
            focusedView =
                focusedView ?: view.rootView.findViewById<View>(android.R.id.content)
            focusedView?.takeIf { it.hasWindowFocus() }?.let {
                it.post(ViewTask(it, 3))
            }
        }
    }

    fun checkAppForeground() {
        val component = value as SessionComponent
        component.checkOnWorkerThread()
        val service = component.service as MeasurementService
        val preferences = service.preferences
        MeasurementService.checkPreferences(preferences)
        if (preferences.isSessionExpired(System.currentTimeMillis())) {
            MeasurementService.checkPreferences(preferences)
            // The flag stays set even when the app is not in the foreground, so a later
            // checkSessionTimeout still starts the session.
            preferences.startNewSession.set(true)
            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            // A session starts only when the old one has expired and the app is in the foreground.
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                val logger = service.logger
                MeasurementService.checkLogger(logger)
                logger.verbose.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * Expiry is judged against the given time, not the clock. The last-session timestamp is always
     * updated, and a session starts if the flag is set, whether it was set now or by an earlier
     * call.
     */
    fun checkSessionTimeout(timeInMillis: Long) {
        val component = value as SessionComponent
        component.checkOnWorkerThread()
        component.checkInitialized()
        val service = component.service as MeasurementService
        val preferences = service.preferences
        MeasurementService.checkPreferences(preferences)
        val expired = preferences.isSessionExpired(timeInMillis)
        if (expired) {
            MeasurementService.checkPreferences(preferences)
            preferences.startNewSession.set(true)
            // The activity tracker is reset only on expiry, before the new session begins.
            service.activityTracker().resetSession()
        }
        MeasurementService.checkPreferences(preferences)
        preferences.lastSessionTimestamp.update(timeInMillis)
        if (preferences.startNewSession.get()) {
            startSession(timeInMillis)
        }
    }

    /**
     * Does nothing when the service is disabled. The session id is the time in whole seconds:
     * 12,345,678 ms gives 12,345. The id is stored as the _sid user property and logged with the
     * _s event. Clearing startNewSession stops checkSessionTimeout from starting the session
     * again.
     */
    fun startSession(timeInMillis: Long) {
        val component = value as SessionComponent
        component.checkOnWorkerThread()
        val service = component.service as MeasurementService
        if (service.isEnabled()) {
            val preferences = service.preferences
            MeasurementService.checkPreferences(preferences)
            preferences.lastSessionTimestamp.update(timeInMillis)
            // Elapsed realtime is only logged; the session itself is keyed on timeInMillis.
            val elapsedRealtime: Long = SystemClock.elapsedRealtime()
            val logger = service.logger
            MeasurementService.checkLogger(logger)
            logger.verbose.logValue(elapsedRealtime, "Session started, time")
            val sessionId = timeInMillis / 1000L
            val frontend = service.frontend
            MeasurementService.checkComponent(frontend)
            frontend.setUserProperty(timeInMillis, sessionId, "auto", "_sid")
            MeasurementService.checkPreferences(preferences)
            preferences.sessionId.update(sessionId)
            preferences.startNewSession.set(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            MeasurementService.checkComponent(frontend)
            frontend.logEvent("auto", "_s", bundle, timeInMillis)
            val referrer = preferences.referrer.read()
            // The _ssr event with the stored referrer under _ffr is logged only when the referrer
            // is non-empty.
            if ((!TextUtils.isEmpty(referrer))) {
                val referrerBundle = Bundle()
                referrerBundle.putString("_ffr", referrer)
                MeasurementService.checkComponent(frontend)
                frontend.logEvent("auto", "_ssr", referrerBundle, timeInMillis)
            }
        }
    }

    override fun onCustomEvent(origin: String?, name: String?, bundle: Bundle?) {
        // Only an empty or null origin is accepted; it logs _err with the given bundle. Any other
        // origin throws.
        if (TextUtils.isEmpty(origin)) {
            (value as MeasurementFrontend).logEventInternal("auto", "_err", bundle, true, true, System.currentTimeMillis())
        } else {
            throw IllegalStateException("Unexpected call on client side")
        }
    }

    override fun setExtras(extraData: Bundle?) {
        (value as ContentInfo.Builder).setExtras(extraData)
    }

    /**
     * Builds the platform ContentInfo and wraps it twice, first in PlatformWrapper and then in
     * ContentInfoWrapper.
     */
    override fun build() = ContentInfoWrapper(PlatformWrapper((value as ContentInfo.Builder).build()))

    /**
     * Removes the callbacks that scheduleCallback posted with this menu as their token; item is
     * not used.
     */
    override fun cancelCallbacks(
        token: MenuModel?, item: MenuItemModel?
    ) {
        (value as CascadingPopup).handler.removeCallbacksAndMessages(token)
    }

    /**
     * Passes the response code to the connection held in value, which may be null.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        ReferrerConnection.onSetupFinished(value as ReferrerConnection?, responseCode)
    }

    /**
     * Passes every argument unchanged to the upload service's response handler.
     */
    override fun onFailure(
        resultData: String?, code: Int, error: IOException?, body: ByteArray?, headers: Map<*, *>?
    ) {
        (value as UploadService).handleResponse(
            resultData, code, error, body, headers
        )
    }

    /**
     * The child's top edge minus its decoration inset and top margin; for example top 100, inset 8
     * and margin 4 give 88.
     */
    override fun getTopInset(source: View): Int {
        val layoutParams = source.layoutParams as ListLayoutParams
        return source.top - layoutParams.decorInsets.top - layoutParams.topMargin
    }

    /**
     * Returns the layout manager's top padding, which is the start of the usable range that
     * getRemainingSpace ends.
     */
    override fun getItemCount() = (value as ListLayoutManager).getPaddingTop()

    /**
     * The index is ignored; every call returns the same FloatSpec.
     */
    override fun get(index: Int) = value as FloatSpec?

    override fun setUri(uri: Uri?) {
        (value as ContentInfo.Builder).setLinkUri(uri)
    }

    override fun setFlags(flags: Int) {
        (value as ContentInfo.Builder).setFlags(flags)
    }

    /**
     * Returns false when the ActionMenuView's a0 is null. Otherwise a0 must be a TypedWrapper
     * holding a Toolbar: the item is handled if the toolbar's g0.a(item) returns true. Failing
     * that, the toolbar's i0, cast to ToolbarMenuClickHandler, passes it to the wrapped window
     * callback's onMenuItemSelected with feature id 0.
     */
    override fun onMenuItemClick(
        menu: MenuModel?,
        item: MenuItem
    ): Boolean {
        val listener = (value as ActionMenuView).a0
        if (listener != null) {
            val toolbar = (listener as TypedWrapper).value as Toolbar
            val handled: Boolean
            if (toolbar.g0.a(item)) {
                handled = true
            } else {
                val onMenuItemSelected = toolbar.i0
                handled = if (onMenuItemSelected != null) {
                    (onMenuItemSelected as ToolbarMenuClickHandler).actionBar.windowCallback.wrapped
                        .onMenuItemSelected(0, item)
                } else {
                    false
                }
            }
            if (handled) {
                return true
            }
        }
        return false
    }

    /**
     * Layout height minus bottom padding; for example 1000 and 20 give 980.
     */
    override fun getRemainingSpace(): Int {
        val manager = value as ListLayoutManager
        return manager.layoutHeight - manager.getPaddingBottom()
    }

    override fun onInstallReferrerServiceDisconnected() {
        Log.w(
            "InstallReferrer", "Retry failed, service disconnected again."
        )
    }

    /**
     * Completing a TaskCompletionSource a second time throws, so only one of setResult and onError
     * may be called per wrapper.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setResult(result: String?) {
        (value as TaskCompletionSource<String?>).setResult(result)
    }

    /**
     * A null token clears every pending callback, including those for other menus. For shown menus
     * [A, B, C], hovering over B schedules a task with C and hovering over C schedules one with
     * null. A menu that is not shown schedules nothing.
     */
    override fun scheduleCallback(
        menu: MenuModel?, item: MenuItemModel?
    ) {
        val popup = value as CascadingPopup
        popup.handler.removeCallbacksAndMessages(null)
        val list = popup.shownMenus
        val size = list.size
        var i = 0
        while (true) {
            if (i >= size) {
                i = -1
                break
            }
            if (menu === (list[i] as CascadingMenuEntry).menu) {
                break
            }
            i++
        }
        if (i == -1) {
            return
        }
        i++
        // The next submenu in the cascade, if the hovered menu has one.
        val nextMenu = if (i < list.size) list[i] as CascadingMenuEntry else null
        val task = MultiTask(this, nextMenu, item, menu, 9)
        // The task runs 200 ms from now and uses the hovered menu as its token, so
        // cancelCallbacks(menu) can remove it first.
        val uptimeMillis = SystemClock.uptimeMillis() + 200L
        popup.handler.postAtTime(
            task, menu, uptimeMillis
        )
    }

    override fun createInstance(): Any? {
        when (kind) {
            // For kind 28, value must be a parameterized type whose first argument is a Class; for
            // example EnumMap<Color, String> yields a map keyed by Color. A raw type or a
            // type-variable argument throws JsonIOException.
            28 -> {
                val type = value as Type
                if (type is ParameterizedType) {
                    val keyClass = type.actualTypeArguments[0]

                    if (keyClass !is Class<*>) {
                        throw JsonIOException("Invalid EnumMap type: $type")
                    }

                    // The key type is erased at runtime; any enum type argument satisfies the compiler.
                    @Suppress("UNCHECKED_CAST")
                    return EnumMap<Thread.State, Any?>(keyClass as Class<Thread.State>)
                } else {
                    throw JsonIOException("Invalid EnumMap type: $type")
                }
            }

            else -> {
                // Any other kind expects a no-argument Constructor. An exception thrown inside the
                // constructor is rethrown with that exception as the cause, not the
                // InvocationTargetException wrapper.
                val noArgsConstructor = value as Constructor<*>
                try {
                    return noArgsConstructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionUtils.constructorToString(noArgsConstructor) + "' with no args",
                        e
                    )
                } catch (e: InvocationTargetException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionUtils.constructorToString(noArgsConstructor) + "' with no args",
                        e.cause
                    )
                } catch (e: IllegalAccessException) {
                    ReflectionUtils.accessor
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }
        }
    }

    override fun onError(e: String?) {
        (value as TaskCompletionSource<*>).setException(Exception(e))
    }

    /**
     * For kind 12, the node is added to the accumulated WriteTree at value's path extended by
     * path, and the new tree is returned so the next visit builds on it. Otherwise the node is a
     * map of TrackedQuery objects; each incomplete one is saved as a copy marked complete, and
     * already complete ones are not rewritten.
     */
    override fun process(path: TreePath?, node: Any?, accumulator: Any?): Any? {
        when (kind) {
            12 -> {
                return (accumulator as WriteTree).addWrite(
                    (value as TreePath).child(path),
                    node as TreeNode?
                )
            }

            else -> {
                val queries = node as Map<*, *>
                for (entry in queries.entries) {
                    val query = entry.value as TrackedQuery
                    if (!query.complete) {
                        val completedQuery = TrackedQuery(
                            query.id, query.querySpec, query.lastUse, true, query.active
                        )
                        (value as TrackedQueryStore).save(completedQuery)
                    }
                }
                // The accumulator is not carried forward in this branch.
                return null
            }
        }
    }

    /**
     * Forwards to S's dismiss when S is not null.
     */
    override fun dismiss(menu: MenuModel?) {
        val dismissListener = (value as ActionMenuView).S
        dismissListener?.dismiss(menu)
    }

    override fun getChildAt(position: Int) = (value as ListLayoutManager).getChildAt(position)

    /**
     * value must be a TypedWrapper whose value is a CryptoProvider, or null for the default one.
     * Each round hashes the round counter, the key bytes and otherInfo, and digest() resets the
     * digest for the next round. The key is the first 32 bytes of the output, typed as AES.
     */
    @Throws(CryptoException::class)
    fun deriveKey(
        key: SecretKeySpec,
        algorithmId: ByteArray?,
        partyUInfo: ByteArray?,
        partyVInfo: ByteArray?,
        suppPubInfo: ByteArray?,
        suppPrivInfo: ByteArray?
    ): SecretKeySpec {
        val otherInfo: ByteArray? = ByteArrays.concat(
            algorithmId,
            partyUInfo,
            partyVInfo,
            suppPubInfo,
            suppPrivInfo
        )
        val byteArrayOutputStream = ByteArrayOutputStream()
        val provider = (value as TypedWrapper).value as CryptoProvider?
        val messageDigest = try {
            if (provider == null) MessageDigest.getInstance("SHA-256") else
                MessageDigest.getInstance("SHA-256", provider)
        } catch (e: NoSuchAlgorithmException) {
            throw CryptoException("Couldn't get message digest for KDF: " + e.message, e)
        }
        // Concatenate digest rounds until at least 256 bits of key material are produced.
        var round = 1
        while (true) {
            val digestBitsLong = messageDigest.digestLength * 8L
            val digestBits = digestBitsLong.toInt()
            if (digestBits.toLong() != digestBitsLong) {
                throw IntegerOverflowException("Integer overflow")
            }
            // For SHA-256 the digest is 256 bits, so the limit is (256 + 255) / 256 = 1: only
            // round 1 runs and it produces exactly 32 bytes.
            if (round > (digestBits + 255) / digestBits) {
                break
            }
            messageDigest.update(IntBytes.toBytes(round))
            messageDigest.update(key.encoded)
            if (otherInfo != null) {
                messageDigest.update(otherInfo)
            }
            try {
                byteArrayOutputStream.write(messageDigest.digest())
                ++round
            } catch (e: IOException) {
                throw CryptoException("Couldn't write derived key: " + e.message, e)
            }
        }
        val derived = byteArrayOutputStream.toByteArray()
        // Output longer than 32 bytes is cut to its first 32 bytes.
        return if (derived.size == 32) {
            SecretKeySpec(derived, "AES")
        } else SecretKeySpec(ByteArrays.copyOfRange(derived, 0, 32), "AES")
    }

    /**
     * value must be a Parcel for writeByte, writeFloat and writeDimension.
     */
    fun writeByte(b: Byte) {
        (value as Parcel).writeByte(b)
    }

    fun writeFloat(f: Float) {
        (value as Parcel).writeFloat(f)
    }

    /**
     * Writes one id byte, 0, 1 or 2, chosen by the size's type. The float follows only for types
     * other than the 0L one, so that type takes a single byte.
     */
    fun writeDimension(v: Long) {
        val type = TextSize.rawType(v)
        val id = if (TextSizeType.isSame(type, 0L)) 0 else
            if (TextSizeType.isSame(type, 4294967296L)) 1 else
                if (TextSizeType.isSame(type, 8589934592L)) 2 else {
                    0
                }
        writeByte(id.toByte())
        if (!TextSizeType.isSame(type, 0L)) writeFloat(TextSize.value(v))

    }

    /**
     * The child's bottom edge plus its decoration inset and bottom margin; for example bottom 500,
     * inset 8 and margin 4 give 512.
     */
    override fun getBottomEdge(source: View): Int {
        val layoutParams = source.layoutParams as ListLayoutParams
        return source.bottom + layoutParams.decorInsets.bottom + layoutParams.bottomMargin
    }

    /**
     * value must be a content Uri, which is opened read-only. FileNotFoundException propagates
     * when it cannot be opened.
     */
    @Throws(FileNotFoundException::class)
    override fun openPdf(
        context: Context, core: PdfiumCore, password: String?
    ): PdfDocument = core.newDocument(
        context.contentResolver.openFileDescriptor(value as Uri, "r"), password
    )

    companion object {
        // Only a single character is decoded. Null, empty and longer strings such as "ab" become
        // UNINITIALIZED, and the state is wrapped with kind 21.
        @JvmStatic
        fun fromString(code: String?): TypedWrapper {
            val state = if (!TextUtils.isEmpty(code) && code!!.length <= 1) {
                ConsentCodes.fromChar(code[0])
            } else {
                ConsentState.UNINITIALIZED
            }
            return TypedWrapper(state, 21)
        }

        // Takes the first format in ImageFormat.formats that has an extension the url ends with,
        // ignoring case, so list order decides when several match. A match with no compress format
        // throws the same exception as no match.
        @JvmStatic
        fun compressFormatFor(url: String): Bitmap.CompressFormat {
            val format = ImageFormat.formats.firstOrNull { candidate ->
                candidate.extensions.any { extension -> StringChecks.endsWith(url, extension, true) }
            }
            if (format != null) {
                val compressFormat = format.compressFormat
                if (compressFormat != null) {
                    return compressFormat
                }
            }
            throw IllegalArgumentException("Unexpected image format: $url")
        }

        // Null is treated as empty, giving only the encoded length 0. Otherwise the encoded length
        // comes first: 3 bytes give IntBytes.toBytes(3) followed by those 3 bytes.
        @JvmStatic
        fun withLengthPrefix(bytes: ByteArray?): ByteArray {
            val data = bytes ?: ByteArray(0)
            return ByteArrays.concat(IntBytes.toBytes(data.size), data)
        }
    }
}
