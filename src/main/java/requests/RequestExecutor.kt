package requests

class RequestExecutor(val kind: Int)
