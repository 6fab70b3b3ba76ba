/*
 * Builds a fund-theme screen from two independent network requests. One returns recommended
 * entries, which are kept for the two header images' click handlers. The other returns theme
 * entries, which are sorted into five sections by keywords in their secondary type. Sections that
 * stay empty are hidden, and each remaining section is laid out as a four-column grid of
 * icon-and-label cells. Tapping a grid cell opens a detail screen carrying that Theme entry;
 * tapping a header image opens a second detail screen built from the first or second recommended
 * entry. The section lists and headers are filled only in the theme request's success callback, so
 * the grid exists only after that response arrives.
 */
package com.example.zhangliangbao.activity.supermarket.zhuti;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.MyApplication;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.HomePageFof;
import com.example.zhangliangbao.bean.Theme;
import com.example.zhangliangbao.global.Urls;
import com.util.MLog;
import com.util.MyToast;
import com.util.fastjson.JsonResultHelper;
import com.util.http.HttpClientHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for both header images and the back button; onClick tells them
 * apart by view id.
 */
public class ThemeCombinationActivity extends BaseActivity implements View.OnClickListener {

    private ImageView image1, image2;
    private TextView textimage1, textimage2;
    /**
     * Section containers; line_n holds the grid rows for list_n, and type_n is that section's
     * header label.
     */
    private LinearLayout line_1, line_2, line_3, line_4, line_5;
    private TextView type1, type2, type3, type4, type5;

    /**
     * Stays null until httpgGetTuiJian succeeds; onClick reads only its first two entries.
     */
    private List<HomePageFof> homepageFofList;

    /**
     * Every theme entry from the last successful getFundTheme response, before it is split into
     * buckets.
     */
    private List<Theme> lists;

    /**
     * Start empty so the sorting loop can add to them directly; nothing in this class clears them,
     * so entries from successive responses accumulate.
     */
    private List<Theme> list1 = new ArrayList<>();
    private List<Theme> list2 = new ArrayList<>();
    private List<Theme> list3 = new ArrayList<>();
    private List<Theme> list4 = new ArrayList<>();
    private List<Theme> list5 = new ArrayList<>();

    private LinearLayout.LayoutParams lineLayoutParams = null;


    @Override
    protected int initPageLayoutID() {
        // Layout resource that supplies every view id looked up in initPageView.
        return R.layout.activity_combination_theme;
    }


    @Override
    protected void initPageView() {

        // Restyles the shared title bar: white background, black back arrow, and the black title
        // "基金主题" (fund theme).
        findViewById(R.id.foragetpasswordone_top).setBackgroundColor(getResources().getColor(R.color.white));
        findViewById(R.id.iv_comm_back).setBackground(getResources().getDrawable(R.drawable.black_back));
        ((TextView) findViewById(R.id.tv_comm_sub)).setText("基金主题");
        ((TextView) findViewById(R.id.tv_comm_sub)).setTextColor(getResources().getColor(R.color.black_1));
        // image1 and image2 must be assigned here, because initPageViewListener calls
        // setOnClickListener on them and would throw on null.
        image1 = (ImageView) findViewById(R.id.image1);
        image2 = (ImageView) findViewById(R.id.image2);
        textimage1 = (TextView) findViewById(R.id.text_image1);
        textimage2 = (TextView) findViewById(R.id.text_image2);

        line_1 = (LinearLayout) findViewById(R.id.line_1);
        line_2 = (LinearLayout) findViewById(R.id.line_2);
        line_3 = (LinearLayout) findViewById(R.id.line_3);
        line_4 = (LinearLayout) findViewById(R.id.line_4);
        line_5 = (LinearLayout) findViewById(R.id.line_5);

        type1 = (TextView) findViewById(R.id.type1);
        type2 = (TextView) findViewById(R.id.type2);
        type3 = (TextView) findViewById(R.id.type3);
        type4 = (TextView) findViewById(R.id.type4);
        type5 = (TextView) findViewById(R.id.type5);
    }

    @Override
    protected void initPageViewListener() {
        // All three views route to this activity's onClick.
        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Both requests start together and neither waits for the other; each result is handled
        // only inside its own callback.
        httpgGetTuiJian();
        getFundTheme();
    }

