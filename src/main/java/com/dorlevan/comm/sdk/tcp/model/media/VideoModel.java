/*
 * Holds a video attachment in a keyed CommModel record: link, format, name, size, duration, cover
 * image link and frame size. The constructor registers the typed field list with the parent. Each
 * getter or setter reads or writes one entry by the string its keys constant returns. The four
 * numeric fields are stored as ints.
 */
package com.dorlevan.comm.sdk.tcp.model.media;

import com.dorlevan.comm.sdk.tcp.model.CommModel;

public class VideoModel extends CommModel {
    private static final long serialVersionUID = 1L;
    /**
     * Size, play_time, width and height are "i_" entries read with getInt. The rest are "s_"
     * strings. The order matches the enum below, so add new fields to both together.
     */
    final static String[] models = new String[]{"s_url", "s_type", "s_name", "i_size", "i_play_time", "s_img_url", "i_width", "i_height"};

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
         * 文件名称
         */
        name("name"),
        /**
         * 文件大小
         */
        size("size"),
        /**
         * 视频总时间
         */
        play_time("play_time"),
        /**
         * 视频图片地址
         */
        img_url("img_url"),
        /**
         * 视频宽度
         */
        width("width"),
        /**
         * 视频高度
         */
        height("height");
        /**
         * The record key for the constant, equal to its name and returned by key().
         */
        String _key;

        keys(String key) {
            this._key = key;
        }

        public String key() {
            return _key;
        }
    }

    public VideoModel() {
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

    /**
     * Reads the int stored under "play_time", the same key AudioModel and MediaModel use for
     * duration.
     */
    public int getPlayTime() {
        return getInt(keys.play_time.key());
    }

    public void setPlayTime(int value) {
        put(keys.play_time.key(), value);
    }

    public String getImgUrl() {
        return getString(keys.img_url.key());
    }

    public void setImgUrl(String value) {
        put(keys.img_url.key(), value);
    }

    /**
     * Width and height are separate int entries; setting one does not change the other.
     */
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

}
