/*
 * Success page for a reservation top-up that was either created or modified, filled from intent
 * extras in initPageView. The boolean "new" extra chooses the create or modify wording. The "time"
 * extra is reformatted with slashes when it is long enough. The complete button pops this page,
 * the password-entry page and the PayTreasureActivity instance, then finishes. The back area only
 * finishes this page.
 */
package com.example.zhangliangbao.activity.my.trading.wallte;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.util.ActivityManagerTool;

public class OrderRechargeCompleteActivity extends BaseActivity implements View.OnClickListener{

    public static String TAG=OrderRechargeCompleteActivity.class.getSimpleName();


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_orderrecharge_complete;
    }

	@Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        findViewById(R.id.topbar).setBackgroundColor(Color.parseColor("#FF685D"));
        if (this.getIntent().getBooleanExtra("new", false)) {
        	((TextView) this.findViewById(R.id.tv_comm_sub)).setText("预约充值");
            ((TextView) this.findViewById(R.id.title_name)).setText("预约充值申请成功");
        }else {
        	((TextView) this.findViewById(R.id.tv_comm_sub)).setText("修改预约充值");
            ((TextView) this.findViewById(R.id.title_name)).setText("预约充值修改成功");
        }
        ((TextView) this.findViewById(R.id.fund_name)).setText(getIntent().getStringExtra("fundName"));
        ((TextView) this.findViewById(R.id.appAmt)).setText(getIntent().getStringExtra("appAmt")+"元");
        ((TextView) this.findViewById(R.id.orderTime)).setText(getIntent().getStringExtra("orderTime"));
        ((TextView) this.findViewById(R.id.bank_name_card)).setText(getIntent().getStringExtra("bankN"));
        // The bank icon comes from the same "bankN" string that is shown as the card text.
        ChoseWayAdapter.setBankIcon(this, (ImageView)this.findViewById(R.id.bank_icon) ,  getIntent().getStringExtra("bankN"));
        // The "time" extra must be present, since length() is called on it directly. Strings of
        // eight or more characters get slashes after the fourth and sixth characters: "12345678"
        // becomes "1234/5678" after the first insert and "1234/56/78" after the second. Shorter
        // values are shown unchanged.
        if (getIntent().getStringExtra("time").length()>=8) {
        	StringBuffer stringBuffer = new StringBuffer(getIntent().getStringExtra("time")).insert(4, "/").insert(7, "/");
        	((TextView) this.findViewById(R.id.time)).setText(stringBuffer.toString());
		}else {
			((TextView) this.findViewById(R.id.time)).setText(getIntent().getStringExtra("time"));
		}
    }

    @Override
    protected void initPageViewListener() {
        this.findViewById(R.id.ll_comm_back).setOnClickListener(this);
        this.findViewById(R.id.complete_btn).setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
    }


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.complete_btn:
			// Pops the flow's earlier screens through their static instances so that finishing
			// returns past the whole top-up flow, while the back area only closes this page.
			ActivityManagerTool.getActivityManager().popActivity(this);
            ActivityManagerTool.getActivityManager().popActivity(GongZiBaoInPutpasswordActivity.getInstace);
            ActivityManagerTool.getActivityManager().popActivity(PayTreasureActivity.getInstace);
 			this.finish();
			break;
		case R.id.ll_comm_back:
			this.finish();
			break;
		default:
			break;
		}
	}
    
}
