/*
 * Shows the doctor's finance screen: one pull-to-refresh list that switches between income entries
 * and withdrawal records, plus the withdrawal bank card. onCreate loads the card and the first
 * page. Tab switches, refresh and load-more all go through loadMoneyList, whose callback uses
 * isRefresh and pageIndex to replace or extend moneyList. Tapping the card row opens a dialog that
 * is built once and reused for adding or editing the card; a successful save reloads the card row.
 */
package com.fenvorio.neurology.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.BankGridAdapter;
import com.fenvorio.neurology.adapter.MoneyAdapter;
import com.fenvorio.neurology.bean.BankBean;
import com.fenvorio.neurology.bean.BankListBean;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.MoneyManager;
import com.fenvorio.neurology.bean.MoneyManagerList;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.task.BankCardListTask;
import com.fenvorio.neurology.task.BankCardSaveTask;
import com.fenvorio.neurology.task.FinancialListTask;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.DialogUtils;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 财务设置：收入明细、提现记录两个列表，以及提现银行卡的添加和修改
 */
public class SetDocterMoneyActivity extends BaseActivity implements
		View.OnClickListener, PulldownListView.PulldownListener {

	/* 可选的银行 */
	private final String[] bankNames = { "中国工商银行", "中国农业银行", "中国银行",
			"中国建设银行", "交通银行", "招商银行", "中国邮政储蓄银行", "兴业银行", "浦发银行" };
	/**
	 * Paired by position with bankNames in the bank grid; both arrays hold nine entries.
	 */
	private final int[] bankIcons = { R.drawable.bank_icon, R.drawable.bank_icon,
			R.drawable.bank_icon, R.drawable.bank_icon, R.drawable.bank_icon,
			R.drawable.bank_icon, R.drawable.bank_icon, R.drawable.bank_icon,
			R.drawable.bank_icon };

	private TextView titleText;
	private ImageView backView;
	private RelativeLayout bankLayout;
	private TextView bankText;
	private TextView incomeTab;
	private TextView payTab;
	private PulldownListView moneyListView;

	private List<MoneyManager> moneyList;
	private MoneyAdapter moneyAdapter;
	/* "0" 收入明细，"1" 提现记录 */
	private String listType = "0";
	/**
	 * Last page already loaded. A load-more requests pageIndex + 1, and pageIndex only advances
	 * when that page's result arrives.
	 */
	private int pageIndex = 0;
	/**
	 * True for a pull-down or tab switch (page 0, list replaced), false for load-more (list
	 * extended).
	 */
	private boolean isRefresh = true;

	/* 当前银行卡，没有时为 null */
	private BankBean bankCard;
	private Dialog bankDialog;
	private EditText accountNameEdit;
	private EditText accountNumEdit;
	private TextView bankNameText;
	private Button bankOkButton;
	private Button bankCancelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_doctor_money);
		initViews();
		loadBankCard();
		// Loads page 0 of the income tab through the same path as a pull-down.
		onRefresh();
	}

	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		backView = (ImageView) findViewById(R.id.iv_title_back);
		titleText.setText(R.string.set_tv_finance);
		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(this);

		bankLayout = (RelativeLayout) findViewById(R.id.money_rl_bank);
		bankText = (TextView) findViewById(R.id.money_tv_bank);
		incomeTab = (TextView) findViewById(R.id.money_tv_income);
		payTab = (TextView) findViewById(R.id.money_tv_pay);
		bankLayout.setOnClickListener(this);
		incomeTab.setOnClickListener(this);
		payTab.setOnClickListener(this);

		moneyListView = (PulldownListView) findViewById(R.id.money_lv_list);
		// The no-result image shows whenever moneyList is empty.
		moneyListView.setEmptyView(findViewById(R.id.money_iv_noresult));
		// Load-more stays off until a result reports more records than are listed.
		moneyListView.setPullLoadEnable(false);
		moneyListView.setPulldownListViewListener(this);
		moneyList = new ArrayList<MoneyManager>();
		moneyAdapter = new MoneyAdapter(this, moneyList);
		moneyListView.setAdapter(moneyAdapter);
		updateTabs();
	}

	private void updateTabs() {
		incomeTab.setSelected("0".equals(listType));
		payTab.setSelected("1".equals(listType));
	}

	/**
	 * 加载收支列表，每页 10 条
	 */
	private void loadMoneyList() {
		// Page 0 on refresh, otherwise the next page: with pageIndex 2, a load-more asks for page
		// 3.
		FinancialListTask task = new FinancialListTask(listType,
				isRefresh ? 0 : pageIndex + 1, this);
		// A progress dialog is shown only for a refresh, not for load-more.
		task.setShowProgress(isRefresh);
		task.setListener(new ResultListener() {
			@Override
			public void handleBean(BaseBean bean) {
				// Both list indicators are stopped, whichever gesture started this request.
				moneyListView.stopRefresh();
				moneyListView.stopLoadMore();
				MoneyManagerList list = (MoneyManagerList) bean;
				// A refresh drops the old rows and resets the page count; a load-more counts the
				// page it has just received.
				if (isRefresh) {
					moneyList.clear();
					pageIndex = 0;
				} else {
					pageIndex++;
				}
				if (list.getManagers() != null) {
					moneyList.addAll(list.getManagers());
				}
				moneyAdapter.notifyDataSetChanged();
				// Example: with 25 records in total and 20 listed, load-more stays on; once all 25
				// are listed it turns off.
				moneyListView.setPullLoadEnable(list.getRecords() > moneyList.size());
			}
		});
		task.execute();
	}

	/**
	 * 加载银行卡，只显示第一张
	 */
	private void loadBankCard() {
		BankCardListTask task = new BankCardListTask(this);
		task.setShowProgress(false);
		task.setListener(new ResultListener() {
			@Override
			public void handleBean(BaseBean bean) {
				List<BankBean> cards = ((BankListBean) bean).getList();
				// Only the first card is used. An empty or null list switches the row to the add
				// prompt and clears bankCard, so the next save creates a card.
				if (cards != null && cards.size() > 0) {
					bankCard = cards.get(0);
					String num = bankCard.getAccountNum();
					// Only the last four digits are shown; a number of four digits or fewer is
					// shown whole.
					if (num != null && num.length() > 4) {
						num = num.substring(num.length() - 4);
					}
					bankText.setText(bankCard.getBankName() + " 尾号" + num);
				} else {
					bankCard = null;
					bankText.setText("添加银行卡");
				}
			}
		});
		task.execute();
	}

	private void showBankDialog() {
		// The dialog and its views are inflated once and kept; later calls only refill and show
		// it.
		if (bankDialog == null) {
			View dialogView = LayoutInflater.from(this).inflate(
					R.layout.dialog_bank_card, null);
			accountNameEdit = (EditText) dialogView.findViewById(R.id.bank_et_name);
			accountNumEdit = (EditText) dialogView.findViewById(R.id.bank_et_num);
			bankNameText = (TextView) dialogView.findViewById(R.id.bank_tv_bankname);
			bankOkButton = (Button) dialogView.findViewById(R.id.bank_bt_ok);
			bankCancelButton = (Button) dialogView.findViewById(R.id.bank_bt_cancel);
			GridView bankGrid = (GridView) dialogView.findViewById(R.id.bank_gv_banks);
			bankGrid.setAdapter(new BankGridAdapter(this, bankNames, bankIcons));
			bankGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The bank name comes only from this grid pick, since bankNameText is a
					// TextView.
					bankNameText.setText(bankNames[position]);
				}
			});
			bankOkButton.setOnClickListener(this);
			bankCancelButton.setOnClickListener(this);
			bankDialog = DialogFactory.createCenterDialog(this, dialogView);
		}
		// With no card, the fields keep whatever was left in them the last time the dialog was
		// open.
		if (bankCard != null) {
			accountNameEdit.setText(bankCard.getAccountName());
			accountNumEdit.setText(bankCard.getAccountNum());
			bankNameText.setText(bankCard.getBankName());
		}
		bankDialog.show();
	}

	/**
	 * 没有银行卡时保存("1")，已有时修改("2")
	 */
	private void saveBankCard() {
		String accountName = accountNameEdit.getText().toString().trim();
		String accountNum = accountNumEdit.getText().toString().trim();
		String bankName = bankNameText.getText().toString().trim();
		// Checks run in field order and stop at the first empty field, showing its prompt.
		if (TextUtils.isEmpty(accountName)) {
			DialogUtils.showToast(this, "请输入开户人姓名");
			return;
		}
		if (TextUtils.isEmpty(accountNum)) {
			DialogUtils.showToast(this, "请输入银行卡号");
			return;
		}
		if (TextUtils.isEmpty(bankName)) {
			DialogUtils.showToast(this, "请选择开户银行");
			return;
		}
		// bankCard decides the mode: the card id is sent only when modifying, and a new card sends
		// an empty id.
		BankCardSaveTask task = new BankCardSaveTask(this, accountName,
				accountNum, bankName, bankCard == null ? "" : bankCard.getId(),
				bankCard == null ? "1" : "2");
		task.setShowProgress(true);
		task.setListener(new ResultListener() {
			@Override
			public void handleBean(BaseBean bean) {
				showToast(SetDocterMoneyActivity.this, bean.getContent(), Toast.LENGTH_SHORT);
				if ("true".equals(bean.getSuccess())) {
					// On failure the dialog stays open with the input intact; on success the card
					// row is reloaded from the server.
					bankDialog.dismiss();
					loadBankCard();
				}
			}
		});
		task.execute();
	}

	@Override
	public void onRefresh() {
		isRefresh = true;
		loadMoneyList();
	}

	@Override
	public void onLoadMore() {
		isRefresh = false;
		loadMoneyList();
	}

	@Override
	public void onClick(View v) {
		// The dialog buttons share this handler and are matched by reference. They stay null until
		// the dialog is first built, so no real view matches them before then.
		if (v == backView) {
			finish();
		} else if (v == bankLayout) {
			showBankDialog();
		} else if (v == bankOkButton) {
			saveBankCard();
		} else if (v == bankCancelButton) {
			bankDialog.dismiss();
		} else if (v == incomeTab || v == payTab) {
			String type = v == incomeTab ? "0" : "1";
			// Tapping the tab that is already selected does nothing; a switch reloads from page 0.
			if (!type.equals(listType)) {
				listType = type;
				updateTabs();
				onRefresh();
			}
		}
	}
}
