/*
 * Narrows SearchSentFragment to ReqMsgParamsSearchSendLog.DISCOUNT through getType(), read once by
 * initParams, and returns 2 from getStatus().
 */
package mar114.com.marsmobileclient.ui.fragment.item;

import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsSearchSendLog;

public class SearchSentType1Fragment extends SearchSentFragment {

    @Override
    protected String getType() {
        return ReqMsgParamsSearchSendLog.DISCOUNT;
    }

    @Override
    protected int getStatus() {
        return 2;
    }
}
