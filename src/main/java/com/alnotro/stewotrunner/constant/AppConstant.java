/*
 * Fixed text values for the app, each held by an enum constant that overrides toString to return
 * it: activity states and numeric ids, tag and preference keys, header text, request labels, date
 * patterns and response status words. Callers read the text through toString or string
 * concatenation, while name() still returns the constant's identifier. So valueOf works on
 * "STATUS_OK" but throws IllegalArgumentException for "ok". The enum holds no state and no methods
 * beyond these overrides.
 */
package com.alnotro.stewotrunner.constant;

public enum AppConstant {
    //Activity state
    ACTIVITY_ARRIVED {
        @Override
        public String toString() {
            return "Arrived";

        }
    },
    /**
     * ACTIVITY_ARRIVED, ACTIVITY_FREE and ACTIVITY_REACHED return capitalised words, and
     * String.equals is case-sensitive, so "free" does not match "Free".
     */
    ACTIVITY_FREE {
        @Override
        public String toString() {
            return "Free";
        }
    },
    /**
     * Activity ids are decimal strings, not ints: assigned "1", reached "2", arrived "3", free
     * "4"; compare them as text or parse them first.
     */
    ACTIVITY_ID_ARRIVED {
        @Override
        public String toString() {
            return "3";
        }
    },
    ACTIVITY_ID_ASSIGNED {
        @Override
        public String toString() {
            return "1";
        }
    },
    ACTIVITY_ID_FREE {
        @Override
        public String toString() {
            return "4";
        }
    },
    ACTIVITY_ID_REACHED {
        @Override
        public String toString() {
            return "2";
        }
    },
    ACTIVITY_REACHED {
        @Override
        public String toString() {
            return "Reached";

        }
    },
    /**
     * ALLOCATED_ORDER, GUIDE_TAG, SERVER_AUTH and USER_AUTH share a "tag_" prefix in their text.
     */
    ALLOCATED_ORDER {
        @Override
        public String toString() {
            return "tag_assigned";
        }
    },
    /**
     * APPLICATION_JSON and CONTENT_TYPE give a header value and its name; ApiRequest does not add
     * this pair itself, so a JSON call that needs it must put it in the map given to setHeader.
     */
    APPLICATION_JSON {
        @Override
        public String toString() {
            return "application/json";
        }
    },
    APP_STATE {
        @Override
        public String toString() {
            return "app_state";
        }
    },
    ASSIGN {
        @Override
        public String toString() {
            return "assign";
        }
    },
    CONTENT_TYPE {
        @Override
        public String toString() {
            return "Content-Type";
        }
    },
    DASHBOARD {
        @Override
        public String toString() {
            return "Dashboard";
        }
    },
    DATE_PICKER {
        @Override
        public String toString() {
            return "date_picker";
        }
    },
    DATE_RANGE_PICKER {
        @Override
        public String toString() {
            return "date_range_picker";
        }
    },
    /**
     * DELIVERED and PICKED return upper-case text, unlike the lower- or mixed-case words around
     * them.
     */
    DELIVERED {
        @Override
        public String toString() {
            return "DELIVERED";
        }
    },
    DELIVERY {
        @Override
        public String toString() {
            return "Delivery";
        }
    },
    DEVELOPMENT_SERVER {
        @Override
        public String toString() {
            return "Development server";
        }
    },
    DEVICE {
        @Override
        public String toString() {
            return "model_device";
        }
    },
    DOMAIN {
        @Override
        public String toString() {
            return "model_domain";
        }
    },
    GUIDE_TAG {
        @Override
        public String toString() {
            return "tag_guide";
        }
    },
    IS_TOKEN_REGISTERED {
        @Override
        public String toString() {
            return "is_token_registered";
        }
    },
    LAST_UPDATED_TOKEN {
        @Override
        public String toString() {
            return "last_updated_token";
        }
    },
    LOGOUT {
        @Override
        public String toString() {
            return "logout";
        }
    },
    MY_PID {
        @Override
        public String toString() {
            return "my_pid";
        }
    },
    MY_PREF {
        @Override
        public String toString() {
            return "my_pref";
        }
    },
    /**
     * NO_DATA_FOUND is a sentence with spaces and an exclamation mark, unlike the key-style
     * values.
     */
    NO_DATA_FOUND {
        @Override
        public String toString() {
            return "No Data Found!";
        }
    },
    ORDER_REQUEST {
        @Override
        public String toString() {
            return "order_request";
        }
    },
    ORDER_STATUS {
        @Override
        public String toString() {
            return "order_status";
        }
    },
    PAID {
        @Override
        public String toString() {
            return "paid";
        }
    },
    PAYMENT_COLLECTED {
        @Override
        public String toString() {
            return "payment_collected";
        }
    },
    PICKED {
        @Override
        public String toString() {
            return "PICKED";
        }
    },
    PICKUP {
        @Override
        public String toString() {
            return "Pickup";
        }
    },
    PURPOSE_ORDER_SETTLEMENT {
        @Override
        public String toString() {
            return "order_settlement";
        }
    },
    PURPOSE_SETTLEMENT_TRANSFER {
        @Override
        public String toString() {
            return "settlement_transfer";
        }
    },
    /**
     * The REQUEST_ constants all share a "request_" prefix and differ only in the suffix.
     */
    REQUEST_COLLECTION_REPORT {
        @Override
        public String toString() {
            return "request_collection_report";
        }
    },
    REQUEST_EARNING_REPORT {
        @Override
        public String toString() {
            return "request_earning_report";
        }
    },
    REQUEST_FINANCIAL_CREDIT {
        @Override
        public String toString() {
            return "request_financial_credit";
        }
    },
    REQUEST_FINANCIAL_DEBIT {
        @Override
        public String toString() {
            return "request_financial_debit";
        }
    },
    REQUEST_RUNNER_DASHBOARD {
        @Override
        public String toString() {
            return "request_runner_dashboard";
        }
    },
    REQUEST_SESSIONS {
        @Override
        public String toString() {
            return "request_sessions";
        }
    },
    REQUEST_SLOTS {
        @Override
        public String toString() {
            return "request_slots";
        }
    },
    REQUEST_TARGET_ORDER {
        @Override
        public String toString() {
            return "request_target_order";
        }
    },
    SERVER_AUTH {
        @Override
        public String toString() {
            return "tag_authenticate_server";
        }
    },
    //server date formats for request
    SERVER_REQUEST_DATE_FORMAT {
        // In the usual Java pattern syntax this is a four-digit year with two-digit month and day,
        // and the next constant adds HH for a 24-hour hour, mm minutes and ss seconds; upper-case
        // MM (month) and lower-case mm (minutes) are not interchangeable.
        @Override
        public String toString() {
            return "yyyy-MM-dd";
        }
    },
    SERVER_REQUEST_DATE_TIME_FORMAT {
        @Override
        public String toString() {
            return "yyyy-MM-dd HH:mm:ss";
        }
    },
    SERVER_URL {
        @Override
        public String toString() {
            return "url_server";
        }
    },
    STAGING_SERVER {
        @Override
        public String toString() {
            return "Staging server";
        }
    },
    STATUS_DELIVERY_BOY {
        @Override
        public String toString() {
            return "delivery_status";
        }
    },
    /**
     * ApiRequest passes this text as the status of a failed call; it ends with a period, so a
     * listener comparing against "error" without it would not match.
     */
    STATUS_ERROR {
        @Override
        public String toString() {
            return "error.";
        }
    },
    /**
     * ApiRequest passes "ok" as the status of a successful call, alongside the parsed object.
     */
    STATUS_OK {
        @Override
        public String toString() {
            return "ok";
        }
    },
    STATUS_SELECTION_DIALOG {
        @Override
        public String toString() {
            return "status_selection_dialog";
        }
    },
    TAX_TYPE_SIMPLE {
        @Override
        public String toString() {
            return "simple";
        }
    },
    THIRD_PARTY_OPTIONS {
        @Override
        public String toString() {
            return "third_party_options";
        }
    },
    TOKEN_REGISTRATION {
        @Override
        public String toString() {
            return "token_registration";
        }
    },
    USER_AUTH {
        @Override
        public String toString() {
            return "tag_authenticate_user";
        }
    },
    USER_RES {
        @Override
        public String toString() {
            return "user_response";
        }
    },
    VIEW_TYPE {
        @Override
        public String toString() {
            return "viewtype";
        }
    },
    SERVICE_HISTORY {
        @Override
        public String toString() {
            return "service_history";
        }
    }


}
