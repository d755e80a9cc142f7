/*
 * Shows two paged lists in one ListView, completed orders and complaint records, switched by two
 * radio buttons. loadPage increments the page index a and starts the fetcher for the tab named in
 * e. The parse methods turn the JSON reply into OrderStateMain objects or maps, append them to f
 * or g, and on every path post a bind runnable through the inherited handler. The page count c is
 * computed only from the first page's reply. The activity registers with OrderStateUpdater so a
 * type-3 update patches the matching row of the active list, and onActivityResult resets one
 * order's state to 0.
 */
package com.tellevo.mobile.water.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;
import com.tellevo.mobile.water.entity.OrderStateDetail;
import com.tellevo.mobile.water.entity.OrderStateMain;
import com.tellevo.mobile.water.entity.OrderStateUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.ComplaintAdapter;
import unnamed.CompleteOrdersBindRunnable;
import unnamed.ComplaintListFetcher;
import unnamed.ComplaintReloadListener;
import unnamed.ComplaintTabClickListener;
import unnamed.ComplaintRecordsBindRunnable;
import unnamed.CompleteOrdersFetcher;
import unnamed.CompleteTabClickListener;
import unnamed.LoadingDialog;
import unnamed.ErrorLogger;
import unnamed.NoDataMessageRunnable;
import unnamed.OrderListAdapter;
import unnamed.OrderStateListener;
import unnamed.OrderStateUpdater;

/**
 * @description  投诉管理
 */
public class ComplaintList extends BaseNormalActivity implements OrderStateListener{
	/**
	 * Starts at 0 and is incremented before each fetch, so the first request is page 1; both tabs
	 * share this counter.
	 */
	private int a=0;// 当前页索引
	private int c=1;// 总页数
	/**
	 * Used by computePageCount to turn a record count into pages.
	 */
	private final int d=10;// 每页行数
	/**
	 * Compared with equalsIgnoreCase against this same literal everywhere; any other value selects
	 * the complaint tab.
	 */
	private String e="完成单据";// 单据类型
	
    private RadioButton h; // 完成单据
    private RadioButton i; // 投诉管理
    private ListView j;
    private OrderListAdapter k;
    private ComplaintAdapter l;
    private LoadingDialog m;
    private View n;
    private TextView o;
    private LinearLayout p;
    /**
     * Completed orders as OrderStateMain objects, appended page by page.
     */
    private List f = new ArrayList();
    /**
     * Complaint records as maps keyed DHID, XID, DANHAO, TYPE, DATE, CONTENT and STATE.
     */
    private List g = new ArrayList();

    // 供回调类访问成员的静态方法
    public static int getPageIndex(ComplaintList list) {
    	return list.a;
    }

    public static int setPageIndex(ComplaintList list, int index) {
    	list.a = index;
    	return index;
    }

    public static int getPageCount(ComplaintList list) {
    	return list.c;
    }

    public static int setPageCount(ComplaintList list, int count) {
    	list.c = count;
    	return count;
    }

    public static String setTabType(ComplaintList list, String type) {
    	list.e = type;
    	return type;
    }

    public static RadioButton getCompleteOrderButton(ComplaintList list) {
    	return list.h;
    }

    public static RadioButton getComplaintListButton(ComplaintList list) {
    	return list.i;
    }

    public static ListView getComplaintListView(ComplaintList list) {
    	return list.j;
    }

    public static OrderListAdapter getCompleteAdapter(ComplaintList list) {
    	return list.k;
    }

    public static ComplaintAdapter getComplaintAdapter(ComplaintList list) {
    	return list.l;
    }

    public static View getFooterView(ComplaintList list) {
    	return list.n;
    }

    public static TextView getLoadMoreView(ComplaintList list) {
    	return list.o;
    }

    public static LinearLayout getLoadProgressLayout(ComplaintList list) {
    	return list.p;
    }

    public static List getCompleteOrderList(ComplaintList list) {
    	return list.f;
    }

    public static List getComplaintList(ComplaintList list) {
    	return list.g;
    }

    public static void loadPage(ComplaintList list) {
    	list.loadPage();
    }

    public static void parseCompleteResult(ComplaintList list, String responseValue) {
    	list.parseCompleteResult(responseValue);
    }

    public static void parseComplaintResult(ComplaintList list, String responseValue) {
    	list.parseComplaintResult(responseValue);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNormalTitle(R.layout.zu_complaint_list, (String)getText(R.string.tsmanager));
        initViews();
    }
   
