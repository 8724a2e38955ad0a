package org.zaltador.gamefriendsdk;

// This file is an excerpt of the Resource class. It holds the nested id class, which lists
// string identifiers for SDK layout and view resources.
public final class Resource {

	/**
	 * Every constant here holds a string identical to its own field name, and this nested class
	 * declares no other members. Each field is a compile-time constant, so Java copies its value
	 * into every class that reads it when that class is compiled. Changing a value therefore takes
	 * effect elsewhere only after those classes are recompiled.
	 */
	public static final class id {
		// login
		public static final String bjmgf_sdk_initDialogLlId = "bjmgf_sdk_initDialogLlId";
	
		/**
		 * A field's name and its string value are kept identical throughout this class. When
		 * renaming either one, rename both so the pair stays in step.
		 */
		public static final String bjmgf_sdk_logoId = "bjmgf_sdk_logoId";

		/**
		 * The login list ids come as a first-account pair (this one and the close container below)
		 * and a per-item triple (container, account, close). Keep each group's naming pattern
		 * together.
		 */
		public static final String bjmgf_sdk_login_list_first_account = "bjmgf_sdk_login_list_first_account";

		public static final String bjmgf_sdk_login_list_first_close_rl = "bjmgf_sdk_login_list_first_close_rl";

		public static final String bjmgf_sdk_login_list_lv = "bjmgf_sdk_login_list_lv";

		public static final String bjmgf_sdk_login_list_item_ll = "bjmgf_sdk_login_list_item_ll";

		public static final String bjmgf_sdk_login_list_item_account = "bjmgf_sdk_login_list_item_account";

		public static final String bjmgf_sdk_login_list_item_close = "bjmgf_sdk_login_list_item_close";

		// login end...

		// message

		public static final String bjmgf_sdk_no_message_tv = "bjmgf_sdk_no_message_tv";

		/**
		 * This icon id and the no-message text id above it belong to the empty-message state. They
		 * sit apart from the list and item ids that follow.
		 */
		public static final String bjmgf_sdk_message_no_message_icon = "bjmgf_sdk_message_no_message_icon";

		public static final String bjmgf_sdk_messageNotify_listview = "bjmgf_sdk_messageNotify_listview";

		/**
		 * The message item ids share the bjmgf_sdk_message_ prefix. Their suffixes mark the kind
		 * of view, such as Rl, Img or Tv, and a changed suffix makes a different string.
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

		public static final String bjmgf_sdk_myQuestionBtnId = "bjmgf_sdk_myQuestionBtnId";

		public static final String bjmgf_sdk_myquestion_LlId = "bjmgf_sdk_myquestion_LlId";

		public static final String bjmgf_sdk_myquestion_TvId = "bjmgf_sdk_myquestion_TvId";

		/**
		 * The value repeats the field name letter for letter, including the spelling creat.
		 */
		public static final String bjmgf_sdk_myquestion_creat_TvId = "bjmgf_sdk_myquestion_creat_TvId";

		/**
		 * The value repeats the field name letter for letter, including the spelling serverFlage.
		 * Changing the spelling in either place makes a different string.
		 */
		public static final String bjmgf_sdk_myquestion_serverFlage = "bjmgf_sdk_myquestion_serverFlage";

		public static final String bjmgf_sdk_myquestion_stateTvId = "bjmgf_sdk_myquestion_stateTvId";

		public static final String bjmgf_sdk_myquestion_evaluateBtnId = "bjmgf_sdk_myquestion_evaluateBtnId";

		public static final String bjmgf_sdk_myquestion_evaluatedTvId = "bjmgf_sdk_myquestion_evaluatedTvId";

		// my question ...

		// loginout page

		public static final String bjmgf_sdk_loginOut_quitButtonId = "bjmgf_sdk_loginOut_quitButtonId";
		/**
		 * The loginout page ids share the bjmgf_sdk_loginOut_ prefix, with capital O. A lowercase
		 * variant would be a different string.
		 */
		public static final String bjmgf_sdk_loginOut_quitGameButtonId = "bjmgf_sdk_loginOut_quitGameButtonId";
		public static final String bjmgf_sdk_loginOut_quitCurrentPageImageViewId = "bjmgf_sdk_loginOut_quitCurrentPageImageViewId";
		public static final String bjmgf_sdk_loginOut_describeTextViewId = "bjmgf_sdk_loginOut_describeTextViewId";

