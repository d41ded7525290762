// Stand-in for the payment SDK's analytics events: the card metadata ones.
package com.stripe.android.networking

enum class PaymentAnalyticsEvent { CardMetadataPublishableKeyAvailable, CardMetadataPublishableKeyUnavailable }
