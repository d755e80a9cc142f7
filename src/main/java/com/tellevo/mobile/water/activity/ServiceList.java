/*
 * Shows a paged list of service orders, filtered by a period tab (queryType, 1 by default).
 * loadList increments pageIndex and starts ListLoadThread; on the first page it clears serviceList
 * and shows a loading dialog. A result string that reaches handleListResult through
 * deliverListResult becomes one map per order, keyed SHID, DANHAO, PROJECT, DATE, REMARK, LAIYUAN
 * and STATE. Each map is appended to serviceList, then ListUpdateRunnable is posted. The list is
 * patched in place when a 515241520 result reports a cancel or OrderStateUpdater reports a state
 * change. It reloads from page one when request 515241518 returns data.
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

import com.tellevo.mobile.water.baseActivity.BaseOperateActivity;
import com.tellevo.mobile.water.entity.OrderStateUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.EmptyListRunnable;
import unnamed.ErrorLogger;
import unnamed.ListLoadThread;
import unnamed.NewServiceOrderClickListener;
import unnamed.ListUpdateRunnable;
import unnamed.LoadingDialog;
import unnamed.MoreClickListener;
import unnamed.AppSettings;
import unnamed.OrderStateListener;
import unnamed.OrderStateUpdater;
import unnamed.ServiceListAdapter;
import unnamed.ServiceTabClickListener;

/**
 * 维修列表
 */
