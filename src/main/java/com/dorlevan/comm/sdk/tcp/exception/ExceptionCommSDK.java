/*
 * Carries a numeric error code together with an optional message and cause, and renders them as
 * "ErrorCode:<code> / Message:<msg>" through getMessage. parseErrorCode reads that same text back
 * into a code, so a code can travel inside a plain message string and be recovered later.
 * throwExceptionCommSDK turns any exception into this type, giving callers one exception type to
 * handle. The codes are negative and grouped by range: general errors from -1 to -18, model errors
 * from -50, database errors from -101, and communication errors from -8101.
 */
package com.dorlevan.comm.sdk.tcp.exception;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExceptionCommSDK extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * The captured group must begin with a minus sign, so only negative codes are recognised:
	 * "ErrorCode:-5 / Message:x" matches, while "ErrorCode:5 / Message:x" falls through to the
	 * default code.
	 */
	private final static Pattern pattern = Pattern.compile("ErrorCode:(-[0-9]*) / Message:");

	public final static int UnDefinedServerError = -1; // 服务端异常
	public final static int UnDefinedClientError = -2; // 客户端异常
	public final static int UnDefinedOtherError = -3; // 其它异常
	public final static int UnDefinedDatabaseError = -4; // 数据库DB错误
	public final static int ParameterError = -5; // 参数有问题
	public final static int NotImplementCode = -6; // 未实现功能NotImplementCode
	public final static int UnDefinedMongoError = -7; // ID_Mongo错误
	public final static int SysOutOfMemoryError = -8; // 系统内存不足
	public final static int SysConfigError = -9; // 系统配置错误
	public final static int ExceptionMobile = -10; // 异常移动端
	public final static int ExceptionWeb = -11; // 异常WEB端
	public final static int ExceptionText = -12; // 抛出文本异常
	public final static int ExceptionIgnoreError = -13; // 未处理先抛出
	public final static int ResultNotExsits = -14; // 结果不存在
	public final static int ParameterDefineError = -15; // 参数定义错误
	public final static int AlertError = -16; // Alert异常
	public final static int ExcepitonClassLoaderError = -17; // 类加载异常
	public final static int PraseObjectError = -18; // 解析异常Map -> model or model -> Map

	public final static int ModelClassError = -50; // 模型类错误
	public final static int ModelAttributeError = -51; // 模型属性错误
	public final static int ModelParseObjectError = -52; // 解析Object
	
	public final static int DatabaseDuplicateKey = -101; // 数据库唯一键重复
	public final static int DatabaseLengthLimit = -102; // 数据库长度限制
	public final static int DatabaseIntegrityConstraintViolation = -103; // 其他完整性约束错误
	
	public final static int CommIdentityError = -8101; // 通讯端错误
	public final static int CommConnInfoError = -8102; // 通讯Connection定义错误
	public final static int CommNoUserInfoError = -8103; // 在线未登录用户错误
	public final static int CommProtocolError = -8104; // 通讯协议错误
	public final static int CommHandlerInfoError = -8105; // Handler定义或处理错误
	public final static int CommMsgPullKeyError = -8106; // 消息拉取定义KEY错误

	/**
	 * 错误码
	 */
	protected int errorCode = UnDefinedClientError;

	/**
	 * 错误原因
	 */
	private Throwable cause = null;

	/**
	 * 错误消息
	 */
	private String message = null;

	/**
	 * super(cause) fills Throwable's own cause. The separate cause field is what getMessage reads
	 * when no message was supplied.
	 */
	public ExceptionCommSDK(int errorCode, String message, Throwable cause) {
		super(cause);
		this.errorCode = errorCode;
		this.message = message;
		this.cause = cause;
	}

	public ExceptionCommSDK(int errorCode) {
		this(errorCode, null, null);
	}

	public ExceptionCommSDK(int errorCode, String message) {
		this(errorCode, message, null);
	}

	public ExceptionCommSDK(int errorCode, Throwable cause) {
		this(errorCode, null, cause);
	}

	/**
	 * 取得错误码
	 */
	public int getErrorCode() {
		return errorCode;
	}

	@Override
	public String getMessage() {
		// When no message was given, the cause's message is copied into the field on the first
		// call, and later calls reuse it. Example: new ExceptionCommSDK(-5, new
		// IOException("closed")).getMessage() returns "ErrorCode:-5 / Message:closed". With
		// neither a message nor a cause, it returns "ErrorCode:-2 / Message:null" for code -2.
		if (this.cause != null && message == null)
			this.message = cause.getMessage();
		return errorCodeMessage(this.getErrorCode(), this.message);
	}

	/**
	 * 设置错误码
	 */
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * 设置异常消息
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * 分析错误码
	 * 
	 * @param str
	 * @param defaultCode
	 * @return 解析出的错误码, 未找到时返回defaultCode
	 */
	public static int parseErrorCode(String str, int defaultCode) {
		// Returns from the first match, so the loop never runs more than once. Example:
		// "ErrorCode:-8104 / Message:bad" yields -8104, and a string without that prefix yields
		// defaultCode.
		Matcher m = pattern.matcher(str);
		while (m.find()) {
			return Integer.parseInt(m.group(1));
		}
		return defaultCode;
	}

	/**
	 * 返回错误码信息
	 */
	public static String errorCodeMessage(int errorCode) {
		return errorCodeMessage(errorCode, null);
	}

	/**
	 * 返回错误码信息
	 * 
	 * @param errorCode
	 * @param message
	 * @return 格式 ErrorCode:错误码 / Message:消息
	 */
	public static String errorCodeMessage(int errorCode, String message) {
		// Plain string concatenation, so a null message appears as the text "null". parseErrorCode
		// depends on this exact layout, so the two must change together.
		return "ErrorCode:" +errorCode+ " / Message:"+ message;
	}

	public static ExceptionCommSDK throwExceptionCommSDK(Exception e) {
		ExceptionCommSDK exception = null;
		// An existing ExceptionCommSDK is returned unchanged, keeping its own code. Any other
		// exception is wrapped with code -2 and becomes the cause. The method returns the
		// exception rather than throwing it, so the caller must throw it.
		if (e instanceof ExceptionCommSDK) {
			exception = (ExceptionCommSDK) e;
		} else {
			exception = new ExceptionCommSDK(ExceptionCommSDK.UnDefinedClientError, e);
		}
		return exception;
	}
}
