package org.zaltador.gamefriendsdk;

/**
 * Holds string resource names as constants, so callers pass a named constant instead of a bare
 * literal. The class is final and only nests holders, so nothing here needs an instance.
 */
public final class Resource {

  /**
   * The lowercase nested class name follows the Android R.string layout, so references read as
   * Resource.string.name. Each value is a plain String, not an int id, so anything using it must
   * resolve the name to a resource at run time.
   */
  public static final class string {
    /**
     * Every constant in this class has a value spelled exactly like its field name. Keep that rule
     * when adding or renaming one. A value that drifts from the resource name no longer matches
     * the resource, and the compiler will not report it.
     */
    public final static String bjmgf_sdk_customerCenterPhoneNumerStr = "bjmgf_sdk_customerCenterPhoneNumerStr";
    /**
     * The misspellings in names here and below, such as "Numer", are part of the value. Correcting
     * the spelling in the field name alone breaks the rule that value equals name. Correcting the
     * value alone breaks the match with the resource of the old spelling.
     */
    public final static String bjmgf_sdk_customerCenterPhoneNumerHitStr ="bjmgf_sdk_customerCenterPhoneNumerHitStr";
    public final static String bjmgf_sdk_customerCenterSendQuestionStr="bjmgf_sdk_customerCenterSendQuestionStr";
    public final static String bjmgf_sdk_customerCenterMyQuestionStr="bjmgf_sdk_customerCenterMyQuestionStr";
    public final static String bjmgf_sdk_customerCenterStr = "bjmgf_sdk_customerCenterStr";
    public final static String bjmgf_sdk_dataSubmitingStr = "bjmgf_sdk_dataSubmitingStr";
    public final static String bjmgf_sdk_data_loading = "bjmgf_sdk_data_loading";

 // 充值中心
    public final static String bjmgf_sdk_dock_pay_center_choosePayTypeStr = "bjmgf_sdk_dock_pay_center_choosePayTypeStr";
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
    public final static String bjmgf_sdk_dock_pay_center_blanceStr = "bjmgf_sdk_dock_pay_center_blanceStr";
    public final static String bjmgf_sdk_dock_pay_center_rechargeCardPayStr = "bjmgf_sdk_dock_pay_center_rechargeCardPayStr";
    public final static String bjmgf_sdk_dock_pay_center_smsPayStr = "bjmgf_sdk_dock_pay_center_smsPayStr";
    public final static String bjmgf_sdk_dock_pay_center_rechargeBtnStr = "bjmgf_sdk_dock_pay_center_rechargeBtnStr";
    public final static String bjmgf_sdk_dock_pay_center_titleStr = "bjmgf_sdk_dock_pay_center_titleStr";
    public final static String bjmgf_sdk_dock_pay_center_unitStr = "bjmgf_sdk_dock_pay_center_unitStr";
    
    /**
     * These two ratio keys sit outside the pay_center prefix. Only the sms key carries an extra
     * part in its name, so the two are separate entries and must not be merged.
     */
    public final static String bjmgf_sdk_dock_pay_ratio_str = "bjmgf_sdk_dock_pay_ratio_str";
    public final static String bjmgf_sdk_dock_pay_ratio_sms_str = "bjmgf_sdk_dock_pay_ratio_sms_str";
 
    public static final String bjmgf_sdk_dock_recharge_pleaseChooseMoney = "bjmgf_sdk_dock_recharge_pleaseChooseMoney";
    public static final String bjmgf_sdk_dock_recharge_ali_pleaseInputMoney = "bjmgf_sdk_dock_recharge_ali_pleaseInputMoney";
    public static final String bjmgf_sdk_dock_recharge_goods_countStr = "bjmgf_sdk_dock_recharge_goods_countStr";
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
     * The confirming, fail and success keys share one stem and differ only in their last word.
     * "comfirming" is spelled as the value requires.
     */
    public final static String bjmgf_sdk_dock_recharge_ali_pay_order_comfirming = "bjmgf_sdk_dock_recharge_ali_pay_order_comfirming";
    public final static String bjmgf_sdk_dock_recharge_ali_pay_order_fail = "bjmgf_sdk_dock_recharge_ali_pay_order_fail";
    public final static String bjmgf_sdk_dock_recharge_ali_pay_order_success = "bjmgf_sdk_dock_recharge_ali_pay_order_success";

