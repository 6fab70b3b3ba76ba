/*
 * Holds the endpoint addresses the app calls as string constants, most built by adding a path to
 * one private base, plus two helpers that shape request data. The last character of an address
 * shows how it is finished: after "?" comes a query string such as the one getUser() returns,
 * after "/" a path segment, and after "=" a single value. getUser() reads the stored client, user
 * and token ids and signs them with a fresh timestamp, so it only yields real credentials once
 * those preference keys have been written. getPostInfo() wraps a payload in a one-entry map ready
 * to be posted.
 */
package com.example.zhangliangbao.global;

import com.example.zhangliangbao.MyApplication;
import com.util.MD5Utils;

import java.util.Date;
import java.util.HashMap;

/**
 * URLNEW is a compile-time constant, so each URLNEW + literal below is one too, and Java copies
 * such values into every class that reads them; after changing any address here, rebuild the
 * classes that use it, not only this one.
 */
public class Urls {
    /**
     * Not final, unlike the address constants, so any code may reassign it at runtime and later
     * readers see the new folder name.
     */
    public static String Glide_Cache = "cljj_picCache";//Glide 缓存文件夹
    /**
     * Base of most endpoints below; private, so other classes get the bare base only through
     * SET_TRADE. Constants written with their own absolute host do not follow a change to it.
     */
    private static final String URLNEW = "https://m.company.example:8443";
    public static final String ErrorMessage = URLNEW + "/appservice/portal/error";//错误信息
    /**
     * Exposes the base unchanged; adding a path to it gives the same string as the base-built
     * constants.
     */
    public static final String SET_TRADE = URLNEW;
    /**
     * Absolute and independent of the base, with the http scheme instead of https, so changing the
     * base leaves it as is.
     */
    public static final String URL_h5 = "http://m.company.example";
    /**
     * Holds the same string as URL_h5; the two are separate constants, so editing one leaves the
     * other unchanged.
     */
    public static final String URL_h5_Https = "http://m.company.example";


    /**
     * Absolute and outside the base, so it keeps its own server and port whatever the base
     * becomes.
     */
    public static final String UPDATE = "http://m.company.example:81/update/list.txt";

    //只需要传递uuid就可以
    public static final String GET_PHOTO_CODE = URLNEW + "/appservice/account/open.jpg?uuid=";
    /**
     * Ends with the parameter name and "=", so the phone number is appended directly; any further
     * parameter needs its own "&", e.g. GET_CODE + number + "&" + getUser().
     */
    public static final String GET_CODE = URLNEW + "/appservice/account/sendSms?mobileNo=";
    /**
     * Same shape as GET_CODE: the number follows "=" with nothing in between.
     */
    public static final String TEST_PHONE_CODE = URLNEW + "/appservice/account/validateSms?mobileNo=";
    //开户
    public static final String OPEAN_ACCOUNT = URLNEW + "/appservice/account/create";

    //联网资讯
    public static final String SUPERMARKET = "http://www.company.example/fund.listForWebSiteII.action";

    //登录
    public static final String LOGIN = URLNEW + "/appservice/login";

    //申购基金

    public static final String FUND_DETAIL = URLNEW + "/appservice/pri/fund/detail?";


    /*首页 */
    public static final String HOMEPAGEDATA_URL = URLNEW + "/appservice/portal/index?";
    /**
     * Like HOMEPAGEDATA_URL, ends in "?" so the whole query string is appended after it, for
     * example the result of getUser().
     */
    public static final String HOMEPAGEDATA1_URL = URLNEW + "/appservice/pub/fund/queryQuantifyFund?";
    public static final String HOMEPAGEDATA_WALLETFUND_URL = URLNEW + "/appservice/pub/wallet/walletFund?";

    public static final String BANNER = URLNEW + "/appservice/portal/banner";
    /**
     * Same string as BANNER, so both reach the same resource, yet they can be changed apart.
     */
    public static final String COMBINATIONFUND_BANNER = URLNEW + "/appservice/portal/banner";

    /**
     * Absolute address on the separate page host rather than the base.
     */
    public static final String SPECIAL_SUBJECT_URL = "http://m.company.example/appservice/pub/fund/getTopicPage?";

    /*登录/退出登录*/
    public static final String EXIT = URLNEW + "/appservice/logout?";
    public static final String FUND_ALL_MESSAGE_URL = URLNEW + "/appservice/pub/fund/queryFundInfo?";

