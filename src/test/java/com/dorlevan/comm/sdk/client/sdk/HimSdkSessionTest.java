/*
 * Robolectric tests that run the HimSdk singleton against a local ImServer. setUp writes a
 * temporary JSON data file with three token-to-uid users and two groups. It then starts the server
 * on a free port, signs the SDK in as uid 1001 and waits for presence success. Every observer
 * event is kept in events, and await polls that list while idling the main looper. A second
 * client, RecordingBiz, is loaded through a class loader of its own and driven only by reflection.
 */
package com.dorlevan.comm.sdk.client.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;

import com.dorlevan.comm.sdk.client.sdk.biz.HimModelFactory;
import com.dorlevan.comm.sdk.client.sdk.biz.model.HimMessageAck;
import com.dorlevan.comm.sdk.client.sdk.biz.model.HimMessagePage;
import com.dorlevan.comm.sdk.client.sdk.model.HimSyncPage;
import com.dorlevan.comm.sdk.client.sdk.model.SdkError;
import com.dorlevan.comm.sdk.client.sdk.model.enums.ChatType;
import com.dorlevan.comm.sdk.client.sdk.model.enums.MsgState;
import com.dorlevan.comm.sdk.client.sdk.model.enums.MsgType;
import com.dorlevan.comm.sdk.client.sdk.model.enums.SrvState;
import com.dorlevan.comm.sdk.client.sdk.observer.HimObserver;
import com.dorlevan.comm.sdk.tcp.biz.RecordingBiz;
import com.dorlevan.comm.sdk.tcp.model.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import imserver.ImServer;

/**
 * The app's SDK (HimSdk, user 1001) and a second client at the TCP level (user 1002) against
 * the IM server stand-in: sign in, single and group messages with acks, history pages, reconnect.
 */
@RunWith(RobolectricTestRunner.class)
public class HimSdkSessionTest {
    /**
     * Filled by the observer and scanned whole by await; tests that need only new events clear it.
     */
    private final List<Map<String, ?>> events = new ArrayList<>();
    private String data;
    private ImServer server;
    private int port;
    private Object peer;
    /**
     * Each send uses the next value as its client seq, starting at 900001, to pick out its own
     * ack.
     */
    private int seq = 900000;

    @Before
    public void setUp() throws Exception {
        // Kept off by default; one test turns it on to see the SDK's log lines.
        Logger.enable = false;
        File f = File.createTempFile("im-data", ".json");
        f.deleteOnExit();
        // Group 555 holds 1001 and 1002, group 556 only 1002 and 1003, so the signed-in user 1001
        // is outside 556.
        Files.write(f.toPath(), ("{\"users\":[{\"token\":\"ta\",\"uid\":1001},{\"token\":\"tb\",\"uid\":1002},"
                + "{\"token\":\"tc\",\"uid\":1003}],\"groups\":{\"555\":[1001,1002],\"556\":[1002,1003]}}").getBytes());
        data = f.getPath();
        server = new ImServer(data);
        // start(0) takes a free port and returns it; the reconnect test binds the same number
        // again.
        port = server.start(0);
        HimSdk sdk = HimSdk.getInstance();
        // Token ta is the one the data file maps to uid 1001, matching the uid passed here.
        sdk.init(RuntimeEnvironment.getApplication(), new HimSdkConfig.HimConfigBuilder().host("127.0.0.1").port(port)
                .platformId("dratetor").channelId("0").token("ta").uuid("dev-a").domain("127.0.0.1").env("test")
                .uid(1001).version("1.0").build());
        sdk.registerHimObserver(new HimObserver() {
            @Override
            protected void onChanged(Map<String, ?> map) {
                events.add(map);
            }
        }, true);
        // Every test thus begins signed in.
        await(HimObserver.CODE_USER_PRESENCE_SUCCESS, d -> true);
    }

    @After
    public void tearDown() throws Exception {
        HimSdk.getInstance().setLogger(null);
        HimSdk.getInstance().stopClient();
        // The peer's class comes from another loader, so close is called by reflection.
        if (peer != null)
            peer.getClass().getMethod("close").invoke(peer);
        server.stop();
    }

