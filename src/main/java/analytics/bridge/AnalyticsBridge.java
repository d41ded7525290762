/*
 * Wraps one AnalyticsConnector so it can be used as an AbstractAnalyticsBridge, with no state of
 * its own beyond that reference. Each method hands its arguments to the delegate and returns the
 * delegate's result directly, so behaviour, exceptions and call-order rules all come from the
 * wrapped connector.
 */
package analytics.bridge;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import analytics.connector.AnalyticsConnector;

// Forwards every call unchanged to the wrapped connector.
public final class AnalyticsBridge extends AbstractAnalyticsBridge {

    /**
     * Set once in the constructor; being final, it can never be swapped, though being public lets
     * callers reach the wrapped connector directly.
     */
    public final AnalyticsConnector delegate;

    /**
     * No null check here, so a null connector is only noticed when the first forwarded call throws
     * NullPointerException.
     */
    public AnalyticsBridge(AnalyticsConnector analyticsConnector) {
        this.delegate = analyticsConnector;
    }

    @Override
    public final void logEvent(String origin, String name, Bundle params) {
        delegate.logEvent(origin, name, params);
    }

    @Override
    public final void setConditionalUserProperty(Bundle conditionalUserProperty) {
        delegate.setConditionalUserProperty(conditionalUserProperty);
    }

    @Override
    public final void setUserId(String userId) {
        delegate.setUserId(userId);
    }

    @Override
    public final void setScreenName(String screenName) {
        delegate.setScreenName(screenName);
    }

    @Override
    public final void logConditionalEvent(String origin, String name, Bundle params) {
        delegate.logConditionalEvent(origin, name, params);
    }

    /**
     * The raw List comes back as the delegate's own reference, with no copy or cast in between.
     */
    @Override
    public final List getConditionalUserProperties(
        String packageName, String propertyNamePrefix
    ) {
        return delegate.getConditionalUserProperties(packageName, propertyNamePrefix);
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        return delegate.getMaxUserProperties(origin);
    }

    @Override
    public final Map getUserProperties(
        String packageName, String propertyNamePrefix, boolean includeInternal
    ) {
        // includeInternal is passed through unchanged, so the delegate alone decides what internal
        // properties mean.
        return delegate.getUserProperties(packageName, propertyNamePrefix, includeInternal);
    }

    @Override
    public final String getAppInstanceId() {
        return delegate.getAppInstanceId();
    }

    @Override
    public final String getCurrentScreenName() {
        return delegate.getCurrentScreenName();
    }

    @Override
    public final String getCurrentScreenClass() {
        return delegate.getCurrentScreenClass();
    }

    @Override
    public final String getGmpAppId() {
        return delegate.getGmpAppId();
    }

    /**
     * The time comes from the delegate, not from this device's clock.
     */
    @Override
    public final long getTimestampMillis() {
        return delegate.getTimestampMillis();
    }

}
