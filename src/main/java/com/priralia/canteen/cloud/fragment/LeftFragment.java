/*
 * Builds the side menu, with each entry either starting its own activity or, for the home entry
 * only, asking MainActivity to swap in a HomePageFragment through switchFragment. Which entries
 * are visible depends on the session user level, and the avatar is loaded through the process-wide
 * Universal Image Loader singleton, which findViews reconfigures every time the view is built.
 * Tapping the avatar starts PhotoOneMainActivity with request code 30. onActivityResult then reads
 * the picked path back from the static App.imagePath, so that field is the channel between the two
 * screens. showCustomDialog works independently of the menu and only echoes the typed name in a
 * toast.
 */
package com.priralia.canteen.cloud.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.activity.AddAudioAndVideoActivity;
import com.priralia.canteen.cloud.activity.AddSupplierActivity;
import com.priralia.canteen.cloud.activity.AddVoucherActivity;
import com.priralia.canteen.cloud.activity.AudioandvideoActivity;
import com.priralia.canteen.cloud.activity.CanteenManagementActivity;
import com.priralia.canteen.cloud.activity.ChargeSituationActivity;
import com.priralia.canteen.cloud.activity.FoodImportManagementActivity;
import com.priralia.canteen.cloud.activity.HealthActivity;
import com.priralia.canteen.cloud.activity.IngredientsReimbursementActivity;
import com.priralia.canteen.cloud.activity.MainActivity;
import com.priralia.canteen.cloud.activity.SaveStockActivity;
import com.priralia.canteen.cloud.activity.SchoolSituationActivity;
import com.priralia.canteen.cloud.activity.SendCountActivity;
import com.priralia.canteen.cloud.activity.SupplierAudioandvideoActivity;
import com.priralia.canteen.cloud.activity.SupplyOrderActivity;
import com.priralia.canteen.cloud.activity.SupplyOrderStatisticsActivity;
import com.priralia.canteen.cloud.activity.VideoSurveillanceActivity;
import com.priralia.canteen.cloud.activity.VoucherActivity;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.camera.MediaRecorderActivity;
import com.priralia.canteen.cloud.ossup.PhotoOneMainActivity;
import com.priralia.canteen.cloud.util.RoundImageView;
import com.priralia.canteen.cloud.util.SharePreConfig;

import java.io.File;

/**
 * 左侧菜单
 *
 */
public class LeftFragment extends Fragment implements View.OnClickListener {
    private TextView address;
    /**
     * Each of these is a menu entry found by id in findViews, and every one of them reports its
     * clicks to this fragment's onClick.
     */
    private TextView uriName, recipesId, learningInformation, practitioners,
            supplier, photograph, stock, notice, resourceSynchronization,
            about, testId, foodFundManagement, foodOut, voucher, choolSituation,
            ingredientsForReimbursement, videoSurveillance,supplyOrderView,send_count,supplyOrderStatistics;
    private View homePage;
    private RoundImageView profileImage;// 头像
    private TextView nameModify;

    /**
     * Holds the shared ImageLoader.getInstance() singleton once findViews has run, and is null
     * before that. Other code configuring the singleton affects this field too.
     */
    public ImageLoader mImageLoader;
    /**
     * First bound to the tvName view in the menu layout, then replaced by the dialog's EditText
     * each time showCustomDialog runs.
     */
    private EditText tvName;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes are not resolved against
        // container. The FragmentManager attaches the returned view itself.
        View v = inflater.inflate(R.layout.layout_menu, null);
        findViews(v);

