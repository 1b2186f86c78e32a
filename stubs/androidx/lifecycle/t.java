// Stand-in for AndroidX Lifecycle's ProcessLifecycleOwner: j() is the owner of the running
// application, a() its lifecycle. ON_START goes out when the first activity starts, and again
// after every activity was stopped.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

public class t implements Application.ActivityLifecycleCallbacks {
    private static t owner;
    private final Application application;
    private final g_2 lifecycle = new g_2();
    private int startedActivities;

    private t(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public static synchronized t j() {
        Application application = ActivityThread.currentApplication();
        if (owner == null || owner.application != application) {
            owner = new t(application);
        }
        return owner;
    }

    public g_2 a() {
        return lifecycle;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0) {
            lifecycle.dispatch(g_2.b_2.ON_START);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
