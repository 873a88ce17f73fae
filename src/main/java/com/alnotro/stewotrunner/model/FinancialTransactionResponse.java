/*
 * Gson model of a financial transaction reply: a status string, a Messages pair and an
 * AccountTransaction with account identity, credit, debit, balance and due totals.
 */
package com.alnotro.stewotrunner.model;

import com.google.gson.annotations.SerializedName;

public class FinancialTransactionResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("messages")
    private Messages messages;

    @SerializedName("data")
    private AccountTransaction transactionData;

    public class AccountTransaction {

        @SerializedName("id")
        private int accountId;

        @SerializedName("account_type")
        private String accType;

        /**
         * The money fields are boxed Double, so keys missing from the JSON stay null rather than
         * 0.0.
         */
        @SerializedName("total_credit")
        private Double totalCredit;

        @SerializedName("total_debit")
        private Double totalDebit;

        @SerializedName("account_holder_id")
        private int accountHolderId;

        @SerializedName("account_holder_type")
        private String accountHolderType;

        @SerializedName("acc_no")
        private String accNo;

        @SerializedName("current_balance")
        private Double currentBalance;

        @SerializedName("due_amount")
        private Double dueAmount;
    }
}
