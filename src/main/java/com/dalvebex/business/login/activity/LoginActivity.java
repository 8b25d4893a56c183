/*
 * Login screen that checks the installed version against the server, pre-fills saved credentials
 * and posts a login request. onCreate finds the views, attaches listeners, then sends the version
 * request; the login button later sends the login request. Both requests report to the same
 * handler, and dataHandle tells them apart by whether the reply parses as a MineActivityClass
 * object. A successful login saves the phone number and password for the next pre-fill and opens
 * MainActivity3.
 */
package com.dalvebex.business.login.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ta.utdid2.android.utils.NetworkUtils;
import com.dalvebex.business.R;
import com.dalvebex.business.main.activity.MainActivity3;
import com.dalvebex.business.safetypublicity.activity.WebViewDetail;
import com.dalvebex.business.settingActivity.entity.MineActivityClass;
import com.dalvebex.business.settingActivity.entity.UpdateManager;
import com.dalvebex.sdk.activity.AppManager;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.db.DBUtil;
import com.dalvebex.sdk.request.DataDao;
import com.dalvebex.sdk.request.RequestMethod;
import com.dalvebex.sdk.request.ResultDataMethod;
import com.dalvebex.sdk.util.RegistData;
import com.dalvebex.sdk.util.SharedPrefsUtil;
import com.dalvebex.sdk.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/*
 * 登录页面
 */
