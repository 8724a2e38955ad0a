/*
 * Holds resource names as plain string constants, sorted by kind into five static nested classes:
 * id, layout, string, style and styleable. In every one of the five classes, each constant's value
 * is exactly the text of its own field name. There are no methods, no changing state and no
 * required call order. Callers reach a value as Resource.kind.name, and the kind qualifier is the
 * only thing that separates the few names declared in more than one nested class. Renaming a field
 * without rewriting its literal, or the reverse, breaks the name-equals-value match, and nothing
 * in the code checks it.
 */
package org.zaltador.gamefriendsdk;

// The nested id class holds string constants naming view resources used by the SDK's screens.
public final class Resource {

	/**
	 * Declaration order and the blank lines between groups only group the constants visually; Java
	 * gives that order no meaning for constant values. Nine values here also appear in the string
	 * class: bjmgf_sdk_none, bjmgf_sdk_number, bjmgf_sdk_totalnumber, bjmgf_sdk_questiontitle,
	 * bjmgf_sdk_service, bjmgf_sdk_rolename, bjmgf_sdk_sendfile, bjmgf_sdk_release and
	 * bjmgf_sdk_question_detail. Two appear in the layout class: bjmgf_sdk_find_pwd_email and
	 * bjmgf_sdk_dock_publish_wish_to_who_list_item. A caller holding only one of these values
	 * cannot tell which class it came from.
	 */
	public static final class id {
		
		/**
		 * Every name in this group starts with bjmgf_sdk_dock_wish_, and the item entries add a
		 * further item_ stem. Referring to a nested constant does not initialize the id class,
		 * because the Java language does not run class initialization for a reference to a
		 * constant variable.
		 */
		public static final String bjmgf_sdk_dock_wish =					"bjmgf_sdk_dock_wish";//许愿币首页
		public static final String bjmgf_sdk_dock_wish_hint =				"bjmgf_sdk_dock_wish_hint";//许愿引导
		public static final String bjmgf_sdk_dock_wish_image =				"bjmgf_sdk_dock_wish_image";
		/**
		 * This is one of three distinct grid names: it, the id class's plain bjmgf_sdk_gridview,
		 * and bjmgf_sdk_dock_recharge_cardPay_chooseMoney_gridviewId. Each is a separate string,
		 * so none can be used in place of another.
		 */
		public static final String bjmgf_sdk_dock_wish_gridviewId = 		"bjmgf_sdk_dock_wish_gridviewId";
		public static final String bjmgf_sdk_dock_wish_item_price_icon = 	"bjmgf_sdk_dock_wish_item_price_icon";
		public static final String bjmgf_sdk_dock_wish_item_price_text = 	"bjmgf_sdk_dock_wish_item_price_text";
		/**
		 * bjmgf_sdk_dock_wish_item_price and bjmgf_sdk_dock_wish_item_price_text differ only by
		 * the trailing _text. String equality in Java is exact, so the two never match each other.
		 */
		public static final String bjmgf_sdk_dock_wish_item_price = 		"bjmgf_sdk_dock_wish_item_price";
		public static final String bjmgf_sdk_dock_wish_item_idStrId = 		"bjmgf_sdk_dock_wish_item_idStrId";
		/**
		 * bjmgf_sdk_dock_wish_item_name and bjmgf_sdk_dock_wish_item_nameId differ only by the
		 * closing Id. The same split recurs for item_icon_bg and item_icon_bgId, so picking the
		 * wrong one of a pair names a different entry.
		 */
		public static final String bjmgf_sdk_dock_wish_item_name = 			"bjmgf_sdk_dock_wish_item_name";
		public static final String bjmgf_sdk_dock_wish_item_nameId = 		"bjmgf_sdk_dock_wish_item_nameId";
		public static final String bjmgf_sdk_dock_wish_item_icon = 			"bjmgf_sdk_dock_wish_item_icon";
		public static final String bjmgf_sdk_dock_wish_item_icon_bg = 		"bjmgf_sdk_dock_wish_item_icon_bg";
		public static final String bjmgf_sdk_dock_wish_item_icon_bgId = 	"bjmgf_sdk_dock_wish_item_icon_bgId";
		public static final String bjmgf_sdk_dock_wish_state_sign =			"bjmgf_sdk_dock_wish_state_sign";
		
		/**
		 * This value matches neither layout entry with a similar name:
		 * bjmgf_sdk_dock_wish_goods_list_item and bjmgf_sdk_dock_my_wish_list_item are different
		 * strings. Nothing else in this file holds this exact text.
		 */
		public static final String bjmgf_sdk_dock_wish_list_item = 			"bjmgf_sdk_dock_wish_list_item";//许愿币列表item

		/**
		 * These four suffixes, backLlId, backImageViewId, titleTextViewId and navigationLlId,
		 * recur with the same spelling under bjmgf_sdk_dock_wish_detail_,
		 * bjmgf_sdk_dock_publish_wish_confirm_ and bjmgf_sdk_float_account_manager_. In each set
		 * only the prefix changes.
		 */
		public static final String bjmgf_sdk_dock_wish_list_backLlId= 			"bjmgf_sdk_dock_wish_list_backLlId"; //返回
		public static final String bjmgf_sdk_dock_wish_list_backImageViewId= 	"bjmgf_sdk_dock_wish_list_backImageViewId"; //返回箭头
		public static final String bjmgf_sdk_dock_wish_list_titleTextViewId= 	"bjmgf_sdk_dock_wish_list_titleTextViewId"; //标题
		public static final String bjmgf_sdk_dock_wish_list_navigationLlId= 	"bjmgf_sdk_dock_wish_list_navigationLlId"; //导航栏
		/**
		 * bjmgf_sdk_dock_wish_list_rightTopBtnId and bjmgf_sdk_dock_wish_list_rightTopBtnLlId
		 * share everything up to Btn. They stay two distinct values.
		 */
		public static final String bjmgf_sdk_dock_wish_list_rightTopBtnId= 		"bjmgf_sdk_dock_wish_list_rightTopBtnId"; //右上角 按钮
		public static final String bjmgf_sdk_dock_wish_list_rightTopBtnLlId= 	"bjmgf_sdk_dock_wish_list_rightTopBtnLlId"; //右上角
		
	
		/**
		 * This text is also the value of layout.bjmgf_sdk_find_pwd_email. Java interns equal
		 * string literals, so the two fields refer to the same String object and compare equal
		 * even with ==. A single switch that put both as case labels would fail to compile,
		 * because two case constants with equal values are rejected.
		 */
		public static final String bjmgf_sdk_find_pwd_email = 				"bjmgf_sdk_find_pwd_email";//找回密码-通过邮箱
		/**
		 * The _email and _phone splash names form a pair. The id class also has
		 * bjmgf_sdk_splash_other, and the layout class has bjmgf_sdk_account_forget_pwd_splash;
		 * all four are distinct strings.
		 */
		public static final String bjmgf_sdk_find_password_splash_email = 	"bjmgf_sdk_find_password_splash_email";
		public static final String bjmgf_sdk_find_password_splash_phone = 	"bjmgf_sdk_find_password_splash_phone";
		/**
		 * This value writes BtnId with a capital B, while
		 * bjmgf_sdk_dock_recharge_cardPay_nextStepbtnId and
		 * bjmgf_sdk_dock_recharge_cardPay_next_nextStepbtnId write btnId in lower case. Matching
		 * is case-sensitive, so the case must be copied exactly.
		 */
		public static final String bjmgf_sdk_find_password_nextStepBtnId = 	"bjmgf_sdk_find_password_nextStepBtnId";
		public static final String bjmgf_sdk_find_password_bottom_personal= "bjmgf_sdk_find_password_bottom_personal";
		public static final String bjmgf_sdk_find_password_connectServerTextViewId = "bjmgf_sdk_find_password_connectServerTextViewId";
		
		/**
		 * No layout value equals this one. bjmgf_sdk_dialog, bjmgf_sdk_real_dialog and
		 * bjmgf_sdk_real_dialog_with_edittext are all different strings from
		 * bjmgf_sdk_edit_dialog.
		 */
		public static final String bjmgf_sdk_edit_dialog = 					"bjmgf_sdk_edit_dialog";//输入框-验证码-手机号-用户名
		/**
		 * The findPwd_ spelling here and the find_pwd_ spelling used later by
		 * bjmgf_sdk_find_pwd_nameEditTextId make two separate values. A name typed with the other
		 * spelling refers to the other constant, or to no constant at all.
		 */
		public static final String bjmgf_sdk_findPwd_nameEditTextId = 		"bjmgf_sdk_findPwd_nameEditTextId";
		/**
		 * bjmgf_sdk_findPwd_buttonId and bjmgf_sdk_find_pwd_email_buttonId are distinct. The first
		 * has no email stem and uses the camel-case findPwd form.
		 */
		public static final String bjmgf_sdk_findPwd_buttonId =				"bjmgf_sdk_findPwd_buttonId";
		public static final String bjmgf_sdk_findPwd_passwordEditTextId = 	"bjmgf_sdk_findPwd_passwordEditTextId";
	
		/**
		 * The sms group shares seven suffixes with the ali group: title_LayoutId, closeLlId,
		 * recharge_promptId, recharge_goodsStrId, recharge_goods_unitStrId, ratio_layoutId and
		 * buybtnId. Names that appear only in the sms group are goodStrLayoutId,
		 * chooseMoneyLayoutId, notice_layoutId and the promptStrId family.
		 */
		public static final String bjmgf_sdk_dock_recharge_sms_title_LayoutId= 				"bjmgf_sdk_dock_recharge_sms_title_LayoutId";//普通浏览-SMS(title)
		public static final String bjmgf_sdk_dock_recharge_sms_goodStrLayoutId= 			"bjmgf_sdk_dock_recharge_sms_goodStrLayoutId";
		public static final String bjmgf_sdk_dock_recharge_sms_chooseMoneyLayoutId= 		"bjmgf_sdk_dock_recharge_sms_chooseMoneyLayoutId";
		public static final String bjmgf_sdk_dock_recharge_sms_notice_layoutId= 			"bjmgf_sdk_dock_recharge_sms_notice_layoutId";
		/**
		 * The plain promptStrId is a separate value from its _one, _two and _three variants
		 * further down. Those three suffixes line up with
		 * string.bjmgf_sdk_dock_recharge_sms_pay_prompt_warn_one, _two and _three.
		 */
		public static final String bjmgf_sdk_dock_recharge_sms_promptStrId= 				"bjmgf_sdk_dock_recharge_sms_promptStrId";
		public static final String bjmgf_sdk_dock_recharge_sms_closeLlId =					"bjmgf_sdk_dock_recharge_sms_closeLlId"; //关闭
		public static final String bjmgf_sdk_dock_recharge_sms_recharge_promptId= 			"bjmgf_sdk_dock_recharge_sms_recharge_promptId";
		public static final String bjmgf_sdk_dock_recharge_sms_recharge_goodsStrId= 		"bjmgf_sdk_dock_recharge_sms_recharge_goodsStrId";
		public static final String bjmgf_sdk_dock_recharge_sms_recharge_goods_unitStrId= 	"bjmgf_sdk_dock_recharge_sms_recharge_goods_unitStrId";
		public static final String bjmgf_sdk_dock_recharge_sms_ratio_layoutId= 				"bjmgf_sdk_dock_recharge_sms_ratio_layoutId";
		/**
		 * The five sms price names carry the suffixes 10, 5, 30, 15 and 20 in that declared order.
		 * Sorted, that is the set {5, 10, 15, 20, 30}. The unsorted order changes no value.
		 */
		public static final String bjmgf_sdk_dock_recharge_sms_price_10_Id= 				"bjmgf_sdk_dock_recharge_sms_price_10_Id";
		public static final String bjmgf_sdk_dock_recharge_sms_price_5_Id= 					"bjmgf_sdk_dock_recharge_sms_price_5_Id";
		public static final String bjmgf_sdk_dock_recharge_sms_price_30_Id= 				"bjmgf_sdk_dock_recharge_sms_price_30_Id";
		public static final String bjmgf_sdk_dock_recharge_sms_price_15_Id= 				"bjmgf_sdk_dock_recharge_sms_price_15_Id";
		public static final String bjmgf_sdk_dock_recharge_sms_price_20_Id= 				"bjmgf_sdk_dock_recharge_sms_price_20_Id";
		/**
		 * The sms and ali groups both use buybtnId with a lower-case b in btn. The cardPay groups
		 * have no buybtnId and use nextStepbtnId instead.
		 */
		public static final String bjmgf_sdk_dock_recharge_sms_buybtnId= 					"bjmgf_sdk_dock_recharge_sms_buybtnId";
		/**
		 * These three fields are declared in the order three, two, one. Each value still carries
		 * its own word suffix, so the order does not affect which text a field holds.
		 */
		public static final String bjmgf_sdk_dock_recharge_sms_promptStrId_three= 			"bjmgf_sdk_dock_recharge_sms_promptStrId_three";
		public static final String bjmgf_sdk_dock_recharge_sms_promptStrId_two= 			"bjmgf_sdk_dock_recharge_sms_promptStrId_two";
		public static final String bjmgf_sdk_dock_recharge_sms_promptStrId_one= 			"bjmgf_sdk_dock_recharge_sms_promptStrId_one";
		
		/**
		 * bjmgf_sdk_dock_recharge_ali_layoutId has no counterpart in the sms group. It is also
		 * distinct from bjmgf_sdk_dock_recharge_ali_title_LayoutId, which differs by the title_
		 * stem and by the capital L.
		 */
		public static final String bjmgf_sdk_dock_recharge_ali_layoutId= 				"bjmgf_sdk_dock_recharge_ali_layoutId";//普通浏览-支付宝(title)
		public static final String bjmgf_sdk_dock_recharge_ali_title_LayoutId= 			"bjmgf_sdk_dock_recharge_ali_title_LayoutId";
		public static final String bjmgf_sdk_dock_recharge_ali_closeLlId= 				"bjmgf_sdk_dock_recharge_ali_closeLlId";
		public static final String bjmgf_sdk_dock_recharge_ali_recharge_promptId= 		"bjmgf_sdk_dock_recharge_ali_recharge_promptId";
		public static final String bjmgf_sdk_dock_recharge_ali_recharge_goodsStrId= 	"bjmgf_sdk_dock_recharge_ali_recharge_goodsStrId";
		public static final String bjmgf_sdk_dock_recharge_ali_recharge_goods_unitStrId="bjmgf_sdk_dock_recharge_ali_recharge_goods_unitStrId";
		/**
		 * Only the ali group has input_money names; the sms group offers fixed prices only.
		 * choose_moneyId, input_moneyId and input_moneyLayoutId are three separate values.
		 */
		public static final String bjmgf_sdk_dock_recharge_ali_recharge_choose_moneyId= "bjmgf_sdk_dock_recharge_ali_recharge_choose_moneyId";
		public static final String bjmgf_sdk_dock_recharge_ali_recharge_input_moneyId= 	"bjmgf_sdk_dock_recharge_ali_recharge_input_moneyId";
		public static final String bjmgf_sdk_dock_recharge_ali_recharge_input_moneyLayoutId="bjmgf_sdk_dock_recharge_ali_recharge_input_moneyLayoutId";
		public static final String bjmgf_sdk_dock_recharge_ali_ratio_layoutId= 			"bjmgf_sdk_dock_recharge_ali_ratio_layoutId";
		/**
		 * The ali price names carry 10, 20, 30, 50, 100, 200, 300 and 500, which is eight entries
		 * in ascending order. Joined with the sms set {5, 10, 15, 20, 30}, the union is {5, 10,
		 * 15, 20, 30, 50, 100, 200, 300, 500}. Those ten numbers are exactly the suffixes of the
		 * ten string.bjmgf_sdk_dock_recharge_price_ constants.
		 */
		public static final String bjmgf_sdk_dock_recharge_ali_price_10_Id= 			"bjmgf_sdk_dock_recharge_ali_price_10_Id";
		public static final String bjmgf_sdk_dock_recharge_ali_price_20_Id= 			"bjmgf_sdk_dock_recharge_ali_price_20_Id";
		public static final String bjmgf_sdk_dock_recharge_ali_price_30_Id= 			"bjmgf_sdk_dock_recharge_ali_price_30_Id";
		public static final String bjmgf_sdk_dock_recharge_ali_price_50_Id= 			"bjmgf_sdk_dock_recharge_ali_price_50_Id";
		public static final String bjmgf_sdk_dock_recharge_ali_price_100_Id= 			"bjmgf_sdk_dock_recharge_ali_price_100_Id";
		public static final String bjmgf_sdk_dock_recharge_ali_price_200_Id= 			"bjmgf_sdk_dock_recharge_ali_price_200_Id";
		public static final String bjmgf_sdk_dock_recharge_ali_price_300_Id= 			"bjmgf_sdk_dock_recharge_ali_price_300_Id";
		public static final String bjmgf_sdk_dock_recharge_ali_price_500_Id= 			"bjmgf_sdk_dock_recharge_ali_price_500_Id";
		public static final String bjmgf_sdk_dock_recharge_ali_buybtnId= 				"bjmgf_sdk_dock_recharge_ali_buybtnId";

//		************************************cardPay界面 start****************************************************
		
		public static final String bjmgf_sdk_dock_recharge_cardPay_title_LayoutId= 			"bjmgf_sdk_dock_recharge_cardPay_title_LayoutId";//普通充值-cardPay界面(title)
		/**
		 * The cardPay prefix writes Pay with a capital P, while the layout class spells cardpay in
		 * lower case, as in bjmgf_sdk_dock_recharge_cardpay_page. A value built from one spelling
		 * never equals one built from the other.
		 */
		public static final String bjmgf_sdk_dock_recharge_cardPay_closeLlId= 				"bjmgf_sdk_dock_recharge_cardPay_closeLlId";
		public static final String bjmgf_sdk_dock_recharge_cardPay_recharge_goodsStrId= 	"bjmgf_sdk_dock_recharge_cardPay_recharge_goodsStrId";
		public static final String bjmgf_sdk_dock_recharge_cardPay_ratio_layoutId= 			"bjmgf_sdk_dock_recharge_cardPay_ratio_layoutId";
		/**
		 * Unlike the sms and ali groups, the cardPay group has a single price_Id with no numeric
		 * suffix.
		 */
		public static final String bjmgf_sdk_dock_recharge_cardPay_price_Id= 				"bjmgf_sdk_dock_recharge_cardPay_price_Id";
		
		public static final String bjmgf_sdk_dock_recharge_cardPay_goodStrLayoutId= 		"bjmgf_sdk_dock_recharge_cardPay_goodStrLayoutId";//普通充值-cardPay界面(充值币数业)
		
		public static final String bjmgf_sdk_dock_recharge_cardPay_promptStrId= 			"bjmgf_sdk_dock_recharge_cardPay_promptStrId";//普通充值-cardPay界面(充值币数业)
		
