/*
 * Shows the smart fixed-investment landing screen: a header with a rules button, a calculator
 * entry and a start button that each open another screen, plus a banner image loaded from the
 * network. process() requests the banner JSON, takes the "pic" field from its single element and
 * hands that URL to a new worker thread. On that thread getNetImage first calls getScare, which
 * downloads the image once only to read its size, and then downloads it again to decode it at that
 * sample size. The decoded bitmap returns to the UI thread through the handler field, which puts
 * it on rose_image and dismisses the loading dialog.
 */
package com.example.zhangliangbao.activity.combination.rosesmartpledage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.MyApplication;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.util.MyToast;
import com.util.fastjson.JsonResultHelper;
import com.util.http.HttpClientHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

import java.io.InputStream;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 玫瑰智能定投
 */
public class RoseSmartFundPledgeActivity extends BaseActivity {

    private static final String TAG = "RoseSmartFundPledgeActivity";
    private LinearLayout calculator_linear;
    private ImageView rose_image;
    private TextView start;
    private int screenWidth;
    private int screenHeight;

    /**
     * Built with the no-argument constructor while the activity is constructed, so it is bound to
     * the main thread's looper; this is how the worker thread in getNetImage reaches the
     * ImageView. msg.obj is null when decoding fails, and the ImageView then shows no bitmap.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bitmap bitmap = (Bitmap) msg.obj;
            rose_image.setImageBitmap(bitmap);
            dismissLoadingDialog();
        }
    };

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_rose_smart_fund_pledge;
    }

    @Override
    protected void initPageView() {
        findViewById(R.id.tobar).setBackgroundColor(Color.parseColor("#46B0D3"));
        ((TextView) findViewById(R.id.tv_comm_sub)).setText("玫瑰智能定投");
        rose_image = (ImageView) findViewById(R.id.rose_image);

        ((TextView) findViewById(R.id.save)).setText("定投规则");
        ((TextView) findViewById(R.id.save)).setVisibility(View.VISIBLE);
        calculator_linear = (LinearLayout) findViewById(R.id.calculator_linear);
        start = (TextView) findViewById(R.id.start);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.ll_comm_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        calculator_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityInB(CalculatorFundPledgeActivity.class);//定投计算器
            }
        });
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityInB(RoseSmartFundSpecialSubject.class);
            }
        });
        ((TextView) findViewById(R.id.save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityInB(RoseSmartAgreementWebActivity.class);//定投协议
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // A one-element array lets the anonymous callback store the URL while the captured
        // reference itself stays final.
        final String[] picurl = {""};
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "http://m.portal.example/appservice/portal/banner?region=fixinvest", new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String responseContent) {
                JsonResultHelper resultHelper = new JsonResultHelper(responseContent);
                if (resultHelper.getERRCODE()) {
                    // the banner data is an array with one element; strip the brackets
                    JsonResultHelper resultHelper1 = new JsonResultHelper(resultHelper.getData().substring(1, resultHelper.getData().length() - 1));
                    picurl[0] = (resultHelper1.getContentByKey("pic"));
                    // getNetImage and getScare make blocking HTTP calls, so the download runs on
                    // its own thread and only the finished bitmap is posted back through handler.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            getNetImage(picurl[0]);
                        }
                    }).start();
                } else {
                    // On a server-side error the message is shown as a toast and no image request
                    // starts.
                    MyToast.showMessage(resultHelper.getERRMSG());
                }
            }

            // Transport failures are ignored, so the banner simply stays without an image.
            @Override
            public void onError(String errorMsg) {
                //失败回调
            }
        });
    }

    protected void getNetImage(String url) {
        try {
            DefaultHttpClient httpclient = (DefaultHttpClient) HttpClientHelper.getCustomClient(MyApplication.mContext);
            final HttpGet httpget = new HttpGet(url);
            HttpResponse response1 = httpclient.execute(httpget);
            // Only a 200 response posts a message, so only then does the handler dismiss the
            // loading dialog; other statuses and any exception end with just a stack trace.
            if (HttpStatus.SC_OK == response1.getStatusLine().getStatusCode()) {
                InputStream inputStream = response1.getEntity().getContent();
                BitmapFactory.Options opt = new BitmapFactory.Options();
                // getScare sends a second full request for the same URL, so each banner is
                // downloaded twice: once for its bounds and once for its pixels.
                opt.inSampleSize = getScare(url);//图片的缩放尺寸，设置为2，则图片宽和高都为原始尺寸的一半
                Bitmap bitmap1 = BitmapFactory.decodeStream(inputStream, null, opt);
                inputStream.close();
                getFilesDir();
                Message msg = Message.obtain();
                msg.obj = bitmap1;
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 确定图片的缩放尺寸
     */
    public int getScare(String imageURL) {
        // Stays 1, meaning decode at full size, when the request throws or returns a status other
        // than 200.
        int sampleSize = 1;
        try {
            DefaultHttpClient httpclient = (DefaultHttpClient) HttpClientHelper.getCustomClient(MyApplication.mContext);
            final HttpGet httpget = new HttpGet(imageURL);
            HttpResponse response1 = httpclient.execute(httpget);
            if (HttpStatus.SC_OK == response1.getStatusLine().getStatusCode()) {
                InputStream inputStream = response1.getEntity().getContent();
                BitmapFactory.Options opt = new BitmapFactory.Options();
                // A bounds-only decode fills outWidth and outHeight without allocating pixels; the
                // stream is consumed and closed here, which is why getNetImage must fetch the
                // image again to decode it.
                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(inputStream, null, opt);
                inputStream.close();
                // 获得图片宽和高
                int width = opt.outWidth;
                int height = opt.outHeight;
                // The target bound is the default display's size in pixels, read from the worker
                // thread that calls this method.
                Display display = getWindowManager().getDefaultDisplay();
                int screenW = display.getWidth();
                int screenH = display.getHeight();
                // 设置缩放比例
                int xS = width / screenW;
                int yS = height / screenH;
                if (xS >= yS) {
                    sampleSize = xS;
                } else {
                    sampleSize = yS;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sampleSize;
    }
}
