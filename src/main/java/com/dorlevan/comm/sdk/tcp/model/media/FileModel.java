/*
 * Stores a file attachment's link, format, name and size in a keyed CommModel record. Fields are
 * registered in the constructor and then accessed by the keys strings.
 */
package com.dorlevan.comm.sdk.tcp.model.media;

import com.dorlevan.comm.sdk.tcp.model.CommModel;

public class FileModel extends CommModel {
	private static final long serialVersionUID = 1L;
	/**
	 * "i_size" is the only int entry and is read with getInt; the three "s_" entries are read with
	 * getString.
	 */
	final static String[] models = new String[] { "s_url", "s_type", "s_name", "i_size" };

	public static enum keys {
		/**
		 * url地址
		 */
		url("url"),
		/**
		 * 文件格式
		 */
		type("type"),
		/**
		 * 文件名称
		 */
		name("name"),
		/**
		 * 文件大小
		 */
		size("size");

		String _key;

		keys(String key) {
			this._key = key;
		}

		public String key() {
			return _key;
		}
	}

	public FileModel() {
		super.init(models);
	}

	public String getUrl() {
		return getString(keys.url.key());
	}

	public void setUrl(String value) {
		put(keys.url.key(), value);
	}

	public String getType() {
		return getString(keys.type.key());
	}

	public void setType(String value) {
		put(keys.type.key(), value);
	}

	public String getName() {
		return getString(keys.name.key());
	}

	public void setName(String value) {
		put(keys.name.key(), value);
	}

	public int getSize() {
		return getInt(keys.size.key());
	}

	public void setSize(int value) {
		put(keys.size.key(), value);
	}

}
