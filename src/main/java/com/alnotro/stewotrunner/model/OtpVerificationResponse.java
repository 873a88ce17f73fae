/*
 * Outcome of an OTP check: a status string and an error_message text. Both are read-only and stay
 * null until parsed, and toString prints both in quotes.
 */
package com.alnotro.stewotrunner.model;

public class OtpVerificationResponse {
    private String status;
    private String error_message;

    public String getStatus() {
        return status;
    }

    public String getError_message() {
        return error_message;
    }

    @Override
    public String toString() {
        return "OtpVerificationResponse{" +
                "status='" + status + '\'' +
                ", error_message='" + error_message + '\'' +
                '}';
    }
}
