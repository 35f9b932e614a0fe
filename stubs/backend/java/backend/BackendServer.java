// Stand-in for the app's REST backend (and WeChat's sign-in API): local HTTP server, in-memory store from backend/data.json.
package backend;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.galrito.booking.application.App;
import com.galrito.booking.http.AppServerAESUtil;
import com.igexin.sdk.PushManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

public class BackendServer {
    static final String OK = "0", FAIL = "-1", EXPIRED = "-4", NOT_REGISTERED = "-19950910";
    static final long CODE_TTL = 5 * 60_000L;
    static final double NEARBY_METERS = 50_000;
    static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    static class Code {
        final String value;
        final long expires;

        Code(String value, long expires) {
            this.value = value;
            this.expires = expires;
        }
    }

    private final HttpServer server;
    private final JSONObject data;
    private final JSONArray users, hotels, cities;
    private final Map<String, Code> smsCodes = new HashMap<>();
    private final Map<String, String> imageAnswers = new HashMap<>();
    private final Map<String, JSONObject> wxTokens = new HashMap<>();
    private final Map<String, Runnable> awaitingPayment = new HashMap<>();
    private final Random random = new Random();

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getClassLoader().getResourceAsStream("backend/data.json")) {
            data = JSON.parseObject(read(in));
        }
        users = data.getJSONArray("users");
        hotels = data.getJSONArray("hotels");
        cities = data.getJSONArray("cities");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer b = new BackendServer(port);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        pushes.shutdownNow();
    }

    public synchronized String lastSmsCode(String phone) {
        Code c = smsCodes.get(phone);
        return c == null ? null : c.value;
    }

    /** The answer of the picture code last issued to a phone (a test can't read the picture). */
    public synchronized String imageCodeAnswer(String phone) {
        return imageAnswers.get(phone);
    }

    public static void main(String[] args) {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(b.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        JSONObject p = new JSONObject();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        String body = read(ex.getRequestBody()).trim();
        if (body.startsWith("{")) p.putAll(JSON.parseObject(body));
        String token = ex.getRequestHeaders().getFirst("token");
        if (token != null && p.getString("token") == null) p.put("token", token);
        Object answer;
        try {
            answer = route(name, p);
        } catch (Exception e) {
            answer = res(FAIL, "server error: " + e, null);
        }
        byte[] out = JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private synchronized Object route(String name, JSONObject p) throws Exception {
        switch (name) {
            case "USER_IS_EXIST": return user(p.getString("phone")) != null ? res(OK, "该手机号已注册", true) : res(NOT_REGISTERED, "该手机号未注册", false);
            case "getImageCode": return imageCode(p.getString("phone"));
            case "getImageCodeCheck": return imageCodeCheck(p.getString("phone"), p.getString("code"));
            case "getVerifyCode": return sendSms(p.getString("phone"));
            case "forgetPwdGetCode": return user(p.getString("phone")) == null ? res(NOT_REGISTERED, "该手机号未注册", null) : sendSms(p.getString("phone"));
            case "VerifyCode": {
                boolean right = codeMatches(p.getString("phone"), p.getString("code"));
                return res(OK, right ? "验证码正确" : "验证码错误", right);
            }
            case "Login": return login(p.getString("data"));
            case "SetPassword": return setPassword(p);
            case "ModifyPassword": return modifyPassword(p);
            case "getConfigGet":
            case "getWebConfiguration": {
                Object v = data.getJSONObject("config").get(p.getString("key"));
                if (v == null) return res(-1, "配置不存在", null);
                return res(0, "成功", v instanceof String ? v : JSON.toJSONString(v));
            }
            case "getVipCarouselList": return res(0, "成功", data.getJSONArray("banners"));
            case "getMakerBoard": return res(0, "成功", data.getJSONArray("makerBoard"));
            case "getRecommendCityList": {
                JSONArray list = new JSONArray();
                for (JSONObject c : objects(cities)) if (c.getBooleanValue("recommend")) list.add(obj("id", c.getString("id"), "cityName", c.getString("name")));
                return res(0, "成功", list);
            }
            case "getVipOpenCityList": {
                JSONArray list = new JSONArray();
                for (JSONObject c : objects(cities)) {
                    if (!c.getBooleanValue("vipOpen")) continue;
                    list.add(obj("name", c.getString("name"), "lat", c.getString("lat"), "lnt", c.getString("lnt"), "pinyin", c.getString("pinyin"),
                            "title", c.getString("title"), "description", c.getString("description"), "image", c.getString("image")));
                }
                return res(0, "成功", obj("normal", list));
            }
            case "getVipRecommendHotelList": return recommendHotels(p);
            case "getHotelSearch": return hotelSearch(p);
            case "SearchVipHotel":
            case "getBoutiqueVipHotelSearch":
            case "getNewHotelList": return vipHotelSearch(name, p);
            case "HotelDetail": return hotelDetail(p);
            case "ShareContent": return shareContent();
            case "getRecommendUrl": return res(0, "成功", data.getJSONObject("links"));
            case "getCover": {
                boolean show = false;
                for (JSONObject c : objects(data.getJSONArray("covers"))) show |= active(c);
                return res(OK, "成功", show);
            }
            case "UserCouponPush": return couponPush();
            case "CouponList": return couponList(p);
            case "getMemberCardInfo": return memberCard(p);
            case "access_token": return wxAccessToken(p.getString("code"));
            case "userinfo": return wxUserInfo(p.getString("access_token"), p.getString("openid"));
            case "payNotice": return payNotice(p.getString("orderNo"));
            case "getGrabOrder":
            case "getC2BSearch": return grabOrder(name, p);
            case "getGrabTheOrderHotelList":
            case "getNowAllOrder":
            case "getNowAutoOrder": return grabbedHotels(p);
            case "getActivityUrlUrl": return res(OK, "成功", data.getJSONObject("links").getString("activityUrl"));
            case "finishGuide": return finishGuide(p);
            case "CcSign": return ccSign(p);
            default: return res(FAIL, "not served: " + name, null);
        }
    }

    // ---- accounts ----

    private JSONObject user(String phone) {
        for (JSONObject u : objects(users)) if (u.getString("phone").equals(phone)) return u;
        return null;
    }

    private JSONObject userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (JSONObject u : objects(users)) if (token.equals(u.getString("token"))) return u;
        return null;
    }

    private Object sendSms(String phone) {
        if (phone == null || !phone.matches("^1\\d{10}$")) return res(FAIL, "手机号格式不正确", null);
        issueSms(phone);
        return res(OK, "验证码已发送", null);
    }

    private void issueSms(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, new Code(code, System.currentTimeMillis() + CODE_TTL));
        System.out.println("[backend] SMS code for " + phone + ": " + code);
    }

    private boolean codeMatches(String phone, String code) {
        Code c = smsCodes.get(phone);
        return c != null && c.expires > System.currentTimeMillis() && c.value.equals(code);
    }

    private Object imageCode(String phone) throws IOException {
        int a = 1 + random.nextInt(9), b = 1 + random.nextInt(9);
        imageAnswers.put(phone, String.valueOf(a + b));
        BufferedImage img = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 40);
        g.setColor(Color.DARK_GRAY);
        digit(g, 8, a);
        g.fillRect(32, 19, 14, 3);
        g.fillRect(38, 13, 3, 15);
        digit(g, 52, b);
        g.fillRect(76, 15, 14, 3);
        g.fillRect(76, 23, 14, 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return res(OK, "获取成功", Base64.getEncoder().encodeToString(out.toByteArray()));
    }

    private static void digit(Graphics2D g, int x, int d) {
        int m = SEGMENTS[d];
        int[][] seg = {{x, 6, 16, 3}, {x + 14, 6, 3, 14}, {x + 14, 19, 3, 14}, {x, 31, 16, 3}, {x, 19, 3, 14}, {x, 6, 3, 14}, {x, 18, 16, 3}};
        for (int i = 0; i < 7; i++) if ((m >> i & 1) == 1) g.fillRect(seg[i][0], seg[i][1], seg[i][2], seg[i][3]);
    }

    private Object imageCodeCheck(String phone, String code) {
        String answer = imageAnswers.remove(phone);
        boolean right = answer != null && answer.equals(code == null ? null : code.trim());
        if (right) issueSms(phone);
        return res(OK, right ? "验证码已发送" : "算式结果错误", right);
    }

    private Object login(String encrypted) throws Exception {
        JSONObject req;
        try {
            req = JSON.parseObject(AppServerAESUtil.CBC.decrypt(AppServerAESUtil.key, AppServerAESUtil.iv, encrypted));
        } catch (Exception e) {
            return res(FAIL, "登录数据无法解密", null);
        }
        String phone = req.getString("phone");
        JSONObject u = user(phone);
        if (req.containsKey("code")) {
            if (!codeMatches(phone, req.getString("code"))) return res(FAIL, "验证码错误", null);
            smsCodes.remove(phone);
            if (u == null) {
                int id = 0;
                for (JSONObject o : objects(users)) id = Math.max(id, o.getIntValue("id"));
                u = obj("id", id + 1, "phone", phone, "nickname", "用户" + phone.substring(phone.length() - 4), "avatar", "", "status", 1, "vipStatus", 0, "newFlag", 1);
                users.add(u);
            }
            String unionId = req.getString("unionId");
            if (unionId != null && !unionId.isEmpty()) u.put("unionId", unionId);
        } else {
            if (u == null) return res(NOT_REGISTERED, "该手机号未注册", null);
            if (u.getString("password") == null) return res(FAIL, "该账号未设置密码，请使用验证码登录", null);
            if (!u.getString("password").equals(sha256(req.getString("password")))) return res(FAIL, "密码错误", null);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        u.put("token", token);
        JSONObject info = obj("id", u.get("id"), "phone", u.get("phone"), "nickname", u.get("nickname"), "avatar", u.get("avatar"), "password", u.get("password"),
                "status", u.get("status"), "vipStatus", u.get("vipStatus"), "newFlag", u.get("newFlag"));
        String body = AppServerAESUtil.CBC.encrypt(AppServerAESUtil.key, AppServerAESUtil.iv, JSON.toJSONString(obj("token", token, "user_info", info)));
        return res(OK, "登录成功", body);
    }

    private Object setPassword(JSONObject p) throws Exception {
        String phone = p.getString("phone"), password = p.getString("password"), code = p.getString("code");
        if (password == null || password.isEmpty()) return res(FAIL, "密码不能为空", null);
        JSONObject u = user(phone);
        if (u == null) return res(NOT_REGISTERED, "该手机号未注册", null);
        if (u == userByToken(p.getString("token"))) {
            if (u.getString("password") != null) return res(FAIL, "已设置过密码，请使用修改密码", null);
            u.put("password", sha256(password));
            return res(OK, "密码设置成功", null);
        }
        if (code == null || code.isEmpty()) return res(EXPIRED, "登录已过期，请重新登录", null);
        if (!codeMatches(phone, code)) return res(FAIL, "验证码错误", null);
        smsCodes.remove(phone);
        u.put("password", sha256(password));
        u.remove("token");
        return res(OK, "密码重置成功，请重新登录", null);
    }

    private Object modifyPassword(JSONObject p) throws Exception {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null || !u.getString("id").equals(p.getString("id"))) return res(EXPIRED, "登录已过期，请重新登录", null);
        if (u.getString("password") == null) return res(FAIL, "尚未设置密码", null);
        if (!u.getString("password").equals(sha256(p.getString("origPwd")))) return res(FAIL, "原密码错误", null);
        String password = p.getString("password");
        if (password == null || password.isEmpty()) return res(FAIL, "新密码不能为空", null);
        u.put("password", sha256(password));
        u.remove("token");
        return res(OK, "密码修改成功，请重新登录", null);
    }

    private static String sha256(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(String.valueOf(s).getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte x : d) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---- share, coupons, member card ----

    private Object shareContent() {
        JSONObject share = data.getJSONObject("share");
        int open = 0;
        for (JSONObject c : objects(cities)) if (c.getBooleanValue("vipOpen")) open++;
        String content = share.getString("content").replace("{cities}", String.valueOf(open)).replace("{hotels}", String.valueOf(hotels.size()));
        return res(0, "成功", obj("title", share.get("title"), "content", content, "url", share.get("url")));
    }

    /** The coupon campaign running today, each coupon valid for its days from today. */
    private Object couponPush() {
        for (JSONObject push : objects(data.getJSONArray("couponPushes"))) {
            if (!active(push)) continue;
            JSONArray list = new JSONArray();
            for (JSONObject c : objects(push.getJSONArray("coupons"))) {
                list.add(obj("type", c.get("type"), "title", c.get("title"), "price", c.get("price"), "validFee", c.get("validFee"),
                        "overTime", endOfDay(LocalDate.now().plusDays(c.getIntValue("validDays")))));
            }
            return res(0, "成功", obj("title", push.get("title"), "list", list));
        }
        return res(0, "暂无优惠券", null);
    }

    /** The user's coupons, by coupon type (0 = all) and useStatus (1 unused, 2 used, 3 expired). */
    private Object couponList(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, "登录已过期，请重新登录", null);
        int type = p.getIntValue("type");
        String status = p.getString("useStatus");
        long now = System.currentTimeMillis();
        List<Object> list = new ArrayList<>();
        boolean usable = false;
        for (JSONObject c : objects(data.getJSONArray("coupons"))) {
            if (c.getIntValue("userId") != u.getIntValue("id") || type != 0 && c.getIntValue("type") != type) continue;
            long over = endOfDay(LocalDate.parse(c.getString("overTime")));
            boolean used = c.getBooleanValue("used"), expired = !used && over < now;
            String s = used ? "2" : expired ? "3" : "1";
            if (status != null && !status.isEmpty() && !status.equals(s)) continue;
            usable |= s.equals("1");
            list.add(obj("userCouponId", c.get("id"), "type", c.get("type"), "title", c.get("title"), "price", c.get("price"),
                    "validFee", c.get("validFee"), "overTime", over));
        }
        return res(0, "成功", obj("count", list.size(), "enableUse", usable, "list", page(list, p)));
    }

    private Object memberCard(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, "登录已过期，请重新登录", null);
        JSONObject c = card(u, p.getIntValue("cardType"));
        if (c == null) return res(0, "未开通会员", null);
        return res(0, "成功", obj("cardNo", c.get("cardNo"), "totalRemainAmount", c.get("balance"), "userType", c.get("userType")));
    }

    private static boolean active(JSONObject o) {
        LocalDate today = LocalDate.now();
        return !today.isBefore(LocalDate.parse(o.getString("from"))) && !today.isAfter(LocalDate.parse(o.getString("to")));
    }

    private static long endOfDay(LocalDate d) {
        return d.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - 1;
    }

    // ---- payments ----

    /** An order, card purchase or top-up paid online: becomes paid only when the provider's notice for its number arrives. */
    private void awaitPayment(String orderNo, Runnable onPaid) {
        awaitingPayment.put(orderNo, onPaid);
    }

    /** The payment provider's server notice (Alipay / WeChat Pay), a route no app code calls: a test sends it after the billing stand-in paid. */
    private Object payNotice(String orderNo) {
        Runnable onPaid = orderNo == null ? null : awaitingPayment.remove(orderNo);
        if (onPaid == null) return res(FAIL, "无待支付订单", null);
        onPaid.run();
        return res(OK, "success", null);
    }

    /** The user's member card of a type (0 = any), or null. */
    private JSONObject card(JSONObject u, int cardType) {
        for (JSONObject c : objects(data.getJSONArray("cards"))) {
            if (c.getIntValue("userId") == u.getIntValue("id") && (cardType == 0 || c.getIntValue("cardType") == cardType)) return c;
        }
        return null;
    }

    /** A wallet line of a kind (recharge, pay, refund): amount in fen, positive for a top-up or refund, negative for a payment; the card's balance moves with it. */
    private void walletLine(JSONObject card, String kind, int amount, String title) {
        card.put("balance", card.getIntValue("balance") + amount);
        data.getJSONArray("walletLines").add(obj("userId", card.get("userId"), "cardNo", card.get("cardNo"), "kind", kind, "amount", amount, "title", title,
                "balance", card.get("balance"), "time", System.currentTimeMillis()));
    }

    // ---- WeChat sign-in ----

    private Object wxAccessToken(String code) {
        for (JSONObject a : objects(data.getJSONArray("wxAccounts"))) {
            if (!a.getString("code").equals(code)) continue;
            String token = UUID.randomUUID().toString().replace("-", "");
            wxTokens.put(token, a);
            return obj("access_token", token, "expires_in", 7200, "refresh_token", UUID.randomUUID().toString().replace("-", ""),
                    "openid", a.get("openid"), "scope", "snsapi_userinfo", "unionid", a.get("unionid"));
        }
        return obj("errcode", 40029, "errmsg", "invalid code");
    }

    private Object wxUserInfo(String token, String openid) {
        JSONObject a = wxTokens.get(token);
        if (a == null || !a.getString("openid").equals(openid)) return obj("errcode", 40014, "errmsg", "invalid access_token");
        return obj("openid", a.get("openid"), "nickname", a.get("nickname"), "sex", 0, "headimgurl", a.get("headimgurl"), "unionid", a.get("unionid"));
    }

    // ---- hotels ----

    private Object recommendHotels(JSONObject p) {
        String cityId = p.getString("cityId");
        List<LocalDate> nights = nights(0, 0);
        List<Object> list = new ArrayList<>();
        for (JSONObject h : objects(hotels)) {
            if (!h.getBooleanValue("recommend") || cityId != null && !cityId.isEmpty() && !cityId.equals(h.getString("cityId"))) continue;
            JSONObject cheapest = cheapestRoom(rooms(h, nights));
            list.add(obj("hotelId", h.get("id"), "hotelName", h.get("name"), "image", h.getJSONArray("pics").get(0), "content", h.get("content"),
                    "salePrice", cheapest == null ? null : cheapest.get("salePrice"), "payPrice", cheapest == null ? null : cheapest.get("payPrice")));
        }
        return res(0, "成功", obj("list", page(list, p)));
    }

    private Object hotelSearch(JSONObject p) {
        double lng = num(p.getString("positionX")), lat = num(p.getString("positionY"));
        if (Double.isNaN(lng) || Double.isNaN(lat)) return res(-1, "位置参数有误", null);
        List<LocalDate> nights = nights(p.getLongValue("startDate"), p.getLongValue("endDate"));
        String keyword = p.getString("hotelName");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject h : objects(hotels)) {
            double d = distance(lat, lng, h.getDoubleValue("lat"), h.getDoubleValue("lnt"));
            if (d > NEARBY_METERS || !matches(h, keyword)) continue;
            JSONArray rooms = rooms(h, nights);
            JSONObject cheapest = cheapestRoom(rooms);
            list.add(obj("id", h.get("id"), "name", h.get("name"), "phone", h.get("phone"), "tel", h.get("tel"), "positionX", h.get("lnt"), "positionY", h.get("lat"),
                    "distance", Math.round(d), "score", h.get("score"), "star", h.get("star"), "sourceType", "yyks", "enabledCoupon", h.get("enabledCoupon"),
                    "installation", h.get("installation"), "extraInfo", JSON.toJSONString(obj("imgUrlList", h.get("pics"))),
                    "minPrice", cheapest == null ? null : cheapest.get("salePrice"), "rooms", rooms));
        }
        sort(list, p.getIntValue("sort"), "minPrice");
        return res(0, "成功", obj("list", page(list, p)));
    }

    private Object vipHotelSearch(String name, JSONObject p) {
        double lng = num(p.getString("positionX")), lat = num(p.getString("positionY"));
        List<LocalDate> nights = nights(p.getLongValue("checkIn"), p.getLongValue("checkOut"));
        String city = cityKey(p.getString("city")), comfort = p.getString("comfort");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject h : objects(hotels)) {
            if (!city.isEmpty() && !city.equals(cityKey(city(h).getString("name")))) continue;
            if (comfort != null && !comfort.isEmpty() && !comfort.contains(h.getString("comfort"))) continue;
            if (name.equals("getBoutiqueVipHotelSearch") && !h.getBooleanValue("boutique") || !matches(h, p.getString("keyword"))) continue;
            double d = Double.isNaN(lng) || Double.isNaN(lat) ? 0 : distance(lat, lng, h.getDoubleValue("lat"), h.getDoubleValue("lnt"));
            JSONArray roomList = new JSONArray();
            int min = Integer.MAX_VALUE;
            for (Object o : rooms(h, nights)) {
                JSONObject r = (JSONObject) o;
                roomList.add(obj("count", r.get("count"), "salePrice", r.get("salePrice"), "payPrice", r.get("payPrice"), "roomInfo", r));
                min = Math.min(min, r.getIntValue("salePrice"));
            }
            list.add(obj("hotelId", h.get("id"), "hotelName", h.get("name"), "imgUrl", h.getJSONArray("pics").get(0), "installation", h.get("installation"),
                    "phone", h.get("phone"), "tel", h.get("tel"), "positionX", h.get("lnt"), "positionY", h.get("lat"), "distance", Math.round(d),
                    "score", h.get("score"), "star", h.get("star"), "opened", h.get("opened"), "minPrice", min, "roomList", roomList));
        }
        if (name.equals("getNewHotelList")) list.sort(Comparator.comparing((JSONObject o) -> o.getString("opened")).reversed());
        else sort(list, p.getIntValue("sort"), "minPrice");
        for (JSONObject o : list) {
            o.remove("opened");
            o.remove("minPrice");
        }
        return res(0, "成功", obj("list", page(list, p)));
    }

    private Object hotelDetail(JSONObject p) {
        JSONObject h = null;
        for (JSONObject o : objects(hotels)) if (o.getIntValue("id") == p.getIntValue("hotelId")) h = o;
        if (h == null) return res(-1, "酒店不存在", null);
        List<LocalDate> nights = nights(p.getLongValue("startDate"), p.getLongValue("endDate"));
        JSONObject info = obj("name", h.get("name"), "address", h.get("address"), "description", h.get("description"), "enabledCoupon", h.get("enabledCoupon"),
                "hotelPics", h.get("pics"), "phone", h.get("phone"), "tel", h.get("tel"), "positionX", h.get("lnt"), "positionY", h.get("lat"));
        return res(0, "成功", obj("hotelInfo", info, "hotelInfoHotelSearchHotelInfoRoomInfoVos", rooms(h, nights)));
    }

    /** Each room priced for the stay: weekday or Friday/Saturday rate per night, averaged; VIP pays vipPercent of it. */
    private JSONArray rooms(JSONObject h, List<LocalDate> nights) {
        JSONArray list = new JSONArray();
        List<String> devices = new ArrayList<>();
        for (JSONObject d : objects(h.getJSONArray("devices"))) devices.add(d.getString("name"));
        for (JSONObject r : objects(h.getJSONArray("rooms"))) {
            int sum = 0, min = Integer.MAX_VALUE;
            for (LocalDate n : nights) {
                boolean weekend = n.getDayOfWeek() == DayOfWeek.FRIDAY || n.getDayOfWeek() == DayOfWeek.SATURDAY;
                int price = r.getIntValue(weekend ? "weekendPrice" : "price");
                sum += price;
                min = Math.min(min, price);
            }
            int avg = Math.round((float) sum / nights.size()), count = r.getIntValue("count");
            JSONArray roomInfo = new JSONArray();
            roomInfo.add(obj("name", r.get("bedTypeCn")));
            roomInfo.add(obj("name", r.get("area") + "㎡"));
            roomInfo.add(obj("name", "可住" + r.get("maxPeople") + "人"));
            list.add(obj("id", r.get("id"), "hotelId", h.get("id"), "title", r.get("title"), "description", r.get("description"), "bedTypeCn", r.get("bedTypeCn"),
                    "devicesCn", String.join(",", devices), "area", r.get("area"), "maxPeople", r.get("maxPeople"), "images", r.get("pics"),
                    "extraInfo", JSON.toJSONString(obj("imgUrlList", r.get("pics"))), "devicesJson", JSON.toJSONString(h.get("devices")),
                    "roomInfoJson", JSON.toJSONString(roomInfo), "origPrice", r.get("origPrice"), "curPrice", avg, "referencePrice", avg, "salePrice", avg,
                    "payPrice", avg * h.getIntValue("vipPercent") / 100, "minPrice", min, "count", count, "roomCount", count, "minCount", count,
                    "available", count, "vipAvailable", count, "sourceType", "yyks"));
        }
        return list;
    }

    private static JSONObject cheapestRoom(JSONArray rooms) {
        JSONObject best = null;
        for (Object o : rooms) {
            JSONObject r = (JSONObject) o;
            if (best == null || r.getIntValue("salePrice") < best.getIntValue("salePrice")) best = r;
        }
        return best;
    }

    private JSONObject city(JSONObject h) {
        for (JSONObject c : objects(cities)) if (c.getString("id").equals(h.getString("cityId"))) return c;
        return new JSONObject();
    }

    private static String cityKey(String name) {
        return name == null ? "" : name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    private static boolean matches(JSONObject h, String keyword) {
        return keyword == null || keyword.isEmpty() || h.getString("name").contains(keyword) || h.getString("address").contains(keyword);
    }

    /** sort 1 = recommended (score), 2 = nearest, 3 = lowest price. */
    private static void sort(List<JSONObject> list, int sort, String priceKey) {
        if (sort == 2) list.sort(Comparator.comparingDouble(o -> o.getDoubleValue("distance")));
        else if (sort == 3) list.sort(Comparator.comparingInt(o -> o.getIntValue(priceKey)));
        else list.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("score")).reversed());
    }

    private static List<LocalDate> nights(long startMs, long endMs) {
        ZoneId zone = ZoneId.systemDefault();
        LocalDate s = startMs > 0 ? Instant.ofEpochMilli(startMs).atZone(zone).toLocalDate() : LocalDate.now(zone);
        LocalDate e = endMs > 0 ? Instant.ofEpochMilli(endMs).atZone(zone).toLocalDate() : s.plusDays(1);
        if (!e.isAfter(s)) e = s.plusDays(1);
        List<LocalDate> list = new ArrayList<>();
        for (LocalDate d = s; d.isBefore(e); d = d.plusDays(1)) list.add(d);
        return list;
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    private static <T> List<T> page(List<T> list, JSONObject p) {
        int num = Math.max(1, p.getIntValue("pageNum")), size = p.getIntValue("pageSize");
        if (size <= 0) return list;
        int from = (num - 1) * size;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    // ---- grab orders, home ----

    static final int GRAB_SECONDS = 60, FIRST_PUSH_MS = 1500, PUSH_GAP_MS = 500;
    private final ScheduledExecutorService pushes = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "grab pushes");
        t.setDaemon(true);
        return t;
    });

    /**
     * A bid becomes an open grab order that the nearby hotels of its stars with a room at or under it take. getGrabOrder: each
     * reaches the app as a Getui push (type 3), one after another. getC2BSearch (the legacy bid): they answer at once, each
     * with its rooms at or under the bid.
     */
    private Object grabOrder(String name, JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, "登录已过期，请重新登录", null);
        List<JSONObject> takers = takers(p);
        if (takers == null) return res(FAIL, "位置参数有误", null);
        JSONObject order = obj("userId", u.get("id"), "timestamp", p.getLongValue("timestamp"), "price", p.getIntValue("price"),
                "comfortLevel", p.getString("comfortLevel"), "positionX", p.get("positionX"), "positionY", p.get("positionY"),
                "startDate", p.getLongValue("startDate"), "endDate", p.getLongValue("endDate"), "createTime", System.currentTimeMillis(), "hotels", new JSONArray());
        data.getJSONArray("grabOrders").add(order);
        if (name.equals("getGrabOrder")) {
            long delay = FIRST_PUSH_MS;
            for (JSONObject item : takers) {
                pushes.schedule(() -> take(order, item), delay, TimeUnit.MILLISECONDS);
                delay += PUSH_GAP_MS;
            }
            return res(0, "成功", obj("success", true, "timingTime", GRAB_SECONDS));
        }
        JSONArray list = new JSONArray();
        for (JSONObject item : takers) {
            order.getJSONArray("hotels").add(item);
            JSONArray rooms = new JSONArray();
            for (JSONObject r : objects(item.getJSONArray("rooms"))) rooms.add(obj("roomInfo", r));
            list.add(obj("hotelId", item.get("sourceId"), "name", item.get("name"), "hotelInfoC2bHotelSearchRoomInfoVos", rooms));
        }
        return res(0, "成功", obj("list", list, "message", list.isEmpty() ? "附近酒店较少，暂无酒店抢单！" : null));
    }

    /** The nearby hotels of the chosen comfort levels (none chosen = all) with a room left for the stay at or under the bid, nearest first; null without a position. */
    private List<JSONObject> takers(JSONObject p) {
        double lng = num(p.getString("positionX")), lat = num(p.getString("positionY"));
        if (Double.isNaN(lng) || Double.isNaN(lat)) return null;
        String levels = p.getString("comfortLevel");
        int price = p.getIntValue("price");
        List<LocalDate> nights = nights(p.getLongValue("startDate"), p.getLongValue("endDate"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject h : objects(hotels)) {
            double d = distance(lat, lng, h.getDoubleValue("lat"), h.getDoubleValue("lnt"));
            if (d > NEARBY_METERS || levels != null && !levels.isEmpty() && !levels.contains(h.getString("comfort"))) continue;
            JSONArray rooms = new JSONArray();
            for (JSONObject r : objects(rooms(h, nights))) if (r.getIntValue("count") > 0 && r.getIntValue("salePrice") <= price) rooms.add(r);
            if (rooms.isEmpty()) continue;
            list.add(obj("sourceId", h.getString("id"), "name", h.get("name"), "distance", Math.round(d), "minPrice", cheapestRoom(rooms).get("salePrice"),
                    "positionX", h.get("lnt"), "positionY", h.get("lat"), "sourceType", "yyks", "rooms", rooms));
        }
        list.sort(Comparator.comparingDouble(o -> o.getDoubleValue("distance")));
        return list;
    }

    /** A hotel takes the order: recorded on it, then pushed to the app as the push server would when it runs in this process. */
    private void take(JSONObject order, JSONObject item) {
        synchronized (this) {
            order.getJSONArray("hotels").add(item);
        }
        JSONObject pushed = (JSONObject) item.clone();
        pushed.remove("rooms");
        String payload = JSON.toJSONString(obj("type", "3", "timestamp", order.get("timestamp"), "dataStr", JSON.toJSONString(obj("list", new Object[]{pushed}))));
        Context app = App.getContext();
        if (app != null) PushManager.getInstance().deliver(app, payload.getBytes(StandardCharsets.UTF_8));
    }

    /** The hotels that have taken the user's latest grab order of this timestamp so far, in the order asked for (sort as hotelSearch). */
    private Object grabbedHotels(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, "登录已过期，请重新登录", null);
        JSONObject order = null;
        for (JSONObject o : objects(data.getJSONArray("grabOrders"))) {
            if (o.getIntValue("userId") == u.getIntValue("id") && o.getLongValue("timestamp") == p.getLongValue("timestamp")) order = o;
        }
        List<Object> list = new ArrayList<>();
        if (order != null) {
            JSONObject search = obj("positionX", order.getString("positionX"), "positionY", order.getString("positionY"),
                    "startDate", order.get("startDate"), "endDate", order.get("endDate"), "sort", p.get("sort"));
            List<String> taken = new ArrayList<>();
            for (JSONObject item : objects(order.getJSONArray("hotels"))) taken.add(item.getString("sourceId"));
            for (Object o : (List<?>) ((JSONObject) hotelSearch(search)).getJSONObject("body").get("list")) {
                if (taken.contains(((JSONObject) o).getString("id"))) list.add(o);
            }
        }
        return res(0, "成功", obj("list", page(list, p)));
    }

    private Object finishGuide(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, "登录已过期，请重新登录", null);
        u.put("guideFinished", true);
        return res(OK, "成功", true);
    }

    /** The ride provider's signature over the user and the time: MD5 of "ext_user_id=..&timestamp=..&key=" and the stand-in's key. */
    private Object ccSign(JSONObject p) throws Exception {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, "登录已过期，请重新登录", null);
        long timestamp = System.currentTimeMillis();
        byte[] d = MessageDigest.getInstance("MD5").digest(("ext_user_id=" + u.get("id") + "&timestamp=" + timestamp + "&key=" + data.getString("ccSignKey"))
                .getBytes(StandardCharsets.UTF_8));
        StringBuilder sign = new StringBuilder();
        for (byte b : d) sign.append(String.format("%02x", b));
        return res(0, "成功", obj("sign", sign.toString(), "timestamp", timestamp));
    }

    // ---- json helpers ----

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static List<JSONObject> objects(JSONArray a) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < a.size(); i++) list.add(a.getJSONObject(i));
        return list;
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONObject res(Object code, String msg, Object body) {
        return obj("code", code, "msg", msg, "body", body);
    }
}
