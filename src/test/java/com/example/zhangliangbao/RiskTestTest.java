/*
 * Checks the risk questionnaire end to end under Robolectric. questionnaire() starts the app, logs
 * in, walks from the account menu through the current result page and the start page, checks each
 * intent's target before launching it, and returns the questionnaire screen. answerAll() clicks
 * one option per question in whichever section list it is given. One test answers all three
 * sections and checks the new level, its description and today's date. The other checks that the
 * page buttons do not move past an unfinished section.
 */
package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.my.MineActivity;
import com.example.zhangliangbao.activity.my.MyAccountActivity;
import com.example.zhangliangbao.activity.my.account.RiskTestActivity;
import com.example.zhangliangbao.activity.my.risk.RiskTestOneActivity;
import com.example.zhangliangbao.activity.my.risk.RiskTestTwoActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The risk test: the result page, a retake through the questionnaire, the new level. */
@RunWith(RobolectricTestRunner.class)
public class RiskTestTest extends ServerTestCase {

    /** The questionnaire, reached as the app does: account menu, the result page, retake, start. */
    private static RiskTestOneActivity questionnaire() {
        // Each call starts the app and logs in anew, so both tests reach the questionnaire from
        // the start. Tab index 3 yields the MineActivity.
        MainActivity main = AppFlow.startApp();
        AppFlow.login();
        MineActivity mine = (MineActivity) AppFlow.tab(main, 3);
        // The click only asks for the next screen: nextScreen gives back the intent it produced,
        // and launch starts that screen so the walk can go on.
        mine.findViewById(R.id.top_Linear).performClick();
        MyAccountActivity account = AppFlow.launch(AppFlow.nextScreen(mine));
        account.findViewById(R.id.risk_test).performClick();
        Intent toResult = AppFlow.nextScreen(account);
        // the user has a level already: the result page opens
        assertEquals(RiskTestTwoActivity.class.getName(), toResult.getComponent().getClassName());
        RiskTestTwoActivity result = AppFlow.launch(toResult);
        TextView type = (TextView) result.findViewById(R.id.risktest_type);
        // the level the user has (平衡型 in the stand-in's data, until a retake)
        AppFlow.waitFor(() -> type.getText().toString().endsWith("型") ? type : null);
        assertTrue(type.getText().toString().endsWith("型"));
        // The result page's save button is the retake button and leads to the start page.
        result.findViewById(R.id.save).performClick();
        Intent toStart = AppFlow.nextScreen(result);
        assertEquals(RiskTestActivity.class.getName(), toStart.getComponent().getClassName());
        RiskTestActivity start = AppFlow.launch(toStart);
        start.findViewById(R.id.tv_start).performClick();
        Intent toOne = AppFlow.nextScreen(start);
        assertEquals(RiskTestOneActivity.class.getName(), toOne.getComponent().getClassName());
        return AppFlow.launch(toOne);
    }

    /** Picks option k of every question in the list shown. */
    private static void answerAll(ListView list, int k) {
        // Rows are built through the adapter with a null convertView rather than found among the
        // ListView's children, so questions off screen are answered too.
        ListAdapter questions = list.getAdapter();
        for (int i = 0; i < questions.getCount(); i++) {
            View row = questions.getView(i, null, list);
            ListView options = (ListView) row.findViewById(R.id.lv_name_zi);
            // Clamps k to the last option. With k = 2 and a question of only two options, option 1
            // is clicked.
            int pick = Math.min(k, options.getAdapter().getCount() - 1);
            options.getAdapter().getView(pick, null, options).findViewById(R.id.rl_selected).performClick();
        }
    }

    @Test
    public void retakeGivesTheLevelOfTheAnswers() {
        RiskTestOneActivity one = questionnaire();
        // Sections one to three live in lv_ceping, lv_ceping2 and lv_ceping3. rl_hou turns the
        // page and reads 提交问卷 on the last section.
        answerAll((ListView) one.findViewById(R.id.lv_ceping), 2);
        one.findViewById(R.id.rl_hou).performClick();
        assertEquals("2、投资经历", ((TextView) one.findViewById(R.id.tv_title)).getText().toString());
        answerAll((ListView) one.findViewById(R.id.lv_ceping2), 2);
        one.findViewById(R.id.rl_hou).performClick();
        assertEquals("提交问卷", ((TextView) one.findViewById(R.id.tv_hou)).getText().toString());
        answerAll((ListView) one.findViewById(R.id.lv_ceping3), 2);
        one.findViewById(R.id.rl_hou).performClick();
        // The third rl_hou click submits: the questionnaire finishes itself and asks for the
        // result page.
        Intent toResult = AppFlow.nextScreen(one);
        assertEquals(RiskTestTwoActivity.class.getName(), toResult.getComponent().getClassName());
        assertTrue(one.isFinishing());
        // twelve scored answers of code 3: 36, "积极型"
        RiskTestTwoActivity result = AppFlow.launch(toResult);
        TextView type = (TextView) result.findViewById(R.id.risktest_type);
        AppFlow.waitFor(() -> type.getText().toString().endsWith("型") ? type : null);
        assertEquals("积极型", type.getText().toString());
        assertEquals("低风险、中低风险、中风险、中高风险产品",
                ((TextView) result.findViewById(R.id.tv_jieguo_miaoshu)).getText().toString());
        // The result shows today's date as it stands in GMT+8, so the expected string is formatted
        // in the same zone.
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        day.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8"));
        assertEquals(day.format(new java.util.Date()), ((TextView) result.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void unansweredSectionsHoldTheQuestionnaire() {
        RiskTestOneActivity one = questionnaire();
        // On section one, the back button only toasts, and the forward button toasts while the
        // section is unanswered.
        one.findViewById(R.id.rl_qian).performClick();
        assertEquals("不能翻页了", AppFlow.toastText());
        one.findViewById(R.id.rl_hou).performClick();
        assertEquals("该部分的风险测评尚未完成", AppFlow.toastText());
        // every question answered, then one answer taken back
        ListView list = (ListView) one.findViewById(R.id.lv_ceping);
        answerAll(list, 1);
        // Clicking option 1 of question index 4 a second time is what takes that answer back,
        // leaving one question open.
        View row = list.getAdapter().getView(4, null, list);
        ListView options = (ListView) row.findViewById(R.id.lv_name_zi);
        options.getAdapter().getView(1, null, options).findViewById(R.id.rl_selected).performClick();
        AppFlow.toastText();
        one.findViewById(R.id.rl_hou).performClick();
        // The title is still section one's, so the forward click did not turn the page.
        assertEquals("1、个人情况", ((TextView) one.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("该部分的风险测评尚未完成", AppFlow.toastText());
    }
}
