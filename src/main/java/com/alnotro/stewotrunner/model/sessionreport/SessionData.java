/*
 * Session report for one slot over a date range, deserialized by Gson with its ActiveSession
 * entries nested inside. Two methods go beyond plain getters: one never returns the session list
 * as null, and the other renders the total active time string with two decimals.
 */
package com.alnotro.stewotrunner.model.sessionreport;

import com.google.gson.annotations.SerializedName;
import com.alnotro.stewotrunner.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SessionData {

	private int id;
	@SerializedName("slot_name")
	private String slotName;
	@SerializedName("start_time")
	private String startTime;
	@SerializedName("end_time")
	private String endTime;
	@SerializedName("from_date")
	private String fromDate;
	@SerializedName("to_date")
	private String toDate;
	@SerializedName("total_active_time")
	private String totalActiveTime;
	@SerializedName("slot_active_time")
	private String slotActiveTime;
	@SerializedName("active_sessions")
	private List<ActiveSession> activeSessions;
	@SerializedName("total_session_count")
	private int totalSessionCount;

	public int getId() {
		return id;
	}

	public String getSlotName() {
		return slotName;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getFromDate() {
		return fromDate;
	}

	public String getToDate() {
		return toDate;
	}

	public String getTotalActiveTime() {
		return totalActiveTime;
	}

	public String getSlotActiveTime() {
		return slotActiveTime;
	}

	public List<ActiveSession> getActiveSessions() {
		// A null list yields a fresh empty ArrayList, so callers can iterate without a null check.
		// Items added to that fresh list are not stored back in the field.
		return activeSessions == null ? new ArrayList<>() : activeSessions;
	}

	public int getTotalSessionCount() {
		return totalSessionCount;
	}

	public String formattedTotalActiveTime() {
		// Uses the device locale. If AppUtils.getFloatValue returns 3.5, the result is 3.50, or
		// 3,50 where the decimal separator is a comma.
		return String.format(Locale.getDefault(), "%.2f", AppUtils.getFloatValue(totalActiveTime));
	}

	@Override
	public String toString() {
		return "SessionData{" +
				"id=" + id +
				", slotName='" + slotName + '\'' +
				", startTime='" + startTime + '\'' +
				", endTime='" + endTime + '\'' +
				", fromDate='" + fromDate + '\'' +
				", toDate='" + toDate + '\'' +
				", totalActiveTime='" + totalActiveTime + '\'' +
				", slotActiveTime='" + slotActiveTime + '\'' +
				", activeSessions=" + activeSessions +
				'}';
	}
}
