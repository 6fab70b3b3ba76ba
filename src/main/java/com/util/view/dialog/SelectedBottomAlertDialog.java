/*
 * Shows a full-width, bottom-anchored dialog that lists GuoJia_ZhiYeBean items and reports the
 * pick through TongYongJieKou. builder() must run right after the constructor, because it inflates
 * the views and creates the Dialog that every setter and show() uses. Callers then attach data
 * with a setData overload, wire both buttons and call show(); tv_finish reports the first item
 * flagged isClick.
 */
package com.util.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.DingTouZhouQiAdapter;
import com.example.zhangliangbao.adapter.GuoJiaZhiYeAdapter;
import com.example.zhangliangbao.bean.GuoJia_ZhiYeBean;

import java.util.ArrayList;

public class SelectedBottomAlertDialog {
	private Context context;
	private Dialog dialog;
	private TextView tv_cancel,tv_finish;
	private ListView lv;
	private LinearLayout lLayout_bg;
	private Display display;

	private boolean showTitle = false;
	private boolean showMsg = false;
	private boolean showPosBtn = false;
	private boolean showNegBtn = false;
	TongYongJieKou tongYongJieKou;
	ArrayList<GuoJia_ZhiYeBean> guoJiaZhiYeBeanArrayList;
	private ImageView img_line;
	
	public SelectedBottomAlertDialog(Context context,TongYongJieKou tongYongJieKou) {
		this.context = context;
		this.tongYongJieKou = tongYongJieKou;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// The display is kept so builder() can size the background layout to the full screen.
		display = windowManager.getDefaultDisplay();
	}

	public SelectedBottomAlertDialog builder() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_selectedbottom, null);

		// 获取自定义Dialog布局中的控件
		lv = (ListView) view.findViewById(R.id.lv);
		lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		tv_finish = (TextView) view.findViewById(R.id.tv_finish);
		tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		
		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		Window window = dialog.getWindow();
		// Zero decor padding together with a MATCH_PARENT width lets the content reach both screen
		// edges.
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
		window.setWindowAnimations(R.style.Animation_Bottom_Rising); // 添加动画
		dialog.setContentView(view);

		// 调整dialog背景大小
		lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
				.getWidth()* 1), (int) (display
				.getHeight()* 1)));

		// lLayout_bg is stretched to the full display width and height, and a tap that reaches it
		// closes the dialog without calling tongYongJieKou.
		lLayout_bg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		return this;
	}

	public SelectedBottomAlertDialog setMsg(String msg) {
		showMsg = true;
		return this;
		
	}

	/**
	 * 设置属性
	 */
	public SelectedBottomAlertDialog setCancelable(boolean cancel) {
		// Needs builder() first, because dialog is null until then.
		dialog.setCancelable(cancel);
		return this;
	}

	public SelectedBottomAlertDialog setPositiveButton(String text) {
		showPosBtn = true;
		// An empty label falls back to a default text; null is not equal to "" and goes to setText
		// unchanged.
		if ("".equals(text)) {
			tv_cancel.setText("取消");
		} else {
			tv_cancel.setText(text);
		}
		// This button is tv_cancel and reports cancel(0, "") before dismissing; the callback is
		// optional.
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(tongYongJieKou!=null){
					tongYongJieKou.cancel(0, "");
				}
				dialog.dismiss();
			}
		});
		return this;
	}

	public SelectedBottomAlertDialog setNegativeButton(String text) {
		showNegBtn = true;
		if ("".equals(text)) {
			tv_finish.setText("确定");
		} else {
			tv_finish.setText(text);
		}

		tv_finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// setData must have run before this tap, because the loop reads the list directly.
				// Only the first item with isClick set is reported: for flags false, true, true
				// the call is sure(1, fundName of item 1). If no item is flagged, no callback
				// fires, but the dialog still closes.
				for (int i = 0; i < guoJiaZhiYeBeanArrayList.size(); i++) {
					if(guoJiaZhiYeBeanArrayList.get(i).isClick){
						if(tongYongJieKou!=null){
							tongYongJieKou.sure(i, guoJiaZhiYeBeanArrayList.get(i).fundName);
						}
						break;
					}
				}
			
				dialog.dismiss();
			}
		});
		return this;
	}
	
	public SelectedBottomAlertDialog setData(ArrayList<GuoJia_ZhiYeBean> guoJiaZhiYeBeanArrayList){
		this.guoJiaZhiYeBeanArrayList = guoJiaZhiYeBeanArrayList;
		// The context is cast to Activity here, so this overload needs a dialog built from an
		// Activity.
		GuoJiaZhiYeAdapter guoJiaZhiYeAdapter = new GuoJiaZhiYeAdapter((Activity)context);
		guoJiaZhiYeAdapter.setArray(guoJiaZhiYeBeanArrayList);
		lv.setAdapter(guoJiaZhiYeAdapter);
		return this;
	}
	
	/**
	 * Lets the caller supply the adapter and its preselected position; the list is still stored so
	 * the finish button can scan it.
	 */
	public SelectedBottomAlertDialog setData(ArrayList<GuoJia_ZhiYeBean> guoJiaZhiYeBeanArrayList,DingTouZhouQiAdapter dingTouZhouQiAdapter,
			int SelectPosition){
		this.guoJiaZhiYeBeanArrayList = guoJiaZhiYeBeanArrayList;
		dingTouZhouQiAdapter.setArray(guoJiaZhiYeBeanArrayList);
		dingTouZhouQiAdapter.setCurrentPosition(SelectPosition);
		lv.setAdapter(dingTouZhouQiAdapter);
		return this;
	}

	private void setLayout() {
	}
	public void show() {
		dialog.show();
	}

	public void setShowTitle(boolean showTitle) {
		this.showTitle = showTitle;
	}

	public void setShowMsg(boolean showMsg) {
		this.showMsg = showMsg;
	}

	public void setShowPosBtn(boolean showPosBtn) {
		this.showPosBtn = showPosBtn;
	}

	public void setShowNegBtn(boolean showNegBtn) {
		this.showNegBtn = showNegBtn;
	}

}