		/**
		 * The type-choice names split into bjmgf_sdk_dock_recharge_cardPay_card_BtnId and
		 * bjmgf_sdk_dock_recharge_cardPay_corp_BtnId. The two values differ only in the card or
		 * corp stem before _BtnId.
		 */
		public static final String bjmgf_sdk_dock_recharge_cardPay_typeChooseLayoutId= 		"bjmgf_sdk_dock_recharge_cardPay_typeChooseLayoutId";//普通充值-cardPay界面（选择卡类型界面）
		public static final String bjmgf_sdk_dock_recharge_cardPay_chooseCardTypeStrId= 	"bjmgf_sdk_dock_recharge_cardPay_chooseCardTypeStrId";
		public static final String bjmgf_sdk_dock_recharge_cardPay_card_BtnId= 				"bjmgf_sdk_dock_recharge_cardPay_card_BtnId";
		public static final String bjmgf_sdk_dock_recharge_cardPay_corp_BtnId= 				"bjmgf_sdk_dock_recharge_cardPay_corp_BtnId";
		/**
		 * This grid name is separate from bjmgf_sdk_gridview and from
		 * bjmgf_sdk_dock_wish_gridviewId. Only the wish one has no group stem before gridview.
		 */
		public static final String bjmgf_sdk_dock_recharge_cardPay_chooseMoney_gridviewId= 	"bjmgf_sdk_dock_recharge_cardPay_chooseMoney_gridviewId";//普通充值-cardPay界面（选择卡面额界面）
		/**
		 * The string class has the matching label name
		 * bjmgf_sdk_dock_recharge_cardPay_nextStepbtnStr, which differs from this value only by
		 * Str in place of Id.
		 */
		public static final String bjmgf_sdk_dock_recharge_cardPay_nextStepbtnId= 			"bjmgf_sdk_dock_recharge_cardPay_nextStepbtnId";
		
//		************************************cardPay界面  end****************************************************

		public static final String bjmgf_sdk_dock_recharge_cardPay_next_title_LayoutId= 		"bjmgf_sdk_dock_recharge_cardPay_next_title_LayoutId";//普通充值-cardPay界面-点击下一步退的界面(title)
		/**
		 * The next-step group repeats the cardPay prefix and adds _next_. It repeats several
		 * first-page suffixes, such as closeLlId, recharge_goodsStrId, goodStrLayoutId and
		 * typeChooseLayoutId, so each first-page name and its next-page name are different
		 * strings.
		 */
		public static final String bjmgf_sdk_dock_recharge_cardPay_next_closeLlId= 				"bjmgf_sdk_dock_recharge_cardPay_next_closeLlId";
		public static final String bjmgf_sdk_dock_recharge_cardPay_next_recharge_goodsStrId= 	"bjmgf_sdk_dock_recharge_cardPay_next_recharge_goodsStrId";
		/**
		 * The next-step group adds two names the first cardPay page lacks, a scrollview and a
		 * plain layoutId.
		 */
		public static final String bjmgf_sdk_dock_recharge_cardPay_next_scrollview= 			"bjmgf_sdk_dock_recharge_cardPay_next_scrollview";
		public static final String bjmgf_sdk_dock_recharge_cardPay_next_layoutId= 				"bjmgf_sdk_dock_recharge_cardPay_next_layoutId";
		
		
		public static final String bjmgf_sdk_dock_recharge_cardPay_next_goodStrLayoutId= 			"bjmgf_sdk_dock_recharge_cardPay_next_goodStrLayoutId";
		/**
		 * These three suffixes also exist in the first cardPay page or in the sms and ali groups.
		 * Here they carry the _next_ stem, so their values are unique.
		 */
		public static final String bjmgf_sdk_dock_recharge_cardPay_next_recharge_goods_unitStrId= 	"bjmgf_sdk_dock_recharge_cardPay_next_recharge_goods_unitStrId";
		public static final String bjmgf_sdk_dock_recharge_cardPay_next_recharge_promptId= 		"bjmgf_sdk_dock_recharge_cardPay_next_recharge_promptId";
		public static final String bjmgf_sdk_dock_recharge_cardPay_next_typeChooseLayoutId= 		"bjmgf_sdk_dock_recharge_cardPay_next_typeChooseLayoutId";
		
		/**
		 * chooseResultStrId has no counterpart in the first cardPay page, which uses
		 * chooseCardTypeStrId instead.
		 */
		public static final String bjmgf_sdk_dock_recharge_cardPay_next_chooseResultStrId= 			"bjmgf_sdk_dock_recharge_cardPay_next_chooseResultStrId";
		public static final String bjmgf_sdk_dock_recharge_cardPay_next_nextStepbtnId= 				"bjmgf_sdk_dock_recharge_cardPay_next_nextStepbtnId";
		
		/**
		 * The four card field names cardNoTitleId, cardNoValueId, cardPWTitleId and cardPWValueId
		 * line up one-to-one with string.bjmgf_sdk_dock_recharge_cardPay_next_recharge_cardNo_str,
		 * cardNoValue_str, cardPW_str and cardPWValue_str. Within each class the Title and Value
		 * halves differ in their final stem only.
		 */
		public static final String bjmgf_sdk_dock_recharge_cardPay_next_cardNoTitleId= 			"bjmgf_sdk_dock_recharge_cardPay_next_cardNoTitleId";
		public static final String bjmgf_sdk_dock_recharge_cardPay_next_cardNoValueId= 			"bjmgf_sdk_dock_recharge_cardPay_next_cardNoValueId";
		public static final String bjmgf_sdk_dock_recharge_cardPay_next_cardPWTitleId= 			"bjmgf_sdk_dock_recharge_cardPay_next_cardPWTitleId";
		public static final String bjmgf_sdk_dock_recharge_cardPay_next_cardPWValueId= 			"bjmgf_sdk_dock_recharge_cardPay_next_cardPWValueId";
		
		
		/**
		 * The wish detail group opens with the same four navigation suffixes used by the wish list
		 * and publish-confirm groups. It then adds item_, attention_ and publish_ stems that the
		 * wish list group lacks.
		 */
		public static final String bjmgf_sdk_dock_wish_detail_backLlId= 				"bjmgf_sdk_dock_wish_detail_backLlId";//许愿-详情
		public static final String bjmgf_sdk_dock_wish_detail_backImageViewId= 			"bjmgf_sdk_dock_wish_detail_backImageViewId";
		public static final String bjmgf_sdk_dock_wish_detail_titleTextViewId= 			"bjmgf_sdk_dock_wish_detail_titleTextViewId";
		public static final String bjmgf_sdk_dock_wish_detail_navigationLlId= 			"bjmgf_sdk_dock_wish_detail_navigationLlId";
		/**
		 * Detail item names use iconbgId and iconId, while the wish list item names use icon_bg
		 * and icon. The spellings differ, so the values never collide.
		 */
		public static final String bjmgf_sdk_dock_wish_detail_item_topId= 				"bjmgf_sdk_dock_wish_detail_item_topId";
		public static final String bjmgf_sdk_dock_wish_detail_item_iconbgId= 			"bjmgf_sdk_dock_wish_detail_item_iconbgId";
		public static final String bjmgf_sdk_dock_wish_detail_item_iconId= 				"bjmgf_sdk_dock_wish_detail_item_iconId";
		public static final String bjmgf_sdk_dock_wish_detail_item_price_textId= 		"bjmgf_sdk_dock_wish_detail_item_price_textId";
		public static final String bjmgf_sdk_dock_wish_detail_item_descriptionId= 		"bjmgf_sdk_dock_wish_detail_item_descriptionId";
		/**
		 * bjmgf_sdk_dock_wish_detail_item_description_scroll begins with the whole text of
		 * bjmgf_sdk_dock_wish_detail_item_descriptionId except the trailing Id. Any test on the
		 * leading text alone needs care to keep the two apart.
		 */
		public static final String bjmgf_sdk_dock_wish_detail_item_description_scroll= 	"bjmgf_sdk_dock_wish_detail_item_description_scroll";
		/**
		 * attentionId, attention_tipsId and attention_partialId all share the attention stem, and
		 * the role sub-group adds a further role_ stem.
		 */
		public static final String bjmgf_sdk_dock_wish_detail_attentionId= 				"bjmgf_sdk_dock_wish_detail_attentionId";
		public static final String bjmgf_sdk_dock_wish_detail_attention_tipsId= 				"bjmgf_sdk_dock_wish_detail_attention_tipsId";
		public static final String bjmgf_sdk_dock_wish_detail_attention_partialId= 		"bjmgf_sdk_dock_wish_detail_attention_partialId";
		public static final String bjmgf_sdk_dock_wish_detail_attention_role_titleId= 			"bjmgf_sdk_dock_wish_detail_attention_role_titleId";
		public static final String bjmgf_sdk_dock_wish_detail_attention_role_nameStrId= 		"bjmgf_sdk_dock_wish_detail_attention_role_nameStrId";
		public static final String bjmgf_sdk_dock_wish_detail_attention_role_serverId= 			"bjmgf_sdk_dock_wish_detail_attention_role_serverId";
		/**
		 * role_level_titleId and role_level_valueId pair a title with a value. The string class
		 * has bjmgf_sdk_dock_wish_detail_attention_role_level_title_str, which shares this prefix
		 * but ends in _str.
		 */
		public static final String bjmgf_sdk_dock_wish_detail_attention_role_level_titleId= 			"bjmgf_sdk_dock_wish_detail_attention_role_level_titleId";
		public static final String bjmgf_sdk_dock_wish_detail_attention_role_level_valueId= 			"bjmgf_sdk_dock_wish_detail_attention_role_level_valueId";
		public static final String bjmgf_sdk_dock_wish_detail_date_tipsId= 				"bjmgf_sdk_dock_wish_detail_date_tipsId";
		public static final String bjmgf_sdk_dock_wish_detail_gap= 						"bjmgf_sdk_dock_wish_detail_gap";
		/**
		 * The button holder and the button differ only by ll before Id: publish_btnllId against
		 * publish_btnId.
		 */
		public static final String bjmgf_sdk_dock_wish_detail_publish_btnllId= 			"bjmgf_sdk_dock_wish_detail_publish_btnllId";
		public static final String bjmgf_sdk_dock_wish_detail_publish_btnId= 			"bjmgf_sdk_dock_wish_detail_publish_btnId";
		

		/**
		 * This value uses publish_ and a lower-case str. The string class's
		 * bjmgf_sdk_dock_public_wish_to_Str uses public_ and a capital S, so the two are unrelated
		 * strings.
		 */
		public static final String bjmgf_sdk_dock_publish_wish_to_str= 							"bjmgf_sdk_dock_publish_wish_to_str";//发布获得愿望
		public static final String bjmgf_sdk_dock_publish_wish_confirm_backImageViewId= 		"bjmgf_sdk_dock_publish_wish_confirm_backImageViewId";
		public static final String bjmgf_sdk_dock_publish_wish_confirm_backLlId= 				"bjmgf_sdk_dock_publish_wish_confirm_backLlId";
		public static final String bjmgf_sdk_dock_publish_wish_confirm_titleTextViewId= 		"bjmgf_sdk_dock_publish_wish_confirm_titleTextViewId";
		public static final String bjmgf_sdk_dock_publish_wish_confirm_navigationLlId= 			"bjmgf_sdk_dock_publish_wish_confirm_navigationLlId";
		/**
		 * The four confirm detail names iconId, nameId, goodsInfoId and game_nameId are separate
		 * from the four navigation names just above them.
		 */
		public static final String bjmgf_sdk_dock_publish_wish_confirm_iconId= 				"bjmgf_sdk_dock_publish_wish_confirm_iconId";
		public static final String bjmgf_sdk_dock_publish_wish_confirm_nameId= 				"bjmgf_sdk_dock_publish_wish_confirm_nameId";
		public static final String bjmgf_sdk_dock_publish_wish_confirm_goodsInfoId= 			"bjmgf_sdk_dock_publish_wish_confirm_goodsInfoId";
		public static final String bjmgf_sdk_dock_publish_wish_confirm_game_nameId= 			"bjmgf_sdk_dock_publish_wish_confirm_game_nameId";
		
		/**
		 * messageEditTextLayoutId and messageEditTextId differ only by Layout. The first name
		 * merely contains the second's stem and does not equal it.
		 */
		public static final String bjmgf_sdk_dock_publish_wish_confirm_messageEditTextLayoutId= "bjmgf_sdk_dock_publish_wish_confirm_messageEditTextLayoutId";
		public static final String bjmgf_sdk_dock_publish_wish_confirm_messageEditTextId= 		"bjmgf_sdk_dock_publish_wish_confirm_messageEditTextId";
		/**
		 * The has_select_layoutId and has_select_listId pair shares the has_select stem and
		 * differs in its last word.
		 */
		public static final String bjmgf_sdk_dock_publish_wish_confirm_has_select_layoutId= 	"bjmgf_sdk_dock_publish_wish_confirm_has_select_layoutId";
		public static final String bjmgf_sdk_dock_publish_wish_confirm_has_select_listId= 		"bjmgf_sdk_dock_publish_wish_confirm_has_select_listId";
		public static final String bjmgf_sdk_dock_publish_wish_confirm_send_textId= 			"bjmgf_sdk_dock_publish_wish_confirm_send_textId";
		public static final String bjmgf_sdk_dock_publish_wish_confirm_price_textId= 			"bjmgf_sdk_dock_publish_wish_confirm_price_textId";
		/**
		 * messageStrCountId is an id value. The string class separately holds
		 * bjmgf_sdk_dock_public_wish_confirm_message_maxlength, whose value shares no prefix with
		 * this one.
		 */
		public static final String bjmgf_sdk_dock_publish_wish_confirm_messageStrCountId= 		"bjmgf_sdk_dock_publish_wish_confirm_messageStrCountId";
		
		
		public static final String bjmgf_sdk_dock_publish_wish_confirm_message_LayoutId= 		"bjmgf_sdk_dock_publish_wish_confirm_message_LayoutId";//发布获得愿望-留言
		public static final String bjmgf_sdk_dock_publish_wish_confirm_message_promptId= 		"bjmgf_sdk_dock_publish_wish_confirm_message_promptId";
		
		/**
		 * This value uses public_wish, while the next constant, under the same existing comment,
		 * uses publish_wish. Code that assembles either name from a shared stem would get only one
		 * of them right.
		 */
		public static final String bjmgf_sdk_dock_public_wish_to_toprightId= 					"bjmgf_sdk_dock_public_wish_to_toprightId";//发布-获得愿望-对象
		public static final String bjmgf_sdk_dock_publish_wish_to_gapId= 					"bjmgf_sdk_dock_publish_wish_to_gapId";//发布-获得愿望-对象
		
		/**
		 * This value also belongs to layout.bjmgf_sdk_dock_publish_wish_to_who_list_item. The
		 * equal literals are interned to the same String, so an id field and a layout field
		 * compare equal.
		 */
		public static final String bjmgf_sdk_dock_publish_wish_to_who_list_item= 						"bjmgf_sdk_dock_publish_wish_to_who_list_item";//发布-获得愿望（对象item）
		/**
		 * The three row names selectId, nicknameId and headId all extend the list_item value above
		 * them with one more stem.
		 */
		public static final String bjmgf_sdk_dock_publish_wish_to_who_list_item_selectId= 				"bjmgf_sdk_dock_publish_wish_to_who_list_item_selectId";
		public static final String bjmgf_sdk_dock_publish_wish_to_who_list_item_nicknameId= 			"bjmgf_sdk_dock_publish_wish_to_who_list_item_nicknameId";
		public static final String bjmgf_sdk_dock_publish_wish_to_who_list_item_headId= 				"bjmgf_sdk_dock_publish_wish_to_who_list_item_headId";
		
		/**
		 * This value is spelled exactly as its field name. It is distinct from the myquestion_
		 * names and from the layout's dock_customer_myquestions_ names.
		 */
		public static final String bjmgf_sdk_douck_customer_myquestion_LvId=			"bjmgf_sdk_douck_customer_myquestion_LvId";
		/**
		* Every constant here holds a string identical to its own field name, and this nested class
		* declares no other members. Each field is a compile-time constant, so Java copies its value
		* into every class that reads it when that class is compiled. Changing a value therefore takes
		* effect elsewhere only after those classes are recompiled.
		*/
		// login
		public static final String bjmgf_sdk_initDialogLlId = "bjmgf_sdk_initDialogLlId";
	
		/**
		 * No other constant in this file contains logo.
		 */
		public static final String bjmgf_sdk_logoId = "bjmgf_sdk_logoId";

		/**
		 * The login list names share bjmgf_sdk_login_list_. The id class also holds
		 * bjmgf_sdk_first_account_ll, bjmgf_sdk_first_account_linea and
		 * bjmgf_sdk_first_account_lineb, which lack the login_list_ stem and so are different
		 * values.
		 */
		public static final String bjmgf_sdk_login_list_first_account = "bjmgf_sdk_login_list_first_account";

		public static final String bjmgf_sdk_login_list_first_close_rl = "bjmgf_sdk_login_list_first_close_rl";

		/**
		 * bjmgf_sdk_login_list_lv and bjmgf_sdk_login_list_item_ll are the only two names in this
		 * group that end in a two-letter stem.
		 */
		public static final String bjmgf_sdk_login_list_lv = "bjmgf_sdk_login_list_lv";

		public static final String bjmgf_sdk_login_list_item_ll = "bjmgf_sdk_login_list_item_ll";

		/**
		 * item_account and item_close are the per-row names. first_account and first_close_rl are
		 * the separate top-row names, and none of the four values are equal.
		 */
		public static final String bjmgf_sdk_login_list_item_account = "bjmgf_sdk_login_list_item_account";

		public static final String bjmgf_sdk_login_list_item_close = "bjmgf_sdk_login_list_item_close";

		// login end...

		// message

		public static final String bjmgf_sdk_no_message_tv = "bjmgf_sdk_no_message_tv";

		/**
		 * bjmgf_sdk_message_no_message_icon and the bjmgf_sdk_no_message_tv just above it put
		 * their words in different orders. They have no common prefix beyond bjmgf_sdk_.
		 */
		public static final String bjmgf_sdk_message_no_message_icon = "bjmgf_sdk_message_no_message_icon";

		/**
		 * The id class uses the camel-case messageNotify_listview. The layout class's
		 * bjmgf_sdk_dock_message_page and bjmgf_sdk_dock_message_item are unrelated strings.
		 */
		public static final String bjmgf_sdk_messageNotify_listview = "bjmgf_sdk_messageNotify_listview";

		/**
		 * The eight per-message names itemRl, headRl, headImg, titleTv, timeRl, timeTv,
		 * contentLayoutId and contentTv all sit under bjmgf_sdk_message_. Each stem is spelled
		 * exactly as written.
		 */
		public static final String bjmgf_sdk_message_itemRl = "bjmgf_sdk_message_itemRl";
		public static final String bjmgf_sdk_message_headRl = "bjmgf_sdk_message_headRl";
		public static final String bjmgf_sdk_message_headImg = "bjmgf_sdk_message_headImg";
		public static final String bjmgf_sdk_message_titleTv = "bjmgf_sdk_message_titleTv";
		public static final String bjmgf_sdk_message_timeRl = "bjmgf_sdk_message_timeRl";
		public static final String bjmgf_sdk_message_timeTv = "bjmgf_sdk_message_timeTv";
		public static final String bjmgf_sdk_message_contentLayoutId = "bjmgf_sdk_message_contentLayoutId";
		public static final String bjmgf_sdk_message_contentTv = "bjmgf_sdk_message_contentTv";
		// message ...

		// my question

		public static final String bjmgf_sdk_myQuestionBtnId_Line = "bjmgf_sdk_myQuestionBtnId_Line";

		/**
		 * bjmgf_sdk_myQuestionBtnId and bjmgf_sdk_myQuestionBtnId_Line form a pair in which the
		 * second adds _Line. bjmgf_sdk_sendQuestionBtnId and bjmgf_sdk_sendQuestionBtnId_Line
		 * repeat that pattern.
		 */
		public static final String bjmgf_sdk_myQuestionBtnId = "bjmgf_sdk_myQuestionBtnId";

