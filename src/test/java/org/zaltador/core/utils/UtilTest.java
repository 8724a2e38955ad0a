/*
 * Checks Util's version comparison and simple-string predicates on fixed cases. The version cases
 * only hold if dotted parts are compared as numbers, so "1.0.10" counts as newer than "1.0.9". The
 * string cases include a single character and null.
 */
package org.zaltador.core.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules that account checks and the app-check rest on. */
public class UtilTest {

    @Test
    public void newerVersionComparesByNumber() {
        assertTrue(Util.checkVersion("1.0.9", "1.0.10"));
        assertTrue(Util.checkVersion("1.0", "1.0.1"));
        // "1.2.0" against "1.2" is false: an extra trailing zero part does not make a version
        // newer.
        assertFalse(Util.checkVersion("1.2.0", "1.2"));
        assertFalse(Util.checkVersion("2.0.0", "1.9.9"));
        assertFalse(Util.checkVersion("", "1.0"));
    }

    @Test
    public void simpleStringsAreRecognised() {
        assertTrue(Util.stringIsASC("abcd"));
        assertTrue(Util.stringIsDESC("4321"));
        assertTrue(Util.stringIsSameLetter("aaaa"));
        assertFalse(Util.stringIsASC("abce"));
        assertFalse(Util.stringIsSameLetter("a"));
        assertTrue(Util.stringInRange("abcd", 4, 20));
        assertFalse(Util.stringInRange(null, 4, 20));
    }
}
