/*
 * A FrameLayout that shows a solar station's power or energy chart for a chosen day, month, year
 * or all-time period. The radio group sets the period through StationPersner, which notifies the
 * binding and reloads. The selected date lives in localCalendar and is copied into
 * mYear/mMonth/mDay by initTimes; the arrows and the date picker replace it and reload.
 * getStationCharDatasbyNet builds the request time, writes the totals text, and pads and sorts
 * month/year data. The subscriber then draws a line chart for days and a column chart for other
 * periods. setStation must run before any load, since every request reads mStation.
 */
package com.zenlevia.gmm.ui.station;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.databinding.ViewHistogramBinding;
import com.zenlevia.gmm.event.ProfitMessage;
import com.zenlevia.gmm.event.RxBus;
import com.zenlevia.gmm.model.station.Station;
import com.zenlevia.gmm.model.station.StationCharData;
import com.zenlevia.gmm.model.station.StationTimeDate;
import com.zenlevia.gmm.net.ApiWrapper;
import com.zenlevia.gmm.utils.LoadingDialogUtils;
import com.zenlevia.gmm.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

import rx.Observable;

/**
 * 类描述  太阳能电站直方图
 */

public class SolarHistogram extends FrameLayout implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, OnDateSetListener {

    /**
     * Binding of view_histogram, inflated into this FrameLayout; every child view is reached
     * through it.
     */
    private ViewHistogramBinding bindIng;
    //目前的统计图类型
    private StationPersner mPersner;
    private ColumnChartView mColumnChartView;
    private LineChartView chart_line;
    private Station mStation;
    /**
     * Day, month and year copied from localCalendar by initTimes; mMonth is zero-based as in
     * Calendar, so text and requests add 1.
     */
    private int mDay;
    private int mMonth;
    private int mYear;
    /**
     * Source of the selected date; initTimes creates it on first use, and onDateSet and
     * getPreorNextDate replace it.
     */
    private Calendar localCalendar;
    private static final int PATE_SIZE = 5;

    TimePickerDialog mDialogAll;
    /**
     * Ten 365-day years in milliseconds (315,360,000,000), ignoring leap days; the leading 10L
     * keeps the product in long arithmetic.
     */
    private final long tenYears = 10L * 365 * 1000 * 60 * 60 * 24L;
    SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Text size for both axes of both charts.
     */
    private static int DEFAULT_SIZE = 8;


    //构造方法
    public SolarHistogram(Context context) {
        this(context, null);
    }

    public SolarHistogram(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SolarHistogram(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToParent true, so the layout becomes this view's child.
        bindIng = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_histogram, this, true);
        mPersner = new StationPersner();
        // Must follow creation of mPersner and bindIng, because initTimes reads stationPosition
        // and writes txTime.
        initTimes();
        mColumnChartView = bindIng.chart;
        chart_line = bindIng.chartLine;
        bindIng.setPersener(mPersner);
        bindIng.rgStation.setOnCheckedChangeListener(this);
        // The arrows step the date back or forward by one day, month or year, depending on the
        // checked radio button.
        bindIng.ivLeft.setOnClickListener(v -> getPreorNextDate(-1));
        bindIng.ivRight.setOnClickListener(v -> getPreorNextDate(1));
        bindIng.txTime.setOnClickListener(this);

    }

    private void initTimes() {
        if (localCalendar == null) {
            localCalendar = Calendar.getInstance(Locale.US);
        }

        mYear = localCalendar.get(Calendar.YEAR);
        mMonth = localCalendar.get(Calendar.MONTH);
        mDay = localCalendar.get(Calendar.DAY_OF_MONTH);
        if (mPersner.stationPosition == 0) {
            bindIng.txTime.setText(mYear + "-" + (mMonth + 1) + "-" + mDay);
        } else if (mPersner.stationPosition == 1) {
            bindIng.txTime.setText(mYear + "-" + (mMonth + 1));
        } else if (mPersner.stationPosition == 2) {
            bindIng.txTime.setText(mYear + "");
        }

    }

    /**
     * Always loads the day view (position 0), whatever period is selected.
     */
    public void setStation(Station station) {
        mStation = station;
        bindIng.setProfit(mStation.getmProfit());
        getStationCharDatas(0);
    }

