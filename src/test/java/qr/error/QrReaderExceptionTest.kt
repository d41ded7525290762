/*
 * Checks that QrReaderException builds its message from the name listed for a code and keeps the
 * code, and that an unlisted code throws NullPointerException.
 */
package qr.error

import org.junit.Assert.assertEquals
import org.junit.Test

class QrReaderExceptionTest {
    @Test
    fun namesTheCameraErrorAndKeepsTheCode() {
        val e = QrReaderException(2)
        assertEquals("QR reader failed because noPermissions", e.message)
        assertEquals(2, e.errorCode)
    }

    @Test(expected = NullPointerException::class)
    fun refusesAnUnknownCode() {
        QrReaderException(4)
    }
}
