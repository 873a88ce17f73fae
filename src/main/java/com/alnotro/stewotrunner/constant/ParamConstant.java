/*
 * Fixed parameter names for server calls, each an enum constant whose overridden toString returns
 * the exact key text, including three header-style names. Callers get the key through toString,
 * not name(), because most identifiers differ from their text; for example USERPASS gives
 * "password". The enum holds no state and no other methods.
 */
package com.alnotro.stewotrunner.constant;

public enum ParamConstant {

    /**
     * USEREMAILID gives "email_id" and USEREMAIL gives "email"; the two keys are not
     * interchangeable.
     */
    USEREMAILID {
        @Override
        public String toString() {
            return "email_id";
        }
    },
    USEREMAIL {
        @Override
        public String toString() {
            return "email";
        }
    },
    USERPASS {
        @Override
        public String toString() {
            return "password";
        }
    },
    DEVICEID {
        @Override
        public String toString() {
            return "device_id";
        }
    },
    PAGINATION {
        @Override
        public String toString() {
            return "pagination";
        }
    },
    DELIVERYBOYID {
        @Override
        public String toString() {
            return "delivery_boy_id";
        }
    },
    RESOURCES {
        @Override
        public String toString() {
            return "resources";
        }
    }, PAGE {
        @Override
        public String toString() {
            return "page";
        }
    }, COUNT {
        @Override
        public String toString() {
            return "count";
        }
    }, APPSECRATE {
        // APPSECRATE, APPID and XUSER return names in header form (X-APP-SECRET, X-APP-ID,
        // X-USER-EMAIL) rather than lower-case keys.
        @Override
        public String toString() {
            return "X-APP-SECRET";
        }
    }, APPID {
        @Override
        public String toString() {
            return "X-APP-ID";
        }
    }, XUSER {
        @Override
        public String toString() {
            return "X-USER-EMAIL";
        }
    }, ORDERSTATE {
        // ORDERSTATE's text is "status", not a name built from the constant.
        @Override
        public String toString() {
            return "status";
        }
    }, STATUSIDS {
        // The "[]" suffix is part of the literal key; when such a key is put in the map for
        // ApiRequest.setQueryParam, Uri.Builder percent-encodes the brackets.
        @Override
        public String toString() {
            return "status_ids[]";
        }
    }, ORDER {
        @Override
        public String toString() {
            return "order";
        }
    }, SETTLEMENT {
        @Override
        public String toString() {
            return "settlement";
        }
    }, VERIFYOTPDELIVER {
        @Override
        public String toString() {
            return "verify";
        }
    }, RETURNSTATUSID {
        @Override
        public String toString() {
            return "return_status_id";
        }
    }, PICKEDBY {
        @Override
        public String toString() {
            return "picked_by";
        }
    }, ORDERSTATUSID {
        @Override
        public String toString() {
            return "order_status_id";
        }
    }, CANCEL {
        // CANCEL returns "cancelation_status", spelled with a single l.
        @Override
        public String toString() {
            return "cancelation_status";
        }
    }, ORDERID {
        @Override
        public String toString() {
            return "order_id";
        }
    }, FCM_DEVICE {
        @Override
        public String toString() {
            return "fcm_device";
        }
    }, DELIVERY_BOY {
        @Override
        public String toString() {
            return "delivery_boy";
        }
    }, BIIL_STATUS {
        // BIIL_STATUS is used as named in code but returns "bill_status".
        @Override
        public String toString() {
            return "bill_status";
        }
    }, FROM_DATE {
        @Override
        public String toString() {
            return "from_date";
        }
    }, TO_DATE {
        @Override
        public String toString() {
            return "to_date";
        }
    }, AMOUNT {
        @Override
        public String toString() {
            return "amount";
        }
    }, SLOT_ID {
        @Override
        public String toString() {
            return "slot_id";
        }
    }, REPORT_FILTER_BY {
        @Override
        public String toString() {
            return "report_filter_by";
        }
    }, FINANCIAL_ACCOUNTS_TRANSACTION {
        @Override
        public String toString() {
            return "financial_accounts_transaction";
        }
    }
}
