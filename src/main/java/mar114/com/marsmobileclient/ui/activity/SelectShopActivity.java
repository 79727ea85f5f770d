/*
 * Lets the user tick shops from the global ShopData.shopInfos and return the chosen set. The
 * starting selection arrives as a serializable ArrayList in the extra_data extra. The checkbox
 * listeners edit that list in place, and confirming sends the same list back with RESULT_OK. With
 * no shops, or no intent, a toast is shown and the activity finishes.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.global.ShopData;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageGetShop;
import mar114.com.marsmobileclient.util.LogUtil;
import mar114.com.marsmobileclient.widget.holder.BaseViewHolder;

public class SelectShopActivity extends Activity {

    private Unbinder unbinder;

    @BindView(R.id.rv) RecyclerView rv;

    /**
     * The list taken from the intent and edited directly by the checkbox listeners. Its entries
     * are ShopInfo objects from ShopData.
     */
    private ArrayList<MessageGetShop.Data.ShopInfo> selectedShops;

    private class SelectShopAdapter extends RecyclerView.Adapter<SelectShopAdapter.SelectShopViewHolder> {

        @Override
        public SelectShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SelectShopViewHolder(
                    LayoutInflater.from(SelectShopActivity.this)
                            .inflate(R.layout.item_rv_select_shop, parent, false)
            );
        }

        /**
         * The final position is captured by the listener, which indexes ShopData.shopInfos with it
         * when the box changes.
         */
        @Override public void onBindViewHolder(final SelectShopViewHolder holder, final int position) {
            holder.checkBox.setText(ShopData.shopInfos.get(position).name);
            // Checked state is restored from the selection, with the recycled row's old listener
            // removed first. contains relies on ShopInfo equality.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox
                    .setChecked(
                            selectedShops.contains(ShopData.shopInfos.get(position)));
            holder.checkBox
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                // The contains check keeps a shop from being added twice when the
                                // box toggles again.
                                if (!selectedShops.contains(ShopData.shopInfos.get(position))) {
                                    selectedShops.add(ShopData.shopInfos.get(position));
                                }
                            } else {
                                // remove drops one matching entry, found by ShopInfo equality.
                                selectedShops.remove(ShopData.shopInfos.get(position));
                            }
                        }
                    });
            // An unchecked row also drops its shop from the selection.
            if (!holder.checkBox.isChecked())
                selectedShops.remove(ShopData.shopInfos.get(position));
        }

        @Override public int getItemCount() {
            // One row per shop in ShopData.
            return ShopData.shopInfos.size();
        }

        class SelectShopViewHolder extends BaseViewHolder {

            CheckBox checkBox;

            SelectShopViewHolder(View itemView) {
                super(itemView);
                checkBox = (CheckBox) itemView.findViewById(R.id.cb);
            }
        }
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_shop);
        unbinder = ButterKnife.bind(this);
        // The shop list is checked before the intent is read. An empty list ends the activity at
        // once.
        if (ShopData.shopInfos.isEmpty()) {
            Toast.makeText(this, R.string.toast_noShops, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                // Unchecked cast: the caller must put an ArrayList of ShopInfo under this key.
                selectedShops = (ArrayList<MessageGetShop.Data.ShopInfo>) intent
                        .getSerializableExtra(getString(R.string.extra_data));
                rv.setLayoutManager(new LinearLayoutManager(this));
                rv.setAdapter(new SelectShopAdapter());
            } else {
                Toast.makeText(this, R.string.toast_noShops, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Releases the Butter Knife bindings made in onCreate.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_confirm) void onViewClick() {
        Intent intent = new Intent();
        // Returns the same list that came in, now changed by the checkbox listeners.
        intent.putExtra(getString(R.string.extra_data), selectedShops);
        setResult(RESULT_OK, intent);
        // Logs the number of shops that were confirmed.
        LogUtil.logWithTag("shopListConfirm.size()", selectedShops.size());
        finish();
    }
}
