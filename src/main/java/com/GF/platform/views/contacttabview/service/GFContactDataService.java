/*
 * Keeps the contact tab's three contact lists in one process-wide instance, fills them from React
 * Native arrays and regroups them for display. setDataList replaces the list matching its type,
 * turning each array element into a GFContactModel; createData then rebuilds mItems as one
 * GFGroupItem per entry of contactListType, in that array's order, and the static mHandler gets an
 * empty message 0 so a listener can refresh. Elements that arrive as bare ids are also registered
 * in the models map under type plus id, so a later setModelInfo call can fill in their profile or
 * group details and post the same message.
 */
package com.GF.platform.views.contacttabview.service;

import android.os.Handler;

import com.GF.platform.utils.RemoteConfig;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//data 单例 数据发生改变之后 mHandler发送0
public class GFContactDataService {
    /**
     * Created lazily by getDefault; the private constructor leaves getDefault as the only way to
     * obtain an instance.
     */
    private static GFContactDataService singleton = null;
    public int gameId = 1;
    /**
     * Rebuilt in place by createData; getDatas hands out this same list object, so callers holding
     * it see each rebuild.
     */
    private List<GFGroupItem> mItems = new ArrayList<GFGroupItem>();
    //官方客服数据
    private List<GFContactModel> servieceList = new ArrayList<>();
    //游戏好友数据
    private List<GFContactModel> gfList = new ArrayList<>();
    //好友列表数据
    private List<GFContactModel> friendsList = new ArrayList<>();
    /**
     * Filled only by the id-only getModel, keyed by type joined to the id, e.g. type "好友" and uid
     * "42" give "好友42"; entries are added or overwritten but never removed, and models built from
     * maps are never registered here.
     */
    private Map<String, GFContactModel> models = new HashMap<>();
    //用于排列顺序的数组
    private String[] contactListType = {"官方客服", "游戏好友", "好友"};
    //发送更新数据的handler
    public static Handler mHandler;

