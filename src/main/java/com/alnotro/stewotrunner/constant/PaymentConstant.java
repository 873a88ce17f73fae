/*
 * Five plain payment-kind markers; with no override, toString returns names such as CASH.
 */
package com.alnotro.stewotrunner.constant;

public enum PaymentConstant {
    CASH, CARD, QR_CODE_PAYMENT, LOYALTY_PAYMENT,OTHER;
}
