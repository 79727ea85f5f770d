/*
 * Declares the one call that fills an existing SendActivity's injected members.
 */
package mar114.com.marsmobileclient.injection.activity;

import mar114.com.marsmobileclient.ui.activity.SendActivity;

public interface SendActivityInjector {
    void injectMembers(SendActivity sendActivity);
}
