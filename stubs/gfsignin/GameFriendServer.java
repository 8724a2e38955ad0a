package gfsignin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the game-friend (sign-in) server that the SDK's native part (bjmgfsdk) talks to:
 * in memory, on this machine. Each request is a form POST to /<connName>; the answer is form-encoded:
 * success ("1" ok, "2" failed), msg, and the fields the SDK stores. Accounts, tokens, trial accounts,
 * verification codes (answered in msg, as no SMS can be sent), balances, questions and wishes, friends, goods
 * icons (GET /image/<name>: the placeholder goods.png beside this file), the recharge-card file (rechargecard.json
 * beside it). Pay orders (SMS, phone card, billing apps) stay unpaid; so does the WAP recharge page (GET
 * /recharge.do?Token=..&Apporderno=.., an HTML page of the order). The static methods act on the server last
 * started: the code sent to a phone, the SMS a phone sent (one-key login), the service desk's answer to a question.
 * Usage: java gfsignin.GameFriendServer <port> [passport:password[:balance] ...] (accounts to start with, with
 * their coins); run from the project's root.
 */
public class GameFriendServer {

    static class Account {
        String passport, password, uid, mobile = "", email = "", nick = "", sex = "", birth = "", face = "";
        int balance;
        final List<Map<String, Object>> questions = new ArrayList<>();
        final List<Map<String, Object>> wishes = new ArrayList<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
        final List<Account> follows = new ArrayList<>();
    }

    private static final String DIR = "stubs/gfsignin/";
    private static GameFriendServer last;

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, Account> trials = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> oneKeySenders = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> goods = new LinkedHashMap<>();
    private final HttpServer http;
    private int nextUid = 10000;
    private boolean smsPay;

