package org.zaltador.gamefriendsdk;

/**
 * Every constant here is a compile-time constant String, so the compiler copies its value into
 * each class that uses it. After a value is changed, every dependent class must be recompiled, or
 * it keeps the old text.
 */
public final class Resource {
    
    /**
     * Names in this group are kept apart from the same text in the layout and string groups. A
     * value that appears in two groups is two independent constants, and changing one leaves the
     * other as it was.
     */
    public static final class id {
		  public static final String bjmgf_sdk_phone_register_nameEditTextId="bjmgf_sdk_phone_register_nameEditTextId";
		  public static final String bjmgf_sdk_phone_register_passwordEditTextId="bjmgf_sdk_phone_register_passwordEditTextId";
		  public static final String bjmgf_sdk_phone_register_buttonId="bjmgf_sdk_phone_register_buttonId";
		  public static final String bjmgf_sdk_protocolCloseImageViewId="bjmgf_sdk_protocolCloseImageViewId";
		  public static final String bjmgf_sdk_oneKey_register_buttonId="bjmgf_sdk_oneKey_register_buttonId";
		  public static final String bjmgf_sdk_oneKey_register_protocolTextViewId="bjmgf_sdk_oneKey_register_protocolTextViewId";
		  public static final String bjmgf_sdk_oneKey_register_describeId="bjmgf_sdk_oneKey_register_describeId";
		  public static final String bjmgf_sdk_oneKey_login_describeTextViewId="bjmgf_sdk_oneKey_login_describeTextViewId";
		  public static final String bjmgf_sdk_oneKey_login_buttonId="bjmgf_sdk_oneKey_login_buttonId";
		  public static final String bjmgf_sdk_oneKey_login_smsWarn="bjmgf_sdk_oneKey_login_smsWarn";
		  public static final String bjmgf_sdk_version_TvId="bjmgf_sdk_version_TvId";
		  public static final String bjmgf_sdk_welcome_page_icon_Id="bjmgf_sdk_welcome_page_icon_Id";
		  public static final String bjmgf_sdk_rechargeWebViewId="bjmgf_sdk_rechargeWebViewId";
		  public static final String bjmgf_sdk_rechargeLlId="bjmgf_sdk_rechargeLlId";
		  public static final String bjmgf_sdk_rechargeTextViewId="bjmgf_sdk_rechargeTextViewId";
		  public static final String bjmgf_sdk_question_list_dialog="bjmgf_sdk_question_list_dialog";
		  public static final String bjmgf_sdk_question_dialog_linner="bjmgf_sdk_question_dialog_linner";
		  public static final String bjmgf_sdk_question_dialog_list="bjmgf_sdk_question_dialog_list";
		  public static final String bjmgf_sdk_questiontitle="bjmgf_sdk_questiontitle";
		  public static final String bjmgf_sdk_questions_title="bjmgf_sdk_questions_title";
		  public static final String bjmgf_sdk_questions_putdown="bjmgf_sdk_questions_putdown";
		  public static final String bjmgf_sdk_question_carousel_layout="bjmgf_sdk_question_carousel_layout";
		  public static final String bjmgf_sdk_questions_gray_line="bjmgf_sdk_questions_gray_line";
		  public static final String bjmgf_sdk_questiondetail="bjmgf_sdk_questiondetail";
		  /**
		   * This value differs from bjmgf_sdk_questiondetail by only the trailing "s", so the two
		   * are distinct keys. Merging them would make two separate lookups return the same
		   * result.
		   */
		  public static final String bjmgf_sdk_questiondetails="bjmgf_sdk_questiondetails";
		  public static final String bjmgf_sdk_scrollview="bjmgf_sdk_scrollview";
          /**
           * This is a separate key from bjmgf_sdk_sendfile further down, which has no underscore
           * between "send" and "file". The two do not stand in for each other.
           */
          public static final String bjmgf_sdk_send_file="bjmgf_sdk_send_file";
		  public static final String bjmgf_sdk_submitQuestion_isNull_LlId="bjmgf_sdk_submitQuestion_isNull_LlId";
		  public static final String bjmgf_sdk_submitQuestion_isNullImgId="bjmgf_sdk_submitQuestion_isNullImgId";
		  public static final String bjmgf_sdk_sendQuestionBtnId="bjmgf_sdk_sendQuestionBtnId";
		  public static final String bjmgf_sdk_sendQuestionBtnId_Line="bjmgf_sdk_sendQuestionBtnId_Line";
		  public static final String bjmgf_sdk_send_question_linear="bjmgf_sdk_send_question_linear";
		  public static final String bjmgf_sdk_submit_questionNullId="bjmgf_sdk_submit_questionNullId";
		  public static final String bjmgf_sdk_question_type_one_content="bjmgf_sdk_question_type_one_content";
		  public static final String bjmgf_sdk_question_type_total="bjmgf_sdk_question_type_total";
		  public static final String bjmgf_sdk_question_role_name_total="bjmgf_sdk_question_role_name_total";
		  /**
		   * This value differs from bjmgf_sdk_question_role_name_total only by the underscore
		   * inside "role_name". Both stay as separate keys.
		   */
		  public static final String bjmgf_sdk_question_rolename_total="bjmgf_sdk_question_rolename_total";
		  public static final String bjmgf_sdk_question_service_total="bjmgf_sdk_question_service_total";
		  /**
		   * This is the same text as bjmgf_sdk_question_service_total with a trailing "a". The two
		   * resolve independently.
		   */
		  public static final String bjmgf_sdk_question_service_totala="bjmgf_sdk_question_service_totala";
		  public static final String bjmgf_sdk_question_detail_context_rela="bjmgf_sdk_question_detail_context_rela";
		  public static final String bjmgf_sdk_question_title="bjmgf_sdk_question_title";
		  public static final String bjmgf_sdk_question_content="bjmgf_sdk_question_content";
		  public static final String bjmgf_sdk_question_scrollview="bjmgf_sdk_question_scrollview";
		  public static final String bjmgf_sdk_question_createtime="bjmgf_sdk_question_createtime";
		  public static final String bjmgf_sdk_question_number_total="bjmgf_sdk_question_number_total";
		  public static final String bjmgf_sdk_question_bottom="bjmgf_sdk_question_bottom";
		  public static final String bjmgf_sdk_question_detail="bjmgf_sdk_question_detail";
		  public static final String bjmgf_sdk_pay_recharge_center_prop_orderdetail_titleId="bjmgf_sdk_pay_recharge_center_prop_orderdetail_titleId";
         public static final String bjmgf_sdk_pay_center_prop_count = "bjmgf_sdk_pay_center_prop_count";
         public static final String bjmgf_sdk_pay_center_priceId = "bjmgf_sdk_pay_center_priceId";
		  public static final String bjmgf_sdk_pay_center_price_unitId = "bjmgf_sdk_pay_center_price_unitId";
          public static final String bjmgf_sdk_pay_recharge_center_prop_count = "bjmgf_sdk_pay_recharge_center_prop_count";
		  public static final String  bjmgf_sdk_pay_recharge_center_priceId = "bjmgf_sdk_pay_recharge_center_priceId";
		  public static final String  bjmgf_sdk_pay_recharge_center_price_unitId = "bjmgf_sdk_pay_recharge_center_price_unitId";
		  public static final String bjmgf_sdk_pull_to_refresh_image = "bjmgf_sdk_pull_to_refresh_image";
		  public static final String bjmgf_sdk_pull_to_refresh_progress = "bjmgf_sdk_pull_to_refresh_progress";
		  public static final String bjmgf_sdk_pull_to_refresh_text = "bjmgf_sdk_pull_to_refresh_text";
		  public static final String bjmgf_sdk_pull_to_refresh_sub_text = "bjmgf_sdk_pull_to_refresh_sub_text";