		/**
		 * From here the group uses a lower-case myquestion_, while the button names above use
		 * myQuestion. Because matching is case-sensitive, the two spellings never meet.
		 */
		public static final String bjmgf_sdk_myquestion_LlId = "bjmgf_sdk_myquestion_LlId";

		public static final String bjmgf_sdk_myquestion_TvId = "bjmgf_sdk_myquestion_TvId";

		public static final String bjmgf_sdk_myquestion_creat_TvId = "bjmgf_sdk_myquestion_creat_TvId";

		/**
		 * bjmgf_sdk_myquestion_serverFlage is kept exactly as written.
		 */
		public static final String bjmgf_sdk_myquestion_serverFlage = "bjmgf_sdk_myquestion_serverFlage";

		public static final String bjmgf_sdk_myquestion_stateTvId = "bjmgf_sdk_myquestion_stateTvId";

		/**
		 * evaluateBtnId and evaluatedTvId differ both in the d of evaluated and in the final stem.
		 */
		public static final String bjmgf_sdk_myquestion_evaluateBtnId = "bjmgf_sdk_myquestion_evaluateBtnId";

		public static final String bjmgf_sdk_myquestion_evaluatedTvId = "bjmgf_sdk_myquestion_evaluatedTvId";

		// my question ...

		// loginout page

		public static final String bjmgf_sdk_loginOut_quitButtonId = "bjmgf_sdk_loginOut_quitButtonId";
		/**
		 * The id class writes loginOut in camel case, while the layout bjmgf_sdk_login_out_page
		 * and the string bjmgf_sdk_login_out_ names use login_out. Values from the two spellings
		 * never match.
		 */
		public static final String bjmgf_sdk_loginOut_quitGameButtonId = "bjmgf_sdk_loginOut_quitGameButtonId";
		/**
		 * quitCurrentPageImageViewId, quitGameButtonId and quitButtonId all share the
		 * bjmgf_sdk_loginOut_quit prefix. Exact comparison is needed to tell them apart.
		 */
		public static final String bjmgf_sdk_loginOut_quitCurrentPageImageViewId = "bjmgf_sdk_loginOut_quitCurrentPageImageViewId";
		public static final String bjmgf_sdk_loginOut_describeTextViewId = "bjmgf_sdk_loginOut_describeTextViewId";

		// loginout page ...

		// image viewer
		public static final String bjmgf_sdk_image_viewer_id = "bjmgf_sdk_image_viewer_id";

		/**
		 * The image viewer names add _failed_hint_id and _forward to the bjmgf_sdk_image_ stem.
		 * The layout class holds the separate bjmgf_sdk_image_viewer_page.
		 */
		public static final String bjmgf_sdk_image_viewer_failed_hint_id = "bjmgf_sdk_image_viewer_failed_hint_id";

		/**
		 * bjmgf_sdk_image_forward omits the viewer stem that its two neighbours use.
		 */
		public static final String bjmgf_sdk_image_forward = "bjmgf_sdk_image_forward";

		// image viewer end ....

		// float window AccountManager
		public static final String bjmgf_sdk_float_account_manager_llId = "bjmgf_sdk_float_account_manager_llId";

		/**
		 * The account manager rows follow a near-regular scheme of an item or row name, a StrId
		 * label, an arrowImageId and a contentId. It is not uniform: about has no arrow or
		 * content, email has only email_contentId, and nickname uses nicknameItemId where sex,
		 * birthday and phone use a bare name plus Id.
		 */
		public static final String bjmgf_sdk_float_account_manager_titleTextViewId = "bjmgf_sdk_float_account_manager_titleTextViewId";

		public static final String bjmgf_sdk_float_account_manager_backLlId = "bjmgf_sdk_float_account_manager_backLlId";

		public static final String bjmgf_sdk_float_account_manager_navigationLlId = "bjmgf_sdk_float_account_manager_navigationLlId";

		/**
		 * The head icon row has headiconId, headicon_arrowImageId, headiconImageId and
		 * headiconStrId. headiconId and headiconImageId differ only by Image.
		 */
		public static final String bjmgf_sdk_float_account_manager_headiconId = "bjmgf_sdk_float_account_manager_headiconId";

		public static final String bjmgf_sdk_float_account_manager_headicon_arrowImageId = "bjmgf_sdk_float_account_manager_headicon_arrowImageId";

		public static final String bjmgf_sdk_float_account_manager_headiconImageId = "bjmgf_sdk_float_account_manager_headiconImageId";

		public static final String bjmgf_sdk_float_account_manager_headiconStrId = "bjmgf_sdk_float_account_manager_headiconStrId";

		public static final String bjmgf_sdk_float_account_manager_aboutLlId = "bjmgf_sdk_float_account_manager_aboutLlId";

		public static final String bjmgf_sdk_float_account_manager_aboutStrId = "bjmgf_sdk_float_account_manager_aboutStrId";

		/**
		 * bjmgf_sdk_float_account_manager_nicknameItemId ends in ItemId, and so does the vip row's
		 * vipItemId. Sex, birthday and phone end in a plain Id.
		 */
		public static final String bjmgf_sdk_float_account_manager_nicknameItemId = "bjmgf_sdk_float_account_manager_nicknameItemId";

		public static final String bjmgf_sdk_float_account_manager_nicknameStrId = "bjmgf_sdk_float_account_manager_nicknameStrId";

		public static final String bjmgf_sdk_float_account_manager_nickname_arrowImageId = "bjmgf_sdk_float_account_manager_nickname_arrowImageId";

		public static final String bjmgf_sdk_float_account_manager_nickname_contentId = "bjmgf_sdk_float_account_manager_nickname_contentId";

		/**
		 * The sex row is complete: sexId, sexStrId, sex_arrowImageId and sex_contentId. The
		 * birthday row repeats the same four suffixes.
		 */
		public static final String bjmgf_sdk_float_account_manager_sexId = "bjmgf_sdk_float_account_manager_sexId";

		public static final String bjmgf_sdk_float_account_manager_sexStrId = "bjmgf_sdk_float_account_manager_sexStrId";

		public static final String bjmgf_sdk_float_account_manager_sex_arrowImageId = "bjmgf_sdk_float_account_manager_sex_arrowImageId";

		public static final String bjmgf_sdk_float_account_manager_sex_contentId = "bjmgf_sdk_float_account_manager_sex_contentId";

		public static final String bjmgf_sdk_float_account_manager_birthdayId = "bjmgf_sdk_float_account_manager_birthdayId";

		public static final String bjmgf_sdk_float_account_manager_birthdayStrId = "bjmgf_sdk_float_account_manager_birthdayStrId";

		public static final String bjmgf_sdk_float_account_manager_birthday_arrowImageId = "bjmgf_sdk_float_account_manager_birthday_arrowImageId";

		public static final String bjmgf_sdk_float_account_manager_birthday_contentId = "bjmgf_sdk_float_account_manager_birthday_contentId";

		/**
		 * The vip row has all four parts, with vipItemId as its row name.
		 */
		public static final String bjmgf_sdk_float_account_manager_vipItemId = "bjmgf_sdk_float_account_manager_vipItemId";

		public static final String bjmgf_sdk_float_account_manager_vipStrId = "bjmgf_sdk_float_account_manager_vipStrId";

		public static final String bjmgf_sdk_float_account_manager_vip_arrowImageId = "bjmgf_sdk_float_account_manager_vip_arrowImageId";

		public static final String bjmgf_sdk_float_account_manager_vip_contentId = "bjmgf_sdk_float_account_manager_vip_contentId";

		/**
		 * changeAccountLlId and changeAccountStrId pair a row with its label and have no arrow or
		 * content names.
		 */
		public static final String bjmgf_sdk_float_account_manager_changeAccountLlId = "bjmgf_sdk_float_account_manager_changeAccountLlId";

		public static final String bjmgf_sdk_float_account_manager_changeAccountStrId = "bjmgf_sdk_float_account_manager_changeAccountStrId";

		/**
		 * email_contentId stands alone. The email row's other parts are modifyEmailLlId, the
		 * camel-case bindEmailTextViewId and the lower-case bindemail_ names, so the email names
		 * use three different spellings.
		 */
		public static final String bjmgf_sdk_float_account_manager_email_contentId = "bjmgf_sdk_float_account_manager_email_contentId";

		public static final String bjmgf_sdk_float_account_manager_modifyEmailLlId = "bjmgf_sdk_float_account_manager_modifyEmailLlId";

		/**
		 * modifyPwdLlId, modifyPwdStrId and modifyPwd_arrowImageId are the row names. The
		 * lower-case modifypwd_ names further down belong to a separate set of edit fields and
		 * buttons.
		 */
		public static final String bjmgf_sdk_float_account_manager_modifyPwdLlId = "bjmgf_sdk_float_account_manager_modifyPwdLlId";

		public static final String bjmgf_sdk_float_account_manager_modifyPwdStrId = "bjmgf_sdk_float_account_manager_modifyPwdStrId";

		public static final String bjmgf_sdk_float_account_manager_modifyPwd_arrowImageId = "bjmgf_sdk_float_account_manager_modifyPwd_arrowImageId";
		
		/**
		 * The phone row has phoneId, phoneStrId, phone_contentId and phone_arrowImageId, which is
		 * the same four-part set as the sex row with the parts declared in a different order.
		 */
		public static final String bjmgf_sdk_float_account_manager_phoneId ="bjmgf_sdk_float_account_manager_phoneId";
		
		public static final String bjmgf_sdk_float_account_manager_phoneStrId ="bjmgf_sdk_float_account_manager_phoneStrId";
		
		public static final String bjmgf_sdk_float_account_manager_phone_contentId ="bjmgf_sdk_float_account_manager_phone_contentId";
		
		public static final String bjmgf_sdk_float_account_manager_phone_arrowImageId ="bjmgf_sdk_float_account_manager_phone_arrowImageId";
		
		/**
		 * unbindPhoneTextViewId and bindEmailTextViewId both end in TextViewId and use camel-case
		 * stems.
		 */
		public static final String bjmgf_sdk_float_account_manager_unbindPhoneTextViewId ="bjmgf_sdk_float_account_manager_unbindPhoneTextViewId";
		
		public static final String bjmgf_sdk_float_account_manager_bindEmailTextViewId ="bjmgf_sdk_float_account_manager_bindEmailTextViewId";
		
		/**
		 * The checkphone, bindemail, bindphone, modifypwd and modifyphone sub-groups each hold
		 * both a navigationLlId and a keyboard name. Each stem also matches a layout name under
		 * bjmgf_sdk_dock_account_. Only checkphone, bindphone and modifyphone carry backLlId and
		 * backImageViewId names.
		 */
		public static final String bjmgf_sdk_float_account_manager_checkphone_backLlId ="bjmgf_sdk_float_account_manager_checkphone_backLlId";
		
		public static final String bjmgf_sdk_float_account_manager_checkphone_backImageViewId ="bjmgf_sdk_float_account_manager_checkphone_backImageViewId";
		
		/**
		 * messageToastTextViewId and ToastTextLlId both contain Toast. The first has it after
		 * message, and the second starts its suffix with a capital T.
		 */
		public static final String bjmgf_sdk_float_account_manager_checkphone_messageToastTextViewId ="bjmgf_sdk_float_account_manager_checkphone_messageToastTextViewId";
		
		public static final String bjmgf_sdk_float_account_manager_checkphone_editTextId ="bjmgf_sdk_float_account_manager_checkphone_editTextId";
		
		public static final String bjmgf_sdk_float_account_manager_checkphone_navigationLlId ="bjmgf_sdk_float_account_manager_checkphone_navigationLlId";
		
		public static final String bjmgf_sdk_float_account_manager_checkphone_keyboard ="bjmgf_sdk_float_account_manager_checkphone_keyboard";
		
		public static final String bjmgf_sdk_float_account_manager_checkphone_ToastTextLlId ="bjmgf_sdk_float_account_manager_checkphone_ToastTextLlId";
		
		/**
		 * coumtryNumber_TvId here and CountryNumberEditTextId in the bindphone sub-group are
		 * spelled differently, with different case and final stems. They are unrelated values.
		 */
		public static final String bjmgf_sdk_float_account_manager_checkphone_coumtryNumber_TvId ="bjmgf_sdk_float_account_manager_checkphone_coumtryNumber_TvId";
		
		public static final String bjmgf_sdk_float_account_manager_checkphone_inputToBindNumber_TvId ="bjmgf_sdk_float_account_manager_checkphone_inputToBindNumber_TvId";
		
		/**
		 * content_LlId puts an underscore before LlId, unlike the other LlId names in this group.
		 */
		public static final String bjmgf_sdk_float_account_manager_checkphone_content_LlId ="bjmgf_sdk_float_account_manager_checkphone_content_LlId";
		
		/**
		 * The resendemail_ and bindemail_ names each have a _show and a _tipsStr name. The
		 * camel-case bjmgf_sdk_floatWindow_accountManager_resendEmail_ok uses a different prefix
		 * altogether.
		 */
		public static final String bjmgf_sdk_float_account_manager_resendemail_show ="bjmgf_sdk_float_account_manager_resendemail_show";
		
		public static final String bjmgf_sdk_float_account_manager_resendemail_tipsStr ="bjmgf_sdk_float_account_manager_resendemail_tipsStr";
		
		/**
		 * bindemail_editTextId begins with a lower-case e, as the checkphone and bindphone
		 * editTextId names do. The modifypwd and modifyphone edit names use camel-case stems
		 * ending in EditTextId.
		 */
		public static final String bjmgf_sdk_float_account_manager_bindemail_editTextId ="bjmgf_sdk_float_account_manager_bindemail_editTextId";
		
		public static final String bjmgf_sdk_float_account_manager_bindemail_tipsStr ="bjmgf_sdk_float_account_manager_bindemail_tipsStr";
		
		public static final String bjmgf_sdk_float_account_manager_bindemail_show ="bjmgf_sdk_float_account_manager_bindemail_show";
		
		public static final String bjmgf_sdk_float_account_manager_bindemail_keyboard ="bjmgf_sdk_float_account_manager_bindemail_keyboard";
		
		public static final String bjmgf_sdk_float_account_manager_bindemail_navigationLlId ="bjmgf_sdk_float_account_manager_bindemail_navigationLlId";
		
		/**
		 * The bindphone sub-group holds two edit names, CountryNumberEditTextId and editTextId.
		 * Only the first starts its suffix with a capital letter.
		 */
		public static final String bjmgf_sdk_float_account_manager_bindphone_backLlId ="bjmgf_sdk_float_account_manager_bindphone_backLlId";
		
		public static final String bjmgf_sdk_float_account_manager_bindphone_backImageViewId ="bjmgf_sdk_float_account_manager_bindphone_backImageViewId";
		
		public static final String bjmgf_sdk_float_account_manager_bindphone_tipsStr ="bjmgf_sdk_float_account_manager_bindphone_tipsStr";
		
		public static final String bjmgf_sdk_float_account_manager_bindphone_CountryNumberEditTextId ="bjmgf_sdk_float_account_manager_bindphone_CountryNumberEditTextId";
		
		public static final String bjmgf_sdk_float_account_manager_bindphone_editTextId ="bjmgf_sdk_float_account_manager_bindphone_editTextId";
		
		public static final String bjmgf_sdk_float_account_manager_bindphone_navigationLlId ="bjmgf_sdk_float_account_manager_bindphone_navigationLlId";
		
		public static final String bjmgf_sdk_float_account_manager_bindphone_keyboard ="bjmgf_sdk_float_account_manager_bindphone_keyboard";
		
		/**
		 * The three password fields are oldPwdEditTextId, newPwdEditTextId and
		 * newConfirmPwdEditTextId. The string class holds the related message name
		 * bjmgf_sdk_login_dialog_new_password_unequal.
		 */
		public static final String bjmgf_sdk_float_account_manager_modifypwd_oldPwdEditTextId ="bjmgf_sdk_float_account_manager_modifypwd_oldPwdEditTextId";
		
		public static final String bjmgf_sdk_float_account_manager_modifypwd_newPwdEditTextId ="bjmgf_sdk_float_account_manager_modifypwd_newPwdEditTextId";
		
		public static final String bjmgf_sdk_float_account_manager_modifypwd_newConfirmPwdEditTextId ="bjmgf_sdk_float_account_manager_modifypwd_newConfirmPwdEditTextId";
		
		/**
		 * bjmgf_sdk_float_account_manager_modifypwd_buttonId is the only button name in the five
		 * sub-groups.
		 */
		public static final String bjmgf_sdk_float_account_manager_modifypwd_buttonId="bjmgf_sdk_float_account_manager_modifypwd_buttonId";
		
		public static final String bjmgf_sdk_float_account_manager_modifypwd_navigationLlId="bjmgf_sdk_float_account_manager_modifypwd_navigationLlId";
		
		public static final String bjmgf_sdk_float_account_manager_modifypwd_keyboard="bjmgf_sdk_float_account_manager_modifypwd_keyboard";
		
		/**
		 * The modifyphone sub-group has back names and VerifyEditTextId but no phone number edit
		 * name.
		 */
		public static final String bjmgf_sdk_float_account_manager_modifyphone_backLlId="bjmgf_sdk_float_account_manager_modifyphone_backLlId";
		
		public static final String bjmgf_sdk_float_account_manager_modifyphone_backImageViewId="bjmgf_sdk_float_account_manager_modifyphone_backImageViewId";
		
		public static final String bjmgf_sdk_float_account_manager_modifyphone_VerifyEditTextId="bjmgf_sdk_float_account_manager_modifyphone_VerifyEditTextId";
		
		public static final String bjmgf_sdk_float_account_manager_modifyphone_navigationLlId="bjmgf_sdk_float_account_manager_modifyphone_navigationLlId";
		
		public static final String bjmgf_sdk_float_account_manager_modifyphone_keyboard="bjmgf_sdk_float_account_manager_modifyphone_keyboard";
		
		

		// float window account status ..

		public static final String bjmgf_sdk_float_account_info_id = "bjmgf_sdk_float_account_info_id";

		// float window birthday dialog ..

		public static final String bjmgf_sdk_gridview = "bjmgf_sdk_gridview";

		/**
		 * The gap and line names use letter suffixes that run unevenly: headicon comes plain and
		 * with a and b; line_about comes with a, c and d but no b and no plain form;
		 * first_account_line comes with a and b only. Each letter variant is its own value.
		 */
		public static final String bjmgf_sdk_first_account_linea = "bjmgf_sdk_first_account_linea";

		public static final String bjmgf_sdk_gap_headicon = "bjmgf_sdk_gap_headicon";

		public static final String bjmgf_sdk_gap_headicona = "bjmgf_sdk_gap_headicona";

		public static final String bjmgf_sdk_gap_headiconb = "bjmgf_sdk_gap_headiconb";

		/**
		 * gap_line_aboutd is declared before gap_line_abouta and gap_line_aboutc. Declaration
		 * order has no effect on the values.
		 */
		public static final String bjmgf_sdk_gap_line_aboutd = "bjmgf_sdk_gap_line_aboutd";

		public static final String bjmgf_sdk_first_account_lineb = "bjmgf_sdk_first_account_lineb";

		public static final String bjmgf_sdk_gap_line_abouta = "bjmgf_sdk_gap_line_abouta";

