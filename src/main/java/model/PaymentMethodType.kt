/*
 * Lists the payment method types this code distinguishes.
 */
package model

enum class PaymentMethodType { Card, SepaDebit }
