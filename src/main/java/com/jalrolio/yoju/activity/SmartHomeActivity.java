/*
 * Hosts two tabbed pages, a device page and a chat page, in one container and swaps between them
 * when the tab radio group changes. initViews takes the radio group from the binding and then
 * calls bindFragments. That method either creates both pages or reuses the ones the system
 * restored, and fills mFragments in tab order. The checked-change listener maps the checked
 * button's position to an index in that array, shows that page, hides the page at lastIndex, and
 * records the new index.
 */
package com.jalrolio.yoju.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.databinding.ActivitySmartHomeBinding;
import com.jalrolio.yoju.fragment.ChatFragment;
import com.jalrolio.yoju.fragment.SmartHomeFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class SmartHomeActivity extends BaseActivity<ActivitySmartHomeBinding> {
    /**
     * These are indices into mFragments and must match the order of the buttons in rgTab, because
     * the listener uses a button's child position as the array index.
     */
    private static final int DEVICE = 0;
    private static final int MESSAGE = 1;

    private SupportFragment[] mFragments = new SupportFragment[2];
    /**
     * Index of the page currently shown; it starts at DEVICE because loadMultipleRootFragment
     * makes that page visible first.
     */
    private int lastIndex = 0;
    private RadioGroup rgTab;
    private SmartHomeFragment smartHomeFragment;
    private ChatFragment chatFragment;
    private Runnable summaryRunnable;


    @Override
    public int getLayoutId() {
        return R.layout.activity_smart_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        // Must be assigned before bindFragments, which attaches the tab listener to it.
        rgTab = mBind.rgTab;

        bindFragments();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void bindFragments() {
        // Returns null on a fresh start, which selects the branch that creates and adds both
        // pages.
        smartHomeFragment = findFragment(SmartHomeFragment.class);
        if (smartHomeFragment == null) {
            smartHomeFragment = new SmartHomeFragment();
            mFragments[DEVICE] = smartHomeFragment;
            chatFragment = new ChatFragment();
            mFragments[MESSAGE] = chatFragment;
            loadMultipleRootFragment(R.id.fl_smart_home_content, DEVICE,
                    mFragments[DEVICE],
                    mFragments[MESSAGE]);
        } else {
            // After a recreation the system has restored both pages, so they are taken over
            // rather than added again.
            mFragments[DEVICE] = smartHomeFragment;
            chatFragment = findFragment(ChatFragment.class);
            mFragments[MESSAGE] = chatFragment;
        }
        // Show the fragment whose position matches the checked tab
        rgTab.setOnCheckedChangeListener(((group, checkedId) -> {
            // For example, checking the second button (position 1) calls
            // showHideFragment(mFragments[1], mFragments[0]) and sets lastIndex to 1, so the next
            // switch hides the chat page.
            for (int i = 0; i < rgTab.getChildCount(); i++) {
                if (rgTab.getChildAt(i).getId() == checkedId) {
                    showHideFragment(mFragments[i], mFragments[lastIndex]);
                    lastIndex = i;
                }
            }
        }));
        // Checking the device tab here makes the tab state match the page loaded as visible.
        mBind.rbDevice.setChecked(true);
    }


    private void initVstartYuntaiService() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
