package scopes

// The job of a scope coroutine, which runs in its caller's coroutine.
interface ScopedTask
