package asyncresult

// The state of an asynchronous request.
interface AsyncResult

class AsyncComplete : AsyncResult
