/*
 * Holds the RequestExecutor that a RetryPolicy is built around.
 */
package retry

import requests.RequestExecutor

class RetryPolicy(val executor: RequestExecutor)
