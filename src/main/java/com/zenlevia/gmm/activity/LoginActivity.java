/*
 * Hosts the login flow by loading LoginFragment as the root fragment into the activity_login
 * container of the activity_login layout.
 */
package com.zenlevia.gmm.activity;

import com.zenlevia.gmm.R;
import com.zenlevia.gmm.databinding.ActivityLoginBinding;
import com.zenlevia.gmm.fragment.login.LoginFragment;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    @Override
    public void initViews() {
        loadRootFragment(R.id.activity_login, new LoginFragment());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }
}
