/*
 * Holds one delivery order as Gson fills it from JSON and carries it between Android components as
 * a Parcelable. The scalar and string fields hold the order's ids, money totals, status,
 * timestamps and pickup/drop text, and nested objects hold the customer, delivery boy, bill,
 * deliverable, unit and order items. writeToParcel and the Parcel constructor move only the
 * primitive and String fields plus deliverySequenceId, in one fixed order that both must keep.
 * getMapProductTaxAmount rebuilds a per-tax-name total from the order items each time it is
 * called. compareTo lets a list of orders be sorted by delivery sequence.
 */
package com.alnotro.stewotrunner.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Sorting a List<Order> with Collections.sort or List.sort uses compareTo, so the result is a
 * delivery-sequence order, not an id order.
 */
public class Order implements Parcelable,Comparable<Order> {


    @SerializedName("id")
    private int id;
    @SerializedName("order_id")
    private int order;
    @SerializedName("source")
    private String source;
    @SerializedName("unit_id")
    private int unitId;
    @SerializedName("deliverable_id")
    private int deliverableId;
    @SerializedName("deliverable_type")
    private String deliverableType;
    @SerializedName("delivery_boy_id")
    private int deliveryBoyId;
    @SerializedName("trash")
    private int trash;
    @SerializedName("cancel_cause")
    private String cancelCause;
    /**
     * The JSON key delivary_date feeds deliveryDate, while date_of_delivery feeds the separate
     * dateOfDelivery field; renaming either key breaks binding silently and leaves the field null.
     */
    @SerializedName("delivary_date")
    private String deliveryDate;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("recorded_at")
    private String recordedAt;
    @SerializedName("consumer_id")
    private int consumerId;
    @SerializedName("consumer_type")
    private String consumerType;
    @SerializedName("resource_type")
    private String resourceType;
    /**
     * The three money totals are doubles taken straight from JSON numbers, while per-tax amounts
     * in getMapProductTaxAmount are summed as decimal strings.
     */
    @SerializedName("order_subtotal")
    private double orderSubTotal;
    @SerializedName("order_total_without_tax")
    private double orderTotalWithoutTax;
    @SerializedName("total_tax")
    private double totalTax;
    @SerializedName("customer_id")
    private int customerId;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("billed")
    private int billed;
    @SerializedName("order_sr_no")
    private String orderSlNo;
    @SerializedName("order_status_id")
    private String orderStatusId;
    @SerializedName("order_status")
    private String orderStatus;
    @SerializedName("recorded_date")
    private String recordedDate;
    @SerializedName("recorded_time")
    private String recordedTime;
    @SerializedName("date_of_delivery")
    private String dateOfDelivery;
    @SerializedName("delivary_time")
    private String deliveryTime;
    @SerializedName("currency")
    private String currency;
    @SerializedName("settlement_status")
    private int settlementStatus;
    @SerializedName("section_type")
    private String sectionType;
    /**
     * The JSON key otp_status is read into a boolean named otpverified, so the server must send a
     * boolean-compatible value here.
     */
    @SerializedName("otp_status")
    private boolean otpverified;
    @SerializedName("pick_from")
    private String pickFrom;
    @SerializedName("drop_at")
    private String dropAt;
    @SerializedName("delivery_boy")
    private SignedData.DeliveryBoy deliveryBoyDetails;
    @SerializedName("eta")
    private String eta;
    @SerializedName("customer")
    private Bill.Customer customer;
    /**
     * Only filled by Gson; the Parcel path leaves it null, and getMapProductTaxAmount iterates it.
     */
    @SerializedName("order_items")
    private ArrayList<OrderItem> orderItems;
    @SerializedName("bill")
    private Bill bill;
    @SerializedName("deliverable")
    private Deliverable deliverable;
    @SerializedName("unit")
    private Unit unit;
    /**
     * An Integer rather than an int so that a missing sequence stays null and sorts last in
     * compareTo, instead of becoming 0 and sorting first.
     */
    @SerializedName("delivery_sequence_id")
    private Integer deliverySequenceId;