    /** The data of the first event with this code whose data passes test; waits up to 10 s. */
    private Object await(int code, Predicate<Object> test) throws InterruptedException {
        // 500 rounds with a 20 ms sleep give about 10 s.
        for (int i = 0; i < 500; i++) {
            // Idling the main looper first lets callbacks posted there run before the list is
            // scanned.
            shadowOf(Looper.getMainLooper()).idle();
            // The whole list is scanned each round, so an event that came before the call still
            // matches; the earliest match wins.
            for (Map<String, ?> e : events)
                if (e.get(HimObserver.KEY_CODE).equals(code) && test.test(e.get(HimObserver.KEY_DATA)))
                    return e.get(HimObserver.KEY_DATA);
            Thread.sleep(20);
        }
        throw new AssertionError("no event " + code);
    }

    private HimMessageAck send(String text, long to, ChatType chatType, MsgState state) throws InterruptedException {
        // seq is bumped before use, so the ack check compares against this send's own string.
        String s = String.valueOf(++seq);
        HimSdk.getInstance().sendMessage(HimModelFactory.getInstance().createMessage(s, "[{\"text\":\"" + text + "\"}]",
                "{}", to, MsgType.TXT, chatType, MsgState.Sending));
        // The ack must match both seq and the expected state, so a wait for Failed does not take a
        // Success ack.
        return (HimMessageAck) await(HimObserver.CODE_NOTIFY_MSG_ACK, a -> ((HimMessageAck) a).seq.equals(s)
                && ((HimMessageAck) a).msgState == state.getValue());
    }

