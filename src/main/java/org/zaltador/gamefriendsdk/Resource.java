package org.zaltador.gamefriendsdk;

// The nested id class holds string constants naming view resources used by the SDK's screens.
public final class Resource {

	/**
	 * Every constant's value is the same text as its field name. Code that resolves a view uses
	 * the value, so renaming a field in an IDE leaves the lookup working, while editing the string
	 * alone breaks it.
	 */
	public static final class id {
		
		/**
		 * The wish home screen group starts here. The Chinese trailing comments label the screen a
		 * block belongs to, not only the single line they sit on.
		 */
		public static final String bjmgf_sdk_dock_wish =					"bjmgf_sdk_dock_wish";//许愿币首页
		public static final String bjmgf_sdk_dock_wish_hint =				"bjmgf_sdk_dock_wish_hint";//许愿引导
		public static final String bjmgf_sdk_dock_wish_image =				"bjmgf_sdk_dock_wish_image";
		public static final String bjmgf_sdk_dock_wish_gridviewId = 		"bjmgf_sdk_dock_wish_gridviewId";
		public static final String bjmgf_sdk_dock_wish_item_price_icon = 	"bjmgf_sdk_dock_wish_item_price_icon";
		public static final String bjmgf_sdk_dock_wish_item_price_text = 	"bjmgf_sdk_dock_wish_item_price_text";
		public static final String bjmgf_sdk_dock_wish_item_price = 		"bjmgf_sdk_dock_wish_item_price";
		/**
		 * Names ending in "Id" and their siblings without it, such as item_name and item_nameId,
		 * are separate strings. Removing one because it looks like a duplicate would break
		 * whatever refers to it.
		 */
		public static final String bjmgf_sdk_dock_wish_item_idStrId = 		"bjmgf_sdk_dock_wish_item_idStrId";
		public static final String bjmgf_sdk_dock_wish_item_name = 			"bjmgf_sdk_dock_wish_item_name";
		public static final String bjmgf_sdk_dock_wish_item_nameId = 		"bjmgf_sdk_dock_wish_item_nameId";
		public static final String bjmgf_sdk_dock_wish_item_icon = 			"bjmgf_sdk_dock_wish_item_icon";
		public static final String bjmgf_sdk_dock_wish_item_icon_bg = 		"bjmgf_sdk_dock_wish_item_icon_bg";
		public static final String bjmgf_sdk_dock_wish_item_icon_bgId = 	"bjmgf_sdk_dock_wish_item_icon_bgId";
		public static final String bjmgf_sdk_dock_wish_state_sign =			"bjmgf_sdk_dock_wish_state_sign";
		
		/**
		 * The list item constant names a row entry, unlike the view ids around it. Keep its value
		 * matching the resource it refers to exactly.
		 */
		public static final String bjmgf_sdk_dock_wish_list_item = 			"bjmgf_sdk_dock_wish_list_item";//许愿币列表item

		/**
		 * The back, title, navigation and top-right ids below repeat the same pattern as the
		 * detail and publish-confirm groups. Each screen has its own prefix, so the strings never
		 * collide across screens.
		 */
		public static final String bjmgf_sdk_dock_wish_list_backLlId= 			"bjmgf_sdk_dock_wish_list_backLlId"; //返回
		public static final String bjmgf_sdk_dock_wish_list_backImageViewId= 	"bjmgf_sdk_dock_wish_list_backImageViewId"; //返回箭头
		public static final String bjmgf_sdk_dock_wish_list_titleTextViewId= 	"bjmgf_sdk_dock_wish_list_titleTextViewId"; //标题
		public static final String bjmgf_sdk_dock_wish_list_navigationLlId= 	"bjmgf_sdk_dock_wish_list_navigationLlId"; //导航栏
		public static final String bjmgf_sdk_dock_wish_list_rightTopBtnId= 		"bjmgf_sdk_dock_wish_list_rightTopBtnId"; //右上角 按钮
		public static final String bjmgf_sdk_dock_wish_list_rightTopBtnLlId= 	"bjmgf_sdk_dock_wish_list_rightTopBtnLlId"; //右上角
		
	
		/**
		 * The find-password group begins here. The email and phone splash ids sit in the same
		 * group, so both entry paths share this block.
		 */
		public static final String bjmgf_sdk_find_pwd_email = 				"bjmgf_sdk_find_pwd_email";//找回密码-通过邮箱
		public static final String bjmgf_sdk_find_password_splash_email = 	"bjmgf_sdk_find_password_splash_email";
		public static final String bjmgf_sdk_find_password_splash_phone = 	"bjmgf_sdk_find_password_splash_phone";
		public static final String bjmgf_sdk_find_password_nextStepBtnId = 	"bjmgf_sdk_find_password_nextStepBtnId";
		public static final String bjmgf_sdk_find_password_bottom_personal= "bjmgf_sdk_find_password_bottom_personal";
		public static final String bjmgf_sdk_find_password_connectServerTextViewId = "bjmgf_sdk_find_password_connectServerTextViewId";
		
