package mar114.com.marsmobileclient.injection.module.activity;

import mar114.com.marsmobileclient.ui.activity.CodeResultActivity;

/**
 * What the injector needs to build the presenters of one CodeResultActivity.
 */
public class CodeResultDependencies {
    final CodeResultActivity activity;

    public CodeResultDependencies(CodeResultActivity activity) {
        this.activity = activity;
    }
}
