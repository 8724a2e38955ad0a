/*
 * Routes named events from the React Native side to the chat models that handle them. One lazily
 * created instance registers itself through GFEventDispatch in init(), after which
 * onDispatchModelEvent receives each GFDispatchModelEvent and switches on its eventName string.
 * Many cases then read a numeric "type" or "chatType", or an "args.from" string, from the event's
 * map to pick the target model. Models are looked up in GFModelManager on every event, so when the
 * target is not registered the event does nothing. A few names are re-posted on the default
 * EventBus as typed events, and some update shared static state such as meId and
 * GFMessageListControl.isConnted.
 */
package com.GF.platform.im.model;

import com.GF.platform.im.base.GFRequest;
import com.GF.platform.im.base.manager.messagecontrol.GFMessageListControl;
import com.GF.platform.im.base.manager.model.GFModelManager;
import com.GF.platform.im.contract.GFChatDailyListContract;
import com.GF.platform.im.contract.GFChatHiListContract;
import com.GF.platform.im.contract.GFChatListContract;
import com.GF.platform.im.event.GFDispatchModelEvent;
import com.GF.platform.im.event.GFEventDispatch;
import com.GF.platform.im.event.normal.GFDraftAndBgEvent;
import com.GF.platform.im.event.normal.GFLocationEvent;
import com.GF.platform.im.event.normal.GFRedDotEvent;
import com.GF.platform.im.event.normal.GFSettingChatBgEvent;
import com.GF.platform.im.event.normal.GFStickerListChangedEvent;
import com.GF.platform.im.model.chatGamegroup.GFChatGameGroupModel;
import com.GF.platform.im.model.chatGamegroup.IGFChatGameGroupModel;
import com.GF.platform.im.model.chatGameroom.GFChatGameRoomModel;
import com.GF.platform.im.model.chatGameroom.IGFChatGameRoomModel;
import com.GF.platform.im.model.chatSecretary.GFChatSecretaryModel;
import com.GF.platform.im.model.chatSecretary.IGFChatSecretaryModel;
import com.GF.platform.im.model.chatdailylist.GFChatDailyListModel;
import com.GF.platform.im.model.chatdailyroom.GFChatDailyRoomModel;
import com.GF.platform.im.model.chatdailyroom.IGFChatDailyRoomModel;
import com.GF.platform.im.model.chatgroup.GFChatGroupModel;
import com.GF.platform.im.model.chatgroup.IGFChatGroupModel;
import com.GF.platform.im.model.chathilist.GFChatHiListModel;
import com.GF.platform.im.model.chatlist.GFChatListModel;
import com.GF.platform.im.model.chatroom.GFChatRoomModel;
import com.GF.platform.im.model.chatroom.IGFChatRoomModel;
import com.GF.platform.im.model.chatsystem.GFChatSystemModel;
import com.GF.platform.im.model.chatsystem.IGFChatSystemModel;
import com.GF.platform.im.widget.messagealter.MessageNotification;
import com.GF.platform.views.contacttabview.service.GFContactDataService;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Process-wide dispatcher with no state of its own beyond the cached notification helper and React
 * context. Each handled event reads the GFModelManager registry fresh rather than holding model
 * references, so models can come and go between events.
 */
public class GFEventMaster {

    /**
     * Current user's id, written only by the "hwy.rn.GetCurrentUID" case and read by
     * "PostRingOrVibrate". It is null until that event arrives with a "uid" key, and a later event
     * without "uid" keeps the previous value.
     */
    public static String meId;
    private static GFEventMaster INSTANCE;
    private ReactContext reactContext = null;
    /**
     * Cached on the first "PostRingOrVibrate" event and reused afterwards.
     */
    private MessageNotification messageNotification;


    /**
     * Lazily creates the single instance. The inner null check under the class lock stops two
     * threads that both saw null from each building their own instance.
     */
    public static GFEventMaster getDefault() {
        if (INSTANCE == null) {
            synchronized (GFEventMaster.class) {
                if (INSTANCE == null) INSTANCE = new GFEventMaster();
            }
        }
        return INSTANCE;
    }

    /**
     * Private so every caller goes through getDefault() and shares the same registration.
     */
    private GFEventMaster(){}

    /**
     * 在需要注册的地方进行初始化，不然无法收到事件
     */
    public void init() {
        // The isRegister guard lets init() be called any number of times while the instance is
        // registered only once, so each event reaches onDispatchModelEvent only once.
        if (!GFEventDispatch.isRegister(this)){
            GFEventDispatch.register(this);
        }
    }

    /**
     * Stores the context for getReactContext(); the dispatch logic in this class never reads it.
     */
    public void setReactContext(ReactContext reactContext) {
        this.reactContext = reactContext;
    }

