/*
 * Runs the intro as a ViewPager whose CoachAdapter builds each page on demand from two parallel
 * tables, one image and one title per position. The skip link and the last page's button both lead
 * into enterApp, the only way forward to the main screen.
 */
package com.zenlevia.gmm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlevia.gmm.MainActivity;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.utils.SpuUtils;

/**
 * Intro pages shown until the user has been through them once for this version: leaving them,
 * by the last page's button or by skip, saves "version" = "1.1.5" (SplashActivity then goes
 * straight on) and opens MainActivity.
 */
public class SlideCoachActivity extends AppCompatActivity {

    /**
     * The version whose intro has been seen; SplashActivity compares the saved one with it.
     */
    public static final String COACH_VERSION = "1.1.5";

    /**
     * Both tables are read by the same page position, so they must stay the same length and order;
     * the page count comes from IMAGES alone.
     */
    private static final int[] IMAGES = {R.mipmap.coach_page_1, R.mipmap.coach_page_2, R.mipmap.coach_page_3};
    private static final int[] TITLES = {R.string.coach_title_1, R.string.coach_title_2, R.string.coach_title_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_coach);
        ViewPager pager = findViewById(R.id.vp_coach);
        pager.setAdapter(new CoachAdapter());
        // Skip sits outside the pager, so it works from every page.
        findViewById(R.id.tv_skip).setOnClickListener(v -> enterApp());
    }

    /**
     * The version is saved before MainActivity starts, and finish() takes this screen off the back
     * stack.
     */
    private void enterApp() {
        SpuUtils.put(this, "version", COACH_VERSION);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private class CoachAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return IMAGES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_slide_coach, container, false);
            ((ImageView) page.findViewById(R.id.iv_coach_image)).setImageResource(IMAGES[position]);
            ((TextView) page.findViewById(R.id.tv_coach_title)).setText(TITLES[position]);
            View enter = page.findViewById(R.id.bt_coach_enter);
            // Only the final position, 2 with three images, shows the enter button and gets its
            // click; every other page hides it.
            if (position == IMAGES.length - 1) {
                enter.setVisibility(View.VISIBLE);
                enter.setOnClickListener(v -> enterApp());
            } else {
                enter.setVisibility(View.GONE);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added; isViewFromObject matches it
            // because that view is itself the returned key.
            container.removeView((View) object);
        }
    }
}
