package org.zaltador.gamefriendsdk;

/**
 * Every constant here is a resource name held as a String, and each value spells exactly its field
 * name. Keep the two identical when adding or renaming entries so a field can be found from the
 * name it stands for. These are compile-time constants, so Java copies their values into any class
 * that reads them; changing a value means recompiling those callers as well.
 */
public final class Resource {

	/**
	 * Names of string resources. Each value must match a string entry of the same name in the
	 * resource files shipped with the package, or whatever resolves it by name will find nothing.
	 */
	public static final class string {

		public static final String bjmgf_sdk_none = "bjmgf_sdk_none";
		public static final String bjmgf_sdk_number = "bjmgf_sdk_number";
		public static final String bjmgf_sdk_totalnumber = "bjmgf_sdk_totalnumber";
		public static final String bjmgf_sdk_questiontitle = "bjmgf_sdk_questiontitle";
		public static final String bjmgf_sdk_question_service_dialog = "bjmgf_sdk_question_service_dialog";
		/**
		 * The names here come in pairs, such as question_service_dialog and service_name, or
		 * rolename and role_name. They differ only slightly but are separate keys. Do not merge
		 * them or rename one to match the other.
		 */
		public static final String bjmgf_sdk_question_rolename_dialog = "bjmgf_sdk_question_rolename_dialog";
		public static final String bjmgf_sdk_service = "bjmgf_sdk_service";
		public static final String bjmgf_sdk_service_name = "bjmgf_sdk_service_name";
		public static final String bjmgf_sdk_rolename = "bjmgf_sdk_rolename";
		public static final String bjmgf_sdk_role_name = "bjmgf_sdk_role_name";
		public static final String bjmgf_sdk_new_text = "bjmgf_sdk_new_text";
		public static final String bjmgf_sdk_selectquestiontype = "bjmgf_sdk_selectquestiontype";
		public static final String bjmgf_sdk_sendbutton = "bjmgf_sdk_sendbutton";
		public static final String bjmgf_sdk_new_confirm_text = "bjmgf_sdk_new_confirm_text";
		public static final String bjmgf_sdk_photo_exception_hint = "bjmgf_sdk_photo_exception_hint";
		public static final String bjmgf_sdk_question_image_pick_error = "bjmgf_sdk_question_image_pick_error";
		public static final String bjmgf_sdk_question_image_load_failed = "bjmgf_sdk_question_image_load_failed";
		public static final String bjmgf_sdk_warn_title = "bjmgf_sdk_warn_title";
		public static final String bjmgf_sdk_warn_content_bind = "bjmgf_sdk_warn_content_bind";
		public static final String bjmgf_sdk_warn_ok_bind = "bjmgf_sdk_warn_ok_bind";
		public static final String bjmgf_sdk_warn_cancel = "bjmgf_sdk_warn_cancel";
		public static final String bjmgf_sdk_warn_ok_try = "bjmgf_sdk_warn_ok_try";
		public static final String bjmgf_sdk_warn_content_try = "bjmgf_sdk_warn_content_try";
		/**
		 * question_detail and question_details are distinct names and must stay distinct.
		 */
		public static final String bjmgf_sdk_question_detail = "bjmgf_sdk_question_detail";
		public static final String bjmgf_sdk_question_number = "bjmgf_sdk_question_number";
		public static final String bjmgf_sdk_question_number_detail = "bjmgf_sdk_question_number_detail";
		public static final String bjmgf_sdk_question_type_detail = "bjmgf_sdk_question_type_detail";
		public static final String bjmgf_sdk_question_list_time = "bjmgf_sdk_question_list_time";
		public static final String bjmgf_sdk_no_sim_card = "bjmgf_sdk_no_sim_card";
		public static final String bjmgf_sdk_login_successful = "bjmgf_sdk_login_successful";
		public static final String bjmgf_sdk_login_list_other = "bjmgf_sdk_login_list_other";
		public static final String bjmgf_sdk_question_have_server = "bjmgf_sdk_question_have_server";
		public static final String bjmgf_sdk_question_have_role = "bjmgf_sdk_question_have_role";
		public static final String bjmgf_sdk_question_send_success = "bjmgf_sdk_question_send_success";
		public static final String bjmgf_sdk_question_append_hint = "bjmgf_sdk_question_append_hint";
		public static final String bjmgf_sdk_question_append_content_null = "bjmgf_sdk_question_append_content_null";
		public static final String bjmgf_sdk_question_send_title_null = "bjmgf_sdk_question_send_title_null";
		public static final String bjmgf_sdk_question_send_content_null = "bjmgf_sdk_question_send_content_null";
		public static final String bjmgf_sdk_question_edit_send = "bjmgf_sdk_question_edit_send";
		public static final String bjmgf_sdk_question_details = "bjmgf_sdk_question_details";
		public static final String bjmgf_sdk_question_watch_file = "bjmgf_sdk_question_watch_file";
		public static final String bjmgf_sdk_question_attach_one_picture = "bjmgf_sdk_question_attach_one_picture";
		public static final String bjmgf_sdk_question_file_invalid_format = "bjmgf_sdk_question_file_invalid_format";
		public static final String bjmgf_sdk_question_send_one_picture = "bjmgf_sdk_question_send_one_picture";