    /**
     * Declares MAIN thread mode, so under EventBus delivery the model calls below run on the
     * Android main thread. Each case looks up its model, casts it to the concrete class and calls
     * it only if the lookup was not null. A registered model of a different class would make the
     * cast throw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDispatchModelEvent(GFDispatchModelEvent event) {

        // Java scopes a variable declared in one case to the whole switch block, which is why
        // later cases assign chatType, chatRoomModel, groupType, model, map, chatGroup,
        // chatGameGroup, chatGameRoom and groupModelNotice without declaring them. Names with no
        // case, including any misspelled name, fall through to default and are ignored.
        switch (event.eventName) {

            case "PostMsgList":
                // Full conversation-list payload goes to the chat-list model; there is no type to
                // route on here.
                GFChatListContract.Model modelList = (GFChatListContract.Model)GFModelManager.getDefault().getModel(GFChatListModel.class.getSimpleName());
                if (modelList != null) {
                    modelList.doLoadChatListInfo(event.map);
                }
                break;
            case "PostMsgAdd":
                // Reads "type" as a double and truncates it, so 1.0 becomes 1. There is no hasKey
                // check, so the map must carry a numeric "type". Values other than 1, 4, 5, 6 and
                // 20 match no branch and the new message is dropped.
                int type = (int)event.map.getDouble("type");
                if (type == 1) {
                    IGFChatRoomModel modelRoom = (GFChatRoomModel)GFModelManager.getDefault().getModel(GFChatRoomModel.class.getSimpleName());
                    if (modelRoom != null) {
                        modelRoom.doLoadMessageAdd(event.map);
                    }
                } else if (type == 4) {
                    IGFChatSystemModel modelSystem = (GFChatSystemModel)GFModelManager.getDefault().getModel(GFChatSystemModel.class.getSimpleName());
                    if (modelSystem != null) {
                        modelSystem.doLoadMessageAdd(event.map);
                    }
                } else if (type == 5) {
                    // Looked up under the literal key "GFChatDailyModel" rather than
                    // GFChatDailyRoomModel's simple name, so it is found only if the daily-room
                    // model was registered under that exact string.
                    IGFChatDailyRoomModel modelDaily = (GFChatDailyRoomModel) GFModelManager.getDefault().getModel("GFChatDailyModel");
                    if (modelDaily != null) {
                        modelDaily.doLoadMessageAdd(event.map);
                    }
                } else if (type == 6) {
                    IGFChatSecretaryModel modelSecretary = (GFChatSecretaryModel) GFModelManager.getDefault().getModel(GFChatSecretaryModel.class.getSimpleName());
                    if (modelSecretary != null) {
                        modelSecretary.doLoadMessageAdd(event.map);
                    }
                } else if (type == 20) {
                    IGFChatGameRoomModel modelRoom = (GFChatGameRoomModel)GFModelManager.getDefault().getModel(GFChatGameRoomModel.class.getSimpleName());
                    if (modelRoom != null) {
                        modelRoom.doLoadMessageAdd(event.map);
                    }
                }
                break;

            case "PostDelMsgBand":

                // Removal from the chat list happens first and does not depend on "type", so it
                // runs even when "type" is missing.
                GFChatListContract.Model modelDelete = (GFChatListContract.Model) GFModelManager.getDefault().getModel(GFChatListModel.class.getSimpleName());
                if(modelDelete != null){
                    modelDelete.removeList(event.map);
                }

                // Defaults to -1 and reads "type" only when it is present and numeric, so a
                // missing or non-numeric type skips both list refreshes instead of failing. For
                // example, type 2 refreshes the hi list, type 5 the daily list, and type 1 only
                // does the removal above.
                int remoteType = -1;
                if (event.map.hasKey("type") && event.map.getType("type") == ReadableType.Number) {
                    remoteType = (int)event.map.getDouble("type");
                }
                if (remoteType == 2) {
                    GFChatHiListContract.Model model = (GFChatHiListContract.Model) GFModelManager.getDefault().getModel(GFChatHiListModel.class.getSimpleName());
                    if (model != null) {
                        model.notifyHiList();
                    }
                } else if (remoteType == 5) {
                    GFChatDailyListContract.Model model = (GFChatDailyListContract.Model) GFModelManager.getDefault().getModel(GFChatDailyListModel.class.getSimpleName());
                    if (model != null) {
                        model.notifyDailyList();
                    }
                }
                break;

            case "PostMsgSendState":
                // Unlike the other type reads, this uses getInt behind hasKey. Type 20 goes only
                // to the game-room model. Every other value, and a missing key, sends the same map
                // to both the chat-room and the secretary models, each of which gets the chance to
                // update its message.
                if(event.map.hasKey("type") && event.map.getInt("type") == 20){
                    GFChatGameRoomModel modelGame = (GFChatGameRoomModel)GFModelManager.getDefault().getModel(GFChatGameRoomModel.class.getSimpleName());
                    if(modelGame != null){
                        modelGame.doChangeSendState(event.map);
                    }
                } else {
                    GFChatRoomModel modelRoom = (GFChatRoomModel)GFModelManager.getDefault().getModel(GFChatRoomModel.class.getSimpleName());
                    if (modelRoom != null) {
                        modelRoom.doChangeSendState(event.map);
                    }

                    GFChatSecretaryModel secretaryModel = (GFChatSecretaryModel)GFModelManager.getDefault().getModel(GFChatSecretaryModel.class.getSimpleName());
                    if (secretaryModel != null) {
                        secretaryModel.doChangeSendState(event.map);
                    }
                }
                break;

            case "PostHiList":
                // Hi-list payload goes straight to its model with no type routing.
                GFChatHiListContract.Model modelHiList = (GFChatHiListContract.Model)GFModelManager.getDefault().getModel(GFChatHiListModel.class.getSimpleName());
                if (modelHiList != null) {
                    modelHiList.doLoadChatHiListInfo(event.map);
                }
                break;

            case "PostDailyList":
                // Daily-list payload goes straight to its model with no type routing.
                GFChatDailyListContract.Model dailyListModel = (GFChatDailyListContract.Model)GFModelManager.getDefault().getModel(GFChatDailyListModel.class.getSimpleName());
                if (dailyListModel != null) {
                    dailyListModel.doLoadChatDailyListInfo(event.map);
                }
                break;

            case "PostGetMsgByPage":
                // Same type-to-model table as "PostMsgAdd" (1, 4, 5, 6, 20), but it calls each
                // model's page-load method instead of the single-message add. The same getDouble
                // truncation and no-hasKey precondition apply.
                int pageType = (int)event.map.getDouble("type");
                if (pageType == 1) {
                    IGFChatRoomModel modelRoom = (GFChatRoomModel)GFModelManager.getDefault().getModel(GFChatRoomModel.class.getSimpleName());
                    if (modelRoom != null) {
                        modelRoom.doLoadChatRoomInfo(event.map);
                    }
                } else if (pageType == 4) {
                    IGFChatSystemModel modelSystem = (GFChatSystemModel)GFModelManager.getDefault().getModel(GFChatSystemModel.class.getSimpleName());
                    if (modelSystem != null) {
                        modelSystem.doLoadChatSystemInfo(event.map);
                    }
                } else if (pageType == 5) {
                    // Uses the same literal "GFChatDailyModel" key as the message-add case, so
                    // both paths reach the same registered daily-room model.
                    IGFChatDailyRoomModel dailyRoomModel = (GFChatDailyRoomModel)GFModelManager.getDefault().getModel("GFChatDailyModel");
                    if (dailyRoomModel != null) {
                        dailyRoomModel.doLoadChatDailyRoomInfo(event.map);
                    }
                } else if (pageType == 6) {
                    IGFChatSecretaryModel chatSecretaryModel = (GFChatSecretaryModel)GFModelManager.getDefault().getModel(GFChatSecretaryModel.class.getSimpleName());
                    if (chatSecretaryModel != null) {
                        chatSecretaryModel.doLoadChatRoomInfo(event.map);
                    }
                } else if (pageType == 20) {
                    GFChatGameRoomModel gameRoomModel = (GFChatGameRoomModel)GFModelManager.getDefault().getModel(GFChatGameRoomModel.class.getSimpleName());
                    if (gameRoomModel != null) {
                        gameRoomModel.doLoadChatRoomInfo(event.map);
                    }
                }
                break;

            // Both names share one handler that asks the chat-room model to refresh its
            // relationship state without passing the map. The braces keep this chatRoomModel local
            // so the next case can declare its own.
            case "ChangedFriendsRelationship":
            case "PostReloadRelationship": {
                IGFChatRoomModel chatRoomModel = (GFChatRoomModel)GFModelManager.getDefault().getModel(GFChatRoomModel.class.getSimpleName());
                if (chatRoomModel != null) {
                    chatRoomModel.changedRelationship();
                }
                break;
            }

            case "PostRelationship":
                // This declaration is the switch-level chatRoomModel that many later cases
                // reassign.
                IGFChatRoomModel chatRoomModel = (GFChatRoomModel)GFModelManager.getDefault().getModel(GFChatRoomModel.class.getSimpleName());
                if (chatRoomModel != null) {
                    chatRoomModel.setRelationShip(event.map);
                }
                break;

            // Wraps the name and map in a GFLocationEvent and re-posts it on the default EventBus,
            // leaving handling to its subscribers.
            case "hwy.rn.SendLocation":
                GFLocationEvent loaction = new GFLocationEvent();
                loaction.setEventName(event.eventName);
                loaction.setMap(event.map);
                EventBus.getDefault().post(loaction);
                break;

            case "hwy.rn.UploadChatImage":
                // chatType is read from the nested "args" map, so the event must carry an "args"
                // map with an int "chatType". 1 goes to the chat room, 3 to the group and 6 to the
                // secretary model. Any other value is ignored.
                int chatType = event.map.getMap("args").getInt("chatType");
                if (chatType == 1) {
                    chatRoomModel = (GFChatRoomModel)GFModelManager.getDefault().getModel(GFChatRoomModel.class.getSimpleName());
                    if (chatRoomModel != null) {
                        chatRoomModel.doSendImage(event.map);
                    }
                } else if (chatType == 3) {
                    GFChatGroupModel chatGroupModel = (GFChatGroupModel)GFModelManager.getDefault().getModel(GFChatGroupModel.class.getSimpleName());
                    if (chatGroupModel != null) {
                        chatGroupModel.doSendImage(event.map);
                    }
                } else if (chatType == 6) {
                    IGFChatSecretaryModel secretaryModel = (GFChatSecretaryModel)GFModelManager.getDefault().getModel(GFChatSecretaryModel.class.getSimpleName());
                    if (secretaryModel != null) {
                        secretaryModel.doSendImage(event.map);
                    }
                }
                break;

            case "hwy.rn.ChooseFollowing":
                // This case reads "chatType" from the top level of the map, not from "args", and
                // only 1 and 3 are routed. A missing key or any other value sends nothing.
                if (event.map.hasKey("chatType")) {
                    int sendCardType = event.map.getInt("chatType");
                    if (sendCardType == 1) {
                        IGFChatRoomModel chatRoom = (GFChatRoomModel) GFModelManager.getDefault().getModel(GFChatRoomModel.class.getSimpleName());
                        if (chatRoom != null) {
                            chatRoom.sendCardMessage(event.map);
                        }
                    } else if (sendCardType == 3) {
                        IGFChatGroupModel chatGroup = (GFChatGroupModel) GFModelManager.getDefault().getModel(GFChatGroupModel.class.getSimpleName());
                        if (chatGroup != null) {
                            chatGroup.sendCardMessage(event.map);
                        }
                    }
                }
            break;

            case "hwy.rn.PickAndUploadChatImageProgress":
                // Progress updates use the same args.chatType table (1, 3, 6) as the upload
                // itself, but call doSendImageProgress.
                chatType = event.map.getMap("args").getInt("chatType");
                if (chatType == 1) {
                    chatRoomModel = (GFChatRoomModel)GFModelManager.getDefault().getModel(GFChatRoomModel.class.getSimpleName());
                    if (chatRoomModel != null) {
                        chatRoomModel.doSendImageProgress(event.map);
                    }
                } else if (chatType == 3) {
                    GFChatGroupModel chatGroupModel = (GFChatGroupModel)GFModelManager.getDefault().getModel(GFChatGroupModel.class.getSimpleName());
                    if (chatGroupModel != null) {
                        chatGroupModel.doSendImageProgress(event.map);
                    }
                } else if (chatType == 6) {
                    IGFChatSecretaryModel secretaryModel = (GFChatSecretaryModel)GFModelManager.getDefault().getModel(GFChatSecretaryModel.class.getSimpleName());
                    if (secretaryModel != null) {
                        secretaryModel.doSendImageProgress(event.map);
                    }
                }
                break;
            case "hwy.rn.PickAndUploadChatImage":
                // Ends in the same doSendImage calls as "hwy.rn.UploadChatImage", so a model sees
                // no difference between a picked-and-uploaded image and a plain upload.
                chatType = event.map.getMap("args").getInt("chatType");
                if (chatType == 1) {
                    chatRoomModel = (GFChatRoomModel)GFModelManager.getDefault().getModel(GFChatRoomModel.class.getSimpleName());
                    if (chatRoomModel != null) {
                        chatRoomModel.doSendImage(event.map);
                    }
                } else if (chatType == 3) {
                    GFChatGroupModel chatGroupModel = (GFChatGroupModel)GFModelManager.getDefault().getModel(GFChatGroupModel.class.getSimpleName());
                    if (chatGroupModel != null) {
                        chatGroupModel.doSendImage(event.map);
                    }
                } else if (chatType == 6) {
                    IGFChatSecretaryModel secretaryModel = (GFChatSecretaryModel)GFModelManager.getDefault().getModel(GFChatSecretaryModel.class.getSimpleName());
                    if (secretaryModel != null) {
                        secretaryModel.doSendImage(event.map);
                    }
                }
                break;

            case "hwy.rn.UploadChatImageProgress":
                // Identical routing to "hwy.rn.PickAndUploadChatImageProgress".
                chatType = event.map.getMap("args").getInt("chatType");
                if (chatType == 1) {
                    chatRoomModel = (GFChatRoomModel)GFModelManager.getDefault().getModel(GFChatRoomModel.class.getSimpleName());
                    if (chatRoomModel != null) {
                        chatRoomModel.doSendImageProgress(event.map);
                    }
                } else if (chatType == 3) {
                    GFChatGroupModel chatGroupModel = (GFChatGroupModel)GFModelManager.getDefault().getModel(GFChatGroupModel.class.getSimpleName());
                    if (chatGroupModel != null) {
                        chatGroupModel.doSendImageProgress(event.map);
                    }
                } else if (chatType == 6) {
                    IGFChatSecretaryModel secretaryModel = (GFChatSecretaryModel)GFModelManager.getDefault().getModel(GFChatSecretaryModel.class.getSimpleName());
                    if (secretaryModel != null) {
                        secretaryModel.doSendImageProgress(event.map);
                    }
                }
                break;
            case "hwy.rn.GameUploadChatVoice":
            case "hwy.rn.UploadChatVoice":
                // Both voice event names share this handler. The chatType table here is 1, 3, 20
                // and 21, so voice with chatType 6 reaches no model, unlike the image cases.
                chatType = event.map.getMap("args").getInt("chatType");
                if (chatType == 1) {
                    chatRoomModel = (GFChatRoomModel)GFModelManager.getDefault().getModel(GFChatRoomModel.class.getSimpleName());
                    if (chatRoomModel != null) {
                        chatRoomModel.doSendChatVoice(event.map);
                    }
                } else if (chatType == 3) {
                    GFChatGroupModel chatGroupModel = (GFChatGroupModel)GFModelManager.getDefault().getModel(GFChatGroupModel.class.getSimpleName());
                    if (chatGroupModel != null) {
                        chatGroupModel.doSendChatVoice(event.map);
                    }
                } else if (chatType == 20) {
                    GFChatGameRoomModel chatGameRoomModel = (GFChatGameRoomModel)GFModelManager.getDefault().getModel(GFChatGameRoomModel.class.getSimpleName());
                    if (chatGameRoomModel != null) {
                        chatGameRoomModel.doSendChatVoice(event.map);
                    }
                } else if (chatType == 21) {
                    GFChatGameGroupModel chatGameGroupModel = (GFChatGameGroupModel)GFModelManager.getDefault().getModel(GFChatGameGroupModel.class.getSimpleName());
                    if (chatGameGroupModel != null) {
                        chatGameGroupModel.doSendChatVoice(event.map);
                    }
                }
                break;

            case "hwy.rn.ChangeChatBackGround":
                // Re-posts as a GFSettingChatBgEvent, filled through its public fields rather than
                // setters, for EventBus subscribers.
                GFSettingChatBgEvent settingChatBgEvent = new GFSettingChatBgEvent();
                settingChatBgEvent.eventName = event.eventName;
                settingChatBgEvent.map = event.map;
                EventBus.getDefault().post(settingChatBgEvent);
                break;

            case "hwy.rn.onSendFlower":
                // Goes only to the chat-room model; no type is checked.
                chatRoomModel = (GFChatRoomModel)GFModelManager.getDefault().getModel(GFChatRoomModel.class.getSimpleName());
                if (chatRoomModel != null) {
                    chatRoomModel.doSendFlower(event.map);
                }
                break;

            case "PostSelectAllImages":
                // Reads "type" as a truncated double like "PostMsgAdd" and routes 1, 3 and 6 to
                // the room, group and secretary models.
                int selectType = (int) event.map.getDouble("type");
                if (selectType == 1) {
                    chatRoomModel = (GFChatRoomModel)GFModelManager.getDefault().getModel(GFChatRoomModel.class.getSimpleName());
                    if (chatRoomModel != null) {
                        chatRoomModel.doSelectAllImages(event.map);
                    }
                } else if (selectType == 3) {
                    GFChatGroupModel chatGroupModel = (GFChatGroupModel)GFModelManager.getDefault().getModel(GFChatGroupModel.class.getSimpleName());
                    if (chatGroupModel != null) {
                        chatGroupModel.doSelectAllImages(event.map);
                    }
                } else if (selectType == 6) {
                    IGFChatSecretaryModel secretaryModel = (GFChatSecretaryModel)GFModelManager.getDefault().getModel(GFChatSecretaryModel.class.getSimpleName());
                    if (secretaryModel != null) {
                        secretaryModel.doSelectAllImages(event.map);
                    }
                }
                break;

            case "PostCircleMsgNum":
            case "hwy.rn.PostCircleMsgNum":
                // Both names share the chat-list handler that loads the notify count.
                GFChatListContract.Model chatListModel = (GFChatListContract.Model)GFModelManager.getDefault().getModel(GFChatListModel.class.getSimpleName());
                if (chatListModel != null) {
                    chatListModel.doLoadNofityInfo(event.map);
                }
                break;

            case "PostGetGroupMsgByPage":
                // Here "type" is read with getInt. 3 goes to the regular group model and 21 to the
                // game-group model; other values are ignored.
                int groupType = event.map.getInt("type");
                if (groupType == 3) {
                    GFChatGroupModel chatGroupModel = (GFChatGroupModel)GFModelManager.getDefault().getModel(GFChatGroupModel.class.getSimpleName());
                    if (chatGroupModel != null) {
                        chatGroupModel.doLoadChatGroupInfo(event.map);
                    }
                } else if (groupType == 21) {    // 游戏群消息
                    GFChatGameGroupModel chatGameGroupModel = (GFChatGameGroupModel)GFModelManager.getDefault().getModel(GFChatGameGroupModel.class.getSimpleName());
                    if (chatGameGroupModel != null) {
                        chatGameGroupModel.doLoadChatGroupInfo(event.map);
                    }
                }
                break;

            case "PostGroupNewMsgNum": // 处理群消息条数
                // Only type 21 goes to the game-group model. Every other value, and a missing
                // "type", falls to the regular group model.
                if (event.map.hasKey("type") && event.map.getInt("type") == 21) {
                    GFChatGameGroupModel chatGameGroupModel = (GFChatGameGroupModel)GFModelManager.getDefault().getModel(GFChatGameGroupModel.class.getSimpleName());
                    if (chatGameGroupModel != null) {
                        chatGameGroupModel.doLoadGroupUnreadMessageNum(event.map);
                    }
                } else {
                    GFChatGroupModel chatGroupModel = (GFChatGroupModel)GFModelManager.getDefault().getModel(GFChatGroupModel.class.getSimpleName());
                    if (chatGroupModel != null) {
                        chatGroupModel.doLoadGroupUnreadMessageNum(event.map);
                    }
                }
                break;

            case "PostGroupMsgAdd": // 处理群消息
                // Reuses the switch-level groupType from "PostGetGroupMsgByPage" and the same 3/21
                // split.
                groupType = event.map.getInt("type");
                if (groupType == 3) {
                    GFChatGroupModel chatGroupModel = (GFChatGroupModel)GFModelManager.getDefault().getModel(GFChatGroupModel.class.getSimpleName());
                    if (chatGroupModel != null) {
                        chatGroupModel.doLoadMessageAdd(event.map);
                    }
                } else if (groupType == 21) {    // 游戏群消息
                    GFChatGameGroupModel chatGameGroupModel = (GFChatGameGroupModel)GFModelManager.getDefault().getModel(GFChatGameGroupModel.class.getSimpleName());
                    if (chatGameGroupModel != null) {
                        chatGameGroupModel.doLoadMessageAdd(event.map);
                    }
                }
                break;

            case "PostGroupMsgSendState": // 处理群消息发送状态
                // Same 3/21 split as the other group cases, applied to send-state updates.
                int sendType = event.map.getInt("type");
                if (sendType == 3) {
                    GFChatGroupModel chatGroupModel = (GFChatGroupModel)GFModelManager.getDefault().getModel(GFChatGroupModel.class.getSimpleName());
                    if (chatGroupModel != null) {
                        chatGroupModel.doChangeSendState(event.map);
                    }
                } else if (sendType == 21) {    // 游戏群消息
                    GFChatGameGroupModel chatGameGroupModel = (GFChatGameGroupModel)GFModelManager.getDefault().getModel(GFChatGameGroupModel.class.getSimpleName());
                    if (chatGameGroupModel != null) {
                        chatGameGroupModel.doChangeSendState(event.map);
                    }
                }
                break;

            case "hwy.rn.YZINFO":
                // Both "hwy.rn.YZINFO" and "hwy.rn.ACCEPTYZINFO" call doSendYZH with only the map,
                // so any difference between them has to come from the map's contents.
                chatRoomModel = (GFChatRoomModel)GFModelManager.getDefault().getModel(GFChatRoomModel.class.getSimpleName());
                if (chatRoomModel != null) {
                    chatRoomModel.doSendYZH(event.map);
                }
                break;

            case "hwy.rn.ACCEPTYZINFO":
                chatRoomModel = (GFChatRoomModel)GFModelManager.getDefault().getModel(GFChatRoomModel.class.getSimpleName());
                if (chatRoomModel != null) {
                    chatRoomModel.doSendYZH(event.map);
                }
                break;

            case "hwy.rn.ForwardMessage": // 处理转发消息
                // Routes on the int "from" key (1, 3, 6) rather than "type". A missing "from"
                // forwards nothing.
                if (event.map.hasKey("from")) {
                    int roomType = event.map.getInt("from");
                    if(roomType == 1){
                        IGFChatRoomModel chatRoom = (GFChatRoomModel)GFModelManager.getDefault().getModel(GFChatRoomModel.class.getSimpleName());
                        if(chatRoom != null){
                            chatRoom.forwardMessage(event.map);
                        }
                    } else if (roomType == 3) {
                        IGFChatGroupModel chatGroup = (GFChatGroupModel)GFModelManager.getDefault().getModel(GFChatGroupModel.class.getSimpleName());
                        if(chatGroup != null){
                            chatGroup.forwardMessage(event.map);
                        }
                    }else if(roomType == 6){
                        IGFChatSecretaryModel chatRoom = (GFChatSecretaryModel)GFModelManager.getDefault().getModel(GFChatSecretaryModel.class.getSimpleName());
                        if(chatRoom != null){
                            chatRoom.forwardMessage(event.map);
                        }
                    }
                }
                break;

            case "PostIsGagged":
                GFChatGroupModel chatGroup = (GFChatGroupModel)GFModelManager.getDefault().getModel(GFChatGroupModel.class.getSimpleName());
                if(chatGroup != null){
                    // The "event" tag is passed as the second argument so the model can tell this
                    // call apart from calls made with other tags.
                    chatGroup.setGagedState(event.map, "event");
                }
                break;

            case "PostGameIsSlient":
                // One event updates both game-group and game-room models, each independently, so
                // either can be absent without blocking the other.
                GFChatGameGroupModel chatGameGroup = (GFChatGameGroupModel)GFModelManager.getDefault().getModel(GFChatGameGroupModel.class.getSimpleName());
                if (chatGameGroup != null) {
                    chatGameGroup.setGagedState(event.map, "event");
                }

                GFChatGameRoomModel chatGameRoom = (GFChatGameRoomModel)GFModelManager.getDefault().getModel(GFChatGameRoomModel.class.getSimpleName());
                if (chatGameRoom != null) {
                    chatGameRoom.setGagedState(event.map, "event");
                }
                break;

            case "hwy.rn.AtGroupMember": // 群a人成员
                // Reuses the switch-level chatGroup declared in "PostIsGagged".
                chatGroup = (GFChatGroupModel)GFModelManager.getDefault().getModel(GFChatGroupModel.class.getSimpleName());
                if (chatGroup != null) {
                    chatGroup.setAtMessage(event.map);
                }
                break;

            case "hwy.rn.AtGameGroupMember": // 游戏群a人成员
                chatGameGroup = (GFChatGameGroupModel)GFModelManager.getDefault().getModel(GFChatGameGroupModel.class.getSimpleName());
                if (chatGameGroup != null) {
                    chatGameGroup.setAtMessage(event.map);
                }
                break;

            case "hwy.rn.gameEmoticonData": // 游戏表情

                ReadableArray ra = null;
                // The "data" key must hold an array. Otherwise the handler returns, which has the
                // same effect as break because nothing follows the switch.
                if(event.map.hasKey("data") && event.map.getType("data") == ReadableType.Array){
                    ra = event.map.getArray("data");
                }
                if(ra == null){
                    return;
                }

                // The same ReadableArray instance is handed to both game models.
                chatGameGroup = (GFChatGameGroupModel)GFModelManager.getDefault().getModel(GFChatGameGroupModel.class.getSimpleName());
                if (chatGameGroup != null) {
                    chatGameGroup.setGameEmoticonData(ra);
                }

                chatGameRoom = (GFChatGameRoomModel)GFModelManager.getDefault().getModel(GFChatGameRoomModel.class.getSimpleName());
                if (chatGameRoom != null) {
                    chatGameRoom.setGameEmoticonData(ra);
                }
                break;

            case "hwy.rn.AtAllGroupMember": // 群@所有人
                chatGroup = (GFChatGroupModel)GFModelManager.getDefault().getModel(GFChatGroupModel.class.getSimpleName());
                if (chatGroup != null) {
                    chatGroup.setAtAllMessage(event.map);
                }
                break;

            case "hwy.rn.onStickerHasChanged": // 表情改变通知
                // Posts a fresh GFStickerListChangedEvent with no payload; subscribers only learn
                // that something changed.
                EventBus.getDefault().post(new GFStickerListChangedEvent());
                break;
            case "PostNewAnnouncement":
                // Declares the switch-level groupModelNotice that the next group-notice cases
                // reuse.
                GFChatGroupModel groupModelNotice = (GFChatGroupModel)GFModelManager.getDefault().getModel(GFChatGroupModel.class.getSimpleName());
                if(groupModelNotice != null){
                    groupModelNotice.showNiticePopupWindow(event.map);
                }
                break;

            case "hwy.rn.GetCurrentUID":
                if(event.map.hasKey("uid")){
                    // Sets the static meId that later notification events pass on.
                    meId = event.map.getString("uid");
                }
                break;

            case "hwy.rn.onShowNotice":
                // Group notice, illegal-group, nickname-switch and manager-info events all go only
                // to the regular group model, never to the game-group model.
                groupModelNotice = (GFChatGroupModel)GFModelManager.getDefault().getModel(GFChatGroupModel.class.getSimpleName());
                if(groupModelNotice != null){
                    groupModelNotice.showNoticeView(event.map);
                }
                break;

            case "hwy.rn.groupIllegal":
                groupModelNotice = (GFChatGroupModel)GFModelManager.getDefault().getModel(GFChatGroupModel.class.getSimpleName());
                if(groupModelNotice != null){
                    groupModelNotice.setGroupIllegal(event.map);
                }
                break;

            case "hwy.rn.switchGroupUserName":
                groupModelNotice = (GFChatGroupModel)GFModelManager.getDefault().getModel(GFChatGroupModel.class.getSimpleName());
                if(groupModelNotice != null){
                    groupModelNotice.setShowGroupNick(event.map);
                }
                break;

            case "hwy.rn.groupManagerInfo":
                groupModelNotice = (GFChatGroupModel)GFModelManager.getDefault().getModel(GFChatGroupModel.class.getSimpleName());
                if(groupModelNotice != null){
                    groupModelNotice.setGroupManagerInfo(event.map);
                }
                break;

            case "PostSessionState":
                // Re-posts session state as a GFDraftAndBgEvent for its EventBus subscribers.
                GFDraftAndBgEvent draftAndBgEvent = new GFDraftAndBgEvent();
                draftAndBgEvent.setEventName(event.eventName);
                draftAndBgEvent.setMap(event.map);
                EventBus.getDefault().post(draftAndBgEvent);
                break;

            case "PostOnSocketConnected":
                //重连
                GFMessageListControl.isConnted = true;
                // The static connected flag is set before the lookup, so it becomes true even if
                // the chat-list model is not registered.
                GFChatListContract.Model model = (GFChatListContract.Model) GFModelManager.getDefault().getModel(GFChatListModel.class.getSimpleName());
                if (model != null) {
                    model.setNetState(true);
                }
                break;

            case "PostOnSocketTimeout":
                //没有网络
                if (!GFMessageListControl.isBackground) {
                    GFMessageListControl.isConnted = false;
                    model = (GFChatListContract.Model) GFModelManager.getDefault().getModel(GFChatListModel.class.getSimpleName());
                    if (model != null) {
                        model.setNetState(false);
                        GFRequest.requestJs("hwy.rn.SocketTimeout", new HashMap<>());
                    }
                }
                break;
            case "PostRingOrVibrate":
                // Fetched once and kept in the field. The second null check covers getInstance()
                // returning null, in which case the next event tries again.
                if (messageNotification == null) {
                    messageNotification = MessageNotification.getInstance();
                }

                if (messageNotification != null) {
                    messageNotification.messageNotificationIfNeed(meId);
                }
                break;
            case "hwy.rn.GetGroupInfo": // 得到群信息
                // Routing keys on the "from" string inside "args". "args" and "from" must both be
                // present, since getString is called directly before equals. A "from" matching no
                // branch is ignored.
                if (event.map != null) {
                    ReadableMap map = event.map.getMap("args");
                    if (map.getString("from").equals("PostMsgList")) {
                        modelList = (GFChatListContract.Model)GFModelManager.getDefault().getModel(GFChatListModel.class.getSimpleName());
                        if (modelList != null) {
                            modelList.doLoadGroupNickNameWithHead(event.map);
                        }
                    } else if (map.getString("from").equals("GET_NOTICE")) {
                        IGFChatGroupModel chatGroup2 = (GFChatGroupModel)GFModelManager.getDefault().getModel(GFChatGroupModel.class.getSimpleName());
                        if (chatGroup2 != null) {
                            chatGroup2.getNoticeContent(event.map);
                        }
                    }else if (map.getString("from").equals("contact_list_by_GID")) {
                        // Contact-list requests by group id go to the shared GFContactDataService
                        // instead of a chat model.
                        GFContactDataService.getDefault().setModelInfo(event.map);
                    }
                }
                break;

            case "hwy.rn.GetUserInfo": // 得到用户信息
                if (event.map != null) {
                    // This map is scoped to the if-block. The "hwy.rn.GetGroupMemberInfo" case
                    // declares its own switch-level map that the game-info cases reuse.
                    ReadableMap map = event.map.getMap("args");

                    if (map.getString("from").equals("PostMsgList")) {
                        modelList = (GFChatListContract.Model)GFModelManager.getDefault().getModel(GFChatListModel.class.getSimpleName());
                        if (modelList != null) {
                            modelList.doLoadNickNameWithHead(event.map);
                        }
                    } else if (map.getString("from").equals("PostGetMsgByPage")) {
                        // Page-load lookups update both the chat-room and the secretary models,
                        // since either may have asked for the user info.
                        IGFChatRoomModel modelRoom = (GFChatRoomModel)GFModelManager.getDefault().getModel(GFChatRoomModel.class.getSimpleName());
                        if (modelRoom != null) {
                            modelRoom.doLoadNickNameWithHead(event.map);
                        }
                        IGFChatSecretaryModel secretaryModel = (GFChatSecretaryModel)GFModelManager.getDefault().getModel(GFChatSecretaryModel.class.getSimpleName());
                        if (secretaryModel != null) {
                            secretaryModel.doLoadNickNameWithHead(event.map);
                        }
                    } else if (map.getString("from").equals("PostGetSystemMsgByPage")) {
                        // "PostGetSystemMsgByPage" and "UserInfoFromSystemNurture" both end in the
                        // system model's doLoadNickNameWithHead.
                        IGFChatSystemModel modelSystem = (GFChatSystemModel)GFModelManager.getDefault().getModel(GFChatSystemModel.class.getSimpleName());
                        if (modelSystem != null) {
                            modelSystem.doLoadNickNameWithHead(event.map);
                        }
                    } else if (map.getString("from").equals("PostHiList")) {
                        GFChatHiListContract.Model modelHiList2 = (GFChatHiListContract.Model)GFModelManager.getDefault().getModel(GFChatHiListModel.class.getSimpleName());
                        if (modelHiList2 != null) {
                            modelHiList2.doLoadHiNickNameWithHead(event.map);
                        }
                    }else if (map.getString("from").equals("UserInfoFromSystemNurture")) {
                        IGFChatSystemModel modelSystem = (GFChatSystemModel)GFModelManager.getDefault().getModel(GFChatSystemModel.class.getSimpleName());
                        if (modelSystem != null) {
                            modelSystem.doLoadNickNameWithHead(event.map);
                        }
                    } else if (map.getString("from").equals("contact_list_by_uid")) {
                        //这一分支是通信录处理，用户信息
                        GFContactDataService.getDefault().setModelInfo(event.map);
                    }
                }
                break;

            case "hwy.rn.GetGroupMemberInfo": // 得到群成员信息
                // This case has no event.map null check, unlike its neighbours, so it requires a
                // non-null map with an "args" map holding "from".
                ReadableMap map = event.map.getMap("args");

                if (map.getString("from").equals("PostMsgList")) {
                    modelList = (GFChatListContract.Model)GFModelManager.getDefault().getModel(GFChatListModel.class.getSimpleName());
                    if (modelList != null) {
                        // Group-member info for the list uses the same doLoadNickNameWithHead as
                        // single-user info.
                        modelList.doLoadNickNameWithHead(event.map);
                    }
                } else if (map.getString("from").equals("PostGetGroupMsgByPage")) {
                    GFChatGroupModel chatGroupModel = (GFChatGroupModel) GFModelManager.getDefault().getModel(GFChatGroupModel.class.getSimpleName());
                    if (chatGroupModel != null) {
                        chatGroupModel.doLoadNickNameWithHead(event.map);
                    }
                }
                break;

            case "hwy.rn.GetGameChatInfo":
                if (event.map != null) {
                    // Reuses the switch-level map from the previous case. Only "from" equal to
                    // "PostMsgList" is handled.
                    map = event.map.getMap("args");
                    if (map.getString("from").equals("PostMsgList")) {
                        modelList = (GFChatListContract.Model)GFModelManager.getDefault().getModel(GFChatListModel.class.getSimpleName());
                        if (modelList != null) {
                            modelList.doLoadChatNameWithHead(event.map);
                        }
                    }
                }

                break;

            case "hwy.rn.GetGameRoleInfo":
                if (event.map != null) {
                    map = event.map.getMap("args");
                    // "PostMsgList" updates the chat list, "PostGetMsgByPage" the game room and
                    // "PostGetGroupMsgByPage" the game group, each with role name and head data.
                    if (map.getString("from").equals("PostMsgList")) {
                        modelList = (GFChatListContract.Model) GFModelManager.getDefault().getModel(GFChatListModel.class.getSimpleName());
                        if (modelList != null) {
                            modelList.doLoadRoleNameWithHead(event.map);
                        }
                    } else if (map.getString("from").equals("PostGetMsgByPage")) {
                        IGFChatGameRoomModel gameRoom = (GFChatGameRoomModel) GFModelManager.getDefault().getModel(GFChatGameRoomModel.class.getSimpleName());
                        if (gameRoom != null) {
                            gameRoom.doLoadRoleNameWithHead(event.map);
                        }
                    } else if (map.getString("from").equals("PostGetGroupMsgByPage")) {
                        IGFChatGameGroupModel gameGroup = (GFChatGameGroupModel) GFModelManager.getDefault().getModel(GFChatGameGroupModel.class.getSimpleName());
                        if (gameGroup != null) {
                            gameGroup.doLoadRoleNameWithHead(event.map);
                        }
                    }
                }

                break;

            case "hwy.rn.CheckIsGameFriend":
                // Game-friend checks reuse the game room's setRelationShip, mirroring how
                // "PostRelationship" feeds the chat room.
                IGFChatGameRoomModel gameRoom = (GFChatGameRoomModel) GFModelManager.getDefault().getModel(GFChatGameRoomModel.class.getSimpleName());
                if (gameRoom != null) {
                    gameRoom.setRelationShip(event.map);
                }
                break;
            case "hwy.rn.getGroupNotice":
                chatGroup = (GFChatGroupModel)GFModelManager.getDefault().getModel(GFChatGroupModel.class.getSimpleName());
                if (chatGroup != null) {
                    chatGroup.getGroupNotice(event.map);
                }
                break;
            case "PostReadAllMsg":
                // Reuses the switch-level model variable declared in "PostOnSocketConnected".
                model = (GFChatListContract.Model)GFModelManager.getDefault().getModel(GFChatListModel.class.getSimpleName());
                if (model != null) {
                    model.readAllMsg();
                }
                break;
            case "PostMarkRedDot":
                // Re-posts the red-dot data as a GFRedDotEvent for EventBus subscribers.
                GFRedDotEvent event1 = new GFRedDotEvent();
                event1.setEventName(event.eventName);
                event1.setMap(event.map);
                EventBus.getDefault().post(event1);
                break;
            case "OnDrawbackMsgCallback":
                // This chatRoom is declared at switch level; the earlier chatRoom variables were
                // local to nested if-blocks, so the name is free here.
                IGFChatRoomModel chatRoom = (GFChatRoomModel)GFModelManager.getDefault().getModel(GFChatRoomModel.class.getSimpleName());
                if (chatRoom != null) {
                    chatRoom.OnDrawbackMsgCallback(event.map);
                }
                break;
            case "OnDrawbackGroupMsgCallback":
                // Group recall callbacks go only to the regular group model.
                chatGroup = (GFChatGroupModel)GFModelManager.getDefault().getModel(GFChatGroupModel.class.getSimpleName());
                if (chatGroup != null) {
                    chatGroup.OnDrawbackGroupMsgCallback(event.map);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns whatever setReactContext last stored, which is null until it is first called.
     */
    public ReactContext getReactContext() {
        return reactContext;
    }

}
