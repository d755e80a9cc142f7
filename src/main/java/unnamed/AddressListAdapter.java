/*
 * Binds address maps to list rows and submits address changes on a background thread. getView
 * fills each row from map keys such as TEL, ADDRESS, DEFAULT and ISSH, tags the delete and default
 * controls with the row position, and attaches new listeners to them. A confirmed delete calls
 * submitAction, which shows a progress dialog, serializes a SaveMoreDZModel to JSON and starts
 * AddressSubmitTask on a new thread. onSubmitFinished dismisses the dialog and posts
 * AddressUpdateTask through a Handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.SaveMoreDZModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 地址管理数据显示适配器
 */
public class AddressListAdapter extends BaseAdapter {
	
	/**
	 * 地址管理分类数据
	 */
	private List items = new ArrayList();

	/**
	 * 适配器项目数量
	 */
	public int itemCount = items.size();
	
	/**
	 * 如果选中标记，确定地址
	 */
	private boolean selectMode = false;
	
	/**
	 * 用于UI线程回调执行方法
	 */
	private Handler uiHandler = new Handler();
	
	/**
	 * 进度对话框
	 */
	private LoadingDialog loadingDialog;

	/**
	 * 视图
	 */
	private LayoutInflater inflater;
	Context context;

	/**
	 * 构造函数
	 */
	public AddressListAdapter(Context context, boolean selectMode) {
		// 视图
		this.inflater = LayoutInflater.from(context);
		this.selectMode = selectMode;
		this.context = context;
	}

	/**
	 * 设置地址管理列表项
	 */
	public void setItems(List items) {
		this.items = items;
	}

	List getItems() {
		return items;
	}

	boolean isSelectMode() {
		return selectMode;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return position >= getCount() ? null : items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * 显示列表项
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder;
		// 优化列表项显示功能
		if (convertView == null) {
			// A new row inflates the layout once and caches its child views in a holder kept as
			// the view's tag; recycled rows reuse that holder.
			holder = new AddressViewHolder(this);
			// 关联布局文件
			convertView = inflater.inflate(
					R.layout.m_take_address_manager_item, null);
			// 获取响应试图
			holder.telView = (TextView) convertView.findViewById(R.id.m_textView_item_tel);
			holder.addressView = (TextView) convertView.findViewById(R.id.m_textView_item_address);
			holder.defaultView = (TextView) convertView.findViewById(R.id.m_textView_item_default);
			holder.deleteView = (ImageView) convertView.findViewById(R.id.m_imageView_del);
			holder.auditingView = (ImageView) convertView.findViewById(R.id.m_imageView_auditing);
			// 绑定视图到容器
			convertView.setTag(holder);

		} else {
			holder = (AddressViewHolder)convertView.getTag();
		}

		// 显示数据
		if (position <= getCount() - 1) {
			// 设置事件监听器
			holder.deleteView.setOnClickListener(new AddressDeleteListener(this));
			// Listeners are rebuilt on every bind and carry no position; the delete listener reads
			// the tag set further down, so a recycled view acts on its current row.
			holder.defaultView.setOnClickListener(new AddressDefaultListener(this));
	
			// Both branches set a background because a recycled view keeps the one from its
			// previous row.
			if (selectMode) {
				// 设置选中背景
				convertView
						.setBackgroundResource(R.drawable.linearlayout_itemclick_bg_style);
			} else if (!selectMode) {
				// 清空背景
				convertView.setBackgroundResource(R.color.navigation_bg);
			}
	
			// 绑定列表数据
			Map item = (Map) items.get(position);
	
			// 联系电话-添加联系人
			String linkman = item.get("LINKMAN").toString();
			// Example: TEL 12345 with a non-empty LINKMAN of X shows as "12345 (X)"; with an empty
			// LINKMAN only 12345 is shown.
			if (!TextUtils.isEmpty(linkman)) {
				holder.telView.setText(item.get("TEL").toString() + " " + "("
						+ linkman + ")");
			} else {
				holder.telView.setText(item.get("TEL").toString());
			}
	
			// 收货地址
			holder.addressView.setText(item.get("ADDRESS").toString());
	
			// 默认地址
			boolean isDefault = (Boolean) item.get("DEFAULT");
			// Non-default rows show an empty label in select mode; the bold and colour below are
			// reset in the else branch so a recycled row does not keep default styling.
			holder.defaultView.setText(isDefault ? R.string.defaultAddress : selectMode ? R.string.emptyString
					: R.string.setdefaulrDZ);
			// 改变标题样式
			if (isDefault) {
				// 加粗
				holder.defaultView.getPaint().setFakeBoldText(true);
				// 颜色
				holder.defaultView.setTextColor(context.getResources().getColor(
						R.color.address_default));
			} else {
				// 取消
				holder.defaultView.getPaint().setFakeBoldText(false);
				// 颜色
				holder.defaultView.setTextColor(context.getResources().getColor(
						R.color.setdefault));
			}
	
			// 设置地址和删除Tag
			holder.defaultView.setTag(Integer.valueOf(position));
			// Rewritten on each bind so taps act on this row's position; the audit icon below
			// shows only while ISSH is false.
			holder.deleteView.setTag(Integer.valueOf(position));
			// 审核标记
			holder.auditingView.setVisibility(((Boolean) item.get("ISSH"))
					.booleanValue() ? View.GONE : View.VISIBLE);

		}
		return convertView;
	}
	
	/**
	 * 提交操作事件
	 */
	void submitAction(int position, String action) {
		// 显示进度
		if (loadingDialog == null){
			loadingDialog = new LoadingDialog(context, R.style.dialog);
		}
		loadingDialog.setMessage(R.drawable.msg_warn, R.string.submitDataWait);
		loadingDialog.show();
		
		// 获取集合类
		Map item = (Map) items.get(position);
		SaveMoreDZModel model = new SaveMoreDZModel();
		// Address, tel and ip start empty; "DEL" then adds the local IP address, "EDIT_MR" marks
		// the model as default, and any other action is sent with just city, did and kid.
		model.setAddress("");
		model.setCityID(AppConfig.cityId);
		// DID must be an Integer in the map or this unboxing cast throws; it goes into the model
		// and is also passed to AddressSubmitTask.
		int did = (Integer) item.get("DID");
		model.setDid(did);
		model.setKid(AppSession.getInstance().kid);
		model.setTel("");
		model.setIp("");
		if (action.equalsIgnoreCase("DEL")){
			model.setIp(new IpAddressHelper().getLocalIpAddress(context));
		} else 	if (action.equalsIgnoreCase("EDIT_MR")){
			model.setIsdefault(true);
		}
		String jsonData = new Gson().toJson(model);
		// The progress dialog shown above stays up until onSubmitFinished dismisses it.
		new Thread(new AddressSubmitTask(this, jsonData, action, did)).start();
	}
	
	/**
	 * 提交完成后回调处理UI逻辑
	 */
	void onSubmitFinished(String action, int didTag) {
		if (loadingDialog != null)
			loadingDialog.dismiss();
		// uiHandler is bound to the thread that built the adapter, so AddressUpdateTask runs there
		// rather than on the caller's thread.
		uiHandler.post(new AddressUpdateTask(this, action, didTag));
	}
}
