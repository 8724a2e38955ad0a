/*
 * Gathers in one keyed CommModel record fields that also appear across the separate audio, image,
 * video, file, location, name-card and card models. It adds id, media_id, msg_type, uid and
 * content entries. Unlike those models, the constructor passes its runtime class along with the
 * field list. Every accessor goes explicitly through super to getLong, getInt, getString or
 * getObject and to setValue.
 */
package com.dorlevan.comm.sdk.tcp.model.media;

import com.dorlevan.comm.sdk.tcp.model.CommModel;

public class MediaModel extends CommModel {
	private static final long serialVersionUID = 1L;

	/**
	 * The 25 entries follow the enum order. Five are "l_" and read with getLong: media_id, id,
	 * latitude, longitude and uid. Six are "i_" and read with getInt: msg_type, size, play_time,
	 * width, height and module_id. Two are "o_" and read with getObject: ext_field and ext. The
	 * remaining twelve are "s_" strings.
	 */
	final static String[] models = new String[] { "l_media_id", "l_id", "i_msg_type", "s_url", "s_type", "s_name", "s_content", "i_size",
			"i_play_time", "s_iimg_url", "i_width", "i_height", "s_base64", "s_address", "l_latitude", "l_longitude", "l_uid",
			"s_user_name", "s_title", "s_des", "s_img_url", "s_path", "i_module_id", "o_ext_field", "o_ext" };

	public static enum keys {
		/**
		 * 媒体id
		 */
		media_id("media_id"),
		/**
		 * id
		 */
		id("id"),
		/**
		 * 消息类型
		 */
		msg_type("msg_type"),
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
		 * 内容
		 */
		content("content"),
		/**
		 * 文件大小
		 */
		size("size"),
		/**
		 * 播放总时间
		 */
		play_time("play_time"),
		/**
		 * 图片缩略图url
		 */
		iimg_url("iimg_url"),
		/**
		 * 图片宽度
		 */
		width("width"),
		/**
		 * 图片高度
		 */
		height("height"),
		/**
		 * base64字符串
		 */
		base64("base64"),
		/**
		 * 地址
		 */
		address("address"),
		/**
		 * 纬度
		 */
		latitude("latitude"),
		/**
		 * 经度
		 */
		longitude("longitude"),
		/**
		 * uid
		 */
		uid("uid"),
		/**
		 * user_name
		 */
		user_name("user_name"),
		/**
		 * 标题
		 */
		title("title"),
		/**
		 * 描述
		 */
		des("des"),
		/**
		 * img_url
		 */
		img_url("img_url"),
		/**
		 * 本地地址
		 */
		path("path"),
		/**
		 * 模块ID
		 */
		module_id("module_id"),
		/**
		 * 扩展字段
		 */
		ext_field("ext_field"),
		/**
		 * 扩展数据
		 */
		ext("ext");

		String _key;

		keys(String key) {
			this._key = key;
		}

		/**
		 * Returns the constructor string, equal to each constant's name, which the accessors use
		 * as the record key.
		 */
		public String key() {
			return _key;
		}
	}

	public MediaModel() {
		// getClass() yields the runtime class, so a subclass of MediaModel would hand its own
		// class to init rather than MediaModel's.
		super.init(getClass(), models);
	}

	public long getMediaId() {
		return super.getLong(keys.media_id.key());
	}

	public void setMediaId(long value) {
		super.setValue(keys.media_id.key(), value);
	}

	public long getId() {
		return super.getLong(keys.id.key());
	}

	public void setId(long value) {
		super.setValue(keys.id.key(), value);
	}

	public int getMsgType() {
		return super.getInt(keys.msg_type.key());
	}

	public void setMsgType(int value) {
		super.setValue(keys.msg_type.key(), value);
	}

	public String getUrl() {
		return super.getString(keys.url.key());
	}

	public void setUrl(String value) {
		super.setValue(keys.url.key(), value);
	}

	public String getType() {
		return super.getString(keys.type.key());
	}

