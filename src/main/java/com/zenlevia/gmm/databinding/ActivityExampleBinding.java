/*
 * Binds the activity_example layout, with province, city and county spinners, level and bevel roof
 * options, square and volume inputs, an account button and text views for estimated power, total
 * and rate, to typed view fields. mapBindings fills a 21-slot array in one pass over the view
 * tree, and the constructor casts each slot to its field. With no variables declared, the dirty
 * flag is the only state, and executeBindings only resets it. Instances come from the static
 * inflate and bind methods, and bind checks the root's layout tag first.
 */
package com.zenlevia.gmm.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlevia.gmm.R;

public class ActivityExampleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // View ID to slot index; slot 0 is left out because the ScrollView root is found by its
        // binding tag, and unlike the apply layout, title sits at slot 1 here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.choose_province, 2);
        sViewsWithIds.put(R.id.choose_province_spinner, 3);
        sViewsWithIds.put(R.id.choose_city, 4);
        sViewsWithIds.put(R.id.choose_city_spinner, 5);
        sViewsWithIds.put(R.id.choose_county, 6);
        sViewsWithIds.put(R.id.choose_county_spinner, 7);
        sViewsWithIds.put(R.id.choose_roof, 8);
        sViewsWithIds.put(R.id.choose_level_roof, 9);
        sViewsWithIds.put(R.id.choose_bevel_roof, 10);
        sViewsWithIds.put(R.id.square, 11);
        sViewsWithIds.put(R.id.square_edit, 12);
        sViewsWithIds.put(R.id.textView4, 13);
        sViewsWithIds.put(R.id.volume, 14);
        sViewsWithIds.put(R.id.account, 15);
        sViewsWithIds.put(R.id.textView2, 16);
        sViewsWithIds.put(R.id.tv_estimated_power, 17);
        sViewsWithIds.put(R.id.tv_estimated_total, 18);
        sViewsWithIds.put(R.id.textView3, 19);
        sViewsWithIds.put(R.id.tv_estimated_rate, 20);
    }
    public final android.widget.Button account;
    public final android.widget.RadioButton chooseBevelRoof;
    public final android.widget.TextView chooseCity;
    public final android.widget.Spinner chooseCitySpinner;
    public final android.widget.TextView chooseCounty;
    public final android.widget.Spinner chooseCountySpinner;
    public final android.widget.RadioButton chooseLevelRoof;
    public final android.widget.TextView chooseProvince;
    public final android.widget.Spinner chooseProvinceSpinner;
    public final android.widget.RadioGroup chooseRoof;
    private final android.widget.ScrollView mboundView0;
    public final android.widget.TextView square;
    public final android.widget.EditText squareEdit;
    public final android.widget.TextView textView2;
    public final android.widget.TextView textView3;
    public final android.widget.TextView textView4;
    public final com.zenlevia.gmm.ui.SolarTitleView title;
    public final android.widget.TextView tvEstimatedPower;
    public final android.widget.TextView tvEstimatedRate;
    public final android.widget.TextView tvEstimatedTotal;
    public final android.widget.EditText volume;

    /**
     * -1 until invalidateAll in the constructor replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;
    public ActivityExampleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 21 slots, indices 0 to 20, the highest being tv_estimated_rate.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.account = (android.widget.Button) bindings[15];
        this.chooseBevelRoof = (android.widget.RadioButton) bindings[10];
        this.chooseCity = (android.widget.TextView) bindings[4];
        this.chooseCitySpinner = (android.widget.Spinner) bindings[5];
        this.chooseCounty = (android.widget.TextView) bindings[6];
        this.chooseCountySpinner = (android.widget.Spinner) bindings[7];
        this.chooseLevelRoof = (android.widget.RadioButton) bindings[9];
        this.chooseProvince = (android.widget.TextView) bindings[2];
        this.chooseProvinceSpinner = (android.widget.Spinner) bindings[3];
        this.chooseRoof = (android.widget.RadioGroup) bindings[8];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Removes the binding tag from the root after mapping so it does not stay on the view.
        this.mboundView0.setTag(null);
        this.square = (android.widget.TextView) bindings[11];
        this.squareEdit = (android.widget.EditText) bindings[12];
        this.textView2 = (android.widget.TextView) bindings[16];
        this.textView3 = (android.widget.TextView) bindings[19];
        this.textView4 = (android.widget.TextView) bindings[13];
        // Fields are assigned by slot index, not in slot order; a mismatched index would cast the
        // wrong view and throw ClassCastException.
        this.title = (com.zenlevia.gmm.ui.SolarTitleView) bindings[1];
        this.tvEstimatedPower = (android.widget.TextView) bindings[17];
        this.tvEstimatedRate = (android.widget.TextView) bindings[20];
        this.tvEstimatedTotal = (android.widget.TextView) bindings[18];
        this.volume = (android.widget.EditText) bindings[14];
        // Attaches this binding to the root so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // Schedules the first rebind, which only clears the dirty flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All flag access is under this lock, matching hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Always false: the layout has no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reset under the lock; no view is updated afterwards because the layout has no
            // expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityExampleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityExampleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityExampleBinding>inflate(inflater, R.layout.activity_example, root, attachToRoot, bindingComponent);
    }
    public static ActivityExampleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityExampleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent, so XML layout params on the root are dropped before bind
        // validates it.
        return bind(inflater.inflate(R.layout.activity_example, null, false), bindingComponent);
    }
    public static ActivityExampleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityExampleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views lacking the activity_example layout tag, including untagged views, whose
        // null tag fails equals.
        if (!"layout/activity_example_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityExampleBinding(bindingComponent, view);
    }
}
