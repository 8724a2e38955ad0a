/*
 * Hosts a help center with three tabs (common questions, sending a question and the user's own
 * questions) whose pages live in a nested PageManager built over the questionRoot view. Tab clicks
 * call changeLine to recolor the labels and show one underline, then setTab maps the clicked view
 * id to a page. setView opens the tab chosen through setCurrentId, and a NormalEvent tagged
 * Go_To_My_Question_Event switches to the own-questions tab. Leaving by quit or back clears the
 * nested manager and runs the static CallBack if one was set, and onResume forwards to the nested
 * current page.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.zaltador.core.utils.LogProxy;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.BaseActivityPage;
import org.zaltador.gamefriendsdk.app.dock.page.impl.service.DockCommonQuestion;
import org.zaltador.gamefriendsdk.app.dock.page.impl.service.DockMyQuestion;
import org.zaltador.gamefriendsdk.app.dock.page.impl.service.DockSendQuestions;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BJMGFSdkEvent;
import org.zaltador.gamefriendsdk.app.eventhandler.event.NormalEvent;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;

/**
 * @Description 客服中心界面. 帮助中心界面
 */
public class DockCustomerServiceCenter extends BaseActivityPage {
	private final String TAG = DockCustomerServiceCenter.class.getSimpleName();
	
	/**
	 * View id of the tab that setView opens; stays 0 unless setCurrentId is called, and any value
	 * matching neither the send nor the my-question button id opens the FAQ tab.
	 */
	private int currentId;

	public interface CallBack {
		public void backCallBack();
	}

	private int unSelectColor = 0;
	private int selectColor = 0;

	/**
	 * Static, so these references are shared by every instance and point at the views of whichever
	 * instance ran initView last.
	 */
	private static TextView mFAQButton;
	private static TextView mSendQuestionButton;

	private static TextView mMyQuestionButton;
	/**
	 * Static callback set through setListener and run each time the nested manager is cleaned, on
	 * quit and on back.
	 */
	private static CallBack mListener = null;
	/**
	 * Nested manager whose pages are shown inside questionRoot, kept apart from the outer manager
	 * given to the constructor.
	 */
	private PageManager questionMaganer;

	private ViewGroup questionRoot;

	private RelativeLayout mBack;
	private ImageView mBackBtnLayout;


	private View mLinea;
	private View mLineb;
	private View mLinec;
	
	public DockCustomerServiceCenter(Context context, PageManager manager,
			BJMGFActivity activity) {
		super(ReflectResourceId.getLayoutId(context,
				"bjmgf_sdk_dock_customer_service_center_page"), context,
				manager, activity);
		// Holds a resource id, not a color value; changeLine resolves it through
		// getResources().getColor for each tab label.
		unSelectColor = ReflectResourceId.getColorId(this.context,
				"bjmgf_sdk_gray");
		selectColor = ReflectResourceId.getColorId(this.context,
				"bjmgf_sdk_question_font_line");
	}

	@Override
	public void onCreateView(View contentView) {
		initView(contentView);
		super.onCreateView(contentView);

	}

	@Override
	public void createdSendHttp() {
	}

	@Override
	public void setView() {

		setCurrentTab(currentId);
	}

