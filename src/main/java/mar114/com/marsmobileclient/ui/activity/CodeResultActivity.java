/*
 * Shows a verified voucher passed in through the launching intent, lets the user redeem it, and
 * then prints a receipt or reports the result. onCreate fills the views from the voucher data and
 * binds a Bluetooth service and a printer service. Once the printer service connects, a background
 * thread polls it for a serial number while polling is on, and posts the outcome to a main-thread
 * Handler, which resets the printer or shows a timeout toast. Pressing use validates the input,
 * settles the amount by coupon kind and passes it to the presenter; handleUseResult then prints
 * through the Bluetooth service or shows the success dialog. onDestroy sends a last printer
 * command, unbinds both services and stops the poll thread.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import com.a.a.ZkcService;
import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.injection.activity.CodeResultActivityInjectorImpl;
import mar114.com.marsmobileclient.injection.module.activity.CodeResultDependencies;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageUseVoucher;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageVerifyVoucher;
import mar114.com.marsmobileclient.presenter.UseVoucherPresenter;
import mar114.com.marsmobileclient.scan.ScanImageHolder;
import mar114.com.marsmobileclient.scan.ScannerActivity;
import mar114.com.marsmobileclient.service.BluetoothService;
import mar114.com.marsmobileclient.util.DecimalInputWatcher;
import mar114.com.marsmobileclient.util.GlobalPrefs;
import mar114.com.marsmobileclient.util.HandlerRegistry;
import mar114.com.marsmobileclient.widget.listener.PrintCallback;

public class CodeResultActivity extends PresenterActivity<UseVoucherPresenter> {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_assistCode)
    TextView tvAssistCode;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_remainingTimes)
    TextView tvRemainingTimes;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_remainingMoney)
    TextView tvRemainingMoney;
    @BindView(R.id.tv_fixedMoney)
    TextView tvFixedMoney;
    @BindView(R.id.tv_detailInfo)
    TextView tvDetailInfo;
    @BindView(R.id.tv_consumeMoney)
    TextView tvConsumeMoney;
    @BindView(R.id.et_consumeMoney)
    EditText etConsumeMoney;
    @BindView(R.id.ll_consumeMoney)
    LinearLayout llConsumeMoney;
    @BindView(R.id.tv_verificationCode)
    TextView tvVerificationCode;
    @BindView(R.id.et_verificationCode)
    EditText etVerificationCode;
    @BindView(R.id.ll_verificationCode)
    LinearLayout llVerificationCode;
    @BindView(R.id.ll_etRoot)
    LinearLayout llEtRoot;
    @BindView(R.id.ll_btnRoot)
    LinearLayout llBtnRoot;
    @BindView(R.id.tv_discountRotate)
    TextView tvDiscountRotate;

    /**
     * Static, so it is shared by every instance of this activity; each onCreate overwrites it from
     * the intent extra, and the click, validation, Bluetooth and activity-result paths all read
     * it.
     */
    private static MessageVerifyVoucher.Data voucherData;
    private SharedPreferences sp;
    public BluetoothService bs;
    /**
     * Amount passed to useVoucher: the price or fixed fee for those money coupon kinds, or the
     * typed amount for the not-fixed kind. It stays empty for discount and identity coupons.
     */
    private String payMoney = "";
    /**
     * Read from the input only when passwordType is not NONE; otherwise it stays null and null is
     * passed to useVoucher.
     */
    private String verificationCode;
    private boolean enabled = true;
    //本地参数
    private volatile boolean running = true;
    /**
     * Volatile because the main thread sets it in onResume while the poll thread clears it on a
     * serial number or a timeout; running is cleared by onDestroy to end the loop.
     */
    private volatile boolean polling = false;
    /**
     * 3 * 10000 = 30000 ms, counted on SystemClock.uptimeMillis from the start of the poll thread.
     */
    private float printTimeout = 3 * 10000;
    private int retryCount = 0;
    /**
     * Both come from the use result in handleUseResult and are handed unchanged to bs.print.
     */
    private int printCount = 0;
    private int maxRetries = 3;
    /**
     * Created lazily by getHandler; whichever thread first calls getHandler decides which Looper
     * handles the printer messages.
     */
    private Handler handler;
    private ArrayList<MessageUseVoucher.Data.PrintContent> printContents;
    /**
     * Static and public, so it outlives this activity instance. It is set on connect and cleared
     * on disconnect, and each use in this class checks it for null first.
     */
    public static ZkcService printerService;
    private ServiceConnection printerConnection = new ServiceConnection() {

        // Clearing printerService makes the poll loop and resetPrinter skip the printer until the
        // service connects again.
        public void onServiceDisconnected(ComponentName name) {
            Log.e("client", "onServiceDisconnected");
            printerService = null;
            Toast.makeText(CodeResultActivity.this, getString(R.string.service_bind_fail), Toast.LENGTH_SHORT).show();
            // 服务已断开
            sendEmptyPrinterMessage(18);
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("client", "onServiceConnected");
            // asInterface wraps the binder in the ZkcService proxy, so each later call is a remote
            // call that can throw RemoteException.
            printerService = ZkcService.Stub.asInterface(service);

            if (printerService != null) {

                // A RemoteException here is only logged: the bound message is still posted and the
                // poll thread still starts.
                try {

                    Toast.makeText(CodeResultActivity.this, getString(R.string.service_bind_success), Toast.LENGTH_SHORT).show();
                    //检查打印机状态
                    printerStatus = printerService.getPrinterStatus();
                    printerService.openPort(printerPort);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                // 服务已绑定
                sendEmptyPrinterMessage(17);
                //启动打印机轮询线程，重连时沿用已在运行的线程
                if (pollThread == null) {
                    pollThread = new PrinterPollThread();
                    // By the time this runs, sendEmptyPrinterMessage(17) has already created the handler
                    // on the main thread. Handler() binds to the creating thread's Looper, and the
                    // poll thread has none.
                    pollThread.start();
                }
            }

        }

    };
    /**
     * Bound in onCreate; once connected, a voucher marked for printing checks Bluetooth at once.
     */
    private ServiceConnection bluetoothConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes the binder is a BluetoothService.LocalBinder; any other binder
            // throws ClassCastException here.
            bs = ((BluetoothService.LocalBinder) service).getService();
            // Only vouchers with isPrint equal to 1 lead to the Bluetooth check; other values skip
            // it.
            if (1 == voucherData.isPrint) {
                chekPrintOnstart();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bs = null;
        }
    };
    /*
     * 打印机相关参数
     */
    public static int printerPort = 0x00;
    public static int printerStatus = 0;
    /**
     * Non-null from the first printer connection until onDestroy, which is how onServiceConnected
     * knows to reuse a running thread.
     */
    PrinterPollThread pollThread;
    /**
     * Every outcome first dismisses the progress shown by handleUseResult. A failed send shows the
     * failure dialog; a sent job or a missing connection both show the type 2 dialog, which leaves
     * for the next voucher.
     */
    private PrintCallback printCallback = new PrintCallback() {
        @Override
        public void onPrintFailed() {//打印发送失败
            dismissProgress();
            showErrorDialog(getString(R.string.print));
        }

        @Override
        public void onPrintSent() {//打印发送成功

                dismissProgress();
                showDialog(2, getString(R.string.print_send));
        }

        @Override
        public void onNotConnected() {
                dismissProgress();
                showDialog(2, getString(R.string.error_notconnbluetooth));

        }
    };
    /*
     * 定时轮询打印机状态
     */
    class PrinterPollThread extends Thread {

        /**
         * Loops with a 1 ms pause until running is cleared. While polling is off it only sleeps;
         * while on it tries once per pass to read the serial number.
         */
        @Override
        public void run() {

            super.run();

            // Taken once, so the timeout is measured from thread start, not from when polling was
            // turned on. If onResume turns polling on again 40 s later with no printer, the first
            // empty read already exceeds 30000 and times out at once.
            long startMillis = SystemClock.uptimeMillis();

            while (running) {

                if (polling) {

                    try {

                        if (printerService != null) {

                            String serialNumber = printerService.getSerialNumber();

                            // An empty serial number means the printer has not answered yet, so
                            // the port is opened again on each pass until it does or time runs
                            // out.
                            if (TextUtils.isEmpty(serialNumber)) {

                                printerService.openPort(printerPort);

                                // Counted from the start of this thread.
                                if (SystemClock.uptimeMillis() - startMillis > printTimeout) {

                                    // Once cleared, polling stays off until the next onResume sets
                                    // it again.
                                    polling = false;
                                    // 连接打印机超时
                                    sendEmptyPrinterMessage(22);
                                }

                            } else {

                                // 已取得序列号
                                sendPrinterMessage(21, serialNumber);
                                // The serial number is posted before polling is cleared;
                                // resetPrinter then runs with it on the handler's thread.
                                polling = false;
                            }

                        }

                    } catch (RemoteException e) {

                        // A failed remote call is only logged; the loop tries again on the next
                        // pass while polling is still on.
                        e.printStackTrace();
                    }

                }

                // SystemClock.sleep ignores interrupts, so the loop ends only when running is
                // false, not through the interrupt sent in onDestroy.
                SystemClock.sleep(1);
            }

        }
    }

    /**
     * Posting through getHandler means messages sent from the poll thread are handled on the
     * thread that owns the handler's Looper.
     */
    protected void sendEmptyPrinterMessage(int what) {

        getHandler().sendEmptyMessage(what);
    }

    /**
     * Carries a payload with the code, as for the serial number sent with code 21.
     */
    protected void sendPrinterMessage(int what, Object obj) {

        Message msg = new Message();

        msg.what = what;
        msg.obj = obj;

        getHandler().sendMessage(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_result;
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, the same as the cancel button.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // With no intent, nothing is filled in and neither service is bound.
        if (intent != null) {
            // The voucher is looked up under the key held in the string resource extra_data.
            voucherData = (MessageVerifyVoucher.Data) intent.getSerializableExtra(getString(R.string.extra_data));
            fillVoucherInfo(voucherData);

            //检查券的类型
            switch (voucherData.couponType) {
                case MessageVerifyVoucher.Data.TYPE_MONEY:
                    showMoneyCoupon(voucherData);
                    break;
                case MessageVerifyVoucher.Data.TYPE_DISCOUNT:
                    showTimesCoupon(voucherData);
                    break;
                case MessageVerifyVoucher.Data.TYPE_IDENTITY:
                    showIdentityCoupon(voucherData);
                    break;
                default:
                    Toast.makeText(this, R.string.toast_verifyFailure, Toast.LENGTH_SHORT).show();
                    finish();
                    break;
            }
            ;

            // Both bindings are asynchronous; the Bluetooth check and the poll thread start only
            // from the connection callbacks.
            bindService(new Intent(this, BluetoothService.class), bluetoothConnection, BIND_AUTO_CREATE);
            bindService(new Intent(this, ZkcService.Printer.class), printerConnection, BIND_AUTO_CREATE);
        }
    }

    private void fillVoucherInfo(MessageVerifyVoucher.Data v) {
        // The dates are epoch milliseconds shown in the device's default time zone.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // append adds to whatever label text the view already holds, and + "" turns a null value
        // into the text "null".
        tvName.append(v.couponname + "");
        tvAssistCode.append(v.assistCode + "");
        tvStartTime.append(sf.format(new Date(v.effective_date)));
        tvEndTime.append(sf.format(new Date(v.expire_Date)));
        tvDetailInfo.append(v.smsContent + "");

//检查验证码类型
        switch (v.passwordType) {
            case MessageVerifyVoucher.Data.PASSWORD_TYPE_NONE:
//            验证码 0：不需要
                llVerificationCode.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        ;

        //检查券的类型
        switch (v.couponType) {
            case MessageVerifyVoucher.Data.TYPE_MONEY:
                tvType.append("代金券");
                break;
            case MessageVerifyVoucher.Data.TYPE_DISCOUNT:
                tvType.append("折扣卷");
                break;
            case MessageVerifyVoucher.Data.TYPE_IDENTITY:
                tvType.append("身份认证券");
                break;
            default:
                break;
        }
        ;
    }

    //返回true，验证
    private boolean validateInput() {
        // Returns false after a toast at the first failing check; payMoney and verificationCode
        // are stored as a side effect.
        if (!MessageVerifyVoucher.Data.PASSWORD_TYPE_NONE.equals(voucherData.passwordType)) {
            verificationCode = etVerificationCode.getText().toString().trim();
            if (TextUtils.isEmpty(verificationCode)) {
                Toast.makeText(this, R.string.toast_noPwd, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (MessageVerifyVoucher.Data.MONEY_COUPON_TYPE_NOT_FIXED == voucherData.moneyCouponType) {
            payMoney = etConsumeMoney.getText().toString().trim();
            if (TextUtils.isEmpty(etConsumeMoney.getText().toString().trim())) {
                Toast.makeText(this, R.string.toast_noConsumeMoney, Toast.LENGTH_SHORT).show();
                return false;
            } else if (Float.parseFloat(payMoney) > voucherData.balanceMoney) {
                Toast.makeText(this, R.string.toast_errConsumeMoney, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;

    }

    /**
     * Sets up the money layout and presets payMoney for the kinds whose amount is fixed in
     * advance.
     */
    private void showMoneyCoupon(MessageVerifyVoucher.Data v) {
        tvRemainingTimes.setVisibility(View.GONE);
        tvDiscountRotate.setVisibility(View.GONE);
        tvMoney.append((v.sumMoney + "元"));
        tvRemainingMoney.append((v.balanceMoney + "元"));

        switch (v.moneyCouponType) {
            // A one-time coupon pays its price, so the remaining and fixed amounts are hidden.
            case MessageVerifyVoucher.Data.MONEY_COUPON_TYPE_ONE_TIMES:
                tvRemainingMoney.setVisibility(View.GONE);
                tvFixedMoney.setVisibility(View.GONE);
                payMoney = Float.toString(v.price);
                break;
            case MessageVerifyVoucher.Data.MONEY_COUPON_TYPE_FIXED:
                tvFixedMoney.append(v.fixed_fee + "");
                payMoney = Float.toString(v.fixed_fee);
                break;
            // Only this kind shows the amount input; DecimalInputWatcher is attached to that
            // field.
            case MessageVerifyVoucher.Data.MONEY_COUPON_TYPE_NOT_FIXED:
                etConsumeMoney.addTextChangedListener(new DecimalInputWatcher(etConsumeMoney));
                llConsumeMoney.setVisibility(View.VISIBLE);
                tvFixedMoney.setVisibility(View.GONE);
                break;

        }
        ;
    }

    /**
     * Used for discount coupons: shows the rate and the remaining count and hides the money rows.
     */
    private void showTimesCoupon(MessageVerifyVoucher.Data v) {
        tvDiscountRotate.append(v.discountRate + "折");
        tvRemainingTimes.append(v.balance_sum + "次");
        tvMoney.setVisibility(View.GONE);
        tvRemainingMoney.setVisibility(View.GONE);
        tvFixedMoney.setVisibility(View.GONE);
    }

    /**
     * Same layout as a discount coupon, but without the rate.
     */
    private void showIdentityCoupon(MessageVerifyVoucher.Data v) {
        showTimesCoupon(v);
        tvDiscountRotate.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_use, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_use:
                if (validateInput()) {

                        // For one-time and fixed money coupons the amount is set again from the
                        // voucher; for the not-fixed kind, validateInput has already stored the
                        // typed amount.
                        if (voucherData.couponType.equals(MessageVerifyVoucher.Data.TYPE_MONEY)) {
                            switch (voucherData.moneyCouponType) {
                                case MessageVerifyVoucher.Data.MONEY_COUPON_TYPE_ONE_TIMES:
                                    payMoney = Float.toString(voucherData.price);
                                    break;
                                case MessageVerifyVoucher.Data.MONEY_COUPON_TYPE_FIXED:
                                    payMoney = Float.toString(voucherData.fixed_fee);
                                    break;
                            }
                        }
                    // The presenter receives the login name and org id from GlobalPrefs, the
                    // literal "default", the amount, the assist code and the verification code.
                    presenter.useVoucher(GlobalPrefs.getLoginName(this), GlobalPrefs.getOrgId(this),
                            "default", payMoney, voucherData.assistCode, verificationCode);
                }
                break;
            case R.id.btn_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The print reminder preference defaults to true; when it is off, no Bluetooth check runs.
     */
    private void chekPrintOnstart() {
        sp = getPreferences();
        boolean isPrintRemend = sp.getBoolean(getString(R.string.sp_print_remend), true);
        if (isPrintRemend)
            checkBluetooth();
    }


    /**
     * No Bluetooth support shows a failure dialog, Bluetooth off asks to open the print settings,
     * and Bluetooth on goes on to the pairing check.
     */
    private void checkBluetooth() {
        if (bs.isSupported()) {
            if (!bs.isEnabled()) {
                showDialog(1, getString(R.string.tip_openbluetooth));
            } else {
                checkBluetoothPaired();
            }
        } else {
            showDialog(3, getString(R.string.error_notbluetooth));

        }
    }

    private void checkBluetoothPaired() {

        // With a paired device nothing is shown; the print itself happens later in
        // handleUseResult.
        if (!bs.hasPairedDevice()) {
            showDialog(1, getString(R.string.tip_notsetbluetooth));
        }
    }

    /**
     * Type 1 asks to set up the printer, 2 tells of success, 3 of failure; msg says what happened.
     */
    public void showDialog(int type, String msg) {
        switch (type) {

            case 1:
                // Both prompts lead to the print settings, which turn Bluetooth on and choose the
                // printer; coming back (request code 0) checks again.
                new AlertDialog.Builder(this)
                        .setMessage(msg)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivityForResult(new Intent(CodeResultActivity.this, PrintSettingActivity.class), 0);
                            }
                        })
                        .setNegativeButton(getString(R.string.dialog_cancel), null).show();
                break;

            // Closing the success dialog returns to the scanner or to manual code input, as
            // GlobalPrefs.isScan chooses, and finishes this activity.
            case 2:
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.dialog_checksuccess))
                        .setMessage(msg)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (GlobalPrefs.isScan(CodeResultActivity.this)) {
                                    startActivity(new Intent(CodeResultActivity.this, ScannerActivity.class));
                                } else {
                                    startActivity(new Intent(CodeResultActivity.this, InputAssistCodeActivity.class));
                                }
                                finish();

                            }
                        }).show();
                break;
            // The failure dialog's button only closes it; the user stays on this screen.
            case 3:
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.dialog_checkfaile))
                        .setMessage(msg)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
                break;

        }
    }

    @Override
    protected void initPresenter() {
        // Builds the injector with this activity as its dependency and injects into this activity.
        CodeResultActivityInjectorImpl.builder().setDependencies(new CodeResultDependencies(this))
                .build().injectMembers(this);
    }

    protected Handler getHandler() {

        // Handler() with no arguments binds to the calling thread's Looper, so the first caller
        // must run on a thread that has one.
        if (handler == null) {

            handler = new Handler() {

                public void handleMessage(Message msg) {

                    handlePrinterMessage(msg);
                }

            };
        }

        return handler;
    }

    protected void handlePrinterMessage(Message msg) {

        // Only codes 21 and 22 are acted on here.
        switch (msg.what) {
            case 21:
                resetPrinter((String) msg.obj);
                break;
            case 22:
                Toast.makeText(this, getString(R.string.printer_link_timeout), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on the main thread: two resets, then initialize, unless the service has gone since.
     */
    private void resetPrinter(String serialNumber) {
        // The service may have disconnected between the post from the poll thread and this call.
        if (printerService == null) return;
        try {
            printerService.reset();
            printerService.reset();
            printerService.initialize();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void showErrorDialog(String msg) {
        showDialog(3, msg);
    }

    /**
     * Keeps the print count and list from the result. A voucher marked for printing, with the
     * reminder on, prints the receipt and the print callback shows the dialog; otherwise the
     * success dialog shows at once.
     */
    public void handleUseResult(MessageUseVoucher.Data data) {
        printCount = data.printCount;
        printContents = data.printList;
        // The same reminder preference as chekPrintOnstart; with it off, no receipt prints even
        // when the voucher asks for one.
        if (1 == data.isPrint && getPreferences().getBoolean(getString(R.string.sp_print_remend), true)) {
            showProgress(getString(R.string.printing));
            bs.print(printContents, printCount, printCallback);
        } else {
            showDialog(2, data.msg);
        }
    }

    /**
     * The command is sent while printerService is still set. After that both services are
     * unbound, the poll loop is stopped, and the shared scan bitmap is recycled.
     */
    @Override
    protected void onDestroy() {
        // getHandler creates a handler here if none exists yet, and that handler is what is
        // removed from the shared registry.
        HandlerRegistry.getInstance().unregister(getHandler());
        if (printerService != null) {
            try {
                // Sent before unbindService so the call still goes through the bound service.
                printerService.sendCommand("printer", new byte[]{30, 3, 0, -65, -40, -42, -58});
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        unbindService(bluetoothConnection);
        unbindService(printerConnection);
        //停止轮询线程
        if (pollThread != null) {
            // Clearing running is what ends the loop; the thread may finish one more pass after
            // this.
            running = false;
            pollThread.interrupt();
            pollThread = null;
        }
        // ScanImageHolder.bitmap is static and shared, so recycling it here affects every holder
        // of that bitmap.
        if (ScanImageHolder.bitmap != null) {
            ScanImageHolder.bitmap.recycle();
        }
        super.onDestroy();
    }

    /*
     * 根据请求
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 comes from the print-settings dialog; resultCode is not checked, so the
        // Bluetooth check reruns however that screen closed.
        switch (requestCode) {
            case 0:
                //如果打印则检查打印
                if (1 == voucherData.isPrint){
                    chekPrintOnstart();
                }
                break;


            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // Turning polling on at each resume restarts the serial-number poll after a timeout or a
        // success.
        polling = true;
        super.onResume();
    }
}
