/*
 * Builds the order confirmation screen, where the user picks a delivery address, a delivery date,
 * a time slot and a message, then submits the order. Order data and available dates are fetched by
 * task objects that receive this activity and run on new threads. Their results come back to the
 * UI as objects posted through handler: RefreshOrderViewTask, PostTextUpdateTask and
 * SubmitResultHandler. Choosing a new address or date clears the chosen time slot and queries the
 * dates again through queryPsDates. The chosen address id is kept as the tag of addressView, with
 * 0 meaning none, and the phone and contact name are kept as tags of telView.
 */
package com.tellevo.mobile.water.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;
import com.tellevo.mobile.water.entity.MoreTelAddress;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DateChooseDialog;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.AppSession;
import unnamed.AppSettings;
import unnamed.DateSelectListener;
import unnamed.DateUtil;
import unnamed.SendTimeDialog;
import unnamed.DialogShowClickListener;
import unnamed.ErrorLogger;
import unnamed.FetchSubscribeDateTask;
import unnamed.LoadingDialog;
import unnamed.AlertDialogBuilder;
import unnamed.OrderAdapter;
import unnamed.PickAddressClickListener;
import unnamed.PostTextUpdateTask;
import unnamed.RefreshOrderTask;
import unnamed.RefreshOrderViewTask;
import unnamed.SecondDialogClickListener;
import unnamed.SendTimeListener;
import unnamed.StringUtils;
import unnamed.NextSubscribeSubmitClickListener;
import unnamed.SubmitResultHandler;

/**
 * 网络订购  提交订单
 */
public class NextSubmitSubscribe extends BaseNormalActivity implements SendTimeListener,DateSelectListener {
    /**
     * 设置收货人信息
     */
    private TextView telView;
    /**
     * 设置地址
     */
    private TextView addressView;
    /**
     * 加载提示框
     */
    private LoadingDialog loadingDialog;
    /**
     * 设置或选择配送日期
     */
    private EditText psDateEdit;
    /**
     * 配送的基础时间
     */
    private String defaultDate="";
    /**
     * 配送日期的查询时间
     */
    private Date queryDate = new Date();
    /**
     * 时间选择
     */
    private List timeList=new ArrayList();
    /**
     * 各地址最后下单时间
     */
    private List orderTimes=new ArrayList();
    /**
     * scrollView 滚动条
     */
    private ScrollView scrollView;
    /**
     * A one-permit semaphore that other classes reach through getRequestLock; postOrderRequest
     * returns the permit when a submission reply is handled.
     */
    private final Semaphore requestLock=new Semaphore(1);
    /**
     * 页面的下边 总价格
     */
    private TextView totalMoneyView;
    /**
     * contents show
     */
    private ListView orderDetailList;
    /**
     * Built in bindViews with this activity and set on orderDetailList; other classes reach it
     * through getAdapter.
     */
    private OrderAdapter adapter;
    /**
     * 提交订单
     */
    private LinearLayout submitLayout;
    /**
     * Created once with this activity at field initialisation and attached to submitLayout in
     * bindViews, so every submit tap goes to the same listener instance.
     */
    private View.OnClickListener submitClickListener=new NextSubscribeSubmitClickListener(this);

    /**
     * 配送时间段
     */
    private EditText sendTimeEdit;
    /**
     * 添加别的配送地址 与收货人
     */
    private LinearLayout moreTelLayout;
    /**
     * 留言信息
     */
    private EditText leaveMsgEdit;
    /**
     * True until the first reply shows the order form and the submit bar.
     */
    private boolean firstLoad=true;
    /**
     * Only read and written through getOrderGuid and setOrderGuid.
     */
    private String orderGuid;
    /**
     * Starts as the device's current time and is replaced only through setServiceDate;
     * resolveServiceDate returns a text date and does not touch this field.
     */
    private Date serviceDate=new Date();
    /**
     * Both dialogs start null and are only stored and read through the static setters and getters.
     */
    private DateChooseDialog dateDialog;
    private SendTimeDialog timeDialog;

