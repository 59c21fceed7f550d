/*
 * Binds the activity_user_info layout's views to typed fields and keeps two text views in step
 * with a User model. setUser registers the user for change callbacks and marks it dirty. Later
 * property changes from that user arrive through onFieldChange and onChangeUser, which set bits in
 * mDirtyFlags. executeBindings then takes and clears those bits under the object lock and rewrites
 * only the text views whose bits are set. The constructor calls invalidateAll, so the first pass
 * writes both views.
 */
package com.zenlevia.gmm.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.zenlevia.gmm.R;
import com.zenlevia.gmm.model.User;
import com.zenlevia.gmm.ui.SolarTitleView;

public class ActivityUserInfoBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the array that mapBindings returns. Slots 0, 1 and 2 are
     * absent because those views are found by their tags, which the constructor then clears with
     * setTag(null).
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.profile_layout, 4);
        sViewsWithIds.put(R.id.user_avatar_imageview, 5);
        sViewsWithIds.put(R.id.userinfo_listview, 6);
        sViewsWithIds.put(R.id.logout_button, 7);
    }

    public final com.zhy.autolayout.AutoLinearLayout activityUserInfo;
    public final android.widget.Button logoutButton;
    public final android.widget.TextView phonenumberTextview;
    public final android.widget.RelativeLayout profileLayout;
    public final SolarTitleView title;
    public final com.makeramen.roundedimageview.RoundedImageView userAvatarImageview;
    public final android.widget.ListView userinfoListview;
    public final android.widget.TextView usernameTextview;
    private User mUser;

    public ActivityUserInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observed-field slot, the slot 0 under which setUser
        // registers the user.
        super(bindingComponent, root, 1);
        // Eight slots: the root at 0, the two bound text views at 1 and 2, and ids 3 to 7 from the
        // table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.activityUserInfo = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        this.activityUserInfo.setTag(null);
        this.logoutButton = (android.widget.Button) bindings[7];
        this.phonenumberTextview = (android.widget.TextView) bindings[2];
        this.phonenumberTextview.setTag(null);
        this.profileLayout = (android.widget.RelativeLayout) bindings[4];
        this.title = (SolarTitleView) bindings[3];
        this.userAvatarImageview = (com.makeramen.roundedimageview.RoundedImageView) bindings[5];
        this.userinfoListview = (android.widget.ListView) bindings[6];
        this.usernameTextview = (android.widget.TextView) bindings[1];
        this.usernameTextview.setTag(null);
        setRootTag(root);
        // This runs after the mDirtyFlags initializer, so the all-ones start value is replaced by
        // the single flag 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is flag 3 of the mapping below. It is part of both 0xd and 0xb, so the next
            // executeBindings rewrites both text views.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means work is pending, including one left by a change that has not been
            // executed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Other ids fall to default and return false; a value that is not a User throws
            // ClassCastException at the cast.
            case 12: // user
                setUser((User) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setUser(User User) {
        // The new user is registered at local field 0 before it is stored, so its later property
        // changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 12 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public User getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only slot 0 is registered, so any other localFieldId returns false.
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUser(User User, int fieldId) {

        // field id 0: all properties changed
        if (fieldId == 0) {
            // Setting the user bit covers both text views, because 0x1 is in both masks used by
            // executeBindings.
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Ids other than 0, 15 and 16 return false, so changes to other user properties ask for no
        // rebind.
        switch (fieldId) {
            case 15: // user_name
                synchronized (this) {
                    // Only the name bit is set. For example, a name change leaves dirtyFlags at
                    // 0x2; 0x2 & 0xd is 0 while 0x2 & 0xb is 2, so only usernameTextview is
                    // rewritten.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 16: // user_phone_number
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed under the lock, so a change flagged during this pass
            // sets a fresh bit and is handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userPhoneNumberUser = null;
        java.lang.String userNameUser = null;
        User user = mUser;


        // 0xf is any of the four flags. 0xd covers user, phone number and invalidate-all; 0xb
        // covers user, name and invalidate-all.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                // With no user the string stays null, and the text view is then set to null.
                if (user != null) {
                    // read user.user_phone_number
                    userPhoneNumberUser = user.getUser_phone_number();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                if (user != null) {
                    // read user.user_name
                    userNameUser = user.getUser_name();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.phonenumberTextview, userPhoneNumberUser);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.usernameTextview, userNameUser);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * This method should be called only if the binding hasn't been associated to a layout.
     */
    public static ActivityUserInfoBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserInfoBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_user_info and attaches it to root only when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<ActivityUserInfoBinding>inflate(inflater, com.zenlevia.gmm.R.layout.activity_user_info, root, attachToRoot, bindingComponent);
    }

    /**
     * This method should be called only if the binding hasn't been associated to a layout.
     */
    public static ActivityUserInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserInfoBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // runs.
        return bind(inflater.inflate(com.zenlevia.gmm.R.layout.activity_user_info, null, false), bindingComponent);
    }

    public static ActivityUserInfoBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserInfoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string. A view from any other layout, or one
        // without a tag, throws RuntimeException naming the tag it found.
        if (!"layout/activity_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): user.user_name
        flag 2 (0x4L): user.user_phone_number
        flag 3 (0x8L): null
    flag mapping end*/
}
