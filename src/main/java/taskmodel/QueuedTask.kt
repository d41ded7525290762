package taskmodel

/** A task waiting in a queue for its handler. */
class QueuedTask
