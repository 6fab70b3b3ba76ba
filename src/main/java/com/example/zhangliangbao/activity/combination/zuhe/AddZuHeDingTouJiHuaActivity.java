/*
 * Creates or edits a recurring investment plan for a fund portfolio. initPageView reads the plan
 * fields and the bank name from the launching intent, then findMessage fetches the payment methods
 * and picks a default card. Dialogs let the user change the cycle, the debit day and the card. On
 * confirm, the amount is checked against the minimum and the card limit, and every field goes to
 * the password screen. The selected card's custno, clearacct, bankno and maxLimit are shared
 * state, written by the server callback, the card popup and the bind-card event, and read on
 * confirm.
 */
package com.example.zhangliangbao.activity.combination.zuhe;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.DingTouZhouQiAdapter;
import com.example.zhangliangbao.bean.DanJiJinBankBean;
import com.example.zhangliangbao.bean.GuoJia_ZhiYeBean;
import com.example.zhangliangbao.bean.ZuHeDingTouPlane;
import com.example.zhangliangbao.bean.ZuHePayMethod;
import com.example.zhangliangbao.bean.eventbus.BangKaEBBean;
import com.example.zhangliangbao.customview.ChoseBank_DanJiJinPopuwindow;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.ButtonTwoCLick;
import com.util.DoubleUtils;
import com.util.KeyBordOpenUtils;
import com.util.MLog;
import com.util.MStringUtils;
import com.util.MyToast;
import com.util.http_new_2.IViewClickInterface;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;
import com.util.view.dialog.SelectedBottomAlertDialog;
import com.util.view.dialog.TongYongDanJieKou;
import com.util.view.dialog.TongYongJieKou;
import com.util.view.ios_xuanzeqi.DataPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 组合定投---新增/修改定投计划
 */
public class AddZuHeDingTouJiHuaActivity extends BaseActivity implements View.OnClickListener, IViewClickInterface {
	/**
	 * Bank number of a newly bound card, taken from BangKaEBBean; findMessage compares it with
	 * each payment method's bankno to auto-select that card.
	 */
	private String bank_id;
	private String bank_name;
	/**
	 * bankno, clearacct, custno and maxLimit always describe one card, whichever selection path
	 * wrote them last.
	 */
	private String bankno;
	private String clearacct;
	private String custno;
	/**
	 * Cycle and debit-day labels from the intent; they are shown only when flag is "update".
	 */
	private String zhouQi;
	private String kouKuanRiQi;
	private ImageView iv_bank;
	private ImageView iv_paytype;

