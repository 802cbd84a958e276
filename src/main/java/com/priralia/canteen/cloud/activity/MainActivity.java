/*
 * Hosts the app's main screen: a sliding left menu, a title bar with a menu toggle and a pop-up
 * button, a bottom tab bar with four tabs, and a content frame that shows one fragment at a time.
 * Tab selection runs through onTabSelected, which builds or reuses a fragment per tab and hands it
 * to switchConent; switchConent swaps the content, sets the title and syncs the tab bar. On every
 * resume the activity also asks the server for the newest app version and passes the reply to a
 * Handler. If the version differs from the installed one, the Handler shows a dialog that
 * downloads the APK on a background thread and opens the package installer.
 */
package com.priralia.canteen.cloud.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.index.AppNew;
import app.Path.Path;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.fragment.FoodFundFragment;
import com.priralia.canteen.cloud.fragment.HomeNewPageFragment;
import com.priralia.canteen.cloud.fragment.HomePageFragment;
import com.priralia.canteen.cloud.fragment.InDevelopmentFragment;
import com.priralia.canteen.cloud.fragment.LeftFragment;
import com.priralia.canteen.cloud.fragment.PurchaseFragment;
import com.priralia.canteen.cloud.fragment.SupplierHomeFragment;
import com.priralia.canteen.cloud.fragment.TheLibraryFragment;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.util.SDCardUtil;
import com.priralia.canteen.cloud.view.MyTabWidget;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 主业务（标题头与导航切换）
 **/
@SuppressLint("HandlerLeak")
public class MainActivity extends SlidingFragmentActivity implements View.OnClickListener, MyTabWidget.OnTabSelectedListener {

    private ImageView topButton; // 标题头中 侧边栏按钮
    private TextView topTextView; // 标题头中 文本标题
    public TextView topPup; // 标题头中 弹出按钮
    /**
     * Holds the fragment currently in the content frame. It is saved and restored through the
     * support FragmentManager under the key "mContent".
     */
    private Fragment mContent; // 主内容部分

    // titleFragments
    private HomeNewPageFragment mHomeFragment; // 首页
    private PurchaseFragment mPurchaseFragment; // 采购
    private TheLibraryFragment mLibraryFragment; // 出库
    private FoodFundFragment mFoodFundFragment; // 账本
    private InDevelopmentFragment inDevelopmentFragment; // 供货商（开发中）
    private SupplierHomeFragment  supplierHomeFragment; // 供货商首页
    /**
     * Holds the last update record parsed from the server. The same object is also sent to the
     * handler as the message payload.
     */
    public AppNew appNewId; //更新储存实体