        public static final String bjmgf_sdk_service = "bjmgf_sdk_service";
        public static final String bjmgf_sdk_rolename = "bjmgf_sdk_rolename";
        public static final String bjmgf_sdk_selectpettwo = "bjmgf_sdk_selectpettwo";
        public static final String bjmgf_sdk_selectservice = "bjmgf_sdk_selectservice";
		  public static final String bjmgf_sdk_respond = "bjmgf_sdk_respond";
		  /**
		   * This is the same text as bjmgf_sdk_respond with a trailing "a". It is a separate key,
		   * not a variant that falls back to the other.
		   */
		  public static final String bjmgf_sdk_responda = "bjmgf_sdk_responda";
		  public static final String bjmgf_sdk_totalnumber = "bjmgf_sdk_totalnumber";
		  public static final String bjmgf_sdk_respond_time = "bjmgf_sdk_respond_time";
          public static final String bjmgf_sdk_respond_time_total = "bjmgf_sdk_respond_time_total";
          public static final String bjmgf_sdk_webview = "bjmgf_sdk_webview";
          public static final String bjmgf_sdk_submit_group = "bjmgf_sdk_submit_group";
          public static final String bjmgf_sdk_text_common_question_isupdate = "bjmgf_sdk_text_common_question_isupdate" ;

