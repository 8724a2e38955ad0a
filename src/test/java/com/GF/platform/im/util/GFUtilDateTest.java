/*
 * Pins down GFUtil.getDate's formats relative to the current day, with a boolean selecting the
 * short form. Also pins GFUtil.showTimeStamp's five-minute threshold, which holds whichever of its
 * two times is later.
 */
package com.GF.platform.im.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** How the chat views print message times and when they put a time line between messages. */
@RunWith(RobolectricTestRunner.class)
public class GFUtilDateTest {

    /**
     * Builds a local time a number of days back; seconds and milliseconds keep their current
     * values, which the minute-level checks ignore.
     */
    private static long at(int daysAgo, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void datesShowTheClockTodayAndTheDayBefore() {
        assertEquals("09:05", GFUtil.getDate(at(0, 9, 5), false));
        assertEquals("09:05", GFUtil.getDate(at(0, 9, 5), true));
        // Yesterday is prefixed with 昨天, and the short form drops the clock.
        assertEquals("昨天 21:30", GFUtil.getDate(at(1, 21, 30), false));
        assertEquals("昨天", GFUtil.getDate(at(1, 21, 30), true));

        // A year back can be neither today nor yesterday, so it falls to the dated format, short
        // form date only and long form date plus a space and more.
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(lastYear.getTime());
        assertEquals(day, GFUtil.getDate(lastYear.getTimeInMillis(), true));
        assertTrue(GFUtil.getDate(lastYear.getTimeInMillis(), false).startsWith(day + " "));
    }

    @Test
    public void aTimeLineShowsOnlyAfterMoreThanFiveMinutes() {
        double t = at(0, 12, 0);
        // Exactly 300000 ms apart gives no line and 300001 does; swapping the arguments with a
        // 6-minute gap still does, so the gap counts in either direction.
        assertFalse(GFUtil.showTimeStamp(t + 5 * 60 * 1000, t));
        assertTrue(GFUtil.showTimeStamp(t + 5 * 60 * 1000 + 1, t));
        assertTrue(GFUtil.showTimeStamp(t, t + 6 * 60 * 1000));
    }
}
