/*
 * Holds the extension part of a system push: a key, a type and a content value. It is filled with
 * the same merge as the reply classes, top-level fields first and then the fields of the nested
 * result object.
 */
package com.dorlevan.comm.sdk.tcp.model;

import com.dorlevan.comm.sdk.tcp.util.Utils;

import java.util.Map;

public class ClnMsgSystemPushExtObj extends CommModel {
	private static final long serialVersionUID = 1L;

	static final String[] models = new String[] { "l_key", "i_type", "o_content" };

	public ClnMsgSystemPushExtObj() {
		super.init(models);
	}

	public ClnMsgSystemPushExtObj(Object object) {
		this();

		Map<String, Object> map = Utils.toMap(object);
		if(map == null)	return;
		
		super.putAll(map);

		// 处理结果
		Object _object = map.get(CommResult.keys.obj.key());
		if (_object == null)
			return;

		super.putAll(Utils.toMap(_object));
	}
	
	public long getKey() {
		return super.getLong(keys.key.key());
	}
	
	public int getType() {
		return super.getInt(keys.type.key());
	}
	
	/**
	 * Returns the raw stored value without converting it. Its shape depends on what the server
	 * sent.
	 */
	public Object getContent() {
		return super.getObject(keys.content.key());
	}

	public enum keys {
		key("key"),
		type("type"),
		content("content")
		;

		String _key;

		keys(String key) {
			this._key = key;
		}

		public String key() {
			return _key;
		}
	}
}
