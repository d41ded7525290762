package apiconfig

/** The publishable key and the connected account id. */
class ApiConfig(@JvmField val apiKey: String, @JvmField val accountId: String?)
