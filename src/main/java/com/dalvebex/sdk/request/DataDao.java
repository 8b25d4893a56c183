/*
 * Singleton entry point for network requests: requestData packs its arguments into a DataRequest
 * and submits it to the shared thread pool, so it returns at once and the result reaches the
 * caller only as a Message on the given Handler.
 */
package com.dalvebex.sdk.request;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.sdk.thread.ThreadPoolFactory;

import java.util.Map;

/**
 * 网络数据请求单例Dao
 *
 */
public class DataDao {
    private static DataDao dao = new DataDao();
    private DataDao(){}

    public static DataDao getInstance() {
        if (dao == null) {
            dao = new DataDao();
        }
        return dao;
    }

    public void requestData(Context context ,Handler handler, ResultDataMethod resultDataMethod,
                            String nameSpace,String methodName,Map<String ,String> paramsMap,
                            RequestMethod requestMethod, Class cls) {
        ThreadPoolFactory.getInstance().execute(new DataRequest(context,handler,resultDataMethod,nameSpace,methodName,paramsMap,requestMethod,cls));

    }

}