		/**
		 * The three top pull-to-refresh labels match the three bottom ones that follow: pull,
		 * refreshing and release. Add or remove them in step with each other.
		 */
		public static final String bjmgf_sdk_pull_to_refresh_pull_label = "bjmgf_sdk_pull_to_refresh_pull_label";
		public static final String bjmgf_sdk_pull_to_refresh_refreshing_label = "bjmgf_sdk_pull_to_refresh_refreshing_label";
		public static final String bjmgf_sdk_pull_to_refresh_release_label = "bjmgf_sdk_pull_to_refresh_release_label";

		// listview底部上拉刷新
		public static final String bjmgf_sdk_pull_to_refresh_from_bottom_pull_label = "bjmgf_sdk_pull_to_refresh_from_bottom_pull_label";
		public static final String bjmgf_sdk_pull_to_refresh_from_bottom_refreshing_label = "bjmgf_sdk_pull_to_refresh_from_bottom_refreshing_label";
		public static final String bjmgf_sdk_pull_to_refresh_from_bottom_release_label = "bjmgf_sdk_pull_to_refresh_from_bottom_release_label";

		/**
		 * Dealed and Dealing are two states of a question, and Evaluate and Evaluated are two
		 * more. Each needs its own string entry.
		 */
		public static final String bjmgf_sdk_myQuestionDealedStr = "bjmgf_sdk_myQuestionDealedStr";
		public static final String bjmgf_sdk_myQuestionDealingStr = "bjmgf_sdk_myQuestionDealingStr";

		public static final String bjmgf_sdk_myQuestionEvaluateStr = "bjmgf_sdk_myQuestionEvaluateStr";
		public static final String bjmgf_sdk_myQuestionEvaluatedStr = "bjmgf_sdk_myQuestionEvaluatedStr";
		public static final String bjmgf_sdk_myquestion_stateStr = "bjmgf_sdk_myquestion_stateStr";
		public static final String bjmgf_sdk_myquestion_statedStr = "bjmgf_sdk_myquestion_statedStr";
		public static final String bjmgf_sdk_myquestion_evaluateStr = "bjmgf_sdk_myquestion_evaluateStr";
		public static final String bjmgf_sdk_myquestion_emptyStr = "bjmgf_sdk_myquestion_emptyStr";

		public static final String bjmgf_sdk_netWorkErrorStr = "bjmgf_sdk_netWorkErrorStr";
		public static final String bjmgf_sdk_sendMessageSuccessedStr = "bjmgf_sdk_sendMessageSuccessedStr";
		public static final String bjmgf_sdk_sendMessageFailStr = "bjmgf_sdk_sendMessageFailStr";
		public static final String bjmgf_sdk_receiveMessageSuccessedStr = "bjmgf_sdk_receiveMessageSuccessedStr";
		public static final String bjmgf_sdk_receiveMessageFailStr = "bjmgf_sdk_receiveMessageFailStr";
		public static final String bjmgf_sdk_sendfile = "bjmgf_sdk_sendfile";
		public static final String bjmgf_sdk_send = "bjmgf_sdk_send";
	
		public static final String bjmgf_sdk_messageStr = "bjmgf_sdk_messageStr";

