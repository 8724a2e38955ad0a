/*
 * Checks for and stages downloadable patch packages for the current app version. load resets
 * state, makes the per-version patch folder, and gets the patch description XML from a cached file
 * or the CDN. Once it is parsed, loadPatch reads MaxVersion, the per-package Crc entries and a
 * local.json record of base and last versions, and gives the listener the locally verified
 * packages in apply order. It then queues the missing packages for asynchronous download, retrying
 * across CDN hosts, and reports the XML's RestartMode once the queue empties. All state sits in
 * static fields shared with the network callbacks.
 */
package com.GF.platform.utils;

import com.facebook.react.common.HttpsHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * 用于检查和加载补丁
 */
public class PatchesManager {
    /**
     * Seconds, used as both the connect and read timeout of every request.
     */
    private static final int HTTP_TIMEOUT = 10;
    private static Listener listener;
    /**
     * Root element of the last parsed description XML, replaced on every loadXml call and null
     * after a parse failure; findCrc, loadPatch and patchDone all read it.
     */
    private static Element patchDesc;
    /**
     * Folder holding the cached XML, local.json, the packages and their .tmp download files.
     */
    private static File patchPath;
    private static String resVersion;
    private static boolean isDownloading;
    /**
     * Count of consecutive verified packages, with the full base package counting as its version
     * number; load resets it to 0.
     */
    private static int patchNumber;

    /**
     * One queued download. The list removes it by identity, and nRetryCount both counts failed
     * attempts and picks the CDN host.
     */
    private static class PatchDesc {
        String strPatchName;
        int nRetryCount = 0;
    }
    /**
     * Pending downloads; an entry leaves only through patchDone.
     */
    private static List<PatchDesc> patchDownloadList;

    /**
     * Callbacks can arrive on OkHttp's background threads, since the downloads and XML fetch use
     * enqueue.
     */
    public interface Listener {
        void patchManagerContinueWithPatchList(String[] value);
        void patchManagerAllPatchesDownloadedWithRestartMode(int mode);
    }

    public static boolean isDownloading() {
        return isDownloading;
    }

    /**
     * 返回当前应用的补丁号
     */
    public static int getPatchNumber() {
        return patchNumber;
    }

    /**
     * 返回当前补丁用的资源版本号
     */
    public static String getResVersion() {
        return resVersion;
    }

    /**
     * 设置补丁应用进度监听器
     */
    public static void setListener(Listener value) {
        listener = value;
    }

    /**
     * 加载补丁
     */
    public static void load() {
        if (isDownloading) {
            return;
        }

        patchDownloadList = new ArrayList<>();
        patchNumber = 0;

        // The folder is keyed by app version, so each app version keeps its own packages.
        String strPatchFolderName = "patches/" + Environment.getAppVersion();
        patchPath = new File(Environment.getDataPath(), strPatchFolderName);
        patchPath.mkdirs();

        resVersion = RemoteConfig.getResVersion();
        // The cache is named after the resource version, so a new resource version makes load
        // fetch a new description while an unchanged one reuses the file without network.
        String patchXMLName = resVersion + ".xml";
        File patchXMLFile = new File(patchPath, patchXMLName);
        downloadDescXml(patchXMLFile);
    }

