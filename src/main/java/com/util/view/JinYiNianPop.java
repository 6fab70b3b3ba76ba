/*
 * A full-screen popup listing selectable time ranges. The constructor stores the activity,
 * callback and selected index and replaces the static times array, then initView builds a ListView
 * over that array. Tapping a row reports its index through ChoseCallBack and closes the popup,
 * while tapping the ll_parent area closes it without a report. On Android N and later, the
 * drop-down overloads shrink the height to the space below the anchor.
 */
package com.util.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.BodyMessageNationWorkAdapter;
import com.example.zhangliangbao.adapter.JinYiNianAdapter;
import com.example.zhangliangbao.customview.WheelViewOne;

import java.util.Arrays;
import java.util.List;

public class JinYiNianPop extends PopupWindow {
	public static String[] times = { "近6个月", "近1年", "今年以来" };
	public static String[] nations = { "中国", "其他" };
	private TextView ok, cancle;
	private Context context;
	private ImageView chose_way_clear;
	private TextView tetx_sure;
	private WheelViewOne wva;
	private List<String> datas = null;
	private int selectposition = 0;
	private List<String> list = null;
	private DatePicker date_picker;
	private TextView title;
	private Activity mActivity;
	private EditText address;
	private ListView lv_time;
	private BodyMessageNationWorkAdapter bodyMessageNationWorkAdapter;
	private ChoseCallBack callBack;
	private int currentPosition;

	public JinYiNianPop(Activity activity, String[] times,
			ChoseCallBack choseCallBack, int currentPosition) {
		this.mActivity = activity;
		this.callBack = choseCallBack;
		this.currentPosition = currentPosition;
		// times is static, so this replaces the array for every instance and for any other code
		// reading JinYiNianPop.times. It must be set before initView, which reads it.
		JinYiNianPop.times = times;
		initView(activity);
	}

	/**
	 * 菜单实例化
	 * 
	 * @param context
	 */
	public void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.pop_jinyinian,
				null, false);
		lv_time = (ListView) view.findViewById(R.id.lv_time);
		view.findViewById(R.id.ll_parent).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
		// 设置视图
		this.setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());

		this.setTouchable(true);

		lv_time.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The callback runs before dismiss and receives the row's index in the times
				// array, for example 1 for the second entry.
				callBack.choseTime(position);
				dismiss();
			}
		});
		List asList = Arrays.asList(times);
		JinYiNianAdapter adapter = new JinYiNianAdapter(mActivity, asList,
				R.layout.item_jinyinian);
		// The selected index reaches the adapter before the adapter is attached, so the list's
		// first bind already has it.
		adapter.setCurrentPosition(currentPosition);
		lv_time.setAdapter(adapter);
	}

	public interface ChoseCallBack {
		void choseTime(int position);
	}

	public WheelViewOne getWheelViewOne() {
		return wva;
	}

	@Override
	public void showAsDropDown(View anchor) {
		// From N on, the height is set explicitly to the screen height minus the anchor's visible
		// bottom, for example 1920 - 300 = 1620 pixels, so the popup covers only the area under
		// the anchor.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Rect rect = new Rect();
			anchor.getGlobalVisibleRect(rect);
			int h = anchor.getResources().getDisplayMetrics().heightPixels
					- rect.bottom;
			setHeight(h);
		}
		super.showAsDropDown(anchor);
	}

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		// This uses the same height rule as the one-argument overload. The offsets pass to the
		// superclass unchanged and are not subtracted from the height.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Rect rect = new Rect();
			anchor.getGlobalVisibleRect(rect);
			int h = anchor.getResources().getDisplayMetrics().heightPixels
					- rect.bottom;
			setHeight(h);
		}
		super.showAsDropDown(anchor, xoff, yoff);
	}
}