	private void initView(View rootView) {
		questionRoot = (ViewGroup) rootView.findViewById(ReflectResourceId
				.getViewId(this.context, "bjmgf_sdk_about_questionContentLlId"));
		// Must exist before any tab page is opened, since goToFAQ, goToSendQuestion and
		// goToMyQuestion all put their pages into it.
		questionMaganer = new PageManager(questionRoot);
		mBack = (RelativeLayout) rootView.findViewById(ReflectResourceId
				.getViewId(this.context, "bjmgf_sdk_about_closeLlId"));

		mBackBtnLayout = (ImageView) rootView.findViewById(ReflectResourceId
				.getViewId(this.context, "bjmgf_sdk_closeCustomerCenterBtnId"));

		mFAQButton = (TextView) rootView.findViewById(ReflectResourceId
				.getViewId(context, "bjmgf_sdk_FAQBtnId"));

		mSendQuestionButton = (TextView) rootView.findViewById(ReflectResourceId
				.getViewId(context, "bjmgf_sdk_sendQuestionBtnId"));

		mMyQuestionButton = (TextView) rootView.findViewById(ReflectResourceId
				.getViewId(context, "bjmgf_sdk_myQuestionBtnId"));
		mLinea=getView("bjmgf_sdk_FAQBtnId_Line");
		mLineb=getView("bjmgf_sdk_sendQuestionBtnId_Line");
		mLinec=getView("bjmgf_sdk_myQuestionBtnId_Line");
		// Called only after the three buttons and three underline views are found, since
		// changeLine touches all six; the FAQ tab stays highlighted until setView picks the tab.
		changeLine(0);
		mBackBtnLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				quit();
			}
		});
		mBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				quit();
			}
		});
		mFAQButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				changeLine(0);
				// setTab picks the page from the clicked view's id, which here is the button's own
				// id.
				setTab(v.getId());
			}
		});
		mSendQuestionButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				changeLine(1);
				setTab(v.getId());

			}
		});
		mMyQuestionButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				changeLine(2);
				setTab(v.getId());

			}
		});
	}

	@Override
	public void quit() {
		cleanQuestionManager();
		super.quit();
	}



	@Override
	public boolean canBack() {
		// Cleans the nested pages and then always allows the outer back navigation.
		cleanQuestionManager();
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Forwards resume to the nested page currently shown, if there is one, so the tab content
		// resumes along with the center.
		if (questionMaganer.getCurrentPage() != null) {
			questionMaganer.getCurrentPage().onResume();
		}
	}

	private void setTab(int id) {
		// Ids are looked up by resource name and compared with the clicked id; an id matching none
		// of the three opens nothing.
		if (id == ReflectResourceId.getViewId(context, "bjmgf_sdk_FAQBtnId")) {
			goToFAQ();
			
		} else if (id == ReflectResourceId.getViewId(context,"bjmgf_sdk_sendQuestionBtnId")) {
			goToSendQuestion();
			
		} else if (id == ReflectResourceId.getViewId(context,
				"bjmgf_sdk_myQuestionBtnId")) {
			goToMyQuestion();
			
		}

	}

	private void goToFAQ() {
		
		DockCommonQuestion dockCommonQuestionPage = new DockCommonQuestion(context,
				questionMaganer, activity);
		// FAQ goes through addPage, while the send and my-question tabs go through clearTopPage.
		questionMaganer.addPage(dockCommonQuestionPage);
	}

	private void goToSendQuestion() {
		// Posts BJMGFSdkEvent 9 before the send-question page is built.
		eventBus.post(new BJMGFSdkEvent(9));
		DockSendQuestions sendQuestionPage = new DockSendQuestions(context,
				questionMaganer, activity, manager);
		questionMaganer.clearTopPage(sendQuestionPage);
	}

	private void goToMyQuestion() {
		
		DockMyQuestion myQuestionPage = new DockMyQuestion(context,
				questionMaganer, activity, manager);
		questionMaganer.clearTopPage(myQuestionPage);
		questionRoot.invalidate();
	}
	public void onEventMainThread(NormalEvent normalEvent) {

		// Comparing from the constant side means a null tag just fails the test instead of
		// throwing.
		if ("Go_To_My_Question_Event".equals(normalEvent.getTag())) {
			changeLine(2);
			setCurrentTab(mMyQuestionButton.getId());
		}
	}

	public void setCurrentId(int currentId) {
		this.currentId = currentId;
	}

	private void setCurrentTab(int currentId) {
		// Checks run send tab first, then my-question tab, and every other id falls through to
		// FAQ.
		if (currentId == mSendQuestionButton.getId()) {
			changeLine(1);
			setCurrentTabButton(mSendQuestionButton);
		} else if (currentId == mMyQuestionButton.getId()) {
			changeLine(2);
			setCurrentTabButton(mMyQuestionButton);
		} else {
			changeLine(0);
			setCurrentTabButton(mFAQButton);
		}
	}

	private void setCurrentTabButton(TextView buttom) {

		setTab(buttom.getId());
	}

	private void cleanQuestionManager() {
		if (mListener != null) {
			mListener.backCallBack();
		}
		// The listener runs before the nested pages are cleaned.
		questionMaganer.clean();
		LogProxy.i(TAG, "clean parent manager");
	}
	
	
	
	
	
	/**
	 * Resets all three tabs to gray with hidden underlines, then highlights position 0 (FAQ), 1
	 * (send) or 2 (my questions); any other position leaves every tab unselected.
	 */
	public void changeLine(int position){
		mLinea.setVisibility(View.GONE);
		mLineb.setVisibility(View.GONE);
		mLinec.setVisibility(View.GONE);
		mFAQButton.setTextColor(context.getResources().getColor(unSelectColor));
		mSendQuestionButton.setTextColor(context.getResources().getColor(unSelectColor));
		mMyQuestionButton.setTextColor(context.getResources().getColor(unSelectColor));
		switch (position) {
		
		case 0:
			mFAQButton.setTextColor(context.getResources().getColor(
					ReflectResourceId.getColorId(this.context,
							"bjmgf_sdk_question_font_line")));
			mLinea.setVisibility(View.VISIBLE);
			break;
		case 1:
			mSendQuestionButton.setTextColor(context.getResources().getColor(
					ReflectResourceId.getColorId(this.context,
							"bjmgf_sdk_question_font_line")));
			mLineb.setVisibility(View.VISIBLE);
			break;
		case 2:
			mMyQuestionButton.setTextColor(context.getResources().getColor(
					ReflectResourceId.getColorId(this.context,
							"bjmgf_sdk_question_font_line")));
			mLinec.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Static, so one listener serves all instances until replaced; passing null stops the
	 * callback.
	 */
	public static void setListener(CallBack listener) {
		mListener = listener;
	}
}