    /**
     * 创建禁止外部实体的XML解析工厂
     */
    private static DocumentBuilderFactory newFactory() {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            // Rejects any DOCTYPE declaration; parsers that don't know this feature throw, and the
            // catch keeps their defaults.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (Exception e) {
            // 解析器不支持该特性时保持默认设置
        }
        factory.setExpandEntityReferences(false);
        return factory;
    }

    /**
     * 加载指定的XML数据
     */
    private static boolean loadXml(byte[] data) {
        try {
            DocumentBuilderFactory factory = newFactory();
            DocumentBuilder builder = factory.newDocumentBuilder();
            // Decodes with the platform default charset.
            String xmlString = new String(data);
            patchDesc = builder.parse(new InputSource(new StringReader(xmlString))).getDocumentElement();
        } catch (Exception e) {
            patchDesc = null;
        }
        return patchDesc != null;
    }

    /**
     * 加载指定的XML文件
     */
    private static boolean loadXml(File filePath) {
        try {
            patchDesc = newFactory().newDocumentBuilder().parse(filePath).getDocumentElement();
        } catch (Exception e) {
            patchDesc = null;
        }
        return patchDesc != null;
    }

    /**
     * 在patchDesc中查找指定补丁的CRC
     */
    private static long findCrc(String strPatchName) {
        // Only direct children of the root are searched; the first Patch element whose Name
        // matches gives its Crc, and a non-numeric Crc throws NumberFormatException.
        NodeList nodeList = patchDesc.getChildNodes();
        if (nodeList != null) {
            int  nNodeCount = nodeList.getLength();
            for (int i = 0; i < nNodeCount; i++) {
                if (nodeList.item(i).getNodeType() == Element.ELEMENT_NODE) {
                    Element pachItem = (Element) nodeList.item(i);
                    if (pachItem.getTagName().equals("Patch") && pachItem.getAttribute("Name").equals(strPatchName)) {
                        return Long.valueOf(pachItem.getAttribute("Crc"));
                    }
                }
            }
        }
        // With no matching entry the expected CRC is 0, so checkCrc fails unless the file's CRC32
        // happens to be 0.
        return 0;
    }

    /// 按照CRC检查本地文件是否存在和完整
    private static boolean checkCrc(String strFilePath, long checkCrc) {
        if (!new File(strFilePath).exists()) {
            return false;
        }

        CRC32 crc = new CRC32();
        // The whole file is read into memory to compute its CRC32.
        crc.update(Util.readFileByteArray(strFilePath));
        return checkCrc == crc.getValue();
    }

    private static void loadPatch() {
        int nPatchNum = 0;
        List<String> localPatchList = new ArrayList<>();

        // MaxVersion is the newest package number and must parse as an integer; zero or below
        // means there is nothing to apply.
        int nMax = Integer.valueOf(patchDesc.getAttribute("MaxVersion"));
        if (nMax <= 0) {
            if (listener != null) {
                listener.patchManagerContinueWithPatchList(null);
            }
            return;
        }

        // local.json maps base_ver, the full package in use, and last_ver, the highest incremental
        // package expected, both stored as strings.
        Map<String,String> rapDic = null;
        File localDicConfig = new File(patchPath, "local.json");
        if (localDicConfig.exists()) {
            byte[] content = Util.readFileByteArray(localDicConfig.getAbsolutePath());
            if (content != null && content.length > 0) {
                String jsonContent = new String(content);
                rapDic = new Gson().fromJson(jsonContent, new TypeToken<Map<String, String>>(){}.getType());
            }
        }
        if (rapDic == null) {
            rapDic = new HashMap<>();
        }

        int base_ver = -1;
        int last_ver = -1;
        if (rapDic.containsKey("base_ver") && rapDic.containsKey("last_ver")) {
            base_ver = Integer.valueOf(rapDic.get("base_ver"));
            last_ver = Integer.valueOf(rapDic.get("last_ver"));
        }

        // Example: base_ver 3, last_ver 5, MaxVersion 6 checks 0_3.pkg, then 4.pkg and 5.pkg. If
        // 5.pkg fails, the list is [0_3, 4] and nPatchNum is 4. Any out-of-range value leaves
        // nPatchNum 0 and an empty list.
        if (base_ver >= 0 && base_ver <= nMax && last_ver >= 0 && last_ver <= nMax) {
            String basePkgName = "0_" + base_ver + ".pkg";
            String basePkgPath = new File(patchPath, basePkgName).getAbsolutePath();
            if(checkCrc(basePkgPath, findCrc(basePkgName))) {
                localPatchList.add(basePkgPath);
                nPatchNum = base_ver;
                // Stops at the first missing or corrupt package, because later incremental
                // packages apply on top of earlier ones.
                for(int i = base_ver; i < last_ver; ++i)  {
                    String patchName = (i + 1) + ".pkg";
                    String strPatchPath = new File(patchPath, patchName).getAbsolutePath();
                    if(checkCrc(strPatchPath, findCrc(patchName))) {
                        localPatchList.add(strPatchPath);
                        ++ nPatchNum;
                    }
                    else {
                        break;
                    }
                }
            }
        }
        patchNumber = nPatchNum;
        RemoteConfig.updateCurrAppplyedPatchNumber(nPatchNum);

        String[] archivePaths = new String[localPatchList.size()];
        localPatchList.toArray(archivePaths);
        // The listener gets the verified paths before any download starts, so packages fetched now
        // are only picked up by a later load.
        if (listener != null) {
            listener.patchManagerContinueWithPatchList(archivePaths);
        }

        // update the base and last version information
        patchDownloadList = new ArrayList<>();
        // Without a usable base, only the full package 0_MaxVersion is queued. Otherwise
        // incremental packages nPatchNum+1 through MaxVersion are queued; for example, nPatchNum 4
        // and MaxVersion 6 queue 5.pkg and 6.pkg. When nPatchNum equals MaxVersion nothing is
        // queued and patchDone is never reached.
        if(nPatchNum == 0) {
            rapDic.put("base_ver", Integer.toString(nMax));
            rapDic.put("last_ver", Integer.toString(nMax));
            PatchDesc patchDesc = new PatchDesc();
            patchDesc.strPatchName = "0_" + nMax + ".pkg";
            patchDesc.nRetryCount = 0;
            patchDownloadList.add(patchDesc);
        }
        else {
            rapDic.put("last_ver", Integer.toString(nMax));
            for(int i = nPatchNum; i < nMax; ++i) {
                PatchDesc patchDesc = new PatchDesc();
                patchDesc.strPatchName = (i + 1) + ".pkg";
                patchDesc.nRetryCount = 0;
                patchDownloadList.add(patchDesc);
            }
        }

        // Written by hand with string values to match the Map<String,String> read above, and saved
        // before downloads finish; a later load re-verifies each package by CRC and stops at the
        // first gap.
        String jsonConfig = "{\"base_ver\": \"" + rapDic.get("base_ver") + "\","
                + "\"last_ver\":\"" + rapDic.get("last_ver") + "\"}";
        Util.writeFileByteArray(localDicConfig.getAbsolutePath(), jsonConfig.getBytes());

        // Iterates a copy because downloadPatch can call patchDone synchronously, which removes
        // entries from patchDownloadList.
        for (PatchDesc desc : new ArrayList<>(patchDownloadList)) {
            downloadPatch(desc);
        }
    }

    private static void downloadDescXml(File xmlPath) {
        // A cached XML that fails to parse falls through to a fresh download.
        if (xmlPath.exists() && loadXml(xmlPath))
        {
            loadPatch();
            return;
        }

        String strLastCDN = RemoteConfig.getLastHost();
        String strResp = RemoteConfig.getResPath();
        String version = Environment.getAppVersion();
        String v = resVersion;

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS)
                .sslSocketFactory(HttpsHelper.trustedSSLSocketFactory(),
                        HttpsHelper.trustedX509TrustManager())
                .hostnameVerifier(HttpsHelper.trustedHostnameVerifier())
                .build();
        String url = strLastCDN + strResp + version + "/Patches.xml?v=" + v;
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                RemoteConfig.sendNetError("1", url, e);
                if (listener != null) {
                    listener.patchManagerContinueWithPatchList(null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                byte[] respData;
                try {
                    // On a body read failure the error is reported and the listener continues with
                    // a null list.
                    respData = response.body().bytes();
                } catch (IOException e) {
                    response.close();
                    RemoteConfig.sendNetError("1", url, e);
                    if (listener != null) {
                        listener.patchManagerContinueWithPatchList(null);
                    }
                    return;
                }
                // The response is cached only after it parses, so a corrupt download is never
                // written to the cache file.
                if (loadXml(respData)) {
                    Util.writeFileByteArray(xmlPath.getAbsolutePath(), respData);
                    loadPatch();
                }
                else {
                    RemoteConfig.sendNetError("1", url, "xml");
                    if (listener != null) {
                        listener.patchManagerContinueWithPatchList(null);
                    }
                }
                response.close();
            }
        });
    }

    /**
     * Synchronized because download callbacks on different OkHttp threads can finish together;
     * RestartMode is read from the description XML when the last entry leaves.
     */
    private static synchronized void patchDone(PatchDesc desc) {
        patchDownloadList.remove(desc);
        if (patchDownloadList.size() == 0) {
            int restartMode = Integer.valueOf(patchDesc.getAttribute("RestartMode"));
            if (listener != null) {
                listener.patchManagerAllPatchesDownloadedWithRestartMode(restartMode);
            }
        }
    }

    private static void downloadPatch(PatchDesc patchDesc) {
        // Attempts with counts 0 to 3 are made, four in all; after that the entry is given up but
        // still counts as done so the queue can empty.
        if (patchDesc.nRetryCount > 3) {
            patchDone(patchDesc);
            return;
        }

        long fileCrc = 0;
        File patchFile = new File(patchPath, patchDesc.strPatchName);
        // A file already on disk with a matching CRC is reused without a request; a mismatched one
        // is deleted before downloading again.
        if (patchFile.exists()) {
            fileCrc = findCrc(patchDesc.strPatchName);
            if (checkCrc(patchFile.getAbsolutePath(), fileCrc)) {
                patchDone(patchDesc);
                return;
            }
            else {
                Util.deleteFile(patchFile);
            }
        }

        String[] remoteSites = RemoteConfig.getResCDN();
        if (remoteSites == null) {
            return;
        }

        // Rotates through the CDN hosts; with two hosts, retries 0, 1, 2, 3 use hosts 0, 1, 0, 1.
        String strRemote = remoteSites[patchDesc.nRetryCount % remoteSites.length];
        String strResp = RemoteConfig.getResPath();
        String version = Environment.getAppVersion();
        String v = resVersion;

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS)
                .sslSocketFactory(HttpsHelper.trustedSSLSocketFactory(),
                        HttpsHelper.trustedX509TrustManager())
                .hostnameVerifier(HttpsHelper.trustedHostnameVerifier())
                .build();
        String url = strRemote + strResp + version + "/" + patchDesc.strPatchName + "?v=" + v;
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                RemoteConfig.sendNetError("1", url, e);
                loadPatchFailure(patchDesc);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                InputStream is = null;
                FileOutputStream fileOutput = null;
                try {
                    is = response.body().byteStream();

                    // Data goes to a .tmp file that is renamed only after its CRC matches, so the
                    // final name only ever holds verified content.
                    File tmpFile = new File(patchPath,patchDesc.strPatchName + ".tmp");
                    String strTmpFilePath = tmpFile.getAbsolutePath();

                    fileOutput = new FileOutputStream(tmpFile);
                    byte[] buffer = new byte[2048];
                    int bytesRead = 0;

                    while ((bytesRead = is.read(buffer)) != -1) {
                        fileOutput.write(buffer, 0, bytesRead);
                    }
                    fileOutput.flush();
                    // Closed before the CRC check so every byte is on disk, then nulled so the
                    // finally block doesn't close it again.
                    fileOutput.close();
                    fileOutput = null;

                    if (checkCrc(strTmpFilePath, findCrc(patchDesc.strPatchName))) {
                        if (tmpFile.renameTo(new File(patchPath, patchDesc.strPatchName))) {
                            patchDone(patchDesc);
                        } else {
                            RemoteConfig.sendNetError("1", url, "rename pkg error");
                            loadPatchFailure(patchDesc);
                        }
                    } else {
                        RemoteConfig.sendNetError("1", url, "pkg crc error");
                        loadPatchFailure(patchDesc);
                    }
                }
                catch (Exception e) {
                    RemoteConfig.sendNetError("1", url, e);
                    // Any exception, including a bad Crc value, counts as one failed attempt.
                    loadPatchFailure(patchDesc);
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fileOutput != null) {
                            fileOutput.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Deletes the partial .tmp file, counts the failure and calls downloadPatch again, which
     * either tries the next host or gives up once the count passes 3.
     */
    private static void loadPatchFailure(PatchDesc patchDesc) {
        File tmpFile = new File(patchPath, patchDesc.strPatchName + ".tmp");
        Util.deleteFile(tmpFile);
        patchDesc.nRetryCount += 1;
        downloadPatch(patchDesc);
    }
}
