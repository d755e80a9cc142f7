/*
 * Shows a member's orders as a paged list of ten per page, with a load-more footer. loadOrders
 * starts LoadOrdersThread, and parseOrderResult turns the JSON reply into OrderStateMain entries
 * with their OrderStateDetail items, appending them to orderList. The total count is read only on
 * the first page. loadCount tells the first load apart from later page loads, and pageCount holds
 * the total number of pages. Deletions and cancellations from an order detail screen come back
 * through onActivityResult, and state changes pushed through OrderStateUpdater arrive in
 * onOrderStateChanged; both patch orderList in place and refresh the adapter.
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

import com.tellevo.mobile.water.R;
import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;
import com.tellevo.mobile.water.entity.OrderStateDetail;
import com.tellevo.mobile.water.entity.OrderStateMain;
import com.tellevo.mobile.water.entity.OrderStateUpdate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.BeforeClickListener;
import unnamed.ErrorLogger;
import unnamed.HideProgressRunnable;
import unnamed.InsideClickListener;
import unnamed.LoadOrdersThread;
import unnamed.LoadingDialog;
import unnamed.OrderStateListAdapter;
import unnamed.OrderStateListener;
import unnamed.OrderStateUpdater;
import unnamed.PageMoreClickListener;
import unnamed.ShowNoMoreRunnable;

/**
 * 会员订单状态
 */
public class OrderList extends BaseNormalActivity implements OrderStateListener {
    private LinearLayout headerLayout;
    private RadioButton insideRadio;
    private RadioButton beforeRadio;
    private LoadingDialog loadingDialog;
    private OrderStateListAdapter adapter;
    private ListView orderListView;
    private View footerView;
    private TextView footerMoreView;
    private LinearLayout footerProgressLayout;//前面转的风火轮
    /**
     * Orders from every page loaded so far, in reply order; cleared on a first load and in
     * onDestroy.
     */
    private List orderList=new ArrayList();
    /**
     * 0--订单状态管理,1--订单状态
     * 此标志指示从 哪个页面跳转过来的
     */
    private int tagMode=0;     //0--订单状态管理    1--订单状态
    private int currentState=0;  // 0--当前订单    1--历史订单
    private String listTitle="";
    /**
     * Counts the loadOrders calls that passed the network check, so 1 marks the first page; other
     * classes read and reset it through getLoadCount and setLoadCount.
     */
    private int loadCount = 0;//判断是可以分页请求 ？
    /**
     * Total number of pages, set from the server count in updatePageCount; it is 1 until the first
     * reply arrives.
     */
    private int pageCount = 1;//判读是否有下一页
    private final int pageSize = 10;//此处设置每页 条目个数
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listTitle = getIntent().getStringExtra("TEXT");//订单状态管理
        // TAG defaults to 1 when missing, which selects the single-list mode in bindViews.
        tagMode = getIntent().getIntExtra("TAG",1);
        initNormalTitle(R.layout.q_orderstate_list, listTitle);
        // tagMode and listTitle must be read first, because bindViews branches on tagMode and
        // starts the first load.
        bindViews();

