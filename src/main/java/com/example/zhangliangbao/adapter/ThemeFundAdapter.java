/*
 * Binds each ThemeFund to a list row showing its name, id, type label and one return figure picked
 * by the type string, and sets the row's buy control enabled or greyed out from its sale and fund
 * states. On a buy tap a logged-in adapter runs JsInteration.hasWanShanPersonMessage2; if its
 * callback reports true, the user's stored risk level is compared with the fund's risk. The tap
 * then leads to skip(), which opens the purchase screen, or to a re-test dialog, or to a
 * risk-warning dialog whose continue button also calls skip(). The user-state fields are fixed at
 * construction and read on every tap. setCheck() uses the dialog that isShowDialogTishi() builds,
 * so it must run after it.
 */
package com.example.zhangliangbao.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.activity.hot.buyfund.BuyFundActivity;
import com.example.zhangliangbao.activity.my.account.BodyMessageActivity;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.activity.my.risk.RiskTestOneActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.ChongZhiActivity;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.ThemeFund;
import com.example.zhangliangbao.global.JsInteration;
import com.example.zhangliangbao.global.Utils;
import com.util.OtherUtils;
import com.util.view.DialogTiShi;

import java.util.List;

public class ThemeFundAdapter extends CommonAdapter<ThemeFund> {
	/**
	 * Matched by substring in convert(); an empty or unmatched value falls back to the six-month
	 * figure.
	 */
	private String time_type = "";
	private Context context;
	/**
	 * Overwritten on every convert() call, so this and buy refer only to the views of the row
	 * bound last.
	 */
	private TextView shouyirate;
	private TextView buy;
	private ThemeFund value;
	private TextView shouyi_name;

	/**
	 * Read inside the click listener at tap time; when false, every buy tap opens the login screen
	 * instead.
	 */
	boolean islg = false;
	/**
	 * Each dialog field holds only the most recent dialog of its kind, so the listeners that
	 * dismiss it close that one.
	 */
	private DialogTiShi dialogTiShi;
	private DialogTiShi dialogTiShi1;
	private DialogTiShi dialogTiShi2;

	/**
	 * Set by isShowDialogTishi(); true marks a prerequisite that is still unmet: bank card, risk
	 * test and personal info, in that order.
	 */
	boolean dialogIsShow1 = false;
	boolean dialogIsShow2 = false;
	boolean dialogIsShow3 = false;

	/**
	 * Compared as strings: "0" means personal info is incomplete and the literal text "null" means
	 * no risk test result.
	 */
	private String userinfoisok = "0";
	private String degreecode = "null";
	private String investortype = "0";
	private String degreename;// 用户测评类型名称
	private boolean whetherBindCard = false;

	/**
	 * The type string picks which return figure convert() shows. The isLogin flag is the logged-in
	 * state: when false, a buy tap opens the login screen. The remaining arguments are kept as
	 * given and read on every buy tap.
	 */
	public ThemeFundAdapter(Context context, List<ThemeFund> mData1, int itemLayoutId, String type, boolean isLogin, String userinfoisok, String degreecode, String degreename,
							String investortype, boolean whetherBindCard) {
		super(context, mData1, itemLayoutId);
		this.context = context;
		this.time_type = type;
		islg = isLogin;
		this.userinfoisok = userinfoisok;
		this.degreecode = degreecode;
		this.investortype = investortype;
		this.degreename = degreename;
		this.whetherBindCard = whetherBindCard;
	}

	/**
	 * Rows already on screen keep their old figure until convert() binds them again.
	 */
	public void setType(String type) {
		this.time_type = type;
	}

