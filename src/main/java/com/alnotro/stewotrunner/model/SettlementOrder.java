package com.alnotro.stewotrunner.model;

import java.util.List;

/**
 * The settlement of a bill: the payments it was made with.
 */
public class SettlementOrder {
    private List<Payment> payments;

    public List<Payment> getPayments() {
        return payments;
    }

    public static class Payment {
        private String paymentmode_type;

        public String getPaymentmode_type() {
            return paymentmode_type;
        }
    }
}