 // 充值卡支付的内容
    public final static String bjmgf_sdk_dock_recharge_card_pay_promptStr = "bjmgf_sdk_dock_recharge_card_pay_promptStr";
    public final static String bjmgf_sdk_dock_recharge_prompt_paymoreStr = "bjmgf_sdk_dock_recharge_prompt_paymoreStr";
    public final static String bjmgf_sdk_dock_recharge_prompt_paylessStr = "bjmgf_sdk_dock_recharge_prompt_paylessStr";
    public final static String bjmgf_sdk_dock_recharge_rechargeAndbuy= "bjmgf_sdk_dock_recharge_rechargeAndbuy";
    
 //	  短信支付
    public final static String bjmgf_sdk_dock_recharge_sms_pay_prompt_warn_one = "bjmgf_sdk_dock_recharge_sms_pay_prompt_warn_one";
    public final static String bjmgf_sdk_dock_recharge_sms_pay_prompt_warn_two = "bjmgf_sdk_dock_recharge_sms_pay_prompt_warn_two";
    public final static String bjmgf_sdk_dock_recharge_sms_pay_prompt_warn_three = "bjmgf_sdk_dock_recharge_sms_pay_prompt_warn_three";
    public final static String bjmgf_sdk_dock_recharge_sms_pay_promptStr = "bjmgf_sdk_dock_recharge_sms_pay_promptStr";
    public final static String bjmgf_sdk_dock_recharge_sms_input_phone_number_dialog_message = "bjmgf_sdk_dock_recharge_sms_input_phone_number_dialog_message";
    public final static String bjmgf_sdk_dock_recharge_sms_app_name_yhxfpay = "bjmgf_sdk_dock_recharge_sms_app_name_yhxfpay";
    public final static String bjmgf_sdk_dock_recharge_sms_please_input_phone_number = "bjmgf_sdk_dock_recharge_sms_please_input_phone_number";

    /**
     * The card pay step keys nest one under another in their names, as cardPay, then next, then
     * recharge. Each level is still a separate flat string, with no tie between them here.
     */
    public final static String bjmgf_sdk_dock_recharge_cardPay_choose_operators_str = "bjmgf_sdk_dock_recharge_cardPay_choose_operators_str";
    public final static String bjmgf_sdk_dock_recharge_cardPay_choose_cardtype_str = "bjmgf_sdk_dock_recharge_cardPay_choose_cardtype_str";
    public final static String bjmgf_sdk_dock_recharge_cardPay_choose_str = "bjmgf_sdk_dock_recharge_cardPay_choose_str";
    public final static String bjmgf_sdk_dock_recharge_cardPay_nextStepbtnStr = "bjmgf_sdk_dock_recharge_cardPay_nextStepbtnStr";
    public final static String bjmgf_sdk_dock_recharge_cardPay_next_recharge_cardNo_str = "bjmgf_sdk_dock_recharge_cardPay_next_recharge_cardNo_str";
    public final static String bjmgf_sdk_dock_recharge_cardPay_next_recharge_cardNoValue_str = "bjmgf_sdk_dock_recharge_cardPay_next_recharge_cardNoValue_str";
    public final static String bjmgf_sdk_dock_recharge_cardPay_next_chose_str = "bjmgf_sdk_dock_recharge_cardPay_next_chose_str";
    public final static String bjmgf_sdk_dock_recharge_cardPay_next_recharge_cardPW_str = "bjmgf_sdk_dock_recharge_cardPay_next_recharge_cardPW_str";
    public final static String bjmgf_sdk_dock_recharge_cardPay_next_recharge_cardPWValue_str = "bjmgf_sdk_dock_recharge_cardPay_next_recharge_cardPWValue_str";
    public final static String bjmgf_sdk_dock_recharge_cardPay_next_recharge_str = "bjmgf_sdk_dock_recharge_cardPay_next_recharge_str";
    public final static String bjmgf_sdk_dock_recharge_cardPay_next_recharge_input_prompt_str = "bjmgf_sdk_dock_recharge_cardPay_next_recharge_input_prompt_str";
    public final static String bjmgf_sdk_dock_recharge_cardPay_next_recharge_input_prompt_cardno_str = "bjmgf_sdk_dock_recharge_cardPay_next_recharge_input_prompt_cardno_str";
    public final static String bjmgf_sdk_dock_recharge_cardPay_next_recharge_input_prompt_cardpw_str = "bjmgf_sdk_dock_recharge_cardPay_next_recharge_input_prompt_cardpw_str";
    public final static String bjmgf_sdk_dock_recharge_cardPay_next_recharge_server_msg_str = "bjmgf_sdk_dock_recharge_cardPay_next_recharge_server_msg_str";
    public final static String bjmgf_sdk_dock_recharge_cardPay_next_recharge_dialog_prompt_str = "bjmgf_sdk_dock_recharge_cardPay_next_recharge_dialog_prompt_str";
    public final static String bjmgf_sdk_dock_recharge_cardPay_yuan_unit_str = "bjmgf_sdk_dock_recharge_cardPay_yuan_unit_str";
    public final static String bjmgf_sdk_dock_recharge_cardPay_yuan_space_unit_str = "bjmgf_sdk_dock_recharge_cardPay_yuan_space_unit_str";

