/*
 * Shows one complaint for the order whose id arrives in the DHID intent extra (its number, type,
 * state and a list of message entries) and lets the user submit an evaluation. loadData shows a
 * loading dialog and starts LoadDetailRunnable on a new thread. parseDetail reads the JSON reply,
 * fills the adapter, posts the view binding through the inherited handler, and sends an
 * OrderStateUpdate when the state differs from the last one seen. submitComplaint reuses the tsid,
 * typeID and DHID kept from the last parse, so it depends on a detail load having succeeded first.
 * One loading dialog is shared by loading, submitting and showMessage.
 */
package com.tellevo.mobile.water.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellevo.mobile.water.baseActivity.BaseOperateActivity;
import com.tellevo.mobile.water.entity.OrderStateUpdate;
import com.tellevo.mobile.water.entity.SaveComplaintModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppSession;
import unnamed.AppSettings;
import unnamed.ComplaintDetailAdapter;
import unnamed.ComplaintDetailData;
import unnamed.ComplaintDetailWarning;
import unnamed.DetailBindRunnable;
import unnamed.LoadDetailRunnable;
import unnamed.LoadingDialog;
import unnamed.EvaluationListener;
import unnamed.ErrorLogger;
import unnamed.AlertDialogBuilder;
import unnamed.MessageRunnable;
import unnamed.NetworkDialogListener;
import unnamed.NoDetailRunnable;
import unnamed.OrderStateHandler;
import unnamed.PicClickListener;
import unnamed.ComplaintRefreshClickListener;
import unnamed.SolveClickListener;
import unnamed.SubmitRunnable;
import unnamed.WriteLeaveClickListener;

/**
 * @description 投诉详细
 */
public class ComplaintDetail extends BaseOperateActivity implements EvaluationListener{
	/**
	 * Order id from the DHID intent extra, 0 when the extra is absent; every state update and
	 * submission carries it.
	 */
	private int n=0;
	/**
	 * Complaint id (tsid) from the last parsed reply; submitComplaint sends it as the xid.
	 */
	private int o=0;
	/**
	 * typeID from the last reply, parsed to a short and sent as the submission's type id.
	 */
	private short p=0;
	/**
	 * Last known state; starting at -1 makes the first successful parse count as a change, so a
	 * first reply with state 2 already sends an update.
	 */
	private int q=-1;
	private LinearLayout a;
	private TextView c;
	private TextView d;
	private TextView e;
	private ListView f;
	private TextView g;
	private TextView h;
	private TextView i;
	private LinearLayout j;
	private ComplaintDetailAdapter k;
	private ComplaintDetailData r;
	/**
	 * Created lazily on first use and reused by loads and submissions; parseDetail and showMessage
	 * dismiss it.
	 */
	private LoadingDialog l;
	private ScrollView m;
	/**
	 * Receives the OrderStateUpdate messages built in parseDetail.
	 */
	private Handler stateHandler=new OrderStateHandler(this);
	private View.OnClickListener refreshListener=new ComplaintRefreshClickListener(this);

	// 供回调类访问成员的静态方法
	public static int getDhid(ComplaintDetail detail) {
		return detail.n;
	}

	public static int getTsid(ComplaintDetail detail) {
		return detail.o;
	}

	public static int getState(ComplaintDetail detail) {
		return detail.q;
	}

	public static LinearLayout getBodyLayout(ComplaintDetail detail) {
		return detail.a;
	}

	public static TextView getDanhaoText(ComplaintDetail detail) {
		return detail.c;
	}

	public static TextView getTypeText(ComplaintDetail detail) {
		return detail.d;
	}

	public static TextView getStateText(ComplaintDetail detail) {
		return detail.e;
	}

	public static ListView getListView(ComplaintDetail detail) {
		return detail.f;
	}

	public static TextView getWriteLeaveText(ComplaintDetail detail) {
		return detail.g;
	}

	public static TextView getSolveText(ComplaintDetail detail) {
		return detail.h;
	}

