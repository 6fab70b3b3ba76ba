/*
 * Shows a popup, sized MATCH_PARENT both ways, that offers modify, delete and cancel for one bound
 * bank card, labelled with the card's last four digits and bank name. Delete first opens a
 * confirmation dialog, and its positive button reports the card's custno and list position to the
 * listener. Modify reports straight to the listener, and cancel dismisses. The listener is read at
 * click time, so it may be set after construction, and a null listener makes both actions do
 * nothing.
 */
package com.util.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.BindBank;
import com.util.view.dialog.TongYongAlertDialog;

/**
 * 修改删除pop
 * 
 * @ClassName: Modify_Deltte_PopupWindow
 * 
 */
public class Modify_Deltte_PopupWindow extends PopupWindow {
	private BindBank bindBank;
	private Context context;
	/**
	 * List position passed back through delete; the constructor always overwrites the -1.
	 */
	private int position = -1;
	private TextView modify, delete, cancle, flage;
	private OnclickListnener onclickListnener;

	public void SetOnclickListnener(OnclickListnener onclickListnener) {
		this.onclickListnener = onclickListnener;
	}

	public Modify_Deltte_PopupWindow(Context context, BindBank bindBank, int position) {
		this.context = context;
		this.bindBank = bindBank;
		this.position = position;
		this.initView();
	}

	public void initView() {
		View view = LayoutInflater.from(context).inflate(R.layout.popupwind_modify_delete, null, false);
		flage = (TextView) view.findViewById(R.id.flage);
		// The last four digits come from substring(length - 4, length), so "6222001234567890"
		// gives "7890". A card number shorter than four characters throws
		// StringIndexOutOfBoundsException.
		flage.setText("对尾号为" + bindBank.getBank_card_no().substring(bindBank.getBank_card_no().length() - 4, bindBank.getBank_card_no().length()) + "的" + bindBank.getBank_name() + "银行卡进行操作");
		delete = (TextView) view.findViewById(R.id.delete);
		modify = (TextView) view.findViewById(R.id.modify);
		cancle = (TextView) view.findViewById(R.id.cancle);
		// 设置弹出窗体的View
		setContentView(view);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体不获取焦点
		this.setFocusable(false);
		this.setBackgroundDrawable(new BitmapDrawable());
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.umeng_socialize_dialog_animations);
		this.setTouchable(true);
		delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 提示
				new TongYongAlertDialog(context).builder().setMsg("是否确定删除尾号为" + bindBank.getBank_card_no().substring(bindBank.getBank_card_no().length() - 4, bindBank.getBank_card_no().length()) + "的银行卡").setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				}).setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// custno and position are read when the user confirms, taken from the
						// BindBank and index given to the constructor.
						if (onclickListnener != null) {
							onclickListnener.delete(bindBank.getCustno(), position);
						}
					}
				}).show();
			}
		});
		modify.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onclickListnener != null) {
					onclickListnener.modify();
				}
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * Callback for the two actions; delete receives the card's custno and the position given at
	 * construction.
	 */
	public interface OnclickListnener {
		public void delete(String custno, int position);

		public void modify();
	}
}
