/*
 * Builds the home screen and checks for an app update. initData reads the root menus from the
 * local database and creates one HomeFragment per root menu, passing its sub-menus as JSON. It
 * then appends a MineFragment and wires all pages into a ViewPager driven by a NavigationTabBar.
 * Tabs are added in the same loop that adds pages. When the pages are ready it asks the server for
 * an update, then either offers a download dialog or deletes an APK saved earlier. Each resume
 * resets the title to the current user's house name, and Back opens LoginActivity.
 */
package com.sylavik.k3.wms.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.base.MenuRegistry;
import com.sylavik.k3.wms.dbentity.Menu;
import com.sylavik.k3.wms.dbentity.MenuDao;
import com.sylavik.k3.wms.dbentity.User;
import com.sylavik.k3.wms.model.AppVersion;
import com.sylavik.k3.wms.model.NewVersion;
import com.sylavik.k3.wms.service.DownloadService;
import com.sylavik.k3.wms.ui.LoginActivity;
import com.sylavik.k3.wms.ui.home.adapter.PageAdapter;
import com.sylavik.k3.wms.util.DaoManager;
import com.sylavik.k3.wms.util.UserUtils;
import com.zhou.framework.baseui.BaseActivity;
import com.zhou.framework.baseui.BaseFragment;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;
import com.zhou.framework.util.StatusBarUtils;
import com.zhou.framework.util.ToastUtils;
import com.zhou.framework.interfaces.PageChangeListener;
import com.zhou.framework.widget.navigationtabbar.NavigationTabBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements PageChangeListener {

    @BindView(R.id.vp_contain)
    ViewPager vpContain;

    @BindView(R.id.ntb_horizontal)
    NavigationTabBar mTabBar;

    /**
     * Pages for the ViewPager in display order; the PageAdapter built in initData receives this
     * list.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();


    /**
     * Tab descriptors built by addTab; the list is filled completely before it is handed to
     * mTabBar.setModels.
     */
    final ArrayList<NavigationTabBar.Model> tabModels = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this,  getResources().getColor(R.color.statusbar_color), 0);
        setToolBar(R.id.toolbar, false);

    }

    //刷新目录
    @Override
    public void initData(Bundle savedInstanceState) {
        // greenDAO's like maps to SQL LIKE, where _ matches any single character, so the pattern
        // selects five-character ids such as RF_01 or RF_04.
        List<Menu> rootMenu = DaoManager.getInstance().renewSession().getMenuDao().queryBuilder().where(MenuDao.
                 Properties.MenuId.like("RF_0_")).list();

        Gson gson = new Gson();
        for (Menu item : rootMenu) {
            HomeFragment fragment = new HomeFragment();
            // Each root menu yields one page, and its child menus are looked up in MenuRegistry
            // using the root's id.
            ArrayList<Menu> menus = MenuRegistry.getInstance().getMenusByPrefix(item.getMenuId());
            Bundle bundle = new Bundle();
            // The child list travels as a JSON string under the key MENU, so whatever reads this
            // argument must decode that JSON.
            String serializedData = gson.toJson(menus);
            bundle.putString("MENU", serializedData);
            fragment.setArguments(bundle);
            fragments.add(fragment);

            // Only the ids RF_01 to RF_04 produce a tab, but any other matching root menu still
            // gets a page.
            addTabForMenu(item);
        }
        // The MineFragment page and its tab are added after the loop, so they always take the last
        // position.
        fragments.add(new MineFragment());
        addTab(R.drawable.mine_common, "#0f3962",R.string.mine,R.drawable.mine_selected);

        PageAdapter pageAdapter = new PageAdapter(fragments, getSupportFragmentManager());

        vpContain.setAdapter(pageAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate their fragments.
        vpContain.setOffscreenPageLimit(3);

        mTabBar.setModels(tabModels);

        // Starts on position 0, which is the first root menu's page, or MineFragment when no root
        // menu matched.
        mTabBar.setViewPager(vpContain, 0);


        mTabBar.setOnPageChangeListener(this);

        // Runs once the pages are built, and its result arrives later through the callback.
        checkAppVersion();
    }

    /**
     * 刷新一下仓库名称
     */
    private void refreshHouseName() {
        User user = UserUtils.getUser();
        showHouseName(user.getHouseName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the title view returns to the house name and overwrites any
        // text set through setTitle.
        refreshHouseName();
    }

    /**
     * 检查app版本
     */
    private void checkAppVersion() {
        // The request is tagged AppCheckUpdate, and its payload combines the literal 143 with the
        // house id of the stored user.
        BaseRequest<AppVersion> baseRequest = new BaseRequest<>("AppCheckUpdate");
        // unique() expects at most one stored user row.
        User user = DaoManager.getInstance().renewSession().getUserDao().queryBuilder().unique();
        AppVersion appVersion = new AppVersion(143,user.getHouseId());
        baseRequest.setData(appVersion);
        ServiceManager.getApiService().checkVersion(baseRequest)
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<NewVersion>() {
                    @Override
                    protected void onSuccess(NewVersion data) {
                        // A non-null result opens the update dialog, while null removes any APK
                        // saved under the 143 name.
                        if(data != null) {
                            showUpdateDialog(data);
                        }else{
                            deleteApkFile();
                        }
                    }
                }));
    }

    private void deleteApkFile(){
        try {
            // Builds the path from the same literal 143 used in the request, so only that one file
            // name is targeted. Any exception is printed and ignored.
            String path = getApkPath(String.valueOf(143));
            File file = new File(path);
            if(file.exists()){
                file.delete();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 提示应用升级
     */
    private void showUpdateDialog(NewVersion version) {
        // A forced update makes the dialog non-cancelable, so Back and outside taps do not close
        // it.
        MaterialDialog.Builder builder =
                new MaterialDialog.Builder(this).cancelable(!version.isForceUpdate()).title(R.string.update_confirm).
                        positiveText(R.string.update).
                        content(version.getUpdateContent()).onPositive(new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The file name uses the server's version name; for example, version name
                        // 2.1 gives <app_name>_2.1.apk inside the package's folder under public
                        // Downloads. The path and the download URL are then passed to
                        // DownloadService.
                        String apkPath = getApkPath(version.getVersionName());
                        DownloadService.startDownload(mContext, apkPath, version.getDownloadUrl());
                        ToastUtils.showMessage(R.string.updating);
                    }
                });
        builder.show();
    }

    /**
     * 获取apk保存路径
     */
    private String getApkPath(String version) {
        // The result has the form <public Downloads>/<package name>/<app_name>_<version>.apk, so
        // version "143" gives <app_name>_143.apk.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) +
                File.separator + getPackageName() + File.separator + getString(R.string.app_name) +
                "_" + version + ".apk";
    }


    /**
     * Maps each of the four known root ids to its icon, title and selected icon. The checks are
     * independent, and a given id matches at most one of them.
     */
    private void addTabForMenu(Menu menu) {
        if (menu.getMenuId().equals("RF_01")) {
            addTab(R.drawable.rk, "#0f3962",R.string.put_ware,R.drawable.rk01);
        }
        if (menu.getMenuId().equals("RF_02")) {
            addTab(R.drawable.zk, "#0f3962", R.string.on_ware, R.drawable.zk01);
        }
        if (menu.getMenuId().equals("RF_03")) {
            addTab(R.drawable.ck, "#0f3962",R.string.out_ware,R.drawable.ck01);
        }

        if (menu.getMenuId().equals("RF_04")) {
            addTab(R.drawable.retrun_management, "#0f3962",R.string.return_package,R.drawable.retrun_management_01);
        }
    }

    private void addTab(int iconId, String pressedColor,int titleRes,int selectedIconId) {
        // pressedColor must be a string Color.parseColor accepts, such as #0f3962, otherwise it
        // throws IllegalArgumentException.
        tabModels.add(new NavigationTabBar.Model.Builder(
                getResources().getDrawable(iconId),
                Color.parseColor(pressedColor)
        ).title(
                getString(titleRes)
        ).selectedIcon(getResources().getDrawable(selectedIconId))
                .build());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onPageSelected(int tabIndex) {

    }

    @Override
    public void setTitle(int resId) {
        ((TextView) findViewById(R.id.title)).setText(resId);
    }

    public void showHouseName(String houseName) {
        ((TextView) findViewById(R.id.title)).setText(houseName);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes this screen the default way and opens
        // LoginActivity instead.
        jumpActivity(mContext, LoginActivity.class);

    }
}
