package capture;

import java.util.concurrent.Executor;

/** The app's executor and the single callback of one capture request (null when none is set). */
public class CaptureCallbackDispatcher {
    public final Executor executor;
    public final CaptureCallback callback;

    public CaptureCallbackDispatcher(Executor executor, CaptureCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }
}
