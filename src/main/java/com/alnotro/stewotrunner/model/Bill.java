/*
 * Gson model of a bill: amounts, identifiers, biller and section details, plus a nested Customer
 * and a SettlementOrder. Two values are derived rather than read. getSettlementAmount() turns
 * grandTotal minus eqeAmount into a whole number, and getLoyaltyAmount() reports eqeAmount only
 * when both loyalty fields arrived. Bill itself exposes only getters, while the nested Customer
 * also has setters.
 */
package com.alnotro.stewotrunner.model;

import com.google.gson.annotations.SerializedName;

public class Bill {

    @SerializedName("id")
    private int billId;

    @SerializedName("serial_no")
    private String serialNo;

    @SerializedName("device_id")
    private String deviceId;

    /**
     * billAmount, taxAmount and discount are stored as sent; nothing here recomputes grandTotal
     * from them.
     */
    @SerializedName("bill_amount")
    private double billAmount;

    @SerializedName("tax_amount")
    private double taxAmount;

    @SerializedName("discount")
    private double discount;

    /**
     * grandTotal is the base for getSettlementAmount, and Gson leaves it at 0.0 when the key is
     * missing.
     */
    @SerializedName("grand_total")
    private double grandTotal;

    @SerializedName("unit_id")
    private int unitId;

    @SerializedName("status")
    private String status;

    @SerializedName("pax")
    private String pax;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("biller_id")
    private int billerId;

    @SerializedName("biller_type")
    private String billerType;

    @SerializedName("deliverable_type")
    private String deliverableType;

    @SerializedName("deliverable_id")
    private int deliverableId;

    @SerializedName("customer_id")
    private int customerId;

    @SerializedName("delivery_charges")
    private double deliveryCharges;

    @SerializedName("section_id")
    private int sectionId;

    @SerializedName("boh_amount")
    private double bohAmount;

    @SerializedName("reprint_count")
    private int reprintCount;

    @SerializedName("synced_at")
    private String syncedAt;

    @SerializedName("bill_section")
    private String billSection;

    @SerializedName("biller_name")
    private String billerName;

    /**
     * customer and settlement stay null when the reply omits them, so callers must check them
     * before chaining getters.
     */
    @SerializedName("customer")
    private Customer customer;

    @SerializedName("settlement")
    private SettlementOrder settlement;

    @SerializedName("loyalty_card_number")
    private String loyaltyCardNumber;

    /**
     * Boxed so that a missing value stays null; getLoyaltyAmount relies on that null to tell
     * absence from zero.
     */
    @SerializedName("settlement_loyalty_amount")
    private Double settlementLoyaltyAmount;

    /**
     * Subtracted before rounding in getSettlementAmount, and returned by getLoyaltyAmount when
     * loyalty data is present.
     */
    @SerializedName("eqe_amount")
    private double eqeAmount;

    private double loyaltyRate = 0.30;

    public int getBillId() {
        return this.billId;
    }

