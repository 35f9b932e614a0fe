// Stand-in for the app's REST backend (and WeChat's sign-in API): local HTTP server, in-memory store from backend/data.json.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.galrito.booking.http.AppServerAESUtil;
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
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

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
            case "getPromoteAccountInfo": return promoteAccountInfo(p);
            case "getAccountInfo": return accountInfo(p);
            case "CashIsWhite": return cashIsWhite(p);
            case "getIsRecharge": {
                if (userByToken(p.getString("token")) == null) return res(EXPIRED, "登录已过期，请重新登录", null);
                JSONObject u = user(p.getString("phone"));
                return res(OK, "成功", u != null && pusher(u));
            }
            case "getPromoteAccountInvitedUser": return invitedUsers(p);
            case "getPromoteAccountInvitedDetail": return invitedDetail(p);
            case "getRecommendRankList": return rankList();
            case "getRecommendDesc": return res(OK, "成功", data.getJSONObject("recommendDesc"));
            case "ShareAdd": return shareAdd(p);
            case "getWithdrawalInquiry": return withdrawalInquiry(p);
            case "checkIsBindWx": return checkIsBindWx(p);
            case "ToBindWx": return bindWx(p);
            case "userWithdraw": return withdraw(p);
            case "getRecommendDetailList": return commissionLines(p);
            case "getCardInfo": return bankCard(p);
            case "changeCardInfo": return changeBankCard(p);
            case "VipPay":
            case "recommendAppPay": return pushHandsPay(name, p);
            case "PayUrl": return res(OK, "成功", JSON.toJSONString(obj("url", data.getJSONObject("links").get("tuiUrl"))));
            case "getRecommendGiftPay": return giftPay(p);
            case "getRecommendGiftList": return giftList(p);
            case "getRecommendCoupon": return recommendCoupon(p);
            case "getZHOUJIELUNIncrement": return statistic(p.getString("key"));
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

    // ---- promotion, commissions, sharing ----

    private static final String LOGIN_EXPIRED = "登录已过期，请重新登录";

    /** Those a phone invited (level 1), or those its invitees invited in turn (level 2), newest first. */
    private List<JSONObject> invitees(String phone, int level) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject i : objects(data.getJSONArray("invites"))) {
            if (level == 1 && phone.equals(i.getString("inviter"))) list.add(i);
            if (level == 2 && i.getString("inviter") != null && phone.equals(inviterOf(i.getString("inviter")))) list.add(i);
        }
        list.sort(Comparator.comparing((JSONObject i) -> i.getString("time")).reversed());
        return list;
    }

    private String inviterOf(String phone) {
        for (JSONObject i : objects(data.getJSONArray("invites"))) if (phone.equals(i.getString("phone"))) return i.getString("inviter");
        return null;
    }

    private static String mask(String phone) {
        return phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    private static long timeMillis(String time) {
        return LocalDateTime.parse(time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).toString();
    }

    /** A user's commission lines of an account (1 referral, 2 pushing hands; 0 = both). */
    private List<JSONObject> commissionLines(JSONObject u, int account) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject l : objects(data.getJSONArray("commissionLines"))) {
            if (l.getIntValue("userId") == u.getIntValue("id") && (account == 0 || l.getIntValue("account") == account)) list.add(l);
        }
        return list;
    }

    /** What an account holds (income less withdrawals), or what it earned (income only), in fen. */
    private int commission(JSONObject u, int account, boolean incomeOnly) {
        int sum = 0;
        for (JSONObject l : commissionLines(u, account)) if (!incomeOnly || l.getIntValue("amount") > 0) sum += l.getIntValue("amount");
        return sum;
    }

    private boolean withdrawnToday(JSONObject u, int account) {
        for (JSONObject l : commissionLines(u, account)) {
            if (l.getIntValue("amount") < 0 && LocalDateTime.parse(l.getString("time")).toLocalDate().equals(LocalDate.now())) return true;
        }
        return false;
    }

    /** A pushing-hands order (VipPay or recommendAppPay) of the user is paid. */
    private boolean pusher(JSONObject u) {
        for (JSONObject o : objects(data.getJSONArray("pushHandsOrders"))) {
            if (o.getIntValue("userId") == u.getIntValue("id") && "paid".equals(o.getString("status"))) return true;
        }
        return false;
    }

    private JSONObject userRow(String key, JSONObject u) {
        for (JSONObject r : objects(data.getJSONArray(key))) if (r.getIntValue("userId") == u.getIntValue("id")) return r;
        return null;
    }

    private Object promoteAccountInfo(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, LOGIN_EXPIRED, null);
        return res(OK, "成功", obj("invitedT0Count", invitees(u.getString("phone"), 1).size(), "invitedT1Count", invitees(u.getString("phone"), 2).size()));
    }

    private Object accountInfo(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, LOGIN_EXPIRED, null);
        return res(OK, "成功", obj("giftUrl", data.getJSONObject("links").get("giftUrl"), "inviteId", u.getString("id"),
                "peopleSize", invitees(u.getString("phone"), 1).size(), "totalInAmount", commission(u, 0, true)));
    }

    private Object cashIsWhite(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, LOGIN_EXPIRED, null);
        JSONObject white = data.getJSONObject("cashWhite");
        return res(OK, "成功", obj("flag", white.getJSONArray("userIds").contains(u.getIntValue("id")), "url", white.get("url")));
    }

    private Object invitedUsers(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, LOGIN_EXPIRED, null);
        List<Object> list = new ArrayList<>();
        for (JSONObject i : invitees(u.getString("phone"), p.getIntValue("inviteType") == 2 ? 2 : 1)) {
            list.add(obj("avatar", i.get("avatar"), "createTime", timeMillis(i.getString("time")), "makerLevelName", i.get("levelName"), "phone", mask(i.getString("phone"))));
        }
        return res(OK, "成功", page(list, p));
    }

    /** A level's count and the commission its account earned; makerLevel 1 (silver) once the user is a pusher. */
    private Object invitedDetail(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, LOGIN_EXPIRED, null);
        int level = p.getIntValue("inviteType") == 2 ? 2 : 1;
        return res(OK, "成功", obj("count", invitees(u.getString("phone"), level).size(), "inviteCode", u.getString("id"),
                "makerLevel", pusher(u) ? 1 : null, "price", commission(u, level, true)));
    }

    /** Everyone who earned commission, by what they earned: the first three apart, then the rest. */
    private Object rankList() {
        Map<Integer, Integer> earned = new HashMap<>();
        for (JSONObject l : objects(data.getJSONArray("commissionLines"))) {
            if (l.getIntValue("amount") > 0) earned.merge(l.getIntValue("userId"), l.getIntValue("amount"), Integer::sum);
        }
        List<Object> list = new ArrayList<>();
        earned.entrySet().stream().sorted(Map.Entry.<Integer, Integer>comparingByValue().reversed()).forEach(e -> {
            String phone = null;
            for (JSONObject u : objects(users)) if (u.getIntValue("id") == e.getKey()) phone = u.getString("phone");
            for (JSONObject i : objects(data.getJSONArray("invites"))) if (i.getIntValue("userId") == e.getKey()) phone = i.getString("phone");
            list.add(obj("amount", String.valueOf(e.getValue()), "phone", phone, "userId", e.getKey()));
        });
        Object one = list.size() > 0 ? list.remove(0) : null, two = list.size() > 0 ? list.remove(0) : null, three = list.size() > 0 ? list.remove(0) : null;
        return res(OK, "成功", obj("one", one, "two", two, "three", three, "list", list));
    }

    private Object shareAdd(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, LOGIN_EXPIRED, null);
        String type = p.getString("type");
        if (!"APP_MESSAGE".equals(type) && !"TIMELINE".equals(type) && !"WEIBO".equals(type)) return res(FAIL, "分享类型有误", null);
        data.getJSONArray("shares").add(obj("userId", u.get("id"), "type", type, "time", now()));
        return res(OK, "成功", null);
    }

    private Object statistic(String key) {
        if (key == null || key.isEmpty()) return res(FAIL, "缺少统计项", null);
        JSONObject counts = data.getJSONObject("statistics");
        counts.put(key, counts.getIntValue(key) + 1);
        return res(OK, "成功", counts.get(key));
    }

    private Object withdrawalInquiry(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, LOGIN_EXPIRED, null);
        int account = p.getIntValue("type") == 2 ? 2 : 1;
        return res(OK, "成功", obj("flag", !withdrawnToday(u, account), "overAmount", data.getJSONObject("withdrawMinimum").getIntValue(String.valueOf(account)),
                "remainAmount", commission(u, account, false), "status", null));
    }

    private Object checkIsBindWx(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, LOGIN_EXPIRED, null);
        JSONObject b = userRow("wxBindings", u);
        return res(OK, "成功", b == null ? obj("flag", false) : obj("flag", true, "nickName", b.get("nickName"), "openId", b.get("openId")));
    }

    private Object bindWx(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, LOGIN_EXPIRED, null);
        if (p.getString("openId") == null || p.getString("openId").isEmpty()) return res(FAIL, "微信授权失败", false);
        data.getJSONArray("wxBindings").remove(userRow("wxBindings", u));
        data.getJSONArray("wxBindings").add(obj("userId", u.get("id"), "openId", p.get("openId"), "nickName", p.get("nickName")));
        return res(OK, "绑定成功", true);
    }

    /** A withdrawal from an account (amountType 2 pushing hands, else referral) to the bound WeChat (wxType "wxpay") or bank card. */
    private Object withdraw(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, LOGIN_EXPIRED, null);
        int account = p.getIntValue("amountType") == 2 ? 2 : 1, amount = p.getIntValue("amount");
        boolean wx = "wxpay".equals(p.getString("wxType"));
        JSONObject to = userRow(wx ? "wxBindings" : "bankCards", u);
        if (wx && (to == null || !to.getString("openId").equals(p.getString("openId")))) return res(FAIL, "请先绑定微信", false);
        if (!wx && to == null) return res(FAIL, "请先绑定银行卡", false);
        int minimum = data.getJSONObject("withdrawMinimum").getIntValue(String.valueOf(account));
        if (amount <= 0) return res(FAIL, "请输入提现金额", false);
        if (amount > commission(u, account, false)) return res(FAIL, "提现金额超过可提现佣金", false);
        if (amount < minimum) return res(FAIL, "满" + minimum / 100 + "元可提现", false);
        if (withdrawnToday(u, account)) return res(FAIL, "今日已提现", false);
        data.getJSONArray("commissionLines").add(obj("userId", u.get("id"), "account", account, "code", 30 + account, "amount", -amount,
                "content", (wx ? "提现到微信 " : "提现到银行卡 ") + String.format("%.2f", amount / 100.0) + "元", "time", now()));
        return res(OK, "提现申请已提交", true);
    }

    /** Commission and withdrawal lines whose code is in "type" (22 referral, 51 pushing hands, 31/32 withdrawals), newest first. */
    private Object commissionLines(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, LOGIN_EXPIRED, null);
        List<String> codes = Arrays.asList(String.valueOf(p.getString("type")).split(","));
        List<JSONObject> lines = commissionLines(u, 0);
        lines.sort(Comparator.comparing((JSONObject l) -> l.getString("time")).reversed());
        List<Object> list = new ArrayList<>();
        for (JSONObject l : lines) {
            if (codes.contains(l.getString("code"))) list.add(obj("content", l.get("content"), "createdTime", timeMillis(l.getString("time")), "iconUrl", data.get("commissionIcon")));
        }
        p.put("pageNum", p.get("pageNo"));
        return res(OK, "成功", page(list, p));
    }

    private Object bankCard(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, LOGIN_EXPIRED, null);
        JSONObject c = userRow("bankCards", u);
        return res(OK, "成功", c == null ? obj() : obj("bankCard", c.get("bankCard"), "bankName", c.get("bankName"), "branchName", c.get("branchName"), "userName", c.get("userName")));
    }

    private Object changeBankCard(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, LOGIN_EXPIRED, null);
        for (String k : new String[]{"userName", "bankCard", "bankName", "branchName"}) {
            if (p.getString(k) == null || p.getString(k).trim().isEmpty()) return res(FAIL, "请填写完整的银行卡信息", false);
        }
        if (!p.getString("bankCard").matches("\\d{12,19}")) return res(FAIL, "银行卡号有误", false);
        data.getJSONArray("bankCards").remove(userRow("bankCards", u));
        data.getJSONArray("bankCards").add(obj("userId", u.get("id"), "userName", p.get("userName"), "bankCard", p.get("bankCard"), "bankName", p.get("bankName"), "branchName", p.get("branchName")));
        return res(OK, "成功", true);
    }

    /** An unpaid order of a kind, paid only on the provider's notice, with the payInfo that the app hands its payment SDK. */
    private JSONObject payOrder(JSONObject u, String kind, int price, String payType, Runnable onPaid) {
        String orderNo = "T" + System.currentTimeMillis() + random.nextInt(1000);
        JSONObject o = obj("orderNo", orderNo, "userId", u.get("id"), "kind", kind, "price", price, "payType", payType, "status", "unpaid", "createTime", System.currentTimeMillis());
        data.getJSONArray("pushHandsOrders").add(o);
        awaitPayment(orderNo, () -> {
            o.put("status", "paid");
            o.put("payTime", System.currentTimeMillis());
            if (onPaid != null) onPaid.run();
        });
        String payInfo = "alipay".equals(payType)
                ? "out_trade_no=" + orderNo + "&total_amount=" + String.format("%.2f", price / 100.0) + "&subject=" + kind
                : JSON.toJSONString(obj("partnerid", "stand-in", "prepayid", orderNo, "package", "Sign=WXPay", "noncestr", UUID.randomUUID().toString().replace("-", ""),
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", UUID.randomUUID().toString().replace("-", "")));
        o.put("payInfo", payInfo);
        return o;
    }

    /** The pushing-hands page's pay callbacks: payAction (VipPay) and promotionOfPay (recommendAppPay), price in fen from the page. */
    private Object pushHandsPay(String kind, JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, LOGIN_EXPIRED, null);
        String type = p.getString("type");
        if (!"alipay".equals(type) && !"wxpay".equals(type)) return res(FAIL, "请选择支付方式", null);
        int price = (int) num(p.getString("price"));
        if (price <= 0) return res(FAIL, "金额有误", null);
        JSONObject order = payOrder(u, kind, price, type, null);
        order.put("inviteId", p.get("inviteId"));
        return res(OK, "成功", obj("payInfo", order.get("payInfo")));
    }

    /** The coupon a paid pushing-hands order brings (once per order, for the latest): price, or none yet while a payment awaits its notice. */
    private Object recommendCoupon(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, LOGIN_EXPIRED, null);
        JSONObject paid = null;
        boolean awaiting = false;
        for (JSONObject o : objects(data.getJSONArray("pushHandsOrders"))) {
            if (o.getIntValue("userId") != u.getIntValue("id") || "gift".equals(o.getString("kind"))) continue;
            if ("paid".equals(o.getString("status"))) paid = o;
            else awaiting |= awaitingPayment.containsKey(o.getString("orderNo"));
        }
        if (paid == null) return res(OK, "成功", awaiting ? obj() : null);
        JSONObject c = data.getJSONObject("recommendCoupon");
        if (paid.get("couponId") == null) paid.put("couponId", addCoupon(u, c.getString("title"), c.getIntValue("price"), c.getIntValue("validFee"), c.getIntValue("validDays")).get("id"));
        return res(OK, "成功", obj("price", c.getIntValue("price")));
    }

    private JSONObject addCoupon(JSONObject u, String title, int price, int validFee, int validDays) {
        int id = 0;
        for (JSONObject c : objects(data.getJSONArray("coupons"))) id = Math.max(id, c.getIntValue("id"));
        JSONObject c = obj("id", id + 1, "userId", u.get("id"), "type", 1, "title", title, "price", price, "validFee", validFee,
                "overTime", LocalDate.now().plusDays(validDays).toString(), "used", false);
        data.getJSONArray("coupons").add(c);
        return c;
    }

    /** A promoter gift package bought (orderId = the package's id): its coupons go to the user when paid. */
    private Object giftPay(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, LOGIN_EXPIRED, null);
        String type = p.getString("type");
        if (!"alipay".equals(type) && !"wxpay".equals(type)) return res(FAIL, "请选择支付方式", null);
        for (JSONObject g : objects(data.getJSONArray("giftPackages"))) {
            if (!g.getString("id").equals(p.getString("orderId"))) continue;
            List<JSONObject> given = new ArrayList<>();
            JSONObject order = payOrder(u, "gift", g.getIntValue("price"), type, () -> {
                for (JSONObject c : objects(g.getJSONArray("coupons"))) given.add(addCoupon(u, c.getString("title"), c.getIntValue("price"), 0, c.getIntValue("validDays")));
            });
            order.put("coupons", given);
            return res(OK, "成功", obj("orderNo", order.get("orderNo"), "payInfo", order.get("payInfo")));
        }
        return res(FAIL, "礼包不存在", null);
    }

    private Object giftList(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, LOGIN_EXPIRED, null);
        List<Object> list = new ArrayList<>();
        for (JSONObject o : objects(data.getJSONArray("pushHandsOrders"))) {
            if (!o.getString("orderNo").equals(p.getString("orderNo")) || o.getIntValue("userId") != u.getIntValue("id") || !"paid".equals(o.getString("status"))) continue;
            for (JSONObject c : objects(o.getJSONArray("coupons"))) {
                list.add(obj("couponValue", c.get("price"), "overTime", endOfDay(LocalDate.parse(c.getString("overTime"))), "title", c.get("title")));
            }
        }
        return res(OK, "成功", list);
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
