/*
 * Read-only slot with a numeric id and a title.
 */
package com.alnotro.stewotrunner.model.slot;

public class SlotData {
	private int id;
	private String title;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
