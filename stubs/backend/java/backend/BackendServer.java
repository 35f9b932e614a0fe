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
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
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
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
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
        if (path.startsWith("/files/")) {
            serveFile(ex, name);
            return;
        }
        byte[] raw = bytes(ex.getRequestBody());
        String body = new String(raw, StandardCharsets.UTF_8).trim(), type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.startsWith("{")) p.putAll(JSON.parseObject(body));
        if (type != null && type.startsWith("multipart/form-data")) multipart(raw, type, p);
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
            case "checkVipCardPwd": return payPasswordState(p);
            case "checkCardInfo":
            case "bindCardInfo": return bindCard(name, p);
            case "VipCardOnlineSetPwd": return setPayPassword(p);
            case "ChangeRechargePWD": return changePayPassword(p);
            case "forgetCardPassword": return forgetPayPassword(p);
            case "createOrderPayRecord": return buyCard(p);
            case "getWalletDesc": return userByToken(p.getString("token")) == null ? res(EXPIRED, "登录已过期，请重新登录", null) : res(0, "成功", data.getJSONArray("walletDesc"));
            case "getRechargeConfigList": return rechargeTiers(p);
            case "getRechargeOrder": return rechargeOrder(p);
            case "CardRechargePay": return rechargePay(p);
            case "getMemberCardDetailList": return cardLines(p);
            case "OrderList": return orderList(p);
            case "OrderDetail":
            case "getOrderDetailV2": return orderDetail(p);
            case "getOrderPay": return orderPay(p);
            case "RefundAmountOrder": return refundAmount(p);
            case "DescOrder": return userByToken(p.getString("token")) == null ? res(EXPIRED, "登录已过期，请重新登录", null) : res(0, "成功", data.getJSONObject("refundDesc"));
            case "RefundOrder": return refundOrder(p);
            case "EvaluateOrder": return evaluateOrder(p);
            case "DeleteOrder": return deleteOrder(p);
            case "CcSign": return rideSign(p);
            case "getSignInfo": return signInfo(p);
            case "SignAdd": return signAdd(p);
            case "getGoodsList": return res(OK, "成功", page(objects(data.getJSONArray("pointGoods")), obj("pageNum", p.get("pageNo"), "pageSize", p.get("pageSize"))));
            case "GoodsConversion": return goodsConversion(p);
            case "getFishBallBill": return pointBill(p);
            case "getAddressDetail": return addressDetail(p);
            case "updateAddress": return updateAddress(p);
            case "orderInvoiceList": return orderInvoiceList(p);
            case "rechargeInvoiceList": return rechargeInvoiceList(p);
            case "submitInvoice": return submitInvoice(p);
            case "getMessageList": return messageList(p);
            case "HelperInfo": return res(OK, "成功", obj("list", page(objects(data.getJSONArray("helpDocs")), p)));
            case "Feedback": return feedback(p);
            case "UpLoadPic": return upLoadPic(p);
            case "getHotelUnionSearchHotelInfo": return unionHotel(p);
            case "RefundRules": return refundRules(p.getIntValue("hotelId"));
            case "getB2CHotelOrderCalendar":
            case "getC2BHotelOrderCalendar":
            case "getVipRoomCalendarInfoOrder":
            case "getBoutiqueVipRoomCalendar": return roomCalendar(name, p);
            case "getC2BPlaceAnOrder":
            case "createC2BVipOrder": return placeOrder(p);
            case "FindNoFinishOrder": return unfinishedOrder(p);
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
            case "getGrabOrder":
            case "getC2BSearch": return grabOrder(name, p);
            case "getGrabTheOrderHotelList":
            case "getNowAllOrder":
            case "getNowAutoOrder": return grabbedHotels(p);
            case "getActivityUrlUrl": return res(OK, "成功", data.getJSONObject("links").getString("activityUrl"));
            case "finishGuide": return finishGuide(p);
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
                "status", u.get("status"), "vipStatus", card(u, 0) == null ? 0 : 1, "newFlag", u.get("newFlag"));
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
        // Only the order number is read, with no signature or amount checked, unlike the signed
        // notices Alipay and WeChat Pay post; the answer is this server's JSON, where Alipay
        // expects the plain text success in reply to its notice.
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
        // Only the code is read: WeChat's access_token endpoint also requires appid, secret and
        // grant_type and accepts each code once within five minutes, while this stub ignores those
        // parameters and lets the same code be exchanged for a new token any number of times.
        for (JSONObject a : objects(data.getJSONArray("wxAccounts"))) {
            if (!a.getString("code").equals(code)) continue;
            String token = UUID.randomUUID().toString().replace("-", "");
            // Tokens stay in wxTokens until the server stops, so the expires_in of 7200 seconds
            // answered below is never enforced by wxUserInfo, whereas WeChat rejects an access
            // token once that time has passed.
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
                int price = nightPrice(h, r, n, false);
                sum += price;
                min = Math.min(min, price);
            }
            int avg = Math.round((float) sum / nights.size()), count = roomsLeft(r, nights);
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

    // ---- member card and wallet ----

    private final Map<Integer, JSONObject> rechargeOrders = new HashMap<>();
    private String lastPayOrder;

    /** The number of the last card purchase or top-up handed to a payment provider (a test sends the provider's notice for it). */
    public synchronized String lastPayOrder() {
        return lastPayOrder;
    }

    /** The card of the request's cardType that the token's user holds, or null. */
    private JSONObject userCard(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        return u == null ? null : card(u, p.getIntValue("cardType"));
    }

    private Object cardMissing(JSONObject p) {
        return userByToken(p.getString("token")) == null ? res(EXPIRED, "登录已过期，请重新登录", null) : res(FAIL, "卡不存在", null);
    }

    /** true while the card has no pay password yet. */
    private Object payPasswordState(JSONObject p) {
        JSONObject c = userCard(p);
        if (c == null) return cardMissing(p);
        return res(OK, "成功", c.getString("payPassword") == null);
    }

    /** A physical card: its number and card password checked (checkCardInfo), then bound to the user with a pay password (bindCardInfo). */
    private Object bindCard(String name, JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, "登录已过期，请重新登录", null);
        JSONObject c = null;
        for (JSONObject o : objects(data.getJSONArray("cards"))) if (o.getString("cardNo").equals(p.getString("cardNo"))) c = o;
        if (c == null || c.getString("cardPassword") == null || !c.getString("cardPassword").equals(p.getString("password"))) return res(FAIL, "卡号或卡密码错误", null);
        if (c.get("userId") != null) return res(FAIL, "该卡已被绑定", null);
        if (name.equals("checkCardInfo")) return res(OK, "验证通过", null);
        c.put("userId", u.get("id"));
        c.put("payPassword", p.getString("payPassword"));
        return res(OK, "绑定成功", null);
    }

    private Object setPayPassword(JSONObject p) {
        JSONObject c = userCard(p);
        if (c == null) return cardMissing(p);
        if (c.getString("payPassword") != null) return res(FAIL, "已设置支付密码，请使用修改支付密码", null);
        c.put("payPassword", p.getString("password"));
        return res(OK, "设置成功", null);
    }

    private Object changePayPassword(JSONObject p) {
        JSONObject c = userCard(p);
        if (c == null) return cardMissing(p);
        if (c.getString("payPassword") == null) return res(FAIL, "尚未设置支付密码", null);
        if (!c.getString("payPassword").equals(p.getString("oldPassword"))) return res(FAIL, "原支付密码错误", null);
        c.put("payPassword", p.getString("newPassword"));
        return res(OK, "修改成功", null);
    }

    /** A new pay password with the SMS code that getVerifyCode sent to the user's own phone. */
    private Object forgetPayPassword(JSONObject p) {
        JSONObject c = userCard(p);
        if (c == null) return cardMissing(p);
        String phone = userByToken(p.getString("token")).getString("phone");
        if (!phone.equals(p.getString("phone")) || !codeMatches(phone, p.getString("code"))) return res(FAIL, "验证码错误", null);
        smsCodes.remove(phone);
        c.put("payPassword", p.getString("payPassword"));
        return res(OK, "支付密码重置成功", null);
    }

    /** Buying a member card online: the card is made only when the provider's notice for the order arrives. */
    private Object buyCard(JSONObject p) throws Exception {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, "登录已过期，请重新登录", null);
        JSONObject sale = data.getJSONObject("cardSale");
        String orderNo = p.getString("orderNo");
        if (orderNo == null || orderNo.isEmpty()) orderNo = "VC" + System.currentTimeMillis();
        JSONArray cards = data.getJSONArray("cards");
        awaitPayment(orderNo, () -> cards.add(obj("userId", u.get("id"), "cardType", sale.get("cardType"), "cardNo", String.format("88%014d", 1000 + cards.size()),
                "balance", 0, "userType", sale.get("userType"))));
        return res(0, "成功", obj("payInfo", payInfo(orderNo, sale.getIntValue("price"), sale.getString("title"), "1".equals(p.getString("payTypeInt")))));
    }


    private Object rechargeTiers(JSONObject p) {
        JSONObject c = userCard(p);
        if (c == null) return cardMissing(p);
        JSONArray list = new JSONArray();
        for (JSONObject t : objects(data.getJSONArray("rechargeTiers"))) {
            JSONObject o = obj("userType", c.getIntValue("userType"));
            o.putAll(t);
            list.add(o);
        }
        return res(0, "成功", list);
    }

    private Object rechargeOrder(JSONObject p) {
        JSONObject c = userCard(p);
        if (c == null) return cardMissing(p);
        for (JSONObject t : objects(data.getJSONArray("rechargeTiers"))) {
            if (t.getIntValue("payAmount") != p.getIntValue("payAmount")) continue;
            int id = rechargeOrders.size() + 1;
            rechargeOrders.put(id, obj("card", c, "tier", t));
            return res(0, "成功", obj("orderId", id));
        }
        return res(FAIL, "充值金额有误", null);
    }

    /** A top-up paid online: the card is credited (paid plus given amount) only when the provider's notice arrives. */
    private Object rechargePay(JSONObject p) throws Exception {
        JSONObject c = userCard(p), o = rechargeOrders.get(p.getIntValue("orderId"));
        if (c == null) return cardMissing(p);
        if (o == null || o.get("card") != c) return res(FAIL, "充值订单不存在", null);
        JSONObject t = o.getJSONObject("tier");
        String orderNo = "RC" + p.getIntValue("orderId");
        awaitPayment(orderNo, () -> walletLine(c, "recharge", t.getIntValue("payAmount") + t.getIntValue("giveAmount"), "会员充值 " + t.getString("title")));
        return res(0, "成功", obj("payInfo", payInfo(orderNo, t.getIntValue("payAmount"), t.getString("title"), "alipay".equals(p.getString("type")))));
    }

    /** The card's wallet lines, newest first, paged by pageNo. */
    private Object cardLines(JSONObject p) {
        JSONObject c = userCard(p);
        if (c == null) return cardMissing(p);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject l : objects(data.getJSONArray("walletLines"))) {
            if (!c.getString("cardNo").equals(l.getString("cardNo"))) continue;
            int a = l.getIntValue("amount");
            list.add(0, obj("content", l.getString("title") + (a > 0 ? " +" : " ") + String.format("%.2f", a / 100.0) + "元", "createTime", l.get("time"), "iconUrl", null));
        }
        p.put("pageNum", p.get("pageNo"));
        return res(0, "成功", page(list, p));
    }

    // ---- orders and payment ----

    /** The user's order by its number, unless deleted; or null. */
    private JSONObject order(JSONObject u, String orderNo) {
        for (JSONObject o : objects(data.getJSONArray("orders"))) {
            if (o.getString("orderNo").equals(orderNo) && o.getIntValue("userId") == u.getIntValue("id") && !o.getBooleanValue("deleted")) return o;
        }
        return null;
    }

    /** The app's order state: 1 unpaid, 2 paid (to stay), 3 finished, 9 finished and rated, 6 refunded, 8 cancelled. */
    private static int statusCode(JSONObject o) {
        switch (o.getString("status")) {
            case "unpaid": return 1;
            case "paid": return 2;
            case "finished": return o.get("score") == null ? 3 : 9;
            case "refunded": return 6;
            default: return 8;
        }
    }

    private static long millis(String date) {
        return LocalDate.parse(date).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static List<LocalDate> nights(JSONObject o) {
        return nights(millis(o.getString("startDate")), millis(o.getString("endDate")));
    }

    /** The user's orders of a tab (type 1 all, 2 paid or finished, 3 unpaid, 4 cancelled or refunded), newest first, paged. */
    private Object orderList(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, "登录已过期，请重新登录", null);
        String type = p.getString("type");
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject o : objects(data.getJSONArray("orders"))) {
            if (o.getIntValue("userId") != u.getIntValue("id") || o.getBooleanValue("deleted")) continue;
            String s = o.getString("status");
            if ("2".equals(type) && !s.equals("paid") && !s.equals("finished") || "3".equals(type) && !s.equals("unpaid")
                    || "4".equals(type) && !s.equals("cancelled") && !s.equals("refunded")) continue;
            mine.add(o);
        }
        mine.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("createTime")).reversed());
        List<Object> list = new ArrayList<>();
        for (JSONObject o : page(mine, p)) {
            JSONObject[] hr = room(o.getIntValue("roomId"));
            JSONObject h = hr[0], r = hr[1];
            list.add(obj("orderNo", o.get("orderNo"), "status", statusCode(o), "vipFlag", o.get("vipFlag"), "sourceType", o.get("sourceType"),
                    "gmtCreate", o.get("createTime"), "checkIn", millis(o.getString("startDate")), "checkOut", millis(o.getString("endDate")), "days", nights(o).size(),
                    "snapshotHotelName", h.get("name"), "snapshotRoomName", r.get("title"), "snapshotTotalFee", o.get("price"),
                    "hotelTel", h.getString("tel").isEmpty() ? h.get("phone") : h.get("tel"), "hotelImages", h.get("pics"), "roomImages", r.get("pics")));
        }
        return res(0, "成功", obj("list", list));
    }

    /** An order's head, its nights' bills (the total shared out), the hotel and the room's details. */
    private Object orderDetail(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, "登录已过期，请重新登录", null);
        JSONObject o = order(u, p.getString("orderNo"));
        if (o == null) return res(FAIL, "订单不存在", null);
        JSONObject h = hotel(o.getIntValue("hotelId")), r = null;
        List<LocalDate> nights = nights(o);
        for (Object x : rooms(h, nights)) if (((JSONObject) x).getIntValue("id") == o.getIntValue("roomId")) r = (JSONObject) x;
        int price = o.getIntValue("price"), coupon = 0;
        for (JSONObject c : objects(data.getJSONArray("coupons"))) if (c.getInteger("id").equals(o.getInteger("couponId"))) coupon = c.getIntValue("price");
        JSONArray bills = new JSONArray();
        for (int i = 0; i < nights.size(); i++) {
            int share = price / nights.size() + (i == nights.size() - 1 ? price % nights.size() : 0);
            bills.add(obj("inDate", millis(nights.get(i).toString()), "salePrice", share));
        }
        JSONObject head = obj("orderNo", o.get("orderNo"), "status", statusCode(o), "vipFlag", o.get("vipFlag"), "checkIn", millis(o.getString("startDate")),
                "checkOut", millis(o.getString("endDate")), "days", nights.size(), "roomCount", o.get("roomCount"), "contactName", o.get("consumerName"),
                "contactPhone", o.get("consumerPhone"), "snapshotHotelName", h.get("name"), "snapshotRoomName", r.get("title"), "snapshotTotalFee", price,
                "snapshotOriginTotalFee", price + coupon);
        JSONObject hotelInfo = obj("name", h.get("name"), "address", h.get("address"), "phone", h.get("phone"), "tel", h.get("tel"), "positionX", h.get("lnt"), "positionY", h.get("lat"));
        return res(0, "成功", obj("hotelInfo", hotelInfo, "orderBills", bills, "orderHead", head,
                "roomInfo", obj("roomInfoJson", r.get("roomInfoJson"), "devicesJson", r.get("devicesJson"), "sourceType", o.get("sourceType"))));
    }

    /** The member card a VIP order is paid from: vipFlag 1 the cardType 1 card, 3 the cardType 2 card. */
    private JSONObject orderCard(JSONObject u, JSONObject o) {
        int flag = o.getIntValue("vipFlag");
        return card(u, flag == 1 ? 1 : flag == 3 ? 2 : 0);
    }

    /**
     * Pays an unpaid order. Wallet (payTypeInt 6): the pay password must match the card's and the balance cover the price, then it is paid at once.
     * Alipay (1) or WeChat Pay (0): answers the signed pay info, and the order stays unpaid until the provider's notice.
     */
    private Object orderPay(JSONObject p) throws Exception {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, "登录已过期，请重新登录", null);
        JSONObject o = order(u, p.getString("orderNo"));
        if (o == null) return res(FAIL, "订单不存在", null);
        if (!o.getString("status").equals("unpaid")) return res(FAIL, "订单已支付或已取消", null);
        int price = o.getIntValue("price"), payType = p.getIntValue("payTypeInt");
        String title = hotel(o.getIntValue("hotelId")).getString("name");
        if (payType == 6) {
            JSONObject c = orderCard(u, o);
            if (c == null) return res(FAIL, "卡不存在", null);
            if (c.getString("payPassword") == null) return res(FAIL, "尚未设置支付密码", null);
            if (!c.getString("payPassword").equals(p.getString("payPassword"))) return res(FAIL, "支付密码错误", null);
            if (c.getIntValue("balance") < price) return res(FAIL, "余额不足，请先充值", null);
            walletLine(c, "pay", -price, title);
            markPaid(o, 6);
            return res(0, "支付成功", obj("payInfo", ""));
        }
        if (payType != 0 && payType != 1) return res(FAIL, "不支持的支付方式", null);
        awaitPayment(o.getString("orderNo"), () -> {
            if (o.getString("status").equals("unpaid")) markPaid(o, payType);
        });
        return res(0, "成功", obj("payInfo", payInfo(o.getString("orderNo"), price, title, payType == 1)));
    }

    /** What Alipay's SDK (a signed order string) or WeChat Pay's (partnerid, prepayid, noncestr, timestamp, sign) is handed to pay an amount. */
    private String payInfo(String orderNo, int amount, String subject, boolean alipay) throws Exception {
        lastPayOrder = orderNo;
        String now = String.valueOf(Instant.now().getEpochSecond());
        if (alipay) {
            // This Alipay order string carries only four fields and an HMAC-SHA256 hex sign from
            // sign(); Alipay's app payment string also holds app_id, method, charset and
            // sign_type, puts the order fields inside biz_content, and is signed with the
            // merchant's RSA private key.
            JSONObject info = obj("out_trade_no", orderNo, "subject", subject, "timestamp", now, "total_amount", String.format("%.2f", amount / 100.0));
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, Object> e : info.entrySet()) sb.append(e.getKey()).append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8")).append('&');
            return sb + "sign=" + sign(info);
        }
        // WeChat Pay's app payment parameters also include appid and package (Sign=WXPay), and
        // prepayid is an id that WeChat Pay issues from its unified order call; this stub omits
        // the first two and puts the order number in prepayid.
        JSONObject info = obj("noncestr", UUID.randomUUID().toString().replace("-", ""), "partnerid", "stand-in", "prepayid", orderNo, "timestamp", now);
        info.put("sign", sign(info));
        return info.toJSONString();
    }

    private void markPaid(JSONObject o, int payType) {
        o.put("status", "paid");
        o.put("payType", payType);
        o.put("payTime", Instant.now().toEpochMilli());
    }


    /** What cancelling refunds: nothing if unpaid; all before the hotel's cut-off (freeCancelHours before check-in at 12:00), lateRefundPercent of it after. */
    private int refundFor(JSONObject o) {
        if (!o.getString("status").equals("paid")) return 0;
        JSONObject rules = data.getJSONObject("refundRules"), rule = rules.getJSONObject(o.getString("hotelId"));
        if (rule == null) rule = rules.getJSONObject("default");
        LocalDateTime cutOff = LocalDate.parse(o.getString("startDate")).atTime(12, 0).minusHours(rule.getIntValue("freeCancelHours"));
        int price = o.getIntValue("price");
        return LocalDateTime.now().isBefore(cutOff) ? price : price * rule.getIntValue("lateRefundPercent") / 100;
    }

    private Object refundAmount(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, "登录已过期，请重新登录", null);
        JSONObject o = order(u, p.getString("orderNo"));
        if (o == null) return res(FAIL, "订单不存在", null);
        return res(OK, "成功", obj("refundAmount", refundFor(o), "totalFee", o.get("price")));
    }

    /** Cancels an order: unpaid becomes cancelled; paid becomes refunded, a wallet payment's refund going back to the card. */
    private Object refundOrder(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, "登录已过期，请重新登录", null);
        JSONObject o = order(u, p.getString("orderNo"));
        if (o == null) return res(FAIL, "订单不存在", null);
        String status = o.getString("status");
        if (!status.equals("unpaid") && !status.equals("paid")) return res(FAIL, "该订单不可取消", null);
        o.put("refundReason", p.getString("refundReason"));
        if (status.equals("unpaid")) {
            awaitingPayment.remove(o.getString("orderNo"));
            o.put("status", "cancelled");
            return res(OK, "订单已取消", null);
        }
        int amount = refundFor(o);
        if (o.getIntValue("payType") == 6 && amount > 0) walletLine(orderCard(u, o), "refund", amount, hotel(o.getIntValue("hotelId")).getString("name"));
        o.put("refundAmount", amount);
        o.put("status", "refunded");
        return res(OK, "退款申请已提交", null);
    }

    /** Rates a finished stay once, score 1-100. */
    private Object evaluateOrder(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, "登录已过期，请重新登录", null);
        JSONObject o = order(u, p.getString("orderNo"));
        if (o == null) return res(FAIL, "订单不存在", null);
        if (!o.getString("status").equals("finished")) return res(FAIL, "入住完成后才能评价", null);
        if (o.get("score") != null) return res(FAIL, "该订单已评价", null);
        int score = p.getIntValue("score");
        if (score < 1 || score > 100) return res(FAIL, "评分有误", null);
        o.put("score", score);
        return res(OK, "评价成功", null);
    }

    /** Deletes a finished, cancelled or refunded order from the user's lists. */
    private Object deleteOrder(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, "登录已过期，请重新登录", null);
        JSONObject o = order(u, p.getString("orderNo"));
        if (o == null) return res(FAIL, "订单不存在", null);
        if (o.getString("status").equals("unpaid") || o.getString("status").equals("paid")) return res(FAIL, "未完成的订单不能删除", null);
        o.put("deleted", true);
        return res(OK, "删除成功", null);
    }

    /** The ride link's signature for the user: HMAC-SHA256 over the sorted parameters (ext_user_id, timestamp). */
    private Object rideSign(JSONObject p) throws Exception {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, "登录已过期，请重新登录", null);
        long now = Instant.now().toEpochMilli();
        return res(0, "成功", obj("sign", sign(obj("ext_user_id", u.get("id"), "timestamp", now)), "timestamp", now));
    }

    /** HMAC-SHA256 (hex) with data.json's signKey over the parameters sorted by name, as k=v joined by '&'. */
    private String sign(Map<String, Object> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : new TreeMap<>(params).entrySet()) sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(data.getString("signKey").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte x : mac.doFinal(sb.toString().getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", x));
        return hex.toString();
    }

    // ---- points, invoices, messages, help, feedback, avatar ----

    private final Map<String, byte[]> uploads = new HashMap<>();

    /** The user's points account (fish balls), opened empty on first use. */
    private JSONObject pointAccount(JSONObject u) {
        for (JSONObject a : objects(data.getJSONArray("pointAccounts"))) if (a.getIntValue("userId") == u.getIntValue("id")) return a;
        JSONObject a = obj("userId", u.get("id"), "balance", 0, "lastSign", null);
        data.getJSONArray("pointAccounts").add(a);
        return a;
    }

    /** A points ledger line: type 1 sign-in, 2 review reward, 3 redeemed (amount always positive); the balance moves with it. */
    private void pointLine(JSONObject account, int type, int amount, String remark) {
        account.put("balance", account.getIntValue("balance") + (type == 3 ? -amount : amount));
        data.getJSONArray("pointBills").add(obj("userId", account.get("userId"), "type", type, "operatorAmount", amount, "remark", remark,
                "createdTime", System.currentTimeMillis()));
    }

    private Object signInfo(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, "登录已过期，请重新登录", null);
        JSONObject a = pointAccount(u);
        return res(OK, "成功", obj("count", data.get("signPoints"), "isSign", LocalDate.now().toString().equals(a.getString("lastSign")), "remainAmount", a.get("balance")));
    }

    /** One sign-in a day, worth signPoints. */
    private Object signAdd(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, "登录已过期，请重新登录", null);
        JSONObject a = pointAccount(u);
        String today = LocalDate.now().toString();
        if (today.equals(a.getString("lastSign"))) return res(FAIL, "今天已经签到过了", null);
        a.put("lastSign", today);
        pointLine(a, 1, data.getIntValue("signPoints"), "每日签到");
        return res(OK, "签到成功", obj("count", data.get("signPoints"), "isSign", true, "remainAmount", a.get("balance")));
    }

    /** Redeems an item for points: refused when out of stock or the points are short; a physical item (type 2) needs the delivery address. */
    private Object goodsConversion(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, "登录已过期，请重新登录", null);
        JSONObject g = null;
        for (JSONObject o : objects(data.getJSONArray("pointGoods"))) if (o.getIntValue("id") == p.getIntValue("id")) g = o;
        if (g == null) return res(FAIL, "商品不存在", null);
        if (g.getIntValue("stock") <= 0) return res(FAIL, "商品已兑完", null);
        JSONObject a = pointAccount(u);
        int need = g.getIntValue("needFishballCount");
        if (a.getIntValue("balance") < need) return res(FAIL, "鱼宝不足", null);
        boolean physical = g.getIntValue("type") == 2;
        if (physical && (blank(p.getString("receiveName")) || blank(p.getString("receivePhone")) || blank(p.getString("receiveAddress")))) return res(FAIL, "请填写收货信息", null);
        g.put("stock", g.getIntValue("stock") - 1);
        pointLine(a, 3, need, "兑换" + g.getString("title"));
        data.getJSONArray("pointOrders").add(obj("userId", u.get("id"), "goodsId", g.get("id"), "title", g.get("title"), "receiveName", p.get("receiveName"),
                "receivePhone", p.get("receivePhone"), "receiveAddress", p.get("receiveAddress"), "createdTime", System.currentTimeMillis()));
        return res(OK, "兑换成功", obj("count", need, "isSign", LocalDate.now().toString().equals(a.getString("lastSign")), "remainAmount", a.get("balance")));
    }

    private Object pointBill(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, "登录已过期，请重新登录", null);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject b : objects(data.getJSONArray("pointBills"))) if (b.getIntValue("userId") == u.getIntValue("id")) list.add(b);
        list.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("createdTime")).reversed());
        return res(OK, "成功", page(list, obj("pageNum", p.get("pageNo"), "pageSize", p.get("pageSize"))));
    }

    private JSONObject address(JSONObject u) {
        for (JSONObject a : objects(data.getJSONArray("addresses"))) if (a.getIntValue("userId") == u.getIntValue("id")) return a;
        return null;
    }

    private Object addressDetail(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, "登录已过期，请重新登录", null);
        JSONObject a = address(u);
        return res(OK, "成功", a == null ? null : obj("id", a.get("id"), "receiveName", a.get("receiveName"), "receivePhone", a.get("receivePhone"), "receiveAddress", a.get("receiveAddress")));
    }

    /** Saves the user's one delivery address: updates it, or adds it when the user has none. */
    private Object updateAddress(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, "登录已过期，请重新登录", null);
        if (blank(p.getString("receiveName")) || blank(p.getString("receivePhone")) || blank(p.getString("receiveAddress"))) return res(FAIL, "请填写完整的收货信息", null);
        JSONObject a = address(u);
        if (a == null) {
            a = obj("id", data.getJSONArray("addresses").size() + 1, "userId", u.get("id"));
            data.getJSONArray("addresses").add(a);
        }
        a.put("receiveName", p.getString("receiveName"));
        a.put("receivePhone", p.getString("receivePhone"));
        a.put("receiveAddress", p.getString("receiveAddress"));
        return res(OK, "保存成功", null);
    }

    /** The user's paid orders not yet invoiced. */
    private List<JSONObject> invoiceableOrders(JSONObject u) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : objects(data.getJSONArray("orders"))) {
            String status = o.getString("status");
            if (o.getIntValue("userId") == u.getIntValue("id") && (status.equals("paid") || status.equals("finished")) && !o.getBooleanValue("invoiced") && !o.getBooleanValue("deleted")) list.add(o);
        }
        return list;
    }

    /** The user's top-ups not yet invoiced; a line without a number gets one. */
    private List<JSONObject> invoiceableRecharges(JSONObject u) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject w : objects(data.getJSONArray("walletLines"))) {
            if (w.getIntValue("userId") != u.getIntValue("id") || !"recharge".equals(w.getString("kind")) || w.getBooleanValue("invoiced")) continue;
            if (w.getString("orderNo") == null) w.put("orderNo", "R" + w.getLongValue("time") + list.size());
            list.add(w);
        }
        return list;
    }

    private Object orderInvoiceList(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, "登录已过期，请重新登录", null);
        List<Object> list = new ArrayList<>();
        for (JSONObject o : invoiceableOrders(u)) {
            list.add(obj("orderNo", o.get("orderNo"), "hotelName", hotel(o.getIntValue("hotelId")).get("name"), "checkIn", String.valueOf(millis(o.getString("startDate"))),
                    "checkOut", String.valueOf(millis(o.getString("endDate"))), "snapshotTotalFee", o.get("price")));
        }
        return res(OK, "成功", obj("list", page(list, p)));
    }

    private Object rechargeInvoiceList(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, "登录已过期，请重新登录", null);
        List<Object> list = new ArrayList<>();
        for (JSONObject w : invoiceableRecharges(u)) list.add(obj("orderNo", w.get("orderNo"), "createdTime", w.get("time"), "payAmount", w.get("amount")));
        return res(OK, "成功", obj("list", page(list, p)));
    }

    /** An invoice (headType 0 personal, 1 company with tax number) for orders (invoiceType 1) or top-ups (2) that may still be invoiced. */
    private Object submitInvoice(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, "登录已过期，请重新登录", null);
        if (blank(p.getString("invoiceHead"))) return res(FAIL, "请输入发票抬头", null);
        if (p.getIntValue("headType") == 1 && blank(p.getString("taxId"))) return res(FAIL, "请输入税号", null);
        if (blank(p.getString("email"))) return res(FAIL, "请输入电子邮箱", null);
        List<JSONObject> open = p.getIntValue("invoiceType") == 2 ? invoiceableRecharges(u) : invoiceableOrders(u), picked = new ArrayList<>();
        int amount = 0;
        for (String no : String.valueOf(p.getString("orderNoListStr")).split(",")) {
            JSONObject line = null;
            for (JSONObject o : open) if (o.getString("orderNo").equals(no)) line = o;
            if (line == null || picked.contains(line)) return res(FAIL, "订单" + no + "不可开票", null);
            picked.add(line);
            amount += line.getIntValue(p.getIntValue("invoiceType") == 2 ? "amount" : "price");
        }
        for (JSONObject line : picked) line.put("invoiced", true);
        data.getJSONArray("invoices").add(obj("userId", u.get("id"), "headType", p.get("headType"), "invoiceHead", p.get("invoiceHead"), "taxId", p.get("taxId"),
                "email", p.get("email"), "invoiceType", p.get("invoiceType"), "orderNos", p.get("orderNoListStr"), "amount", amount, "createdTime", System.currentTimeMillis()));
        return res(OK, "提交成功", null);
    }

    /** Messages of a tab (type 0 order, 1 activity, 2 platform) for the user or for everyone, newest first. */
    private Object messageList(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, "登录已过期，请重新登录", null);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : objects(data.getJSONArray("messages"))) {
            if (m.getIntValue("tab") == p.getIntValue("type") && (m.get("userId") == null || m.getIntValue("userId") == u.getIntValue("id"))) list.add(m);
        }
        list.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("createdTime")).reversed());
        return res(OK, "成功", obj("list", page(list, obj("pageNum", p.get("pageNo"), "pageSize", p.get("pageSize")))));
    }

    private Object feedback(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, "登录已过期，请重新登录", null);
        if (blank(p.getString("title")) || blank(p.getString("content"))) return res(FAIL, "请填写反馈内容", null);
        data.getJSONArray("feedbacks").add(obj("userId", u.get("id"), "title", p.get("title"), "content", p.get("content"), "createdTime", System.currentTimeMillis()));
        return res(OK, "反馈成功", null);
    }

    /** The avatar upload (multipart "file"): keeps the bytes, serves them at the address it answers, and makes it the user's avatar. */
    private Object upLoadPic(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, "登录已过期，请重新登录", null);
        Object file = p.get("file");
        if (!(file instanceof byte[]) || ((byte[]) file).length == 0) return res(FAIL, "请选择图片", null);
        String fileName = String.valueOf(p.get("fileName")), ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "";
        String key = "avatar" + u.get("id") + "-" + (uploads.size() + 1) + ext;
        uploads.put(key, (byte[]) file);
        u.put("avatar", url() + "/files/" + key);
        return res(OK, "上传成功", obj("url", u.get("avatar")));
    }

    private void serveFile(HttpExchange ex, String key) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = uploads.get(key);
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            String type = URLConnection.guessContentTypeFromName(key);
            ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
        }
        ex.close();
    }

    /** The parts of a multipart/form-data body: text parts as strings, file parts as bytes (with the file's name under name + "Name"). */
    private static void multipart(byte[] raw, String contentType, JSONObject p) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(raw, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.endsWith("\r\n")) continue;
            String headers = part.substring(0, head);
            byte[] content = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String name = attribute(headers, "name"), fileName = attribute(headers, "filename");
            if (name == null) continue;
            if (fileName == null) {
                p.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                p.put(name, content);
                p.put(name + "Name", fileName);
            }
        }
    }

    private static String attribute(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---- hotel detail and booking ----

    /** The store's orders, for a test to see what a booking left there. */
    public synchronized JSONArray storedOrders() {
        return data.getJSONArray("orders");
    }

    /** A grabbing hotel's detail and rooms for the stay (the union branch of the hotel detail). */
    private Object unionHotel(JSONObject p) {
        JSONObject h = hotel(p.getIntValue("hotelId"));
        if (h == null) return res(-1, "酒店不存在", null);
        JSONArray rooms = rooms(h, nights(p.getLongValue("startDate"), p.getLongValue("endDate")));
        for (Object r : rooms) ((JSONObject) r).put("sourceId", h.get("id"));
        return res(0, "成功", obj("name", h.get("name"), "address", h.get("address"), "description", h.get("description"), "images", h.get("pics"),
                "phone", h.get("phone"), "tel", h.get("tel"), "positionX", h.get("lnt"), "positionY", h.get("lat"), "rooms", rooms));
    }

    /** The hotel's refund rule (its own, else the default): free until a cut-off before check-in, then a charge. */
    private Object refundRules(int hotelId) {
        JSONObject rules = data.getJSONObject("refundRules"), rule = rules.getJSONObject(String.valueOf(hotelId));
        if (rule == null) rule = rules.getJSONObject("default");
        List<String> lines = new ArrayList<>();
        lines.add("入住前" + rule.get("freeCancelHours") + "小时（含）前可免费取消");
        lines.add("之后取消将收取订单金额的" + (100 - rule.getIntValue("lateRefundPercent")) + "%");
        return res(0, "成功", lines);
    }

    /** Each night's price (VIP price for the VIP calendars) and the rooms left over the stay; the C2B calendar, which carries no dates, is for tonight. */
    private Object roomCalendar(String name, JSONObject p) {
        JSONObject[] hr = room(p.getIntValue("roomId"));
        if (hr == null) return res(-1, "房型不存在", null);
        boolean vip = name.startsWith("getVip") || name.startsWith("getBoutique");
        List<LocalDate> nights = nights(p.getLongValue("startDate"), p.getLongValue("endDate"));
        JSONArray days = new JSONArray();
        int min = Integer.MAX_VALUE;
        for (LocalDate n : nights) {
            int price = nightPrice(hr[0], hr[1], n, vip);
            min = Math.min(min, price);
            days.add(obj("date", n.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), "salePrice", price));
        }
        int left = roomsLeft(hr[1], nights);
        if (name.equals("getC2BHotelOrderCalendar")) {
            JSONArray rooms = new JSONArray();
            rooms.add(obj("minCount", left, "referencePrice", min));
            return res(0, "成功", obj("minPrice", min, "rooms", rooms));
        }
        if (vip) return res(0, "成功", obj("minCount", left, "minPrice", min, "roomCalendarVipInfos", days));
        return res(0, "成功", obj("count", left, "minPrice", min, "roomCalendarInfos", days));
    }

    /** Creates an unpaid order: price = nights' prices × rooms − coupon (VIP flags 1 and 3 at the VIP price, a C2B order at the offer the hotel took). */
    private Object placeOrder(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, "登录已过期，请重新登录", null);
        JSONObject[] hr = room(p.getIntValue("roomId"));
        if (hr == null) return res(FAIL, "房型不存在", null);
        ZoneId zone = ZoneId.systemDefault();
        long startMs = p.getLongValue("startDate"), endMs = p.getLongValue("endDate");
        if (startMs <= 0 || endMs <= 0) return res(FAIL, "请选择入住日期", null);
        LocalDate start = Instant.ofEpochMilli(startMs).atZone(zone).toLocalDate(), end = Instant.ofEpochMilli(endMs).atZone(zone).toLocalDate();
        if (start.isBefore(LocalDate.now(zone))) return res(FAIL, "入住日期已过", null);
        if (!end.isAfter(start)) return res(FAIL, "离店日期须晚于入住日期", null);
        List<LocalDate> nights = nights(startMs, endMs);
        int rooms = p.getIntValue("roomCount"), vipFlag = p.getIntValue("vipFlag");
        if (rooms < 1) return res(FAIL, "请选择房间数量", null);
        if (roomsLeft(hr[1], nights) < rooms) return res(FAIL, "所选日期房间已售罄", null);
        int total = 0;
        for (LocalDate n : nights) total += vipFlag == 10 ? p.getIntValue("price") / rooms : nightPrice(hr[0], hr[1], n, vipFlag == 1 || vipFlag == 3);
        total *= rooms;
        JSONObject coupon = null;
        int couponId = p.getIntValue("userCouponInfoId");
        if (couponId > 0) {
            for (JSONObject c : objects(data.getJSONArray("coupons"))) if (c.getIntValue("id") == couponId && c.getIntValue("userId") == u.getIntValue("id")) coupon = c;
            if (coupon == null) return res(FAIL, "优惠券不存在", null);
            if (coupon.getBooleanValue("used")) return res(FAIL, "优惠券已使用", null);
            if (endOfDay(LocalDate.parse(coupon.getString("overTime"))) < System.currentTimeMillis()) return res(FAIL, "优惠券已过期", null);
            if (total < coupon.getIntValue("validFee")) return res(FAIL, "未满" + coupon.getIntValue("validFee") / 100 + "元，不能使用该优惠券", null);
            total = Math.max(0, total - coupon.getIntValue("price"));
            coupon.put("used", true);
        }
        JSONArray orders = data.getJSONArray("orders");
        String orderNo = String.format("%d%04d", System.currentTimeMillis(), orders.size() + 1);
        orders.add(obj("orderNo", orderNo, "userId", u.get("id"), "hotelId", hr[0].get("id"), "roomId", hr[1].get("id"), "vipFlag", vipFlag,
                "sourceType", p.getString("sourceType"), "startDate", start.toString(), "endDate", end.toString(), "roomCount", rooms, "price", total,
                "couponId", coupon == null ? null : couponId, "consumerName", p.getString("consumerName"), "consumerPhone", p.getString("consumerPhone"),
                "leaveMessage", p.getString("leaveMessage"), "status", "unpaid", "payType", null, "createTime", System.currentTimeMillis(), "payTime", null,
                "score", null, "invoiced", false, "deleted", false));
        return res(0, "下单成功", obj("orderNo", orderNo));
    }

    /** The user's unpaid order of the same VIP flag, if any. */
    private Object unfinishedOrder(JSONObject p) {
        JSONObject u = userByToken(p.getString("token"));
        if (u == null) return res(EXPIRED, "登录已过期，请重新登录", null);
        for (JSONObject o : objects(data.getJSONArray("orders"))) {
            if (o.getIntValue("userId") == u.getIntValue("id") && "unpaid".equals(o.getString("status")) && !o.getBooleanValue("deleted")
                    && (!p.containsKey("vipFlag") || o.getIntValue("vipFlag") == p.getIntValue("vipFlag"))) return res(0, "有未完成订单", obj("orderNo", o.get("orderNo")));
        }
        return res(0, "无未完成订单", obj("orderNo", null));
    }

    private JSONObject hotel(int id) {
        for (JSONObject h : objects(hotels)) if (h.getIntValue("id") == id) return h;
        return null;
    }

    /** {hotel, room} of a room id, or null. */
    private JSONObject[] room(int roomId) {
        for (JSONObject h : objects(hotels)) for (JSONObject r : objects(h.getJSONArray("rooms"))) if (r.getIntValue("id") == roomId) return new JSONObject[]{h, r};
        return null;
    }

    /** A night's rate: weekday or Friday/Saturday, as the search prices it; VIP pays the hotel's vipPercent of it. */
    private static int nightPrice(JSONObject h, JSONObject r, LocalDate n, boolean vip) {
        int price = r.getIntValue(n.getDayOfWeek() == DayOfWeek.FRIDAY || n.getDayOfWeek() == DayOfWeek.SATURDAY ? "weekendPrice" : "price");
        return vip ? price * h.getIntValue("vipPercent") / 100 : price;
    }

    /** The fewest rooms left over the nights: the room's count less those that live orders hold on each night. */
    private int roomsLeft(JSONObject r, List<LocalDate> nights) {
        int left = r.getIntValue("count");
        for (LocalDate n : nights) {
            int held = 0;
            for (JSONObject o : objects(data.getJSONArray("orders"))) {
                if (o.getIntValue("roomId") != r.getIntValue("id") || "cancelled".equals(o.getString("status")) || "refunded".equals(o.getString("status"))) continue;
                if (!n.isBefore(LocalDate.parse(o.getString("startDate"))) && n.isBefore(LocalDate.parse(o.getString("endDate")))) held += o.getIntValue("roomCount");
            }
            left = Math.min(left, r.getIntValue("count") - held);
        }
        return Math.max(0, left);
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
    private JSONObject payOrder(JSONObject u, String kind, int price, String payType, Runnable onPaid) throws Exception {
        String orderNo = "T" + System.currentTimeMillis() + random.nextInt(1000);
        JSONObject o = obj("orderNo", orderNo, "userId", u.get("id"), "kind", kind, "price", price, "payType", payType, "status", "unpaid", "createTime", System.currentTimeMillis());
        data.getJSONArray("pushHandsOrders").add(o);
        awaitPayment(orderNo, () -> {
            o.put("status", "paid");
            o.put("payTime", System.currentTimeMillis());
            if (onPaid != null) onPaid.run();
        });
        o.put("payInfo", payInfo(orderNo, price, kind, "alipay".equals(payType)));
        return o;
    }

    /** The pushing-hands page's pay callbacks: payAction (VipPay) and promotionOfPay (recommendAppPay), price in fen from the page. */
    private Object pushHandsPay(String kind, JSONObject p) throws Exception {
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
    private Object giftPay(JSONObject p) throws Exception {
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

    // ---- json helpers ----

    private static String read(InputStream in) throws IOException {
        return new String(bytes(in), StandardCharsets.UTF_8);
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