    /**
     * 初始化数据
     */
    public void getStationCharDatas(int position) {
        // Shown before the request and dismissed in both the success and the error handler.
        LoadingDialogUtils.showProgress(getContext(), "正在加载中");
        getStationCharDatasbyNet(position).subscribe(l ->

                {
                    // Day data is drawn as a power line chart; month, year and all-time data are
                    // drawn as energy columns.
                    if (position == 0) {

                        generateLineData(l);
                        bindIng.tvCompany.setText("功率(kW)");
                    } else {
                        generateData(l);
                        bindIng.tvCompany.setText("发电量(kWh)");
                    }
                    // Rewrites txTime in the format of the current period, which may have changed
                    // since the last load.
                    initTimes();
                    LoadingDialogUtils.dismissDialog();
                }

                , t -> {
                    LoadingDialogUtils.dismissDialog();
                    LogUtils.logThrowable(t);
                });

    }

    public Observable<List<StationCharData>> getStationCharDatasbyNet(int position) {
        // The request time is the start of the period. The day string is also used for the
        // all-time period (3).
        String time = mYear + "-" + (mMonth + 1) + "-" + mDay + " 00:00:00";
        if (position == 1) {
            time = mYear + "-" + (mMonth + 1) + "-" + "01 00:00:00";
        } else if (position == 2) {
            time = mYear + "-" + "01-01 00:00:00";
        }

        return ApiWrapper.getInstance().getStationCharDatas(mStation.getSolar_station_id(), position, time)
                .doOnNext(station_time_all -> {
                    // Energy goes to tvProfit through R.string.power, and profit goes to
                    // tvGeneration through R.string.money.
                    bindIng.tvProfit.setText(getResources().getString(R.string.power, station_time_all.getDate().getReal_time_energy()));
                    bindIng.tvGeneration.setText(getResources().getString(R.string.money, station_time_all.getDate().getReal_time_profit()));
                    // Only the all-time response updates the station's stored totals and
                    // broadcasts them as a ProfitMessage.
                    if (position == 3) {
                        mStation.getmProfit().stations_total_energy = station_time_all.getDate().getReal_time_energy();
                        mStation.getmProfit().stations_total_profit = station_time_all.getDate().getReal_time_profit();

                        RxBus.getDefault().post(new ProfitMessage(mStation.getmProfit().stations_total_energy, mStation.getmProfit().stations_total_profit));
                    }
                })
                .map(station_time_all -> station_time_all.getmCharData())
                .doOnNext(datas -> {
                    if (position == 0) {

                    } else if (position == 2 || position == 1) {
                        // The time fields are parsed as integers; a non-numeric time throws, and
                        // the error reaches the subscriber's error handler.
                        if (datas.size() > 1)
                            Collections.sort(datas, (o1, o2) -> Integer.parseInt(o1.time) - Integer.parseInt(o2.time));
                        // Year data has 12 slots; month data has one slot per day of the selected
                        // month.
                        int size = 12;
                        if (position == 1) {
                            size = getDaysOfMonth(mYear + "-" + (mMonth + 1) + "-" + mDay);
                        }
                        // Zero entries are added before the first reported slot and after the last
                        // one; gaps in between stay missing. Example: in a 30-day month with times
                        // 3, 4, 7, slots 1, 2 and 8 to 30 are added, and 5 and 6 are not. An empty
                        // list gets 1 to size.
                        int temp = 0;
                        if (datas.size() != 0) {
                            temp = Integer.parseInt(datas.get(datas.size() - 1).time);
                            int i = Integer.parseInt(datas.get(0).time);
                            for (int k = 1; k < i; k++) {
                                datas.add(new StationCharData(0, String.valueOf(k)));
                            }
                        }

                        for (int k = temp + 1; k <= size; k++) {
                            datas.add(new StationCharData(0, String.valueOf(k)));
                        }
                    }
                    // The padding is appended at the end, so the list is sorted again to put the
                    // slots in numeric order.
                    if (datas.size() > 1 && position != 0)
                        Collections.sort(datas, new Comparator<StationCharData>() {
                            @Override
                            public int compare(StationCharData o1, StationCharData o2) {
                                return Integer.parseInt(o1.time) - Integer.parseInt(o2.time);
                            }
                        });
                });
    }