		public static final String bjmgf_sdk_question_type = "bjmgf_sdk_question_type";
		public static final String bjmgf_sdk_release = "bjmgf_sdk_release";
		/**
		 * This is a string name even though the style it feeds concerns speed. Any number read
		 * through it is parsed by the caller, not by this class.
		 */
		public static final String bjmgf_sdk_spb_default_speed = "bjmgf_sdk_spb_default_speed";

		public static final String bjmgf_sdk_please_login_first = "bjmgf_sdk_please_login_first";

		public static final String bjmgf_sdk_login_dialog_oneKeyLoginTextViewStr = "bjmgf_sdk_login_dialog_oneKeyLoginTextViewStr";

		public static final String bjmgf_sdk_login_dialog_usePhoneLoginStr = "bjmgf_sdk_login_dialog_usePhoneLoginStr";

		public static final String bjmgf_sdk_login_dialog_useAccountLoginTextViewStr = "bjmgf_sdk_login_dialog_useAccountLoginTextViewStr";

		public static final String bjmgf_sdk_login_dialog_welcomeRegisterTextViewStr = "bjmgf_sdk_login_dialog_welcomeRegisterTextViewStr";

		public static final String bjmgf_sdk_login_dialog_newAccountRegisterTextViewStr = "bjmgf_sdk_login_dialog_newAccountRegisterTextViewStr";

		public static final String bjmgf_sdk_login_dialog_welcomeAgainTextViewStr = "bjmgf_sdk_login_dialog_welcomeAgainTextViewStr";

		public static final String bjmgf_sdk_login_dialog_passwordInputHintStr = "bjmgf_sdk_login_dialog_passwordInputHintStr";

		public static final String bjmgf_sdk_login_dialog_loginBtnStr = "bjmgf_sdk_login_dialog_loginBtnStr";

		/**
		 * The four invalid-password names are separate messages, one each for length, simplicity,
		 * special symbols and the general case. Callers pick one per failed rule, so none can be
		 * dropped while a rule still uses it.
		 */
		public static final String bjmgf_sdk_login_dialog_invalid_password_length = "bjmgf_sdk_login_dialog_invalid_password_length";

		public static final String bjmgf_sdk_login_dialog_invalid_password_simple = "bjmgf_sdk_login_dialog_invalid_password_simple";

		public static final String bjmgf_sdk_login_dialog_invalid_password_special_symbol = "bjmgf_sdk_login_dialog_invalid_password_special_symbol";

		public static final String bjmgf_sdk_login_dialog_invalid_password = "bjmgf_sdk_login_dialog_invalid_password";
		public static final String bjmgf_sdk_login_dialog_new_password_unequal = "bjmgf_sdk_login_dialog_new_password_unequal";

		public static final String bjmgf_sdk_register_dialog_getCheckCodeTextViewStr = "bjmgf_sdk_register_dialog_getCheckCodeTextViewStr";

		public static final String bjmgf_sdk_register_dialog_protocolStr = "bjmgf_sdk_register_dialog_protocolStr";
		public static final String bjmgf_sdk_register_dialog_agreeStr = "bjmgf_sdk_register_dialog_agreeStr";

		public static final String bjmgf_sdk_register_dialog_checkPhoneBtnStr = "bjmgf_sdk_register_dialog_checkPhoneBtnStr";

		public static final String bjmgf_sdk_register_dialog_getCheckCodeEditTextStr = "bjmgf_sdk_register_dialog_getCheckCodeEditTextStr";

		public static final String bjmgf_sdk_register_dialog_getCheckCodeBtnStr = "bjmgf_sdk_register_dialog_getCheckCodeBtnStr";

		public static final String bjmgf_sdk_register_dialog_checkCodeContentEditTextStr = "bjmgf_sdk_register_dialog_checkCodeContentEditTextStr";

		public static final String bjmgf_sdk_register_dialog_checkCodeReSendBtnStr = "bjmgf_sdk_register_dialog_checkCodeReSendBtnStr";

		public static final String bjmgf_sdk_register_dialog_checkCodeReSetBtnStr = "bjmgf_sdk_register_dialog_checkCodeReSetBtnStr";

