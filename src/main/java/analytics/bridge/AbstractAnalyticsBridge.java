/*
 * Abstract base that lets bridges stand in as AnalyticsConnector implementations.
 */
package analytics.bridge;

import analytics.connector.AnalyticsConnector;

public abstract class AbstractAnalyticsBridge implements AnalyticsConnector { }
