/*
 * Declares the one call that fills an existing InputAssistCodeActivity's injected members.
 */
package mar114.com.marsmobileclient.injection.activity;

import mar114.com.marsmobileclient.ui.activity.InputAssistCodeActivity;

public interface InputAssistCodeActivityInjector {
  void injectMembers(InputAssistCodeActivity inputAssistCodeActivity);
}
