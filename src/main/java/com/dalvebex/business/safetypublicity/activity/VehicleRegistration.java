/*
 * Collects a name, driving licence number and plate number for a vehicle check-in, and lets the
 * user pick the transport company from a spinner. onCreate wires views and listeners first, and
 * then sendRequest asks the server for the company list. That reply reaches dataHandle, which
 * fills listDept and the spinner. Choosing an entry stores its id in deptCode, and the submit
 * button validates the three fields before twoGuestDeptSave posts them with deptCode. Both the
 * list reply and the save reply arrive in dataHandle, which tells them apart by whether the
 * content maps onto a VehicleAddClass.
 */
package com.dalvebex.business.safetypublicity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.business.R;
import com.dalvebex.business.vehicle.entity.VehicleAddClass;
import com.dalvebex.business.vehicle.entity.VehicleData;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.request.DataDao;
import com.dalvebex.sdk.request.RequestMethod;
import com.dalvebex.sdk.request.ResultDataMethod;
import com.dalvebex.sdk.util.JSONParseUtil;
import com.dalvebex.sdk.util.RegistData;
import com.dalvebex.sdk.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户信息注册页面（用于两客一危车辆报到）
 */
public class VehicleRegistration extends ListActivity {

    private TextView title_k;
    private TextView submit_cldj;
    private EditText driving_num;
    private EditText plate_num;
    private EditText user_name;
    private Spinner spinner_dept;
    private String deptCode;
    /**
     * Parsed company entries (VehicleData), filled only by dataHandle. The spinner's labels are
     * built from it in the same order, and the selection listener reads it to map a chosen name
     * back to an id.
     */
    private List<Object> listDept = null;
    /**
     * Label array handed to the spinner adapter; it is rebuilt from listDept on each list reply.
     */
    private static String[] dept_str;
    private ArrayAdapter<String> adapterspin_dept;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_vehicle_registration);
        bindData();
        bindListener();
        sendRequest();
    }

    public void back_bt(View view) {
        finish();
    }

    @Override
    protected void bindData() {
        title_k = (TextView) findViewById(R.id.title_k);
        submit_cldj = (TextView) findViewById(R.id.submit_cldj);
        driving_num = (EditText) findViewById(R.id.car_num);
        plate_num = (EditText) findViewById(R.id.license_num);
        user_name = (EditText) findViewById(R.id.user_name);
        spinner_dept = (Spinner) findViewById(R.id.spinner_type);
        // When the adapter is set later, the spinner selects its first entry and calls this
        // listener. That gives deptCode the first entry's id without a tap.
        spinner_dept.setOnItemSelectedListener(new SpinnerSelectedListener());
        title_k.setText("“两客一危”车辆信息登记");
    }

    @Override
    protected void bindListener() {
        submit_cldj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first failing check shows a toast. driving_num (id car_num) holds the
                // driving licence number and plate_num (id license_num) the plate number, matching
                // the keys sent in twoGuestDeptSave.
                if (StringUtil.isEmpty(user_name.getText().toString())) {
                    Toast.makeText(mContext, "姓名不能为空！", Toast.LENGTH_SHORT).show();
                } else if (StringUtil.isEmpty(driving_num.getText().toString())) {
                    Toast.makeText(mContext, "驾驶证号不能为空！",
                            Toast.LENGTH_SHORT).show();
                } else if (StringUtil.isEmpty(plate_num.getText().toString())) {
                    Toast.makeText(mContext, "车牌号不能为空！",
                            Toast.LENGTH_SHORT).show();
                } else {
                    twoGuestDeptSave();
                }
            }
        });
    }

    /**
     * 两客一危车辆信息提交
     */
    protected void twoGuestDeptSave() {
        Map<String, String> params = new HashMap<String, String>();
        // deptCode is the id of the selected spinner entry. It stays null until an entry has been
        // selected.
        params.put("dictDeptCode", deptCode);           //运输企业
        params.put("name", user_name.getText().toString());  //姓名
        params.put("drivingNo", driving_num.getText().toString());  //驾驶证号
        params.put("carNo", plate_num.getText().toString());  //车牌号码
        // Posts to the twoGuestDeptSave action. The reply comes back through handler to
        // dataHandle, where a STATUS of "1" together with MSG "成功" closes the screen.
        DataDao.getInstance().requestData(this, handler,
                ResultDataMethod.OBJECT, "/app/firstPage", "twoGuestDeptSave",
                params, RequestMethod.POST, RegistData.class);
    }

    /**
     * 两客一危车辆信息登记数据
     */
    @Override
    protected void sendRequest() {
        // Requests the company list with no parameters. The reply is handled in the
        // VehicleAddClass branch of dataHandle.
        DataDao.getInstance().requestData(this, handler,
                ResultDataMethod.OBJECT, "/app/firstPage", "twoGuestDeptData",
                null, RequestMethod.POST, RegistData.class);
    }

    @Override
    protected void dataHandle(Object object) {
        if (object == null)
            return;
        // Wraps the raw reply and asks RegistData to map its content onto VehicleAddClass. When
        // the content does not map to a VehicleAddClass, the reply is treated as a save result by
        // the status branches below.
        RegistData registData = new RegistData((RegistData) object, null, VehicleAddClass.class);
        if (registData.getRetCtnJsonObj() != null
                && registData.getRetCtnJsonObj() instanceof VehicleAddClass) {
            VehicleAddClass va = (VehicleAddClass) registData.getRetCtnJsonObj();
            try {
                // getTwoGuestDept holds the company list as a JSON array string, and each element
                // is reflected into a VehicleData. listDept is replaced rather than appended to,
                // so a repeated reply does not duplicate entries.
                JSONArray ja = new JSONArray(va.getTwoGuestDept());
                listDept = new ArrayList<Object>(ja.length());
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    listDept.add(JSONParseUtil.reflectObject(VehicleData.class, jo));
                }
            } catch (Exception e) {
                // The error is only logged. Entries parsed before the failure stay in listDept.
                e.printStackTrace();
            }
            List<String> list = new ArrayList<String>();
            //将可选内容与ArrayAdapter连接起来
            for (int i = 0; i < listDept.size(); i++) {
                list.add(((VehicleData) listDept.get(i)).getName());
            }
            //数据
            dept_str = list.toArray(new String[list.size()]);
            //适配器
            adapterspin_dept = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, dept_str);
            //设置样式
            adapterspin_dept.setDropDownViewResource(R.layout.drop_down_item);
            //加载适配器
            spinner_dept.setAdapter(adapterspin_dept);
        } else if ("1".equals(registData.getSTATUS())) {
            // finish() does not end this method, so the server message is still toasted after the
            // screen starts closing. Any other message under status 1 only shows as a toast, and
            // the form stays open.
            if ("成功".equals(registData.getMSG())) {
                finish();
            }
            Toast.makeText(mContext, registData.getMSG(),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, registData.getMSG(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (parent == VehicleRegistration.this.spinner_dept) {
                // Scans every entry and compares its name with the selected label. With duplicate
                // names, the id of the last matching entry wins. When nothing matches, deptCode
                // keeps its previous value.
                for (int i = 0; i < listDept.size(); i++) {
                    if (parent.getAdapter().getItem(position).equals(((VehicleData) listDept.get(i)).getName())) {
                        deptCode = ((VehicleData) listDept.get(i)).getId();
                    }
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }
}