    /**
     * transient keeps Gson from reading or writing this map, and writeToParcel skips it too, so it
     * only holds what the last getMapProductTaxAmount call built.
     */
    private transient HashMap<String, String> mapProductTaxAmount;


    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a read without the matching write shifts every later value.
     */
    protected Order(Parcel in) {
        id = in.readInt();
        order = in.readInt();
        source = in.readString();
        unitId = in.readInt();
        deliverableId = in.readInt();
        deliverableType = in.readString();
        deliveryBoyId = in.readInt();
        trash = in.readInt();
        cancelCause = in.readString();
        deliveryDate = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        recordedAt = in.readString();
        consumerId = in.readInt();
        consumerType = in.readString();
        resourceType = in.readString();
        // These three readDouble calls pair with the three writeDouble calls for subtotal, total
        // without tax and total tax.
        orderSubTotal = in.readDouble();
        orderTotalWithoutTax = in.readDouble();
        totalTax = in.readDouble();
        customerId = in.readInt();
        latitude = in.readString();
        longitude = in.readString();
        deviceId = in.readString();
        billed = in.readInt();
        orderSlNo = in.readString();
        orderStatusId = in.readString();
        orderStatus = in.readString();
        recordedDate = in.readString();
        recordedTime = in.readString();
        dateOfDelivery = in.readString();
        deliveryTime = in.readString();
        currency = in.readString();
        settlementStatus = in.readInt();
        sectionType = in.readString();
        // The boolean travels as one byte, where any non-zero byte reads back as true.
        otpverified = in.readByte() != 0;
        pickFrom = in.readString();
        dropAt = in.readString();
        eta = in.readString();
        // A leading flag byte tells whether an int follows: 0 means no value was written, so the
        // int read is skipped and the field stays null.
        if (in.readByte() == 0) {
            deliverySequenceId = null;
        } else {
            deliverySequenceId = in.readInt();
        }
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild Orders and Order arrays from a
     * Parcel.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderStatusId() {
        return orderStatusId;
    }

    public void setOrderStatusId(String orderStatusId) {
        this.orderStatusId = orderStatusId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public ArrayList<OrderItem> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(ArrayList<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public int getDeliverableId() {
        return deliverableId;
    }

    public void setDeliverableId(int deliverableId) {
        this.deliverableId = deliverableId;
    }

    public String getDeliverableType() {
        return deliverableType;
    }

    public void setDeliverableType(String deliverableType) {
        this.deliverableType = deliverableType;
    }

    public int getDeliveryBoyId() {
        return deliveryBoyId;
    }

    public void setDeliveryBoyId(int deliveryBoyId) {
        this.deliveryBoyId = deliveryBoyId;
    }

    public int getTrash() {
        return trash;
    }

    public void setTrash(int trash) {
        this.trash = trash;
    }

    public String getCancelCause() {
        return cancelCause;
    }

    public void setCancelCause(String cancelCause) {
        this.cancelCause = cancelCause;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getRecordedAt() {
        return recordedAt;
    }

    public void setRecordedAt(String recordedAt) {
        this.recordedAt = recordedAt;
    }

    public int getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(int consumerId) {
        this.consumerId = consumerId;
    }

    public String getConsumerType() {
        return consumerType;
    }

    public void setConsumerType(String consumerType) {
        this.consumerType = consumerType;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public double getOrderSubTotal() {
        return orderSubTotal;
    }

    public void setOrderSubTotal(double orderSubTotal) {
        this.orderSubTotal = orderSubTotal;
    }

    public double getOrderTotalWithoutTax() {
        return orderTotalWithoutTax;
    }

    public void setOrderTotalWithoutTax(double orderTotalWithoutTax) {
        this.orderTotalWithoutTax = orderTotalWithoutTax;
    }

    public double getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(double totalTax) {
        this.totalTax = totalTax;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getBilled() {
        return billed;
    }

    public void setBilled(int billed) {
        this.billed = billed;
    }

    public String getOrderSlNo() {
        return orderSlNo;
    }

    public void setOrderSlNo(String orderSlNo) {
        this.orderSlNo = orderSlNo;
    }

    public String getRecordedDate() {
        return recordedDate;
    }

    public void setRecordedDate(String recordedDate) {
        this.recordedDate = recordedDate;
    }

    public String getRecordedTime() {
        return recordedTime;
    }

    public void setRecordedTime(String recordedTime) {
        this.recordedTime = recordedTime;
    }

    public String getDateOfDelivery() {
        return dateOfDelivery;
    }

    public void setDateOfDelivery(String dateOfDelivery) {
        this.dateOfDelivery = dateOfDelivery;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getSettlementStatus() {
        return settlementStatus;
    }

    public void setSettlementStatus(int settlementStatus) {
        this.settlementStatus = settlementStatus;
    }

    public String getSectionType() {
        return sectionType;
    }

    public void setSectionType(String sectionType) {
        this.sectionType = sectionType;
    }

    public Unit getUnit() {
        return unit;
    }

    public void setUnit(Unit unit) {
        this.unit = unit;
    }

    public Bill getBill() {
        return bill;
    }

    public void setBill(Bill bill) {
        this.bill = bill;
    }

    public Deliverable getDeliverable() {
        return deliverable;
    }

    public void setDeliverable(Deliverable deliverable) {
        this.deliverable = deliverable;
    }

    public SignedData.DeliveryBoy getDeliveryBoyDetails() {
        return deliveryBoyDetails;
    }

    public void setDeliveryBoyDetails(SignedData.DeliveryBoy deliveryBoyDetails) {
        this.deliveryBoyDetails = deliveryBoyDetails;
    }

    /**
     * Sums each item's applied taxes by tax name into the map field and returns it. A null item
     * list, as on an Order rebuilt from a Parcel, throws NullPointerException here.
     */
    public HashMap<String, String> getMapProductTaxAmount() {
        // A fresh map each call, so totals never accumulate across calls and any map returned
        // earlier is not updated.
        mapProductTaxAmount = new HashMap<>();
        for(OrderItem orderItem : getOrderItems()){
            // Items with no applied-tax map add nothing to the totals.
            if (orderItem.getAppliedMapTaxes() == null) continue;
            for (Map.Entry<String, String> tax : orderItem.getAppliedMapTaxes().entrySet()) {
                String sum = mapProductTaxAmount.get(tax.getKey());
                // The first amount for a tax name is stored as its original string; later ones are
                // added with BigDecimal to avoid double rounding, e.g. "2.50" then "1.25" for the
                // same name gives "3.75".
                mapProductTaxAmount.put(tax.getKey(), sum == null ? tax.getValue() : new BigDecimal(sum).add(new BigDecimal(tax.getValue())).toPlainString());
            }
        }
        return this.mapProductTaxAmount;
    }

    public String getEta() {
        return eta;
    }

    public void setEta(String eta) {
        this.eta = eta;
    }

    @Override
    public String toString() {
        // Labels deliverableId and deliverableType as deliveryId and deliveryType, and prints
        // mapProductTaxAmount as null until getMapProductTaxAmount has run at least once.
        return "Order{" +
                "id=" + id +
                ", order=" + order +
                ", source='" + source + '\'' +
                ", unitId=" + unitId +
                ", deliveryId=" + deliverableId +
                ", deliveryType='" + deliverableType + '\'' +
                ", deliveryBoyId=" + deliveryBoyId +
                ", trash=" + trash +
                ", cancelCause='" + cancelCause + '\'' +
                ", deliveryDate='" + deliveryDate + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", recordedAt='" + recordedAt + '\'' +
                ", consumerId=" + consumerId +
                ", consumerType='" + consumerType + '\'' +
                ", resourceType='" + resourceType + '\'' +
                ", orderSubTotal=" + orderSubTotal +
                ", orderTotalWithoutTax=" + orderTotalWithoutTax +
                ", totalTax=" + totalTax +
                ", customerId=" + customerId +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", billed=" + billed +
                ", orderSlNo='" + orderSlNo + '\'' +
                ", orderStatusId='" + orderStatusId + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", recordedDate='" + recordedDate + '\'' +
                ", recordedTime='" + recordedTime + '\'' +
                ", dateOfDelivery='" + dateOfDelivery + '\'' +
                ", deliveryTime='" + deliveryTime + '\'' +
                ", currency='" + currency + '\'' +
                ", settlementStatus=" + settlementStatus +
                ", sectionType='" + sectionType + '\'' +
                ", orderItems=" + orderItems +
                ", deliverable=" + deliverable +
                ", unit=" + unit +
                ", bill=" + bill +
                ", otpverified=" + otpverified +
                ", mapProductTaxAmount=" + mapProductTaxAmount +
                ", customer=" + customer +
                ", pickFrom='" + pickFrom + '\'' +
                ", dropAt='" + dropAt + '\'' +
                ", deliveryBoyDetails=" + deliveryBoyDetails +
                ", eta='" + eta + '\'' +
                '}';
    }



    public boolean isOtpverified() {
        return otpverified;
    }

    public void setOtpverified(boolean otpverified) {
        this.otpverified = otpverified;
    }

    public Bill.Customer getCustomer() {
        return customer;
    }

    public String getPickFrom() {
        return pickFrom;
    }

    public String getDropAt() {
        return dropAt;
    }

    public void setCustomer(Bill.Customer customer) {
        this.customer = customer;
    }

    public void setPickFrom(String pickFrom) {
        this.pickFrom = pickFrom;
    }

    public void setDropAt(String dropAt) {
        this.dropAt = dropAt;
    }

    public Integer getDeliverySequenceId() {
        return deliverySequenceId;
    }

    public void setDeliverySequenceId(Integer deliverySequenceId) {
        this.deliverySequenceId = deliverySequenceId;
    }

    /**
     * Sorts ascending by deliverySequenceId. Orders with no sequence come last (equal among
     * themselves), and equal sequences compare as 0.
     */
    @Override
    public int compareTo(Order orderToBeCompared) {
        // Boolean.compare puts false before true, so a null sequence sorts after a non-null one:
        // this null and other 5 gives compare(true, false) = 1, both null gives 0.
        if (this.deliverySequenceId==null || orderToBeCompared.deliverySequenceId==null){
            return Boolean.compare(this.deliverySequenceId == null, orderToBeCompared.deliverySequenceId == null);
        }else {
            // Integer.compare avoids the overflow that subtracting two large sequence ids could
            // cause.
            return Integer.compare(this.deliverySequenceId, orderToBeCompared.deliverySequenceId);
        }
    }


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract read back by the Parcel constructor; nested objects and
        // the order item list are not written.
        dest.writeInt(id);
        dest.writeInt(order);
        dest.writeString(source);
        dest.writeInt(unitId);
        dest.writeInt(deliverableId);
        dest.writeString(deliverableType);
        dest.writeInt(deliveryBoyId);
        dest.writeInt(trash);
        dest.writeString(cancelCause);
        dest.writeString(deliveryDate);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeString(recordedAt);
        dest.writeInt(consumerId);
        dest.writeString(consumerType);
        dest.writeString(resourceType);
        dest.writeDouble(orderSubTotal);
        dest.writeDouble(orderTotalWithoutTax);
        dest.writeDouble(totalTax);
        dest.writeInt(customerId);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(deviceId);
        dest.writeInt(billed);
        dest.writeString(orderSlNo);
        dest.writeString(orderStatusId);
        dest.writeString(orderStatus);
        dest.writeString(recordedDate);
        dest.writeString(recordedTime);
        dest.writeString(dateOfDelivery);
        dest.writeString(deliveryTime);
        dest.writeString(currency);
        dest.writeInt(settlementStatus);
        dest.writeString(sectionType);
        // Writes 1 for true and 0 for false, read back by the constructor's non-zero test.
        dest.writeByte((byte) (otpverified ? 1 : 0));
        dest.writeString(pickFrom);
        dest.writeString(dropAt);
        dest.writeString(eta);
        // The presence byte lets the reader know whether an int follows, since writeInt cannot
        // carry null.
        if (deliverySequenceId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(deliverySequenceId);
        }
    }
}
