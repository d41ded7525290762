package camera

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

/** Runs tasks on [delegate]; whoever shuts the delegate down does so under [lock]. */
class ShutdownableExecutor(val delegate: ExecutorService) : Executor {
    val lock = Any()

    override fun execute(command: Runnable) = delegate.execute(command)
}
