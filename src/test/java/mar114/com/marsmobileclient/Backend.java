package mar114.com.marsmobileclient;

import org.junit.rules.ExternalResource;

import backend.MarsServer;
import mar114.com.marsmobileclient.model.network.HttpJsonUtils;

/** Test rule: a fresh stand-in backend per test, with the app's server address pointed at it. */
public class Backend extends ExternalResource {
    MarsServer server;

    @Override
    protected void before() throws Throwable {
        server = new MarsServer(0).start();
        HttpJsonUtils.setBaseUrl(server.url());
    }

    @Override
    protected void after() {
        server.stop();
    }
}