		/**
		 * The edit dialog constant is one shared input box. The comment lists verification code,
		 * phone number and user name as its uses.
		 */
		public static final String bjmgf_sdk_edit_dialog = 					"bjmgf_sdk_edit_dialog";//输入框-验证码-手机号-用户名
		public static final String bjmgf_sdk_findPwd_nameEditTextId = 		"bjmgf_sdk_findPwd_nameEditTextId";
		public static final String bjmgf_sdk_findPwd_buttonId =				"bjmgf_sdk_findPwd_buttonId";
		public static final String bjmgf_sdk_findPwd_passwordEditTextId = 	"bjmgf_sdk_findPwd_passwordEditTextId";
	
		/**
		 * SMS recharge screen. The price ids (5, 10, 15, 20, 30) each name a separate option view.
		 * Adding an amount means adding a constant here and a matching resource with the same
		 * string.
		 */
		public static final String bjmgf_sdk_dock_recharge_sms_title_LayoutId= 				"bjmgf_sdk_dock_recharge_sms_title_LayoutId";//普通浏览-SMS(title)
		public static final String bjmgf_sdk_dock_recharge_sms_goodStrLayoutId= 			"bjmgf_sdk_dock_recharge_sms_goodStrLayoutId";
		public static final String bjmgf_sdk_dock_recharge_sms_chooseMoneyLayoutId= 		"bjmgf_sdk_dock_recharge_sms_chooseMoneyLayoutId";
		public static final String bjmgf_sdk_dock_recharge_sms_notice_layoutId= 			"bjmgf_sdk_dock_recharge_sms_notice_layoutId";
		public static final String bjmgf_sdk_dock_recharge_sms_promptStrId= 				"bjmgf_sdk_dock_recharge_sms_promptStrId";
		public static final String bjmgf_sdk_dock_recharge_sms_closeLlId =					"bjmgf_sdk_dock_recharge_sms_closeLlId"; //关闭
		public static final String bjmgf_sdk_dock_recharge_sms_recharge_promptId= 			"bjmgf_sdk_dock_recharge_sms_recharge_promptId";
		public static final String bjmgf_sdk_dock_recharge_sms_recharge_goodsStrId= 		"bjmgf_sdk_dock_recharge_sms_recharge_goodsStrId";
		public static final String bjmgf_sdk_dock_recharge_sms_recharge_goods_unitStrId= 	"bjmgf_sdk_dock_recharge_sms_recharge_goods_unitStrId";
		public static final String bjmgf_sdk_dock_recharge_sms_ratio_layoutId= 				"bjmgf_sdk_dock_recharge_sms_ratio_layoutId";
		/**
		 * The price ids here are not in numeric order. Order has no effect, because each constant
		 * is looked up by its string.
		 */
		public static final String bjmgf_sdk_dock_recharge_sms_price_10_Id= 				"bjmgf_sdk_dock_recharge_sms_price_10_Id";
		public static final String bjmgf_sdk_dock_recharge_sms_price_5_Id= 					"bjmgf_sdk_dock_recharge_sms_price_5_Id";
		public static final String bjmgf_sdk_dock_recharge_sms_price_30_Id= 				"bjmgf_sdk_dock_recharge_sms_price_30_Id";
		public static final String bjmgf_sdk_dock_recharge_sms_price_15_Id= 				"bjmgf_sdk_dock_recharge_sms_price_15_Id";
		public static final String bjmgf_sdk_dock_recharge_sms_price_20_Id= 				"bjmgf_sdk_dock_recharge_sms_price_20_Id";
		public static final String bjmgf_sdk_dock_recharge_sms_buybtnId= 					"bjmgf_sdk_dock_recharge_sms_buybtnId";
		/**
		 * The numbered prompt ids are distinct strings. The one, two and three suffixes are part
		 * of the name and must be kept as written.
		 */
		public static final String bjmgf_sdk_dock_recharge_sms_promptStrId_three= 			"bjmgf_sdk_dock_recharge_sms_promptStrId_three";
		public static final String bjmgf_sdk_dock_recharge_sms_promptStrId_two= 			"bjmgf_sdk_dock_recharge_sms_promptStrId_two";
		public static final String bjmgf_sdk_dock_recharge_sms_promptStrId_one= 			"bjmgf_sdk_dock_recharge_sms_promptStrId_one";
		
