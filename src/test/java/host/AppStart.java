package host;

import com.GF.platform.App;
import com.GF.platform.MainActivity;
import com.obbedex.payment.server.PaymentServer;

import gfserver.GFServer;
import imserver.ImServer;

import java.io.File;
import java.io.FileInputStream;
import java.net.URI;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Program A's start: mvn -q test -Dtest=AppStart [-Dscript=file]. Starts the config/patch/stats
 * server stand-in (port of the first config host in env.properties; clientConf.json and patches
 * from -Dconf and -Dpatches), the IM server (-Dim, port 9100) and the payment server (port of
 * pay_domain), then launches MainActivity with App. {"call":"host.AppStart.stopServer"} and
 * startServer take the config server down and up again.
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

    private static String setting(String file, String key) throws Exception {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream("src/main/assets/" + file)) {
            p.load(in);
        }
        return p.getProperty(key);
    }
}