	@Override
	public void convert(ViewHolder mHolder, final ThemeFund value) {
		shouyirate = mHolder.getView(R.id.shouyirate);
		TextView fundname = mHolder.getView(R.id.fundname);
		fundname.setText(value.getFundName());
		TextView themeid = mHolder.getView(R.id.themeid);
		themeid.setText(value.getFundId());
		TextView themetype = mHolder.getView(R.id.themetype);
		// Appending "" turns a null typech into the text "null", so a missing value falls back to
		// the fund type name.
		String str = value.getTypech() + "";
		if ("null".equals(str)) {
			themetype.setText(value.getFundTypeName());
		} else {
			themetype.setText(value.getTypech());
		}
		LinearLayout linearBuy = mHolder.getView(R.id.linear_buy);
		TextView shouyi_name = mHolder.getView(R.id.shouyi_name);
		buy = mHolder.getView(R.id.buy);
		// The branches use contains and are checked in order, so the first rate key found in the
		// type string decides the figure.
		if (time_type.contains("m6rate")) {
			String n = value.getM6rate() + "";
			// A null rate shows "--" in green instead of being parsed.
			if (n.contains("null")) {
				shouyirate.setTextColor(context.getResources().getColor(R.color.green_text));
				shouyirate.setText("--");
			} else {

				// A leading minus sign marks a loss, shown in green; any other value is shown in
				// red.
				if (value.getM6rate().contains("-")) {
					shouyirate.setTextColor(context.getResources().getColor(R.color.green_text));
				} else {
					shouyirate.setTextColor(context.getResources().getColor(R.color.red));
				}
				// The stored rate is a fraction scaled by 100 before formatting, e.g. "0.1234"
				// becomes about 12.34 and then gets a "%" appended; text that is not a number
				// makes parseFloat throw.
				shouyirate.setText(Utils.keepTwoD("" + Float.parseFloat(value.getM6rate()) * 100) + "%");
			}
			shouyi_name.setText("近六月收益");
		} else if (time_type.contains("y1rate")) {
			String n = value.getY1rate() + "";
			if (n.contains("null")) {
				shouyirate.setTextColor(context.getResources().getColor(R.color.green_text));
				shouyirate.setText("--");
			} else {

				if (value.getY1rate().contains("-")) {
					shouyirate.setTextColor(context.getResources().getColor(R.color.green_text));
				} else {
					shouyirate.setTextColor(context.getResources().getColor(R.color.red));
				}
				shouyirate.setText(Utils.keepTwoD("" + Float.parseFloat(value.getY1rate()) * 100) + "%");
			}
			shouyi_name.setText("近一年收益");
		} else if (time_type.contains("y3rate")) {
			String n = value.getY3rate() + "";
			if (n.contains("null")) {
				shouyirate.setTextColor(context.getResources().getColor(R.color.green_text));
				shouyirate.setText("--");
			} else {
				if (value.getY3rate().contains("-")) {
					shouyirate.setTextColor(context.getResources().getColor(R.color.green_text));
				} else {
					shouyirate.setTextColor(context.getResources().getColor(R.color.red));
				}
				shouyirate.setText(Utils.keepTwoD("" + Float.parseFloat(value.getY3rate()) * 100) + "%");
			}
			shouyi_name.setText("近三年收益");
		} else if (time_type.contains("y0rate")) {
			String n = value.getY0rate() + "";
			if (n.contains("null")) {
				shouyirate.setTextColor(context.getResources().getColor(R.color.green_text));
				shouyirate.setText("--");
			} else {

				if (value.getY0rate().contains("-")) {
					shouyirate.setTextColor(context.getResources().getColor(R.color.green_text));
				} else {
					shouyirate.setTextColor(context.getResources().getColor(R.color.red));
				}
				shouyirate.setText(Utils.keepTwoD("" + Float.parseFloat(value.getY0rate()) * 100) + "%");
			}
			shouyi_name.setText("今年以来收益");
		} else {
			String n = value.getM6rate() + "";
			if (n.contains("null")) {
				shouyirate.setTextColor(context.getResources().getColor(R.color.green_text));
				shouyirate.setText("--");
			} else {
				if (value.getM6rate().contains("-")) {
					shouyirate.setTextColor(context.getResources().getColor(R.color.green_text));
				} else {
					shouyirate.setTextColor(context.getResources().getColor(R.color.red));
				}
				shouyirate.setText(Utils.keepTwoD("" + Float.parseFloat(value.getM6rate()) * 100) + "%");
			}
			shouyi_name.setText("近六月收益");
		}

		// A fund is buyable only when saleState is "1" and fundSt is none of "3", "4", "5", "9" or
		// "a"; both getters must return non-null, because equals is called on them.
		if (value.getSaleState().equals("1") && !value.getFundSt().equals("3") && !value.getFundSt().equals("4") && !value.getFundSt().equals("5") && !value.getFundSt().equals("9")
				&& !value.getFundSt().equals("a")) {
			linearBuy.setEnabled(true);
			buy.setBackgroundResource(R.drawable.background_0_orange0);
			buy.setTextColor(context.getResources().getColor(R.color.orange));
		} else {
			// Disabled row layouts do not react to taps, so the listener below fires only for
			// buyable funds.
			linearBuy.setEnabled(false);
			buy.setBackgroundColor(context.getResources().getColor(R.color.gray));
			buy.setTextColor(context.getResources().getColor(R.color.white));
		}

		// A new listener is set on every bind, replacing the one a recycled row view carried for
		// its earlier fund.
		linearBuy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (islg) {

					// The adapter's context must be a BaseActivity, or this cast throws when the
					// user taps.
					final JsInteration jsInteration = new JsInteration((BaseActivity) context, value.getRisk(), "");
					jsInteration.hasWanShanPersonMessage2(new JsInteration.JsInterationInterface() {
						@Override
						public void getResult(String investortype, String degreecode, boolean flag) {
							// When the callback reports false nothing more happens here. The
							// callback's own investortype and degreecode are ignored; the fields
							// are read through ThemeFundAdapter.this instead.
							if (flag) {
								// A user whose investor type is "1" goes straight to the purchase
								// screen without the risk comparison.
								if (ThemeFundAdapter.this.investortype.equals("1")) {
									skip(value);
								} else {
									// When Utils.combinationfundRiskmine returns false for the
									// user's level and the fund's risk, a dialog is shown instead
									// of buying; degreecode "6001" gets JsInteration's dialog and
									// any other level gets the warning dialog.
									if (!Utils.combinationfundRiskmine(ThemeFundAdapter.this.degreecode + "", value.getRisk() + "")) {
										if (ThemeFundAdapter.this.degreecode.equals("6001")) {
											jsInteration.isShowAlertDiaglog();
										} else {
											isShowAlertDiaglog1(value);
										}
									} else {
										skip(value);
									}
								}
							}
						}
					});
				} else {
					// Logged-out taps open the login screen and never reach the risk checks.
					context.startActivity(new Intent(context, LoginActiivity.class));
				}
			}
		});

	}

	// 显示普通Dialog
	private void showNormalDialog() {
		final AlertDialog.Builder normalDialog = new AlertDialog.Builder(context);
		normalDialog.setIcon(R.mipmap.tousu_icon);
		normalDialog.setTitle("我是一个普通Dialog");
		normalDialog.setMessage("你要点击哪一个按钮呢?");
		normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		normalDialog.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		// 显示
		normalDialog.show();
	}

	/**
	 * Builds the dialog and marks each prerequisite with an error or tick icon but does not show
	 * it; setCheck() shows it.
	 */
	public void isShowDialogTishi() {
		dialogTiShi = new DialogTiShi(context);

		if (!whetherBindCard) {
			dialogIsShow1 = true;
			dialogTiShi.getImage_bind_card().setImageResource(R.drawable.small_error);
		} else {
			dialogIsShow1 = false;
			dialogTiShi.getImage_bind_card().setImageResource(R.drawable.right);
		}
		if (degreecode.equals("null")) {
			dialogIsShow2 = true;
			dialogTiShi.getImage_fengxianpingce().setImageResource(R.drawable.small_error);
		} else {
			dialogIsShow2 = false;
			dialogTiShi.getImage_fengxianpingce().setImageResource(R.drawable.right);
		}
		if (userinfoisok.equals("0")) {
			dialogIsShow3 = true;
			dialogTiShi.getImage_complete_infro().setImageResource(R.drawable.small_error);
		} else {
			dialogIsShow3 = false;
			dialogTiShi.getImage_complete_infro().setImageResource(R.drawable.right);
		}
	}

	/**
	 * The go button opens the first unmet step in the order bank card, risk test, personal info;
	 * when all three are met, it does nothing and the dialog stays open.
	 */
	public void setCheck() {
		dialogTiShi.msgIsShow(dialogTiShi.getText_self_msg(), false, dialogTiShi.getText_self_msg1(), true);
		dialogTiShi.show();
		dialogTiShi.getBack().setOnClickListener(new View.OnClickListener() {// 取消
					@Override
					public void onClick(View v) {
						dialogTiShi.dismiss();
					}
				});
		dialogTiShi.getGo().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!whetherBindCard) {
					Intent intent = new Intent(context, BindCardActivity.class);
					context.startActivity(intent);
					dialogTiShi.dismiss();
				} else {
					if (degreecode.equals("null")) {
						Intent intent = new Intent(context, RiskTestOneActivity.class);
						context.startActivity(intent);
						dialogTiShi.dismiss();
					} else {
						if (userinfoisok.equals("0")) {
							Intent intent = new Intent(context, BodyMessageActivity.class);
							context.startActivity(intent);
							dialogTiShi.dismiss();
						}
					}
				}

			}
		});
		dialogTiShi.getImage_dimiss().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogTiShi.dismiss();
			}
		});
	}

	/**
	 * Shows the user's current risk type from degreename; its go button opens the first risk-test
	 * screen and then closes the dialog.
	 */
	public void isShowAlertDiaglog() {
		dialogTiShi1 = new DialogTiShi(context);
		dialogTiShi1.getGo().setText("重新评测");
		dialogTiShi1.msgIsShow(dialogTiShi1.getText_self_msg(), true, dialogTiShi1.getText_self_msg1(), false);
		dialogTiShi1.getText_self_type().setText(degreename);
		dialogTiShi1.show();
		dialogTiShi1. getBack(). setOnClickListener(new View.OnClickListener() {// 取消
					@Override
					public void onClick(View v) {
						dialogTiShi1.dismiss();
					}
				});
		dialogTiShi1.getGo().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, RiskTestOneActivity.class);
				context.startActivity(intent);
				dialogTiShi1.dismiss();
			}
		});
		dialogTiShi1.getImage_dimiss().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogTiShi1.dismiss();
			}
		});
	}

	/**
	 * Warns that the fund's risk exceeds the user's level; its continue button calls skip() for
	 * the same fund before dismissing.
	 */
	public void isShowAlertDiaglog1(final ThemeFund value) {
		dialogTiShi2 = new DialogTiShi(context);
		dialogTiShi2.getBack().setText("放弃购买");
		dialogTiShi2.msgIsShow(dialogTiShi2.getText_self_msg(), true, dialogTiShi2.getText_self_msg1(), false);
		dialogTiShi2.getText_gaofengxian().setText(Html.fromHtml("注:" + Utils.getRiskNameForControl(degreecode) + "您可以重新测评以根据您的实际需求购买产品。"));
		// The span starts at 9, the length of the leading phrase before the risk name, and ends at
		// the raw risk value's length plus 11, e.g. 9 to 12 for a one-character risk value.
		OtherUtils.setTextBuilder(context, dialogTiShi2.getText_self_type(), 9, value.getRisk().length() + 9 + 2, R.color.juse, "您当前购买的产品为" + Utils.getProductRiskName(value.getRisk()) + "风险产品，超过您的风险承受能力，是否确认购买？");
		dialogTiShi2.getGo().setText("继续购买");
		dialogTiShi2.show();
		dialogTiShi2.getBack().setOnClickListener(new View.OnClickListener() {// 取消
					@Override
					public void onClick(View v) {
						dialogTiShi2.dismiss();
					}
				});
		dialogTiShi2.getGo().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				skip(value);
				dialogTiShi2.dismiss();
			}
		});
		dialogTiShi2.getImage_dimiss().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogTiShi2.dismiss();
			}
		});
	}

	/**
	 * Funds with isWalletFund "1" open the top-up screen with just id and name; all others open
	 * the buy screen with more extras.
	 */
	public void skip(ThemeFund value) {
		if ("1".equals(value.getIsWalletFund() + "")) {
			Intent intent = new Intent(context, ChongZhiActivity.class);
			intent.putExtra("fundId", value.getFundId());
			intent.putExtra("fundName", value.getFundName());
			context.startActivity(intent);
		} else {
			Intent intent = new Intent(context, BuyFundActivity.class);
			intent.putExtra("fundId", value.getFundId());
			intent.putExtra("fundName", value.getFundName());
			// Null values become the text "null" here, so each missing field gets a default: the
			// type name for fundTp, "10" for showFeerate and "0" for shareClass.
			String str = value.getTypech() + "";
			if ("null".equals(str)) {
				intent.putExtra("fundTp", value.getFundTypeName());
			} else {
				intent.putExtra("fundTp", value.getTypech());
			}
			if ((value.getMinBuyMoney() + "").equals("null")) {
				intent.putExtra("showFeerate", "10");
			} else {
				intent.putExtra("showFeerate", value.getMinBuyMoney());
			}
			intent.putExtra("fundType", value.getRisk());
			if ((value.getShareClass() + "").equals("null")) {
				intent.putExtra("shareClass", "0");
			} else {
				intent.putExtra("shareClass", value.getShareClass());
			}

			intent.putExtra("fundSt", value.getFundSt());
			context.startActivity(intent);
		}

	}

}