    /**
     * The wish publishing keys share the bjmgf_sdk_dock_public_wish_ prefix. The level_limit and
     * time_limit keys come in pairs numbered 1 and 2, and each member of a pair is its own entry.
     */
    public static final String bjmgf_sdk_dock_public_wish_to_Str = "bjmgf_sdk_dock_public_wish_to_Str";
    public static final String bjmgf_sdk_dock_public_wish_disable_publish = "bjmgf_sdk_dock_public_wish_disable_publish";
    public static final String bjmgf_sdk_dock_public_wish_to_select_confirmStrLeftStr = "bjmgf_sdk_dock_public_wish_to_select_confirmStrLeftStr";
    public static final String bjmgf_sdk_dock_public_wish_to_publish_gamedoyenStr = "bjmgf_sdk_dock_public_wish_to_publish_gamedoyenStr";
    public static final String bjmgf_sdk_dock_public_wish_to_publish_squareStr = "bjmgf_sdk_dock_public_wish_to_publish_squareStr";
    public static final String bjmgf_sdk_dock_public_wish_to_publish_max_person_countStr = "bjmgf_sdk_dock_public_wish_to_publish_max_person_countStr";
    public static final String bjmgf_sdk_dock_public_wish_confirm_Str = "bjmgf_sdk_dock_public_wish_confirm_Str";
    public static final String bjmgf_sdk_dock_public_wish_confirm_message_left_Str = "bjmgf_sdk_dock_public_wish_confirm_message_left_Str";
    public static final String bjmgf_sdk_dock_public_wish_confirm_message_sendto_Str = "bjmgf_sdk_dock_public_wish_confirm_message_sendto_Str";
    public static final String bjmgf_sdk_dock_public_wish_confirm_message_level_limit_1_Str = "bjmgf_sdk_dock_public_wish_confirm_message_level_limit_1_Str";
    public static final String bjmgf_sdk_dock_public_wish_confirm_message_level_limit_2_Str = "bjmgf_sdk_dock_public_wish_confirm_message_level_limit_2_Str";
    public static final String bjmgf_sdk_dock_public_wish_confirm_message_time_limit_1_Str = "bjmgf_sdk_dock_public_wish_confirm_message_time_limit_1_Str";
    public static final String bjmgf_sdk_dock_public_wish_confirm_message_time_limit_2_Str = "bjmgf_sdk_dock_public_wish_confirm_message_time_limit_2_Str";
    public static final String bjmgf_sdk_dock_public_wish_confirm_message_maxlength = "bjmgf_sdk_dock_public_wish_confirm_message_maxlength";
    public static final String bjmgf_sdk_dock_public_wish_confirm_message_right_Str = "bjmgf_sdk_dock_public_wish_confirm_message_right_Str";
    public static final String bjmgf_sdk_dock_public_wish_confirm_message_publish_btn_Str = "bjmgf_sdk_dock_public_wish_confirm_message_publish_btn_Str";
    public static final String bjmgf_sdk_dock_public_wish_confirm_success_share_str_title = "bjmgf_sdk_dock_public_wish_confirm_success_share_str_title";
    public static final String bjmgf_sdk_dock_public_wish_confirm_success_share_str = "bjmgf_sdk_dock_public_wish_confirm_success_share_str";
    public static final String bjmgf_sdk_dock_public_wish_prompt_str = "bjmgf_sdk_dock_public_wish_prompt_str";
    public static final String bjmgf_sdk_dock_mywishDetailTipsStr = "bjmgf_sdk_dock_mywishDetailTipsStr";
    public static final String bjmgf_sdk_dock_mywishDetailUnrealizedTipsStr = "bjmgf_sdk_dock_mywishDetailUnrealizedTipsStr";
    public static final String bjmgf_sdk_dock_dialog_message_publish_wish_str = "bjmgf_sdk_dock_dialog_message_publish_wish_str";
    public static final String bjmgf_sdk_dock_dialog_message_open_Wish_str = "bjmgf_sdk_dock_dialog_message_open_Wish_str";
    public static final String bjmgf_sdk_dock_dialog_message_open_Wish_str_no_account= "bjmgf_sdk_dock_dialog_message_open_Wish_str_no_account";
    /**
     * These dialog button keys share the bjmgf_sdk_dock_dialog_btn_ prefix and end in _str. The
     * suffix is part of the name and must be matched exactly.
     */
    public static final String bjmgf_sdk_dock_dialog_btn_ok_str = "bjmgf_sdk_dock_dialog_btn_ok_str";
    public static final String bjmgf_sdk_dock_dialog_btn_cancel_str = "bjmgf_sdk_dock_dialog_btn_cancel_str";
    public static final String bjmgf_sdk_dock_dialog_btn_return_str = "bjmgf_sdk_dock_dialog_btn_return_str";
    public static final String bjmgf_sdk_dock_dialog_btn_share_str = "bjmgf_sdk_dock_dialog_btn_share_str";
    public static final String bjmgf_sdk_dock_dialog_btn_continue_str = "bjmgf_sdk_dock_dialog_btn_continue_str";
    public static final String bjmgf_sdk_dock_dialog_btn_fillInfo_str = "bjmgf_sdk_dock_dialog_btn_fillInfo_str";
    public static final String bjmgf_sdk_dock_dialog_btn_login_str = "bjmgf_sdk_dock_dialog_btn_login_str";
    public static final String bjmgf_sdk_dock_dialog_to_download_app_str = "bjmgf_sdk_dock_dialog_to_download_app_str";
    public static final String bjmgf_sdk_dock_dialog_to_download_app_title = "bjmgf_sdk_dock_dialog_to_download_app_title";
    public static final String bjmgf_sdk_dock_dialog_to_download_delete_title = "bjmgf_sdk_dock_dialog_to_download_delete_title";
    public static final String bjmgf_sdk_dock_dialog_to_download_gonow_title = "bjmgf_sdk_dock_dialog_to_download_gonow_title";
    public static final String bjmgf_sdk_dock_dialog_to_download_gonow_get_title = "bjmgf_sdk_dock_dialog_to_download_gonow_get_title";
    public static final String bjmgf_sdk_dock_dialog_to_download_gonow_delete_title = "bjmgf_sdk_dock_dialog_to_download_gonow_delete_title";
    public static final String bjmgf_sdk_dock_dialog_sure_download_btn_str = "bjmgf_sdk_dock_dialog_sure_download_btn_str";
    public static final String bjmgf_sdk_dock_dialog_upload_face_success = "bjmgf_sdk_dock_dialog_upload_face_success";
    public static final String bjmgf_sdk_dock_dialog_modify_userinfo_success = "bjmgf_sdk_dock_dialog_modify_userinfo_success";
    /**
     * This key is declared with the same modifiers as its neighbours. Its value follows the same
     * rule: it is a resource name, not the separator text itself.
     */
    public final static String bjmgf_sdk_dock_split_sign = "bjmgf_sdk_dock_split_sign";
 
