/*
 * Gson model of an order-allocation reply: a status string, a Messages pair and a Data block with
 * a count and two order lists. Data.getOrders() picks which of the two lists callers see.
 */
package com.alnotro.stewotrunner.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AllocateOrderRes {

    @SerializedName("status")
    private String status;

    @SerializedName("messages")
    private Messages messages;


    public String getStatus() {
        return this.status;
    }

    public Messages getMessages() {
        return this.messages;
    }


    @SerializedName("data")
    private Data data;

    public Data getData() {
        return this.data;
    }

    public class Data {

        /**
         * Read from JSON as is, not recomputed from either list's size.
         */
        @SerializedName("count")
        private int count;

        @SerializedName("orders")
        private ArrayList<Order> orders;

        @SerializedName("return_items")
        private ArrayList<Order> returnItems;

        public int getCount() {
            return this.count;
        }

        /**
         * Returns returnItems when the reply had it, otherwise orders. For example, a reply
         * carrying both lists yields only returnItems, and one carrying neither yields null.
         */
        public ArrayList<Order> getOrders() {
            if (returnItems == null)
                return orders;
            else
                return returnItems;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "count=" + count +
                    ", orders=" + orders +
                    ", returnItems=" + returnItems +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "AllocateOrderRes{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", data=" + data +
                '}';
    }
}
