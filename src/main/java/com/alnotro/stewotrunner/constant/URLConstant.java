package com.alnotro.stewotrunner.constant;

public enum URLConstant {
    COLLECTION_REPORT_URL {
        @Override
        public String toString() {
            return "/api/v2/reports/delivery_boy_collection_report";
        }
    },
    DELIVERY_BOY_LOGOUT_URL {
        @Override
        public String toString() {
            return "/api/v2/delivery_boys/sign_out";
        }
    },
    DELIVERY_BOY_STATUS_UPDATE_URL {
        // DELIVERY_BOY_STATUS_UPDATE_URL, UPDATE_ORDER_URL and UPDATE_RETURN_ITEM_URL end in "/",
        // so appended text becomes the next path segment without adding a slash.
        @Override
        public String toString() {
            return "/api/v2/delivery_boys/";
        }
    },
    DEVELOPMENT_URL {
        // The address is computed inside toString, so a change to the system property is seen on
        // the next call rather than fixed when the enum loads.
        @Override
        public String toString() {
            return address("http://203.0.113.10:3003/subdomains/verify_device.json");
        }
    },
    EARNING_REPORT_URL {
        // EARNING_REPORT_URL, GET_DASHBOARD_DETAILS_URL, ORDER_TARGET_REPORT_URL, SESSION_URL and
        // SLOTS_URL have no "/api/v2" prefix, unlike most paths here.
        @Override
        public String toString() {
            return "/earning_report";
        }
    },
    FAT_URL {
        @Override
        public String toString() {
            return "/api/v2/financial_accounts_transactions";
        }
    },
    FCM_DEVICE_URL {
        @Override
        public String toString() {
            return "/api/v2/fcm_devices";
        }
    },
    FETCH_ORDERS_URL {
        @Override
        public String toString() {
            return "/api/v2/orders";
        }
    },
    GET_DASHBOARD_DETAILS_URL {
        @Override
        public String toString() {
            return "/runner_dashboard";
        }
    },
    LOCATION_UPDATE_URL {
        @Override
        public String toString() {
            return address("https://tracker.example/location_update");
        }
    },
    LOCATION_UPDATE_URL_DEV {
        @Override
        public String toString() {
            return address("https://tracker-dev.example/location_update");
        }
    },
    ORDER_TARGET_REPORT_URL {
        @Override
        public String toString() {
            return "/order_target";
        }
    },
    PRODUCTION_URL {
        @Override
        public String toString() {
            return address("https://registry.example/subdomains/verify_device.json");
        }
    },
    RAZOR_PAY_CREATE_ORDER_URL {
        @Override
        public String toString() {
            return "/api/v2/razorpayes/create_order";
        }
    },
    RESEND_DELIVERABLE_OTP_URL {
        @Override
        public String toString() {
            return "/api/v2/orders/resend_deliverable_otp";
        }
    },
    RETURN_ORDERS_URL {
        @Override
        public String toString() {
            return "/api/v2/return_items";
        }
    },
    SESSION_URL {
        @Override
        public String toString() {
            return "/session_history";
        }
    },
    SETTLEMENT_ORDER_URL {
        @Override
        public String toString() {
            return "/api/v2/settlements";
        }
    },
    SIGN_IN_URL {
        @Override
        public String toString() {
            return "/api/v2/delivery_boys/sign_in";
        }
    },
    SLOTS_URL {
        @Override
        public String toString() {
            return "/slots";
        }
    },
    STAGING_URL {
        @Override
        public String toString() {
            return address("http://203.0.113.20:3003/subdomains/verify_device.json");
        }
    },
    THIRD_PARTIES_URL {
        @Override
        public String toString() {
            // The ".json" extension is part of this path itself.
            return "/third_party_payment_options.json";
        }
    },
    UPDATE_ORDER_URL {
        @Override
        public String toString() {
            return "/api/v2/orders/";
        }
    },
    UPDATE_RETURN_ITEM_URL {
        @Override
        public String toString() {
            return "/api/v2/return_items/";
        }
    },
    VERIFY_DELIVERABLE_OTP_URL {
        @Override
        public String toString() {
            return "/api/v2/orders/verify_deliverable_otp";
        }
    };

    /**
     * Every fixed address the app names is read through here. When the setting (system property)
     * "stewot.address_base" is set, e.g. to http://127.0.0.1:8080, it takes the place of the
     * address's scheme, host and port.
     */
    public static String address(String url) {
        // Read on each call; null means the property is unset and the address is returned
        // unchanged.
        String base = System.getProperty("stewot.address_base");
        return base == null ? url : base + url.replaceFirst("^[a-z]+://[^/]+", "");
    }
}
