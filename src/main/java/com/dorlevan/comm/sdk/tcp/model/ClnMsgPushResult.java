/*
 * Wraps the server's reply to a message push. The constructor copies the top-level fields and then
 * the fields of the nested result object into one flat map. The sync_key list is then read from
 * that map and converted into SyncKey objects. getIMSyncKey and getUserSyncKey scan that list for
 * the entry whose key equals the IM (73728) or USER_INFO (256) type value.
 */
package com.dorlevan.comm.sdk.tcp.model;

import com.dorlevan.comm.sdk.tcp.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClnMsgPushResult extends CommResult {
	private static final long serialVersionUID = 1L;

	static final String[] models = new String[] { "O_sync_key" };
	
	/**
	 * constructor
	 */
	public ClnMsgPushResult() {
		super.init(models);
	}

	/**
	 * constructor
	 * 
	 * @param object
	 */
	public ClnMsgPushResult(Object object) {
		this();
		
		// When the input cannot be turned into a map, the constructor returns and leaves an empty
		// model.
		Map<String, Object> map = Utils.toMap(object);
		if(map == null)	return;
		
		super.putAll(map);
		
		// 处理结果
		Object _object = map.get(CommResult.keys.obj.key());
		if (_object == null)
			return;

		// The nested object's fields are put after the top-level ones, so when both hold the same
		// key, the nested value wins.
		super.putAll(Utils.toMap(_object));
	}
	
	/**
	 * 
	 * @return list sync_key
	 */
	public List<SyncKey> getListSyncKey() {
		List<SyncKey> list = new ArrayList<SyncKey>();
		// Builds a fresh list on every call. A missing or empty entry gives an empty list, never
		// null, and null elements are skipped.
		List<Object> listObject = super.getListObject(ClnMsgPushResult.keys.sync_key.key());
		if(listObject == null || listObject.isEmpty())	return list;
		for(Object object : listObject) {
			if (object == null)
				continue;
			list.add(new SyncKey(object));
		}
		return list;
	}
	
	public SyncKey getIMSyncKey() {
		List<SyncKey> list = this.getListSyncKey();
		if(list == null || list.isEmpty())	return null;
		for(SyncKey key : list) {
			if(key == null)	continue;
			// Returns the first entry whose key matches. When no entry matches it returns null, so
			// callers must check for null.
			if(key.getKey() == CommConst.SyncKeyType.IM.value())	return key;
		}
		return null;
	}
	
	public SyncKey getUserSyncKey() {
		List<SyncKey> list = this.getListSyncKey();
		if(list == null || list.isEmpty())	return null;
		for(SyncKey key : list) {			
			if(key == null)	continue;
			if(key.getKey() == CommConst.SyncKeyType.USER_INFO.value())	return key;
		}
		return null;
	}

	/**
	 * 数据Key
	 * 
	 */
	public enum keys {
		sync_key("sync_key");

		String _key;

		keys(String key) {
			this._key = key;
		}

		public String key() {
			return _key;
		}
	}
}