	public static TextView getChuliText(ComplaintDetail detail) {
		return detail.i;
	}

	public static ComplaintDetailAdapter getAdapter(ComplaintDetail detail) {
		return detail.k;
	}

	public static ScrollView getScrollView(ComplaintDetail detail) {
		return detail.m;
	}

	public static void loadData(ComplaintDetail detail, boolean showLoading) {
		detail.loadData(showLoading);
	}

	public static void parseDetail(ComplaintDetail detail, String responseValue) {
		detail.parseDetail(responseValue);
	}

	public static void showMessage(ComplaintDetail detail, String message, String value) {
		detail.showMessage(message, value);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The refresh button in the title bar reloads the detail.
        initOperateTitle(R.layout.zv_complaint_detail, (String)getText(R.string.complaintDetail), R.drawable.btn_title_refresh_selector, this.refreshListener);
        initViews();
    }

    /**
     * @description 初始化控件
     */
    private void initViews(){
        this.a = (LinearLayout)findViewById(R.id.zv_layout_body);
        this.c = (TextView)findViewById(R.id.zv_textView_danhao);
        this.d = (TextView)findViewById(R.id.zv_textView_type);
        this.e = (TextView)findViewById(R.id.zv_textView_state);
        this.f = (ListView)findViewById(R.id.zv_listView_complaint_list);
        // The adapter is created here and kept in k because parseDetail, onActivityResult and
        // onDestroy all use the same instance.
        k = new ComplaintDetailAdapter(this);
        this.f.setAdapter(k);
        this.g = (TextView)findViewById(R.id.zv_textView_write_leave);
        this.h = (TextView)findViewById(R.id.zv_textView_solve);
        this.i = (TextView)findViewById(R.id.zv_textView_chuli);
        this.m = (ScrollView)findViewById(R.id.zv_scrollView);
        j = (LinearLayout)findViewById(R.id.zv_linearLayout_pic);
        g = (TextView)findViewById(R.id.zv_textView_write_leave);
        // Read before the first load so the id is in place for later state updates and
        // submissions.
        n = this.getIntent().getIntExtra("DHID", 0);
        j.setOnClickListener(new PicClickListener(this));
        g.setOnClickListener(new WriteLeaveClickListener(this));
        h.setOnClickListener(new SolveClickListener(this));
        loadData(true);
    }

    /**
     * @description 加载数据
     */
    private void loadData(final boolean showLoading){
        // When offline, a non-cancelable dialog is shown and nothing is loaded or shown as
        // loading.
        if(!AppSettings.networkAvailable){
            new AlertDialogBuilder(this).
                setIcon(R.drawable.msg_warn).
                setMessage(R.string.network_off).
                setCancelable(false).
                setPositiveButton(new NetworkDialogListener(this)).show();
            return;
        }
        // With showLoading false (the reload from onActivityResult) the body is hidden until new
        // data is bound; the dialog is shown in both cases.
        if(!showLoading)this.a.setVisibility(View.INVISIBLE);
        if(this.l==null)this.l=new LoadingDialog(this, R.style.dialog);
        this.l.setMessage(R.drawable.msg_warn, R.string.loadData);
        this.l.show();
        // The request runs on a new thread so the UI thread is not blocked.
        new Thread(new LoadDetailRunnable(this)).start();
    }
    