        public static final String bjmgf_sdk_playername="bjmgf_sdk_playername";

        public static final String bjmgf_sdk_sex_male_image = "bjmgf_sdk_sex_male_image";
        public static final String bjmgf_sdk_sex_female_image = "bjmgf_sdk_sex_female_image";
        public static final String bjmgf_sdk_sex_selector_male_LayoutId = "bjmgf_sdk_sex_selector_male_LayoutId";
        public static final String bjmgf_sdk_sex_selector_female_LayoutId = "bjmgf_sdk_sex_selector_female_LayoutId";
        public static final String bjmgf_sdk_sex_title = "bjmgf_sdk_sex_title";
        public static final String bjmgf_sdk_sex_ok_button = "bjmgf_sdk_sex_ok_button";
        public static final String bjmgf_sdk_send_verifyCodeBtnId = "bjmgf_sdk_send_verifyCodeBtnId" ;
        public static final String bjmgf_sdk_sendfile = "bjmgf_sdk_sendfile";
        public static final String bjmgf_sdk_release = "bjmgf_sdk_release";
        public static final String bjmgf_sdk_number="bjmgf_sdk_number";
        public static final String bjmgf_sdk_watch_file="bjmgf_sdk_watch_file";

        public static final String bjmgf_sdk_none="bjmgf_sdk_none";



        public static final String bjmgf_sdk_publish_wish_to_square_icon = "bjmgf_sdk_publish_wish_to_square_icon";
		  public static final String bjmgf_sdk_splash_other = "bjmgf_sdk_splash_other";

    }
    /**
     * Names in this group are used as layout keys. A matching name in the id group is a separate
     * constant.
     */
    public final static class layout {
        public static final String bjmgf_sdk_phone_register_page = "bjmgf_sdk_phone_register_page";
		  public static final String bjmgf_sdk_init_page="bjmgf_sdk_init_page";
		  public static final String bjmgf_sdk_one_key_register_page = "bjmgf_sdk_one_key_register_page";
		  public static final String bjmgf_sdk_protocol_page = "bjmgf_sdk_protocol_page";
		  public static final String bjmgf_sdk_one_key_login_page = "bjmgf_sdk_one_key_login_page";
		  public static final String bjmgf_sdk_account_login_page  = "bjmgf_sdk_account_login_page";
		  public static final String bjmgf_sdk_recharge_webview  = "bjmgf_sdk_recharge_webview";
		  public static final String bjmgf_sdk_question_detail_content = "bjmgf_sdk_question_detail_content";
		  public static final String bjmgf_sdk_common_quesstions_item = "bjmgf_sdk_common_quesstions_item";
		  public static final String bjmgf_sdk_common_quesstions_page = "bjmgf_sdk_common_quesstions_page";
		  public static final String bjmgf_sdk_send_question = "bjmgf_sdk_send_question";
		  public static final String bjmgf_sdk_dialog = "bjmgf_sdk_dialog";
		  public static final String bjmgf_sdk_send_question_title = "bjmgf_sdk_send_question_title";
		  public static final String bjmgf_sdk_send_question_inputrolename = "bjmgf_sdk_send_question_inputrolename";
		  public static final String bjmgf_sdk_send_question_inputservice = "bjmgf_sdk_send_question_inputservice";
		  public static final String bjmgf_sdk_send_question_selecttype = "bjmgf_sdk_send_question_selecttype";
		  public static final String bjmgf_sdk_send_question_type_one = "bjmgf_sdk_send_question_type_one";
		  public static final String bjmgf_sdk_question_detail_header = "bjmgf_sdk_question_detail_header";
		  public static final String bjmgf_sdk_question_detail_dialog_me = "bjmgf_sdk_question_detail_dialog_me";
		  public static final String bjmgf_sdk_question_detail_dialog_you = "bjmgf_sdk_question_detail_dialog_you";
		  public static final String bjmgf_sdk_send_question_detailtext = "bjmgf_sdk_send_question_detailtext";
		  public static final String bjmgf_sdk_ask_verify_code_page = "bjmgf_sdk_ask_verify_code_page";
	  		public static final String bjmgf_sdk_check_phone_page = "bjmgf_sdk_check_phone_page";



