/*
 * Holds an audio attachment as entries in a keyed CommModel record. The constructor registers the
 * typed field list with the parent. Each getter or setter then reads or writes one entry under the
 * string from its keys constant. Play time is an int entry; every other field is a string.
 */
package com.dorlevan.comm.sdk.tcp.model.media;

import com.dorlevan.comm.sdk.tcp.model.CommModel;

public class AudioModel extends CommModel {
	private static final long serialVersionUID = 1L;
	/**
	 * Each entry is a type prefix plus a key from the enum below, in the same order. The "s_"
	 * entries are read with getString and "i_play_time" with getInt, so keep the prefix and the
	 * accessor type in step.
	 */
	final static String[] models = new String[] { "s_url", "s_type", "s_md5", "s_path", "s_base64", "i_play_time" };

	public static enum keys {
		/**
		 * 连接地址
		 */
		url("url"),
		/**
		 * 文件格式
		 */
		type("type"),
		/**
		 * 文件md5
		 */
		md5("md5"),
		/**
		 * 文件地址
		 */
		path("path"),
		/**
		 * base64字符串
		 */
		base64("base64"),
		/**
		 * 语音总时间
		 */
		play_time("play_time");

		String _key;

		keys(String key) {
			this._key = key;
		}

		public String key() {
			return _key;
		}
	}

	public AudioModel() {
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

	public String getMd5() {
		return getString(keys.md5.key());
	}

	/**
	 * Writes through setValue, as setPath does, while the other setters in this class call put.
	 */
	public void setMd5(String value) {
		super.setValue(keys.md5.key(), value);
	}

	public String getPath() {
		return getString(keys.path.key());
	}

	public void setPath(String value) {
		super.setValue(keys.path.key(), value);
	}

	public String getBase64() {
		return getString(keys.base64.key());
	}

	public void setBase64(String value) {
		put(keys.base64.key(), value);
	}

	public int getPlayTime() {
		return getInt(keys.play_time.key());
	}

	public void setPlayTime(int value) {
		put(keys.play_time.key(), value);
	}

}
