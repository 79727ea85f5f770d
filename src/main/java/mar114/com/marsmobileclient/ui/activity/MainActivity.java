/*
 * Hosts the home screen: a toolbar with a drawer toggle and an options menu, plus shortcut views
 * that each open one of four screens: send, history search, create or scan. onCreate starts
 * LogoutService, sets up the toolbar and drawer, and shows root_A; onDestroy stops
 * BluetoothService. Back asks for confirmation before calling the inherited logout, except while
 * the toolbar's overflow menu is open. The presenter is injected in initPresenter and is not
 * called anywhere else in this class.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bigcode.tcodedecoder.TCodeDecoder;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.injection.activity.MainActivityInjectorImpl;
import mar114.com.marsmobileclient.injection.module.activity.MainDependencies;
import mar114.com.marsmobileclient.presenter.MainPresenter;
import mar114.com.marsmobileclient.scan.ScannerActivity;
import mar114.com.marsmobileclient.service.BluetoothService;
import mar114.com.marsmobileclient.service.LogoutService;
import mar114.com.marsmobileclient.util.LogUtil;

/**
 * Main screen with a navigation drawer and shortcuts to create, send, search and scan.
 */
public class MainActivity extends PresenterActivity<MainPresenter> {

    /**
     * Created in initToolbar and consulted first by onOptionsItemSelected.
     */
    private ActionBarDrawerToggle drawerToggle;
    @BindView(R.id.root_A)
    View rootA;
    @BindView(R.id.root_B)
    View rootB;
    @BindView(R.id.root_C)
    View rootC;
    @BindView(R.id.root_D)
    View rootD;
    @BindView(R.id.dl_main)
    DrawerLayout dlMain;
    @BindView(R.id.root_E)
    View rootE;
    /**
     * These four are bound as fields, but they are used only through their ids in onViewClicked.
     */
    @BindView(R.id.e_c)
    View e_c;
    @BindView(R.id.e_h)
    View e_h;
    @BindView(R.id.e_s)
    View e_s;
    @BindView(R.id.e_scan)
    View e_scan;
    /**
     * Assigned in initToolbar and read by onBackPressed to check the overflow menu.
     */
    private Toolbar toolbar;

    /**
     * Shows root_A and hides root_B to root_D; root_E keeps whatever visibility the layout gives
     * it.
     */
    private void showRootA() {
        rootA.setVisibility(View.VISIBLE);
        rootB.setVisibility(View.GONE);
        rootC.setVisibility(View.GONE);
        rootD.setVisibility(View.GONE);
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The listener ignores which item was chosen: it logs the id, shows the same
                // toast, and returns true to mark the click handled.
                LogUtil.logBlock(item.getItemId(), "onMenuItemClick");
                Toast.makeText(MainActivity.this, R.string.toast_noMsg, Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        // syncState aligns the drawer indicator with the drawer's current state, and the added
        // listener keeps it aligned as the drawer moves; dlMain must already be bound at this
        // point.
        drawerToggle = new ActionBarDrawerToggle(this, dlMain, toolbar, R.string.open, R.string.close);
        drawerToggle.syncState();
        dlMain.addDrawerListener(drawerToggle);
        toolbar.setLogo(R.drawable.toolbar_logo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initPresenter() {
        MainActivityInjectorImpl.builder().setDependencies(new MainDependencies(this)).build().injectMembers(this);
    }

    @Override
    public void onBackPressed() {
        // While the overflow menu is open, back gets the default handling. Otherwise the user is
        // asked first, and cancel leaves everything as it was.
        if (toolbar.isOverflowMenuShowing()) {
            super.onBackPressed();
        } else {
            new AlertDialog.Builder(this).setMessage(getString(R.string.dialog_exit))
                    .setPositiveButton(getString(R.string.dialog_exit_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int which) {
                            MainActivity.this.logout();
                        }
                    }).setNegativeButton(getString(R.string.dialog_cancel), null).show();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, LogoutService.class));
        initToolbar();
        showRootA();
        new TCodeDecoder();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops BluetoothService when this screen is destroyed.
        stopService(new Intent(this, BluetoothService.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the item first, so the drawer indicator opens or closes the
        // drawer instead of reaching the default handling.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.btn_send, R.id.btn_history, R.id.btn_create, R.id.btn_scan
            , R.id.c_s, R.id.c_h, R.id.c_scan
            , R.id.e_s, R.id.e_h, R.id.e_c, R.id.e_scan
            , R.id.d_h, R.id.d_scan
            , R.id.b_s, R.id.b_h, R.id.b_c})
    void onViewClicked(View view) {
        // Sixteen ids map onto four screens. btn_send, c_s, e_s and b_s open SendActivity, and
        // btn_history, c_h, e_h, d_h and b_h open SearchHomeActivity. btn_create, e_c and b_c open
        // CreateNewActivity, and btn_scan, c_scan, e_scan and d_scan open ScannerActivity. This
        // screen is never finished, so back returns here.
        switch (view.getId()) {
            case R.id.btn_send:
                startActivity(new Intent(this, SendActivity.class));
                break;
            case R.id.btn_history:
                startActivity(new Intent(this, SearchHomeActivity.class));
                break;
            case R.id.btn_create:
                startActivity(new Intent(this, CreateNewActivity.class));
                break;
            case R.id.btn_scan:
                startActivity(new Intent(this, ScannerActivity.class));
                break;

            case R.id.c_s:
                startActivity(new Intent(this, SendActivity.class));
                break;
            case R.id.c_h:
                startActivity(new Intent(this, SearchHomeActivity.class));
                break;
            case R.id.c_scan:
                startActivity(new Intent(this, ScannerActivity.class));
                break;

            case R.id.e_s:
                startActivity(new Intent(this, SendActivity.class));
                break;
            case R.id.e_h:
                startActivity(new Intent(this, SearchHomeActivity.class));
                break;
            case R.id.e_c:
                startActivity(new Intent(this, CreateNewActivity.class));
                break;
            case R.id.e_scan:
                startActivity(new Intent(this, ScannerActivity.class));
                break;

            case R.id.d_h:
                startActivity(new Intent(this, SearchHomeActivity.class));
                break;
            case R.id.d_scan:
                startActivity(new Intent(this, ScannerActivity.class));
                break;

            case R.id.b_s:
                startActivity(new Intent(this, SendActivity.class));
                break;
            case R.id.b_h:
                startActivity(new Intent(this, SearchHomeActivity.class));
                break;
            case R.id.b_c:
                startActivity(new Intent(this, CreateNewActivity.class));
                break;
        }
    }
}
