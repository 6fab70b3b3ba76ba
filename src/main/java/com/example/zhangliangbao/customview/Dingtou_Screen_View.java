/*
 * Shows a drop-down filter popup with five risk-grade options, of which at most one is highlighted
 * at a time, and reports the chosen option's text and tag to a registered callback on confirm. The
 * constructor inflates the layout and wires every click handler before the popup is shown. show()
 * adds a faded-in backdrop view to a caller-supplied FrameLayout, then anchors the popup under a
 * view, and the dismiss listener removes that backdrop again. Option clicks and reset change
 * riskname, riskcode and selectedGradeId, and the confirm button reads them. show() must run
 * before any dismissal, because the dismiss listener uses the FrameLayout that show() stores.
 */
package com.example.zhangliangbao.customview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zhangliangbao.R;

import java.util.ArrayList;
import java.util.List;

public class Dingtou_Screen_View extends PopupWindow {

	private Button button_reset,button_ok;
	private TextView combinationfund_lowrisk,combinationfund_littlelowrisk,combinationfund_middlerisk,combinationfund_littlehighrisk,
	combinationfund_highrisk;
	private Context context;
	/**
	 * riskname and riskcode stay empty while no grade is selected, and they are passed to selectOk
	 * unchanged.
	 */
	private String riskname="";
	private String riskcode="";
	private ScreenSelectInterface listener=null;
	/**
	 * Holds the view id of the highlighted option, or 0 for none, so a second click on the same
	 * option can be recognised as a toggle.
	 */
	private int selectedGradeId=0;
	/**
	 * Filled in the order low to high, so reset and selection can clear every option's highlight
	 * in one loop.
	 */
	private List<TextView> riskGradeList=new ArrayList<>();
	/**
	 * Backdrop that lives in the caller's FrameLayout only while the popup is showing.
	 */
	private View backView;
	private FrameLayout frameLayout;

	public void setListener(ScreenSelectInterface listener) {
		this.listener = listener;
	}

	public interface ScreenSelectInterface{
		/**
		 * Receives the selected option's trimmed text first and its trimmed tag second, or two
		 * empty strings when nothing is selected.
		 */
		public void selectOk(String sequence,String broker);
	}
	public Dingtou_Screen_View(Context context) {
		this.context=context;
		backView = new View(context);
		// The backdrop is a plain view filled with a fixed color drawable.
		ColorDrawable dw = new ColorDrawable(0x70000000);
		backView.setBackgroundDrawable(dw);
		initView();
	}

	public void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_jijindingtou_screen, null);

		combinationfund_lowrisk=(TextView) view.findViewById(R.id.combinationfund_lowrisk);
		combinationfund_littlelowrisk=(TextView)view.findViewById(R.id.combinationfund_littlelowrisk);
		combinationfund_middlerisk=(TextView)view.findViewById(R.id.combinationfund_middlerisk);
		combinationfund_littlehighrisk=(TextView)view.findViewById(R.id.combinationfund_littlehighrisk);
		combinationfund_highrisk=(TextView)view.findViewById(R.id.combinationfund_highrisk);
		//集合到容器
		riskGradeList.add(combinationfund_lowrisk);
		riskGradeList.add(combinationfund_littlelowrisk);
		riskGradeList.add(combinationfund_middlerisk);
		riskGradeList.add(combinationfund_littlehighrisk);
		riskGradeList.add(combinationfund_highrisk);

		button_reset=(Button) view.findViewById(R.id.button_reset);
		button_ok=(Button) view.findViewById(R.id.button_ok);

		// Handlers are wired only after all five options and both buttons are looked up, because
		// they reference those fields.
		setListener();

		setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		// Outside touches close the popup. The non-null background set next is what lets
		// PopupWindow handle those touches.
		setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // 刷新状态
        this.update();
        this.setContentView(view);
		
	}

	public void setListener(){
		combinationfund_lowrisk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectRiskgrade(v);
			}
		});

		combinationfund_littlelowrisk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectRiskgrade(v);

			}
		});

		combinationfund_middlerisk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectRiskgrade(v);
			}
		});

		combinationfund_littlehighrisk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectRiskgrade(v);
			}
		});

		combinationfund_highrisk.setOnClickListener(new View.OnClickListener() {

			@Override
            public void onClick(View v) {
                selectRiskgrade(v);

            }
        });

        // Runs on every dismissal path, including confirm and outside touches. It removes the
        // backdrop that show() added, so show() must have set frameLayout first.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                AlphaAnimation back = new AlphaAnimation(1.0f, 0f);
				back.setDuration(100);
				backView.setAnimation(back);
				frameLayout.removeView(backView);
				dismiss();
            }
        });

		button_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(listener!= null){
					// Sends whatever selection is current, which can be empty strings if the user
					// confirms without choosing.
					listener.selectOk(riskname, riskcode);
				}
				dismiss();

			}
		});
		
		button_reset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reset clears the visuals and the state but keeps the popup open and does not
				// notify the listener.
				for(int i=0;i<riskGradeList.size();i++){
					riskGradeList.get(i).setBackgroundResource(R.drawable.button_background);
					riskGradeList.get(i).setTextColor(context.getResources().getColor(R.color.black_3));
				}
				riskname="";
				riskcode="";
				selectedGradeId=0;
				
			}
		});

	}

	public void selectRiskgrade(View v) {

		// Clicking the option that is already highlighted deselects it. For example, tapping the
		// middle option twice first selects it and then clears it back to id 0.
		if(selectedGradeId==v.getId()){
			v.setBackgroundResource(R.drawable.button_background);
			((TextView)v).setTextColor(context.getResources().getColor(R.color.black_3));
			riskname="";
			riskcode="";
			selectedGradeId=0;
		}else{
			// All highlights are cleared first, so only the newly clicked option ends up
			// highlighted.
			for(int i=0;i<riskGradeList.size();i++){
				riskGradeList.get(i).setBackgroundResource(R.drawable.button_background);
				riskGradeList.get(i).setTextColor(context.getResources().getColor(R.color.black_3));
			}

			v.setBackgroundResource(R.drawable.button_backgound1);
            ((TextView)v).setTextColor(context.getResources().getColor(R.color.bulue7));
			riskname=((TextView)v).getText().toString().trim();
			// Each option needs a tag set in the layout; a missing tag makes getTag() return null
			// and toString() throw.
			riskcode=v.getTag().toString().trim();
			selectedGradeId=v.getId();
		}

	}

	public void show(FrameLayout frameLayout, View view) {
		this.frameLayout = frameLayout;
		AlphaAnimation a = new AlphaAnimation(0f, 1f);
		a.setDuration(800);
		backView.setAnimation(a);
        // The backdrop is added before the popup appears, so its fade-in runs under the drop-down.
        frameLayout.addView(backView);
		showAsDropDown(view);
	}

}