public class ServiceList extends BaseOperateActivity implements
		OrderStateListener {

	private ListView listView;
	private RadioButton sixMonthInsideRadio;
	private RadioButton sixMonthBeforeRadio;
	/**
	 * Last page requested, counted from 1 after loadList's increment. A value of 0 means the next
	 * loadList starts a fresh query.
	 */
	private int pageIndex = 0;
	/**
	 * Total pages, set from the server's count on the first page only; other classes read it
	 * through getPageCount.
	 */
	private int pageCount = 1;
	/**
	 * Used here only by setPageCount, to turn an order count into a page count.
	 */
	private final int pageSize = 10;
	private LoadingDialog loadingDialog;
	private View footerView;
	private TextView moreText;
	private LinearLayout loadLayout;
	private int queryType = 1;// 默认为六个月以内
	private ServiceListAdapter adapter;
	/**
	 * Raw list of maps that page results are appended to; it is handed to the adapter with setData
	 * when rows change.
	 */
	private List serviceList = new ArrayList();

	// 供监听器和回调访问页面状态
	public static int setQueryType(ServiceList list, int type) {
		list.queryType = type;
		return type;
	}

	public static TextView getMoreText(ServiceList list) {
		return list.moreText;
	}

	public static void deliverListResult(ServiceList list, String result) {
		list.handleListResult(result);
	}

	public static int setPageIndex(ServiceList list, int index) {
		list.pageIndex = index;
		return index;
	}

	public static LinearLayout getLoadLayout(ServiceList list) {
		return list.loadLayout;
	}

	public static int updatePageCount(ServiceList list, int count) {
		list.pageCount = count;
		return count;
	}

	public static void startLoadList(ServiceList list) {
		list.loadList();
	}

	public static int getQueryType(ServiceList list) {
		return list.queryType;
	}

	public static RadioButton getSixMonthInsideRadio(ServiceList list) {
		return list.sixMonthInsideRadio;
	}

	public static RadioButton getSixMonthBeforeRadio(ServiceList list) {
		return list.sixMonthBeforeRadio;
	}

	public static ListView getListView(ServiceList list) {
		return list.listView;
	}

	public static int getPageIndex(ServiceList list) {
		return list.pageIndex;
	}

	public static List getServiceList(ServiceList list) {
		return list.serviceList;
	}

	public static ServiceListAdapter getAdapter(ServiceList list) {
		return list.adapter;
	}

	public static int getPageCount(ServiceList list) {
		return list.pageCount;
	}

	public static View getFooterView(ServiceList list) {
		return list.footerView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化表头控件
		initOperateTitle(R.layout.zw_service_list,
				(String) getText(R.string.serviceLists),
				R.drawable.btn_title_service_selector, newOrderListener);

		initViews();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.zw_listView_service);
		adapter = new ServiceListAdapter(this);
		// 初始化底部加载
		initFooter();
		// initFooter has already added the footer, so addFooterView comes before setAdapter, an
		// order that older Android versions require.
		listView.setAdapter(adapter);
		sixMonthInsideRadio = (RadioButton) findViewById(R.id.zw_radiobutton_sixMouthInside);
		sixMonthBeforeRadio = (RadioButton) findViewById(R.id.zw_radiobutton_sixMouthBefore);
		sixMonthInsideRadio.getPaint().setFakeBoldText(true);
		sixMonthBeforeRadio.getPaint().setFakeBoldText(true);
		sixMonthInsideRadio.setOnClickListener(tabListener);
		sixMonthBeforeRadio.setOnClickListener(tabListener);

		sixMonthInsideRadio.setTextColor(getResources().getColor(
				R.color.radio_focus));
		sixMonthBeforeRadio.setTextColor(getResources().getColor(
				R.color.radio_normal));

		// 加载数据
		loadList();

		// 接收订单状态
		OrderStateUpdater.setListener(this);
	}

	/**
	 * 初始化底部
	 */
	private void initFooter() {
		footerView = LayoutInflater.from(this).inflate(
				R.layout.list_page_foot_loading, null);
		moreText = (TextView) footerView.findViewById(R.id.page_more_id);
		loadLayout = (LinearLayout) footerView
				.findViewById(R.id.page_load_layoutProgree);

		// 添加底部监听
		moreText.setOnClickListener(new MoreClickListener(this));

		// 添加底部视图
		listView.addFooterView(footerView);
		// The list starts hidden, and onActivityResult hides it again before a full reload.
		listView.setVisibility(View.GONE);
	}

	private void loadList() {
		// 检查网络，提示用户网络未打开
		if (!AppSettings.networkAvailable) {
			showNoNetwork();
		} else {
			// The increment comes before the request so the thread sees the page to fetch. Page 1
			// is a fresh query, so old rows are cleared and the dialog is shown, while later pages
			// append without a dialog.
			pageIndex++;
			if (pageIndex == 1) {
				// 清除数据
				serviceList.clear();

				if (loadingDialog == null) {
					loadingDialog = new LoadingDialog(ServiceList.this,
							R.style.dialog);
				}

				loadingDialog
						.setMessage(R.drawable.msg_warn, R.string.loadData);
				loadingDialog.show();
			}
			new ListLoadThread(this).start();
		}
	}

	private void handleListResult(String result) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

		try {
			if (result != null) {
				if (result.length() > 0) {
					JSONObject obj = new JSONObject(result);

					// 获取页数
					if (pageIndex == 1) {
						// Only the first page's count sets pageCount, so later pages can't change
						// the total.
						setPageCount(obj.getInt("count"));
					}

					// 获取集合
					JSONArray array2 = new JSONArray(
							obj.getString("serviceJson"));
					// 获取长度
					int leng = array2.length();

					for (int i = 0; i < leng; i++) {
						JSONObject obj2 = array2.getJSONObject(i);
						Map itemMap = new HashMap();
						// getInt and getString throw on a missing key. The catch then skips
						// ListUpdateRunnable, but rows added before the bad element stay in
						// serviceList.
						itemMap.put("SHID", obj2.getInt("shid"));// ID
						itemMap.put("DANHAO", obj2.getString("danhao"));// 单号
						itemMap.put("PROJECT", obj2.getString("fwProject"));// 服务项目
						itemMap.put("DATE", obj2.getString("lrDate"));// 时间
						itemMap.put("REMARK", obj2.getString("sm"));// 说明
						itemMap.put("LAIYUAN", obj2.getString("laiyuan"));// 来源
						itemMap.put("STATE", obj2.getInt("state"));// 状态
						serviceList.add(itemMap);
					}

				} else {
					// 空数据
					handler.post(new EmptyListRunnable(this));
				}
			} else {
				showDataError();
			}

			// 更新列表
			handler.post(new ListUpdateRunnable(this));
		} catch (Exception err) {
			ErrorLogger
					.logError("ServiceList", "getComplateListResult", err.toString());
		}
	}

	private void setPageCount(int orderCount) {
		// Ceiling division: 23 orders give (23 + 9) / 10 = 3 pages, exactly 20 give 2, and 0 give
		// 0.
		pageCount = (orderCount + pageSize - 1) / pageSize;
	}

	/**
	 * TAB监听
	 */
	private View.OnClickListener tabListener = new ServiceTabClickListener(
			this);
	/**
	 * 新建服务单监听
	 */
	private View.OnClickListener newOrderListener = new NewServiceOrderClickListener(
			this);

	/**
	 * 页面回调处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			if (requestCode == 515241518) {
				if (data != null) {
					// Resetting pageIndex to 0 makes loadList's increment land on 1, so the old
					// rows are cleared and the count is read again.
					pageIndex = 0;
					pageCount = 1;
					listView.setVisibility(View.GONE);
					loadList();
				}
			}
			else if (requestCode == 515241520) {
				if (data != null) {
					int shid = data.getIntExtra("SHID", 0);
					String type = data.getStringExtra("TYPE");

					// Only the first row whose SHID matches is touched. isExists is set on any
					// match, so the adapter refreshes even when TYPE is not CANCEL and nothing
					// changed.
					boolean isExists = false;
					for (Iterator it = serviceList.iterator(); it
							.hasNext();) {
						Map map = (Map) it.next();
						if (((Integer) map.get("SHID")).intValue() == shid) {
							// 取消,修改状态state
							if (type.equalsIgnoreCase("CANCEL")) {
								map.put("STATE", -1);
							}
							isExists = true;
							break;
						}
					}

					// 判断有没有该订单
					if (isExists) {
						// 刷新
						adapter.setData(serviceList);
						// Any exception in this method, such as a null TYPE reaching
						// equalsIgnoreCase, ends in the empty catch and leaves the list as it was.
						adapter.notifyDataSetChanged();
					}
				}
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * 订单状态修改
	 * 
	 * @param state
	 */
	@Override
	public void onOrderStateChanged(OrderStateUpdate state) {
		try {
			// Only updates of type 2 apply. The row is matched by SHID against getDhid, and a row
			// already in the new state causes no refresh.
			if (state.getType() == 2) {
				boolean isRefresh = false;

				for (Iterator it = serviceList.iterator(); it.hasNext();) {
					Map map = (Map) it.next();
					// 订单状态有变化需要刷新列表
					if (((Integer) map.get("SHID")).intValue() == state
							.getDhid()
							&& ((Integer) map.get("STATE")).intValue() != state
									.getState()) {
						map.put("STATE", state.getState());
						isRefresh = true;
						break;
					}
				}

				if (isRefresh) {
					// 刷新
					adapter.setData(serviceList);
					// Only the first changed row is updated, because the loop breaks on the first
					// match.
					adapter.notifyDataSetChanged();
				}
			}
		} catch (Exception ex) {

		}
	}

	@Override
	protected void onDestroy() {
		// The adapter is released before the superclass teardown, and the null check covers the
		// case where initViews never ran.
		if (adapter != null)
			adapter.release();
		super.onDestroy();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// 按返回键关闭页面
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Pressing back finishes the list on key down, and the event is still passed to the
			// superclass.
			finish();
		}
		return super.dispatchKeyEvent(event);
	}
}
