/*
 * Shows a grid of card prices, each formatted as the number plus a unit string, and tracks one
 * selected cell. Binding a row may auto-select it through doSelected, and a tap records the tapped
 * price and selects it too. Selecting restyles every price view created so far to the plain look
 * and styles the chosen one as selected. It then parses the chosen label into the page's cash
 * field, refreshes the page for that cash and clears the global pay info.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.core.utils.Util;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.impl.DockPayCenterPage;
import org.zaltador.gamefriendsdk.app.dock.page.impl.DockRechargeCardpayTypePage;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;

public class DockRechargeCardPriceGridViewAdapter extends BaseAdapter {

	public static final String TAG = DockRechargeCardPriceGridViewAdapter.class.getSimpleName();

	private Context context;
	private ArrayList<Integer> priceList;
	private DockRechargeCardpayTypePage page = null;
	private DockPayCenterPage payCenterPage;
	
	public ViewHolder lastSelectedHolder = null;
	public int lastSelectedPrice = 0;
	/**
	 * Collects each price TextView as it is created, so resetPriceLayout can restore all of them
	 * to the unselected look.
	 */
	private ArrayList<TextView> textViewList;
	private int balance;
	protected BJMGFGlobalData bjmgfData = BJMGFGlobalData.getDefault();

	private boolean isRecharge;

	public DockRechargeCardPriceGridViewAdapter(Context context, ArrayList<Integer> priceList, DockRechargeCardpayTypePage page, int balance, boolean isRecharge, BJMGFActivity activity) {
		this.isRecharge = isRecharge;
		this.context = context;
		this.priceList = priceList;
		this.page = page;
		this.balance = balance;
		textViewList = new ArrayList<TextView>();
	}
	
	public DockRechargeCardPriceGridViewAdapter(Context context, ArrayList<Integer> priceList, DockRechargeCardpayTypePage page, DockPayCenterPage payCenterPage, boolean isRecharge, BJMGFActivity activity) {
		this.isRecharge = isRecharge;
		this.context = context;
		this.priceList = priceList;
		this.page = page;
		this.payCenterPage = payCenterPage;
		this.balance = payCenterPage.balance;
		textViewList = new ArrayList<TextView>();
	}

	@Override
	public int getCount() {
		return priceList.size();
	}

	@Override
	public Object getItem(int position) {
		return priceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context, ReflectResourceId.getLayoutId(context,  "bjmgf_sdk_dock_recharge_cardpay_card_item"), null);
			viewHolder = createHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A recycled view takes the price of the position it now shows.
		viewHolder.denomination = priceList.get(postion);
		bingHolder(viewHolder);
		return convertView;
	}

	public class ViewHolder {
		public TextView priceTextView = null;
		public int denomination = 0;
	}

	private ViewHolder createHolder(View convertView) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.priceTextView = (TextView) convertView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_dock_recharge_cardPay_price_Id"));
		textViewList.add(viewHolder.priceTextView);
		setOnClickListeners(viewHolder);
		return viewHolder;
	}

	private void setOnClickListeners(final ViewHolder holder) {
		holder.priceTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The price is read from the holder at tap time, so a recycled cell reports the
				// price it currently shows.
				lastSelectedPrice = holder.denomination;
				doSelected(holder);
			}
		});
	}

	private void doSelected(ViewHolder holder) {
		resetPriceLayout(holder);
		lastSelectedHolder = holder;
	}

	private void resetPriceLayout(ViewHolder holder) {
		// Nothing is reset before the first selection, since no cell has the selected look yet.
		if (lastSelectedHolder != null) {
			for (TextView textView : textViewList) {
				textView.setBackgroundResource(ReflectResourceId.getDrawableId(context, "bjmgf_sdk_text_backgroud_with_roundcorner"));
				textView.setTextColor(context.getResources().getColor(ReflectResourceId.getColorId(context, "bjmgf_sdk_black")));
			}
		}

		holder.priceTextView.setBackgroundResource(ReflectResourceId.getDrawableId(context, "bjmgf_sdk_recharge_item_selected_bg"));
		holder.priceTextView.setTextColor(context.getResources().getColor(ReflectResourceId.getColorId(context, "bjmgf_sdk_white")));
		Log.d(TAG, "textView=" + holder.priceTextView.getText());
		// The label is parsed without its last character, e.g. "30" followed by one unit character
		// gives cash 30; text that is not digits plus one character makes parseInt throw, and an
		// empty label leaves page.cash unchanged.
		if (!Util.stringIsEmpty(holder.priceTextView.getText().toString())) {
			
		// drop the trailing currency unit character before parsing
		String temp = holder.priceTextView.getText().toString();
		page.cash = Integer.parseInt(temp.substring(0, temp.length()-1));
		}

		if(page.cash >= 0){
			page.refreshViewByCashValue(page.cash);
		}
		bjmgfData.setPayInfo("");
	}

	private void bingHolder(final ViewHolder holder) {
		String temp = holder.denomination + Util.getString("bjmgf_sdk_dock_recharge_cardPay_yuan_unit_str", context);
		holder.priceTextView.setText(temp);

		// Auto-selection only runs while nothing is tapped and no holder is chosen. A recharge
		// outside the platform just refreshes the page with cash 0. Otherwise the first bound cell
		// where order cash × 10 ≤ denomination × 10 + balance is selected, e.g. cash 50 and
		// balance 20 pass at denomination 50 (500 ≤ 520) but not at 30 (500 > 320). Failing that,
		// the last price in the list is selected when it is bound. Either selection sets
		// lastSelectedHolder, which stops later cells from being auto-selected.
		if (lastSelectedPrice == 0) {
			if (lastSelectedHolder == null) {
				if (isRecharge && !bjmgfData.isPlatform()) {
					page.refreshViewByCashValue(0);
				}else if(bjmgfData.getPayOrderData().getCash() * 10.0 <= holder.denomination * 10.0 + balance){
					doSelected(holder);
				}else if(holder.denomination == priceList.get(priceList.size()-1)){
					doSelected(holder);
				}
			}
		}else if (lastSelectedPrice > 0) {
			if (holder.denomination == lastSelectedPrice) {
				if (lastSelectedHolder == null) {
					doSelected(holder);
				}
			}
		}
		
	}

}
