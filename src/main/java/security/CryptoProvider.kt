package security

import java.security.Provider

// A security provider that supplies the key derivation's message digest.
@Suppress("DEPRECATION")
open class CryptoProvider(name: String, version: Double, info: String) : Provider(name, version, info)
