/*
 * Declares the one call that fills an existing CodeResultActivity's injected members.
 */
package mar114.com.marsmobileclient.injection.activity;

import mar114.com.marsmobileclient.ui.activity.CodeResultActivity;

public interface CodeResultActivityInjector {
    void injectMembers(CodeResultActivity codeResultActivity);
}
