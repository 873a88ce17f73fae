/*
 * One timed session as Gson reads it from JSON, with start, end, active time and date kept as raw
 * strings.
 */
package com.alnotro.stewotrunner.model.sessionreport;

import com.google.gson.annotations.SerializedName;

public class ActiveSession {

	private int id;
	@SerializedName("start_time")
	private String startTime;
	@SerializedName("end_time")
	private String endTime;
	@SerializedName("active_time")
	private String activeTime;
	@SerializedName("date")
	private String date;

	/**
	 * Has no SerializedName, so it keeps its initial 1 unless the JSON has an slRow key or a
	 * caller uses setSlRow. toString leaves it out.
	 */
	private int slRow = 1;

	public int getId() {
		return id;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getActiveTime() {
		return activeTime;
	}

	public String getDate() {
		return date;
	}

	@Override
	public String toString() {
		return "ActiveSession{" +
				"id=" + id +
				", startTime='" + startTime + '\'' +
				", endTime='" + endTime + '\'' +
				", activeTime='" + activeTime + '\'' +
				", date='" + date + '\'' +
				'}';
	}

	public int getSlRow() {
		return slRow;
	}

	public void setSlRow(int slRow) {
		this.slRow = slRow;
	}
}
