/*
 * Declares the one call that fills an existing CreateNewActivity's injected members.
 */
package mar114.com.marsmobileclient.injection.activity;

import mar114.com.marsmobileclient.ui.activity.CreateNewActivity;

public interface CreateNewActivityInjector {
    void injectMembers(CreateNewActivity createNewActivity);
}
