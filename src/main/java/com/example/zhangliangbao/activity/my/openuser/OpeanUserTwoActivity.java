/*
 * Second account-opening step: it shows the name carried over from the first step and collects an
 * identity number plus a password typed twice. When next is tapped it checks them, then posts them
 * with the phone, verification code and invite code from the intent to the account-creation
 * endpoint. A success flag in the response launches the third step with the trimmed identity
 * number and password. Every text change re-runs setNextbackground and toggles that field's clear
 * icon. The static getInstace points at the live instance so the third step can close it.
 */
package com.example.zhangliangbao.activity.my.openuser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseKefuActivity;
import com.example.zhangliangbao.activity.JsWebViewTitleActivity;
import com.example.zhangliangbao.activity.my.account.XiYi2Activity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.global.Urls;
import com.util.MStringUtils;
import com.util.MyToast;
import com.util.RegCheckUtils;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;
import com.util.view.dialog.TongYongDanJieKou;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开户2步
 * 传参数：userName userPhone userPhoneCode yaoQingMa
 */
public class OpeanUserTwoActivity extends BaseKefuActivity{
    private static String TAG = "OpeanUserTwoActivity";

    /**
     * Set in initPageView and read by the third step, which pops this screen through it when
     * leaving the account-opening flow.
     */
    public static OpeanUserTwoActivity getInstace;
	private TextView user_name,zxkf,tex_xieyi,tex_xieyi_1,tex_xieyi_2;
	private ImageView open_identity_delete,open_ps1_delete,open_ps2_delete;
	private EditText user_id,user_ps1,user_ps2;
	private TextView next;
	private CheckBox user_ps_see1,user_ps_see2;
	/**
	 * Filled in process from the intent extras; userName is also what the form displays and,
	 * through that text view, what is sent as investorName.
	 */
	private String userName,userPhone,userPhoneCode;
	private String yaoQingMa;

	/**
	 * The extra keys written here must match the ones process reads. No new-task flag is added, so
	 * mContext is expected to be an Activity.
	 */
	public static void startActionActivity(Context mContext,String userName,String userPhone,String userPhoneCode,String yaoqingma){
		Intent intent1=new Intent(mContext,OpeanUserTwoActivity.class);
		intent1.putExtra("userName", userName);//用户姓名
		intent1.putExtra("userPhone", userPhone);//用户手机号
		intent1.putExtra("userPhoneCode", userPhoneCode);//验证码
		intent1.putExtra("yaoQingMa",yaoqingma);
		mContext.startActivity(intent1);
	}
 
	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_opeanusertwo;
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		getInstace=this;
		MTitle title = (MTitle) findViewById(R.id.title);
        title.setParentBgColor(mActivity, getResources().getColor(R.color.transparent));

        title.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		user_name=(TextView) findViewById(R.id.user_name);
		user_id=(EditText) findViewById(R.id.user_id);
		user_ps1=(EditText) findViewById(R.id.user_ps1);
		user_ps2=(EditText) findViewById(R.id.user_ps2);
		user_ps_see1=(CheckBox) findViewById(R.id.user_ps_see1);
		user_ps_see2=(CheckBox) findViewById(R.id.user_ps_see2);
		next=(TextView) findViewById(R.id.next);
		tex_xieyi=(TextView) findViewById(R.id.tex_xieyi);
		open_identity_delete=(ImageView) findViewById(R.id.open_identity_delete);
		open_ps1_delete=(ImageView) findViewById(R.id.open_ps1_delete);
		open_ps2_delete=(ImageView) findViewById(R.id.open_ps2_delete);
		
		//过滤特殊字符的输入过滤器（未设置到输入框上）
		InputFilter filter = new InputFilter() {  
		    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {  
		        for (int i = start; i < end; i++) {  
		        if (isNotNumberOrAlpha(""+source.charAt(i)))  
		            return "";  
		        }  
		        return null;  
		    }  
		};  
		// Both password fields start masked. Each one's see checkbox later switches only that
		// field between plain and masked text.
		user_ps1.setTransformationMethod(PasswordTransformationMethod.getInstance());	//设置不可见
		user_ps2.setTransformationMethod(PasswordTransformationMethod.getInstance());	//设置不可见
				
