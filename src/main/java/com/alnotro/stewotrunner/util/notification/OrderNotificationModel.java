/*
 * Holds the order notification carried in a push data message, filled by Gson from JSON whose keys
 * match the field names, such as notification_type and order.
 */
package com.alnotro.stewotrunner.util.notification;

import com.alnotro.stewotrunner.model.Order;

public class OrderNotificationModel {

    private String notification_type;
    private String order_status_or_cancel;
    /**
     * Starts as the order sent in the push and may be replaced by the full order fetched from the
     * server.
     */
    private Order order;

    public String getNotification_type() {
        return notification_type;
    }

    public void setNotification_type(String notification_type) {
        this.notification_type = notification_type;
    }

    public String getOrder_status_or_cancel() {
        return order_status_or_cancel;
    }

    public void setOrder_status_or_cancel(String order_status_or_cancel) {
        this.order_status_or_cancel = order_status_or_cancel;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    /**
     * Shows all three fields, with the order rendered through its own toString.
     */
    @Override
    public String toString() {
        return "OrderNotificationModel{" +
                "notification_type='" + notification_type + '\'' +
                ", order_status_or_cancel='" + order_status_or_cancel + '\'' +
                ", order=" + order +
                '}';
    }
}