    /**
     * Order data loads on a background thread while the loading dialog is shown; the dialog is
     * created lazily because queryPsDates may also create it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNormalTitle(R.layout.n_next_submitorder, (String) getText(R.string.affirmOrder));
        bindViews();

        if (loadingDialog==null){
            loadingDialog=new LoadingDialog(this, R.style.dialog);
        }
        loadingDialog.setMessage(R.drawable.msg_warn,R.string.loadData);
        loadingDialog.show();
        // RefreshOrderTask runs on a new thread with this activity; this method does not dismiss
        // the dialog it has just shown.
        new Thread(new RefreshOrderTask(this)).start();
    }

    /**
     * 获取配送地址
     */
    private void loadSendAddresses() {
        List params=new ArrayList();
        params.add(new BasicNameValuePair("CityID",String.valueOf(AppConfig.cityId)));
        params.add(new BasicNameValuePair("Kid",String.valueOf(AppSession.getInstance().kid)));
        // Blocking request for the saved addresses of the configured city and the session member;
        // other classes call it through callLoadSendAddresses.
        String result=ApiClient.request("get_sendAddress",params);
        if (result!=null){
            // Any non-null reply, even an empty one, first clears the shared session list, so an
            // empty reply leaves no addresses.
            AppSession.getInstance().addresses.clear();
            if (result.length() > 0){
                try {
                    JSONArray jsonArray=new JSONArray(result);
                    int len=jsonArray.length();
                    if (len > 0){
                        for (int i=0;i<len;i++){
                            JSONObject json=jsonArray.getJSONObject(i);
                            String ktel=json.getString("ktel");
                            String kaddress=json.getString("kaddress");
                            // Entries without a phone or an address are skipped, so the session
                            // list can be shorter than the reply array.
                            if (TextUtils.isEmpty(ktel) || TextUtils.isEmpty(kaddress))
                                continue;
                            MoreTelAddress order=new MoreTelAddress(ktel,kaddress,
                                    json.getBoolean("ifdefaultdz"),json.getInt("did"),
                                    json.getBoolean("ifauditing"),json.getString("linkMan"));
                            AppSession.getInstance().addresses.add(order);
                        }
                    }
                } catch (Exception e) {
                    // A parse error ends the loop and is only logged; addresses added before the
                    // error stay in the session list.
                    ErrorLogger.logError("NextSubmitOrder","getSendAddress",e.toString());
                }
            }
        }else {
            // A null reply counts as a failed request, and the session list is left as it was.
            showDataError();
        }
        // Reached on the null, empty and parsed paths alike, so a view refresh follows every load
        // attempt.
        postRefresh();
    }

    private void bindViews(){
        orderDetailList=(ListView)findViewById(R.id.n_listView_orderdetail);
        adapter=new OrderAdapter(NextSubmitSubscribe.this);
        orderDetailList.setAdapter(adapter);//将数据 全部展示出来
        scrollView =(ScrollView)findViewById(R.id.n_scrollView);//滚动条

        telView=(TextView)findViewById(R.id.n_textView_tel);
        // The plain tag holds the phone number and tag_url holds the contact name; both start
        // empty and are filled in by onActivityResult.
        telView.setTag("");
        telView.setTag(R.id.tag_url,"");
        addressView=(TextView)findViewById(R.id.n_textView_address);
        // Tag 0 means no address is chosen yet; checkAddressChosen casts this tag to Integer, so
        // it must always be set as an Integer.
        addressView.setTag(0);

        psDateEdit=(EditText)findViewById(R.id.n_editText_ps_date);
        totalMoneyView=(TextView)findViewById(R.id.n_textView_totalMoney);
        submitLayout=(LinearLayout)findViewById(R.id.n_linearlayout_affirmSubmit);
        moreTelLayout =(LinearLayout)findViewById(R.id.n_linearLayout_moreTel);
        leaveMsgEdit=(EditText)findViewById(R.id.n_editText_leave_msg);
        sendTimeEdit =(EditText)findViewById(R.id.n_editText_send_time);

        // The date and time fields open dialogs when clicked, and each listener receives this
        // activity.
        psDateEdit.setOnClickListener(new DialogShowClickListener(this));
        sendTimeEdit.setOnClickListener(new SecondDialogClickListener(this));
        moreTelLayout.setOnClickListener(new PickAddressClickListener(this));
        submitLayout.setOnClickListener(submitClickListener);
    }

    /**
     * 判断地址是否选择
     */
    private boolean checkAddressChosen() {
        // A DID extra missing from the picker result also yields 0 here, so it counts as no
        // address chosen.
        if ((Integer)addressView.getTag()==0){
            new AlertDialogBuilder(this).setIcon(R.drawable.msg_warn)
                    .setMessage(R.string.chooseAddress).create().show();
            return false;
        }
        return true;
    }