		public static final String bjmgf_sdk_gap_line_aboutc = "bjmgf_sdk_gap_line_aboutc";

		public static final String bjmgf_sdk_gap_line_modifyEmail = "bjmgf_sdk_gap_line_modifyEmail";

		/**
		 * bjmgf_sdk_first_account_ll shares the first_account stem with
		 * bjmgf_sdk_login_list_first_account, but it is a different value.
		 */
		public static final String bjmgf_sdk_first_account_ll = "bjmgf_sdk_first_account_ll";

		public static final String bjmgf_sdk_fl_inner = "bjmgf_sdk_fl_inner";

		/**
		 * The gap_ names for sex, vip and passport use no line_ stem. The gap_line_ names
		 * elsewhere in this run do, so bjmgf_sdk_gap_sex and a gap_line_ form would be different
		 * values.
		 */
		public static final String bjmgf_sdk_gap_sex = "bjmgf_sdk_gap_sex";

		public static final String bjmgf_sdk_gap_vip = "bjmgf_sdk_gap_vip";

		public static final String bjmgf_sdk_gap_passport = "bjmgf_sdk_gap_passport";

		public static final String bjmgf_sdk_gap_passporta = "bjmgf_sdk_gap_passporta";

		public static final String bjmgf_sdk_forget_pwd_button = "bjmgf_sdk_forget_pwd_button";

		/**
		 * The joined forms inputname, inputtitle, inputquestion and inputservice differ from the
		 * underscored forms input_rolename, input_service and input_questiontitle. For example,
		 * bjmgf_sdk_inputservice and bjmgf_sdk_input_service are two separate values.
		 */
		public static final String bjmgf_sdk_inputname = "bjmgf_sdk_inputname";

		public static final String bjmgf_sdk_inputtitle = "bjmgf_sdk_inputtitle";

		public static final String bjmgf_sdk_inputquestion = "bjmgf_sdk_inputquestion";

		public static final String bjmgf_sdk_inputservice = "bjmgf_sdk_inputservice";

		/**
		 * getfile and idfilechanged are separate from the other file names bjmgf_sdk_send_file,
		 * bjmgf_sdk_sendfile and bjmgf_sdk_watch_file. No two of these values are equal.
		 */
		public static final String bjmgf_sdk_getfile = "bjmgf_sdk_getfile";

		public static final String bjmgf_sdk_idfilechanged = "bjmgf_sdk_idfilechanged";

		public static final String bjmgf_sdk_largestnumber = "bjmgf_sdk_largestnumber";

		public static final String bjmgf_sdk_finish = "bjmgf_sdk_finish";

		public static final String bjmgf_sdk_gap_line = "bjmgf_sdk_gap_line";

		/**
		 * bjmgf_sdk_input_nick is distinct from the layout bjmgf_sdk_dock_account_nick and from
		 * the nickname names in the account manager group.
		 */
		public static final String bjmgf_sdk_input_nick = "bjmgf_sdk_input_nick";

		public static final String bjmgf_sdk_havesend = "bjmgf_sdk_havesend";

		/**
		 * bjmgf_sdk_messageLlId and bjmgf_sdk_messageTextViewId do not share the
		 * bjmgf_sdk_message_ prefix of the message list names, because no underscore follows
		 * message.
		 */
		public static final String bjmgf_sdk_messageLlId = "bjmgf_sdk_messageLlId";

		public static final String bjmgf_sdk_messageTextViewId = "bjmgf_sdk_messageTextViewId";

		public static final String bjmgf_sdk_listView_LlId = "bjmgf_sdk_listView_LlId";

		public static final String bjmgf_sdk_input_rolename = "bjmgf_sdk_input_rolename";

		public static final String bjmgf_sdk_input_service = "bjmgf_sdk_input_service";

		public static final String bjmgf_sdk_input_questiontitle = "bjmgf_sdk_input_questiontitle";

		/**
		 * bjmgf_sdk_no_wish_image follows the no_ word order, like bjmgf_sdk_no_message_tv.
		 */
		public static final String bjmgf_sdk_no_wish_image = "bjmgf_sdk_no_wish_image";

		/**
		 * The account and changeAccount line names each come plain and with a, b and c, which
		 * makes four values per stem.
		 */
		public static final String bjmgf_sdk_gap_line_account = "bjmgf_sdk_gap_line_account";

		public static final String bjmgf_sdk_gap_line_accounta = "bjmgf_sdk_gap_line_accounta";

		public static final String bjmgf_sdk_gap_line_accountb = "bjmgf_sdk_gap_line_accountb";

		public static final String bjmgf_sdk_gap_line_accountc = "bjmgf_sdk_gap_line_accountc";

		public static final String bjmgf_sdk_gap_line_changeAccount = "bjmgf_sdk_gap_line_changeAccount";

		public static final String bjmgf_sdk_gap_line_changeAccounta = "bjmgf_sdk_gap_line_changeAccounta";

		public static final String bjmgf_sdk_gap_line_changeAccountb = "bjmgf_sdk_gap_line_changeAccountb";

		public static final String bjmgf_sdk_gap_line_changeAccountc = "bjmgf_sdk_gap_line_changeAccountc";

		/**
		 * gap_line_birthday, gap_line_modifyPwd and gap_line_modifyEmail come in a single form
		 * each, with no letter variants.
		 */
		public static final String bjmgf_sdk_gap_line_birthday = "bjmgf_sdk_gap_line_birthday";

		/**
		 * This name finishes the four navigation names of the account manager group. It is
		 * declared away from the other three, which changes nothing about its value.
		 */
		public static final String bjmgf_sdk_float_account_manager_backImageViewId = "bjmgf_sdk_float_account_manager_backImageViewId";

		public static final String bjmgf_sdk_gap_line_modifyPwd = "bjmgf_sdk_gap_line_modifyPwd";

		/**
		 * The init dialog names under bjmgf_sdk_init_dialog_ cover a layout, a progress bar, a
		 * text view and, in the block below, five buttons.
		 */
		public static final String bjmgf_sdk_init_dialog_updateLinearLayout = "bjmgf_sdk_init_dialog_updateLinearLayout";

		public static final String bjmgf_sdk_init_dialog_progressBar = "bjmgf_sdk_init_dialog_progressBar";

		public static final String bjmgf_sdk_miui_warn_dialog_containId = "bjmgf_sdk_miui_warn_dialog_containId";

		public static final String bjmgf_sdk_init_dialog_textView = "bjmgf_sdk_init_dialog_textView";

		// sdk初始化更新提示框
		public static final String bjmgf_sdk_init_dialog_BtnByone = "bjmgf_sdk_init_dialog_BtnByone";
		/**
		 * The update buttons form two pairs, update2Btn with notUpdate2Btn and updateBtn with
		 * notUpdateBtn. The 2 is part of each value, so the pairs never match each other. The
		 * BtnByone name above stands alone.
		 */
		public static final String bjmgf_sdk_init_dialog_update2Btn = "bjmgf_sdk_init_dialog_update2Btn";
		public static final String bjmgf_sdk_init_dialog_notUpdate2Btn = "bjmgf_sdk_init_dialog_notUpdate2Btn";
		public static final String bjmgf_sdk_init_dialog_updateBtn = "bjmgf_sdk_init_dialog_updateBtn";
		public static final String bjmgf_sdk_init_dialog_notUpdateBtn = "bjmgf_sdk_init_dialog_notUpdateBtn";
		
		/**
		 * This value uses the camel-case floatWindow_accountManager prefix. It does not start with
		 * the bjmgf_sdk_float_account_manager_ prefix that the rest of the account manager names
		 * use.
		 */
		public static final String bjmgf_sdk_floatWindow_accountManager_resendEmail_ok ="bjmgf_sdk_floatWindow_accountManager_resendEmail_ok";
		
		// password find
		public static final String bjmgf_sdk_find_pwd_email_buttonId ="bjmgf_sdk_find_pwd_email_buttonId";
		/**
		 * bjmgf_sdk_find_pwd_nameEditTextId is the underscored counterpart of the earlier
		 * bjmgf_sdk_findPwd_nameEditTextId. The two are different strings.
		 */
		public static final String bjmgf_sdk_find_pwd_nameEditTextId ="bjmgf_sdk_find_pwd_nameEditTextId";
		public static final String bjmgf_sdk_find_pwd_email_passport ="bjmgf_sdk_find_pwd_email_passport";
		/**
		 * The confirm names confirm_text and confirm_buttonId extend the email stem. The layout
		 * class separately holds bjmgf_sdk_find_pwd_email_confirm.
		 */
		public static final String bjmgf_sdk_find_pwd_email_confirm_text ="bjmgf_sdk_find_pwd_email_confirm_text";
		public static final String bjmgf_sdk_find_pwd_email_confirm_buttonId="bjmgf_sdk_find_pwd_email_confirm_buttonId";
		  /**
		   * The phone register names pair with the layout bjmgf_sdk_phone_register_page only by
		   * sharing the phone_register stem.
		   */
		  public static final String bjmgf_sdk_phone_register_nameEditTextId="bjmgf_sdk_phone_register_nameEditTextId";
		  public static final String bjmgf_sdk_phone_register_passwordEditTextId="bjmgf_sdk_phone_register_passwordEditTextId";
		  public static final String bjmgf_sdk_phone_register_buttonId="bjmgf_sdk_phone_register_buttonId";
		  public static final String bjmgf_sdk_protocolCloseImageViewId="bjmgf_sdk_protocolCloseImageViewId";
		  /**
		   * The id class writes oneKey in camel case, while the layout class writes one_key, as in
		   * bjmgf_sdk_one_key_register_page. Exact matching keeps the two spellings apart.
		   */
		  public static final String bjmgf_sdk_oneKey_register_buttonId="bjmgf_sdk_oneKey_register_buttonId";
		  public static final String bjmgf_sdk_oneKey_register_protocolTextViewId="bjmgf_sdk_oneKey_register_protocolTextViewId";
		  public static final String bjmgf_sdk_oneKey_register_describeId="bjmgf_sdk_oneKey_register_describeId";
		  public static final String bjmgf_sdk_oneKey_login_describeTextViewId="bjmgf_sdk_oneKey_login_describeTextViewId";
		  public static final String bjmgf_sdk_oneKey_login_buttonId="bjmgf_sdk_oneKey_login_buttonId";
		  public static final String bjmgf_sdk_oneKey_login_smsWarn="bjmgf_sdk_oneKey_login_smsWarn";
		  public static final String bjmgf_sdk_version_TvId="bjmgf_sdk_version_TvId";
		  public static final String bjmgf_sdk_welcome_page_icon_Id="bjmgf_sdk_welcome_page_icon_Id";
		  /**
		   * bjmgf_sdk_rechargeWebViewId and the layout bjmgf_sdk_recharge_webview use different
		   * case and underscore placement. The id class also has a separate bjmgf_sdk_webview.
		   */
		  public static final String bjmgf_sdk_rechargeWebViewId="bjmgf_sdk_rechargeWebViewId";
		  public static final String bjmgf_sdk_rechargeLlId="bjmgf_sdk_rechargeLlId";
		  public static final String bjmgf_sdk_rechargeTextViewId="bjmgf_sdk_rechargeTextViewId";
		  /**
		   * Several question names differ only in underscores or a trailing s:
		   * bjmgf_sdk_questiontitle, bjmgf_sdk_questions_title, bjmgf_sdk_question_title and
		   * bjmgf_sdk_input_questiontitle are four distinct values. Only bjmgf_sdk_questiontitle
		   * also appears in the string class.
		   */
		  public static final String bjmgf_sdk_question_list_dialog="bjmgf_sdk_question_list_dialog";
		  public static final String bjmgf_sdk_question_dialog_linner="bjmgf_sdk_question_dialog_linner";
		  public static final String bjmgf_sdk_question_dialog_list="bjmgf_sdk_question_dialog_list";
		  public static final String bjmgf_sdk_questiontitle="bjmgf_sdk_questiontitle";
		  public static final String bjmgf_sdk_questions_title="bjmgf_sdk_questions_title";
		  public static final String bjmgf_sdk_questions_putdown="bjmgf_sdk_questions_putdown";
		  public static final String bjmgf_sdk_question_carousel_layout="bjmgf_sdk_question_carousel_layout";
		  public static final String bjmgf_sdk_questions_gray_line="bjmgf_sdk_questions_gray_line";
		  /**
		   * bjmgf_sdk_questiondetail, bjmgf_sdk_questiondetails and bjmgf_sdk_question_detail are
		   * three separate values. Only the underscored one also exists in the string class.
		   */
		  public static final String bjmgf_sdk_questiondetail="bjmgf_sdk_questiondetail";
		  public static final String bjmgf_sdk_questiondetails="bjmgf_sdk_questiondetails";
		  public static final String bjmgf_sdk_scrollview="bjmgf_sdk_scrollview";
          /**
           * bjmgf_sdk_send_file and bjmgf_sdk_sendfile differ by one underscore. Only
           * bjmgf_sdk_sendfile also exists in the string class.
           */
          public static final String bjmgf_sdk_send_file="bjmgf_sdk_send_file";
		  /**
		   * The empty-question names use several forms: submitQuestion_isNull_LlId,
		   * submitQuestion_isNullImgId and submit_questionNullId here, and
		   * bjmgf_sdk_submit_questionIsNullStr in the string class. All four are distinct.
		   */
		  public static final String bjmgf_sdk_submitQuestion_isNull_LlId="bjmgf_sdk_submitQuestion_isNull_LlId";
		  public static final String bjmgf_sdk_submitQuestion_isNullImgId="bjmgf_sdk_submitQuestion_isNullImgId";
		  public static final String bjmgf_sdk_sendQuestionBtnId="bjmgf_sdk_sendQuestionBtnId";
		  public static final String bjmgf_sdk_sendQuestionBtnId_Line="bjmgf_sdk_sendQuestionBtnId_Line";
		  public static final String bjmgf_sdk_send_question_linear="bjmgf_sdk_send_question_linear";
		  public static final String bjmgf_sdk_submit_questionNullId="bjmgf_sdk_submit_questionNullId";
		  public static final String bjmgf_sdk_question_type_one_content="bjmgf_sdk_question_type_one_content";
		  public static final String bjmgf_sdk_question_type_total="bjmgf_sdk_question_type_total";
		  /**
		   * bjmgf_sdk_question_role_name_total and bjmgf_sdk_question_rolename_total differ by a
		   * single underscore and are separate values.
		   */
		  public static final String bjmgf_sdk_question_role_name_total="bjmgf_sdk_question_role_name_total";
		  public static final String bjmgf_sdk_question_rolename_total="bjmgf_sdk_question_rolename_total";
		  /**
		   * The service_total and service_totala pair differs by a trailing a, the same letter
		   * suffix used by the gap names.
		   */
		  public static final String bjmgf_sdk_question_service_total="bjmgf_sdk_question_service_total";
		  public static final String bjmgf_sdk_question_service_totala="bjmgf_sdk_question_service_totala";
		  public static final String bjmgf_sdk_question_detail_context_rela="bjmgf_sdk_question_detail_context_rela";
		  public static final String bjmgf_sdk_question_title="bjmgf_sdk_question_title";
		  public static final String bjmgf_sdk_question_content="bjmgf_sdk_question_content";
		  public static final String bjmgf_sdk_question_scrollview="bjmgf_sdk_question_scrollview";
		  public static final String bjmgf_sdk_question_createtime="bjmgf_sdk_question_createtime";
		  public static final String bjmgf_sdk_question_number_total="bjmgf_sdk_question_number_total";
		  public static final String bjmgf_sdk_question_bottom="bjmgf_sdk_question_bottom";
		  public static final String bjmgf_sdk_question_detail="bjmgf_sdk_question_detail";
		  /**
		   * The pay center and pay recharge center names share three suffixes, prop_count, priceId
		   * and price_unitId. Only the recharge center adds prop_orderdetail_titleId.
		   */
		  public static final String bjmgf_sdk_pay_recharge_center_prop_orderdetail_titleId="bjmgf_sdk_pay_recharge_center_prop_orderdetail_titleId";
         public static final String bjmgf_sdk_pay_center_prop_count = "bjmgf_sdk_pay_center_prop_count";
         public static final String bjmgf_sdk_pay_center_priceId = "bjmgf_sdk_pay_center_priceId";
		  public static final String bjmgf_sdk_pay_center_price_unitId = "bjmgf_sdk_pay_center_price_unitId";
          public static final String bjmgf_sdk_pay_recharge_center_prop_count = "bjmgf_sdk_pay_recharge_center_prop_count";
		  public static final String  bjmgf_sdk_pay_recharge_center_priceId = "bjmgf_sdk_pay_recharge_center_priceId";
		  public static final String  bjmgf_sdk_pay_recharge_center_price_unitId = "bjmgf_sdk_pay_recharge_center_price_unitId";
		  /**
		   * The pull-to-refresh names cover image, progress, text and sub_text, where sub_text
		   * extends the text stem. The layout, string and styleable classes each hold their own
		   * pull-to-refresh names.
		   */
		  public static final String bjmgf_sdk_pull_to_refresh_image = "bjmgf_sdk_pull_to_refresh_image";
		  public static final String bjmgf_sdk_pull_to_refresh_progress = "bjmgf_sdk_pull_to_refresh_progress";
		  public static final String bjmgf_sdk_pull_to_refresh_text = "bjmgf_sdk_pull_to_refresh_text";
		  public static final String bjmgf_sdk_pull_to_refresh_sub_text = "bjmgf_sdk_pull_to_refresh_sub_text";

        /**
         * bjmgf_sdk_service and bjmgf_sdk_rolename are also values in the string class. Their near
         * twins bjmgf_sdk_selectservice and bjmgf_sdk_rolename's string-class neighbour
         * bjmgf_sdk_role_name are not shared.
         */
        public static final String bjmgf_sdk_service = "bjmgf_sdk_service";
        public static final String bjmgf_sdk_rolename = "bjmgf_sdk_rolename";
        public static final String bjmgf_sdk_selectpettwo = "bjmgf_sdk_selectpettwo";
        public static final String bjmgf_sdk_selectservice = "bjmgf_sdk_selectservice";
		  /**
		   * The respond names come plain and with a, and respond_time comes plain and with _total.
		   * bjmgf_sdk_totalnumber, which sits among them, is also a string-class value.
		   */
		  public static final String bjmgf_sdk_respond = "bjmgf_sdk_respond";
		  public static final String bjmgf_sdk_responda = "bjmgf_sdk_responda";
		  public static final String bjmgf_sdk_totalnumber = "bjmgf_sdk_totalnumber";
		  public static final String bjmgf_sdk_respond_time = "bjmgf_sdk_respond_time";
          public static final String bjmgf_sdk_respond_time_total = "bjmgf_sdk_respond_time_total";
          public static final String bjmgf_sdk_webview = "bjmgf_sdk_webview";
          public static final String bjmgf_sdk_submit_group = "bjmgf_sdk_submit_group";
          /**
           * This value spells isupdate, while the string class's bjmgf_sdk_commonquestion_isuodate
           * has different text. The two are unrelated values.
           */
          public static final String bjmgf_sdk_text_common_question_isupdate = "bjmgf_sdk_text_common_question_isupdate" ;

        public static final String bjmgf_sdk_playername="bjmgf_sdk_playername";

