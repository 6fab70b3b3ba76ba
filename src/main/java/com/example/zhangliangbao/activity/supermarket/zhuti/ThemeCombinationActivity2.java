/*
 * Builds a theme-fund screen with two recommended-portfolio banner images at the top and a list of
 * theme groups below, both filled from server responses. process starts both requests. The banner
 * callback stores homepageFofList, which onClick reads to decide whether a tap on image1 or image2
 * may open ThemeDetail2Activity. The theme callback groups themes by getThemeType2 and hands the
 * groups to the list adapter. setChilderView and setChildeView build a four-column grid of theme
 * cells by hand, each cell opening the detail screen with a URL from themeSubjectUrl.
 */
package com.example.zhangliangbao.activity.supermarket.zhuti;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.example.zhangliangbao.MyApplication;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.zhuTiJiJinOneAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.HomePageFof;
import com.example.zhangliangbao.bean.Theme;
import com.example.zhangliangbao.global.MobclickAgentUtils;
import com.example.zhangliangbao.global.Urls;
import com.umeng.analytics.MobclickAgent;
import com.util.MyToast;
import com.util.fastjson.JsonResultHelper;
import com.util.http.HttpClientHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;
import com.util.view.NoScrollListView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeCombinationActivity2 extends BaseActivity implements View.OnClickListener {

    private ImageView image1;
    private ImageView image2;
    private NoScrollListView lv;
    /**
     * Recommended portfolios from the last successful banner response; null until then, and
     * onClick requires at least two entries before it reads indexes 0 and 1.
     */
    private List<HomePageFof> homepageFofList;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_combination_theme2;
    }

    @Override
    protected void initPageView() {
        MTitle title = (MTitle) findViewById(R.id.title);
        // The left title image closes the screen; onClick also finishes for R.id.ll_comm_back, a
        // view this method never registers.
        title.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.getTitleLeftImg(R.drawable.black_back);
        title.setParentBgColorNoChenJin(mActivity, R.color.grayf3);
        title.getTitleMid().setTextColor(getResources().getColor(R.color.black));
        title.setGrayStyle();

        image1 = (ImageView) findViewById(R.id.image1);
        image2 = (ImageView) findViewById(R.id.image2);

        lv = (NoScrollListView) findViewById(R.id.lv);
    }

    @Override
    protected void initPageViewListener() {
        // Taps that arrive before the banner data does reach onClick's size check and do nothing.
        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Neither request uses the other's result: the banner request fills homepageFofList and
        // the two images, and the theme request fills lists and lv.
        httpgGetTuiJian();
        getFundTheme();
    }

    /**
     * 获取顶部两个推荐组合的图片
     */
    public void httpgGetTuiJian() {
        // GET with an empty parameter map; the filter is carried in the query string of the URL.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.fundapp.example:8443/appservice/portal/choiceProduct?flag=01", new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String s) {
                JsonResultHelper jsonResultHelper = new JsonResultHelper(s);
                // Only when getERRCODE is true is the nested data object parsed, and its "fof"
                // array becomes homepageFofList.
                if (jsonResultHelper.getERRCODE()) {
                    JsonResultHelper jsonResult = new JsonResultHelper(jsonResultHelper.getData());
                    homepageFofList = JSONArray.parseArray(jsonResult.getContentByKey("fof"), HomePageFof.class);
                    // With fewer than two entries both images are left as they are; with three or
                    // more, only the first two pictures are shown.
                    if (homepageFofList == null || homepageFofList.size() <= 1) {

                    } else {
                        image1.setEnabled(true);
                        image2.setEnabled(true);
                        Glide.with(mActivity).load(homepageFofList.get(0).getPic()).into(image1);
                        Glide.with(mActivity).load(homepageFofList.get(1).getPic()).into(image2);
                    }
                } else {
                    // Server-side errors surface as a toast, while onError is empty, so a
                    // transport failure leaves the images blank and the taps inert.
                    MyToast.showMessage(jsonResultHelper.getERRMSG());
                }
            }

            @Override
            public void onError(String s) {

            }
        });

    }

    private List<Theme> list1 = new ArrayList<Theme>();
    private List<Theme> list2 = new ArrayList<Theme>();
    private List<Theme> list3 = new ArrayList<Theme>();
    private List<Theme> list4 = new ArrayList<Theme>();
    private List<Theme> list5 = new ArrayList<Theme>();
    /**
     * Parsed themeClassifyResult of the most recent successful theme response, replaced on each
     * one.
     */
    private List<Theme> lists;
    private LinearLayout line_1;
    private LinearLayout line_2;
    private LinearLayout line_3;
    private LinearLayout line_4;
    private LinearLayout line_5;
    private TextView type1;
    private TextView type2;
    private TextView type3;
    private TextView type4;
    private TextView type5;
    private TextView textimage1;
    private TextView textimage2;
    private LinearLayout.LayoutParams lineLayoutParams = null;

    /**
     * Blocks on an Apache HttpClient request, so it has to be called off the main thread; a
     * decoded result reaches the UI thread only through handler.
     */
    protected void getNetImage(final String imgUrl, final int image_id) {
        try {
            HttpGet httpGet = new HttpGet(imgUrl);
            DefaultHttpClient httpClient = (DefaultHttpClient) HttpClientHelper.getCustomClient(MyApplication.mContext);

            HttpResponse response = httpClient.execute(httpGet);
            // Only a 200 status sends a message; any other status or any exception sends nothing,
            // so handleMessage never runs for that request.
            if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
                InputStream content = response.getEntity().getContent();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // decodeStream returns null when the bytes are not a decodable image, and the
                // message then carries null.
                Bitmap bitmap = BitmapFactory.decodeStream(content, null, options);
                Message message = Message.obtain();
                message.obj = bitmap;
                // arg1 carries the caller's image_id so the receiver can tell which request a
                // bitmap belongs to.
                message.arg1 = image_id;
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created without a Looper argument during field initialization, so it is bound to the thread
     * that constructs the activity, and handleMessage runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bitmap lastImage = (Bitmap) msg.obj;
            int image_id = msg.arg1;
            // Each delivered message dismisses the loading dialog.
            dismissLoadingDialog();
        }
    };

    public void getFundTheme() {
        // Both theme filters are sent as empty strings; the catch exists because JSONObject.put
        // declares the checked JSONException.
        JSONObject obj = new JSONObject();
        try {
            obj.put("themeType1", "");
            obj.put("themeType2", "");
            obj.put("apptype", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON body is wrapped by Urls.getPostInfo before being posted.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.fundapp.example:8443/appservice/pub/fof/getThemeClassifyData", Urls.getPostInfo(obj.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String s) {
                JsonResultHelper jsonResultHelper = new JsonResultHelper(s);

                lists = JSONArray.parseArray(jsonResultHelper.getContentByKey("themeClassifyResult"), Theme.class);
                // A missing or empty result shows the server's message in a dialog, and lv keeps
                // whatever adapter it already had.
                if (lists == null || lists.size() <= 0) {
                    showIosDialog(jsonResultHelper.getERRMSG(), "确定");
                } else {
                    // Groups themes by getThemeType2 while keeping the order in which each key
                    // first appears; for types A, B, A the map becomes {A:[t1,t3], B:[t2]}.
                    LinkedHashMap<String, ArrayList<Theme>> map = new LinkedHashMap<String, ArrayList<Theme>>();
                    for (int i = 0; i < lists.size(); i++) {
                        Theme theme = lists.get(i);
//                     获取集合
                        ArrayList<Theme> themeDetail = map.get(theme.getThemeType2());
//                     如果没有，创建新的集合，把元素添加到集合里，在把集合添加到Map集合
                        if (!map.containsKey(theme.getThemeType2())) {
                            themeDetail = new ArrayList<Theme>();
                            themeDetail.add(theme);
                            map.put(theme.getThemeType2(), themeDetail);
                        } else {
//                     否则，把元素添加到原有的集合中
                            themeDetail.add(theme);
                        }
                    }
//                     ArrayList结构
                    ArrayList<LinkedHashMap<String, ArrayList<Theme>>> al = new ArrayList<LinkedHashMap<String, ArrayList<Theme>>>();
                    // Each group is wrapped in its own single-entry map, so the example above
                    // becomes al = [{A:[t1,t3]}, {B:[t2]}], one element per group in first-seen
                    // order.
                    for (String key : map.keySet()) {
                        ArrayList<Theme> list = map.get(key); //   <key(父标签),List<Theme>(子项内容)>
                        LinkedHashMap<String, ArrayList<Theme>> groupLabel = new LinkedHashMap<String, ArrayList<Theme>>();//创建标签集合容器
                        groupLabel.put(key, list);//把内容和标签传入重新定义的Map集合（内容，标签）
                        al.add(groupLabel);//把标签和内容放入（标签，内容）
                        // Console output only; nothing below depends on it.
                        System.out.println("map遍历结果：key:" + key + ",集合长度：" + list.size() + ",父标题：" + (key) );

                        for (int j = 0; j < list.size(); j++) {
                            System.out.println("map遍历结果：集合内容：" + list.get(j).getThemeType2());
                        }
                    }
                    System.out.println("map遍历结果：最终al集合长度：" + al.size());

                    // A new adapter is created and attached on every successful response,
                    // replacing any previous one.
                    zhuTiJiJinOneAdapter zhuTiJiJinOneAdapter = new zhuTiJiJinOneAdapter(mActivity);
                    lv.setAdapter(zhuTiJiJinOneAdapter);
                    zhuTiJiJinOneAdapter.setList(al);
                }
            }

            @Override
            public void onError(String s) {

            }
        });

    }


    /**
     * Lays out list in rows of four cells inside child_view, each row preceded by a one-pixel
     * horizontal divider; an empty list adds nothing.
     */
    public void setChilderView(final LinearLayout child_view, final List<Theme> list) {
        Log.e("----------cccc", "" + list.size());
        if (list.size() <= 0) {
        } else {
            // Rounds up to whole rows: 9 themes give (9+3)/4 = 3 rows, and 8 give exactly 2.
            int rowCount = (list.size() + 3) / 4;
            int last_rowCount = list.size() % 4;
            for (int i = 0; i < rowCount; i++) {
                View view = new View(this);
                view.setBackgroundColor(getResources().getColor(R.color.gray1));
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));// 模块间横线设置样式
                child_view.addView(view);

                // The row container is added to child_view before it is filled, so each divider
                // sits directly above its row.
                LinearLayout line = new LinearLayout(this);
                line.setOrientation(LinearLayout.HORIZONTAL);// 设置横线的布局
                ViewGroup.LayoutParams line_params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                line.setLayoutParams(line_params);
                child_view.addView(line);

                // Both are null on purpose; setChildeView creates its own ImageView and TextView
                // for every cell.
                final ImageView image = null;
                final TextView type = null;
                setChildeView(list, line, last_rowCount, type, image, i, list.size());
            }
        }
    }


    /**
     * Fills one row with exactly four equal-width cells; cells past the end of lists become
     * invisible placeholders so the last row keeps the same column widths.
     */
    public void setChildeView(final List<Theme> lists, LinearLayout line, int last_rowCount, TextView type, ImageView image, final int rowIndex, int list_size) {
        for (int i = 0; i < 4; i++) {
            LinearLayout line_item = new LinearLayout(this);
            line_item.setOrientation(LinearLayout.HORIZONTAL);// 设置横线的布局
            // Width 0 with weight 1 splits the row evenly among the four cells.
            LinearLayout.LayoutParams line_params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1F);
            line_item.setLayoutParams(line_params);

            LinearLayout backy = new LinearLayout(this);
            backy.setOrientation(LinearLayout.VERTICAL);
            backy.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1F));
            backy.setGravity(Gravity.CENTER);
            // Padding values are raw pixels, so the cell height varies with screen density.
            backy.setPadding(0, 47, 0, 47);
            image = new ImageView(this);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            image.setLayoutParams(imageParams);

            type = new TextView(this);
            type.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            type.setPadding(0, 20, 0, 0);
            // Row rowIndex, column i maps to list index rowIndex*4+i, e.g. row 2, column 1 is index 9.
            // Cells at or past list_size become placeholders.
            if (rowIndex * 4 + i < list_size) {
                if (lists.get(rowIndex * 4 + i).getTheme().contains("科技")) {
                    image.setImageDrawable(getResources().getDrawable(R.drawable.keji));
                } else if (lists.get(rowIndex * 4 + i).getTheme().contains("传媒")) {
                    image.setImageDrawable(getResources().getDrawable(R.drawable.cmhlw));
                } else if (lists.get(rowIndex * 4 + i).getTheme().contains("消费")) {
                    image.setImageDrawable(getResources().getDrawable(R.drawable.xiaofei));
                } else if (lists.get(rowIndex * 4 + i).getTheme().contains("医药")) {
                    image.setImageDrawable(getResources().getDrawable(R.drawable.yiyao));
                } else if (lists.get(rowIndex * 4 + i).getTheme().contains("银行")) {
                    image.setImageDrawable(getResources().getDrawable(R.drawable.fyjr));
                } else if (lists.get(rowIndex * 4 + i).getTheme().contains("非银金融")) {
                    image.setImageDrawable(getResources().getDrawable(R.drawable.wuzi));
                }

                // This chain sets the final icon and overrides the one chosen just above it;
                // keywords are tried in order and the first match wins, so "科技传媒" gets keji, and a
                // theme with none of them gets gdzz.
                if (lists.get(rowIndex * 4 + i).getTheme().contains("科技")) {
                    image.setImageDrawable(getResources().getDrawable(R.drawable.keji));
                } else if (lists.get(rowIndex * 4 + i).getTheme().contains("传媒")) {
                    image.setImageDrawable(getResources().getDrawable(R.drawable.cmhlw));
                } else if (lists.get(rowIndex * 4 + i).getTheme().contains("消费")) {
                    image.setImageDrawable(getResources().getDrawable(R.drawable.xiaofei));
                } else if (lists.get(rowIndex * 4 + i).getTheme().contains("医药")) {
                    image.setImageDrawable(getResources().getDrawable(R.drawable.yiyao));
                } else if (lists.get(rowIndex * 4 + i).getTheme().contains("银行")) {
                    image.setImageDrawable(getResources().getDrawable(R.drawable.fyjr));
                } else if (lists.get(rowIndex * 4 + i).getTheme().contains("非银金融")) {
                    image.setImageDrawable(getResources().getDrawable(R.drawable.wuzi));
                } else {
                    image.setImageDrawable(getResources().getDrawable(R.drawable.gdzz));
                }
                backy.addView(image);
                // Appending "" turns a null theme name into the text "null".
                type.setText(lists.get(rowIndex * 4 + i).getTheme() + "");
                backy.addView(type);

                // A final copy of i, because the anonymous listener can only capture final locals;
                // rowIndex is final for the same reason.
                final int column = i;
                backy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ThemeCombinationActivity2.this, ThemeDetail2Activity.class);
                        // The index is recomputed on tap against the list passed in, and the cast
                        // only succeeds if Theme implements Parcelable, otherwise the tap throws
                        // ClassCastException.
                        intent.putExtra("theme", (Parcelable) lists.get(rowIndex * 4 + column));
                        intent.putExtra("webview_name", lists.get(rowIndex * 4 + column).getTheme() + "主题");
                        intent.putExtra("webview_url", themeSubjectUrl(lists.get(rowIndex * 4 + column).getFofId()));
                        startActivity(intent);
                    }
                });

            } else {
                // The placeholder keeps an invisible image in the layout so its height matches the
                // real cells; it is disabled and has no listener, so taps do nothing.
                image.setImageDrawable(getResources().getDrawable(R.drawable.gdzz));
                backy.addView(image);
                image.setVisibility(View.INVISIBLE);
                type.setText("");
                backy.addView(type);
                backy.setEnabled(false);

            }
            // A one-pixel vertical divider is added to the left of every cell.
            View views = new View(this);
            views.setBackgroundColor(getResources().getColor(R.color.gray1));
            ViewGroup.LayoutParams lineLayoutParam = new ViewGroup.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);// 竖线宽高
            views.setLayoutParams(lineLayoutParam);// 模块间竖线设置样式
            line_item.addView(views);
            // Uses <= so the cell right after the last theme still shows its divider, closing the
            // right edge of the last real cell: with 9 themes, row 2 shows the dividers at indexes
            // 8 and 9 and hides those at 10 and 11.
            if (rowIndex * 4 + i <= list_size) {
                views.setVisibility(View.VISIBLE);
            } else {
                views.setVisibility(View.INVISIBLE);
            }
            line_item.addView(backy);

            line.addView(line_item);
        }
    }

    /**
     * Percent-encodes the id so characters such as & or = cannot add query parameters; a null id
     * becomes the encoded text "null".
     */
    private static String themeSubjectUrl(Object fofId) {
        return "https://m.fundapp.example:8443/appservice/pub/fof/getThemeSubject?fofId=" + Uri.encode(String.valueOf(fofId));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comm_back:
                finish();
                break;
            case R.id.image1:
                // The same guard as the banner callback: both images stay inactive until at least
                // two portfolios have loaded.
                if (homepageFofList == null || homepageFofList.size() <= 1) {
                } else {
                    Intent intent1 = new Intent(this, ThemeDetail2Activity.class);
                    intent1.putExtra("RiskLevel", homepageFofList.get(0).getRiskLevel());
                    intent1.putExtra("FofId", homepageFofList.get(0).getFofId());
                    intent1.putExtra("webview_name", homepageFofList.get(0).getFofName());
                    intent1.putExtra("webview_url", themeSubjectUrl(homepageFofList.get(0).getFofId()));
                    startActivity(intent1);
                    // The analytics event is logged only when the detail screen is actually
                    // started; image2 logs its own event id below.
                    MobclickAgent.onEvent(mActivity, MobclickAgentUtils.subject_list_01);
                }
                break;
            case R.id.image2:
                if (homepageFofList == null || homepageFofList.size() <= 1) {
                } else {
                    Intent intent2 = new Intent(this, ThemeDetail2Activity.class);
                    intent2.putExtra("RiskLevel", homepageFofList.get(1).getRiskLevel());
                    intent2.putExtra("FofId", homepageFofList.get(1).getFofId());
                    intent2.putExtra("webview_name", homepageFofList.get(1).getFofName());
                    intent2.putExtra("webview_url", themeSubjectUrl(homepageFofList.get(1).getFofId()));
                    startActivity(intent2);
                    MobclickAgent.onEvent(mActivity, MobclickAgentUtils.subject_list_02);
                }
                break;
            default:
                break;
        }
    }

}