    /**
     * Same path as COMBINATION_LIST but with a trailing "?"; this form takes a query directly
     * while the other needs its own "?" added first.
     */
    public static final String COMBINATIAONFUND_FUNLIST = URLNEW + "/appservice/pub/fof/list?";

    public static final String FUNDISCOLLECT_URL = URLNEW + "/appservice/concern/whetherConcern?";
    public static final String CANCELCONERN = URLNEW + "/appservice/concern/cancelConcern?";

    /**
     * Ends at "flag=", so the flag value is appended, then "&" before any further parameters.
     */
    public static final String HOMEPAGE_FUNDLIST = URLNEW + "/appservice/portal/choiceProduct?flag=";

    /* 基金详情*/
    public static final String FUND_DETAIL_URL = URLNEW + "/appservice/pub/fund/detail/";

    /**
     * Absolute page address; the fund's path segment goes after the final "/", e.g.
     * FUND_DETAIL_WEB + id.
     */
    public static final String FUND_DETAIL_WEB = "http://m.company.example/appservice/pub/fund/detail2/";


        /**
         * Expects the fundIds value appended directly; this class does no joining or encoding of
         * the ids.
         */
        public static final String COLLECT = URLNEW + "/appservice/pub/fund/base_inf_collect?fundIds=";

    /*基金投资*/
    public static final String BANKLIST = URLNEW + "/appservice/pri/fof/getBindBankList?";



    /*用户绑定银行卡*/
    public static final String GET_HAVE_BAINDCARD = URLNEW + "/appservice/bindcard/bindBanks?";
    /**
     * Differs from GET_HAVE_BAINDCARD only in the last path element; both take a query after "?".
     */
    public static final String GET_HAVE_BAINDCARD_DanJiJin = URLNEW + "/appservice/bindcard/bindBanks3?";

    /*银行列表*/
    public static final String GET_BANK_LIST = URLNEW + "/appservice/bindcard/availableBanks?";
    /*取消绑定银行卡*/
    public static final String CANCELBANKCARD = URLNEW + "/appservice/bindcard/cancelBindBank?";
    /*获取风险等级*/
    public static final String GET_RISK_LEVEL = URLNEW + "/appservice/bindcard/get_risk_level?";

    /*绑定银行卡*/

    public static final String BIND_CARD_SEND_CODE = URLNEW + "/appservice/bindcard/bindBanks1?";
    public static final String BIND_CARD_NEXT = URLNEW + "/appservice/bindcard/bindBanks2?";
    public static final String RISK_LEVEL_RECEVER = URLNEW + "/appservice/bindcard/risk_level2?";
    public static final String IsRestartBindCard = URLNEW + "/appservice/bindcard/isRestartBidCard?";

    /*APP修改交易密码*/
    public static final String CHANGE_TRADING_PASSWOED = URLNEW + "/appservice/changepwd/change_trade_password?";
    /*APP修改登录密码*/
    public static final String CHANGE_LOGIN_PASSWORD = URLNEW + "/appservice/changepwd/change_login_password?";

    public static final String PlAY = URLNEW + "/appservice/pri/fund/queryTradePlan?";
    /**
     * Sits under /pri/fof/query/ while PlAY sits under /pri/fund/, so the two plans come from
     * different paths.
     */
    public static final String PlAY_ZuHe = URLNEW + "/appservice/pri/fof/query/queryFofPlanById?";

    public static final String ONE_FOF_TRADE = URLNEW + "/appservice/pri/fof/query/queryTradeByFofId?";

    /**
     * Unlike its "?"-terminated neighbours, ends at the path itself, so anyone adding a query
     * string must supply the "?" too.
     */
    public static final String SMARTINVESTLIST = URLNEW + "/appservice/pub/fund/getSmartInvestList";

    //固定投资比较图
    public static final String SMARTINVEST_DUIBITU = "http://m.company.example/appservice/pub/fund/fixInvestsChart/";

    //固定投资计算
    public static final String SMARTINVEST_JISUAN = URLNEW + "/appservice/pub/fund/fixInvestsCalc";

    //基金查询 应答数据
    public static final String MELON_RECORD = URLNEW + "/appservice/pri/fund/melon_record?";

    //超级转化
    public static final String CONVERT_PAY = URLNEW + "/appservice/pri/fund/convertFund?";

    //查询超级转换应答页数据
    public static final String QUERY_CONVER_FUND = URLNEW + "/appservice/pri/fund/queryConvertFund?";