		MStringUtils.setTextBuilder(mActivity, (TextView) findViewById(R.id.tv_con), 25, 57, R.color.text33,
				"该密码为示例理财平台的登录密码和平台上产品的交易密码。密码必须是6-20位英文字母和数字组合(不能是纯字母或纯数字)");

		tex_xieyi.setHighlightColor(getResources().getColor(android.R.color.transparent));	//点击后不变色  
		String msg = "《投资人权益须知》 《示例理财网上交易服务协议》 《示例理财隐私政策指引》";
		// The callback's position tells which of the three titles in msg was tapped. Position 1
		// opens a bundled asset page in XiYi2Activity, 2 and 3 open remote pages in
		// JsWebViewTitleActivity, and any other value does nothing.
		MStringUtils.setTextBuilderAndClick(mActivity, tex_xieyi, 0, 10, 11, 24, 26, 37, R.color.text7, msg, new TongYongDanJieKou() {
			@Override
			public void getResult(int position, String result) {
				if (position == 1) {
					Intent intent = new Intent(OpeanUserTwoActivity.this, XiYi2Activity.class);
					intent.putExtra("title_name", "投资人权益须知");
					intent.putExtra("url", "file:///android_asset/investor_must_know.html");
					startActivity(intent);
				} else if (position == 2) {
					startActivityToWebView(JsWebViewTitleActivity.class, "示例理财网上交易服务协议", "http://m.fundsite.example/appservice/pub/protocol/netTrade", "");
				} else if (position == 3) {
					startActivityToWebView(JsWebViewTitleActivity.class, "示例理财隐私政策指引", "http://m.fundsite.example/protocol/privacy.html", "");
				}

			}
		});


	}
	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		// The three watchers share one pattern. onTextChanged re-evaluates the next button from
		// all three fields, and afterTextChanged shows the field's clear icon only while it holds
		// at least one character.
		user_id.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				setNextbackground();
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
                if(s!=null&&s.length()>0){
                    open_identity_delete.setVisibility(View.VISIBLE);
                }else{
                    open_identity_delete.setVisibility(View.GONE);
                }
            }
		});
		open_identity_delete.setOnClickListener(new View.OnClickListener() {	//输入框一键清空-身份证号码
			@Override
			public void onClick(View v) {
				// Setting empty text fires the field's watcher, so the clear icon hides and next
				// is disabled again with no extra code here.
				user_id.setText("");
			}
		});
		user_ps1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				setNextbackground();
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
                if(s!=null&&s.length()>0){	//显示图标
                    open_ps1_delete.setVisibility(View.VISIBLE);
                }else{
                    open_ps1_delete.setVisibility(View.GONE);
                }
            }
		});
		open_ps1_delete.setOnClickListener(new View.OnClickListener() {	//输入框一键清空-密码
			@Override
			public void onClick(View v) {
				user_ps1.setText("");
			}
		});
		user_ps2.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				setNextbackground();
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
                if(s!=null&&s.length()>0){	//显示图标
                    open_ps2_delete.setVisibility(View.VISIBLE);
                }else{
                    open_ps2_delete.setVisibility(View.GONE);
                }
            }
		});
		open_ps2_delete.setOnClickListener(new View.OnClickListener() {	//输入框一键清空-密码
			@Override
			public void onClick(View v) {
				user_ps2.setText("");
			}
		});
		user_ps_see1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {//选择状态 显示明文--设置为可见的密码
					user_ps1.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); 
	            } else {//默认状态 隐藏密码
	            	user_ps1.setTransformationMethod(PasswordTransformationMethod.getInstance());
	            }
			}
		});
