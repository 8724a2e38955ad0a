/*
 * Acts as the server for one RecordingBiz client over a real local socket and checks the frame
 * format in both directions. A frame is a big-endian int command, an int length equal to the
 * payload size plus one, the UTF-8 JSON payload and a single check byte. The test reads the login
 * and answers -2000 to have it resent. It then delivers the reply split over two writes with a
 * notice joined to the end and reads the pull that the notice triggers. Finally it sends a frame
 * with a broken check byte and waits for the client to disconnect.
 */
package com.dorlevan.comm.sdk.tcp;

import static org.junit.Assert.assertEquals;

import com.dorlevan.comm.sdk.tcp.biz.RecordingBiz;
import com.dorlevan.comm.sdk.tcp.model.ClnUserLoginResult;
import com.google.gson.Gson;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/** The frames the client writes and how it reads a byte stream back into frames. */
public class ClientFramingTest {

    private static byte[] frame(int cmd, String json) throws Exception {
        byte[] payload = json.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(b);
        d.writeInt(cmd);
        // The length counts the trailing check byte, so a reader takes len - 1 payload bytes and
        // then reads the check byte.
        d.writeInt(payload.length + 1);
        d.write(payload);
        // For cmd 0x102 (258) and a 30-byte payload, len is 31, so the check byte is (258 % 256 +
        // 31 % 256) % 256 = (2 + 31) % 256 = 33.
        d.writeByte((cmd % 256 + (payload.length + 1) % 256) % 256);
        return b.toByteArray();
    }

    /** Reads one frame, checks its command, length and check byte, and gives its JSON. */
    private static Map<?, ?> read(DataInputStream in, int cmd) throws Exception {
        assertEquals(cmd, in.readInt());
        int len = in.readInt();
        byte[] payload = new byte[len - 1];
        in.readFully(payload);
        // The expected value is cast to byte because readByte returns a signed value, so a check
        // above 127 would otherwise never compare equal.
        assertEquals((byte) ((cmd % 256 + len % 256) % 256), in.readByte());
        return new Gson().fromJson(new String(payload, StandardCharsets.UTF_8), Map.class);
    }

    @Test
    public void loginFrameRetryOnMinus2000SplitAndJoinedFramesBadCheckDrops() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            RecordingBiz biz = new RecordingBiz("tok", server.getLocalPort());
            Socket s = server.accept();
            s.setSoTimeout(5000);
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();

            Map<?, ?> login = read(in, 0x102);
            assertEquals("tok", login.get("token"));
            // The client's reply handling is keyed on this seq, so every answer below echoes it.
            String seq = (String) login.get("seq");
            // -2000 asks for the same request again
            out.write(frame(0x102, "{\"code\":-2000,\"seq\":\"" + seq + "\"}"));
            assertEquals(seq, read(in, 0x102).get("seq"));

            // the reply comes in two pieces, the second joined to a notice
            byte[] ok = frame(0x102, "{\"code\":0,\"seq\":\"" + seq + "\",\"obj\":{\"uid\":7}}");
            byte[] notice = frame(0x201, "{\"code\":0,\"obj\":{\"sync_key\":[{\"key\":73728,\"value\":3}]}}");
            // Only the 4 command bytes and 1 length byte go first, so the client must keep a
            // partial header and join it to the next read. The sleep makes it likely that the two
            // pieces arrive in separate reads.
            out.write(ok, 0, 5);
            out.flush();
            Thread.sleep(50);
            ByteArrayOutputStream rest = new ByteArrayOutputStream();
            rest.write(ok, 5, ok.length - 5);
            rest.write(notice);
            out.write(rest.toByteArray());
            // The second write finishes the login reply and adds a whole notice, so the client
            // must split one read into two frames; uid 7 confirms that the reply was parsed.
            biz.await("handlerReceiveCLN_USER_LOGIN", r -> ((ClnUserLoginResult) r).getUid() == 7);
            // the notice makes the client pull that key from where it stands
            List<?> keys = (List<?>) read(in, 0x104).get("sync_key");
            // Gson reads JSON numbers into a raw Map as doubles, hence 73728.0. The pull carries
            // value 0, the client's own position for that key, and not the notice's 3.
            assertEquals(73728.0, ((Map<?, ?>) keys.get(0)).get("key"));
            assertEquals(0.0, ((Map<?, ?>) keys.get(0)).get("value"));

            byte[] bad = frame(0x1FF, "{\"code\":0}");
            // Adding one to the last byte makes the check byte wrong, and the client reacts by
            // dropping the connection.
            bad[bad.length - 1]++;
            out.write(bad);
            biz.await("handlerDisconnect", r -> true);
            biz.close();
        }
    }
}
