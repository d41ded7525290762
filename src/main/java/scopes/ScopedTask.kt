package scopes

import kotlin.coroutines.jvm.internal.CoroutineStackFrame

// The job of a scope coroutine, which runs in its caller's coroutine: the scope coroutines that
// coroutineScope and withContext create are the only jobs that are coroutine stack frames.
typealias ScopedTask = CoroutineStackFrame
