/*
 * Uploads a local file to Qiniu storage in two steps. It first asks the app's API, through
 * ApiWrapper, for a bucket, token and domain and stores them in fields. It then hands the file to
 * the SDK's UploadManager with that token, using the file's name as the key. Progress, success
 * with the resulting http URL, and failure go to the single listener set through
 * setUploadFileListener, which the SDK's cancellation signal also polls. One shared instance holds
 * the listener and token fields for every upload, so callers set the listener before calling
 * uploadFile.
 */
package com.zenlevia.gmm.net;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.socks.library.KLog;
import com.zenlevia.gmm.model.QiNiuUploadInfo;

import java.io.File;

import org.json.JSONObject;

import rx.functions.Action1;

public class QiNiuUploadFileController {

    /**
     * Created on the first getInstance call and returned on every later one.
     */
    private static QiNiuUploadFileController uploadFileController;
    /**
     * Static, so it outlives any one instance; uploadToQiniu rebuilds it from ServerSetting if it
     * is null.
     */
    private static UploadManager qiniuUploadManager;


    /**
     * These three are set in uploadFile's success callback before uploadFileToQiniu reads them,
     * and the next uploadFile call overwrites them.
     */
    private String uploadBucket;
    private String uploadToken;
    private String uploadDomain;

    /**
     * Only one listener is held. Callbacks read this field when they fire, so setting another
     * listener redirects events from uploads already running.
     */
    private UploadFileListener uploadFileListener;

    /**
     * 构造函数
     */
    private QiNiuUploadFileController() {
        qiniuUploadManager = ServerSetting.uploadManager();
    }

    /**
     * 单例模式；  创建当前对象
     *
     * @return
     */
    public static QiNiuUploadFileController getInstance() {
        if (uploadFileController == null) {
            uploadFileController = new QiNiuUploadFileController();

        }
        return uploadFileController;
    }


    public UploadManager getQiniuUploadManager() {
        return qiniuUploadManager;
    }


    /**
     * 定义接口， 返回监听事件
     */
    public interface UploadFileListener {
        /**
         * 上传文件的进度, 范围 0 - 1.0
         *
         * @param progress
         */
        void onProgress(double progress);

        /**
         * 上传成功
         *
         * @param downloadUrl
         */
        void onSuccess(String downloadUrl);

        /**
         * 上传失败
         */
        void onFailed();

        /**
         * Polled by the SDK through the UpCancellationSignal built in uploadToQiniu; returning
         * true asks it to cancel the upload.
         */
        boolean isCancel();
    }


    /**
     * 注册上传文件监听事件
     *
     * @param uploadFileListener 文件上传监听事件
     */
    public QiNiuUploadFileController setUploadFileListener(UploadFileListener uploadFileListener) {
        this.uploadFileListener = uploadFileListener;
        // Returns the static singleton rather than this; both are the same object when obtained
        // through getInstance.
        return uploadFileController;
    }


    /**
     * 上传文件得方法
     *
     * @param file File
     */
    public void uploadFile(final File file) {

        // A null or missing file returns silently, so neither onSuccess nor onFailed fires.
        if (file != null && file.exists()) {

            // The upload starts only inside the success callback, after the three fields are
            // filled, so it never runs without a fresh token.
            ApiWrapper.getInstance().getQiNiuUploadInfo()
                    .subscribe(new Action1<QiNiuUploadInfo>() {
                        @Override
                        public void call(QiNiuUploadInfo qiNiuUploadInfo) {
                            uploadBucket = qiNiuUploadInfo.bucket;
                            uploadToken = qiNiuUploadInfo.token;
                            uploadDomain = qiNiuUploadInfo.domain;
                            uploadFileToQiniu(file);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A failed token request is logged and reported as a failed upload.
                            KLog.e(throwable);
                            uploadListenerOnFailed();
                        }
                    });
        }
    }


    private void uploadFileToQiniu(final File file) {
        // The file's own name becomes the storage key, so two files with the same name get the
        // same key and the same download URL.
        uploadToQiniu(file, uploadToken, file.getName(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                KLog.d("怎么说：" + info.isOK());
                if (info.isOK()) {
                    // Combines the key the SDK reports back with the stored domain to form the URL
                    // passed to onSuccess.
                    uploadListenerOnSuccess(getQiniuUrlByDomain(uploadDomain, key));
                } else {
                    uploadListenerOnFailed();
                }
            }
        });
    }

    private void uploadListenerOnSuccess(String downloadUrl) {
        if (uploadFileListener != null) {
            uploadFileListener.onSuccess(downloadUrl);
        }
    }


    private void uploadListenerOnFailed() {
        if (uploadFileListener != null) {
            uploadFileListener.onFailed();
        }
    }


    public void uploadToQiniu(File file, String uploadToken, String uploadFilename, UpCompletionHandler completionHandler) {

        if (qiniuUploadManager == null) {
            qiniuUploadManager = ServerSetting.uploadManager();
        }

        // Both handlers read uploadFileListener each time they fire, so a null listener simply
        // turns off progress reports and cancellation.
        qiniuUploadManager.put(file,
                uploadFilename,
                uploadToken,
                completionHandler,
                new UploadOptions(null,
                        null,
                        false,
                        new UpProgressHandler() {
                            public void progress(String key, double percent) {
                                if (uploadFileListener != null) {
                                    uploadFileListener.onProgress(percent);
                                }
                            }
                        }, new UpCancellationSignal() {
                    public boolean isCancelled() {
                        return uploadFileListener != null && uploadFileListener.isCancel();
                    }
                }));
    }


    public String getQiniuUrlByDomain(String domain, String key) {
        return "http://".concat(domain).concat("/").concat(key);
    }

}
