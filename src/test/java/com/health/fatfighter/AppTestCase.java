package com.health.fatfighter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import com.health.fatfighter.thirdmanager.ActivityManager;
import com.health.fatfighter.ui.login.module.UserModel;

import java.lang.reflect.Field;

import backend.ApiServer;
import butterknife.internal.DebouncingOnClickListener;
import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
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
        ActivityManager.getInstance().popAllActivity();
        // ButterKnife's click debounce re-enables clicks in a posted runnable that a previous test's
        // main looper may have dropped.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        backend = ApiServer.start();
        Func1<Scheduler, Scheduler> immediate = new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        };
        RxJavaHooks.setOnIOScheduler(immediate);
        RxJavaHooks.setOnComputationScheduler(immediate);
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
    }

    @After
    public void stopBackend() {
        backend.stop();
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
    }
}
