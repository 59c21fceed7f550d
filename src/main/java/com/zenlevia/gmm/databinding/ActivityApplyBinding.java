/*
 * Binds the activity_apply layout, a form with contact name, phone and address fields, home type
 * and roof structure radio groups, roof area, monthly electricity and free-text inputs, and an add
 * button, to typed view fields. The constructor has mapBindings walk the view tree once into a
 * 19-slot array, then casts each slot to its field. The layout declares no variables, so the only
 * state is a dirty flag, and executeBindings has nothing to push to views. The static inflate and
 * bind methods create instances, and bind checks the root's layout tag before calling the
 * constructor.
 */
package com.zenlevia.gmm.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlevia.gmm.R;

public class ActivityApplyBinding extends ViewDataBinding {
    /**
     * No included layouts, so null is passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view ID to its slot in the bindings array; slots 0 and 1 are absent because
        // mapBindings finds those two views by their binding tags instead of their IDs.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.ed_contacts_name, 4);
        sViewsWithIds.put(R.id.ed_contacts_phone, 5);
        sViewsWithIds.put(R.id.ed_address, 6);
        sViewsWithIds.put(R.id.rg_home_type, 7);
        sViewsWithIds.put(R.id.rb_multi_storey, 8);
        sViewsWithIds.put(R.id.rb_hight_level, 9);
        sViewsWithIds.put(R.id.rb_single_family_villas, 10);
        sViewsWithIds.put(R.id.rb_other, 11);
        sViewsWithIds.put(R.id.rg_structure, 12);
        sViewsWithIds.put(R.id.rb_terrace_with_a_house, 13);
        sViewsWithIds.put(R.id.rb_sloop_roof, 14);
        sViewsWithIds.put(R.id.ed_roof_area, 15);
        sViewsWithIds.put(R.id.ed_monthly_electricity, 16);
        sViewsWithIds.put(R.id.ed_content, 17);
        sViewsWithIds.put(R.id.fb_station_add, 18);
    }
    public final com.zhy.autolayout.AutoLinearLayout activityApply;
    public final android.widget.EditText edAddress;
    public final android.widget.EditText edContactsName;
    public final android.widget.EditText edContactsPhone;
    public final android.widget.EditText edContent;
    public final android.widget.EditText edMonthlyElectricity;
    public final android.widget.EditText edRoofArea;
    public final mehdi.sakout.fancybuttons.FancyButton fbStationAdd;
    private final android.widget.ScrollView mboundView0;
    public final android.widget.RadioButton rbHightLevel;
    public final android.widget.RadioButton rbMultiStorey;
    public final android.widget.RadioButton rbOther;
    public final android.widget.RadioButton rbSingleFamilyVillas;
    public final android.widget.RadioButton rbSloopRoof;
    public final android.widget.RadioButton rbTerraceWithAHouse;
    public final android.widget.RadioGroup rgHomeType;
    public final android.widget.RadioGroup rgStructure;
    public final android.widget.TextView textView;
    public final com.zenlevia.gmm.ui.SolarTitleView title;

    /**
     * -1 marks everything dirty until the constructor's invalidateAll replaces it with the single
     * 0x1 bit.
     */
    private long mDirtyFlags = -1L;
    public ActivityApplyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 19 is the slot count, indices 0 to 18, matching the highest index in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.activityApply = (com.zhy.autolayout.AutoLinearLayout) bindings[1];
        // Clears the binding tag mapBindings used to find this view, leaving the view tag free.
        this.activityApply.setTag(null);
        this.edAddress = (android.widget.EditText) bindings[6];
        this.edContactsName = (android.widget.EditText) bindings[4];
        this.edContactsPhone = (android.widget.EditText) bindings[5];
        this.edContent = (android.widget.EditText) bindings[17];
        this.edMonthlyElectricity = (android.widget.EditText) bindings[16];
        this.edRoofArea = (android.widget.EditText) bindings[15];
        this.fbStationAdd = (mehdi.sakout.fancybuttons.FancyButton) bindings[18];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.rbHightLevel = (android.widget.RadioButton) bindings[9];
        this.rbMultiStorey = (android.widget.RadioButton) bindings[8];
        this.rbOther = (android.widget.RadioButton) bindings[11];
        this.rbSingleFamilyVillas = (android.widget.RadioButton) bindings[10];
        this.rbSloopRoof = (android.widget.RadioButton) bindings[14];
        this.rbTerraceWithAHouse = (android.widget.RadioButton) bindings[13];
        this.rgHomeType = (android.widget.RadioGroup) bindings[7];
        this.rgStructure = (android.widget.RadioGroup) bindings[12];
        this.textView = (android.widget.TextView) bindings[3];
        this.title = (com.zenlevia.gmm.ui.SolarTitleView) bindings[2];
        // Stores this binding on the root so DataBindingUtil can return it later for the same
        // view.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind; with no variables the rebind only clears
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every flag read and write happens under this instance's lock, shared with
        // hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for every variable ID because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Resets the flags under the lock; no view updates follow since the layout has no
            // binding expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityApplyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityApplyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_apply into root and builds the binding.
        return DataBindingUtil.<ActivityApplyBinding>inflate(inflater, R.layout.activity_apply, root, attachToRoot, bindingComponent);
    }
    public static ActivityApplyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityApplyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the XML root's layout params are not applied, then
        // validates through bind.
        return bind(inflater.inflate(R.layout.activity_apply, null, false), bindingComponent);
    }
    public static ActivityApplyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityApplyBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the activity_apply layout tag; a view from another layout, or one
        // with no tag at all, throws.
        if (!"layout/activity_apply_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityApplyBinding(bindingComponent, view);
    }
}
