package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Stand-in for the citypickerview library's CityPicker, which no registry serves: a dialog at
 * the bottom of the screen with a bar (取消, 选择地区, 确定) over three NumberPicker wheels for
 * province, city and district, over a small bundled list. 确定 hands the listener the chosen
 * province, city and district names and the district's postal code; 取消, back or a touch
 * outside tell it onCancel.
 */
public class CityPicker {

    /** Province, then its cities, each with its districts as {name, postal code}. */
    private static final Object[][] PLACES = {
            {"北京市", new Object[][]{
                    {"北京市", new String[][]{{"东城区", "100010"}, {"西城区", "100032"},
                            {"朝阳区", "100020"}, {"海淀区", "100080"}}}}},
            {"上海市", new Object[][]{
                    {"上海市", new String[][]{{"黄浦区", "200001"}, {"徐汇区", "200030"},
                            {"浦东新区", "200120"}}}}},
            {"广东省", new Object[][]{
                    {"广州市", new String[][]{{"越秀区", "510030"}, {"海珠区", "510220"},
                            {"天河区", "510630"}}},
                    {"深圳市", new String[][]{{"福田区", "518048"}, {"南山区", "518052"},
                            {"宝安区", "518101"}}}}},
            {"江苏省", new Object[][]{
                    {"南京市", new String[][]{{"玄武区", "210018"}, {"鼓楼区", "210009"}}},
                    {"苏州市", new String[][]{{"姑苏区", "215008"}, {"吴中区", "215128"}}}}},
            {"浙江省", new Object[][]{
                    {"杭州市", new String[][]{{"上城区", "310002"}, {"西湖区", "310013"}}},
                    {"宁波市", new String[][]{{"海曙区", "315000"}, {"鄞州区", "315100"}}}}},
            {"山东省", new Object[][]{
                    {"济南市", new String[][]{{"历下区", "250014"}, {"市中区", "250001"}}},
                    {"青岛市", new String[][]{{"市南区", "266001"}, {"崂山区", "266061"}}}}},
    };

    private final Builder builder;
    private Dialog dialog;
    private NumberPicker provinces;
    private NumberPicker cities;
    private NumberPicker districts;
    private OnCityItemClickListener listener;
    /** Set when 确定 closes the dialog, so the close is not also told as a cancel. */
    private boolean chosen;

    private CityPicker(Builder builder) {
        this.builder = builder;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (dialog == null) {
            dialog = build();
        }
        chosen = false;
        dialog.show();
    }

    private Dialog build() {
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xFFF2F2F2);
        TextView cancel = barText(context, "取消", 0xFF999999);
        TextView title = barText(context, "选择地区", builder.titleTextColor);
        TextView sure = barText(context, "确定", builder.confirmTextColor);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(context, 44)));
        bar.addView(title, new LinearLayout.LayoutParams(0, dp(context, 44), 1));
        bar.addView(sure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(context, 44)));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        provinces = wheel(context);
        cities = wheel(context);
        districts = wheel(context);
        for (NumberPicker picker : new NumberPicker[]{provinces, cities, districts}) {
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        String[] provinceNames = new String[PLACES.length];
        for (int i = 0; i < PLACES.length; i++) {
            provinceNames[i] = (String) PLACES[i][0];
        }
        fill(provinces, provinceNames, builder.provinceCyclic);
        fillCities();
        provinces.setOnValueChangedListener((p, old, value) -> fillCities());
        cities.setOnValueChangedListener((p, old, value) -> fillDistricts());

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.white);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(d -> {
            if (!chosen && listener != null) {
                listener.onCancel();
            }
        });
        cancel.setOnClickListener(v -> dialog.dismiss());
        sure.setOnClickListener(v -> {
            chosen = true;
            dialog.dismiss();
            if (listener != null) {
                String[] district = districtsOf()[districts.getValue()];
                listener.onSelected((String) PLACES[provinces.getValue()][0],
                        (String) citiesOf()[cities.getValue()][0], district[0], district[1]);
            }
        });
        return dialog;
    }

    private Object[][] citiesOf() {
        return (Object[][]) PLACES[provinces.getValue()][1];
    }

    private String[][] districtsOf() {
        return (String[][]) citiesOf()[cities.getValue()][1];
    }

    private void fillCities() {
        Object[][] list = citiesOf();
        String[] names = new String[list.length];
        for (int i = 0; i < list.length; i++) {
            names[i] = (String) list[i][0];
        }
        fill(cities, names, builder.cityCyclic);
        fillDistricts();
    }

    private void fillDistricts() {
        String[][] list = districtsOf();
        String[] names = new String[list.length];
        for (int i = 0; i < list.length; i++) {
            names[i] = list[i][0];
        }
        fill(districts, names, builder.districtCyclic);
    }

    private static void fill(NumberPicker picker, String[] names, boolean cyclic) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
        picker.setWrapSelectorWheel(cyclic);
    }

    private static NumberPicker wheel(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private static TextView barText(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(context, 16), 0, dp(context, 16), 0);
        return view;
    }

    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public interface OnCityItemClickListener {

        /** Province, city, district and the district's postal code. */
        void onSelected(String... citySelected);

        void onCancel();
    }

    public static class Builder {

        private final Context context;
        private int titleTextColor = 0xFF333333;
        private int confirmTextColor = 0xFF333333;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;

        public Builder(Context context) {
            this.context = context;
        }

        /** A colour as #RRGGBB. */
        public Builder titleTextColor(String color) {
            titleTextColor = Color.parseColor(color);
            return this;
        }

        /** The colour of 确定, as #RRGGBB. */
        public Builder confirTextColor(String color) {
            confirmTextColor = Color.parseColor(color);
            return this;
        }

        /** Taken but without effect: a NumberPicker sets its own row spacing. */
        public Builder itemPadding(int padding) {
            return this;
        }

        /** Taken but without effect: a NumberPicker always shows three rows. */
        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            districtCyclic = cyclic;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
