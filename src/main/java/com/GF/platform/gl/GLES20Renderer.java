/*
 * Copies a filled GLESInfo into JSON keys. For Version and ShadingLanguageVersion it joins the
 * major and minor numbers with a dot, so 3 and 2 give "3.2", while the Detail keys keep the full
 * strings.
 */
package com.GF.platform.gl;

import org.json.JSONException;
import org.json.JSONObject;

public class GLES20Renderer {
    public static JSONObject getGLInfo(GLESInfo mGlEsInfo) throws JSONException {
        JSONObject info = new JSONObject();
        info.put("Vendor", mGlEsInfo.mVendor);
        info.put("Renderer", mGlEsInfo.mRenderer);
        info.put("Version",mGlEsInfo.mMajorVersion +"."+mGlEsInfo.mMinorVersion);
        info.put("DetailVersion", mGlEsInfo.mVersion);
        info.put("ShadingLanguageVersion",mGlEsInfo.mShadingLanguageMajorVersion +"."+mGlEsInfo.mShadingLanguageMinorVersion);
        info.put("DetailShadingLanguageVersion", mGlEsInfo.mShadingLanguageVersion);
        return info;
    }
}