    //搜索页面热门应答页数据
    public static final String SEARCH_CREAT = URLNEW + "/appservice/pub/fof/getFofFund";

    //app 获取热门基金 >> 搜索页面下的热门基金
    public static final String HOTFUND = URLNEW + "/appservice/pub/fund/hotFunds";

    /**
     * 请求数据地址
     */
    //app更换交易密码
    public static final String SAVE_TRADE_PASSWORD = URLNEW + "/appservice/pri/account/saveTradePwd?";

    //发送修改交易密码验证码
    public static final String GET_FP_PHONECODE = URLNEW + "/appservice/pri/account/sendSmsForForgetTrade2?";

    /**
     * Likewise ends without "?", so any query needs its own leading "?".
     */
    public static final String GET_FP_CODE = URLNEW + "/appservice/account/forget_pwd/step1";

    //发送修改交易密码验证码图片
    public static final String GET_FP_PHOTO_CODE = URLNEW + "/appservice/account/forget_pwd/validate.jpg?uuid=";

    /**
     * Same path as GET_FP_PHOTO_CODE without the ".jpg?uuid=" tail.
     */
    public static final String ForgetPwdValidate = URLNEW + "/appservice/account/forget_pwd/validate";

    //修改交易密码验证码
    public static final String CHECK_FP_PHONECODE = URLNEW + "/appservice/pri/account/CheckValidCode2?";

    //设置
    public static final String SET_PASSWORD = URLNEW + "/appservice/account/forget_pwd/step2";

    /**
     * 定投计划
     */
    //启动定投计划
    public static final String PLAY_OPEAN = URLNEW + "/appservice/pri/fund/restartTradeplaninfo?";

    //暂停定投计划
    public static final String PLAY_SUSPEND = URLNEW + "/appservice/pri/fund/suspendTradePlanInfo?";

    //停止定投计划
    public static final String PLAY_STOP = URLNEW + "/appservice/pri/fund/cancelTradePlanInfo?";
    //交易记录
    public static final String TRADE_RECORD = URLNEW + "/appservice/pri/fund/trade_record?";

    /**
     * 组合
     */
    //获得智能组合的Banner条
    public static final String CHOICENESS_FUND = URLNEW + "/appservice/pub/fof/tops";

    //获得组合基金列表
    public static final String COMBINATION_LIST = URLNEW + "/appservice/pub/fof/list";

    public static final String ADD_COMBINATION_MESSAGE = URLNEW + "/appservice/pri/fof/queryGallon?";


    //    追加品种组合支付
    public static final String ADD_TWO = URLNEW + "/appservice/pri/fof/gallon?";


    //    追加品种组合支付成功跳转下一步
    public static final String Add_PAY = URLNEW + "/appservice/pri/fof/payForGallon?";

    //    再次申请
    public static final String ADJUST = URLNEW + "/appservice/pri/fof/adjust?";
    //获取再次申请数据
    public static final String ADJUST_FIND = URLNEW + "/appservice/pri/fof/queryAdjust?";
    //    再次申请支付
    public static final String ADJUST_PAY = URLNEW + "/appservice/pri/fof/payForAdjust?";

    //组合基金公示页图表网址 H5
    public static final String COMBINATION_DETAIL_H5 = "http://m.company.example/appservice/pub/fof/stratrgyDetail2/";

    //sp进行跳转的地址
    public static final String COMBINATION_DETAIL_SHARE = URLNEW + "/appservice/pub/h5/fof/detail/";


    //智能投顾>>组合超市top依托组合基金
    public static final String COMBINATION_SUPERMARKET = URLNEW + "/appservice/pub/fof/getFOFMarketData";
    /**
     * This and the next two end at the path with no separator, so any query needs its own leading
     * "?".
     */
    public static final String FUND_THEME_URL = URLNEW + "/appservice/pub/fof/getThemeClassifyData";
    public static final String FUND_THEME_CONTENT = URLNEW + "/appservice/pub/fof/getFundThemeData";
    public static final String JINXUAN_SUPERKET = URLNEW + "/appservice/pub/fof/querySelectionfundinfoPage";

    public static final String COMBINATION_DETAIL_COLLECT = URLNEW + "/appservice/pub/fof/concern";

    //组合基金网络评论评论列表
    public static final String COMBINATION_COMMENT = URLNEW + "/appservice/pub/fof/comments/";
    //发表组合评论
    public static final String COMBINATION_COMMENT_SENT = URLNEW + "/appservice/pri/fof/AddComment?";