	DataPickerDialog dateDialog;
	/**
	 * Index of the selected card in danJiJinBankBeanAl, used to highlight that item when the card
	 * popup opens.
	 */
	int positions = 0;
	/**
	 * Set by the bind-card event and cleared only once the refreshed list contains a card whose
	 * bankno equals bank_id.
	 */
	boolean isNewCardPay = false;
	private int zhouQiPosition;
	private int kouKuanPosition;
	private ArrayList<GuoJia_ZhiYeBean> guoJiaZhiYeBeanArrayList;
	/**
	 * Rebuilt on each debit-day dialog, parallel to the picker labels: "1".."5" for weekdays or
	 * "1".."28" for month days.
	 */
	private ArrayList<String> kouKuanFlagAl;
	/**
	 * Upper amount limit of the selected card, kept as a string and parsed on confirm.
	 */
	private String maxLimit;
	private TextView tv_bank_name;
	private TextView tv_zhouqi;
	private TextView tv_koukuan;
	private EditText et_jine;
	private TextView tv_sure;
	/**
	 * Stays null until the first successful payment-method response; the confirm button does
	 * nothing while it is null.
	 */
	private ZuHePayMethod zuHePayMethod;
	/**
	 * "update" or "add"; findMessage treats any value other than "add", including null, as
	 * editing.
	 */
	private String flag;
	public String bankNumber="";

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_add_zuhedingtoujihua;
	}
	private String fofId;
	private String fofName;

	private ArrayList<DanJiJinBankBean> danJiJinBankBeanAl;
	ZuHeDingTouPlane.DataBean dataBean;
	public static String TAG = "CombinationActivity";
	/**
	 * Binds the views and fills the labels in edit mode; add mode leaves them for findMessage to
	 * default. It registers for bind-card events, then starts the request.
	 */
	@Override
	protected void initPageView() {
		//接收来自上一个界面传递过来的值
		//flag用来判断是编辑还是新增定投计划
		flag=getIntent().getStringExtra("flag");
		fofId = getIntent().getStringExtra("fofId");
		fofName = getIntent().getStringExtra("fofName");
		zhouQi = getIntent().getStringExtra("zhouqi");
		kouKuanRiQi = getIntent().getStringExtra("koukuan");
		String qian = getIntent().getStringExtra("qian");
		bank_name = getIntent().getStringExtra("bank_name");
		getIntent().getStringExtra("bank_number");
		MLog.e("组合定投--传递过来的银行名字："+bank_name);
		MTitle title = findViewById(R.id.title);
		title.setGrayStyle();
		TextView tv_Name = findViewById(R.id.tv_name);
		tv_Name.setText(fofName);

		et_jine = findViewById(R.id.et_jine);
		tv_zhouqi = findViewById(R.id.tv_zhouqi);
		tv_koukuan = findViewById(R.id.tv_koukuan);
		iv_paytype = findViewById(R.id.iv_paytype);
		iv_bank = findViewById(R.id.iv_bank);
		tv_bank_name = findViewById(R.id.tv_bank_name);
		tv_sure = findViewById(R.id.tv_sure);
		danJiJinBankBeanAl = new ArrayList<>();

		//1.修改定投计划时，回显传递过来的周期、扣款日和金额
		if ("update".equals(flag)){
			title.getTitleMid().setText("修改组合定投计划");
			tv_zhouqi.setText(zhouQi);
			tv_koukuan.setText(kouKuanRiQi);
			et_jine.setText(qian);
		}else if ("add".equals(flag)){
			//2.新增定投计划
			title.getTitleMid().setText("新增组合定投计划");

		}


		et_jine.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				//最多能输入两位小数
				DoubleUtils.getTwoDot(editable);
			}
		});
		//注册EventBus，接收绑卡后传递过来的数据
		EventBus.getDefault().register(this);
		// Called after the views are bound, because the response callback writes into
		// tv_bank_name, iv_bank, tv_zhouqi and tv_koukuan.
		findMessage();
	}

	@Override
	protected void initPageViewListener() {
		// Only the cycle and day rows are wired here; the pay-type row and the confirm button are
		// wired in onSuccessClickListener.
		findViewById(R.id.rl_zhouqi).setOnClickListener(this);
		findViewById(R.id.rl_koukuan).setOnClickListener(this);
	}


	@Override
	protected void process(Bundle savedInstanceState) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in initPageView, so EventBus no longer holds this activity
		// after it is destroyed.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Stores the new card's bank id and raises isNewCardPay, then refetches so the new card
	 * appears in the list and is selected.
	 */
	@Subscribe
	public void onDataSynEvent(BangKaEBBean event) {
		MLog.e("单基金购买--onDataSynEvent");
		bank_id = event.bank_id;
		isNewCardPay = true;
		findMessage();
	}

	@Override
	public void onSuccessClickListener() {
		findViewById(R.id.rl_paytype).setOnClickListener(this);
		findViewById(R.id.tv_sure).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The current label picks the preselected index: 每周 gives 0, 每两周 gives 1, and anything
			// else, including 每月 or an empty label, gives 2.
			case R.id.rl_zhouqi:
				if (tv_zhouqi.getText().toString().trim().equals("每周")) {
					dingTouZhouQi(0);
				} else if (tv_zhouqi.getText().toString().trim().equals("每两周")) {
					dingTouZhouQi(1);
				} else {
					dingTouZhouQi(2);
				}
				break;
			case R.id.rl_koukuan:
				// Weekly and biweekly plans choose a weekday (type 0); any other cycle chooses a
				// day of the month (type 1).
				if (tv_zhouqi.getText().toString().trim().equals("每周")
						|| tv_zhouqi.getText().toString().trim().equals("每两周")) {
					showDialo(0);
				} else {
					showDialo(1);
				}
				break;
			case R.id.rl_paytype: //选择支付方式
				MLog.e("组合定投--集合长度：" + danJiJinBankBeanAl.size());
				KeyBordOpenUtils.closeKeybord(et_jine, mActivity);
				//只有一种支付方式时不弹框
				if (danJiJinBankBeanAl != null && danJiJinBankBeanAl.size() > 1) {
					ChoseBank_DanJiJinPopuwindow sharePopupWindow = new ChoseBank_DanJiJinPopuwindow(mActivity, danJiJinBankBeanAl, new ChoseBank_DanJiJinPopuwindow.ChoseCallBack() {

						@Override
						public void choseBack(int position) {
							positions = position;
							DanJiJinBankBean danJiJinBankBean = danJiJinBankBeanAl.get(position);
							Utils.setBankIcon(mActivity, iv_bank, danJiJinBankBean.name);
							tv_bank_name.setText(danJiJinBankBean.name);
							custno = danJiJinBankBean.custno;
							clearacct = danJiJinBankBean.clearacct;
							bankno = danJiJinBankBean.bankNo;
							maxLimit = danJiJinBankBean.maxLimit;
						}
					});
					sharePopupWindow.setCheckItem(positions);
					sharePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
				}
				break;
			case R.id.tv_sure:            //确认
				if (zuHePayMethod == null) {
					return;
				}
				if (ButtonTwoCLick.isFastDoubleClick()) {//防止快速重复点击
					return;
				}
				final String jinE = et_jine.getText().toString().trim();
				// An empty amount, or one that parses to zero such as "0.00", falls through to the
				// prompt asking for an amount.
				if (!TextUtils.isEmpty(jinE) && DoubleUtils.parseDouble(jinE) != 0) {
					if (TextUtils.isEmpty(tv_bank_name.getText().toString().trim())) {
						MyToast.showMessage("请选择支付方式");
						return;
					}

					//校验快捷支付是否需要重新绑卡
					Utils.isRestartBindCard(mActivity, clearacct, tv_bank_name.getText().toString().split("\\(")[0], bankno, new TongYongDanJieKou() {
						@Override
						public void getResult(int position, String s) {
							// The minimum is checked before the card limit: with minAmt 100 and
							// maxLimit 5000, an amount of 50 shows the minimum message, 6000 shows
							// the limit message, and 3000 proceeds.
							if (DoubleUtils.parseDouble(jinE) < DoubleUtils.parseDouble(zuHePayMethod.data.minAmt)) {
								MyToast.showMessage("起投金额为：" + zuHePayMethod.data.minAmt + "元");
							} else if(DoubleUtils.parseDouble(jinE)>DoubleUtils.parseDouble(maxLimit)){
								MyToast.showMessage("超出限额");
							}else {
								Intent intent = new Intent(mActivity, AddZuHeDingTouJiHua_PassWordActivity.class);
								intent.putExtra("qian", et_jine.getText().toString().trim());
								// The cycle and day labels are joined into one string, for example
								// 每周 plus 周一 gives 每周周一.
								intent.putExtra("zhouqi", tv_zhouqi.getText().toString().trim() + tv_koukuan.getText().toString().trim());
								intent.putExtra("bankname", tv_bank_name.getText().toString().trim());
								// The flags "00", "01" and "02" are matched to 每周, 每两周 and 每月
								// by the cycle shown in the label.
								intent.putExtra("orderType", tv_zhouqi.getText().toString().trim().equals("每周") ? "00" : tv_zhouqi.getText().toString().trim().equals("每两周") ? "01" : "02");
								// The flag is the 1-based number of the day shown in the label,
								// e.g. 周五 or 5日 gives "5".
								intent.putExtra("dayOrder", dayFlag(tv_koukuan.getText().toString().trim()));
								intent.putExtra("byfollow_fofid", fofId);
								intent.putExtra("fofname",fofName);
								intent.putExtra("clearacct", clearacct);
								intent.putExtra("bankno", bankno);
								intent.putExtra("flag",flag);
								intent.putExtra("planid",getIntent().getStringExtra("planid"));
								startActivity(intent);
							}
						}
					});
				} else {
					MyToast.showMessage("请输入起投金额");
				}
				break;
		}
	}

	/**
	 * Requests the payment methods for fofId. On success it stores the response, updates the hint
	 * and the arrow, and chooses the initial card. It then rebuilds the popup list and finally
	 * applies any newly bound card. onError is empty, so a failed request leaves zuHePayMethod
	 * null and the confirm button inert.
	 */
	public void findMessage() {
		PackOkHttpUtilsUpdate.getHttpRequest(this, ZuHePayMethod.class, false, true, mActivity, "https://api.example:8443/appservice/pri/fof/query/getFofPayMethod?" + Urls.getUser() + "&fofid=" + fofId, new HashMap<>(), new PackOkHttpUtilsUpdate.HttpCallBackListener< ZuHePayMethod >() {
			@Override
			public void onSuccess(ZuHePayMethod zuHePayMethod, String baseBean) {

				AddZuHeDingTouJiHuaActivity.this.zuHePayMethod =zuHePayMethod;
				if (zuHePayMethod.data.payMethod.size() == 1) {
					iv_paytype.setVisibility(View.INVISIBLE);
				}

				//替换hint中的起投金额
				et_jine.setHint("请输入金额," + MStringUtils.nullOrEmptyReg(zuHePayMethod.data.minAmt) + "元起投");

				//修改定投计划时，按传递过来的银行名字找到对应的支付方式并显示
				if (!"add".equals(flag)){

					for (int i = 0; i < zuHePayMethod.data.payMethod.size(); i++) {
						MLog.e("组合定投--else循环银行名字："+zuHePayMethod.data.payMethod.get(i).bankName+",传递过来的银行名字："+bank_name);
					if (bank_name.equals(zuHePayMethod.data.payMethod.get(i).bankName)){
							positions = i;
							// The label appends the last four characters of clearacct: a 16-digit
							// account ending in 1234 gives substring(12), which is "1234".
							tv_bank_name.setText(zuHePayMethod.data.payMethod.get(i).bankName + "(" + zuHePayMethod.data.payMethod.get(i).clearacct.substring(zuHePayMethod.data.payMethod.get(i).clearacct.length() - 4 )+ ")");
							Utils.setBankIcon(mActivity, iv_bank, zuHePayMethod.data.payMethod.get(i).bankName);
							custno = zuHePayMethod.data.payMethod.get(i).custno;
							clearacct = zuHePayMethod.data.payMethod.get(i).clearacct;
							bankno = zuHePayMethod.data.payMethod.get(i).bankno;
							maxLimit=zuHePayMethod.data.payMethod.get(i).maxLimit;
							MLog.e("组合定投--else--if银行名字："+zuHePayMethod.data.payMethod.get(i).bankName);
							break;
						}
				}

				} else{
					//新增计划默认每周周一，并选中第一个支付方式
				tv_zhouqi.setText("每周");
				tv_koukuan.setText("周一");
				if (zuHePayMethod.data.payMethod!=null && !zuHePayMethod.data.payMethod.isEmpty()){
					tv_bank_name.setText(zuHePayMethod.data.payMethod.get(0).bankName + "(" + zuHePayMethod.data.payMethod.get(0).clearacct.substring(zuHePayMethod.data.payMethod.get(0).clearacct.length() - 4 )+ ")");
					Utils.setBankIcon(mActivity, iv_bank, zuHePayMethod.data.payMethod.get(0).bankName);
					custno = zuHePayMethod.data.payMethod.get(0).custno;
					clearacct = zuHePayMethod.data.payMethod.get(0).clearacct;
					bankno = zuHePayMethod.data.payMethod.get(0).bankno;
					maxLimit = zuHePayMethod.data.payMethod.get(0).maxLimit;
				}
				}

				//构造弹框数据
				danJiJinBankBeanAl.clear();
				for (int i = 0; i < zuHePayMethod.data.payMethod.size(); i++) {
					DanJiJinBankBean danJiJinBankBean = new DanJiJinBankBean();

					ZuHePayMethod.DataBean.PayMethodBean payMethodBean = zuHePayMethod.data.payMethod.get(i);
					danJiJinBankBean.name = payMethodBean.bankName + "(" + payMethodBean.clearacct.substring(payMethodBean.clearacct.length() - 4) + ")";
					danJiJinBankBean.bank_id = payMethodBean.bankno;
					danJiJinBankBean.isSelected = false;
					danJiJinBankBean.isQianBaoBank = false;
					danJiJinBankBean.maxLimit = payMethodBean.maxLimit;
					danJiJinBankBean.miaoShu = payMethodBean.notice;
					danJiJinBankBean.custno = payMethodBean.custno;
					danJiJinBankBean.clearacct = payMethodBean.clearacct;
					danJiJinBankBean.bankNo = payMethodBean.bankno;
					danJiJinBankBeanAl.add(danJiJinBankBean);
					//新绑定的银行卡自动选中
					if (isNewCardPay && bank_id.equals(payMethodBean.bankno)) {
						positions = i;
						Utils.setBankIcon(mActivity, iv_bank, payMethodBean.bankName);
						tv_bank_name.setText(payMethodBean.bankName );
						custno = payMethodBean.custno;
						clearacct = payMethodBean.clearacct;
						bankno = payMethodBean.bankno;
						maxLimit = payMethodBean.maxLimit;
						isNewCardPay = false;
					}
				}
			}

			@Override
			public void onError(String errorMsg) {
			}
		});
	}

	/**
	 * Turns a debit-day label into its flag by first checking the weekday names; a label that
	 * matches none has 日 removed, for example "28日" gives "28", and any other text passes through
	 * unchanged.
	 */
	private String dayFlag(String day) {
		String[] weekDays = {"周一", "周二", "周三", "周四", "周五"};
		for (int i = 0; i < weekDays.length; i++) {
			if (weekDays[i].equals(day)) {
				return i + 1 + "";
			}
		}
		return day.replace("日", "");
	}

	/**
	 * Shows a single-column picker of weekdays (type 0) or of month days 1日 to 28日 (other types).
	 * Both branches write the chosen label the same way, and the index is kept in kouKuanPosition.
	 */
	public void showDialo(final int type) {
		DataPickerDialog.Builder builder = new DataPickerDialog.Builder(this);
		builder.setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
			@Override
			public void onDataSelected(String item, int pos) {
				//点击确定按钮触发
				MLog.e("组合定投新增--showDialo--onDataSelected--itemValue：" + item);
				kouKuanPosition = pos;
				if (type == 0) {
					tv_koukuan.setText(item);
				} else {
					tv_koukuan.setText(item);
				}
			}

			@Override
			public void onCancel() {
				//点击取消按钮触发
			}
		});
		ArrayList<String> data = new ArrayList<>();
		data.clear();
		kouKuanFlagAl = new ArrayList<>();
		kouKuanFlagAl.clear();
		if (type == 0) {
			data.add("周一");
			data.add("周二");
			data.add("周三");
			data.add("周四");
			data.add("周五");
			kouKuanFlagAl.add("1");
			kouKuanFlagAl.add("2");
			kouKuanFlagAl.add("3");
			kouKuanFlagAl.add("4");
			kouKuanFlagAl.add("5");
		} else {
			for (int i = 0; i < 28; i++) {
				data.add(i + 1 + "日");
				kouKuanFlagAl.add(i + 1 + "");
			}
		}
		builder.setData(data);
		dateDialog = builder.create();
		dateDialog.show();
	}

	/**
	 * Offers the three cycles with flags "00", "01" and "02"; type is the index shown as
	 * preselected. Choosing a cycle resets the debit day to 周一 or 1日, so the day label always
	 * belongs to the new cycle's list.
	 */
	public void dingTouZhouQi(final int type) {
		//初始化数据
		guoJiaZhiYeBeanArrayList = new ArrayList<>();
		GuoJia_ZhiYeBean bean1 = new GuoJia_ZhiYeBean();
		bean1.fundName = "每周";
		bean1.isClick = false;
		bean1.flag = "00";
		guoJiaZhiYeBeanArrayList.add(bean1);
		GuoJia_ZhiYeBean bean2 = new GuoJia_ZhiYeBean();
		bean2.fundName = "每两周";
		bean2.isClick = false;
		bean2.flag = "01";
		guoJiaZhiYeBeanArrayList.add(bean2);
		GuoJia_ZhiYeBean bean3 = new GuoJia_ZhiYeBean();
		bean3.fundName = "每月";
		bean3.isClick = false;
		bean3.flag = "02";
		guoJiaZhiYeBeanArrayList.add(bean3);

		new SelectedBottomAlertDialog(mActivity, new TongYongJieKou() {
			@Override
			public void sure(int position, String keyHao) {
				MLog.e("组合定投新增--SelectedBottomAlertDialog--position：" + position);
				tv_zhouqi.setText(keyHao);
				zhouQiPosition = position;
				kouKuanPosition = 0;
				if (keyHao.equals("每周") || keyHao.equals("每两周")) {
					tv_koukuan.setText("周一");
				} else {
					tv_koukuan.setText("1日");
				}
			}

			@Override
			public void cancel(int position, String keyHao) {
			}
		}).builder().setPositiveButton("取消").setNegativeButton("确定")
				.setData(guoJiaZhiYeBeanArrayList, new DingTouZhouQiAdapter(mActivity), type)
				.show();

	}
}
