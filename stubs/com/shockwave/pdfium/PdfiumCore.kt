// Stand-in for PDFium's core (a renderer, not rebuilt): opens a document on a file descriptor.
package com.shockwave.pdfium

import android.os.ParcelFileDescriptor

class PdfiumCore {
    fun newDocument(fd: ParcelFileDescriptor?, password: String?): PdfDocument = PdfDocument(fd, password)
}

class PdfDocument(@JvmField val fd: ParcelFileDescriptor?, @JvmField val password: String?)