		public static final String bjmgf_sdk_register_dialog_accountNameContentTextViewStr = "bjmgf_sdk_register_dialog_accountNameContentTextViewStr";

		public static final String bjmgf_sdk_register_dialog_accountPasswordContentTextViewStr = "bjmgf_sdk_register_dialog_accountPasswordContentTextViewStr";

		public static final String bjmgf_sdk_register_dialog_oneKeyRegisterBtnStr = "bjmgf_sdk_register_dialog_oneKeyRegisterBtnStr";

		public static final String bjmgf_sdk_register_dialog_registerBtnStr = "bjmgf_sdk_register_dialog_registerBtnStr";
		public static final String bjmgf_sdk_register_dialog_haveAcountLoginStr = "bjmgf_sdk_register_dialog_haveAcountLoginStr";

		public static final String bjmgf_sdk_register_dialog_oneKeyTextViewStr = "bjmgf_sdk_register_dialog_oneKeyTextViewStr";

		public static final String bjmgf_sdk_register_dialog_usePhoneRegisterStr = "bjmgf_sdk_register_dialog_usePhoneRegisterStr";

		public static final String bjmgf_sdk_register_dialog_useAccountRegisterStr = "bjmgf_sdk_register_dialog_useAccountRegisterStr";

		/**
		 * quitGameBtnStrMsg and quitGameBtnStr further down are two different keys that share a
		 * prefix. Renaming either one breaks the lookup of that key only.
		 */
		public static final String bjmgf_sdk_login_out_quitGameBtnStrMsg = "bjmgf_sdk_login_out_quitGameBtnStrMsg";

		public static final String bjmgf_sdk_login_out_describeTextViewStr = "bjmgf_sdk_login_out_describeTextViewStr";

		public static final String bjmgf_sdk_login_out_quitBtnStr = "bjmgf_sdk_login_out_quitBtnStr";

		public static final String bjmgf_sdk_recharge_consumeStr = "bjmgf_sdk_recharge_consumeStr";
		public static final String bjmgf_sdk_login_out_quitGameBtnStr = "bjmgf_sdk_login_out_quitGameBtnStr";

		public static final String bjmgf_sdk_try_login_btnStr = "bjmgf_sdk_try_login_btnStr";

		public static final String bjmgf_sdk_try_login_promptStr = "bjmgf_sdk_try_login_promptStr";

		public static final String bjmgf_sdk_try_dialog_account = "bjmgf_sdk_try_dialog_account";

		public static final String bjmgf_sdk_try_dialog_pwd = "bjmgf_sdk_try_dialog_pwd";

		public static final String bjmgf_sdk_open_browser = "bjmgf_sdk_open_browser";
		public static final String bjmgf_sdk_open_webview = "bjmgf_sdk_open_webview";
		public static final String bjmgf_sdk_register_dialog_change_phone_number = "bjmgf_sdk_register_dialog_change_phone_number";
		public static final String bjmgf_sdk_resendVerifyCodeStr = "bjmgf_sdk_resendVerifyCodeStr";
		public static final String bjmgf_sdk_submitPhoneNumberStr = "bjmgf_sdk_submitPhoneNumberStr";
		public static final String bjmgf_sdk_submit_questionIsNullStr = "bjmgf_sdk_submit_questionIsNullStr";

		public static final String bjmgf_sdk_try_change_Success_MsgStr = "bjmgf_sdk_try_change_Success_MsgStr";

		public static final String bjmgf_sdk_sex_male = "bjmgf_sdk_sex_male";

		public static final String bjmgf_sdk_sex_female = "bjmgf_sdk_sex_female";

		public static final String bjmgf_sdk_register_dialog_input_password = "bjmgf_sdk_register_dialog_input_password";

		public static final String bjmgf_sdk_register_dialog_please_agreeStr = "bjmgf_sdk_register_dialog_please_agreeStr";
		/**
		 * The three verify-code error names cover a wrong code, a wrong length and an empty code.
		 * The null variant is for empty input and is separate from the length check.
		 */
		public static final String bjmgf_sdk_register_dialog_checkVerifyCodeErrorStr = "bjmgf_sdk_register_dialog_checkVerifyCodeErrorStr";
		
