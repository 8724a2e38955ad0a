/*
 * Keeps an image attachment in a keyed CommModel record: local path, type, image link, width,
 * height, size and name. The constructor registers the typed field list with the parent. Each
 * getter or setter then reads or writes one entry by its keys string, with the three dimension and
 * size fields stored as ints.
 */
package com.dorlevan.comm.sdk.tcp.model.media;

import com.dorlevan.comm.sdk.tcp.model.CommModel;

public class ImgModel extends CommModel {
	private static final long serialVersionUID = 1L;
	/**
	 * Width, height and size carry the "i_" prefix and use getInt; the other four entries are "s_"
	 * strings read with getString.
	 */
	final static String[] models = new String[] { "s_path", "s_type", "s_img_url", "i_width", "i_height", "i_size", "s_name" };

	public static enum keys {
		/**
		 * 本地文件地址
		 */
		path("path"),
		/**
		 * 文件类型
		 */
		type("type"),
		/**
		 * 图片地址
		 */
		img_url("img_url"),
		/**
		 * 图片宽度
		 */
		width("width"),
		/**
		 * 图片高度
		 */
		height("height"),
		/**
		 * 文件大小
		 */
		size("size"),
		/**
		 * 文件名称
		 */
		name("name");

		String _key;

		keys(String key) {
			this._key = key;
		}

		public String key() {
			return _key;
		}
	}

	public ImgModel() {
		super.init(models);
	}

	public String getPath() {
		return getString(keys.path.key());
	}

	public void setPath(String value) {
		put(keys.path.key(), value);
	}

	public String getType() {
		return getString(keys.type.key());
	}

	public void setType(String value) {
		put(keys.type.key(), value);
	}

	/**
	 * Unlike the other models, this accessor keeps the underscore in its name, but it reads the
	 * same "img_url" key.
	 */
	public String getImg_url() {
		return getString(keys.img_url.key());
	}

	public void setImg_url(String value) {
		put(keys.img_url.key(), value);
	}

	public int getWidth() {
		return getInt(keys.width.key());
	}

	public void setWidth(int value) {
		put(keys.width.key(), value);
	}

	public int getHeight() {
		return getInt(keys.height.key());
	}

	public void setHeight(int value) {
		put(keys.height.key(), value);
	}

	public int getSize() {
		return getInt(keys.size.key());
	}

	public void setSize(int value) {
		put(keys.size.key(), value);
	}

	public String getName() {
		return getString(keys.name.key());
	}

	public void setName(String value) {
		put(keys.name.key(), value);
	}
}
