// Stand-in for the backend's report endpoints (part of StubServer): collection, earning, dashboard, slots, sessions and target, computed from the stored orders, settlements, account rows and sessions.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.d;
import static stubserver.StubServer.date;
import static stubserver.StubServer.error;
import static stubserver.StubServer.i;
import static stubserver.StubServer.money;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.round2;
import static stubserver.StubServer.s;

final class Reports {

    private final StubServer server;
    private final JsonObject rules;

    Reports(StubServer server) {
        this.server = server;
        this.rules = server.db.getAsJsonObject("earning_rules");
    }

    /** What a runner did in a date range. */
    private final class Tally {
        int orders;
        double km, extraKm, hours;
        final Map<String, Double> peakHours = new LinkedHashMap<>();

        Tally(int boyId, LocalDate from, LocalDate to) {
            for (JsonObject o : delivered(boyId, from, to)) {
                JsonObject unit = server.find("units", i(o, "unit_id")), customer = server.find("customers", i(o, "customer_id"));
                double trip = Directions.km(d(unit, "latitude"), d(unit, "longitude"), d(customer, "latitude"), d(customer, "longitude"));
                orders++;
                km += trip;
                extraKm += Math.max(0, trip - d(rules, "base_km"));
            }
            for (JsonElement p : server.db.getAsJsonArray("peak_times")) peakHours.put(s(p.getAsJsonObject(), "title"), 0.0);
            for (JsonObject session : sessions(boyId, from, to)) {
                hours += overlap(session, "00:00", "23:59");
                for (JsonElement p : server.db.getAsJsonArray("peak_times")) {
                    JsonObject peak = p.getAsJsonObject();
                    peakHours.merge(s(peak, "title"), overlap(session, s(peak, "start"), s(peak, "end")), Double::sum);
                }
            }
        }

        double earnForOrders() {
            return orders * d(rules, "base_earn_per_order");
        }

        double earnForDistance() {
            return round2(extraKm * d(rules, "extra_earn_per_km"));
        }

        double earnForTime() {
            return round2(hours * d(rules, "active_hour_rate"));
        }

        double earned() {
            return round2(earnForOrders() + earnForDistance() + earnForTime());
        }

        boolean eligibleForMg(long days) {
            return orders >= target(days) && hours >= loginHoursForMg(days);
        }

        JsonArray peakTimes(LocalDate from, LocalDate to) {
            JsonArray list = new JsonArray();
            peakHours.forEach((title, h) -> {
                JsonObject p = new JsonObject();
                p.addProperty("title", title);
                p.addProperty("active_time", money(h));
                p.addProperty("start_date", from.toString());
                p.addProperty("end_date", to.toString());
                list.add(p);
            });
            return list;
        }
    }

    // ---- collection (domain base) ----