    //组合支取基金名称获取校验
    public static final String NAME_REPEAT = URLNEW + "/appservice/pri/fof/fofNameIsRepeat?";

    //     组合支付分账户交易详情》获取智能组合的基金
    public static final String FOF_FUNDS = URLNEW + "/appservice/pub/fof/queryFOFFundList";

    //查询最小申购金额和用于计算购买各只基金占总资金的比例
    public static final String FUNDSETMONEY = URLNEW + "/appservice/pri/fof/getAmountLimit?";

    //创建组合认购与申购接口
    public static final String CREATE_FOF = URLNEW + "/appservice/pri/fof/createFOFStratrgy?";
    //删除未支付的组合
    public static final String COMBINATION_DELETE = URLNEW + "/appservice/pri/fof/deleteUnPayFof?";

    //         调仓申请 组合调仓信息
    public static final String REDUSE_MESSAGE = URLNEW + "/appservice/pri/fof/queryUnderweight?";

    //     调仓赎回
    public static final String REDUCE_OK = URLNEW + "/appservice/pri/fof/payForUnderweight?";

    //调仓赎回总金额》赎回份额的时候产生变化
    public static final String TEXT_REDUSE = URLNEW + "/appservice/pri/fof/findOptimalAmt?";


    //查看智能组合是否能购买
    public static final String IsFofCanBuy = URLNEW + "/appservice/pub/fof/isFofCanBuy?";

    //  组合赎回:组合调仓信息
    public static final String REDUCE_DETAIL = URLNEW + "/appservice/pri/fof/underweight?";

    //智能组合基金传背景值
    public static final String ZHINENGTOUGU_URL = URLNEW + "/appservice/pri/fof/getIntelligentFOF?";
    /**
     * Absolute address ending at "fofId=", so the id is appended directly; it does not use the
     * base.
     */
    public static final String GoZHINENGTOUGU_URL = "http://m.company.example/appservice/pub/fof/getSimpleTheme?fofId=";
    /**
     * Same path as BANNER but on the separate page host and with a trailing "?", so the two can
     * reach different servers.
     */
    public static final String ZHINENGTOUGUBANER_URL = "http://m.company.example/appservice/portal/banner?";

    //组合基金跟投接口
    public static final String FOLLOW_NEXT = URLNEW + "/appservice/pri/fof/FollowInvest?";

    //组合基金跟投后:组合支付
    public static final String PAYFORFOLLOW = URLNEW + "/appservice/pri/fof/payForFollow?";

    public static final String Is_Show_GenTiaoXieYi = URLNEW + "/appservice/pri/fof/selectAutoFofs?";
    //     智投列表用户自动调仓设定
    public static final String UpdateFofAutoAdj = URLNEW + "/appservice/pri/fof/updateFofAutoAdj?";
    public static final String selectFofAutoAdj = URLNEW + "/appservice/pri/fof/selectFofAutoAdj?";


    //跟投签订协议h5
    public static final String H5_Fof_XieYi = "http://m.company.example/appservice/pub/protocol/oldFofRules?";


    //跟投点击跟投调仓
    public static final String FOLLOW_ADJUST = URLNEW + "/appservice/pri/fof/PrepareFollowAdjust?";

    //    组合基金公示段页面可以调仓查看接口
    public static final String CAN_ADJUST = URLNEW + "/appservice/pri/fof/whetherCanFollowAdjustResult?";


    //        组合基金已是跟投用户调仓金额计算
    public static final String FOLLOW_ADJUST_MONEY_CHECK = URLNEW + "/appservice/pri/fof/checkAmtFollowAdjust?";
    public static final String PREPARE_FOLLOW_ADJUST_PAY = URLNEW + "/appservice/pri/fof/preparePayFollowAdjust?";
    public static final String PAY_FOLLOW_ADJUST = URLNEW + "/appservice/pri/fof/payForFollowAdjust?";

    // 是否自创组合校验接口
    public static final String WHTH_Can_Follow = URLNEW + "/appservice/pri/fof/whetherCanFollow?";
    // 组合基金已是跟投用户调仓确定
    public static final String ADJUST_SURE = URLNEW + "/appservice/pri/fof/adjustFOFStratrgy?";

    // 查询申购/或追加认购信息
    public static final String QUERY_BUY_FOF = URLNEW + "/appservice/pri/fof/queryBuyFof?";

    //    基金赎回/或转出查询接口
    public static final String QUERY_SALE_FOF = URLNEW + "/appservice/pri/fof/querySellFof?";

