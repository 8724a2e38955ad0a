package imserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the IM server of the TCP client in com.dorlevan.comm.sdk (the real one cannot be
 * had). It speaks the client's framing (int32 cmd, int32 length, JSON payload, check byte; the
 * payload untransformed, as the client's UtilsCrypt leaves it), signs users in by token, stores
 * single and group messages in per-user streams and relays them by notice and pull, answers
 * history pages, presence and pings, acks sends (deduplicated by user and seq) and kicks an older
 * connection of a user who signs in again (system push with code 1000). Users and groups come from
 * a JSON data file: {"users":[{"token":..,"uid":..,"nick":..,"type":..}],"groups":{"gid":[uids]}}.
 * Everything else is kept in memory; sync ids come from the clock so they never go backwards
 * across restarts.
 * Start: ImServer port [data-file]
 */
public class ImServer {
    static final int LOGIN = 0x102, PRESENCE = 0x103, PULL = 0x104, PING = 0x1FF, NOTICE = 0x201,
            SYSTEM_PUSH = 0x202, SEND = 0x11000, HISTORY = 0x12000;
    static final int KEY_IM = 73728, KEY_GROUP = 73729, KEY_USER_INFO = 256;
    static final int ERR_IDENTITY = -8101, ERR_NOT_LOGGED_IN = -8103, ERR_NO_RECEIVER = -8200,
            ERR_TOO_FAST = -8205, ERR_NOT_MEMBER = -8601, KICKED = 1000;
    /** At most this many sends per user within one second. */
    static final int SENDS_PER_SECOND = 10;

    private static final Type MAP = new TypeToken<Map<String, Object>>() {
    }.getType();
    private final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private final Map<String, Map<String, Object>> usersByToken = new HashMap<>();
    private final List<Map<String, Object>> users = new ArrayList<>();
    private final Map<Long, Set<Long>> groups = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> streams = new HashMap<>();
    private final Map<Long, List<Map<String, Object>>> groupHistory = new HashMap<>();
    private final Map<String, Map<String, Object>> acks = new HashMap<>();
    private final Map<Long, Deque<Long>> sendTimes = new HashMap<>();
    private final Map<Long, Conn> online = new ConcurrentHashMap<>();
    private final Set<Conn> conns = Collections.synchronizedSet(new LinkedHashSet<Conn>());
    private ServerSocket serverSocket;
    private long lastId;
    private long hostSeq;
    /** The server last started, for a script's sendAs. */
    private static ImServer running;

