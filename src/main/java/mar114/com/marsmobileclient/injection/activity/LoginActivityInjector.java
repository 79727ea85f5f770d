/*
 * Declares the one call that fills an existing LoginActivity's injected members.
 */
package mar114.com.marsmobileclient.injection.activity;

import mar114.com.marsmobileclient.ui.activity.LoginActivity;

public interface LoginActivityInjector {
  void injectMembers(LoginActivity loginActivity);
}
