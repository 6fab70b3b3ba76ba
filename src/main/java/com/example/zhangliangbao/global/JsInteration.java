/*
 * Connects a WebView page to native screens. Methods the page can call open activities, either
 * directly or after gates for login, a three-step account checklist and a risk-fit check. Account
 * state (card bound, risk degree code, personal info, investor type) comes from shared preferences
 * through getLocalData, or from the account info request, which writes both the fields and the
 * preferences. Purchase flows run getLocalData, then isShowDialogTishi, then either setCheck or a
 * risk comparison. They end by opening a buy screen or a warning dialog. getFundAllMessage fills
 * fundAllMessage and the fund risk fields that the detail dialogs read later.
 */
package com.example.zhangliangbao.global;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.JsWebViewActivity;
import com.example.zhangliangbao.activity.JsWebViewTitleActivity;
import com.example.zhangliangbao.activity.JsWebViewTitleGongGaoActivity;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.activity.combination.NewCombinationDetailActivity;
import com.example.zhangliangbao.activity.combination.adjust.NewAdjustCombinationActivity;
import com.example.zhangliangbao.activity.combination.buycombination.BuyCombinationWayActivity;
import com.example.zhangliangbao.activity.combination.create.NewTacticsActivity;
import com.example.zhangliangbao.activity.combination.rosesmartpledage.AddRoseSmartPledgeActivityNew;
import com.example.zhangliangbao.activity.hot.JingZhiOrQiRiNianHuaActiivity;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.activity.hot.buyfund.BuyFundActivity;
import com.example.zhangliangbao.activity.hot.pledge.AddNewPledgeActivity;
import com.example.zhangliangbao.activity.my.account.BodyMessageActivity;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.activity.my.risk.RiskTestOneActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.ChongZhiActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.HolderOrderRechargeActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.QianBaoRecordActivity;
import com.example.zhangliangbao.activity.webview.JsWebViewTitlePDFActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.FundAllMessage;
import com.example.zhangliangbao.bean.RosePledgeFund;
import com.util.MLog;
import com.util.MyToast;
import com.util.OtherUtils;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.AlertDialog;
import com.util.view.DialogTiShi;
import com.util.view.dialog.TongYongAlertDialog;

import java.util.HashMap;

public class JsInteration {
	/**
	 * Three dialog slots. dialogTiShi is the checklist built by isShowDialogTishi and shown by
	 * setCheck. dialogTiShi1 holds the conservative-user warnings, and dialogTiShi2 the over-risk
	 * purchase prompts. Each show method puts a new DialogTiShi in its slot, so listeners dismiss
	 * the instance most recently built.
	 */
	private DialogTiShi dialogTiShi, dialogTiShi1, dialogTiShi2;
	private BaseActivity context;
	/**
	 * Set by isShowDialogTishi. The first is true for no bound card, the second for no risk
	 * result, the third for incomplete personal info. If any is true, callers show the checklist
	 * instead of continuing.
	 */
	boolean dialogIsShow1 = false, dialogIsShow2 = false,
			dialogIsShow3 = false;// 是否弹框
	private boolean whetherBindCard = false;
	/**
	 * userinfoisok "0" counts as incomplete personal info in isShowDialogTishi and setCheck.
	 * degreename is filled only by the account info requests, so it is null until one of them
	 * succeeds.
	 */
	private String userinfoisok = "0", degreename;
	/**
	 * The literal text "null", not a null reference, marks a user with no risk result.
	 * getLocalData uses the same text as its preference default, so a missing preference reads as
	 * untested.
	 */
	private String degreecode = "null";
	/**
	 * Static, so every instance in the process shares it. getAccountSimpleInfo_forIndex shows the
	 * checklist only the first time it sees degree code "null", then clears this flag for good.
	 */
	private static boolean isfisrt = true;
	/**
	 * buyfund, buyIntelligentFOF and getFundAllMessage overwrite combinationriskcode, and the
	 * warning dialogs read it to name the product risk. fofId feeds the find*, getNavValue,
	 * queryBuyFof1/2 and isShowAlertDiaglog2 targets.
	 */
	private String combinationriskcode, fofId;
	private String fundriskcode;
	/**
	 * Only the account info requests write investortype; getLocalData does not read it back. It
	 * stays "0" until a request succeeds. The value "1" makes buyFof and buyFofLieBao skip the
	 * risk comparison.
	 */
	private String investortype = "0";
	private String fundTypeName;
	private String riskName;
	private String showFeerate;
	private String amountOfPeriodicsubs;
	private String shareClass;
	private String sumOfNav;
	private String themeName;
	/**
	 * Set by getFundAllMessage on success. hasWanShanPersonMessage3 and the *_Detail dialogs read
	 * it, so they depend on that request having finished.
	 */
	private FundAllMessage fundAllMessage;
	String degreenameMiaoShu = "";

	//刷新页面接口
	public interface JsInterationInterface {
		/**
		 * Called once the checks pass. Every shown caller passes "" as investortype and true as
		 * isAllFinished.
		 */
		void getResult(String investortype, String degreecode,
				boolean isAllFinished);
	}

	//刷新页面接口
	public interface JsInterationInterfaceForFundMessage {
		/**
		 * Receives the parsed fund details. It is not called when the request fails, returns an
		 * error code, or parses to null.
		 */
		void getResult(FundAllMessage fundAllMessage);
	}

	//刷新页面接口
	public interface JsInterationInterfaceForIndex {
		/**
		 * The three counts arrive as ints parsed from the account info response. The shown caller
		 * always passes "" for investortype and false for isAllFinished.
		 */
		void getResult(int noticeinfot, int tradeinfot, int sysinfot,
				String investortype, String degreecode, boolean isAllFinished);
	}

	//刷新页面接口
	public interface JsInterationInterfaceDetail {
		/**
		 * Called only by hasWanShanPersonMessage3, and only once fundAllMessage is loaded.
		 */
		void getResult(String investortype, String degreecode,
				boolean isAllFinished, FundAllMessage fundAllMessage);
	}
	/**
	 * Logged-in users get the cached account fields at once. This is the only constructor that
	 * never sends the account info request, so investortype and degreename keep their defaults.
	 */
	public JsInteration(final BaseActivity context) {
		this.context = context;
		if (context.sharedpreferences.readBoolean("isLogin", false)) {
			getLocalData();
		}
	}

	/**
	 * Stores fofId for the find* and getNavValue pages. For logged-in users it loads the cached
	 * fields, then refreshes them asynchronously. Checks made before the response arrives use the
	 * cached values.
	 */
	public JsInteration(final BaseActivity context, String fofId) {
		this.context = context;
		this.fofId = fofId;
		MLog.e("webview处理跳转类--fofId:" + fofId);
		if (context.sharedpreferences.readBoolean("isLogin", false)) {
			getLocalData();
			getAccountSimpleInfo();
		}
	}

	/**
	 * Same as the fofId constructor, plus combinationriskcode, which queryBuyFof1 passes on and
	 * the buy flows compare against the user's degree code.
	 */
	public JsInteration(final BaseActivity context, String combinationriskcode,
			String fofId) {
		this.context = context;
		this.combinationriskcode = combinationriskcode;
		this.fofId = fofId;
		if (!TextUtils.isEmpty(combinationriskcode)) {
			if ("".equals(this.combinationriskcode)) {
			}
		}
		MLog.e("webview处理跳转类--combinationriskcode:" + combinationriskcode + ",fofId:" + fofId);
		if (context.sharedpreferences.readBoolean("isLogin", false)) {
			getLocalData();
			getAccountSimpleInfo();
		}
	}
	