    /** Per day: collected = the runner's settlements, settled = non-cash payments + money handed over, owed = cash credits - debits, pending = unpaid picked orders. */
    JsonObject collection(StubServer.Req r) {
        JsonObject runner = server.runner(r);
        LocalDate from = from(r), to = to(r);
        if (runner == null || to.isBefore(from)) return error(runner == null ? "Unknown delivery boy" : "from_date is after to_date");
        int boyId = boyId(runner), account = i(runner, "financial_account_id");
        JsonArray days = new JsonArray();
        double[] totals = new double[5];
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            double collection = 0, nonCash = 0, credit = 0, debit = 0, pending = 0;
            for (JsonElement e : server.db.getAsJsonArray("settlements")) {
                JsonObject settlement = e.getAsJsonObject();
                if (i(settlement, "delivery_boy_id") != boyId || !day.equals(date(s(settlement, "recorded_at")))) continue;
                for (JsonElement p : settlement.getAsJsonArray("payments")) {
                    collection += d(p.getAsJsonObject(), "amount");
                    if (!"Cash".equals(s(p.getAsJsonObject(), "paymentmode_type"))) nonCash += d(p.getAsJsonObject(), "amount");
                }
            }
            for (JsonElement e : server.db.getAsJsonArray("financial_transactions")) {
                JsonObject row = e.getAsJsonObject();
                if (i(row, "financial_account_id") != account || !day.equals(date(s(row, "recorded_at")))) continue;
                if ("credit".equals(s(row, "transaction_type"))) credit += d(row, "amount");
                else debit += d(row, "amount");
            }
            for (JsonElement e : server.db.getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                String bill = s(o.getAsJsonObject("bill"), "status");
                if (i(o, "delivery_boy_id") == boyId && "5".equals(s(o, "order_status_id")) && !bill.equals("paid")
                        && !bill.equals("payment_collected") && day.equals(date(s(o, "recorded_at")))) {
                    pending += Math.round(server.orderJson(o).getAsJsonObject("bill").get("grand_total").getAsDouble());
                }
            }
            double[] v = {collection + pending, collection, pending, nonCash + debit, credit - debit};
            if (v[0] == 0 && v[3] == 0 && v[4] == 0) continue;
            JsonObject row = new JsonObject();
            row.addProperty("date", day.toString());
            String[] keys = {"cod_amount", "collection_amount", "pending_collection_amount", "settlement_amount", "owe_amount"};
            for (int k = 0; k < 5; k++) {
                row.addProperty(keys[k], round2(v[k]));
                totals[k] += v[k];
            }
            days.add(row);
        }
        JsonObject data = range(from, to);
        String[] keys = {"total_cod_amount", "total_collection_amount", "total_pending_collection_amount", "total_settlement_amount", "total_owe_amount"};
        for (int k = 0; k < 5; k++) data.addProperty(keys[k], round2(totals[k]));
        data.add("breakup_collection_reports", days);
        return withData(data);
    }

    // ---- partner base ----

    /** Weekly (and any other filter): one row a day; monthly: one row a week (Monday to Sunday, cut to the range). */
    JsonObject earning(StubServer.Req r) {
        JsonObject runner = server.runner(r);
        LocalDate from = from(r), to = to(r);
        if (runner == null || to.isBefore(from)) return error(runner == null ? "Unknown delivery boy" : "from_date is after to_date");
        String filter = r.q("report_filter_by") == null ? "Weekly" : r.q("report_filter_by");
        boolean monthly = filter.equalsIgnoreCase("monthly");
        int boyId = boyId(runner);
        Tally all = new Tally(boyId, from, to);
        long days = ChronoUnit.DAYS.between(from, to) + 1;
        JsonArray breakUp = new JsonArray();
        for (LocalDate start = from; !start.isAfter(to) && (all.orders > 0 || all.hours > 0); ) {
            LocalDate end = monthly ? min(to, start.with(DayOfWeek.SUNDAY)) : start;
            Tally t = new Tally(boyId, start, end);
            long n = ChronoUnit.DAYS.between(start, end) + 1;
            JsonObject row = new JsonObject();
            row.addProperty("data_type", monthly ? "weekly" : "daily");
            row.addProperty("completed_order", t.orders);
            row.addProperty("travelled_distance", money(t.km));
            row.addProperty("mg_amount", d(rules, "mg_amount_per_day") * n);
            row.addProperty("average_login_time_for_mg", money(loginHoursForMg(n)));
            row.addProperty("remaining_login_time", money(Math.max(0, loginHoursForMg(n) - t.hours)));
            row.addProperty("extra_chargeable_distance", money(t.extraKm));
            row.addProperty("average_target_order", target(n));
            row.addProperty("earn_without_extra_distance", round2(t.earnForOrders() + t.earnForTime()));
            row.addProperty("earn_for_extra_distance", t.earnForDistance());
            row.addProperty("total_earn", t.earned());
            row.addProperty("start_date", start.toString());
            row.addProperty("end_date", end.toString());
            row.addProperty("eligibility_for_mg", t.eligibleForMg(n) ? "yes" : "no");
            row.addProperty("login_time", money(t.hours));
            row.add("peak_times", t.peakTimes(start, end));
            breakUp.add(row);
            start = end.plusDays(1);
        }
        double mg = d(rules, "mg_amount_per_day") * days;
        JsonObject data = new JsonObject();
        data.addProperty("report_filter_by", filter);
        data.addProperty("calculated_weeks", (int) Math.ceil(days / 7.0));
        data.addProperty("completed_order", all.orders);
        data.addProperty("extra_completed_order", Math.max(0, all.orders - target(days)));
        data.addProperty("remaining_order", Math.max(0, target(days) - all.orders));
        data.addProperty("currency", s(rules, "currency"));
        data.addProperty("currency_symbol", s(rules, "currency_symbol"));
        data.addProperty("base_earn_per_order", d(rules, "base_earn_per_order"));
        data.addProperty("base_order", target(days));
        data.addProperty("base_km", i(rules, "base_km"));
        data.addProperty("extra_earn_per_km", d(rules, "extra_earn_per_km"));
        data.addProperty("mg_amount", mg);
        data.addProperty("login_time_for_mg", money(loginHoursForMg(days)));
        data.addProperty("remaining_login_time_for_mg", money(Math.max(0, loginHoursForMg(days) - all.hours)));
        data.addProperty("login_time", money(all.hours));
        data.addProperty("travelled_distance", money(all.km));
        data.addProperty("extra_chargeable_distance", money(all.extraKm));
        data.addProperty("earn_for_order", all.earnForOrders());
        data.addProperty("earn_for_extra_distance", all.earnForDistance());
        data.addProperty("earned_amount_for_active_time", all.earnForTime());
        data.addProperty("total_earn_without_mg", all.earned());
        data.addProperty("eligibility_for_mg", all.eligibleForMg(days) ? "yes" : "no");
        data.addProperty("total_earn_with_mg", all.eligibleForMg(days) ? Math.max(mg, all.earned()) : all.earned());
        data.add("peak_times", all.peakTimes(from, to));
        data.add("earning_break_up", breakUp);
        return withData(data);
    }

    /** Its message is a plain string. */
    JsonObject dashboard(StubServer.Req r) {
        JsonObject runner = server.runner(r);
        JsonObject reply = new JsonObject();
        if (runner == null) {
            reply.addProperty("status", "error");
            reply.addProperty("message", "Unknown delivery boy");
            return reply;
        }
        JsonObject boy = runner.getAsJsonObject("delivery_boy");
        LocalDate today = LocalDate.now();
        Tally ever = new Tally(boyId(runner), LocalDate.MIN, today), now = new Tally(boyId(runner), today, today);
        JsonObject data = new JsonObject();
        data.addProperty("delivery_boy_id", i(boy, "id"));
        data.addProperty("name", s(boy, "name"));
        data.addProperty("email", s(boy, "email"));
        data.addProperty("total_earning", ever.earned());
        data.addProperty("today_earning", now.earned());
        data.addProperty("min_target_order", String.valueOf(target(1)));
        data.addProperty("today_travelled_distance", money(now.km));
        data.addProperty("rating", s(runner, "rating"));
        data.addProperty("total_completed_order", ever.orders);
        data.addProperty("today_completed_order", now.orders);
        reply.addProperty("status", "ok");
        reply.addProperty("message", "");
        reply.add("data", data);
        return reply;
    }

    JsonObject slots() {
        JsonObject reply = ok("");
        reply.add("data", server.db.getAsJsonArray("slots").deepCopy());
        return reply;
    }

    /** The runner's sessions that began in the slot, newest day first, paged; active times in hours. */
    JsonObject sessions(StubServer.Req r) {
        JsonObject runner = server.runner(r), slot = server.find("slots", StubServer.parseInt(r.q("slot_id")));
        LocalDate from = from(r), to = to(r);
        if (runner == null || slot == null) return error(runner == null ? "Unknown delivery boy" : "Unknown slot");
        List<JsonObject> all = sessions(boyId(runner), from, to), inSlot = new ArrayList<>();
        double total = 0, inSlotHours = 0;
        for (JsonObject session : all) {
            total += overlap(session, "00:00", "23:59");
            if (slot == slotOf(session)) {
                inSlot.add(session);
                inSlotHours += overlap(session, "00:00", "23:59");
            }
        }
        inSlot.sort(Comparator.comparing((JsonObject o) -> s(o, "date")).reversed().thenComparing(o -> s(o, "start_time")));
        JsonArray list = new JsonArray();
        for (JsonObject session : StubServer.page(r, inSlot)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", i(session, "id"));
            row.addProperty("start_time", s(session, "start_time"));
            row.addProperty("end_time", s(session, "end_time"));
            row.addProperty("active_time", money(overlap(session, "00:00", "23:59")));
            row.addProperty("date", s(session, "date"));
            list.add(row);
        }
        JsonObject data = range(from, to);
        data.addProperty("id", i(slot, "id"));
        data.addProperty("slot_name", s(slot, "title"));
        data.addProperty("start_time", s(slot, "start_time"));
        data.addProperty("end_time", s(slot, "end_time"));
        data.addProperty("total_active_time", money(total));
        data.addProperty("slot_active_time", money(inSlotHours));
        data.addProperty("total_session_count", inSlot.size());
        data.add("active_sessions", list);
        return withData(data);
    }

    /** Completed = delivered in the range; queue = the runner's orders of the range still in hand; one row a day when the range has more than one day. */
    JsonObject target(StubServer.Req r) {
        JsonObject runner = server.runner(r);
        LocalDate from = from(r), to = to(r);
        if (runner == null || to.isBefore(from)) return error(runner == null ? "Unknown delivery boy" : "from_date is after to_date");
        int boyId = boyId(runner), completed = 0, extra = 0, queue = 0;
        JsonArray days = new JsonArray();
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            int done = delivered(boyId, day, day).size();
            completed += done;
            extra += Math.max(0, done - target(1));
            if (from.equals(to)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("date", day.toString());
            row.addProperty("completed_order", done);
            row.addProperty("target_order", target(1));
            row.addProperty("extra_completed_order", Math.max(0, done - target(1)));
            days.add(row);
        }
        for (JsonElement e : server.db.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            LocalDate day = date(s(o, "recorded_at"));
            if (i(o, "delivery_boy_id") == boyId && i(o, "trash") == 0 && !"6".equals(s(o, "order_status_id"))
                    && !day.isBefore(from) && !day.isAfter(to)) queue++;
        }
        long n = ChronoUnit.DAYS.between(from, to) + 1;
        JsonObject data = range(from, to);
        data.addProperty("total_queue_order", queue);
        data.addProperty("total_extra_completed_order", extra);
        data.addProperty("total_min_target_order", target(n));
        data.addProperty("total_completed_order", completed);
        data.addProperty("remaining_target_order", Math.max(0, target(n) - (completed - extra)));
        data.addProperty("total_assigned_order", completed + queue);
        data.add("breakup_order_reports", days);
        return withData(data);
    }

    // ---- helpers ----

    private List<JsonObject> delivered(int boyId, LocalDate from, LocalDate to) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.db.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            LocalDate day = date(s(o, "delivered_at"));
            if (i(o, "delivery_boy_id") == boyId && "6".equals(s(o, "order_status_id")) && day != null
                    && !day.isBefore(from) && !day.isAfter(to)) list.add(o);
        }
        return list;
    }

    /** The runner's sessions in the range, each given its place in the list (from 1) as id. */
    private List<JsonObject> sessions(int boyId, LocalDate from, LocalDate to) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray all = server.db.getAsJsonArray("sessions");
        for (int n = 0; n < all.size(); n++) {
            JsonObject session = all.get(n).getAsJsonObject();
            LocalDate day = date(s(session, "date"));
            if (i(session, "delivery_boy_id") != boyId || day.isBefore(from) || day.isAfter(to)) continue;
            JsonObject copy = session.deepCopy();
            copy.addProperty("id", n + 1);
            list.add(copy);
        }
        return list;
    }

    /** The slot the session began in. */
    private JsonObject slotOf(JsonObject session) {
        for (JsonElement e : server.db.getAsJsonArray("slots")) {
            JsonObject slot = e.getAsJsonObject();
            if (s(session, "start_time").compareTo(s(slot, "start_time")) >= 0 && s(session, "start_time").compareTo(s(slot, "end_time")) < 0) {
                return slot;
            }
        }
        return null;
    }

    /** Hours of the session inside the window (HH:mm to HH:mm). */
    private static double overlap(JsonObject session, String start, String end) {
        LocalTime a = max(LocalTime.parse(s(session, "start_time")), LocalTime.parse(start));
        LocalTime b = min(LocalTime.parse(s(session, "end_time")), LocalTime.parse(end));
        return a.isBefore(b) ? ChronoUnit.MINUTES.between(a, b) / 60.0 : 0;
    }

    private int target(long days) {
        return (int) (i(rules, "min_target_order") * days);
    }

    private double loginHoursForMg(long days) {
        return d(rules, "login_hours_for_mg") * days;
    }

    private static int boyId(JsonObject runner) {
        return i(runner.getAsJsonObject("delivery_boy"), "id");
    }

    private static LocalDate from(StubServer.Req r) {
        return r.q("from_date") == null ? LocalDate.now() : date(r.q("from_date"));
    }

    private static LocalDate to(StubServer.Req r) {
        return r.q("to_date") == null ? LocalDate.now() : date(r.q("to_date"));
    }

    private static JsonObject range(LocalDate from, LocalDate to) {
        JsonObject data = new JsonObject();
        data.addProperty("from_date", from.toString());
        data.addProperty("to_date", to.toString());
        return data;
    }

    private static JsonObject withData(JsonObject data) {
        JsonObject reply = ok("");
        reply.add("data", data);
        return reply;
    }

    private static <T extends Comparable<? super T>> T min(T a, T b) {
        return a.compareTo(b) <= 0 ? a : b;
    }

    private static <T extends Comparable<? super T>> T max(T a, T b) {
        return a.compareTo(b) >= 0 ? a : b;
    }
}
