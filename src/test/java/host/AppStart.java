package host;

import android.media.MediaFormat;

import com.GF.platform.App;
import com.GF.platform.MainActivity;
import com.obbedex.payment.server.PaymentServer;

import gfserver.GFServer;
import imserver.ImServer;

import java.io.File;
import java.io.FileInputStream;
import java.net.URI;
import java.util.Arrays;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaCodec;

/**
 * Program A's start: mvn -q test -Dtest=AppStart [-Dscript=file]. Starts the config/patch/stats
 * server stand-in (port of the first config host in env.properties; clientConf.json and patches
 * from -Dconf and -Dpatches), the IM server (-Dim, port 9100) and the payment server (port of
 * pay_domain), then launches MainActivity with App. {"call":"host.AppStart.stopServer"} and
 * startServer take the config server down and up again. The device's gallery is host.DeviceGallery; its
 * microphone gives silence.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, shadows = HostScript.ParcelledStarts.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static GFServer server;

    @Test
    public void start() throws Exception {
        ImServer im = new ImServer(System.getProperty("im", "stubs/imserver/im-data.json"));
        im.start(9100);
        PaymentServer pay = new PaymentServer(URI.create(setting("ft_payment_sdk.properties", "pay_domain")).getPort());
        pay.start();
        startServer();
        DeviceGallery.install();
        microphone();
        try {
            new HostScript(Runnable::run).run(MainActivity.class, System.getProperty("script"));
            HostScript.screenshot("app");
        } finally {
            stopServer();
            pay.stop();
            im.stop();
        }
    }

    public static void startServer() throws Exception {
        server = new GFServer(URI.create(setting("env.properties", "hosts").split(",")[0]).getPort(),
                new File(System.getProperty("conf", "stubs/gfserver/clientConf.json")),
                new File(System.getProperty("patches", "target/patches")));
    }

    public static void stopServer() {
        server.stop();
    }

    /** The device's microphone (silence, taken in at its pace) and AMR-WB encoder (a 61-byte frame a 20 ms). */
    private static void microphone() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(size / 32); // 16 kHz of 16-bit samples
                } catch (InterruptedException e) {
                    return 0;
                }
                Arrays.fill(data, offset, offset + size, (byte) 0);
                return size;
            }
        });
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AMR_WB, new ShadowMediaCodec.CodecConfig(640, 61, (in, out) -> {
            if (in.remaining() > 0) {
                in.position(in.limit());
                out.put((byte) 0x44); // frame type 8 (23.85 kbit/s), quality bit
                out.put(new byte[60]);
            }
        }));
    }

    private static String setting(String file, String key) throws Exception {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream("src/main/assets/" + file)) {
            p.load(in);
        }
        return p.getProperty(key);
    }
}
