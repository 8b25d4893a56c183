/*
 * Drives the report screens end to end after logging in with the shared account. Each test fills a
 * form, attaches pictures, submits, checks the toast, and then reopens the screen to check that
 * the saved fields and photos appear in its history. firstRow is shared by several tests and
 * returns the first history row once rows have loaded. stopsLocatingWhenLeft clears the located
 * address, destroys the screen and idles the main looper, so a later location fix would show up as
 * refilled text. Only the SMS test registers MediaScanner, so that its camera intent can be built
 * with a file Uri.
 */
package com.dalvebex.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import android.widget.GridView;
import android.widget.TextView;

import com.dalvebex.business.congestionalarm.activity.CongestionAlarm;
import com.dalvebex.business.congestionalarm.activity.ShowPic;
import com.dalvebex.business.illegalreporting.activity.IllegalReportExplain;
import com.dalvebex.business.illegalreporting.activity.IllegalReportHis;
import com.dalvebex.business.illegalreporting.activity.IllegalReportSave;
import com.dalvebex.business.illegalreporting.activity.IllegalReporting;
import com.dalvebex.business.opinionssuggestions.activity.OpinionsSuggesHistory;
import com.dalvebex.business.opinionssuggestions.activity.OpinionsSuggestions;
import com.dalvebex.business.safetypublicity.activity.WebViewDetail;
import com.dalvebex.business.situationfeedback.activity.SituationFeedback;
import com.dalvebex.business.situationfeedback.activity.SituationFeedbackHis;
import com.dalvebex.business.smsmove.activity.SMSmove;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

/** Reports with photos (congestion, traffic violation, SMS move car), feedback and suggestions. */
public class ReportsTest extends AppTest {

	/**
	 * Runs before every test, so every screen here opens logged in as PHONE.
	 */
	@Before
	public void logIn() {
		login(PHONE, PASSWORD);
	}

	/**
	 * The system media scanner, which Android asks when an app built for SDK &lt; 30 hands a file Uri to the camera
	 * (Intent.maybeConvertFileToContentUri); Robolectric has none. This one answers a scan with the file's own Uri.
	 */
	public static class MediaScanner extends ContentProvider {
		/**
		 * Answers any method the same way and ignores method and extras. The path argument is
		 * wrapped as a file Uri under EXTRA_STREAM, so the scan result equals the file the app
		 * handed out.
		 */
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}

		/**
		 * The other operations are inert. onCreate reports success so the provider can be set up,
		 * and query, insert, delete and update return null or 0.
		 */
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/** Waits for a history list to show its first row (plus the footer) and returns that row, laid out. */
	private static View firstRow(ListView list) {
		// The condition calls frame() before each check so that newly loaded rows get laid out.
		// More than one child is required because the list also holds a footer.
		until("history rows", () -> {
			frame();
			return list.getChildCount() > 1;
		});
		// Only the first child is returned. A caller that expands it must fetch the child again
		// after another frame, as the congestion test does.
		return list.getChildAt(0);
	}

	/** A screen that asks for the location, left by the user after clearing its address: it asks no more. */
	private static void stopsLocatingWhenLeft(ActivityController<? extends Activity> c) {
		EditText address = (EditText) c.get().findViewById(R.id.et_address);
		// The address is filled by the screen's location lookup, so seeing it proves that locating
		// had started before the screen is left.
		until("location", () -> address.length() > 0);
		// Clearing the field first makes any later fix visible, because a fix that still arrived
		// would fill the field again.
		address.setText("");
		c.get().onBackPressed();
		// Drives the rest of the lifecycle to destroyed, which is the point by which locating must
		// have stopped.
		c.pause().stop().destroy();
		// Thirty seconds of idling covers three such intervals, so a listener that was still
		// registered would have had several chances to write.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)); // the location comes every 10 s
		assertEquals("", address.getText().toString());
	}