        /**
         * The sex names give each of male and female an image and a selector LayoutId, plus a
         * shared title and ok button. The string class holds bjmgf_sdk_sex_male and
         * bjmgf_sdk_sex_female, which match neither id value.
         */
        public static final String bjmgf_sdk_sex_male_image = "bjmgf_sdk_sex_male_image";
        public static final String bjmgf_sdk_sex_female_image = "bjmgf_sdk_sex_female_image";
        public static final String bjmgf_sdk_sex_selector_male_LayoutId = "bjmgf_sdk_sex_selector_male_LayoutId";
        public static final String bjmgf_sdk_sex_selector_female_LayoutId = "bjmgf_sdk_sex_selector_female_LayoutId";
        public static final String bjmgf_sdk_sex_title = "bjmgf_sdk_sex_title";
        public static final String bjmgf_sdk_sex_ok_button = "bjmgf_sdk_sex_ok_button";
        /**
         * This value is the only name in the file that contains verifyCode in camel case.
         */
        public static final String bjmgf_sdk_send_verifyCodeBtnId = "bjmgf_sdk_send_verifyCodeBtnId" ;
        /**
         * bjmgf_sdk_sendfile, bjmgf_sdk_release and bjmgf_sdk_number are also string-class values.
         * bjmgf_sdk_watch_file is not, because the string class uses
         * bjmgf_sdk_question_watch_file.
         */
        public static final String bjmgf_sdk_sendfile = "bjmgf_sdk_sendfile";
        public static final String bjmgf_sdk_release = "bjmgf_sdk_release";
        public static final String bjmgf_sdk_number="bjmgf_sdk_number";
        public static final String bjmgf_sdk_watch_file="bjmgf_sdk_watch_file";

        /**
         * bjmgf_sdk_none is also a string-class value, so id.bjmgf_sdk_none and
         * string.bjmgf_sdk_none are the same interned String.
         */
        public static final String bjmgf_sdk_none="bjmgf_sdk_none";



        public static final String bjmgf_sdk_publish_wish_to_square_icon = "bjmgf_sdk_publish_wish_to_square_icon";
		  public static final String bjmgf_sdk_splash_other = "bjmgf_sdk_splash_other";

	}

	/**
	 * Four layout names come in pairs with a _land partner: bjmgf_sdk_dock_recharge_ali_page,
	 * bjmgf_sdk_dock_recharge_sms_page, bjmgf_sdk_dock_recharge_cardpay_page and
	 * bjmgf_sdk_dock_wish_mywish_detail. The other layout names have no such partner. Like the id
	 * class, this class is static and final, so its constants are reached without any Resource
	 * instance.
	 */
	public static final class layout {
        public static final String bjmgf_sdk_phone_register_page = "bjmgf_sdk_phone_register_page";
		  public static final String bjmgf_sdk_init_page="bjmgf_sdk_init_page";
		  /**
		   * The layout class writes one_key and the id class writes oneKey. A layout name and an
		   * id name for the same page never share a prefix on that account.
		   */
		  public static final String bjmgf_sdk_one_key_register_page = "bjmgf_sdk_one_key_register_page";
		  public static final String bjmgf_sdk_protocol_page = "bjmgf_sdk_protocol_page";
		  public static final String bjmgf_sdk_one_key_login_page = "bjmgf_sdk_one_key_login_page";
		  public static final String bjmgf_sdk_account_login_page  = "bjmgf_sdk_account_login_page";
		  public static final String bjmgf_sdk_recharge_webview  = "bjmgf_sdk_recharge_webview";
		  public static final String bjmgf_sdk_question_detail_content = "bjmgf_sdk_question_detail_content";
		  /**
		   * Both common_quesstions names keep the spelling of their field names exactly. So does
		   * the id class's bjmgf_sdk_text_common_question_isupdate, which uses a different stem.
		   */
		  public static final String bjmgf_sdk_common_quesstions_item = "bjmgf_sdk_common_quesstions_item";
		  public static final String bjmgf_sdk_common_quesstions_page = "bjmgf_sdk_common_quesstions_page";
		  public static final String bjmgf_sdk_send_question = "bjmgf_sdk_send_question";
		  /**
		   * bjmgf_sdk_dialog is a prefix of no other layout value. bjmgf_sdk_real_dialog and
		   * bjmgf_sdk_real_dialog_with_edittext only contain it.
		   */
		  public static final String bjmgf_sdk_dialog = "bjmgf_sdk_dialog";
		  public static final String bjmgf_sdk_send_question_title = "bjmgf_sdk_send_question_title";
		  public static final String bjmgf_sdk_send_question_inputrolename = "bjmgf_sdk_send_question_inputrolename";
		  public static final String bjmgf_sdk_send_question_inputservice = "bjmgf_sdk_send_question_inputservice";
		  public static final String bjmgf_sdk_send_question_selecttype = "bjmgf_sdk_send_question_selecttype";
		  public static final String bjmgf_sdk_send_question_type_one = "bjmgf_sdk_send_question_type_one";
		  /**
		   * The question detail layouts split into header, dialog_me, dialog_you and content. None
		   * of these equals the id or string value bjmgf_sdk_question_detail.
		   */
		  public static final String bjmgf_sdk_question_detail_header = "bjmgf_sdk_question_detail_header";
		  public static final String bjmgf_sdk_question_detail_dialog_me = "bjmgf_sdk_question_detail_dialog_me";
		  public static final String bjmgf_sdk_question_detail_dialog_you = "bjmgf_sdk_question_detail_dialog_you";
		  public static final String bjmgf_sdk_send_question_detailtext = "bjmgf_sdk_send_question_detailtext";
		  public static final String bjmgf_sdk_ask_verify_code_page = "bjmgf_sdk_ask_verify_code_page";
	  		/**
	  		 * This layout name differs from the id names built on checkphone, which put check and
	  		 * phone together under the account manager prefix.
	  		 */
	  		public static final String bjmgf_sdk_check_phone_page = "bjmgf_sdk_check_phone_page";



        /**
         * One of the two customer myquestions layouts is declared with two spaces after String.
         * Spacing has no effect on the value.
         */
        public static final String  bjmgf_sdk_dock_customer_myquestions_item = "bjmgf_sdk_dock_customer_myquestions_item";
        public static final String bjmgf_sdk_dock_customer_myquestions_page = "bjmgf_sdk_dock_customer_myquestions_page";
		  /**
		   * The dock layouts divide into drawer, header, wish, account and recharge families, each
		   * sharing bjmgf_sdk_dock_ plus its own stem.
		   */
		  public static final String bjmgf_sdk_dock_drawer = "bjmgf_sdk_dock_drawer";
		  public static final String bjmgf_sdk_dock_wish_goods_list  = "bjmgf_sdk_dock_wish_goods_list";
		  public static final String bjmgf_sdk_dock_wish_goods_list_item  = "bjmgf_sdk_dock_wish_goods_list_item";
        public static final String bjmgf_sdk_dock_wish_mywish_detail = "bjmgf_sdk_dock_wish_mywish_detail";
        public static final String bjmgf_sdk_dock_wish_good_detail = "bjmgf_sdk_dock_wish_good_detail";
        public static final String bjmgf_sdk_dock_header = "bjmgf_sdk_dock_header";
		  /**
		   * The account layouts page, page_info, nick, modifypwd, bindemail, modifyemail,
		   * bindphone, modifyphone, checkphone and noverified_email use lower-case stems. The
		   * matching id sub-groups use those same stems after bjmgf_sdk_float_account_manager_.
		   */
		  public static final String bjmgf_sdk_dock_account_page = "bjmgf_sdk_dock_account_page";
		  public static final String bjmgf_sdk_dock_account_page_info = "bjmgf_sdk_dock_account_page_info";
		  public static final String bjmgf_sdk_dock_account_nick = "bjmgf_sdk_dock_account_nick";
		  public static final String bjmgf_sdk_dock_account_modifypwd = "bjmgf_sdk_dock_account_modifypwd";
		  public static final String bjmgf_sdk_dock_account_bindemail = "bjmgf_sdk_dock_account_bindemail";
		  public static final String bjmgf_sdk_dock_account_modifyemail = "bjmgf_sdk_dock_account_modifyemail";
		  public static final String bjmgf_sdk_dock_account_bindphone = "bjmgf_sdk_dock_account_bindphone";
		  public static final String bjmgf_sdk_dock_account_modifyphone = "bjmgf_sdk_dock_account_modifyphone";
		  public static final String bjmgf_sdk_dock_account_checkphone = "bjmgf_sdk_dock_account_checkphone";
		  public static final String bjmgf_sdk_dock_account_noverified_email = "bjmgf_sdk_dock_account_noverified_email";
		  /**
		   * bjmgf_sdk_dock_sex_selecor keeps the spelling of its field name and is not equal to
		   * any id sex name.
		   */
		  public static final String bjmgf_sdk_dock_sex_selecor = "bjmgf_sdk_dock_sex_selecor";

        public static final String bjmgf_sdk_welcome_page="bjmgf_sdk_welcome_page";

        /**
         * The three pull-to-refresh headers are a plain one and a horizontal and a vertical
         * variant. The plain value is a prefix of both variants.
         */
        public static final String bjmgf_sdk_pull_push_pull_to_refresh_header_horizontal =
                "bjmgf_sdk_pull_push_pull_to_refresh_header_horizontal"  ;
        public static final String bjmgf_sdk_pull_push_pull_to_refresh_header_vertical =
                "bjmgf_sdk_pull_push_pull_to_refresh_header_vertical";
        public static final String bjmgf_sdk_pull_push_pull_to_refresh_header = "bjmgf_sdk_pull_push_pull_to_refresh_header";

        /**
         * The ali and sms pages each have a _land variant, and cardpay has its own _land variant
         * further down. The cardpay_next page and the other page have none.
         */
        public static final String bjmgf_sdk_dock_recharge_ali_page ="bjmgf_sdk_dock_recharge_ali_page";
        public static final String bjmgf_sdk_dock_recharge_ali_page_land ="bjmgf_sdk_dock_recharge_ali_page_land";
        public static final String bjmgf_sdk_dock_recharge_cardpay_page_land ="bjmgf_sdk_dock_recharge_cardpay_page_land";

        /**
         * The layout class writes cardpay in lower case, so no layout value starts with the id
         * prefix bjmgf_sdk_dock_recharge_cardPay_.
         */
        public static final String bjmgf_sdk_dock_recharge_cardpay_next_page ="bjmgf_sdk_dock_recharge_cardpay_next_page";


        public static final String bjmgf_sdk_dock_recharge_other_page = "bjmgf_sdk_dock_recharge_other_page";

        public static final String bjmgf_sdk_dock_recharge_sms_page = "bjmgf_sdk_dock_recharge_sms_page";
        public static final String bjmgf_sdk_dock_recharge_sms_page_land = "bjmgf_sdk_dock_recharge_sms_page_land";

        public static final String bjmgf_sdk_dock_recharge_cardpay_page = "bjmgf_sdk_dock_recharge_cardpay_page";

        /**
         * bjmgf_sdk_dock_recharge_cardpay_card_item is the only recharge layout name ending in
         * _item.
         */
        public static final String bjmgf_sdk_dock_recharge_cardpay_card_item = "bjmgf_sdk_dock_recharge_cardpay_card_item";

        /**
         * The message item and page layouts share bjmgf_sdk_dock_message_. Their values are
         * unrelated to the id names under bjmgf_sdk_message_, which lack the dock_ stem.
         */
        public static final String  bjmgf_sdk_dock_message_item = "bjmgf_sdk_dock_message_item";
        public static final String bjmgf_sdk_dock_message_page = "bjmgf_sdk_dock_message_page";

        public static final String bjmgf_sdk_activity = "bjmgf_sdk_activity";

        /**
         * The pay center page value is a prefix of neither recharge page.
         * bjmgf_sdk_dock_pay_center_recharge_page inserts recharge_ before page, so the two values
         * are separate.
         */
        public static final String bjmgf_sdk_dock_pay_center_page = "bjmgf_sdk_dock_pay_center_page";
        public static final String bjmgf_sdk_dock_pay_center_recharge_page =
                "bjmgf_sdk_dock_pay_center_recharge_page";

        /**
         * bjmgf_sdk_login_out_page uses the login_out spelling shared by the string class, not the
         * loginOut spelling of the id class.
         */
        public static final String bjmgf_sdk_login_out_page = "bjmgf_sdk_login_out_page";

        /**
         * This value is also id.bjmgf_sdk_find_pwd_email, and bjmgf_sdk_find_pwd_email_confirm
         * extends it with _confirm. Its own text ends at email.
         */
        public static final String bjmgf_sdk_find_pwd_email =  "bjmgf_sdk_find_pwd_email";
        public static final String bjmgf_sdk_find_pwd_email_confirm = "bjmgf_sdk_find_pwd_email_confirm";
        /**
         * bjmgf_sdk_real_dialog is the leading part of bjmgf_sdk_real_dialog_with_edittext. Only
         * an exact comparison keeps the two apart.
         */
        public static final String bjmgf_sdk_real_dialog = "bjmgf_sdk_real_dialog" ;
        public static final String bjmgf_sdk_dock_about_page = "bjmgf_sdk_dock_about_page" ;
        public static final String bjmgf_sdk_include_titlefix = "bjmgf_sdk_include_titlefix"  ;
        public static final String bjmgf_sdk_dock_customer_service_center_page =
                "bjmgf_sdk_dock_customer_service_center_page"   ;

        /**
         * The login list item and page layouts start with account_login_list_, while the id list
         * names start with login_list_. The two never coincide.
         */
        public static final String bjmgf_sdk_account_login_list_item = "bjmgf_sdk_account_login_list_item";
        public static final String bjmgf_sdk_account_login_list_page = "bjmgf_sdk_account_login_list_page"            ;
        public static final String bjmgf_sdk_real_dialog_with_edittext =
                "bjmgf_sdk_real_dialog_with_edittext"  ;

        /**
         * The register, forgot-password splash and three find-password layouts each carry their
         * own stem. bjmgf_sdk_find_password_page is a prefix of none of the other find-password
         * values, since they continue with check or reset.
         */
        public static final String bjmgf_sdk_account_register_page = "bjmgf_sdk_account_register_page";
        public static final String bjmgf_sdk_account_forget_pwd_splash =
                "bjmgf_sdk_account_forget_pwd_splash" ;
        public static final String bjmgf_sdk_find_password_check_page =
                "bjmgf_sdk_find_password_check_page"   ;
        public static final String bjmgf_sdk_find_password_reset_page =
                "bjmgf_sdk_find_password_reset_page" ;
        public static final String bjmgf_sdk_find_password_page = "bjmgf_sdk_find_password_page"   ;
        public static final String bjmgf_sdk_image_viewer_page = "bjmgf_sdk_image_viewer_page" ;

        /**
         * bjmgf_sdk_account_try_user_modifypp_page is the only layout name with the try_user stem.
         */
        public static final String bjmgf_sdk_account_try_user_modifypp_page = "bjmgf_sdk_account_try_user_modifypp_page" ;

        /**
         * bjmgf_sdk_dock_my_wish_list is a prefix of bjmgf_sdk_dock_my_wish_list_item. It is
         * unrelated to the earlier wish_goods_list pair.
         */
        public static final String bjmgf_sdk_dock_my_wish_list  = "bjmgf_sdk_dock_my_wish_list" ;
        public static final String bjmgf_sdk_dock_my_wish_list_item =
                "bjmgf_sdk_dock_my_wish_list_item" ;

        /**
         * This _land name pairs with bjmgf_sdk_dock_wish_mywish_detail declared earlier in the
         * class.
         */
        public static final String bjmgf_sdk_dock_wish_mywish_detail_land =
                "bjmgf_sdk_dock_wish_mywish_detail_land";

        public static final String bjmgf_sdk_dock_beta = "bjmgf_sdk_dock_beta" ;
        /**
         * bjmgf_sdk_dock_publish_wish_to_who is a prefix of the list_item and list_header names
         * that follow. The list_item value also belongs to the id class.
         */
        public static final String bjmgf_sdk_dock_publish_wish_to_who =
                "bjmgf_sdk_dock_publish_wish_to_who";
        public static final String bjmgf_sdk_dock_publish_wish_to_who_list_item =
                "bjmgf_sdk_dock_publish_wish_to_who_list_item";
        public static final String bjmgf_sdk_dock_publish_wish_to_who_list_header =
                "bjmgf_sdk_dock_publish_wish_to_who_list_header";
        public static final String bjmgf_sdk_dock_publish_wish_confirm =
                "bjmgf_sdk_dock_publish_wish_confirm";
        /**
         * bjmgf_sdk_gray_gap_line_1dp is the only layout value that ends in a digit-led stem.
         */
        public static final String bjmgf_sdk_gray_gap_line_1dp = "bjmgf_sdk_gray_gap_line_1dp" ;
		  public static final String bjmgf_sdk_miui_warn_dialog = "bjmgf_sdk_miui_warn_dialog" ;
	}

	/**
	 * String names end in several forms, including Str, _str, _Str and none at all. The ending is
	 * part of each value and must be copied exactly. This class shares nine values with the id
	 * class, all of them listed in the comment on the id class.
	 */
	public static final class string {
        public static final String bjmgf_sdk_app_name="bjmgf_sdk_app_name";


        public static final String bjmgf_sdk_cannot_get_phone="bjmgf_sdk_cannot_get_phone";
        /**
         * bjmgf_sdk_atleastten and bjmgf_sdk_at_least_ten, declared a few lines apart, differ only
         * in underscores. They are two separate entries.
         */
        public static final String bjmgf_sdk_atleastten="bjmgf_sdk_atleastten";

        /**
         * This value is spelled isuodate as written and does not equal the id value
         * bjmgf_sdk_text_common_question_isupdate.
         */
        public static final String bjmgf_sdk_commonquestion_isuodate="bjmgf_sdk_commonquestion_isuodate";
		  public static final String bjmgf_sdk_at_least_ten = "bjmgf_sdk_at_least_ten" ;
        public static final String bjmgf_sdk_customerCenterFAQStr = "bjmgf_sdk_customerCenterFAQStr";

		  //关于游戏
		  public static final String  bjmgf_sdk_aboutCopyRightStr = "bjmgf_sdk_aboutCopyRightStr";
        public static final String bjmgf_sdk_aboutAllRightStr  = "bjmgf_sdk_aboutAllRightStr";
        public static final String bjmgf_sdk_aboutStr  = "bjmgf_sdk_aboutStr";
        public static final String bjmgf_sdk_aboutCompanyShowStr   = "bjmgf_sdk_aboutCompanyShowStr";
        public static final String bjmgf_sdk_aboutCompanyPopularizeStr   = "bjmgf_sdk_aboutCompanyPopularizeStr";
		  //修改密码提示
		  public static final String bjmgf_sdk_PswModifySuccessedStr = "bjmgf_sdk_PswModifySuccessedStr";
		  //绑定手机提示
		  public static final String bjmgf_sdk_BindPhoneSuccessedStr = "bjmgf_sdk_BindPhoneSuccessedStr";
		  /**
		   * The phone binding messages come as BindPhoneSuccessedStr, UnBindPhoneSuccessedStr and
		   * UnBindPhoneSendVerifyCodeStr. UnBind starts with a capital B, and no lower-case form
		   * exists in this class.
		   */
		  public static final String bjmgf_sdk_UnBindPhoneSuccessedStr = "bjmgf_sdk_UnBindPhoneSuccessedStr";
		  public static final String bjmgf_sdk_UnBindPhoneSendVerifyCodeStr = "bjmgf_sdk_UnBindPhoneSendVerifyCodeStr";
		  //请输入手机号提示
		  public static final String bjmgf_sdk_InputPhoneNumberNullStr = "bjmgf_sdk_InputPhoneNumberNullStr";
		  /**
		   * The phone and email input messages each come as a Null and an Error variant. That
		   * makes four values, with Null and Error placed before Str.
		   */
		  public static final String bjmgf_sdk_InputPhoneNumberErrorStr = "bjmgf_sdk_InputPhoneNumberErrorStr";
		  //请输入邮箱账号提示
		  public static final String bjmgf_sdk_InputEmailErrorStr = "bjmgf_sdk_InputEmailErrorStr";
		  public static final String bjmgf_sdk_InputEmailNullStr = "bjmgf_sdk_InputEmailNullStr";