		public static final String bjmgf_sdk_register_dialog_checkVerifyCode_length_ErrorStr = "bjmgf_sdk_register_dialog_checkVerifyCode_length_ErrorStr";
		
		public static final String bjmgf_sdk_register_dialog_checkVerifyCode_null_ErrorStr = "bjmgf_sdk_register_dialog_checkVerifyCode_null_ErrorStr";

		public static final String bjmgf_sdk_switch_account_success = "bjmgf_sdk_switch_account_success";
	}

	/**
	 * Names of style resources. bjmgf_sdk_SmoothProgressBar also appears in styleable below with
	 * the same text. The nested class is what separates the two kinds, so the shared value is not
	 * a conflict.
	 */
	public static final class style {

		public static final String bjmgf_sdk_Dialog = "bjmgf_sdk_Dialog";
		public static final String bjmgf_sdk_SmoothProgressBar = "bjmgf_sdk_SmoothProgressBar";
		public static final String bjmgf_sdk_transcutestyle_yhxf = "bjmgf_sdk_transcutestyle_yhxf";

	}

	/**
	 * Names of styleable groups and their attributes. Following the Android R.styleable naming
	 * convention, an attribute name is the group name, an underscore, then the attribute, as in
	 * bjmgf_sdk_SmoothProgressBar plus spb_color. Renaming a group means renaming every attribute
	 * built on it.
	 */
	public static final class styleable {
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
		 * This group name equals the style name above, and the spb_ attributes below all use it as
		 * their prefix.
		 */
		public static final String bjmgf_sdk_SmoothProgressBar = "bjmgf_sdk_SmoothProgressBar";
		public static final String bjmgf_sdk_SmoothProgressBar_spb_color = "bjmgf_sdk_SmoothProgressBar_spb_color";
		public static final String bjmgf_sdk_SmoothProgressBar_spb_background = "bjmgf_sdk_SmoothProgressBar_spb_background";
		/**
		 * sections_count, stroke_width, separator length and speed are numeric attributes;
		 * reversed, mirror_mode and the rest are flags. Only their names live here, and their
		 * values and defaults are read where the view is built.
		 */
		public static final String bjmgf_sdk_SmoothProgressBar_spb_sections_count = "bjmgf_sdk_SmoothProgressBar_spb_sections_count";
		public static final String bjmgf_sdk_SmoothProgressBar_spb_stroke_separator_length = "bjmgf_sdk_SmoothProgressBar_spb_stroke_separator_length";
		public static final String bjmgf_sdk_SmoothProgressBar_spb_stroke_width = "bjmgf_sdk_SmoothProgressBar_spb_stroke_width";
		public static final String bjmgf_sdk_SmoothProgressBar_spb_speed = "bjmgf_sdk_SmoothProgressBar_spb_speed";
		public static final String bjmgf_sdk_SmoothProgressBar_spb_reversed = "bjmgf_sdk_SmoothProgressBar_spb_reversed";
		public static final String bjmgf_sdk_SmoothProgressBar_spb_mirror_mode = "bjmgf_sdk_SmoothProgressBar_spb_mirror_mode";
		public static final String bjmgf_sdk_SmoothProgressBar_spb_progressiveStart_activated = "bjmgf_sdk_SmoothProgressBar_spb_progressiveStart_activated";
		public static final String bjmgf_sdk_SmoothProgressBar_spb_generate_background_with_colors = "bjmgf_sdk_SmoothProgressBar_spb_generate_background_with_colors";