    //    基金购买接口（单次购买）
    public static final String BUY_FOF = URLNEW + "/appservice/pri/fof/purchaseFOF?";

    public static final String BUY_SURE=URLNEW+ "/appservice/pri/fof/buyFof?";
    public static final String REDEEM=URLNEW+ "/appservice/pri/fund/redeem?";
    public static final String REDEEM_TO_WALLTE = URLNEW + "/appservice/pri/fund/redeemToWallet?";
    public static final String SHORT_FUND_REDEEM = URLNEW + "/appservice/pri/fund/ShortFundRedeem?";
    /**
     * Absolute and with no trailing separator, unlike the base-built neighbours around it.
     */
    public static final String HOMEPAGE_NOTICE="http://m.company.example/appservice/portal/notice2";
    public static final String PAY=URLNEW+ "/appservice/pri/fof/payForCreateGroup?";
    public static final String PAYCREATE = URLNEW + "/appservice/pri/fof/prepareCreateGroup?";


    //	获取自动扣款预约结束日期
    public static final String QUERYNEXTORDERDAY = URLNEW + "/appservice/pub/fund/queryNextOrderDay?";

    //是否显示XX预约
    public static final String SAVING_PLAN = URLNEW + "/appservice/pri/fund/savingPlan?";
    //修改定投计划
    public static final String CHANGE_PLAN = URLNEW + "/appservice/pri/fund/modifyPlan?";

    //修改梅隆指令接口
    public static final String MELONE_FUND = URLNEW + "/appservice/pri/fund/modifyMelonmdList?";
    public static final String CHANGE_MELONE_WAY = URLNEW + "/appservice/pri/fund/changeMelonMethod2?";


    //    智投列表查看投资人资讯
    public static final String MY_ONE_FUND_DETAIL = URLNEW + "/appservice/pri/fof/query/getMyFoFDetail?";

    public static final String NICKNAME = URLNEW + "/appservice/pri/fof/get_perfectGroupInfo?";
    public static final String SUBMITMESSAGE = URLNEW + "/appservice/pri/fof/save_perfectGroupInfo?";

    //		资产查询接口(包含资产详情)
    public static final String  GET_ACCOUNT=URLNEW+"/appservice/asset/index?";

    //收藏接口
    public static final String MYCONCERN= URLNEW + "/appservice/concern/MyConcern?";

    public static final String  MYCONCERN_ZhiDing= URLNEW + "/appservice/concern/doTop?";


    //    我的持有/收益详情
    public static final String MYFOF = URLNEW + "/appservice/pri/fof/query/myFOF?";
    //    持有收益历史记录
    public static final String FOLLOWINCOME = URLNEW + "/appservice/pri/fof/query/followIncome?";
    //    智投调仓历史记录
    public static final String TRADERECORD = URLNEW + "/appservice/pri/fof/query/traderecord?";
    //    智投交易明细
    public static final String TRADEDETAIL = URLNEW + "/appservice/pri/fof/query/tradedetail?";
    //    智投收益/历史记录
    public static final String GET_HISRATE = URLNEW + "/appservice/pub/fof/getFofHisRate?";
    //    智投交易明细撤单
    public static final String TRADERECORD_CheDan = URLNEW + "/appservice/pri/fof/query/fofCancel?";
    //    智投定投计划
    public static final String TRADE_PLAN = URLNEW + "/appservice/pri/fof/query/getFofTradePlan?";
    //    组合定投计划：新增、暂停/取消/恢复、支付方式、修改
    public static final String ZuHeDingTouJiHua_Add = URLNEW + "/appservice/pri/fof/query/addFofPlan?";
    public static final String ZuHeDingTouJiHua_Pause_Cancel_Reset = URLNEW + "/appservice/pri/fof/query/PCRFofPlan?";
    public static final String ZuHeDingTouJiHua_PayMethod = URLNEW + "/appservice/pri/fof/query/getFofPayMethod?";
    public static final String ZuHeDingTouJiHua_Update = URLNEW + "/appservice/pri/fof/query/modifyFofPlan?";
    //    智投交易明细撤单明细
    public static final String CheDan_MingXi = URLNEW + "/appservice/pri/fof/query/getFofAppDetail2?";
    //    撤单
    public static final String REMOVE_ORDER = URLNEW + "/appservice/pri/fund/cancelTrade?";