    //刷新
    private void postRefresh() {
        // A Handler runs posted work on its own looper thread, so RefreshOrderViewTask runs there
        // whatever thread calls this method.
        handler.post(new RefreshOrderViewTask(this));
    }

    //修改地址信息
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A missing data intent is ignored, whatever the result code; only the address picker's
        // request code is handled below.
        if (data==null)return;//回传数据为空，则直接返回
        switch (requestCode){
            case 515241511://修改地址和收货人信息
                String name=data.getStringExtra("LINKMAN");
                if (!TextUtils.isEmpty(name)){
                    // With a contact name, the field shows the phone followed by the name in
                    // parentheses; without one it shows only the phone, and tag_url is reset to
                    // empty.
                    telView.setText(data.getStringExtra("TEL")+" ("+name+")");
                    telView.setTag(R.id.tag_url,name);
                }else {
                    telView.setText(data.getStringExtra("TEL"));
                    telView.setTag(R.id.tag_url,"");
                }
                telView.setTag(data.getStringExtra("TEL"));
                addressView.setText(data.getStringExtra("ADDRESS"));
                // DID defaults to 0 when absent, which leaves the screen in the no-address state.
                int did=data.getIntExtra("DID", 0);
                addressView.setTag(did);
                String date=psDateEdit.getText().toString();
                // A new address invalidates the available dates, so they are fetched again,
                // falling back to defaultDate when no date has been typed yet.
                queryPsDates(did,TextUtils.isEmpty(date)?
                        defaultDate :date,true);
                break;
        }
    }
    //修改配送日期
    @Override
    public void onDateSelected(String date) {
        String old=psDateEdit.getText().toString();
        psDateEdit.setText(date);
        // The comparison ignores case; picking the same date again starts no query and so keeps
        // the chosen time slot.
        if (!old.equalsIgnoreCase(date)){
            queryPsDates((Integer)addressView.getTag(),date,true);
        }
    }

    /**
     * 提交订单后关闭加载框并处理返回结果
     */
    private void postOrderRequest(String result, String orderId) {
        // The dialog is closed and the permit returned before the result is posted, so both happen
        // even before SubmitResultHandler runs; other classes reach this method through
        // callPostOrderRequest.
        if (loadingDialog!=null){
            loadingDialog.cancel();
        }
        requestLock.release();
        handler.post(new SubmitResultHandler(this,result,orderId));
    }

    //选择送水时间段
    @Override
    public void onSendTimeSelected(String selected) {
        sendTimeEdit.setText(selected);
    }
    //按下退出
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        final int keyCode=event.getKeyCode();
        // On key down, Back finishes the activity, but the event is still passed on to the
        // superclass.
        if (keyCode==KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN){
            finish();
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 查询配送日期
     */
    private void queryPsDates(int did, String chooseDate, boolean flag) {
        // Time slots belong to one date and one address, so both the old list and the chosen slot
        // are cleared before the new query.
        timeList.clear();//所有的配送时间
        sendTimeEdit.setText("");//具体某个时间段
        // flag decides whether the loading dialog is shown, and it is also passed on to
        // FetchSubscribeDateTask.
        if (flag){
            if (loadingDialog==null){
                loadingDialog=new LoadingDialog(this, R.style.dialog);
            }
            loadingDialog.setMessage(R.drawable.msg_warn,R.string.queryDateWait);
            loadingDialog.show();
        }
        new Thread(new FetchSubscribeDateTask(this,did,chooseDate,flag)).start();
    }

    /**
     * Posts a text reply and its flag to PostTextUpdateTask on handler; other classes call it
     * through callPostTextUpdate.
     */
    private void postTextUpdate(String result, boolean flag) {
        handler.post(new PostTextUpdateTask(this, result, flag));
    }

    //取服务器当前日期，取不到时使用本地日期
    private String resolveServiceDate() {
        // The server is asked only when the network is flagged available; a valid reply is cut to
        // its first ten characters, and otherwise the device date is formatted by DateUtil.
        if (AppSettings.networkAvailable){
            String result=ApiClient.request("getServiceNowDate",null);
            if (StringUtils.isValidString(result))return result.substring(0,10);
        }
        return DateUtil.formatDate(new Date());
    }

    /**
     * Static bridges that give other classes access to this activity's private methods and fields;
     * each one only forwards the call or returns or sets the field, with no checks.
     */
    public static boolean isAddressChosen(NextSubmitSubscribe a) {
        return a.checkAddressChosen();
    }

    public static void callQueryPsDates(NextSubmitSubscribe a, int did, String chooseDate, boolean flag) {
        a.queryPsDates(did, chooseDate, flag);
    }

    public static void callPostTextUpdate(NextSubmitSubscribe a, String result, boolean flag) {
        a.postTextUpdate(result, flag);
    }

    public static void callPostOrderRequest(NextSubmitSubscribe a, String result, String orderId) {
        a.postOrderRequest(result, orderId);
    }

    public static void callLoadSendAddresses(NextSubmitSubscribe a) {
        a.loadSendAddresses();
    }

    public static String getServiceDateText(NextSubmitSubscribe a) {
        return a.resolveServiceDate();
    }

    public static TextView getTelView(NextSubmitSubscribe a) {
        return a.telView;
    }

    public static TextView getAddressView(NextSubmitSubscribe a) {
        return a.addressView;
    }

    public static TextView getTotalMoneyView(NextSubmitSubscribe a) {
        return a.totalMoneyView;
    }

    public static EditText getPsDateEdit(NextSubmitSubscribe a) {
        return a.psDateEdit;
    }

    public static EditText getSendTimeEdit(NextSubmitSubscribe a) {
        return a.sendTimeEdit;
    }

    public static EditText getLeaveMsgEdit(NextSubmitSubscribe a) {
        return a.leaveMsgEdit;
    }

    public static LinearLayout getSubmitLayout(NextSubmitSubscribe a) {
        return a.submitLayout;
    }

    public static ScrollView getScrollView(NextSubmitSubscribe a) {
        return a.scrollView;
    }

    public static ListView getOrderDetailList(NextSubmitSubscribe a) {
        return a.orderDetailList;
    }

    public static OrderAdapter getAdapter(NextSubmitSubscribe a) {
        return a.adapter;
    }

    public static LoadingDialog getLoadingDialog(NextSubmitSubscribe a) {
        return a.loadingDialog;
    }

    public static void setLoadingDialog(NextSubmitSubscribe a, LoadingDialog loadingDialog) {
        a.loadingDialog = loadingDialog;
    }

    public static List getTimeList(NextSubmitSubscribe a) {
        return a.timeList;
    }

    public static List getOrderTimes(NextSubmitSubscribe a) {
        return a.orderTimes;
    }

    public static Semaphore getRequestLock(NextSubmitSubscribe a) {
        return a.requestLock;
    }

    public static String getOrderGuid(NextSubmitSubscribe a) {
        return a.orderGuid;
    }

    public static void setOrderGuid(NextSubmitSubscribe a, String orderGuid) {
        a.orderGuid = orderGuid;
    }

    public static String getDefaultDate(NextSubmitSubscribe a) {
        return a.defaultDate;
    }

    public static void setDefaultDate(NextSubmitSubscribe a, String defaultDate) {
        a.defaultDate = defaultDate;
    }

    public static Date getQueryDate(NextSubmitSubscribe a) {
        return a.queryDate;
    }

    public static void setQueryDate(NextSubmitSubscribe a, Date queryDate) {
        a.queryDate = queryDate;
    }

    public static Date getServiceDate(NextSubmitSubscribe a) {
        return a.serviceDate;
    }

    public static void setServiceDate(NextSubmitSubscribe a, Date serviceDate) {
        a.serviceDate = serviceDate;
    }

    public static boolean isFirstLoad(NextSubmitSubscribe a) {
        return a.firstLoad;
    }

    public static void setFirstLoad(NextSubmitSubscribe a, boolean firstLoad) {
        a.firstLoad = firstLoad;
    }

    public static DateChooseDialog getDateDialog(NextSubmitSubscribe a) {
        return a.dateDialog;
    }

    public static void setDateDialog(NextSubmitSubscribe a, DateChooseDialog dateDialog) {
        a.dateDialog = dateDialog;
    }

    public static SendTimeDialog getTimeDialog(NextSubmitSubscribe a) {
        return a.timeDialog;
    }

    public static void setTimeDialog(NextSubmitSubscribe a, SendTimeDialog timeDialog) {
        a.timeDialog = timeDialog;
    }
}
