/*
 * Shows the user's nickname, sex, birthday and avatar and lets them be edited in place. Edits go
 * straight into userData, the object held by bjmgfData, while sourceUserData keeps a baseline
 * taken in the constructor; back compares the two and may offer to discard, and that baseline is
 * used to roll back. Saving sends request 33 or 32 for base info and request 34 for a new avatar.
 * The onEventMainThread handlers close the progress dialog, refresh with request 29 and leave
 * through quit or previousPage.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.zaltador.core.utils.LogProxy;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.core.utils.UniversalImageLoaderHelper;
import org.zaltador.core.utils.Util;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.BaseActivityPage;
import org.zaltador.gamefriendsdk.app.dock.page.impl.widget.BJMSdkDialog;
import org.zaltador.gamefriendsdk.app.dock.page.impl.widget.SexSelectorDialog;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.eventhandler.event.FileRevEvent;
import org.zaltador.gamefriendsdk.app.eventhandler.event.impl.PFUserInfoRevEvent;
import org.zaltador.gamefriendsdk.app.model.UserData;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;
import org.zaltador.gamefriendsdk.app.utils.ImageCropUtil;

/**
 * <br/>的账号基本信息对话框.
 *
 */
public class DockAccountInfoPage extends BaseActivityPage {
	private final String TAG = DockAccountInfoPage.class.getSimpleName();

	private TextView nickText;	//用户昵称的文本框
	private TextView sexText;	//用户性别的文本框
	private TextView birthdayText;	//用户生日的文本框
	private ImageView faceImage;	//用户头像
	private RelativeLayout mNickNameLayout;	//设置昵称项的布局
	private RelativeLayout mSexLayout;	//设置性别项的布局
	private RelativeLayout mBirthdayLayout;	//设置生日项的布局
	private RelativeLayout mFaceImageLayout;	//设置头像编辑项的布局
	private ImageCropUtil imageCropUtil;	//裁剪头像的工具类
	private ImageView sexArrowImage;	//设置性别项的箭头提示图标
	
	/**
	 * Same instance as bjmgfData's personal data, so every edit here is visible to other pages at
	 * once; sourceUserData is the baseline for comparing and restoring.
	 */
	private UserData userData;	//用户数据模型
	private UserData sourceUserData = new UserData();
	private UniversalImageLoaderHelper imageLoaderHelper = UniversalImageLoaderHelper.getDefault();	//显示用户的头像
	/**
	 * Avatar size in pixels, read from a dimension resource in setFaceImage and passed to the
	 * image loader.
	 */
	private int roundRectSize;
	
	/**
	 * Activity theme saved so openDatePick can restore it after creating the picker under a Holo
	 * theme.
	 */
	private int themeResId;
	
	private DatePickerDialog sDatePicker;

	public DockAccountInfoPage(Context context, PageManager manager,
			BJMGFActivity activity) {
		super(ReflectResourceId.getLayoutId(context,
				"bjmgf_sdk_dock_account_page_info"), context, manager,activity);

		// In normal dock mode the shared personal data is replaced with an empty UserData before
		// it is read, so the page starts blank.
		if(bjmgfData.isNormalDockType()) {
			// 如果使用普通登录的话，会执行该方法
			bjmgfData.setUserPersonalData(new UserData());
		}
		userData = bjmgfData.getUserPersonalData();
		// Must follow the assignment above; this baseline is what back, save and the request
		// results compare against or roll back to.
		sourceUserData.clone(userData);
		themeResId = activity.getThemeId();
		handler = new Handler(activity.getMainLooper());
		imageLoaderHelper.init(context);
	}