    /**
     * @description 初始化控件
     */
    private void initViews(){
    	h = (RadioButton)findViewById(R.id.zu_radiobutton_completeOrder);
    	i = (RadioButton)findViewById(R.id.zu_radiobutton_complaintList);
        h.getPaint().setFakeBoldText(true);
        i.getPaint().setFakeBoldText(true);
        // q and r are field initializers, so they are set at construction, before onCreate, even
        // though they are declared further down.
        h.setOnClickListener(this.q);
        i.setOnClickListener(this.r);
        j = (ListView)findViewById(R.id.zu_listView_complaint);
        k = new OrderListAdapter(this);
        l = new ComplaintAdapter(this);
        // The footer is added before setAdapter because older Android versions accept footers only
        // before an adapter is set.
        initFooter();
        j.setAdapter(k);
        // The starting colors match the completed-orders tab that e selects initially.
        h.setTextColor(getResources().getColor(R.color.radio_focus));
        i.setTextColor(getResources().getColor(R.color.radio_normal));
        loadPage();
        // Registration comes after the first load is started; from then on type-3 state updates
        // reach onOrderStateChanged.
        OrderStateUpdater.setListener(this);
    }
    
    /**
     * @description  初始化页脚
     */
    private void initFooter(){
    	n = LayoutInflater.from(this).inflate(R.layout.list_page_foot_loading,null);
		o = (TextView)n.findViewById(R.id.page_more_id);
		p = (LinearLayout)n.findViewById(R.id.page_load_layoutProgree);
    	o.setOnClickListener(new ComplaintReloadListener(this));
    	j.addFooterView(n);
    	// The list stays hidden until a bind runnable shows it.
    	j.setVisibility(View.GONE);
    }
    
    /**
     * @description 加载当前页
     */
    private void loadPage(){
    	// Returning before a++ keeps the page index unchanged, so a later retry asks for the same
    	// page.
    	if(!AppSettings.networkAvailable){
    		showNoNetwork();
    		return;
    	}
    	a++;
    	// Only the first page clears the active tab's rows and shows the dialog; later pages
    	// append.
    	if(a==1){
    		if(e.equalsIgnoreCase("完成单据")) 
    			f.clear();
    		else 
    			g.clear();
			if(m==null) m=new LoadingDialog(this,R.style.dialog);
    		m.setMessage(R.drawable.msg_warn,R.string.loadData);
            m.show();
    	}
    	if(e.equalsIgnoreCase("完成单据")){
    		new CompleteOrdersFetcher(this).start();
    	}
    	else
    		new ComplaintListFetcher(this).start();
    }
    
    /**
     * @description  完成单据结果解析
     * @param responseValue
     */
    private void parseCompleteResult(final String responseValue){
    	if(m!=null) m.dismiss();
		try{
			if(responseValue!=null){
				if(responseValue.length()>0){
					JSONObject jsonData=new JSONObject(responseValue);
					JSONArray jsonArray=null;
					// count is read only on the first page, so later replies are not required to
					// carry it.
					if(a==1) computePageCount(jsonData.getInt("count"));
					jsonArray = new JSONArray(jsonData.getString("orderJson"));
					int length=jsonArray.length();
					JSONObject order=null;
					JSONObject pro=null;
					JSONArray ja1=null;
					int length1=0;
					List spmx=null;
					OrderStateMain osm=null;
					OrderStateDetail detail=null;
					// Rows go into f as they are parsed, so an exception partway through leaves
					// the earlier rows of this page in f.
					for(int i=0;i<length;i++){
						order=jsonArray.getJSONObject(i);
						osm = new OrderStateMain();
						osm.setDanhao(order.getString("danhao"));
						osm.setDhIndex(order.getInt("dhIndex"));
						osm.setLrDate(order.getString("lrDate"));
						osm.setPsyq(order.getString("psyq"));
						osm.setYdDate(order.getString("ydDate"));
						osm.setState(order.getInt("state"));
						spmx=new ArrayList();
						// spmx is a JSON string holding an array, so it is parsed on its own.
						ja1=new JSONArray(order.getString("spmx"));
						length1=ja1.length();
						for(int j=0;j<length1;j++){
							pro=ja1.getJSONObject(j);
							detail = new OrderStateDetail();
							detail.setDgsl(pro.getInt("dgsl"));
							detail.setId(pro.getInt("id"));
							detail.setSpName(pro.getString("spName"));
							spmx.add(detail);
						}
						osm.setSpmx(spmx);
						f.add(osm);
					}
				}
				else{
					handler.post(new NoDataMessageRunnable(this));
				}
			}
			else{
				showDataError();
			}
			// Posted after every outcome, errors included, so the list and footer refresh either
			// way.
			handler.post(new CompleteOrdersBindRunnable(this));
		}
		catch(Exception ex){
			ErrorLogger.logError("ComplaintList","getComplateListResult",ex.toString());
			showDataError();
			handler.post(new CompleteOrdersBindRunnable(this));
		}
    }
    