		// loginout page ...

		// image viewer
		public static final String bjmgf_sdk_image_viewer_id = "bjmgf_sdk_image_viewer_id";

		public static final String bjmgf_sdk_image_viewer_failed_hint_id = "bjmgf_sdk_image_viewer_failed_hint_id";

		public static final String bjmgf_sdk_image_forward = "bjmgf_sdk_image_forward";

		// image viewer end ....

		// float window AccountManager
		public static final String bjmgf_sdk_float_account_manager_llId = "bjmgf_sdk_float_account_manager_llId";

		/**
		 * The float window account manager ids all start with bjmgf_sdk_float_account_manager_.
		 * Sub-pages add a segment after that prefix, such as checkphone_, bindemail_, bindphone_,
		 * modifypwd_ or modifyphone_.
		 */
		public static final String bjmgf_sdk_float_account_manager_titleTextViewId = "bjmgf_sdk_float_account_manager_titleTextViewId";

		public static final String bjmgf_sdk_float_account_manager_backLlId = "bjmgf_sdk_float_account_manager_backLlId";

		public static final String bjmgf_sdk_float_account_manager_navigationLlId = "bjmgf_sdk_float_account_manager_navigationLlId";

		public static final String bjmgf_sdk_float_account_manager_headiconId = "bjmgf_sdk_float_account_manager_headiconId";

		/**
		 * Most rows in this group come as a set of a container id, an Str id, an _arrowImageId and
		 * a _contentId. Adding a row means adding every member of its set with the same stem.
		 */
		public static final String bjmgf_sdk_float_account_manager_headicon_arrowImageId = "bjmgf_sdk_float_account_manager_headicon_arrowImageId";

		public static final String bjmgf_sdk_float_account_manager_headiconImageId = "bjmgf_sdk_float_account_manager_headiconImageId";

		public static final String bjmgf_sdk_float_account_manager_headiconStrId = "bjmgf_sdk_float_account_manager_headiconStrId";

		public static final String bjmgf_sdk_float_account_manager_aboutLlId = "bjmgf_sdk_float_account_manager_aboutLlId";

		public static final String bjmgf_sdk_float_account_manager_aboutStrId = "bjmgf_sdk_float_account_manager_aboutStrId";

		public static final String bjmgf_sdk_float_account_manager_nicknameItemId = "bjmgf_sdk_float_account_manager_nicknameItemId";

		public static final String bjmgf_sdk_float_account_manager_nicknameStrId = "bjmgf_sdk_float_account_manager_nicknameStrId";

		public static final String bjmgf_sdk_float_account_manager_nickname_arrowImageId = "bjmgf_sdk_float_account_manager_nickname_arrowImageId";

		public static final String bjmgf_sdk_float_account_manager_nickname_contentId = "bjmgf_sdk_float_account_manager_nickname_contentId";

		public static final String bjmgf_sdk_float_account_manager_sexId = "bjmgf_sdk_float_account_manager_sexId";

		public static final String bjmgf_sdk_float_account_manager_sexStrId = "bjmgf_sdk_float_account_manager_sexStrId";

		public static final String bjmgf_sdk_float_account_manager_sex_arrowImageId = "bjmgf_sdk_float_account_manager_sex_arrowImageId";

		public static final String bjmgf_sdk_float_account_manager_sex_contentId = "bjmgf_sdk_float_account_manager_sex_contentId";

		public static final String bjmgf_sdk_float_account_manager_birthdayId = "bjmgf_sdk_float_account_manager_birthdayId";

		public static final String bjmgf_sdk_float_account_manager_birthdayStrId = "bjmgf_sdk_float_account_manager_birthdayStrId";

		public static final String bjmgf_sdk_float_account_manager_birthday_arrowImageId = "bjmgf_sdk_float_account_manager_birthday_arrowImageId";

