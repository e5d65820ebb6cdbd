package com.welrarex;

import com.welrarex.application.App;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/** The app under test (robolectric.properties): App, which lets each test's last replies arrive before it ends. */
public class TestApp extends App implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            TestBackend.settle();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
