package mar114.com.marsmobileclient.widget.listener;

import android.view.View;
import android.widget.TextView;

/**
 * A tap on a row's details toggle, with the views the handler opens or closes.
 */
public interface OnItemChildClickListener {
    void onItemChildClick(View detailLayout, View allShopLayout, TextView allShopView, TextView voucherInfoView, int position);
}
