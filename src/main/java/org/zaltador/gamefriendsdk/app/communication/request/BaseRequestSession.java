/*
 * Abstract base for a single server request of one kind, identified by a Request_ integer code
 * that the object only stores and returns through getRequestType. Work is split into two steps.
 * beforeRequest does nothing by default, and subclasses override it to parse their String params
 * into fields or push values into BJMGFCommon. requestToServer is abstract, and each subclass here
 * maps it to a single GFHelpler call. Subclasses that keep params in fields rely on beforeRequest
 * running before requestToServer, because those fields are filled only there. The shared
 * setUserAndPassword helper lets login-style subclasses write a passport and a password to
 * BJMGFCommon in one step.
 */
package org.zaltador.gamefriendsdk.app.communication.request;

import org.zaltador.BJMGFCommon;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;

/**
 * The type codes run without gaps from Request_None = 0 to Request_EmailFindPwd = 46. Each
 * subclass receives its code through the constructor rather than fixing it itself, so the same
 * subclass could be built with any code. The class itself never branches on the code; it only
 * keeps it for whoever reads getRequestType.
 */
public abstract class BaseRequestSession {

	/*--------------------------------------------------------------------------------
	 Request Type Constants
	 --------------------------------------------------------------------------------*/

	/**
	 * 无请求
	 */
	public static final int Request_None = 0;
	/**
	 * 初始化服务
	 */
	public static final int Request_Init = 1;
	/**
	 * 检查更新
	 */
	public static final int Request_App_Check_Update = 2;
	/**
	 * 注册
	 */
	public static final int Request_Register = 3;
	/**
	 * 点击一键登录获取玩家信息
	 */
	public static final int Request_One_Key_Info = 4;
	/**
	 * 注册时的校验
	 */
	public static final int Request_One_Key_Check = 5;
	/**
	 * 注册时获取验证码
	 */
	public static final int Request_Receive_Check_Code = 6;
	/**
	 * 手机注册验证
	 */
	public static final int Request_Mobile_Register_Check = 7;
	/**
	 * 登录
	 */
	public static final int Request_Login = 8;
	/**
	 * 游客登录
	 */
	public static final int Request_Auto_Login = 9;
	/**
	 * 找回密码验证码
	 */
	public static final int Request_Find_Password_Verify_Code = 10;
	/**
	 * 重置密码
	 */
	public static final int Request_Reset_Password = 11;
	/**
	 * 登出
	 */
	public static final int Request_Logout = 12;
	/**
	 * 手机注册
	 */
	public static final int Request_Mobile_Register = 13;
	/**
	 * 验证码检查
	 */
	public static final int Request_Password_Check_Code = 14;
	/**
	 * 重设密码
	 */
	public static final int Request_Password_Modify = 15;
	/**
	 * 获取账号信息
	 */
	public static final int Request_Get_Account_Info = 16;
	/**
	 * 绑定手机号
	 */
	public static final int Request_BindPhone = 17;
	/**
	 * 绑定手机号验证码确认
	 */
	public static final int Request_BindPhone_Check_Code = 18;
	/**
	 * 解除绑定手机号时获取验证码
	 */
	public static final int Request_UnBindPhone_Verify_Code = 19;
	/**
	 * 解除绑定手机号时的验证码校验
	 */
	public static final int Request_UnBingPhone_Check_Code = 20;
	/**
	 * 发送问题
	 */
	public static final int Request_Send_Question = 21;
	/**
	 * 获取问题详情
	 */
	public static final int Request_Get_QuestionDetail = 22;
	/**
	 * 显示我的问题列表
	 */
	public static final int Request_Get_MyQuestion_List = 23;
	/**
	 * 点评问题
	 */
	public static final int Request_Question_Evaluate = 24;
	/**
	 * 标记问题已读
	 */
	public static final int Request_Mark_Question_Readed = 25;
	/**
	 * 追加问题
	 */
	public static final int Request_Append_Question = 26;
	/**
	 * 发布心愿
	 */
	public static final int Request_Publish_Wish = 27;
	/**
	 * 我的心愿列表
	 */
	public static final int Request_My_Wish_List = 28;
	/**
	 * 用户信息
	 */
	public static final int Request_PF_User_Info = 29;
	/**
	 * 我的关注
	 */
	public static final int Request_My_Attent_UID_List = 30;
	/**
	 * 其他人的信息
	 */
	public static final int Request_PF_Other_Users_Info = 31;
	/**
	 * 用户修改信息
	 */
	public static final int Request_PF_Modify_User_Info = 32;
	/**
	 * 用户注册接嘴
	 */
	public static final int Request_PF_Register = 33;
	/**
	 * 上传头像
	 */
	public static final int Request_PF_Upload_Face_Image = 34;
	/**
	 * 消息通知第一步
	 */
	public static final int Request_Message_Notify = 35;
	/**
	 * 消息通知第二步 离线
	 */
	public static final int Request_Message_Offline = 36;
	/**
	 * 初始部署接嘴
	 */
	public static final int Request_First_Deploy = 37;
	/**
	 * 是否能发布心愿
	 */
	public static final int Request_Can_Publish_Wish = 38;
	/**
	 * 用户余额查询
	 */
	public static final int Request_User_Balance = 39;
	/**
	 * 获取订单
	 */
	public static final int Request_Pay_Order = 40;
	/**
	 * 充值
	 */
	public static final int Request_Recharge_Order = 41;
	/**
	 * SDK VIP等级
	 */
	public static final int Request_VIP_Level = 42;
	/**
	 * 试玩登录
	 */
	public static final int Request_Try_Login = 43;
	/**
	 * 试玩转正
	 */
	public static final int Request_Try_change = 44;
	/**
	 * 绑定邮箱
	 */
	public static final int Request_BindEmail = 45;
	/**
	 * 邮箱找回密码
	 */
	public static final int Request_EmailFindPwd = 46;

