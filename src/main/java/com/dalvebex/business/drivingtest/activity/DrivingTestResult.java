/*
 * Shows the result of a finished simulated driving test. bindData reads title_js and studyExamId
 * from the launching Intent and looks up the views. It must run before sendRequest, which posts
 * studyExamId as examId to the "driveTestSubmit" action under "/app/driveTest". dataHandle then
 * fills in the score, a pass or fail icon and the time taken, all from the SubmitExamClass object
 * in the reply.
 */
package com.dalvebex.business.drivingtest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.business.R;
import com.dalvebex.business.drivingtest.entity.SubmitExamClass;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.request.DataDao;
import com.dalvebex.sdk.request.RequestMethod;
import com.dalvebex.sdk.request.ResultDataMethod;
import com.dalvebex.sdk.util.RegistData;
import com.dalvebex.sdk.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 文件名: DrivingTestResult.java
 * 功能说明: 驾考模拟
 */

public class DrivingTestResult extends ListActivity {
    private String title_js;
    private String studyExamId;
    /**
     * Seconds taken, as text; it stays "0" when the reply has no time, and then none of the time
     * branches below sets any text.
     */
    private String timeLong = "0";
    private TextView title_k, tv_timeLong, tv_timeLong_a, tv_defen, tv_dadui_num;
    private LinearLayout linear_ks_pass_bg;
    private ImageView img_ks_pass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_driving_test_result);
        this.bindData();
        this.sendRequest();
    }

    public void back_bt(View view) {
        this.finish();
    }

    @Override
    protected void bindData() {
        // 获取Intent
        Intent intent = this.getIntent();
        // 获取传的值
        title_js = intent.getStringExtra("title_js");
        studyExamId = intent.getStringExtra("studyExamId");

        tv_timeLong = (TextView) findViewById(R.id.tv_timeLong);
        tv_timeLong_a = (TextView) findViewById(R.id.tv_timeLong_a);
        tv_defen = (TextView) findViewById(R.id.tv_defen);
        tv_dadui_num = (TextView) findViewById(R.id.tv_dadui_num);
        img_ks_pass = (ImageView) findViewById(R.id.img_ks_pass);
        title_k = (TextView) findViewById(R.id.title_k);

        linear_ks_pass_bg = (LinearLayout) findViewById(R.id.linear_ks_pass_bg);
        title_k.setText(title_js);
    }

    /**
     * There is nothing to wire up, and onCreate does not call this method.
     */
    @Override
    protected void bindListener() {

    }

    @SuppressWarnings("unchecked")
    @Override
    protected void sendRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("examId", studyExamId);
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/driveTest", "driveTestSubmit", params, RequestMethod.POST, RegistData.class);
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected void dataHandle(Object data) {
        if (data != null) {
            RegistData registData = new RegistData((RegistData) data, null, SubmitExamClass.class);

            // The instanceof test also rules out null, so a reply of any other shape changes
            // nothing on screen.
            if (registData.getRetCtnJsonObj() != null && registData.getRetCtnJsonObj() instanceof SubmitExamClass) {
                SubmitExamClass examResult = (SubmitExamClass) registData.getRetCtnJsonObj();

                // 判断是否通过
                if (!StringUtil.isEmpty(examResult.getTotal_score()) && !"null".equals(examResult.getTotal_score())) {
                    // With the 90 threshold, "89" shows the fail icon and "90" the pass icon.
                    tv_defen.setText(examResult.getTotal_score());
                    // 小于90不通过
                    if (Integer.parseInt(examResult.getTotal_score()) < 90) {
                        img_ks_pass.setImageResource(R.drawable.icon_ks_unpass);
                    } else {
                        // 大于等于90通过
                        img_ks_pass.setImageResource(R.drawable.icon_ks_pass);
                    }
                } else {
                    tv_defen.setText("");
                    img_ks_pass.setImageResource(R.drawable.icon_ks_unpass);
                }

                // 耗时
                if (!StringUtil.isEmpty(examResult.getHaoshi())) {
                    timeLong = examResult.getHaoshi();

                }

                // For example, 3725 seconds give 62 minutes and 5 seconds, then 1 hour and 2 minutes,
                // shown as "1" and "小时2分5秒".
                int minutes = 0;
                int seconds = 0;
                int hours = 0;
                // Integer.parseInt throws on a non-numeric time, and a value under 60 skips both
                // divisions.
                seconds = Integer.parseInt(timeLong);
                if (seconds >= 60) {
                    minutes = seconds / 60;
                    seconds = seconds % 60;
                }
                if (minutes >= 60) {
                    hours = minutes / 60;
                    minutes = minutes % 60;
                }

                // Only the largest non-zero unit goes into tv_timeLong, and the rest goes as text
                // into tv_timeLong_a; e.g. 45 seconds show "45" and "秒", and 0 seconds set neither
                // view.
                if (hours != 0) {
                    tv_timeLong.setText(hours + "");
                    tv_timeLong_a.setText("小时" + minutes + "分" + seconds + "秒");
                } else if (minutes != 0) {
                    tv_timeLong.setText(minutes + "");
                    tv_timeLong_a.setText("分" + seconds + "秒");
                } else if (seconds != 0) {
                    tv_timeLong.setText(seconds + "");
                    tv_timeLong_a.setText("秒");
                }

            }
        }
    }

}
