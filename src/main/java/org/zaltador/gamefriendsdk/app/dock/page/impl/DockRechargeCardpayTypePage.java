/*
 * Drives a prepaid-card recharge screen where the user picks an operator, then a card type, then
 * an amount, before moving on to DockRechargeCardpayNextPage. The constructor loads the operator
 * list from bjmgfData. Choosing an operator in a dialog selects its first card type and fills the
 * amount grid, and choosing a card type refills the grid. Each refill resets cash to zero, and the
 * Next button checks cash before pushing the next page. The constructor used decides whether
 * balance or payCenterPage is handed to the grid adapter and the next page.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.zaltador.core.utils.LogProxy;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.core.utils.Util;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.BaseActivityPage;
import org.zaltador.gamefriendsdk.app.dock.page.impl.widget.DockRechargeCardPriceGridViewAdapter;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.model.RechargeCard;
import org.zaltador.gamefriendsdk.app.model.RechargeCardDetailData;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;

public class DockRechargeCardpayTypePage extends BaseActivityPage {
    private final String TAG = DockRechargeCardpayTypePage.class
            .getSimpleName();

    private RelativeLayout mBackLayout = null;
    private TextView goodDescription = null;
    private Button nextStepBtn = null;
    // 选择运营商
    private Button chooseOperatorsBtn = null;
    // 选择卡类型
    private Button chooseRechargeCardBtn = null;

    // 充值卡支持信息
    private ArrayList<RechargeCardDetailData> rechargeData = null;
    // 运营商名字
    private String[] operatorsName = null;
    // 卡类型名字
    private String[] cardsName = null;

    // 所选运营商对应的充值卡信息
    public RechargeCard rechargeCard = null;
    // 所选金额
    public int cash = 0;

    /**
     * Passed unchanged to the amount grid adapter and to the next page.
     */
    private boolean isRecharge;
    private GridView cardGridView = null;
    /**
     * Set only by the balance constructor, so it stays zero when the page is built with a pay
     * center page.
     */
    private int balance;

    /**
     * Operator entry picked in the operator dialog. It is null until then, which keeps the card
     * type button inert.
     */
    public RechargeCardDetailData currentRechargeCardDetailData = null;
    /**
     * Amounts of the selected card type, taken from its rule list and fed to the grid adapter.
     */
    private ArrayList<Integer> denominationList = null;
    /**
     * Replaced by a new adapter on every operator or card change, so any selection it remembers
     * starts fresh each time.
     */
    private DockRechargeCardPriceGridViewAdapter mAdapter = null;
    /**
     * Null when the balance constructor is used; whether it is set decides which adapter and
     * next-page constructors are called.
     */
    private DockPayCenterPage payCenterPage;

    /**
     * Builds the page in balance mode: payCenterPage stays null, so later adapters and the next
     * page receive this balance.
     */
    public DockRechargeCardpayTypePage(Context context, PageManager manager,
                                       int balance, boolean isRecharge, BJMGFActivity activity) {
        super(ReflectResourceId.getLayoutId(context,
                "bjmgf_sdk_dock_recharge_cardpay_page"), context, manager,
                activity);
        this.isRecharge = isRecharge;
        this.balance = balance;
        getPayCardInfo(context);
    }

    /**
     * Builds the page in pay center mode: balance stays zero and payCenterPage is forwarded
     * instead.
     */
    public DockRechargeCardpayTypePage(Context context, PageManager manager,
                                       DockPayCenterPage payCenterPage, boolean isRecharge,
                                       BJMGFActivity activity) {
        super(ReflectResourceId.getLayoutId(context,
                "bjmgf_sdk_dock_recharge_cardpay_page"), context, manager,
                activity);
        this.isRecharge = isRecharge;
        getPayCardInfo(context);
        this.payCenterPage = payCenterPage;
    }

    /**
     * Fills rechargeData and the operator names shown in the dialog, one name per entry, taken
     * from its tip and kept in list order.
     */
    private void getPayCardInfo(Context context) {
        // The first call passes false; only a null result leads to the second call with true.
        rechargeData = bjmgfData.getRechargeCardInfoData(context, false);
        if (rechargeData == null) {
            rechargeData = bjmgfData
                    .getRechargeCardInfoData(context, true);
        }
        // If both calls return null, operatorsName stays null and the operator button does
        // nothing.
        if (rechargeData != null) {
            operatorsName = new String[rechargeData.size()];
            for (int i = 0; i < operatorsName.length; i++) {
                operatorsName[i] = rechargeData.get(i).tip;
            }
        }

    }

    @Override
    public void onCreateView(View view) {
        LogProxy.d(TAG, "onCreateView");
        mBackLayout = (RelativeLayout) view
                .findViewById(ReflectResourceId.getViewId(context,
                        "bjmgf_sdk_dock_recharge_cardPay_closeLlId"));
        goodDescription = (TextView) view
                .findViewById(ReflectResourceId.getViewId(context,
                        "bjmgf_sdk_dock_recharge_cardPay_recharge_goodsStrId"));
        // Hidden until refreshViewByCashValue runs and makes it visible.
        goodDescription.setVisibility(View.INVISIBLE);
        nextStepBtn = (Button) view
                .findViewById(ReflectResourceId.getViewId(context,
                        "bjmgf_sdk_dock_recharge_cardPay_nextStepbtnId"));
        chooseOperatorsBtn = (Button) view
                .findViewById(ReflectResourceId.getViewId(context,
                        "bjmgf_sdk_dock_recharge_cardPay_corp_BtnId"));
        chooseRechargeCardBtn = (Button) view
                .findViewById(ReflectResourceId.getViewId(context,
                        "bjmgf_sdk_dock_recharge_cardPay_card_BtnId"));
        cardGridView = (GridView) view
                .findViewById(ReflectResourceId.getViewId(context,
                        "bjmgf_sdk_dock_recharge_cardPay_chooseMoney_gridviewId"));

        chooseOperatorsBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without operator data no dialog is shown.
                if (operatorsName == null || operatorsName.length == 0) {
                    return;
                }
                Dialog operatorsTypeDialog = new AlertDialog.Builder(context)
                        .setTitle(
                                getString("bjmgf_sdk_dock_recharge_cardPay_choose_operators_str"))
                        .setItems(operatorsName, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                chooseOperatorsBtn.setText(operatorsName[which]);
                                // Finds the entry by comparing tips, so with duplicate tips the
                                // first matching entry is used whichever duplicate was tapped.
                                for (int i = 0; i < rechargeData.size(); i++) {
                                    if (operatorsName[which]
                                            .equals(rechargeData.get(i).tip)) {
                                        currentRechargeCardDetailData = rechargeData
                                                .get(i);

                                        // 刷新cardslist
                                        chooseRechargeCardBtn
                                                .setText(currentRechargeCardDetailData.ct
                                                        .get(0).name);

                                        // 赋值
                                        denominationList = currentRechargeCardDetailData.ct
                                                .get(0).rule;
                                        // The operator's first card type becomes the default, so
                                        // an operator must list at least one card type for this to
                                        // work.
                                        rechargeCard = currentRechargeCardDetailData.ct
                                                .get(0);
                                        // 刷新gridview
                                        showCardDenominationList();
                                        // 所有充值卡的名字
                                        cardsName = new String[currentRechargeCardDetailData.ct
                                                .size()];
                                        // Card names are rebuilt only here, so the card dialog
                                        // lists the card types of the last chosen operator.
                                        for (int j = 0; j < currentRechargeCardDetailData.ct
                                                .size(); j++) {
                                            cardsName[j] = currentRechargeCardDetailData.ct
                                                    .get(j).name;
                                        }
                                        break;
                                    }
                                }
                            }
                        }).create();
                operatorsTypeDialog.show();
            }
        });

        chooseRechargeCardBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Inert until an operator has been chosen, because cardsName and
                // currentRechargeCardDetailData are set only in the operator dialog.
                if (cardsName == null || cardsName.length == 0
                        || currentRechargeCardDetailData == null) {
                    return;
                }
                Dialog cardTypeDialog = new AlertDialog.Builder(context)
                        .setTitle(
                                getString("bjmgf_sdk_dock_recharge_cardPay_choose_cardtype_str"))
                        .setItems(cardsName, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                chooseRechargeCardBtn.setText(cardsName[which]);
                                for (int i = 0; i < currentRechargeCardDetailData.ct
                                        .size(); i++) {
                                    // Matches by name as the operator dialog does, so the first
                                    // card with that name is used.
                                    if (cardsName[which]
                                            .equals(currentRechargeCardDetailData.ct
                                                    .get(i).name)) {
                                        // 赋值
                                        denominationList = currentRechargeCardDetailData.ct
                                                .get(i).rule;
                                        rechargeCard = currentRechargeCardDetailData.ct
                                                .get(i);
                                        // 刷新cardGridView
                                        showCardDenominationList();
                                        break;
                                    }
                                }
                            }
                        }).create();
                cardTypeDialog.show();
            }
        });

        // 返回
        mBackLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The pending order detail is dropped on both exit paths.
                bjmgfData.setRechargeOrderDetail(null);
                // With no pay info the page steps back; otherwise the pay data is cleared and the
                // whole flow quits.
                if (Util.stringIsEmpty(bjmgfData.getPayInfo())) {
                    goBack();
                } else {
                    bjmgfData.clearPayDatas();
                    quit();
                }
            }
        });

        // 下一步
        nextStepBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                BaseActivityPage page;
                // Every grid refill sets cash to zero, so an amount must be picked again after
                // each operator or card change.
                if (cash <= 0) {
                    showToastCenter(getString("bjmgf_sdk_dock_recharge_pleaseChooseMoney"));
                } else {
                    // With a positive cash but no card chosen, the click does nothing.
                    if (rechargeCard != null) {
                        // 清除面额列表中记录的选中项
                        mAdapter.lastSelectedHolder = null;
                        // Mode set by the constructor: balance mode passes balance, pay center
                        // mode passes payCenterPage.
                        if (payCenterPage == null) {
                            page = new DockRechargeCardpayNextPage(context,
                                    manager, DockRechargeCardpayTypePage.this, balance, isRecharge,
                                    activity);
                        } else {
                            page = new DockRechargeCardpayNextPage(context,
                                    manager, DockRechargeCardpayTypePage.this, payCenterPage, isRecharge,
                                    activity);
                        }
                        manager.addPage(page);
                    }
                }
            }
        });

        // Base handling runs only after all views are bound and listeners attached.
        super.onCreateView(view);
    }

    /**
     * Resets the amount and, when the chosen card has amounts, installs a fresh adapter on the
     * grid.
     */
    private void showCardDenominationList() {
        // Clearing cash here drops any amount picked for the previous card, and the label is
        // redrawn for zero.
        cash = 0;
        refreshViewByCashValue(cash);
        // With a null or empty rule list nothing is replaced, so the grid keeps its previous
        // adapter while cash is zero.
        if (denominationList != null && denominationList.size() > 0) {
            if (payCenterPage == null) {
                mAdapter = new DockRechargeCardPriceGridViewAdapter(context,
                        denominationList, this, balance, isRecharge, activity);
            } else {
                mAdapter = new DockRechargeCardPriceGridViewAdapter(context,
                        denominationList, this, payCenterPage, isRecharge, activity);
            }
            // If the layout lacks the grid view, the adapter is still created and notified but
            // never attached.
            if (cardGridView != null) {
                cardGridView.setAdapter(mAdapter);
            }
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Nothing is fetched on creation because the card data was already loaded by the constructor.
     */
    @Override
    public void createdSendHttp() {

    }

    /**
     * Received events are ignored by this page.
     */
    public void onEventMainThread(BaseReceiveEvent revEvent) {

    }

    @Override
    public void setView() {

    }

    /**
     * Shows the chosen amount as a styled line: the format resource receives money times ten as an
     * int, and the unit string is appended. For money 30 the format gets 300.
     */
    public void refreshViewByCashValue(int money) {
        String sCashFormat = getString("bjmgf_sdk_dock_recharge_goods_countStr");
        // Multiplying by 10d and casting back truncates toward zero. For whole money values the
        // result is exact; for example, 5 gives 50.
        String sFinalStr = String.format(sCashFormat, (int) (money * 10d));
        String unit = getString("bjmgf_sdk_dock_pay_center_unitStr");
        goodDescription.setVisibility(View.VISIBLE);
        SpannableStringBuilder builder = new SpannableStringBuilder(
                new StringBuilder(sFinalStr).append(unit).toString());

        ForegroundColorSpan titleSpan = new ForegroundColorSpan(
                context.getResources().getColor(
                        ReflectResourceId.getColorId(context,
                                "bjmgf_sdk_textgray")));
        ForegroundColorSpan unitSpan = new ForegroundColorSpan(
                context.getResources().getColor(
                        ReflectResourceId.getColorId(context,
                                "bjmgf_sdk_textgray")));
        ForegroundColorSpan highlightSpan = new ForegroundColorSpan(
                context.getResources().getColor(
                        ReflectResourceId.getColorId(context,
                                "bjmgf_sdk_text_price_color")));

        // The spans assume the formatted text is at least five characters long. Characters 0 to 5
        // are gray, 5 to the end of the formatted part use the price color, and the unit is gray;
        // a shorter text would make setSpan throw.
        builder.setSpan(titleSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(highlightSpan, 5, sFinalStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(unitSpan, sFinalStr.length(), builder.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The formatted part is drawn at 16 and the unit at 12; true makes both sizes
        // density-independent pixels.
        builder.setSpan(new AbsoluteSizeSpan(16, true), 0, sFinalStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(12, true), sFinalStr.length(),
                builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        goodDescription.setText(builder);

    }
}
