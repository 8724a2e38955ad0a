/*
 * Keeps a shared user card in a keyed CommModel record: link, type, user name and avatar link. All
 * four are strings, registered in the constructor and accessed by their keys strings.
 */
package com.dorlevan.comm.sdk.tcp.model.media;

import com.dorlevan.comm.sdk.tcp.model.CommModel;

public class NameCardModel extends CommModel {
	private static final long serialVersionUID = 1L;
	/**
	 * All four entries carry the "s_" prefix, matching the getString calls in every getter below.
	 */
	final static String[] models = new String[] { "s_url", "s_type", "s_user_name", "s_img_url" };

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
		 * 用户名字
		 */
		user_name("user_name"),
		/**
		 * 用户头像
		 */
		img_url("img_url");

		String _key;

		keys(String key) {
			this._key = key;
		}

		public String key() {
			return _key;
		}
	}

	public NameCardModel() {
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

	public String getUserName() {
		return getString(keys.user_name.key());
	}

	public void setUserName(String value) {
		put(keys.user_name.key(), value);
	}

	public String getImgUrl() {
		return getString(keys.img_url.key());
	}

	public void setImgUrl(String value) {
		put(keys.img_url.key(), value);
	}

}
