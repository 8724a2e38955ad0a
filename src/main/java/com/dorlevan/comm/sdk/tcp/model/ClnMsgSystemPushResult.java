/*
 * Parses a system push from the server into one flat map. Top-level fields are copied first, then
 * the fields of the nested result object. The map exposes the message category, target gid,
 * creation time and an extension object.
 */
package com.dorlevan.comm.sdk.tcp.model;

import com.dorlevan.comm.sdk.tcp.util.Utils;

import java.util.Map;

public class ClnMsgSystemPushResult extends CommResult {
	private static final long serialVersionUID = 1L;

	static final String[] models = new String[] { "i_msg_category", "l_to_gid", "l_create_time", "o_ext_obj"};
	
	/**
	 * constructor
	 */
	public ClnMsgSystemPushResult() {
		super.init(models);
	}

	/**
	 * constructor
	 * 
	 * @param object
	 */
	public ClnMsgSystemPushResult(Object object) {
		this();
		
		Map<String, Object> map = Utils.toMap(object);
		if(map == null)	return;
		
		super.putAll(map);
		
		// 处理结果
		Object _object = map.get(CommResult.keys.obj.key());
		if (_object == null)
			return;

		// Nested fields are put after the top-level ones, so they override any top-level field
		// with the same key.
		super.putAll(Utils.toMap(_object));
	}
	
	public int getMsgCategory() {
		return super.getInt(keys.msg_category.key());
	}
	
	public long getToGid() {
		return super.getLong(keys.to_gid.key());
	}
	
	public long getCreateTime() {
		return super.getLong(keys.create_time.key());
	}
	
	public ClnMsgSystemPushExtObj getExtObj() {
		// Builds a new ClnMsgSystemPushExtObj from the stored ext_obj value on every call. Changes
		// made to the returned object are not written back into this result.
		return new ClnMsgSystemPushExtObj(super.getObject(keys.ext_obj.key()));
	}

	/**
	 * 数据Key
	 * 
	 */
	public enum keys {
		msg_category("msg_category"),
		to_gid("to_gid"),
		create_time("create_time"),
		ext_obj("ext_obj")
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