		  /**
		   * bjmgf_sdk_ClickRetryStr is the only string name whose stem starts with a capital
		   * letter directly after bjmgf_sdk_.
		   */
		  public static final String bjmgf_sdk_ClickRetryStr = "bjmgf_sdk_ClickRetryStr";

		  /**
		   * bjmgf_sdk_change is a prefix of bjmgf_sdk_changefile. Only exact comparison tells them
		   * apart.
		   */
		  public static final String bjmgf_sdk_change = "bjmgf_sdk_change";
		  public static final String bjmgf_sdk_changefile = "bjmgf_sdk_changefile";
    /**
     * The customerCenter names keep the PhoneNumer spelling of their fields.
     * bjmgf_sdk_customerCenterStr is the leading text of each of them except the separate
     * bjmgf_sdk_customerCenterFAQStr.
     */
    public final static String bjmgf_sdk_customerCenterPhoneNumerStr = "bjmgf_sdk_customerCenterPhoneNumerStr";
    public final static String bjmgf_sdk_customerCenterPhoneNumerHitStr ="bjmgf_sdk_customerCenterPhoneNumerHitStr";
    public final static String bjmgf_sdk_customerCenterSendQuestionStr="bjmgf_sdk_customerCenterSendQuestionStr";
    public final static String bjmgf_sdk_customerCenterMyQuestionStr="bjmgf_sdk_customerCenterMyQuestionStr";
    public final static String bjmgf_sdk_customerCenterStr = "bjmgf_sdk_customerCenterStr";
    /**
     * bjmgf_sdk_dataSubmitingStr and bjmgf_sdk_data_loading use different casing styles for the
     * same data stem.
     */
    public final static String bjmgf_sdk_dataSubmitingStr = "bjmgf_sdk_dataSubmitingStr";
    public final static String bjmgf_sdk_data_loading = "bjmgf_sdk_data_loading";

 // 充值中心
    public final static String bjmgf_sdk_dock_pay_center_choosePayTypeStr = "bjmgf_sdk_dock_pay_center_choosePayTypeStr";
    /**
     * The pay center strings share bjmgf_sdk_dock_pay_center_. The balance_pay value is a prefix
     * of balance_pay_need.
     */
    public final static String bjmgf_sdk_dock_pay_center_dialog_title_str = "bjmgf_sdk_dock_pay_center_dialog_title_str";
    public final static String bjmgf_sdk_dock_pay_center_buyNow = "bjmgf_sdk_dock_pay_center_buyNow";
    public final static String bjmgf_sdk_dock_pay_center_productNameUnitStr = "bjmgf_sdk_dock_pay_center_productNameUnitStr";
    public final static String bjmgf_sdk_dock_pay_center_ordertail = "bjmgf_sdk_dock_pay_center_ordertail";
    public final static String bjmgf_sdk_dock_pay_center_price = "bjmgf_sdk_dock_pay_center_price";
    public final static String bjmgf_sdk_dock_pay_center_query_balance_fail_str = "bjmgf_sdk_dock_pay_center_query_balance_fail_str";
    public final static String bjmgf_sdk_dock_pay_center_balance_pay = "bjmgf_sdk_dock_pay_center_balance_pay";
    public final static String bjmgf_sdk_dock_pay_center_my_balance = "bjmgf_sdk_dock_pay_center_my_balance";
    public final static String bjmgf_sdk_dock_pay_center_balance_pay_need = "bjmgf_sdk_dock_pay_center_balance_pay_need";
    public final static String bjmgf_sdk_dock_pay_center_goods = "bjmgf_sdk_dock_pay_center_goods";
    public final static String bjmgf_sdk_dock_pay_center_prompt = "bjmgf_sdk_dock_pay_center_prompt";
    public final static String bjmgf_sdk_dock_pay_center_unionPayStr = "bjmgf_sdk_dock_pay_center_unionPayStr";
    /**
     * This value is spelled blanceStr as written. It is distinct from the balance_ names above it.
     */
    public final static String bjmgf_sdk_dock_pay_center_blanceStr = "bjmgf_sdk_dock_pay_center_blanceStr";
    public final static String bjmgf_sdk_dock_pay_center_rechargeCardPayStr = "bjmgf_sdk_dock_pay_center_rechargeCardPayStr";
    public final static String bjmgf_sdk_dock_pay_center_smsPayStr = "bjmgf_sdk_dock_pay_center_smsPayStr";
    public final static String bjmgf_sdk_dock_pay_center_rechargeBtnStr = "bjmgf_sdk_dock_pay_center_rechargeBtnStr";
    public final static String bjmgf_sdk_dock_pay_center_titleStr = "bjmgf_sdk_dock_pay_center_titleStr";
    public final static String bjmgf_sdk_dock_pay_center_unitStr = "bjmgf_sdk_dock_pay_center_unitStr";
    
    /**
     * The ratio strings come as a general one and an sms one. The id class holds ratio_layoutId
     * names for the sms, ali and cardPay groups, and those are unrelated values.
     */
    public final static String bjmgf_sdk_dock_pay_ratio_str = "bjmgf_sdk_dock_pay_ratio_str";
    public final static String bjmgf_sdk_dock_pay_ratio_sms_str = "bjmgf_sdk_dock_pay_ratio_sms_str";
 
    /**
     * bjmgf_sdk_dock_recharge_pleaseChooseMoney carries no channel stem, while
     * bjmgf_sdk_dock_recharge_ali_pleaseInputMoney carries ali_.
     */
    public static final String bjmgf_sdk_dock_recharge_pleaseChooseMoney = "bjmgf_sdk_dock_recharge_pleaseChooseMoney";
    public static final String bjmgf_sdk_dock_recharge_ali_pleaseInputMoney = "bjmgf_sdk_dock_recharge_ali_pleaseInputMoney";
    public static final String bjmgf_sdk_dock_recharge_goods_countStr = "bjmgf_sdk_dock_recharge_goods_countStr";
    /**
     * The title strings for ali and unionpay share the _titleStr ending and differ in the channel
     * stem.
     */
    public static final String bjmgf_sdk_dock_recharge_ali_titleStr = "bjmgf_sdk_dock_recharge_ali_titleStr";
    public static final String bjmgf_sdk_dock_recharge_unionpay_titleStr = "bjmgf_sdk_dock_recharge_unionpay_titleStr";
    public static final String bjmgf_sdk_dock_recharge_rechargeOrderActionStr = "bjmgf_sdk_dock_recharge_rechargeOrderActionStr";
    public static final String bjmgf_sdk_dock_recharge_ali_goods_otherMoneyStr = "bjmgf_sdk_dock_recharge_ali_goods_otherMoneyStr";
 // 不同类型的充值对应的可选参数充值金额
    public static final String bjmgf_sdk_dock_recharge_price_5 = "bjmgf_sdk_dock_recharge_price_5";
    public static final String bjmgf_sdk_dock_recharge_price_10 = "bjmgf_sdk_dock_recharge_price_10";
    public static final String bjmgf_sdk_dock_recharge_price_15 = "bjmgf_sdk_dock_recharge_price_15";
    public static final String bjmgf_sdk_dock_recharge_price_20 = "bjmgf_sdk_dock_recharge_price_20";
    public static final String bjmgf_sdk_dock_recharge_price_30 = "bjmgf_sdk_dock_recharge_price_30";
    public static final String bjmgf_sdk_dock_recharge_price_50 = "bjmgf_sdk_dock_recharge_price_50";
    public static final String bjmgf_sdk_dock_recharge_price_100 = "bjmgf_sdk_dock_recharge_price_100";
    public static final String bjmgf_sdk_dock_recharge_price_200 = "bjmgf_sdk_dock_recharge_price_200";
    public static final String bjmgf_sdk_dock_recharge_price_300 = "bjmgf_sdk_dock_recharge_price_300";
    public static final String bjmgf_sdk_dock_recharge_price_500 = "bjmgf_sdk_dock_recharge_price_500";
    
    
    /**
     * The three ali order outcomes share bjmgf_sdk_dock_recharge_ali_pay_order_ and differ only in
     * the last word, spelled comfirming, fail and success.
     */
    public final static String bjmgf_sdk_dock_recharge_ali_pay_order_comfirming = "bjmgf_sdk_dock_recharge_ali_pay_order_comfirming";
    public final static String bjmgf_sdk_dock_recharge_ali_pay_order_fail = "bjmgf_sdk_dock_recharge_ali_pay_order_fail";
    public final static String bjmgf_sdk_dock_recharge_ali_pay_order_success = "bjmgf_sdk_dock_recharge_ali_pay_order_success";

 // 充值卡支付的内容
    public final static String bjmgf_sdk_dock_recharge_card_pay_promptStr = "bjmgf_sdk_dock_recharge_card_pay_promptStr";
    /**
     * The paymore and payless prompts differ only in their middle word. Both differ from the card
     * pay prompt above, which carries a card_pay stem.
     */
    public final static String bjmgf_sdk_dock_recharge_prompt_paymoreStr = "bjmgf_sdk_dock_recharge_prompt_paymoreStr";
    public final static String bjmgf_sdk_dock_recharge_prompt_paylessStr = "bjmgf_sdk_dock_recharge_prompt_paylessStr";
    public final static String bjmgf_sdk_dock_recharge_rechargeAndbuy= "bjmgf_sdk_dock_recharge_rechargeAndbuy";
    
 //	  短信支付
    public final static String bjmgf_sdk_dock_recharge_sms_pay_prompt_warn_one = "bjmgf_sdk_dock_recharge_sms_pay_prompt_warn_one";
    public final static String bjmgf_sdk_dock_recharge_sms_pay_prompt_warn_two = "bjmgf_sdk_dock_recharge_sms_pay_prompt_warn_two";
    public final static String bjmgf_sdk_dock_recharge_sms_pay_prompt_warn_three = "bjmgf_sdk_dock_recharge_sms_pay_prompt_warn_three";
    public final static String bjmgf_sdk_dock_recharge_sms_pay_promptStr = "bjmgf_sdk_dock_recharge_sms_pay_promptStr";
    /**
     * The sms phone number strings come as a dialog message and a please_input prompt, and both
     * contain phone_number. They are separate values.
     */
    public final static String bjmgf_sdk_dock_recharge_sms_input_phone_number_dialog_message = "bjmgf_sdk_dock_recharge_sms_input_phone_number_dialog_message";
    public final static String bjmgf_sdk_dock_recharge_sms_app_name_yhxfpay = "bjmgf_sdk_dock_recharge_sms_app_name_yhxfpay";
    public final static String bjmgf_sdk_dock_recharge_sms_please_input_phone_number = "bjmgf_sdk_dock_recharge_sms_please_input_phone_number";

    /**
     * The cardPay strings write cardPay in camel case, matching the id class rather than the
     * layout class.
     */
    public final static String bjmgf_sdk_dock_recharge_cardPay_choose_operators_str = "bjmgf_sdk_dock_recharge_cardPay_choose_operators_str";
    public final static String bjmgf_sdk_dock_recharge_cardPay_choose_cardtype_str = "bjmgf_sdk_dock_recharge_cardPay_choose_cardtype_str";
    public final static String bjmgf_sdk_dock_recharge_cardPay_choose_str = "bjmgf_sdk_dock_recharge_cardPay_choose_str";
    public final static String bjmgf_sdk_dock_recharge_cardPay_nextStepbtnStr = "bjmgf_sdk_dock_recharge_cardPay_nextStepbtnStr";
    /**
     * The four card field strings pair with the id class's cardNoTitleId, cardNoValueId,
     * cardPWTitleId and cardPWValueId. Each string carries the extra recharge_ stem and a _str
     * ending.
     */
    public final static String bjmgf_sdk_dock_recharge_cardPay_next_recharge_cardNo_str = "bjmgf_sdk_dock_recharge_cardPay_next_recharge_cardNo_str";
    public final static String bjmgf_sdk_dock_recharge_cardPay_next_recharge_cardNoValue_str = "bjmgf_sdk_dock_recharge_cardPay_next_recharge_cardNoValue_str";
    public final static String bjmgf_sdk_dock_recharge_cardPay_next_chose_str = "bjmgf_sdk_dock_recharge_cardPay_next_chose_str";
    public final static String bjmgf_sdk_dock_recharge_cardPay_next_recharge_cardPW_str = "bjmgf_sdk_dock_recharge_cardPay_next_recharge_cardPW_str";
    public final static String bjmgf_sdk_dock_recharge_cardPay_next_recharge_cardPWValue_str = "bjmgf_sdk_dock_recharge_cardPay_next_recharge_cardPWValue_str";
    public final static String bjmgf_sdk_dock_recharge_cardPay_next_recharge_str = "bjmgf_sdk_dock_recharge_cardPay_next_recharge_str";
    /**
     * bjmgf_sdk_dock_recharge_cardPay_next_recharge_input_prompt_str ends at prompt_str. The
     * cardno and cardpw variants insert one more stem before _str, so none of the three values is
     * a prefix of another.
     */
    public final static String bjmgf_sdk_dock_recharge_cardPay_next_recharge_input_prompt_str = "bjmgf_sdk_dock_recharge_cardPay_next_recharge_input_prompt_str";
    public final static String bjmgf_sdk_dock_recharge_cardPay_next_recharge_input_prompt_cardno_str = "bjmgf_sdk_dock_recharge_cardPay_next_recharge_input_prompt_cardno_str";
    public final static String bjmgf_sdk_dock_recharge_cardPay_next_recharge_input_prompt_cardpw_str = "bjmgf_sdk_dock_recharge_cardPay_next_recharge_input_prompt_cardpw_str";
    public final static String bjmgf_sdk_dock_recharge_cardPay_next_recharge_server_msg_str = "bjmgf_sdk_dock_recharge_cardPay_next_recharge_server_msg_str";
    public final static String bjmgf_sdk_dock_recharge_cardPay_next_recharge_dialog_prompt_str = "bjmgf_sdk_dock_recharge_cardPay_next_recharge_dialog_prompt_str";
    /**
     * yuan_unit_str and yuan_space_unit_str differ by the space_ stem. They are two separate
     * values.
     */
    public final static String bjmgf_sdk_dock_recharge_cardPay_yuan_unit_str = "bjmgf_sdk_dock_recharge_cardPay_yuan_unit_str";
    public final static String bjmgf_sdk_dock_recharge_cardPay_yuan_space_unit_str = "bjmgf_sdk_dock_recharge_cardPay_yuan_space_unit_str";

    /**
     * The wish-publishing strings use public_wish throughout, while the id publishing names mostly
     * use publish_wish. The spellings do not cross over.
     */
    public static final String bjmgf_sdk_dock_public_wish_to_Str = "bjmgf_sdk_dock_public_wish_to_Str";
    public static final String bjmgf_sdk_dock_public_wish_disable_publish = "bjmgf_sdk_dock_public_wish_disable_publish";
    public static final String bjmgf_sdk_dock_public_wish_to_select_confirmStrLeftStr = "bjmgf_sdk_dock_public_wish_to_select_confirmStrLeftStr";
    public static final String bjmgf_sdk_dock_public_wish_to_publish_gamedoyenStr = "bjmgf_sdk_dock_public_wish_to_publish_gamedoyenStr";
    public static final String bjmgf_sdk_dock_public_wish_to_publish_squareStr = "bjmgf_sdk_dock_public_wish_to_publish_squareStr";
    /**
     * bjmgf_sdk_dock_public_wish_to_publish_max_person_countStr is the only wish string naming a
     * count limit.
     */
    public static final String bjmgf_sdk_dock_public_wish_to_publish_max_person_countStr = "bjmgf_sdk_dock_public_wish_to_publish_max_person_countStr";
    public static final String bjmgf_sdk_dock_public_wish_confirm_Str = "bjmgf_sdk_dock_public_wish_confirm_Str";
    public static final String bjmgf_sdk_dock_public_wish_confirm_message_left_Str = "bjmgf_sdk_dock_public_wish_confirm_message_left_Str";
    public static final String bjmgf_sdk_dock_public_wish_confirm_message_sendto_Str = "bjmgf_sdk_dock_public_wish_confirm_message_sendto_Str";
    /**
     * The level and time limits each come in numbered pairs, _1_Str and _2_Str, so four values.
     */
    public static final String bjmgf_sdk_dock_public_wish_confirm_message_level_limit_1_Str = "bjmgf_sdk_dock_public_wish_confirm_message_level_limit_1_Str";
    public static final String bjmgf_sdk_dock_public_wish_confirm_message_level_limit_2_Str = "bjmgf_sdk_dock_public_wish_confirm_message_level_limit_2_Str";
    public static final String bjmgf_sdk_dock_public_wish_confirm_message_time_limit_1_Str = "bjmgf_sdk_dock_public_wish_confirm_message_time_limit_1_Str";
    public static final String bjmgf_sdk_dock_public_wish_confirm_message_time_limit_2_Str = "bjmgf_sdk_dock_public_wish_confirm_message_time_limit_2_Str";
    public static final String bjmgf_sdk_dock_public_wish_confirm_message_maxlength = "bjmgf_sdk_dock_public_wish_confirm_message_maxlength";
    public static final String bjmgf_sdk_dock_public_wish_confirm_message_right_Str = "bjmgf_sdk_dock_public_wish_confirm_message_right_Str";
    public static final String bjmgf_sdk_dock_public_wish_confirm_message_publish_btn_Str = "bjmgf_sdk_dock_public_wish_confirm_message_publish_btn_Str";
    /**
     * bjmgf_sdk_dock_public_wish_confirm_success_share_str is a prefix of
     * bjmgf_sdk_dock_public_wish_confirm_success_share_str_title. Exact comparison is required.
     */
    public static final String bjmgf_sdk_dock_public_wish_confirm_success_share_str_title = "bjmgf_sdk_dock_public_wish_confirm_success_share_str_title";
    public static final String bjmgf_sdk_dock_public_wish_confirm_success_share_str = "bjmgf_sdk_dock_public_wish_confirm_success_share_str";
    public static final String bjmgf_sdk_dock_public_wish_prompt_str = "bjmgf_sdk_dock_public_wish_prompt_str";
    public static final String bjmgf_sdk_dock_mywishDetailTipsStr = "bjmgf_sdk_dock_mywishDetailTipsStr";
    public static final String bjmgf_sdk_dock_mywishDetailUnrealizedTipsStr = "bjmgf_sdk_dock_mywishDetailUnrealizedTipsStr";
    /**
     * The dialog message strings for opening a wish come plain and with _no_account. The
     * _no_account value extends the plain one.
     */
    public static final String bjmgf_sdk_dock_dialog_message_publish_wish_str = "bjmgf_sdk_dock_dialog_message_publish_wish_str";
    public static final String bjmgf_sdk_dock_dialog_message_open_Wish_str = "bjmgf_sdk_dock_dialog_message_open_Wish_str";
    public static final String bjmgf_sdk_dock_dialog_message_open_Wish_str_no_account= "bjmgf_sdk_dock_dialog_message_open_Wish_str_no_account";
    /**
     * Seven dialog button strings share bjmgf_sdk_dock_dialog_btn_ and end in _str. The stems are
     * ok, cancel, return, share, continue, fillInfo and login.
     */
    public static final String bjmgf_sdk_dock_dialog_btn_ok_str = "bjmgf_sdk_dock_dialog_btn_ok_str";
    public static final String bjmgf_sdk_dock_dialog_btn_cancel_str = "bjmgf_sdk_dock_dialog_btn_cancel_str";
    public static final String bjmgf_sdk_dock_dialog_btn_return_str = "bjmgf_sdk_dock_dialog_btn_return_str";
    public static final String bjmgf_sdk_dock_dialog_btn_share_str = "bjmgf_sdk_dock_dialog_btn_share_str";
    public static final String bjmgf_sdk_dock_dialog_btn_continue_str = "bjmgf_sdk_dock_dialog_btn_continue_str";
    public static final String bjmgf_sdk_dock_dialog_btn_fillInfo_str = "bjmgf_sdk_dock_dialog_btn_fillInfo_str";
    public static final String bjmgf_sdk_dock_dialog_btn_login_str = "bjmgf_sdk_dock_dialog_btn_login_str";
    /**
     * The download dialog strings share bjmgf_sdk_dock_dialog_to_download_. The gonow values form
     * their own sub-stem: a plain _title, a get_title and a delete_title.
     */
    public static final String bjmgf_sdk_dock_dialog_to_download_app_str = "bjmgf_sdk_dock_dialog_to_download_app_str";
    public static final String bjmgf_sdk_dock_dialog_to_download_app_title = "bjmgf_sdk_dock_dialog_to_download_app_title";
    public static final String bjmgf_sdk_dock_dialog_to_download_delete_title = "bjmgf_sdk_dock_dialog_to_download_delete_title";
    public static final String bjmgf_sdk_dock_dialog_to_download_gonow_title = "bjmgf_sdk_dock_dialog_to_download_gonow_title";
    public static final String bjmgf_sdk_dock_dialog_to_download_gonow_get_title = "bjmgf_sdk_dock_dialog_to_download_gonow_get_title";
    public static final String bjmgf_sdk_dock_dialog_to_download_gonow_delete_title = "bjmgf_sdk_dock_dialog_to_download_gonow_delete_title";
    public static final String bjmgf_sdk_dock_dialog_sure_download_btn_str = "bjmgf_sdk_dock_dialog_sure_download_btn_str";
    /**
     * The success messages for the face upload and the user info change both share
     * bjmgf_sdk_dock_dialog_ and no further stem.
     */
    public static final String bjmgf_sdk_dock_dialog_upload_face_success = "bjmgf_sdk_dock_dialog_upload_face_success";
    public static final String bjmgf_sdk_dock_dialog_modify_userinfo_success = "bjmgf_sdk_dock_dialog_modify_userinfo_success";
    /**
     * bjmgf_sdk_dock_split_sign has no Str or str ending, unlike most dock strings around it.
     */
    public final static String bjmgf_sdk_dock_split_sign = "bjmgf_sdk_dock_split_sign";
 
