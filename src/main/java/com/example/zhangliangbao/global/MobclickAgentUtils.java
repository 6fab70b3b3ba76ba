/*
 * Holds analytics event IDs and maps theme-fund names to Umeng events. Each static field's value
 * equals its own name. zhuTiJiJin instead sends the literal IDs subject_list_03 through
 * subject_list_19, chosen by exact comparison with the subject name.
 */
package com.example.zhangliangbao.global;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

public class MobclickAgentUtils {
    /**
     * These fields are public and not final, so any code can reassign an ID and change what later
     * events record. Only subject_list_01 and 02 exist as fields; 03 onward appear only as
     * literals in zhuTiJiJin.
     */
    public static String subject_list_01 = "subject_list_01";
    public static String subject_list_02 = "subject_list_02";

    public static String selected_enter_01 = "selected_enter_01";
    public static String selected_enter_02 = "selected_enter_02";
    public static String selected_enter_03 = "selected_enter_03";
    public static String selected_enter_04 = "selected_enter_04";
    public static String selected_enter_05 = "selected_enter_05";
    public static String selected_enter_06 = "selected_enter_06";
    public static String selected_enter_07 = "selected_enter_07";

    public static String subject_enter_01 = "subject_enter_01";
    public static String subject_enter_02 = "subject_enter_02";
    public static String subject_enter_03 = "subject_enter_03";
    public static String subject_enter_04 = "subject_enter_04";

    public static String assets_hold_01 = "assets_hold_01";
    public static String assets_hold_02 = "assets_hold_02";
    public static String assets_hold_03 = "assets_hold_03";
    public static String assets_hold_04 = "assets_hold_04";

    public static String assets_funds_01 = "assets_funds_01";
    public static String assets_funds_02 = "assets_funds_02";
    public static String assets_funds_03 = "assets_funds_03";

    public static String assetc_combination_01 = "assetc_combination_01";
    public static String assetc_combination_02 = "assetc_combination_02";
    public static String assetc_combination_03 = "assetc_combination_03";

    /**
     * The wallet IDs cover holding, recharge and take-cash events. take-cash 03 is declared after
     * 05, which changes nothing because each field is used by name.
     */
    public static String wallet_hold_01 = "wallet_hold_01";
    public static String wallet_hold_02 = "wallet_hold_02";
    public static String wallet_hold_03 = "wallet_hold_03";
    public static String wallet_hold_04 = "wallet_hold_04";
    public static String wallet_hold_05 = "wallet_hold_05";
    public static String wallet_hold_06 = "wallet_hold_06";
    public static String wallet_recharge_01 = "wallet_recharge_01";
    public static String wallet_recharge_02 = "wallet_recharge_02";
    public static String wallet_recharge_03 = "wallet_recharge_03";
    public static String wallet_takecash_01 = "wallet_takecash_01";
    public static String wallet_takecash_02 = "wallet_takecash_02";
    public static String wallet_takecash_04 = "wallet_takecash_04";
    public static String wallet_takecash_05 = "wallet_takecash_05";
    public static String wallet_takecash_03 = "wallet_takecash_03";
 /*
        主题名称对应的统计事件：
        subject_list_03港股，subject_list_04美股，subject_list_05中概股，subject_list_06环保，subject_list_07一带一路，
        subject_list_08苹果产业链，subject_list_09高端制造，subject_list_10国企改革，subject_list_11蓝筹，subject_list_12传媒互联网，
        subject_list_13科技，subject_list_14银行，subject_list_15非银金融，subject_list_16消费，subject_list_17医药，
        subject_list_18黄金，subject_list_19石油
         */
    public static void zhuTiJiJin(Activity mActivity, String subjectName) {
        // Each name is compared with the constant on the left, so a null subjectName matches
        // nothing and sends no event, just like any name not listed. Only the first matching
        // branch runs, so a call sends at most one event, using mActivity as the context.
        if ("港股".equals(subjectName)) {
            MobclickAgent.onEvent(mActivity, "subject_list_03");
        } else if ("美股".equals(subjectName)) {
            MobclickAgent.onEvent(mActivity, "subject_list_04");
        } else if ("中概股".equals(subjectName)) {
            MobclickAgent.onEvent(mActivity, "subject_list_05");
        } else if ("环保".equals(subjectName)) {
            MobclickAgent.onEvent(mActivity, "subject_list_06");
        } else if ("一带一路".equals(subjectName)) {
            MobclickAgent.onEvent(mActivity, "subject_list_07");
        } else if ("苹果产业链".equals(subjectName)) {
            MobclickAgent.onEvent(mActivity, "subject_list_08");
        } else if ("高端制造".equals(subjectName)) {
            MobclickAgent.onEvent(mActivity, "subject_list_09");
        } else if ("国企改革".equals(subjectName)) {
            // Matching is exact on the whole string, so a name with extra spaces or a shortened
            // theme name falls through every branch.
            MobclickAgent.onEvent(mActivity, "subject_list_10");
        } else if ("蓝筹".equals(subjectName)) {
            MobclickAgent.onEvent(mActivity, "subject_list_11");
        } else if ("传媒互联网".equals(subjectName)) {
            MobclickAgent.onEvent(mActivity, "subject_list_12");
        } else if ("科技".equals(subjectName)) {
            MobclickAgent.onEvent(mActivity, "subject_list_13");
        } else if ("银行".equals(subjectName)) {
            MobclickAgent.onEvent(mActivity, "subject_list_14");
        } else if ("非银金融".equals(subjectName)) {
            MobclickAgent.onEvent(mActivity, "subject_list_15");
        } else if ("消费".equals(subjectName)) {
            MobclickAgent.onEvent(mActivity, "subject_list_16");
        } else if ("医药".equals(subjectName)) {
            MobclickAgent.onEvent(mActivity, "subject_list_17");
        } else if ("黄金".equals(subjectName)) {
            MobclickAgent.onEvent(mActivity, "subject_list_18");
        } else if ("石油".equals(subjectName)) {
            // There are seventeen branches, one per ID from 03 to 19 in list order; a new theme
            // needs its own else-if with the next ID.
            MobclickAgent.onEvent(mActivity, "subject_list_19");
        }
    }
}
