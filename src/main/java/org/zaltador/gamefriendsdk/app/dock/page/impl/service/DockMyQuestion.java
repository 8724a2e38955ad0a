/*
 * Lists the user's submitted questions and lets them open one or rate it. createdSendHttp sends
 * request 23 behind a progress dialog, and onEventMainThread handles the reply. It builds
 * myQuesList from the stored response, switches between the list and the empty-state layout, and
 * installs a new adapter with this page as its item listener. Tapping an item opens a
 * DockQuestionContent page on the parent manager. Rating sends request 24 and remembers the rated
 * entry, so a successful reply can set its evaluate field to 0 and refresh the rows.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl.service;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.LogProxy;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.core.utils.Util;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.impl.questions.DockQuestionContent;
import org.zaltador.gamefriendsdk.app.dock.page.impl.widget.DockMyQuestionAdapter;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.model.MyQuestionData;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;

/*
 * 我的问题Page
 */
public class DockMyQuestion extends DockServiceBasePage implements DockMyQuestionAdapter.MyQuestionItemListener{
	private final String TAG=DockMyQuestion.class.getSimpleName();
	private ImageView serverFlageImgV=null;//客服头像 
	private LinearLayout myQuestionLayout=null;//我的问题
	private TextView myQuestionTextView;//问题标题
	private TextView createTextView;//提问时间
	private TextView stateTextView;//状态
	private Button evaluateBtn;
	private RelativeLayout submitNullLayout;//没有提交的问题时显示
	private LinearLayout listViewLayout;
	private ListView mListView=null;//问题列表
	private DockMyQuestionAdapter myQuestionAdapter=null;
	private ArrayList<MyQuestionData> myQuesList;
	/**
	 * Holds the entry whose rating is in flight; the request-24 handler reads it, so it must be
	 * set before that request is sent.
	 */
	private MyQuestionData evaluateMyQuesData;

	/**
	 * parentManager is the manager that detail pages are opened on, kept apart from manager.
	 */
	public DockMyQuestion(Context context,PageManager manager,BJMGFActivity activity,PageManager parentManager) {
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_dock_customer_myquestions_page"), context, manager, activity,parentManager);
	}
	
	@Override
	public void setView() {
	}
	
	@Override
	public void onCreateView(View view) {
		initView(view);
		super.onCreateView(view);
	}
	
	private void initView(View view) {
		myQuestionLayout=(LinearLayout)view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_myquestion_LlId"));
		myQuestionTextView=(TextView)view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_myquestion_TvId"));
		createTextView=(TextView)view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_myquestion_creat_TvId"));
		stateTextView=(TextView)view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_myquestion_stateTvId"));
		evaluateBtn=(Button)view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_myquestion_evaluateBtnId"));
		serverFlageImgV=(ImageView)view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_myquestion_serverFlage"));
		mListView=(ListView)view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_douck_customer_myquestion_LvId"));
		submitNullLayout=(RelativeLayout)view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_submitQuestion_isNull_LlId"));
		listViewLayout=(LinearLayout)view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_listView_LlId"));
	}

	@Override
	public void createdSendHttp() {
		// The dialog is dismissed when the type-23 reply arrives, whether or not it succeeded.
		showProgressDialog();
		// 23: 获取我的问题列表
		communicator.sendRequest(23, null);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The adapter exists only after a successful list reply; before that, onResume just calls
		// refreshList, which then does nothing.
		if(myQuestionAdapter!=null){
			mListView.setAdapter(myQuestionAdapter);
		}
		refreshList();
	}

	@Override
	public void onClickMyQuesItem(int position) {
		// position indexes myQuesList directly, so the adapter rows must follow that list's order.
		LogProxy.d(TAG,"JumpTo\t"+position+" myQuesList.get(position).create="+myQuesList.get(position).create);
		DockQuestionContent page=new DockQuestionContent(context, parentManager, activity, myQuesList.get(position));
		openPageToParentManager(page, DockServiceBasePage.OpenType.AddNew);
	}
	
	@Override
	public void onEvaluateQues(int position, int score, String content) {
		// Kept in a field so the reply handler can update this entry once the request returns.
		evaluateMyQuesData=myQuesList.get(position);
		showProgressDialog();
		LogProxy.i(TAG, "id = " + evaluateMyQuesData.id + ", score = " + score + ", content = " + content);
		// 24: 提交评价
		communicator.sendRequest(24,String.valueOf(evaluateMyQuesData.id),
				String.valueOf(score),content);
	}
	
	private void refreshList(){
		if(myQuestionAdapter!=null){
			myQuestionAdapter.notifyDataSetChanged();
		}
	}
	
	public void onEventMainThread(BaseReceiveEvent revEvent) {
		LogProxy.i(TAG,"onEventMainThread "+revEvent.getRequestType()+", success = " + revEvent.isSuccess());
		// Replies of any other request type pass through with no action here.
		if(revEvent.getRequestType()==23){
			dismissProgressDialog();
			if (revEvent.isSuccess()) {
				// On failure, the old list and adapter are left as they were.
				myQuesList=bjmgfData.getMyQuestionListData(BJMGFCommon.getMyQuestionList());
				setMyQuesList();
			}
		}else if(revEvent.getRequestType()==24){
			dismissProgressDialog();
			if (revEvent.isSuccess()) {
				if(!Util.stringIsEmpty(revEvent.getRespMsg())){
					showToast(revEvent.getRespMsg());
				}
				// evaluate is set to 0 only after a successful reply; refreshList then redraws the
				// rows from the updated entry.
				evaluateMyQuesData.evaluate=0;
				refreshList();
			}
		}
	}
	
	private void setMyQuesList(){
		// A null list counts as empty: the empty-state layout shows, but an adapter is still built
		// with that list.
		if(myQuesList==null||myQuesList.size()==0){
			listViewLayout.setVisibility(View.GONE);
			submitNullLayout.setVisibility(View.VISIBLE);	
		}else{
			listViewLayout.setVisibility(View.VISIBLE);
			submitNullLayout.setVisibility(View.GONE);
		}
		// A new adapter is created on every successful reply rather than updating the old one.
		myQuestionAdapter=new DockMyQuestionAdapter(context, ReflectResourceId.getLayoutId(context, "bjmgf_sdk_dock_customer_myquestions_item"),
				this, myQuesList);
		mListView.setAdapter(myQuestionAdapter);
	}
	
}