    public final static String bjmgf_sdk_dock_wish_goods_description_Str = "bjmgf_sdk_dock_wish_goods_description_Str";
    /**
     * bjmgf_sdk_dock_wishlistStr and bjmgf_sdk_dock_my_wishlistStr differ by my_. The my_wishlist
     * value is then extended by several _Str variants.
     */
    public final static String bjmgf_sdk_dock_wishlistStr = "bjmgf_sdk_dock_wishlistStr";
    public final static String bjmgf_sdk_dock_my_wishlistStr = "bjmgf_sdk_dock_my_wishlistStr";
    public final static String bjmgf_sdk_dock_my_wishlist_thankshim_Str = "bjmgf_sdk_dock_my_wishlist_thankshim_Str";
    public final static String bjmgf_sdk_dock_my_wishlist_had_receive_Str = "bjmgf_sdk_dock_my_wishlist_had_receive_Str";
    public final static String bjmgf_sdk_dock_my_wishlist_receive_now_Str = "bjmgf_sdk_dock_my_wishlist_receive_now_Str";
    public final static String bjmgf_sdk_dock_my_wishlist_unrealized_Str = "bjmgf_sdk_dock_my_wishlist_unrealized_Str";
    public final static String bjmgf_sdk_dock_date_wishlistStr = "bjmgf_sdk_dock_date_wishlistStr";
    public final static String bjmgf_sdk_dock_help_wishlistStr = "bjmgf_sdk_dock_help_wishlistStr";
    /**
     * bjmgf_sdk_dock_wishDetailStr, bjmgf_sdk_dock_wishDetailTipsStr and
     * bjmgf_sdk_dock_wishDetailRoleTitleStr share the wishDetail stem. The mywish variants
     * declared earlier add my in lower case.
     */
    public final static String bjmgf_sdk_dock_wishDetailStr = "bjmgf_sdk_dock_wishDetailStr";
    public final static String bjmgf_sdk_dock_wishDetailTipsStr = "bjmgf_sdk_dock_wishDetailTipsStr";
    public final static String bjmgf_sdk_dock_delete_wishlistStr = "bjmgf_sdk_dock_delete_wishlistStr";
    public final static String bjmgf_sdk_dock_wishDetailRoleTitleStr = "bjmgf_sdk_dock_wishDetailRoleTitleStr";
    public final static String bjmgf_sdk_dock_public_wish_mywish_id_str = "bjmgf_sdk_dock_public_wish_mywish_id_str";
    public final static String bjmgf_sdk_dock_wish_detail_attention_role_level_title_str = "bjmgf_sdk_dock_wish_detail_attention_role_level_title_str";


    /**
     * The game notification strings come as a title and a content for update_user, a system user,
     * part1 and part2, and type_three and type_four. Types one and two have no entries in this
     * class.
     */
    public final static String bjmgf_sdk_dock_message_game_notify_update_user_title = "bjmgf_sdk_dock_message_game_notify_update_user_title";
    public final static String bjmgf_sdk_dock_message_game_notify_update_user_content = "bjmgf_sdk_dock_message_game_notify_update_user_content";
    public final static String bjmgf_sdk_dock_message_game_system_user = "bjmgf_sdk_dock_message_game_system_user";
    public final static String bjmgf_sdk_dock_message_game_part1 = "bjmgf_sdk_dock_message_game_part1";
    public final static String bjmgf_sdk_dock_message_game_part2 = "bjmgf_sdk_dock_message_game_part2";
    public final static String bjmgf_sdk_dock_message_game_notify_type_three = "bjmgf_sdk_dock_message_game_notify_type_three";
    public final static String bjmgf_sdk_dock_message_game_notify_type_four = "bjmgf_sdk_dock_message_game_notify_type_four";
    /**
     * bjmgf_sdk_dock_no_message is separate from the later bjmgf_sdk_dock_message_null and
     * bjmgf_sdk_dock_no_message_is_hi. The last one extends bjmgf_sdk_dock_no_message.
     */
    public final static String bjmgf_sdk_dock_no_message = "bjmgf_sdk_dock_no_message";
    public final static String bjmgf_sdk_dock_load_more_message = "bjmgf_sdk_dock_load_more_message";


    public final static String bjmgf_sdk_dock_account_nick_title = "bjmgf_sdk_dock_account_nick_title";
    /**
     * The find password back strings differ by BtnStr in place of Str. The plain backLoginStr is
     * not a prefix of backLoginBtnStr, because the text diverges at Btn.
     */
    public final static String bjmgf_sdk_find_password_backLoginStr = "bjmgf_sdk_find_password_backLoginStr";
    public final static String bjmgf_sdk_find_password_backLoginBtnStr = "bjmgf_sdk_find_password_backLoginBtnStr";
	
    /**
     * bjmgf_sdk_edittext_digits is one of the few string names that ends in neither Str nor str.
     */
    public static final String bjmgf_sdk_edittext_digits = "bjmgf_sdk_edittext_digits";
    
    public static final String bjmgf_sdk_dock_public_wish_share_title = "bjmgf_sdk_dock_public_wish_share_title";
    
    public static final String bjmgf_sdk_dock_message_to_hi = "bjmgf_sdk_dock_message_to_hi";

	/**
	 * This line and the next are indented less than the rest of the class. Indentation has no
	 * effect on the values.
	 */
	public static final String bjmgf_sdk_dock_message_null  = "bjmgf_sdk_dock_message_null";
	public static final String bjmgf_sdk_dock_no_message_is_hi = "bjmgf_sdk_dock_no_message_is_hi";

		/**
		 * From here, bjmgf_sdk_none, bjmgf_sdk_number, bjmgf_sdk_totalnumber,
		 * bjmgf_sdk_questiontitle, bjmgf_sdk_service and bjmgf_sdk_rolename are also id-class
		 * values. The equal literals are interned to single String objects shared by both classes.
		 */
		public static final String bjmgf_sdk_none = "bjmgf_sdk_none";
		public static final String bjmgf_sdk_number = "bjmgf_sdk_number";
		public static final String bjmgf_sdk_totalnumber = "bjmgf_sdk_totalnumber";
		public static final String bjmgf_sdk_questiontitle = "bjmgf_sdk_questiontitle";
		public static final String bjmgf_sdk_question_service_dialog = "bjmgf_sdk_question_service_dialog";
		public static final String bjmgf_sdk_question_rolename_dialog = "bjmgf_sdk_question_rolename_dialog";
		public static final String bjmgf_sdk_service = "bjmgf_sdk_service";
		/**
		 * bjmgf_sdk_service_name and bjmgf_sdk_role_name are not id values. Only bjmgf_sdk_service
		 * and bjmgf_sdk_rolename are shared.
		 */
		public static final String bjmgf_sdk_service_name = "bjmgf_sdk_service_name";
		public static final String bjmgf_sdk_rolename = "bjmgf_sdk_rolename";
		public static final String bjmgf_sdk_role_name = "bjmgf_sdk_role_name";
		public static final String bjmgf_sdk_new_text = "bjmgf_sdk_new_text";
		public static final String bjmgf_sdk_selectquestiontype = "bjmgf_sdk_selectquestiontype";
		public static final String bjmgf_sdk_sendbutton = "bjmgf_sdk_sendbutton";
		public static final String bjmgf_sdk_new_confirm_text = "bjmgf_sdk_new_confirm_text";
		/**
		 * The photo and image error strings are three separate values with different stems: a
		 * photo exception hint, an image pick error and an image load failure.
		 */
		public static final String bjmgf_sdk_photo_exception_hint = "bjmgf_sdk_photo_exception_hint";
		public static final String bjmgf_sdk_question_image_pick_error = "bjmgf_sdk_question_image_pick_error";
		public static final String bjmgf_sdk_question_image_load_failed = "bjmgf_sdk_question_image_load_failed";
		/**
		 * The warn strings pair ok and content texts for bind and for try, with a shared title and
		 * cancel. That makes six values.
		 */
		public static final String bjmgf_sdk_warn_title = "bjmgf_sdk_warn_title";
		public static final String bjmgf_sdk_warn_content_bind = "bjmgf_sdk_warn_content_bind";
		public static final String bjmgf_sdk_warn_ok_bind = "bjmgf_sdk_warn_ok_bind";
		public static final String bjmgf_sdk_warn_cancel = "bjmgf_sdk_warn_cancel";
		public static final String bjmgf_sdk_warn_ok_try = "bjmgf_sdk_warn_ok_try";
		public static final String bjmgf_sdk_warn_content_try = "bjmgf_sdk_warn_content_try";
		/**
		 * bjmgf_sdk_question_detail is also an id value. bjmgf_sdk_question_details, declared
		 * below, is not and exists only here.
		 */
		public static final String bjmgf_sdk_question_detail = "bjmgf_sdk_question_detail";
		/**
		 * bjmgf_sdk_question_number is a prefix of bjmgf_sdk_question_number_detail, so only an
		 * exact comparison separates them.
		 */
		public static final String bjmgf_sdk_question_number = "bjmgf_sdk_question_number";
		public static final String bjmgf_sdk_question_number_detail = "bjmgf_sdk_question_number_detail";
		public static final String bjmgf_sdk_question_type_detail = "bjmgf_sdk_question_type_detail";
		public static final String bjmgf_sdk_question_list_time = "bjmgf_sdk_question_list_time";
		public static final String bjmgf_sdk_no_sim_card = "bjmgf_sdk_no_sim_card";
		public static final String bjmgf_sdk_login_successful = "bjmgf_sdk_login_successful";
		public static final String bjmgf_sdk_login_list_other = "bjmgf_sdk_login_list_other";
		/**
		 * bjmgf_sdk_question_have_server and bjmgf_sdk_question_have_role are parallel names that
		 * differ only in the last word.
		 */
		public static final String bjmgf_sdk_question_have_server = "bjmgf_sdk_question_have_server";
		public static final String bjmgf_sdk_question_have_role = "bjmgf_sdk_question_have_role";
		public static final String bjmgf_sdk_question_send_success = "bjmgf_sdk_question_send_success";
		public static final String bjmgf_sdk_question_append_hint = "bjmgf_sdk_question_append_hint";
		/**
		 * The three empty-input messages use different stems, append_content_null, send_title_null
		 * and send_content_null.
		 */
		public static final String bjmgf_sdk_question_append_content_null = "bjmgf_sdk_question_append_content_null";
		public static final String bjmgf_sdk_question_send_title_null = "bjmgf_sdk_question_send_title_null";
		public static final String bjmgf_sdk_question_send_content_null = "bjmgf_sdk_question_send_content_null";
		public static final String bjmgf_sdk_question_edit_send = "bjmgf_sdk_question_edit_send";
		public static final String bjmgf_sdk_question_details = "bjmgf_sdk_question_details";
		public static final String bjmgf_sdk_question_watch_file = "bjmgf_sdk_question_watch_file";
		/**
		 * bjmgf_sdk_question_attach_one_picture and bjmgf_sdk_question_send_one_picture share the
		 * _one_picture ending but not the verb.
		 */
		public static final String bjmgf_sdk_question_attach_one_picture = "bjmgf_sdk_question_attach_one_picture";
		public static final String bjmgf_sdk_question_file_invalid_format = "bjmgf_sdk_question_file_invalid_format";
		public static final String bjmgf_sdk_question_send_one_picture = "bjmgf_sdk_question_send_one_picture";

		/**
		 * The three top labels pull, refreshing and release each have a from_bottom counterpart
		 * declared below. The six values share the bjmgf_sdk_pull_to_refresh_ prefix.
		 */
		public static final String bjmgf_sdk_pull_to_refresh_pull_label = "bjmgf_sdk_pull_to_refresh_pull_label";
		public static final String bjmgf_sdk_pull_to_refresh_refreshing_label = "bjmgf_sdk_pull_to_refresh_refreshing_label";
		public static final String bjmgf_sdk_pull_to_refresh_release_label = "bjmgf_sdk_pull_to_refresh_release_label";

		// listview底部上拉刷新
		public static final String bjmgf_sdk_pull_to_refresh_from_bottom_pull_label = "bjmgf_sdk_pull_to_refresh_from_bottom_pull_label";
		public static final String bjmgf_sdk_pull_to_refresh_from_bottom_refreshing_label = "bjmgf_sdk_pull_to_refresh_from_bottom_refreshing_label";
		public static final String bjmgf_sdk_pull_to_refresh_from_bottom_release_label = "bjmgf_sdk_pull_to_refresh_from_bottom_release_label";

		/**
		 * Dealed and Dealing share the myQuestionDeal stem and differ only in their endings.
		 */
		public static final String bjmgf_sdk_myQuestionDealedStr = "bjmgf_sdk_myQuestionDealedStr";
		public static final String bjmgf_sdk_myQuestionDealingStr = "bjmgf_sdk_myQuestionDealingStr";

		/**
		 * bjmgf_sdk_myQuestionEvaluateStr here and bjmgf_sdk_myquestion_evaluateStr a few lines
		 * down differ in both case and an underscore. They are two separate values.
		 */
		public static final String bjmgf_sdk_myQuestionEvaluateStr = "bjmgf_sdk_myQuestionEvaluateStr";
		public static final String bjmgf_sdk_myQuestionEvaluatedStr = "bjmgf_sdk_myQuestionEvaluatedStr";
		/**
		 * bjmgf_sdk_myquestion_stateStr and bjmgf_sdk_myquestion_statedStr differ by one letter d.
		 * Each needs exact use.
		 */
		public static final String bjmgf_sdk_myquestion_stateStr = "bjmgf_sdk_myquestion_stateStr";
		public static final String bjmgf_sdk_myquestion_statedStr = "bjmgf_sdk_myquestion_statedStr";
		public static final String bjmgf_sdk_myquestion_evaluateStr = "bjmgf_sdk_myquestion_evaluateStr";
		public static final String bjmgf_sdk_myquestion_emptyStr = "bjmgf_sdk_myquestion_emptyStr";

		/**
		 * The message send and receive strings each have a SuccessedStr and a FailStr form, which
		 * makes four values. bjmgf_sdk_netWorkErrorStr stands apart.
		 */
		public static final String bjmgf_sdk_netWorkErrorStr = "bjmgf_sdk_netWorkErrorStr";
		public static final String bjmgf_sdk_sendMessageSuccessedStr = "bjmgf_sdk_sendMessageSuccessedStr";
		public static final String bjmgf_sdk_sendMessageFailStr = "bjmgf_sdk_sendMessageFailStr";
		public static final String bjmgf_sdk_receiveMessageSuccessedStr = "bjmgf_sdk_receiveMessageSuccessedStr";
		public static final String bjmgf_sdk_receiveMessageFailStr = "bjmgf_sdk_receiveMessageFailStr";
		/**
		 * bjmgf_sdk_sendfile is also an id value, and bjmgf_sdk_send is a prefix of it. The string
		 * class has no bjmgf_sdk_send_file.
		 */
		public static final String bjmgf_sdk_sendfile = "bjmgf_sdk_sendfile";
		public static final String bjmgf_sdk_send = "bjmgf_sdk_send";
	
		public static final String bjmgf_sdk_messageStr = "bjmgf_sdk_messageStr";

		/**
		 * bjmgf_sdk_question_type is the leading text of the id value
		 * bjmgf_sdk_question_type_total, but the two are not equal.
		 */
		public static final String bjmgf_sdk_question_type = "bjmgf_sdk_question_type";
		public static final String bjmgf_sdk_release = "bjmgf_sdk_release";
		/**
		 * This string name contains spb, which also appears in the styleable attribute names
		 * bjmgf_sdk_SmoothProgressBar_spb_. Those names use a different prefix, so none of them
		 * equals this value.
		 */
		public static final String bjmgf_sdk_spb_default_speed = "bjmgf_sdk_spb_default_speed";

		public static final String bjmgf_sdk_please_login_first = "bjmgf_sdk_please_login_first";

		/**
		 * The login dialog strings share bjmgf_sdk_login_dialog_. The TextViewStr ending on some
		 * of them is part of each value.
		 */
		public static final String bjmgf_sdk_login_dialog_oneKeyLoginTextViewStr = "bjmgf_sdk_login_dialog_oneKeyLoginTextViewStr";

