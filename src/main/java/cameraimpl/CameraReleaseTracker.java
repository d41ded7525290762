package cameraimpl;

import completer.FutureCompleter;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Future;

/** The cameras still releasing; when the last one is done, the release future completes. */
public class CameraReleaseTracker {
    public final Object lock = new Object();
    public final Set<CameraHandle> activeCameras = new HashSet<>();
    public FutureCompleter releaseCompleter = new FutureCompleter();
    public Future<?> releaseFuture = releaseCompleter.getFuture();
}
