// Stand-in for blankj AndroidUtilCode's old com.blankj.utilcode.utils.FileUtils (1.3.x is not served;
// the served 1.30 moved to package ...util with other names). Only the members the app calls.
package com.blankj.utilcode.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FileUtils {

    private FileUtils() {
    }

    /** The file's bytes, or null when it is missing, a folder or unreadable. */
    public static byte[] readFile2Bytes(String filePath) {
        return filePath == null ? null : readFile2Bytes(new File(filePath));
    }

    public static byte[] readFile2Bytes(File file) {
        if (file == null || !file.isFile()) return null;
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes the text as UTF-8, creating parent folders; false on failure. */
    public static boolean writeFileFromString(String filePath, String content, boolean append) {
        if (filePath == null || content == null) return false;
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) return false;
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Copies one file; false when the source is not a file or the copy fails. */
    public static boolean copyFile(String srcFilePath, String destFilePath) {
        if (srcFilePath == null || destFilePath == null) return false;
        File src = new File(srcFilePath);
        File dest = new File(destFilePath);
        if (!src.isFile() || src.equals(dest)) return false;
        File parent = dest.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) return false;
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Copies a folder with all it holds; false when the source is not a folder or lies above the target. */
    public static boolean copyDir(String srcDirPath, String destDirPath) {
        if (srcDirPath == null || destDirPath == null) return false;
        File src = new File(srcDirPath);
        File dest = new File(destDirPath);
        if (!src.isDirectory() || (dest.getAbsolutePath() + File.separator).startsWith(src.getAbsolutePath() + File.separator)) {
            return false;
        }
        if (!dest.isDirectory() && !dest.mkdirs()) return false;
        File[] children = src.listFiles();
        if (children == null) return false;
        for (File child : children) {
            String target = new File(dest, child.getName()).getPath();
            if (child.isDirectory() ? !copyDir(child.getPath(), target) : !copyFile(child.getPath(), target)) {
                return false;
            }
        }
        return true;
    }
}