        public static final String  bjmgf_sdk_dock_customer_myquestions_item = "bjmgf_sdk_dock_customer_myquestions_item";
        public static final String bjmgf_sdk_dock_customer_myquestions_page = "bjmgf_sdk_dock_customer_myquestions_page";
		  public static final String bjmgf_sdk_dock_drawer = "bjmgf_sdk_dock_drawer";
		  public static final String bjmgf_sdk_dock_wish_goods_list  = "bjmgf_sdk_dock_wish_goods_list";
		  public static final String bjmgf_sdk_dock_wish_goods_list_item  = "bjmgf_sdk_dock_wish_goods_list_item";
        public static final String bjmgf_sdk_dock_wish_mywish_detail = "bjmgf_sdk_dock_wish_mywish_detail";
        public static final String bjmgf_sdk_dock_wish_good_detail = "bjmgf_sdk_dock_wish_good_detail";
        public static final String bjmgf_sdk_dock_header = "bjmgf_sdk_dock_header";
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
		  public static final String bjmgf_sdk_dock_sex_selecor = "bjmgf_sdk_dock_sex_selecor";

        public static final String bjmgf_sdk_welcome_page="bjmgf_sdk_welcome_page";

        public static final String bjmgf_sdk_pull_push_pull_to_refresh_header_horizontal =
                "bjmgf_sdk_pull_push_pull_to_refresh_header_horizontal"  ;
        public static final String bjmgf_sdk_pull_push_pull_to_refresh_header_vertical =
                "bjmgf_sdk_pull_push_pull_to_refresh_header_vertical";
        public static final String bjmgf_sdk_pull_push_pull_to_refresh_header = "bjmgf_sdk_pull_push_pull_to_refresh_header";

        public static final String bjmgf_sdk_dock_recharge_ali_page ="bjmgf_sdk_dock_recharge_ali_page";
        /**
         * Names ending in "_land" are their own keys next to the names without the suffix.
         * Removing one does not make lookups fall back to the other.
         */
        public static final String bjmgf_sdk_dock_recharge_ali_page_land ="bjmgf_sdk_dock_recharge_ali_page_land";
        public static final String bjmgf_sdk_dock_recharge_cardpay_page_land ="bjmgf_sdk_dock_recharge_cardpay_page_land";

        public static final String bjmgf_sdk_dock_recharge_cardpay_next_page ="bjmgf_sdk_dock_recharge_cardpay_next_page";


        public static final String bjmgf_sdk_dock_recharge_other_page = "bjmgf_sdk_dock_recharge_other_page";

        public static final String bjmgf_sdk_dock_recharge_sms_page = "bjmgf_sdk_dock_recharge_sms_page";
        public static final String bjmgf_sdk_dock_recharge_sms_page_land = "bjmgf_sdk_dock_recharge_sms_page_land";

        public static final String bjmgf_sdk_dock_recharge_cardpay_page = "bjmgf_sdk_dock_recharge_cardpay_page";

        public static final String bjmgf_sdk_dock_recharge_cardpay_card_item = "bjmgf_sdk_dock_recharge_cardpay_card_item";

        public static final String  bjmgf_sdk_dock_message_item = "bjmgf_sdk_dock_message_item";
        public static final String bjmgf_sdk_dock_message_page = "bjmgf_sdk_dock_message_page";

        public static final String bjmgf_sdk_activity = "bjmgf_sdk_activity";

        public static final String bjmgf_sdk_dock_pay_center_page = "bjmgf_sdk_dock_pay_center_page";
        public static final String bjmgf_sdk_dock_pay_center_recharge_page =
                "bjmgf_sdk_dock_pay_center_recharge_page";

        public static final String bjmgf_sdk_login_out_page = "bjmgf_sdk_login_out_page";

        public static final String bjmgf_sdk_find_pwd_email =  "bjmgf_sdk_find_pwd_email";
        public static final String bjmgf_sdk_find_pwd_email_confirm = "bjmgf_sdk_find_pwd_email_confirm";
        public static final String bjmgf_sdk_real_dialog = "bjmgf_sdk_real_dialog" ;
        public static final String bjmgf_sdk_dock_about_page = "bjmgf_sdk_dock_about_page" ;
        public static final String bjmgf_sdk_include_titlefix = "bjmgf_sdk_include_titlefix"  ;
        public static final String bjmgf_sdk_dock_customer_service_center_page =
                "bjmgf_sdk_dock_customer_service_center_page"   ;

