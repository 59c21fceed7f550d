/*
 * Gives typed access to the 26 views of the fragment_bind_station layout: a scroll view root, a
 * title, edit and text fields, hint images, two radio groups with their buttons, and a next-step
 * button. No variables or observed fields exist, so setVariable and onFieldChange always return
 * false. executeBindings writes nothing and only clears the dirty flags. Instances come from the
 * static inflate and bind factories; bind requires the root's tag to match this layout before the
 * constructor maps each view into its final field.
 */
package com.zenlevia.gmm.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.zenlevia.gmm.R;
import com.zenlevia.gmm.ui.SolarTitleView;

public class FragmentBindStationBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to a slot from 1 to 25 in the array mapBindings fills. These indexes are
     * the ones the constructor reads, so adding or reordering a view means changing both places.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.ed_station_type, 2);
        sViewsWithIds.put(R.id.ed_scan_result, 3);
        sViewsWithIds.put(R.id.iv_station_id_hint, 4);
        sViewsWithIds.put(R.id.ed_user_name, 5);
        sViewsWithIds.put(R.id.ed_user_id, 6);
        sViewsWithIds.put(R.id.iv_user_id_hint, 7);
        sViewsWithIds.put(R.id.ed_station_power, 8);
        sViewsWithIds.put(R.id.textView6, 9);
        sViewsWithIds.put(R.id.ed_address, 10);
        sViewsWithIds.put(R.id.ed_detailed_address, 11);
        sViewsWithIds.put(R.id.editText2, 12);
        sViewsWithIds.put(R.id.tv_create_at_time, 13);
        sViewsWithIds.put(R.id.ed_create_at_time, 14);
        sViewsWithIds.put(R.id.select_finish_day, 15);
        sViewsWithIds.put(R.id.check, 16);
        sViewsWithIds.put(R.id.check_false, 17);
        sViewsWithIds.put(R.id.check_true, 18);
        sViewsWithIds.put(R.id.ll_group, 19);
        sViewsWithIds.put(R.id.tv_select, 20);
        sViewsWithIds.put(R.id.rg_home_type, 21);
        sViewsWithIds.put(R.id.rb_multi_storey, 22);
        sViewsWithIds.put(R.id.rb_hight_level, 23);
        sViewsWithIds.put(R.id.rb_single_family_villas, 24);
        sViewsWithIds.put(R.id.next_step, 25);
    }

    public final android.widget.RadioGroup check;
    public final android.widget.RadioButton checkFalse;
    public final android.widget.RadioButton checkTrue;
    public final android.widget.EditText edAddress;
    public final android.widget.TextView edCreateAtTime;
    public final android.widget.EditText edDetailedAddress;
    public final android.widget.EditText edScanResult;
    public final android.widget.EditText edStationPower;
    public final android.widget.TextView edStationType;
    public final android.widget.EditText edUserId;
    public final android.widget.EditText edUserName;
    public final android.widget.EditText editText2;
    public final android.widget.ImageView ivStationIdHint;
    public final android.widget.ImageView ivUserIdHint;
    public final com.zhy.autolayout.AutoLinearLayout llGroup;
    /**
     * The root is private; callers reach it through getRoot().
     */
    private final android.widget.ScrollView mboundView0;
    public final android.widget.Button nextStep;
    public final android.widget.RadioButton rbHightLevel;
    public final android.widget.RadioButton rbMultiStorey;
    public final android.widget.RadioButton rbSingleFamilyVillas;
    public final android.widget.RadioGroup rgHomeType;
    public final android.widget.TextView selectFinishDay;
    public final android.widget.TextView textView6;
    public final SolarTitleView title;
    public final android.widget.TextView tvCreateAtTime;
    public final android.widget.TextView tvSelect;

    public FragmentBindStationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed-field slots; nothing is registered for change callbacks.
        super(bindingComponent, root, 0);
        // 26 slots: the scroll view root at 0 plus the 25 ids in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        // Each cast must match the view class the layout uses for that id, or a ClassCastException
        // is thrown here.
        this.check = (android.widget.RadioGroup) bindings[16];
        this.checkFalse = (android.widget.RadioButton) bindings[17];
        this.checkTrue = (android.widget.RadioButton) bindings[18];
        this.edAddress = (android.widget.EditText) bindings[10];
        // edCreateAtTime and edStationType are typed as TextView, not EditText, so EditText-only
        // methods need a cast.
        this.edCreateAtTime = (android.widget.TextView) bindings[14];
        this.edDetailedAddress = (android.widget.EditText) bindings[11];
        this.edScanResult = (android.widget.EditText) bindings[3];
        this.edStationPower = (android.widget.EditText) bindings[8];
        this.edStationType = (android.widget.TextView) bindings[2];
        this.edUserId = (android.widget.EditText) bindings[6];
        this.edUserName = (android.widget.EditText) bindings[5];
        this.editText2 = (android.widget.EditText) bindings[12];
        this.ivStationIdHint = (android.widget.ImageView) bindings[4];
        this.ivUserIdHint = (android.widget.ImageView) bindings[7];
        this.llGroup = (com.zhy.autolayout.AutoLinearLayout) bindings[19];
        // The root is the only view whose tag is cleared; bind or the inflate path has already
        // checked it by then.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.nextStep = (android.widget.Button) bindings[25];
        this.rbHightLevel = (android.widget.RadioButton) bindings[23];
        this.rbMultiStorey = (android.widget.RadioButton) bindings[22];
        this.rbSingleFamilyVillas = (android.widget.RadioButton) bindings[24];
        this.rgHomeType = (android.widget.RadioGroup) bindings[21];
        this.selectFinishDay = (android.widget.TextView) bindings[15];
        this.textView6 = (android.widget.TextView) bindings[9];
        this.title = (SolarTitleView) bindings[1];
        this.tvCreateAtTime = (android.widget.TextView) bindings[13];
        this.tvSelect = (android.widget.TextView) bindings[20];
        setRootTag(root);
        // This runs after the mDirtyFlags initializer, so the all-ones start value becomes 0x1 and
        // one pass is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single flag is enough, since executeBindings has no per-view work to select.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever registered, so no change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock is the whole pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * This method should be called only if the binding hasn't been associated to a layout.
     */
    public static FragmentBindStationBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBindStationBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Attaches the inflated layout to root only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<FragmentBindStationBinding>inflate(inflater, R.layout.fragment_bind_station, root, attachToRoot, bindingComponent);
    }

    /**
     * This method should be called only if the binding hasn't been associated to a layout.
     */
    public static FragmentBindStationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBindStationBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then routes through bind so the tag check runs.
        return bind(inflater.inflate(R.layout.fragment_bind_station, null, false), bindingComponent);
    }

    public static FragmentBindStationBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBindStationBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException, naming the tag found, when the view is not the root of
        // fragment_bind_station.
        if (!"layout/fragment_bind_station_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBindStationBinding(bindingComponent, view);
    }
}
