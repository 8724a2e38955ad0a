/*
 * Maps a request number to its session object, hands that object the shared global data and any
 * string params, and sends it. Unknown numbers are logged and dropped. Responses come back through
 * respondNotify, which DispatchHelper can call once BJMGFSdk registers this object, and are passed
 * unchanged to the ICommRespondNotify given at construction. The remaining two methods call
 * straight into GFHelpler.
 */
package org.zaltador.gamefriendsdk.app.communication;

import org.zaltador.core.utils.LogProxy;
import org.zaltador.gamefriendsdk.app.communication.listener.ICommRespondNotify;
import org.zaltador.gamefriendsdk.app.communication.listener.IRespondCallback;
import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.communication.request.impl.*;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.model.RespondData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

/**
 * Sends the SDK's requests by type (the BaseRequestSession.Request_* numbers) through the native
 * part, and hands each response the native part dispatches on to the event handler.
 */
public class Communicator implements IRespondCallback {

	private final String TAG = Communicator.class.getSimpleName();
	/**
	 * The event handler that receives every response; BJMGFSdk passes in an EventHandler.
	 */
	private final ICommRespondNotify respondNotify;

	public Communicator(ICommRespondNotify respondNotify) {
		this.respondNotify = respondNotify;
	}

	/**
	 * params pass through unchanged; for example, sendRequest(17, phone) hands BindPhoneRequest
	 * the number. No session object is kept after sending.
	 */
	public void sendRequest(int type, String... params) {
		BaseRequestSession request = createRequest(type);
		if (request == null) {
			LogProxy.e(TAG, "unknown request type " + type);
			return;
		}
		// beforeRequest must run before requestToServer so that the session holds its data when it
		// is sent.
		request.beforeRequest(BJMGFGlobalData.getDefault(), params);
		request.requestToServer();
	}

	public void sendGameCollectionRequest(String state) {
		// The state string goes to the native collection call as it is.
		GFHelpler.doGameCollection(state);
	}

	public void combineVIPUrl() {
		GFHelpler.combineVipInfoUrl();
	}

	@Override
	public void respondNotify(RespondData respondData) {
		respondNotify.commRespondNotify(respondData);
	}

	/**
	 * Each session is built with the same number that chose it. Any number outside 1 to 46 gives
	 * null, which sendRequest logs.
	 */
	private static BaseRequestSession createRequest(int type) {
		switch (type) {
		case 1:
			return new InitRequest(type);
		case 2:
			return new AppCheckRequest(type);
		case 3:
			return new RegisterRequest(type);
		case 4:
			return new OneKeyInfoRequest(type);
		case 5:
			return new OneKeyCheckRequest(type);
		case 6:
			return new ReceiveCheckCodeRequest(type);
		case 7:
			return new MobileRegisterCheckRequest(type);
		case 8:
			return new LoginRequest(type);
		case 9:
			return new AutoLoginRequest(type);
		case 10:
			return new FindPwdVerifyCodeRequest(type);
		case 11:
			return new ResetPasswordRequest(type);
		case 12:
			return new LogoutRequest(type);
		case 13:
			return new MobileRegisterRequest(type);
		case 14:
			return new PasswordCheckCodeRequest(type);
		case 15:
			return new PswModifyRequest(type);
		case 16:
			return new GetAccountInfoRequest(type);
		case 17:
			return new BindPhoneRequest(type);
		case 18:
			return new BindPhoneCheckRequest(type);
		case 19:
			return new UnBindPhoneVerifyCodeRequest(type);
		case 20:
			return new UnBindPhoneCheckCodeRequest(type);
		case 21:
			return new SendQuestionRequest(type);
		case 22:
			return new GetQuestionDetailRequest(type);
		case 23:
			return new GetMyQuestionListRequest(type);
		case 24:
			return new QuestionEvaluateRequest(type);
		case 25:
			return new MarkQuestionReadedRequest(type);
		case 26:
			return new AppendQuestionRequest(type);
		case 27:
			return new PublishWishRequest(type);
		case 28:
			return new MyWishListRequest(type);
		case 29:
			return new PlatformUserInfoRequest(type);
		case 30:
			return new MyAttentListRequest(type);
		case 31:
			return new PlatformOtherUsersRequest(type);
		case 32:
			return new PlatformModifyUserInfoRequest(type);
		case 33:
			return new PlatformRegisterRequest(type);
		case 34:
			return new PlatformUploadFaceRequest(type);
		case 35:
			return new MessageNotifyRequestDetail(type);
		case 36:
			return new MessageNotifyRequestJudgeOffline(type);
		case 37:
			return new FirstDeployRequest(type);
		case 38:
			return new CanPublishWishRequest(type);
		case 39:
			return new UserBalanceRequest(type);
		case 40:
			return new PayOrderRequest(type);
		case 41:
			return new RechargeOrderRequest(type);
		case 42:
			return new VipLevelRequest(type);
		case 43:
			return new TryLoginRequest(type);
		case 44:
			return new TryChangeRequest(type);
		case 45:
			return new BindEmailRequest(type);
		case 46:
			return new EmailFindPwdRequest(type);
		default:
			return null;
		}
	}
}