	@Override
	public void onCreateView(View view) {
		nickText = (TextView) getView("bjmgf_sdk_float_account_manager_nickname_contentId");
		sexText = (TextView) getView("bjmgf_sdk_float_account_manager_sex_contentId");
		birthdayText = (TextView) getView("bjmgf_sdk_float_account_manager_birthday_contentId");
		faceImage = (ImageView) getView("bjmgf_sdk_float_account_manager_headiconImageId");
		mNickNameLayout = (RelativeLayout) getView("bjmgf_sdk_float_account_manager_nicknameItemId");
		mSexLayout = (RelativeLayout) getView("bjmgf_sdk_float_account_manager_sexId");
		mBirthdayLayout = (RelativeLayout) getView("bjmgf_sdk_float_account_manager_birthdayId");
		mFaceImageLayout = (RelativeLayout) getView("bjmgf_sdk_float_account_manager_headiconId");
		sexArrowImage = (ImageView)getView("bjmgf_sdk_float_account_manager_sex_arrowImageId");
		
		mNickNameLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DockNickPage page = new DockNickPage(context,manager,activity);
				manager.addPage(page);
			}
		});
		
		// Fast double click check keeps a second tap from opening another date picker.
		mBirthdayLayout.setOnClickListener(new View.OnClickListener() {	//添加设置生日标记

					@Override
			public void onClick(View v) {
				if(!Util.isFastDoubleClick())
					openDatePick();
			}
		});
		
		// Sex can only be chosen while it is still empty; once set, no listener is attached and
		// the arrow is hidden.
		if(Util.stringIsEmpty(userData.sex)) {
			mSexLayout.setOnClickListener(new View.OnClickListener() {	//添加选择性别的点击事件
	
				@Override
				public void onClick(View v) {
					openSexDialog();	//打开选择性别对话框
				}
			});
			
			if(sexArrowImage != null)
				sexArrowImage.setVisibility(View.VISIBLE);
		} else {
			if(sexArrowImage != null)
				sexArrowImage.setVisibility(View.INVISIBLE);
		}
		
		mFaceImageLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The chosen image comes back through onEventMainThread(FileRevEvent), not through
				// this call.
				imageCropUtil = ImageCropUtil.getInstance(activity);
				imageCropUtil.InvokeOpenImageSelectorMessage();
			}
		});
		
		super.onCreateView(view);
	}

	/**
	 * Nothing is requested when the page is created; data comes from bjmgfData.
	 */
	@Override
	public void createdSendHttp() {

	}

	@Override
	public void setView() {
		if (!Util.stringIsEmpty(userData.faceUrl)) {
			LogProxy.i(TAG, "url=" + userData.faceUrl);
		}

		// 设置昵称
		int nickLen = userData.nick.trim().length();
		if (nickLen != 0) {
			nickText.setText(userData.nick);
			nickText.setTextColor(context.getResources().getColor(
					ReflectResourceId.getColorId(context, "bjmgf_sdk_black")));
		} else {
			nickText.setText(getString("bjmgf_sdk_floatWindow_accountManager_inputNickName"));
			nickText.setTextColor(context.getResources().getColor(
					ReflectResourceId.getColorId(context,"bjmgf_sdk_text_gray")));
		}

		// 设置性别
		if (!Util.stringIsEmpty(userData.sex)) {
			// "1" shows male and any other non-empty value shows female, while setFaceImage picks
			// the neutral avatar for values other than "0" and "1".
			sexText.setText(getString(userData.sex.equals("1") ? "bjmgf_sdk_sex_male"
							: "bjmgf_sdk_sex_female"));
			sexText.setTextColor(context.getResources().getColor(
					ReflectResourceId.getColorId(context,"bjmgf_sdk_black")));			
		} else {
			sexText.setText(getString("bjmgf_sdk_floatWindow_accountManager_chooseSex"));
			sexText.setTextColor(context.getResources().getColor(
					ReflectResourceId.getColorId(context,"bjmgf_sdk_text_gray")));
		}


		// 设置生日
		int birthLen = userData.getShowBirth().trim().length();
		if (birthLen != 0) {
			birthdayText.setText(userData.getShowBirth());
			birthdayText.setTextColor(context.getResources().getColor(
					ReflectResourceId.getColorId(context,"bjmgf_sdk_black")));
		} else {
			birthdayText.setText(getString("bjmgf_sdk_floatWindow_accountManager_chooseBirthDay"));
			birthdayText.setTextColor(context.getResources().getColor(
					ReflectResourceId.getColorId(context,"bjmgf_sdk_text_gray")));
		}

		setFaceImage();
		// In SNS dock mode, back leaves only when nothing differs from the baseline and no avatar
		// was picked; otherwise it asks about discarding. Other modes leave at once.
		setBackListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
					if(bjmgfData.isDockSnsType()) {
					if(UserData.isEqual(userData, sourceUserData) && !modifyFaceFlag) {
						if(bjmgfData.isNeedQuit) {
							bjmgfData.isNeedQuit = false;
							quit();
						}  else {
							manager.previousPage();
						}
	
					} else {
						showSaveDialog();
					}
				} else {
					if(bjmgfData.isNeedQuit) {
						bjmgfData.isNeedQuit = false;
						quit();
					} else {
						manager.previousPage();
					}
					return;
				}
			}
		});
		
		// Only SNS dock mode saves; other modes just leave.
		setRightButtonClick(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				LogProxy.i(TAG, "start update");
				if(bjmgfData.isDockSnsType()) {
					toSaveInfo();
				} else {
					if(bjmgfData.isNeedQuit) {
						bjmgfData.isNeedQuit = false;
						quit();
					} else {
						manager.previousPage();
					}
				}
			}
		});
	}
	
	@Override
	public void onResume() {
		// Re-running setView on each resume shows a nickname edited on DockNickPage after
		// returning from it.
		setView();
		super.onResume();
	}

	/**
	 * Set when a picked image is saved locally, cleared when its upload fails; back and
	 * needModifyFaceUrl read it.
	 */
	private boolean modifyFaceFlag = false;	//判断用户的头像是否被修改标记
	/**
	 * 设置头像.
	 * 
	 * */
	private void setFaceImage() {
		// With no avatar URL a default is chosen by sex: "0" female, "1" male, empty or anything
		// else neutral.
		if (Util.stringIsEmpty(userData.faceUrl)) {

			if(Util.stringIsEmpty(userData.sex)) {
				faceImage.setImageResource(ReflectResourceId.getDrawableId(context, "bjmgf_sdk_head_face_normal"));
			} else {
				//设置默认头像
				if (userData.sex.equals("0")) {
					faceImage.setImageResource(ReflectResourceId.getDrawableId(context,"bjmgf_sdk_user_default_icon_female"));
				} else if (userData.sex.equals("1")) {
					faceImage.setImageResource(ReflectResourceId.getDrawableId(context,"bjmgf_sdk_user_default_icon_male"));
				} else {
					faceImage.setImageResource(ReflectResourceId.getDrawableId(context, "bjmgf_sdk_head_face_normal"));
				}
			}
		} else {
			roundRectSize = (int)context.getResources().getDimension(ReflectResourceId.getDimenId(context,"bjmgf_sdk_user_head_icon_size"));

			imageLoaderHelper.loadImageUrl(context, faceImage,userData.faceUrl,null,roundRectSize);
		}
	}

	/**
	 * 保存用户基本信息.
	 * 
	 * */
	private void toSaveInfo() {
		// Checked only when userData needs completing; the first missing field among nick, sex,
		// birth and face shows a toast and stops the save.
		if(userData.isNeedPerfectInfo()) {
			//如果需要完善信息的话，则先进行用户基本数据的检查
			if (Util.stringIsEmpty(userData.nick)) {
				showToast(getString("bjmgf_sdk_input_nick_title"));
				return;
			}

			if (Util.stringIsEmpty(userData.sex)) {
				showToast(getString("bjmgf_sdk_input_sex_title"));
				return;
			}

			if (Util.stringIsEmpty(userData.birth)) {
				showToast(getString("bjmgf_sdk_input_birthday"));
				return;
			}
			
			if (Util.stringIsEmpty(userData.faceUrl)) {
				showToast(getString("bjmgf_sdk_input_faceUrl"));
				return;
			}


		}

		// The baseline decides the request: if it needed completing and had empty base info,
		// request 33 sets info; otherwise modifyUserInfo updates it.
		if(sourceUserData.isNeedPerfectInfo()) {
			if(sourceUserData.isBaseEmpty()) {
				showProgressDialog();
				communicator.sendRequest(33);	// 设置用户基本信息
			} else {
				//更新用户的基本信息，头像修改在其中处理
				modifyUserInfo();
			}	
		} else {
			//直接更新用户的基本信息
			modifyUserInfo();			
		}
	}

	/**
	 * 更新用户的基本信息.
	 * 
	 * */
	private void modifyUserInfo() {
		// Request 32 is sent only when base fields differ from the baseline; otherwise only an
		// avatar upload or leaving is left.
		if (!userData.userDataEqual(sourceUserData)) {
			showProgressDialog();
			communicator.sendRequest(32);	// 修改用户基本信息
		} else {
			//如果头像发生了修改的话，就是需要在更新用户基本信息后再执行
			if(!needModifyFaceUrl()) {
				if(bjmgfData.isNeedQuit) {
					bjmgfData.isNeedQuit = false;
					quit();
				} else {
					manager.previousPage();
				}
			}
		}
	}

	/**
	 * 提示用户是否放弃已修改的信息.
	 * 
	 * */
	public void showSaveDialog() {
		final BJMSdkDialog dialog = new BJMSdkDialog(context);
		dialog.setTitle(Util.getString(
				"bjmgf_sdk_floatWindow_accountManager_dialog_editedAccountInfo_titleStr",context));
		dialog.setMessage(Util.getString(
				"bjmgf_sdk_floatWindow_accountManager_dialog_editedAccountInfo_contentStr",context));

		dialog.setPositiveButton(
				Util.getString("bjmgf_sdk_floatWindow_accountManager_dialog_no_saveBtnStr",context),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Discarding copies the baseline back into the shared data before leaving;
						// the other button only closes the dialog so the user can still save.
						userData.clone(sourceUserData);
						Log.i(TAG, "url = " + userData.faceUrl);
						dialog.dismiss();
						manager.previousPage();
					}
				});
		dialog.setNegativeButton(
				Util.getString("bjmgf_sdk_floatWindow_accountManager_dialog_saveBtnStr",context),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}

				});
		dialog.show();

	}
	
	/**
	 * Last date picked, formatted yyyyMMdd.
	 */
	private String sDate = "";
	/**
	 * 打开日期选择器.
	 * 
	 * */
	private void openDatePick() {
		//用户生日
		LogProxy.i(TAG, " birthday1 = " + userData.getShowBirth());
		
		Calendar c = Calendar.getInstance();
			//如果用户已经设置了生日则需要获取生日
		try {
			// Expects the yyyy-MM-dd display form, e.g. "1990-05-07" gives year 1990, MONTH 4
			// (zero-based), day 7; on a parse error the calendar keeps the current time.
			c.setTime(!Util.stringIsEmpty(userData.getShowBirth())? new SimpleDateFormat("yyyy-MM-dd")
				.parse(userData.getShowBirth()) : new Date(System.currentTimeMillis()));
		} catch (ParseException e) {

		}
		
		int currentapiVersion = android.os.Build.VERSION.SDK_INT; 
		
		
		// The Holo theme is set on the context only while the dialog is built and is set back to
		// themeResId just after, so the rest of the page keeps its theme.
		if (currentapiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB)
			context.setTheme(android.R.style.Theme_Holo_Light_NoActionBar);
		
		LogProxy.i(TAG, "month = " + c.get(Calendar.MONTH) + " day = " + c.get(Calendar.DAY_OF_MONTH));
		//原生日期选择器
		sDatePicker = new DatePickerDialog(context, null,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
		
		// 获取可选的最大和最小年份
        SimpleDateFormat bFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Seconds now minus 12 years of 365 days; its year becomes the highest selectable year.
        Long bL = new Long((int) (System.currentTimeMillis()/1000)-(int)(12*60*60*24*365));
        Long bMinus = new Long((int) (System.currentTimeMillis()/1000)- (int)(100*60*60*24*365)); 
        // Only the year part of the formatted dates is kept, for the listener's MAX and MIN.
        String maxDate = bFormat.format(bL*1000).split("-")[0];
        String minDate = bFormat.format(bMinus*1000).split("-")[0];
        // Year starts at 2000 when no birthday is shown, else at the stored year; the listener
        // snaps any year outside MIN to MAX back to that bound and keeps month and day, e.g. 2015
        // with MAX 2012 becomes 2012.
        sDatePicker.getDatePicker().init(
        		userData.getShowBirth().length() == 0 ? 2000 : Integer
						.parseInt(userData.getShowBirth().split("-")[0]),
        		c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {

					int MAX = Integer.parseInt(maxDate);
					int MIN = Integer.parseInt(minDate);
					@Override
					public void onDateChanged(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						
						if(year > MAX){
							view.updateDate(MAX, monthOfYear, dayOfMonth);
						}else if(year < MIN){
							view.updateDate(MIN, monthOfYear, dayOfMonth);
						}
					}
				});
        //恢复对话框的UI效果
        if (currentapiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB)
        	context.setTheme(themeResId);
        
        // Reads the picker and formats it, e.g. 1990, month 4, day 7 gives "19900507"; userData
        // and the label change only when that differs from the stored birth.
        sDatePicker.setButton(DatePickerDialog.BUTTON_POSITIVE, getString("bjmgf_sdk_dock_dialog_btn_ok_str"), new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int arg1) {
				// Clearing focus first applies a value still being typed into the picker before it
				// is read.
				sDatePicker.getDatePicker().clearFocus();
				DatePicker datePicker = sDatePicker.getDatePicker();
				int year = datePicker.getYear();
				int month = datePicker.getMonth();
				int day = datePicker.getDayOfMonth();
				Calendar c = Calendar.getInstance();
				c.set(year, month, day);
				SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
				sDate = f.format(c.getTime());
				
				if(!Util.stringIsEmpty(sDate) && !sDate.equals(userData.birth)) {
					userData.birth = sDate;
					LogProxy.i(TAG, " birthday3 = " + userData.birth);
					birthdayText.setText(userData.getShowBirth());
					birthdayText.setTextColor(context.getResources().getColor(
							ReflectResourceId.getColorId(context,"bjmgf_sdk_black")));
				}
			}
        });
        
        // Cancel also clears focus before closing; no date is stored.
        sDatePicker.setOnCancelListener(new DialogInterface.OnCancelListener(){
        	@Override
        	public void onCancel(DialogInterface dialog) {
        		sDatePicker.getDatePicker().clearFocus();
        		sDatePicker.cancel();
        	}
        	
        });
        sDatePicker.show();
	}
	
	/**
	 * 打开选择性别的对话框.
	 * 
	 * */
	private void openSexDialog() {
		SexSelectorDialog dialog = new SexSelectorDialog(context);
		dialog.setLastActPage(DockAccountInfoPage.this);
		dialog.show();
	}
	
	/**
	 * Handles results of the base info requests 32 and 33 and of avatar upload 34.
	 */
	public void onEventMainThread(BaseReceiveEvent revEvent) {
		if (revEvent.getRequestType() == 32
				|| revEvent.getRequestType() == 33) { // 修改或设置用户基本信息
			dismissProgressDialog();

			if (revEvent.isSuccess()) {
				// On success the baseline takes the saved base fields; request 29 is sent only
				// when no avatar upload was started, and the page leaves either way.
				sourceUserData.cloneBase(userData);
				showToast(
						getString("bjmgf_sdk_dock_dialog_modify_userinfo_success"));
				
				if(!needModifyFaceUrl()) {
					communicator
						.sendRequest(29);
				}
			} else {
				// On failure the edits are rolled back to the baseline before leaving.
				userData.clone(sourceUserData);
			}

			if(bjmgfData.isNeedQuit) {
				bjmgfData.isNeedQuit = false;
				quit();
			} else {
				manager.previousPage();
			}
		} else if(revEvent.getRequestType() == 34) { // 上传头像
			Log.i(TAG, "finish face upload");
			// After a successful upload request 29 is sent; the page leaves when its
			// PFUserInfoRevEvent arrives. On failure the flag and face URL are reverted and the
			// page stays open.
			if(revEvent.isSuccess()) {
				Log.i(TAG, "info faceurl = " + userData.faceUrl);
				showToast(
						getString("bjmgf_sdk_dock_dialog_upload_face_success"));
				communicator
				.sendRequest(29);
			} else {
				Log.i(TAG, "finish face upload fail");
				modifyFaceFlag = false;
				userData.faceUrl = sourceUserData.faceUrl;
				dismissProgressDialog();
			}
		}
	}

	public void onEventMainThread(PFUserInfoRevEvent revEvent) {
		// Result of request 29: closes the progress dialog and leaves the page.
		if(revEvent.getRequestType() == 29) {
			dismissProgressDialog();
			if(bjmgfData.isNeedQuit) {
				bjmgfData.isNeedQuit = false;
				quit();
			} else {
				manager.previousPage();
			}
		}
	}
	
	/**
	 * 接收到选择头像通知，获取到选择的图片路径.
	 * 
	 * */
	public void onEventMainThread(FileRevEvent event) {
		// An empty path is ignored, and a path failing the image check shows a format toast.
		String filePath = event.getFilePath();
		if(Util.stringIsEmpty(filePath))
			return;
		
		LogProxy.i(TAG, filePath);
		if(!Util.checkImagePath(filePath)) {
			showToast(getString(
					"bjmgf_sdk_question_file_invalid_format"));
			return;
		}

		// If saving the bitmap yields an empty path, faceUrl stays empty, the flag is unchanged
		// and setFaceImage shows a default avatar.
		userData.faceUrl = Util.saveBitmap(activity, filePath);
		
		if(!Util.stringIsEmpty(userData.faceUrl)) {
			imageLoaderHelper.clearCache();
			userData.faceUrl = "file://" + userData.faceUrl;
			modifyFaceFlag = true;
		}
		
		
		LogProxy.i(TAG, userData.faceUrl);
		setFaceImage();
	}
	
	/**
	 * 更新用户的头像.
	 * 
	 * */
	private boolean needModifyFaceUrl() {
		// Dismiss then show restarts the progress dialog; returning true tells callers not to
		// leave yet.
		if(modifyFaceFlag) {
			dismissProgressDialog();
			showProgressDialog();
			communicator
			.sendRequest(34);
			return true;
		}
		return false;
	}
}