user_ps_see2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {//选择状态 显示明文--设置为可见的密码
					user_ps2.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); 
	            } else {//默认状态 隐藏密码
	            	user_ps2.setTransformationMethod(PasswordTransformationMethod.getInstance());
	            }
			}
		});
		// Checks run in a fixed order: ID length, then the password rule for both entries, then
		// equality. The first failure shows its toast and stops, so only a form that passes all
		// three reaches httpOpean.
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//开户操作--验证数据
				if(user_id.getText().toString().trim().length()>=15&&user_id.getText().toString().trim().length()<=18){
					// Both entries must pass CheckZiMuAndShuZi before they are compared, so the
					// mismatch message appears only when each one is acceptable on its own.
					if (RegCheckUtils.CheckZiMuAndShuZi(user_ps1.getText().toString().trim()) && RegCheckUtils.CheckZiMuAndShuZi(user_ps2.getText().toString().trim())) {
						// The comparison uses trimmed text, so "abc123 " and "abc123" count as
						// equal, and the trimmed value is what gets sent.
						if (!user_ps1.getText().toString().trim().equals(user_ps2.getText().toString().trim())) {
							MyToast.showMessage("您两次输入的密码不一致");
							return ;
						}
						httpOpean();
					}else{
						MyToast.showMessage("密码必须是6-20位英文字母、数字组合(不能是纯字母或纯数字)");
					}
				}else{
					MyToast.showMessage("您输入的身份证号有误");
				}
			}
		});
		
	}
	
	@Override
	protected void process(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// Prefixing with an empty string turns a missing extra into the text "null" instead of a
		// null reference, so none of these four fields is ever null.
		userName =""+ intent.getStringExtra("userName");
		userPhone =""+ intent.getStringExtra("userPhone");
		userPhoneCode =""+ intent.getStringExtra("userPhoneCode");
		yaoQingMa =""+ intent.getStringExtra("yaoQingMa");
		// user_name must already have been looked up in initPageView when this runs.
		user_name.setText(userName);
	}

	@Override
	protected void onDestroy() {
		// The field is cleared only while it still refers to this instance, so destroying an older
		// copy cannot wipe a newer screen's reference.
		if (getInstace == this) {
			getInstace = null;
		}
		super.onDestroy();
	}
	
	   //判断字符是否不是字母、数字或下划线
    public boolean isNotNumberOrAlpha(String input) {
    	// matches requires the whole string to be a single character outside the class. So "@"
    	// gives true, while "a", an empty string or a two-character "@@" give false.
    	if(input.toString().matches("[^a-zA-Z0-9_]")){
            return true;
        }else{
            return false;
        }
    }
    
    public void setNextbackground(){
    	// Emptiness is tested on untrimmed text, so a lone space enables next. The tap handler
    	// then trims it and rejects the entry.
    	if(!TextUtils.isEmpty(user_id.getText().toString().toString())
        		&&!TextUtils.isEmpty(user_ps1.getText().toString().toString())
        		&&!TextUtils.isEmpty(user_ps2.getText().toString().toString())){
				next.setBackground(getResources().getDrawable(R.drawable.button_ok));
				next.setEnabled(true);
    		}else{
    			next.setBackground(getResources().getDrawable(R.drawable.button_no_ok));
    			next.setEnabled(false);
    		}	
    }
    /**
     * 提交开户信息
     */
	private void httpOpean() {
		Log.e(TAG, "-----httpOpean()");
		// If a put throws, the exception is only printed. The request still goes out with whatever
		// fields were added before the failure.
		JSONObject json=new JSONObject();
		try {
			  // The identity number and password are sent trimmed here, matching the values
			  // step three receives.
			  json.put("investorName", user_name.getText().toString());
			  json.put("identityNo", user_id.getText().toString().trim());
			  // mobile and code are passed on unchanged from the first step's extras.
			  json.put("mobile", userPhone);
			  json.put("tradePwd", user_ps1.getText().toString().trim());
			  json.put("code", userPhoneCode);
			  json.put("inviteCode",TextUtils.isEmpty(yaoQingMa) ? "" : yaoQingMa);
			  // The same fixed terminal value is handed to the third step after success.
			  json.put("terminalInfo", "00000008");	//定值
		} catch (JSONException e) {
			e.printStackTrace();
		}
		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class,true, true, mActivity, "https://m.fundsite.example:8443/appservice/account/create",
				Urls.getPostInfo(json.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
			@Override
			public void onSuccess(BaseBean refreshBean, String msg) {
				// Success is decided by parsing the raw response text with JsonResultHelper, not
				// by refreshBean. A false flag shows the server's message and leaves the user on
				// this form to retry.
				Helper mhelper = new JsonResultHelper(msg);
				if (mhelper.getERRCODE()) {
				    //开户成功，跳转到第3步
					OpenUserThreeActivity.actionStart(OpeanUserTwoActivity.this,1, user_id.getText().toString().trim(),user_ps1.getText().toString().trim(),"00000008",userPhone);
				}else{
                    MyToast.showMessage(mhelper.getERRMSG());
                }
			}
			@Override
			public void onError(String msg) {}
		});
	}
}
