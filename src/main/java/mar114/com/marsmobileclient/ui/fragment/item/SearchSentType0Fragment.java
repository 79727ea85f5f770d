/*
 * Narrows SearchSentFragment to ReqMsgParamsSearchSendLog.MONEY through getType(), read once by
 * initParams, and returns 1 from getStatus().
 */
package mar114.com.marsmobileclient.ui.fragment.item;

import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsSearchSendLog;

public class SearchSentType0Fragment extends SearchSentFragment {

    @Override
    protected String getType() {
        return ReqMsgParamsSearchSendLog.MONEY;
    }

    @Override
    protected int getStatus() {
        return 1;
    }
}
