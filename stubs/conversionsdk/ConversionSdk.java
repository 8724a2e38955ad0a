// Stand-in for the conversion-tracking SDKs that sdk.proxy.android_*_conversion report to (MTA, Baidu, InMobi,
// Google, DMP, Cocosplay: their APIs are not known and their ad servers can't be had). A report is what the
// SDK would send: the tracker, the event and its fields, for the app; it is printed and kept in order.
package conversionsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ConversionSdk {
    public static final List<String> reports = Collections.synchronizedList(new ArrayList<String>());

    private ConversionSdk() {
    }

    public static void report(Context context, String tracker, String event, Object... fields) {
        String report = tracker + " " + event + " " + Arrays.toString(fields);
        reports.add(report);
        System.out.println("conversion " + report + " for " + context.getPackageName());
    }
}
