/*
 * Holds the account data returned for a signed-in delivery user: app credentials, user email and
 * ids, a nested delivery boy profile, assigned units, a VPA and a financial account id. Gson fills
 * it from JSON through the @SerializedName keys, and the nested DeliveryBoy type is also reused by
 * Order for its delivery_boy object. Apart from userId and deliveryPartnerUrl, which have getters
 * only, every field has a getter and a setter, and toString prints all of them.
 */
package com.alnotro.stewotrunner.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SignedData {
    @SerializedName("app_id")
    private int appId;
    /**
     * Kept as a plain String field and included by toString, so logging this object prints its
     * value.
     */
    @SerializedName("app_secret")
    private String appSecret;
    @SerializedName("user_email")
    private String userEmail;
    @SerializedName("delivery_boy")
    private DeliveryBoy deliveryBoy;
    @SerializedName("delivery_partner_url")
    private String deliveryPartnerUrl;
    /**
     * Gson fills this list from the JSON array under delivery_boy_units, one AssignedUnit per
     * element.
     */
    @SerializedName("delivery_boy_units")
    private ArrayList<AssignedUnit> units;
    private String vpa;
    @SerializedName("financial_account_id")
    private int financialAccountId;

    /**
     * Read-only from outside: Gson sets it through reflection, and there is no setter.
     */
    @SerializedName("user_id")
    private int userId;

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public DeliveryBoy getDeliveryBoy() {
        return deliveryBoy;
    }

    public void setDeliveryBoy(DeliveryBoy deliveryBoy) {
        this.deliveryBoy = deliveryBoy;
    }

    public ArrayList<AssignedUnit> getUnits() {
        return units;
    }

    public void setUnits(ArrayList<AssignedUnit> units) {
        this.units = units;
    }

    public String getVpa() {
        return vpa;
    }

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }

    public int getFinancialAccountId() {
        return financialAccountId;
    }

    public void setFinancialAccountId(int financialAccountId) {
        this.financialAccountId = financialAccountId;
    }

    public int getUserId() {
        return userId;
    }

    public String getDeliveryPartnerUrl() {
        return deliveryPartnerUrl;
    }

    /**
     * Prints every field, appSecret included, in the same order as the fields are declared, with
     * deliveryPartnerUrl moved to the end.
     */
    @Override
    public String toString() {
        return "SignedData{" +
                "appId=" + appId +
                ", appSecret='" + appSecret + '\'' +
                ", userEmail='" + userEmail + '\'' +
                ", deliveryBoy=" + deliveryBoy +
                ", units=" + units +
                ", vpa='" + vpa + '\'' +
                ", financialAccountId=" + financialAccountId +
                ", userId=" + userId +
                ", deliveryPartnerUrl='" + deliveryPartnerUrl + '\'' +
                '}';
    }

    /**
     * Deserialized both here under delivery_boy and inside Order under its own delivery_boy key,
     * so a key change affects both payloads.
     */
    public class DeliveryBoy{
        @SerializedName("id")
        private int boyId;
        @SerializedName("name")
        private String boyName;
        @SerializedName("email")
        private String boyEmail;
        @SerializedName("address")
        private String boyAddress;
        @SerializedName("phone_no")
        private String boyPhoneNo;
        @SerializedName("longitude")
        private String longitude;
        @SerializedName("latitude")
        private String latitude;
        @SerializedName("db_type")
        private String dbType;
        @SerializedName("remarks")
        private String remarks;
        /**
         * Numeric status id for the delivery boy, separate from the orderStatus field below.
         */
        @SerializedName("delivery_boy_status_id")
        private int deliveryBoyStatusId;
        /**
         * An int here, while Order keeps its own orderStatus as a String, so the two are not
         * interchangeable.
         */
        @SerializedName("order_status")
        private int orderStatus;
        /**
         * The activity id and dbActivityName arrive as two separate keys; nothing here checks that
         * they agree.
         */
        @SerializedName("db_activity_id")
        private int dbActivityId;
        @SerializedName("db_activity_name")
        private String dbActivityName;

        public int getBoyId() {
            return boyId;
        }

        public void setBoyId(int boyId) {
            this.boyId = boyId;
        }

        public String getBoyName() {
            return boyName;
        }

        public void setBoyName(String boyName) {
            this.boyName = boyName;
        }

        public String getBoyEmail() {
            return boyEmail;
        }

        public void setBoyEmail(String boyEmail) {
            this.boyEmail = boyEmail;
        }

        public String getBoyAddress() {
            return boyAddress;
        }

        public void setBoyAddress(String boyAddress) {
            this.boyAddress = boyAddress;
        }

        public String getBoyPhoneNo() {
            return boyPhoneNo;
        }

        public void setBoyPhoneNo(String boyPhoneNo) {
            this.boyPhoneNo = boyPhoneNo;
        }

        public String getDbType() {
            return dbType;
        }

        public void setDbType(String dbType) {
            this.dbType = dbType;
        }

        public int getDeliveryBoyStatusId() {
            return deliveryBoyStatusId;
        }

        public void setDeliveryBoyStatusId(int deliveryBoyStatusId) {
            this.deliveryBoyStatusId = deliveryBoyStatusId;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getDbActivityId() {
            return dbActivityId;
        }

        public void setDbActivityId(int dbActivityId) {
            this.dbActivityId = dbActivityId;
        }

        public String getDbActivityName() {
            return dbActivityName;
        }

        public void setDbActivityName(String dbActivityName) {
            this.dbActivityName = dbActivityName;
        }

        /**
         * Prints every field of the profile, contact details included.
         */
        @Override
        public String toString() {
            return "DeliveryBoy{" +
                    "boyId=" + boyId +
                    ", boyName='" + boyName + '\'' +
                    ", boyEmail='" + boyEmail + '\'' +
                    ", boyAddress='" + boyAddress + '\'' +
                    ", boyPhoneNo='" + boyPhoneNo + '\'' +
                    ", dbType='" + dbType + '\'' +
                    ", deliveryBoyStatusId=" + deliveryBoyStatusId +
                    ", orderStatus=" + orderStatus +
                    ", remarks='" + remarks + '\'' +
                    ", latitude='" + latitude + '\'' +
                    ", longitude='" + longitude + '\'' +
                    ", dbActivityId=" + dbActivityId +
                    ", dbActivityName='" + dbActivityName + '\'' +
                    '}';
        }
    }

    private class AssignedUnit{
    }
}
