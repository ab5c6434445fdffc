/*
 * Stand-in for the logistics platform's backend that the shipper app talks to: the main API under
 * /app/shipper/api/ (GXServers.getAPIUrl) and the other API under /app/api/ (getOtherAPIUrl). It
 * serves every endpoint the app calls on a loopback port, with the envelope {"code","msg","data"}
 * (success 10000, expired token 10003, wrong input 20001), keeps its state in memory and seeds it
 * from seed.json beside this class.
 */
package com.zalderix.wl.owner.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * Goods statuses: "1" 待提交 (draft), "5" 已上架 (online), "6" 已下架 (offline), "9" 已成交 (dealt).
 * The list label is the tab title: 全部, 待提交, 已上架, 已下架, 已成交. Operation names in
 * {@code operations}/{@code permissions}: modify, copy, delete, upShelf, downShelf, share, statistics.
 */
public final class StandInServer {

    private static final String[] BASES = {"/app/shipper/api/", "/app/api/"};
    private static final String FILES = "/files/";
    /** Calls answered without a token: start-up (version, dict) and the login flow. */
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("v1/common/version", "v1/dict",
            "v1/common/sms/send", "v1/common/sms/verify", "v1/user/login"));
    private static final Map<String, String> STATUS_NAMES = new LinkedHashMap<>();
    private static final Map<String, List<String>> OPERATIONS = new HashMap<>();
    private static final Set<String> SOURCE_INTERNAL = new HashSet<>(Arrays.asList("id", "isPublish", "unit",
            "addAmount", "ownerPhone", "waybills", "sourceStatus"));

    static {
        STATUS_NAMES.put("1", "待提交");
        STATUS_NAMES.put("5", "已上架");
        STATUS_NAMES.put("6", "已下架");
        STATUS_NAMES.put("9", "已成交");
        OPERATIONS.put("1", Arrays.asList("modify", "copy", "delete"));
        OPERATIONS.put("5", Arrays.asList("modify", "copy", "downShelf", "share", "statistics"));
        OPERATIONS.put("6", Arrays.asList("modify", "copy", "delete", "upShelf", "statistics"));
        OPERATIONS.put("9", Arrays.asList("copy", "share", "statistics"));
    }

    /** One endpoint: answers the data of the envelope or throws {@link Fail}. */
    private interface Handler {
        Object handle(Call c) throws Exception;
    }

    /** An endpoint whose data is null. */
    private interface Action {
        void run(Call c) throws Exception;
    }

    /** A wrong input: answered with its code and Chinese message. */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: merged parameters (query, form, JSON body), the raw body and the caller. */
    private static final class Call {
        JsonObject p = new JsonObject();
        byte[] body;
        String contentType;
        String token;
        JsonObject user;
        String phone;

        /** The parameter as text, or null when absent. */
        String s(String key) {
            JsonElement e = p.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** The parameter as non-empty text, else a {@link Fail} with the message. */
        String need(String key, String msg) {
            String v = s(key);
            check(v != null && !v.trim().isEmpty(), msg);
            return v;
        }
    }

    private final Gson mGson = new Gson();
    private final Random mRandom = new SecureRandom();
    private final HttpServer mServer;
    private final Map<String, Handler> mRoutes = new HashMap<>();

    private final Map<String, JsonObject> mUsers = new LinkedHashMap<>();
    private final Map<String, String> mTokens = new HashMap<>();
    private final Map<String, String> mSmsCodes = new HashMap<>();
    private final Map<String, String> mSmsTokens = new HashMap<>();
    private final Map<String, JsonObject> mSources = new LinkedHashMap<>();
    private final List<JsonObject> mAddresses = new ArrayList<>();
    private final List<JsonObject> mFeedbacks = new ArrayList<>();
    private final Map<String, byte[]> mFiles = new HashMap<>();
    private final Set<String> mPopupReads = new HashSet<>();
    private final Map<String, String> mRegions = new HashMap<>();
    private final JsonObject mSeed;
    private final JsonObject mDict;
    private final JsonObject mPopup;
    private JsonObject mVersion;
    private final List<JsonObject> mQuotes = new ArrayList<>();
    private final JsonArray mIdentities;
    private int mNextSourceId;
    private int mNextAddressId;
    private int mNextFileId;

    private StandInServer(int port) throws IOException {
        mSeed = readSeed();
        for (Map.Entry<String, JsonElement> e : mSeed.getAsJsonObject("regions").entrySet()) {
            mRegions.put(e.getKey(), e.getValue().getAsString());
        }
        // The app's own region tree, when present, names the ids its address picker sends.
        File assets = new File("src/main/assets/address.json");
        if (assets.isFile()) {
            try (Reader r = new InputStreamReader(new FileInputStream(assets), StandardCharsets.UTF_8)) {
                addRegions(JsonParser.parseReader(r));
            }
        }
        mDict = mSeed.getAsJsonObject("dict");
        mPopup = mSeed.getAsJsonObject("popup");
        for (JsonElement q : mSeed.getAsJsonArray("quotes")) {
            mQuotes.add(q.getAsJsonObject());
        }
        mIdentities = mSeed.getAsJsonArray("identities");
        reset();
        routes();
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::exchange);
        mServer.start();
    }

    private static JsonObject readSeed() throws IOException {
        try (Reader r = new InputStreamReader(StandInServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    /**
     * Puts the users, sources and addresses back as the seed has them and forgets tokens, codes,
     * feedback, uploads and popup reads.
     */
    public synchronized void reset() {
        JsonObject seed = mSeed.deepCopy();
        mUsers.clear();
        mTokens.clear();
        mSmsCodes.clear();
        mSmsTokens.clear();
        mSources.clear();
        mAddresses.clear();
        mFeedbacks.clear();
        mFiles.clear();
        mPopupReads.clear();
        mNextSourceId = 0;
        mNextAddressId = 0;
        mNextFileId = 0;
        for (JsonElement u : seed.getAsJsonArray("users")) {
            mUsers.put(u.getAsJsonObject().get("phone").getAsString(), u.getAsJsonObject());
        }
        for (JsonElement s : seed.getAsJsonArray("sources")) {
            String id = s.getAsJsonObject().get("id").getAsString();
            mSources.put(id, s.getAsJsonObject());
            mNextSourceId = Math.max(mNextSourceId, Integer.parseInt(id));
        }
        for (JsonElement a : seed.getAsJsonArray("addresses")) {
            mAddresses.add(a.getAsJsonObject());
            mNextAddressId = Math.max(mNextAddressId, a.getAsJsonObject().get("id").getAsInt());
        }
        mVersion = seed.getAsJsonObject("version");
        // The update package stored here is only a short line of text naming the version, not an
        // installable APK, so the app can download it but not install it, as it could a package
        // from the real backend.
        mFiles.put(apkName(), ("stand-in apk " + mVersion.get("versionName").getAsString()).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Starts a server on the loopback port (0 = any free port).
     */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the server alone on the port of args[0] (default 8080) until the process ends.
     */
    public static void main(String[] args) throws InterruptedException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.baseUrl() + " (API " + server.baseUrl() + "app/shipper/api/)");
        Thread.currentThread().join();
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    /** Root URL with a trailing slash, e.g. http://127.0.0.1:PORT/. */
    public String baseUrl() {
        InetAddress a = mServer.getAddress().getAddress();
        String host = a instanceof Inet6Address ? "[" + a.getHostAddress() + "]" : a.getHostAddress();
        return "http://" + host + ":" + port() + "/";
    }

    /** The latest SMS code sent to the phone and not used yet, or null. */
    public synchronized String lastSmsCode(String phone) {
        return mSmsCodes.get(phone);
    }

    public synchronized Map<String, JsonObject> users() {
        Map<String, JsonObject> copy = new LinkedHashMap<>();
        for (Map.Entry<String, JsonObject> e : mUsers.entrySet()) {
            copy.put(e.getKey(), e.getValue().deepCopy());
        }
        return copy;
    }

    /** Valid tokens to the phone they belong to. */
    public synchronized Map<String, String> tokens() {
        return new HashMap<>(mTokens);
    }

    /** Stored sources (internal fields ownerPhone, sourceStatus, waybills included). */
    public synchronized List<JsonObject> sources() {
        return copies(mSources.values());
    }

    public synchronized List<JsonObject> addresses() {
        return copies(mAddresses);
    }

    public synchronized List<JsonObject> feedbacks() {
        return copies(mFeedbacks);
    }

    /** Identifications marked read with isPrompt 0. */
    public synchronized Set<String> popupReads() {
        return new HashSet<>(mPopupReads);
    }

    /**
     * Makes versionName the latest version, forced or not, with its package (until reset); the
     * app's own version means there is no newer one.
     */
    public synchronized void setVersion(String versionName, boolean forceUpdate) {
        mVersion.addProperty("versionName", versionName);
        mVersion.addProperty("forceUpdate", forceUpdate);
        mFiles.put(apkName(), ("stand-in apk " + versionName).getBytes(StandardCharsets.UTF_8));
    }

    /** Forgets every token, as when they expire: calls with them are answered 10003. */
    public synchronized void expireTokens() {
        mTokens.clear();
    }

    /** Bytes stored under /files/NAME (uploads and the update package), or null. */
    public synchronized byte[] file(String name) {
        return mFiles.get(name);
    }

    /**
     * Runs one API call as the user with the phone would from another device, e.g.
     * {@code call(phone, "v1/source/downShelf", "{\"id\":\"1\"}")}: answers the data, or throws
     * IllegalStateException with the server's message.
     */
    public synchronized JsonElement call(String phone, String api, String json) {
        Call c = new Call();
        c.p = JsonParser.parseString(json).getAsJsonObject();
        c.user = mUsers.get(phone);
        c.phone = phone;
        try {
            return mGson.toJsonTree(mRoutes.get(api).handle(c));
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    private void routes() {
        mRoutes.put("v1/common/version", c -> newer(mVersion.get("versionName").getAsString(), c.s("version"))
                ? with(mVersion.deepCopy(), "url", baseUrl() + "files/" + apkName()) : null);
        mRoutes.put("v1/dict", c -> mDict);
        mRoutes.put("v1/common/sms/send", c -> {
            String phone = phone(c.s("phone"));
            String device = c.need("deviceId", "非法请求");
            check(md5(md5(device + "logistics")).equals(c.s("md5")), "非法请求");
            check(mUsers.containsKey(phone), "该手机号未注册");
            String code = String.format("%06d", mRandom.nextInt(1000000));
            mSmsCodes.put(phone, code);
            System.out.println("SMS code for " + phone + ": " + code);
            return null;
        });
        mRoutes.put("v1/common/sms/verify", c -> {
            String phone = phone(c.s("phone"));
            useCode(phone, c.s("smsCode"));
            // The app sends the verified code itself as editPassword's smsToken.
            String smsToken = c.s("smsCode");
            mSmsTokens.put(smsToken, phone);
            return smsToken;
        });
        mRoutes.put("v1/user/login", c -> {
            String phone = phone(c.s("phone"));
            JsonObject user = mUsers.get(phone);
            check(user != null, "该手机号未注册");
            if ("1".equals(c.s("loginType"))) {
                check(user.get("password").getAsString().equals(c.s("password")), "密码错误");
            } else {
                useCode(phone, c.s("smsCode"));
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            mTokens.put(token, phone);
            return obj("token", token);
        });
        mRoutes.put("v1/user/info", c -> {
            JsonObject u = new JsonObject();
            for (String k : new String[]{"companyName", "phone", "contact", "currentIdentity", "identityList", "avatarUrl", "sourceOwner"}) {
                u.add(k, c.user.get(k));
            }
            return u;
        });
        mRoutes.put("v1/user/switchIdentity", c -> {
            String identity = c.need("identity", "请选择身份");
            check(mIdentities.contains(new JsonPrimitive(identity)), "身份不存在");
            check(c.user.getAsJsonArray("identityList").contains(new JsonPrimitive(identity)), "您没有该身份");
            c.user.addProperty("currentIdentity", identity);
            return obj("identity", identity);
        });
        act("v1/user/logout", c -> mTokens.remove(c.token));
        mRoutes.put("v1/user/unsubscribe", c -> {
            String phone = c.phone;
            mUsers.remove(phone);
            mTokens.values().removeIf(phone::equals);
            return null;
        });
        mRoutes.put("v1/user/editPassword", c -> {
            String password = c.need("password", "请输入新密码");
            String phone = mSmsTokens.get(c.s("smsToken"));
            check(c.phone.equals(phone), "验证信息已失效，请重新获取验证码");
            mSmsTokens.remove(c.s("smsToken"));
            c.user.addProperty("password", password);
            return null;
        });
        mRoutes.put("v1/common/upload", c -> {
            String name = "f" + (++mNextFileId) + ".jpg";
            mFiles.put(name, part(c, "filedata"));
            // Each upload is kept in memory as fN.jpg, whatever its content type, and the returned
            // URL points back at this server's /files/ path, so it resolves only while this server
            // runs.
            return baseUrl() + "files/" + name;
        });
        mRoutes.put("v1/feedback/save", c -> {
            c.need("content", "请填写反馈内容");
            JsonObject f = c.p.deepCopy();
            f.addProperty("userPhone", c.phone);
            f.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            mFeedbacks.add(f);
            return null;
        });
        mRoutes.put("v1/indexPopup/info", c -> with(mPopup.deepCopy(), "isOpen",
                mPopup.get("isOpen").getAsInt() == 1 && !mPopupReads.contains(mPopup.get("id").getAsString()) ? 1 : 0));
        mRoutes.put("v1/indexPopup/read", c -> {
            String id = c.need("identification", "缺少弹窗标识");
            if ("0".equals(c.s("isPrompt"))) {
                mPopupReads.add(id);
            }
            return null;
        });
        mRoutes.put("v1/index/account", c -> {
            int count = 0;
            BigDecimal money = BigDecimal.ZERO;
            for (JsonObject w : waybills(c, null)) {
                if (w.has("settledDaysAgo") && w.get("settledDaysAgo").getAsInt() == 1) {
                    count++;
                    money = money.add(w.get("money").getAsBigDecimal());
                }
            }
            return obj("balance", c.user.get("balance").getAsString(), "yesterdaySettleCount", "" + count,
                    "yesterdaySettleMoney", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
        });
        mRoutes.put("v1/index/data/statistic", c -> obj("totalCount", "" + waybills(c, null).size(),
                "noTrackCount", "" + waybills(c, "exception").size(), "inTranportCount", "" + waybills(c, "loaded").size(),
                "nearbyVehicleCount", "" + waybills(c, "waitLoad").size(), "toSettleCount", "" + waybills(c, "waitSettle").size(),
                "toConfirmCount", "" + waybills(c, "waitComplete").size()));
        mRoutes.put("v1/index/quoteForCompany", c -> {
            // The best (highest) price quoted at each port.
            Map<String, JsonObject> best = new LinkedHashMap<>();
            for (JsonObject q : sortedQuotes()) {
                JsonObject b = best.get(q.get("portName").getAsString());
                if (b == null || q.get("price").getAsBigDecimal().compareTo(b.get("price").getAsBigDecimal()) > 0) {
                    best.put(q.get("portName").getAsString(), q);
                }
            }
            return new ArrayList<>(best.values());
        });
        mRoutes.put("v1/index/portquote", c -> with(new JsonObject(), "list", page(sortedQuotes(), c)));
        mRoutes.put("v1/source/list", c -> {
            String status = labelStatus(c.s("label"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject s : ownSources(c)) {
                if (status == null || status.equals(str(s, "sourceStatus"))) {
                    items.add(listItem(s));
                }
            }
            Collections.reverse(items);
            return with(new JsonObject(), "list", page(items, c));
        });
        mRoutes.put("v1/source/detail", c -> detail(source(c, c.s("id"), null)));
        mRoutes.put("v1/source/saveOrUpdate", this::saveSource);
        mRoutes.put("v1/source/fee", c -> fee(c.s("ownerFreight"), c.s("driverFreight")));
        act("v1/source/delete", c -> mSources.remove(str(source(c, c.s("id"), "delete"), "id")));
        act("v1/source/upShelf", c -> source(c, c.s("id"), "upShelf").addProperty("sourceStatus", "5"));
        act("v1/source/downShelf", c -> source(c, c.s("id"), "downShelf").addProperty("sourceStatus", "6"));
        mRoutes.put("v1/source/carriageStatistics", c -> {
            JsonObject s = source(c, c.s("sourceId"), null);
            BigDecimal total = num(str(s, "amount"));
            BigDecimal carried = carried(s);
            JsonObject r = obj("sourceBrand", str(s, "sourceBrand"), "transportUnit", dictName("transportUnitItems", str(s, "transportUnit")),
                    "totalAmount", plain(total), "carryAmount", plain(carried), "leftAmont", plain(total.subtract(carried)),
                    "percent", total.signum() == 0 ? "0" : carried.multiply(BigDecimal.valueOf(100)).divide(total, 2, RoundingMode.HALF_UP).toPlainString());
            for (String st : new String[]{"waitLoad", "loaded", "waitComplete", "waitSettle", "refuseReceipt", "exception", "waitPay", "completed"}) {
                int n = 0;
                for (JsonElement w : s.getAsJsonArray("waybills")) {
                    n += st.equals(str(w.getAsJsonObject(), "status")) ? 1 : 0;
                }
                r.addProperty(st + "Count", "" + n);
            }
            return r;
        });
        mRoutes.put("v1/address/list", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : mAddresses) {
                if (a.get("ownerPhone").getAsString().equals(c.phone)
                        && str(a, "addressType").equals(c.s("addressType"))) {
                    list.add(a.get("isDefault").getAsBoolean() ? 0 : list.size(), without(a, "ownerPhone"));
                }
            }
            return list;
        });
        mRoutes.put("v1/address/save", c -> {
            JsonObject a = new JsonObject();
            a.addProperty("ownerPhone", c.phone);
            fillAddress(a, c).addProperty("id", ++mNextAddressId);
            mAddresses.add(a);
            return without(a, "ownerPhone");
        });
        act("v1/address/update", c -> fillAddress(address(c), c));
        act("v1/address/delete", c -> mAddresses.remove(address(c)));
    }

    private void act(String path, Action action) {
        mRoutes.put(path, c -> {
            action.run(c);
            return null;
        });
    }

    /**
     * Stores a new source (no id) or updates the caller's source with that id; isPublish "0" makes
     * it a draft ("1"), "1" puts it online ("5"). The request key "unit" is the transport unit.
     */
    private Object saveSource(Call c) {
        String isPublish = c.s("isPublish");
        check("0".equals(isPublish) || "1".equals(isPublish), "发布状态错误");
        String id = c.s("id");
        JsonObject old = id == null || id.isEmpty() ? null : source(c, id, "modify");
        JsonObject s = old == null ? new JsonObject() : old.deepCopy();
        if (c.p.has("unit")) {
            c.p.add("transportUnit", c.p.get("unit"));
        }
        for (Map.Entry<String, JsonElement> e : c.p.entrySet()) {
            if (!SOURCE_INTERNAL.contains(e.getKey()) && !e.getValue().isJsonNull()) {
                s.add(e.getKey(), e.getValue());
            }
        }
        if (num(c.s("addAmount")).signum() > 0) {
            s.addProperty("amount", plain(num(str(s, "amount")).add(num(c.s("addAmount")))));
        }
        check(!str(s, "sourceBrand").isEmpty(), "请填写品名");
        if ("1".equals(isPublish)) {
            check(num(str(s, "amount")).signum() > 0, "请填写正确的货物量");
            check(!dictName("transportUnitItems", str(s, "transportUnit")).isEmpty(), "请选择正确的单位");
            check(!str(s, "sendAddress").isEmpty(), "请选择发货地址");
            check(!str(s, "receiveAddress").isEmpty(), "请选择收货地址");
        }
        if (!str(s, "ownerFreight").isEmpty() && !str(s, "freight").isEmpty()) {
            s.addProperty("messageFee", fee(str(s, "ownerFreight"), str(s, "freight")));
        }
        s.addProperty("sourceStatus", "1".equals(isPublish) ? "5" : "1");
        if (old == null) {
            s.addProperty("id", "" + (++mNextSourceId));
            s.addProperty("ownerPhone", c.phone);
            s.add("waybills", new JsonArray());
        }
        mSources.put(str(s, "id"), s);
        return detail(s);
    }

    /** Agent fee = owner freight − driver freight, two decimals. */
    private static String fee(String ownerFreight, String driverFreight) {
        BigDecimal owner;
        BigDecimal driver;
        try {
            owner = new BigDecimal(ownerFreight.trim());
            driver = new BigDecimal(driverFreight.trim());
        } catch (Exception e) {
            throw fail("请输入正确的运费");
        }
        check(owner.compareTo(driver) >= 0, "货主运费不能低于司机运费");
        return owner.subtract(driver).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** GoodDetailRes of a stored source. */
    private JsonObject detail(JsonObject s) {
        JsonObject d = without(s, "ownerPhone", "waybills");
        d.addProperty("sourceStatusName", STATUS_NAMES.get(str(s, "sourceStatus")));
        d.addProperty("transportUnitName", dictName("transportUnitItems", str(s, "transportUnit")));
        d.addProperty("timingUnitName", dictName("timeUnitItems", str(s, "timingUnit")));
        d.addProperty("leftAmount", plain(num(str(s, "amount")).subtract(carried(s))));
        d.addProperty("sendProvinceCity", str(s, "sendProvince") + str(s, "sendCity"));
        d.addProperty("receiveProvinceCity", str(s, "receiveProvince") + str(s, "receiveCity"));
        d.add("permissions", mGson.toJsonTree(OPERATIONS.get(str(s, "sourceStatus"))));
        d.add("sourceOwner", obj("companyName", str(s, "sourceOwner")));
        // the app parses it as a number: "0" when no saved receive address was chosen
        d.addProperty("commonReceiveId", str(s, "commonReceiveId").isEmpty() ? "0" : str(s, "commonReceiveId"));
        return d;
    }

    /** GoodListRes.Item of a stored source. */
    private JsonObject listItem(JsonObject s) {
        JsonObject d = detail(s);
        JsonObject item = new JsonObject();
        for (String k : new String[]{"id", "sourceStatus", "sourceStatusName", "sourceType", "payType", "sourcePathLoss",
                "due", "transportUnit", "amount", "leftAmount", "freight", "sourceBrand", "sourceSupplier", "label", "sourceOrderTime"}) {
            item.add(k, d.get(k));
        }
        item.addProperty("startAddress", str(d, "sendProvinceCity") + str(d, "sendCounty"));
        item.addProperty("endAddress", str(d, "receiveProvinceCity") + str(d, "receiveCounty"));
        item.add("operations", d.get("permissions"));
        return item;
    }

    /** The caller's source with the id; with an operation, only when its status allows it. */
    private JsonObject source(Call c, String id, String operation) {
        JsonObject s = id == null ? null : mSources.get(id);
        check(s != null && str(s, "ownerPhone").equals(c.phone), "货源不存在");
        check(operation == null || OPERATIONS.get(str(s, "sourceStatus")).contains(operation), "当前状态不可执行该操作");
        return s;
    }

    private List<JsonObject> ownSources(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : mSources.values()) {
            if (s.get("ownerPhone").getAsString().equals(c.phone)) {
                list.add(s);
            }
        }
        return list;
    }

    /** Waybills of the caller's sources, all or those with the status. */
    private List<JsonObject> waybills(Call c, String status) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : ownSources(c)) {
            for (JsonElement w : s.getAsJsonArray("waybills")) {
                if (status == null || status.equals(str(w.getAsJsonObject(), "status"))) {
                    list.add(w.getAsJsonObject());
                }
            }
        }
        return list;
    }

    /** Amount carried: every waybill that has been loaded. */
    private static BigDecimal carried(JsonObject s) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement w : s.getAsJsonArray("waybills")) {
            if (!"waitLoad".equals(str(w.getAsJsonObject(), "status"))) {
                sum = sum.add(num(str(w.getAsJsonObject(), "amount")));
            }
        }
        return sum;
    }

    private static String labelStatus(String label) {
        if (label == null || label.isEmpty() || "全部".equals(label)) {
            return null;
        }
        for (Map.Entry<String, String> e : STATUS_NAMES.entrySet()) {
            if (e.getValue().equals(label)) {
                return e.getKey();
            }
        }
        throw fail("未知的货源分类");
    }

    private String dictName(String list, String id) {
        for (JsonElement e : mDict.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return str(e.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    /** Copies the address fields of the request, checks them and names the region ids. */
    private JsonObject fillAddress(JsonObject a, Call c) {
        c.need("linkMan", "请填写联系人");
        phone(c.s("phone"));
        c.need("address", "请填写详细地址");
        int type = num(c.s("addressType")).intValue();
        check(type == 1 || type == 2, "地址类型错误");
        for (Map.Entry<String, JsonElement> e : c.p.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("ownerPhone") && !e.getValue().isJsonNull()) {
                a.add(e.getKey(), e.getValue());
            }
        }
        a.addProperty("addressType", type);
        a.addProperty("isDefault", "true".equals(c.s("isDefault")));
        for (String k : new String[]{"province", "city", "county"}) {
            String name = mRegions.get(str(a, k + "Id"));
            a.addProperty(k + "Name", name != null ? name : str(a, k + "Name"));
        }
        if (a.get("isDefault").getAsBoolean()) {
            for (JsonObject o : mAddresses) {
                if (o != a && str(o, "ownerPhone").equals(str(a, "ownerPhone")) && str(o, "addressType").equals("" + type)) {
                    o.addProperty("isDefault", false);
                }
            }
        }
        return a;
    }

    private JsonObject address(Call c) {
        for (JsonObject a : mAddresses) {
            if (str(a, "id").equals(c.s("id")) && str(a, "ownerPhone").equals(c.phone)) {
                return a;
            }
        }
        throw fail("地址不存在");
    }

    /** A copy of the object without the keys. */
    private static JsonObject without(JsonObject o, String... keys) {
        JsonObject copy = o.deepCopy();
        for (String k : keys) {
            copy.remove(k);
        }
        return copy;
    }

    private void addRegions(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                addRegions(c);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.has("name")) {
                mRegions.put(str(o, "id"), str(o, "name"));
            }
            for (Map.Entry<String, JsonElement> c : o.entrySet()) {
                addRegions(c.getValue());
            }
        }
    }

    /** Quotes by port, the latest first within a port. */
    private List<JsonObject> sortedQuotes() {
        List<JsonObject> list = new ArrayList<>(mQuotes);
        list.sort((a, b) -> {
            int byPort = str(a, "portName").compareTo(str(b, "portName"));
            return byPort != 0 ? byPort : str(b, "updateTime").compareTo(str(a, "updateTime"));
        });
        return list;
    }

    /** The page pageNo (from 1) of pageSize items (default 10). */
    private static <T> List<T> page(List<T> all, Call c) {
        int size = num(c.s("pageSize")).intValue() > 0 ? num(c.s("pageSize")).intValue() : 10;
        int from = (Math.max(1, num(c.s("pageNo")).intValue()) - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private void useCode(String phone, String code) {
        String latest = mSmsCodes.get(phone);
        check(latest != null && latest.equals(code), "验证码错误");
        mSmsCodes.remove(phone);
    }

    private static String phone(String phone) {
        check(phone != null && phone.matches("1\\d{10}"), "手机号格式不正确");
        return phone;
    }

    /** True when the latest version is newer than the app's version (dotted numbers). */
    private static boolean newer(String latest, String current) {
        String[] a = latest.split("\\.");
        String[] b = String.valueOf(current).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int d = num(i < a.length ? a[i] : "0").intValue() - num(i < b.length ? b[i] : "0").intValue();
            if (d != 0) {
                return d > 0;
            }
        }
        return false;
    }

    private String apkName() {
        return "wl-owner-" + mVersion.get("versionName").getAsString() + ".apk";
    }

    /** Bytes of the multipart part with the name. */
    private static byte[] part(Call c, String name) {
        String ct = c.contentType == null ? "" : c.contentType;
        int b = ct.indexOf("boundary=");
        check(b >= 0, "未收到文件");
        String boundary = "--" + ct.substring(b + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 maps every byte to one char, so indices are byte offsets.
        String body = new String(c.body, StandardCharsets.ISO_8859_1);
        int at = body.indexOf("name=\"" + name + "\"");
        check(at >= 0, "未收到文件");
        int start = body.indexOf("\r\n\r\n", at) + 4;
        int end = body.indexOf("\r\n" + boundary, start);
        check(start >= 4 && end >= 0, "未收到文件");
        return Arrays.copyOfRange(c.body, start, end);
    }

    /** Handles one HTTP exchange: files, or an API call wrapped in the envelope. */
    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(FILES)) {
                byte[] data = file(path.substring(FILES.length()));
                send(ex, data == null ? 404 : 200, "application/octet-stream", data == null ? new byte[0] : data);
                return;
            }
            Call c = new Call();
            c.body = readAll(ex.getRequestBody());
            c.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            c.token = ex.getRequestHeaders().getFirst("token");
            String api = null;
            for (String base : BASES) {
                api = path.startsWith(base) ? path.substring(base.length()) : api;
            }
            JsonObject out = new JsonObject();
            synchronized (this) {
                Handler h = api == null ? null : mRoutes.get(api);
                try {
                    if (h == null) {
                        throw new Fail(20404, "接口不存在");
                    }
                    addForm(c.p, ex.getRequestURI().getRawQuery());
                    String text = new String(c.body, StandardCharsets.UTF_8).trim();
                    if (text.startsWith("{")) {
                        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                            c.p.add(e.getKey(), e.getValue());
                        }
                    } else if (c.contentType != null && c.contentType.startsWith("application/x-www-form-urlencoded")) {
                        addForm(c.p, text);
                    }
                    String phone = mTokens.get(c.token == null ? "" : c.token);
                    c.user = phone == null ? null : mUsers.get(phone);
                    c.phone = c.user == null ? null : phone;
                    if (c.user == null && !PUBLIC.contains(api)) {
                        throw new Fail(10003, "登录已过期");
                    }
                    Object data = h.handle(c);
                    out.addProperty("code", 10000);
                    out.addProperty("msg", "成功");
                    out.add("data", data == null ? JsonNull.INSTANCE : mGson.toJsonTree(data));
                } catch (Fail f) {
                    out.addProperty("code", f.code);
                    out.addProperty("msg", f.getMessage());
                    out.add("data", JsonNull.INSTANCE);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    private static void addForm(JsonObject p, String form) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.addProperty(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Fail fail(String msg) {
        return new Fail(20001, msg);
    }

    /** Throws the wrong-input {@link Fail} with the message unless ok. */
    private static void check(boolean ok, String msg) {
        if (!ok) {
            throw fail(msg);
        }
    }

    /** A JSON object of alternating keys and string values. */
    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    private JsonObject with(JsonObject o, String key, Object value) {
        o.add(key, mGson.toJsonTree(value));
        return o;
    }

    /** The member as text; "" when absent or null. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static BigDecimal num(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    private static String plain(BigDecimal n) {
        return n.signum() == 0 ? "0" : n.stripTrailingZeros().toPlainString();
    }

    private static List<JsonObject> copies(Iterable<JsonObject> list) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject o : list) {
            copy.add(o.deepCopy());
        }
        return copy;
    }
}
