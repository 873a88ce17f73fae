package com.alnotro.stewotrunner.model.sessionreport;

/**
 * A date row heading the sessions of that day in the session list.
 */
public class SessionHeader {
    private final String title;

    public SessionHeader(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
