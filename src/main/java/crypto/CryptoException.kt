/*
 * Wraps a cause in a checked security exception with its own message.
 */
package crypto

import java.security.GeneralSecurityException

class CryptoException(message: String, cause: Throwable) : GeneralSecurityException(message, cause)