	/**
	 * Same as the three-argument constructor, plus themeName.
	 */
	public JsInteration(final BaseActivity context, String combinationriskcode,
			String fofId, String themeName) {
		this.context = context;
		this.combinationriskcode = combinationriskcode;
		this.fofId = fofId;
		this.themeName = themeName;
		if (!TextUtils.isEmpty(combinationriskcode)) {
			if ("".equals(this.combinationriskcode)) {
			}
		}
		MLog.e("webview处理跳转类--combinationriskcode:" + combinationriskcode + ",fofId:" + fofId);
		if (context.sharedpreferences.readBoolean("isLogin", false)) {
			getLocalData();
			getAccountSimpleInfo();
		}
	}

	
	
	public JsInteration(final BaseActivity context, String combinationriskcode,
			String fofId, boolean isGetFundMessage,
			JsInterationInterfaceForFundMessage fundMessageInterface) {
		this.context = context;
		this.combinationriskcode = combinationriskcode;
		this.fofId = fofId;
		// The fund details are requested whether or not the user is logged in. On success the
		// callback runs later and also replaces combinationriskcode with the fund's own risk code.
		if (isGetFundMessage) {
			getFundAllMessage(fofId, fundMessageInterface);
		}
		if (context.sharedpreferences.readBoolean("isLogin", false)) {
			getLocalData();
			getAccountSimpleInfo();
		}
	}

	/**
	 * Reloads the card, degree code and info fields from preferences. Check paths call this first,
	 * so values saved by any instance's account info request are picked up. With nothing saved,
	 * the defaults fail all three checklist steps.
	 */
	public void getLocalData() {
		whetherBindCard = context.sharedpreferences.readBoolean(
				"whetherBindCard", false);
		degreecode = context.sharedpreferences.readString("degreecode", "null");
		userinfoisok = context.sharedpreferences.readString("userinfoisok", "0");
		MLog.e("首页跳转--JsInteration--获取到了本地变量：degreecode：" + degreecode
				+ ",userinfoisok:" + userinfoisok + ",whetherBindCard:" + whetherBindCard);
	}

	// 查询钱包户交易流水
	@JavascriptInterface
	public void queryWalletApp() {
		// Opens the wallet transaction record screen with no gating.
		Intent intent = new Intent(context, QianBaoRecordActivity.class);
		context.startActivity(intent);
	}

	@JavascriptInterface
	public void fastRemittance() {
		// Opens the fixed remittance page in the plain WebView activity.
		Intent intent = new Intent(context, JsWebViewActivity.class);
		intent.putExtra("webview_url",
				"http://m.fundhouse.example/appservice/pub/protocol/fastRemittance");
		context.startActivity(intent);
	}

	// 开启定投
	@JavascriptInterface
	public void startPlan(final String fundId, final String fundName,
			final String risklevel, final String periodicstquota,
			final String indexFundName, final String indexFundId,
			final String shareType, final String canFixed) {
		// Logged-out users go to login. Logged-in users must pass the checklist through
		// hasWanShanPersonMessage2 before the plan screen can open. No risk comparison is made
		// here.
		MLog.e("开启定投--startPlan");
		if (context.sharedpreferences.readBoolean("isLogin", false)) {
			hasWanShanPersonMessage2(new JsInterationInterface() {
				@Override
				public void getResult(String investortype, String degreecode,
						boolean isAllFinished) {
					if (isAllFinished) {
						Intent intent = new Intent(context,
								AddRoseSmartPledgeActivityNew.class);
						// fundTp is always empty and status is "false". degreename is null if no
						// account info response has arrived yet.
						intent.putExtra("fundId", fundId);
						intent.putExtra("fundName", fundName);
						intent.putExtra("fundTp", "");
						intent.putExtra("fundriskcode", risklevel);
						intent.putExtra("showFeerate", periodicstquota);
						intent.putExtra("fund_index_name", indexFundName);
						intent.putExtra("fund_index_id", indexFundId);
						intent.putExtra("shareClass", shareType);
						intent.putExtra("degreename", degreename);
						intent.putExtra("status", "false");
						// Only canFixed "1" opens the plan screen. Any other value shows a notice
						// whose OK button just closes it.
						if (canFixed.equals("1")) {
							context.startActivity(intent);
						} else {
							new AlertDialog(context)
									.builder()
									.setMsg("该基金暂不适合进行玫瑰定投")
									.setPositiveButton("确定",
											new OnClickListener() {
												@Override
												public void onClick(View v) {
												}
											}).show();
						}
					}
				}
			});
		} else {
			context.startActivityInB(LoginActiivity.class);
		}
	}

