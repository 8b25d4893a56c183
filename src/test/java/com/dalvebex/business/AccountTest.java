package com.dalvebex.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.dalvebex.business.login.activity.ForgetPw;
import com.dalvebex.business.login.activity.LoginActivity;
import com.dalvebex.business.login.activity.RegisterActivity;
import com.dalvebex.business.main.activity.MainActivity3;
import com.dalvebex.business.safetypublicity.activity.WebViewDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** J1–J5: start with the version check, log in, register, reset the password, user agreement. */
public class AccountTest extends AppTest {

	private static LoginActivity tryLogin(String phone, String password) {
		ShadowToast.reset();
		LoginActivity a = start(LoginActivity.class);
		type(a, R.id.nameField, phone);
		type(a, R.id.pswField2, password);
		click(a, R.id.login);
		until("login reply", () -> a.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
		return a;
	}

	@Test
	public void sameVersionOffersNoUpdateAndAnOlderOneDoes() {
		start(LoginActivity.class);
		settle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.dalvebex.business").versionName = "0.9";
		start(LoginActivity.class);
		until("update prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.updateMsg),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void loginOpensMainAndWrongPasswordShowsTheServersMessage() {
		LoginActivity a = tryLogin(PHONE, "wrong-pass");
		assertFalse(a.isFinishing());
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());

		a = tryLogin(PHONE, PASSWORD);
		assertEquals(MainActivity3.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void emptyFieldShowsTheNullInputDialog() {
		LoginActivity a = start(LoginActivity.class);
		type(a, R.id.nameField, PHONE);
		click(a, R.id.login);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals(a.getString(R.string.nullInput), shadowOf(d).getMessage().toString());
	}

	/** Waits for the code the backend sent to the phone and reads it from its outbox, as the user would. */
	private static String smsCode(String phone) throws Exception {
		until("sms code", () -> {
			try {
				return !outbox(phone).isEmpty();
			} catch (Exception e) {
				return false;
			}
		});
		return outbox(phone);
	}

	private static void pickPhoto(RegisterActivity a, int slot, File image) {
		click(a, slot);
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		menu.getContentView().findViewById(R.id.pickPhotoBtn).performClick();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
		until("upload", () -> ShadowToast.getTextOfLatestToast() != null);
		ShadowToast.reset();
	}

	@Test
	public void registerWithSmsCodeAndLicencePhotosThenLogIn() throws Exception {
		String phone = "139" + String.valueOf(System.nanoTime()).substring(0, 8);
		File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		RegisterActivity a = start(RegisterActivity.class);
		type(a, R.id.nameField, phone);
		click(a, R.id.tv_getyzm);
		type(a, R.id.pswField2, smsCode(phone));
		type(a, R.id.userName, "王芳");
		((Spinner) a.findViewById(R.id.user_sex)).setSelection(1);
		type(a, R.id.idCard, "110101199505053456");
		type(a, R.id.pswField3, "secret88");
		pickPhoto(a, R.id.img_ssbx_pic1, image);
		pickPhoto(a, R.id.img_ssbx_pic2, image);
		click(a, R.id.regist_submit);
		until("register", a::isFinishing);
		assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());

		assertTrue(tryLogin(phone, "secret88").isFinishing());
	}

	@Test
	public void resetPasswordThenOnlyTheNewOneLogsIn() throws Exception {
		String phone = "13800000001";
		ForgetPw a = start(ForgetPw.class);
		type(a, R.id.nameField, phone);
		click(a, R.id.tv_getyzm);
		type(a, R.id.pswField2, smsCode(phone));
		type(a, R.id.pswField3, "newpass1");
		click(a, R.id.regist_submit);
		until("reset", a::isFinishing);
		assertEquals("修改密码成功！", ShadowToast.getTextOfLatestToast());

		assertFalse(tryLogin(phone, "123456").isFinishing());
		assertTrue(tryLogin(phone, "newpass1").isFinishing());
	}

	@Test
	public void userAgreementLoadsThePageTheServerNames() {
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.tv_userrule);
		Intent open = shadowOf(login).getNextStartedActivity();
		WebViewDetail a = Robolectric.buildActivity(WebViewDetail.class, open).setup().get();
		until("agreement page", () -> shadowOf((android.webkit.WebView) a.findViewById(R.id.webview)).getLastLoadedUrl() != null);
		assertEquals(BASE + "/pages/agreement.html",
				shadowOf((android.webkit.WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
