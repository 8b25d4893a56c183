/*
 * Drives the login, registration, password-reset and user-agreement screens against the running
 * backend, reading SMS codes from the backend's outbox as a user would read their phone. tryLogin
 * returns the login screen once an attempt has either finished it or produced a toast, and the
 * registration and reset tests use it afterwards to prove that the server stored the new
 * credentials.
 */
package com.dalvebex.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.Uri;
import android.widget.Spinner;

import com.dalvebex.business.login.activity.ForgetPw;
import com.dalvebex.business.login.activity.LoginActivity;
import com.dalvebex.business.login.activity.RegisterActivity;
import com.dalvebex.business.main.activity.MainActivity3;
import com.dalvebex.business.safetypublicity.activity.WebViewDetail;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, reset the password, user agreement (the start is StartTest). */
public class AccountTest extends AppTest {

	private static LoginActivity tryLogin(String phone, String password) {
		// Clearing toasts first keeps a toast from an earlier attempt from ending the wait below
		// at once.
		ShadowToast.reset();
		LoginActivity a = start(LoginActivity.class);
		type(a, R.id.nameField, phone);
		type(a, R.id.pswField2, password);
		click(a, R.id.login);
		until("login reply", () -> a.isFinishing() || toast() != null);
		return a;
	}

	@Test
	public void loginOpensMainAndWrongPasswordShowsTheServersMessage() {
		LoginActivity a = tryLogin(PHONE, "wrong-pass");
		assertFalse(a.isFinishing());
		assertEquals("用户名或密码错误", toast());
		// A fresh login screen is started to see what it prefills: after a refused login the
		// password field is empty.
		assertEquals("", text(start(LoginActivity.class), R.id.pswField2)); // a refused password is not remembered

		a = tryLogin(PHONE, PASSWORD);
		assertEquals(MainActivity3.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	/** A login the server can't be reached for shows the failure; the next try logs in. */
	@Test
	public void loginWhileServerIsDownCanBeTriedAgain() {
		LoginActivity a = start(LoginActivity.class);
		type(a, R.id.nameField, PHONE);
		type(a, R.id.pswField2, PASSWORD);
		serverDown(() -> {
			click(a, R.id.login);
			until("failure shown", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		});
		// After the failure the login button is enabled again, and the backend has restarted from
		// its seed data, so the same credentials now succeed.
		assertTrue(a.findViewById(R.id.login).isEnabled());
		click(a, R.id.login);
		until("logged in", a::isFinishing);
	}

	@Test
	public void emptyFieldShowsTheNullInputDialog() {
		LoginActivity a = start(LoginActivity.class);
		type(a, R.id.nameField, PHONE);
		click(a, R.id.login);
		// No wait is needed: with the password left empty, the dialog is shown during the click
		// itself.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals(a.getString(R.string.nullInput), shadowOf(d).getMessage().toString());
	}

	/** Waits for the code the backend sent to the phone and reads it from its outbox, as the user would. */
	private static String smsCode(String phone) throws Exception {
		until("sms code", () -> {
			try {
				// A failed fetch counts as "not yet", so the wait ends only once a code has
				// arrived.
				return !outbox(phone).isEmpty();
			} catch (Exception e) {
				return false;
			}
		});
		return outbox(phone);
	}

	@Test
	public void registerWithSmsCodeAndLicencePhotosThenLogIn() throws Exception {
		// An 11-digit number made of "139" and the first eight digits of System.nanoTime(), so it
		// changes between runs and each run registers a new number.
		String phone = "139" + String.valueOf(System.nanoTime()).substring(0, 8);
		Uri image = picture("licence.png", 0xff3366cc);
		RegisterActivity a = start(RegisterActivity.class);
		type(a, R.id.nameField, phone);
		click(a, R.id.tv_getyzm);
		type(a, R.id.pswField2, smsCode(phone));
		type(a, R.id.userName, "王芳");
		((Spinner) a.findViewById(R.id.user_sex)).setSelection(1);
		type(a, R.id.idCard, "110101199505053456");
		type(a, R.id.pswField3, "secret88");
		photoMenu(a, R.id.img_ssbx_pic1, R.id.cancelBtn); // the front photo put off: the back one goes to its own slot
		pickPhoto(a, R.id.img_ssbx_pic2, image);
		pickPhoto(a, R.id.img_ssbx_pic1, image);
		click(a, R.id.regist_submit);
		until("register", a::isFinishing);
		assertEquals("注册成功！", toast());

		// The new account logs in with the password chosen at registration.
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
		assertEquals("修改密码成功！", toast());

		// The seed password no longer logs in, while the new one does.
		assertFalse(tryLogin(phone, "123456").isFinishing());
		assertTrue(tryLogin(phone, "newpass1").isFinishing());
	}

	@Test
	public void userAgreementLoadsThePageTheServerNames() {
		WebViewDetail a = open(start(LoginActivity.class), R.id.tv_userrule, WebViewDetail.class);
		assertEquals(BASE + "/pages/agreement.html", loadedUrl(a));
	}
}
