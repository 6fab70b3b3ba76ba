/*
 * Full-width popup that offers two share targets. A tap on either row passes SHARE_MEDIA.WEIXIN or
 * WEIXIN_CIRCLE to the ShareJieKou callback, and a tap on pop_layout dismisses the popup. The
 * popup is the click listener of all three views, so onClick dispatches by view id.
 */
package com.util.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.example.zhangliangbao.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SharePOP extends PopupWindow implements View.OnClickListener{

	ShareJieKou jieKou;
	private View mMenuView;
	private RelativeLayout pop_layout;
	public SharePOP(Activity context, ShareJieKou jieKou) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_share, null);
		pop_layout = (RelativeLayout) mMenuView.findViewById(R.id.pop_layout);
		mMenuView.findViewById(R.id.rl_weixin).setOnClickListener(this);
		mMenuView.findViewById(R.id.rl_pengyouquan).setOnClickListener(this);
		pop_layout.setOnClickListener(this);
		this.jieKou = jieKou;
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// The popup is neither focusable nor outside-touchable, so neither the back key nor a
		// touch outside closes it; only a tap on pop_layout or an explicit dismiss() does.
		this.setFocusable(false);
		this.setOutsideTouchable(false);
		this.setTouchable(true);

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The share rows report the choice but leave the popup open; jieKou must be non-null.
		case R.id.rl_weixin://微信分享
			jieKou.onResult(SHARE_MEDIA.WEIXIN);
			
			break;
			case R.id.rl_pengyouquan://微信朋友圈分享
				jieKou.onResult(SHARE_MEDIA.WEIXIN_CIRCLE);
				
				break;
			
		case R.id.pop_layout://隐藏分享框
			dismiss();
			break;

		default:
			break;
		}
	}

}