		public static final String bjmgf_sdk_login_dialog_usePhoneLoginStr = "bjmgf_sdk_login_dialog_usePhoneLoginStr";

		public static final String bjmgf_sdk_login_dialog_useAccountLoginTextViewStr = "bjmgf_sdk_login_dialog_useAccountLoginTextViewStr";

		public static final String bjmgf_sdk_login_dialog_welcomeRegisterTextViewStr = "bjmgf_sdk_login_dialog_welcomeRegisterTextViewStr";

		public static final String bjmgf_sdk_login_dialog_newAccountRegisterTextViewStr = "bjmgf_sdk_login_dialog_newAccountRegisterTextViewStr";

		public static final String bjmgf_sdk_login_dialog_welcomeAgainTextViewStr = "bjmgf_sdk_login_dialog_welcomeAgainTextViewStr";

		public static final String bjmgf_sdk_login_dialog_passwordInputHintStr = "bjmgf_sdk_login_dialog_passwordInputHintStr";

		public static final String bjmgf_sdk_login_dialog_loginBtnStr = "bjmgf_sdk_login_dialog_loginBtnStr";

		/**
		 * bjmgf_sdk_login_dialog_invalid_password is the leading text of the _length, _simple and
		 * _special_symbol variants, so only an exact comparison singles it out.
		 */
		public static final String bjmgf_sdk_login_dialog_invalid_password_length = "bjmgf_sdk_login_dialog_invalid_password_length";

		public static final String bjmgf_sdk_login_dialog_invalid_password_simple = "bjmgf_sdk_login_dialog_invalid_password_simple";

		public static final String bjmgf_sdk_login_dialog_invalid_password_special_symbol = "bjmgf_sdk_login_dialog_invalid_password_special_symbol";

		public static final String bjmgf_sdk_login_dialog_invalid_password = "bjmgf_sdk_login_dialog_invalid_password";
		public static final String bjmgf_sdk_login_dialog_new_password_unequal = "bjmgf_sdk_login_dialog_new_password_unequal";

		/**
		 * The register dialog strings share bjmgf_sdk_register_dialog_. getCheckCodeTextViewStr,
		 * getCheckCodeEditTextStr and getCheckCodeBtnStr differ only in their last stem.
		 */
		public static final String bjmgf_sdk_register_dialog_getCheckCodeTextViewStr = "bjmgf_sdk_register_dialog_getCheckCodeTextViewStr";

		public static final String bjmgf_sdk_register_dialog_protocolStr = "bjmgf_sdk_register_dialog_protocolStr";
		public static final String bjmgf_sdk_register_dialog_agreeStr = "bjmgf_sdk_register_dialog_agreeStr";

		public static final String bjmgf_sdk_register_dialog_checkPhoneBtnStr = "bjmgf_sdk_register_dialog_checkPhoneBtnStr";

		public static final String bjmgf_sdk_register_dialog_getCheckCodeEditTextStr = "bjmgf_sdk_register_dialog_getCheckCodeEditTextStr";

		public static final String bjmgf_sdk_register_dialog_getCheckCodeBtnStr = "bjmgf_sdk_register_dialog_getCheckCodeBtnStr";

		public static final String bjmgf_sdk_register_dialog_checkCodeContentEditTextStr = "bjmgf_sdk_register_dialog_checkCodeContentEditTextStr";

		/**
		 * checkCodeReSendBtnStr and checkCodeReSetBtnStr differ by a single letter, d against t.
		 */
		public static final String bjmgf_sdk_register_dialog_checkCodeReSendBtnStr = "bjmgf_sdk_register_dialog_checkCodeReSendBtnStr";

		public static final String bjmgf_sdk_register_dialog_checkCodeReSetBtnStr = "bjmgf_sdk_register_dialog_checkCodeReSetBtnStr";

		public static final String bjmgf_sdk_register_dialog_accountNameContentTextViewStr = "bjmgf_sdk_register_dialog_accountNameContentTextViewStr";

		public static final String bjmgf_sdk_register_dialog_accountPasswordContentTextViewStr = "bjmgf_sdk_register_dialog_accountPasswordContentTextViewStr";

		public static final String bjmgf_sdk_register_dialog_oneKeyRegisterBtnStr = "bjmgf_sdk_register_dialog_oneKeyRegisterBtnStr";

		public static final String bjmgf_sdk_register_dialog_registerBtnStr = "bjmgf_sdk_register_dialog_registerBtnStr";
		/**
		 * The register dialog name keeps the haveAcount spelling of its field.
		 */
		public static final String bjmgf_sdk_register_dialog_haveAcountLoginStr = "bjmgf_sdk_register_dialog_haveAcountLoginStr";

		public static final String bjmgf_sdk_register_dialog_oneKeyTextViewStr = "bjmgf_sdk_register_dialog_oneKeyTextViewStr";

		/**
		 * usePhoneRegisterStr and useAccountRegisterStr mirror the login dialog's usePhoneLoginStr
		 * and useAccountLoginTextViewStr, but the endings are not uniform.
		 */
		public static final String bjmgf_sdk_register_dialog_usePhoneRegisterStr = "bjmgf_sdk_register_dialog_usePhoneRegisterStr";

		public static final String bjmgf_sdk_register_dialog_useAccountRegisterStr = "bjmgf_sdk_register_dialog_useAccountRegisterStr";

		/**
		 * bjmgf_sdk_login_out_quitGameBtnStrMsg starts with the whole text of
		 * bjmgf_sdk_login_out_quitGameBtnStr, declared a few lines below. The two must be compared
		 * exactly.
		 */
		public static final String bjmgf_sdk_login_out_quitGameBtnStrMsg = "bjmgf_sdk_login_out_quitGameBtnStrMsg";

		public static final String bjmgf_sdk_login_out_describeTextViewStr = "bjmgf_sdk_login_out_describeTextViewStr";

		public static final String bjmgf_sdk_login_out_quitBtnStr = "bjmgf_sdk_login_out_quitBtnStr";

		/**
		 * bjmgf_sdk_recharge_consumeStr sits among the login-out strings but carries the recharge
		 * stem.
		 */
		public static final String bjmgf_sdk_recharge_consumeStr = "bjmgf_sdk_recharge_consumeStr";
		public static final String bjmgf_sdk_login_out_quitGameBtnStr = "bjmgf_sdk_login_out_quitGameBtnStr";

		/**
		 * The try strings split into a login button and prompt and a dialog account and password.
		 * The four share only bjmgf_sdk_try_.
		 */
		public static final String bjmgf_sdk_try_login_btnStr = "bjmgf_sdk_try_login_btnStr";

		public static final String bjmgf_sdk_try_login_promptStr = "bjmgf_sdk_try_login_promptStr";

		public static final String bjmgf_sdk_try_dialog_account = "bjmgf_sdk_try_dialog_account";

		public static final String bjmgf_sdk_try_dialog_pwd = "bjmgf_sdk_try_dialog_pwd";

		/**
		 * open_browser and open_webview differ only in the last word.
		 */
		public static final String bjmgf_sdk_open_browser = "bjmgf_sdk_open_browser";
		public static final String bjmgf_sdk_open_webview = "bjmgf_sdk_open_webview";
		public static final String bjmgf_sdk_register_dialog_change_phone_number = "bjmgf_sdk_register_dialog_change_phone_number";
		public static final String bjmgf_sdk_resendVerifyCodeStr = "bjmgf_sdk_resendVerifyCodeStr";
		/**
		 * bjmgf_sdk_submitPhoneNumberStr and bjmgf_sdk_resendVerifyCodeStr are camel-case names
		 * without the register_dialog stem used by their neighbours.
		 */
		public static final String bjmgf_sdk_submitPhoneNumberStr = "bjmgf_sdk_submitPhoneNumberStr";
		public static final String bjmgf_sdk_submit_questionIsNullStr = "bjmgf_sdk_submit_questionIsNullStr";

		public static final String bjmgf_sdk_try_change_Success_MsgStr = "bjmgf_sdk_try_change_Success_MsgStr";

		/**
		 * bjmgf_sdk_sex_male and bjmgf_sdk_sex_female are not id values. The id sex names all
		 * carry a further stem such as _image or selector_.
		 */
		public static final String bjmgf_sdk_sex_male = "bjmgf_sdk_sex_male";

		public static final String bjmgf_sdk_sex_female = "bjmgf_sdk_sex_female";

		public static final String bjmgf_sdk_register_dialog_input_password = "bjmgf_sdk_register_dialog_input_password";

		public static final String bjmgf_sdk_register_dialog_please_agreeStr = "bjmgf_sdk_register_dialog_please_agreeStr";
		/**
		 * bjmgf_sdk_register_dialog_checkVerifyCodeErrorStr is not a prefix of the _length_ and
		 * _null_ variants that follow, because those insert their stem before ErrorStr.
		 */
		public static final String bjmgf_sdk_register_dialog_checkVerifyCodeErrorStr = "bjmgf_sdk_register_dialog_checkVerifyCodeErrorStr";
		
		public static final String bjmgf_sdk_register_dialog_checkVerifyCode_length_ErrorStr = "bjmgf_sdk_register_dialog_checkVerifyCode_length_ErrorStr";
		
		public static final String bjmgf_sdk_register_dialog_checkVerifyCode_null_ErrorStr = "bjmgf_sdk_register_dialog_checkVerifyCode_null_ErrorStr";

		/**
		 * bjmgf_sdk_switch_account_success ends the string class and has no Str suffix.
		 */
		public static final String bjmgf_sdk_switch_account_success = "bjmgf_sdk_switch_account_success";
	}

	/**
	 * The style class holds three values. bjmgf_sdk_SmoothProgressBar is also a styleable value,
	 * and the equal literals are interned to the same String.
	 */
	public static final class style {

		/**
		 * bjmgf_sdk_Dialog has a capital D and so is a different value from any lower-case dialog
		 * name in the layout or id classes.
		 */
		public static final String bjmgf_sdk_Dialog = "bjmgf_sdk_Dialog";
		public static final String bjmgf_sdk_SmoothProgressBar = "bjmgf_sdk_SmoothProgressBar";
		public static final String bjmgf_sdk_transcutestyle_yhxf = "bjmgf_sdk_transcutestyle_yhxf";

	}

	/**
	 * Each styleable attribute name is its group name followed by an underscore and an attribute
	 * stem. For example, bjmgf_sdk_SmoothProgressBar_spb_color is bjmgf_sdk_SmoothProgressBar plus
	 * _spb_color. The group names are VerticalCarouselLayout, SmoothProgressBar, PullToRefresh,
	 * tabButton and clearEdit, each after bjmgf_sdk_.
	 */
	public static final class styleable {
		/**
		 * The carousel group name is unrelated to the id value bjmgf_sdk_question_carousel_layout,
		 * which uses lower case and underscores.
		 */
		public static final String bjmgf_sdk_VerticalCarouselLayout = "bjmgf_sdk_VerticalCarouselLayout";
		/**
		 * VerticalCarouselLayout image height
		 */
		public static final String bjmgf_sdk_VerticalCarouselLayout_imageHeight = "bjmgf_sdk_VerticalCarouselLayout_imageHeight";
		/**
		 * VerticalCarouselLayout image width
		 */
		public static final String bjmgf_sdk_VerticalCarouselLayout_imageWidth = "bjmgf_sdk_VerticalCarouselLayout_imageWidth";

		/**
		 * The SmoothProgressBar group holds ten attribute names, all with the spb_ stem after the
		 * group name.
		 */
		public static final String bjmgf_sdk_SmoothProgressBar = "bjmgf_sdk_SmoothProgressBar";
		public static final String bjmgf_sdk_SmoothProgressBar_spb_color = "bjmgf_sdk_SmoothProgressBar_spb_color";
		public static final String bjmgf_sdk_SmoothProgressBar_spb_background = "bjmgf_sdk_SmoothProgressBar_spb_background";
		/**
		 * sections_count, stroke_separator_length and stroke_width are the three size and count
		 * attribute names. The two stroke_ ones share that stem.
		 */
		public static final String bjmgf_sdk_SmoothProgressBar_spb_sections_count = "bjmgf_sdk_SmoothProgressBar_spb_sections_count";
		public static final String bjmgf_sdk_SmoothProgressBar_spb_stroke_separator_length = "bjmgf_sdk_SmoothProgressBar_spb_stroke_separator_length";
		public static final String bjmgf_sdk_SmoothProgressBar_spb_stroke_width = "bjmgf_sdk_SmoothProgressBar_spb_stroke_width";
		public static final String bjmgf_sdk_SmoothProgressBar_spb_speed = "bjmgf_sdk_SmoothProgressBar_spb_speed";
		public static final String bjmgf_sdk_SmoothProgressBar_spb_reversed = "bjmgf_sdk_SmoothProgressBar_spb_reversed";
		public static final String bjmgf_sdk_SmoothProgressBar_spb_mirror_mode = "bjmgf_sdk_SmoothProgressBar_spb_mirror_mode";
		/**
		 * progressiveStart_activated and generate_background_with_colors are the longest attribute
		 * stems in this group.
		 */
		public static final String bjmgf_sdk_SmoothProgressBar_spb_progressiveStart_activated = "bjmgf_sdk_SmoothProgressBar_spb_progressiveStart_activated";
		public static final String bjmgf_sdk_SmoothProgressBar_spb_generate_background_with_colors = "bjmgf_sdk_SmoothProgressBar_spb_generate_background_with_colors";

		/**
		 * The PullToRefresh group holds nineteen attribute names, all with the ptr stem.
		 * bjmgf_sdk_PullToRefresh_ptrDrawable is the leading text of the ptrDrawableStart,
		 * ptrDrawableEnd, ptrDrawableBottom and ptrDrawableTop names.
		 */
		public static final String bjmgf_sdk_PullToRefresh = "bjmgf_sdk_PullToRefresh";
		// 刷新模式
		public static final String bjmgf_sdk_PullToRefresh_ptrMode = "bjmgf_sdk_PullToRefresh_ptrMode";
		/**
		 * ptrAnimationStyle, ptrScrollingWhileRefreshingEnabled and ptrListViewExtrasEnabled each
		 * stand alone with no longer name built on them.
		 */
		public static final String bjmgf_sdk_PullToRefresh_ptrAnimationStyle = "bjmgf_sdk_PullToRefresh_ptrAnimationStyle";
		public static final String bjmgf_sdk_PullToRefresh_ptrScrollingWhileRefreshingEnabled = "bjmgf_sdk_PullToRefresh_ptrScrollingWhileRefreshingEnabled";
		public static final String bjmgf_sdk_PullToRefresh_ptrListViewExtrasEnabled = "bjmgf_sdk_PullToRefresh_ptrListViewExtrasEnabled";
		/**
		 * ptrRotateDrawableWhilePulling contains Drawable but does not start with ptrDrawable, so
		 * it is not one of the four ptrDrawable variants.
		 */
		public static final String bjmgf_sdk_PullToRefresh_ptrRotateDrawableWhilePulling = "bjmgf_sdk_PullToRefresh_ptrRotateDrawableWhilePulling";
		public static final String bjmgf_sdk_PullToRefresh_ptrDrawable = "bjmgf_sdk_PullToRefresh_ptrDrawable";
		public static final String bjmgf_sdk_PullToRefresh_ptrDrawableStart = "bjmgf_sdk_PullToRefresh_ptrDrawableStart";
		public static final String bjmgf_sdk_PullToRefresh_ptrDrawableEnd = "bjmgf_sdk_PullToRefresh_ptrDrawableEnd";
		public static final String bjmgf_sdk_PullToRefresh_ptrDrawableBottom = "bjmgf_sdk_PullToRefresh_ptrDrawableBottom";
		public static final String bjmgf_sdk_PullToRefresh_ptrDrawableTop = "bjmgf_sdk_PullToRefresh_ptrDrawableTop";
		/**
		 * The three background attribute names are ptrAdapterViewBackground,
		 * ptrRefreshableViewBackground and ptrHeaderBackground.
		 */
		public static final String bjmgf_sdk_PullToRefresh_ptrAdapterViewBackground = "bjmgf_sdk_PullToRefresh_ptrAdapterViewBackground";
		public static final String bjmgf_sdk_PullToRefresh_ptrRefreshableViewBackground = "bjmgf_sdk_PullToRefresh_ptrRefreshableViewBackground";
		/**
		 * ptrHeaderTextAppearance and ptrSubHeaderTextAppearance form a pair, as do
		 * ptrHeaderTextColor and ptrHeaderSubTextColor. The Sub stem sits in a different place in
		 * each pair.
		 */
		public static final String bjmgf_sdk_PullToRefresh_ptrHeaderBackground = "bjmgf_sdk_PullToRefresh_ptrHeaderBackground";
		public static final String bjmgf_sdk_PullToRefresh_ptrHeaderTextAppearance = "bjmgf_sdk_PullToRefresh_ptrHeaderTextAppearance";
		public static final String bjmgf_sdk_PullToRefresh_ptrSubHeaderTextAppearance = "bjmgf_sdk_PullToRefresh_ptrSubHeaderTextAppearance";
		public static final String bjmgf_sdk_PullToRefresh_ptrHeaderTextColor = "bjmgf_sdk_PullToRefresh_ptrHeaderTextColor";
		public static final String bjmgf_sdk_PullToRefresh_ptrHeaderSubTextColor = "bjmgf_sdk_PullToRefresh_ptrHeaderSubTextColor";
		/**
		 * ptrOverScroll and ptrShowIndicator end the PullToRefresh group.
		 */
		public static final String bjmgf_sdk_PullToRefresh_ptrOverScroll = "bjmgf_sdk_PullToRefresh_ptrOverScroll";
		public static final String bjmgf_sdk_PullToRefresh_ptrShowIndicator = "bjmgf_sdk_PullToRefresh_ptrShowIndicator";

		/**
		 * bjmgf_sdk_tabButton_selected is the leading text of
		 * bjmgf_sdk_tabButton_selected_background and bjmgf_sdk_tabButton_selected_font_color, so
		 * it must be matched exactly. The unselected names start with unselected_ and so share
		 * only the group prefix.
		 */
		public static final String bjmgf_sdk_tabButton = "bjmgf_sdk_tabButton";
		public static final String bjmgf_sdk_tabButton_selected = "bjmgf_sdk_tabButton_selected";
		public static final String bjmgf_sdk_tabButton_selected_background = "bjmgf_sdk_tabButton_selected_background";
		public static final String bjmgf_sdk_tabButton_unselected_background = "bjmgf_sdk_tabButton_unselected_background";
		/**
		 * The font color names come in selected and unselected forms, mirroring the two background
		 * names above them.
		 */
		public static final String bjmgf_sdk_tabButton_selected_font_color = "bjmgf_sdk_tabButton_selected_font_color";
		public static final String bjmgf_sdk_tabButton_unselected_font_color = "bjmgf_sdk_tabButton_unselected_font_color";

		/**
		 * The clearEdit group holds two attribute names, clear_src and warn_title.
		 */
		public static final String bjmgf_sdk_clearEdit = "bjmgf_sdk_clearEdit";
		public static final String bjmgf_sdk_clearEdit_clear_src = "bjmgf_sdk_clearEdit_clear_src";
		/**
		 * bjmgf_sdk_clearEdit_warn_title and the string value bjmgf_sdk_warn_title both contain
		 * warn_title but are different strings.
		 */
		public static final String bjmgf_sdk_clearEdit_warn_title = "bjmgf_sdk_clearEdit_warn_title";
	}
}