	@Test
	public void congestionAlarmShowsInHistoryWithPhotos() throws Exception {
		CongestionAlarm a = start(CongestionAlarm.class);
		EditText address = (EditText) a.findViewById(R.id.et_address);
		// The form is filled only after both the spinner options and the located address have
		// loaded.
		until("options and location", () -> ((Spinner) a.findViewById(R.id.spinner_ydsc)).getCount() > 0
				&& address.length() > 0);
		assertEquals("郑州市金水区花园路68号", address.getText().toString());
		type(a, R.id.et_name, "李伟");
		type(a, R.id.et_phone, "13912345678");
		type(a, R.id.et_content, "两车剐蹭占道");
		((Spinner) a.findViewById(R.id.spinner_ydyy)).setSelection(1);
		frame();
		// Cancelling the picker on the first slot checks that the screen copes with no result
		// before real photos are added.
		cancelPick(a, R.id.img_ydpic1);
		// The second slot is filled before the first, and the history must still show exactly two
		// pictures: pic2 visible and pic3 gone.
		pickPhoto(a, R.id.img_ydpic22, picture("c2.png", 0xff00ff00));
		pickPhoto(a, R.id.img_ydpic1, picture("c1.png", 0xffff0000));
		click(a, R.id.tv_sure);
		// isFinishing marks that the submission was accepted; the toast is read only after that.
		until("saved", a::isFinishing);
		assertEquals("报警成功", toast());

		// A fresh instance reads the history, so the row comes from the stored report rather than
		// from the finished screen.
		CongestionAlarm h = start(CongestionAlarm.class);
		click(h, R.id.tv_bjls);
		ListView list = (ListView) h.findViewById(R.id.listview_bjls);
		View row = firstRow(list);
		assertTrue(screen(row).contains("郑州市金水区花园路68号"));
		row.findViewById(R.id.tv_more).performClick();
		frame();
		// Expanding the row changes its layout, so the child is looked up again after a frame
		// instead of reusing the old view.
		row = list.getChildAt(0);
		String shown = screen(row);
		assertTrue(shown, shown.contains("车流量大") && shown.contains("两车剐蹭占道") && shown.contains("暂无回复"));
		// Two photos were sent, so the second image slot shows and the third stays hidden.
		assertEquals(View.VISIBLE, row.findViewById(R.id.img_ydpic2).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.img_ydpic3).getVisibility());
		// Tapping a stored photo starts ShowPic with an imgPath below BASE + /files/, which the
		// next lines check.
		row.findViewById(R.id.img_ydpic2).performClick();
		Intent show = shadowOf(h).getNextStartedActivity();
		assertEquals(ShowPic.class.getName(), show.getComponent().getClassName());
		assertTrue(show.getStringExtra("imgPath").startsWith(BASE + "/files/"));
		// ShowPic is built from the captured intent to prove that the stored picture actually
		// loads into its ImageView.
		ShowPic pic = Robolectric.buildActivity(ShowPic.class, show).setup().get();
		ImageView big = (ImageView) pic.findViewById(R.id.img_path);
		until("picture loaded", () -> big.getDrawable() != null);
	}

	@Test
	public void illegalReportNeedsTwoPhotosThenShowsInHistory() throws Exception {
		IllegalReporting menu = start(IllegalReporting.class);
		IllegalReportSave a = open(menu, R.id.linear_wyjb, IllegalReportSave.class);
		until("types", () -> ((Spinner) a.findViewById(R.id.spinner_type)).getCount() > 0);
		frame();
		type(a, R.id.carNo, "豫A12345");
		type(a, R.id.carColour, "白色");
		type(a, R.id.content, "占用公交专用道停车");
		pickPhoto(a, R.id.img_ssbx_pic1, picture("i1.png", 0xff0000ff));
		Uri gone = picture("i0.png", 0xff000000); // a picture deleted before it is read adds no photo
		new File(gone.getPath()).delete();
		// One readable photo plus one failed read leaves only one photo attached, which is why the
		// first submit is refused with the two-photo message.
		pickUnreadable(a, R.id.img_ssbx_pic2, gone);
		assertNull(((ImageView) a.findViewById(R.id.img_ssbx_pic2)).getDrawable());
		click(a, R.id.submit);
		assertEquals("至少添加两张违法车辆照片！", toast());
		// A second readable photo in the third slot satisfies the rule, so the count of photos
		// matters, not which slots hold them.
		pickPhoto(a, R.id.img_ssbx_pic3, picture("i2.png", 0xffffff00));
		click(a, R.id.submit);
		until("saved", a::isFinishing);
		assertEquals("举报成功", toast());

		View row = firstRow((ListView) open(menu, R.id.linear_lsjb, IllegalReportHis.class)
				.findViewById(R.id.listview_situation_his));
		String shown = screen(row);
		// No reporter name was typed, so the history shows the report as 匿名.
		assertTrue(shown, shown.contains("匿名") && shown.contains("占用公交专用道停车") && shown.contains("暂无回复"));

		IllegalReportExplain e = open(menu, R.id.linear_jbsm, IllegalReportExplain.class);
		settle(); // the page addresses (illegalReportPageInfo)
		click(e, R.id.linear_jb3);
		// The third explanation tile starts an activity whose webUrl extra is the reward page's
		// address.
		assertEquals(BASE + "/pages/report/illegal_reward.html", shadowOf(e).getNextStartedActivity().getStringExtra("webUrl"));
	}

	@Test
	public void smsMoveCarWithCameraPhoto() throws Exception {
		// MediaScanner is registered under the media authority before the screen starts, so
		// building the camera intent with a file Uri can succeed.
		Robolectric.setupContentProvider(MediaScanner.class, "media");
		SMSmove a = start(SMSmove.class);
		TextView phone = (TextView) a.findViewById(R.id.phone);
		until("options and location", () -> phone.length() > 0
				&& ((EditText) a.findViewById(R.id.et_address)).length() > 0);
		frame();
		assertEquals("12122", phone.getText().toString());
		type(a, R.id.et_carNo, "A88888");
		cancelPick(a, R.id.img_ydpic1);
		// photoMenu chooses the take-photo button, which starts the camera for a result.
		photoMenu(a, R.id.img_ydpic22, R.id.takePhotoBtn);
		// The camera request is taken from the intents started for a result, so that the same
		// intent can be answered with receiveResult.
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		Uri out = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
		Files.copy(Paths.get(picture("shot.png", 0xff808080).getPath()), Paths.get(out.getPath()),
				StandardCopyOption.REPLACE_EXISTING); // the camera writes its photo there
		// The result carries no data, so the app has to read the photo from the output file it
		// named.
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
		// Submitting waits until the slot's upload has finished.
		awaitUpload(a, R.id.img_ydpic22);
		click(a, R.id.tv_sure);
		until("sent", a::isFinishing);
		assertEquals("提交成功，已短信通知车主挪车", toast());
	}

	@Test
	public void situationFeedbackChecksPhoneThenShowsInHistory() throws Exception {
		SituationFeedback a = start(SituationFeedback.class);
		type(a, R.id.et_name, "王芳");
		// Ten digits: the phone check refuses this number, and the request is not accepted.
		type(a, R.id.et_phone, "1391234567");
		type(a, R.id.et_content, "花园路口信号灯配时过短");
		click(a, R.id.submit_qkfy);
		assertEquals("请输入正确的手机号码！", toast());
		type(a, R.id.et_phone, "13912345678");
		click(a, R.id.submit_qkfy);
		until("saved", a::isFinishing);
		assertEquals("提交成功", toast());

		// A new instance opens both the rules page and the history after the first instance has
		// finished.
		SituationFeedback b = start(SituationFeedback.class);
		assertEquals(BASE + "/pages/report/reflect_rule.html", loadedUrl(open(b, R.id.toprightButton, WebViewDetail.class)));
		View row = firstRow((ListView) open(b, R.id.tv_situation_his, SituationFeedbackHis.class)
				.findViewById(R.id.listview_situation_his));
		String shown = screen(row);
		assertTrue(shown, shown.contains("王芳") && shown.contains("花园路口信号灯配时过短"));
	}

	/** A feedback the server can't be reached for shows the failure and can be sent again. */
	@Test
	public void situationFeedbackFailedSubmitCanBeSentAgain() {
		SituationFeedback a = start(SituationFeedback.class);
		type(a, R.id.et_name, "王芳");
		type(a, R.id.et_phone, "13912345678");
		type(a, R.id.et_content, "花园路口信号灯配时过短");
		// Inside serverDown the request cannot reach the server, so the outcome to wait for is the
		// failure dialog.
		serverDown(() -> {
			click(a, R.id.submit_qkfy);
			until("failure shown", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		});
		// The submit button must be enabled again after the failure, or the feedback could not be
		// sent again.
		assertTrue(a.findViewById(R.id.submit_qkfy).isEnabled());
	}

	@Test
	public void suggestionsChecksEmailThenShowInHistory() throws Exception {
		OpinionsSuggestions a = start(OpinionsSuggestions.class);
		until("categories", () -> ((Spinner) a.findViewById(R.id.spinner_type)).getCount() > 0);
		// The top tab switches to the lost-and-found form, whose entries the history later shows
		// as 失寻捡遗.
		click(a, R.id.linear_top_ssbx);
		type(a, R.id.name_ssbx, "赵强");
		// An address without @ triggers the email-format refusal before the photos are picked.
		type(a, R.id.email_ssbx, "zhaoqiang.example.com");
		type(a, R.id.address_ssbx, "花园路公交站");
		type(a, R.id.content_ssbx, "捡到黑色钱包一个");
		click(a, R.id.submit_ssbx);
		assertEquals("邮箱格式不正确！", toast());
		type(a, R.id.email_ssbx, "zhaoqiang@example.com");
		cancelPick(a, R.id.img_ssbx_pic1);
		pickPhoto(a, R.id.img_ssbx_pic2, picture("s2.png", 0xffff00ff));
		pickPhoto(a, R.id.img_ssbx_pic1, picture("s1.png", 0xff00ffff));
		click(a, R.id.submit_ssbx);
		until("saved", a::isFinishing);
		assertEquals("提交成功", toast());

		OpinionsSuggestions b = start(OpinionsSuggestions.class);
		until("categories", () -> ((Spinner) b.findViewById(R.id.spinner_type)).getCount() > 0);
		// The other tab holds the opinion form. Its sub-category grid loads on its own, and it
		// needs more than one cell before the second cell can be clicked.
		click(b, R.id.linear_top_yjjy);
		frame();
		GridView grid = (GridView) b.findViewById(R.id.gv_opinionsuggestdata);
		until("sub-categories", () -> {
			frame();
			return grid.getChildCount() > 1;
		});
		// This cell is the sub-category that the history reports as 交通管理-标志标线.
		grid.getChildAt(1).performClick();
		type(b, R.id.name_yjjy, "赵强");
		type(b, R.id.email_yjjy, "zhaoqiang@example.com");
		type(b, R.id.content_yjjy, "建议增设左转待转区");
		click(b, R.id.submit_yjjy);
		until("saved", b::isFinishing);

		// The history is reached through the top-right button of a third fresh instance.
		OpinionsSuggesHistory h = open(start(OpinionsSuggestions.class), R.id.toprightButton, OpinionsSuggesHistory.class);
		ListView list = (ListView) h.findViewById(R.id.listview_yjjyls);
		// Two submissions plus the footer make three children.
		until("history rows", () -> {
			frame();
			return list.getChildCount() > 2;
		});
		// The later opinion sits at index 0, and the earlier lost-item report sits at index 1.
		assertTrue(screen(list.getChildAt(0)).contains("研究讨论"));
		assertEquals("交通管理-标志标线", ((TextView) list.getChildAt(0).findViewById(R.id.first_type)).getText().toString());
		list.getChildAt(1).findViewById(R.id.tv_more).performClick();
		frame();
		View lost = list.getChildAt(1);
		String shown = screen(lost);
		assertTrue(shown, shown.contains("失寻捡遗") && shown.contains("花园路公交站") && shown.contains("zhaoqiang@example.com"));
		assertEquals(View.VISIBLE, lost.findViewById(R.id.img_ydpic2).getVisibility());
		// Tapping the report's first photo starts an activity with an imgPath below BASE +
		// /files/.
		lost.findViewById(R.id.img_ydpic1).performClick();
		assertTrue(shadowOf(h).getNextStartedActivity().getStringExtra("imgPath").startsWith(BASE + "/files/"));
	}

	@Test
	public void congestionAndSmsMoveScreensLeftStopLocating() {
		// Both location screens share the same check. Each is built with setup() directly, so that
		// the controller can drive pause, stop and destroy itself.
		stopsLocatingWhenLeft(Robolectric.buildActivity(CongestionAlarm.class).setup());
		stopsLocatingWhenLeft(Robolectric.buildActivity(SMSmove.class).setup());
	}
}
