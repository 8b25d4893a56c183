/*
 * Robolectric tests of the account screens reached from Mine: personal info, driving licence,
 * vehicles, and sharing to QQ and WeChat. Each test logs in first, fills a screen's fields, saves
 * it, and reopens it from Mine to check that the values come back. The suffix n makes each run's
 * entries differ from earlier runs: a nanoTime remainder of 4321 becomes 104321, and dropping the
 * first digit gives "04321", which keeps the leading zero. Waiting, typing, clicking and toast
 * reading go through the AppTest helpers.
 */
package com.dalvebex.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalvebex.business.homescreen.activity.HomeScreenActivity;
import com.dalvebex.business.settingActivity.activity.MineActivity;
import com.dalvebex.business.settingActivity.activity.MyDrivingLicense;
import com.dalvebex.business.settingActivity.activity.MyInfo;
import com.dalvebex.business.settingActivity.activity.ShareDownload;
import com.dalvebex.business.settingActivity.activity.ShareDownloadPic;
import com.dalvebex.business.vehicle.activity.VehicleAdd;
import com.dalvebex.business.vehicle.activity.VehicleDetail;
import com.dalvebex.business.vehicle.activity.VehicleList;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** My info, my driving licence, my vehicles and sharing, each opened from Mine. */
public class MyAccountTest extends AppTest {

	/** Digits that make this run's entries its own. */
	private final String n = String.valueOf(System.nanoTime() % 100000 + 100000).substring(1);

	/**
	 * Runs before every test, so each test starts logged in.
	 */
	@Before
	public void logIn() {
		login(PHONE, PASSWORD);
		// Clears earlier toasts so that toast() in a test only sees messages from that test.
		ShadowToast.reset();
	}

	/** The screen a row of Mine opens. */
	private static <T extends Activity> T fromMine(int row, Class<T> cls) {
		// Starts a new MineActivity on each call, so a second call reopens the screen with freshly
		// loaded data.
		return open(start(MineActivity.class), row, cls);
	}

	private static void select(Activity a, int spinner, int position) {
		((Spinner) a.findViewById(spinner)).setSelection(position);
		// Lets a frame pass so the selection can take effect before the test goes on.
		frame();
	}

	/** Whether an image view shows the uploaded green photo rather than its grey placeholder. */
	private static boolean isGreen(ImageView v) {
		int px = ((BitmapDrawable) v.getDrawable()).getBitmap().getPixel(2, 2);
		// For the rgb(0, 170, 0) pictures these tests upload, green 170 is above 120 and red 0 is
		// below 80, so the check is true.
		return Color.green(px) > 120 && Color.red(px) < 80;
	}

	@Test
	public void myInfoEditedAndShownAgain() {
		MyInfo a = fromMine(R.id.linear_wdzl, MyInfo.class);
		until("my info", () -> PHONE.equals(text(a, R.id.user_phone)));
		// The phone number is read-only on this screen.
		assertTrue(!a.findViewById(R.id.user_phone).isEnabled());
		type(a, R.id.user_name, "周" + n);
		select(a, R.id.user_sex, 1);
		type(a, R.id.idCard, "6502031988052" + n);
		click(a, R.id.toprightButton);
		until("saved", () -> a.isFinishing());
		assertEquals("保存成功", toast());

		MyInfo b = fromMine(R.id.linear_wdzl, MyInfo.class);
		until("my info again", () -> ("周" + n).equals(text(b, R.id.user_name)));
		// Position 1, chosen before saving, must read back as 女.
		assertEquals("女", ((Spinner) b.findViewById(R.id.user_sex)).getSelectedItem());
		assertEquals("6502031988052" + n, text(b, R.id.idCard));
	}