		/**
		 * Alipay recharge screen. Unlike SMS it has both a choose-money and an input-money id, and
		 * its preset amounts run from 10 to 500.
		 */
		public static final String bjmgf_sdk_dock_recharge_ali_layoutId= 				"bjmgf_sdk_dock_recharge_ali_layoutId";//普通浏览-支付宝(title)
		public static final String bjmgf_sdk_dock_recharge_ali_title_LayoutId= 			"bjmgf_sdk_dock_recharge_ali_title_LayoutId";
		public static final String bjmgf_sdk_dock_recharge_ali_closeLlId= 				"bjmgf_sdk_dock_recharge_ali_closeLlId";
		public static final String bjmgf_sdk_dock_recharge_ali_recharge_promptId= 		"bjmgf_sdk_dock_recharge_ali_recharge_promptId";
		public static final String bjmgf_sdk_dock_recharge_ali_recharge_goodsStrId= 	"bjmgf_sdk_dock_recharge_ali_recharge_goodsStrId";
		public static final String bjmgf_sdk_dock_recharge_ali_recharge_goods_unitStrId="bjmgf_sdk_dock_recharge_ali_recharge_goods_unitStrId";
		public static final String bjmgf_sdk_dock_recharge_ali_recharge_choose_moneyId= "bjmgf_sdk_dock_recharge_ali_recharge_choose_moneyId";
		public static final String bjmgf_sdk_dock_recharge_ali_recharge_input_moneyId= 	"bjmgf_sdk_dock_recharge_ali_recharge_input_moneyId";
		public static final String bjmgf_sdk_dock_recharge_ali_recharge_input_moneyLayoutId="bjmgf_sdk_dock_recharge_ali_recharge_input_moneyLayoutId";
		public static final String bjmgf_sdk_dock_recharge_ali_ratio_layoutId= 			"bjmgf_sdk_dock_recharge_ali_ratio_layoutId";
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
		 * The card-pay first screen begins here. The ids from this point to the end marker belong
		 * to the card-type and denomination choice.
		 */
		public static final String bjmgf_sdk_dock_recharge_cardPay_closeLlId= 				"bjmgf_sdk_dock_recharge_cardPay_closeLlId";
		public static final String bjmgf_sdk_dock_recharge_cardPay_recharge_goodsStrId= 	"bjmgf_sdk_dock_recharge_cardPay_recharge_goodsStrId";
		public static final String bjmgf_sdk_dock_recharge_cardPay_ratio_layoutId= 			"bjmgf_sdk_dock_recharge_cardPay_ratio_layoutId";
		public static final String bjmgf_sdk_dock_recharge_cardPay_price_Id= 				"bjmgf_sdk_dock_recharge_cardPay_price_Id";
		
		/**
		 * The goods-string layout and prompt ids carry the same trailing comment. Both belong to
		 * the coin-amount part of the card-pay screen.
		 */
		public static final String bjmgf_sdk_dock_recharge_cardPay_goodStrLayoutId= 		"bjmgf_sdk_dock_recharge_cardPay_goodStrLayoutId";//普通充值-cardPay界面(充值币数业)
		
		public static final String bjmgf_sdk_dock_recharge_cardPay_promptStrId= 			"bjmgf_sdk_dock_recharge_cardPay_promptStrId";//普通充值-cardPay界面(充值币数业)
		