        // Registers this activity so pushed state changes reach onOrderStateChanged.
        OrderStateUpdater.setListener(this);
    }

    private void initFooter() {
        //设置列表底部
        LayoutInflater mInflater=LayoutInflater.from(this);
        footerView=mInflater.inflate(R.layout.list_page_foot_loading, null);//底部布局
        footerMoreView=(TextView)footerView.findViewById(R.id.page_more_id); // 加载更多
        footerProgressLayout=(LinearLayout)footerView.findViewById(R.id.page_load_layoutProgree);//前面转的风火轮
        footerMoreView.setOnClickListener(new PageMoreClickListener(this));
        // The footer is added before bindViews calls setAdapter, an order that older ListView
        // versions require.
        orderListView.addFooterView(footerView);
        // The list starts hidden; other classes can reach it through getOrderListView.
        orderListView.setVisibility(View.GONE);//first隐藏  最终显示 内容
    }

    private void bindViews(){
        orderListView=(ListView)findViewById(R.id.q_listView_orderlist);
        adapter=new OrderStateListAdapter(this);
        initFooter();
        orderListView.setAdapter(adapter);

        insideRadio=(RadioButton)findViewById(R.id.q_radiobutton_inside);//全部订单 某个月的所有订单
        beforeRadio=(RadioButton)findViewById(R.id.q_radiobutton_before);//未完成订单
        headerLayout=(LinearLayout)findViewById(R.id.q_linearlayout_header);

        // tagMode 1 selects state 0 and hides the header tabs; any other mode selects state 1 and
        // keeps the tabs.
        if (tagMode==1){
            currentState=0;
            headerLayout.setVisibility(View.GONE);//订单状态 --- 不显示头部信息
        }else {
            currentState=1;
        }

        insideRadio.getPaint().setFakeBoldText(true);//粗体
        beforeRadio.getPaint().setFakeBoldText(true);

        insideRadio.setOnClickListener(insideClickListener);
        beforeRadio.setOnClickListener(beforeClickListener);

        // The inside tab starts out highlighted and the before tab starts plain.
        insideRadio.setTextColor(getResources().getColor(R.color.radio_focus));
        beforeRadio.setTextColor(getResources().getColor(R.color.radio_normal));

        loadOrders();
    }

    private View.OnClickListener insideClickListener=new InsideClickListener(this);
    private View.OnClickListener beforeClickListener =new BeforeClickListener(this);

    private void loadOrders(){
        // Without network the method returns before loadCount is incremented, so this call does
        // not count as a load.
        if (!AppSettings.networkAvailable){ //无网络
            showNoNetwork();
            return;
        }
        loadCount++;//如果点击分页  loadCount >1
        // Only the first load clears old orders and shows the blocking dialog; later page loads
        // append to the existing list without it.
        if (loadCount==1){//第一次加载
            orderList.clear();//清除数据
            if (loadingDialog==null){
                loadingDialog=new LoadingDialog(this, R.style.dialog);
            }
            loadingDialog.setMessage(R.drawable.msg_warn,R.string.loadData);
            loadingDialog.show();
        }
        new LoadOrdersThread(this).start();
    }

    private void parseOrderResult(final String result) {
        // Dismissed on every call, even for later pages, where this load did not show it.
        if (loadingDialog!=null){
            loadingDialog.dismiss();
        }
        try {
            if (result!=null){
                if (result.length()>0){
                    JSONObject map=new JSONObject(result);
                    // The total count is read only on the first page; later pages keep the
                    // pageCount computed then.
                    if (loadCount == 1) {
                        updatePageCount(map.getInt("count"));//更改pageCount
                    }
                    // orderJson arrives as a string holding a JSON array, so it is parsed a second
                    // time; the spmx field inside each order is handled the same way.
                    JSONArray json=new JSONArray(map.getString("orderJson"));
                    OrderStateMain order;
                    JSONArray itemJson;
                    JSONObject itemObject;
                    JSONObject jsonObject;
                    List dgspmx;
                    OrderStateDetail entity;
                    int len=json.length();
                    for (int i=0;i<len;i++){
                        jsonObject=json.getJSONObject(i);
                        order=new OrderStateMain();
                        order.setBz(jsonObject.getString("bz"));
                        order.setDanhao(jsonObject.getString("danhao"));
                        order.setDhIndex(jsonObject.getInt("dhIndex"));
                        order.setLrDate(jsonObject.getString("lrDate"));
                        order.setPsyq(jsonObject.getString("psyq"));
                        order.setYdDate(jsonObject.getString("ydDate"));
                        order.setState(jsonObject.getInt("state"));

                        dgspmx=new ArrayList();
                        itemJson=new JSONArray(jsonObject.getString("spmx"));
                        int lenChid=itemJson.length();
                        for (int j=0;j<lenChid;j++){
                            itemObject=itemJson.getJSONObject(j);
                            entity=new OrderStateDetail();
                            entity.setDgsl(itemObject.getInt("dgsl"));
                            entity.setId(itemObject.getInt("id"));
                            entity.setSpName(itemObject.getString("spName"));
                            entity.setImgURL(itemObject.getString("imgUrl"));
                            dgspmx.add(entity);
                        }
                        order.setSpmx(dgspmx);
                        // If parsing fails partway through a page, the orders appended before the
                        // failure stay in the list.
                        orderList.add(order);
                    }
                }else {
                    // An empty reply appends nothing and posts ShowNoMoreRunnable instead.
                    handler.post(new ShowNoMoreRunnable(this));
                }
            }else {
                showDataError();
            }
            // Posted after parsed, empty and null replies, but skipped when parsing throws,
            // because the catch only logs the error.
            handler.post(new HideProgressRunnable(this));
        } catch (Exception e) {
            ErrorLogger.logError("OrderListByState","getRequestResult",e.toString());
        }
    }

    /**
     * 设置页数
     * @param amount 订单总数
     */
    private void updatePageCount(int amount) {
        // Ceiling division: 25 orders give (25+9)/10 = 3 pages, 20 give 2, and 0 give 0.
        pageCount = (amount + pageSize - 1) / pageSize;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            switch (requestCode){
                // Result from the order detail screen: DHID picks the order and TYPE says what
                // happened to it.
                case 515241515:
                    if (data!=null){
                        int did=data.getIntExtra("DHID",0);
                        String type=data.getStringExtra("TYPE");
                        boolean flag=false;
                        int len=orderList.size();
                        OrderStateMain entity;
                        for (int i=0;i<len;i++){
                            entity=(OrderStateMain)orderList.get(i);
                            // Only the first order with a matching dhIndex is changed.
                            if (entity.getDhIndex()!=did)continue;
                            // DEL removes the order, and the break right after it stops the loop
                            // before it can use shifted indices. CANCEL marks the order void as
                            // state -1. Any other type changes nothing, but the list is still
                            // refreshed.
                            if (type.equalsIgnoreCase("DEL")){
                                orderList.remove(i);
                            }else if (type.equalsIgnoreCase("CANCEL")){
                                entity.setState(-1);//状态 变为作废
                            }
                            flag=true;
                            break;
                        }
                        if (flag){
                            adapter.setList(orderList);
                            adapter.notifyDataSetChanged();
                            // The title shows the adapter's new count; for example, deleting one
                            // of ten orders gives the title followed by (9).
                            setTitleText(listTitle+" ("+String.valueOf(adapter.getCount())+")");
                        }
                    }
                break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the loaded orders before the superclass tears the activity down.
        orderList.clear();
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On key down, Back finishes the activity, and the event still reaches the superclass.
        if (event.getKeyCode()==KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN){
            finish();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onOrderStateChanged(OrderStateUpdate bean) {
        // Only updates of type 1 are applied; all other types are ignored.
        if (bean.getType()==1){
            try {
                boolean flag=false;
                OrderStateMain order;
                for (Iterator iterator=orderList.iterator();iterator.hasNext();){
                    order=(OrderStateMain)iterator.next();
                    // An order with the same id but an unchanged state does not stop the scan;
                    // only the first order whose id matches and whose state differs is updated.
                    if (order.getDhIndex()==bean.getDhid() && order.getState()!=bean.getState()){
                        order.setState(bean.getState());
                        flag=true;
                        break;
                    }
                }
                // The adapter is refreshed only when some order actually changed.
                if (flag){
                    adapter.setList(orderList);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Static bridges that give other classes access to private methods and fields; each one only
     * forwards the call or returns or sets the field, with no checks.
     */
    public static void loadOrders(OrderList orderList) {
        orderList.loadOrders();
    }

    public static void parseOrderResult(OrderList orderList, String result) {
        orderList.parseOrderResult(result);
    }

    public static RadioButton getInsideRadio(OrderList orderList) {
        return orderList.insideRadio;
    }

    public static RadioButton getBeforeRadio(OrderList orderList) {
        return orderList.beforeRadio;
    }

    public static int getCurrentState(OrderList orderList) {
        return orderList.currentState;
    }

    public static void setCurrentState(OrderList orderList, int currentState) {
        orderList.currentState = currentState;
    }

    public static int getLoadCount(OrderList orderList) {
        return orderList.loadCount;
    }

    public static void setLoadCount(OrderList orderList, int loadCount) {
        orderList.loadCount = loadCount;
    }

    public static int getPageCount(OrderList orderList) {
        return orderList.pageCount;
    }

    public static void setPageCount(OrderList orderList, int pageCount) {
        orderList.pageCount = pageCount;
    }

    public static ListView getOrderListView(OrderList orderList) {
        return orderList.orderListView;
    }

    public static View getFooterView(OrderList orderList) {
        return orderList.footerView;
    }

    public static TextView getFooterMoreView(OrderList orderList) {
        return orderList.footerMoreView;
    }

    public static LinearLayout getFooterProgressLayout(OrderList orderList) {
        return orderList.footerProgressLayout;
    }

    public static OrderStateListAdapter getAdapter(OrderList orderList) {
        return orderList.adapter;
    }

    public static List getOrderList(OrderList orderList) {
        return orderList.orderList;
    }

    public static String getListTitle(OrderList orderList) {
        return orderList.listTitle;
    }

}
