/*
 * Builds the login request sent to the server. The no-argument constructor sets the login command
 * and draws a sequence value, and both filling constructors chain to it first. One constructor
 * sends an account and password, the other a token. Both also send version, channel, app id, uuid
 * and platform. getClnUserVersion rebuilds a version request from the stored version, channel and
 * app id.
 */
package com.dorlevan.comm.sdk.tcp.model;

import com.dorlevan.comm.sdk.tcp.util.Utils;

/**
 * 用户登录
 *
 */
public class ClnUserLogin extends CommModel {
	private static final long serialVersionUID = 1L;

	public final static String[] models = new String[] { "s_version", "s_channel_id", "i_app_id",
			"s_user_account", "s_user_passwd", "s_token", "s_uuid", "s_platform_id" };
	
	// 为SDK保存Login用户信息
	private long loginUserId;

	public ClnUserLogin() {
		super.init(models);

		super.setCmd(CommConst.CommCMD.CMD_CLN_USER_LOGIN.value());
		// Each instance draws its own value from Utils.getSeq at construction time.
		super.setSeq(Utils.getSeq());
	}
	
	/**
	 * The account variant: it leaves the token field unset.
	 */
	public ClnUserLogin(String version, String channel_id, int app_id, String user_account, String user_passwd, String uuid, String platform_id) {
		this();
		super.put(keys.version.key(), version);
		super.put(keys.channel_id.key(), channel_id);
		super.put(keys.app_id.key(), app_id);
		super.put(keys.user_account.key(), user_account);
		super.put(keys.user_passwd.key(), user_passwd);
		super.put(keys.uuid.key(), uuid);
		super.put(keys.platform_id.key(), platform_id);
	}

	/**
	 * The token variant: it leaves the user_account and user_passwd fields unset.
	 */
	public ClnUserLogin(String version, String channel_id, int app_id, String token, String uuid, String platform_id) {
		this();
		super.put(keys.version.key(), version);
		super.put(keys.channel_id.key(), channel_id);
		super.put(keys.app_id.key(), app_id);
		super.put(keys.token.key(), token);
		super.put(keys.uuid.key(), uuid);
		super.put(keys.platform_id.key(), platform_id);
	}
	
	public String getVersion() { return super.getString(keys.version.key()); }
	
	public String getChannelId() { return super.getString(keys.channel_id.key()); }
	
	public int getAppId() { return super.getInt(keys.app_id.key()); }
	
	public ClnUserVersion getClnUserVersion() {
		// The new ClnUserVersion gets its own command and sequence from its constructor. It does
		// not reuse this request's sequence.
		return new ClnUserVersion(getVersion(), getChannelId(), getAppId());
	}

	/**
	 * 为SDK保存Login用户信息
	 * 
	 * @return 登录用户ID
	 */
	public long getLoginUserId() { return loginUserId; }
	
	/**
	 * 为SDK保存Login用户信息
	 * 
	 * @param loginUserId
	 */
	public void setLoginUserId(long loginUserId) { this.loginUserId = loginUserId; }

	/**
	 * 数据Key
	 * 
	 */
	public enum keys {
		version("version"), 
		channel_id("channel_id"), 
		app_id("app_id"), 
		user_account("user_account"), 
		user_passwd("user_passwd"), 
		token("token"), 
		uuid("uuid"),
		platform_id("platform_id");

		String _key;

		keys(String key) {
			this._key = key;
		}

		public String key() {
			return _key;
		}
	}
}