    /**
     * 上次按返回键的时间
     */
    private long lastTime;
    /**
     * Message codes shared by the download thread and the update-check callback. Both are handled
     * in getHandler and both are removed from the queue in onDestroy.
     */
    private final int DOWN_ERROR = 333;
    private final int GET_UNDATAINFO = 222;
    private AlertDialog alertDialog;
    private ProgressDialog pd;
    /**
     * Kept so onDestroy can cancel a version check that is still running.
     */
    public Callback.Cancelable netDate; // 检查更新请求
    /**
     * Created lazily and only once by getHandler, and set back to null in onDestroy.
     */
    private Handler handler;                              // 更新提示   what=333 表示下载失败

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate and setContentView; Android refuses window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_main);

        // 左侧部分
        initSlidingMenu(savedInstanceState);
        // 标题部分
        topButton = (ImageView) this.findViewById(R.id.topButton);
        topButton.setOnClickListener(this);
        topTextView = (TextView) this.findViewById(R.id.topTv);
        topPup = (TextView) this.findViewById(R.id.topPup);
        topPup.setOnClickListener(this) ;
        // 中间部分
        init() ;
        initEvents();
        // Creates the handler before onResume starts the version check that posts to it.
        getHandler();
    }

    // 侧滑初始化
    private void initSlidingMenu(Bundle savedInstanceState) {
        // mContent为SlidingMenu要滑动切换的主内容部分.
        if (savedInstanceState != null) {
            // Restores the fragment saved by onSaveInstanceState after a process or configuration
            // restart.
            mContent = this.getSupportFragmentManager().getFragment(savedInstanceState, "mContent");
        }
        if (mContent == null) {
            // Serves only as a placeholder. initEvents runs onTabSelected during onCreate, and
            // that replaces mContent through switchConent before anything is shown.
            mContent = new HomePageFragment();
        }

        // 左侧导航的Fragment
        // set the Behind View
        setBehindContentView(R.layout.menu_frame_left);
        // Builds a fresh LeftFragment for the behind view on every onCreate.
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new LeftFragment()).commit();

        // customize the SlidingMenu
        SlidingMenu sm = getSlidingMenu();
        sm.setMode(SlidingMenu.LEFT); // 设置是左滑还是右滑，还是左右都滑
        sm.setShadowWidthRes(R.dimen.shadow_width);
        sm.setShadowDrawable(null);
        sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        sm.setFadeDegree(0.35f);
        //设置屏幕的触摸模式为全屏
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        // A scale of 0 keeps the menu still while the content slides over it.
        sm.setBehindScrollScale(0.0f); // 设置菜单的滑动比例
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putFragment needs mContent to be attached to this FragmentManager. The tab selection in
        // onCreate attaches it before any save can happen.
        this.getSupportFragmentManager().putFragment(outState, "mContent", mContent);
        // 设置底部tab选中状态
        outState.putInt("index", mIndex);
    }

    /**
     * 切换主内容区域
     *
     * @param fragment
     */
    public void switchConent(Fragment fragment, String title) {
        // Records the new fragment first, so onSaveInstanceState always saves what is on screen.
        mContent = fragment;
        if (!fragment.isAdded()) // support-v4 r7 的 replace 会把已显示的同一 fragment 移出后不带容器再加回（空白）
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commit();
        // Closes the side menu after a switch, so picking an entry from the left menu also reveals
        // the content.
        getSlidingMenu().showContent();

        // A null title would throw here. An empty title leaves the title text unchanged and only
        // makes the tab bar visible.
        if(!title.isEmpty()) {
            topTextView.setText(title);
            // Only the four tab titles keep the tab bar. Any other title hides it, for example a
            // page opened from the left menu.
            if (title.equals("首页") || title.equals("采购") || title.equals("出库")
                    || title.equals("账本")) {
                mTabWidget.setVisibility(View.VISIBLE);
                mTabWidget.setTabsDisplay(this, 0);

                // Maps each title to its tab position: 首页 to 0, 采购 to 1, 出库 to 2, 账本 to 3. The bar
                // then highlights the page that is shown.
                if (title.equals("首页")) {
                    mTabWidget.setTabsDisplay(this, 0);
                } else if (title.equals("采购")) {
                    mTabWidget.setTabsDisplay(this, 1);
                } else if (title.equals("出库")) {
                    mTabWidget.setTabsDisplay(this, 2);
                } else if (title.equals("账本")) {
                    mTabWidget.setTabsDisplay(this, 3);
                }
            } else {
                mTabWidget.setVisibility(View.GONE);
            }
        }else{
            mTabWidget.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 标题头LinearLayout（导航箭头、标题、筛选）上的点击事件
     */
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.topButton: // 打开、关闭侧边导航栏
                this.toggle();
                break;
            case R.id.topPup: // 分类
                // overallIndex is the last tab passed to onTabSelected. On tabs 0 and 3 the button
                // does nothing, and onTabSelected hides it there.
                if(overallIndex == 1){
                    startActivity(new Intent(this, FoodTypeSeteclActivity.class));
                }else if(overallIndex == 2){
                    startActivity(new Intent(this, OutIibraryActivity.class));
                }
                break;
        }
    }

    private MyTabWidget mTabWidget;
    /**
     * Holds the last selected tab. It is written to the saved state and read back in
     * onRestoreInstanceState, so onResume re-selects the same tab after a restart.
     */
    private int mIndex = 0;

    private void init() {
        mTabWidget = (MyTabWidget) findViewById(R.id.tab_widget);
    }

    private void initEvents() {
        mTabWidget.setOnTabSelectedListener(this);
        // Selecting the tab puts its fragment in the content frame; the next call marks that tab
        // as selected in the bar.
        onTabSelected(mIndex);
        mTabWidget.setTabsDisplay(this, mIndex);
        // 显示阅读消息提示小红点
        mTabWidget.setIndicateDisplay(this, 3, true);
    }

    public int overallIndex = 0; // tab
    @Override
    public void onTabSelected(int index) {
        // Set before the switch, so the title pop-up button knows the current tab even for indices
        // the switch ignores.
        overallIndex = index;
        switch (index) {
            case 0:
                topPup.setVisibility(View.GONE);
                // A home fragment is built only when neither home reference exists; otherwise the
                // existing one is reused.
                if(mHomeFragment == null && supplierHomeFragment == null) {
                    // The session's getUslv() value decides the variant. "2" gets
                    // SupplierHomeFragment, any other value gets HomeNewPageFragment.
                    if("2".equals(App.getSession().getUslv())) {
                        supplierHomeFragment = new SupplierHomeFragment();
                    }else{
                        mHomeFragment = new HomeNewPageFragment();
                    }
                    // Drops the references to the other tabs' fragments, so returning to one of
                    // them builds a new instance. For example, selecting tabs 1, 0, 1 creates two
                    // PurchaseFragment objects.
                    if(mPurchaseFragment != null){
                        mPurchaseFragment = null;
                    }
                    if(mLibraryFragment != null){
                        mLibraryFragment = null;
                    }
                    if( mFoodFundFragment != null){
                        mFoodFundFragment = null;
                    }
                    if( inDevelopmentFragment != null){
                        inDevelopmentFragment = null;
                    }
                    if("2".equals(App.getSession().getUslv())){
                        switchConent(supplierHomeFragment, "首页");
                    }else{
                        switchConent(mHomeFragment, "首页");
                    }
                } else {
                    if("2".equals(App.getSession().getUslv())){
                        switchConent(supplierHomeFragment, "首页");
                    }else{
                        switchConent(mHomeFragment, "首页");
                    }
                }
                break;
            case 1: // 采购
                topPup.setVisibility(View.VISIBLE);
                // For users whose getUslv() is "2", mPurchaseFragment stays null. Every selection
                // of this tab therefore builds a new InDevelopmentFragment.
                if(mPurchaseFragment == null) {
                    if("2".equals(App.getSession().getUslv())){
                        inDevelopmentFragment = new InDevelopmentFragment();
                    }else{
                        // The fragment gets the title bar's pop-up TextView so it can act on that
                        // button.
                        mPurchaseFragment = new PurchaseFragment(topPup) ;
                    }
                    if(mHomeFragment != null){
                        mHomeFragment = null;
                    }
                    if(supplierHomeFragment != null){
                        supplierHomeFragment = null;
                    }
                    if(mLibraryFragment != null){
                        mLibraryFragment = null;
                    }
                    if( mFoodFundFragment != null){
                        mFoodFundFragment = null;
                    }
                    if("2".equals(App.getSession().getUslv())){
                        // Undoes the VISIBLE set above, because the placeholder page has no
                        // category pop-up.
                        topPup.setVisibility(View.GONE);
                        switchConent(inDevelopmentFragment, "采购");
                    }else{
                        switchConent(mPurchaseFragment, "采购");
                    }
                } else {
                    if("2".equals(App.getSession().getUslv())){
                        topPup.setVisibility(View.GONE);
                        switchConent(inDevelopmentFragment, "采购");
                    }else{
                        switchConent(mPurchaseFragment, "采购");
                    }
                }
                break;
            case 2: // 出库
                topPup.setVisibility(View.VISIBLE);
                // Same pattern as the purchase tab: build on first visit, clear the other tabs'
                // references, then switch.
                if (mLibraryFragment == null) {
                    if("2".equals(App.getSession().getUslv())){
                        inDevelopmentFragment = new InDevelopmentFragment();
                    }else{
                        mLibraryFragment = new TheLibraryFragment();
                    }
                    if(mHomeFragment != null){
                        mHomeFragment = null;
                    }
                    if(supplierHomeFragment != null){
                        supplierHomeFragment = null;
                    }
                    if(mPurchaseFragment != null){
                        mPurchaseFragment = null;
                    }
                    if( mFoodFundFragment != null){
                        mFoodFundFragment = null;
                    }
                    if("2".equals(App.getSession().getUslv())){
                        topPup.setVisibility(View.GONE);
                        switchConent(inDevelopmentFragment, "出库");
                    }else{
                        switchConent(mLibraryFragment, "出库");
                    }
                } else {
                    if("2".equals(App.getSession().getUslv())){
                        topPup.setVisibility(View.GONE);
                        switchConent(inDevelopmentFragment, "出库");
                    }else{
                        switchConent(mLibraryFragment, "出库");
                    }
                }
                break;
            case 3: // 账本
                topPup.setVisibility(View.GONE);
                // The ledger tab never shows the pop-up button. For "2" users it also shows
                // InDevelopmentFragment.
                if (mFoodFundFragment == null) {
                    if("2".equals(App.getSession().getUslv())){
                        inDevelopmentFragment = new InDevelopmentFragment();
                    }else{
                        mFoodFundFragment = new FoodFundFragment(this,1);
                    }
                    if(mHomeFragment != null){
                        mHomeFragment = null;
                    }
                    if(supplierHomeFragment != null){
                        supplierHomeFragment = null;
                    }
                    if(mPurchaseFragment != null){
                        mPurchaseFragment = null;
                    }
                    if(mLibraryFragment != null){
                        mLibraryFragment = null;
                    }
                    if("2".equals(App.getSession().getUslv())){
                        switchConent(inDevelopmentFragment, "账本");
                    }else{
                        switchConent(mFoodFundFragment, "账本");
                    }
                } else {
                    if("2".equals(App.getSession().getUslv())){
                        switchConent(inDevelopmentFragment, "账本");
                    }else{
                        switchConent(mFoodFundFragment, "账本");
                    }
                }
                break;
        }
        // Updated last, so onResume and onSaveInstanceState see the tab that was actually shown.
        mIndex = index;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate and before onResume. The restored index therefore reaches
        // onTabSelected in onResume.
        mIndex = savedInstanceState.getInt("index");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Re-selecting on every resume reuses the stored fragment. Since it is already added,
        // switchConent skips the replace transaction and only refreshes the title and tab bar.
        onTabSelected(mIndex);
        mTabWidget.setTabsDisplay(this, mIndex);
        mTabWidget.setIndicateDisplay(this, 3, true);

        // Starts a version check on every resume, not only at launch.
        getNetDateType();   //检查更新
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean flag = false;
        // The back key never reaches the superclass, so the activity can only be closed through
        // the confirm button of the exit dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Throttles the dialog. Two back presses 500 ms apart open it once; a press more than
            // 2000 ms after the last shown dialog opens another.
            if (System.currentTimeMillis() - lastTime > 2000) // 判断时间间隔
            {
                showCustomDialog();
                lastTime = System.currentTimeMillis();
            }

        } else
        {
            flag = super.onKeyDown(keyCode, event);
        }

        // Stays false for the back key, because super.onKeyDown is skipped.
        return flag;
    }


    public void showCustomDialog()
    {		// 自定义Dialog
        final Dialog mDialog = new Dialog(this,R.style.CustomDialogTheme);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.out_dailog,null);
        mDialog.setContentView(v);
        mDialog.setCanceledOnTouchOutside(false);
        // 获取Dialog布局，调整Dialog大小
        WindowManager windowManager = this.getWindowManager();
        Display display = windowManager.getDefaultDisplay();

        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // The dialog takes 70% of the display width; on a 1080 px wide screen lp.width becomes
        // 756.
        lp.width = (int) (display.getWidth() * 0.7);
        mDialog.getWindow().setAttributes(lp);
        mDialog.show();
        //获取Dialog布局中的控件
        Button confirmBt = (Button) v.findViewById(R.id.bt_send);
        Button cancelBt = (Button) v.findViewById(R.id.bt_cancel);

        confirmBt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mDialog.dismiss();
                // Confirming ends this activity.
                MainActivity.this.finish();
            }
        });

        cancelBt.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                mDialog.dismiss();
            }
        });
    }
    //更新版本
    public void getHandler() {
        if (handler == null) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case DOWN_ERROR:
                            Toast.makeText(App.getInstance(), "下载新版本失败", Toast.LENGTH_SHORT).show();
                            break;
                        case GET_UNDATAINFO:
                            try {
                                // Compares the installed versionName with the server's
                                // versionNumber as plain strings. Any difference, higher or lower,
                                // for example "1.2" against "1.3", opens the update dialog.
                                String verCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                                AppNew appnewget = (AppNew) msg.obj;
                                // An empty version from the server suppresses the dialog.
                                if (!TextUtils.isEmpty(appnewget.getVersionNumber())) {
                                    if (!appnewget.getVersionNumber().equals(verCode)) {
                                        showUpdataDialog(appnewget.getUpdatedInstructions(), appnewget.getDownloadLink());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            };
        }
    }

    //更新对话框
    public void showUpdataDialog(String descript, final String url) {
        alertDialog = new AlertDialog.Builder(this).create();
        // The custom layout is set after show() because AlertDialog installs its own content when
        // first shown, which would overwrite a layout set earlier.
        alertDialog.show();
        // The dialog cannot be dismissed with back or by tapping outside; only its two buttons
        // close it.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_select);
        Button negativeButton = (Button) window.findViewById(R.id.negativeButton);
        Button queding = (Button) window.findViewById(R.id.queding);
        TextView contenttxt = (TextView) window.findViewById(R.id.contenttxt); //更新内容
        contenttxt.setText(descript + "\n" + "是否下载apk,更新！");
        negativeButton.setText("取消");
        negativeButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        queding.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downLoadApk(url);
                // Hides the dialog rather than dismissing it. The next call to showUpdataDialog
                // replaces alertDialog with a new instance.
                alertDialog.hide();
            }
        });
    }

    protected void downLoadApk(final String url) {
        pd = new ProgressDialog(this);
        // The horizontal style lets getFileFromServer report byte counts through setMax and
        // setProgress.
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(false);
        pd.setMessage("正在下载更新");
        pd.show();
        // The download runs on a separate thread; only failures are reported back to the UI,
        // through the handler.
        new Thread() {
            @Override
            public void run() {
                try {
                    System.out.println("url=" + url);
                    File file = getFileFromServer(url, pd);
                    sleep(1000);
                    // A null file from getFileFromServer makes Uri.fromFile throw, so a failed
                    // download also ends in the catch block below.
                    installApk(file);
                } catch (Exception e) {
                    // Any exception in the download or the install becomes a DOWN_ERROR message,
                    // which shows the "下载新版本失败" toast.
                    Message msg = new Message();
                    msg.what = DOWN_ERROR;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    protected void installApk(File file) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // This MIME type makes the VIEW intent open the system package installer for the
        // downloaded file.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Returns the saved APK on success. It returns null when external storage is not mounted, when
     * the status is not 200, or when any exception occurs.
     */
    public File getFileFromServer(String path, ProgressDialog pd) throws Exception {

        // 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            HttpClient httpClient = new DefaultHttpClient();
            HttpResponse response = null;
            HttpEntity entity = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                HttpGet get= new HttpGet(path);
                // 设置连接超时和 Socket 超时
                get.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
                get.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,5000);
                response = httpClient.execute(get);
                if (response.getStatusLine().getStatusCode() == 200) {
                    // 获取返回的数据，并转化为stream文件
                    entity = response.getEntity();
                    is = entity.getContent();
                    // getContentLength returns -1 when the server sends no length, and the cast
                    // truncates lengths beyond the int range.
                    pd.setMax((int)entity.getContentLength());
                    if (is != null) {
                        //is是输入流，存储的数据
                        // 创建一个文件
                        File file = new File(SDCardUtil.getInstance().getAccessControlRoot(), "update.apk");
                        fos = new FileOutputStream(file);
                        // Reads in 1 KB chunks and advances the progress bar by the bytes read. A
                        // 3 MB file produces about 3072 progress updates.
                        byte[] buf = new byte[1024];
                        int ch = 0;
                        int count = 0;
                        while ((ch = is.read(buf)) != -1) {
                            fos.write(buf, 0, ch);
                            count += ch;
                            pd.setProgress(count);
                        }
                        file.setReadable(true, false); // 安装程序可读，别的应用仍不能改写
                        return file;
                    }
                } else {
                    return null;
                }
            } catch (Exception e) {
                // The exception is swallowed here; execution continues through finally to the
                // final return null.
                e.printStackTrace();
            } finally {
                // Runs on every path, including non-200 responses and errors. It closes both
                // streams and dismisses the progress dialog.
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
                if (pd != null) {
                    pd.dismiss();
                }
            }
        }
        return null;
    }

    public void getNetDateType() {
        // The endpoint is the configured server base URL plus the app-version path.
        RequestParams params = new RequestParams(Constant.serverUrl + Path.findAppNew_appIndex);
        // The returned Cancelable is stored so onDestroy can stop the request.
        netDate = x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(Callback.CancelledException arg0) {

            }

            @Override
            public void onError(Throwable rs, boolean arg1) {
                // arg1 is true when the error was raised inside this callback rather than by the
                // request. Those errors are shown only when App.isBug is set; network failures
                // always show a generic toast.
                if (arg1) {
                    if (App.isBug)
                        Toast.makeText(App.getAppContext(), "" + rs, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String rs) {
                JSONObject main = JSONObject.parseObject(rs);
                String result = main.getString("result");
                String msg = main.getString("msg");
                String obj = main.getString("obj");
                // Only a result of "502" with a non-empty obj is treated as version data. Any
                // other result shows the server's msg instead.
                if (result != null && result.equals("502")) {
                    if (obj != null && obj.length() > 0) {
                        // Parses obj into an AppNew and keeps it in appNewId before handing it to
                        // the handler for the version comparison.
                        appNewId = com.alibaba.fastjson.JSON.parseObject(obj, new TypeReference<AppNew>() {});
                        if (appNewId != null) {
                            Message sendMsg = new Message();
                            sendMsg.what = GET_UNDATAINFO;
                            sendMsg.obj = appNewId;
                            handler.sendMessage(sendMsg);
                        }
                    }
                } else {
                    // Concatenating with "" keeps a missing msg from crashing setText: the toast
                    // shows the text "null" instead.
                    Toast.makeText(App.getAppContext(), msg + "", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * 注销
     **/
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (netDate != null) {
            // Cancelling the pending check keeps its callback from posting to a handler that is
            // about to be cleared.
            netDate.cancel();
            netDate = null;
        }
        if (handler != null) {
            // Removes queued update messages so no dialog or toast is shown for an activity that
            // is being destroyed.
            handler.removeMessages(DOWN_ERROR);
            handler.removeMessages(GET_UNDATAINFO);
            handler = null;
        }
    }

}
