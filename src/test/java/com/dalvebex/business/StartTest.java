/*
 * Checks the launch path. The package's launcher intent resolves to LoginActivity, which shows its
 * name, password and sign-in fields and no dialog while the versions match. The installed
 * versionName is then lowered, so a fresh login screen offers an update. Accepting the update
 * starts an install view whose file is as long as the server's apk.
 */
package com.dalvebex.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.dalvebex.business.login.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** The launcher opens the login screen, which offers an update only when the server's version differs. */
public class StartTest extends AppTest {

	/** Starts the manifest's launcher activity and prints what its screen shows (the README's start command). */
	@Test
	public void launcherOpensLoginAndOffersAnUpdateForAnotherVersion() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.dalvebex.business");
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		ResolveInfo launcher = pm.resolveActivity(main, 0);
		assertNotNull(launcher);
		assertEquals(LoginActivity.class.getName(), launcher.activityInfo.name);
		// The activity class comes from the resolved name, so the test follows whatever the
		// manifest declares.
		Activity a = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class),
				main).setup().get();
		settle();
		String shown = screen(a.getWindow().getDecorView());
		System.out.println("---- " + launcher.activityInfo.name + " shows:\n" + shown + "----");
		assertTrue(shown.contains("登录"));
		assertTrue(a.findViewById(R.id.nameField).isShown());
		assertTrue(a.findViewById(R.id.pswField2).isShown());
		assertTrue(a.findViewById(R.id.sign).isShown());
		assertNull(ShadowAlertDialog.getLatestAlertDialog()); // the server has this version

		// Lowering versionName in Robolectric's package info makes the app report a version
		// different from the server's.
		shadowOf(pm).getInternalMutablePackageInfo("com.dalvebex.business").versionName = "0.9";
		Activity older = start(LoginActivity.class);
		until("update prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.updateMsg), shadowOf(prompt).getMessage().toString());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 下载
		// peek leaves the intent queued for the get below.
		until("download and install", () -> shadowOf(older).peekNextStartedActivity() != null);
		Intent install = shadowOf(older).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The saved file's length is compared with that of the apk the test fetches from the
		// server.
		assertEquals(fetch(BASE + "/pages/app/traffic.apk").length(), new File(install.getData().getPath()).length());
	}
}
