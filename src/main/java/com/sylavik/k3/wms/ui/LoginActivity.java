/*
 * Checks that both fields are filled in, then sends the user name and the MD5 digest of the
 * password as an AppLogin request. On success it saves the session, opens MainActivity and closes
 * itself. The user name is trimmed but the password is not, so leading or trailing spaces become
 * part of the digest. saveLogin renews the DAO session before writing, then overwrites the single
 * user row and replaces all menus.
 */
package com.sylavik.k3.wms.ui;

import android.os.Bundle;
import android.widget.EditText;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.dbentity.DaoSession;
import com.sylavik.k3.wms.dbentity.User;
import com.sylavik.k3.wms.model.UserLogin;
import com.sylavik.k3.wms.model.UserModel;
import com.sylavik.k3.wms.ui.home.MainActivity;
import com.sylavik.k3.wms.util.DaoManager;
import com.sylavik.k3.wms.util.Md5Utils;
import com.sylavik.k3.wms.util.SpUtils;
import com.sylavik.k3.wms.util.StringUtils;
import com.zhou.framework.baseui.BaseActivity;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;
import com.zhou.framework.util.ToastUtils;

/**
 * 登录界面: the user's row (key 1), token and menus are stored, then the home screen opens.
 */
public class LoginActivity extends BaseActivity {
    private EditText etUserName;
    private EditText etPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        etUserName = findViewById(R.id.et_user_name);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    private void login() {
        String userName = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString();
        // Blank input stops here before any request, each field with its own prompt.
        if (StringUtils.isBlank(userName)) {
            ToastUtils.showMessage(R.string.input_user_name);
            return;
        }
        if (StringUtils.isBlank(password)) {
            ToastUtils.showMessage(R.string.input_password);
            return;
        }
        // The password is hashed before it goes into the request body, so the plain text is never
        // placed in it.
        BaseRequest<UserModel> baseRequest = new BaseRequest<>("AppLogin", new UserModel(userName, Md5Utils.md5(password)));
        ServiceManager.getApiService().login(baseRequest)
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<UserLogin>() {
                    @Override
                    protected void onSuccess(UserLogin data) {
                        // Saving comes before the jump, so the token, user and menus are stored
                        // before the home screen starts; finish takes login off the back stack.
                        saveLogin(data);
                        jumpActivity(mContext, MainActivity.class);
                        finish();
                    }
                }));
    }

    private void saveLogin(UserLogin data) {
        SpUtils.getInstance().putString("User_token", data.getToken());
        DaoSession session = DaoManager.getInstance().renewSession();
        User user = new User();
        // The fixed key 1 makes insertOrReplace overwrite the previous user instead of adding a
        // new row on each login.
        user.setId(1L);
        user.setUserName(data.getUserName());
        user.setEmployeeCode(data.getEmployeeCode());
        user.setHouseId(data.getHouseId());
        user.setHouseName(data.getHouseName());
        user.setMaterIdentityMode(data.getMaterIdentityMode());
        session.getUserDao().insertOrReplace(user);
        // Old menus are deleted first so entries no longer returned do not remain; insertInTx then
        // adds the new list in one transaction.
        session.getMenuDao().deleteAll();
        session.getMenuDao().insertInTx(data.getMenus());
    }
}
