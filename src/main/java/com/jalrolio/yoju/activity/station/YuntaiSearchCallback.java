/*
 * Receives camera search results from the bridge service and links the confirm activity to the
 * first matching device. On a match it builds the camera with fixed credentials, stops the search
 * on an IO thread, and then, on the main thread, registers the activity as the client interface,
 * initialises the native caller and starts the connection, in that order.
 */
package com.jalrolio.yoju.activity.station;

import com.zenlevia.gmm.utils.LogUtils;
import com.jalrolio.yoju.vsmart.BridgeService;
import com.jalrolio.yoju.vsmart.VstartCamera;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import vstc2.nativecaller.NativeCaller;

class YuntaiSearchCallback implements BridgeService.AddCameraInterface {
   final ConfirmYuntaiActivity activity;

   /**
    * Set on the first match so later search callbacks are ignored, and nothing here resets it.
    */
   boolean linked;

  YuntaiSearchCallback(ConfirmYuntaiActivity activity) {
      this.activity = activity;
       linked =false;
   }

   // Links only the first search result whose id or name contains the expected yuntai id.
   @Override
   public void callBackSearchResultData(int cameraType, String strMac, String strName, String strDeviceID, String strIpAddr, int port) {
      // This is a substring test on the id and name joined, so id AB12 with name X gives AB12X,
      // which also matches an expected id of B12X.
      if (!linked&&(strDeviceID + strName).contains(this.activity.yuntaiId)) {
           linked = true;
         this.activity.currentCamera = new VstartCamera(strMac, strName, strDeviceID);
         this.activity.currentCamera.setPwd("888888");
         this.activity.currentCamera.setUser("admin");
         // subscribeOn puts the source and the stop-search step on IO, and observeOn moves the
         // later steps to the main thread; errors are only logged.
         Observable.just(this.activity.currentCamera)
                 .doOnNext((vstartCamera)->NativeCaller.StopSearch())
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .doOnNext((vstartCamera)-> BridgeService.setIpcamClientInterface(this.activity))
                 .doOnNext((vstartCamera)->NativeCaller.Init())
                 .doOnNext((vstartCamera)->this.activity.startCameraPPPP())
                 .subscribe((vstartCamera)->{},(throwable) ->LogUtils.logThrowable(throwable));
      }

   }
}
