/*
 * Checked exception carrying a QR reader error code and a readable message.
 */
package qr.error;

import app.lambdas.CommonUtils;

public final class QrReaderException extends Exception {
  /**
   * Keeps the raw code for callers to inspect.
   */
  public final int errorCode;

  public QrReaderException(int errorCode) {
    super("QR reader failed because ".concat(CommonUtils.cameraErrorName(errorCode)));
    this.errorCode = errorCode;
  }
}
