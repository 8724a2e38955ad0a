/*
 * Holds the numeric and string codes for card styles, message types and media types. Each enum
 * fills a static lookup map in a static block, which runs once all of its constants exist.
 * CARD_TYPE and MSG_TYPE look up by int code, while MEDIA_TYPE looks up by its string name.
 */
package com.dorlevan.comm.sdk.tcp.model;

import java.util.HashMap;
import java.util.Map;

public class TypeConstant {

    // 卡片样式定义
    public enum CARD_TYPE {

        NURTURE("nurturing", 1),// 培养
        CIRCLE_SHARE("circle_share", 2),// 星球分享
        MINI_SHARE("mini_share", 3),// 星球相关小应用
        YUEZHAN("yuezhan", 4), // 约战卡片
        ARENA_PK_INVITE("arena_pk_invite", 5),// 约战邀请
        GROUP_SHARE("group_share", 6),// 群分享
        ;// 请在此定义卡片类型

        /**
         * lookup reads this map, so an unknown code such as 7 returns null instead of throwing.
         */
        private static final Map<Integer, CARD_TYPE> map = new HashMap<Integer, CARD_TYPE>(values().length);

        static {
            // The constants already exist here, so values() is complete; if two constants shared a
            // code, only the later one would stay in the map.
            for (CARD_TYPE c : values()) {
                map.put(c.value(), c);
            }
        }

        /**
         * Carried for callers through getName; lookup here goes by type alone.
         */
        private String name;
        private int type;

        CARD_TYPE(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public int value() {
            return type;
        }

        public static CARD_TYPE lookup(int type) {
            return map.get(type);
        }

    }

    public enum MSG_TYPE {
        TXT("txt", 1),
        MEDIA("media", 2),
        AT_SOMEONE("at_someone", 3),
        AT_ALL("at_all", 4),
        ;

        /**
         * lookup(2) gives MEDIA; any code outside 1 to 4 gives null.
         */
        private static final Map<Integer, MSG_TYPE> map = new HashMap<Integer, MSG_TYPE>(values().length);

        static {
            for (MSG_TYPE t : values()) {
                map.put(t.value(), t);
            }
        }

        private String name;
        private int type;

        MSG_TYPE(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public int value() {
            return type;
        }

        public static MSG_TYPE lookup(int type) {
            return map.get(type);
        }
    }

    public enum MEDIA_TYPE {
        IMG("img", 2),
        AUDIO("audio", 3),
        VIDEO("video", 4),
        FILE("file", 5),
        NAME_CARD("name_card", 6),
        COMMAND_CARD("common_card", 7),
        LOCATION("location", 8),
        GIFT_BAG("gift_bag", 9),
        DICE("dice", 10),
        NEW_DYNAMIC_EMOJI("new_dynamic_emoji", 11),// 新表情
        GREET("greet", 12),// 打招呼
        GIFT("gift", 13),// 礼物
        ;

        /**
         * Keyed by name, not by number, so lookup("video") gives VIDEO, and no lookup by code
         * exists here.
         */
        private static final Map<String, MEDIA_TYPE> nameMap = new HashMap<>(values().length);

        static {
            for (MEDIA_TYPE t : values()) {
                nameMap.put(t.getName(), t);
            }
        }

        private String name;
        private int type;

        MEDIA_TYPE(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        /**
         * Named getType, unlike value() on the other two enums; the codes here start at 2.
         */
        public int getType() {
            return type;
        }

        /**
         * Matching is case-sensitive: "img" finds IMG, but "IMG" returns null.
         */
        public static MEDIA_TYPE lookup(String name) {
            return nameMap.get(name);
        }
    }
}