    /**
     * 搜索接口
     */
    //    搜索框输入信息全名基金名相关
    public static final String SEARCH = URLNEW + "/appservice/pub/fund/LoadFundInfos2?key=";
    /**
     * Absolute address on a host other than both the base and the page host; anything built from
     * it bypasses the base.
     */
    public static final String TEST_WEB = "http://192.168.1.233:9002/appservice/pub/fund/detail/";

    //搜索>>基金公司列表查询
    public static final String SUPERMARKETFUN_GET_FUND_COMPANY_LIST = URLNEW + "/appservice/pub/fof/getAllcompanys";

    //基金超市首页
    public static final String SUPERMARKETFUN_GET_FUND_ACCOUNT = URLNEW + "/appservice/pub/fund/LoadFundsFromCLWEBCount2";

    public static final String SUPERMARKETFUN_NEW = URLNEW + "/appservice/pub/fund/LoadFundsFromCLWEB2";

    public static final String SUPERMARKETFUN = URLNEW + "/appservice/pub/fund/list?";

    //账号管理
    public static final String USERINFORGET = URLNEW + "/appservice/pri/account/getAccountInfo?";
public static final String USERINFORMODIFY = URLNEW + "/appservice/pri/account/modifyAccountInfo?";

    public static final String State4Idcard = URLNEW + "/appservice/pri/account/getState4Idcard?";
    //api获取是否显示自动上传身份证
    public static final String UploadIDcards = URLNEW + "/appservice/pri/account/UploadIDcards?";
    //消息
    public static final String MSG = URLNEW + "/appservice/pri/account/getMessage?";

    //智能投顾详情界面
    public static final String ONE_FUND_INCOME = URLNEW + "/appservice/pub/fof/getDataOfChart/";
    /**
     * Ends in "/", so the id follows as a path segment; note the double underscore in the name.
     */
    public static final String ONE__FUND_DETAIL = URLNEW + "/appservice/pub/fof/detail/";
    //    进入智能投顾列表页面图表切换
    public static final String CREAR_OPTION_LIST = URLNEW + "/appservice/pub/fof/advice/";

    public static final String FUND_BALANCE = URLNEW + "/appservice/pri/fund/balance?";
    //单笔基金购买校验
    public static final String BUYBEFORECHECK_ACCOUNT = URLNEW + "/appservice/pri/account/getAccountSimpleInfo?";
    public static final String FundLimitAmt = URLNEW + "/appservice/pri/fund/getFundLimitAmt?";
    //    根据交易金额计算费率接口
    public static final String FUND_BANK_BUY = URLNEW + "/appservice/pri/fund/bankbuy?";
    //    费率折扣信息
    public static final String GETDISCCOUNT = URLNEW + "/appservice/pub/fund/getFeeRateInfo";

    public static final String ZHiTOU_ALL_PRODUCT_URL = URLNEW + "/appservice/pub/fof/getTenAdviser?";

    /*我的交易界面*/
    public static final String Fund_TRADE = URLNEW + "/appservice/pri/wallet/queryWalletFundApp?";
    public static final String FIND_TRADE = URLNEW + "/appservice/pri/wallet/queryWalletApp?";
    /*取消交易*/
    public static final String WALLET_CANCLE_TRADE = URLNEW + "/appservice/pri/wallet/cancelTradePlanInfo?";

    /*智能投顾列表单金金额查询*/
    public static final String GET_CLOSE_FUND = URLNEW + "/appservice/pri/fund/getCloseFund?";
    public static final String INVESTMENT = URLNEW + "/appservice/pri/fund/index2?";
    /*钱包持有界面请求*/
    public static final String WALLTE_HOLD = URLNEW + "/appservice/pri/wallet/queryWalletAccount?";
    /*钱包首页*/
    public static final String WALLTE_CAN_CHONGZHI = URLNEW + "/appservice/pub/wallet/queryWalletFundList?";
    /**
     * Same string as WALLTE_CAN_CHONGZHIONE below; they are separate constants that can be changed
     * apart.
     */
    public static final String WALLTE_CAN_CHONGZHI2 = URLNEW + "/appservice/pri/wallet/queryWalletFundList2?";

    /*单笔基金购买 之前的列表*/
    public static final String WALLTE_CAN_CHONGZHIONE = URLNEW + "/appservice/pri/wallet/queryWalletFundList2?";

//    钱包绑定银行data
    public static final String GETQUXIAN_BANK2 = URLNEW + "/appservice/pri/wallet/queryWalletBankList2?";