		public static final String bjmgf_sdk_float_account_manager_birthday_contentId = "bjmgf_sdk_float_account_manager_birthday_contentId";

		public static final String bjmgf_sdk_float_account_manager_vipItemId = "bjmgf_sdk_float_account_manager_vipItemId";

		public static final String bjmgf_sdk_float_account_manager_vipStrId = "bjmgf_sdk_float_account_manager_vipStrId";

		public static final String bjmgf_sdk_float_account_manager_vip_arrowImageId = "bjmgf_sdk_float_account_manager_vip_arrowImageId";

		public static final String bjmgf_sdk_float_account_manager_vip_contentId = "bjmgf_sdk_float_account_manager_vip_contentId";

		public static final String bjmgf_sdk_float_account_manager_changeAccountLlId = "bjmgf_sdk_float_account_manager_changeAccountLlId";

		public static final String bjmgf_sdk_float_account_manager_changeAccountStrId = "bjmgf_sdk_float_account_manager_changeAccountStrId";

		public static final String bjmgf_sdk_float_account_manager_email_contentId = "bjmgf_sdk_float_account_manager_email_contentId";

		public static final String bjmgf_sdk_float_account_manager_modifyEmailLlId = "bjmgf_sdk_float_account_manager_modifyEmailLlId";

		public static final String bjmgf_sdk_float_account_manager_modifyPwdLlId = "bjmgf_sdk_float_account_manager_modifyPwdLlId";

		public static final String bjmgf_sdk_float_account_manager_modifyPwdStrId = "bjmgf_sdk_float_account_manager_modifyPwdStrId";

		public static final String bjmgf_sdk_float_account_manager_modifyPwd_arrowImageId = "bjmgf_sdk_float_account_manager_modifyPwd_arrowImageId";
		
		/**
		 * The phone row follows the same set of Id, StrId, contentId and arrowImageId as the sex,
		 * birthday and vip rows above.
		 */
		public static final String bjmgf_sdk_float_account_manager_phoneId ="bjmgf_sdk_float_account_manager_phoneId";
		
		public static final String bjmgf_sdk_float_account_manager_phoneStrId ="bjmgf_sdk_float_account_manager_phoneStrId";
		
		public static final String bjmgf_sdk_float_account_manager_phone_contentId ="bjmgf_sdk_float_account_manager_phone_contentId";
		
		public static final String bjmgf_sdk_float_account_manager_phone_arrowImageId ="bjmgf_sdk_float_account_manager_phone_arrowImageId";
		
		public static final String bjmgf_sdk_float_account_manager_unbindPhoneTextViewId ="bjmgf_sdk_float_account_manager_unbindPhoneTextViewId";
		
		public static final String bjmgf_sdk_float_account_manager_bindEmailTextViewId ="bjmgf_sdk_float_account_manager_bindEmailTextViewId";
		
		/**
		 * The checkphone ids form one sub-page with its own back, navigation and keyboard ids.
		 * These are separate strings from the top-level backLlId and navigationLlId.
		 */
		public static final String bjmgf_sdk_float_account_manager_checkphone_backLlId ="bjmgf_sdk_float_account_manager_checkphone_backLlId";
		
		public static final String bjmgf_sdk_float_account_manager_checkphone_backImageViewId ="bjmgf_sdk_float_account_manager_checkphone_backImageViewId";
		
		public static final String bjmgf_sdk_float_account_manager_checkphone_messageToastTextViewId ="bjmgf_sdk_float_account_manager_checkphone_messageToastTextViewId";
		
		public static final String bjmgf_sdk_float_account_manager_checkphone_editTextId ="bjmgf_sdk_float_account_manager_checkphone_editTextId";
		
		public static final String bjmgf_sdk_float_account_manager_checkphone_navigationLlId ="bjmgf_sdk_float_account_manager_checkphone_navigationLlId";
		
		public static final String bjmgf_sdk_float_account_manager_checkphone_keyboard ="bjmgf_sdk_float_account_manager_checkphone_keyboard";
		
		public static final String bjmgf_sdk_float_account_manager_checkphone_ToastTextLlId ="bjmgf_sdk_float_account_manager_checkphone_ToastTextLlId";
		