        public static final String bjmgf_sdk_account_login_list_item = "bjmgf_sdk_account_login_list_item";
        public static final String bjmgf_sdk_account_login_list_page = "bjmgf_sdk_account_login_list_page"            ;
        public static final String bjmgf_sdk_real_dialog_with_edittext =
                "bjmgf_sdk_real_dialog_with_edittext"  ;

        public static final String bjmgf_sdk_account_register_page = "bjmgf_sdk_account_register_page";
        public static final String bjmgf_sdk_account_forget_pwd_splash =
                "bjmgf_sdk_account_forget_pwd_splash" ;
        public static final String bjmgf_sdk_find_password_check_page =
                "bjmgf_sdk_find_password_check_page"   ;
        public static final String bjmgf_sdk_find_password_reset_page =
                "bjmgf_sdk_find_password_reset_page" ;
        public static final String bjmgf_sdk_find_password_page = "bjmgf_sdk_find_password_page"   ;
        public static final String bjmgf_sdk_image_viewer_page = "bjmgf_sdk_image_viewer_page" ;

        public static final String bjmgf_sdk_account_try_user_modifypp_page = "bjmgf_sdk_account_try_user_modifypp_page" ;

        public static final String bjmgf_sdk_dock_my_wish_list  = "bjmgf_sdk_dock_my_wish_list" ;
        public static final String bjmgf_sdk_dock_my_wish_list_item =
                "bjmgf_sdk_dock_my_wish_list_item" ;

        public static final String bjmgf_sdk_dock_wish_mywish_detail_land =
                "bjmgf_sdk_dock_wish_mywish_detail_land";

        public static final String bjmgf_sdk_dock_beta = "bjmgf_sdk_dock_beta" ;
        public static final String bjmgf_sdk_dock_publish_wish_to_who =
                "bjmgf_sdk_dock_publish_wish_to_who";
        public static final String bjmgf_sdk_dock_publish_wish_to_who_list_item =
                "bjmgf_sdk_dock_publish_wish_to_who_list_item";
        public static final String bjmgf_sdk_dock_publish_wish_to_who_list_header =
                "bjmgf_sdk_dock_publish_wish_to_who_list_header";
        public static final String bjmgf_sdk_dock_publish_wish_confirm =
                "bjmgf_sdk_dock_publish_wish_confirm";
        public static final String bjmgf_sdk_gray_gap_line_1dp = "bjmgf_sdk_gray_gap_line_1dp" ;
		  public static final String bjmgf_sdk_miui_warn_dialog = "bjmgf_sdk_miui_warn_dialog" ;
    }

    /**
     * Names in this group are used as text-resource keys. Each value must stay identical to the
     * key text it is looked up by.
     */
    public final static class string{
        public static final String bjmgf_sdk_app_name="bjmgf_sdk_app_name";


        public static final String bjmgf_sdk_cannot_get_phone="bjmgf_sdk_cannot_get_phone";
        /**
         * This value and bjmgf_sdk_at_least_ten below are two different keys, one without
         * underscores and one with them. A lookup by one never finds the other.
         */
        public static final String bjmgf_sdk_atleastten="bjmgf_sdk_atleastten";

        /**
         * The value is kept exactly as spelled, with "isuodate", and it does not match the id
         * bjmgf_sdk_text_common_question_isupdate. Correcting the spelling here would change the
         * key being looked up.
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
		  public static final String bjmgf_sdk_UnBindPhoneSuccessedStr = "bjmgf_sdk_UnBindPhoneSuccessedStr";
		  public static final String bjmgf_sdk_UnBindPhoneSendVerifyCodeStr = "bjmgf_sdk_UnBindPhoneSendVerifyCodeStr";
		  //请输入手机号提示
		  public static final String bjmgf_sdk_InputPhoneNumberNullStr = "bjmgf_sdk_InputPhoneNumberNullStr";
		  public static final String bjmgf_sdk_InputPhoneNumberErrorStr = "bjmgf_sdk_InputPhoneNumberErrorStr";
		  //请输入邮箱账号提示
		  public static final String bjmgf_sdk_InputEmailErrorStr = "bjmgf_sdk_InputEmailErrorStr";
		  public static final String bjmgf_sdk_InputEmailNullStr = "bjmgf_sdk_InputEmailNullStr";

		  public static final String bjmgf_sdk_ClickRetryStr = "bjmgf_sdk_ClickRetryStr";

		  public static final String bjmgf_sdk_change = "bjmgf_sdk_change";
		  public static final String bjmgf_sdk_changefile = "bjmgf_sdk_changefile";
    }
    
}
