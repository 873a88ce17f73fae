/*
 * Top-level dashboard reply. Gson fills status, data and message from JSON keys named like the
 * fields, and a missing key leaves its field null.
 */
package com.alnotro.stewotrunner.model.runnerdashboard;

public class RunnerDashboardResponse {

	private String status;
	private RunnerDashboardData data;
	private String message;

	public String getMessage() {
		return message;
	}

	public String getStatus() {
		return status;
	}

	public RunnerDashboardData getData() {
		return data;
	}

	@Override
	public String toString() {
		return "RunnerDashboardResponse{" +
				"status='" + status + '\'' +
				", data=" + data +
				", message='" + message + '\'' +
				'}';
	}
}
