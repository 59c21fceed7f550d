package com.zenlevia.gmm.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.zenlevia.gmm.R;
import com.zenlevia.gmm.ui.SolarTitleView;

/**
 * 商城: like the maintenance page beside it, a page bundled in the app's assets under a title
 * bar; back via the title's left button.
 */
public class ShopActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        SolarTitleView title = findViewById(R.id.title);
        title.addLeftClick(v -> finish());
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl("file:///android_asset/shop.html");
    }
}
