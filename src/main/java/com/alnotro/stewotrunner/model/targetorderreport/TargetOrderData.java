/*
 * Target order report for a date range as Gson reads it. It holds totals for queued, assigned,
 * completed, extra and remaining orders, plus one DailyTargetOrder per breakup entry. Getters
 * return stored values without computing anything between them.
 */
package com.alnotro.stewotrunner.model.targetorderreport;

import com.google.gson.annotations.SerializedName;
import com.alnotro.stewotrunner.model.DailyTargetOrder;

import java.util.List;

public class TargetOrderData {

	@SerializedName("from_date")
	private String fromDate;
	@SerializedName("to_date")
	private String toDate;
	/**
	 * Every count is a primitive int, so a key missing from the JSON reads as 0 rather than null.
	 * A zero here cannot be told apart from an absent value.
	 */
	@SerializedName("total_queue_order")
	private int totalQueueOrder;
	@SerializedName("total_extra_completed_order")
	private int totalExtraCompletedOrder;
	@SerializedName("total_min_target_order")
	private int totalMinTargetOrder;
	@SerializedName("total_completed_order")
	private int totalCompletedOrder;
	@SerializedName("remaining_target_order")
	private int remainingTargetOrder;
	@SerializedName("total_assigned_order")
	private int totalAssignedOrder;
	/**
	 * Read from breakup_order_reports. Unlike SessionData.getActiveSessions, the getter passes
	 * null through when the key is absent, so callers must check before iterating.
	 */
	@SerializedName("breakup_order_reports")
	private List<DailyTargetOrder> dailyTargetOrders;

	public String getFromDate() {
		return fromDate;
	}

	public String getToDate() {
		return toDate;
	}

	public int getTotalQueueOrder() {
		return totalQueueOrder;
	}

	public int getTotalExtraCompletedOrder() {
		return totalExtraCompletedOrder;
	}

	public int getTotalMinTargetOrder() {
		return totalMinTargetOrder;
	}

	public int getTotalCompletedOrder() {
		return totalCompletedOrder;
	}

	public int getRemainingTargetOrder() {
		return remainingTargetOrder;
	}

	public int getTotalAssignedOrder() {
		return totalAssignedOrder;
	}


	public List<DailyTargetOrder> getDailyTargetOrders() {
		return dailyTargetOrders;
	}

	@Override
	public String toString() {
		return "TargetOrderData{" +
				"fromDate=" + fromDate +
				", toDate='" + toDate + '\'' +
				", totalQueueOrder=" + totalQueueOrder +
				", totalExtraCompletedOrder=" + totalExtraCompletedOrder +
				", totalMinTargetOrder=" + totalMinTargetOrder +
				", totalCompletedOrder=" + totalCompletedOrder +
				", remainingTargetOrder=" + remainingTargetOrder +
				", totalAssignedOrder=" + totalAssignedOrder +
				", dailyTargetOrders=" + dailyTargetOrders +
				'}';
	}
}