	@Test
	public void licenceFieldsDateAndPhotoSavedAndShownAgain() throws Exception {
		MyDrivingLicense a = fromMine(R.id.linear_wdjz, MyDrivingLicense.class);
		Spinner classes = (Spinner) a.findViewById(R.id.user_vehicletype);
		// Both the class list and the loaded licence must be present before editing, or later
		// values could be overwritten by the load.
		until("licence and classes", () -> classes.getCount() > 0 && text(a, R.id.idCard).length() > 0);
		type(a, R.id.idCard, "65020319880520" + n);
		type(a, R.id.user_address, "克拉玛依市友谊路" + n + "号");
		type(a, R.id.et_expirationdate, "6年");
		select(a, R.id.user_vehicletype, 4);
		click(a, R.id.et_csDate);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) d.findViewById(R.id.datepicker)).updateDate(1988, 4, 20);
		// DatePicker counts months from zero, so month 4 is May and the field is expected to read
		// 1988-05-20.
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		frame();
		assertEquals("1988-05-20", text(a, R.id.et_csDate));
		// The date field stays enabled after a date is picked.
		assertTrue(a.findViewById(R.id.et_csDate).isEnabled());

		pickPhoto(a, R.id.img_ssbx_pic1, picture("face.png", Color.rgb(0, 170, 0)));
		assertEquals("上传成功", toast());

		click(a, R.id.toprightButton);
		until("saved", () -> a.isFinishing());
		assertEquals("保存成功", toast());

		MyDrivingLicense b = fromMine(R.id.linear_wdjz, MyDrivingLicense.class);
		ImageView face = (ImageView) b.findViewById(R.id.img_ssbx_pic1);
		// Waits for both the text and the photo, since the image may arrive after the fields.
		until("licence again", () -> ("65020319880520" + n).equals(text(b, R.id.idCard)) && isGreen(face));
		assertEquals("克拉玛依市友谊路" + n + "号", text(b, R.id.user_address));
		assertEquals("1988-05-20", text(b, R.id.et_csDate));
		// One more frame before the class spinner is read, so the selection restored from the
		// saved licence can show.
		frame();
		// Position 4, chosen before saving, must come back as this class.
		assertEquals("B2 大型货车", ((Spinner) b.findViewById(R.id.user_vehicletype)).getSelectedItem());
	}

	/** A photo goes to the slot tapped last, though a picker was closed unused before; one that can't be read is not reported uploaded. */
	@Test
	public void licencePhotoGoesToTheSlotTappedLastAndAnUnreadableOneIsNotUploaded() throws Exception {
		MyDrivingLicense a = fromMine(R.id.linear_wdjz, MyDrivingLicense.class);
		until("licence", () -> text(a, R.id.idCard).length() > 0);
		// Opening a picker on slot 1 and closing it unused must not send the next photo to slot 1.
		cancelPick(a, R.id.img_ssbx_pic1);
		ImageView back = (ImageView) a.findViewById(R.id.img_ssbx_pic2);
		pickPhoto(a, R.id.img_ssbx_pic2, picture("back.png", Color.rgb(0, 170, 0)));
		assertEquals("上传成功", toast());
		assertTrue(isGreen(back));

		// Clears the success toast from the first upload so the null check below covers only the
		// unreadable file.
		ShadowToast.reset();
		ShadowBitmapFactory.setAllowInvalidImageData(false); // as on Android: no bitmap from bytes that aren't a picture
		File broken = new File(a.getCacheDir(), "broken.png");
		Files.write(broken.toPath(), "not a picture".getBytes());
		pickUnreadable(a, R.id.img_ssbx_pic2, Uri.fromFile(broken));
		// No toast of any kind appears for an unreadable file, not even a success message.
		assertNull(toast());
		// The photo already shown in the slot stays in place.
		assertTrue(isGreen(back));
	}

	@Test
	public void vehicleAddedListedOpenedAndDeleted() {
		MineActivity mine = start(MineActivity.class);
		click(mine, R.id.linear_tjcl);
		// The list is built through a controller so the test can pause and resume it later, the
		// way a return from another screen would.
		ActivityController<VehicleList> c = Robolectric.buildActivity(VehicleList.class,
				shadowOf(mine).getNextStartedActivity()).setup();
		VehicleList list = c.get();
		View none = list.findViewById(R.id.linear_nodata);
		until("no vehicles yet", () -> none.getVisibility() == View.VISIBLE);
		VehicleAdd add = open(list, R.id.bt_add_vehicle, VehicleAdd.class);
		until("vehicle choices", () -> ((Spinner) add.findViewById(R.id.carType)).getCount() > 0);
		select(add, R.id.carType, 1);
		select(add, R.id.carProvince, 1);
		type(add, R.id.et_carNo, "A" + n);
		type(add, R.id.et_engineNo, "EN" + n);
		click(add, R.id.toprightButton);
		until("saved", () -> add.isFinishing());
		assertEquals("保存成功", toast());

		// Pause and resume the list so it reloads after the vehicle is added.
		c.pause().resume();
		ListView rows = (ListView) list.findViewById(R.id.listview_vehicle);
		// The adapter holds two entries for the one vehicle added here.
		until("the vehicle listed", () -> rows.getAdapter().getCount() == 2);
		assertEquals("the add button comes back with the list", View.VISIBLE, list.findViewById(R.id.toprightButton).getVisibility());
		frame();
		View row = rows.getChildAt(0);
		// Province position 1 puts 京 before the typed plate.
		assertEquals("京A" + n, ((TextView) row.findViewById(R.id.name)).getText().toString());
		row.performClick();
		VehicleDetail detail = next(list, VehicleDetail.class);
		// Plate, the type chosen at position 1 (大型汽车) and the engine number are joined with line
		// breaks so one assertion checks all three.
		assertEquals("京A" + n + "\n大型汽车\nEN" + n, text(detail, R.id.car_info) + "\n" + text(detail, R.id.car_type) + "\n" + text(detail, R.id.engine_no));

		click(detail, R.id.submit_sq);
		// Confirms the delete dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		until("deleted", () -> detail.isFinishing());
		assertEquals("删除成功", toast());
		c.pause().resume();
		until("list empty again", () -> none.getVisibility() == View.VISIBLE);
	}

	@Test
	public void shareToQqFriendAndZoneCarriesTheAppsLink() {
		ShareDownloadPic a = fromMine(R.id.linear_share, ShareDownloadPic.class);
		// Cleared so the bundle read after the click can only come from this share.
		Tencent.lastSharedBundle = null;
		click(a, R.id.linear_qqhy);
		Bundle friend = Tencent.lastSharedBundle;
		assertEquals("http://a.app.qq.com/o/simple.jsp?pkgname=com.dalvebex.business", friend.getString("targetUrl"));
		assertEquals(BASE + "/images/app/logo_app.png", friend.getString("imageUrl"));
		// cflag 0 is the friend share; the zone share below uses 1.
		assertEquals(0, friend.getInt("cflag"));

		click(a, R.id.linear_qqkj);
		// The zone share builds its own bundle instead of reusing the friend's.
		assertNotSame(friend, Tencent.lastSharedBundle);
		assertEquals(1, Tencent.lastSharedBundle.getInt("cflag"));
		assertEquals(friend.getString("targetUrl"), Tencent.lastSharedBundle.getString("targetUrl"));
	}

	@Test
	public void weChatMomentsGetsTheSavedScreenshotWhenWeChatIsInstalled() {
		ShareDownload a = open(start(HomeScreenActivity.class), R.id.linear_jtwf, ShareDownload.class);
		// Mounted storage lets the screenshot be written before sharing.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(a, R.id.linear_pyq);
		// With no com.tencent.mm package installed, sharing stops at this toast.
		assertEquals("分享失败，您还未安装微信，请先安装改软件", toast());

		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		// Installs a WeChat package entry so the second tap finds it.
		shadowOf(a.getPackageManager()).installPackage(weChat);
		click(a, R.id.linear_pyq);
		Intent share = shadowOf(a).getNextStartedActivity();
		assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", share.getComponent().getClassName());
		ArrayList<Uri> shots = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		File shot = new File(shots.get(0).getPath());
		assertEquals("shotjg.png", shot.getName());
		// The screenshot file exists and is not empty.
		assertTrue(shot.length() > 0);
	}

	/** A second WeChat share, after the phone was turned, sends the screen as it is then. */
	@Test
	public void weChatShareSendsTheCurrentScreen() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MineActivity mine = start(MineActivity.class);
		click(mine, R.id.linear_share);
		ActivityController<ShareDownloadPic> c = Robolectric.buildActivity(ShareDownloadPic.class,
				shadowOf(mine).getNextStartedActivity()).setup();
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		// The package entry is added before the rotation, and the later share still depends on it.
		shadowOf(c.get().getPackageManager()).installPackage(weChat);
		// Before rotating, the shot sent is not wider than it is high.
		assertTrue(!sharesLandscapeShot(c.get()));
		RuntimeEnvironment.setQualifiers("+land");
		// The configuration change may replace the activity, so c.get() is called again below.
		c.configurationChange();
		// Makes the activity visible again so its screen can be captured.
		c.visible();
		assertTrue(sharesLandscapeShot(c.get()));
	}

	/** Shares to a WeChat friend and tells whether the screenshot sent is wider than high. */
	private static boolean sharesLandscapeShot(ShareDownloadPic a) {
		click(a, R.id.linear_wxhy);
		Uri shot = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
		BitmapFactory.Options o = new BitmapFactory.Options();
		// Reads only the image size into outWidth and outHeight, without decoding the pixels.
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(shot.getPath(), o);
		// For example, a 1280×720 shot returns true and a 720×1280 shot returns false.
		return o.outWidth > o.outHeight;
	}

	@Test
	public void emptyRequiredFieldsAreRefusedBeforeSending() {
		MyInfo info = fromMine(R.id.linear_wdzl, MyInfo.class);
		until("my info", () -> PHONE.equals(text(info, R.id.user_phone)));
		type(info, R.id.user_name, "");
		click(info, R.id.toprightButton);
		assertEquals("姓名不能为空！", toast());
		// After a refusal the save button stays enabled, so the user can correct the field and try
		// again.
		assertTrue(info.findViewById(R.id.toprightButton).isEnabled());

		MyDrivingLicense licence = fromMine(R.id.linear_wdjz, MyDrivingLicense.class);
		until("licence", () -> text(licence, R.id.idCard).length() > 0);
		type(licence, R.id.user_address, "");
		click(licence, R.id.toprightButton);
		assertEquals("地址不能为空", toast());

		// Started directly, without going through the list, since only the form's check is under
		// test here.
		VehicleAdd add = start(VehicleAdd.class);
		type(add, R.id.et_carNo, "A" + n);
		click(add, R.id.toprightButton);
		assertEquals("发动机号不能为空！", toast());
		// None of the three refused screens closed.
		assertTrue(!info.isFinishing() && !licence.isFinishing() && !add.isFinishing());
	}
}