		public static final String bjmgf_sdk_dock_recharge_cardPay_typeChooseLayoutId= 		"bjmgf_sdk_dock_recharge_cardPay_typeChooseLayoutId";//普通充值-cardPay界面（选择卡类型界面）
		public static final String bjmgf_sdk_dock_recharge_cardPay_chooseCardTypeStrId= 	"bjmgf_sdk_dock_recharge_cardPay_chooseCardTypeStrId";
		public static final String bjmgf_sdk_dock_recharge_cardPay_card_BtnId= 				"bjmgf_sdk_dock_recharge_cardPay_card_BtnId";
		public static final String bjmgf_sdk_dock_recharge_cardPay_corp_BtnId= 				"bjmgf_sdk_dock_recharge_cardPay_corp_BtnId";
		/**
		 * The denomination choices are held in one grid view rather than one id per amount, unlike
		 * the SMS and Alipay screens.
		 */
		public static final String bjmgf_sdk_dock_recharge_cardPay_chooseMoney_gridviewId= 	"bjmgf_sdk_dock_recharge_cardPay_chooseMoney_gridviewId";//普通充值-cardPay界面（选择卡面额界面）
		public static final String bjmgf_sdk_dock_recharge_cardPay_nextStepbtnId= 			"bjmgf_sdk_dock_recharge_cardPay_nextStepbtnId";
		
//		************************************cardPay界面  end****************************************************

		public static final String bjmgf_sdk_dock_recharge_cardPay_next_title_LayoutId= 		"bjmgf_sdk_dock_recharge_cardPay_next_title_LayoutId";//普通充值-cardPay界面-点击下一步退的界面(title)
		/**
		 * This is the screen shown after next is pressed on card pay. It uses the "cardPay_next"
		 * prefix so its ids stay distinct from the first card-pay screen.
		 */
		public static final String bjmgf_sdk_dock_recharge_cardPay_next_closeLlId= 				"bjmgf_sdk_dock_recharge_cardPay_next_closeLlId";
		public static final String bjmgf_sdk_dock_recharge_cardPay_next_recharge_goodsStrId= 	"bjmgf_sdk_dock_recharge_cardPay_next_recharge_goodsStrId";
		public static final String bjmgf_sdk_dock_recharge_cardPay_next_scrollview= 			"bjmgf_sdk_dock_recharge_cardPay_next_scrollview";
		public static final String bjmgf_sdk_dock_recharge_cardPay_next_layoutId= 				"bjmgf_sdk_dock_recharge_cardPay_next_layoutId";
		
		
		public static final String bjmgf_sdk_dock_recharge_cardPay_next_goodStrLayoutId= 			"bjmgf_sdk_dock_recharge_cardPay_next_goodStrLayoutId";
		public static final String bjmgf_sdk_dock_recharge_cardPay_next_recharge_goods_unitStrId= 	"bjmgf_sdk_dock_recharge_cardPay_next_recharge_goods_unitStrId";
		public static final String bjmgf_sdk_dock_recharge_cardPay_next_recharge_promptId= 		"bjmgf_sdk_dock_recharge_cardPay_next_recharge_promptId";
		public static final String bjmgf_sdk_dock_recharge_cardPay_next_typeChooseLayoutId= 		"bjmgf_sdk_dock_recharge_cardPay_next_typeChooseLayoutId";
		
		public static final String bjmgf_sdk_dock_recharge_cardPay_next_chooseResultStrId= 			"bjmgf_sdk_dock_recharge_cardPay_next_chooseResultStrId";
		public static final String bjmgf_sdk_dock_recharge_cardPay_next_nextStepbtnId= 				"bjmgf_sdk_dock_recharge_cardPay_next_nextStepbtnId";
		
