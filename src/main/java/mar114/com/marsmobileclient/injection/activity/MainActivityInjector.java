/*
 * Declares the one call that fills an existing MainActivity's injected members.
 */
package mar114.com.marsmobileclient.injection.activity;

import mar114.com.marsmobileclient.ui.activity.MainActivity;

public interface MainActivityInjector {
  void injectMembers(MainActivity mainActivity);
}
