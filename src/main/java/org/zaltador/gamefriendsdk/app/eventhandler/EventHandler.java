/*
 * Receives each communication response, picks a receive event class by request type, lets that
 * event read the response and update shared state, then posts it on the default EventBus. For some
 * login-type requests it also posts extra SDK events. A register event goes before the receive
 * event and a login-result event after it, so subscribers see them in that order.
 */
package org.zaltador.gamefriendsdk.app.eventhandler;

import de.greenrobot.event.EventBus;

import org.zaltador.core.internalservice.IInternalService;
import org.zaltador.core.utils.LogProxy;
import org.zaltador.gamefriendsdk.app.communication.listener.ICommRespondNotify;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BJMGFSdkEvent;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.eventhandler.event.impl.AppCheckRevEvent;
import org.zaltador.gamefriendsdk.app.eventhandler.event.impl.AutoLoginRevEvent;
import org.zaltador.gamefriendsdk.app.eventhandler.event.impl.FirstDeployRevEvent;
import org.zaltador.gamefriendsdk.app.eventhandler.event.impl.LoginRevEvent;
import org.zaltador.gamefriendsdk.app.eventhandler.event.impl.OneKeyInfoRevEvent;
import org.zaltador.gamefriendsdk.app.eventhandler.event.impl.PFOtherUsersRevEvent;
import org.zaltador.gamefriendsdk.app.eventhandler.event.impl.PFUserInfoRevEvent;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.model.RespondData;

public class EventHandler implements IInternalService, ICommRespondNotify {

	private final String TAG = EventHandler.class.getSimpleName();

	/** 事件总线 */
	private EventBus eventBus = EventBus.getDefault();
	private BJMGFGlobalData bjmgfData = BJMGFGlobalData.getDefault();
	/**
	 * Running flag read through isStart; the constructor sets it, so a new handler reports
	 * started.
	 */
	private boolean start;

	public EventHandler() {
		start();
	}

	@Override
	public void start() {
		start = true;
	}

	@Override
	public void stop() {
		start = false;
	}

	@Override
	public boolean isStart() {
		return start;
	}

	@Override
	public void commRespondNotify(RespondData respData) {
		LogProxy.d(TAG, "commRespondNotify");
		// Stays null for any request type not listed below, e.g. 12 or 48, and then nothing is
		// posted.
		BaseReceiveEvent revEvent = null;

		// 根据请求类型创建对应的接收事件，未知类型不分发
		switch (respData.getRequestType()) {
		case 1:
		case 6:
		case 7:
		case 10:
		case 11:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 30:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 38:
		case 39:
		case 40:
		case 41:
		case 42:
		case 44:
		case 45:
		case 46:
		case 47:
			revEvent = new BaseReceiveEvent();
			break;

		case 2:// 应用检查
			revEvent = new AppCheckRevEvent();
			break;

		// These types share LoginRevEvent, which records login status and later leads to the 3/7
		// result event.
		case 3:
		case 5:
		case 8:
		case 13:
		case 43:
			revEvent = new LoginRevEvent();
			break;

		case 4:
			revEvent = new OneKeyInfoRevEvent();
			break;

		case 9:
			revEvent = new AutoLoginRevEvent();
			break;

		case 29:// 平台用户数据
			revEvent = new PFUserInfoRevEvent();
			break;

		case 31:
			revEvent = new PFOtherUsersRevEvent();
			break;

		case 37:
			revEvent = new FirstDeployRevEvent();
			break;
		}

		if (revEvent != null) {

			// Must run before any post: it fills flag, message and subclass fields and updates
			// global data, and isSuccess below reads its result.
			revEvent.afterReceive(respData, bjmgfData);

			// 登录类请求成功时，分发注册成功事件
			if ((respData.getRequestType() == 5
					|| respData.getRequestType() == 3
					|| respData.getRequestType() == 13
					|| respData.getRequestType() == 43) && revEvent.isSuccess()) {
				// Type 43 skips the register event when the global data says the first login
				// attempt already succeeded; type 8 never gets here. Example: type 43 success with
				// isFirstTryLoginSuccess true only logs, yet still posts the event and result 3
				// below.
				if (respData.getRequestType() == 43
						&& this.bjmgfData.isFirstTryLoginSuccess()) {
					LogProxy.d(TAG, "had post App_Register_Success event!");
				} else {
					LogProxy.d(TAG, "eventBus post App_Register_Success event!");
					eventBus.post(new BJMGFSdkEvent(10));
				}
			}

			eventBus.post(revEvent);

			// 登录结果
			if ((revEvent instanceof LoginRevEvent) || revEvent instanceof AutoLoginRevEvent) {
				// Posts 3 on success, 7 otherwise; e.g. a failed type 9 auto-login posts
				// AutoLoginRevEvent, then 7.
				eventBus.post(new BJMGFSdkEvent(
						revEvent.isSuccess() ? 3 : 7));
			}
		}

	}

}
