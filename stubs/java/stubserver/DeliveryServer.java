// Stand-in for the delivery server (the real one can't be had): a small HTTP server on 127.0.0.1
// that answers every call of the app's BaseApiService under /index.php/Home/ in the app's reply
// envelope {"status":200,"msg":"..","result":..,"count":n}. Its state lives in memory, seeded from
// stubserver/seed.json on the class path; it does the work itself (SMS codes, passwords, review
// statuses, grabbing, order steps, figures from delivered orders, withdrawals against the balance).
// Errors: status 101 (bad input, unknown rider, wrong password or code, not enough balance ...),
// 102 (order already grabbed), 404 (unknown path). Plain JDK HttpServer + Gson, no Android classes.
// Run: java -cp <classes and jars> stubserver.DeliveryServer [port]   (or -Dport=N; default 8080)
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeliveryServer {

    private static final String API = "/index.php/Home/";
    private static final int PAGE_SIZE = 10;
    private static final long CODE_VALID_MS = 10 * 60 * 1000;
    /** Keys of the replies, exactly the app's model fields (UserBean, OrderBean). */
    private static final String[] USER_KEYS = {"id", "user_id", "phone", "status", "reason", "name", "head",
            "online", "paidan_status", "phone_status", "grab_status"};
    private static final String[] ORDER_KEYS = {"order_no", "order_sub_no", "send_time", "is_status",
            "deliver_send_status", "shop_uame", "shop_phone", "longitude", "latitude", "shop_address",
            "to_shop_distance", "user_address", "remark", "user_address_longitude", "user_address_latitude",
            "deliver_price", "t_dest_distance", "user_phone", "after_phone", "valid_time", "goods_list"};
    /** Logo served for every bank: a 1x1 grey PNG. */
    private static final byte[] LOGO = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");

    private final HttpServer http;
    private final Random random = new Random();
    private final Map<String, String> codes = new HashMap<>();      // phone|type -> code
    private final Map<String, Long> codeTimes = new HashMap<>();    // phone|type -> time sent
    private final Map<String, byte[]> uploads = new HashMap<>();    // static path -> stored file
    private JsonObject seed;
    private JsonArray riders, orders, cards, schedules, cashes;
    private int nextId;
    private int count;   // count of the reply being built, -1 = size of a list result

    /** A refused call: its status and message go into the envelope. */
    private static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private DeliveryServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static DeliveryServer start(int port) throws IOException {
        return new DeliveryServer(port);
    }

    public String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The app's base URL for this server (RetrofitClient.baseUrl). */
    public String baseUrl() {
        return root() + "index.php/Home/";
    }

    /** Forgets every change and reloads the seed. */
    public synchronized void reset() {
        InputStream in = DeliveryServer.class.getResourceAsStream("/stubserver/seed.json");
        if (in == null) {
            throw new IllegalStateException("stubserver/seed.json is not on the class path");
        }
        seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        riders = seed.getAsJsonArray("riders");
        orders = seed.getAsJsonArray("orders");
        cards = seed.getAsJsonArray("cards");
        schedules = seed.getAsJsonArray("schedules");
        cashes = new JsonArray();
        codes.clear();
        codeTimes.clear();
        uploads.clear();
        nextId = 0;
        for (JsonElement r : riders) {
            nextId = Math.max(nextId, Integer.parseInt(s(r.getAsJsonObject(), "id")));
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code last sent to this phone for this type (what the rider's phone would receive). */
    public synchronized String smsCode(String phone, String type) {
        return codes.get(phone + "|" + type);
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("port", "8080"));
        DeliveryServer server = start(port);
        System.out.println("Delivery server stand-in at " + server.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/static/")) {
                byte[] file = path.startsWith("/static/bank/") ? LOGO : uploads.get(path);
                ex.getResponseHeaders().set("Content-Type", "image/png");
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file);
                return;
            }
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), p, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            JsonObject reply = new JsonObject();
            int httpStatus = 200;
            try {
                count = -1;
                JsonElement result = call(path.startsWith(API) ? path.substring(API.length()) : path, p, files, ex);
                reply.addProperty("status", 200);
                reply.addProperty("msg", "成功");
                reply.add("result", result);
                reply.addProperty("count", count >= 0 ? count : result.isJsonArray() ? result.getAsJsonArray().size() : 0);
            } catch (Fail f) {
                httpStatus = f.status == 404 ? 404 : 200;
                reply.addProperty("status", f.status);
                reply.addProperty("msg", f.getMessage());
                reply.addProperty("count", 0);
            }
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(ex, httpStatus, new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, new byte[0]);
        }
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            ex.getResponseBody().write(bytes);
        }
        ex.close();
    }

    private static void parseForm(String text, Map<String, String> p) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** multipart/form-data: text parts go to p, file parts (those with a filename) to files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> files) {
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Pattern namePattern = Pattern.compile("\\bname=\"([^\"]*)\"");
        // the body starts with "--boundary" (no CRLF before it)
        int pos = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0) - 2;
        while (pos >= -2) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd + 4);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher m = namePattern.matcher(head);
            if (m.find()) {
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
                if (head.contains("filename=")) {
                    files.put(m.group(1), content);
                } else {
                    p.put(m.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- calls

    private JsonElement call(String name, Map<String, String> p, Map<String, byte[]> files, HttpExchange ex) {
        switch (name) {
            case "V3Deliver/send_yzm":
                return sendCode(p);
            case "V3Deliver/deliverReg":
                return register(p);
            case "V3Deliver/deliverLogin":
                return login(p, ex);
            case "V3Deliver/deliverForget":
                return forget(p);
            case "V3Deliver/deliverInfoSet":
                return resume(p, files);
            case "V3Deliver/grabHall":
                return hall(p);
            case "V3Deliver/orderDetail":
                return orderDetail(p);
            case "V3Deliver/sheetGrab":
                return grab(p);
            case "V3Deliver/deliverOrder":
                return step(p);
            case "V3Deliver/deliverMyInfo":
                return myInfo(p);
            case "V3Deliver/deliverBusinessStatistics":
                return statistics(p);
            case "V3Deliver/deliverBusinessDetails":
                return businessDetails(p);
            case "V3Deliver/deliverCashLists":
                return obj("balance", s(rider(p), "balance"));
            case "V3Deliver/deliverConfirmCash":
                return confirmCash(p);
            case "V3Deliver/deliverBank":
                return cardList(p);
            case "V3Deliver/addDeliverBank":
                return addCard(p);
            case "V3Deliver/paiban":
                return schedule(p);
            case "V3Deliver/deliverRadius":
                return obj("deliver_radius", s(seed, "deliver_radius"));
            case "V3Deliver/editDeliverRange":
                setRange(rider(p), need(p, "deliver_range", "请选择配送范围"));
                return new JsonObject();
            case "V3Deliver/setDeliverOnline":
                return setOnline(p);
            case "V3Deliver/editDeliverLocation":
                return setLocation(p);
            case "V3Deliver/remindStatus":
                return pick(rider(p), "paidan_status", "phone_status", "grab_status");
            case "V3Deliver/setDeliverRemindStatus":
                return setRemind(p);
            case "V3Deliver/deliverLogout":
                return logout(p);
            case "system/privacyPolicy":
                return obj("content", s(seed, "policy"));
            case "system/deliverAgreement":
                return obj("content", s(seed, "agreement"));
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    private JsonElement sendCode(Map<String, String> p) {
        String phone = phone(p);
        String type = need(p, "type", "缺少验证码类型");
        if (type.equals("registration") && findRider("phone", phone) != null) {
            throw new Fail(101, "该手机号已注册");
        }
        if (!type.equals("registration") && findRider("phone", phone) == null) {
            throw new Fail(101, "该手机号未注册");
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(phone + "|" + type, code);
        codeTimes.put(phone + "|" + type, System.currentTimeMillis());
        // Unlike the real server, no SMS goes out: the code is only printed here and kept for
        // smsCode.
        System.out.println("SMS code for " + phone + " (" + type + "): " + code);
        return new JsonObject();
    }

    /** Checks and uses up the code sent to phone under type; forget accepts any type but registration. */
    private void checkCode(String phone, String code, boolean registration) {
        for (Map.Entry<String, String> e : codes.entrySet()) {
            String key = e.getKey();
            boolean typeOk = registration ? key.equals(phone + "|registration")
                    : key.startsWith(phone + "|") && !key.endsWith("|registration");
            if (typeOk && e.getValue().equals(code)
                    && System.currentTimeMillis() - codeTimes.get(key) < CODE_VALID_MS) {
                codes.remove(key);
                codeTimes.remove(key);
                return;
            }
        }
        throw new Fail(101, "验证码错误或已过期");
    }

    private JsonElement register(Map<String, String> p) {
        String phone = phone(p);
        if (findRider("phone", phone) != null) {
            throw new Fail(101, "该手机号已注册");
        }
        String code = need(p, "code", "请输入验证码");
        String password = need(p, "password", "请输入密码");
        checkCode(phone, code, true);
        nextId++;
        JsonObject r = new JsonObject();
        r.addProperty("id", String.valueOf(nextId));
        r.addProperty("user_id", String.valueOf(1000 + nextId));
        r.addProperty("phone", phone);
        r.addProperty("password", password);
        r.addProperty("status", "3");
        for (String key : new String[]{"reason", "name", "head", "area_name", "latitude", "longitude", "radius"}) {
            r.addProperty(key, "");
        }
        r.addProperty("online", "2");
        r.addProperty("paidan_status", "1");
        r.addProperty("phone_status", "1");
        r.addProperty("grab_status", "1");
        r.addProperty("full_rider", "1");
        r.addProperty("balance", "0.00");
        riders.add(r);
        return user(r);
    }

    private JsonElement login(Map<String, String> p, HttpExchange ex) {
        String phone = need(p, "phone", "请输入手机号码");
        String password = need(p, "password", "请输入密码");
        JsonObject r = findRider("phone", phone);
        if (r == null) {
            throw new Fail(101, "该账号不存在");
        }
        if (!s(r, "password").equals(password)) {
            throw new Fail(101, "密码错误");
        }
        r.addProperty("registration_id", p.getOrDefault("registration_id", ""));
        ex.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + UUID.randomUUID().toString().replace("-", "") + "; path=/");
        return user(r);
    }

    private JsonElement forget(Map<String, String> p) {
        String phone = phone(p);
        JsonObject r = findRider("phone", phone);
        if (r == null) {
            throw new Fail(101, "该手机号未注册");
        }
        String code = need(p, "code", "请输入验证码");
        String password = need(p, "new_password", "请输入新密码");
        checkCode(phone, code, false);
        r.addProperty("password", password);
        return new JsonObject();
    }

    private JsonElement resume(Map<String, String> p, Map<String, byte[]> files) {
        JsonObject r = rider(p);
        if (!s(r, "status").equals("3") && !s(r, "status").equals("2")) {
            throw new Fail(101, "资料已提交，请勿重复提交");
        }
        String[][] texts = {{"full_rider", "请选择配送类型"}, {"name", "请输入姓名"}, {"sex", "请选择性别"},
                {"age", "请输入年龄"}, {"id_card", "请输入身份证号"}, {"emergency_contact", "请输入紧急联系人"},
                {"emergency_contact_phone", "请输入紧急联系人电话"}, {"deliver_range", "请选择配送范围"}};
        String[][] photos = {{"head", "请上传头像"}, {"hand_card_front", "请上传手持身份证照片"},
                {"card", "请上传身份证正面"}, {"card_back", "请上传身份证反面"}, {"health_certificate", null}};
        JsonObject resume = new JsonObject();
        for (String[] t : texts) {
            resume.addProperty(t[0], need(p, t[0], t[1]));
        }
        for (String[] f : photos) {
            byte[] data = files.get(f[0]);
            if ((data == null || data.length == 0) && f[1] != null) {
                throw new Fail(101, f[1]);
            }
            resume.addProperty(f[0], data == null ? "" : f[0] + ".png (" + data.length + " bytes)");
        }
        setRange(r, p.get("deliver_range"));
        String head = "static/head/" + s(r, "user_id") + ".png";
        uploads.put("/" + head, files.get("head"));
        r.addProperty("head", head);
        r.addProperty("name", p.get("name"));
        r.addProperty("full_rider", p.get("full_rider").equals("0") ? "0" : "1");
        r.add("resume", resume);
        r.addProperty("status", "0");
        r.addProperty("reason", "");
        return new JsonObject();
    }

    private JsonElement hall(Map<String, String> p) {
        JsonObject r = approved(p);
        int page = Math.max(1, num(p, "page"));
        boolean mine = num(p, "status") == 2;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            String step = s(o, "deliver_send_status");
            // the rider's list keeps orders cancelled by dispatch (is_status 7) until the rider dismisses
            // them; exception orders (8) are closed
            boolean mineOpen = s(o, "deliver_id").equals(s(r, "user_id")) && !step.equals("0") && !step.equals("4")
                    && !s(o, "is_status").equals("8");
            boolean hallOpen = step.equals("0") && !s(o, "is_status").equals("7") && !s(o, "is_status").equals("8");
            if (mine ? mineOpen : hallOpen) {
                found.add(o);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            list.add(order(found.get(i), r));
        }
        count = found.size();
        return list;
    }

    private JsonElement orderDetail(Map<String, String> p) {
        JsonObject r = rider(p);
        JsonObject o = findOrder(p);
        if (!s(o, "deliver_send_status").equals("0") && !s(o, "deliver_id").equals(s(r, "user_id"))) {
            throw new Fail(101, "订单不存在");
        }
        return order(o, r);
    }

    private JsonElement grab(Map<String, String> p) {
        JsonObject r = approved(p);
        JsonObject o = findOrder(p);
        if (s(o, "is_status").equals("7") || s(o, "is_status").equals("8")) {
            throw new Fail(101, "订单已取消");
        }
        if (!s(o, "deliver_send_status").equals("0")) {
            throw new Fail(102, "手慢了，订单已被抢");
        }
        o.addProperty("deliver_id", s(r, "user_id"));
        o.addProperty("deliver_send_status", "1");
        return order(o, r);
    }

    /** Step 1 (picked up at the shop) -> 2, 2 -> 3, 3 -> 4 delivered: the fee goes to the balance. */
    private JsonElement step(Map<String, String> p) {
        JsonObject r = approved(p);
        JsonObject o = findOrder(p);
        if (!s(o, "deliver_id").equals(s(r, "user_id"))) {
            throw new Fail(101, "订单不存在");
        }
        if (s(o, "is_status").equals("7") || s(o, "is_status").equals("8")) {
            throw new Fail(101, "订单已取消");
        }
        int step = num(p, "status");
        if (step < 1 || step > 3 || !s(o, "deliver_send_status").equals(String.valueOf(step))) {
            throw new Fail(101, "订单状态已变化，请刷新");
        }
        o.addProperty("deliver_send_status", String.valueOf(step + 1));
        if (step == 3) {
            o.addProperty("is_status", "3");
            o.addProperty("finish_time", time("yyyy-MM-dd HH:mm:ss"));
            r.addProperty("balance", money(dbl(s(r, "balance")) + dbl(s(o, "deliver_price"))));
        }
        return new JsonObject();
    }

    private JsonElement myInfo(Map<String, String> p) {
        JsonObject r = rider(p);
        String today = time("yyyy-MM-dd");
        int mine = delivered(s(r, "user_id"), today).size();
        int rank = 1;
        for (JsonElement e : riders) {
            JsonObject other = e.getAsJsonObject();
            if (s(other, "status").equals("1") && delivered(s(other, "user_id"), today).size() > mine) {
                rank++;
            }
        }
        JsonObject out = pick(r, "area_name", "full_rider", "latitude", "longitude", "radius");
        out.addProperty("money", s(r, "balance"));
        out.addProperty("today_many", String.valueOf(mine));
        out.addProperty("today_rank", String.valueOf(rank));
        return out;
    }

    private JsonElement statistics(Map<String, String> p) {
        JsonObject r = rider(p);
        String month = month(p);
        double total = 0;
        List<JsonObject> done = delivered(s(r, "user_id"), month);
        for (JsonObject o : done) {
            total += dbl(s(o, "deliver_price"));
        }
        int exceptions = 0;
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "deliver_id").equals(s(r, "user_id")) && s(o, "is_status").equals("8")
                    && s(o, "finish_time").startsWith(month)) {
                exceptions++;
            }
        }
        JsonObject out = obj("complete_number", String.valueOf(done.size()));
        out.addProperty("exception_number", String.valueOf(exceptions));
        out.addProperty("tx_money", money(total));
        return out;
    }

    /** The month's delivered orders by shop, each shop with one row per day and fee. */
    private JsonElement businessDetails(Map<String, String> p) {
        JsonObject r = rider(p);
        Map<String, Map<String, double[]>> shops = new LinkedHashMap<>();
        for (JsonObject o : delivered(s(r, "user_id"), month(p))) {
            String key = s(o, "finish_time").substring(0, 10) + "|" + s(o, "deliver_price");
            double[] row = shops.computeIfAbsent(s(o, "shop_uame"), k -> new LinkedHashMap<>())
                    .computeIfAbsent(key, k -> new double[2]);
            row[0]++;
            row[1] = dbl(s(o, "deliver_price"));
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Map<String, double[]>> shop : shops.entrySet()) {
            JsonArray rows = new JsonArray();
            for (Map.Entry<String, double[]> row : shop.getValue().entrySet()) {
                JsonObject v = obj("time", row.getKey().substring(0, 10));
                v.addProperty("number", String.valueOf((int) row.getValue()[0]));
                v.addProperty("price", money(row.getValue()[1]));
                v.addProperty("total_price", money(row.getValue()[0] * row.getValue()[1]));
                rows.add(v);
            }
            JsonObject b = obj("name", shop.getKey());
            b.add("value", rows);
            list.add(b);
        }
        return list;
    }

    /** "cost" says whether the amount can be paid and the fee; "cash" pays it out of the balance. */
    private JsonElement confirmCash(Map<String, String> p) {
        JsonObject r = rider(p);
        double amount = dbl(need(p, "money", "请输入提现金额"));
        if (!(amount > 0)) {
            throw new Fail(101, "提现金额不正确");
        }
        if (card(r, need(p, "number", "请选择银行卡")) == null) {
            throw new Fail(101, "银行卡不存在");
        }
        double balance = dbl(s(r, "balance"));
        double fee = Math.max(seed.get("cash_fee_min").getAsDouble(),
                Math.round(amount * seed.get("cash_fee_rate").getAsDouble() * 100) / 100.0);
        JsonObject out = new JsonObject();
        out.addProperty("service", fee);
        String operation = p.getOrDefault("operation", "");
        if (operation.equals("cost")) {
            out.addProperty("is_cash", amount <= balance && amount > fee);
            out.addProperty("surplus", money(balance));
        } else if (operation.equals("cash")) {
            if (amount > balance) {
                throw new Fail(101, "余额不足");
            }
            if (amount <= fee) {
                throw new Fail(101, "提现金额不足以支付手续费");
            }
            r.addProperty("balance", money(balance - amount));
            JsonObject cash = pick(r, "user_id");
            cash.addProperty("number", p.get("number"));
            cash.addProperty("money", money(amount));
            cash.addProperty("service", money(fee));
            cash.addProperty("time", time("yyyy-MM-dd HH:mm:ss"));
            cashes.add(cash);
            out.addProperty("is_cash", true);
            out.addProperty("surplus", s(r, "balance"));
        } else {
            throw new Fail(101, "未知的操作");
        }
        return out;
    }

    private JsonElement cardList(Map<String, String> p) {
        JsonObject r = rider(p);
        JsonArray list = new JsonArray();
        for (JsonElement e : cards) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "user_id").equals(s(r, "user_id"))) {
                JsonObject bank = bank(s(c, "number"));
                JsonObject out = pick(c, "name", "number", "bank_type", "bank_name", "id_card");
                String number = s(c, "number");
                out.addProperty("numbers", "**** **** **** " + number.substring(number.length() - 4));
                out.addProperty("bank", s(bank, "bank"));
                out.addProperty("bank_logo", root() + "static/bank/" + s(bank, "code") + ".png");
                list.add(out);
            }
        }
        return list;
    }

    /** Type 1: id_card is the holder's ID number; type 2: it carries the opening branch. */
    private JsonElement addCard(Map<String, String> p) {
        JsonObject r = rider(p);
        String name = need(p, "name", "请输入持卡人姓名");
        String number = need(p, "number", "请输入卡号").replace(" ", "");
        String extra = need(p, "id_card", "请输入身份证号或开户网点");
        String type = p.getOrDefault("bank_type", "1");
        if (!number.matches("\\d{16,19}")) {
            throw new Fail(101, "银行卡号不正确");
        }
        JsonObject bank = bank(number);
        if (bank == null) {
            throw new Fail(101, "无法识别该银行卡");
        }
        if (card(r, number) != null) {
            throw new Fail(101, "该银行卡已添加");
        }
        JsonObject c = pick(r, "user_id");
        c.addProperty("name", name);
        c.addProperty("number", number);
        c.addProperty("bank_type", type.equals("2") ? "2" : "1");
        c.addProperty("id_card", type.equals("2") ? "" : extra);
        c.addProperty("bank_name", type.equals("2") ? extra : s(bank, "bank"));
        cards.add(c);
        return new JsonObject();
    }

    private JsonElement schedule(Map<String, String> p) {
        JsonObject r = rider(p);
        JsonArray list = new JsonArray();
        for (JsonElement e : schedules) {
            if (s(e.getAsJsonObject(), "user_id").equals(s(r, "user_id"))) {
                list.add(pick(e.getAsJsonObject(), "workday", "morning_time", "afternoon_time", "night_time"));
            }
        }
        return list;
    }

    /** The range as the app posts it: JSON {name, latitude, longitude, radius (metres)}. */
    private void setRange(JsonObject r, String json) {
        JsonObject range;
        try {
            range = JsonParser.parseString(json).getAsJsonObject();
            Double.parseDouble(s(range, "latitude"));
            Double.parseDouble(s(range, "longitude"));
            if (Integer.parseInt(s(range, "radius")) <= 0) {
                throw new NumberFormatException();
            }
        } catch (RuntimeException e) {
            throw new Fail(101, "配送范围不正确");
        }
        r.addProperty("area_name", s(range, "name"));
        r.addProperty("latitude", s(range, "latitude"));
        r.addProperty("longitude", s(range, "longitude"));
        r.addProperty("radius", s(range, "radius"));
    }

    private JsonElement setOnline(Map<String, String> p) {
        JsonObject r = rider(p);
        String online = p.getOrDefault("online", "");
        if (!online.matches("[123]")) {
            throw new Fail(101, "状态不正确");
        }
        r.addProperty("online", online);
        return new JsonObject();
    }

    private JsonElement setLocation(Map<String, String> p) {
        JsonObject r = rider(p);
        double lng = dbl(need(p, "longitude", "缺少经度"));
        double lat = dbl(need(p, "latitude", "缺少纬度"));
        if (Double.isNaN(lng) || Double.isNaN(lat)) {
            throw new Fail(101, "位置不正确");
        }
        r.addProperty("loc_longitude", p.get("longitude"));
        r.addProperty("loc_latitude", p.get("latitude"));
        return new JsonObject();
    }

    private JsonElement setRemind(Map<String, String> p) {
        JsonObject r = rider(p);
        for (String key : new String[]{"paidan_status", "phone_status", "grab_status"}) {
            if (!p.getOrDefault(key, "").matches("[01]")) {
                throw new Fail(101, "设置不正确");
            }
        }
        for (String key : new String[]{"paidan_status", "phone_status", "grab_status"}) {
            r.addProperty(key, p.get(key));
        }
        return new JsonObject();
    }

    private JsonElement logout(Map<String, String> p) {
        JsonObject r = rider(p);
        r.addProperty("online", "2");
        r.addProperty("registration_id", "");
        return new JsonObject();
    }

    // ---------------------------------------------------------------- state helpers

    private JsonObject findRider(String key, String value) {
        for (JsonElement e : riders) {
            if (s(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject rider(Map<String, String> p) {
        JsonObject r = findRider("user_id", p.getOrDefault("user_id", ""));
        if (r == null || p.getOrDefault("user_id", "").isEmpty()) {
            throw new Fail(101, "用户不存在");
        }
        return r;
    }

    private JsonObject approved(Map<String, String> p) {
        JsonObject r = rider(p);
        if (!s(r, "status").equals("1")) {
            throw new Fail(101, "账号尚未通过审核");
        }
        return r;
    }

    /** By sub order number (what the app sends as order_no), else by order number. */
    private JsonObject findOrder(Map<String, String> p) {
        String no = p.getOrDefault("order_no", "");
        for (String key : new String[]{"order_sub_no", "order_no"}) {
            for (JsonElement e : orders) {
                if (!no.isEmpty() && s(e.getAsJsonObject(), key).equals(no)) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new Fail(101, "订单不存在");
    }

    /** The rider's delivered orders finished in the period (a "yyyy-MM" or "yyyy-MM-dd" prefix). */
    private List<JsonObject> delivered(String userId, String period) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "deliver_id").equals(userId) && s(o, "deliver_send_status").equals("4")
                    && s(o, "finish_time").startsWith(period)) {
                list.add(o);
            }
        }
        return list;
    }

    private JsonObject card(JsonObject r, String number) {
        for (JsonElement e : cards) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "user_id").equals(s(r, "user_id")) && s(c, "number").equals(number.replace(" ", ""))) {
                return c;
            }
        }
        return null;
    }

    private JsonObject bank(String number) {
        for (JsonElement e : seed.getAsJsonArray("banks")) {
            if (number.startsWith(s(e.getAsJsonObject(), "prefix"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject user(JsonObject r) {
        JsonObject out = pick(r, USER_KEYS);
        if (!s(r, "head").isEmpty()) {
            out.addProperty("head", root() + s(r, "head"));
        }
        return out;
    }

    /** An order as OrderBean, with the distances (km) worked out from the coordinates. */
    private JsonObject order(JsonObject o, JsonObject r) {
        JsonObject out = pick(o, ORDER_KEYS);
        String lat = s(r, "loc_latitude").isEmpty() ? s(r, "latitude") : s(r, "loc_latitude");
        String lng = s(r, "loc_longitude").isEmpty() ? s(r, "longitude") : s(r, "loc_longitude");
        out.addProperty("t_dest_distance", km(s(o, "latitude"), s(o, "longitude"),
                s(o, "user_address_latitude"), s(o, "user_address_longitude")));
        out.addProperty("to_shop_distance", km(lat, lng, s(o, "latitude"), s(o, "longitude")));
        return out;
    }

    private static String km(String lat1, String lng1, String lat2, String lng2) {
        try {
            double a1 = Math.toRadians(Double.parseDouble(lat1)), a2 = Math.toRadians(Double.parseDouble(lat2));
            double dLat = a2 - a1, dLng = Math.toRadians(Double.parseDouble(lng2) - Double.parseDouble(lng1));
            double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(a1) * Math.cos(a2) * Math.pow(Math.sin(dLng / 2), 2);
            return String.format(Locale.US, "%.1f", 2 * 6371 * Math.asin(Math.sqrt(h)));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    // ---------------------------------------------------------------- small helpers

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            if (src.has(key)) {
                out.add(key, src.get(key).deepCopy());
            }
        }
        return out;
    }

    private static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static String need(Map<String, String> p, String key, String msg) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(101, msg);
        }
        return v.trim();
    }

    private static String phone(Map<String, String> p) {
        String phone = need(p, "phone", "请输入手机号码");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(101, "请填写正确的手机号");
        }
        return phone;
    }

    private static int num(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(p.getOrDefault(key, ""));
        } catch (NumberFormatException e) {
            throw new Fail(101, "参数错误：" + key);
        }
    }

    private static double dbl(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String time(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /** The "time" field as "yyyy-MM" (this month when absent). */
    private static String month(Map<String, String> p) {
        String month = p.getOrDefault("time", "");
        if (month.isEmpty()) {
            return time("yyyy-MM");
        }
        if (!month.matches("\\d{4}-\\d{2}")) {
            throw new Fail(101, "时间格式不正确");
        }
        return month;
    }
}
