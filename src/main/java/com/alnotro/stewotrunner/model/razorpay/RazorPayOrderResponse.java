/*
 * Immutable wrapper for an order reply from the server. Gson maps the JSON keys status, messages
 * and data onto the three final fields, and the constructor lets code build the same object by
 * hand.
 */
package com.alnotro.stewotrunner.model.razorpay;

import com.google.gson.annotations.SerializedName;
import com.alnotro.stewotrunner.model.Messages;

public class RazorPayOrderResponse {

	@SerializedName("status")
	private final String status;

	/**
	 * Read from the JSON key messages (plural), while the field and getter use the singular.
	 */
	@SerializedName("messages")
	private final Messages message;

	@SerializedName("data")
	private final RazorPayOrder razorPayOrder;

	public RazorPayOrderResponse(String status, Messages message, RazorPayOrder razorPayOrder) {
		this.status = status;
		this.message = message;
		this.razorPayOrder = razorPayOrder;
	}

	public String getStatus() {
		return status;
	}

	public Messages getMessage() {
		return message;
	}

	public RazorPayOrder getRazorPayOrder() {
		return razorPayOrder;
	}

	@Override
	public String toString() {
		return "RazorPayOrderResponse{" +
				"status='" + status + '\'' +
				", message=" + message +
				", razorPayOrder=" + razorPayOrder +
				'}';
	}
}
