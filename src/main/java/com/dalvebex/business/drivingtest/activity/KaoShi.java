/*
 * Runs a timed exam screen that shows one question at a time, records the user's choices and hands
 * the collected answers to a result screen. onCreate reads the intent extras and wires the views
 * in initData, then sendRequest asks the server for question num. dataHandle turns each response
 * into a question (which bindData paints, sometimes followed by an image fetch through
 * getNetImage), an answer card shown in a popup, or a set of option images. The navigation
 * buttons, swipes and card taps all change num, submit the answer being left through
 * specialQuestionPractice and call sendRequest again. The fields num, donequest, myAnswer,
 * option_select, id and quesAnswer are shared by all these paths, and the static minute and second
 * hold a countdown that a Timer ticks once per second through handler1.
 */
package com.dalvebex.business.drivingtest.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalvebex.business.R;
import com.dalvebex.business.drivingtest.adapter.ExamCardAdapter;
import com.dalvebex.business.drivingtest.entity.CardPopupWindow;
import com.dalvebex.business.drivingtest.entity.HeartPractice;
import com.dalvebex.business.drivingtest.entity.ItemInfo;
import com.dalvebex.business.drivingtest.entity.QuestionImg;
import com.dalvebex.business.drivingtest.entity.ScreenUtils;
import com.dalvebex.business.drivingtest.entity.SubmitSpecialClass;
import com.dalvebex.business.drivingtest.entity.TrainStudy;
import com.dalvebex.business.drivingtest.view.ExercisesGroupingView;
import com.dalvebex.business.settingActivity.uploadpic.ImageUtils;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.request.DataDao;
import com.dalvebex.sdk.request.RequestMethod;
import com.dalvebex.sdk.request.ResultDataMethod;
import com.dalvebex.sdk.response.ResListData;
import com.dalvebex.sdk.util.JSONParseUtil;
import com.dalvebex.sdk.util.MyGridView;
import com.dalvebex.sdk.util.RegistData;
import com.dalvebex.sdk.util.StringUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends ListActivity and overrides its sendRequest, dataHandle and bindData hooks. It also turns
 * horizontal flings on the question area into previous and next navigation through its own
 * GestureDetector.
 */
