/*
 * Envelope for a slot list reply. Gson reads status, messages and a data array of SlotData from
 * same-named JSON keys, and getData returns null when data is absent.
 */
package com.alnotro.stewotrunner.model.slot;

import com.alnotro.stewotrunner.model.Messages;

import java.util.List;

public class SlotResponse {

	private String status;
	private Messages messages;
	private List<SlotData> data;

	public String getStatus() {
		return status;
	}

	public Messages getMessages() {
		return messages;
	}

	public List<SlotData> getData() {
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