public class LoginActivity extends ListActivity {
    private ListView listView;
    private AlertDialog alertDialog;
    private EditText nameText, pswText;
    private Button login;
    private Button sign;
    private UpdateManager mUpdateManager;
    private PackageInfo info = null;
    private PackageManager manager;
    private String version_no;
    private String oss_file_url;
    /**
     * Reset to "0" on each login request but never read here.
     */
    private String appflag = "0";
    private String address;
    private int flag = 0;
    private String tybe = "0";
    private String key = "0";
    private String changepasswordKey = "0";
    private ImageView img_select;
    /**
     * "1" means the registration-terms box is ticked; login is refused unless it is "1".
     */
    private String selectFlag = "1";//默认选中
    private TextView tv_userrule;
    private TextView tv_forgetpw;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_page);
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, so key only equals "1" when the
        // caller passes it; the default "0" is replaced either way.
        key = intent.getStringExtra("key");
        changepasswordKey = intent.getStringExtra("changepasswordKey");
        // initViews must run before bindListener, because the listeners are attached to
        // img_select, tv_forgetpw and login, which are only looked up there.
        initViews();
        bindListener();
        if (!isNetWork()) {
            Toast.makeText(mContext, "无法连接网络！", Toast.LENGTH_SHORT).show();
        }
        // Runs even when offline; its reply arrives later through dataHandle, not here.
        checkVersion();// 判断版本号是否是最新
    }

    // 判断网络是否连接
    private boolean isNetWork() {
        return NetworkUtils.isConnected(mContext);
    }

    private void checkVersion() {
        // Reply is routed to dataHandle, where a MineActivityClass payload marks it as the version
        // answer.
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/mycenter", "androidVersion", null, RequestMethod.POST, RegistData.class);
    }

    @Override
    public void bindData() {

    }

    @Override
    public void initViews() {
        tv_userrule = (TextView) findViewById(R.id.tv_userrule);
        tv_userrule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putString("titleStr", "用户须知");
                mBundle.putString("webUrl", "");
                intent.putExtras(mBundle);
                intent.setClass(LoginActivity.this, WebViewDetail.class);
                startActivity(intent);
            }
        });
        // info stays null if the package lookup fails, and dataHandle reads info.versionName when
        // a version reply arrives.
        manager = getPackageManager();
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        img_select = (ImageView) findViewById(R.id.img_select);
        alertDialog = new AlertDialog.Builder(this).setTitle("系统提示").setIcon(R.drawable.dialog_info)
                .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                }).create();
        sign = (Button) findViewById(R.id.sign);
        sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });
        nameText = (EditText) findViewById(R.id.nameField);
        pswText = (EditText) findViewById(R.id.pswField2);
        // With key "1" nothing is pre-filled and the password box is cleared; any other value,
        // including a missing extra, restores the saved name and password.
        if ("1".equals(key)) {
            pswText.setText("");
        } else {
            // 用户名
            if (DBUtil.getUserName(mContext) == null) {
                pswText.setText("");
            } else {
                nameText.setText(DBUtil.getUserName(mContext));
            }
            // 密码
            if (StringUtil.isEmpty(SharedPrefsUtil.getStringValue(mContext, "psw", ""))) {
                pswText.setText("");
            } else {
                pswText.setText(SharedPrefsUtil.getStringValue(mContext, "psw", ""));
            }
        }
        login = (Button) findViewById(R.id.login);
        tv_forgetpw = (TextView) findViewById(R.id.tv_forgetpw);
        // Sets the checkbox image to match the starting value of selectFlag, so the first tap in
        // bindListener flips both together.
        if ("1".equals(selectFlag)) {
            img_select.setImageResource(R.drawable.icon_zc_selected);
        } else {
            img_select.setImageResource(R.drawable.icon_zc_unselect);
        }
    }

    // 返回键
    public void back_bt(View view) {
        // Closes every activity tracked by AppManager, not just this screen, so back from login
        // leaves the app.
        AppManager.getAppManager().finishAllActivity();
    }

    @Override
    protected void bindListener() {
        // Each tap flips selectFlag between "1" and "0" and swaps the image to match.
        img_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(selectFlag)) {
                    selectFlag = "0";
                    img_select.setImageResource(R.drawable.icon_zc_unselect);
                } else {
                    selectFlag = "1";
                    img_select.setImageResource(R.drawable.icon_zc_selected);
                }
            }
        });
        tv_forgetpw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgetPw.class));
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: network first, then both fields non-empty, then the terms
                // box; only when all pass is a request sent.
                if (!isNetWork()) {
                    Toast.makeText(mContext, "无法连接网络！", Toast.LENGTH_SHORT).show();
                } else if (!StringUtil.isEmpty(nameText.getText().toString())
                        && !StringUtil.isEmpty(pswText.getText().toString())) {
                    if (!"1".equals(selectFlag)) {
                        Toast.makeText(mContext, "需要同意《示例城用户注册须知》", Toast.LENGTH_SHORT).show();
                    } else {
                        DBUtil.writeUserName(mContext, nameText.getText().toString());
                        // Disabled so repeated taps can't send duplicate logins; dataHandle
                        // re-enables it when any reply arrives.
                        login.setEnabled(false);
                        sendRequest();
                    }
                } else {
                    alertDialog.setMessage(getString(R.string.nullInput));
                    alertDialog.show();
                }
            }
        });
    }

    @Override
    public void sendRequest() {
        appflag = "0";
        // 请求参数map
        Map<String, String> params = new HashMap<String, String>();
        // The name field is sent as the phone number.
        params.put("phone", nameText.getText().toString());
        params.put("loginPass", pswText.getText().toString());
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/index", "login", params, RequestMethod.POST, RegistData.class);
    }

    @Override
    protected void dataHandle(Object data) {
        // Re-enabled before any checks, so the button comes back even for a null or unexpected
        // reply.
        login.setEnabled(true);
        if (data != null) {
            if (data instanceof RegistData) {
                // Re-wraps the reply so its payload is parsed as MineActivityClass; a version
                // reply yields that object, a login reply does not and falls to the else branch.
                RegistData registData = new RegistData((RegistData) data, null, MineActivityClass.class);
                if (!(registData.getRetCtnJsonObj() == null)
                        && registData.getRetCtnJsonObj() instanceof MineActivityClass) {
                    MineActivityClass mac = (MineActivityClass) registData.getRetCtnJsonObj();
                    version_no = mac.getVersion_no();
                    oss_file_url = mac.getOss_file_url();
                    // Plain string equality, not ordering: installed "1.0.2" vs server "1.0.3"
                    // prompts an update, and so would server "1.0.1".
                    if (!info.versionName.equals(version_no)) {
                        mUpdateManager = new UpdateManager(LoginActivity.this, oss_file_url);
                        mUpdateManager.checkUpdateInfo();
                    }
                } else {
                    // Success needs STATUS "1" and exactly the message "登录成功"; any other reply
                    // only shows its message.
                    if ("1".equals(registData.getSTATUS()) && "登录成功".equals(registData.getMSG())) {
                        Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
                        DBUtil.writeUserName(mContext, nameText.getText().toString());
                        // Saved password and myLogin "1" feed the pre-fill in initViews on the
                        // next visit.
                        SharedPrefsUtil.putStringValue(mContext, "psw", pswText.getText().toString());
                        SharedPrefsUtil.putStringValue(mContext, "myLogin", "1");
                        SharedPrefsUtil.putIntValue(mContext, "noLogin", 0);
                        Intent intent = new Intent();
                        intent.setClass(this, MainActivity3.class);
                        startActivity(intent);
                        // Finishing removes the login screen, so back from MainActivity3 does not
                        // return here.
                        finish();
                    } else {
                        Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
                    }
                }
                login.setEnabled(true);
            }
        }
    }
}