    public String getSerialNo() {
        return this.serialNo;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public double getBillAmount() {
        return this.billAmount;
    }

    public double getTaxAmount() {
        return this.taxAmount;
    }

    public double getDiscount() {
        return this.discount;
    }

    public double getGrandTotal() {
        return this.grandTotal;
    }

    public int getUnitId() {
        return this.unitId;
    }

    public String getStatus() {
        return this.status;
    }

    public String getPax() {
        return this.pax;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public int getBillerId() {
        return this.billerId;
    }

    public String getBillerType() {
        return this.billerType;
    }

    public String getDeliverableType() {
        return this.deliverableType;
    }

    public int getDeliverableId() {
        return this.deliverableId;
    }

    public int getCustomerId() {
        return this.customerId;
    }

    public double getDeliveryCharges() {
        return this.deliveryCharges;
    }

    public int getSectionId() {
        return this.sectionId;
    }

    public double getBohAmount() {
        return this.bohAmount;
    }

    public int getReprintCount() {
        return this.reprintCount;
    }

    public String getSyncedAt() {
        return this.syncedAt;
    }

    public String getBillSection() {
        return this.billSection;
    }

    public String getBillerName() {
        return this.billerName;
    }

    public Customer getCustomer() {
        return this.customer;
    }

    public SettlementOrder getSettlement() {
        return this.settlement;
    }

    public String getLoyaltyCardNumber() {
        return this.loyaltyCardNumber;
    }

    /**
     * Returns the boxed value, which may be null, so unboxing it directly can throw.
     */
    public Double getSettlementLoyaltyAmount() {
        return this.settlementLoyaltyAmount;
    }

    public double getLoyaltyRate() {
        return loyaltyRate;
    }

    /**
     * Returns a whole amount after removing eqeAmount. It rounds to nearest unless the rounded
     * total would exceed grandTotal, and then it floors instead. For example, with grandTotal
     * 250.70 and eqeAmount 50, 200.70 rounds to 201; 201 + 50 = 251 exceeds 250.70, so 200 is
     * returned. With grandTotal 250.30, plain rounding gives 200.
     */
    public double getSettlementAmount() {
        // With eqeAmount 0 and grandTotal 99.6, rounding gives 100, which exceeds 99.6, so the
        // floor branch returns 99. With eqeAmount 0, only a whole grandTotal comes back unchanged.
        double roundOffValue = Math.round(getGrandTotal() - eqeAmount);
        // Adds eqeAmount back and rounds, so the check below compares against the whole-number
        // total that the rounded amount implies.
        double value = Math.round(roundOffValue + eqeAmount);
        if (grandTotal < value) {
            // Flooring keeps the result plus eqeAmount at or below grandTotal.
            roundOffValue = Math.floor(grandTotal - eqeAmount);
        }
        // Math.round returns a long here, which the return type widens back to double; the value
        // is already whole at this point.
        return Math.round(roundOffValue);
    }

    public double getEqeAmount() {
        return this.eqeAmount;
    }

    /**
     * Both loyalty fields must be present, so a card number alone yields 0.0. The amount returned
     * is eqeAmount, not settlementLoyaltyAmount.
     */
    public double getLoyaltyAmount() {
        if (loyaltyCardNumber != null && settlementLoyaltyAmount != null)
            return this.eqeAmount;
        else return 0.0;
    }

    @Override
    public String toString() {
        // Leaves out eqeAmount and loyaltyRate.
        return "Bill{" +
                "billId=" + billId +
                ", serialNo='" + serialNo + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", billAmount=" + billAmount +
                ", taxAmount=" + taxAmount +
                ", discount=" + discount +
                ", grandTotal=" + grandTotal +
                ", unitId=" + unitId +
                ", status='" + status + '\'' +
                ", pax='" + pax + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", billerId=" + billerId +
                ", billerType='" + billerType + '\'' +
                ", deliverableType='" + deliverableType + '\'' +
                ", deliverableId=" + deliverableId +
                ", customerId=" + customerId +
                ", deliveryCharges=" + deliveryCharges +
                ", sectionId=" + sectionId +
                ", bohAmount=" + bohAmount +
                ", reprintCount=" + reprintCount +
                ", syncedAt='" + syncedAt + '\'' +
                ", billSection='" + billSection + '\'' +
                ", billerName='" + billerName + '\'' +
                ", customer=" + customer +
                ", settlement=" + settlement +
                ", loyaltyCardNumber='" + loyaltyCardNumber + '\'' +
                ", settlementLoyaltyAmount=" + settlementLoyaltyAmount +
                '}';
    }

    /**
     * Inner (non-static) class for the bill's customer, filled from either a customer_name key or
     * a name key.
     */
    public class Customer {
        @SerializedName("id")
        private int cusId;

        @SerializedName("mobile_no")
        private String cusMobNo;

        @SerializedName("customer_name")
        private String cusName;

        /**
         * Filled from the key name and read only as a fallback by getCusName.
         */
        @SerializedName("name")
        private String pickCustomerName;

        public int getCusId() {
            return cusId;
        }

        /**
         * These setters let callers overwrite deserialized values; getCusName still prefers
         * cusName once it is set to a non-null value.
         */
        public void setCusId(int cusId) {
            this.cusId = cusId;
        }

        public String getCusMobNo() {
            return cusMobNo;
        }

        public void setCusMobNo(String cusMobNo) {
            this.cusMobNo = cusMobNo;
        }

        public String getCusName() {
            // When customer_name was absent, pickCustomerName is returned, and if both are missing
            // the result is null.
            if (cusName == null)
                return pickCustomerName;
            return cusName;
        }

        public void setCusName(String cusName) {
            this.cusName = cusName;
        }

        @Override
        public String toString() {
            return "Customer{" +
                    "cusId=" + cusId +
                    ", cusMobNo='" + cusMobNo + '\'' +
                    ", cusName='" + cusName + '\'' +
                    ", pickCustomerName='" + pickCustomerName + '\'' +
                    '}';
        }
    }
}
