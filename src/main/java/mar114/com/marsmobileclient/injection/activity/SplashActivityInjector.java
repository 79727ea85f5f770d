/*
 * Declares the one call that fills an existing SplashActivity's injected members.
 */
package mar114.com.marsmobileclient.injection.activity;

import mar114.com.marsmobileclient.ui.activity.SplashActivity;

public interface SplashActivityInjector {
    void injectMembers(SplashActivity splashActivity);
}
