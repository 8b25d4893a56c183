/*
 * Shows a date picker inside an alert dialog, starting from a yyyy-MM-dd string, keeps the dialog
 * title in step with the chosen date, and writes that date into an EditText when the set button is
 * pressed. dateTimePicKDialog builds the picker and the dialog and registers this object as the
 * picker's listener. onDateChanged reads the picker and stores the formatted text in dateTime,
 * which both the title and the set button use. Each call replaces datePicker and ad, so one
 * instance tracks only the dialog opened last.
 */
package com.dalvebex.business.datetimepick;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalvebex.business.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择对话框, 选中的日期以 yyyy-MM-dd 写入输入框.
 * 调用者打开前会禁用输入框, 对话框确定、取消或关闭时重新启用.
 */
public class DateTimePickDialogUtil implements OnDateChangedListener {

	private static final String FORMAT = "yyyy-MM-dd";

	private Activity activity;

	private String initDateTime;

	private DatePicker datePicker;

	private AlertDialog ad;

	private String dateTime;

	/**
	 * @param activity 所在界面
	 * @param initDateTime 初始日期 yyyy-MM-dd, 不能解析时用今天
	 */
	public DateTimePickDialogUtil(Activity activity, String initDateTime) {
		this.activity = activity;
		this.initDateTime = initDateTime;
	}

	private Calendar getInitCalendar() {
		Calendar calendar = Calendar.getInstance();
		try {
			// Text that does not match yyyy-MM-dd throws ParseException and falls back to the
			// current date; lenient parsing can still accept out-of-range parts by rolling them
			// over.
			calendar.setTime(new SimpleDateFormat(FORMAT).parse(initDateTime));
		} catch (ParseException e) {
			calendar.setTime(new Date());
		}
		return calendar;
	}

	/**
	 * 弹出日期选择框
	 * @param inputDate 写入日期的输入框
	 */
	public void dateTimePicKDialog(final EditText inputDate) {
		LinearLayout dateTimeLayout = (LinearLayout) activity.getLayoutInflater()
				.inflate(R.layout.common_datetime, null);
		datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
		Calendar calendar = getInitCalendar();
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), this);
		// Fills dateTime before the dialog exists, because init does not fire the listener; the
		// zero arguments are ignored since the values are read from datePicker.
		onDateChanged(null, 0, 0, 0);

		ad = new AlertDialog.Builder(activity)
				.setTitle(dateTime)
				.setView(dateTimeLayout)
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						inputDate.setText(dateTime);
					}
				})
				.setNegativeButton("取消", null).create();
		// 确定、取消和点外面关闭都会 dismiss, 在这里重新启用输入框
		ad.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				inputDate.setEnabled(true);
			}
		});
		ad.show();
	}

	/**
	 * 日期改变时更新标题
	 */
	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
		dateTime = new SimpleDateFormat(FORMAT).format(calendar.getTime());
		if (ad != null) {
			ad.setTitle(dateTime);
		}
	}
}
