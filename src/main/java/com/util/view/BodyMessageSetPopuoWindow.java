/*
 * A full-screen popup that can show any mix of a choice list, a date picker and an address field.
 * The constructor inflates and configures it once. isShow() picks which parts are visible. When
 * the list is shown, isShow() refills it from nations (mode 0) or works (any other mode), attaches
 * a fresh adapter and resets the selection. callback() returns the last tapped index, which the
 * caller maps back to whichever array the latest isShow() call used. The getters expose the
 * buttons and inputs, so the caller wires cancel and confirm itself.
 */
package com.util.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.BodyMessageNationWorkAdapter;

import java.util.ArrayList;
import java.util.List;

public class BodyMessageSetPopuoWindow  extends PopupWindow {

    /**
     * These public static arrays are read again on every list rebuild, so changes to them show up
     * the next time isShow() fills the list.
     */
    public static String[] works = {"政府部门","教科文","金融","商贸","房地产","制造业","自由职业","其他"};
    public static String[] nations ={"中国","其他"};
    private TextView cancle;
    private TextView ok;
    private DatePicker date_picker;
    private ListView worklist;
    private EditText address;
    private Context context;

    private List<String> datas = null;
    private BodyMessageNationWorkAdapter bodyMessageNationWorkAdapter;
    /**
     * Stays 0 until an item is tapped, and is reset to 0 when isShow() rebuilds the list.
     */
    private int selectposition  = 0;
    public BodyMessageSetPopuoWindow(Context context){
        this.context = context;
        initView();
    }
    public void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.view_mengceng_dialog,null,false);
        cancle =(TextView)view.findViewById(R.id.cancle);
        ok = (TextView)view.findViewById(R.id.ok);
        date_picker = (DatePicker)view.findViewById(R.id.date_picker);
        worklist = (ListView)view.findViewById(R.id.list);
        address =(EditText)view.findViewById(R.id.address);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A non-null background, even an empty BitmapDrawable, is what lets PopupWindow handle
        // outside touches and the back key on older Android versions.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.umeng_socialize_dialog_animations);
        setTouchable(true);
        setContentView(view);
    }

    public void isShow(boolean mShowlist, boolean mShowDate, boolean mShowaddess, int mode){
        if(mShowlist){
            worklist.setVisibility(View.VISIBLE);
            // The same list object is reused and cleared, so repeated calls replace the items
            // instead of adding to them.
            if(datas == null){
                datas = new ArrayList<>();
            }else {
                datas.clear();
            }
            // Only mode 0 selects nations. Any other value, including negative ones, selects
            // works.
            if(mode == 0){//选择国籍
                for (int i = 0; i < nations.length; i++) {
                    datas.add(nations[i]);
                }
            }else {//选择工作
                for (int i = 0; i < works.length; i++) {
                    datas.add(works[i]);
                }
            }

            // Without this reset, an index such as 6 from the works list could be returned after
            // switching to the two-item nations list.
            selectposition = 0;
            // A new adapter per call drops the checked state left over from the previous list.
            bodyMessageNationWorkAdapter = new BodyMessageNationWorkAdapter(context,datas,R.layout.item_work_nation_list);
            worklist.setAdapter(bodyMessageNationWorkAdapter);
            // The listener reads the adapter field at tap time, so it always marks the row in the
            // latest adapter.
            worklist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    bodyMessageNationWorkAdapter.setCheckItem(position);
                    selectposition = position;
                }
            });
        }else {
            // Hiding the list leaves selectposition at its last value.
            worklist.setVisibility(View.GONE);
        }

        if(mShowDate){
            date_picker.setVisibility(View.VISIBLE);
        }else{
            date_picker.setVisibility(View.GONE);
        }
        if(mShowaddess){
            address.setVisibility(View.VISIBLE);
        }else {
            address.setVisibility(View.GONE);
        }

    }


    public TextView getCancle() {
        return cancle;
    }

    public TextView getOk() {
        return ok;
    }

    public DatePicker getDate_picker() {
        return date_picker;
    }

    public ListView getWorklist() {
        return worklist;
    }

    public EditText getAddress() {
        return address;
    }

    /**
     * Returns 0 both when nothing was tapped and when the first item was tapped, so a caller
     * cannot tell these cases apart.
     */
    public int callback(){
        return selectposition;
    }
}
