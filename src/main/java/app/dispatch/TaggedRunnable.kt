/*
 * Runs one of many small actions chosen by an integer tag, casting the two untyped arguments to
 * whatever that action expects. The capture branches (11, 12, 13, 14) run on the main thread,
 * check the capture tracker's state, and then post a second TaggedRunnable (tag 16, 17 or 18) to
 * the dispatcher's executor, which invokes the user callback. Other branches reset and shut down
 * camera state, release resources, attach or detach observers, complete futures, or update a
 * Firestore client's listener set. Each instance holds only its three constructor values, so an
 * instance can be posted to any executor. An unmatched tag falls through to the listener-adding
 * else branch.
 */
package app.dispatch

import activityhost.ActivityController

import output.OutputEvent

import camera.CameraEnvironment
import camera.CameraEvent
import camera.CameraRequest
import camera.CameraResource
import camera.CapturedImage
import camera.ImageCaptureError
import camera.RequestProcessor
import camera.SavedImageResult
import camera.ShutdownableExecutor

import firestore.FirestoreException
import firestore.SnapshotDispatch
import firestore.SnapshotPayload

import capture.CaptureCallbackDispatcher
import capture.CaptureRequestQueue
import capture.CaptureRequestTracker
import capture.CaptureTask
import capture.ImageCapturedRunnable

import cameraimpl.CameraHandle
import cameraimpl.CameraInfoSource
import cameraimpl.CameraReleaseTracker
import cameraimpl.DeferredSurface
import cameraimpl.ImmediateObservable
import cameraimpl.ObservedValue
import cameraimpl.StateObserver
import cameraimpl.ValueConsumer
import cameraimpl.ValueObserver

import firestorecore.AsyncListener
import firestorecore.ClientCore

import firestorelocal.LocalStoreTask
import firestorelocal.SqlPersistence

import taskqueue.TaskHandler
import taskmodel.QueuedTask

import permissions.PermissionResultListener

import observable.LiveDataObservable

import completer.FutureCompleter

import checks.StateChecks

import threads.ThreadChecks

import logging.Logger

import android.app.Activity
import android.app.job.JobParameters
import android.graphics.Bitmap

import androidx.lifecycle.Observer

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.FirebaseFirestore

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

import java.util.ArrayList
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.ExecutionException

import kotlin.jvm.internal.Ref

/**
 * Runs one of several small tasks, selected by [tag], on [first] and [second].
 */