		/**
		 * The value repeats the field name letter for letter, including the spelling
		 * coumtryNumber.
		 */
		public static final String bjmgf_sdk_float_account_manager_checkphone_coumtryNumber_TvId ="bjmgf_sdk_float_account_manager_checkphone_coumtryNumber_TvId";
		
		public static final String bjmgf_sdk_float_account_manager_checkphone_inputToBindNumber_TvId ="bjmgf_sdk_float_account_manager_checkphone_inputToBindNumber_TvId";
		
		public static final String bjmgf_sdk_float_account_manager_checkphone_content_LlId ="bjmgf_sdk_float_account_manager_checkphone_content_LlId";
		
		public static final String bjmgf_sdk_float_account_manager_resendemail_show ="bjmgf_sdk_float_account_manager_resendemail_show";
		
		public static final String bjmgf_sdk_float_account_manager_resendemail_tipsStr ="bjmgf_sdk_float_account_manager_resendemail_tipsStr";
		
		public static final String bjmgf_sdk_float_account_manager_bindemail_editTextId ="bjmgf_sdk_float_account_manager_bindemail_editTextId";
		
		public static final String bjmgf_sdk_float_account_manager_bindemail_tipsStr ="bjmgf_sdk_float_account_manager_bindemail_tipsStr";
		
		public static final String bjmgf_sdk_float_account_manager_bindemail_show ="bjmgf_sdk_float_account_manager_bindemail_show";
		
		public static final String bjmgf_sdk_float_account_manager_bindemail_keyboard ="bjmgf_sdk_float_account_manager_bindemail_keyboard";
		
		public static final String bjmgf_sdk_float_account_manager_bindemail_navigationLlId ="bjmgf_sdk_float_account_manager_bindemail_navigationLlId";
		
		/**
		 * The bindphone sub-page has its own back, navigation and keyboard ids, distinct from the
		 * checkphone ones.
		 */
		public static final String bjmgf_sdk_float_account_manager_bindphone_backLlId ="bjmgf_sdk_float_account_manager_bindphone_backLlId";
		
		public static final String bjmgf_sdk_float_account_manager_bindphone_backImageViewId ="bjmgf_sdk_float_account_manager_bindphone_backImageViewId";
		
		public static final String bjmgf_sdk_float_account_manager_bindphone_tipsStr ="bjmgf_sdk_float_account_manager_bindphone_tipsStr";
		
		/**
		 * This id contains CountryNumber with correct spelling and a capital C, unlike the
		 * checkphone id that uses coumtryNumber. The two strings differ.
		 */
		public static final String bjmgf_sdk_float_account_manager_bindphone_CountryNumberEditTextId ="bjmgf_sdk_float_account_manager_bindphone_CountryNumberEditTextId";
		
		public static final String bjmgf_sdk_float_account_manager_bindphone_editTextId ="bjmgf_sdk_float_account_manager_bindphone_editTextId";
		
		public static final String bjmgf_sdk_float_account_manager_bindphone_navigationLlId ="bjmgf_sdk_float_account_manager_bindphone_navigationLlId";
		
		public static final String bjmgf_sdk_float_account_manager_bindphone_keyboard ="bjmgf_sdk_float_account_manager_bindphone_keyboard";
		
		/**
		 * These three edit text ids differ only in the oldPwd, newPwd and newConfirmPwd segment.
		 */
		public static final String bjmgf_sdk_float_account_manager_modifypwd_oldPwdEditTextId ="bjmgf_sdk_float_account_manager_modifypwd_oldPwdEditTextId";
		
		public static final String bjmgf_sdk_float_account_manager_modifypwd_newPwdEditTextId ="bjmgf_sdk_float_account_manager_modifypwd_newPwdEditTextId";
		
		public static final String bjmgf_sdk_float_account_manager_modifypwd_newConfirmPwdEditTextId ="bjmgf_sdk_float_account_manager_modifypwd_newConfirmPwdEditTextId";
		
		public static final String bjmgf_sdk_float_account_manager_modifypwd_buttonId="bjmgf_sdk_float_account_manager_modifypwd_buttonId";
		