    /**
     * @description  投诉管理结果解析
     * @param responseValue
     */
    private void parseComplaintResult(final String responseValue){
    	if(m!=null) m.dismiss();
		try{
			if(responseValue!=null){
				// An empty reply adds nothing and posts only the bind, with no no-data message.
				if(responseValue.length()>0){
					JSONObject jsonData=new JSONObject(responseValue);
					if(a==1) computePageCount(jsonData.getInt("count"));
					JSONArray jsonArray = new JSONArray(jsonData.getString("complaintJson"));
					int length=jsonArray.length();
					JSONObject order=null;
					Map map=null;
					for(int i=0;i<length;i++){
						order=jsonArray.getJSONObject(i);
						map=new HashMap();
						// getInt values are stored as boxed Integers, which onOrderStateChanged
						// casts back.
						map.put("DHID", order.getInt("dhid"));
						map.put("XID", order.getInt("dhid"));
						map.put("DANHAO", order.getString("danhao"));
						map.put("TYPE", order.getString("type"));
						map.put("DATE", order.getString("tjdate"));
						map.put("CONTENT", order.getString("content"));
						map.put("STATE", order.getInt("state"));
						g.add(map);
					}
				}
			}
			else{
				showDataError();
			}
			handler.post(new ComplaintRecordsBindRunnable(this));
		}
		catch(Exception ex){
			ErrorLogger.logError("ComplaintList","getComplaintListResult",ex.toString());
			showDataError();
			handler.post(new ComplaintRecordsBindRunnable(this));
		}
    }
    
    /**
     * @description 计算总页数
     * @param recordCount
     */
    private void computePageCount(final int recordCount){
    	// 计算页数
		c=(recordCount + d - 1) / d;
    }
    
    private View.OnClickListener q = new CompleteTabClickListener(this);
    
    /**
     * @description 投诉管理
     */
    private View.OnClickListener r = new ComplaintTabClickListener(this);

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
    	switch(requestCode){
    	// Finds the order whose dhIndex equals the DHID extra and sets its state to 0; only the
    	// first match changes and any exception is ignored.
    	case 515241516:
    		if(data!=null){
    			try{
	    			for(OrderStateMain osm:(List<OrderStateMain>)f ){
	    				if(osm.getDhIndex()==data.getIntExtra("DHID", 0)){
	    					osm.setState(0);
	    					break;
	    				}
	    			}
	    			// The list is handed back to the adapter and redrawn so the changed state
	    			// shows.
	    			k.setOrders(f);
	    			k.notifyDataSetChanged();
    			}
    			catch(Exception e){}
			}
    		break;
    	}
    }

    @Override
    protected void onDestroy() {
    	// Both adapters are cleared or released before the activity is torn down.
    	if(k!=null){
			k.clearOrders();
		}
    	if(l!=null) l.release();
		super.onDestroy();
	}

	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
        case KeyEvent.KEYCODE_BACK:
        	if(event.getAction() == KeyEvent.ACTION_DOWN){
        		this.finish();
        	}
            break;
        }
        return super.dispatchKeyEvent(event);
    }

	@Override
	public void onOrderStateChanged(OrderStateUpdate update) {
		try{
			// Only type 3 is handled, the type ComplaintDetail sends.
			if(update.getType()==3){
				int dhid=update.getDhid();
				int state=update.getState();
				// Only the active tab's list is patched; the other list keeps its old state until
				// it is reloaded.
				if(e.equalsIgnoreCase("完成单据")){
					boolean isUpdate=false;
					for(OrderStateMain osm:(List<OrderStateMain>)f ){
						// Changes the first row with this id whose state differs; if none differs,
						// isUpdate stays false and nothing is redrawn.
						if(osm.getDhIndex()==dhid && osm.getState()!=state) {
							osm.setState(state);
							isUpdate=true;
							break;
						}
					}
					if(isUpdate) {
						k.setOrders(f);
						k.notifyDataSetChanged();
					}
				}
				else{
					boolean isUpdate=false;
					// A map whose DHID or STATE is missing or not an Integer throws here, and the
					// catch below ignores it.
					for(Map om:(List<Map>)g ){
						if(((Integer)om.get("DHID")).intValue()==dhid
								&& ((Integer)om.get("STATE")).intValue()!=state) {
							om.put("STATE", state);
							isUpdate=true;
							break;
						}
					}
					if(isUpdate){
						l.setItems(g);
						l.notifyDataSetChanged();
					}
				}
			}
		}
		catch(Exception e){}
	}
}
