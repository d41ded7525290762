/*
 * Bundles a sheet config, a session config, a request executor, a session store and a request
 * factory into one CardMetadataSource.
 */
package repository

import analytics.SessionConfig
import analytics.SessionStore
import metadata.CardMetadataSource
import requests.RequestExecutor
import sheets.PaymentSheetConfig
import sheets.RequestFactory

class RemoteCardMetadataSource(
    val config: PaymentSheetConfig,
    val session: SessionConfig,
    val executor: RequestExecutor,
    val store: SessionStore,
    val requests: RequestFactory,
) : CardMetadataSource
