/*
 * Holds one runner's dashboard summary as Gson fills it from JSON: identity, earnings, targets,
 * distance, rating and order counts. Each field is read from the snake_case key beside it and
 * returned unchanged by its getter. There are no setters, so values change only through
 * deserialization.
 */
package com.alnotro.stewotrunner.model.runnerdashboard;

import com.google.gson.annotations.SerializedName;

public class RunnerDashboardData {

	@SerializedName("delivery_boy_id")
	private int deliveryBoyId;
	@SerializedName("name")
	private String name;
	@SerializedName("email")
	private String email;
	/**
	 * Boxed Double, so a missing or null total_earning leaves this null, and unboxing it into a
	 * double throws NullPointerException. The int fields fall back to 0 instead.
	 */
	@SerializedName("total_earning")
	private Double totalEarning;
	@SerializedName("today_earning")
	private Double todayEarning;
	/**
	 * Target, distance and rating arrive as text, so callers must parse them before any
	 * arithmetic.
	 */
	@SerializedName("min_target_order")
	private String minTargetOrder;
	@SerializedName("today_travelled_distance")
	private String todayTravelledDistance;
	@SerializedName("rating")
	private String rating;
	/**
	 * Maps total_completed_order; the Java name drops the word total.
	 */
	@SerializedName("total_completed_order")
	private int completedOrder;
	@SerializedName("today_completed_order")
	private int todayCompletedOrder;

	public int getDeliveryBoyId() {
		return deliveryBoyId;
	}

	public String getName() {
		return name;
	}

	public String getEmail() {
		return email;
	}

	public Double getTotalEarning() {
		return totalEarning;
	}

	public Double getTodayEarning() {
		return todayEarning;
	}

	public String getMinTargetOrder() {
		return minTargetOrder;
	}

	public String getTodayTravelledDistance() {
		return todayTravelledDistance;
	}

	public String getRating() {
		return rating;
	}

	public int getCompletedOrder() {
		return completedOrder;
	}

	public int getTodayCompletedOrder() {
		return todayCompletedOrder;
	}

	@Override
	public String toString() {
		return "RunnerDashboardData{" +
				"deliveryBoyId=" + deliveryBoyId +
				", name='" + name + '\'' +
				", email='" + email + '\'' +
				", totalEarning=" + totalEarning +
				", todayEarning=" + todayEarning +
				", minTargetOrder='" + minTargetOrder + '\'' +
				", todayTravelledDistance='" + todayTravelledDistance + '\'' +
				", rating='" + rating + '\'' +
				", completedOrder=" + completedOrder +
				", todayCompletedOrder=" + todayCompletedOrder +
				'}';
	}
}