		public static final String bjmgf_sdk_float_account_manager_modifypwd_navigationLlId="bjmgf_sdk_float_account_manager_modifypwd_navigationLlId";
		
		public static final String bjmgf_sdk_float_account_manager_modifypwd_keyboard="bjmgf_sdk_float_account_manager_modifypwd_keyboard";
		
		/**
		 * The modifyphone sub-page repeats the back, navigation and keyboard pattern of the other
		 * sub-pages, with its own prefix.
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
		 * This id and bjmgf_sdk_first_account_lineb further down differ by one trailing letter.
		 * The same holds for the gap ids with trailing a, b, c or d, and each is its own string.
		 */
		public static final String bjmgf_sdk_first_account_linea = "bjmgf_sdk_first_account_linea";

		public static final String bjmgf_sdk_gap_headicon = "bjmgf_sdk_gap_headicon";

		public static final String bjmgf_sdk_gap_headicona = "bjmgf_sdk_gap_headicona";

		public static final String bjmgf_sdk_gap_headiconb = "bjmgf_sdk_gap_headiconb";

		public static final String bjmgf_sdk_gap_line_aboutd = "bjmgf_sdk_gap_line_aboutd";

		public static final String bjmgf_sdk_first_account_lineb = "bjmgf_sdk_first_account_lineb";

		public static final String bjmgf_sdk_gap_line_abouta = "bjmgf_sdk_gap_line_abouta";

		public static final String bjmgf_sdk_gap_line_aboutc = "bjmgf_sdk_gap_line_aboutc";

		public static final String bjmgf_sdk_gap_line_modifyEmail = "bjmgf_sdk_gap_line_modifyEmail";

		public static final String bjmgf_sdk_first_account_ll = "bjmgf_sdk_first_account_ll";

		public static final String bjmgf_sdk_fl_inner = "bjmgf_sdk_fl_inner";

		public static final String bjmgf_sdk_gap_sex = "bjmgf_sdk_gap_sex";

		public static final String bjmgf_sdk_gap_vip = "bjmgf_sdk_gap_vip";

		public static final String bjmgf_sdk_gap_passport = "bjmgf_sdk_gap_passport";

		public static final String bjmgf_sdk_gap_passporta = "bjmgf_sdk_gap_passporta";

		public static final String bjmgf_sdk_forget_pwd_button = "bjmgf_sdk_forget_pwd_button";

		public static final String bjmgf_sdk_inputname = "bjmgf_sdk_inputname";

		public static final String bjmgf_sdk_inputtitle = "bjmgf_sdk_inputtitle";

		public static final String bjmgf_sdk_inputquestion = "bjmgf_sdk_inputquestion";

		public static final String bjmgf_sdk_inputservice = "bjmgf_sdk_inputservice";

		public static final String bjmgf_sdk_getfile = "bjmgf_sdk_getfile";

		public static final String bjmgf_sdk_idfilechanged = "bjmgf_sdk_idfilechanged";

		public static final String bjmgf_sdk_largestnumber = "bjmgf_sdk_largestnumber";

		public static final String bjmgf_sdk_finish = "bjmgf_sdk_finish";

		public static final String bjmgf_sdk_gap_line = "bjmgf_sdk_gap_line";

		public static final String bjmgf_sdk_input_nick = "bjmgf_sdk_input_nick";

		public static final String bjmgf_sdk_havesend = "bjmgf_sdk_havesend";

		public static final String bjmgf_sdk_messageLlId = "bjmgf_sdk_messageLlId";

		public static final String bjmgf_sdk_messageTextViewId = "bjmgf_sdk_messageTextViewId";

		public static final String bjmgf_sdk_listView_LlId = "bjmgf_sdk_listView_LlId";

		public static final String bjmgf_sdk_input_rolename = "bjmgf_sdk_input_rolename";

		public static final String bjmgf_sdk_input_service = "bjmgf_sdk_input_service";

		public static final String bjmgf_sdk_input_questiontitle = "bjmgf_sdk_input_questiontitle";

		public static final String bjmgf_sdk_no_wish_image = "bjmgf_sdk_no_wish_image";