public class KaoShi extends ListActivity implements OnItemClickListener,OnTouchListener,OnGestureListener{
	private String title_js;
	private TextView title;//显示剩余时间
	/**
	 * Raw countdown start from the Ttime extra, in minutes:seconds form. initData splits it on ':'
	 * and parses both parts, so a value with no colon or with non-numeric parts throws.
	 */
	private String time;
	private String trainTime;
	private String testId;
	String paperId;
	private String courseId;
	private String strAnswers;
	String questionRanking;
	private String testName;
	/**
	 * One slot per option A to F, at index 0 to 5; a non-empty slot means that option is selected.
	 * Only the multiple-choice branch (question_type "2") toggles slots. bindData refills them
	 * from donequest when a question is shown again, and navigation and dataHandle reset all six
	 * to empty.
	 */
	private String[] option_select = {"", "", "", "", "", ""};//答案
	/**
	 * Answer to the current question that has not yet been sent. It is a single letter, "1" or "0"
	 * for true-false, or letters joined by commas for multiple choice, such as "A,C". It is
	 * cleared when a new question arrives and after each navigation click.
	 */
	String myAnswer;//提交的答案
	Map<Integer, String> donequest = new HashMap<Integer, String>();//每道题的作答
	private LinearLayout lastquestion,nextquestion,topTv_apply_linear,option_all,linear_ismark;//上一题，下一题，交卷，整道题的区域，标记
	/**
	 * Tells dataHandle how to read the next response. It is "1" only while an image-list request
	 * from getNetImage is outstanding; otherwise it is "0" and the response is read as a question,
	 * a card or a mark result.
	 */
	private String imageFlag = "0";//判断图片还是数据
	/**
	 * 1-based number of the question on screen, sent as seqnum. It starts from the num extra and
	 * is compared with 1 and question_count for the first and last checks.
	 */
	private int num = 0;//第几题
	private LinearLayout option_select_A,option_select_B,option_select_C,option_select_D,option_select_E,option_select_F;
	private ImageView option_select_a_imag, option_select_b_imag, option_select_c_imag, option_select_d_imag,option_select_e_imag,option_select_f_imag;//选项图标
	private TextView option_select_a_tv, option_select_b_tv, option_select_c_tv, option_select_d_tv,option_select_e_tv,option_select_f_tv;//选项内容
	private ImageView option_title_image,option_title_image2;//题型图标，题目的图片
	private ImageView option_select_a_imag2,option_select_b_imag2,option_select_c_imag2,option_select_d_imag2,option_select_e_imag2,option_select_f_imag2;//选项图片
	private TextView option_title_tv;//题目
	private String option_title_tv1,option_select_a_tv1,option_select_b_tv1,option_select_c_tv1,option_select_d_tv1,option_select_e_tv1,option_select_f_tv1;
	private LinearLayout topTv_sum_linear,pop_topTv_sum_linear;
	private AlertDialog.Builder exiDialog = null;
	private TextView option_num_tv,topTv_sum,pop_topTv_sum,pop_topTv_name;
	/**
	 * Receives the touches that onTouch forwards and reports flings back to this activity's
	 * onFling.
	 */
	private GestureDetector detector = new GestureDetector(this); 
	/**
	 * Minimum horizontal travel in pixels between the down point and the up point of a fling
	 * before onFling treats it as navigation.
	 */
	private int FLING_MIN_DISTANCE = 110;
	private MyGridView gridView,gridView_duox,gridView_pd;//答题卡
	private String flag,questType;
	/**
	 * question_count holds a decimal string from the server. It is parsed with Integer.parseInt at
	 * each first and last check, so a question response must have set it before any navigation
	 * check runs.
	 */
	private String question_type,question_count;//试题的类型，试题的数量
	private String result,answer,nodeValue,startTime,tsId;
	private ImageView topTv_collection_img;
	private ScrollView mLinearLayout;
	private URL url = null;
	private String examType;
	private TextView tv_yizuo_dx,tv_yizuo_duox,tv_yizuo_pd,tv_ks_top_name;
	private View mMenuView,topLine,CustomView;
	private Date curDate, endDate;
	/**
	 * quesAnswer is the correct answer to the shown question as sent by the server.
	 * specialQuestionPractice compares the user's answer with it by exact string equality.
	 */
	String score, quesAnswer;
	String donequest_str = "";//作题作答的结果
	/**适配器*/
	private ExamCardAdapter adapter_dx,adapter_duox,adapter_pd;
	/**
	 * Sent as comeType only with the first question request. It starts as "1", or as the comType
	 * extra when that is non-empty, and sendRequest sets it to "0" after sending.
	 */
	String comType ="1";
	private String simulatedTestPapterRule;//模拟试题的规则
	/**
	 * Taken from the question response when present. It goes with the mark, answer and card
	 * requests and is passed to the result screen.
	 */
	String studyExamId;//提交试题参数
	private int onceFlag = 0;
	private String id,isCollect,mustAnswer1;//试题id
	private String haveImg;//判断是文字还是图片
	/**
	 * Rebuilt for each question: an entry of type "T" for the question stem, then "A" to "F" for
	 * the options in order, each carrying the image URL to show.
	 */
	private List<QuestionImg> listImg = new ArrayList<QuestionImg>();
	/**
	 * Guards sendRequest and getNetImage against a second request while one is outstanding;
	 * dataHandle sets it back to 0.
	 */
	private int activityState = 0;//0:正常状态，1：正在请求网络
	TimerTask timerTask;
	Timer timer;
	/**
	 * Static, so every instance of this activity shares the countdown values. initData sets them
	 * from Ttime and handler1 decrements them.
	 */
	static int minute = -1;
	static int second = -1;
	/**
	 * Created anew for each answer-card response. The card cell clicks dismiss it before jumping,
	 * so they depend on it having been shown.
	 */
	CardPopupWindow menuWindow;
	/**
	 * The order matters. initData must run before bindCardButtons because it inflates the popup
	 * view that supplies pop_topTv_sum_linear. The start time is captured first, so the elapsed
	 * time later sent to the result screen covers the whole session.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kaoshi);
		curDate = new Date(System.currentTimeMillis());
		initData();
		sendRequest();
		bindCardButtons();
	}
	/**
	 * Connects the header counter to the answer-card request and the counter inside the popup to
	 * closing it. The popup appears only after the response to initCardData reaches dataHandle.
	 */
	private void bindCardButtons(){
		topTv_sum_linear = (LinearLayout) findViewById(R.id.topTv_sum_linear);
		topTv_sum_linear.setVisibility(View.VISIBLE);
		topTv_sum_linear.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				initCardData();
			}
		});
		pop_topTv_sum_linear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// menuWindow is null until the first card response arrives, so this check avoids
				// calling dismiss on a window that was never created.
				if (menuWindow != null) {
					menuWindow.dismiss();
				}
			}
		});
	}
	/**
	 * Asks the server for the answer card. The examId parameter is left out until a question
	 * response has supplied studyExamId. dataHandle recognises the response because its data list
	 * starts with SubmitSpecialClass entries.
	 */
	private void initCardData(){
		Map<String, String> params = new HashMap<String, String>();
		if (!StringUtil.isEmpty(studyExamId)) {
			params.put("examId", studyExamId);
		}
		DataDao.getInstance().requestData(KaoShi.this, handler,
				ResultDataMethod.OBJECT, "/app/driveTest", "driveTestScantron", params,
				RequestMethod.POST, RegistData.class);
	}
	/**
	 * Returns the screen position for a popup anchored to anchorView. x lines up the popup's right
	 * edge with the screen's right edge. y places the popup below the anchor, unless the space
	 * below is smaller than the popup's measured height, in which case it sits above. Example:
	 * screen height 1920, anchor top 1700 and anchor height 100, popup 300 tall: 1920 - 1700 - 100
	 * = 120 < 300, so y = 1700 - 300 = 1400.
	 */
	private static int[] calculatePopWindowPos(final View anchorView,
			final View contentView) {
		final int[] windowPos = new int[2];
		final int[] anchorLoc = new int[2];
		// 获取锚点View在屏幕上的左上角坐标位置
		anchorView.getLocationOnScreen(anchorLoc);
		final int anchorHeight = anchorView.getHeight();
		// 获取屏幕的高宽
		final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
		final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
		// Measuring with UNSPECIFIED specs lets the content report its natural size before it is
		// attached; getMeasuredHeight and getMeasuredWidth return that size below.
		contentView.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED));
		// 计算contentView的高宽
		final int windowHeight = contentView.getMeasuredHeight();
		final int windowWidth = contentView.getMeasuredWidth();
		// 判断需要向上弹出还是向下弹出显示
		final boolean isNeedShowUp = (screenHeight - anchorLoc[1]
				- anchorHeight < windowHeight);
		if (isNeedShowUp) {
			windowPos[0] = screenWidth - windowWidth;
			windowPos[1] = anchorLoc[1] - windowHeight;
		} else {
			windowPos[0] = screenWidth - windowWidth;
			windowPos[1] = anchorLoc[1] + anchorHeight;
		}
		return windowPos;
	}
	/**
	 * Inflates a fresh dialog_ks layout into the CustomView field on every call. showMyDialog3
	 * finds its buttons through that field, so this must be called before any findViewById on
	 * CustomView.
	 */
	protected AlertDialog.Builder myBuilder(KaoShi dialogWindows){
		LayoutInflater inflater = getLayoutInflater();
		AlertDialog.Builder builder = new AlertDialog.Builder(dialogWindows,AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		CustomView = inflater.inflate(R.layout.dialog_ks, null);
		return builder.setView(CustomView);
	}
	protected void showMyDialog3(){
		int donequest_qzsum = 0;//总提交了的题
		int donequest_sum = 0;//找出提交了的题
		// Reset first because the loop appends, and the dialog can be opened several times in one
		// session.
		donequest_str = "";
		Iterator it = donequest.entrySet().iterator();
		while(it.hasNext()){
			donequest_qzsum++;
			Map.Entry entry = (Map.Entry)it.next();  
			Object key = entry.getKey();
			Object val = entry.getValue();
			if(!StringUtil.isEmpty(val.toString())&&!"null".equals(val.toString())){
				donequest_sum++;
			}
			donequest_str = donequest_str+ key + ":" + val + ";";
		}
		AlertDialog.Builder builder = myBuilder(KaoShi.this);
		// The dialog is shown before its buttons are wired. The listeners attach to views inside
		// CustomView, which myBuilder has just set as the dialog's content.
		final AlertDialog dialog = builder.show();
		dialog.setCanceledOnTouchOutside(false);
		TextView dialog_ks_title = (TextView)CustomView.findViewById(R.id.dialog_ks_title);
		dialog_ks_title.setText("共"+donequest_qzsum+"题，你已完成"+donequest_sum+"题，是否确认提交？");
		// Despite its id, this is the button that submits the exam.
		Button submitButton = (Button)CustomView.findViewById(R.id.cancle_ks);
		submitButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The answer to the question on screen is sent first, because answers are
				// otherwise submitted only on navigation and this one would be lost.
				if (!StringUtil.isEmpty(myAnswer)) {
					specialQuestionPractice(myAnswer);
				}
				endDate = new Date(System.currentTimeMillis());
				// Elapsed whole seconds since onCreate. The millisecond difference is cast to int
				// and then divided, so 125400 ms gives 125.
				int secondsDifference = ((int) (endDate.getTime() - curDate
						.getTime()) / 1000);
				Intent in = new Intent();
				Bundle bundle = new Bundle();//试题模拟
				bundle.putString("num", String.valueOf(num + 1));
				bundle.putString("studyExamId", studyExamId);
				bundle.putString("testId", testId);
				bundle.putString("strAnswers", donequest_str);
				bundle.putString("Ttime", "");
				bundle.putString("id", "0");
				bundle.putString("courseId", courseId);
				bundle.putString("title_js", title_js);
				bundle.putString("timeLong", String.valueOf(secondsDifference));
				in.putExtras(bundle);
				// Hands the answer string, the exam ids and the elapsed time to DrivingTestResult.
				// finish() then removes this screen, so going back does not return to the
				// submitted exam.
				in.setClass(KaoShi.this, DrivingTestResult.class);
				startActivity(in);
				finish();
			}
		});
		// The exit_ks button only closes the dialog and leaves the exam and its countdown running.
		Button continueButton = (Button)CustomView.findViewById(R.id.exit_ks);
		continueButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					dialog.dismiss();
				} catch (Exception e) {
				}
			}
		});
	}
	/**
	 * Asks whether to leave the exam. The positive button only dismisses the dialog, and the
	 * neutral button finishes the activity without submitting anything.
	 */
	protected void showMyDialog2(){
		exiDialog = new AlertDialog.Builder(this).setTitle("确定退出考试？");
		exiDialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		exiDialog.setNeutralButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		exiDialog.show();
	}
	/**
	 * Alternative submit prompt built on a plain AlertDialog. Its neutral button puts the answer
	 * string and the elapsed time into a bundle, starts the intent and finishes this activity.
	 */
	protected void showMyDialog(){ 
		exiDialog = new AlertDialog.Builder(this).setTitle("是否提交试卷？");
		exiDialog.setPositiveButton("不提交", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		exiDialog.setNeutralButton("提交", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Iterator it = donequest.entrySet().iterator();
				while(it.hasNext()){
					Map.Entry entry = (Map.Entry)it.next();  
					Object key = entry.getKey();
					Object val = entry.getValue();
					donequest_str = donequest_str+ key + ":" + val + ";";
				}
				endDate = new Date(System.currentTimeMillis());
				int secondsDifference = ((int) (endDate.getTime() - curDate
						.getTime()) / 1000);
				Intent in = new Intent();
				Bundle bundle = new Bundle();//试题模拟
				bundle.putString("num", String.valueOf(num + 1));
				bundle.putString("testId", testId);
				bundle.putString("strAnswers", donequest_str);
				bundle.putString("Ttime", "");
				bundle.putString("id", "0");
				bundle.putString("courseId", courseId);
				bundle.putString("title_js", title_js);
				bundle.putString("timeLong", String.valueOf(secondsDifference));
				in.putExtras(bundle);
				startActivity(in);
				finish();
			}
		});
		exiDialog.show();
	}
	public void back_bt(View v) {
	}
	/**
	 * Wires the whole screen once. It inflates the answer-card popup and its three grids, reads
	 * the exam parameters from the intent, starts the countdown, and attaches listeners for
	 * marking, submitting, navigation and the six options.
	 */
	private void initData(){

		topLine = findViewById(R.id.top_line);
		// The popup content is inflated once here and reused by every CardPopupWindow that
		// dataHandle creates later, so the grids and counters keep the same view instances.
		mMenuView = ((LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.layout_dialog_card_ks, null);
		tv_yizuo_dx = (TextView) mMenuView.findViewById(R.id.tv_yizuo_dx);
		tv_yizuo_duox = (TextView) mMenuView.findViewById(R.id.tv_yizuo_duox);
		tv_yizuo_pd = (TextView) mMenuView.findViewById(R.id.tv_yizuo_pd);
		pop_topTv_sum = (TextView) mMenuView.findViewById(R.id.pop_topTv_sum);
		pop_topTv_name = (TextView) mMenuView.findViewById(R.id.pop_topTv_name);
		pop_topTv_sum_linear = (LinearLayout) mMenuView
				.findViewById(R.id.pop_topTv_sum_linear);
		gridView = (MyGridView) mMenuView.findViewById(R.id.card_dx_gridview);
		gridView_duox = (MyGridView) mMenuView.findViewById(R.id.card_duox_gridview);
		gridView_pd = (MyGridView) mMenuView.findViewById(R.id.card_pd_gridview);
		// The three adapters share the same getView body, one adapter per card grid (single
		// choice, multiple choice, true-false). A cell shows its mark badge when ismark is "1".
		// Its background is the answered drawable only when is_finish is "1"; "0" and any other
		// value use the unanswered drawable. The footerView check leaves the adapter's footer row
		// untouched.
		adapter_dx = new ExamCardAdapter(mContext, this){
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				final View view = super.getView(position, convertView, parent);
				if (view != null && view != footerView) {
					final ExercisesGroupingView egv = (ExercisesGroupingView) view.getTag();
					LinearLayout linear_bj = (LinearLayout)view.findViewById(R.id.linear_bj);
					if ("1".equals(egv.getIsmark().getText().toString())) {
						linear_bj.setVisibility(View.VISIBLE);
					} else {
						linear_bj.setVisibility(View.INVISIBLE);
					}
					if ("0".equals(egv.getIs_finish().getText().toString())) {
						view.findViewById(R.id.err_bg).setBackgroundResource(
								R.drawable.icon_ks_weida_bg);
						((TextView) view.findViewById(R.id.allnum)).setTextColor(Color.parseColor("#333333"));
					} else if ("1".equals(egv.getIs_finish().getText().toString())) {
						view.findViewById(R.id.err_bg).setBackgroundResource(
								R.drawable.icon_ks_dadui_bg);
						((TextView) view.findViewById(R.id.allnum)).setTextColor(Color.parseColor("#333333"));
					} else {
						view.findViewById(R.id.err_bg).setBackgroundResource(
								R.drawable.icon_ks_weida_bg);
						((TextView) view.findViewById(R.id.allnum)).setTextColor(Color.parseColor("#333333"));
					}
					// Tapping a cell jumps to that question. The popup closes, then the pending
					// answer is submitted while id and quesAnswer still describe the question
					// being left. num is then read from the cell's group number and the new
					// question is requested.
					view.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							menuWindow.dismiss();
							if (!StringUtil.isEmpty(myAnswer)) {
								specialQuestionPractice(myAnswer);
							}
							num = Integer.parseInt(egv.getGroup_number().getText()
									.toString());
							sendRequest();
						}
					});
				}
				return view;
			}
		};
		// Same cell rendering and jump behaviour as adapter_dx, for the multiple-choice grid.
		adapter_duox = new ExamCardAdapter(mContext, this){
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				final View view = super.getView(position, convertView, parent);
				if (view != null && view != footerView) {
					final ExercisesGroupingView egv = (ExercisesGroupingView) view.getTag();
					LinearLayout linear_bj = (LinearLayout)view.findViewById(R.id.linear_bj);
					if ("1".equals(egv.getIsmark().getText().toString())) {
						linear_bj.setVisibility(View.VISIBLE);
					} else {
						linear_bj.setVisibility(View.INVISIBLE);
					}
					if ("0".equals(egv.getIs_finish().getText().toString())) {
						view.findViewById(R.id.err_bg).setBackgroundResource(
								R.drawable.icon_ks_weida_bg);
						((TextView) view.findViewById(R.id.allnum)).setTextColor(Color.parseColor("#333333"));
					} else if ("1".equals(egv.getIs_finish().getText().toString())) {
						view.findViewById(R.id.err_bg).setBackgroundResource(
								R.drawable.icon_ks_dadui_bg);
						((TextView) view.findViewById(R.id.allnum)).setTextColor(Color.parseColor("#333333"));
					} else {
						view.findViewById(R.id.err_bg).setBackgroundResource(
								R.drawable.icon_ks_weida_bg);
						((TextView) view.findViewById(R.id.allnum)).setTextColor(Color.parseColor("#333333"));
					}
					view.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							menuWindow.dismiss();
							if (!StringUtil.isEmpty(myAnswer)) {
								specialQuestionPractice(myAnswer);
							}
							num = Integer.parseInt(egv.getGroup_number().getText()
									.toString());
							sendRequest();
						}
					});
				}
				return view;
			}
		};
		// Same cell rendering and jump behaviour as adapter_dx, for the true-false grid.
		adapter_pd = new ExamCardAdapter(mContext, this){
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				final View view = super.getView(position, convertView, parent);
				if (view != null && view != footerView) {
					final ExercisesGroupingView egv = (ExercisesGroupingView) view.getTag();
					LinearLayout linear_bj = (LinearLayout)view.findViewById(R.id.linear_bj);
					if ("1".equals(egv.getIsmark().getText().toString())) {
						linear_bj.setVisibility(View.VISIBLE);
					} else {
						linear_bj.setVisibility(View.INVISIBLE);
					}
					if ("0".equals(egv.getIs_finish().getText().toString())) {
						view.findViewById(R.id.err_bg).setBackgroundResource(
								R.drawable.icon_ks_weida_bg);
						((TextView) view.findViewById(R.id.allnum)).setTextColor(Color.parseColor("#333333"));
					} else if ("1".equals(egv.getIs_finish().getText().toString())) {
						view.findViewById(R.id.err_bg).setBackgroundResource(
								R.drawable.icon_ks_dadui_bg);
						((TextView) view.findViewById(R.id.allnum)).setTextColor(Color.parseColor("#333333"));
					} else {
						view.findViewById(R.id.err_bg).setBackgroundResource(
								R.drawable.icon_ks_weida_bg);
						((TextView) view.findViewById(R.id.allnum)).setTextColor(Color.parseColor("#333333"));
					}
					view.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							menuWindow.dismiss();
							if (!StringUtil.isEmpty(myAnswer)) {
								specialQuestionPractice(myAnswer);
							}
							num = Integer.parseInt(egv.getGroup_number().getText()
									.toString());
							sendRequest();
						}
					});
				}
				return view;
			}
		};
		gridView.setAdapter(adapter_dx);
		gridView_duox.setAdapter(adapter_duox);
		gridView_pd.setAdapter(adapter_pd);
		gridView.setVisibility(View.VISIBLE);
		gridView_duox.setVisibility(View.VISIBLE);
		gridView_pd.setVisibility(View.VISIBLE);
		Intent intent = getIntent();
		// comType keeps its default "1" unless the caller passes a non-empty value.
		if(!StringUtil.isEmpty(intent.getStringExtra("comType"))){
			comType=intent.getStringExtra("comType");
		}
		simulatedTestPapterRule = intent
				.getStringExtra("simulatedTestPapterRule");
		examType = intent.getStringExtra("examType");
		testName = intent.getStringExtra("TestName");
		// The num extra must be a decimal string; if it is missing or non-numeric, parseInt
		// throws.
		num = Integer.parseInt(intent.getStringExtra("num"));
		title_js = intent.getStringExtra("title_js");
		testId = intent.getStringExtra("testId");
		paperId = intent.getStringExtra("paperId");
		courseId = intent.getStringExtra("courseId");
		questionRanking = intent.getStringExtra("questionRanking");
		strAnswers = intent.getStringExtra("strAnswers");
		time = intent.getStringExtra("Ttime");
		title = (TextView) findViewById(R.id.topTv);
		// Ttime is split on ':'. "45:00" shows 45:00 and sets minute to 45 and second to 0. A
		// colon and two numeric parts are required, or the indexing or the parsing throws.
		String[] timeParts = time.split(":");
		title.setText(timeParts[0]+":"+timeParts[1]);
		minute = Integer.parseInt(timeParts[0]);
		second = Integer.parseInt(timeParts[1]);
		// The TimerTask runs on the Timer's own thread, so it only posts message 112 to handler1.
		// handler1 updates the title on the main thread, where views may be touched.
		timerTask=new TimerTask(){
			public void run(){
				Message msg=new Message();
				msg.what=112;
				handler1.sendMessage(msg);
			}
		};
		timer=new Timer();
		// With a delay of 0 the first tick runs at once, so a start of 45:00 changes to 44:59
		// almost immediately.
		timer.schedule(timerTask,0,1000);//每次间隔1秒
		option_num_tv = (TextView) findViewById(R.id.option_num_tv);
		option_title_tv = (TextView) findViewById(R.id.option_title_tv);
		option_select_a_tv = (TextView) findViewById(R.id.option_select_a_tv);
		option_select_b_tv = (TextView) findViewById(R.id.option_select_b_tv);
		option_select_c_tv = (TextView) findViewById(R.id.option_select_c_tv);
		option_select_d_tv = (TextView) findViewById(R.id.option_select_d_tv);
		option_select_e_tv = (TextView) findViewById(R.id.option_select_e_tv);
		option_select_f_tv = (TextView) findViewById(R.id.option_select_f_tv);
		option_title_image = (ImageView) findViewById(R.id.option_title_image);
		option_select_a_imag = (ImageView) findViewById(R.id.option_select_a_imag);
		option_select_b_imag = (ImageView) findViewById(R.id.option_select_b_imag);
		option_select_c_imag = (ImageView) findViewById(R.id.option_select_c_imag);
		option_select_d_imag = (ImageView) findViewById(R.id.option_select_d_imag);
		option_select_e_imag = (ImageView) findViewById(R.id.option_select_e_imag);
		option_select_f_imag = (ImageView) findViewById(R.id.option_select_f_imag);
		option_title_image2 = (ImageView) findViewById(R.id.option_title_image2);
		option_select_a_imag2 = (ImageView) findViewById(R.id.option_select_a_imag2);
		option_select_b_imag2 = (ImageView) findViewById(R.id.option_select_b_imag2);
		option_select_c_imag2 = (ImageView) findViewById(R.id.option_select_c_imag2);
		option_select_d_imag2 = (ImageView) findViewById(R.id.option_select_d_imag2);
		option_select_e_imag2 = (ImageView) findViewById(R.id.option_select_e_imag2);
		option_select_f_imag2 = (ImageView) findViewById(R.id.option_select_f_imag2);
		option_select_A = (LinearLayout) findViewById(R.id.option_select_A);
		option_select_B = (LinearLayout) findViewById(R.id.option_select_B);
		option_select_C = (LinearLayout) findViewById(R.id.option_select_C);
		option_select_D = (LinearLayout) findViewById(R.id.option_select_D);
		option_select_E = (LinearLayout) findViewById(R.id.option_select_E);
		option_select_F = (LinearLayout) findViewById(R.id.option_select_F);
		lastquestion = (LinearLayout) findViewById(R.id.linear_lastquestion);
		nextquestion = (LinearLayout) findViewById(R.id.linear_nextquestion);
		topTv_apply_linear = (LinearLayout) findViewById(R.id.topTv_apply_linear1);
		topTv_sum = (TextView) findViewById(R.id.topTv_sum);
		tv_ks_top_name = (TextView) findViewById(R.id.tv_ks_top_name);
		option_all = (LinearLayout) findViewById(R.id.option_all);
		linear_ismark = (LinearLayout) findViewById(R.id.linear_ismark);
		// Touches on the question area go to onTouch, which feeds the gesture detector so that
		// horizontal flings can navigate.
		option_all.setOnTouchListener(this);
		tv_ks_top_name.setText(testName);
		pop_topTv_name.setText(testName);
		linear_ismark.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				saveIsmark();
			}
		});
		topTv_apply_linear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showMyDialog3();
			}
		});
		// Previous-question handler. Both buttons stay disabled until the next response re-enables
		// them, so repeated taps cannot move num more than once per request.
		lastquestion.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				flag = "110";
				questType = question_type;
				lastquestion.setEnabled(false);
				nextquestion.setEnabled(false);
				for (int i = 0; i < option_select.length; i++) {
					option_select[i] = "";
				}
				// At the first question num does not change and only the next button is
				// re-enabled, because there is nothing before this question.
				if (num <= 1) {
					Toast.makeText(KaoShi.this, "已经是第一题了！", Toast.LENGTH_SHORT)
					.show();
					nextquestion.setEnabled(true);
				} else {
					num--;
					sendRequest();
				}
				// This runs after sendRequest but before its response is handled, so id and
				// quesAnswer still belong to the question being left. An empty myAnswer sends
				// nothing.
				specialQuestionPractice(myAnswer);
				// Cleared so the same answer is not submitted again on the next navigation.
				myAnswer = "";
			}
		});

		nextquestion.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				flag = "110";
				questType = question_type;
				nextquestion.setEnabled(false);
				lastquestion.setEnabled(false);
				for (int i = 0; i < option_select.length; i++) {
					option_select[i] = "";
				}
				// A question response must already have set question_count here, because parseInt
				// on a null value throws.
				if (num >= Integer.parseInt(question_count)){
					lastquestion.setEnabled(true);
					Toast.makeText(KaoShi.this, "已经是最后一题了！", Toast.LENGTH_SHORT)
					.show();
				} else {
					num++;
					sendRequest();
				}
				specialQuestionPractice(myAnswer);
				myAnswer = "";
			}
		});
		// The six option handlers follow one scheme. For multiple choice (question_type "2"), a
		// tap toggles that option's slot and its highlight, then the answer is rebuilt from the
		// slots in A to F order: selecting C and then A gives donequest "A@@@@@C" and myAnswer
		// "A,C". For other types the tap records a single choice and resets the other five options
		// to unselected.
		option_select_A.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if("2".equals(question_type)){
					if(option_select[0]!=null&&!"".equals(option_select[0])){
						option_select_a_tv.setTextColor(Color.BLACK);
						option_select_a_imag.setImageResource(R.drawable.practise_a_n_day);
						option_select[0] = "";
					}else{
						option_select[0] = "A";
						option_select_a_tv.setTextColor(Color.GRAY);
						option_select_a_imag.setImageResource(R.drawable.practise_a_s_day);
					}
					String select_str = "";
					for (int i = 0; i < option_select.length; i++) {
						if(option_select[i]!=null&&!"".equals(option_select[i])){
							//判断select_str是否为空
							if(select_str!=null&&!"".equals(select_str)){
								select_str = select_str+"@@@@@"+option_select[i];
							}else{
								select_str = select_str+option_select[i];
							}
						}
					}
					// donequest keeps the "@@@@@" form that bindData splits on. myAnswer uses
					// commas, which is the form compared with quesAnswer and sent to the server.
					myAnswer = select_str.replace("@@@@@", ",");
					donequest.put(num, select_str);
					return;
				}
				// A true-false question records A as "1"; choice questions record the letter.
				if ("3".equals(question_type)) {
					myAnswer = "1";
				} else {
					myAnswer = "A";
				}
				if("3".equals(question_type)){
					donequest.put(num, "1");
				}else{
					donequest.put(num, "A");
				}
				option_select_a_tv.setTextColor(Color.GRAY);
				option_select_a_imag.setImageResource(R.drawable.practise_a_s_day);
				option_select_b_tv.setTextColor(Color.BLACK);
				option_select_b_imag.setImageResource(R.drawable.practise_b_n_day);
				option_select_c_tv.setTextColor(Color.BLACK);
				option_select_c_imag.setImageResource(R.drawable.practise_c_n_day);
				option_select_d_tv.setTextColor(Color.BLACK);
				option_select_d_imag.setImageResource(R.drawable.practise_d_n_day);
				option_select_e_tv.setTextColor(Color.BLACK);
				option_select_e_imag.setImageResource(R.drawable.practise_e_n_day);
				option_select_f_tv.setTextColor(Color.BLACK);
				option_select_f_imag.setImageResource(R.drawable.practise_f_n_day);
			}
		});
		option_select_B.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if("2".equals(question_type)){
					if(option_select[1]!=null&&!"".equals(option_select[1])){
						option_select_b_tv.setTextColor(Color.BLACK);
						option_select_b_imag.setImageResource(R.drawable.practise_b_n_day);
						option_select[1] = "";
					}else{
						option_select[1] = "B";
						option_select_b_tv.setTextColor(Color.GRAY);
						option_select_b_imag.setImageResource(R.drawable.practise_b_s_day);
					}
					String select_str = "";
					for (int i = 0; i < option_select.length; i++) {
						if(option_select[i]!=null&&!"".equals(option_select[i])){
							//判断select_str是否为空
							if(select_str!=null&&!"".equals(select_str)){
								select_str = select_str+"@@@@@"+option_select[i];
							}else{
								select_str = select_str+option_select[i];
							}
						}
					}
					myAnswer = select_str.replace("@@@@@", ",");
					donequest.put(num, select_str);
					return;
				}
				// A true-false question records B as "0", which bindData maps back to option B
				// when it restores the selection.
				if ("3".equals(question_type)) {
					myAnswer = "0";
				} else {
					myAnswer = "B";
				}
				if("3".equals(question_type)){
					donequest.put(num, "0");
				}else{
					donequest.put(num, "B");
				}
				option_select_b_tv.setTextColor(Color.GRAY);
				option_select_b_imag.setImageResource(R.drawable.practise_b_s_day);
				option_select_a_tv.setTextColor(Color.BLACK);
				option_select_a_imag.setImageResource(R.drawable.practise_a_n_day);
				option_select_c_tv.setTextColor(Color.BLACK);
				option_select_c_imag.setImageResource(R.drawable.practise_c_n_day);
				option_select_d_tv.setTextColor(Color.BLACK);
				option_select_d_imag.setImageResource(R.drawable.practise_d_n_day);
				option_select_e_tv.setTextColor(Color.BLACK);
				option_select_e_imag.setImageResource(R.drawable.practise_e_n_day);
				option_select_f_tv.setTextColor(Color.BLACK);
				option_select_f_imag.setImageResource(R.drawable.practise_f_n_day);
			}
		});
		option_select_C.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if("2".equals(question_type)){
					if(option_select[2]!=null&&!"".equals(option_select[2])){
						option_select_c_tv.setTextColor(Color.BLACK);
						option_select_c_imag.setImageResource(R.drawable.practise_c_n_day);
						option_select[2] = "";
					}else{
						option_select[2] = "C";
						option_select_c_tv.setTextColor(Color.GRAY);
						option_select_c_imag.setImageResource(R.drawable.practise_c_s_day);
					}
					String select_str = "";
					for (int i = 0; i < option_select.length; i++) {
						if(option_select[i]!=null&&!"".equals(option_select[i])){
							//判断select_str是否为空
							if(select_str!=null&&!"".equals(select_str)){
								select_str = select_str+"@@@@@"+option_select[i];
							}else{
								select_str = select_str+option_select[i];
							}
						}
					}
					myAnswer = select_str.replace("@@@@@", ",");
					donequest.put(num, select_str);
					return;
				}
				// Options C to F have no true-false meaning, so they always record their letter.
				myAnswer = "C";
				donequest.put(num, "C");
				option_select_c_tv.setTextColor(Color.GRAY);
				option_select_c_imag.setImageResource(R.drawable.practise_c_s_day);
				option_select_a_tv.setTextColor(Color.BLACK);
				option_select_a_imag.setImageResource(R.drawable.practise_a_n_day);
				option_select_b_tv.setTextColor(Color.BLACK);
				option_select_b_imag.setImageResource(R.drawable.practise_b_n_day);
				option_select_d_tv.setTextColor(Color.BLACK);
				option_select_d_imag.setImageResource(R.drawable.practise_d_n_day);
				option_select_e_tv.setTextColor(Color.BLACK);
				option_select_e_imag.setImageResource(R.drawable.practise_e_n_day);
				option_select_f_tv.setTextColor(Color.BLACK);
				option_select_f_imag.setImageResource(R.drawable.practise_f_n_day);
			}
		});
		option_select_D.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if("2".equals(question_type)){
					if(option_select[3]!=null&&!"".equals(option_select[3])){
						option_select_d_tv.setTextColor(Color.BLACK);
						option_select_d_imag.setImageResource(R.drawable.practise_d_n_day);
						option_select[3] = "";
					}else{
						option_select[3] = "D";
						option_select_d_tv.setTextColor(Color.GRAY);
						option_select_d_imag.setImageResource(R.drawable.practise_d_s_day);
					}
					String select_str = "";
					for (int i = 0; i < option_select.length; i++) {
						if(option_select[i]!=null&&!"".equals(option_select[i])){
							//判断select_str是否为空
							if(select_str!=null&&!"".equals(select_str)){
								select_str = select_str+"@@@@@"+option_select[i];
							}else{
								select_str = select_str+option_select[i];
							}
						}
					}
					myAnswer = select_str.replace("@@@@@", ",");
					donequest.put(num, select_str);
					return;
				}
				myAnswer = "D";
				donequest.put(num, "D");
				option_select_d_tv.setTextColor(Color.GRAY);
				option_select_d_imag.setImageResource(R.drawable.practise_d_s_day);
				option_select_a_tv.setTextColor(Color.BLACK);
				option_select_a_imag.setImageResource(R.drawable.practise_a_n_day);
				option_select_c_tv.setTextColor(Color.BLACK);
				option_select_c_imag.setImageResource(R.drawable.practise_c_n_day);
				option_select_b_tv.setTextColor(Color.BLACK);
				option_select_b_imag.setImageResource(R.drawable.practise_b_n_day);
				option_select_e_tv.setTextColor(Color.BLACK);
				option_select_e_imag.setImageResource(R.drawable.practise_e_n_day);
				option_select_f_tv.setTextColor(Color.BLACK);
				option_select_f_imag.setImageResource(R.drawable.practise_f_n_day);
			}
		});
		option_select_E.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if("2".equals(question_type)){
					if(option_select[4]!=null&&!"".equals(option_select[4])){
						option_select_e_tv.setTextColor(Color.BLACK);
						option_select_e_imag.setImageResource(R.drawable.practise_e_n_day);
						option_select[4] = "";
					}else{
						option_select[4] = "E";
						option_select_e_tv.setTextColor(Color.GRAY);
						option_select_e_imag.setImageResource(R.drawable.practise_e_s_day);
					}
					String select_str = "";
					for (int i = 0; i < option_select.length; i++) {
						if(option_select[i]!=null&&!"".equals(option_select[i])){
							//判断select_str是否为空
							if(select_str!=null&&!"".equals(select_str)){
								select_str = select_str+"@@@@@"+option_select[i];
							}else{
								select_str = select_str+option_select[i];
							}
						}
					}
					myAnswer = select_str.replace("@@@@@", ",");
					donequest.put(num, select_str);
					return;
				}
				myAnswer = "E";
				donequest.put(num, "E");
				option_select_e_tv.setTextColor(Color.GRAY);
				option_select_e_imag.setImageResource(R.drawable.practise_e_s_day);
				option_select_a_tv.setTextColor(Color.BLACK);
				option_select_a_imag.setImageResource(R.drawable.practise_a_n_day);
				option_select_c_tv.setTextColor(Color.BLACK);
				option_select_c_imag.setImageResource(R.drawable.practise_c_n_day);
				option_select_d_tv.setTextColor(Color.BLACK);
				option_select_d_imag.setImageResource(R.drawable.practise_d_n_day);
				option_select_b_tv.setTextColor(Color.BLACK);
				option_select_b_imag.setImageResource(R.drawable.practise_b_n_day);
				option_select_f_tv.setTextColor(Color.BLACK);
				option_select_f_imag.setImageResource(R.drawable.practise_f_n_day);
			}
		});
		option_select_F.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if("2".equals(question_type)){
					if(option_select[5]!=null&&!"".equals(option_select[5])){
						option_select_f_tv.setTextColor(Color.BLACK);
						option_select_f_imag.setImageResource(R.drawable.practise_f_n_day);
						option_select[5] = "";
					}else{
						option_select[5] = "F";
						option_select_f_tv.setTextColor(Color.GRAY);
						option_select_f_imag.setImageResource(R.drawable.practise_f_s_day);
					}
					String select_str = "";
					for (int i = 0; i < option_select.length; i++) {
						if(option_select[i]!=null&&!"".equals(option_select[i])){
							//判断select_str是否为空
							if(select_str!=null&&!"".equals(select_str)){
								select_str = select_str+"@@@@@"+option_select[i];
							}else{
								select_str = select_str+option_select[i];
							}
						}
					}
					myAnswer = select_str.replace("@@@@@", ",");
					donequest.put(num, select_str);
					return;
				}
				myAnswer = "F";
				donequest.put(num, "F");
				option_select_f_tv.setTextColor(Color.GRAY);
				option_select_f_imag.setImageResource(R.drawable.practise_f_s_day);
				option_select_a_tv.setTextColor(Color.BLACK);
				option_select_a_imag.setImageResource(R.drawable.practise_a_n_day);
				option_select_c_tv.setTextColor(Color.BLACK);
				option_select_c_imag.setImageResource(R.drawable.practise_c_n_day);
				option_select_d_tv.setTextColor(Color.BLACK);
				option_select_d_imag.setImageResource(R.drawable.practise_d_n_day);
				option_select_e_tv.setTextColor(Color.BLACK);
				option_select_e_imag.setImageResource(R.drawable.practise_e_n_day);
				option_select_b_tv.setTextColor(Color.BLACK);
				option_select_b_imag.setImageResource(R.drawable.practise_b_n_day);
			}
		});
	}
	/**
	 * Asks the server to mark the shown question within this exam. dataHandle shows the server's
	 * message as a toast when it reads 标记成功, then repaints the question through bindData.
	 */
	protected void saveIsmark() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("questionId", id);
		params.put("examId", studyExamId);
		DataDao.getInstance().requestData(KaoShi.this, handler,
				ResultDataMethod.OBJECT, "/app/driveTest", "driveTestMark", params,
				RequestMethod.POST, RegistData.class);
	}
	/**
	 * 提交本题的作答
	 */
	protected void specialQuestionPractice(String chosenAnswer) {
		// Does nothing for an empty answer. Otherwise quesAnswer must already be set. isTrue is
		// "1" only on an exact string match: multiple-choice answers are joined in A to F order,
		// so "A,C" matches a stored "A,C" but not "C,A".
		if (!StringUtil.isEmpty(chosenAnswer)) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("questionId", id);
			//判断对错
			if (quesAnswer.equals(chosenAnswer)) {
				params.put("isTrue", "1");
			} else {
				params.put("isTrue", "0");
			}
			params.put("myAnswer", chosenAnswer);
			params.put("examId", studyExamId);
			params.put("examType", examType);
			DataDao.getInstance().requestData(KaoShi.this, handler,
					ResultDataMethod.OBJECT, "/app/driveTest", "driveTestPritice", params,
					RequestMethod.POST, RegistData.class);
		}
	}
	@Override
	protected void bindListener() {
	}

	/**
	 * Countdown tick for message 112. When minutes remain and the seconds are 0, it borrows a
	 * minute, so 5:00 becomes 04:59. Otherwise the seconds drop by one and each part is
	 * zero-padded below 10, so 12:10 becomes 12:09. At 0:00 it shows Time out !, cancels the timer
	 * and drops the task.
	 */
	Handler handler1 = new Handler() {  
		public void handleMessage(Message msg) {  
			System.out.println("handle!");
			switch (msg.what) {  
			case 112:  
				// In the final minute the minute part is always 0, so a literal "0" prefix
				// produces "00:ss".
				if(KaoShi.minute ==0){
					if(KaoShi.second==0){//minute  second都为零的情况
						title.setText("Time out !");
						if(timer!=null){
							timer.cancel();
							timer=null;
						}
						if(timerTask!=null){
							timerTask = null;
						}
					}else{
						KaoShi.second--;
						if(KaoShi.second >= 10){
							title.setText("0"+KaoShi.minute+":"+KaoShi.second);
						}else{
							title.setText("0"+KaoShi.minute+":0"+KaoShi.second);
						}
					}
				}else{
					if(KaoShi.second==0){
						// The seconds value here is always 59, so only the minute part can need
						// padding.
						KaoShi.second=59;
						KaoShi.minute--;
						if(KaoShi.minute >= 10){
							title.setText(KaoShi.minute+":"+KaoShi.second);
						}else{
							title.setText("0"+KaoShi.minute+":"+KaoShi.second);
						}				      	
					}else{
						KaoShi.second--;
						if(KaoShi.second >= 10){
							if(KaoShi.minute >= 10){
								title.setText(KaoShi.minute+":"+KaoShi.second);
							}else{
								title.setText("0"+KaoShi.minute+":"+KaoShi.second);
							}
						}else{
							if(KaoShi.minute >= 10){
								title.setText(KaoShi.minute+":0"+KaoShi.second);
							}else{
								title.setText("0"+KaoShi.minute+":0"+KaoShi.second);
							}
						}
					}
				}
				break;  
			default:  
			}  
		}  
	};  
	/**
	 * Positions are zero-based, so the num extra is position + 1.
	 */
	private OnItemClickListener itemsOnClick = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			menuWindow.dismiss();
			Intent in = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("num", String.valueOf(position + 1));
			bundle.putString("scoreserr", "1");
			bundle.putString("strengthen", "0");
			in.putExtras(bundle);
			startActivity(in);
		}
	};
	private OnItemClickListener itemsOnClick2 = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			menuWindow.dismiss();
			Intent in = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("num", String.valueOf(position + 1));
			bundle.putString("scoreserr", "1");
			bundle.putString("strengthen", "0");
			in.putExtras(bundle);
			startActivity(in);
		}
	};
	
	/**
	 * Requests question num. The activityState guard drops calls made while a request is
	 * outstanding, and dataHandle clears the guard. imageFlag is reset so that the response is
	 * read as question data and not as an image list.
	 */
	@Override
	protected void sendRequest() {
		/* 防止重复发送网络请求 */
		if (this.activityState != 1) {
			activityState = 1;
			imageFlag = "0";
			Map<String, String> params = new HashMap<String, String>();
			params.put("comeType", comType);
			params.put("examType", examType);
			params.put("seqnum", String.valueOf(num));
			DataDao.getInstance().requestData(KaoShi.this, handler,
					ResultDataMethod.OBJECT, "/app/driveTest", "driveTestQuestion", params,
					RequestMethod.POST, RegistData.class);
			// Only the first question request carries the initial comType; every later request
			// sends "0".
			comType = "0";
		}
	}

	/**
	 * Single entry point for every response on this screen. A null result only re-enables
	 * navigation. When imageFlag is "1", an image list is expected and each entry goes to the view
	 * for its type. Otherwise the response is wrapped as RegistData and can carry a mark message,
	 * an answer-card list or a question, each handled in turn before bindData repaints the
	 * question.
	 */
	@Override
	protected void dataHandle(Object responseResult) {
		// Cleared for every response, including responses to requests that never set it, such as
		// marks and answer submissions.
		activityState = 0;
		if (responseResult == null) {
			nextquestion.setEnabled(true);
			lastquestion.setEnabled(true);
		} else {
			// An image list is expected only while imageFlag is "1"; a response of any other type
			// in that state falls through to the branch below.
			if ("1".equals(imageFlag) && responseResult instanceof ResListData) {
				ResListData resData = (ResListData) responseResult;
				if (resData.getList() != null && !resData.getList().isEmpty()) {
					// Entries are matched by type: "T" goes to the question image view, and "A" to
					// "F" go to the matching option image views. A bitmap that fails to load
					// leaves its view unchanged.
					for (int i = 0; i < resData.getTotal(); i++) {
						QuestionImg questionImg = (QuestionImg) resData
								.getList().get(i);
						if ("T".equals(questionImg.getType())) {
							try {
								url = new URL(questionImg.getResUrl());
							} catch (MalformedURLException e) {
								e.printStackTrace();
							}
							ImageUtils.onLoadImage(questionImg.getResName(),
									url, new ImageUtils.OnLoadImageListener() {
										
										@Override
										public void OnLoadImage(Bitmap bitmap,
												String bitmapPath) {
											if (bitmap != null) {
												option_title_image2
														.setVisibility(View.VISIBLE);
												option_title_image2
														.setImageBitmap(bitmap);
											}
										}
									});
						}
						if ("A".equals(questionImg.getType())) {
							try {
								url = new URL(questionImg.getResUrl());
							} catch (MalformedURLException e) {
								e.printStackTrace();
							}
							ImageUtils.onLoadImage(
									questionImg.getResName(), url,
									new ImageUtils.OnLoadImageListener() {

										@Override
										public void OnLoadImage(
												Bitmap bitmap,
												String bitmapPath) {
											if (bitmap != null) {
												option_select_a_imag2
														.setVisibility(View.VISIBLE);
												option_select_a_imag2
														.setImageBitmap(bitmap);
											}
										}
									});
						}
						if ("B".equals(questionImg.getType())) {
							try {
								url = new URL(questionImg.getResUrl());
							} catch (MalformedURLException e) {
								e.printStackTrace();
							}
							ImageUtils.onLoadImage(questionImg.getResName(), url,
									new ImageUtils.OnLoadImageListener() {

										@Override
										public void OnLoadImage(Bitmap bitmap,
												String bitmapPath) {
											if (bitmap != null) {
												option_select_b_imag2
														.setVisibility(View.VISIBLE);
												option_select_b_imag2
														.setImageBitmap(bitmap);
											}
										}
									});
						}
						if ("C".equals(questionImg.getType())) {
							try {
								url = new URL(questionImg.getResUrl());
							} catch (MalformedURLException e) {
								e.printStackTrace();
							}
							ImageUtils.onLoadImage(questionImg.getResName(), url,
									new ImageUtils.OnLoadImageListener() {

										@Override
										public void OnLoadImage(Bitmap bitmap,
												String bitmapPath) {
											if (bitmap != null) {
												option_select_c_imag2
														.setVisibility(View.VISIBLE);
												option_select_c_imag2
														.setImageBitmap(bitmap);
											}
										}
									});
						}
						if ("D".equals(questionImg.getType())) {
							try {
								url = new URL(questionImg.getResUrl());
							} catch (MalformedURLException e) {
								e.printStackTrace();
							}
							ImageUtils.onLoadImage(questionImg.getResName(), url,
									new ImageUtils.OnLoadImageListener() {

										@Override
										public void OnLoadImage(Bitmap bitmap,
												String bitmapPath) {
											if (bitmap != null) {
												option_select_d_imag2
														.setVisibility(View.VISIBLE);
												option_select_d_imag2
														.setImageBitmap(bitmap);
											}
										}
									});
						}
						if ("E".equals(questionImg.getType())) {
							try {
								url = new URL(questionImg.getResUrl());
							} catch (MalformedURLException e) {
								e.printStackTrace();
							}
							ImageUtils.onLoadImage(questionImg.getResName(), url,
									new ImageUtils.OnLoadImageListener() {

										@Override
										public void OnLoadImage(Bitmap bitmap,
												String bitmapPath) {
											if (bitmap != null) {
												option_select_e_imag2
														.setVisibility(View.VISIBLE);
												option_select_e_imag2
														.setImageBitmap(bitmap);
											}
										}
									});
						}
						if ("F".equals(questionImg.getType())) {
							try {
								url = new URL(questionImg.getResUrl());
							} catch (MalformedURLException e) {
								e.printStackTrace();
							}
							ImageUtils.onLoadImage(questionImg.getResName(), url,
									new ImageUtils.OnLoadImageListener() {

										@Override
										public void OnLoadImage(Bitmap bitmap,
												String bitmapPath) {
											if (bitmap != null) {
												option_select_f_imag2
														.setVisibility(View.VISIBLE);
												option_select_f_imag2
														.setImageBitmap(bitmap);
											}
										}
									});
						}
					}
				}
				// Loading images is the last step in showing a question, so navigation is
				// re-enabled here.
				imageFlag = "0";
				nextquestion.setEnabled(true);
				lastquestion.setEnabled(true);
			} else {
				// The two classes passed here are the ones the instanceof checks below test for,
				// and those checks tell a card response from a question response.
				RegistData regResp = new RegistData((RegistData) responseResult,
						SubmitSpecialClass.class, HeartPractice.class);
				if ("标记成功".equals(regResp.getMSG())) {
					Toast.makeText(mContext, regResp.getMSG(), Toast.LENGTH_SHORT).show();
				}
				// Handles an answer-card response. Items are split by question_type "1", "2" and
				// "3" into the three grids. Each item keeps its position in the full list plus one
				// as its index, and the counters show answered over total for each group. Example:
				// five items of types 1, 1, 2, 3, 3 where items 1 and 4 have iswork "1" show
				// (1/2), (0/1) and (1/2).
				if (regResp.getDataList() != null && regResp.getDataList().get(0) instanceof SubmitSpecialClass) {
					List<SubmitSpecialClass> listcard_dx = new ArrayList<SubmitSpecialClass>();
					List<SubmitSpecialClass> listcard_duox = new ArrayList<SubmitSpecialClass>();
					List<SubmitSpecialClass> listcard_pd = new ArrayList<SubmitSpecialClass>();
					int dxsum = 0;
					int duoxsum = 0;
					int pdsum = 0;
					for (int i = 0; i < regResp.getDataList().size(); i++) {
						SubmitSpecialClass ssc = (SubmitSpecialClass) regResp.getDataList().get(i);
						if ("1".equals(ssc.getQuestion_type())) {
							SubmitSpecialClass que = new SubmitSpecialClass();
							que.setIndexInfo(i + 1 + "");
							que.setIswork(ssc.getIswork());
							que.setIsmark(ssc.getIsmark());
							if("1".equals(ssc.getIswork())){
								dxsum++;
							}
							listcard_dx.add(que);
						} else if ("2".equals(ssc.getQuestion_type())) {
							SubmitSpecialClass que = new SubmitSpecialClass();
							que.setIndexInfo(i + 1 + "");
							que.setIswork(ssc.getIswork());
							que.setIsmark(ssc.getIsmark());
							if("1".equals(ssc.getIswork())){
								duoxsum++;
							}
							listcard_duox.add(que);
						} else if ("3".equals(ssc.getQuestion_type())) {
							SubmitSpecialClass que = new SubmitSpecialClass();
							que.setIndexInfo(i + 1 + "");
							que.setIswork(ssc.getIswork());
							que.setIsmark(ssc.getIsmark());
							if("1".equals(ssc.getIswork())){
								pdsum++;
							}
							listcard_pd.add(que);
						}
					}
					tv_yizuo_dx.setText("("+dxsum +"/"+listcard_dx.size()+")");
					tv_yizuo_duox.setText("("+duoxsum +"/"+listcard_duox.size()+")");
					tv_yizuo_pd.setText("("+pdsum +"/"+listcard_pd.size()+")");

					// Each list is cleared, refilled from the new groups, and ends with exactly
					// one null entry, added after setHaveMore(false).
					if(adapter_duox.getList()!=null){
						adapter_duox.getList().clear();
					}
					if(adapter_dx.getList()!=null){
						adapter_dx.getList().clear();
					}
					if(adapter_pd.getList()!=null){
						adapter_pd.getList().clear();
					}
					if (adapter_duox.getList().contains(null)) {
						adapter_duox.getList().remove(null);
					}
					adapter_duox.getList().addAll(listcard_duox);
					adapter_duox.setHaveMore(false);
					adapter_duox.getList().add(null);
					adapter_duox.notifyDataSetChanged();
					if (adapter_dx.getList().contains(null)) {
						adapter_dx.getList().remove(null);
					}
					adapter_dx.getList().addAll(listcard_dx);
					adapter_dx.setHaveMore(false);
					adapter_dx.getList().add(null);
					adapter_dx.notifyDataSetChanged();
					if (adapter_pd.getList().contains(null)) {
						adapter_pd.getList().remove(null);
					}
					adapter_pd.getList().addAll(listcard_pd);
					adapter_pd.setHaveMore(false);
					adapter_pd.getList().add(null);
					adapter_pd.notifyDataSetChanged();
					// Each card response wraps the shared mMenuView in a new popup and shows it
					// directly below topLine.
					menuWindow = new CardPopupWindow(mContext, mMenuView);
					View contentView = menuWindow.getContentView();
					menuWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
					int[] windowPos = calculatePopWindowPos(topTv_sum_linear, contentView);
					int xOff = 100;// 可以自己调整偏移
					windowPos[0] -= xOff;
					menuWindow.showAsDropDown(topLine,0,0);
				}
				List list = null;
				// Handles a question response. It replaces the correct answer, the count and the
				// score, and clears any unsent answer and all option slots. It also records the
				// server's earlier answer for this question in donequest so that bindData can
				// highlight it; for example "A,C" is stored as "A@@@@@C".
				if (regResp.getRetCtnJsonObj() != null && regResp.getRetCtnJsonObj() instanceof HeartPractice) {
					HeartPractice hp = (HeartPractice) regResp.getRetCtnJsonObj();
					question_count = hp.getAllcount();
					score = hp.getQuestion_score();
					quesAnswer = hp.getAnswer();
					myAnswer = "";//换题后清空上一题未提交的作答
					java.util.Arrays.fill(option_select, "");
					if(!StringUtil.isEmpty(hp.getMyanswer())){
						donequest.put(num, hp.getMyanswer().replace(",", "@@@@@"));//上次做题的答案
					}
					if(!StringUtil.isEmpty(hp.getExamId())){
						studyExamId = hp.getExamId();
					}
					// Each element of the itemInfo JSON array becomes an ItemInfo through
					// JSONParseUtil, kept in server order. That order fixes the A to F lettering
					// below.
					try {
						JSONArray retCtnJsonArray = new JSONArray(hp.getItemInfo());
						list = new ArrayList(retCtnJsonArray.length());
						for (int i = 0; i < retCtnJsonArray.length(); i++) {
							JSONObject obj = retCtnJsonArray.getJSONObject(i);
							list.add(JSONParseUtil.reflectObject(ItemInfo.class, obj));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					String selection = null;
					// listImg starts with the question stem image (type "T") and gets one entry
					// per option, lettered by position from A at index 0 to F at index 5. Option
					// titles are joined with "@@@@@" in the same order, so three options give
					// "t1@@@@@t2@@@@@t3".
					listImg = new ArrayList<QuestionImg>();
					QuestionImg qi = new QuestionImg();
					qi.setType("T");
					qi.setResUrl(hp.getQuestionUrl());
					listImg.add(qi);
					for (int idx = 0; idx < list.size(); idx++) {
						QuestionImg itemImg = new QuestionImg();
						if (idx == 0) {
							itemImg.setType("A");
						} else if (idx == 1) {
							itemImg.setType("B");
						} else if (idx == 2) {
							itemImg.setType("C");
						} else if (idx == 3) {
							itemImg.setType("D");
						} else if (idx == 4) {
							itemImg.setType("E");
						} else if (idx == 5) {
							itemImg.setType("F");
						}
						itemImg.setResUrl(((ItemInfo) list.get(idx))
								.getDownload_url());
						listImg.add(itemImg);
						if (selection == null) {
							selection = ((ItemInfo) list.get(idx)).getTitle();
						} else {
							selection = selection + "@@@@@"
									+ ((ItemInfo) list.get(idx)).getTitle();
						}
					}
					// TrainStudy collects the question fields. question_count is then taken from
					// the response's ALLCOUNT, replacing the allcount value read above.
					TrainStudy mTrainStudy = new TrainStudy();
					mTrainStudy.setQuestionTitle(hp.getTitle());
					mTrainStudy.setQuestionType(hp.getQuestion_type());
					mTrainStudy.setQuestionAnswer(hp.getAnswer().replace(",","@@@@@"));
					mTrainStudy.setQuestionAnalysis(hp.getAnalyze());
					mTrainStudy.setQuestionSelection(selection);
					mTrainStudy.setQuestCount(regResp.getALLCOUNT());
					mTrainStudy.setOwnRight(hp.getMydonecorrect());
					mTrainStudy.setOwnTotal(hp.getMydone());
					mTrainStudy.setAllRight(hp.getQitaerror());
					mTrainStudy.setId(hp.getId());
					mTrainStudy.setIsCollect(hp.getIsCollect());
					option_title_tv1 = mTrainStudy.getQuestionTitle();
					question_count = mTrainStudy.getQuestCount();
					question_type = mTrainStudy.getQuestionType();
					haveImg = mTrainStudy.getHaveImg();
					id = mTrainStudy.getId();
					String[] qs = null;
					// A null selection, or the text "null", means no options were listed, and the
					// question is shown as true-false.
					if (mTrainStudy.getQuestionSelection()!=null && !"null".equals(mTrainStudy.getQuestionSelection())) {
						qs = mTrainStudy.getQuestionSelection().split("@@@@@");
					}
					// C to F are made visible first and then hidden down to the option count: 3
					// options show A to C, 4 show A to D, 5 show A to E, and 6 show all. Option
					// text fields past the count keep their earlier values, but their rows are
					// hidden.
					option_select_C.setVisibility(View.VISIBLE);
					option_select_D.setVisibility(View.VISIBLE);
					option_select_E.setVisibility(View.VISIBLE);
					option_select_F.setVisibility(View.VISIBLE);
					if (mTrainStudy.getQuestionSelection()!=null && !"null".equals(mTrainStudy.getQuestionSelection())) {
						if (qs.length == 3) {
							option_select_a_tv1 = qs[0];
							option_select_b_tv1 = qs[1];
							option_select_c_tv1 = qs[2];
							option_select_D.setVisibility(View.GONE);
							option_select_E.setVisibility(View.GONE);
							option_select_F.setVisibility(View.GONE);
						} else if (qs.length == 4) {
							option_select_a_tv1 = qs[0];
							option_select_b_tv1 = qs[1];
							option_select_c_tv1 = qs[2];
							option_select_d_tv1 = qs[3];
							option_select_E.setVisibility(View.GONE);
							option_select_F.setVisibility(View.GONE);
						} else if (qs.length == 5) {
							option_select_a_tv1 = qs[0];
							option_select_b_tv1 = qs[1];
							option_select_c_tv1 = qs[2];
							option_select_d_tv1 = qs[3];
							option_select_e_tv1 = qs[4];
							option_select_F.setVisibility(View.GONE);
						} else if (qs.length == 6) {
							option_select_a_tv1 = qs[0];
							option_select_b_tv1 = qs[1];
							option_select_c_tv1 = qs[2];
							option_select_d_tv1 = qs[3];
							option_select_e_tv1 = qs[4];
							option_select_f_tv1 = qs[5];
						}
					} else {
						// With no options, the first two rows become 正确 and 错误 (true and false).
						// For question_type "3", the option handlers record them as "1" and "0".
						option_select_a_tv1 = "正确";
						option_select_b_tv1 = "错误";
						option_select_C.setVisibility(View.GONE);
						option_select_D.setVisibility(View.GONE);
						option_select_E.setVisibility(View.GONE);
						option_select_F.setVisibility(View.GONE);
					}
					// Each image entry goes to its view by type. An empty URL hides the view. A
					// URL ending in .gif is loaded by Glide as an animated GIF with its source
					// data cached on disk. Any other URL goes through ImageUtils.onLoadImage,
					// using the URL without its '/' characters as the cache name, and the view is
					// filled when a bitmap arrives.
					for (int idx = 0; idx < listImg.size(); idx++) {
						QuestionImg questionImg = listImg.get(idx);
						if ("T".equals(questionImg.getType())) {
							if (!StringUtil.isEmpty(questionImg.getResUrl())) {
								if (questionImg.getResUrl().endsWith(".gif")) {
									option_title_image2.setVisibility(View.VISIBLE);
									// clearAnimation stops any animation left on the view before
									// the new GIF is loaded into it.
									option_title_image2.clearAnimation();
									Glide.with(this)
											.load(questionImg.getResUrl())
											.asGif()
											.diskCacheStrategy(
													DiskCacheStrategy.SOURCE)
											.into(option_title_image2);
								} else {
									option_title_image2.setVisibility(View.VISIBLE);
									try {
										url = new URL(questionImg.getResUrl());
									} catch (MalformedURLException e) {
										e.printStackTrace();
									}
									ImageUtils.onLoadImage(questionImg.getResUrl().replace("/", ""), url, 
											new ImageUtils.OnLoadImageListener() {
										@Override
										public void OnLoadImage(Bitmap bitmap,String bitmapPath) {
											if (bitmap != null) {
												option_title_image2.setVisibility(View.VISIBLE);
												option_title_image2.setImageBitmap(bitmap);
											}
										}
									});
								}
							} else {
								option_title_image2.setVisibility(View.GONE);
							}
						}
						if ("A".equals(questionImg.getType())) {
							if (!StringUtil.isEmpty(questionImg.getResUrl())) {
								if (questionImg.getResUrl().endsWith(".gif")) {
									option_select_a_imag2.setVisibility(View.VISIBLE);
									Glide.with(this)
											.load(questionImg.getResUrl())
											.asGif()
											.diskCacheStrategy(
													DiskCacheStrategy.SOURCE)
											.into(option_select_a_imag2);
								} else {
									option_select_a_imag2.setVisibility(View.VISIBLE);
									try {
										url = new URL(questionImg.getResUrl());
									} catch (MalformedURLException e) {
										e.printStackTrace();
									}
									ImageUtils.onLoadImage(questionImg.getResUrl().replace("/", ""), url, 
											new ImageUtils.OnLoadImageListener() {

										@Override
										public void OnLoadImage(Bitmap bitmap,String bitmapPath) {
											if (bitmap != null) {
												option_select_a_imag2.setVisibility(View.VISIBLE);
												option_select_a_imag2.setImageBitmap(bitmap);
											}
										}
									});
								}
							} else {
								option_select_a_imag2.setVisibility(View.GONE);
							}
						}
						if ("B".equals(questionImg.getType())) {
							if (!StringUtil.isEmpty(questionImg.getResUrl())) {
								if (questionImg.getResUrl().endsWith(".gif")) {
									option_select_b_imag2.setVisibility(View.VISIBLE);
									Glide.with(this)
											.load(questionImg.getResUrl())
											.asGif()
											.diskCacheStrategy(
													DiskCacheStrategy.SOURCE)
											.into(option_select_b_imag2);
								} else {
									option_select_b_imag2.setVisibility(View.VISIBLE);
									try {
										url = new URL(questionImg.getResUrl());
									} catch (MalformedURLException e) {
										e.printStackTrace();
									}
									ImageUtils.onLoadImage(questionImg.getResUrl().replace("/", ""), url, 
											new ImageUtils.OnLoadImageListener() {

										@Override
										public void OnLoadImage(Bitmap bitmap,String bitmapPath) {
											if (bitmap != null) {
												option_select_b_imag2.setVisibility(View.VISIBLE);
												option_select_b_imag2.setImageBitmap(bitmap);
											}
										}
									});
								}
							} else {
								option_select_b_imag2.setVisibility(View.GONE);
							}
						}
						if ("C".equals(questionImg.getType())) {
							if (!StringUtil.isEmpty(questionImg.getResUrl())) {
								if (questionImg.getResUrl().endsWith(".gif")) {
									option_select_c_imag2.setVisibility(View.VISIBLE);
									Glide.with(this)
											.load(questionImg.getResUrl())
											.asGif()
											.diskCacheStrategy(
													DiskCacheStrategy.SOURCE)
											.into(option_select_c_imag2);
								} else {
									option_select_c_imag2.setVisibility(View.VISIBLE);
									try {
										url = new URL(questionImg.getResUrl());
									} catch (MalformedURLException e) {
										e.printStackTrace();
									}
									ImageUtils.onLoadImage(questionImg.getResUrl().replace("/", ""), url, 
											new ImageUtils.OnLoadImageListener() {

										@Override
										public void OnLoadImage(Bitmap bitmap,String bitmapPath) {
											if (bitmap != null) {
												option_select_c_imag2.setVisibility(View.VISIBLE);
												option_select_c_imag2.setImageBitmap(bitmap);
											}
										}
									});
								}
							} else {
								option_select_c_imag2.setVisibility(View.GONE);
							}
						}
						if ("D".equals(questionImg.getType())) {
							if (!StringUtil.isEmpty(questionImg.getResUrl())) {
								if (questionImg.getResUrl().endsWith(".gif")) {
									option_select_d_imag2.setVisibility(View.VISIBLE);
									Glide.with(this)
											.load(questionImg.getResUrl())
											.asGif()
											.diskCacheStrategy(
													DiskCacheStrategy.SOURCE)
											.into(option_select_d_imag2);
								} else {
									option_select_d_imag2.setVisibility(View.VISIBLE);
									try {
										url = new URL(questionImg.getResUrl());
									} catch (MalformedURLException e) {
										e.printStackTrace();
									}
									ImageUtils.onLoadImage(questionImg.getResUrl().replace("/", ""), url, 
											new ImageUtils.OnLoadImageListener() {

										@Override
										public void OnLoadImage(Bitmap bitmap,String bitmapPath) {
											if (bitmap != null) {
												option_select_d_imag2.setVisibility(View.VISIBLE);
												option_select_d_imag2.setImageBitmap(bitmap);
											}
										}
									});
								}
							} else {
								option_select_d_imag2.setVisibility(View.GONE);
							}
						}
						if ("E".equals(questionImg.getType())) {
							if (!StringUtil.isEmpty(questionImg.getResUrl())) {
								if (questionImg.getResUrl().endsWith(".gif")) {
									option_select_e_imag2.setVisibility(View.VISIBLE);
									Glide.with(this)
											.load(questionImg.getResUrl())
											.asGif()
											.diskCacheStrategy(
													DiskCacheStrategy.SOURCE)
											.into(option_select_e_imag2);
								} else {
									option_select_e_imag2.setVisibility(View.VISIBLE);
									try {
										url = new URL(questionImg.getResUrl());
									} catch (MalformedURLException e) {
										e.printStackTrace();
									}
									ImageUtils.onLoadImage(questionImg.getResUrl().replace("/", ""), url, 
											new ImageUtils.OnLoadImageListener() {

										@Override
										public void OnLoadImage(Bitmap bitmap,String bitmapPath) {
											if (bitmap != null) {
												option_select_e_imag2.setVisibility(View.VISIBLE);
												option_select_e_imag2.setImageBitmap(bitmap);
											}
										}
									});
								}
							} else {
								option_select_e_imag2.setVisibility(View.GONE);
							}
						}
						if ("F".equals(questionImg.getType())) {
							if (!StringUtil.isEmpty(questionImg.getResUrl())) {
								if (questionImg.getResUrl().endsWith(".gif")) {
									option_select_f_imag2.setVisibility(View.VISIBLE);
									Glide.with(this)
											.load(questionImg.getResUrl())
											.asGif()
											.diskCacheStrategy(
													DiskCacheStrategy.SOURCE)
											.into(option_select_f_imag2);
								} else {
									option_select_f_imag2.setVisibility(View.VISIBLE);
									try {
										url = new URL(questionImg.getResUrl());
									} catch (MalformedURLException e) {
										e.printStackTrace();
									}
									ImageUtils.onLoadImage(questionImg.getResUrl().replace("/", ""), url, 
											new ImageUtils.OnLoadImageListener() {

										@Override
										public void OnLoadImage(Bitmap bitmap,String bitmapPath) {
											if (bitmap != null) {
												option_select_f_imag2.setVisibility(View.VISIBLE);
												option_select_f_imag2.setImageBitmap(bitmap);
											}
										}
									});
								}
							} else {
								option_select_f_imag2.setVisibility(View.GONE);
							}
						}
					}
				}
				// bindData runs for every response outside the image branch, including marks and
				// card lists, so the current question is repainted each time.
				bindData();
			}
		}
	}
	/**
	 * Paints the current question from the fields that dataHandle set, pads donequest, and
	 * restores the user's earlier selection. It then either requests the option images or
	 * re-enables navigation.
	 */
	@Override
	protected void bindData() {
		// After these end checks, both buttons are re-enabled at the end of this method or by the
		// image response. From then on the checks in the click and fling handlers keep navigation
		// within 1 and question_count.
		if(num==Integer.parseInt(question_count)){
			nextquestion.setEnabled(false);
		}else{
			nextquestion.setEnabled(true);
		}
		if(num==1){
			lastquestion.setEnabled(false);
		}else{
			lastquestion.setEnabled(true);
		}
		// The title starts with three full-width spaces (U+3000), then "num/count", a space and
		// the question text, for example 3/100 followed by the question.
		option_title_tv.setText(""+"\u3000\u3000\u3000"+num+"/"+question_count+" "+option_title_tv1);
		option_select_a_tv.setText(option_select_a_tv1);
		option_select_b_tv.setText(option_select_b_tv1);
		
		topTv_sum.setText(String.valueOf(num) + "/" + question_count);
		pop_topTv_sum.setText(String.valueOf(num) + "/" + question_count);
		
		option_select_a_imag.setImageResource(R.drawable.practise_a_n_day);
		option_select_b_imag.setImageResource(R.drawable.practise_b_n_day);
		option_select_c_imag.setImageResource(R.drawable.practise_c_n_day);
		option_select_d_imag.setImageResource(R.drawable.practise_d_n_day);
		option_select_e_imag.setImageResource(R.drawable.practise_e_n_day);
		option_select_f_imag.setImageResource(R.drawable.practise_f_n_day);
		
		option_select_a_tv.setTextColor(Color.BLACK);
		option_select_b_tv.setTextColor(Color.BLACK);
		option_select_c_tv.setTextColor(Color.BLACK);
		option_select_d_tv.setTextColor(Color.BLACK);
		option_select_e_tv.setTextColor(Color.BLACK);
		option_select_f_tv.setTextColor(Color.BLACK);
		
		option_select_B.setEnabled(true);
		option_select_C.setEnabled(true);
		option_select_D.setEnabled(true);
		option_select_A.setEnabled(true);
		option_select_E.setEnabled(true);
		option_select_F.setEnabled(true);
		// Text for C to F is set only when a value exists and is not the text "null". Rows for
		// absent options were already hidden in dataHandle.
		if(option_select_c_tv1!=null&&!"null".equals(option_select_c_tv1)){
			option_select_c_tv.setText(option_select_c_tv1);
		}
		if(option_select_d_tv1!=null&&!"null".equals(option_select_d_tv1)){
			option_select_d_tv.setText(option_select_d_tv1);
		}
		if(option_select_e_tv1!=null&&!"null".equals(option_select_e_tv1)){
			option_select_e_tv.setText(option_select_e_tv1);
		}
		if(option_select_f_tv1!=null&&!"null".equals(option_select_f_tv1)){
			option_select_f_tv.setText(option_select_f_tv1);
		}
		if("1".equals(question_type)){
			option_title_image.setImageResource(R.drawable.practise_danxuanti_day);
		}
		if("2".equals(question_type)){
			option_title_image.setImageResource(R.drawable.practise_duoxuanti_day);
		}
		if("3".equals(question_type)){
			option_title_image.setImageResource(R.drawable.practise_panduanti_night);
		}
		// Pads donequest with "" for every number from 1 to question_count, so donequest.get(num)
		// below finds an entry and showMyDialog3 counts every question. Example: a count of 100
		// with only {3:"A"} adds the other 99 keys. The size check skips the loop once every
		// number is present.
		if(donequest.size()<Integer.valueOf(question_count)){
			for(int i=1;i<=Integer.valueOf(question_count);i++){
				if(!donequest.containsKey(i)){
					donequest.put(i, "");
				}
			}
		}
		// Restores a saved answer. For multiple choice the value is split on "@@@@@" into the
		// option slots, so toggling continues from the saved state. Each letter found in the value
		// then highlights its row, with "1" and "0" also counting as A and B.
		if(donequest.get(num).toString()!=null&&!"".equals(donequest.get(num))){
			if("2".equals(question_type)){
				if(donequest.get(num).contains("@@@@@")){
					String[] answers = donequest.get(num).split("@@@@@");
					for(int i=0;i<answers.length;i++){
						if("A".equals(answers[i])||"1".equals(answers[i])){
							option_select[0] = answers[i];
						}else if("B".equals(answers[i])||"0".equals(answers[i])){
							option_select[1] = answers[i];
						}else if("C".equals(answers[i])){
							option_select[2] = answers[i];
						}else if("D".equals(answers[i])){
							option_select[3] = answers[i];
						}else if("E".equals(answers[i])){
							option_select[4] = answers[i];
						}else if("F".equals(answers[i])){
							option_select[5] = answers[i];
						}
					}
				}else{
					if("A".equals(donequest.get(num))||"1".equals(donequest.get(num))){
						option_select[0] = donequest.get(num);
					}else if("B".equals(donequest.get(num))||"0".equals(donequest.get(num))){
						option_select[1] = donequest.get(num);
					}else if("C".equals(donequest.get(num))){
						option_select[2] = donequest.get(num);
					}else if("D".equals(donequest.get(num))){
						option_select[3] = donequest.get(num);
					}else if("E".equals(donequest.get(num))){
						option_select[4] = donequest.get(num);
					}else if("F".equals(donequest.get(num))){
						option_select[5] = donequest.get(num);
					}
				}
				if(donequest.get(num).contains("A")||donequest.get(num).contains("1")){
					option_select_a_tv.setTextColor(Color.GRAY);
					option_select_a_imag.setImageResource(R.drawable.practise_a_s_day);
				}
				if(donequest.get(num).contains("B")||donequest.get(num).contains("0")){
					option_select_b_tv.setTextColor(Color.GRAY);
					option_select_b_imag.setImageResource(R.drawable.practise_b_s_day);
				}
				if(donequest.get(num).contains("C")){
					option_select_c_tv.setTextColor(Color.GRAY);
					option_select_c_imag.setImageResource(R.drawable.practise_c_s_day);
				}
				if(donequest.get(num).contains("D")){
					option_select_d_tv.setTextColor(Color.GRAY);
					option_select_d_imag.setImageResource(R.drawable.practise_d_s_day);
				}
				if(donequest.get(num).contains("E")){
					option_select_e_tv.setTextColor(Color.GRAY);
					option_select_e_imag.setImageResource(R.drawable.practise_e_s_day);
				}
				if(donequest.get(num).contains("F")){
					option_select_f_tv.setTextColor(Color.GRAY);
					option_select_f_imag.setImageResource(R.drawable.practise_f_s_day);
				}
			}else{
				// For single choice and true-false, only the highlight is restored: A for "A" or
				// any value containing "1", and B for "B" or any value containing "0".
				if("A".equals(donequest.get(num))||donequest.get(num).contains("1")){
					option_select_a_tv.setTextColor(Color.GRAY);
					option_select_a_imag.setImageResource(R.drawable.practise_a_s_day);
				}
				if("B".equals(donequest.get(num))||donequest.get(num).contains("0")){
					option_select_b_tv.setTextColor(Color.GRAY);
					option_select_b_imag.setImageResource(R.drawable.practise_b_s_day);
				}
				if("C".equals(donequest.get(num))){
					option_select_c_tv.setTextColor(Color.GRAY);
					option_select_c_imag.setImageResource(R.drawable.practise_c_s_day);
				}
				if("D".equals(donequest.get(num))){
					option_select_d_tv.setTextColor(Color.GRAY);
					option_select_d_imag.setImageResource(R.drawable.practise_d_s_day);
				}
				if("E".equals(donequest.get(num))){
					option_select_e_tv.setTextColor(Color.GRAY);
					option_select_e_imag.setImageResource(R.drawable.practise_e_s_day);
				}
				if("F".equals(donequest.get(num))){
					option_select_f_tv.setTextColor(Color.GRAY);
					option_select_f_imag.setImageResource(R.drawable.practise_f_s_day);
				}
			}
		}
		// When the question has images, imageFlag is switched so that dataHandle routes the image
		// response correctly, and navigation is re-enabled only when that response arrives.
		// Otherwise navigation is re-enabled here.
		if ("1".equals(haveImg)) {
			imageFlag = "1";
			getNetImage();
		} else {
			nextquestion.setEnabled(true);
			lastquestion.setEnabled(true);
		}
	}
	/**
	 * Requests the image list for question id as a list of QuestionImg, under the same
	 * activityState guard as sendRequest. If a request is already outstanding, the call is dropped
	 * and imageFlag stays "1".
	 */
	private void getNetImage() {
		if (activityState != 1) {
			activityState = 1;
			Map<String, String> params = new HashMap<String, String>();
			params.put("qid", id);
			DataDao.getInstance().requestData(KaoShi.this, handler,
					ResultDataMethod.LIST, "/student/app/version1_4", "getImg", params,
					RequestMethod.POST, QuestionImg.class);
		}
	}
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {
	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}
	@Override
	public void onLongPress(MotionEvent e) {
	}
	/**
	 * Returns true so that the question area consumes every touch; the whole gesture therefore
	 * reaches the detector and onFling can fire.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		detector.onTouchEvent(event);
		return true;
	}
	/**
	 * A leftward fling longer than FLING_MIN_DISTANCE moves to the next question, and a rightward
	 * one moves to the previous. Example: down at x=500 and up at x=350 gives 150 > 110, so it
	 * counts as next. Next proceeds only when the current question has a non-empty donequest
	 * entry; otherwise the buttons are re-enabled and nothing changes. In both directions, the
	 * answer for the question being left is submitted after the new request starts, while id and
	 * quesAnswer still describe that question.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if(e1.getX() - e2.getX() > FLING_MIN_DISTANCE) {   
			flag = "110";
			questType = question_type;
			nextquestion.setEnabled(false);
			lastquestion.setEnabled(false);
			// At the last question only the previous button is re-enabled, and no toast is shown.
			if(num >= Integer.parseInt(question_count)){
				lastquestion.setEnabled(true);
			}else if(StringUtil.isEmpty(donequest.get(num))){
				nextquestion.setEnabled(true);
				lastquestion.setEnabled(true);
			}else{
				num++;
				sendRequest();
				specialQuestionPractice(myAnswer);
			}
		} else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE) {   
			flag = "110";
			questType = question_type;
			lastquestion.setEnabled(false);
			nextquestion.setEnabled(false);
			if(num <= 1){
				Toast.makeText(KaoShi.this, "已经是第一题了！", Toast.LENGTH_SHORT)
						.show();
				nextquestion.setEnabled(true);
			}else{
				num--;
				sendRequest();
				specialQuestionPractice(myAnswer);
			}
		}  
		return false;
	}
	/**
	 * Returns false for every key and never calls the superclass's onKeyDown.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
	/**
	 * Cancels the countdown so that the Timer thread stops posting to handler1 once the activity
	 * is gone. minute and second keep their values in the static fields.
	 */
	@Override
	protected void onDestroy() {
		if(timer!=null){
			timer.cancel();
			timer=null;
		}
		if(timerTask!=null){
			timerTask = null;
		}
		super.onDestroy();
	}
}
