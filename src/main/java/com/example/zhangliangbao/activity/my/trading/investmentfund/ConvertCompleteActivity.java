/*
 * Shows the result of a finished fund conversion, using the extras the activity is started with,
 * and then sends the user on to HoldDetailActivity. process fills the text views and reformats the
 * raw submit time and confirmation date by inserting separators. fundId is kept in a field because
 * both the finish button and the back key use it to build the same intent, with an empty
 * balancetype, before finishing.
 */
package com.example.zhangliangbao.activity.my.trading.investmentfund;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.global.Utils;

public class ConvertCompleteActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = "ConvertCompleteActivity";

    public ConvertCompleteActivity() {/*Required empty public constructor*/
    }

    private Button complete_btn;
    private String fundId;

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        /*设置标题*/
        findViewById(R.id.topbaar).setBackgroundColor(Color.parseColor("#46B0D3"));
        ((TextView) findViewById(R.id.tv_comm_sub)).setText("转换");
        complete_btn = (Button) findViewById(R.id.complete_btn);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_convertcomplete;
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        complete_btn.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.fundName)).setText(getIntent().getStringExtra("fundName"));
        // Kept as a field because onClick and onBackPressed read it after process has returned.
        fundId = getIntent().getStringExtra("fundId");
        ((TextView) findViewById(R.id.fundId)).setText(getIntent().getStringExtra("fundId"));
        ((TextView) findViewById(R.id.fundnav)).setText(Utils.keepTwoD(getIntent().getStringExtra("fundNav")));

        getIntent().getStringExtra("chosefundId");
        ((TextView) findViewById(R.id.balance)).setText(getIntent().getStringExtra("balance") + "份");
        ((TextView) findViewById(R.id.changfundName)).setText(getIntent().getStringExtra("changfundName"));

        String systime2 = getIntent().getStringExtra("systime");
        String mtime;
        // A compact time such as "YYYYMMDDhhmm" becomes "YYYY/MM/DD hh:mm", because each insert
        // index counts the separators already added. With exactly ten characters the last insert
        // lands at the end, so the text ends in ':'. Null or shorter values are shown unchanged.
        if (systime2 != null && systime2.length() >= 10) {
            StringBuffer sb = new StringBuffer(systime2).insert(4, "/").insert(7, "/").insert(10, " ").insert(13, ":");
            mtime = sb.toString();
        } else {
            mtime = systime2;
        }
        ((TextView) findViewById(R.id.systime)).setText(mtime);

        String aTime = getIntent().getStringExtra("ackDate");
        String acktime;
        // Same scheme for a date only: "YYYYMMDD" becomes "YYYY/MM/DD", and null or shorter values
        // pass through.
        if (aTime != null && aTime.length() >= 8) {
            StringBuffer sb = new StringBuffer(aTime).insert(4, "/").insert(7, "/");
            acktime = sb.toString();
        } else {
            acktime = aTime;
        }
        ((TextView) findViewById(R.id.ackDate)).setText(acktime);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comm_back:
                onBackPressed();
                break;
            case R.id.complete_btn:
                Intent intent = new Intent(ConvertCompleteActivity.this, HoldDetailActivity.class);
                // fundId is taken from the intent in process().
                intent.putExtra("fundId", fundId);
                intent.putExtra("balancetype", "");
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * The back key opens the holding detail page, like the finish button, rather than simply
     * returning to the previous screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ConvertCompleteActivity.this, HoldDetailActivity.class);
        intent.putExtra("fundId", fundId);
        intent.putExtra("balancetype", "");
        startActivity(intent);
        finish();
        super.onBackPressed();
    }
}