    /*钱包充值支付*/
    public static final String WALLTE_CHARGE = URLNEW + "/appservice/pri/wallet/charge?";
    /**
     * Sits under /pri/fof/ rather than /pri/wallet/ like WALLTE_CHARGE, so the two charge calls
     * reach different paths.
     */
    public static final String CHARGE_SUCCESS = URLNEW + "/appservice/pri/fof/charge?";


    /*查询钱包绑定卡信息*/
    public static final String GETQUXIAN_BANK = URLNEW + "/appservice/pri/wallet/queryWalletBankList?";
    //查询行内支持基金的卡

    public static final String WH_FINDBANK = URLNEW + "/appservice/pri/wallet/queryBankListByFund?";

    /*钱包取现*/
    public static final String WITHDRAW = URLNEW + "/appservice/pri/wallet/withdraw?";
    /*查询是否到账*/
    public static final String QUERY_WITHDRRAW = URLNEW + "/appservice/pri/wallet/queryWithdrawResult?";
    /*快速赎回*/
    public static final String FAST_WITHDRAW = URLNEW + "/appservice/pri/wallet/fastwithdraw?";
    /*快速赎回可赎回金额计算*/
    public static final String GETFUNDBYBANK = URLNEW + "/appservice/pub/wallet/getFastRedeemLimit";

    public static final String SECEND_NUMBER = URLNEW + "/appservice/pub/fof/hots";

    //基金公示详情 基金净值
    public static final String JingZhiOrQiRiNianHua = URLNEW + "/appservice/pub/fund/getPNavsByConditionPage?";
//    网址调转-直选投顾详情
    public static final String h5_lieBaoZhiTou = "http://m.company.example/appservice/pub/fof/intelligentThemeDetail?clientid=";
    //直投主题
    public static final String h5_zhuTiJiJinDetail = "http://m.company.example/appservice/pub/fof/getThemeSubject?fofId=";
    //    主题基金详情
    public static final String h5_zhuanTi = "http://m.company.example/appservice/pub/fund/fundTopic?fundId=";

    //网址调转
    public static final String h5_buySellGuiZe = "http://m.company.example/appservice/pub/fund/detail/";
    /**
     * This and the next six constants hold exactly the same string as h5_buySellGuiZe, so each
     * page differs only by what is appended after the final "/".
     */
    public static final String h5_jijinJingLi = "http://m.company.example/appservice/pub/fund/detail/";
    public static final String getH5_jijinJingLi_Detail = "http://m.company.example/appservice/pub/fund/detail/";
    public static final String h5_jiJinDangAn = "http://m.company.example/appservice/pub/fund/detail/";
    public static final String h5_jiJinGongGao = "http://m.company.example/appservice/pub/fund/detail/";
    public static final String h5_jiJinMaiRuGuiZe = "http://m.company.example/appservice/pub/fund/detail/";
    public static final String h5_jiJinZiChanPeiZhi = "http://m.company.example/appservice/pub/fund/detail/";
    public static final String h5_jiJinCompany = "http://m.company.example/appservice/pub/fund/detail/";
    /**
     * Extends the same detail path with a fixed page and query, ending at "finfoid=" so the id is
     * appended directly.
     */
    public static final String h5_jiJinGongGaoItem = "http://m.company.example/appservice/pub/fund/detail/noticedetail?finfoid=";
    public static final String h5_meiGuiDingTou = "http://m.company.example/appservice/pub/fund/roseRecommend";
    public static final String h5_jingXuanJiJin = "http://m.company.example/appservice/pub/select/selectSelections";
    public static final String h5_genTiao = "http://m.company.example/appservice/pub/fof/intelligentProtocol";

   /**
    * Built from neither the base nor the page host, so changes to those leave it unchanged.
    */
   public static final String h5_OnLineKeFu = "http://uchat.im-cc.com/webchat_new/static/html/index.html?ht=YOUR_CHAT_ID";




