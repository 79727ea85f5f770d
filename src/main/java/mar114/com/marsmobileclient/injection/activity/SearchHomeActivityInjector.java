/*
 * Declares the one call that fills an existing SearchHomeActivity's injected members.
 */
package mar114.com.marsmobileclient.injection.activity;

import mar114.com.marsmobileclient.ui.activity.SearchHomeActivity;

public interface SearchHomeActivityInjector {
  void injectMembers(SearchHomeActivity searchHomeActivity);
}
