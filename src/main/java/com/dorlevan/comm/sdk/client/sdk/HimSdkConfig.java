/*
 * Holds the connection and identity settings for the SDK as final fields, filled once from a
 * nested builder. Values go through the builder's setters, build copies them into the config, and
 * checkParamsValid rejects bad values later when HimSdk.init calls it. build does no checking of
 * its own.
 */
package com.dorlevan.comm.sdk.client.sdk;

import com.dorlevan.comm.sdk.tcp.util.Utils;

/**
 * im sdk 配置表
 */
public class HimSdkConfig {
    private final String host;
    private final String channelId;
    private final String token;
    private final String uuid;
    private final String domain;
    private final String version;
    private final int port;
    private final int appId;
    private final String platformId;
    /**
     * Used by HimSdk only as a switch: above 0 it registers the strategy disconnect receiver. It
     * is never validated, so negative values act like 0.
     */
    private final long ttl;
    private final String env;
    private final long uid;

    /**
     * Copies every builder field by value. Builder calls made after build do not change an already
     * built config.
     */
    public HimSdkConfig(HimConfigBuilder himConfigBuilder) {
        host = himConfigBuilder.host;
        port = himConfigBuilder.port;
        appId = himConfigBuilder.appId;
        platformId = himConfigBuilder.platformId;
        channelId = himConfigBuilder.channelId;
        token = himConfigBuilder.token;
        uuid = himConfigBuilder.uuid;
        domain = himConfigBuilder.domain;
        ttl = himConfigBuilder.ttl;
        env = himConfigBuilder.env;
        uid = himConfigBuilder.uid;
        version = himConfigBuilder.version;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public int getAppId() {
        return appId;
    }

    public String getPlatformId() {
        return platformId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getVersion() {
        return version;
    }

    public String getToken() {
        return token;
    }

    public String getUuid() {
        return uuid;
    }

    public String getDomain() {
        return domain;
    }

    public long getTtl() {
        return ttl;
    }

    public String getEnv() {
        return env;
    }

    public long getUID() {
        return uid;
    }

    /**
     * Unset fields keep Java defaults: null strings and 0 numbers. A config built with no setter
     * calls fails checkParamsValid on the null host.
     */
    public static class HimConfigBuilder {
        private String host;
        private int port;
        private int appId;
        private String platformId;
        private String channelId;
        private String token;
        private String uuid;
        private String domain;
        private long ttl;
        private String env;
        private long uid;
        private String version;

        public HimConfigBuilder host(String host) {
            this.host = host;
            return this;
        }

        public HimConfigBuilder port(int port) {
            this.port = port;
            return this;
        }

        public HimConfigBuilder appId(int appId) {
            this.appId = appId;
            return this;
        }

        public HimConfigBuilder platformId(String platformId) {
            this.platformId = platformId;
            return this;
        }

        public HimConfigBuilder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public HimConfigBuilder token(String token) {
            this.token = token;
            return this;
        }

        public HimConfigBuilder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public HimConfigBuilder domain(String domain) {
            this.domain = domain;
            return this;
        }

        public HimConfigBuilder ttl(long ttl) {
            this.ttl = ttl;
            return this;
        }

        public HimConfigBuilder env(String env) {
            this.env = env;
            return this;
        }

        public HimConfigBuilder uid(long uid) {
            this.uid = uid;
            return this;
        }

        public HimConfigBuilder version(String version) {
            this.version = version;
            return this;
        }

        /**
         * Can return a config that checkParamsValid later rejects.
         */
        public HimSdkConfig build() {
            return new HimSdkConfig(this);
        }
    }

    /**
     * Checks run in a fixed order and throw on the first failure. For example, a config with both
     * host and token empty reports only "host is empty".
     */
    public static void checkParamsValid(HimSdkConfig config) {
        if (null == config) {
            throw new IllegalArgumentException("初始化参数有误，请检查参数配置是否有问题#[HimSdkConfig == null]");
        }
        // Seven string fields must be non-null and non-empty: host, platformId, channelId, token,
        // uuid, domain and env. version is not checked and may be null.
        if (Utils.stringIsNullOrEmpty(config.host)) {
            throw new IllegalArgumentException("初始化参数有误，请检查参数配置是否有问题#[host is empty]");
        }
        if (Utils.stringIsNullOrEmpty(config.platformId)) {
            throw new IllegalArgumentException("初始化参数有误，请检查参数配置是否有问题#[platformId is empty]");
        }
        if (Utils.stringIsNullOrEmpty(config.channelId)) {
            throw new IllegalArgumentException("初始化参数有误，请检查参数配置是否有问题#[channelId is empty]");
        }
        if (Utils.stringIsNullOrEmpty(config.token)) {
            throw new IllegalArgumentException("初始化参数有误，请检查参数配置是否有问题#[token is empty]");
        }
        if (Utils.stringIsNullOrEmpty(config.uuid)) {
            throw new IllegalArgumentException("初始化参数有误，请检查参数配置是否有问题#[uuid is empty]");
        }
        if (Utils.stringIsNullOrEmpty(config.domain)) {
            throw new IllegalArgumentException("初始化参数有误，请检查参数配置是否有问题#[domain is empty]");
        }
        if (Utils.stringIsNullOrEmpty(config.env)) {
            throw new IllegalArgumentException("初始化参数有误，请检查参数配置是否有问题#[env is empty]");
        }
        // Only negative numbers are rejected, so the builder's default 0 passes for port, appId
        // and uid.
        if (config.port < 0) {
            throw new IllegalArgumentException("初始化参数有误，请检查参数配置是否有问题#[port < 0]");
        }
        if (config.appId < 0) {
            throw new IllegalArgumentException("初始化参数有误，请检查参数配置是否有问题#[appId < 0]");
        }
        // uid is later passed to PreferenceHelper.init together with env, so both are checked here
        // first.
        if (config.uid < 0) {
            throw new IllegalArgumentException("初始化参数有误，请检查参数配置是否有问题#[uid < 0]");
        }
    }
}
