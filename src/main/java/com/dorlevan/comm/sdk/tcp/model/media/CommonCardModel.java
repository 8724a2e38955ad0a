/*
 * Describes a general card as entries in a keyed CommModel record. The constructor hands the typed
 * field list to the parent. After that, each accessor pair reads or writes one entry by the string
 * its keys constant returns. Module id is the one integer field; title, type, description, image
 * link, link and ext are strings.
 */
package com.dorlevan.comm.sdk.tcp.model.media;

import com.dorlevan.comm.sdk.tcp.model.CommModel;

public class CommonCardModel extends CommModel {
	private static final long serialVersionUID = 1L;
	/**
	 * Pairs a type prefix with each enum key in declaration order. Only "i_module_id" is an int,
	 * which is why getModuleId uses getInt while the other getters use getString.
	 */
	final static String[] models = new String[] { "s_title", "s_type", "s_desc", "s_img_url", "s_url", "i_module_id", "s_ext" };

	public static enum keys {
		/**
		 * 标题
		 */
		title("title"),
		/**
		 * 类型
		 */
		type("type"),
		/**
		 * 描述
		 */
		desc("desc"),
		/**
		 * 图片地址
		 */
		img_url("img_url"),
		/**
		 * url地址
		 */
		url("url"),
		/**
		 * 模块id
		 */
		module_id("module_id"),
		/**
		 * 扩展字段
		 */
		ext("ext");

		String _key;

		keys(String key) {
			this._key = key;
		}

		/**
		 * Returns the string given to the constructor, which for each constant equals its own
		 * name. Every accessor in the class uses this string as the record key.
		 */
		public String key() {
			return _key;
		}
	}

	public CommonCardModel() {
		super.init(models);
	}

	public String getTitle() {
		return getString(keys.title.key());
	}

	public void setTitle(String value) {
		put(keys.title.key(), value);
	}

	public String getType() {
		return getString(keys.type.key());
	}

	public void setType(String value) {
		put(keys.type.key(), value);
	}

	public String getDesc() {
		return getString(keys.desc.key());
	}

	public void setDesc(String value) {
		put(keys.desc.key(), value);
	}

	public String getImgUrl() {
		return getString(keys.img_url.key());
	}

	public void setImgUrl(String value) {
		put(keys.img_url.key(), value);
	}

	public String getUrl() {
		return getString(keys.url.key());
	}

	public void setUrl(String value) {
		put(keys.url.key(), value);
	}

	public int getModuleId() {
		return getInt(keys.module_id.key());
	}

	public void setModuleId(int value) {
		put(keys.module_id.key(), value);
	}

	public String getExt() {
		return getString(keys.ext.key());
	}

	public void setExt(String value) {
		put(keys.ext.key(), value);
	}
}