		public static final String bjmgf_sdk_gap_line_account = "bjmgf_sdk_gap_line_account";

		public static final String bjmgf_sdk_gap_line_accounta = "bjmgf_sdk_gap_line_accounta";

		public static final String bjmgf_sdk_gap_line_accountb = "bjmgf_sdk_gap_line_accountb";

		public static final String bjmgf_sdk_gap_line_accountc = "bjmgf_sdk_gap_line_accountc";

		public static final String bjmgf_sdk_gap_line_changeAccount = "bjmgf_sdk_gap_line_changeAccount";

		public static final String bjmgf_sdk_gap_line_changeAccounta = "bjmgf_sdk_gap_line_changeAccounta";

		public static final String bjmgf_sdk_gap_line_changeAccountb = "bjmgf_sdk_gap_line_changeAccountb";

		public static final String bjmgf_sdk_gap_line_changeAccountc = "bjmgf_sdk_gap_line_changeAccountc";

		public static final String bjmgf_sdk_gap_line_birthday = "bjmgf_sdk_gap_line_birthday";

		/**
		 * This back image id uses the top-level float account manager prefix even though it sits
		 * apart from the other ids with that prefix.
		 */
		public static final String bjmgf_sdk_float_account_manager_backImageViewId = "bjmgf_sdk_float_account_manager_backImageViewId";

		public static final String bjmgf_sdk_gap_line_modifyPwd = "bjmgf_sdk_gap_line_modifyPwd";

		public static final String bjmgf_sdk_init_dialog_updateLinearLayout = "bjmgf_sdk_init_dialog_updateLinearLayout";

		public static final String bjmgf_sdk_init_dialog_progressBar = "bjmgf_sdk_init_dialog_progressBar";

		/**
		 * The value contains miui in lowercase, exactly as in the field name.
		 */
		public static final String bjmgf_sdk_miui_warn_dialog_containId = "bjmgf_sdk_miui_warn_dialog_containId";

		public static final String bjmgf_sdk_init_dialog_textView = "bjmgf_sdk_init_dialog_textView";

		// sdk初始化更新提示框
		public static final String bjmgf_sdk_init_dialog_BtnByone = "bjmgf_sdk_init_dialog_BtnByone";
		/**
		 * The update and notUpdate buttons come in two sets, one with the 2 suffix and one
		 * without. The 2 is part of both the name and the value.
		 */
		public static final String bjmgf_sdk_init_dialog_update2Btn = "bjmgf_sdk_init_dialog_update2Btn";
		public static final String bjmgf_sdk_init_dialog_notUpdate2Btn = "bjmgf_sdk_init_dialog_notUpdate2Btn";
		public static final String bjmgf_sdk_init_dialog_updateBtn = "bjmgf_sdk_init_dialog_updateBtn";
		public static final String bjmgf_sdk_init_dialog_notUpdateBtn = "bjmgf_sdk_init_dialog_notUpdateBtn";
		
		/**
		 * This id uses the floatWindow_accountManager_ camel-case form, not the
		 * float_account_manager_ form used above. The two spellings are different strings.
		 */
		public static final String bjmgf_sdk_floatWindow_accountManager_resendEmail_ok ="bjmgf_sdk_floatWindow_accountManager_resendEmail_ok";
		
		// password find
		public static final String bjmgf_sdk_find_pwd_email_buttonId ="bjmgf_sdk_find_pwd_email_buttonId";
		/**
		 * The password find ids share the bjmgf_sdk_find_pwd_ prefix.
		 */
		public static final String bjmgf_sdk_find_pwd_nameEditTextId ="bjmgf_sdk_find_pwd_nameEditTextId";
		public static final String bjmgf_sdk_find_pwd_email_passport ="bjmgf_sdk_find_pwd_email_passport";
		public static final String bjmgf_sdk_find_pwd_email_confirm_text ="bjmgf_sdk_find_pwd_email_confirm_text";
		public static final String bjmgf_sdk_find_pwd_email_confirm_buttonId="bjmgf_sdk_find_pwd_email_confirm_buttonId";
	}
}
