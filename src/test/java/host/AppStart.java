/*
 * Boots the whole app under Robolectric with local config, IM and payment servers, a scripted
 * gallery, a silent microphone and a speaker that reports clip lengths, then hands control to
 * HostScript to run MainActivity. Server ports come from the app's own asset properties, so
 * requests to the configured hosts land on these servers. The finally block always stops the
 * servers and then gives the app's files back. ProcessEnd does the same on a self-kill, which is
 * why kept and given are static and shared between the two.
 */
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;
import java.util.Properties;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

/**
 * Program A's start: mvn -q test -Dtest=AppStart [-Dscript=file]. Starts the config/patch/stats
 * server stand-in (port of the first config host in env.properties; clientConf.json and patches
 * from -Dconf and -Dpatches), the IM server (-Dim, port 9100) and the payment server (port of
 * pay_domain), then launches MainActivity with App. {"call":"host.AppStart.stopServer"} and
 * startServer take the config server down and up again. The device's gallery is host.DeviceGallery; its
 * microphone gives silence; its speaker plays AMR-WB clips at their length. -Ddata=DIR keeps the app's files across
 * starts, as a device does: they are taken from DIR at the start and given back at its end, or when the app's
 * process kills itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, shadows = {HostScript.ParcelledStarts.class, AppStart.ProcessEnd.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /** Bytes after the header byte of each AMR-WB frame type (0-8 speech, 9 comfort noise, 14-15 none). */
    private static final int[] AMR_WB_FRAME_BYTES = {17, 23, 32, 36, 40, 46, 50, 58, 60, 5, 0, 0, 0, 0, 0, 0};
    // Static, so the script can reach stopServer and startServer by class name.
    private static GFServer server;
    // The -Ddata folder, or null when none was given; giveBack then does nothing.
    private static Path kept;
    // Relative paths of the files last copied between the app's data and kept; giveBack compares
    // against them to find deleted files.
    private static List<Path> given;

    @Test
    public void start() throws Exception {
        ImServer im = new ImServer(System.getProperty("im", "stubs/imserver/im-data.json"));
        im.start(9100);
        PaymentServer pay = new PaymentServer(URI.create(setting("ft_payment_sdk.properties", "pay_domain")).getPort());
        pay.start();
        startServer();
        kept = System.getProperty("data") == null ? null : Paths.get(System.getProperty("data"));
        // Records what was taken in, so that files the app later deletes can be removed from kept.
        given = kept == null ? new ArrayList<>() : copy(kept, appData());
        DeviceGallery.install();
        microphone();
        speaker();
        try {
            // Runnable::run runs each task at once on the calling thread.
            new HostScript(Runnable::run).run(MainActivity.class, System.getProperty("script"));
            HostScript.screenshot("app");
        } finally {
            stopServer();
            pay.stop();
            im.stop();
            // Runs last, after the servers have stopped.
            giveBack();
        }
    }

    private static Path appData() {
        return RuntimeEnvironment.getApplication().getDataDir().toPath();
    }

    /** Gives the app's files back to -Ddata (preferences written first): new and changed ones, and the deleted ones go. */
    private static void giveBack() throws Exception {
        if (kept != null) {
            // QueuedWork.waitToFinish makes pending SharedPreferences apply() writes reach disk
            // before the copy.
            ReflectionHelpers.callStaticMethod(Class.forName("android.app.QueuedWork"), "waitToFinish");
            List<Path> now = copy(appData(), kept);
            // Example: given [a, b] and now [a, c] leave b, which is deleted from kept.
            given.removeAll(now);
            for (Path gone : given) {
                Files.deleteIfExists(kept.resolve(gone));
            }
            // The next giveBack, such as the test's end after a self-kill, compares against this
            // copy.
            given = now;
        }
    }

    /** The app's process ends when it kills itself (EnvModule.exit, the privacy dialog's decline): its files are kept then. */
    @Implements(android.os.Process.class)
    public static class ProcessEnd extends ShadowProcess {
        @Implementation
        protected static void killProcess(int pid) {
            try {
                // Only the app killing its own process triggers the copy.
                if (pid == android.os.Process.myPid()) {
                    giveBack();
                }
            } catch (Exception e) {
                // killProcess cannot throw checked exceptions, so they are wrapped.
                throw new IllegalStateException(e);
            }
            // The normal shadow kill still runs afterwards.
            ShadowProcess.killProcess(pid);
        }
    }

    /** Copies the files of one folder into another (folders made as needed); gives their relative paths. */
    private static List<Path> copy(Path from, Path to) throws Exception {
        List<Path> files = new ArrayList<>();
        if (Files.isDirectory(from)) {
            try (Stream<Path> walk = Files.walk(from)) {
                // Turning the stream into an Iterable keeps Files.copy in a plain loop, where its
                // IOException can propagate.
                for (Path file : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
                    Path rel = from.relativize(file);
                    // rel includes at least the file name, so the parent is never null.
                    Files.createDirectories(to.resolve(rel).getParent());
                    // Overwrites older copies in the target folder.
                    Files.copy(file, to.resolve(rel), StandardCopyOption.REPLACE_EXISTING);
                    files.add(rel);
                }
            }
        }
        return files;
    }

    public static void startServer() throws Exception {
        // Takes the port of the first entry in the comma-separated hosts list.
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
                    // Example: 640 bytes is 320 samples, 20 ms at 16 kHz, so size / 32 gives the
                    // wait in milliseconds.
                    Thread.sleep(size / 32); // 16 kHz of 16-bit samples
                } catch (InterruptedException e) {
                    // An interrupt ends the read with nothing read.
                    return 0;
                }
                Arrays.fill(data, offset, offset + size, (byte) 0);
                return size;
            }
        });
        // Each 640-byte input buffer (20 ms of audio) becomes one frame of at most 61 bytes.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AMR_WB, new ShadowMediaCodec.CodecConfig(640, 61, (in, out) -> {
            if (in.remaining() > 0) {
                // Consumes the whole input buffer.
                in.position(in.limit());
                out.put((byte) 0x44); // frame type 8 (23.85 kbit/s), quality bit
                // (0x44 >> 3) & 0xf is 8 and AMR_WB_FRAME_BYTES[8] is 60, so each frame is 61
                // bytes, as the speaker's parser counts it.
                out.put(new byte[60]);
            }
        }));
    }

    /** The device's speaker: it plays an AMR-WB file (a 20 ms frame each) at its length and tells when it ends. */
    private static void speaker() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            byte[] clip;
            try {
                // The player's data source is read by reflection; anything that fails as a file
                // path yields no info.
                clip = Files.readAllBytes(Paths.get((String) ReflectionHelpers.getField(source, "dataSource")));
            } catch (Exception e) {
                return null; // no such file: the player is not given it
            }
            String head = "#!AMR-WB\n";
            // Only files that start with the AMR-WB header are sized.
            if (clip.length < head.length() || !new String(clip, 0, head.length(), StandardCharsets.US_ASCII).equals(head)) {
                return null;
            }
            int frames = 0;
            for (int at = head.length(); at < clip.length; frames++) { // each frame: a header byte (type in bits 3-6), then its bits
                // Example: a header byte of 0x44 gives type 8, so the next frame starts 61 bytes
                // on. A cut-off last frame still counts.
                at += 1 + AMR_WB_FRAME_BYTES[(clip[at] >> 3) & 0xf];
            }
            // The duration is 20 ms per frame; a 50-frame clip plays for 1000 ms.
            return new ShadowMediaPlayer.MediaInfo(frames * 20, 0);
        });
    }

    private static String setting(String file, String key) throws Exception {
        Properties p = new Properties();
        // The path is relative to the working folder, so the run has to start from the project
        // root.
        try (FileInputStream in = new FileInputStream("src/main/assets/" + file)) {
            p.load(in);
        }
        return p.getProperty(key);
    }
}