	// 买入基金
	@JavascriptInterface
	public void buyfund(final String fundid, final String fundname, final String risk,
			final String isoldfof, final String shareClass, String fundSt) {
		// The page calls in on its bridge thread; the checks and dialogs run on the UI thread.
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Logged-out users go to login. Otherwise the page's risk value is compared with
				// the cached degree code, and a fitting fund opens BuyFundActivity with the five
				// page values.
				MLog.e("JsInteration--养老fof买入--fundid：" + fundid + ",fundname:" + fundname
						+ ",risk:" + risk + ",isoldfof:" + isoldfof + ",degreecode:" + degreecode + "fundSt:" + fundSt);

				// Stored so that the fallback confirm dialog names this fund's risk level.
				combinationriskcode = risk;
				if (context.sharedpreferences.readBoolean("isLogin", false)) {
					getLocalData();
					// 当款基金的风险是否适合当前用户
					if (Utils.combinationfundRiskmine(degreecode + "",
							combinationriskcode + "")) {// 适合
						Intent intent = new Intent(context, BuyFundActivity.class);
						intent.putExtra("fundId", fundid);
						intent.putExtra("fundName", fundname);
						intent.putExtra("isoldfof", isoldfof);
						intent.putExtra("shareClass", shareClass);
						intent.putExtra("fundSt", fundSt);
						context.startActivity(intent);
					} else {
						// When the risk does not fit, degree code 6001 gets the conservative
						// notice, which has no buy button. Other codes get a confirm dialog whose
						// Go button opens the same BuyFundActivity with the same extras.
						if (degreecode.equals("6001")) {
							isShowAlertDiaglogLieBao();
						} else {
							isShowAlertDiaglog1_yangLaoFof(fundid, fundname, isoldfof, shareClass, fundSt);
						}
					}
				} else {
					context.startActivityInB(LoginActiivity.class);
				}
			}
		});
	}

	// 基金详情
	@JavascriptInterface
	public void fundDetail(String fundId, String fundName) {
		// Opens fund detail with id and name. The four-argument overload below also passes
		// isoldfof.
		Intent intent = new Intent(context, OnefundDetailActivity.class);
		intent.putExtra("fundId", fundId);
		intent.putExtra("name", fundName);
		context.startActivity(intent);
	}
	// 基金详情
	@JavascriptInterface
	public void fundDetail(String fundId, String fundName,String isoldfof,String fundSt) {
		Intent intent = new Intent(context, OnefundDetailActivity.class);
		intent.putExtra("fundId", fundId);
		intent.putExtra("name", fundName);
		intent.putExtra("isoldfof", isoldfof);
		context.startActivity(intent);
	}
	// 关注，未登录时先去登录
	@JavascriptInterface
	public void myConcern() {
		// Acts only for logged-out users. Login opens with go "Js" and request code 100, so the
		// result comes back to this activity. Logged-in calls do nothing.
		MLog.e("JsInteration--myConcern");
		if (!context.sharedpreferences.readBoolean("isLogin", false)) {
			Intent intent = new Intent(context, LoginActiivity.class);
			intent.putExtra("go", "Js");
			context.startActivityForResult(intent, 100);
		}
	}

	// 更多FOF
	@JavascriptInterface
	public void moreFOF() {
		MLog.e("JsInteration--moreFOF");
		if (!context.sharedpreferences.readBoolean("isLogin", false)) {
			Intent intent = new Intent(context, LoginActiivity.class);
			intent.putExtra("go", "Js");
			context.startActivityForResult(intent, 100);
		} else {
			// Once the checklist passes, only degree code 6001 gets a response, the conservative
			// notice. Other logged-in users see nothing from this call.
			hasWanShanPersonMessage2(new JsInterationInterface() {
				@Override
				public void getResult(String investortype, String degreecode,
						boolean isAllFinished) {
					if (degreecode.equals("6001")) {
						isShowAlertDiaglogLieBao();
					}
				}
			});
		}
	}

	// 智能推荐买入，参数为风险等级、fofId、fofName
	@JavascriptInterface
	public void buyIntelligentFOF(String riskLevel, String fofId, String fofName) {
		MLog.e("JsInteration--buyIntelligentFOF--riskLevel:" + riskLevel
				+ ",fofId:" + fofId + ",fofName:" + fofName);
		if (!context.sharedpreferences.readBoolean("isLogin", false)) {
			Intent intent = new Intent(context, LoginActiivity.class);
			intent.putExtra("go", "Js");
			context.startActivityForResult(intent, 100);
		} else {
			// Stores the page's risk level so buyFofLieBao compares the user against this product
			// rather than an earlier one.
			combinationriskcode = riskLevel;
			buyFofLieBao(fofId, fofName);
		}
	}

	// 重新测试风险
	@JavascriptInterface
	public void restartRisk() {
		MLog.e("JsInteration--restartRisk");
		// Uses request code 100, the same code the login flows use, so the host activity sees the
		// result.
		Intent intent = new Intent(context, RiskTestOneActivity.class);
		context.startActivityForResult(intent, 100);
	}

	// 公告详情
	@JavascriptInterface
	public void noticedetail(String type, String finfoid, String title) {
		// type 为 1 时打开 pdf 公告
		if ("1".equals(type)) {
			// Type "1" opens a PDF notice built from finfoid and also hands finfoid to the PDF
			// activity. Any other type, null included, opens the HTML notice page under the given
			// title.
			context.startActivityToWebView(
					JsWebViewTitlePDFActivity.class,title, "http://www.fundhouse.example/fundnotice/" + finfoid + ".pdf",finfoid);
		} else {
			Intent intent = new Intent(context, JsWebViewTitleGongGaoActivity.class);
			intent.putExtra("webview_name", title);
			intent.putExtra("webview_url", "http://m.fundhouse.example/appservice/pub/fund/detail/noticedetail?finfoid=" + finfoid);
			context.startActivity(intent);
		}
	}

	// 基金详情-基金公告
	@JavascriptInterface
	public void fundnotice(String fundId) {
		// Unlike the find* pages, this one is built from the fundId argument, not the fofId field.
		MLog.e("webview--getNavValue：");
		Intent intent = new Intent(context, JsWebViewTitleActivity.class);
		intent.putExtra("webview_name","基金公告");
		intent.putExtra("webview_url","http://m.fundhouse.example/appservice/pub/fund/detail/"+fundId+"/fundnotice");
		context.startActivity(intent);
	}

	// 基金详情-交易规则
	@JavascriptInterface
	public void find5() {
		// The find* pages build their address from the fofId field, so they need a constructor
		// that set it.
		MLog.e("webview--getNavValue：");
		Intent intent = new Intent(context, JsWebViewTitleActivity.class);
		intent.putExtra("webview_name","交易规则");
		intent.putExtra("webview_url","http://m.fundhouse.example/appservice/pub/fund/detail/"+fofId+"/rules");
		context.startActivity(intent);
	}
	// 基金详情-资产配置
	@JavascriptInterface
	public void find2() {
		MLog.e("webview--getNavValue：");
		Intent intent = new Intent(context, JsWebViewTitleActivity.class);
		intent.putExtra("webview_name","资产配置");
		intent.putExtra("webview_url","http://m.fundhouse.example/appservice/pub/fund/detail/"+fofId+"/asset");
		context.startActivity(intent);
	}
	// 基金详情-基金档案
	@JavascriptInterface
	public void find1() {
		MLog.e("webview--getNavValue：");
		Intent intent = new Intent(context, JsWebViewTitleActivity.class);
		intent.putExtra("webview_name","基金档案");
		intent.putExtra("webview_url","http://m.fundhouse.example/appservice/pub/fund/detail/"+fofId+"/fundArchives");
		context.startActivity(intent);
	}
	// 基金详情-基金公司
	@JavascriptInterface
	public void find4() {
		MLog.e("webview--getNavValue：");
		Intent intent = new Intent(context, JsWebViewTitleActivity.class);
		intent.putExtra("webview_name","基金公司");
		intent.putExtra("webview_url","http://m.fundhouse.example/appservice/pub/fund/detail/"+fofId+"/fundCompany");
		context.startActivity(intent);
	}

	@JavascriptInterface
	public void find(String manageid) {
		// An empty or null manageid opens the manager list. Otherwise it opens the single-manager
		// page with manageid appended.
		MLog.e("webview--getNavValue：" + manageid);
		if(TextUtils.isEmpty(manageid)){
			Intent intent = new Intent(context, JsWebViewTitleActivity.class);
			intent.putExtra("webview_name","基金经理");
			intent.putExtra("webview_url","http://m.fundhouse.example/appservice/pub/fund/detail/"+fofId+"/fundManagerList");
			context.startActivity(intent);
		}else{
			Intent intent = new Intent(context, JsWebViewTitleActivity.class);
			intent.putExtra("webview_name","基金经理");
			intent.putExtra("webview_url","http://m.fundhouse.example/appservice/pub/fund/detail/"+fofId+"/fundManagerInfo2/"+manageid);
			context.startActivity(intent);
		}
	}

	// 净值记录/历史七日年化，flag 为 100401 或 100701 时为历史七日年化
	@JavascriptInterface
	public void getNavValue(String flag) {
		MLog.e("webview--getNavValue：" + flag);
		// Both branches open the same screen for the fofId field; the flag only picks the title.
		// "100401" and "100701" give the seven-day annualized history title, and anything else
		// gives the net value records title.
		if ("100401".equals(flag) || "100701".equals(flag)) {// 七日年化
			Intent intent = new Intent(context,
					JingZhiOrQiRiNianHuaActiivity.class);
			intent.putExtra("fundId", fofId);
			intent.putExtra("name", "历史七日年化");
			context.startActivity(intent);
		} else {
			Intent intent = new Intent(context,
					JingZhiOrQiRiNianHuaActiivity.class);
			intent.putExtra("fundId", fofId);
			intent.putExtra("name", "净值记录");
			context.startActivity(intent);
		}
	}

	// 基金详情
	@JavascriptInterface
	public void getFundDetail(String fundId, String fundName) {
		// Same behaviour as the two-argument fundDetail.
		MLog.e("webview--11111fofId:" + fundId);
		Intent intent = new Intent(context, OnefundDetailActivity.class);
		intent.putExtra("fundId", fundId);
		intent.putExtra("name", fundName);
		context.startActivity(intent);
	}

	// 组合详情中买入，未登录时先去登录
	@JavascriptInterface
	public void queryBuyFof2(String name) {
		// Buys the fofId field under the page's name. A logged-out user goes to login with go
		// "buyCombination" and the fofId.
		MLog.e("queryBuyFof1--name:" + name + ",fofId:" + fofId);
		if (context.sharedpreferences.readBoolean("isLogin", false)) {
			buyFof(fofId, name);
		} else {
			Intent intent = new Intent(context, LoginActiivity.class);
			intent.putExtra("go", "buyCombination");
			intent.putExtra("fofId", fofId);
			context.startActivity(intent);
		}
	}

	// 跳转到组合详情
	@JavascriptInterface
	public void queryBuyFof1(String name) {
		MLog.e("queryBuyFof1--name:" + name + ",fofId:" + fofId);
		MLog.e("queryBuyFof1--riskcode:" + combinationriskcode + ",fofId:" + fofId + ",name:" + name);
		// No login check. combinationriskcode is null here when the constructor did not receive
		// one.
		Intent intent = new Intent(context, NewCombinationDetailActivity.class);
		intent.putExtra("riskcode", combinationriskcode);
		intent.putExtra("fofId", fofId);
		intent.putExtra("name", name);
		context.startActivity(intent);
	}

	// 买入组合，未登录时先去登录
	@JavascriptInterface
	public void queryBuyFof(String fofId) {
		// The fofId argument shadows the field, and buyFof gets an empty name. The logged-out
		// login intent carries fofId but no "go" extra.
		MLog.e("queryBuyFof--fofId:" + fofId + ",combinationriskcode:" + combinationriskcode);
		if (context.sharedpreferences.readBoolean("isLogin", false)) {
			buyFof(fofId, "");
		} else {
			Intent intent = new Intent(context, LoginActiivity.class);
			intent.putExtra("fofId", fofId);
			context.startActivity(intent);
		}
	}
	
	/**
	 * Refreshes the cached fields and runs the checklist first. If every step passes, investortype
	 * "1", an empty risk code or a fitting risk opens BuyCombinationWayActivity. Otherwise degree
	 * code 6001 gets the conservative notice and other codes the confirm dialog. Example:
	 * investortype "0", degree 6001 and an unfitting risk code show isShowAlertDiaglogLieBao with
	 * no way to buy.
	 */
	public void buyFofLieBao(String fofId,String fofName){
		getLocalData();
		isShowDialogTishi();
		if ((dialogIsShow1 || dialogIsShow2 || dialogIsShow3)) {
			setCheck();
		} else {// 没有异常
		if(investortype.equals("1")){
			Intent intent = BuyCombinationWayActivity.skipIntent(context, fofName,
					fofId);
			context.startActivity(intent);
		}else{
			Log.e("2222234--"+"-----ddd----44"," "+degreecode+" "+combinationriskcode+" "+dialogIsShow3);
			// A null or empty risk code skips the comparison, so the purchase opens directly.
			if (combinationriskcode == null || "".equals(combinationriskcode)) {
				Intent intent = BuyCombinationWayActivity.skipIntent(context, fofName,
						fofId);
				context.startActivity(intent);
			} else {
				if (Utils.combinationfundRiskmine(degreecode + "", combinationriskcode + "")) {//适合
					Intent intent = BuyCombinationWayActivity.skipIntent(context, fofName,
							fofId);
					context.startActivity(intent);
				} else {
					// 产品风险超出用户风险等级
					if(degreecode.equals("6001")){
						isShowAlertDiaglogLieBao();
					}else{
						isShowAlertDiaglog1(fofId);	
					}
				}
			}
		}
		}
	}
	/**
	 * Same decision chain as buyFofLieBao, except for a 6001 user and an unfitting product. This
	 * path shows isShowAlertDiaglog, which names the product risk and sends Go to the risk test
	 * without a request code.
	 */
	public void buyFof(String fofId,String fofName){
		getLocalData();
		isShowDialogTishi();
		if ((dialogIsShow1 || dialogIsShow2 || dialogIsShow3)) {
			setCheck();
		} else {// 没有异常
		if(investortype.equals("1")){
			Intent intent = BuyCombinationWayActivity.skipIntent(context, fofName,
					fofId);
			context.startActivity(intent);
		}else{
			Log.e("2222234--"+"-----ddd----44"," "+degreecode+" "+combinationriskcode+" "+dialogIsShow3);
			if (combinationriskcode == null || "".equals(combinationriskcode)) {
				Intent intent = BuyCombinationWayActivity.skipIntent(context, fofName,
						fofId);
				context.startActivity(intent);
			} else {
				if (Utils.combinationfundRiskmine(degreecode + "", combinationriskcode + "")) {//适合
					Intent intent = BuyCombinationWayActivity.skipIntent(context, fofName,
							fofId);
					context.startActivity(intent);
				} else {
					// 产品风险超出用户风险等级
					if(degreecode.equals("6001")){
						isShowAlertDiaglog();
					}else{
						isShowAlertDiaglog1(fofId);	
					}
				}
			}
		}
		}
	}

	/**
	 * Logged-out users go to login. Otherwise the result goes back through the callback instead of
	 * opening a purchase screen. Failing the checklist shows setCheck. An empty risk code or a
	 * fitting risk calls back at once, and an unfitting one shows a warning.
	 */
	@JavascriptInterface
	public void hasWanShanPersonMessageZuHeDetail(
			final JsInterationInterface jsInterationInterface) {
		if (context.sharedpreferences.readBoolean("isLogin", false)) {
			getLocalData();
			MLog.e("组合详情--jsInteration--hasWanShanPersonMessageZuHeDetail");
			isShowDialogTishi();
			if ((dialogIsShow1 || dialogIsShow2 || dialogIsShow3)) {// 有异常
				setCheck();
				MLog.e("组合详情--jsInteration--setCheck");
			} else {// 没有异常
				MLog.e("组合详情--jsInteration--1111--combinationriskcode:" + combinationriskcode);
				if (combinationriskcode == null || "".equals(combinationriskcode)) {
					if (jsInterationInterface != null) {
						jsInterationInterface.getResult("", degreecode, true);
					}
				} else {
					if (Utils.combinationfundRiskmine(degreecode + "", combinationriskcode + "")) {//适合
						if (jsInterationInterface != null) {
							jsInterationInterface.getResult("", degreecode, true);
						}
					} else  {
						// 产品风险超出用户风险等级
						if(degreecode.equals("6001")){
							// The 6001 warning has no continue path, so the callback is never
							// called for that user.
							isShowAlertDiaglog();
						}else{
							// Passing true makes the dialog's Go button call the callback, so the
							// caller continues only if the user accepts the risk.
							isShowAlertDiaglog1(true,jsInterationInterface);
						}

					}
				}
			}
		} else {
			Intent intent = new Intent(context, LoginActiivity.class);
			context.startActivity(intent);
		}
	}

	@JavascriptInterface
	public void adjustFof(String fofId, String fofName) {
		// Opens the rebalancing screen for the given id and name. Unlike the buy flows there is no
		// login or risk check.
		Intent intent = NewAdjustCombinationActivity.skipIntent(context,
				fofName, fofId);
		context.startActivity(intent);
	}

	@JavascriptInterface
	public void modifyFofInfo(String fofId, String fofName, String fofGoal,
			String fofPolicy) {
		// fofName and the fixed "2" go to skipIntent; goal, id and policy travel as extras.
		Intent intent = NewTacticsActivity.skipIntent(context, fofName, "2");
		intent.putExtra("fofGoal", fofGoal);
		intent.putExtra("fofId", fofId);
		intent.putExtra("fofPolicy", fofPolicy);
		context.startActivity(intent);
	}

	@JavascriptInterface
	public void login(String fofId) {
		Intent intent = new Intent(context, LoginActiivity.class);
		intent.putExtra("go", "combinationDetail");
		intent.putExtra("fofId", fofId);
		context.startActivity(intent);
		// Finishing after starting login removes this page from the back stack.
		context.finish();
	}

	@JavascriptInterface
	public void backup() {
		MLog.e("webview--JsInteration--backup");
		// Closes the hosting activity.
		context.finish();
	}

	@JavascriptInterface
	public void hasWanShanPersonMessage3(
			final JsInterationInterfaceDetail jsInterationInterface) {
		// Checklist only, with no risk comparison. If the checklist passes but fundAllMessage has
		// not loaded yet, nothing happens.
		getLocalData();
		isShowDialogTishi();
		if ((dialogIsShow1 || dialogIsShow2 || dialogIsShow3)) {// 有异常
			setCheck();
		} else {// 没有异常
			if (jsInterationInterface != null) {
				if (fundAllMessage != null) {
					jsInterationInterface.getResult(investortype, degreecode,
							true, fundAllMessage);
				}
			}
		}
	}

	@JavascriptInterface
	public void hasWanShanPersonMessage2(
			final JsInterationInterface jsInterationInterface) {
		// Checklist only, with no risk comparison. When it passes, the callback gets the cached
		// degree code.
		getLocalData();
		isShowDialogTishi();
		if ((dialogIsShow1 || dialogIsShow2 || dialogIsShow3)) {// 有异常
			setCheck();
		} else {// 没有异常
			if (jsInterationInterface != null) {
				jsInterationInterface.getResult("", degreecode, true);
			}
		}
	}
	
	@JavascriptInterface
	public void hasWanShanPersonMessage(
			final JsInterationInterface jsInterationInterface) {
		getLocalData();
		isShowDialogTishi();
		if ((dialogIsShow1 || dialogIsShow2 || dialogIsShow3)) {// 有异常
			setCheck();
		} else {// 没有异常
			// After the checklist, degree code 6001 is stopped with a dialog offering a retest or
			// a plain close, and the callback is skipped. Any other code calls back.
			if(degreecode.equals("6001")){//保守型进行拦截.
				TongYongAlertDialog dialog7_gaofengxian =new TongYongAlertDialog(context);
				dialog7_gaofengxian.builder()
						.setMsg("您的风险等级为保守型，此类产品适合于非保守型用户!")
						.setPositiveButton("重新做风险测评",
								new OnClickListener() {
									@Override
									public void onClick(View v) {
										context.startActivityInB(RiskTestOneActivity.class);
									}
								})
						.setNegativeButton("再看看",
								new OnClickListener() {
									@Override
									public void onClick(View v) {
									}
								}).show();
			}else if (jsInterationInterface != null) {
				jsInterationInterface.getResult("", degreecode, true);
			}
		}
	}

	public void isShowDialogTishi() {
		// Rebuilds the checklist dialog, sets each flag and marks each step with an error or tick
		// icon. Example: card bound, degree "null", info "0" gives flags false, true, true.
		dialogTiShi = new DialogTiShi(context);
		if (!whetherBindCard) {
			dialogIsShow1 = true;
			dialogTiShi.getImage_bind_card().setImageResource(
					R.drawable.small_error);
		} else {
			dialogIsShow1 = false;
			dialogTiShi.getImage_bind_card().setImageResource(R.drawable.right);
		}
		if (degreecode.equals("null")) {
			dialogIsShow2 = true;
			dialogTiShi.getImage_fengxianpingce().setImageResource(
					R.drawable.small_error);
		} else {
			dialogIsShow2 = false;
			dialogTiShi.getImage_fengxianpingce().setImageResource(
					R.drawable.right);
		}
		if (userinfoisok.equals("0")) {
			dialogIsShow3 = true;
			dialogTiShi.getImage_complete_infro().setImageResource(
					R.drawable.small_error);
		} else {
			dialogIsShow3 = false;
			dialogTiShi.getImage_complete_infro().setImageResource(
					R.drawable.right);
		}
	}

	/**
	 * Needs the dialogTiShi from isShowDialogTishi, which every shown caller runs first.
	 */
	public void setCheck() {
		dialogTiShi
				.msgIsShow(dialogTiShi.getText_self_msg(), false,
						dialogTiShi.getText_self_msg1(), true);
		dialogTiShi.show();

		dialogTiShi.getBack().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogTiShi.dismiss();
			}
		});

		dialogTiShi.getGo().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Go opens the first unmet step, read from the fields at click time: bind card,
				// then risk test, then personal info. Example: a bound card with degree "null"
				// opens the risk test even if info is also incomplete.
				if (!whetherBindCard) {
					context.startActivityInB(BindCardActivity.class);
					dialogTiShi.dismiss();
				} else {
					if (degreecode.equals("null")) {
						context.startActivityInB(RiskTestOneActivity.class);
						dialogTiShi.dismiss();
					} else {
						if (userinfoisok.equals("0")) {
							context.startActivityInB(BodyMessageActivity.class);
							dialogTiShi.dismiss();
						}
					}
				}
			}
		});
		dialogTiShi.getImage_dimiss().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogTiShi.dismiss();
			}
		});
	}
	
	//保守型用户提醒弹窗
	public void isShowAlertDiaglogLieBao(){
		// A fixed warning for conservative users, with no continue path. Go starts the risk test
		// with request code 100, and Back and the close icon only dismiss.
		dialogTiShi1 = new DialogTiShi(context);
		dialogTiShi1.getGo().setText("重新评测");
		dialogTiShi1.msgIsShow(dialogTiShi1.getText_self_msg(), true,
				dialogTiShi1.getText_self_msg1(), false);
		dialogTiShi1.getText_self_type().setText("您的风险等级为保守型，此类产品适合于非保守型用户");
		dialogTiShi1.show();

		dialogTiShi1.getBack().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogTiShi1.dismiss();
			}
		});
		dialogTiShi1.getGo().setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				context.startActivityForResult(new Intent(context,
						RiskTestOneActivity.class), 100);
				dialogTiShi1.dismiss();
			}
		});
		dialogTiShi1.getImage_dimiss().setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogTiShi1.dismiss();
					}
				});
	
	}
	

	/**
	 * Conservative warning that names the product risk from combinationriskcode. Go opens the risk
	 * test with startActivityInB, not for a result.
	 */
	public void isShowAlertDiaglog() {
		dialogTiShi1 = new DialogTiShi(context);
		dialogTiShi1.getGo().setText("重新评测");
		dialogTiShi1.msgIsShow(dialogTiShi1.getText_self_msg(), true,
				dialogTiShi1.getText_self_msg1(), false);
		// The prefix before the risk name is 12 characters, so the highlight starts at offset 12.
		// It ends after the name plus the 2 characters that follow. Example: a 2-character name
		// gives offsets 12 to 16.
		OtherUtils.setTextBuilder(
				context,
				dialogTiShi1.getText_self_type(),
				12,
				12 + 2 + Utils.getProductRiskName(combinationriskcode).length(),
				R.color.juse,
				"您是保守型用户，不可购买" + Utils.getProductRiskName(combinationriskcode)
						+ "风险产品，你只能购买低风险产品。");
		dialogTiShi1.show();

		dialogTiShi1.getBack().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogTiShi1.dismiss();
			}
		});
		dialogTiShi1.getGo().setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				context.startActivityInB(RiskTestOneActivity.class);
				dialogTiShi1.dismiss();
			}
		});
		dialogTiShi1.getImage_dimiss().setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogTiShi1.dismiss();
					}
				});

	}

	/**
	 * Back, relabelled as retest, opens the risk test. Go, relabelled as continue, calls the
	 * callback only when huiDaoActivity is true; otherwise it just closes.
	 */
	public void isShowAlertDiaglog1(final boolean huiDaoActivity,final JsInterationInterface jsInterationInterface) {
		MLog.e("queryBuyFof--combinationriskcode:" + combinationriskcode);
		dialogTiShi2 = new DialogTiShi(context);
		dialogTiShi2.getBack().setText("重新评测");
		dialogTiShi2.msgIsShow(dialogTiShi2.getText_self_msg(), true,
				dialogTiShi2.getText_self_msg1(), false);
		// The note passes through Html.fromHtml, so markup in the risk control text is rendered,
		// not shown literally.
		dialogTiShi2.getText_gaofengxian().setText(
				Html.fromHtml("注:"
						+ Utils.getRiskNameForControl(degreecode) + "您可以重新测评以根据您的实际需求购买产品。"));
		// The prefix before the risk name is 9 characters. Example: a 3-character name highlights
		// offsets 9 to 14.
		OtherUtils.setTextBuilder(
				context,
				dialogTiShi2.getText_self_type(),
				9,
				9 + 2 + Utils.getProductRiskName(combinationriskcode).length(),
				R.color.juse,
				"您当前购买的产品为" + Utils.getProductRiskName(combinationriskcode)
						+ "风险产品，超过您的风险承受能力，是否确认购买？");

		MLog.e("queryBuyFof--combinationriskcode2222:" + combinationriskcode);
		dialogTiShi2.getGo().setText("继续购买");
		dialogTiShi2.show();

		dialogTiShi2.getBack().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivityInB(RiskTestOneActivity.class);
				dialogTiShi2.dismiss();
			}
		});

		dialogTiShi2.getGo().setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(huiDaoActivity){
					if(jsInterationInterface!=null){
						jsInterationInterface.getResult("", degreecode, true);
					}
				}
				dialogTiShi2.dismiss();
			}
		});
		dialogTiShi2.getImage_dimiss().setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogTiShi2.dismiss();
					}
				});

	}

	public void isShowAlertDiaglog1(final String fofId) {
		MLog.e("queryBuyFof--combinationriskcode:" + combinationriskcode);
		dialogTiShi2 = new DialogTiShi(context);
		dialogTiShi2.getBack().setText("重新评测");
		dialogTiShi2.msgIsShow(dialogTiShi2.getText_self_msg(), true,
				dialogTiShi2.getText_self_msg1(), false);
		dialogTiShi2.getText_gaofengxian().setText(
				Html.fromHtml("注:"
						+ Utils.getRiskNameForControl(degreecode) + "您可以重新测评以根据您的实际需求购买产品。"));
		OtherUtils.setTextBuilder(
				context,
				dialogTiShi2.getText_self_type(),
				9,
				9 + 2 + Utils.getProductRiskName(combinationriskcode).length(),
				R.color.juse,
				"您当前购买的产品为" + Utils.getProductRiskName(combinationriskcode)
						+ "风险产品，超过您的风险承受能力，是否确认购买？");

		MLog.e("queryBuyFof--combinationriskcode2222:" + combinationriskcode);
		dialogTiShi2.getGo().setText("继续购买");
		dialogTiShi2.show();

		dialogTiShi2.getBack().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivityInB(RiskTestOneActivity.class);
				dialogTiShi2.dismiss();
			}
		});

		// Accepting the risk opens the purchase choice with an empty name and the given fofId.
		dialogTiShi2.getGo().setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 去买
				Intent intent = BuyCombinationWayActivity.skipIntent(context, "",
						fofId);
				context.startActivity(intent);
				dialogTiShi2.dismiss();
			}
		});
		dialogTiShi2.getImage_dimiss().setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogTiShi2.dismiss();
					}
				});

	}

	//弹窗+养老fof
	public void isShowAlertDiaglog1_yangLaoFof(final String fundid, final String fundname, final String isoldfof, final String shareClass, final String fundSt) {
		// Over-risk prompt for buyfund. Its Go button opens BuyFundActivity with the same five
		// values buyfund would have sent.
		dialogTiShi2 = new DialogTiShi(context);
		dialogTiShi2.getBack().setText("重新评测");
		dialogTiShi2.msgIsShow(dialogTiShi2.getText_self_msg(), true,
				dialogTiShi2.getText_self_msg1(), false);
		dialogTiShi2.getText_gaofengxian().setText(
				Html.fromHtml("注:"
						+ Utils.getRiskNameForControl(degreecode) + "您可以重新测评以根据您的实际需求购买产品。"));
		OtherUtils.setTextBuilder(
				context,
				dialogTiShi2.getText_self_type(),
				9,
				9 + 2 + Utils.getProductRiskName(combinationriskcode).length(),
				R.color.juse,
				"您当前购买的产品为" + Utils.getProductRiskName(combinationriskcode)
						+ "风险产品，超过您的风险承受能力，是否确认购买？");

		dialogTiShi2.getGo().setText("继续购买");

		dialogTiShi2.getBack().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivityInB(RiskTestOneActivity.class);
				dialogTiShi2.dismiss();
			}
		});
		dialogTiShi2.getGo().setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, BuyFundActivity.class);
				intent.putExtra("fundId", fundid);
				intent.putExtra("fundName", fundname);
				intent.putExtra("isoldfof", isoldfof);
				intent.putExtra("shareClass", shareClass);
				intent.putExtra("fundSt", fundSt);
				context.startActivity(intent);
				dialogTiShi2.dismiss();
			}
		});
		// Show is called last, after the listeners are attached.
		dialogTiShi2.show();
	}
	
	// 弹窗+基金详情
	public void isShowAlertDiaglog1_Detail(final String isfof) {
		// Over-risk prompt for the fund detail page. It reads fundAllMessage, so getFundAllMessage
		// must have succeeded first. The risk name comes from combinationriskcode, which that
		// request sets to the fund's risk.
		dialogTiShi2 = new DialogTiShi(context);
		dialogTiShi2.getBack().setText("重新评测");
		dialogTiShi2.msgIsShow(dialogTiShi2.getText_self_msg(), true,
				dialogTiShi2.getText_self_msg1(), false);
		dialogTiShi2.getText_gaofengxian().setText(
				Html.fromHtml("注:"
						+ Utils.getRiskNameForControl(degreecode) + "您可以重新测评以根据您的实际需求购买产品。"));
		OtherUtils.setTextBuilder(
				context,
				dialogTiShi2.getText_self_type(),
				9,
				9 + 2 + Utils.getProductRiskName(combinationriskcode).length(),
				R.color.juse,
				"您当前购买的产品为" + Utils.getProductRiskName(combinationriskcode)
						+ "风险产品，超过您的风险承受能力，是否确认购买？");

		dialogTiShi2.getGo().setText("继续购买");

		dialogTiShi2.getBack().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivityInB(RiskTestOneActivity.class);
				dialogTiShi2.dismiss();
			}
		});

		dialogTiShi2.getGo().setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 去买
				if (fundAllMessage.getIsWalletFund().equals("1")) {//钱包产品
					// A wallet fund (flag "1") goes to the recharge screen with id and name only.
					// Other funds open BuyFundActivity with the share class and status from
					// fundAllMessage.
					Intent intent = new Intent(context,ChongZhiActivity.class);
					intent.putExtra("fundId", fundAllMessage.getFundId());
					intent.putExtra("fundName", fundAllMessage.getFundName());
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context, BuyFundActivity.class);
					intent.putExtra("fundId", fundAllMessage.getFundId());
					intent.putExtra("fundName", fundAllMessage.getFundName());
					intent.putExtra("isoldfof", isfof);
					intent.putExtra("shareClass", fundAllMessage.getShareClass());
					intent.putExtra("fundSt", fundAllMessage.getFundSt());
					context.startActivity(intent);
				}
				dialogTiShi2.dismiss();
			}
		});
		dialogTiShi2.show();
	}

	// 弹窗+基金详情 普通定投
	public void isShowAlertDiaglog2_Detail() {
		dialogTiShi2 = new DialogTiShi(context);
		dialogTiShi2.getBack().setText("重新评测");
		dialogTiShi2.getGo().setText("继续定投");
		dialogTiShi2.msgIsShow(dialogTiShi2.getText_self_msg(), true,
				dialogTiShi2.getText_self_msg1(), false);
		dialogTiShi2.getText_gaofengxian().setText(
				Html.fromHtml("注:"
						+ Utils.getRiskNameForControl(degreecode) + "您可以重新测评以根据您的实际需求购买产品。"));
		// Takes the risk name straight from fundAllMessage, not from combinationriskcode.
		OtherUtils.setTextBuilder(
				context,
				dialogTiShi2.getText_self_type(),
				9,
				9 + 2 + fundAllMessage.getRiskName().length(),
				R.color.juse,
				"您当前购买的产品为" + fundAllMessage.getRiskName()
						+ "风险产品，超过您的风险承受能力，是否确认购买？");

		dialogTiShi2.getBack().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivityInB(RiskTestOneActivity.class);
				dialogTiShi2.dismiss();
			}
		});

		// Wallet funds open the holder recharge screen. Others open the regular plan screen, with
		// the periodic subscription amount sent as showFeerate.
		dialogTiShi2.getGo().setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 去定投
				if (fundAllMessage.getIsWalletFund().equals("1")) {//钱包产品
					Intent intent = new Intent(context,HolderOrderRechargeActivity.class);
					intent.putExtra("fundId", fundAllMessage.getFundId());
					intent.putExtra("fundName", fundAllMessage.getFundName());
					intent.putExtra("shareClass", fundAllMessage.getShareClass());
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,AddNewPledgeActivity.class);
					intent.putExtra("fundId", fundAllMessage.getFundId());
					intent.putExtra("fundName", fundAllMessage.getFundName());
					intent.putExtra("showFeerate", fundAllMessage.getAmountOfPeriodicsubs());
					intent.putExtra("fundriskcode", fundAllMessage.getRisk());
					intent.putExtra("shareClass", fundAllMessage.getShareClass());
					context.startActivity(intent);
				}
				dialogTiShi2.dismiss();
			}
		});
		dialogTiShi2.show();
	}

	// 弹窗+基金详情 玫瑰定投
	public void isShowAlertDiaglog3_Detail(
			final RosePledgeFund rosePledgeFund) {
		// Go sends the rosePledgeFund values together with fundTypeName and fundriskcode from
		// getFundAllMessage and degreename from the account info request. Any of these not yet
		// loaded goes as null.
		dialogTiShi2 = new DialogTiShi(context);
		dialogTiShi2.getBack().setText("重新评测");
		dialogTiShi2.getGo().setText("继续定投");
		dialogTiShi2.msgIsShow(dialogTiShi2.getText_self_msg(), true,
				dialogTiShi2.getText_self_msg1(), false);
		dialogTiShi2.getText_gaofengxian().setText(
				Html.fromHtml("注:"
						+ Utils.getRiskNameForControl(degreecode) + "您可以重新测评以根据您的实际需求购买产品。"));
		OtherUtils.setTextBuilder(
				context,
				dialogTiShi2.getText_self_type(),
				9,
				9 + 2 + fundAllMessage.getRiskName().length(),
				R.color.juse,
				"您当前购买的产品为" + fundAllMessage.getRiskName()
						+ "风险产品，超过您的风险承受能力，是否确认购买？");
		dialogTiShi2.getBack().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivityInB(RiskTestOneActivity.class);
				dialogTiShi2.dismiss();
			}
		});

		dialogTiShi2.getGo().setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 去定投
				AddRoseSmartPledgeActivityNew.startAction(context,
						rosePledgeFund.getFundId(),
						rosePledgeFund.getFundName(), fundTypeName,
						rosePledgeFund.getAmountOfPeriodicsubs(), fundriskcode,
						rosePledgeFund.getIndexFundId(),
						rosePledgeFund.getIndexFundName(), degreename,
						rosePledgeFund.getChargTp(), "false");
				dialogTiShi2.dismiss();
			}
		});
		dialogTiShi2.show();
	}

	public void isShowAlertDiaglog2() {
		dialogTiShi2 = new DialogTiShi(context);
		dialogTiShi2.getBack().setText("重新评测");
		dialogTiShi2.msgIsShow(dialogTiShi2.getText_self_msg(), true,
				dialogTiShi2.getText_self_msg1(), false);
		// Shows degreename as the message text. It is null unless an account info request has
		// succeeded.
		dialogTiShi2.getText_self_type().setText(degreename);

		dialogTiShi2.getGo().setText("继续调仓");
		dialogTiShi2.show();

		dialogTiShi2.getBack().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivityInB(RiskTestOneActivity.class);
				dialogTiShi2.dismiss();
			}
		});

		// Go opens the purchase choice for the fofId field with an empty name.
		dialogTiShi2.getGo().setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 去买
				Intent intent = BuyCombinationWayActivity.skipIntent(context, "",
						fofId);
				context.startActivity(intent);
				dialogTiShi2.dismiss();
			}
		});
		dialogTiShi2.getImage_dimiss().setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogTiShi2.dismiss();
					}
				});
	}

	/**
	 * 获取是否绑定银行卡以及风险测评结论
	 */
	public void getAccountSimpleInfo() {
		// Asks the server for the account summary, identified by Urls.getUser(). onError is empty,
		// so a failure leaves the cached fields as they were.
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class,false,true, context, "https://m.fundhouse.example:8443/appservice/pri/account/getAccountSimpleInfo?" + Urls.getUser(), new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
			@Override
			public void onError(String data) {
			}

			@Override
			public void onSuccess(BaseBean RESULT, String data) {
				JsonResultHelper jsonResultHelper = new JsonResultHelper(data);
				// On success the fields and preferences get the same values, so later getLocalData
				// calls in any instance read them back.
				if (jsonResultHelper.getERRCODE()) {
					JsonResultHelper helper = new JsonResultHelper(jsonResultHelper.getData());
					// Rebuilds dialogTiShi here as well. setCheck still relies on the next
					// isShowDialogTishi to set its icons.
					dialogTiShi = new DialogTiShi(context);
					whetherBindCard = helper.getContentBooleanByKey("whetherBindCard");//是否绑卡
					degreecode = helper.getContentByKey("degreecode");
					userinfoisok = helper.getContentByKey("userinfoisok");
					investortype = helper.getContentByKey("investortype");
					degreename = helper.getContentByKey("degreename");//风险控制
					context.sharedpreferences.writeString("degreename",helper.getContentByKey("degreename"));//风险控制
					context.sharedpreferences.writeString("investortype",helper.getContentByKey("investortype"));
					context.sharedpreferences.writeString("userinfoisok",helper.getContentByKey("userinfoisok"));
					context.sharedpreferences.writeString("degreecode",helper.getContentByKey("degreecode"));
					context.sharedpreferences.writeBoolean("whetherBindCard",helper.getContentBooleanByKey("whetherBindCard"));
					// degreenameMiaoShu is set from the first type name found in degreename,
					// checked in this order. The last branch and a name that matches none leave it
					// unchanged.
					if (degreename != null && degreename.length() > 0) {
						if (degreename.contains("激进型")) {
							degreenameMiaoShu = "您为激进型用户,仅可购买<font color=\"#FF700A\">低风险、中低风险、中风险、中高风险、高风险</font>产品,";
						} else if (degreename.contains("积极型")) {
							degreenameMiaoShu = "您为积极型用户,仅可购买<font color=\"#FF700A\">低风险、中低风险、中风险、中高风险</font>产品,";
						} else if (degreename.contains("平衡型")) {
							degreenameMiaoShu = "您为平衡型用户,仅可购买<font color=\"#FF700A\">低风险、中低风险、中风险</font>产品,";
						} else if (degreename.contains("稳健型")) {
							degreenameMiaoShu = "您为稳健型用户,仅可购买<font color=\"#FF700A\">低风险、中低风险</font>产品,";
						} else if (degreename.contains("保守型")) {
						}
					}
				} else {
					// A server error code is shown as a toast; fields and preferences stay as they
					// were.
					MyToast.showMessage(jsonResultHelper.getERRMSG());
				}
			}
		});
	}

	public void getAccountSimpleInfo_forIndex(
			final JsInterationInterfaceForIndex jieKou) {
		// Same account request as getAccountSimpleInfo. It also reads three message counts and
		// reports them through jieKou.
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class,false,false, context, "https://m.fundhouse.example:8443/appservice/pri/account/getAccountSimpleInfo?" + Urls.getUser(), new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
			@Override
			public void onError(String data) {
			}

			@Override
			public void onSuccess(BaseBean RESULT, String data) {
				JsonResultHelper jsonResultHelper = new JsonResultHelper(data);
				MLog.e("首页跳转--JsInteration--getAccountSimpleInfo_forIndex--请求成功");
				if (jsonResultHelper.getERRCODE()) {
					JsonResultHelper helper = new JsonResultHelper(
							jsonResultHelper.getData());
					degreecode = helper.getContentByKey("degreecode");// 当前的风险等级
					whetherBindCard = helper
							.getContentBooleanByKey("whetherBindCard");
					userinfoisok = helper.getContentByKey("userinfoisok");
					investortype = helper.getContentByKey("investortype");
					degreename = helper.getContentByKey("degreename");//风险控制
					String noticeinfot = helper.getContentByKey("noticeinfot");
					String tradeinfot = helper.getContentByKey("tradeinfot");
					String sysinfot = helper.getContentByKey("sysinfot");
					context.sharedpreferences.writeString("userinfoisok",helper.getContentByKey("userinfoisok"));
					context.sharedpreferences.writeString("degreecode",helper.getContentByKey("degreecode"));
					context.sharedpreferences.writeString("degreename",helper.getContentByKey("degreename"));
					context.sharedpreferences.writeBoolean("whetherBindCard",helper.getContentBooleanByKey("whetherBindCard"));
					context.sharedpreferences.writeString("investortype",helper.getContentByKey("investortype"));
					// Both branches report the counts the same way. Degree "null" also shows the
					// checklist, once per process through the static isfisrt, with an empty
					// callback.
					if (degreecode.equals("null")) {
						if (isfisrt) {
							hasWanShanPersonMessage(new JsInterationInterface() {
								@Override
								public void getResult(String investortype,
										String degreecode,
										boolean isAllFinished) {
								}
							});
						}
						isfisrt = false;
						if (jieKou != null) {
							// parseInt throws NumberFormatException if a count is missing or not
							// numeric. In that case jieKou is never called.
							jieKou.getResult(Integer.parseInt(noticeinfot),
									Integer.parseInt(tradeinfot),
									Integer.parseInt(sysinfot), "", degreecode,
									false);
						}
					} else {
						if (jieKou != null) {
							jieKou.getResult(Integer.parseInt(noticeinfot),
									Integer.parseInt(tradeinfot),
									Integer.parseInt(sysinfot), "", degreecode,
									false);
						}
					}
				} else {
					MyToast.showMessage(jsonResultHelper.getERRMSG());
				}
			}
		});
	}

	public void getFundAllMessage(String fundId,
			final JsInterationInterfaceForFundMessage fundMessageInterface) {
		// Fetches fund details for fundId, appended to the query. Failures and error codes never
		// reach the callback.
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class,false,false, context, "https://m.fundhouse.example:8443/appservice/pub/fund/queryFundInfo?&fundId="+fundId, new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
			@Override
			public void onError(String data) {
			}

			@Override
			public void onSuccess(BaseBean RESULT, String data) {
				// The host's loading dialog is dismissed only here, on the success path.
				context.dismissLoadingDialog();
				JsonResultHelper jsonResultHelper = new JsonResultHelper(data);
				if (jsonResultHelper.getERRCODE()) {
				   	fundAllMessage = JSON.parseObject(jsonResultHelper.getData(),FundAllMessage.class);
					// If the data parses to null, the method stops, and the fund fields and
					// callback are left untouched.
					if (fundAllMessage == null) {
						return;
					}
                    fundTypeName = fundAllMessage.getFundtp();
					fundriskcode = fundAllMessage.getRisk();
					// Copying the fund risk into combinationriskcode makes the later warning
					// dialogs name this fund's level.
					combinationriskcode = fundriskcode;
					riskName = fundAllMessage.getRiskName();
					showFeerate = fundAllMessage.getPbidQuota();
					amountOfPeriodicsubs = fundAllMessage.getAmountOfPeriodicsubs();
					shareClass = fundAllMessage.getShareClass();
					sumOfNav = fundAllMessage.getSumOfNav();
	                Log.e("-----211223" ,fundAllMessage.getFundSt()+" "+        fundAllMessage.getBuyst());
					// The fields above are set before the callback, so code inside it can already
					// open the *_Detail dialogs.
					if (fundMessageInterface != null) {
						fundMessageInterface.getResult(fundAllMessage);
					}
				} else {
					MyToast.showMessage(jsonResultHelper.getERRMSG());
				}
			}
		});
	}
}
