/*
 * Envelope for a session report reply. Gson fills status, messages and data from JSON keys with
 * those same names, and a missing key leaves its field null.
 */
package com.alnotro.stewotrunner.model.sessionreport;

import com.alnotro.stewotrunner.model.Messages;

public class SessionResponse {

	private String status;
	private Messages messages;
	private SessionData data;

	public String getStatus() {
		return status;
	}

	public Messages getMessages() {
		return messages;
	}

	public SessionData getData() {
		return data;
	}

	@Override
	public String toString() {
		return "SessionSlotResponse{" +
				"status='" + status + '\'' +
				", messages=" + messages +
				", data=" + data +
				'}';
	}
}
