/*
 * Hosts two tabs, HotFrag and SupermarketFrag, in R.id.hot_fragment, switching by hiding one and
 * showing the other and adding each on first use under tag "0" or "1". The chosen tab index is
 * saved under "Tag" and replayed through onClick on restore, while process takes back fragments
 * the FragmentManager restored under those tags so they are not added a second time.
 * right_image_one opens search, and two back presses within 2 seconds exit the app.
 */
package com.example.zhangliangbao.activity.hot;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.frag.hot.HotFrag;
import com.example.zhangliangbao.frag.hot.SupermarketFrag;
import com.util.ActivityManagerTool;

public class SecendActivity extends BaseActivity implements View.OnClickListener{
	public static String TAG="SecendActivity";
	
	private CheckedTextView tv_hot;
	private CheckedTextView tv_supermarket;

	private LinearLayout right_image_one;
	
	private HotFrag hotFrag = new HotFrag();
	private SupermarketFrag supermarketFrag = new SupermarketFrag();
	
	/**
	 * Array index equals the fragment tag, "0" for hot and "1" for supermarket; process may swap
	 * in restored instances, after which the hotFrag and supermarketFrag fields no longer match
	 * these entries.
	 */
	private Fragment[] fragments = { hotFrag,supermarketFrag };

	/**
	 * Selected tab, 0 or 1; written by onClick and saved with the activity.
	 */
	private int index = 0;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_first;
	}

	@Override
	protected void initPageView() {
		Log.e(TAG, "-----initPageView()");
		tv_hot = (CheckedTextView) findViewById(R.id.tv_hot);
		tv_supermarket = (CheckedTextView) findViewById(R.id.tv_supermarket);
		
		right_image_one = (LinearLayout) findViewById(R.id.right_image_one);

	}

	@Override
	protected void initPageViewListener() {
		tv_hot.setOnClickListener(this);
		tv_supermarket.setOnClickListener(this);
		
		right_image_one.setOnClickListener(this);
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// Tabs saved with the activity come back under their tags and are used again.
		for (int i = 0; i < fragments.length; i++) {
			Fragment saved = getSupportFragmentManager().findFragmentByTag(i + "");
			if (saved != null) {
				fragments[i] = saved;
			}
		}
		// Only the hot tab is added at start; the supermarket tab is added on its first tap.
		if (!fragments[0].isAdded()) {
			getSupportFragmentManager().beginTransaction().add(R.id.hot_fragment, fragments[0], "0").show(fragments[0]).commit();
		}
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		switch (v.getId()) {
		case R.id.tv_hot:
			index = 0;
			tv_hot.setChecked(true);
			tv_supermarket.setChecked(false);
			transaction.hide(fragments[1]);
			// The added check stops repeated taps from adding the same fragment twice.
			if (!fragments[0].isAdded()) {
				transaction.add(R.id.hot_fragment, fragments[0], "0");
			}
			transaction.show(fragments[0]).commit();
			break;
		case R.id.tv_supermarket:
			index = 1;
			tv_hot.setChecked(false);
			tv_supermarket.setChecked(true);
			transaction.hide(fragments[0]);
			if (!fragments[1].isAdded()) {
				transaction.add(R.id.hot_fragment, fragments[1], "1");
			}
			transaction.show(fragments[1]).commit();
			break;
		case R.id.right_image_one:
			startActivity(new Intent(SecendActivity.this, HotSearchActivity.class));
			break;
		default:
			break;
		}

	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("Tag", index);
	}
	
	/**  
	* 活动的生命周期：
	* 当用户按下HOME键、进入手机状态栏、自启动的activity或从自启动的activity返回时，activity都会调用
	* 【onSaveInstanceState】,用来保存状态  
	*
	* 当由于系统配置的改变导致activity被杀死并重新创建时，系统会调用这个方法
	* 
	* 在这个事件调用前，Activity已经被杀死，
	* 你使用这个方法传递过来的Bundle里面的数据将会在onCreate()和onRestoreInstanceState()方法中都可以拿到。
	* 
	* 也就是说你可以在onCreate()方法或者onRestoreInstanceState()这两个方法里恢复你的控件的状态
	*/ 
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// 在这里恢复你的数据  
		index = savedInstanceState.getInt("Tag");
		// Replays the saved tab through onClick so the checked states and the shown fragment match
		// it again; any nonzero value selects supermarket.
		if (index==0) {
			onClick(tv_hot);
		} else {
			onClick(tv_supermarket);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	private long mPressedTime = 0;

	@Override
	public void onBackPressed() {
		long mNowTime = System.currentTimeMillis();//获取本次按键时间
		// A first press, or one more than 2000 ms after the recorded time, only shows the hint and
		// records this time; a quicker second press exits.
		if ((mNowTime - mPressedTime) > 2000) {
			Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
			mPressedTime = mNowTime;
		} else {
			// 退出应用
			ActivityManagerTool.getActivityManager().exit();
		}
	}
	
}
