/*
 * Fills the public fields from glGetString, then pulls the major and minor numbers out of the two
 * version strings with a regex. The object is filled in place, so callers read the fields after
 * getOpenGLImplementationInfo returns.
 */
package com.GF.platform.gl;

import android.opengl.GLES20;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The GL implementation's strings and versions. getOpenGLImplementationInfo must run on a thread
 * whose GL context is current (GLESInfoTask's renderer); a string the driver does not give is "".
 */
public class GLESInfo {
    /**
     * find() takes the first "digits.digits" anywhere in the text, so leading words such as
     * "OpenGL ES" are skipped.
     */
    private static final Pattern MAJOR_MINOR = Pattern.compile("(\\d+)\\.(\\d+)");

    public String mVendor;
    public String mRenderer;
    public String mVersion;
    public String mShadingLanguageVersion;
    public int mMajorVersion;
    public int mMinorVersion;
    public int mShadingLanguageMajorVersion;
    public int mShadingLanguageMinorVersion;

    public void getOpenGLImplementationInfo() {
        mVendor = glString(GLES20.GL_VENDOR);
        mRenderer = glString(GLES20.GL_RENDERER);
        mVersion = glString(GLES20.GL_VERSION);
        mShadingLanguageVersion = glString(GLES20.GL_SHADING_LANGUAGE_VERSION);
        // e.g. "OpenGL ES 3.2 V@415.0" gives 3 and 2, "OpenGL ES GLSL ES 3.20" gives 3 and 20
        Matcher version = MAJOR_MINOR.matcher(mVersion);
        // With no match, the numbers keep their earlier values, which are 0 on a new object.
        if (version.find()) {
            mMajorVersion = Integer.parseInt(version.group(1));
            mMinorVersion = Integer.parseInt(version.group(2));
        }
        Matcher shading = MAJOR_MINOR.matcher(mShadingLanguageVersion);
        if (shading.find()) {
            mShadingLanguageMajorVersion = Integer.parseInt(shading.group(1));
            mShadingLanguageMinorVersion = Integer.parseInt(shading.group(2));
        }
    }

    private static String glString(int name) {
        String value = GLES20.glGetString(name);
        // A null from the driver becomes "", so the regex matching above never sees null.
        return value == null ? "" : value;
    }
}
