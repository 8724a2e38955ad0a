/*
 * Backs the form where a player files a customer-service question, with type, subtype, server,
 * role, title, detail and an optional picture. The draft lives in a QuestionData object taken from
 * bjmgfData. Field rows either open a choice dialog or add a child page on parentManager, and
 * refresh redraws the views from the draft on each resume. Submitting checks the form, copies the
 * view text into the draft and sends request 21. The reply handler then resets the draft, or only
 * closes the progress dialog on failure.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl.service;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.core.utils.Util;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.impl.DockCustomerServiceCenter;
import org.zaltador.gamefriendsdk.app.dock.page.impl.questions.DockQuestionDetail;
import org.zaltador.gamefriendsdk.app.dock.page.impl.questions.DockQuestionRoleName;
import org.zaltador.gamefriendsdk.app.dock.page.impl.questions.DockQuestionServer;
import org.zaltador.gamefriendsdk.app.dock.page.impl.questions.DockQuestionTitle;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.eventhandler.event.FileRevEvent;
import org.zaltador.gamefriendsdk.app.eventhandler.event.NormalEvent;
import org.zaltador.gamefriendsdk.app.model.QuestionData;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;

public class DockSendQuestions extends DockServiceBasePage {

	private final String TAG = DockSendQuestions.class.getSimpleName();

	private RelativeLayout mSEND;
	private TextView mHAVESEND;
	private Button mCHAButton;// 修改文件File

	private RelativeLayout reCHANGEID;// questiontype
	private RelativeLayout reSELECTTWO;// subtype
	private RelativeLayout reSERVICE;// service
	private RelativeLayout reROLENAME;// rolename
	private RelativeLayout reQUESTIONTITLE;// questiontitle
	private RelativeLayout reQUEXTIONDETAIL;// questiondetail
	private TextView textService;
	private TextView textRoleName;
	private TextView textTitle;
	private TextView textContent;
	private TextView textTypeOne;
	private TextView textTypeTwo;

	/**
	 * Field initializers run after the super constructor, so bjmgfData is already set here; this
	 * reference is later replaced by createNewQuestion after a successful send or the
	 * service-centre back callback.
	 */
	private QuestionData questionData = bjmgfData.getQuestionData();

	/**
	 * Labels of the top-level question types, indexed by questionData.typeIndex both in the type
	 * dialog and in refresh.
	 */
	private final String[] Type_Contents;
	/**
	 * Built on the thread that constructs the page; used only to delay the post-send steps by 1000
	 * ms.
	 */
	private Handler handler = new Handler();

	public DockSendQuestions(Context context,
			PageManager manager,
			BJMGFActivity activity,
			PageManager parentManager) {
		super(ReflectResourceId
				.getLayoutId(context, "bjmgf_sdk_send_question"), context,
				manager, activity, parentManager);

		Type_Contents = bjmgfData.getQuestionTypes(context);
		questionData.setServerAndRole();
	}

	@Override
	public void onCreateView(View view) {
		// The view fields are bound before the base onCreateView runs, so page overrides it
		// reaches do not see nulls.
		initView(view);
		super.onCreateView(view);

	}

	private void initView(View view) {
		mCHAButton = (Button) view
				.findViewById(ReflectResourceId.getViewId(context,
						"bjmgf_sdk_change_file"));

		mSEND = (RelativeLayout) view.findViewById(ReflectResourceId
				.getViewId(context, "bjmgf_sdk_submit_group"));

		reCHANGEID = (RelativeLayout) view.findViewById(ReflectResourceId
				.getViewId(context, "bjmgf_sdk_idfilechanged"));

		reSELECTTWO = (RelativeLayout) view.findViewById(ReflectResourceId
				.getViewId(context, "bjmgf_sdk_selectpettwo"));

		reSERVICE = (RelativeLayout) view.findViewById(ReflectResourceId
				.getViewId(context, "bjmgf_sdk_selectservice"));

		reROLENAME = (RelativeLayout) view.findViewById(ReflectResourceId
				.getViewId(context, "bjmgf_sdk_playername"));

		reQUESTIONTITLE = (RelativeLayout) view
				.findViewById(ReflectResourceId.getViewId(context,
						"bjmgf_sdk_question_title"));

		reQUEXTIONDETAIL = (RelativeLayout) view
				.findViewById(ReflectResourceId.getViewId(context,
						"bjmgf_sdk_question_detail"));

		mHAVESEND = (TextView) view.findViewById(ReflectResourceId.getViewId(
				context, "bjmgf_sdk_havesend"));

		textService = (TextView) view.findViewById(ReflectResourceId.getViewId(
				context, "bjmgf_sdk_inputservice"));

		textRoleName = (TextView) view.findViewById(ReflectResourceId.getViewId(
				context, "bjmgf_sdk_inputname"));

		textTitle = (TextView) view.findViewById(ReflectResourceId.getViewId(
				context, "bjmgf_sdk_inputtitle"));

		textContent = (TextView) view.findViewById(ReflectResourceId
				.getViewId(context, "bjmgf_sdk_inputquestion"));

		textTypeOne = (TextView) view.findViewById(ReflectResourceId.getViewId(
				context, "bjmgf_sdk_changetype"));

		textTypeTwo = (TextView) view.findViewById(ReflectResourceId.getViewId(
				context, "bjmgf_sdk_none"));

		mCHAButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The chosen file's path comes back through the FileRevEvent handler below, not
				// from this call.
				Util.pickPicture(activity);
			}
		});

		mSEND.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Checks run in the order type, title, content, and the first empty one shows its
				// toast and stops the send; server and role are not required.
				if (Util.stringIsEmpty(textTypeOne.getText().toString())) {
					showToast(getString("bjmgf_sdk_selectquestiontype"));

				} else if (Util.stringIsEmpty(textTitle.getText().toString())) {
					showToast(getString("bjmgf_sdk_question_send_title_null"));

				} else if (Util.stringIsEmpty(textContent.getText().toString())) {
					showToast(getString("bjmgf_sdk_question_send_content_null"));

				} else {

					showProgressDialog();

					questionData.serverName = textService.getText().toString();
					questionData.roleName = textRoleName.getText().toString();
					questionData.title = textTitle.getText().toString();
					questionData.content = textContent.getText().toString();

					// A picked image is saved first and its returned name replaces filePath, so
					// request 21 carries the saved name instead of the picked path.
					if (Util.stringIsEmpty(questionData.filePath) == false) {
						String imageName = Util.saveBitmap(activity,
								questionData.filePath);
						questionData.setFilaPath(imageName);
					}

					// The progress dialog opened above is closed in the BaseReceiveEvent handler
					// when the reply to 21 arrives.
					communicator.sendRequest(21);

				}
			}
		});

		reCHANGEID.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showTypedDialog();
			}

			private void showTypedDialog() {

				AlertDialog dialog = new AlertDialog.Builder(context)
						.setItems(Type_Contents,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {

										// Picking a type resets the subtype to index 0, for
										// example which = 2 shows Type_Contents[2] and the first
										// subtype of type 2, or a null label when that type has no
										// subtypes.
										questionData.setType(which);
										textTypeOne
												.setText(Type_Contents[which]);
										setSubType(
												0,
												getSubTypeString(which, 0));
									}
								}).create();

				dialog.show();

			}
		});

		reSELECTTWO.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Without a chosen type the click does nothing, since subtypes are looked up by
				// typeIndex.
				if (!Util.stringIsEmpty(textTypeOne.getText().toString())) {
					showSubTypedDialog();
				}

			}

			private void showSubTypedDialog() {
				// Read again on every open so the list follows the type chosen most recently.
				final String[] subTypes = bjmgfData.getQuestionSubTypes(
						context, questionData.typeIndex);
				AlertDialog dialog = new AlertDialog.Builder(context)
						.setItems(subTypes,
								new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								setSubType(which, subTypes[which]);

							}
						}).create();

				dialog.show();

			}
		});

		reSERVICE.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// A server already present in the draft is locked; the user gets a toast instead
				// of the server page.
				if (questionData.haveServer) {

					showToast(getString("bjmgf_sdk_question_have_server"));

				} else {
					DockQuestionServer pageQService = new DockQuestionServer(
							context, parentManager, activity);

					// AddNew only adds on parentManager, so this page's own manager is left as it
					// is.
					openPageToParentManager(pageQService, OpenType.AddNew);
				}
			}
		});

		reROLENAME.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same lock as the server row: a known role blocks the role page.
				if (questionData.haveRole) {

					showToast(getString("bjmgf_sdk_question_have_role"));

				} else {

					DockQuestionRoleName pageQRole = new DockQuestionRoleName(
							context, parentManager, activity);

					openPageToParentManager(pageQRole, OpenType.AddNew);
				}
			}
		});

		reQUESTIONTITLE.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				DockQuestionTitle pageQTitle = new DockQuestionTitle(context,
						parentManager, activity);
				openPageToParentManager(pageQTitle, OpenType.AddNew);

			}
		});

		reQUEXTIONDETAIL.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DockQuestionDetail pageDetail = new DockQuestionDetail(context,
						parentManager, activity);

				openPageToParentManager(pageDetail, OpenType.AddNew);
			}
		});

		// On the service centre's back callback the draft is discarded and the form cleared.
		DockCustomerServiceCenter
				.setListener(new DockCustomerServiceCenter.CallBack() {

					@Override
					public void backCallBack() {

						questionData = bjmgfData.createNewQuestion();
						refresh();
					}
				});

	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws the views from the draft every time the page comes back to the front.
		refresh();
	}

	@Override
	public void createdSendHttp() {
		showProgressDialog();
		// Only the progress dialog is tied to this request; its reply does nothing else here.
		communicator.sendRequest(42);
	}

	@Override
	public void setView() {

		// In platform mode the server and role rows are hidden; they are not required for sending
		// anyway.
		if (bjmgfData.isPlatform()) {
			reSERVICE.setVisibility(View.GONE);
			reROLENAME.setVisibility(View.GONE);
		} else {

			reSERVICE.setVisibility(View.VISIBLE);
			reROLENAME.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean canBack() {
		return true;
	}

	/**
	 * Stores the index and the label in the draft and shows the label, which may be null.
	 */
	private void setSubType(int where, String subString) {

		questionData.setSubType(where, subString);
		textTypeTwo.setText(subString);
	}

	/**
	 * Returns null when which falls outside 0..length-1, e.g. a type with no subtypes and which =
	 * 0 fails 0 < 0.
	 */
	private String getSubTypeString(int typeIndex, int which) {
		String[] typeString = bjmgfData.getQuestionSubTypes(context, typeIndex);
		String subTypeString = null;
		if (which < typeString.length && which >= 0) {
			subTypeString = typeString[which];
		}

		return subTypeString;
	}

	/**
	 * Delivered on the main thread by the event bus; marks the form as having an attachment and
	 * stores the path.
	 */
	public void onEventMainThread(FileRevEvent revEvent) {
		attachFile(true);

		questionData.setFilaPath(revEvent.getFilePath());
	}

	/**
	 * True shows the change/attached texts, false the send/not-attached texts.
	 */
	private void attachFile(boolean bool) {
		if (bool) {
			mCHAButton.setText(getString("bjmgf_sdk_change"));
			mHAVESEND.setText(getString("bjmgf_sdk_havesendfile"));
		} else {
			mCHAButton.setText(getString("bjmgf_sdk_sendbutton"));
			mHAVESEND.setText(getString("bjmgf_sdk_havenotsendfile"));
		}
	}

	public void onEventMainThread(BaseReceiveEvent revEvent) {

		// Only replies to requests 21 and 42 are handled; others are ignored.
		if (revEvent.getRequestType() == 21) {

			if (revEvent.isSuccess()) {

				showToast(getString("bjmgf_sdk_question_send_success"));

				// On success the draft is reset before the delay, while on failure it is kept so
				// the user can send again.
				questionData = bjmgfData.createNewQuestion();
				refresh();

				// After one second the dialog is closed and a NormalEvent named
				// Go_To_My_Question_Event is posted.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						dismissProgressDialog();
						eventBus.post(new NormalEvent(
								"Go_To_My_Question_Event"));
					}
				}, 1000);

			} else {
				dismissProgressDialog();
			}

		} else if (revEvent.getRequestType() == 42) {
			dismissProgressDialog();
		}

	}

	private void refresh() {
		// Each text is trimmed, and a null or empty value clears its view.
		if (!Util.stringIsEmpty(questionData.title)) {
			textTitle.setText(questionData.title.trim());
		} else {
			textTitle.setText(null);
		}

		if (!Util.stringIsEmpty(questionData.serverName)) {
			textService.setText(questionData.serverName.trim());
		} else {
			textService.setText(null);
		}

		if (!Util.stringIsEmpty(questionData.roleName)) {
			textRoleName.setText(questionData.roleName.trim());
		} else {
			textRoleName.setText(null);
		}

		if (!Util.stringIsEmpty(questionData.content)) {
			textContent.setText(questionData.content.trim());
		} else {
			textContent.setText(null);
		}

		if (!Util.stringIsEmpty(questionData.filePath)) {
			attachFile(true);
		} else {
			attachFile(false);
		}

		// A negative typeIndex means no type is chosen, so the type view is cleared.
		if (questionData.typeIndex >= 0) {
			textTypeOne.setText(Type_Contents[questionData.typeIndex]);
		} else {
			textTypeOne.setText(null);
		}

	}

}