    public ImServer(String dataFile) throws IOException {
        Map<String, Object> data = gson.fromJson(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8), MAP);
        for (Object o : (List<?>) data.get("users")) {
            @SuppressWarnings("unchecked") Map<String, Object> user = new LinkedHashMap<>((Map<String, Object>) o);
            usersByToken.put((String) user.remove("token"), user);
            users.add(user);
        }
        Map<?, ?> g = (Map<?, ?>) data.get("groups");
        if (g != null)
            for (Map.Entry<?, ?> e : g.entrySet()) {
                Set<Long> members = new LinkedHashSet<>();
                for (Object uid : (List<?>) e.getValue())
                    members.add(num(uid));
                groups.put(num(e.getKey()), members);
            }
    }

    public static void main(String[] args) throws IOException {
        int port = new ImServer(args.length > 1 ? args[1] : "stubs/imserver/im-data.json").start(Integer.parseInt(args[0]));
        System.out.println("IM server listening on port " + port);
    }

    /** Listens on port (0: any free one) and returns the port. */
    public int start(int port) throws IOException {
        serverSocket = new ServerSocket(port);
        running = this;
        Thread t = new Thread(() -> {
            try {
                while (true)
                    new Conn(serverSocket.accept()).start();
            } catch (IOException e) {
                // closed by stop()
            }
        }, "im-accept");
        t.start();
        return serverSocket.getLocalPort();
    }

    /**
     * Another user sends, as that user's client would: to a user (toGid 0) or to a group, with the
     * message type and the content and medias as JSON ("" for none). Delivered and noticed like a
     * client's send; prints what was delivered and gives the ack or the error code.
     */
    public static Object sendAs(long fromUid, long toUid, long toGid, long msgType, String content, String medias) {
        ImServer s = running;
        Map<String, Object> req = map("seq", "host-" + ++s.hostSeq, "to_uid", toUid, "to_gid", toGid, "msg_type", msgType,
                "content", s.gson.fromJson(content, Object.class), "medias", medias.isEmpty() ? null : s.gson.fromJson(medias, Object.class));
        Map<Long, Integer> notify = new LinkedHashMap<>();
        Object result;
        synchronized (s) {
            result = s.send(fromUid, req, notify);
            if (!notify.isEmpty()) {
                List<Map<String, Object>> stream = s.stream(notify.keySet().iterator().next(), notify.values().iterator().next());
                System.out.println("IM server delivered " + s.gson.toJson(stream.get(stream.size() - 1)) + " to " + notify.keySet());
            }
        }
        s.noticeAll(notify, fromUid);
        return result;
    }

    /** Closes the listening socket and every connection. */
    public void stop() throws IOException {
        serverSocket.close();
        for (Conn c : conns.toArray(new Conn[0]))
            c.close();
    }

    static long num(Object o) {
        if (o instanceof Number)
            return ((Number) o).longValue();
        try {
            return o == null ? 0 : (long) Double.parseDouble(o.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2)
            m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private List<Map<String, Object>> stream(long uid, int key) {
        return streams.computeIfAbsent(uid + ":" + key, k -> new ArrayList<>());
    }

    private Map<String, Object> user(long uid) {
        for (Map<String, Object> u : users)
            if (num(u.get("uid")) == uid)
                return u;
        return null;
    }

    /** An item of a pull or history reply: the messages with their sync ids. */
    private static Map<String, Object> item(int key, List<Map<String, Object>> msgs, long value, String fetchType, boolean more) {
        List<Object> content = new ArrayList<>();
        for (Map<String, Object> m : msgs)
            content.add(map("sync_id", m.get("sync_id"), "msg_id", m.get("msg_id")));
        long oldest = msgs.isEmpty() ? value : num(msgs.get(0).get("sync_id"));
        long newest = msgs.isEmpty() ? value : num(msgs.get(msgs.size() - 1).get("sync_id"));
        return map("key", key, "main", map("oldest_syn_id", oldest, "newest_syn_id", newest, "fetch_type", fetchType,
                "limit", msgs.size(), "more", more, "content", content), "ref_msgs", msgs);
    }

    private synchronized Map<String, Object> login(Conn conn, Map<String, Object> req) {
        Map<String, Object> user = usersByToken.get(req.get("token"));
        if (user == null)
            return null;
        conn.uid = num(user.get("uid"));
        Conn old = online.put(conn.uid, conn);
        if (old != null && old != conn) {
            old.send(SYSTEM_PUSH, map("code", KICKED, "cmd", SYSTEM_PUSH));
            old.close();
        }
        return map("uid", conn.uid, "app_id", req.get("app_id"), "token", req.get("token"), "user_info", user);
    }

    private synchronized Map<String, Object> pull(long uid, Map<String, Object> req) {
        List<Object> items = new ArrayList<>();
        for (Object o : (List<?>) req.get("sync_key")) {
            Map<?, ?> sk = (Map<?, ?>) o;
            int key = (int) num(sk.get("key"));
            long value = num(sk.get("value"));
            List<Map<String, Object>> msgs = new ArrayList<>();
            if (key == KEY_USER_INFO) {
                for (int i = (int) Math.max(0, value); i < users.size(); i++)
                    msgs.add(users.get(i));
                Map<String, Object> it = item(key, new ArrayList<>(), Math.max(value, users.size()), "newer_than", false);
                it.put("ref_msgs", msgs);
                items.add(it);
                continue;
            }
            for (Map<String, Object> m : stream(uid, key))
                if (num(m.get("sync_id")) > value)
                    msgs.add(m);
            items.add(item(key, msgs, value, "newer_than", false));
        }
        return map("msg_list", items);
    }

    /** Stores a message; gives the ack, or an error code, and the users to notify. */
    private synchronized Object send(long uid, Map<String, Object> req, Map<Long, Integer> notify) {
        String seq = String.valueOf(req.get("seq"));
        Map<String, Object> ack = acks.get(uid + ":" + seq);
        if (ack != null)
            return ack;
        long now = System.currentTimeMillis();
        Deque<Long> times = sendTimes.computeIfAbsent(uid, k -> new ArrayDeque<>());
        while (!times.isEmpty() && now - times.peekFirst() >= 1000)
            times.removeFirst();
        if (times.size() >= SENDS_PER_SECOND)
            return ERR_TOO_FAST;
        long gid = num(req.get("to_gid")), to = num(req.get("to_uid"));
        Set<Long> members = groups.get(gid);
        if (gid > 0 ? members == null || !members.contains(uid) : user(to) == null)
            return gid > 0 ? ERR_NOT_MEMBER : ERR_NO_RECEIVER;
        times.addLast(now);
        long id = lastId = Math.max(lastId + 1, now);
        Map<String, Object> msg = map("sync_id", id, "msg_id", "m" + id, "from_uid", uid, "to_uid", gid > 0 ? 0L : to,
                "to_gid", gid, "msg_type", num(req.get("msg_type")), "msg_category", req.containsKey("msg_category") ? num(req.get("msg_category")) : 1L,
                "content", req.get("content"), "medias", req.get("medias"), "create_time", now, "seq", seq);
        if (req.get("accept_type") != null)
            msg.put("accept_type", String.valueOf(req.get("accept_type")));
        if (gid > 0) {
            groupHistory.computeIfAbsent(gid, k -> new ArrayList<>()).add(msg);
            for (long member : members)
                notify.put(member, KEY_GROUP);
        } else {
            notify.put(to, KEY_IM);
            notify.put(uid, KEY_IM);
        }
        for (Map.Entry<Long, Integer> e : notify.entrySet())
            stream(e.getKey(), e.getValue()).add(msg);
        ack = map("msg_id", msg.get("msg_id"), "sync_id", id, "create_time", now);
        acks.put(uid + ":" + seq, ack);
        return ack;
    }

    /** One page of a group's history (or of a single chat) before or after msg_id. */
    private synchronized Object history(long uid, Map<String, Object> req) {
        List<Object> items = new ArrayList<>();
        for (Object o : (List<?>) req.get("sync_key")) {
            Map<?, ?> page = (Map<?, ?>) o;
            long gid = num(page.get("to_gid")), peer = num(page.get("to_uid"));
            List<Map<String, Object>> all = new ArrayList<>();
            if (gid > 0) {
                Set<Long> members = groups.get(gid);
                if (members == null || !members.contains(uid))
                    return ERR_NOT_MEMBER;
                all.addAll(groupHistory.getOrDefault(gid, Collections.emptyList()));
            } else {
                for (Map<String, Object> m : stream(uid, KEY_IM))
                    if (num(m.get("from_uid")) == peer || num(m.get("to_uid")) == peer)
                        all.add(m);
            }
            int limit = (int) num(page.get("limit"));
            limit = limit > 0 ? limit : 5;
            int at = -1;
            for (int i = 0; i < all.size(); i++)
                if (all.get(i).get("msg_id").equals(page.get("msg_id")))
                    at = i;
            boolean older = "older_than".equals(page.get("fetch_type"));
            int from = older ? Math.max(0, (at >= 0 ? at : all.size()) - limit) : at >= 0 ? at + 1 : Math.max(0, all.size() - limit);
            int to = older ? (at >= 0 ? at : all.size()) : Math.min(all.size(), from + limit);
            items.add(item(gid > 0 ? KEY_GROUP : KEY_IM, new ArrayList<>(all.subList(from, to)), 0,
                    older ? "older_than" : "newer_than", older ? from > 0 : to < all.size()));
        }
        return map("msg_list", items);
    }

    /** Tells the users their stream grew; the sender has the ack and is not told. */
    private void noticeAll(Map<Long, Integer> notify, long sender) {
        for (Map.Entry<Long, Integer> e : notify.entrySet()) {
            Conn c;
            long newest;
            synchronized (this) {
                c = e.getKey() == sender ? null : online.get(e.getKey());
                List<Map<String, Object>> s = stream(e.getKey(), e.getValue());
                newest = num(s.get(s.size() - 1).get("sync_id"));
            }
            if (c != null)
                c.send(NOTICE, map("code", 0, "cmd", NOTICE, "obj", map("sync_key",
                        Collections.singletonList(map("key", e.getValue(), "value", newest)))));
        }
    }

    /** One client connection: reads frames, answers each with the request's cmd. */
    private class Conn extends Thread {
        final Socket socket;
        final DataOutputStream out;
        volatile long uid;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
            setDaemon(true);
            conns.add(this);
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    int cmd = in.readInt();
                    int len = in.readInt();
                    if (len < 1 || len > 5 * 1024 * 1024)
                        break;
                    byte[] payload = new byte[len - 1];
                    in.readFully(payload);
                    if (in.readByte() != check(cmd, len))
                        break;
                    Map<String, Object> req = gson.fromJson(new String(payload, StandardCharsets.UTF_8), MAP);
                    if (req != null)
                        handle(cmd, req);
                }
            } catch (IOException | RuntimeException e) {
                // connection lost or unreadable frame: drop it
            } finally {
                close();
            }
        }

        void handle(int cmd, Map<String, Object> req) {
            Object seq = req.get("seq");
            seq = seq instanceof Number ? String.valueOf(((Number) seq).longValue()) : seq;
            Object result = null;
            Map<Long, Integer> notify = new LinkedHashMap<>();
            if (cmd == LOGIN) {
                result = login(this, req);
                if (result == null)
                    result = ERR_IDENTITY;
            } else if (cmd == PING || cmd == PRESENCE) {
                result = uid == 0 && cmd == PRESENCE ? ERR_NOT_LOGGED_IN : map();
            } else if (uid == 0) {
                result = ERR_NOT_LOGGED_IN;
            } else if (cmd == PULL) {
                result = pull(uid, req);
            } else if (cmd == SEND) {
                result = ImServer.this.send(uid, req, notify);
            } else if (cmd == HISTORY) {
                result = history(uid, req);
            }
            if (result instanceof Integer)
                send(cmd, map("code", result, "msg", "error " + result, "seq", seq));
            else if (result != null)
                send(cmd, map("code", 0, "seq", seq, "obj", result));
            noticeAll(notify, uid);
        }

        /** A frame that cannot be written ends this connection only. */
        synchronized void send(int cmd, Map<String, Object> body) {
            byte[] payload = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
            int len = payload.length + 1;
            try {
                out.writeInt(cmd);
                out.writeInt(len);
                out.write(payload);
                out.writeByte(check(cmd, len));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            conns.remove(this);
            online.remove(uid, this);
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    static byte check(int cmd, int len) {
        return (byte) (((cmd % 256) + (len % 256)) % 256);
    }
}
