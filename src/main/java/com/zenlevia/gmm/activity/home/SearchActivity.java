/*
 * Shows a page bundled in the app's assets folder inside a WebView, with the title bar's left
 * button closing the screen.
 */
package com.zenlevia.gmm.activity.home;

import com.zenlevia.gmm.R;
import com.zenlevia.gmm.activity.BaseActivity;
import com.zenlevia.gmm.databinding.ActivitySearchBinding;

public class SearchActivity extends BaseActivity<ActivitySearchBinding> {
    @Override
    public void initViews() {
        mBind.title.addLeftClick(v -> finish());
        mBind.webView.loadUrl("file:///android_asset/wetchat.html");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }
}
