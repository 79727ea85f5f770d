/*
 * Narrows SearchSentFragment to ReqMsgParamsSearchSendLog.IDENTITY through getType(), read once by
 * initParams, and returns 3 from getStatus().
 */
package mar114.com.marsmobileclient.ui.fragment.item;

import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsSearchSendLog;

public class SearchSentType2Fragment extends SearchSentFragment {

    @Override
    protected String getType() {
        return ReqMsgParamsSearchSendLog.IDENTITY;
    }

    @Override
    protected int getStatus() {
        return 3;
    }

}