	public void setType(String value) {
		super.setValue(keys.type.key(), value);
	}

	public String getName() {
		return super.getString(keys.name.key());
	}

	public void setName(String value) {
		super.setValue(keys.name.key(), value);
	}

	public String getContent() {
		return super.getString(keys.content.key());
	}

	public void setContent(String value) {
		super.setValue(keys.content.key(), value);
	}

	public int getSize() {
		return super.getInt(keys.size.key());
	}

	public void setSize(int value) {
		super.setValue(keys.size.key(), value);
	}

	public int getPlayTime() {
		return super.getInt(keys.play_time.key());
	}

	public void setPlayTime(int value) {
		super.setValue(keys.play_time.key(), value);
	}

	/**
	 * Reads "iimg_url", which is a separate entry from "img_url" read by getImgUrl. Neither getter
	 * falls back to the other.
	 */
	public String getIimgUrl() {
		return super.getString(keys.iimg_url.key());
	}

	public void setIimgUrl(String value) {
		super.setValue(keys.iimg_url.key(), value);
	}

	public int getWidth() {
		return super.getInt(keys.width.key());
	}

	public void setWidth(int value) {
		super.setValue(keys.width.key(), value);
	}

	public int getHeight() {
		return super.getInt(keys.height.key());
	}

	public void setHeight(int value) {
		super.setValue(keys.height.key(), value);
	}

	public String getBase64() {
		return super.getString(keys.base64.key());
	}

	public void setBase64(String value) {
		super.setValue(keys.base64.key(), value);
	}

	public String getAddress() {
		return super.getString(keys.address.key());
	}

	public void setAddress(String value) {
		super.setValue(keys.address.key(), value);
	}

	/**
	 * Kept as long, matching LocationModel, so coordinates stored here have the same whole-number
	 * type.
	 */
	public long getLatitude() {
		return super.getLong(keys.latitude.key());
	}

	public void setLatitude(long value) {
		super.setValue(keys.latitude.key(), value);
	}

	public long getLongitude() {
		return super.getLong(keys.longitude.key());
	}

	public void setLongitude(long value) {
		super.setValue(keys.longitude.key(), value);
	}

	public long getUid() {
		return super.getLong(keys.uid.key());
	}

	public void setUid(long value) {
		super.setValue(keys.uid.key(), value);
	}

	public String getUserName() {
		return super.getString(keys.user_name.key());
	}

	public void setUserName(String value) {
		super.setValue(keys.user_name.key(), value);
	}

	public String getTitle() {
		return super.getString(keys.title.key());
	}

	public void setTitle(String value) {
		super.setValue(keys.title.key(), value);
	}

	/**
	 * Stored under "des", whereas CommonCardModel uses "desc", so the two descriptions do not
	 * share a key name.
	 */
	public String getDes() {
		return super.getString(keys.des.key());
	}

	public void setDes(String value) {
		super.setValue(keys.des.key(), value);
	}

	public String getImgUrl() {
		return super.getString(keys.img_url.key());
	}

	public void setImgUrl(String value) {
		super.setValue(keys.img_url.key(), value);
	}

	public String getPath() {
		return super.getString(keys.path.key());
	}

	public void setPath(String value) {
		super.setValue(keys.path.key(), value);
	}

	public int getModuleId() {
		return super.getInt(keys.module_id.key());
	}

	public void setModuleId(int value) {
		super.setValue(keys.module_id.key(), value);
	}

	/**
	 * One of the two "o_" entries. Its value comes back as Object, and callers must cast it to
	 * whatever type setExtField stored.
	 */
	public Object getExtField() {
		return super.getObject(keys.ext_field.key());
	}

	public void setExtField(Object value) {
		super.setValue(keys.ext_field.key(), value);
	}

	/**
	 * Returns the "ext" entry untyped; here ext is an Object, while CommonCardModel stores its ext
	 * as a String.
	 */
	public Object getExt() {
		return super.getObject(keys.ext.key());
	}

	public void setExt(Object value) {
		super.setValue(keys.ext.key(), value);
	}
}
