/*
 * Process-wide setup that runs each time the process starts. In order, it keeps a static handle to
 * itself, installs crash and leak reporting, configures the file downloader, sets up the image
 * pipeline's disk cache and cache keys, initialises the instant-messaging SDK and starts upgrade
 * checking. It also lazily holds device info and a location helper, and it reads the channel and
 * the crash-reporting id from the manifest's metadata. The IM setup runs only in the app's main
 * process or the IM push process; every other step runs in any process that creates this
 * application.
 */
package com.health.fatfighter.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.multidex.MultiDexApplication;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.disk.DiskTrimmable;
import com.facebook.common.disk.NoOpDiskTrimmableRegistry;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.BitmapMemoryCacheKey;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.Postprocessor;
import com.health.fatfighter.listener.RongYunUnReadGroupMessageCountListener;
import com.health.fatfighter.listener.RongYunUnReadPrivateMessageCountListener;
import com.health.fatfighter.receiver.RongMessageReceiveReceiver;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.thirdmanager.RongCloudManager;
import com.health.fatfighter.ui.main.MainActivity;
import com.health.fatfighter.ui.partner.listener.RongYunConversationBehaviorListener;
import com.health.fatfighter.ui.partner.message.CustomArticleMessage;
import com.health.fatfighter.ui.partner.message.CustomArticleMessageItemProvider;
import com.health.fatfighter.ui.partner.message.CustomDietMessage;
import com.health.fatfighter.ui.partner.message.CustomDietMessageItemProvider;
import com.health.fatfighter.ui.partner.message.CustomMealMessage;
import com.health.fatfighter.ui.partner.message.CustomMealMessageItemProvider;
import com.health.fatfighter.ui.partner.message.CustomMessageItemProvider;
import com.health.fatfighter.ui.partner.message.CustomSportMessage;
import com.health.fatfighter.ui.partner.message.TextMsgItemProvider;
import com.health.fatfighter.utils.DeviceInfo;
import com.health.fatfighter.utils.FileUtils;
import com.health.fatfighter.utils.LocationUtils;
import com.health.fatfighter.utils.MLog;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.OkHttp3Connection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MApplication extends MultiDexApplication {

    private static final String TAG = "MApplication";

    /**
     * Set first thing in onCreate, so getInstance returns null before that point.
     */
    private static MApplication mApplication;

    private static DeviceInfo mDeviceInfo;

    private static LocationUtils mLocationUtils;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other initialisation, so code reached from the steps below can
        // already use getInstance.
        mApplication = this;
        CrashHandler instance = CrashHandler.getInstance();
        instance.init(getApplicationContext());
        // The crash handler becomes the default for any thread that has no handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(instance);
        LeakCanary.install(this);

        // Turns off the downloader's debug logging before the downloader starts.
        FileDownloadLog.NEED_LOG = false;
        // Downloads go through OkHttp with 15-second connect and read timeouts, and they bypass
        // any system proxy.
        FileDownloader.init(getApplicationContext(),
                new DownloadMgrInitialParams.InitCustomMaker()
                        .connectionCreator(new OkHttp3Connection.Creator(new OkHttpClient.Builder()
                                .connectTimeout(15_000, TimeUnit.MILLISECONDS)
                                .readTimeout(15_000, TimeUnit.MILLISECONDS)
                                .proxy(Proxy.NO_PROXY))));
        //初始化图片加载组件
        initImageLoad();

        /**
         * 初始化融云 IM SDK
         */
        initRongIM();
        //检测升级
        initAutoUpdate();
    }

    /**
     * Returns the instance stored at the start of onCreate.
     */
    public static MApplication getInstance() {
        return mApplication;
    }


    public static DeviceInfo getDeviceInfo() {
        // Built on the first call and then cached for the rest of the process's life.
        if (mDeviceInfo == null) {
            mDeviceInfo = DeviceInfo.getDeviceInfo();
        }
        return mDeviceInfo;
    }

    public void requestLocation() {
        // Replaces any existing helper and starts a new location request. getLocationUtils, by
        // contrast, creates a helper only when none exists.
        mLocationUtils = new LocationUtils();
        mLocationUtils.requestLoc();
    }

    public LocationUtils getLocationUtils() {
        if (mLocationUtils == null) {
            mLocationUtils = new LocationUtils();
            mLocationUtils.requestLoc();
        }
        return mLocationUtils;
    }

    /**
     * 获取渠道当前渠道名称
     *
     * @return String  返回渠道名
     */
    public String getChannelId() {
        // This default is returned when the package lookup or the metadata read throws. A value
        // that is present is turned into text by String.valueOf, so a missing key yields the text
        // "null".
        String channelId = "oneself";
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                channelId = String.valueOf(applicationInfo.metaData.get("UMENG_CHANNEL"));
            }
        } catch (ClassCastException e) {
            if (applicationInfo != null) {
                channelId = applicationInfo.metaData.getString("UMENG_CHANNEL") + "";
            }
        } catch (Exception e) {

        }
        return channelId;
    }

    /**
     * Uses the same metadata lookup as getChannelId, under its own key. initAutoUpdate passes the
     * result to Bugly.init.
     */
    public String getBuglyAppId() {
        String buglyId = "";
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                buglyId = String.valueOf(applicationInfo.metaData.get("BUGLY_APPID"));
            }
        } catch (ClassCastException e) {
            if (applicationInfo != null) {
                buglyId = applicationInfo.metaData.getString("BUGLY_APPID");
            }
        } catch (Exception e) {

        }
        MLog.d(buglyId + "_______bugly");
        return buglyId;
    }


    /**
     * 获取当前进程名
     */
    public static String getCurProcessName(Context context) {

        // Finds this process's name by matching its pid in the list of running processes. It
        // returns null when no entry matches.
        int pid = android.os.Process.myPid();

        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }


    private void initImageLoad() {
        // When the disk cache asks to trim, either trim level deletes the whole storage cache
        // directory.
        NoOpDiskTrimmableRegistry.getInstance().registerDiskTrimmable(new DiskTrimmable() {
            @Override
            public void trimToMinimum() {
                FileUtils.delete(FileUtils.getStorageCacheDir(getApplicationContext()));
            }

            @Override
            public void trimToNothing() {
                FileUtils.delete(FileUtils.getStorageCacheDir(getApplicationContext()));
            }
        });

        // The disk cache lives in the storage cache directory and is capped at 100 MB, that is
        // 104,857,600 bytes.
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(this)
                .setBaseDirectoryPath(new File(FileUtils.getStorageCacheDir(this))) //缓存图片基路径
                .setMaxCacheSize(100 * ByteConstants.MB) //默认缓存的最大大小。
                .setDiskTrimmableRegistry(NoOpDiskTrimmableRegistry.getInstance()) // 额外回收空间
                .build();

        // Every key is built from getCacheKeySourceUri, so URIs that it rewrites to the same
        // string share cache entries.
        CacheKeyFactory cacheKeyFactory = new CacheKeyFactory() {
            @Override
            public CacheKey getBitmapCacheKey(ImageRequest request) {
                // Plain bitmap keys leave both postprocessor slots null, which keeps them apart
                // from keys that carry a postprocessor name.
                return new BitmapMemoryCacheKey(getCacheKeySourceUri(request.getSourceUri()).toString(),
                        request.getResizeOptions(),
                        request.getAutoRotateEnabled(),
                        request.getImageDecodeOptions(), null, null);
            }

            @Override
            public CacheKey getPostprocessedBitmapCacheKey(ImageRequest request) {
                // Includes the postprocessor's cache key and class name, so the same image
                // processed in different ways is cached separately.
                Postprocessor postprocessor = request.getPostprocessor();
                CacheKey postprocessorCacheKey = null;
                String postprocessorName = null;
                if (postprocessor != null) {
                    postprocessorCacheKey = postprocessor.getPostprocessorCacheKey();
                    postprocessorName = postprocessor.getClass().getName();
                }
                return new BitmapMemoryCacheKey(getCacheKeySourceUri(request.getSourceUri()).toString(),
                        request.getResizeOptions(),
                        request.getAutoRotateEnabled(),
                        request.getImageDecodeOptions(), postprocessorCacheKey, postprocessorName);
            }

            @Override
            public CacheKey getEncodedCacheKey(ImageRequest request) {
                // Encoded keys use only the rewritten URI and ignore the resize and decode
                // options.
                return new SimpleCacheKey(getCacheKeySourceUri(request.getSourceUri()).toString());
            }

            @Override
            public Uri getCacheKeySourceUri(Uri sourceUri) {
                String plain = sourceUri.toString();
                // Only URIs that contain this host substring are rewritten through
                // ImageLoad.getCacheKey; all others are used unchanged.
                if (plain.contains("qiniucdn.com")) {
                    plain = ImageLoad.getCacheKey(plain);
                    sourceUri = Uri.parse(plain);
                }
                return sourceUri;
            }
        };

        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setCacheKeyFactory(cacheKeyFactory)
                .build();
        // Fresco has to be initialised before any of its image views are inflated, and onCreate
        // runs this before any activity starts.
        Fresco.initialize(this, config);
    }

    private void initRongIM() {
        /**
         * IMKit SDK调用第一步 初始化
         */
        if (getApplicationInfo().packageName
                .equals(getCurProcessName(getApplicationContext())) ||
                "io.rong.push".equals(getCurProcessName(getApplicationContext()))) {
            // Runs only when the current process is the app's main process, whose name equals the
            // package name, or the IM push process. In any other process, or when the name lookup
            // returns null, the whole IM setup is skipped.
            RongIM.init(this);
            // 监听自定义消息
            RongIM.getInstance().registerMessageType(CustomSportMessage.class);
            RongIM.getInstance().registerMessageType(CustomDietMessage.class);
            RongIM.getInstance().registerMessageType(CustomArticleMessage.class);
            RongIM.getInstance().registerMessageType(CustomMealMessage.class);
            // Item providers supply the row views for their message types on the conversation
            // screen.
            RongIM.getInstance().registerMessageTemplate(new CustomMessageItemProvider());
            RongIM.getInstance().registerMessageTemplate(new CustomDietMessageItemProvider());
            RongIM.getInstance().registerMessageTemplate(new CustomArticleMessageItemProvider());
            RongIM.getInstance().registerMessageTemplate(new TextMsgItemProvider());
            RongIM.getInstance().registerMessageTemplate(new CustomMealMessageItemProvider());
            // Group and private chats get image and camera entries in the input extension panel.
            // Customer-service chats get only the image entry, which is set below.
            InputProvider.ExtendProvider[] extendProviders = {
                    new ImageInputProvider(RongContext.getInstance()),
                    new CameraInputProvider(RongContext.getInstance())};
            RongIM.getInstance().resetInputExtensionProvider(Conversation.ConversationType.GROUP, extendProviders);
            RongIM.getInstance().resetInputExtensionProvider(Conversation.ConversationType.PRIVATE, extendProviders);

            InputProvider.ExtendProvider[] customerServiceProviders = {
                    new ImageInputProvider(RongContext.getInstance())};
            RongIM.getInstance().resetInputExtensionProvider(Conversation.ConversationType.CUSTOMER_SERVICE, customerServiceProviders);
            RongIM.setConversationBehaviorListener(new RongYunConversationBehaviorListener());
            // 设置消息接收监听器
            RongIM.setOnReceiveMessageListener(new RongMessageReceiveReceiver());
            //设置融云消息未读数变化监听--------------------------开始--------------------------------//
            if (RongIM.getInstance() != null) {
                // Separate listeners track unread counts for private conversations and for group
                // conversations.
                RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new RongYunUnReadPrivateMessageCountListener(),
                        Conversation.ConversationType.PRIVATE);
                RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new RongYunUnReadGroupMessageCountListener(),
                        Conversation.ConversationType.GROUP);
            }
            //设置融云消息未读数变化监听--------------------------结束--------------------------------//
            //设置融云默认的用户提供者
            RongCloudManager.setRongyunUserInfoProvider(this);
            //设置融云默认的群信息提供者-----------------------群
            RongCloudManager.setGroupInfoProvider();
        }
    }


    /**
     * 初始化Bugly及升级检测
     */
    private void initAutoUpdate() {
        BuglyStrategy strategy = new BuglyStrategy();
        // The upgrade SDK receives the same channel name that was read from the manifest.
        strategy.setAppChannel(getChannelId());
        // Upgrade checking starts 5 seconds after init, and the upgrade prompt may appear only
        // while MainActivity is showing.
        Beta.initDelay = 5 * 1000;
        Beta.canShowUpgradeActs.add(MainActivity.class);
        // The false argument turns off the SDK's debug mode.
        Bugly.init(getApplicationContext(), getBuglyAppId(), false, strategy);
    }

    @Override
    public void onLowMemory() {
        // Only passes the event on to the superclass; nothing here releases memory.
        super.onLowMemory();
    }

}