    /**
     * The second client runs in a class space of its own, as in its own process: the SDK keeps its
     * pull state in statics.
     */
    private void startPeer(String token) throws Exception {
        // Every class path entry is reused, but with the platform loader as parent, so
        // RecordingBiz and the SDK classes load afresh with statics apart from the test's.
        List<URL> urls = new ArrayList<>();
        for (String p : System.getProperty("java.class.path").split(File.pathSeparator))
            urls.add(new File(p).toURI().toURL());
        // The peer is built through its (String token, int port) constructor.
        peer = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader())
                .loadClass(RecordingBiz.class.getName()).getConstructor(String.class, int.class).newInstance(token, port);
        // Returns once the peer has recorded its login reply.
        peerAwait("handlerReceiveCLN_USER_LOGIN", r -> true);
    }

    /**
     * Reflection is needed because the peer's class is not the test's RecordingBiz class, so a
     * cast would fail.
     */
    private void peerAwait(String call, Predicate<Object> test) throws Exception {
        peer.getClass().getMethod("await", String.class, Predicate.class).invoke(peer, call, test);
    }

    /** The peer has pulled a message with this text, sender and group; gives its msg_id. */
    private Object peerGot(String text, long from, long gid) throws Exception {
        // A one-element array lets the predicate hand the id out of the lambda.
        Object[] found = new Object[1];
        peerAwait("handlerReceiveMSG_PULL", r -> {
            for (Object item : (List<?>) ((Map<?, ?>) r).get("msg_list"))
                for (Object o : (List<?>) ((Map<?, ?>) item).get("ref_msgs")) {
                    Map<?, ?> m = (Map<?, ?>) o;
                    // The peer holds content as parsed lists of maps, so [{"text":"hello"}] reads
                    // as [{text=hello}]; ids are read through Number, and single messages carry
                    // to_gid 0.
                    if (m.get("content").toString().equals("[{text=" + text + "}]")
                            && ((Number) m.get("from_uid")).longValue() == from && ((Number) m.get("to_gid")).longValue() == gid)
                        found[0] = m.get("msg_id");
                }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void singleMessageReachesPeerAndSenderGetsAck() throws Exception {
        List<String> logged = Collections.synchronizedList(new ArrayList<>());
        Logger.enable = true; // the SDK's lines go to the app's own log sink
        HimSdk.getInstance().setLogger(new Logger.ILogger() {
            public void error(String s_message, Exception _e) {
                logged.add(s_message);
            }

            public void info(String s_message, Exception _e) {
                logged.add(s_message);
            }
        });
        startPeer("tb");
        HimMessageAck ack = send("hello", 1002, ChatType.P2P, MsgState.Success);
        // The sender's ack and the peer's pull carry the same msg_id, so both saw one message.
        assertEquals(ack.msgId, peerGot("hello", 1001, 0));
        assertTrue(logged.toString().contains("send:cmd"));
    }

    @Test
    public void groupMessageReachesMembersAndOutsiderSendIsRefused() throws Exception {
        startPeer("tb");
        HimMessageAck ack = send("to all", 555, ChatType.Group, MsgState.Success);
        assertEquals(ack.msgId, peerGot("to all", 1001, 555));

        // 1001 is outside group 556: the ack comes back Failed with code -8601, and the same code
        // arrives as a separate biz error event.
        HimMessageAck refused = send("not mine", 556, ChatType.Group, MsgState.Failed);
        assertEquals(-8601, refused.code);
        assertEquals(-8601, ((SdkError) await(HimObserver.CODE_NOTIFY_SDK_BIZ_ERROR, d -> true)).code);
    }

    @Test
    public void signingInElsewhereKicksTheFirstSession() throws Exception {
        // The peer signs in with token ta, the SDK's own user; the SDK's session then gets a biz
        // error with cmd 0x202 and code 1000 and reports the server unavailable.
        startPeer("ta");
        SdkError kick = (SdkError) await(HimObserver.CODE_NOTIFY_SDK_BIZ_ERROR, d -> true);
        assertEquals(0x202, kick.cmd);
        assertEquals(1000, kick.code);
        await(HimObserver.CODE_NOTIFY_SRV_STATE, s -> s.equals(SrvState.Unavailable.getValue()));
    }

    @Test
    public void historyPageReturnsTheOlderMessagesInOrder() throws Exception {
        send("one", 555, ChatType.Group, MsgState.Success);
        send("two", 555, ChatType.Group, MsgState.Success);
        HimMessageAck third = send("three", 555, ChatType.Group, MsgState.Success);
        // Asks for at most two messages older than the third; they come back oldest first, one
        // then two.
        HimSyncPage page = new HimSyncPage();
        page.fetchType = "older_than";
        page.toGid = 555;
        page.limit = 2;
        page.msgId = third.msgId;
        HimSdk.getInstance().pullMessage(page);
        HimMessagePage got = (HimMessagePage) await(HimObserver.CODE_NOTIFY_MSG_HISTORY_COMING, d -> true);
        assertEquals("older_than", got.fetchType);
        assertEquals(2, got.msgList.size());
        assertEquals("[{\"text\":\"one\"}]", got.msgList.get(0).content);
        assertEquals("[{\"text\":\"two\"}]", got.msgList.get(1).content);
    }

    @Test
    public void lostConnectionReconnectsOnTheAlarmAndSendsAgain() throws Exception {
        // Stopping the server drops the connection, and the SDK reports it unavailable.
        server.stop();
        await(HimObserver.CODE_NOTIFY_SRV_STATE, s -> s.equals(SrvState.Unavailable.getValue()));
        // A new server over the same data file keeps the users and groups.
        server = new ImServer(data);
        // the freed port is an ephemeral one: an outgoing connection may hold it for a moment
        for (int i = 0; ; i++) {
            try {
                server.start(port);
                break;
            } catch (java.net.BindException e) {
                // Gives up after 100 tries, about 5 s.
                if (i == 100) throw e;
                Thread.sleep(50);
            }
        }
        // Cleared so the waits below cannot match the Available state or the presence event from
        // setUp.
        events.clear();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        // Waits up to about 2 s for the SDK to schedule its reconnect alarm.
        for (int i = 0; i < 100 && alarms.peekNextScheduledAlarm() == null; i++)
            Thread.sleep(20);
        // Firing the alarm runs the reconnect at once instead of at its set time.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        await(HimObserver.CODE_NOTIFY_SRV_STATE, s -> s.equals(SrvState.Available.getValue()));
        await(HimObserver.CODE_USER_PRESENCE_SUCCESS, d -> true);
        // A message sent after reconnecting is acked as Success.
        send("back", 1002, ChatType.P2P, MsgState.Success);
    }
}