    /**
     * Returns 28 to 31 for the month of a yyyy-MM-dd string; if parsing fails, the trace is
     * printed and the current month is used.
     */
    public static int getDaysOfMonth(String sdate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(sdf.parse(sdate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return c.getActualMaximum(Calendar.DATE);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each button maps to a position from 0 to 3, and setStationPosition reloads. For
        // all-time, the date row is made INVISIBLE, so it keeps its space.
        switch (checkedId) {
            case R.id.rb_day:
                mPersner.setStationPosition(0);
                bindIng.llGroup.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_month:
                mPersner.setStationPosition(1);
                bindIng.llGroup.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_year:
                mPersner.setStationPosition(2);
                bindIng.llGroup.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_all:
                mPersner.setStationPosition(3);
                bindIng.llGroup.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only txTime is registered with this listener; the arrows have their own lambdas.
        if (v == bindIng.txTime) {
            selectDate();
        }
    }


    public void selectDate() {
        // Built once and reused, so the allowed range of ten years either side is fixed at the
        // first build.
        if (mDialogAll == null) {
            mDialogAll = new TimePickerDialog.Builder()
                    .setCallBack(this)
                    .setCancelStringId("取消")
                    .setSureStringId("确定")
                    .setTitleStringId("选择日期").setYearText("年")
                    .setMonthText("月")
                    .setDayText("日")
                    .setCyclic(false)
                    .setMinMillseconds(System.currentTimeMillis() - tenYears)
                    .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                    .setCurrentMillseconds(System.currentTimeMillis())
                    .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                    .setType(Type.YEAR_MONTH_DAY)
                    .setWheelItemTextNormalColor(getResources().getColor(R.color.timepicker_line))
                    .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_dialog_bg))
                    .setWheelItemTextSize(12).build();
        }
        // The hosting context must be a FragmentActivity; otherwise the cast throws
        // ClassCastException.
        mDialogAll.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "year_month_year");
    }


    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The picked instant replaces localCalendar, initTimes copies its fields, and the current
        // period reloads.
        Date d = new Date(millseconds);
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        localCalendar = c;
        initTimes();
        getStationCharDatas(mPersner.stationPosition);
    }

    /**
     * Reloads the current period, then separately fetches the all-time totals and broadcasts them.
     * Both requests write tvProfit and tvGeneration, so whichever finishes last decides what those
     * views show.
     */
    public void refresh() {
        getStationCharDatas(mPersner.stationPosition);

        String time = mYear + "-" + (mMonth + 1) + "-" + mDay + " 00:00:00";
        ApiWrapper.getInstance().getStationCharDatas(mStation.getSolar_station_id(), 3, time)
                .doOnNext(station_time_all -> {
                    bindIng.tvProfit.setText(getResources().getString(R.string.power, station_time_all.getDate().getReal_time_energy()));
                    bindIng.tvGeneration.setText(getResources().getString(R.string.money, station_time_all.getDate().getReal_time_profit()));
                    mStation.getmProfit().stations_total_energy = station_time_all.getDate().getReal_time_energy();
                    mStation.getmProfit().stations_total_profit = station_time_all.getDate().getReal_time_profit();

                    RxBus.getDefault().post(new ProfitMessage(mStation.getmProfit().stations_total_energy, mStation.getmProfit().stations_total_profit));

                })
                .subscribe(l -> {

                }, t -> {
                    LogUtils.logThrowable(t);
                });

    }


    /*----------------------内部类-------------------------*/

    public class StationPersner extends BaseObservable {
        /**
         * 0 day, 1 month, 2 year, 3 all-time; it is read by initTimes, refresh and the date
         * handlers.
         */
        private int stationPosition = 0;

        public void setStationPosition(int stationPosition) {
            this.stationPosition = stationPosition;
            // Notifies the binding so views bound to this object update, then reloads even if the
            // value is unchanged.
            notifyPropertyChanged(7);
            getStationCharDatas(stationPosition);

        }

        @Bindable
        public int getStationPosition() {
            return stationPosition;
        }
    }

    /**
     * Builds one column per entry, each with a single subcolumn of the entry's energy and labelled
     * with its time string at x index i.
     */
    private void generateData(List<? extends StationCharData> list) {
        bindIng.chartLine.setVisibility(GONE);
        bindIng.chart.setVisibility(VISIBLE);

        // Column can have many subcolumns, here we use 1 so it's like simple column chart.
        int numSubcolumns = 1;
        int numColumns = list.size();

        // Column chart data management class.
        //柱状
        ColumnChartData data;
        List<Column> columns = new ArrayList<>();
        List<AxisValue> axisXValues = new ArrayList<>();
        List<SubcolumnValue> values;
        for (int i = 0; i < numColumns; ++i) {

            values = new ArrayList<>();
            for (int j = 0; j < numSubcolumns; ++j) {
                values.add(new SubcolumnValue((float) list.get(i).energy, 0xFF57ACE6));
                // Runs once per subcolumn, so with one subcolumn each column gets exactly one
                // label.
                axisXValues.add(new AxisValue(i).setLabel(list.get(i).time));
            }

            Column column = new Column(values);
            columns.add(column);
        }


        data = new ColumnChartData(columns);
        // Labels are tilted and limited to 8 characters so that up to 31 day labels can fit.
        data.setAxisXBottom(new Axis(axisXValues).setHasLines(true).setTextColor(Color.BLACK).setName("").setHasTiltedLabels(true).setMaxLabelChars(8).setTextSize(DEFAULT_SIZE));
        data.setAxisYLeft(new Axis().setHasLines(true).setName("").setTextColor(0xFF57ACE6).setMaxLabelChars(5).setTextSize(DEFAULT_SIZE));

        mColumnChartView.setColumnChartData(data);

    }

    /**
     * Plots each entry at (index, energy), labelled with its time string. Values appear only for a
     * touched point, and the points themselves are hidden.
     */
    private void generateLineData(List<? extends StationCharData> stationCharDatas) {
        bindIng.chartLine.setVisibility(VISIBLE);
        bindIng.chart.setVisibility(GONE);
        List<AxisValue> mAxisValues = getAxisLables(stationCharDatas);//获取x轴的标注
        List<PointValue> mPointValues = getAxisPoints(stationCharDatas);//获取坐标点


        Line line = new Line(mPointValues).setColor(0xFF57ACE6).setCubic(false);//折线的颜色
        List<Line> lines = new ArrayList<>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个顶点的形状，这里是圆形

        line.setFilled(true);//是否填充曲线的面积
        line.setHasLabels(true);//曲线的数据坐标是否加上备注
        line.setHasLabelsOnlyForSelected(true);//点击数据坐标提示数据
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(false);//是否显示圆点


        line.setStrokeWidth(1);//线条的粗细
        line.setPointRadius(1);//小圆点的大小
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);

        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(false);  //X轴下面坐标轴字体是否斜的显示
        axisX.setTextColor(Color.BLACK);  //设置字体颜色
        axisX.setName("");
        axisX.setMaxLabelChars(7);
        axisX.setTextSize(DEFAULT_SIZE);
        axisX.setValues(mAxisValues);  //填充X轴的坐标名称


        data.setAxisXBottom(axisX); //x 轴在底部

        Axis axisY = new Axis();  //Y轴
        axisY.setMaxLabelChars(5);
        axisY.setName("");//y轴标注
        axisY.setTextSize(DEFAULT_SIZE);//设置字体大小
        axisY.setTextColor(0xFF57ACE6);
        data.setAxisYLeft(axisY);  //Y轴设置在左边
        //设置图表是否可以与用户互动
        chart_line.setInteractive(true);
        // The user can zoom on both axes, and horizontal drags scroll the chart rather than its
        // container.
        chart_line.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        chart_line.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        chart_line.setLineChartData(data);
        chart_line.setValueTouchEnabled(true);
        chart_line.setVisibility(View.VISIBLE);
    }

    /**
     * X 轴的显示
     */
    private List<AxisValue> getAxisLables(List<? extends StationCharData> stationCharDatas) {
        List<AxisValue> mAxisValues = new ArrayList<>();
        for (int i = 0; i < stationCharDatas.size(); i++) {
            mAxisValues.add(new AxisValue(i).setLabel(stationCharDatas.get(i).time));
        }
        return mAxisValues;
    }

    /**
     * 图表的每个点的显示
     */
    private List<PointValue> getAxisPoints(List<? extends StationCharData> stationCharDatas) {
        List<PointValue> mPointValues = new ArrayList<>();
        for (int i = 0; i < stationCharDatas.size(); i++) {
            mPointValues.add(new PointValue(i, (float) stationCharDatas.get(i).energy));
        }
        return mPointValues;
    }

    private void getPreorNextDate(int i) {
        // A fresh calendar in the default locale, set to the selected day; the time of day stays
        // at the current time.
        Calendar localCalendar = Calendar.getInstance();
        localCalendar.set(mYear, mMonth, mDay);
        if (bindIng.rbDay.isChecked()) {
            // Calendar.add carries over into larger fields and clamps the day. For example, day 31
            // plus one month, into a 30-day month, gives day 30.
            localCalendar.add(Calendar.DATE, i);
        } else if (bindIng.rbMonth.isChecked()) {
            localCalendar.add(Calendar.MONTH, i);
        } else if (bindIng.rbYear.isChecked()) {
            localCalendar.add(Calendar.YEAR, i);
        } else if (bindIng.rbAll.isChecked()) {

        }
        this.localCalendar = localCalendar;
        initTimes();
        getStationCharDatas(mPersner.stationPosition);
    }

}
