/*
 * Builds a CPU description by joining the first /proc/cpuinfo line that contains "hardware" in any
 * case with Build.HARDWARE, putting "&" between them.
 */
package com.GF.platform.gl;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;

public class CpuUtils {
    public static String getCPUVendor(){
        String cpuvendor="";
        try {
            String[] vendor = { "", "" };
            FileReader tempFileReader = new FileReader("/proc/cpuinfo");
            BufferedReader tempBufferedReader = new BufferedReader(
                    tempFileReader, 8192);
            String singleLine;
            while ((singleLine = tempBufferedReader.readLine()) != null) {
                if (singleLine.toLowerCase().indexOf("hardware") != -1) {
                    vendor[0] = singleLine;
                    break;
                }

            }
            vendor[1] = Build.HARDWARE;
            tempBufferedReader.close();
            // If no line matched, the result is "&" followed by Build.HARDWARE; any exception
            // while opening or reading the file gives an empty string instead.
            return vendor[0]+"&"+vendor[1];
        } catch (Exception e) {

            e.printStackTrace();

        }
        return cpuvendor;
    }
}
