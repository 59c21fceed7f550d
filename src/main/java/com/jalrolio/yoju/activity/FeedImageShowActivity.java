package com.jalrolio.yoju.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalrolio.yoju.R;

/**
 * Shows a message's picture (a linkage chat's image URL, extra "imageurl") over the whole
 * screen; a tap anywhere closes it.
 */
public class FeedImageShowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_image_show);
        ImageView imageView = findViewById(R.id.feed_image_show_imageview);
        Glide.with(this).load(getIntent().getStringExtra("imageurl")).into(imageView);
        imageView.setOnClickListener(v -> finish());
    }
}