        return v;
    }

    /**
     * Binds the menu items, sends their clicks to onClick, hides items by user level, then builds
     * the image loader and shows the stored avatar. The loader must be assigned before showHead,
     * which does nothing while mImageLoader is null.
     */
    public void findViews(View v) {
        homePage = v.findViewById(R.id.homePage);
        profileImage = (RoundImageView) v.findViewById(R.id.profile_image);
        nameModify = (TextView) v.findViewById(R.id.nameModify);
        // Shows the string stored in preferences under the key "user" as the display name.
        nameModify.setText(SharePreConfig.getStrConfig(App.getAppContext(),
                "user"));

        address = (TextView) v.findViewById(R.id.address);

        uriName = (TextView) v.findViewById(R.id.uriName);
        tvName = (EditText) v.findViewById(R.id.tvName);

        // 菜谱管理id
        recipesId = (TextView) v.findViewById(R.id.recipesId);

        // 学习资料
        learningInformation = (TextView) v.findViewById(R.id.learningInformation);

        // 健康证
        practitioners = (TextView) v.findViewById(R.id.practitioners);

        // 供应商
        supplier = (TextView) v.findViewById(R.id.supplier);

        // 拍照
        photograph = (TextView) v.findViewById(R.id.photograph);
        stock = (TextView) v.findViewById(R.id.stock);

        notice = (TextView) v.findViewById(R.id.notice);

        // 资源同步
        resourceSynchronization = (TextView) v
                .findViewById(R.id.resourceSynchronization);

        // 关于
        about = (TextView) v.findViewById(R.id.about);

        // 测试id
        testId = (TextView) v.findViewById(R.id.testId);

        //食堂食材费上报
        foodFundManagement = (TextView) v.findViewById(R.id.foodFundManagement);

        //食材入库管理
        foodOut = (TextView) v.findViewById(R.id.foodOut);

        //出入库单
         voucher = (TextView) v.findViewById(R.id.voucher);

        choolSituation = (TextView) v.findViewById(R.id.choolSituation);

        //供应订单查看
        supplyOrderView = (TextView) v.findViewById(R.id.supplyOrderView);

        //供应订单统计
        supplyOrderStatistics = (TextView) v.findViewById(R.id.supplyOrderStatistics);

        //报销食材上报
        ingredientsForReimbursement = (TextView) v.findViewById(R.id.ingredientsForReimbursement);

        //视频监控
        videoSurveillance = (TextView) v.findViewById(R.id.videoSurveillance);

        //送货数量管理
        send_count = (TextView) v.findViewById(R.id.send_count);


        videoSurveillance.setOnClickListener(this);

        ingredientsForReimbursement.setOnClickListener(this);

        //供应订单统计
        supplyOrderStatistics.setOnClickListener(this);

        //供应订单查看
        supplyOrderView.setOnClickListener(this);

        choolSituation.setOnClickListener(this);

        //出入库单查看
        voucher.setOnClickListener(this);
//食材入库管理
        foodOut.setOnClickListener(this);
        foodFundManagement.setOnClickListener(this);

        testId.setOnClickListener(this);

        resourceSynchronization.setOnClickListener(this);

        about.setOnClickListener(this);

        notice.setOnClickListener(this);



        stock.setOnClickListener(this);

        photograph.setOnClickListener(this);

        supplier.setOnClickListener(this);

        practitioners.setOnClickListener(this);

        learningInformation.setOnClickListener(this);

        recipesId.setOnClickListener(this);

        address.setOnClickListener(this);

        uriName.setOnClickListener(this);

        profileImage.setOnClickListener(this);

        nameModify.setOnClickListener(this);

        homePage.setOnClickListener(this);

        send_count.setOnClickListener(this);

        // foodFundManagement is hidden for every user level, which is why its click case does
        // nothing.
        foodFundManagement.setVisibility(View.GONE);

        // Concatenating with "" turns the level into a string whatever its type, and a null level
        // becomes "null". Anything other than "2" takes the else branch, for example level 1 hides
        // the notice, sync and supply-order entries.
        if ("2".equals(App.getSession().getUslv() + "")) {
            recipesId.setVisibility(View.GONE);
            foodFundManagement.setVisibility(View.GONE);
            foodOut.setVisibility(View.GONE);
            learningInformation.setVisibility(View.GONE);
            practitioners.setVisibility(View.GONE);
            supplier.setVisibility(View.GONE);
            photograph.setVisibility(View.GONE);
            stock.setVisibility(View.GONE);
            choolSituation.setVisibility(View.GONE);
            videoSurveillance.setVisibility(View.GONE);

        } else {
            notice.setVisibility(View.GONE);
            resourceSynchronization.setVisibility(View.GONE);
            supplyOrderView.setVisibility(View.GONE);
            supplyOrderStatistics.setVisibility(View.GONE);
            send_count.setVisibility(View.GONE);
        }

        // Replaces the process-wide ImageLoader configuration each time the menu view is built,
        // with its disc cache in a directory named "headPortrait" under the app's cache directory.
        mImageLoader = initImageLoader(getActivity(), mImageLoader,
                "headPortrait");

        // The avatar is only requested when the session holds a non-empty URL. Otherwise the view
        // keeps whatever image the layout gives it.
        if (App.getSession().getUspurl() != null
                && App.getSession().getUspurl().length() > 0) {
            showHead(App.getSession().getUspurl() + "");
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // newContent is only set by the homePage case, so only that entry goes through
        // switchFragment. All other cases start an activity or do nothing.
        Fragment newContent = null;
        String title = null;
        switch (v.getId()) {

            case R.id.photograph:

                Intent inPhotograph = new Intent(getActivity(),
                        AudioandvideoActivity.class);
                startActivity(inPhotograph);
                break;
            case R.id.profile_image: {
                // Clearing the shared path before launching means a picker that returns without
                // setting it leaves the string empty, and onActivityResult then skips showHead.
                App.imagePath = "";
                Intent imageactivity = new Intent(getActivity(),
                        PhotoOneMainActivity.class);
                App.isFlag = 100;
                // Request code 30 is the only code onActivityResult reacts to. Using
                // startActivityForResult on the fragment routes the result back to this fragment.
                startActivityForResult(imageactivity, 30);
            }
            break;

            // Both ids fall straight to break, so these clicks have no effect.
            case R.id.nameModify:
            case R.id.foodFundManagement:
                break;

            case R.id.homePage:
                newContent = new HomePageFragment();
                title = getString(R.string.homePage);
                break;

            case R.id.recipesId:
                Intent inrecipesId = new Intent(getActivity(),
                        ChargeSituationActivity.class);
                startActivity(inrecipesId);
                break;

            case R.id.foodOut:
                Intent inFoodOut = new Intent(getActivity(),
                        FoodImportManagementActivity.class);
                startActivity(inFoodOut);
                break;


            case R.id.learningInformation:
                Intent inLearningInformation = new Intent(getActivity(),
                        CanteenManagementActivity.class);
                startActivity(inLearningInformation);
                break;

            case R.id.practitioners:
                Intent inPractitioners = new Intent(getActivity(),
                        HealthActivity.class);
                startActivity(inPractitioners);
                break;

            case R.id.supplier:
                Intent inSupplier = new Intent(getActivity(),
                        SaveStockActivity.class);
                startActivity(inSupplier);
                break;

            case R.id.stock:
                Intent inStock = new Intent(getActivity(),
                        AddAudioAndVideoActivity.class);
                startActivity(inStock);
                break;
            case R.id.notice:
                Intent inNotice = new Intent(getActivity(),
                        SupplierAudioandvideoActivity.class);
                startActivity(inNotice);
                break;

            case R.id.resourceSynchronization:
                Intent inResourceSynchronization = new Intent(getActivity(),
                        AddSupplierActivity.class);
                startActivity(inResourceSynchronization);
                break;

            case R.id.about:
                Intent inAbout = new Intent(getActivity(), VoucherActivity.class);
                startActivity(inAbout);
                break;

            case R.id.voucher:
                Intent inVoucher = new Intent(getActivity(), AddVoucherActivity.class);
                startActivity(inVoucher);
                break;

            case R.id.supplyOrderView:
                Intent inSupplyOrderView = new Intent(getActivity(), SupplyOrderActivity.class);
                startActivity(inSupplyOrderView);
                break;
            case R.id.supplyOrderStatistics:
                Intent inSupplyOrderStatistics = new Intent(getActivity(), SupplyOrderStatisticsActivity.class);
                startActivity(inSupplyOrderStatistics);
                break;

            case R.id.send_count:
                Intent inSupplyCount = new Intent(getActivity(), SendCountActivity.class);
                startActivity(inSupplyCount);
                break;

            case R.id.ingredientsForReimbursement:
                Intent inIngredientsForReimbursement = new Intent(getActivity(), IngredientsReimbursementActivity.class);
                startActivity(inIngredientsForReimbursement);
                break;

            case R.id.choolSituation:
                Intent inChoolSituation = new Intent(getActivity(), SchoolSituationActivity.class);
                startActivity(inChoolSituation);
                break;

            case R.id.videoSurveillance:
                Intent inVideoSurveillance = new Intent(getActivity(), VideoSurveillanceActivity.class);
                startActivity(inVideoSurveillance);
                break;
            case R.id.testId:
                Intent inTestId = new Intent(getActivity(), MediaRecorderActivity.class);
                startActivity(inTestId);
                break;
        }

        if (newContent != null) {
            switchFragment(newContent, title);
        }

    }

    /**
     * Does nothing when the fragment is detached (getActivity() is null) or hosted by anything
     * other than MainActivity. Otherwise the host's switchConent receives the new fragment
     * together with its title.
     */
    private void switchFragment(Fragment fragment, String title) {
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.switchConent(fragment, title);
        }
    }

    // 提示添加昵称 弹窗
    public void showCustomDialog() {
        // Builds the dialog from name_dailog with CustomDialogTheme. Touches outside the dialog do
        // not dismiss it.
        final Dialog mDialog = new Dialog(getActivity(),
                R.style.CustomDialogTheme);
        View v = LayoutInflater.from(getActivity()).inflate(
                R.layout.name_dailog, null);

        // This overwrites the field, so from now on tvName refers to the dialog's input and not to
        // the menu layout's view. The send listener reads the field, not the local view.
        tvName = (EditText) v.findViewById(R.id.tvName);

        mDialog.setContentView(v);
        // 设置点击外部不可
        mDialog.setCanceledOnTouchOutside(false);
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // Width is 70% of the display width truncated to int, for example 1080 px gives 756 px.
        // The height stays as the theme sets it.
        lp.width = (int) (display.getWidth() * 0.7); // 设置宽度
        mDialog.getWindow().setAttributes(lp);
        mDialog.show();

        Button bt_send = (Button) v.findViewById(R.id.bt_send);
        Button bt_cancel = (Button) v.findViewById(R.id.bt_cancel);
        // Send shows the typed text in a toast and closes the dialog. The text is not stored
        // anywhere.
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), tvName.getText().toString(),
                        17).show();
                mDialog.dismiss();

            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the avatar refreshes whenever PhotoOneMainActivity left a
        // non-empty App.imagePath, whatever the outcome.
        if (requestCode == 30) {
            if (App.imagePath != null && App.imagePath.length() > 0) {
                showHead(App.imagePath);
            }
        }
    }

    /** 记得加载配置信息 */
    public ImageLoader initImageLoader(Context context,
                                       ImageLoader imageLoaderconfig, String cacheDirName) {
        // The singleton is torn down before init because ImageLoader.init keeps the first
        // configuration on an already-initialised instance. Destroying it lets the new cache
        // directory and sizes take effect, and it also drops the old instance's state for every
        // other user of the singleton.
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (imageLoader.isInited()) {
            imageLoader.destroy();
        }
        imageLoader.init(initImageLoaderConfig(context, cacheDirName));
        return imageLoader;
    }

    private ImageLoaderConfiguration initImageLoaderConfig(Context context,
                                                           String cacheDirName) {
        // Thread priority is NORM_PRIORITY - 2 (5 - 2 = 3) with a pool of three threads. The
        // memory cache is sized from the device's memory class and keeps one decoded size per
        // image. The disc cache has no size limit, names its files by the MD5 of the image URI,
        // and lives in cacheDir/cacheDirName. LIFO ordering makes the most recently requested
        // image load first.
        return new ImageLoaderConfiguration.Builder(
                context).threadPriority(Thread.NORM_PRIORITY - 2)
                .threadPoolSize(3).memoryCacheSize(getMemoryCacheSize(context))
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .discCache(new UnlimitedDiscCache(new File(context.getCacheDir(), cacheDirName)))
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();
    }

    /** 动态获取内存 */
    private int getMemoryCacheSize(Context context) {
        int memoryCacheSize;
        // getMemoryClass needs API level 5. Older releases get a fixed 2 MiB (2,097,152 bytes).
        if (Build.VERSION.SDK_INT >= 5) {
            int memClass = ((ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE))
                    .getMemoryClass();
            // An eighth of the per-app heap class in MB, using integer division. For example 64 →
            // 8 → 8,388,608 bytes, and 100 → 12 → 12,582,912 bytes.
            memoryCacheSize = (memClass / 8) * 1024 * 1024;
        } else {
            memoryCacheSize = 2 * 1024 * 1024;
        }
        return memoryCacheSize;
    }

    /**
     * 头像在侧边栏中
     *
     * @param headPortrait
     */
    public void showHead(String headPortrait) {
        // Either reference can be null here: profileImage before onCreateView, and mImageLoader
        // before findViews has configured it. In that case the call is silently skipped.
        if (mImageLoader != null && profileImage != null) {
            mImageLoader.displayImage(headPortrait, profileImage);
        }
    }
}
