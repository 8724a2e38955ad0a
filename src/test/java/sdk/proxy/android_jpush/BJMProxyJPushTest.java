/*
 * These tests cover the JPush mediator. The first launches the game, inits JPush and sets the
 * config (audience names, enabled, cleared) through handler messages. It then uses the
 * JPushInterface stub's push to deliver extras, checking that only pushes to configured names are
 * shown, one notification per kind. It also checks that stopping clears them and resuming shows
 * new ones. The second feeds parseHWYExtras a list directly and checks the per-kind summary JSON.
 */
package sdk.proxy.android_jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import host.GameNatives;
import host.HostScript;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.zaltador.publish.PublishActivity;

/** The game sets JPush up through its mediator; pushed extras are shown as summaries. */
public class BJMProxyJPushTest extends GameNatives {

    /**
     * The config message is handled only after the main looper is idled, so it has taken effect
     * when this returns.
     */
    private static void config(String json) {
        BJMProxyJPushMediator.SendSetConfigMessageToHandler(json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This gives "title: text" for the notification with that id.
     */
    private static String shown(ShadowNotificationManager notifications, int id) {
        Notification n = notifications.getNotification(id);
        return n.extras.getString(Notification.EXTRA_TITLE) + ": " + n.extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void pushesToTheAliasShowOneSummaryPerKindUntilStoppedAndCleared() throws Exception {
        HostScript.launch(PublishActivity.class, null);
        // Init must come before the audience is set: the stub answers setAliasAndTags with
        // ERROR_NOT_STARTED until init has run.
        BJMProxyJPushMediator.SendInitMessageToHandler();
        // The pushes below show that u7 and vip both reach the app while u8 does not, so each
        // comma-separated name becomes an audience.
        config("{\"alias\":\"u7,vip\",\"enable\":\"1\",\"clear\":\"0\"}");
        ShadowNotificationManager notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));

        assertFalse(JPushInterface.push("u8", "{\"btype\":2,\"msg\":\"not yours\"}"));
        assertTrue(JPushInterface.push("vip", "{\"btype\":1,\"uid\":\"3\",\"nick\":\"Ann\",\"msg\":\"hi\"}"));
        assertTrue(JPushInterface.push("u7", "{\"btype\":1,\"uid\":\"3\",\"nick\":\"Ann\",\"msg\":\"still there?\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // Two btype 1 pushes from one sender make a single notification, id 100001, whose title
        // carries the count of 2 and whose text is the latest message.
        assertEquals(1, notifications.size());
        assertEquals("Ann发来2条消息: still there?", shown(notifications, 100001));

        // With enable 0, push is stopped and push returns false; with clear 1, the shown
        // notification is removed.
        config("{\"alias\":\"u7\",\"enable\":\"0\",\"clear\":\"1\"}");
        assertEquals(0, notifications.size());
        assertFalse(JPushInterface.push("u7", "{\"btype\":2,\"msg\":\"while stopped\"}"));

        config("{\"alias\":\"u7\",\"enable\":\"1\"}");
        // A btype 2 push goes to id 100002 under its own title.
        assertTrue(JPushInterface.push("u7", "{\"btype\":2,\"msg\":\"welcome back\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notifications.size());
        assertEquals("好玩友小秘书: welcome back", shown(notifications, 100002));
    }

    @Test
    public void summaryCountsEveryPushOfAKindAndNamesOneSenderOnly() throws Exception {
        ArrayList<JSONObject> pushed = new ArrayList<>();
        // org.json accepts these unquoted keys and values.
        for (String extras : new String[] { "{btype:0,uid:1,type:0,nick:Ann,msg:a}", "{btype:0,uid:2,type:0,nick:Bob,msg:b}",
                "{btype:0,uid:2,type:2,nick:Bob,msg:c}", "{btype:1,uid:1,nick:Ann,msg:m1}", "{btype:1,uid:2,nick:Bob,msg:m2}",
                "{btype:1}", "{btype:2,msg:s1}", "{btype:2,msg:s2}", "{btype:0,uid:4,type:0,nick:Cy,msg:alone}" }) {
            pushed.add(new JSONObject(extras));
        }
        // Of the nine pushes, four are btype 0 from uids 1, 2, 2 and 4, counted as 3 people. Btype
        // 1 has 3 messages from 2 contacts, because the push with no uid counts as a message but
        // not as a contact. Btype 2 has 2 messages. Each kind gets its own n: 100000, 100001 or
        // 100002.
        assertEquals("[{\"k\":\"3个人给你打招呼\",\"v\":\"收到4个招呼，9朵鲜花，1个礼物\",\"n\":100000},"
                + "{\"k\":\"好玩友\",\"v\":\"2个联系人发来3条消息\",\"n\":100001},{\"k\":\"好玩友小秘书\",\"v\":\"发来2条消息\",\"n\":100002}]",
                BJMProxyJPushCustomMediator.parseHWYExtras(null, null, pushed).toString());

        // Only the first push is kept, so the btype 0 summary names its one sender and shows that
        // push's own message.
        pushed.subList(1, pushed.size()).clear();
        assertEquals("[{\"k\":\"Ann给你打了1个招呼\",\"v\":\"a\",\"n\":100000}]",
                BJMProxyJPushCustomMediator.parseHWYExtras(null, null, pushed).toString());
    }
}