    /**
     * These wallet plan endpoints sit under /pri/wallet/ while PLAY_OPEAN, PLAY_SUSPEND and
     * PLAY_STOP use the same last path elements under /pri/fund/.
     */
    public static final String WALLET_RESTART_TRADE = URLNEW + "/appservice/pri/wallet/restartTradeplaninfo?";
    public static final String WALLET_SUSPEND_TRADE = URLNEW + "/appservice/pri/wallet/suspendTradePlanInfo?";
    public static final String WALLET_ADD_PLAN = URLNEW + "/appservice/pri/wallet/walletAddPlan?";
    public static final String WALLET_MODIFY_PLAN = URLNEW + "/appservice/pri/wallet/walletModifyPlan?";
    public static final String QUWERY_WALLET_PLAN = URLNEW + "/appservice/pri/wallet/queryWalletPlan?";
    public static final String WALLET_BUY = URLNEW + "/appservice/pri/fund/walletbuy?";
    /**
     * Ends at the path without "?", unlike the wallet endpoints above it.
     */
    public static final String WALLET_LOWER_SUM = URLNEW + "/appservice/pub/fund/getPlanLimitAmt";

    public static final String FASTREMITTANCE = URLNEW + "/appservice/pri/wallet/fastRemittance?";

    public static final String TRANSLATE_TYPE_URL = URLNEW + "/appservice/pri/account/queryAppCustType?";
    public static final String TRANSLATE_IMAGE_URL = URLNEW + "/appservice/pri/account/transferCustType?";




    /**
     * 组合所有 H5 页面
     */
    public static final String H5_FASTREMITTANCE = "http://m.company.example/appservice/pub/wallet/fastRemittancePage";
    /**
     * The protocol pages here are absolute addresses on the separate page host and do not follow
     * the base.
     */
    public static final String H5_FAST_SECOND_MITTACNE = "http://m.company.example/appservice/pub/protocol/fastRemittance";
    public static final String RISK_ASSESMENT = "http://m.company.example/appservice/pub/protocol/riskAssessment";
    public static final String NET_TRADE = "http://m.company.example/appservice/pub/protocol/netTrade";
    public static final String TouSu = "http://m.company.example/appservice/pub/protocol/complaintSystem";
    public static final String WALLETPROTOCOL = "http://m.company.example/appservice/pub/protocol/walletProtocol";
    public static final String RULE_ROSE = "http://m.company.example/appservice/pub/protocol/roseRules";
    /**
     * Unlike the protocol pages around it, built from the base and ending at "amount=", so an
     * amount value is appended directly.
     */
    public static final String MeiGuiRule = URLNEW + "/appservice/pub/fund/modification?amount=";
    public static final String MeiGuiKouKuanRule = "http://m.company.example/appservice/pub/protocol/roseChangeRules";



    /**
     * Builds the signed identity query string that goes after a "?" address. Reads three stored
     * values, each "" when absent, takes the current time in milliseconds since the epoch, and
     * hashes clientid + timestamp + tokenid with MD5Utils.MD532; userid is sent but takes no part
     * in the signature, and the token is signed but not sent. Example: clientid "c1", tokenid
     * "t9", time 1000 give the hash input "c11000t9" and the result
     * "clientid=c1&userid=...&timestamp=1000&sign=" followed by its hash. Each call takes a new
     * timestamp, so two calls normally return different strings.
     */
    public static String getUser() {
        // MyApplication.sharePreferences is dereferenced directly, so it must be set before any
        // call, or this line throws NullPointerException. The keys are case-sensitive: "clientId"
        // and "tokenId" differ from the lowercase names written into the result.
        String clientid = MyApplication.sharePreferences.readString("clientId", "");
        String userid = MyApplication.sharePreferences.readString("USERID", "");
        String tokenid = MyApplication.sharePreferences.readString("tokenId", "");
        // Concatenating with "" turns the long millisecond count into its decimal text; the same
        // string is both hashed and sent, so the sent timestamp matches the signed one exactly.
        String timestemp = "" + (new Date()).getTime();
        // Order matters: the hash input is client id, then timestamp, then token, with no
        // separators, and reordering would give a different sign for the same values.
        String sign = MD5Utils.MD532(clientid + timestemp + tokenid);
        StringBuffer stringBuffer = new StringBuffer();
        // Fields are joined with "&" in the fixed order clientid, userid, timestamp, sign, with no
        // leading "?" or "&", so the address it is appended to must supply that separator.
        return stringBuffer.append("clientid=" + clientid + "&").append("userid=" + userid + "&").append("timestamp=" + timestemp + "&").append("sign=" + sign).toString();
    }


    /**
     * Wraps a single payload under the key "data" in a new HashMap on every call, so callers can
     * add entries without affecting other calls. A null argument is stored as a null value, which
     * HashMap permits.
     */
    public static final HashMap<String, String> getPostInfo(String data) {
        HashMap<String, String> posts = new HashMap<>();
        posts.put("data", data);
        return posts;
    }

}
