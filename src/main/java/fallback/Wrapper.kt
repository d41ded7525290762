package fallback

class Wrapper(val kind: Int)
