/*
 * Shows the app version, formatted into the tv_version string resource, and lets the user place a
 * phone call by tapping the phone text.
 */
package com.zenlevia.gmm.activity.person;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import com.zenlevia.gmm.R;
import com.zenlevia.gmm.activity.BaseActivity;
import com.zenlevia.gmm.databinding.ActivityAboutBinding;

public class AboutActivity extends BaseActivity<ActivityAboutBinding> {
    @Override
    public void initViews() {
        mBind.title.addLeftClick(v -> finish());
        mBind.tvVersion.setText(getResources().getString(R.string.tv_version, "1.1.5"));
        mBind.tvPhone.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel: 400-0000-000"));
            // The call starts only if CALL_PHONE is already granted; otherwise the tap does
            // nothing, since no permission request is made here.
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }
}
