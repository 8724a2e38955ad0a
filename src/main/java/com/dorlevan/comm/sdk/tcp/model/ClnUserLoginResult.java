/*
 * Reads the server's reply to a login. Top-level fields and then the fields of the nested result
 * object are merged into one map. From that map come the uid, app id, token and the raw user info.
 */
package com.dorlevan.comm.sdk.tcp.model;

import com.dorlevan.comm.sdk.tcp.util.Utils;

import java.util.Map;

public class ClnUserLoginResult extends CommResult {
	private static final long serialVersionUID = 1L;

	public static final String[] models = new String[] { "l_uid", "i_app_id", "s_token",
			"o_user_info" };
	
	public ClnUserLoginResult() {
		super.init(models);
	}
	
	/**
	 * constructor
	 * 
	 * @param object
	 */
	public ClnUserLoginResult(Object object) {
		this();
		
		Map<String, Object> map = Utils.toMap(object);
		if(map == null)	return;
		
		super.putAll(map);
		
		// 处理结果
		Object _object = map.get(CommResult.keys.obj.key());
		if (_object == null)
			return;

		// Nested fields are written after the top-level ones, so the nested values take precedence
		// on shared keys.
		super.putAll(Utils.toMap(_object));
	}
	
	public long getUid() { return super.getLong(keys.uid.key()); }
	
	public int getAppId() { return super.getInt(keys.app_id.key()); }
	
	public String getToken() { return super.getString(keys.token.key()); }
	
	public Object getUserInfo() { return super.getObject(keys.user_info.key()); }
	
	/**
	 * Wraps the stored user info in a new User on every call, so two calls return separate
	 * objects.
	 */
	public User getUser() { return new User(getUserInfo()); }

	public enum keys { 
		uid("uid"), 
		app_id("app_id"), 
		token("token"),
		user_info("user_info");

		String _key;

		keys(String key) {
			this._key = key;
		}

		public String key() {
			return _key;
		}
	}
}
