/*
 * Shows one station's detail screen. The station is looked up by the id in the launching intent,
 * and its name, category icon and a second image fill the header beside today's date. The first
 * page of its chats is then fetched into a list. A round menu button slides two buttons out to the
 * right and back, and each of those buttons opens another screen for this station. While the
 * activity lives it is registered on the default EventBus; an UpdateStationEvent reloads the
 * station and either refreshes the header or closes the screen once the station is gone.
 */
package com.jalrolio.yoju.activity.station;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.adapter.StationDetailChatsAdapter;
import com.jalrolio.yoju.context.AppConstants;
import com.jalrolio.yoju.controller.StationController;
import com.jalrolio.yoju.entity.StationCategory;
import com.jalrolio.yoju.entity.YojuStation;
import com.jalrolio.yoju.event.UpdateStationEvent;
import com.jalrolio.yoju.net.YojuApiWrapper;
import com.jalrolio.yoju.utils.DisplayUtil;
import com.zenlevia.gmm.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StationDetailActivity extends Activity {

	/**
	 * Shared by all instances. With Locale.CHINA the weekday and month come out in that locale's
	 * names, and dd gives the zero-padded day, for example 05.
	 */
	private static SimpleDateFormat weekSDF = new SimpleDateFormat("EEE",
			Locale.CHINA);
	private static SimpleDateFormat monthSDF = new SimpleDateFormat("MMM",
			Locale.CHINA);
	private static SimpleDateFormat daySDF = new SimpleDateFormat("dd",
			Locale.CHINA);

	/**
	 * Set by initVariables from the intent's station id. The header, the menu listeners and chat
	 * loading all read it, so it must be set before setStation runs.
	 */
	YojuStation station;
	StationDetailChatsAdapter adapter;

	TextView dayTextView;
	TextView monthTextView;
	TextView weekdayTextView;
	TextView actionbarTitleTextview;
	RecyclerView stationMessageListView;
	ImageView stationImageView;
	TextView stationTextView;
	ImageView stationVoltageImageView;
	RelativeLayout layoutStationShow;
	ImageView stationMenuImageView;
	ImageView stationMenuHistoryImageView;
	ImageView stationMenuSettingImageView;

	/**
	 * True while the side buttons are out. The menu button's click reads it to choose between
	 * opening and closing the menu.
	 */
	boolean menuShown = false;
	/**
	 * Attached only to the closing slide, so the buttons are hidden once they are back under the
	 * menu button. Opening makes them visible again first.
	 */
	Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
		@Override
		public void onAnimationStart(Animator animation) {
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			stationMenuHistoryImageView.setVisibility(View.INVISIBLE);
			stationMenuSettingImageView.setVisibility(View.INVISIBLE);
		}

		@Override
		public void onAnimationCancel(Animator animation) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_station_detail);
		// Paired with the unregister in onDestroy, so onEvent only receives events while the
		// activity exists.
		EventBus.getDefault().register(this);

		// Must run before setStation and before any listener is set up, because they all read
		// station.
		initVariables();
		layoutStationShow = findViewById(R.id.station_info_layout);
		stationMessageListView = findViewById(R.id.station_detail_message_listview);
		stationImageView = findViewById(R.id.station_imageview);
		stationTextView = findViewById(R.id.station_textview);
		stationVoltageImageView = findViewById(R.id.station_voltage_imageview);
		stationMenuImageView = findViewById(R.id.station_menu_imageview);
		stationMenuHistoryImageView = findViewById(R.id.station_menu_history_imageview);
		stationMenuSettingImageView = findViewById(R.id.station_menu_setting_imageview);
		dayTextView = findViewById(R.id.day_textview);
		monthTextView = findViewById(R.id.month_textview);
		weekdayTextView = findViewById(R.id.weekday);
		actionbarTitleTextview = findViewById(R.id.actionbar_title_textview);

		Date curDate = new Date();
		dayTextView.setText(daySDF.format(curDate));
		monthTextView.setText(monthSDF.format(curDate));
		weekdayTextView.setText(weekSDF.format(curDate));

		// The info panel is made half the screen width tall; for example, a 1080px wide screen
		// gives 540px. The params are changed before the first layout pass, so the new height is
		// used when the view is laid out.
		@SuppressWarnings("deprecation")
		int infoHeight = DisplayUtil.getDeviceWidth() / 2;
		layoutStationShow.getLayoutParams().height = infoHeight;

		setStation();

		adapter = new StationDetailChatsAdapter(this);
		stationMessageListView.setLayoutManager(new LinearLayoutManager(this));
		stationMessageListView.setAdapter(adapter);
		// Camera stations get no menu button, so the slide-out buttons can't be reached for them.
		if (station.category_id == AppConstants.STATION_CATEGORY_CAMERA) {
			stationMenuImageView.setVisibility(View.GONE);
		}

		stationMenuImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (menuShown) {
					stopAnimation();
				} else {
					startAnimation();
				}
			}
		});

		stationMenuHistoryImageView
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Closes the menu before leaving, so it is folded when the user comes
						// back.
						stopAnimation();
						Intent intent = new Intent(StationDetailActivity.this,
								ChatListActivity.class);
						intent.putExtra(AppConstants.SENDER_ID, station.id);
						intent.putExtra(AppConstants.SENDER_NAME, station.name);
						startActivity(intent);
					}
				});

		stationMenuSettingImageView
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						stopAnimation();
						Intent intent = new Intent(StationDetailActivity.this,
								StationSettingsActivity.class);
						intent.putExtra(AppConstants.STATION_ID, station.id);
						startActivity(intent);
					}
				});

		loadData();
	}

	private void setStation() {
		actionbarTitleTextview.setText(station.name);
		int iconId = StationCategory
				.getImageResourceIdByCategoryId(station.category_id);
		stationImageView.setImageResource(iconId);
		stationTextView.setText(station.name);
		stationVoltageImageView.setImageResource(station.getImageId());
	}

	/**
	 * Asks only for the first page of 20 chats; no later page is requested anywhere in this class.
	 */
	protected void loadData() {
		loadChats(station.id, 1, 20);
	}

	/**
	 * A success replaces the adapter's whole data set and redraws the list. An error is only
	 * logged, and the list stays as it was.
	 */
	private void loadChats(String station_id, int page, int per_page) {
		YojuApiWrapper
				.getInstance()
				.getChats(page, per_page, station_id)
				.subscribe(
						chats -> {
							adapter.setData(chats);
							adapter.notifyDataSetChanged();
						},
						throwable -> LogUtils.logThrowable(throwable));
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Reads the id from the intent again on each call, so onEvent gets the controller's current
	 * station for the same id.
	 */
	protected void initVariables() {
		String station_id = getIntent()
				.getStringExtra(AppConstants.STATION_ID);
		station = StationController.getInstance().getStation(station_id);
	}

	/**
	 * Targets are measured from the buttons' layout spots, so a tap during the slide still ends at
	 * the right place. For example, 70dp at density 2 is 140px, so history moves 140px and settings
	 * 280px.
	 */
	private void startAnimation() {
		stationMenuHistoryImageView.setVisibility(View.VISIBLE);
		stationMenuSettingImageView.setVisibility(View.VISIBLE);

		float trans = DisplayUtil.dpToPixels(70f);
		moveButtonAnimation(stationMenuHistoryImageView,
				stationMenuHistoryImageView.getLeft() + trans,
				stationMenuHistoryImageView.getY(), 1, 1, null);
		moveButtonAnimation(stationMenuSettingImageView,
				stationMenuSettingImageView.getLeft() + 2 * trans,
				stationMenuSettingImageView.getY(), 1, 1, null);
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.rotate45);
		stationMenuImageView.startAnimation(animation);
		// The flag flips at once, not when the 300ms animation ends.
		menuShown = true;
	}

	/**
	 * Slides the buttons back to their layout spots.
	 */
	private void stopAnimation() {
		moveButtonAnimation(stationMenuHistoryImageView,
				stationMenuHistoryImageView.getLeft(),
				stationMenuHistoryImageView.getY(), 1, 1, animatorListener);
		moveButtonAnimation(stationMenuSettingImageView,
				stationMenuSettingImageView.getLeft(),
				stationMenuSettingImageView.getY(), 1, 1, animatorListener);
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.rotate45neg);
		stationMenuImageView.startAnimation(animation);
		menuShown = false;
	}

	/**
	 * Animates the view's absolute x, y and scale together toward the given targets over 300ms,
	 * starting from wherever the view is at that moment. Both callers pass the current y and a
	 * scale of 1, so only x actually changes.
	 */
	private void moveButtonAnimation(ImageView imageView, float transX,
			float transY, float scaleX, float scaleY,
			Animator.AnimatorListener listener) {
		ObjectAnimator translateAnimX = ObjectAnimator.ofFloat(imageView, "x",
				transX);
		ObjectAnimator translateAnimY = ObjectAnimator.ofFloat(imageView, "y",
				transY);
		ObjectAnimator scaleXAnimation = ObjectAnimator.ofFloat(imageView,
				"scaleX", scaleX);
		ObjectAnimator scaleYAnimation = ObjectAnimator.ofFloat(imageView,
				"scaleY", scaleY);

		AnimatorSet animationSet = new AnimatorSet();
		animationSet.setDuration(300);
		animationSet.play(translateAnimY).with(translateAnimX)
				.with(scaleXAnimation).with(scaleYAnimation);
		// Only stopAnimation passes a listener, so the buttons are hidden only after a closing
		// slide.
		if (listener != null) {
			animationSet.addListener(listener);
		}
		animationSet.start();
	}

	@Subscribe
	public void onEvent(UpdateStationEvent event) {
		initVariables();
		if (station == null) {
			finish();
		} else {
			setStation();
		}
	}
}
