package com.alnotro.stewotrunner.model.razorpay;

import com.google.gson.annotations.SerializedName;

/**
 * The Razorpay order created on the server; its id is handed to Checkout.
 */
public class RazorPayOrder {
	@SerializedName("id")
	private String id;

	public String getId() {
		return id;
	}
}
