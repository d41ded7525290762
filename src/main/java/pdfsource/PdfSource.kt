package pdfsource

import android.content.Context
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfiumCore
import java.io.FileNotFoundException

// Opens a PDF document from a source, with an optional password.
interface PdfSource {
    @Throws(FileNotFoundException::class)
    fun openPdf(context: Context, core: PdfiumCore, password: String?): PdfDocument
}
