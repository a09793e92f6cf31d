/*
 * Base for Robolectric tests with a paused main looper, so posted main-thread work runs only when
 * a test lets the looper idle. Before each test it clears static app state left by earlier tests,
 * starts the ApiServer backend and makes RxJava's io, computation and Android main schedulers run
 * work at once on the calling thread. After each test it unbinds FileDownloader, stops the backend
 * and resets the Rx hooks, so the next test starts from defaults. bindDownloadService is for tests
 * that need the download service bound.
 */
package com.health.fatfighter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import com.health.fatfighter.thirdmanager.ActivityManager;
import com.health.fatfighter.ui.login.module.UserModel;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import android.content.ComponentName;
import android.content.Intent;

import java.lang.reflect.Field;

import backend.ApiServer;
import butterknife.internal.DebouncingOnClickListener;
import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Base of the tests: the backend stand-in runs on loopback and the app's API setting points at it;
 * RxJava's io and main schedulers run in place, so a request finishes before the call returns.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestCase {

    protected ApiServer backend;

    @Before
    public void startBackend() throws Exception {
        // Static state outlives a test's application: each test starts logged out.
        UserModel.getInstance().clear();
        // Closes screens that earlier tests left in the activity stack.
        ActivityManager.getInstance().popAllActivity();
        // ButterKnife's click debounce re-enables clicks in a posted runnable that a previous test's
        // main looper may have dropped.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // Screens of earlier tests are never destroyed and stay subscribed to the default bus; a
        // fresh bus keeps their handlers (a list's animated pull-to-refresh) out of this test.
        Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Started per test and stopped in stopBackend, so no requests or state carry over between
        // tests.
        backend = ApiServer.start();
        // Ignores the default scheduler and returns the immediate one, so work subscribed on io or
        // computation runs on the subscribing thread.
        Func1<Scheduler, Scheduler> immediate = new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        };
        RxJavaHooks.setOnIOScheduler(immediate);
        RxJavaHooks.setOnComputationScheduler(immediate);
        // RxAndroidPlugins accepts a schedulers hook only once, so the previous test's hook is
        // cleared before this one is registered.
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        // AndroidSchedulers keeps the first main scheduler the hook gave: take this test's.
        AndroidSchedulers.reset();
    }

    /**
     * Android would bind FileDownloader's download service in its own process; here its binder is handed over.
     * In one process the service and the app share the library's static snapshot flow: the app's receiver is set
     * there once per JVM and each new service sets itself, so a later test's download news loops back into the
     * service and never reaches the app. Hand the flow back to the app side.
     */
    protected void bindDownloadService() {
        ComponentName downloads = new ComponentName(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class);
        // Robolectric hands the app this service's binder when it binds that component, instead of
        // starting a separate process.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(downloads,
                Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(new Intent()));
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    @After
    public void stopBackend() {
        // FileDownloader keeps its service connection in a static; a later test binds its own service.
        if (FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().unBindService();
        }
        backend.stop();
        // Restores the default schedulers so code run after these tests does not inherit the
        // immediate ones.
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
    }
}