    /**
     * The wish list and detail keys mix "Str", "_Str" and "_str" endings. Each ending is part of
     * its own resource name, so they cannot be made consistent without changing the resources too.
     */
    public final static String bjmgf_sdk_dock_wish_goods_description_Str = "bjmgf_sdk_dock_wish_goods_description_Str";
    public final static String bjmgf_sdk_dock_wishlistStr = "bjmgf_sdk_dock_wishlistStr";
    public final static String bjmgf_sdk_dock_my_wishlistStr = "bjmgf_sdk_dock_my_wishlistStr";
    public final static String bjmgf_sdk_dock_my_wishlist_thankshim_Str = "bjmgf_sdk_dock_my_wishlist_thankshim_Str";
    public final static String bjmgf_sdk_dock_my_wishlist_had_receive_Str = "bjmgf_sdk_dock_my_wishlist_had_receive_Str";
    public final static String bjmgf_sdk_dock_my_wishlist_receive_now_Str = "bjmgf_sdk_dock_my_wishlist_receive_now_Str";
    public final static String bjmgf_sdk_dock_my_wishlist_unrealized_Str = "bjmgf_sdk_dock_my_wishlist_unrealized_Str";
    public final static String bjmgf_sdk_dock_date_wishlistStr = "bjmgf_sdk_dock_date_wishlistStr";
    public final static String bjmgf_sdk_dock_help_wishlistStr = "bjmgf_sdk_dock_help_wishlistStr";
    public final static String bjmgf_sdk_dock_wishDetailStr = "bjmgf_sdk_dock_wishDetailStr";
    public final static String bjmgf_sdk_dock_wishDetailTipsStr = "bjmgf_sdk_dock_wishDetailTipsStr";
    public final static String bjmgf_sdk_dock_delete_wishlistStr = "bjmgf_sdk_dock_delete_wishlistStr";
    public final static String bjmgf_sdk_dock_wishDetailRoleTitleStr = "bjmgf_sdk_dock_wishDetailRoleTitleStr";
    public final static String bjmgf_sdk_dock_public_wish_mywish_id_str = "bjmgf_sdk_dock_public_wish_mywish_id_str";
    public final static String bjmgf_sdk_dock_wish_detail_attention_role_level_title_str = "bjmgf_sdk_dock_wish_detail_attention_role_level_title_str";