class TaggedRunnable(
    val tag: Int,
    val first: Any?,
    val second: Any?
) : Runnable {
    /**
     * The casts are unchecked, so pairing a tag with the wrong argument types fails at run time
     * with a cast exception rather than being ignored.
     */
    override fun run() {
        when (tag) {
            0 -> {
                val service = first as JobInfoSchedulerService
                val params = second as JobParameters
                // Passing false reports the job as finished without asking the scheduler to
                // reschedule it.
                service.jobFinished(params, false)
            }
            1 -> {
                val ref = first as Ref.ObjectRef<*>
                (ref.element as Activity?)?.let {
                    it.finish()
                    (second as ActivityController).activityFinished = true
                }
            }
            8 -> {
                (first as ActivityPluginBinding).removeRequestPermissionsResultListener(second as PermissionResultListener)
            }
            2 -> {
                val handler = first as TaskHandler
                handler.process(second as QueuedTask)
            }
            3 -> {
                val event = first as OutputEvent
                (second as ValueConsumer).accept(event)
            }
            4 -> {
                val environment = first as CameraEnvironment
                val completer = second as FutureCompleter
                val coordinator = environment.coordinator
                val stateCache = coordinator.stateCache
                // The four collections and the open count are cleared under the cache's own lock,
                // so another thread that holds the lock never sees a half-reset cache.
                synchronized(stateCache.lock) {
                    stateCache.openEntries.clear()
                    stateCache.closingEntries.clear()
                    stateCache.idleEntries.clear()
                    stateCache.pendingEntries.clear()
                    stateCache.openCount = 0
                }
                coordinator.availabilityTracker.reset()
                val backgroundThread = environment.backgroundThread
                // The executor shutdown and thread quit happen only when a background thread
                // exists; otherwise the branch only resets state and completes.
                if (backgroundThread != null) {
                    val executor = environment.executor
                    if (executor is ShutdownableExecutor) {
                        synchronized(executor.lock) {
                            // The shutdown check and call sit under the executor's lock, so
                            // concurrent resets issue a single shutdown.
                            if (!executor.delegate.isShutdown) {
                                executor.delegate.shutdown()
                            }
                        }
                    }
                    backgroundThread.quit()
                }
                // The completer is set only after all cleanup, so anything waiting on it sees
                // fully reset state; an exception in an earlier step leaves it incomplete.
                completer.set(null)
            }
            5 -> {
                (first as CameraResource).release()
                // The first resource is required, but the second may be null and is then skipped.
                val other = second as CameraResource?
                if (other != null) {
                    other.release()
                }
            }
            6 -> {
                val event = first as CameraEvent
                (second as ValueConsumer).accept(event)
            }
            7 -> {
                (first as RequestProcessor).process(second as CameraRequest)
            }
            9 -> {
                val taskCompletionSource = second as TaskCompletionSource<Void?>
                val firestore = first as FirebaseFirestore
                // On success the task resolves with null; a FirestoreException becomes the task's
                // failure, while any other exception escapes run and leaves the task pending.
                try {
                    SqlPersistence.clearPersistence(firestore.context, firestore.databaseId, firestore.persistenceKey)

                    taskCompletionSource.setResult(null)
                } catch (e: FirestoreException) {
                    taskCompletionSource.setException(e)
                }
            }
            10 -> {
                val dispatch = first as SnapshotDispatch
                dispatch.handler.eventSink.success(second as SnapshotPayload)
            }
            11 -> {
                val tracker = (first as CaptureTask).tracker
                ThreadChecks.checkMainThread()
                // If the capture was aborted, the image is closed here because no callback will
                // take ownership of it.
                val aborted = tracker.aborted
                val image = second as CapturedImage
                if (aborted) {
                    image.close()
                } else {
                    // This fails unless the capture-completion future is already done, which
                    // enforces that the image-captured step precedes the final result.
                    StateChecks.check(
                        "onImageCaptured() must be called before onFinalResult()",
                        tracker.captureCompletion.future.isDone
                    )
                    tracker.markFinalResult()
                    val dispatcher = tracker.dispatcher
                    // Delivery moves off the main thread onto the dispatcher's executor, after the
                    // tracker records the final result.
                    dispatcher.executor.execute(ImageCapturedRunnable(dispatcher, image))
                }
            }
            13 -> {
                val tracker = (first as CaptureTask).tracker
                ThreadChecks.checkMainThread()
                // The postview bitmap is forwarded through tag 16 without the ordering check or
                // markFinalResult, so it never counts as the final result. An aborted capture
                // drops it silently.
                if (!tracker.aborted) {
                    val dispatcher = tracker.dispatcher
                    val bitmap = second as Bitmap
                    dispatcher.executor.execute(TaggedRunnable(16, dispatcher, bitmap))
                }
            }
            16 -> {
                (first as CaptureCallbackDispatcher).callback?.onPostviewBitmapAvailable(second as Bitmap)
            }
            12 -> {
                val tracker = (first as CaptureTask).tracker
                ThreadChecks.checkMainThread()
                // This uses the same guard and ordering check as tag 11, but an aborted capture
                // does nothing, and the saved result is delivered through tag 17.
                if (!tracker.aborted) {
                    StateChecks.check(
                        "onImageCaptured() must be called before onFinalResult()",
                        tracker.captureCompletion.future.isDone
                    )
                    tracker.markFinalResult()
                    val dispatcher = tracker.dispatcher
                    val result = second as SavedImageResult
                    dispatcher.executor.execute(TaggedRunnable(17, dispatcher, result))
                }
            }

            14 -> {
                val tracker = (first as CaptureTask).tracker
                ThreadChecks.checkMainThread()
                // This mirrors tag 12 for failures, delivering the error through tag 18.
                if (!tracker.aborted) {
                    StateChecks.check(
                        "onImageCaptured() must be called before onFinalResult()",
                        tracker.captureCompletion.future.isDone
                    )
                    tracker.markFinalResult()
                    val error = second as ImageCaptureError
                    ThreadChecks.checkMainThread()
                    val dispatcher = tracker.dispatcher
                    dispatcher.executor.execute(TaggedRunnable(18, dispatcher, error))
                }
            }
            17 -> {
                // Unlike tag 16, a missing callback here throws NullPointerException instead of
                // being skipped.
                val callback = Objects.requireNonNull((first as CaptureCallbackDispatcher).callback)
                val result = second as SavedImageResult
                callback.onImageSaved(result)
            }
            18 -> {
                val callback = (first as CaptureCallbackDispatcher).callback
                    ?: throw IllegalStateException("One and only one callback is allowed.")
                callback.onError(second as ImageCaptureError)
            }
            15 -> {
                val queue = first as CaptureRequestQueue
                // Removing a tracker that is not in the queue leaves the queue unchanged.
                queue.requests.remove(second as CaptureRequestTracker)
            }
            19 -> {
                val camera = first as CameraHandle
                val stateData =
                    camera.cameraInfo().stateLiveData()
                // LiveData ignores removing an observer that is not registered; the cast to
                // Observer<Any?> is unchecked.
                stateData.removeObserver(
                    second as Observer<Any?>
                )
            }
            20 -> {
                (first as CameraInfoSource).stateLiveData().observeForever(second as StateObserver)
            }
            22 -> {
                val observer = second as ValueObserver
                val observable = first as ImmediateObservable

                // A successful delivery returns from run, so onError is reached only when one of
                // the two caught exceptions is thrown; any other exception propagates to the
                // executor.
                val e: Exception = try {
                    observer.onNewData(observable.future.value)
                    return
                } catch (e: ExecutionException) {
                    e
                } catch (e: InterruptedException) {
                    e
                }
                observer.onError(e)
            }
            23 -> {
                val surface = first as DeferredSurface
                val stackTrace = second as String
                try {
                    // This blocks until termination completes, then decrements the global surface
                    // count and logs it alongside the used count.
                    surface.terminationFuture.get()
                    surface.printGlobalDebugCounts(
                        DeferredSurface.SURFACE_COUNT.decrementAndGet(),
                        DeferredSurface.USED_COUNT.get(),
                        "Surface terminated"
                    )
                } catch (e: Exception) {
                    // Any failure is logged with the stack trace captured by whoever posted this
                    // runnable, then rethrown wrapped in IllegalArgumentException.
                    Logger.error(
                        "DeferrableSurface",
                        "Unexpected surface termination for $surface\nStack Trace:\n$stackTrace"
                    )
                    // The closed flag and use count are read under the surface's lock, so the
                    // message reports a consistent pair.
                    synchronized(surface.lock) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                surface,
                                surface.closed,
                                surface.useCount
                            ),
                            e
                        )
                    }
                }
            }
            21 -> {
                val tracker = first as CameraReleaseTracker
                val camera = second as CameraHandle
                // Removal and the emptiness check share the lock. When the last camera leaves, the
                // release future completes and both fields are cleared so a later release can
                // begin fresh.
                synchronized(tracker.lock) {
                    tracker.activeCameras.remove(camera)
                    if (tracker.activeCameras.isEmpty()) {
                        tracker.releaseCompleter.set(null)
                        tracker.releaseCompleter = null
                        tracker.releaseFuture = null
                    }
                }
            }
            24 -> {
                // The map entry's key is the observer, and it receives the current value of the
                // observed wrapper.
                val key = (first as Map.Entry<*, *>).key as ValueObserver
                val observed = second as ObservedValue
                key.onNewData(observed.value)
            }
            25 -> {
                val observable = first as LiveDataObservable
                val value = observable.liveData.getValue()
                // With no value posted yet, nothing is delivered; otherwise the wrapped inner
                // value is passed on, and that inner value may itself be null.
                if (value != null) {
                    (second as ValueObserver).onNewData(value.value)
                }
            }
            26 -> {
                val observable = first as LiveDataObservable
                val value = observable.liveData.getValue()
                val completer = second as FutureCompleter
                // An uninitialized LiveData fails the completer instead of completing it with
                // null, so callers can tell "no value yet" apart from a null value.
                if (value == null) {
                    completer.setException(
                        IllegalStateException("Observable has not yet been initialized with a value.")
                    )
                } else {
                    completer.set(value.value)
                }
            }
            27 -> {
                val localStore = (first as ClientCore).localStore
                val configs = second as ArrayList<*>
                val task = LocalStoreTask(localStore, configs, 0)
                // Index configuration runs inside a persistence transaction, so the task's writes
                // apply together under that label.
                localStore.persistence.runTransaction("Configure indexes", task)
            }
            28 -> {
                val client = first as ClientCore
                (client.eventManager.syncListeners as HashSet<Any?>).remove(second as AsyncListener)
            }
            else -> {
                // Any tag not listed above, including negative values and values from 29 upward,
                // lands here.
                val listeners = (first as ClientCore).eventManager.syncListeners as HashSet<Any?>
                val listener = second as AsyncListener
                listeners.add(listener)
                // The listener is notified once immediately with null arguments. Because the set
                // rejects duplicates, re-adding an existing listener leaves one entry but still
                // fires this call.
                listener.onEvent(null, null)
            }
        }
    }
}