	/*--------------------------------------------------------------------------------
	 Datas
	 --------------------------------------------------------------------------------*/

	// 请求的类型
	private int requestType = Request_None;

	/*--------------------------------------------------------------------------------
	 Constructor
	 --------------------------------------------------------------------------------*/

	/**
	 * 构建指定类型的请求
	 * 
	 * @param type
	 */
	public BaseRequestSession(int type) {
		// There is no range check: a subclass built with 99 keeps 99, and getRequestType then
		// returns 99. The field initializer value Request_None is always overwritten here, so it
		// never reaches a caller.
		this.requestType = type;
	}

	/*--------------------------------------------------------------------------------
	 Getter
	 --------------------------------------------------------------------------------*/

	public int getRequestType() {
		// Returns the code fixed at construction; the field is private with no setter, so the
		// value cannot change for the object's lifetime.
		return requestType;
	}

	/*--------------------------------------------------------------------------------
	 Public
	 --------------------------------------------------------------------------------*/
	/**
	 * 向服务端请求
	 */
	public abstract void requestToServer();

	/**
	 * 请求前预处理
	 * 
	 * @param data
	 *            全局数据
	 * @param params
	 *            请求时所需传入的参数
	 */
	public void beforeRequest(BJMGFGlobalData data, String... params) {

	}

	/*--------------------------------------------------------------------------------
	 Protected
	 --------------------------------------------------------------------------------*/
	/**
	 * 设置用户名和密码
	 * 
	 * @param UserName
	 * @param Password
	 */
	protected void setUserAndPassword(String UserName, String Password) {
		// UserName is stored as the passport and then Password as the password. LoginRequest and
		// MobileRegisterRequest call this with params[0] and params[1] unchanged, so in both
		// classes the first two params are required.
		BJMGFCommon.setPassport(UserName);
		BJMGFCommon.setPassword(Password);
	}
}