		/**
		 * Card number and card password each have a separate title id and value id. A label and
		 * its input are referenced separately.
		 */
		public static final String bjmgf_sdk_dock_recharge_cardPay_next_cardNoTitleId= 			"bjmgf_sdk_dock_recharge_cardPay_next_cardNoTitleId";
		public static final String bjmgf_sdk_dock_recharge_cardPay_next_cardNoValueId= 			"bjmgf_sdk_dock_recharge_cardPay_next_cardNoValueId";
		public static final String bjmgf_sdk_dock_recharge_cardPay_next_cardPWTitleId= 			"bjmgf_sdk_dock_recharge_cardPay_next_cardPWTitleId";
		public static final String bjmgf_sdk_dock_recharge_cardPay_next_cardPWValueId= 			"bjmgf_sdk_dock_recharge_cardPay_next_cardPWValueId";
		
		
		/**
		 * Wish detail screen. It covers the navigation bar, item icon and price, description with
		 * its scroll container, role info and the publish button.
		 */
		public static final String bjmgf_sdk_dock_wish_detail_backLlId= 				"bjmgf_sdk_dock_wish_detail_backLlId";//许愿-详情
		public static final String bjmgf_sdk_dock_wish_detail_backImageViewId= 			"bjmgf_sdk_dock_wish_detail_backImageViewId";
		public static final String bjmgf_sdk_dock_wish_detail_titleTextViewId= 			"bjmgf_sdk_dock_wish_detail_titleTextViewId";
		public static final String bjmgf_sdk_dock_wish_detail_navigationLlId= 			"bjmgf_sdk_dock_wish_detail_navigationLlId";
		public static final String bjmgf_sdk_dock_wish_detail_item_topId= 				"bjmgf_sdk_dock_wish_detail_item_topId";
		public static final String bjmgf_sdk_dock_wish_detail_item_iconbgId= 			"bjmgf_sdk_dock_wish_detail_item_iconbgId";
		public static final String bjmgf_sdk_dock_wish_detail_item_iconId= 				"bjmgf_sdk_dock_wish_detail_item_iconId";
		public static final String bjmgf_sdk_dock_wish_detail_item_price_textId= 		"bjmgf_sdk_dock_wish_detail_item_price_textId";
		public static final String bjmgf_sdk_dock_wish_detail_item_descriptionId= 		"bjmgf_sdk_dock_wish_detail_item_descriptionId";
		public static final String bjmgf_sdk_dock_wish_detail_item_description_scroll= 	"bjmgf_sdk_dock_wish_detail_item_description_scroll";
		public static final String bjmgf_sdk_dock_wish_detail_attentionId= 				"bjmgf_sdk_dock_wish_detail_attentionId";
		public static final String bjmgf_sdk_dock_wish_detail_attention_tipsId= 				"bjmgf_sdk_dock_wish_detail_attention_tipsId";
		public static final String bjmgf_sdk_dock_wish_detail_attention_partialId= 		"bjmgf_sdk_dock_wish_detail_attention_partialId";
		/**
		 * The role title, name, server and level ids name the role info views on the detail
		 * screen.
		 */
		public static final String bjmgf_sdk_dock_wish_detail_attention_role_titleId= 			"bjmgf_sdk_dock_wish_detail_attention_role_titleId";
		public static final String bjmgf_sdk_dock_wish_detail_attention_role_nameStrId= 		"bjmgf_sdk_dock_wish_detail_attention_role_nameStrId";
		public static final String bjmgf_sdk_dock_wish_detail_attention_role_serverId= 			"bjmgf_sdk_dock_wish_detail_attention_role_serverId";
		public static final String bjmgf_sdk_dock_wish_detail_attention_role_level_titleId= 			"bjmgf_sdk_dock_wish_detail_attention_role_level_titleId";
		public static final String bjmgf_sdk_dock_wish_detail_attention_role_level_valueId= 			"bjmgf_sdk_dock_wish_detail_attention_role_level_valueId";
		public static final String bjmgf_sdk_dock_wish_detail_date_tipsId= 				"bjmgf_sdk_dock_wish_detail_date_tipsId";
		public static final String bjmgf_sdk_dock_wish_detail_gap= 						"bjmgf_sdk_dock_wish_detail_gap";
		public static final String bjmgf_sdk_dock_wish_detail_publish_btnllId= 			"bjmgf_sdk_dock_wish_detail_publish_btnllId";
		public static final String bjmgf_sdk_dock_wish_detail_publish_btnId= 			"bjmgf_sdk_dock_wish_detail_publish_btnId";
		

