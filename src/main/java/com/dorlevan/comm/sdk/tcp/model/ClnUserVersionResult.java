/*
 * Reads the server's reply to a version request. Top-level fields and then the fields of the
 * nested result object are merged into one map. From that map come the version string and a list
 * of server strings.
 */
package com.dorlevan.comm.sdk.tcp.model;

import com.dorlevan.comm.sdk.tcp.util.Utils;

import java.util.List;
import java.util.Map;

public class ClnUserVersionResult extends CommResult {
	private static final long serialVersionUID = 1L;

	static final String[] models = new String[] { "s_version", "S_servers" };
	
	/**
	 * constructor
	 */
	public ClnUserVersionResult() {
		super.init(models);
	}

	/**
	 * constructor
	 * 
	 * @param object
	 */
	public ClnUserVersionResult(Object object) {
		this();
		
		Map<String, Object> map = Utils.toMap(object);
		if(map == null)	return;
		
		super.putAll(map);
		
		// 处理结果
		Object _object = map.get(CommResult.keys.obj.key());
		if(_object == null)
			return;
		
		// Nested fields override top-level fields that share a key.
		super.putAll(Utils.toMap(_object));
	}
	
	public String getVersion() { return super.getString(keys.version.key());	}
	
	/**
	 * The servers entry is read back as a list of strings. What a missing entry yields depends on
	 * getListString.
	 */
	public List<String> getServers() { return super.getListString(keys.servers.key()); }
	
	/**
	 * 数据Key
	 * 
	 */
	public enum keys {
		version("version"),
		servers("servers");

		String _key;

		keys(String key) {
			this._key = key;
		}

		public String key() {
			return _key;
		}
	}

}
