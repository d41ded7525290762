/*
 * Drives TaggedRunnable through its numbered tags, building one Runnable from a tag and two
 * arguments per case, under Robolectric. Many cases pass the recording proxy rec as one argument,
 * so each call it receives lands in got in order, and the asserts compare got with the expected
 * values. Other cases check state on the collaborators instead.
 */
package app.dispatch

import activityhost.*
import android.app.Activity
import android.app.job.JobParameters
import android.graphics.Bitmap
import android.os.*
import camera.*
import cameraimpl.*
import capture.*
import com.google.android.datatransport.runtime.scheduling.jobscheduling.*
import com.google.android.gms.tasks.*
import com.google.firebase.firestore.*
import completer.*
import firestore.*
import firestorecore.*
import firestorelocal.*
import io.flutter.embedding.engine.plugins.activity.*
import java.lang.reflect.Proxy
import java.util.AbstractMap.*
import java.util.concurrent.*
import kotlin.jvm.internal.Ref
import observable.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadow.api.*
import permissions.*
import taskmodel.*
import taskqueue.*

@RunWith(RobolectricTestRunner::class)
class TaggedRunnableTest {
    // Builds one TaggedRunnable and runs it at once on the test thread.
    private fun run(tag: Int, first: Any?, second: Any?) = TaggedRunnable(tag, first, second).run()
    // Returns the thrown Exception so its message or type can be checked.
    private fun fails(tag: Int, first: Any?, second: Any?) = assertThrows(Exception::class.java) { run(tag, first, second) }
    // JUnit builds a fresh instance per test, so each test starts with an empty log.
    private val got = ArrayList<Any?>()
    // Records calls.
    private val rec = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CaptureCallback::class.java, ValueObserver::class.java, ValueConsumer::class.java,
        TaskHandler::class.java, RequestProcessor::class.java, CameraResource::class.java, ActivityPluginBinding::class.java)
    ) { _, method, args -> got.add(args?.single() ?: method.name); null } as CaptureCallback

    @Test
    fun schedulerActivityAndHandOffs() {
        val service = JobInfoSchedulerService()
        run(0, service, Shadow.newInstanceOf(JobParameters::class.java))
        assertTrue(Shadows.shadowOf(service).run { isJobFinished && !isRescheduleNeeded })
        val controller = ActivityController()
        // With an empty ref there is no activity to finish, so the controller's flag stays false.
        run(1, Ref.ObjectRef<Activity>(), controller)
        assertFalse(controller.activityFinished)
        val activity = Robolectric.setupActivity(Activity::class.java)
        // Once the ref holds a real activity, tag 1 finishes it and marks the controller.
        run(1, Ref.ObjectRef<Activity>().apply { element = activity }, controller)
        assertTrue(activity.isFinishing && controller.activityFinished)
        // Holds one distinct object per hand-off tag, and got must end up equal to this list in
        // this order.
        val values = listOf(object : PermissionResultListener {}, QueuedTask(), output.OutputEvent(), CameraEvent(), CameraRequest(), SnapshotPayload())
        // Tags 8, 2 and 7 take rec first, while tags 3 and 6 take it second.
        run(8, rec, values[0])
        run(2, rec, values[1])
        run(3, values[2], rec)
        run(6, values[3], rec)
        run(7, rec, values[4])
        // Tag 10 routes the payload to the stream handler, whose lambda appends it to got.
        run(10, SnapshotDispatch(SnapshotStreamHandler { got += it }), values[5])
        assertEquals(values, got)
    }

    @Test
    fun cameraShutdownAndRelease() {
        val cache = CameraStateCache().apply { idleEntries["0"] = 1; openCount = 1 }
        val tracker = AvailabilityTracker().apply { availability["0"] = true }
        val executor = ShutdownableExecutor(Executors.newSingleThreadExecutor())
        val coordinator = CameraCoordinator(cache, tracker)
        val done = FutureCompleter()
        // Without a HandlerThread, tag 4 clears the cache and the tracker and completes done, but
        // it leaves the executor running.
        run(4, CameraEnvironment(coordinator, null, executor), done)
        assertTrue(cache.idleEntries.isEmpty() && cache.openCount == 0 && tracker.availability.isEmpty() && done.future.isDone)
        assertFalse(executor.delegate.isShutdown)
        val thread = HandlerThread("camera").apply { start() }
        // With a started thread, tag 4 also shuts the executor down and ends the thread; join
        // waits up to 2 seconds.
        run(4, CameraEnvironment(coordinator, thread, executor), FutureCompleter())
        thread.join(2000)
        assertTrue(executor.delegate.isShutdown && !thread.isAlive)
        // rec records the argument-less release by its method name: once here, then twice with rec
        // in both slots, giving 3 entries.
        run(5, rec, null)
        run(5, rec, rec)
        assertEquals(List(3) { "release" }, got)
    }

    @Test
    fun captureResults() {
        val image = CapturedImage { got += "closed" }
        val bitmap = Shadow.newInstanceOf(Bitmap::class.java)
        val result = SavedImageResult()
        val error = ImageCaptureError("failed")
        // Callbacks run inline, so they reach got before the asserts.
        val tracker = CaptureRequestTracker(CaptureCallbackDispatcher({ it.run() }, rec))
        val task = CaptureTask(tracker)
        // While the tracker is aborted, tag 11 only closes the image, so only "closed" is added.
        tracker.aborted = true
        run(11, task, image)
        tracker.aborted = false
        assertEquals("onImageCaptured() must be called before onFinalResult()", fails(11, task, image).message)
        run(13, task, bitmap)
        // Once captureCompletion is set, tag 11 hands the image to rec instead of throwing.
        tracker.captureCompletion.set(null)
        run(11, task, image)
        run(12, task, result)
        run(14, task, error)
        assertTrue(tracker.finalResultMarked)
        assertEquals(listOf("closed", bitmap, image, result, error), got)
        val none = CaptureCallbackDispatcher({ it.run() }, null)
        // Tag 17 on a dispatcher with no callback throws NullPointerException.
        assertTrue(fails(17, none, result) is NullPointerException)
        assertEquals("One and only one callback is allowed.", fails(18, none, error).message)
        val queue = CaptureRequestQueue().apply { requests += tracker }
        // Tag 15 removes the tracker from the queue's requests.
        run(15, queue, tracker)
        assertTrue(queue.requests.isEmpty())
    }

    @Test
    fun cameraStateAndObservables() {
        val info = CameraInfoSource()
        val state = StateObserver { got += it }
        run(20, info, state)
        info.stateLiveData().setValue("OPEN")
        // Tag 19 detaches the observer, so "CLOSED" never reaches got.
        run(19, CameraHandle(info), state)
        info.stateLiveData().setValue("CLOSED")
        val tracker = CameraReleaseTracker()
        val future = tracker.releaseFuture
        val cameras = listOf(CameraHandle(info), CameraHandle(info))
        // The release future completes only after tag 21 has run for both cameras, and then the
        // tracker nulls its completer and future.
        tracker.activeCameras += cameras
        run(21, tracker, cameras[0])
        assertFalse(future.isDone)
        run(21, tracker, cameras[1])
        assertTrue(future.isDone && tracker.releaseCompleter == null && tracker.releaseFuture == null)
        val failure = Exception()
        // rec gets 1, then an exception whose cause is failure; the assert below unwraps it by
        // cause.
        run(22, ImmediateObservable(1), rec)
        run(22, ImmediateObservable(null, failure), rec)
        run(24, SimpleEntry(rec, 0), ObservedValue(2))
        val observable = LiveDataObservable()
        val empty = FutureCompleter()
        // Across both tag 25 runs rec receives 3 once, and tag 26 run before any value fails empty
        // with the message asserted below.
        run(25, observable, rec)
        run(26, observable, empty)
        observable.liveData.setValue(ObservedValue(3))
        run(25, observable, rec)
        val completer = FutureCompleter()
        run(26, observable, completer)
        assertEquals(listOf("OPEN", 1, failure, 2, 3, 3), got.map { (it as? Exception)?.cause ?: it } + completer.future.get())
        assertEquals("Observable has not yet been initialized with a value.", empty.future.handle { _, e -> e.message }.get())
    }

    @Test
    fun surfaceTermination() {
        // A normal termination through tag 23 must leave the shared SURFACE_COUNT unchanged.
        val count = DeferredSurface.SURFACE_COUNT.get()
        run(23, DeferredSurface().apply { terminationFuture.complete(null) }, "trace")
        assertEquals(count, DeferredSurface.SURFACE_COUNT.get())
        val failed = DeferredSurface().apply { useCount = 2; terminationFuture.completeExceptionally(Exception()) }
        // An exceptional termination throws with the surface, its closed flag and its use count in
        // the message.
        assertEquals("DeferrableSurface $failed [closed: false, use_count: 2] terminated with unexpected exception.", fails(23, failed, "trace").message)
    }

    @Test
    fun firestore() {
        val context = RuntimeEnvironment.getApplication()
        val core = ClientCore(LocalStore(SqlPersistence(context, "db", "key")), EventManager())
        run(27, core, arrayListOf("a", "b"))
        // Tag 27 replaces the index names, so after [a, b] and then [b, c] only b and c remain.
        run(27, core, arrayListOf("b", "c"))
        assertEquals(setOf("b", "c"), core.localStore.indexNames())
        val listeners = core.eventManager.syncListeners
        val listener = AsyncListener { v, e -> got.add(listOf(v, e, listeners.size)) }
        // Tag 29 registers the listener and calls it once with nulls while it is the only sync
        // listener; tag 28 removes it.
        run(29, core, listener)
        assertEquals(listOf(listOf(null, null, 1)), got)
        run(28, core, listener)
        assertTrue(listeners.isEmpty())
        val cleared = TaskCompletionSource<Void?>()
        // Tag 9 must complete without an exception and leave no firestore.key.db file.
        run(9, FirebaseFirestore(context, "db", "key"), cleared)
        assertTrue(cleared.task.isComplete && cleared.task.exception == null && !context.getDatabasePath("firestore.key.db").exists())
        // A non-empty directory at the "x" database's path makes tag 9 fail with a
        // FirestoreException.
        context.getDatabasePath("firestore.key.x").resolve("x").mkdirs()
        val failed = TaskCompletionSource<Void?>()
        run(9, FirebaseFirestore(context, "x", "key"), failed)
        assertTrue(failed.task.exception is FirestoreException)
    }
}
