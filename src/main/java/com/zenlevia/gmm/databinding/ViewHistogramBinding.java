/*
 * Binds the view_histogram layout to a StationProfit and a SolarHistogram.StationPersner. The
 * constructor looks up the views, and the setters and observable callbacks record what changed as
 * bits in mDirtyFlags. executeBindings later reads and clears those bits so that only the affected
 * views are refreshed. A profit change rewrites the two summary texts, and a persener change
 * recolors the four period radio buttons so the one matching getStationPosition() is white. The
 * static inflate and bind methods are the entry points, and all of them end in the constructor.
 */
package com.zenlevia.gmm.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenlevia.gmm.R;
import com.zenlevia.gmm.model.station.StationProfit;
import com.zenlevia.gmm.ui.station.SolarHistogram;

import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class ViewHistogramBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots 7 to 15 of the array returned by mapBindings; slots 0 to 6 hold
     * views found through their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ColumnChartView chart;
    public final LineChartView chartLine;
    public final TextView ivGeneration;
    public final ImageView ivLeft;
    public final ImageView ivRight;
    public final LinearLayout llGroup;
    private final LinearLayout mboundView0;
    /**
     * Bit 1 means the profit was replaced or changed, 2 means the persener was replaced or
     * changed, 4 means persener property 7 changed, and 8 means full invalidation; every access is
     * synchronized on this.
     */
    private long mDirtyFlags;
    private SolarHistogram.StationPersner mPersener;
    private StationProfit mProfit;
    public final RadioButton rbAll;
    public final RadioButton rbDay;
    public final RadioButton rbMonth;
    public final RadioButton rbYear;
    public final RadioGroup rgStation;
    public final TextView tvCompany;
    public final TextView tvGeneration;
    public final TextView tvProfit;
    public final TextView txTime;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rg_station, 7);
        sViewsWithIds.put(R.id.ll_group, 8);
        sViewsWithIds.put(R.id.iv_left, 9);
        sViewsWithIds.put(R.id.tx_time, 10);
        sViewsWithIds.put(R.id.iv_right, 11);
        sViewsWithIds.put(R.id.tv_company, 12);
        sViewsWithIds.put(R.id.chart, 13);
        sViewsWithIds.put(R.id.chart_line, 14);
        sViewsWithIds.put(R.id.iv_generation, 15);
    }

    public ViewHistogramBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observed local fields: profit in slot 0 and persener in slot 1,
        // matching updateRegistration and onFieldChange below.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1L;
        // The array size 16 covers the indices 0 to 15 read below.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.chart = (ColumnChartView) bindings[13];
        this.chartLine = (LineChartView) bindings[14];
        this.ivGeneration = (TextView) bindings[15];
        this.ivLeft = (ImageView) bindings[9];
        this.ivRight = (ImageView) bindings[11];
        this.llGroup = (LinearLayout) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Views driven by expressions (slots 0 to 6) have their binding tags cleared; views looked
        // up only by id keep their tags.
        this.mboundView0.setTag(null);
        this.rbAll = (RadioButton) bindings[4];
        this.rbAll.setTag(null);
        this.rbDay = (RadioButton) bindings[1];
        this.rbDay.setTag(null);
        this.rbMonth = (RadioButton) bindings[2];
        this.rbMonth.setTag(null);
        this.rbYear = (RadioButton) bindings[3];
        this.rbYear.setTag(null);
        this.rgStation = (RadioGroup) bindings[7];
        this.tvCompany = (TextView) bindings[12];
        this.tvGeneration = (TextView) bindings[6];
        this.tvGeneration.setTag(null);
        this.tvProfit = (TextView) bindings[5];
        this.tvProfit.setTag(null);
        this.txTime = (TextView) bindings[10];
        setRootTag(root);
        // invalidateAll replaces the initial -1 with 8 and schedules the first executeBindings,
        // which fills every bound view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is tested by both masks in executeBindings (9 and 14), so the next pass
            // refreshes the texts and the button colors alike.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Ids 3 and 4 are the generated variable ids for persener and profit; returning false tells
     * the caller that the variable does not belong to this layout.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 3:
                setPersener((SolarHistogram.StationPersner) variable);
                return true;
            case 4:
                setProfit((StationProfit) variable);
                return true;
            default:
                return false;
        }
    }

    public void setProfit(StationProfit profit) {
        // Registering in slot 0 moves the change listener from the old profit to the new one, so
        // later changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, profit);
        this.mProfit = profit;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public StationProfit getProfit() {
        return this.mProfit;
    }

    public void setPersener(SolarHistogram.StationPersner persener) {
        // Slot 1 carries the persener's change events, which reach onChangePersener.
        updateRegistration(1, persener);
        this.mPersener = persener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public SolarHistogram.StationPersner getPersener() {
        return this.mPersener;
    }

    /**
     * Returning true means dirty bits were set and the framework should schedule a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProfit((StationProfit) object, fieldId);
            case 1:
                return onChangePersener((SolarHistogram.StationPersner) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeProfit(StationProfit Profit, int fieldId) {
        switch (fieldId) {
            // Field id 0 signals a change to the object as a whole; any other profit property is
            // ignored.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangePersener(SolarHistogram.StationPersner Persener, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            // Property 7 gets its own bit 4, which only mask 14 tests, so it recolors the buttons
            // without touching the texts.
            case 7:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing under the lock means a change that arrives while the views are
        // updating sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        StationProfit profit = this.mProfit;
        String powerString = null;
        String profitStationsDayEnergy = null;
        String moneyString = null;
        int rbDayColor = 0;
        String profitStationsDayProfit = null;
        SolarHistogram.StationPersner persener = this.mPersener;
        int stationPosition = 0;
        boolean isAll = false;
        int rbYearColor = 0;
        boolean isYear = false;
        boolean isMonth = false;
        boolean isDay = false;
        int rbMonthColor = 0;
        // Mask 9 is bits 1 and 8. For example, after setProfit alone dirtyFlags is 1, so 9&1 is 1
        // and the texts rebuild, while 14&1 is 0 and the button colors stay as they are.
        if ((9 & dirtyFlags) != 0) {
            // A null profit leaves both arguments null, yet the strings are still formatted and
            // set.
            if (profit != null) {
                profitStationsDayEnergy = profit.getStations_day_energy();
                profitStationsDayProfit = profit.getStations_day_profit();
            }
            // The energy value goes through R.string.power into tvProfit, and the day profit goes
            // through R.string.money into tvGeneration.
            powerString = this.tvProfit.getResources().getString(R.string.power, profitStationsDayEnergy);
            moneyString = this.tvGeneration.getResources().getString(R.string.money, profitStationsDayProfit);
        }
        // Mask 14 is bits 2, 4 and 8: a new persener, a change to its property 7, or full
        // invalidation.
        if ((14 & dirtyFlags) != 0) {
            if (persener != null) {
                // With a null persener the position stays 0, so the Day button is shown as
                // selected.
                stationPosition = persener.getStationPosition();
            }
            // Positions map as 3 all, 2 year, 1 month and 0 day; any other value makes all four
            // flags false, so every button gets table_bottom_selete.
            isAll = stationPosition == 3;
            isYear = stationPosition == 2;
            isMonth = stationPosition == 1;
            isDay = stationPosition == 0;
            if ((14 & dirtyFlags) != 0) {
                if (isAll) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if ((14 & dirtyFlags) != 0) {
                if (isYear) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            if ((14 & dirtyFlags) != 0) {
                if (isMonth) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
            if ((14 & dirtyFlags) != 0) {
                if (isDay) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // The matching button gets white and the others get table_bottom_selete.
            // stationPosition now switches from the position to the rbAll color; the tests
            // above already captured the position.
            if (isAll) {
                stationPosition = DynamicUtil.getColorFromResource(this.rbAll, R.color.white);
            } else {
                stationPosition = DynamicUtil.getColorFromResource(this.rbAll, R.color.table_bottom_selete);
            }
            if (isYear) {
                rbYearColor = DynamicUtil.getColorFromResource(this.rbYear, R.color.white);
            } else {
                rbYearColor = DynamicUtil.getColorFromResource(this.rbYear, R.color.table_bottom_selete);
            }
            if (isMonth) {
                rbMonthColor = DynamicUtil.getColorFromResource(this.rbMonth, R.color.white);
            } else {
                rbMonthColor = DynamicUtil.getColorFromResource(this.rbMonth, R.color.table_bottom_selete);
            }
            if (isDay) {
                rbDayColor = DynamicUtil.getColorFromResource(this.rbDay, R.color.white);
            } else {
                rbDayColor = DynamicUtil.getColorFromResource(this.rbDay, R.color.table_bottom_selete);
            }
        }
        // The same mask guards the computation above, so colors are applied only after they were
        // computed in this pass.
        if ((14 & dirtyFlags) != 0) {
            this.rbAll.setTextColor(stationPosition);
            this.rbDay.setTextColor(rbDayColor);
            this.rbMonth.setTextColor(rbMonthColor);
            this.rbYear.setTextColor(rbYearColor);
        }
        if ((9 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvGeneration, moneyString);
            TextViewBindingAdapter.setText(this.tvProfit, powerString);
        }
    }

    public static ViewHistogramBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewHistogramBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewHistogramBinding>inflate(inflater, R.layout.view_histogram, root, attachToRoot, bindingComponent);
    }

    public static ViewHistogramBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewHistogramBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so its root gets no parent layout params; bind
        // then checks its tag.
        return bind(inflater.inflate(R.layout.view_histogram, null, false), bindingComponent);
    }

    public static ViewHistogramBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewHistogramBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check accepts only a root inflated from view_histogram; any other view,
        // including one with a null tag, raises a RuntimeException.
        if ("layout/view_histogram_0".equals(view.getTag())) {
            return new ViewHistogramBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
