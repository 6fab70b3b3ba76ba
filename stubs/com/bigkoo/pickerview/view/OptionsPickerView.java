// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written for this project: only the calls the app makes.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with a cancel / submit bar and one list per level (two levels here). Tapping a row
 * selects it; submit reports the selected indexes to the listener and closes the dialog.
 */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder builder;
    private List<T> options1 = new ArrayList<>();
    private List<List<T>> options2;
    private int sel1;
    private int sel2;
    private Dialog dialog;
    private ListView list1;
    private ListView list2;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
    }

    /**
     * Only two levels are taken here, while the library's setPicker also has a form with a third
     * list; the third index this stub reports on submit is always 0.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1 = options1Items == null ? new ArrayList<T>() : options1Items;
        this.options2 = options2Items;
        sel1 = 0;
        sel2 = 0;
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        refresh();
        dialog.show();
    }

    private Dialog createDialog() {
        final Dialog d = new Dialog(builder.context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(builder.context);
        bar.setBackgroundColor(builder.titleBgColor);
        final TextView cancel = button(builder.cancelText, builder.cancelColor);
        final TextView submit = button(builder.submitText, builder.submitColor);
        View space = new View(builder.context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout lists = new LinearLayout(builder.context);
        lists.setBackgroundColor(builder.backgroundColor);
        // Plain ListViews stand in for the library's scrolling wheels: a row is chosen by tapping
        // it, not by scrolling it to the centre line.
        list1 = new ListView(builder.context);
        list2 = new ListView(builder.context);
        int h = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                builder.context.getResources().getDisplayMetrics()) * builder.lineSpacingMultiplier * 5);
        lists.addView(list1, new LinearLayout.LayoutParams(0, h, 1f));
        lists.addView(list2, new LinearLayout.LayoutParams(0, h, 1f));
        root.addView(lists);

        list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position != sel1 && builder.restoreItem) {
                    sel2 = 0;
                }
                sel1 = position;
                refresh();
            }
        });
        list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sel2 = position;
                refresh();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                if (builder.listener != null && !options1.isEmpty()) {
                    builder.listener.onOptionsSelect(sel1, sel2, 0, v);
                }
            }
        });
        d.setContentView(root);
        Window w = d.getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    private TextView button(String text, int color) {
        TextView tv = new TextView(builder.context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.subCalSize);
        int pad = (int) (12 * builder.context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private void refresh() {
        List<T> second = options2 != null && sel1 < options2.size() && options2.get(sel1) != null
                ? options2.get(sel1) : new ArrayList<T>();
        if (sel2 >= second.size()) {
            sel2 = 0;
        }
        list1.setAdapter(new Rows(options1, sel1));
        list1.setSelection(sel1);
        list2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        list2.setAdapter(new Rows(second, sel2));
        list2.setSelection(sel2);
    }

    /** One text row per option; the selected one gets the centre colour. */
    private class Rows extends ArrayAdapter<T> {
        private final int selected;

        Rows(List<T> items, int selected) {
            super(builder.context, android.R.layout.simple_list_item_1, items);
            this.selected = selected;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = (TextView) super.getView(position, convertView, parent);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize);
            tv.setTextColor(position == selected ? builder.textColorCenter : builder.textColorOut);
            return tv;
        }
    }
}
