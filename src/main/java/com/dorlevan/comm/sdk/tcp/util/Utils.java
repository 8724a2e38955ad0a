/*
 * Groups static helpers shared by the TCP code; one Gson instance and one Random serve every
 * caller, and the seq counter lives for the whole process.
 */
package com.dorlevan.comm.sdk.tcp.util;

import com.dorlevan.comm.sdk.tcp.exception.ExceptionCommSDK;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Helpers of the TCP layer: request seqs, time, number conversion and the JSON of every payload.
 * Whole JSON numbers read into Object fields come back as Long, others as Double.
 */
public class Utils {
    /**
     * Starts at 0; incrementAndGet gives each caller a distinct value without a lock, the first
     * being 1.
     */
    private static final AtomicLong seq = new AtomicLong();
    private static final Random random = new Random();
    /**
     * LONG_OR_DOUBLE only affects values read into Object or Map targets; typed fields keep their
     * declared types.
     */
    private static final Gson gson = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    /** A new request seq, unique in this process and at least 1. */
    public static String getSeq() {
        return String.valueOf(seq.incrementAndGet());
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** An interrupt ends the sleep and stays set, so the sleeping thread's loop can see it. */
    public static void sleep(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static boolean stringCompare(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean stringIsNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static int toInt(Object value, int def) {
        // The long is cast down, so values beyond the int range wrap: 4294967297 becomes 1.
        return (int) toLong(value, def);
    }

    /** Numbers and numeric strings convert; anything else gives def. */
    public static long toLong(Object value, long def) {
        if (value instanceof Number)
            return ((Number) value).longValue();
        if (value instanceof String) {
            try {
                // Parsing as a double lets decimals and exponents through and truncates them:
                // "3.9" gives 3, " 1e3 " gives 1000, and "abc" gives def.
                return (long) Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
        // Other types, Boolean included, give def.
        return def;
    }

    public static boolean toBoolean(String value, boolean def) {
        if (value == null)
            return def;
        // "TRUE" or "2" give true; "0.5" truncates to 0 and gives false; any other text, such as
        // "yes", gives false rather than def, which only null returns.
        return "true".equalsIgnoreCase(value.trim()) || toLong(value, 0) > 0;
    }

    /**
     * A map is returned as it is (its elements stay the same objects); JSON text, bytes or a
     * ByteBuffer is parsed; another object is turned into its JSON fields. Null or unreadable
     * input gives null.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> toMap(Object object) {
        if (object == null || object instanceof Map)
            return (Map<String, Object>) object;
        String json;
        if (object instanceof ByteBuffer) {
            // duplicate reads through its own position, so the caller's buffer is left where it
            // was; only the remaining bytes are decoded.
            ByteBuffer b = ((ByteBuffer) object).duplicate();
            byte[] bytes = new byte[b.remaining()];
            b.get(bytes);
            json = new String(bytes, StandardCharsets.UTF_8);
        } else if (object instanceof byte[]) {
            json = new String((byte[]) object, StandardCharsets.UTF_8);
        } else if (object instanceof String) {
            json = (String) object;
        } else {
            // Other objects make a JSON round trip, so only the fields Gson serialises appear,
            // with numbers coming back as Long or Double.
            json = gson.toJson(object);
        }
        try {
            return gson.fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T toObject(Class<T> clazz, byte[] buffer) throws ExceptionCommSDK {
        try {
            return gson.fromJson(new String(buffer, StandardCharsets.UTF_8), clazz);
        } catch (RuntimeException e) {
            // Gson errors are wrapped as ExceptionCommSDK with PraseObjectError, so callers handle
            // one checked type.
            throw new ExceptionCommSDK(ExceptionCommSDK.PraseObjectError, e);
        }
    }

    public static String toJSon(Object object) throws ExceptionCommSDK {
        try {
            return gson.toJson(object);
        } catch (RuntimeException e) {
            throw new ExceptionCommSDK(ExceptionCommSDK.PraseObjectError, e);
        }
    }

    public static byte[] toJSonBytes(Object object) throws ExceptionCommSDK {
        return toJSon(object).getBytes(StandardCharsets.UTF_8);
    }

    /** Nothing to reset: seqs keep counting so replies to earlier requests still match. */
    public static void reset() {
    }

    /** A random index in [0, n). */
    public static int getRandomIndex(int n) {
        // n must be positive; nextInt throws IllegalArgumentException otherwise.
        return random.nextInt(n);
    }

    /** A random value in [min, max). */
    public static int getRandomRange(int min, int max) {
        // When max is not above min the result is min: (5, 5) and (5, 3) both give 5.
        return max > min ? min + random.nextInt(max - min) : min;
    }

    /** Delay before a reconnect, 1 to 5 s, so many clients do not come back at once. */
    public static long getRandomConnectPeriod() {
        // The upper bound is exclusive: 1000 to 4999 ms.
        return getRandomRange(1000, 5000);
    }
}
