// Stand-in for the company backend and the licence server, which can't be had here: a small in-memory server on 127.0.0.1 answering every call the app makes, loaded from stubs/server/data.json; the licence check always refuses.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    private static final String[] STATUS_NAMES = {"", "New", "Approved", "Preparing", "Prepared", "Picked", "Delivered"};

    private final HttpServer http;
    /** The whole store (data.json after load); every handler and accessor holds the server's lock. */
    final JsonObject db;
    private final Random random = new Random();
    /** Paths whose next call is refused (refuseNext). */
    private final List<String> refused = new ArrayList<>();

    private StubServer(HttpServer http, JsonObject db) {
        this.http = http;
        this.db = db;
    }

    /** Loads the data file and starts serving on 127.0.0.1 at the port (0 = a free port). */
    public static StubServer start(int port) throws IOException {
        JsonObject db = JsonParser.parseString(Files.readString(dataFile())).getAsJsonObject();
        resolveDates(db);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer server = new StubServer(http, db);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    /** Port from args[0], else the system property stub.port, else 8080. */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8080));
        System.out.println("Stub server at " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    // ---- accessors for tests: what a write changed ----

    /** The OTP the customer would have received for the order. */
    public synchronized String otp(int orderId) {
        return s(find("orders", orderId), "otp");
    }

    /** The order (or return item) as the app receives it. */
    public synchronized JsonObject order(int id) {
        JsonObject o = find("orders", id);
        return o != null ? orderJson(o) : returnItemJson(find("return_items", id));
    }

    /** The delivery boy as GET /api/v2/delivery_boys/{id} answers it. */
    public synchronized JsonObject deliveryBoy(int boyId) {
        return boyJson(runnerByBoy(boyId), 0);
    }

    /** The last location the runner sent to /location_update (null before any). */
    public synchronized JsonObject lastLocation(int boyId) {
        JsonObject last = null;
        for (JsonElement e : db.getAsJsonArray("locations")) {
            if (i(e.getAsJsonObject(), "delivery_boy_id") == boyId) last = e.getAsJsonObject();
        }
        return last == null ? null : last.deepCopy();
    }

    /** The settlement stored for the bill (payments with their types and amounts), null before any. */
    public synchronized JsonObject settlement(int billId) {
        JsonObject s = settlementOf(billId);
        return s == null ? null : s.deepCopy();
    }

    /** The sum of the credits recorded against the bill. */
    public synchronized double credited(int billId) {
        double sum = 0;
        for (JsonElement e : db.getAsJsonArray("financial_transactions")) {
            JsonObject t = e.getAsJsonObject();
            if ("credit".equals(s(t, "transaction_type")) && "Bill".equals(s(t, "transaction_entity_type"))
                    && i(t, "transaction_entity_id") == billId) sum += d(t, "amount");
        }
        return sum;
    }

    /** The next call to the path is answered HTTP 503 without being handled (a failing server). */
    public synchronized void refuseNext(String path) {
        refused.add(path);
    }

    /** The FCM token registered for the delivery boy (null before any). */
    public synchronized String fcmToken(int boyId) {
        String token = null;
        for (JsonElement e : db.getAsJsonArray("fcm_devices")) {
            if (i(e.getAsJsonObject(), "notifiable_id") == boyId) token = s(e.getAsJsonObject(), "device_registration_id");
        }
        return token;
    }

    /** Whether the runner is signed in (sign-in sets it, sign-out clears it). */
    public synchronized boolean signedIn(String email) {
        JsonObject r = runnerByEmail(email);
        return r != null && r.has("signed_in") && r.get("signed_in").getAsBoolean();
    }

    /** The version the store page shows. */
    public synchronized void setStoreVersion(String version) {
        db.addProperty("store_version", version);
    }

    /** Moves an order to a status directly, the way the backend's staff would (tests arrange the lists with it). */
    public synchronized void setOrderStatus(int id, String status) {
        find("orders", id).addProperty("order_status_id", status);
    }

    // ---- HTTP ----

    /** One request: method, path, decoded query (repeated keys kept) and the JSON or form body as an object. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        JsonObject body = new JsonObject();

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** The query value, else the body's top-level value. */
        String q(String key) {
            List<String> v = query.get(key);
            if (v != null && !v.isEmpty()) return v.get(0);
            JsonElement e = body.get(key);
            return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
        }

        List<String> all(String key) {
            return query.getOrDefault(key, new ArrayList<>());
        }

        JsonObject obj(String key) {
            JsonElement e = body.get(key);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object reply;
        try {
            Req r = new Req(ex.getRequestMethod(), ex.getRequestURI().getRawPath());
            parseForm(ex.getRequestURI().getRawQuery(), r.query);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                r.body = JsonParser.parseString(body).getAsJsonObject();
            } else if (!body.isEmpty()) {
                Map<String, List<String>> form = new LinkedHashMap<>();
                parseForm(body, form);
                form.forEach((k, v) -> r.body.addProperty(k, v.get(0)));
            }
            synchronized (this) {
                boolean refuse = refused.remove(r.path);
                if (refuse) code = 503;
                reply = refuse ? error("Service unavailable") : route(r);
            }
            if (reply == null) {
                code = 404;
                reply = error("No such call: " + r.method + " " + r.path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 400;
            reply = error("Bad request: " + e);
        }
        boolean html = reply instanceof String;
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (html ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    /** A JSON element, an HTML string, or null for an unknown call. */
    private Object route(Req r) {
        String p = r.path;
        boolean get = r.method.equals("GET"), post = r.method.equals("POST"), put = r.method.equals("PUT");
        Reports reports = new Reports(this);
        if (post && p.equals("/subdomains/verify_device.json")) return licence();
        if (post && p.equals("/api/v2/delivery_boys/sign_in")) return signIn(r);
        if (post && p.equals("/api/v2/delivery_boys/sign_out")) return signOut(r);
        if (p.startsWith("/api/v2/delivery_boys/") && (get || put)) return deliveryBoy(r, idAfter(p, "/api/v2/delivery_boys/"));
        if (get && p.equals("/api/v2/orders")) return orders(r);
        if (post && p.equals("/api/v2/orders/verify_deliverable_otp")) return verifyOtp(r);
        if (post && p.equals("/api/v2/orders/resend_deliverable_otp")) return resendOtp(r);
        if (p.startsWith("/api/v2/orders/") && get) return singleOrder(idAfter(p, "/api/v2/orders/"));
        if (p.startsWith("/api/v2/orders/") && put) return updateOrder(r, idAfter(p, "/api/v2/orders/"));
        if (post && p.equals("/api/v2/settlements")) return settle(r);
        if (post && p.equals("/api/v2/financial_accounts_transactions")) return financialTransaction(r);
        if (post && p.equals("/api/v2/razorpayes/create_order")) return razorPayOrder(r);
        if (get && p.equals("/api/v2/return_items")) return returnItems(r);
        if (put && p.startsWith("/api/v2/return_items/")) return updateReturnItem(r, idAfter(p, "/api/v2/return_items/"));
        if (get && p.equals("/third_party_payment_options.json")) return thirdParties();
        if (post && p.equals("/api/v2/fcm_devices")) return fcmDevice(r);
        if (get && p.equals("/api/v2/reports/delivery_boy_collection_report")) return reports.collection(r);
        if (get && p.equals("/earning_report")) return reports.earning(r);
        if (get && p.equals("/runner_dashboard")) return reports.dashboard(r);
        if (get && p.equals("/slots")) return reports.slots();
        if (get && p.equals("/session_history")) return reports.sessions(r);
        if (get && p.equals("/order_target")) return reports.target(r);
        if (post && p.equals("/location_update")) return locationUpdate(r);
        if (get && p.equals("/maps/api/directions/json")) return Directions.answer(r.q("origin"), r.q("destination"), r.q("mode"));
        if (get && p.equals("/store/apps/details")) return storePage();
        return null;
    }

    private static int idAfter(String path, String prefix) {
        return Integer.parseInt(path.substring(prefix.length()));
    }

    // ---- licence, sign-in, delivery boy ----

    private JsonObject licence() {
        JsonObject o = new JsonObject();
        o.addProperty("error", "Invalid license key");
        return o;
    }

    private JsonObject signIn(Req r) {
        JsonObject runner = runnerByEmail(r.q("email_id"));
        JsonObject o = new JsonObject();
        if (runner == null || !s(runner, "password").equals(r.q("password"))) {
            o.addProperty("status", "error");
            o.add("message", messages(runner == null ? "Invalid email id: no runner has it" : "Invalid password"));
            return o;
        }
        runner.addProperty("signed_in", true);
        JsonObject data = new JsonObject();
        for (String k : new String[]{"app_id", "app_secret", "user_id", "financial_account_id", "vpa", "delivery_boy_units"}) {
            data.add(k, runner.get(k).deepCopy());
        }
        data.addProperty("user_email", s(runner, "email"));
        data.addProperty("delivery_partner_url", url());
        data.add("delivery_boy", boyJson(runner, 0));
        o.addProperty("status", "ok");
        o.add("message", messages("Signed in successfully"));
        o.add("data", data);
        return o;
    }

    private JsonObject signOut(Req r) {
        JsonObject runner = runnerByBoy(parseInt(r.q("id")));
        if (runner == null) return error("Unknown delivery boy");
        runner.addProperty("signed_in", false);
        return ok("Signed out");
    }

    /** GET answers the boy; PUT sets his duty status or logs an activity on an order. */
    private JsonObject deliveryBoy(Req r, int boyId) {
        JsonObject runner = runnerByBoy(boyId);
        if (runner == null) return error("Unknown delivery boy");
        JsonObject boy = runner.getAsJsonObject("delivery_boy");
        if (r.method.equals("PUT")) {
            JsonObject in = r.obj("delivery_boy");
            if (in.has("remarks")) boy.addProperty("remarks", in.get("remarks").getAsString());
            if (in.has("delivery_boy_status_id")) {
                int status = in.get("delivery_boy_status_id").getAsInt();
                if (status < 1 || status > 4) return error("Unknown delivery boy status " + status);
                boy.addProperty("delivery_boy_status_id", status);
            }
            if (in.has("db_activity_logs_attributes")) {
                for (JsonElement e : in.getAsJsonArray("db_activity_logs_attributes")) {
                    JsonObject log = e.getAsJsonObject();
                    JsonObject entry = new JsonObject();
                    entry.addProperty("order_id", parseInt(s(log, "order_id")));
                    entry.addProperty("db_activity_id", parseInt(s(log, "db_activity_id")));
                    entry.addProperty("db_activity_name", s(log, "db_activity_name"));
                    entry.addProperty("recorded_at", now());
                    runner.getAsJsonArray("activity_logs").add(entry);
                    boy.addProperty("db_activity_id", i(entry, "db_activity_id"));
                    boy.addProperty("db_activity_name", s(entry, "db_activity_name"));
                }
                boy.addProperty("order_status", in.has("order_status") ? in.get("order_status").getAsInt() : 1);
            }
        }
        JsonObject o = ok(r.method.equals("PUT") ? "Delivery boy updated" : "");
        o.add("data", boyJson(runner, 0));
        return o;
    }

    /** The boy; for an order (id > 0) his activity is the last one logged on that order, "Assigned" before any. */
    JsonObject boyJson(JsonObject runner, int orderId) {
        if (runner == null) return null;
        JsonObject boy = runner.getAsJsonObject("delivery_boy").deepCopy();
        if (orderId > 0) {
            boy.addProperty("db_activity_id", 1);
            boy.addProperty("db_activity_name", "Assigned");
            for (JsonElement e : runner.getAsJsonArray("activity_logs")) {
                JsonObject log = e.getAsJsonObject();
                if (i(log, "order_id") != orderId) continue;
                boy.addProperty("db_activity_id", i(log, "db_activity_id"));
                boy.addProperty("db_activity_name", s(log, "db_activity_name"));
            }
        }
        return boy;
    }

    // ---- orders ----

    private JsonObject orders(Req r) {
        List<String> statusIds = new ArrayList<>(r.all("status_ids[]"));
        statusIds.addAll(r.all("status_ids"));
        String boy = r.q("delivery_boy_id"), cancelled = r.q("cancelation_status"), billStatus = r.q("bill_status");
        LocalDate from = date(r.q("from_date")), to = date(r.q("to_date"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (boy != null && i(o, "delivery_boy_id") != parseInt(boy)) continue;
            if (!statusIds.isEmpty() && !statusIds.contains(s(o, "order_status_id"))) continue;
            if (cancelled != null && (i(o, "trash") == 1) != cancelled.equals("1")) continue;
            if ("1".equals(billStatus) && o.get("bill") == null) continue;
            LocalDate day = LocalDate.parse(s(o, o.has("delivered_at") ? "delivered_at" : "recorded_at").substring(0, 10));
            if ((from != null && day.isBefore(from)) || (to != null && day.isAfter(to))) continue;
            found.add(o);
        }
        // Work in hand by delivery sequence; delivered ones newest first.
        found.sort(Comparator.<JsonObject>comparingInt(o -> o.has("delivered_at") ? 1 : 0)
                .thenComparing(o -> o.has("delivered_at") ? "" : String.format("%09d", i(o, "delivery_sequence_id")))
                .thenComparing(o -> s(o, "delivered_at") == null ? "" : s(o, "delivered_at"), Comparator.reverseOrder())
                .thenComparingInt(o -> i(o, "id")));
        JsonArray list = new JsonArray();
        for (JsonObject o : page(r, found)) list.add(orderJson(o));
        return listReply("orders", found.size(), list);
    }

    private JsonObject singleOrder(int id) {
        JsonObject o = find("orders", id);
        if (o == null) return error("Order " + id + " not found");
        JsonObject reply = ok("");
        reply.add("data", orderJson(o));
        return reply;
    }

    /** Pick up ("5", from "4") or deliver ("6", from "5", bill settled); an empty order object changes nothing. */
    private JsonObject updateOrder(Req r, int id) {
        JsonObject o = find("orders", id);
        if (o == null) return error("Order " + id + " not found");
        String to = s(r.obj("order"), "order_status_id");
        if (to == null) return ok("Nothing to update");
        String from = s(o, "order_status_id");
        if (to.equals("5")) {
            if (!from.equals("4")) return error("Order " + id + " is not ready to pick up");
            o.addProperty("picked_at", now());
        } else if (to.equals("6")) {
            if (!from.equals("5")) return error("Order " + id + " has not been picked up");
            String bill = s(o.getAsJsonObject("bill"), "status");
            if (!bill.equals("paid") && !bill.equals("payment_collected")) return error("The bill of order " + id + " is not paid");
            o.addProperty("delivered_at", now());
        } else {
            return error("Status " + to + " can't be set here");
        }
        o.addProperty("order_status_id", to);
        return ok("Order " + STATUS_NAMES[Integer.parseInt(to)].toLowerCase(Locale.ROOT));
    }

    private JsonObject verifyOtp(Req r) {
        JsonObject in = r.obj("verify");
        JsonObject o = find("orders", parseInt(s(in, "order_id")));
        JsonObject reply = new JsonObject();
        if (o == null || !s(o, "otp").equals(s(in, "deliverable_otp"))) {
            reply.addProperty("status", "error");
            reply.addProperty("error_message", o == null ? "order not found" : "otp is wrong");
            return reply;
        }
        o.addProperty("otp_status", true);
        reply.addProperty("status", "ok");
        reply.addProperty("error_message", "");
        return reply;
    }

    private JsonObject resendOtp(Req r) {
        JsonObject o = find("orders", parseInt(r.q("order_id")));
        JsonObject reply = new JsonObject();
        if (o == null) {
            reply.addProperty("status", "error");
            reply.addProperty("error_message", "order not found");
            return reply;
        }
        String otp;
        do {
            otp = String.format("%04d", random.nextInt(10000));
        } while (otp.equals(s(o, "otp")));
        o.addProperty("otp", otp);
        reply.addProperty("status", "ok");
        reply.addProperty("error_message", "");
        return reply;
    }

    /** The stored order as the app's Order JSON. */
    JsonObject orderJson(JsonObject o) {
        int id = i(o, "id");
        JsonObject unit = find("units", i(o, "unit_id")), customer = find("customers", i(o, "customer_id"));
        LocalDateTime recorded = LocalDateTime.parse(s(o, "recorded_at"), DATE_TIME);
        JsonArray items = new JsonArray();
        double total = 0;
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject in = e.getAsJsonObject(), menu = find("menu", i(in, "menu_product_id"));
            double line = d(menu, "price") * i(in, "quantity");
            total += line;
            JsonObject item = new JsonObject();
            item.addProperty("id", id * 10 + items.size() + 1);
            item.addProperty("menu_product_id", i(menu, "id"));
            item.addProperty("quantity", i(in, "quantity"));
            item.addProperty("product_name", s(menu, "product_name"));
            item.addProperty("unit_price_with_tax", d(menu, "price"));
            item.addProperty("product_unit", s(menu, "product_unit"));
            item.add("combinations", in.has("combinations") ? in.get("combinations").deepCopy() : new JsonArray());
            JsonObject taxes = new JsonObject();
            taxes.addProperty("GST 5%", money(line * 5 / 105));
            item.add("applied_taxes", taxes);
            items.add(item);
        }
        double tax = round2(total * 5 / 105);
        JsonObject cust = new JsonObject();
        cust.addProperty("id", i(customer, "id"));
        cust.addProperty("mobile_no", s(customer, "mobile_no"));
        cust.addProperty("customer_name", s(customer, "name"));
        JsonObject deliverable = customer.deepCopy();
        deliverable.remove("id");
        deliverable.add("contact_no", deliverable.remove("mobile_no"));
        JsonObject unitJson = unit.deepCopy();
        unitJson.remove("id");

        JsonObject bill = new JsonObject(), stored = o.getAsJsonObject("bill");
        bill.addProperty("id", i(stored, "id"));
        bill.addProperty("serial_no", "B" + i(stored, "id"));
        bill.addProperty("bill_amount", round2(total - tax));
        bill.addProperty("tax_amount", tax);
        bill.addProperty("discount", 0.0);
        bill.addProperty("grand_total", total);
        bill.addProperty("eqe_amount", 0.0);
        bill.addProperty("delivery_charges", 0.0);
        bill.addProperty("unit_id", i(unit, "id"));
        bill.addProperty("status", s(stored, "status"));
        bill.addProperty("created_at", iso(recorded));
        bill.addProperty("deliverable_type", "Customer");
        bill.addProperty("deliverable_id", i(customer, "id"));
        bill.addProperty("customer_id", i(customer, "id"));
        bill.addProperty("biller_name", s(unit, "unit_name"));
        bill.add("customer", cust.deepCopy());
        JsonObject settlement = settlementOf(i(stored, "id"));
        if (settlement != null) {
            JsonArray payments = new JsonArray();
            for (JsonElement p : settlement.getAsJsonArray("payments")) {
                JsonObject pay = new JsonObject();
                pay.add("paymentmode_type", p.getAsJsonObject().get("paymentmode_type"));
                payments.add(pay);
            }
            JsonObject s = new JsonObject();
            s.add("payments", payments);
            bill.add("settlement", s);
        }

        LocalDateTime due = o.has("delivered_at") ? LocalDateTime.parse(s(o, "delivered_at"), DATE_TIME) : recorded.plusMinutes(45);
        String status = s(o, "order_status_id");
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("order_id", id);
        out.addProperty("source", "App");
        out.addProperty("unit_id", i(unit, "id"));
        out.addProperty("deliverable_id", i(customer, "id"));
        out.addProperty("deliverable_type", "Customer");
        out.addProperty("delivery_boy_id", i(o, "delivery_boy_id"));
        out.addProperty("trash", i(o, "trash"));
        out.addProperty("cancel_cause", s(o, "cancel_cause"));
        out.addProperty("delivary_date", due.toLocalDate().toString());
        out.addProperty("created_at", iso(recorded));
        out.addProperty("updated_at", iso(LocalDateTime.now()));
        out.addProperty("recorded_at", iso(recorded));
        out.addProperty("consumer_id", i(customer, "id"));
        out.addProperty("consumer_type", "Customer");
        out.addProperty("customer_id", i(customer, "id"));
        out.addProperty("order_subtotal", total);
        out.addProperty("order_total_without_tax", round2(total - tax));
        out.addProperty("total_tax", tax);
        out.addProperty("latitude", s(customer, "latitude"));
        out.addProperty("longitude", s(customer, "longitude"));
        out.addProperty("billed", 1);
        out.addProperty("order_sr_no", "ORD" + id);
        out.addProperty("order_status_id", status);
        out.addProperty("order_status", STATUS_NAMES[Integer.parseInt(status)]);
        out.addProperty("recorded_date", iso(recorded));
        out.addProperty("recorded_time", iso(recorded).substring(11));
        out.addProperty("date_of_delivery", due.toLocalDate().toString());
        out.addProperty("delivary_time", due.format(DateTimeFormatter.ofPattern("HH:mm")));
        out.addProperty("currency", "Rs.");
        out.addProperty("settlement_status", settlement != null ? 1 : 0);
        out.addProperty("section_type", "Delivery");
        out.addProperty("otp_status", o.has("otp_status") && o.get("otp_status").getAsBoolean());
        out.addProperty("pick_from", s(unit, "unit_name") + ", " + s(unit, "address"));
        out.addProperty("drop_at", s(customer, "house_no") + ", " + s(customer, "delivery_address"));
        out.addProperty("eta", "{\"commited_delivery_time\":\"" + due.format(DateTimeFormatter.ofPattern("h:mm a", Locale.US)) + "\"}");
        if (o.has("delivery_sequence_id")) out.addProperty("delivery_sequence_id", i(o, "delivery_sequence_id"));
        out.add("delivery_boy", boyJson(runnerByBoy(i(o, "delivery_boy_id")), id));
        out.add("customer", cust);
        out.add("order_items", items);
        out.add("bill", bill);
        out.add("deliverable", deliverable);
        out.add("unit", unitJson);
        return out;
    }

    // ---- return items (pickup module) ----

    private JsonObject returnItems(Req r) {
        String boy = r.q("delivery_boy_id"), status = r.q("order_status_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("return_items")) {
            JsonObject o = e.getAsJsonObject();
            if (boy != null && i(o, "delivery_boy_id") != parseInt(boy)) continue;
            if (status != null && !status.equals(s(o, "order_status_id"))) continue;
            found.add(o);
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : page(r, found)) list.add(returnItemJson(o));
        return listReply("return_items", found.size(), list);
    }

    /** A return is picked up at the customer and dropped at the unit. */
    private JsonObject returnItemJson(JsonObject o) {
        if (o == null) return null;
        JsonObject out = orderJson(o);
        JsonObject unit = find("units", i(o, "unit_id")), customer = find("customers", i(o, "customer_id"));
        out.addProperty("pick_from", s(customer, "house_no") + ", " + s(customer, "delivery_address"));
        out.addProperty("drop_at", s(unit, "unit_name") + ", " + s(unit, "address"));
        return out;
    }

    /** return_status_id 5 = collected at the customer (from before 5), 6 = dropped at the unit (from 5). */
    private JsonObject updateReturnItem(Req r, int id) {
        JsonObject o = find("return_items", id);
        if (o == null) return error("Return item " + id + " not found");
        int from = parseInt(s(o, "order_status_id")), to = parseInt(r.q("return_status_id"));
        if (to == 5 && from >= 5) return error("Return item " + id + " is already collected");
        if (to == 6 && from != 5) return error("Return item " + id + " has not been collected");
        if (to != 5 && to != 6) return error("Return status " + to + " can't be set here");
        o.addProperty("order_status_id", String.valueOf(to));
        if (r.q("picked_by") != null) o.addProperty("delivery_boy_id", parseInt(r.q("picked_by")));
        return ok(to == 5 ? "Return item collected" : "Return item dropped");
    }

    // ---- money ----

    /** Settles a bill: stores the payments and marks the bill paid. */
    private JsonObject settle(Req r) {
        JsonObject in = r.obj("settlement");
        int billId = parseInt(s(in, "bill_id"));
        JsonObject order = null;
        for (JsonElement e : db.getAsJsonArray("orders")) {
            if (i(e.getAsJsonObject().getAsJsonObject("bill"), "id") == billId) order = e.getAsJsonObject();
        }
        if (order == null) return error("Bill " + billId + " not found");
        JsonObject bill = order.getAsJsonObject("bill");
        if (s(bill, "status").equals("paid")) return error("Bill " + billId + " is already paid");
        JsonArray payments = new JsonArray();
        for (JsonElement e : in.getAsJsonArray("payments_attributes")) {
            JsonObject p = e.getAsJsonObject(), attrs = p.getAsJsonObject("paymentmode_attributes");
            JsonObject pay = new JsonObject();
            pay.add("paymentmode_type", p.get("paymentmode_type"));
            pay.addProperty("amount", d(attrs, "amount"));
            if (attrs.has("third_party_payment_option_id")) pay.add("third_party_payment_option_id", attrs.get("third_party_payment_option_id"));
            if (attrs.has("tendered_amount")) pay.add("tendered_amount", attrs.get("tendered_amount"));
            if (attrs.has("balance_return")) pay.add("balance_return", attrs.get("balance_return"));
            payments.add(pay);
        }
        JsonObject runner = runnerByEmail(r.q("email"));
        JsonObject settlement = new JsonObject();
        settlement.addProperty("id", nextId("settlements"));
        settlement.addProperty("bill_id", billId);
        settlement.addProperty("delivery_boy_id", runner == null ? 0 : i(runner.getAsJsonObject("delivery_boy"), "id"));
        settlement.addProperty("recorded_at", now());
        settlement.add("payments", payments);
        db.getAsJsonArray("settlements").add(settlement);
        bill.addProperty("status", "paid");
        return ok("Settlement done");
    }

    /** A credit (cash taken in) raises what the runner owes; a debit (money handed over) lowers it. */
    private JsonObject financialTransaction(Req r) {
        JsonObject in = r.obj("financial_accounts_transaction");
        String type = s(in, "transaction_type");
        double amount = d(in, "amount");
        int account = parseInt(s(in, "financial_account_id"));
        if (!"credit".equals(type) && !"debit".equals(type)) return error("Unknown transaction type " + type);
        if (amount <= 0) return error("The amount must be more than zero");
        JsonObject row = new JsonObject();
        row.addProperty("id", nextId("financial_transactions"));
        row.addProperty("financial_account_id", account);
        row.addProperty("transaction_type", type);
        row.addProperty("purpose", s(in, "purpose"));
        row.addProperty("amount", amount);
        row.addProperty("transaction_entity_type", s(in, "transaction_entity_type"));
        row.addProperty("transaction_entity_id", parseInt(s(in, "transaction_entity_id")));
        row.addProperty("recorded_at", now());
        db.getAsJsonArray("financial_transactions").add(row);
        double credit = 0, debit = 0;
        for (JsonElement e : db.getAsJsonArray("financial_transactions")) {
            JsonObject t = e.getAsJsonObject();
            if (i(t, "financial_account_id") != account) continue;
            if (s(t, "transaction_type").equals("credit")) credit += d(t, "amount");
            else debit += d(t, "amount");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", account);
        data.addProperty("account_type", "DeliveryBoy");
        data.addProperty("total_credit", round2(credit));
        data.addProperty("total_debit", round2(debit));
        data.addProperty("account_holder_id", parseInt(s(in, "consumer_id")));
        data.addProperty("account_holder_type", s(in, "consumer_type"));
        data.addProperty("acc_no", "FA" + account);
        data.addProperty("current_balance", round2(credit - debit));
        data.addProperty("due_amount", round2(credit - debit));
        JsonObject reply = ok("Transaction recorded");
        reply.add("data", data);
        return reply;
    }

    private JsonObject razorPayOrder(Req r) {
        long amount = (long) Double.parseDouble(r.q("amount") == null ? "0" : r.q("amount"));
        if (amount <= 0) return error("The amount must be more than zero");
        JsonArray orders = db.getAsJsonArray("razorpay_orders");
        JsonObject order = new JsonObject();
        order.addProperty("id", "order_" + (orders.size() + 1));
        order.addProperty("entity", "order");
        order.addProperty("amount", amount);
        order.addProperty("amount_paid", 0);
        order.addProperty("amount_due", amount);
        order.addProperty("currency", "INR");
        order.addProperty("receipt", r.q("order_id"));
        order.addProperty("status", "created");
        order.addProperty("attempts", 0);
        order.addProperty("created_at", System.currentTimeMillis() / 1000);
        orders.add(order);
        JsonObject reply = ok("Order created");
        reply.add("data", order.deepCopy());
        return reply;
    }

    private JsonArray thirdParties() {
        JsonArray list = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("third_party_payment_options")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.get("is_trashed").getAsBoolean() && s(o, "status").equals("active")) list.add(o.deepCopy());
        }
        return list;
    }

    // ---- device, location, store ----

    private JsonObject fcmDevice(Req r) {
        JsonObject in = r.obj("fcm_device");
        if (s(in, "device_registration_id") == null) return error("No device registration id");
        JsonObject device = in.deepCopy();
        device.addProperty("recorded_at", now());
        db.getAsJsonArray("fcm_devices").add(device);
        return ok("Device registered");
    }

    /** Keeps the location (JSON or form fields) under the runner, and moves the boy there. */
    private JsonObject locationUpdate(Req r) {
        JsonObject runner = runner(r);
        if (runner == null) return error("Unknown delivery boy");
        JsonObject boy = runner.getAsJsonObject("delivery_boy");
        JsonObject location = r.body.deepCopy();
        r.query.forEach((k, v) -> location.addProperty(k, v.get(0)));
        location.addProperty("delivery_boy_id", i(boy, "id"));
        location.addProperty("received_at", now());
        db.getAsJsonArray("locations").add(location);
        if (s(location, "latitude") != null) boy.addProperty("latitude", s(location, "latitude"));
        if (s(location, "longitude") != null) boy.addProperty("longitude", s(location, "longitude"));
        return ok("Location updated");
    }

    /** Like the store's page: the 7th element with class "htlgb" (the "Current Version" row's outer one) holds the version. */
    private String storePage() {
        StringBuilder html = new StringBuilder("<html><head><title>Stewot Runner</title></head><body><div class=\"info\">");
        String[][] rows = {{"Updated", "1 May 2024"}, {"Size", "12M"}, {"Installs", "1,000+"},
                {"Current Version", s(db, "store_version")}, {"Requires Android", "5.0 and up"}};
        for (String[] row : rows) {
            html.append("<div class=\"hAyfc\"><div class=\"BgcNfc\">").append(row[0])
                    .append("</div><span class=\"htlgb\"><div class=\"IQ1z0d\"><span class=\"htlgb\">")
                    .append(row[1]).append("</span></div></span></div>");
        }
        return html.append("</div></body></html>").toString();
    }

    // ---- store helpers ----

    JsonObject find(String table, int id) {
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (i(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject runnerByEmail(String email) {
        for (JsonElement e : db.getAsJsonArray("runners")) {
            if (email != null && s(e.getAsJsonObject(), "email").equalsIgnoreCase(email.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject runnerByBoy(int boyId) {
        for (JsonElement e : db.getAsJsonArray("runners")) {
            if (i(e.getAsJsonObject().getAsJsonObject("delivery_boy"), "id") == boyId) return e.getAsJsonObject();
        }
        return null;
    }

    /** The runner named by delivery_boy_id, else by email. */
    JsonObject runner(Req r) {
        return r.q("delivery_boy_id") != null ? runnerByBoy(parseInt(r.q("delivery_boy_id"))) : runnerByEmail(r.q("email"));
    }

    JsonObject settlementOf(int billId) {
        for (JsonElement e : db.getAsJsonArray("settlements")) {
            if (i(e.getAsJsonObject(), "bill_id") == billId) return e.getAsJsonObject();
        }
        return null;
    }

    private int nextId(String table) {
        int max = 0;
        for (JsonElement e : db.getAsJsonArray(table)) max = Math.max(max, i(e.getAsJsonObject(), "id"));
        return max + 1;
    }

    /** One page (page from 1, count) when pagination is "yes", else all. */
    static <T> List<T> page(Req r, List<T> all) {
        if (!"yes".equals(r.q("pagination"))) return all;
        int count = r.q("count") == null ? 10 : parseInt(r.q("count"));
        int page = r.q("page") == null ? 1 : parseInt(r.q("page"));
        int start = Math.min(all.size(), Math.max(0, (page - 1) * count));
        return all.subList(start, Math.min(all.size(), start + count));
    }

    private static JsonObject listReply(String key, int count, JsonArray list) {
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        data.add(key, list);
        JsonObject reply = ok("");
        reply.add("data", data);
        return reply;
    }

    // ---- JSON and date helpers ----

    static JsonObject messages(String simple) {
        JsonObject m = new JsonObject();
        m.addProperty("simple_message", simple);
        m.addProperty("internal_message", "");
        return m;
    }

    static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        o.add("messages", messages(message));
        return o;
    }

    static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.add("messages", messages(message));
        return o;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int i(JsonObject o, String key) {
        String v = s(o, key);
        return v == null ? 0 : parseInt(v);
    }

    static double d(JsonObject o, String key) {
        String v = s(o, key);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static int parseInt(String v) {
        return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v.trim());
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static LocalDate date(String v) {
        return v == null || v.isEmpty() ? null : LocalDate.parse(v.substring(0, 10));
    }

    static String now() {
        return LocalDateTime.now().withNano(0).format(DATE_TIME);
    }

    private static String iso(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).format(ISO);
    }

    private static final Pattern TODAY = Pattern.compile("today([+-]\\d+)?( \\d.*)?");

    /** Turns "today", "today-N", "today+N" (with any time after it) into dates relative to the day of loading. */
    private static void resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                JsonElement v = entry.getValue();
                Matcher m = v.isJsonPrimitive() ? TODAY.matcher(v.getAsString()) : null;
                if (m != null && m.matches()) {
                    LocalDate day = LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
                    entry.setValue(new JsonPrimitive(day + (m.group(2) == null ? "" : m.group(2))));
                } else {
                    resolveDates(v);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) resolveDates(v);
        }
    }

    /** stubs/server/data.json from the working directory (the project root), else from the project above this class's output folder. */
    private static Path dataFile() throws IOException {
        Path path = Paths.get("stubs", "server", "data.json");
        if (Files.exists(path)) return path;
        try {
            Path dir = Paths.get(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; dir != null; dir = dir.getParent()) {
                if (Files.exists(dir.resolve(path))) return dir.resolve(path);
            }
        } catch (URISyntaxException | RuntimeException e) {
            // no code source to start from (e.g. a test sandbox's class loader)
        }
        throw new IOException("stubs/server/data.json not found");
    }
}