    // 推荐
    public void httpgGetTuiJian() {
        // Requests the recommended list with an empty parameter map. On success the response's
        // data field is wrapped again and its "fof" array is parsed into homepageFofList;
        // otherwise the server's error message is shown as a toast.
        String httpPath;
        httpPath = "https://m.fundservice.example:8443/appservice/portal/choiceProduct?flag=";
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, httpPath, new HashMap(),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String httpResult) {
                        JsonResultHelper tJsonResultHelper = new JsonResultHelper(httpResult);
                        // A true getERRCODE leads to parsing; false shows getERRMSG instead.
                        if (tJsonResultHelper.getERRCODE()) {
                            JsonResultHelper mJsonResultHelper = new JsonResultHelper(tJsonResultHelper.getData());
                            // Replaces any earlier list on every successful response.
                            homepageFofList = JSONArray.parseArray(mJsonResultHelper.getContentByKey("fof"), HomePageFof.class);
                            if (homepageFofList != null && homepageFofList.size() > 0) {

                            }

                        } else {
                            MyToast.showMessage(tJsonResultHelper.getERRMSG());
                        }

                    }

                    @Override
                    public void onError(String httpResult) {
                    }
                });
    }

    protected void getNetImage(final String imgurl, final int image_id) {        //get访问图片

        try {

            //创建一个http客户端
            DefaultHttpClient httpClient = (DefaultHttpClient) HttpClientHelper.getCustomClient(MyApplication.mContext);
            //创建一个请求方式
            HttpGet httpGet = new HttpGet(imgurl);
            //执行请求，获得响应
            HttpResponse response = httpClient.execute(httpGet);
            //状态码
            int statusCode = response.getStatusLine().getStatusCode();
            if (200 == statusCode) {
                //get访问，将服务器端的图片转成输入流
                InputStream is = response.getEntity().getContent();
                //解析is，生成bitmap对象
                Bitmap bitmap = BitmapFactory.decodeStream(is, null, new BitmapFactory.Options());

                Message msg = Message.obtain();
                //将bitmp对象绑定到msg，再通过Handler发送

                msg.obj = bitmap;
                msg.arg1 = image_id;
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //接收下载好的图片
            Bitmap bitmap = (Bitmap) msg.obj;
            int id = msg.arg1;
            dismissLoadingDialog();
        }
    };


    public void getFundTheme() {
        // Posts a JSON body with empty themeType1 and themeType2 and apptype "android", passed
        // through Urls.getPostInfo before sending.
        String httpPath = "https://m.fundservice.example:8443/appservice/pub/fof/getThemeClassifyData";
        JSONObject params = new JSONObject();
        try {
            params.put("themeType1", "");
            params.put("themeType2", "");
            params.put("apptype", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, httpPath, Urls.getPostInfo(params.toString()),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String httpResult) {
                        // Unlike the recommendation request, no error code is checked; success or
                        // failure is decided only by whether "themeClassifyResult" parses to a
                        // non-empty list.
                        JsonResultHelper mJsonResultHelper = new JsonResultHelper(httpResult);
                        lists = JSONArray.parseArray(mJsonResultHelper.getContentByKey("themeClassifyResult"), Theme.class);


                        if (lists != null && lists.size() > 0) {

                            // Each entry goes to the first bucket whose keyword its themeType2
                            // contains, so test order matters: "热门行业" lands in list1 because "行业"
                            // is tested before "热". Entries matching no keyword are dropped. Each
                            // header ends up showing the themeType2 of the last entry its bucket
                            // received. themeType2 must be non-null here.
                            for (int i = 0; i < lists.size(); i++) {
                                if (lists.get(i).getThemeType2().contains("行业")) {
                                    type1.setText(lists.get(i).getThemeType2());
                                    list1.add(lists.get(i));
                                } else if (lists.get(i).getThemeType2().contains("热")) {
                                    type2.setText(lists.get(i).getThemeType2());
                                    list2.add(lists.get(i));
                                } else if (lists.get(i).getThemeType2().contains("股票")) {
                                    type3.setText(lists.get(i).getThemeType2());
                                    list3.add(lists.get(i));
                                } else if (lists.get(i).getThemeType2().contains("债券型")) {
                                    type4.setText(lists.get(i).getThemeType2());
                                    list4.add(lists.get(i));
                                } else if (lists.get(i).getThemeType2().contains("大宗")) {
                                    type5.setText(lists.get(i).getThemeType2());
                                    list5.add(lists.get(i));
                                }
                            }

                            // GONE hides the whole section, header included, and frees its space;
                            // an empty bucket produces no rows anyway.
                            if (list5 == null || list5.size() == 0) {
                                line_5.setVisibility(View.GONE);
                                MLog.e("主题基金--list5--null");
                            }

                            if (list4 == null || list4.size() == 0) {
                                line_4.setVisibility(View.GONE);
                                MLog.e("主题基金--list4--null");
                            }

                            if (list3 == null || list3.size() == 0) {
                                line_3.setVisibility(View.GONE);
                                MLog.e("主题基金--list3--null");
                            }

                            if (list2 == null || list2.size() == 0) {
                                line_2.setVisibility(View.GONE);
                                MLog.e("主题基金--list2--null");
                            }

                            if (list1 == null || list1.size() == 0) {
                                line_1.setVisibility(View.GONE);
                                MLog.e("主题基金--list1--null");
                            }

                            // Called for all five buckets; an empty bucket adds nothing. Rows are
                            // appended after whatever children each container already has.
                            setChilderView(line_1, list1);
                            setChilderView(line_2, list2);
                            setChilderView(line_3, list3);
                            setChilderView(line_4, list4);
                            setChilderView(line_5, list5);


                        } else {
                            // Shown when the theme list is missing or empty, using the response's
                            // own error message.
                            showIosDialog(mJsonResultHelper.getERRMSG(), "确定");
                        }
                    }

                    @Override
                    public void onError(String httpResult) {
                    }
                });
    }

    /**
     * Adds ceil(size / 4) rows to the container. Each row is preceded by a full-width view one
     * pixel tall and filled with four cells by setChildeView. An empty list adds nothing.
     */
    public void setChilderView(LinearLayout line, List<Theme> list) {

        Log.e("----------cccc", list.size() + "");
        if (list.size() > 0) {
            // Ceiling division by hand: 9 items give 9 % 4 = 1, so 9 / 4 + 1 = 3 rows; 8 items
            // give exactly 2.
            int rowCount = list.size() % 4 == 0 ? list.size() / 4 : (list.size() / 4) + 1;
            int last_rowCount = list.size() % 4;

            for (int i = 0; i < rowCount; i++) {
                // This one-pixel spacer goes before every row, including the first.
                View childView = new View(this);
                ViewGroup.LayoutParams lineLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        1);
                childView.setLayoutParams(lineLayoutParams);

                line.addView(childView);

                LinearLayout ll_average = new LinearLayout(this);
                ll_average.setOrientation(LinearLayout.HORIZONTAL);
                ViewGroup.LayoutParams orientationParam = new
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ll_average.setLayoutParams(orientationParam);
                line.addView(ll_average);

                // tv and iv are passed as null; setChildeView creates fresh views for every cell.
                setChildeView(list, ll_average, last_rowCount, null, null, i, list.size());


            }

        }
    }

    /**
     * Always builds exactly four cells per row, so the last row of a section is padded with blank
     * fillers. Each cell is a horizontal wrapper holding a one-pixel-wide vertical view, then a
     * centered vertical box with an icon above a label. rowIndex and list_size decide which entry,
     * if any, a cell shows.
     */
    public void setChildeView(final List<Theme> list, LinearLayout ll_average, int last_rowCount, TextView tv, ImageView iv, int rowIndex, final int list_size) {
        for (int g = 0; g < 4; g++) {
            LinearLayout line_single = new LinearLayout(this);
            line_single.setOrientation(LinearLayout.HORIZONTAL);
            // Zero width with weight 1 splits the row into four equal columns whatever the content
            // width.
            LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            line_single.setLayoutParams(lineLayoutParams);

            LinearLayout linelinear = new LinearLayout(this);
            linelinear.setOrientation(LinearLayout.VERTICAL);
            // Weight 1 inside the wrapper lets the icon-and-label box take all the width left
            // after the one-pixel view.
            LinearLayout.LayoutParams linelinearParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            linelinear.setLayoutParams(linelinearParams);
            linelinear.setGravity(Gravity.CENTER);
            // setPadding takes raw pixels, so this spacing differs in physical size across screen
            // densities.
            linelinear.setPadding(0, 47, 0, 47);
            iv = new ImageView(this);

            iv.setLayoutParams(new
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tv = new TextView(this);
            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setPadding(0, 20, 0, 0);

            // rowIndex is zero-based, so row 2, column 1 maps to item 2 * 4 + 1 = 9.
            final int itemIndex = rowIndex * 4 + g;

            // Cells with an index inside the list show a real entry; the rest become fillers.
            if (itemIndex < list_size) {

                // The icon comes from the first keyword found in the entry's theme text, checked
                // in this order; a theme containing both "科技" and "传媒" gets the keji icon.
                // Anything unmatched falls back to gdzz.
                if (list.get(itemIndex).getTheme().contains("科技")) {
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.keji));
                } else if (list.get(itemIndex).getTheme().contains("传媒")) {
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.cmhlw));
                } else if (list.get(itemIndex).getTheme().contains("消费")) {
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.xiaofei));
                } else if (list.get(itemIndex).getTheme().contains("医药")) {
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.yiyao));
                } else if (list.get(itemIndex).getTheme().contains("银行")) {
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.fyjr));
                } else if (list.get(itemIndex).getTheme().contains("非银金融")) {
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.wuzi));
                } else if (list.get(itemIndex).getTheme().contains("环保")) {
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.huanbao));
                } else if (list.get(itemIndex).getTheme().contains("一带")) {
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.yidaiyilu));
                } else if (list.get(itemIndex).getTheme().contains("国企")) {
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.guoqigaige));
                } else if (list.get(itemIndex).getTheme().contains("高端")) {
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.gaoduanzhizao));
                } else if (list.get(itemIndex).getTheme().contains("苹果")) {
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.pingguo));
                } else if (list.get(itemIndex).getTheme().contains("蓝")) {
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.lanchou));
                } else if (list.get(itemIndex).getTheme().contains("美股")) {
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.meigu));
                } else if (list.get(itemIndex).getTheme().contains("港股")) {
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.ganggu));
                } else if (list.get(itemIndex).getTheme().contains("中概")) {
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.zhonggaigu));
                } else if (list.get(itemIndex).getTheme().contains("黄金")) {
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.huangjin));
                } else if (list.get(itemIndex).getTheme().contains("石油")) {
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.shiyou));
                } else {
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.gdzz));
                }


                linelinear.addView(iv);
                tv.setText(list.get(itemIndex).getTheme() + "");
                linelinear.addView(tv);
                // list and itemIndex are final so each cell's listener keeps its own entry.
                // Passing a Theme through putExtra requires Theme to be Serializable or
                // Parcelable.
                linelinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 跳转界面
                        Intent intent = new Intent(ThemeCombinationActivity.this, ThemeDetailActivity.class);
                        intent.putExtra("theme", list.get(itemIndex));
                        MLog.e("主题基金--跳转--theme：" + list.get(itemIndex));
                        startActivity(intent);

                    }
                });

            } else {
                // A filler gets a real icon and an empty label so it measures like a real cell.
                // INVISIBLE keeps that space, unlike GONE, and setEnabled(false) marks the cell as
                // non-interactive. With 9 items, the third row shows index 8 plus fillers for 9,
                // 10 and 11.
                iv.setImageDrawable(getResources().getDrawable(R.drawable.gdzz));
                linelinear.addView(iv);
                iv.setVisibility(View.INVISIBLE);
                tv.setText("");
                linelinear.addView(tv);
                linelinear.setEnabled(false);
            }

            View childView = new View(this);
            // One pixel wide and as tall as the cell; added before the content so it sits on the
            // cell's left edge.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
            childView.setLayoutParams(params);

            line_single.addView(childView);


            // The comparison is inclusive: with 9 items, cells 0 to 9 keep this view visible and
            // cells 10 and 11 hide it.
            if (itemIndex <= list_size) {
                childView.setVisibility(View.VISIBLE);
            } else {
                childView.setVisibility(View.INVISIBLE);
            }

            line_single.addView(linelinear);

            // Each finished cell is appended left to right, so column g of row rowIndex holds
            // entry rowIndex * 4 + g.
            ll_average.addView(line_single);

        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.image1:
                // Opens the second detail screen for the first recommended entry with its risk
                // level, fund id, name, and a page address built by appending that fund id.
                intent = new Intent(ThemeCombinationActivity.this, ThemeDetail2Activity.class);
                // Does nothing until httpgGetTuiJian has filled homepageFofList with at least one entry.
                if (homepageFofList == null || homepageFofList.size() < 1) {
                    break;
                }
                intent.putExtra("RiskLevel", homepageFofList.get(0).getRiskLevel());
                intent.putExtra("FofId", homepageFofList.get(0).getFofId());
                intent.putExtra("webview_name", homepageFofList.get(0).getFofName());
                // The page address is the fixed endpoint followed by the raw FofId, with no
                // encoding.
                intent.putExtra("webview_url", "https://m.fundservice.example:8443/appservice/pub/fof/getThemeSubject?fofId=" + homepageFofList.get(0).getFofId());
                startActivity(intent);
                break;
            case R.id.image2:
                // Same as image1 but for the second recommended entry.
                intent = new Intent(ThemeCombinationActivity.this, ThemeDetail2Activity.class);
                // Does nothing unless homepageFofList holds at least two entries.
                if (homepageFofList == null || homepageFofList.size() < 2) {
                    break;
                }
                intent.putExtra("RiskLevel", homepageFofList.get(1).getRiskLevel());
                intent.putExtra("FofId", homepageFofList.get(1).getFofId());
                intent.putExtra("webview_name", homepageFofList.get(1).getFofName());
                intent.putExtra("webview_url", "https://m.fundservice.example:8443/appservice/pub/fof/getThemeSubject?fofId=" + homepageFofList.get(1).getFofId());
                startActivity(intent);
                break;

            case R.id.ll_comm_back:
                // Closing the activity returns to the previous screen.
                finish();
                break;

        }
    }
}