    private GFContactDataService() {

    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static GFContactDataService getDefault() {
        if (singleton == null) {
            synchronized (GFContactDataService.class) {
                if (singleton == null) {
                    singleton = new GFContactDataService();
                }
            }
        }
        return singleton;
    }

    //获取调整过顺序的集合
    public List<GFGroupItem> getDatas() {
        return mItems;
    }

    //设置游戏id并重新构建数据
    public void setGameId(int gameId) {
        // Only gameId is stored; createData regroups the existing lists and neither reloads nor
        // filters them by the new id.
        this.gameId = gameId;
        createData();
        if (mHandler != null) {
            mHandler.sendEmptyMessage(0);
        }
    }

    //重新构建数据
    public void createData() {
        // Clearing and refilling keeps the same list object rather than replacing it, so
        // references returned earlier by getDatas stay current.
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        mItems.clear();
        // Iterating contactListType fixes the group order, and with three labels mItems always
        // ends up with exactly three groups.
        for (int i = 0; i < contactListType.length; i++) {
            mItems.add(createSubData(contactListType[i]));
        }
    }

    //根据type 获取data中每个条目的数据，
    private GFGroupItem createSubData(String type) {
        // A type outside the three labels keeps this empty list, giving a group with zero counts.
        List<GFContactModel> items = new ArrayList<>();
        switch (type) {
            case "官方客服":
                items = servieceList;
                break;
            case "游戏好友":
                items = gfList;
                break;
            case "好友":
                items = friendsList;
                break;
        }
        GFGroupItem item = new GFGroupItem();
        item.setType(type);
        // Counts members whose state is 1, e.g. states 1, 3, 1 give an online count of 2; getModel
        // defaults state to 3 when isOnline is absent, so such contacts are not counted.
        int cp = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getState() == 1) {
                cp++;
            }
        }
        item.setOnlineCount(cp);
        // The offline count receives the total list size, so in the example above it is 3.
        item.setOfflineCount(items.size());
        // The service's own list object is passed here, not a new list built for the group.
        item.setSubDatas(items);
        return item;
    }

    //从rn 传递数据到暴露的service中
    public void setDataList(String type, ReadableArray array) {

        // Only the list named by type is cleared; an unrecognised type leaves all three lists
        // untouched, and its converted elements are then dropped by the private setDataList.
        switch (type) {
            case "官方客服":
                if (servieceList == null) {
                    servieceList = new ArrayList<>();
                }
                servieceList.clear();
                break;
            case "游戏好友":
                if (gfList == null) {
                    gfList = new ArrayList<>();
                }
                gfList.clear();
                break;
            case "好友":
                if (friendsList == null) {
                    friendsList = new ArrayList<>();
                }
                friendsList.clear();
                break;
        }
        // With a null array the chosen list stays emptied, but no rebuild or message follows.
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                // Map elements become full models; string and number elements are treated as bare
                // ids and registered in models; elements of any other type are skipped.
                if (array.getType(i) == ReadableType.Map) {

                    setDataList(type, getModel(type, array.getMap(i)));
                } else if (array.getType(i) == ReadableType.String) {
                    setDataList(type, getModel(type, array.getString(i)));
                } else if (array.getType(i) == ReadableType.Number) {
                    // A numeric id is truncated to int before becoming a string, e.g. 1001.0
                    // becomes "1001".
                    setDataList(type, getModel(type, String.valueOf((int) array.getDouble(i))));
                }
            }
            // Rebuild and notification run once after the whole array is converted, not once per
            // element.
            createData();
            if (mHandler != null) {
                mHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Appends one converted model to the list named by type, recreating that list if it is null;
     * any other type adds nothing.
     */
    private void setDataList(String type, GFContactModel model) {
        switch (type) {
            case "官方客服":
                if (servieceList == null) {
                    servieceList = new ArrayList<>();
                }
                servieceList.add(model);
                break;
            case "游戏好友":
                if (gfList == null) {
                    gfList = new ArrayList<>();
                }
                gfList.add(model);
                break;
            case "好友":
                if (friendsList == null) {
                    friendsList = new ArrayList<>();
                }
                friendsList.add(model);
                break;

        }
    }

    //将从rn 获取到的map数据转换为model
    private GFContactModel getModel(String type, ReadableMap map) {
        // Missing fields fall back to empty strings, except uid, time, opera and sex, which are
        // set only when present, and state, which defaults to 3.
        GFContactModel model = new GFContactModel();
        model.setType(type);
        if (map.hasKey("uid")) {
            if (map.getType("uid") == ReadableType.Number) {
                // Bridge numbers arrive as doubles, so ids are cast to int first, e.g. 2001.0
                // gives "2001" rather than "2001.0".
                model.setUid(String.valueOf((int) map.getDouble("uid")));
            } else {
                model.setUid(map.getString("uid"));
            }
        }
        // The avatar path is joined to the RemoteConfig.getPfResURL base with a slash, e.g. base B
        // and faceUrl "a.png" give "B/a.png".
        model.setHeader(map.hasKey("faceUrl") ? RemoteConfig.getPfResURL() + "/" + map.getString("faceUrl") : "");
        model.setName(map.hasKey("nick") ? map.getString("nick") : "");
        model.setNote(map.hasKey("note") ? map.getString("note") : "");
        if (map.hasKey("loginTime")) {
            if (map.getType("loginTime") == ReadableType.Number) {
                model.setTime((long) map.getDouble("loginTime"));
            } else {
                // A string login time is parsed with Long.valueOf, which throws
                // NumberFormatException on non-numeric text; the Integer.parseInt calls for
                // user_relation and sex below behave the same way.
                model.setTime(Long.valueOf(map.getString("loginTime")));
            }
        }
        if (map.hasKey("user_relation")) {
            if (map.getType("user_relation") == ReadableType.Number) {
                model.setOpera((int) map.getDouble("user_relation"));
            } else {
                model.setOpera(Integer.parseInt(map.getString("user_relation")));
            }
        }
        if (map.hasKey("sex")) {
            if (map.getType("sex") == ReadableType.Number) {
                model.setSex((int) map.getDouble("sex"));
            } else {
                model.setSex(Integer.parseInt(map.getString("sex")));
            }
        }
        // isOnline is read as a number with no type check and the cast drops any fraction; when
        // absent the state is 3, which createSubData does not count as online.
        model.setState(map.hasKey("isOnline") ? (int) map.getDouble("isOnline") : 3);
        model.setSign(map.hasKey("psign") ? map.getString("psign") : "");
        model.setGfName(map.hasKey("game_name") ? map.getString("game_name") : "");
        model.setGfNick(map.hasKey("role_name") ? map.getString("role_name") : "");
        model.setGfServerName(map.hasKey("server_name") ? map.getString("server_name") : "");
        model.setGfHe(map.hasKey("merge_server_name") ? map.getString("merge_server_name") : "");
        // For the group type, header, name and sign set above are overwritten from face, name and
        // intro, and group-only fields are added.
        if (type.equals("群组")) {
            model.setHeader(map.hasKey("face") ? RemoteConfig.getPfResURL() + "/" + map.getString("face") : "");
            model.setName(map.hasKey("name") ? map.getString("name") : "");
            model.setSign(map.hasKey("intro") ? map.getString("intro") : "");
            if (map.hasKey("groupId")) {
                if (map.getType("groupId") == ReadableType.Number) {
                    model.setGid(String.valueOf((int) map.getDouble("groupId")));
                } else {
                    model.setGid(map.getString("groupId"));
                }
            }
            if (map.hasKey("position")) {
                // Read as a string; only "2" or "3" marks the model as a group manager, and any
                // other value or null marks it as not one.
                String position = map.getString("position");
                if (position != null && (position.equals("2") || position.equals("3"))) {
                    model.setGroupManager(true);
                } else {
                    model.setGroupManager(false);
                }

            }
            if (map.hasKey("memberNum")) {
                if (map.getType("memberNum") == ReadableType.Number) {
                    model.setGroupMemberNum((int) map.getDouble("memberNum"));
                } else {
                    model.setGroupMemberNum(Integer.parseInt(map.getString("memberNum")));
                }
            }
            if (map.hasKey("maxmemberNum")) {
                if (map.getType("maxmemberNum") == ReadableType.Number) {
                    model.setGroupMaxMemberNum((int) map.getDouble("maxmemberNum"));
                } else {
                    model.setGroupMaxMemberNum(Integer.parseInt(map.getString("maxmemberNum")));
                }
            }
        }
        return model;
    }

    //只有id的数据，以 type+id 为 key 保存 model，之后由 setModelInfo 补全信息
    private GFContactModel getModel(String type, String uid) {
        // The id doubles as the display name until setModelInfo supplies a nick, and the loaded
        // flag starts false until that happens.
        GFContactModel model = new GFContactModel();
        model.setType(type);
        model.setUid(uid);
        model.setName(uid);
        model.setAlreadyLoadedUserInfo(false);
        // A later bare id with the same type and id replaces this entry, so setModelInfo then
        // updates only the newest model.
        models.put(type + uid, model);
        return model;
    }

    //从rn 修改更新数据
    public void setModelInfo(ReadableMap m) {
        // Expects an args part naming type and uid or gid, and an info part with the fetched
        // details; nothing happens if either is missing.
        ReadableMap args = m.getMap("args");
        ReadableMap info = m.getMap("info");
        if (args != null && info != null) {
            String type = args.getString("type");
            // uid takes precedence over gid; with neither present the key is the type alone.
            String key = "";
            if (args.hasKey("uid")) {
                key = args.getString("uid");
            } else if (args.hasKey("gid")) {
                key = args.getString("gid");
            }
            // Only models created from bare ids can be found; an unknown key ends the call with no
            // message.
            GFContactModel model = models.get(type + key);
            if (model != null) {
                if (args.hasKey("uid")) {
                    if (info.hasKey("sex")) {
                        if (info.getType("sex") == ReadableType.Number) {
                            model.setSex((int) info.getDouble("sex"));
                        } else {
                            model.setSex(Integer.parseInt(info.getString("sex")));
                        }
                    }
                    // Unlike the map conversion, a missing nick, sign or head overwrites the field
                    // with an empty string, and head is stored as given, without the RemoteConfig
                    // prefix.
                    model.setName(info.hasKey("nick") ? info.getString("nick") : "");
                    model.setSign(info.hasKey("sign") ? info.getString("sign") : "");
                    model.setHeader(info.hasKey("head") ? info.getString("head") : "");
                    model.setAlreadyLoadedUserInfo(true);
                } else if (args.hasKey("gid")) {
                    if (info.hasKey("type")) {
                        if (info.getType("type") == ReadableType.Number) {
                            model.setGroupType(String.valueOf((int) info.getDouble("type")));
                        } else {
                            model.setGroupType(info.getString("type"));
                        }
                    }
                    if (info.hasKey("category")) {
                        if (info.getType("category") == ReadableType.Number) {
                            model.setCategory((int) info.getDouble("category"));
                        } else {
                            model.setCategory(Integer.parseInt(info.getString("category")));
                        }
                    }
                    // Member ids are collected only from a non-empty array, so an empty one leaves
                    // any earlier member list in place; numeric ids become truncated int strings.
                    if (info.hasKey("memberuids") && info.getType("memberuids") == ReadableType.Array) {
                        ReadableArray array = info.getArray("memberuids");
                        if (array.size() > 0) {
                            List<String> uids = new ArrayList<>();
                            for (int i = 0; i < array.size(); i++) {
                                if (array.getType(i) == ReadableType.Number) {
                                    uids.add(String.valueOf((int) array.getDouble(i)));
                                } else {
                                    uids.add(array.getString(i));
                                }
                            }
                            model.setGroupMemberUid(uids);
                        }
                    }
                }
                // Posted after either branch, but mItems is not rebuilt; the change shows through
                // the same model object that setDataList placed in its list.
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(0);
                }
            }
        }
    }
}
