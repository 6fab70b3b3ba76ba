/*
 * Lets login and account screens dial customer service and log out. askCallPermissionAndCall
 * either opens the confirm dialog at once or asks for CALL_PHONE. The system's answer comes back
 * through onRequestPermissionsResult and is handed to EasyPermissions, whose onPermissionsGranted
 * opens the same dialog for REQUEST_CALL. ClearAll resets the login flag and deletes each key in
 * LOGIN_KEYS.
 */
package com.example.zhangliangbao.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.util.view.AlertDialog;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the login, account, bank-card and password screens: the customer-service call, the
 * permission results (EasyPermissions) and clearing the login on logout.
 */
public abstract class BaseKefuActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Ties the CALL_PHONE request to its result; onPermissionsGranted reacts only to this code.
     */
    private static final int REQUEST_CALL = 1;
    private static final String KEFU_PHONE = "400 000 0000";
    /**
     * Only these keys are removed on logout; any other stored key survives it.
     */
    private static final String[] LOGIN_KEYS = {"USERID", "clientId", "tokenId", "invname", "idno", "mobile",
            "userinfoisok", "degreecode", "degreename", "idvalid", "vocCode", "addr", "whetherBindCard",
            "investortype", "loginTime", "loginPwd"};

    /**
     * 联系客服：有拨号权限时确认后拨打，否则先申请权限
     */
    public void askCallPermissionAndCall() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            callKefu();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL);
        }
    }

    private void callKefu() {
        new AlertDialog(this).builder()
                .setTitle("联系客服")
                .setMsg("确定拨打" + KEFU_PHONE)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_CALL dials without the dialer asking again, which is why
                        // CALL_PHONE is checked before this dialog can open.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + KEFU_PHONE));
                        startActivity(intent);
                    }
                }).show();
    }

    /**
     * 退出登录：清除登录状态和登录时保存的用户信息（登录账号列表保留）
     */
    public void ClearAll() {
        // isLogin is written false rather than removed, so readers with a false default see the
        // same either way.
        sharedpreferences.writeBoolean("isLogin", false);
        for (String key : LOGIN_KEYS) {
            sharedpreferences.remove(key);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_CALL) {
            callKefu();
        }
    }

    /**
     * A refused permission ends the flow; no dialog opens.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