		/**
		 * The publish-wish confirm screen begins here. The "wish_to_str" constant keeps the plain
		 * "publish_wish" prefix even though the other ids in the block use "confirm".
		 */
		public static final String bjmgf_sdk_dock_publish_wish_to_str= 							"bjmgf_sdk_dock_publish_wish_to_str";//发布获得愿望
		public static final String bjmgf_sdk_dock_publish_wish_confirm_backImageViewId= 		"bjmgf_sdk_dock_publish_wish_confirm_backImageViewId";
		public static final String bjmgf_sdk_dock_publish_wish_confirm_backLlId= 				"bjmgf_sdk_dock_publish_wish_confirm_backLlId";
		public static final String bjmgf_sdk_dock_publish_wish_confirm_titleTextViewId= 		"bjmgf_sdk_dock_publish_wish_confirm_titleTextViewId";
		public static final String bjmgf_sdk_dock_publish_wish_confirm_navigationLlId= 			"bjmgf_sdk_dock_publish_wish_confirm_navigationLlId";
		public static final String bjmgf_sdk_dock_publish_wish_confirm_iconId= 				"bjmgf_sdk_dock_publish_wish_confirm_iconId";
		public static final String bjmgf_sdk_dock_publish_wish_confirm_nameId= 				"bjmgf_sdk_dock_publish_wish_confirm_nameId";
		public static final String bjmgf_sdk_dock_publish_wish_confirm_goodsInfoId= 			"bjmgf_sdk_dock_publish_wish_confirm_goodsInfoId";
		public static final String bjmgf_sdk_dock_publish_wish_confirm_game_nameId= 			"bjmgf_sdk_dock_publish_wish_confirm_game_nameId";
		
		public static final String bjmgf_sdk_dock_publish_wish_confirm_messageEditTextLayoutId= "bjmgf_sdk_dock_publish_wish_confirm_messageEditTextLayoutId";
		public static final String bjmgf_sdk_dock_publish_wish_confirm_messageEditTextId= 		"bjmgf_sdk_dock_publish_wish_confirm_messageEditTextId";
		public static final String bjmgf_sdk_dock_publish_wish_confirm_has_select_layoutId= 	"bjmgf_sdk_dock_publish_wish_confirm_has_select_layoutId";
		public static final String bjmgf_sdk_dock_publish_wish_confirm_has_select_listId= 		"bjmgf_sdk_dock_publish_wish_confirm_has_select_listId";
		public static final String bjmgf_sdk_dock_publish_wish_confirm_send_textId= 			"bjmgf_sdk_dock_publish_wish_confirm_send_textId";
		public static final String bjmgf_sdk_dock_publish_wish_confirm_price_textId= 			"bjmgf_sdk_dock_publish_wish_confirm_price_textId";
		/**
		 * The message character count id names a view separate from the message edit text. Both
		 * are kept under the confirm prefix.
		 */
		public static final String bjmgf_sdk_dock_publish_wish_confirm_messageStrCountId= 		"bjmgf_sdk_dock_publish_wish_confirm_messageStrCountId";
		
		
		public static final String bjmgf_sdk_dock_publish_wish_confirm_message_LayoutId= 		"bjmgf_sdk_dock_publish_wish_confirm_message_LayoutId";//发布获得愿望-留言
		public static final String bjmgf_sdk_dock_publish_wish_confirm_message_promptId= 		"bjmgf_sdk_dock_publish_wish_confirm_message_promptId";
		
		/**
		 * This constant is spelled "public_wish", not "publish_wish". Code that builds or searches
		 * these names by prefix must match the text exactly as written.
		 */
		public static final String bjmgf_sdk_dock_public_wish_to_toprightId= 					"bjmgf_sdk_dock_public_wish_to_toprightId";//发布-获得愿望-对象
		public static final String bjmgf_sdk_dock_publish_wish_to_gapId= 					"bjmgf_sdk_dock_publish_wish_to_gapId";//发布-获得愿望-对象
		
		/**
		 * This is the recipient list row for publishing a wish. It has select, nickname and head
		 * ids, which name views within a single row.
		 */
		public static final String bjmgf_sdk_dock_publish_wish_to_who_list_item= 						"bjmgf_sdk_dock_publish_wish_to_who_list_item";//发布-获得愿望（对象item）
		public static final String bjmgf_sdk_dock_publish_wish_to_who_list_item_selectId= 				"bjmgf_sdk_dock_publish_wish_to_who_list_item_selectId";
		public static final String bjmgf_sdk_dock_publish_wish_to_who_list_item_nicknameId= 			"bjmgf_sdk_dock_publish_wish_to_who_list_item_nicknameId";
		public static final String bjmgf_sdk_dock_publish_wish_to_who_list_item_headId= 				"bjmgf_sdk_dock_publish_wish_to_who_list_item_headId";
		
		/**
		 * The customer-service "my question" list id sits apart from the dock ids. Its value must
		 * stay exactly as spelled, because lookup uses the string.
		 */
		public static final String bjmgf_sdk_douck_customer_myquestion_LvId=			"bjmgf_sdk_douck_customer_myquestion_LvId";
	}
}