    /**
     * The message keys are told apart by suffixes such as part1, part2, type_three and type_four.
     * Those suffixes are only name parts, and nothing here ties them to numbers.
     */
    public final static String bjmgf_sdk_dock_message_game_notify_update_user_title = "bjmgf_sdk_dock_message_game_notify_update_user_title";
    public final static String bjmgf_sdk_dock_message_game_notify_update_user_content = "bjmgf_sdk_dock_message_game_notify_update_user_content";
    public final static String bjmgf_sdk_dock_message_game_system_user = "bjmgf_sdk_dock_message_game_system_user";
    public final static String bjmgf_sdk_dock_message_game_part1 = "bjmgf_sdk_dock_message_game_part1";
    public final static String bjmgf_sdk_dock_message_game_part2 = "bjmgf_sdk_dock_message_game_part2";
    public final static String bjmgf_sdk_dock_message_game_notify_type_three = "bjmgf_sdk_dock_message_game_notify_type_three";
    public final static String bjmgf_sdk_dock_message_game_notify_type_four = "bjmgf_sdk_dock_message_game_notify_type_four";
    public final static String bjmgf_sdk_dock_no_message = "bjmgf_sdk_dock_no_message";
    public final static String bjmgf_sdk_dock_load_more_message = "bjmgf_sdk_dock_load_more_message";


    public final static String bjmgf_sdk_dock_account_nick_title = "bjmgf_sdk_dock_account_nick_title";
    public final static String bjmgf_sdk_find_password_backLoginStr = "bjmgf_sdk_find_password_backLoginStr";
    public final static String bjmgf_sdk_find_password_backLoginBtnStr = "bjmgf_sdk_find_password_backLoginBtnStr";
	
    /**
     * This key names a string resource like every other entry. The constant holds only the
     * resource name, not any content of that resource.
     */
    public static final String bjmgf_sdk_edittext_digits = "bjmgf_sdk_edittext_digits";
    
    public static final String bjmgf_sdk_dock_public_wish_share_title = "bjmgf_sdk_dock_public_wish_share_title";
    
    public static final String bjmgf_sdk_dock_message_to_hi = "bjmgf_sdk_dock_message_to_hi";

	/**
	 * These two fields are indented differently from the rest but are ordinary members of the same
	 * nested class. They follow the same rule that value equals name.
	 */
	public static final String bjmgf_sdk_dock_message_null  = "bjmgf_sdk_dock_message_null";
	public static final String bjmgf_sdk_dock_no_message_is_hi = "bjmgf_sdk_dock_no_message_is_hi";
}
}