		/**
		 * Every ptr attribute below starts with this group name. Keep that prefix exact.
		 */
		public static final String bjmgf_sdk_PullToRefresh = "bjmgf_sdk_PullToRefresh";
		// 刷新模式
		public static final String bjmgf_sdk_PullToRefresh_ptrMode = "bjmgf_sdk_PullToRefresh_ptrMode";
		public static final String bjmgf_sdk_PullToRefresh_ptrAnimationStyle = "bjmgf_sdk_PullToRefresh_ptrAnimationStyle";
		public static final String bjmgf_sdk_PullToRefresh_ptrScrollingWhileRefreshingEnabled = "bjmgf_sdk_PullToRefresh_ptrScrollingWhileRefreshingEnabled";
		public static final String bjmgf_sdk_PullToRefresh_ptrListViewExtrasEnabled = "bjmgf_sdk_PullToRefresh_ptrListViewExtrasEnabled";
		public static final String bjmgf_sdk_PullToRefresh_ptrRotateDrawableWhilePulling = "bjmgf_sdk_PullToRefresh_ptrRotateDrawableWhilePulling";
		public static final String bjmgf_sdk_PullToRefresh_ptrDrawable = "bjmgf_sdk_PullToRefresh_ptrDrawable";
		/**
		 * DrawableStart/End and DrawableTop/Bottom are separate attributes with their own names.
		 * One is not an alias for the other.
		 */
		public static final String bjmgf_sdk_PullToRefresh_ptrDrawableStart = "bjmgf_sdk_PullToRefresh_ptrDrawableStart";
		public static final String bjmgf_sdk_PullToRefresh_ptrDrawableEnd = "bjmgf_sdk_PullToRefresh_ptrDrawableEnd";
		public static final String bjmgf_sdk_PullToRefresh_ptrDrawableBottom = "bjmgf_sdk_PullToRefresh_ptrDrawableBottom";
		public static final String bjmgf_sdk_PullToRefresh_ptrDrawableTop = "bjmgf_sdk_PullToRefresh_ptrDrawableTop";
		public static final String bjmgf_sdk_PullToRefresh_ptrAdapterViewBackground = "bjmgf_sdk_PullToRefresh_ptrAdapterViewBackground";
		public static final String bjmgf_sdk_PullToRefresh_ptrRefreshableViewBackground = "bjmgf_sdk_PullToRefresh_ptrRefreshableViewBackground";
		public static final String bjmgf_sdk_PullToRefresh_ptrHeaderBackground = "bjmgf_sdk_PullToRefresh_ptrHeaderBackground";
		public static final String bjmgf_sdk_PullToRefresh_ptrHeaderTextAppearance = "bjmgf_sdk_PullToRefresh_ptrHeaderTextAppearance";
		public static final String bjmgf_sdk_PullToRefresh_ptrSubHeaderTextAppearance = "bjmgf_sdk_PullToRefresh_ptrSubHeaderTextAppearance";
		public static final String bjmgf_sdk_PullToRefresh_ptrHeaderTextColor = "bjmgf_sdk_PullToRefresh_ptrHeaderTextColor";
		public static final String bjmgf_sdk_PullToRefresh_ptrHeaderSubTextColor = "bjmgf_sdk_PullToRefresh_ptrHeaderSubTextColor";
		public static final String bjmgf_sdk_PullToRefresh_ptrOverScroll = "bjmgf_sdk_PullToRefresh_ptrOverScroll";
		public static final String bjmgf_sdk_PullToRefresh_ptrShowIndicator = "bjmgf_sdk_PullToRefresh_ptrShowIndicator";

		/**
		 * The tabButton group holds a selected flag plus paired background and font-colour names
		 * for the selected and unselected states. Add a state to both sides together.
		 */
		public static final String bjmgf_sdk_tabButton = "bjmgf_sdk_tabButton";
		public static final String bjmgf_sdk_tabButton_selected = "bjmgf_sdk_tabButton_selected";
		public static final String bjmgf_sdk_tabButton_selected_background = "bjmgf_sdk_tabButton_selected_background";
		public static final String bjmgf_sdk_tabButton_unselected_background = "bjmgf_sdk_tabButton_unselected_background";
		public static final String bjmgf_sdk_tabButton_selected_font_color = "bjmgf_sdk_tabButton_selected_font_color";
		public static final String bjmgf_sdk_tabButton_unselected_font_color = "bjmgf_sdk_tabButton_unselected_font_color";

		/**
		 * The clearEdit attributes share this prefix. warn_title here is a styleable attribute,
		 * not the string bjmgf_sdk_warn_title above, even though the names look alike.
		 */
		public static final String bjmgf_sdk_clearEdit = "bjmgf_sdk_clearEdit";
		public static final String bjmgf_sdk_clearEdit_clear_src = "bjmgf_sdk_clearEdit_clear_src";
		public static final String bjmgf_sdk_clearEdit_warn_title = "bjmgf_sdk_clearEdit_warn_title";
	}
}
