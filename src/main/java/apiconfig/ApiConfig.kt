package apiconfig

/** The payment configuration: publishable key and connected account. */
class ApiConfig(@JvmField val apiKey: String, @JvmField val accountId: String?) {
    val publishableKey: String get() = apiKey

    companion object {
        /** The configuration once loaded. */
        var instance: ApiConfig? = null
    }
}