    public GameFriendServer(int port, String... accounts) throws Exception {
        for (String account : accounts) {
            String[] pair = account.split(":", 3);
            if (pair.length >= 2) {
                newAccount(pair[0], pair[1]).balance = pair.length == 3 ? Integer.parseInt(pair[2]) : 0;
            }
        }
        http = HttpServer.create(new InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        last = this;
    }

    /** Whether init offers pay by phone bill (SmsPaySwitch). */
    public synchronized void setSmsPay(boolean on) {
        smsPay = on;
    }

    /** The player of passport follows the player of friend (focusList.do). */
    public synchronized void follow(String passport, String friend) {
        accounts.get(passport).follows.add(accounts.get(friend));
    }

    private Account byPassportOrMobile(String key) {
        for (Account a : accounts.values()) {
            if (a.passport.equals(key) || !a.mobile.isEmpty() && a.mobile.equals(key)) {
                return a;
            }
        }
        return null;
    }

    /** A good of the game (appId) that players can wish for, on sale for a year. */
    public synchronized void addGoods(String appId, String goodId, String name, int price) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("id", goods.size() + 1);
        g.put("gameid", Integer.parseInt(appId));
        g.put("pid", Integer.parseInt(appId));
        g.put("goodid", goodId);
        g.put("name", name);
        g.put("price", String.valueOf(price));
        g.put("desc", name);
        g.put("icon", goodId + ".png");
        g.put("repealt", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + 365L * 86400000)));
        goods.computeIfAbsent(appId, k -> new ArrayList<>()).add(g);
    }

    /** The code last sent to the phone, as the player would read it from the SMS. */
    public static String code(String mobile) {
        synchronized (last) {
            return last.codes.get(mobile);
        }
    }

    /** An SMS the phone of number from sent to the server's number: a one-key login's "onekey_<uuid>#..." is kept. */
    public static String sms(String from, String to, String text) {
        synchronized (last) {
            if (text.startsWith("onekey_") && text.contains("#")) {
                last.oneKeySenders.put(text.substring(7, text.indexOf('#')), from);
            }
            return "sms from " + from + " to " + to + ": " + text;
        }
    }

    /** The service desk answers question id of the player: it shows as answered and unread, and may be evaluated. */
    @SuppressWarnings("unchecked")
    public static String answer(String passport, String id, String text) {
        synchronized (last) {
            Map<String, Object> q = question(last.accounts.get(passport), id);
            ((List<Map<String, Object>>) q.get("replies")).add(reply(1, text));
            q.put("state", 1);
            q.put("read", 0);
            return "question " + id + " of " + passport + " answered";
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        GameFriendServer server = new GameFriendServer(Integer.parseInt(args[0]), java.util.Arrays.copyOfRange(args, 1, args.length));
        System.out.println("game-friend server on port " + server.port());
    }

    private synchronized void handle(HttpExchange ex) throws java.io.IOException {
        if (ex.getRequestURI().getPath().startsWith("/image/")) {
            byte[] png = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(DIR + "goods.png"));
            System.out.println("game-friend " + ex.getRequestURI().getPath() + " -> placeholder");
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(png);
            }
            return;
        }
        Map<String, String> in = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) + "&"
                + (ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery()));
        in.put("PlayerIP", ex.getRemoteAddress().getAddress().getHostAddress());
        String conn = ex.getRequestURI().getPath().substring(ex.getRequestURI().getPath().lastIndexOf('/') + 1);
        Map<String, String> out = new LinkedHashMap<>();
        String error = answer(conn, in, out);
        out.put("success", error == null ? "1" : "2");
        out.put("msg", error == null ? out.getOrDefault("msg", "") : error);
        System.out.println("game-friend " + conn + " -> " + (error == null ? "ok" : error));
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : out.entrySet()) {
            body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        if (out.containsKey("page")) {
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        }
        byte[] bytes = (out.containsKey("page") ? out.get("page") : body.toString()).getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Fills out with the answer's fields; returns the failure message, or null on success. */
    private String answer(String conn, Map<String, String> in, Map<String, String> out) {
        Account me = tokens.get(in.getOrDefault("Token", ""));
        switch (conn) {
        case "firstDeploy.do":
        case "logout.do":
        case "readQuestion.do":
        case "gameCollection.do":
        case "crashCollection.do":
            if (conn.equals("logout.do") && me != null) {
                tokens.remove(in.get("Token"));
            }
            return null;
        case "init.do": {
            List<String> apps = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : goods.entrySet()) {
                apps.add(quote(e.getKey()) + ":" + json(e.getValue()));
            }
            out.put("GoodsListPath", "{" + String.join(",", apps) + "}");
            out.put("FAQFilePath", "[{\"id\":\"1\",\"question\":\"How do I recharge?\",\"answer\":\"Open the pay centre in the dock.\"}]");
            out.put("AndroidMacFilter", "02:00:00:00:00:00");
            out.put("OnekeyShowFlag", "0");
            out.put("SmsPaySwitch", smsPay ? "1" : "0");
            try {
                out.put("RechargeCardDesAbsolutePath", new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(DIR + "rechargecard.json")), StandardCharsets.UTF_8));
            } catch (java.io.IOException e) {
                return "no recharge-card file: " + e;
            }
            out.put("UnionPayMode", "01");
            return null;
        }
        case "appCheck.do":
            out.put("ForceUpdate", "0");
            out.put("Version", in.getOrDefault("Version", ""));
            out.put("ForceUpdateUri", "");
            return null;
        case "register.do":
        case "mobileRegister.do": {
            String passport = conn.equals("register.do") ? in.get("Passport") : in.get("Mobile");
            if (accounts.containsKey(passport)) {
                return "account exists";
            }
            Account a = newAccount(passport, in.get("Password"));
            a.mobile = conn.equals("register.do") ? "" : passport;
            return login(a, out);
        }
        case "login.do": {
            Account a = accounts.get(in.get("Passport"));
            if (a == null || !a.password.equals(in.get("Password"))) {
                return "wrong passport or password";
            }
            return login(a, out);
        }
        case "autoLogin.do":
            return me == null ? "登录已过期，请重新登录" : login(me, out);
        case "tryLogin.do": {
            Account a = trials.get(in.get("TryKey"));
            if (a == null) {
                a = newAccount("guest" + nextUid + "@t", UUID.randomUUID().toString().substring(0, 8));
                trials.put(in.get("TryKey"), a);
            }
            return login(a, out);
        }
        case "tryChange.do": {
            if (me == null || !me.passport.endsWith("@t")) {
                return "not a trial account";
            }
            if (accounts.containsKey(in.get("NewPassport"))) {
                return "account exists";
            }
            accounts.remove(me.passport);
            me.passport = in.get("NewPassport");
            me.password = in.get("NewPassword");
            accounts.put(me.passport, me);
            trials.values().remove(me);
            return login(me, out);
        }
        case "info.do":
            out.put("Mobile", "10690000");
            out.put("PlayerIP", in.get("PlayerIP"));
            return null;
        case "oneKeyCheck.do": { // the number that sent this device's SMS signs in, or gets an account
            String mobile = oneKeySenders.get(in.get("VerifyCode"));
            if (mobile == null) {
                return "no message received";
            }
            Account a = byPassportOrMobile(mobile);
            if (a == null) {
                a = newAccount(mobile, UUID.randomUUID().toString().substring(0, 8));
                a.mobile = mobile;
            }
            return login(a, out);
        }
        case "sendCheckCode.do":
        case "mobileBindKey.do":
            return sendCode(in.get("Mobile"), out);
        case "mobileFindPwd.do": {
            Account a = byPassportOrMobile(in.get("Passport"));
            if (a == null || a.mobile.isEmpty() && a.email.isEmpty()) {
                return "no phone or email bound";
            }
            out.put("Mobile", a.mobile);
            return a.mobile.isEmpty() ? null : sendCode(a.mobile, out); // else the player takes the email way
        }
        case "mobileUnBindKey.do":
            return me == null ? "please log in" : sendCode(me.mobile, out);
        case "mobileRegCheck.do":
            return checkCode(in.get("Mobile"), in.get("VerifyCode"), false);
        case "mobileResetCheck.do":
        case "mobileResetPwd.do": {
            // the account whose password is being found (the session's passport, or its phone)
            Account a = byPassportOrMobile(in.get("Passport"));
            String error = a == null ? "no phone bound" : checkCode(a.mobile, in.get("VerifyCode"), conn.equals("mobileResetPwd.do"));
            if (error == null && conn.equals("mobileResetPwd.do")) {
                a.password = in.get("Password");
            }
            return error;
        }
        case "emailfindpwd.do": {
            Account a = accounts.get(in.get("FindPassport"));
            if (a == null || !a.email.equals(in.get("Email"))) {
                return "email not bound";
            }
            out.put("msg", "no mail is sent by this stand-in");
            return null;
        }
        default:
            break;
        }
        if (me == null) {
            return "invalid token";
        }
        switch (conn) {
        case "changePwd.do":
            if (!me.password.equals(in.get("Password"))) {
                return "wrong password";
            }
            me.password = in.get("NewPassword");
            return login(me, out);
        case "passportInfo.do":
            out.put("Passport", me.passport);
            out.put("Uid", me.uid);
            out.put("BindMobile", me.mobile);
            out.put("MobileBinded", me.mobile.isEmpty() ? "0" : "1");
            out.put("Email", me.email);
            out.put("EmailBinded", me.email.isEmpty() ? "0" : "1");
            return null;
        case "mobileBindCheck.do": {
            String error = checkCode(in.get("Mobile"), in.get("VerifyCode"), true);
            if (error == null) {
                me.mobile = in.get("Mobile");
                out.put("BindMobile", me.mobile);
            }
            return error;
        }
        case "mobileUnBindCheck.do": {
            String error = checkCode(me.mobile, in.get("VerifyCode"), true);
            if (error == null) {
                me.mobile = "";
                out.put("BindMobile", "");
            }
            return error;
        }
        case "emailbind.do":
            me.email = in.get("Email");
            return null;
        case "vipLevel.do":
            out.put("VIPLevel", String.valueOf(Math.min(6, me.balance / 1000)));
            return null;
        case "userBalance.do":
            out.put("UserBalance", String.valueOf(me.balance));
            return null;
        case "payOrder.do": {
            int amount = (int) Double.parseDouble(in.getOrDefault("Amount", "0"));
            if (amount > me.balance) {
                return "balance too low";
            }
            me.balance -= amount;
            out.put("UserBalance", String.valueOf(me.balance));
            return null;
        }
        case "recharge.do":
            // the WAP recharge page (GET): the order as given and its state; billing stand-in, so never paid
            out.put("page", "<html><body><p>order " + html(in.get("Apporderno")) + ": " + html(in.get("Goodsname")) + ", "
                    + html(in.get("Money")) + "</p><p>state: unpaid</p></body></html>");
            return null;
        case "smsRechargeOrder.do":
            // billing stand-in: the phone bill is never charged
            return "unpaid";
        case "rechargeOrder.do":
            // billing stand-in: an order is made but stays unpaid; a phone card (111-113) is not charged
            if (in.getOrDefault("Payid", "").matches("11[123]")) {
                return "unpaid";
            }
            out.put("PayInfo", "order=" + in.getOrDefault("Apporderno", "") + "&payid=" + in.getOrDefault("Payid", "") + "&state=unpaid");
            return null;
        case "sendQuestion.do": {
            Map<String, Object> q = new LinkedHashMap<>();
            q.put("id", me.questions.size() + 1);
            q.put("title", in.get("QuestionTitle"));
            q.put("content", in.get("QuestionContent"));
            q.put("type", in.get("QuestionType"));
            q.put("subType", in.get("QuestionSubType"));
            q.put("serverID", in.get("ServerID"));
            q.put("rolename", in.get("RoleName"));
            q.put("passport", me.passport);
            q.put("state", 0);
            q.put("read", 1);
            q.put("evaluate", 1);
            q.put("create", String.valueOf(System.currentTimeMillis() / 1000));
            q.put("replies", new ArrayList<Map<String, Object>>(List.of(reply(0, in.get("QuestionContent")))));
            me.questions.add(q);
            return null;
        }
        case "myQuestionList.do":
            out.put("MyQuestionList", json(me.questions));
            return null;
        case "questionDetail.do":
        case "addQuestion.do":
        case "evaluate.do": {
            Map<String, Object> q = question(me, in.get("id"));
            if (q == null) {
                return "no such question";
            }
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> replies = (List<Map<String, Object>>) q.get("replies");
            if (conn.equals("addQuestion.do")) {
                replies.add(reply(0, in.get("QuestionContent")));
            } else if (conn.equals("evaluate.do")) {
                q.put("evaluate", 0);
            }
            out.put("QuestionDetail", json(replies));
            return null;
        }
        case "canPublishWish.do":
            out.put("CanPublishWishFlag", "1");
            return null;
        case "submitWishOrder.do": {
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("wishId", String.valueOf(me.wishes.size() + 1));
            w.put("id", in.get("goodsId"));
            w.put("gameId", in.getOrDefault("projectId", ""));
            w.put("gameToolId", in.get("goodsId"));
            w.put("expirTime", System.currentTimeMillis() / 1000 + 30 * 86400);
            w.put("description", in.get("des"));
            w.put("orderSeqTime", System.currentTimeMillis() / 1000);
            w.put("status", 0);
            w.put("uid", me.uid);
            w.put("price", in.getOrDefault("Money", "0"));
            me.wishes.add(w);
            for (Account a : accounts.values()) { // the players told of the wish get a message from me
                if (("," + in.getOrDefault("toUserIds", "") + ",").contains("," + a.uid + ",")) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("uid", Long.parseLong(me.uid));
                    m.put("time", (int) (System.currentTimeMillis() / 1000));
                    m.put("id", w.get("wishId"));
                    a.messages.add(m);
                }
            }
            out.put("PublishedWishId", (String) w.get("wishId"));
            return null;
        }
        case "myWishList.do":
            out.put("MyWishList", json(me.wishes));
            return null;
        case "focusList.do":
            List<String> uids = new ArrayList<>();
            for (Account a : me.follows) {
                uids.add(a.uid);
            }
            out.put("FocusList", json(uids));
            return null;
        case "pfRegister.do":
        case "pfModifyInfo.do":
            me.nick = in.getOrDefault(conn.equals("pfRegister.do") ? "nick" : "PFNickName", me.nick);
            me.sex = in.getOrDefault(conn.equals("pfRegister.do") ? "sex" : "PFSex", me.sex);
            me.birth = in.getOrDefault(conn.equals("pfRegister.do") ? "birth" : "PFBirthday", me.birth);
            return null;
        case "pfUploadHeadImage.do":
            me.face = in.getOrDefault("faceUrl", "");
            return null;
        case "pfUserInfo.do":
            out.put("PFUserInfo", "{\"userInfo\":" + userInfo(me) + "}");
            return null;
        case "pfOtherUsersInfo.do": {
            List<String> users = new ArrayList<>();
            for (Account a : accounts.values()) {
                if (("," + in.getOrDefault("userIDs", "") + ",").contains("," + a.uid + ",")) {
                    users.add(userInfo(a));
                }
            }
            out.put("PFOtherUsersInfo", "{\"userInfos\":[" + String.join(",", users) + "]}");
            return null;
        }
        case "pfOfflineMsg.do":
            out.put("OfflineMsgFlag", me.messages.isEmpty() ? "0" : "1");
            out.put("NewWishMsgFlag", me.messages.isEmpty() ? "0" : "1");
            return null;
        case "pfOfflineMsgDetail.do":
            out.put("OfflineMsgDetail", "[{\"msgType\":\"0\",\"content\":" + json(me.messages) + "}]");
            me.messages.clear();
            return null;
        default:
            return "unknown request " + conn;
        }
    }

    private Account newAccount(String passport, String password) {
        Account a = new Account();
        a.passport = passport;
        a.password = password;
        a.uid = String.valueOf(nextUid++);
        accounts.put(passport, a);
        return a;
    }

    private String login(Account a, Map<String, String> out) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.values().remove(a);
        tokens.put(token, a);
        out.put("Token", token);
        out.put("Passport", a.passport);
        out.put("Uid", a.uid);
        out.put("BindMobile", a.mobile);
        return null;
    }

    private String sendCode(String mobile, Map<String, String> out) {
        if (mobile == null || !mobile.matches("1[0-9]{10}")) {
            return "invalid phone number";
        }
        String code = String.format("%06d", (int) (Math.random() * 1000000));
        codes.put(mobile, code);
        out.put("msg", "code " + code + " sent to " + mobile);
        return null;
    }

    private String checkCode(String mobile, String code, boolean use) {
        if (code == null || !code.equals(codes.get(mobile))) {
            return "wrong verification code";
        }
        if (use) {
            codes.remove(mobile);
        }
        return null;
    }

    private static Map<String, Object> reply(int disposer, String content) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("fid", 0);
        r.put("content", content);
        r.put("disposer", disposer);
        r.put("disposetime", String.valueOf(System.currentTimeMillis() / 1000));
        return r;
    }

    private static Map<String, Object> question(Account a, String id) {
        for (Map<String, Object> q : a.questions) {
            if (String.valueOf(q.get("id")).equals(id)) {
                return q;
            }
        }
        return null;
    }

    private static String userInfo(Account a) {
        return "{\"uid\":" + a.uid + ",\"baseInfo\":{\"nick\":" + quote(a.nick) + ",\"birth\":" + quote(a.birth) + ",\"sex\":"
                + quote(a.sex) + ",\"faceUrl\":" + quote(a.face) + "}}";
    }

    /** JSON of lists, maps, numbers and strings; nested replies are left out of lists. */
    private static String json(Object value) {
        if (value instanceof List) {
            List<String> items = new ArrayList<>();
            for (Object o : (List<?>) value) {
                items.add(json(o));
            }
            return "[" + String.join(",", items) + "]";
        } else if (value instanceof Map) {
            List<String> items = new ArrayList<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!(e.getValue() instanceof List)) {
                    items.add(quote(String.valueOf(e.getKey())) + ":" + json(e.getValue()));
                }
            }
            return "{" + String.join(",", items) + "}";
        } else if (value instanceof Number) {
            return value.toString();
        }
        return quote(value == null ? "" : value.toString());
    }

    private static String html(String s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;");
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static Map<String, String> form(String body) {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