    /**
     * @description 解析详细结果
     */
    private void parseDetail(String responseValue){
    	// Dismissed first so every outcome below, errors included, closes the dialog.
    	if(l!=null) l.dismiss();
		try{
			if(responseValue!=null){
				if(responseValue.length()>0){
					JSONObject complaintData=new JSONObject(responseValue);
					String danhao=complaintData.getString("danhao");
					String type=complaintData.getString("type");
					String pingJia=complaintData.getString("pingjia");
					boolean isStateChange=false;
					// Compared before q is overwritten two lines down; doing it afterwards would
					// never detect a change.
					if(q!=complaintData.getInt("state"))isStateChange=true;
					o=complaintData.getInt("tsid");
					q=complaintData.getInt("state");
					// Short.valueOf throws on text that is not a number or is outside the short
					// range. The catch below then drops the whole response, nothing is bound and a
					// data error is shown.
					p=Short.valueOf(complaintData.getString("typeID"));
					String mxJson=complaintData.getString("mxJson");
					List complaintDetails=new ArrayList();
					// An empty mxJson leaves the list empty, and setItems below still replaces the
					// adapter's old rows.
					if(mxJson.length()>0){
						JSONArray mxData=new JSONArray(mxJson);
						JSONObject item=null;
						int size=mxData.length();
						Map map=null;
						for(int i=0;i<size;i++){
							item=mxData.getJSONObject(i);
							map=new HashMap();
							map.put("CONTENT", item.getString("msg"));
							map.put("DATE", item.getString("date"));
							map.put("ISHF", item.getBoolean("ishf"));
							map.put("TYPE", item.getString("msgType"));
							complaintDetails.add(map);
						}
					}
					k.setItems(complaintDetails);
					// Text views are bound on the handler's thread, not on the calling thread.
					handler.post(new DetailBindRunnable(this, danhao,type,pingJia));
					if(isStateChange){
						OrderStateUpdate update=new OrderStateUpdate();
						update.setDhid(this.n);
						update.setState(q);
						// Type 3 is the only type ComplaintList.onOrderStateChanged acts on.
						update.setType(3);
						Message msg=new Message();
						msg.what=0;
						msg.obj=update;
						this.stateHandler.sendMessage(msg);
					}
				}
				else{
					// An empty reply means no detail exists.
					handler.post(new NoDetailRunnable(this));
				}
			}
			else{
				// A null reply means the request itself failed.
				handler.post(new ComplaintDetailWarning(this));
			}
		}
		catch(Exception ex){
			ErrorLogger.logError("ComplaintDetail","getResult",ex.toString());
			showDataError();
		}
    }
    
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
    	switch(requestCode){
    	// With a result intent, old rows are cleared and the detail reloaded with the body hidden;
    	// a null intent leaves the screen unchanged.
    	case 515241519:
    		if(data!=null) {
    			k.getItems().clear();
    			loadData(false);
			}
    		break;
    	}
    }
    @Override
	public void submitComplaint(String type) {
		if(!AppSettings.networkAvailable){
			showNoNetwork();
			return;
		}
		// Same dialog instance as loadData; only its message changes.
		if(this.l==null)this.l=new LoadingDialog(this, R.style.dialog);
        this.l.setMessage(R.drawable.msg_warn, R.string.submitDataWait);
        this.l.show();
        SaveComplaintModel scm=new SaveComplaintModel();
		scm.setCityID(AppConfig.cityId);
		scm.setDanhao("");
		scm.setDhid(n);
		scm.setFid(0);
		scm.setKid(AppSession.getInstance().kid);
		scm.setLeixing(type);
		scm.setShuoming("");
		scm.setTsTypeID(1);
		// p and o come from the last parseDetail; before one succeeds they are still 0.
		scm.setTypeID(p);
		scm.setXid(o);
        Gson gson=new Gson();
        String jsonData=gson.toJson(scm);
        // The serialized model and the chosen type are handed to a background thread for
        // submission.
        new Thread(new SubmitRunnable(this, jsonData, type)).start();
	}
    
    /**
     * @description 消息提示
     * @param message
     * @param value
     */
    private void showMessage(String message, String value){
    	if(l!=null) l.dismiss();
    	// The dialog is dismissed before the message is posted so the two never overlap.
    	handler.post(new MessageRunnable(this, message,value));
    }

    @Override
    protected void onDestroy() {
    	// The adapter is released before the activity is torn down.
    	if(k!=null)k.release();
		super.onDestroy();
	}

	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
        case KeyEvent.KEYCODE_BACK:
        	if(event.getAction() == KeyEvent.ACTION_DOWN){
        		// Back finishes the activity on key down only; the event still goes on to super.
        		this.finish();
        	}
            break;
        }
        return super.dispatchKeyEvent(event);
    }
}
