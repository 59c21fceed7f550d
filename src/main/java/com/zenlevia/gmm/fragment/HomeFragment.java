/*
 * The home tab shows a banner carousel and a paged list of nearby stations in one RecyclerView
 * through HeaderBottomAdapter, which also passes header button taps back to clickPosition and
 * station taps to stationClick. initViews wires the refresh view, the GPS button, the popup menu
 * and a bus subscription that updates the city label. initDatas needs mAdapter, which
 * initRecycleViews creates in initViews; it shows banners cached with DbUtils and then calls
 * loadNetDatas for fresh banners and stations. The shared field page is reset to 1 by refresh and
 * by re-showing the fragment, raised by load-more, and read by the station callback to decide
 * between replacing and appending.
 */
package com.zenlevia.gmm.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.jalrolio.yoju.activity.SmartHomeActivity;
import com.jalrolio.yoju.context.YojuApp;
import com.jalrolio.yoju.context.YojuConfig;
import com.zenlevia.gmm.MainActivity;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.activity.BindActivity;
import com.zenlevia.gmm.activity.ScanActivity;
import com.zenlevia.gmm.activity.ShopActivity;
import com.zenlevia.gmm.activity.home.ApplyActivity;
import com.zenlevia.gmm.activity.home.SearchActivity;
import com.zenlevia.gmm.activity.station.NearByStationActivity;
import com.zenlevia.gmm.adapter.HeaderBottomAdapter;
import com.zenlevia.gmm.adapter.UserTableRecycleAdapter;
import com.zenlevia.gmm.controller.CacheManager;
import com.zenlevia.gmm.databinding.FragmentHomeBinding;
import com.zenlevia.gmm.db.DbUtils;
import com.zenlevia.gmm.event.Message;
import com.zenlevia.gmm.event.RxBus;
import com.zenlevia.gmm.model.Banner;
import com.zenlevia.gmm.model.station.Station;
import com.zenlevia.gmm.net.ApiWrapper;
import com.jalrolio.yoju.ui.titlepopup.ActionItem;
import com.zenlevia.gmm.ui.SolarRefreshView;
import com.jalrolio.yoju.ui.titlepopup.TitlePopup;
import com.zenlevia.gmm.utils.CheckUtils;
import com.zenlevia.gmm.utils.DensityUtils;
import com.zenlevia.gmm.utils.LocationManager;
import com.zenlevia.gmm.utils.SpuUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> implements UserTableRecycleAdapter.HomeHeadViewClick, HeaderBottomAdapter.HeaderBottomItemClick{
	/**
	 * One-based page of the nearby-station request: page 1 replaces the station list and any
	 * higher page appends to it.
	 */
	int page = 1 ;
	/**
	 * 显示图片数据
	 */

	private List<Banner> mBanners;
	/**
	 * Stations gathered over every page loaded so far; stays null until the first result arrives.
	 */
	private List<Station> mNearByStation;
	private RecyclerView mRecyclerView;
	private HeaderBottomAdapter mAdapter;
	/**
	 * Key under which banners are saved after each successful fetch, so that initDatas can show
	 * them before the network answers.
	 */
	public static final String BANNER_KEY = "banner_key";
	private TitlePopup titlePopup;

	@Override
	public void onResume() {
		// The city comes from SpuUtils with an empty default, and an empty value leaves the label
		// as it was.
		String city = (String) SpuUtils.get(getBottomContext(), "city", "");
		if(!TextUtils.isEmpty(city)){
			mBind.tvCity.setText(city);
			mBind.tvCity.setVisibility(View.VISIBLE);
		}
		super.onResume();
	}



	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden){
			// Data is reloaded from the first page each time the fragment is shown again after
			// being hidden.
			page = 1 ;
			loadNetDatas();
		}
	}
	@Override
	public void initViews() {
		mRecyclerView = mBind.lvHomeContent;
		// The dimming layer belongs to MainActivity, so this cast needs that activity as host; it
		// is shown while the popup is open and hidden again by the dismiss listener.
		alphaLayer = ((MainActivity)getActivity()).alphaLayer;
		initRecycleViews();
		initPopWindow();
		mBind.ivCode.setOnClickListener(popupOnClickListener);
		mBind.swipeRefresh.setmRefresh(new SolarRefreshView.RefreshListener() {
			@Override
			public void loadMore() {
				// Load-more skips the network check and raises page at once; loadNetDatas then
				// fetches the banners again together with the next station page.
				page++ ;
				loadNetDatas();
			}

			@Override
			public void refresh() {
				// With no network the page is not reset, and finish stops the refresh spinner that
				// would otherwise keep turning.
				if(CheckUtils.isNetworkConnected(getActivity())){
					page = 1 ;
					loadNetDatas();
				}else{
					showToast("无网络连接");
					mBind.swipeRefresh.finish();
				}
			}
		});
		mBind.ivGps.setOnClickListener(v->{
			LocationManager.getInstance().startLocationClient();
		});
		// Only REFRESH_CITY messages act here; the city is read again from SpuUtils, not from the
		// message, so the label shows the value stored before the message arrived.
		Subscription subscribe = RxBus.getDefault().toObservable(Message.class).subscribe(message -> {
			if (message.what == Message.REFRESH_CITY) {
				String city = (String) SpuUtils.get(getBottomContext(), "city", "");
				mBind.tvCity.setText(city);
				mBind.tvCity.setVisibility(View.VISIBLE);
			}
		}, throwable -> {
			handlerErrorMessage(throwable);
		});
		addSubscription(subscribe);
	}

	ImageView alphaLayer;

	/**
	 * 设置popwindow
	 */
	private void initPopWindow() {
		// The popup is 120dp wide and 80 + 32 = 112dp high, converted to pixels for TitlePopup.
		final int width = (int) DensityUtils.dpToPixels(120);
		int height = (int) DensityUtils.dpToPixels(80 + 32);
		titlePopup = new TitlePopup(getActivity(), width, height);

		// 给标题栏菜单设置点击事件
		titlePopup.setItemOnClickListener(onitemClick);

		// 给标题栏弹出菜单添加子类
		titlePopup.addAction(new ActionItem(getActivity(), R.string.scan, R.mipmap.scan_qr));
		titlePopup.addAction(new ActionItem(getActivity(), R.string.contact, R.mipmap.contact_us));
		titlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				alphaLayer.setVisibility(View.INVISIBLE);
			}
		});
	}

	View.OnClickListener popupOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// This listener is set only on ivCode, and findViewById on a view returns the view
			// itself when the id matches, so the popup is anchored to the clicked icon.
			titlePopup.show(v.findViewById(R.id.iv_code));
			alphaLayer.setVisibility(View.VISIBLE);
		}
	};

	private TitlePopup.OnItemOnClickListener onitemClick = new TitlePopup.OnItemOnClickListener() {

		@Override
		public void onItemClick(ActionItem item, int position) {

			// Positions follow the order of the addAction calls: 0 is scan and 1 is contact.
			switch (position) {
				case 0:// 扫描
					// Scanning needs a logged-in user; the scan activity is started for a result
					// so that onActivityResult can match it by REQUEST_CODE.
					if(CacheManager.getUser() == null){
						showToast("请先登录");
						break;
					}
					Intent openCameraIntent = new Intent(getActivity(), ScanActivity.class);
					startActivityForResult(openCameraIntent, REQUEST_CODE);
					break;
				case 1:// 联系客服
					Intent intent =new Intent(Intent.ACTION_CALL, Uri.parse("tel: " + "400-0000-000"));
					// The call is placed only when CALL_PHONE is already granted; otherwise the
					// tap does nothing and no permission request is made.
					if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
						getActivity().startActivity(intent);
					}
					break;
				default:
					break;
			}
		}
	};

	private static final int REQUEST_CODE = 200;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 扫描二维码/条码回传
		if (requestCode == REQUEST_CODE) {
			if (data != null) {
				data.getExtras();
			}
		}
	}

	private void next(String s){
		Intent intent= new Intent(getBottomContext(), BindActivity.class);
		intent.putExtra("result",s);
		startActivity(intent);
	}


	/**
	 * 初始化RecyclerView
	 */
	private void initRecycleViews() {

		mAdapter = new HeaderBottomAdapter(getBottomContext(), this, this);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getBottomContext()));
		mRecyclerView.setAdapter(mAdapter);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_home;
	}

	@Override
	public void initDatas() {
		// Banners cached from an earlier run are shown at once, and the network results replace
		// them.
		mBanners = DbUtils.getObjs(getBottomContext(),BANNER_KEY,Banner.class);
		mAdapter.setBanners(mBanners);
		loadNetDatas();
	}

	@Override
	protected void loadNetDatas() {
		// The two requests run independently: only the banner stream stops the refresh spinner, on
		// success in doOnNext or in its error handler, and a failed station request does not
		// affect the banners.
		ApiWrapper.getInstance().getBanners().
				doOnNext(new Action1<List<Banner>>() {
					@Override
					public void call(List<Banner> banners) {
						mBind.swipeRefresh.finish();
					}
				})
				.subscribe(
						new Action1<List<Banner>>() {
							@Override
							public void call(List<Banner> banners) {
								mBanners = banners;
								mAdapter.setBanners(mBanners);
								DbUtils.saveObj(banners, BANNER_KEY, getBottomContext());
							}
						}, throwable -> {
							mBind.swipeRefresh.finish();
							handlerErrorMessage(throwable);
						});
		//附近的电站
		ApiWrapper.getInstance().findNearByStation(String.valueOf(SpuUtils
				.getLocationLongitude(getBottomContext())), String.valueOf(SpuUtils
				.getLocationLatitude(getBottomContext())), (String) SpuUtils.get(getBottomContext(), "city", ""), page).doOnNext(new Action1<List<Station>>() {
			@Override
			public void call(List<Station> stations) {
				// For example, page 1 with 10 stations sets the list to those 10, and page 2 with
				// 10 more makes it 20; a null result on a later page leaves the list as it is,
				// while page 1 always replaces it, even with null.
				if(page == 1){
					mNearByStation = stations ;
				}else if(stations != null){
					if(mNearByStation == null){
						mNearByStation = new ArrayList<>();
					}
					mNearByStation.addAll(stations);
				}
				mAdapter.setStations(mNearByStation);
			}
		}).subscribe(stations -> {
		},throwable -> {
			handlerErrorMessage(throwable);
		});


	}

	@Override
	public void clickPosition(int position) {
		Intent intent = null ;
		// Cases 0 to 2 build an intent that is started below; case 3 starts the module itself and
		// leaves intent null, so the final startActivity is skipped.
		switch(position){
			case 0://商城
				intent = new Intent(getActivity(), ShopActivity.class);
				break;
			case 1://申请电站
				intent = new Intent(getBottomContext(), ApplyActivity.class);
				break;
			case 2://电站检索
				intent = new Intent(getBottomContext(), SearchActivity.class);
				break;
			case 3://智能家居
				if(CacheManager.getUser() != null) {
					startYojuModule();
				}else{
				showToast("请先登陆");
			}
				break;
			default:
				break;

		}

		if(intent != null){
			startActivity(intent);
		}
	}

	@Override
	public void stationClick(Station station) {
		Intent intent = new Intent(getBottomContext(), NearByStationActivity.class);
		intent.putExtra(NearByStationActivity.NEARBYSTATION,station);
		startActivity(intent);
	}

	private void startYojuModule() {
		showToast("打开智能家居模块！");
		// Callers check for a logged-in user first; the config takes that user's phone number and
		// the stored longitude and latitude and is set on the module's singleton before
		// SmartHomeActivity starts.
		YojuConfig yojuConfig = new YojuConfig(getContext(),
				CacheManager.getUser().getUser_phone_number(), "", "",SpuUtils.getLocationLongitude(getContext()),SpuUtils
				.getLocationLatitude(getContext()));
		YojuApp.getInstance().setYojuConfig(yojuConfig);
		Intent intent = new Intent(getBottomContext(), SmartHomeActivity.class);
		startActivity(intent);
	}
}
