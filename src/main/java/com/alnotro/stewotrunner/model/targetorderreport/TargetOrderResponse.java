/*
 * Envelope for a target order report reply. Gson fills status, messages and data from same-named
 * JSON keys, and toString labels data as targetOrderData.
 */
package com.alnotro.stewotrunner.model.targetorderreport;

import com.alnotro.stewotrunner.model.Messages;

public class TargetOrderResponse {

	private String status;
	private Messages messages;
	private TargetOrderData data;

	public String getStatus() {
		return status;
	}

	public Messages getMessages() {
		return messages;
	}

	public TargetOrderData getData() {
		return data;
	}

	@Override
	public String toString() {
		return "TargetOrderResponse{" +
				"status='" + status + '\'' +
				", messages=" + messages +
				", targetOrderData=" + data +
				'}';
	}
}
