/*
 * Runs the screen for placing a service order, where the user picks a phone and address, a service
 * project, a quantity, a date and a send time, attaches up to two photos and submits. onCreate
 * binds the views and shows a loading dialog. It then starts InitDataRunnable on a worker thread
 * and queries the bookable times for an empty date. Helper classes in other files (listeners,
 * runnables, dialogs) reach the private fields and methods through the static get*, set* and call*
 * methods below. Work that touches views goes to the inherited handler, and requestLock, a
 * one-permit semaphore, is released when a save result arrives.
 */
package com.tellevo.mobile.water.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;
import com.tellevo.mobile.water.entity.FWProject;
import com.tellevo.mobile.water.entity.FW_TSCanShuConfig;
import com.tellevo.mobile.water.entity.MoreTelAddress;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DateChooseDialog;
import unnamed.AlertDialogBuilder;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.ClearPictureClickListener;
import unnamed.ServiceCameraClickListener;
import unnamed.DateSelectListener;
import unnamed.DateUtil;
import unnamed.SendTimeDialog;
import unnamed.ErrorLogger;
import unnamed.FinishOnClickListener;
import unnamed.ImageDecoder;
import unnamed.InitDataRunnable;
import unnamed.LoadImageRunnable;
import unnamed.LoadingDialog;
import unnamed.OpenDateDialogClickListener;
import unnamed.OpenSendTimeDialogClickListener;
import unnamed.OpenTakeAddressClickListener;
import unnamed.PickPictureClickListener;
import unnamed.ServicePictureClickListener;
import unnamed.ProjectSelectListener;
import unnamed.RefreshDefaultAddress;
import unnamed.SaveResultHandler;
import unnamed.SelectAllClickListener;
import unnamed.SendTimeListener;
import unnamed.ServiceNumWatcher;
import unnamed.ServiceProjectDialog;
import unnamed.ServiceScrollToTopTask;
import unnamed.AppSession;
import unnamed.ShowOrderDialog;
import unnamed.SubmitServiceOrderListener;
import unnamed.ServiceSubscribeTimesLoader;
import unnamed.ServiceSubscribeTimesParser;
import unnamed.UploadPicturesTask;
import unnamed.ShowOrderDialogClickListener;

public class ServiceManager extends BaseNormalActivity implements
		ProjectSelectListener<FWProject>, SendTimeListener, DateSelectListener {

	private LoadingDialog progressDialog;
	private TextView telText;
	private TextView addressText;
	private EditText serviceProjectEdit;
	private TextView priceText;
	private EditText serviceNumEdit;
	private TextView moneyText;
	private EditText dateEdit;
	private EditText sendTimeEdit;
	private EditText descriptionEdit;
	private TextView projectDescriptionText;
	private TextView projectPriceText;
	private ImageView flowImage;
	private LinearLayout saveServiceOrderLayout;
	private ImageView cameraImage;
	private ImageView pictureImage;

	private RelativeLayout firstPhotoLayout;
	private ImageView firstPhotoImage;
	private ImageView firstPhotoClear;
	private RelativeLayout secondPhotoLayout;
	private ImageView secondPhotoImage;
	private ImageView secondPhotoClear;
	private LinearLayout flowImageLayout;

	private ScrollView scrollView;
	private LinearLayout moreTelLayout;

	private DateChooseDialog dateDialog;
	private SendTimeDialog sendTimeDialog;

	/**
	 * Starts empty. loadFwCanShu appends the "shuxing" strings here and the projects and config
	 * entries to the next two lists; it never clears them.
	 */
	private List attributeList = new ArrayList();
	private List projectList = new ArrayList();
	private List canShuList = new ArrayList();
	/**
	 * queryOrderDate empties this list before each query, so times from an earlier date never stay
	 * behind; helpers reach it through getAvailableTimes.
	 */
	private List availableTimes = new ArrayList();
	private ServiceProjectDialog projectDialog;
	/**
	 * Both dates start as the moment the activity was built and are replaced only through
	 * setSelectedDate and setQueryDate.
	 */
	private Date selectedDate = new Date();
	/**
	 * Holds the file behind the latest camera shot or gallery pick. It is set through setPhotoUri,
	 * and showPhotoPreview decodes from its path.
	 */
	private Uri photoUri;
	/**
	 * Default to empty strings. loadFwCanShu fills them from the config parameters, and helpers
	 * read them through the getters.
	 */
	private String projectDescription = "";
	private String feeDescription = "";
	/**
	 * Has one permit. onLoadFinished releases it; helpers get the same instance through
	 * getRequestLock.
	 */
	private final Semaphore requestLock = new Semaphore(1);
	private Date queryDate = new Date();

	/**
	 * Each listener is built with this activity and reaches back through the static accessors.
	 * None is attached to a view until initViews runs.
	 */
	private View.OnClickListener moreTelListener = new OpenTakeAddressClickListener(
			this);
	private View.OnClickListener dateListener = new OpenDateDialogClickListener(
			this);
	private View.OnClickListener sendTimeListener = new OpenSendTimeDialogClickListener(
			this);
	private View.OnClickListener projectListener = new ShowOrderDialogClickListener(
			this);
	private TextWatcher serviceNumWatcher = new ServiceNumWatcher(this);
	private View.OnClickListener selectAllListener = new SelectAllClickListener(
			this);
	private View.OnClickListener submitListener = new SubmitServiceOrderListener(
			this);
	private View.OnClickListener cameraListener = new ServiceCameraClickListener(this);
	private View.OnClickListener imageListener = new ServicePictureClickListener(this);
	private View.OnClickListener pictureListener = new PickPictureClickListener(this);
	private View.OnClickListener clearImageListener = new ClearPictureClickListener(
			this);

	/**
	 * Each accessor returns the field reference itself, so a view field is null until initViews
	 * has run.
	 */
	public static EditText getSendTimeEdit(ServiceManager serviceManager) {
		return serviceManager.sendTimeEdit;
	}

	public static Semaphore getRequestLock(ServiceManager serviceManager) {
		return serviceManager.requestLock;
	}

	public static LoadingDialog getProgressDialog(ServiceManager serviceManager) {
		return serviceManager.progressDialog;
	}

	public static EditText getDescriptionEdit(ServiceManager serviceManager) {
		return serviceManager.descriptionEdit;
	}

	public static RelativeLayout getFirstPhotoLayout(ServiceManager serviceManager) {
		return serviceManager.firstPhotoLayout;
	}

	public static ImageView getFirstPhotoImage(ServiceManager serviceManager) {
		return serviceManager.firstPhotoImage;
	}

	public static RelativeLayout getSecondPhotoLayout(ServiceManager serviceManager) {
		return serviceManager.secondPhotoLayout;
	}

	public static ImageView getSecondPhotoImage(ServiceManager serviceManager) {
		return serviceManager.secondPhotoImage;
	}

	public static Uri getPhotoUri(ServiceManager serviceManager) {
		return serviceManager.photoUri;
	}

	/**
	 * Each setter returns the value it just stored, so a caller can assign and use the value in
	 * one expression.
	 */
	public static Uri setPhotoUri(ServiceManager serviceManager, Uri uri) {
		serviceManager.photoUri = uri;
		return uri;
	}

	public static Date setQueryDate(ServiceManager serviceManager, Date date) {
		serviceManager.queryDate = date;
		return date;
	}

	public static SendTimeDialog setSendTimeDialog(ServiceManager serviceManager,
			SendTimeDialog sendTimeDialog) {
		serviceManager.sendTimeDialog = sendTimeDialog;
		return sendTimeDialog;
	}

	public static DateChooseDialog setDateDialog(ServiceManager serviceManager,
			DateChooseDialog dateDialog) {
		serviceManager.dateDialog = dateDialog;
		return dateDialog;
	}

	public static ServiceProjectDialog setProjectDialog(ServiceManager serviceManager,
			ServiceProjectDialog serviceProjectDialog) {
		serviceManager.projectDialog = serviceProjectDialog;
		return serviceProjectDialog;
	}

	public static LoadingDialog setProgressDialog(ServiceManager serviceManager,
			LoadingDialog loadingDialog) {
		serviceManager.progressDialog = loadingDialog;
		return loadingDialog;
	}

	/**
	 * Each call* method runs the private method on the caller's thread. loadSendAddresses calls
	 * ApiClient.request directly, while postDateUpdate and onLoadFinished hand their view work to
	 * the handler.
	 */
	public static void callLoadSendAddresses(ServiceManager serviceManager) {
		serviceManager.loadSendAddresses();
	}

	public static void callUploadImage(ServiceManager serviceManager, int n) {
		serviceManager.uploadImage(n);
	}

	public static void callLoadFwCanShu(ServiceManager serviceManager, String json) {
		serviceManager.loadFwCanShu(json);
	}

	public static void callQueryOrderDate(ServiceManager serviceManager, String date,
			boolean showDialog) {
		serviceManager.queryOrderDate(date, showDialog);
	}

	public static Date setSelectedDate(ServiceManager serviceManager, Date date) {
		serviceManager.selectedDate = date;
		return date;
	}

	public static List getAttributeList(ServiceManager serviceManager) {
		return serviceManager.attributeList;
	}

	public static void callOnLoadFinished(ServiceManager serviceManager, String result) {
		serviceManager.onLoadFinished(result);
	}

	public static void callPostDateUpdate(ServiceManager serviceManager, String date, boolean showDialog) {
		serviceManager.postDateUpdate(date, showDialog);
	}

	public static List getProjectList(ServiceManager serviceManager) {
		return serviceManager.projectList;
	}

	public static List getCanShuList(ServiceManager serviceManager) {
		return serviceManager.canShuList;
	}

	public static TextView getTelText(ServiceManager serviceManager) {
		return serviceManager.telText;
	}

	public static TextView getAddressText(ServiceManager serviceManager) {
		return serviceManager.addressText;
	}

	public static ScrollView getScrollView(ServiceManager serviceManager) {
		return serviceManager.scrollView;
	}

	public static LinearLayout getSaveServiceOrderLayout(ServiceManager serviceManager) {
		return serviceManager.saveServiceOrderLayout;
	}

	public static String getProjectDescription(ServiceManager serviceManager) {
		return serviceManager.projectDescription;
	}

	public static TextView getProjectDescriptionText(ServiceManager serviceManager) {
		return serviceManager.projectDescriptionText;
	}

	public static String getFeeDescription(ServiceManager serviceManager) {
		return serviceManager.feeDescription;
	}

	public static TextView getProjectPriceText(ServiceManager serviceManager) {
		return serviceManager.projectPriceText;
	}

	public static ServiceProjectDialog getProjectDialog(ServiceManager serviceManager) {
		return serviceManager.projectDialog;
	}

	public static ImageView getFlowImage(ServiceManager serviceManager) {
		return serviceManager.flowImage;
	}

	public static LinearLayout getFlowImageLayout(ServiceManager serviceManager) {
		return serviceManager.flowImageLayout;
	}

	public static DateChooseDialog getDateDialog(ServiceManager serviceManager) {
		return serviceManager.dateDialog;
	}

	public static Date getSelectedDate(ServiceManager serviceManager) {
		return serviceManager.selectedDate;
	}

	public static SendTimeDialog getSendTimeDialog(ServiceManager serviceManager) {
		return serviceManager.sendTimeDialog;
	}

	public static List getAvailableTimes(ServiceManager serviceManager) {
		return serviceManager.availableTimes;
	}

	public static EditText getServiceNumEdit(ServiceManager serviceManager) {
		return serviceManager.serviceNumEdit;
	}

	public static TextView getPriceText(ServiceManager serviceManager) {
		return serviceManager.priceText;
	}

	public static TextView getMoneyText(ServiceManager serviceManager) {
		return serviceManager.moneyText;
	}

	public static Date getQueryDate(ServiceManager serviceManager) {
		return serviceManager.queryDate;
	}

	public static EditText getDateEdit(ServiceManager serviceManager) {
		return serviceManager.dateEdit;
	}

	public static void callScrollToTop(ServiceManager serviceManager) {
		serviceManager.scrollToTop();
	}

	public static EditText getServiceProjectEdit(ServiceManager serviceManager) {
		return serviceManager.serviceProjectEdit;
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The layout goes to initNormalTitle, so findViewById in initViews can find the views only
		// after this call.
		initNormalTitle(R.layout.u_service_manager,
				(String) this.getText(R.string.shService));
		this.initViews();
		// The dialog is made on first need and reused; queryOrderDate also uses this instance.
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(this, R.style.dialog);
		}
		progressDialog.setMessage(R.drawable.msg_warn, R.string.fwpbarMsg);
		progressDialog.show();
		// InitDataRunnable is given this activity and runs on its own thread, so onCreate returns
		// while the loading dialog stays up.
		new Thread(new InitDataRunnable(this)).start();
		// Uses an empty date and no dialog because the loading dialog is already showing.
		this.queryOrderDate("", false);
	}

	/**
	 * Binds the views and attaches listeners; it has to run before anything touches the view
	 * fields.
	 */
	private void initViews() {
		this.scrollView = (ScrollView) this.findViewById(R.id.u_scrollView);
		this.moreTelLayout = (LinearLayout) this.findViewById(R.id.u_linearLayout_moreTel);
		this.telText = (TextView) this.findViewById(R.id.u_textView_tel);
		this.addressText = (TextView) this.findViewById(R.id.u_textView_address);
		// 0 is the default address id until onActivityResult stores the chosen address's DID here.
		this.addressText.setTag(Integer.valueOf(0));
		this.serviceProjectEdit = (EditText) this
				.findViewById(R.id.u_editText_service_project);
		// Starts as an empty FWProject until onProjectSelected stores the chosen project here, so
		// code reading the tag gets an object even before a choice.
		this.serviceProjectEdit.setTag(new FWProject());
		this.priceText = (TextView) this.findViewById(R.id.u_textView_price);
		this.serviceNumEdit = (EditText) this.findViewById(R.id.u_editview_serviceNum);
		this.moneyText = (TextView) this.findViewById(R.id.u_textView_money);
		this.dateEdit = (EditText) this.findViewById(R.id.u_editText_date);
		this.sendTimeEdit = (EditText) this
				.findViewById(R.id.u_editText_send_time);
		this.descriptionEdit = (EditText) this.findViewById(R.id.u_editText_shuoming);
		this.projectDescriptionText = (TextView) this.findViewById(R.id.u_textView_xmShuoming);
		this.projectPriceText = (TextView) this.findViewById(R.id.u_textView_xmPrice);
		this.flowImage = (ImageView) this.findViewById(R.id.u_imageView_flow);
		this.saveServiceOrderLayout = (LinearLayout) this
				.findViewById(R.id.u_linearlayout_saveServiceOrder);
		this.cameraImage = (ImageView) this.findViewById(R.id.u_imageView_camer);
		this.pictureImage = (ImageView) this
				.findViewById(R.id.u_imageView_picture);
		this.flowImageLayout = (LinearLayout) this
				.findViewById(R.id.u_layout_liuchengImg);
		this.firstPhotoLayout = (RelativeLayout) this
				.findViewById(R.id.u_ralativeLayout_one);
		this.firstPhotoImage = (ImageView) this
				.findViewById(R.id.u_imageView_one);
		this.firstPhotoClear = (ImageView) this
				.findViewById(R.id.u_image_clear_one);
		this.secondPhotoLayout = (RelativeLayout) this
				.findViewById(R.id.u_ralativeLayout_two);
		this.secondPhotoImage = (ImageView) this
				.findViewById(R.id.u_imageView_two);
		this.secondPhotoClear = (ImageView) this
				.findViewById(R.id.u_image_clear_two);
		this.moreTelLayout.setOnClickListener(this.moreTelListener);
		this.dateEdit.setOnClickListener(this.dateListener);
		this.sendTimeEdit.setOnClickListener(this.sendTimeListener);
		this.serviceProjectEdit.setOnClickListener(this.projectListener);
		this.serviceNumEdit.addTextChangedListener(this.serviceNumWatcher);
		// A click on the quantity field goes to selectAllListener, while each text change goes to
		// serviceNumWatcher.
		this.serviceNumEdit.setOnClickListener(this.selectAllListener);
		this.saveServiceOrderLayout.setOnClickListener(this.submitListener);
		this.cameraImage.setOnClickListener(this.cameraListener);
		this.pictureImage.setOnClickListener(this.pictureListener);
		// Both clear buttons share one listener, and both previews share another, so those
		// listeners have to tell the two slots apart by the view they get.
		this.firstPhotoClear.setOnClickListener(this.clearImageListener);
		this.secondPhotoClear.setOnClickListener(this.clearImageListener);
		this.firstPhotoImage.setOnClickListener(this.imageListener);
		this.secondPhotoImage.setOnClickListener(this.imageListener);
	}

	/**
	 * Sends CityID and Kid to "get_sendAddress" and rebuilds AppSession's address list from the
	 * JSON array it returns. A null response leaves the list as it was, and an empty string clears
	 * it. Entries with an empty "ktel" or "kaddress" are skipped. If parsing fails, for example
	 * because a key is missing, the loop stops, the entries already added stay, and the error is
	 * logged. RefreshDefaultAddress is posted to the handler in every case.
	 */
	private void loadSendAddresses() {
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("CityID", String.valueOf(AppConfig.cityId)));
		params.add(new BasicNameValuePair("Kid", String.valueOf(AppSession.getInstance().kid)));
		String response = ApiClient.request("get_sendAddress", params);
		if (response != null) {
			// The list is cleared only after a non-null response arrives.
			AppSession.getInstance().addresses.clear();
			if (response.length() > 0) {
				try {
					int i;
					JSONArray addressArray = new JSONArray(response);
					if ((i = addressArray.length()) > 0) {

						int j=0;
						while(j<i){
							JSONObject addressObject = addressArray
									.getJSONObject(j);
							// JSONObject.getString throws when a key is missing, so one entry
							// without "ktel" ends the loop at that point.
							String tel = addressObject.getString("ktel");
							String address = addressObject
									.getString("kaddress");
							if (!TextUtils.isEmpty(tel)
									&& !TextUtils
											.isEmpty(address)) {
								AppSession.getInstance().addresses.add(new MoreTelAddress(
										tel,
										address,
										addressObject.getBoolean("ifdefaultdz"),
										addressObject.getInt("did"),
										addressObject.getBoolean("ifauditing"),
										addressObject
												.getString("linkMan")));
							}
							j++;
						}
					}
				} catch (Exception e) {
					ErrorLogger.logError("NextSubmitOrder", "getSendAddress",
							e.toString());
				}
			}
		}
		handler.post(new RefreshDefaultAddress(this));
	}

	/**
	 * Parses the service configuration JSON. An empty input is treated as a timeout: a warning
	 * dialog is shown and its button finishes the activity. A parse error closes the loading
	 * dialog and shows a data error.
	 */
	private void loadFwCanShu(String json) {
		try {
			if (!TextUtils.isEmpty(json)) {
				JSONObject object = new JSONObject(json);
				if (object != null) {
					JSONArray array;
					int n;
					int n2;
					// Sections are skipped when the value's string form is "null", which covers a
					// JSON null. A missing "sxs", "xms" or "sms" key makes get throw, which sends
					// control to the data error branch.
					if (!object.get("sxs").toString()
							.equalsIgnoreCase("null")) {
						array = new JSONArray(object.get("sxs").toString());
						n = array.length();
						n2 = 0;
						while (n2 < n) {
							this.attributeList.add(array
									.getJSONObject(n2)
									.getString("shuxing"));
							++n2;
						}
					}
					if (!object.get("xms").toString()
							.equalsIgnoreCase("null")) {
						array = new JSONArray(object.get("xms").toString());
						n = array.length();
						n2 = 0;
						while (n2 < n) {
							JSONObject projectObject = array
									.getJSONObject(n2);
							// Each project keeps its "fwID", "fwName", "fwPrice", "fwShuoMing" and
							// its own "shuxing". A missing field throws and stops all parsing.
							this.projectList.add(new FWProject(projectObject
									.getInt("fwID"), projectObject
									.getString("fwName"), projectObject
									.getDouble("fwPrice"), projectObject
									.getString("fwShuoMing"), projectObject
									.getString("shuxing")));
							++n2;
						}
					}
					if (!object.get("sms").toString()
							.equalsIgnoreCase("null")) {
						array = new JSONArray(object.get("sms").toString());
						n = array.length();
						n2 = 0;
						while (n2 < n) {
							JSONObject configObject = array.getJSONObject(n2);
							String param = configObject.getString("canshuParam");
							String value = configObject.getString("canshuValue");
							// Every config entry is stored. The checks below, which ignore case,
							// also pull four known parameters out of it, and entries matching none
							// of them are only stored.
							this.canShuList
									.add(new FW_TSCanShuConfig(configObject
											.getString("canshuName"),
											param, value));
							if (param.equalsIgnoreCase("mParaFuWuXianMuShuoMing")) {
								this.projectDescription = value;
							} else if (param
									.equalsIgnoreCase("mParaFuWuShouFeiShuoMing")) {
								this.feeDescription = value;
							} else if (param
									.equalsIgnoreCase("mParaFuWuLiuChengShuoMing")) {
								// The flow image URL is not stored. It is handed straight to
								// loadFlowImage, which starts the download or hides the block.
								this.loadFlowImage(value);
							} else if (param
									.equalsIgnoreCase("mParaFuWuYuYueTianShu")) {
								// Integer.valueOf throws on a non-numeric value. The catch below
								// then logs it, closes the dialog and shows a data error.
								AppSession.getInstance().serviceBookDays= Integer.valueOf(value);
							}
							++n2;
						}
					}
					// The loading dialog is closed only after all three sections have parsed, and
					// only then is ShowOrderDialog posted.
					if (this.progressDialog != null) {
						this.progressDialog.dismiss();
					}
					handler.post(new ShowOrderDialog(this));
				}
			} else {
				if (this.progressDialog != null) {
					this.progressDialog.dismiss();
				}
				new AlertDialogBuilder(this)
						.setIcon(R.drawable.msg_warn)
						.setMessage(R.string.network_overtTime)
						.setPositiveButton(new FinishOnClickListener(this))
						.create().show();
			}
		} catch (Exception e) {
			ErrorLogger.logError("ServiceManager", "getFwCanShu", e.toString());
			if (this.progressDialog != null) {
				this.progressDialog.dismiss();
			}
			showDataError();
		}
	}

	/**
	 * A non-empty URL is loaded by LoadImageRunnable on a new thread, so the caller is not blocked
	 * by the download.
	 */
	private void loadFlowImage(String url) {
		if (!TextUtils.isEmpty(url)) {
			new Thread(new LoadImageRunnable(this, url)).start();
		} else {
			// With no flow image URL the whole flow image block is hidden.
			this.flowImageLayout.setVisibility(View.GONE);
		}
	}

	private void scrollToTop() {
		// Posted to the scroll view's queue rather than run at once, so ServiceScrollToTopTask
		// runs later on the UI thread.
		this.scrollView.post(new ServiceScrollToTopTask(this));
	}

	/**
	 * Closes the dialog and releases the request permit before SaveResultHandler is posted with
	 * the raw result, so the lock is free again by the time the result is handled.
	 */
	private void onLoadFinished(String result) {
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
		}
		this.requestLock.release();
		this.handler.post(new SaveResultHandler(this, result));
	}

	/**
	 * The upload runs only if at least one photo slot holds a picture.
	 */
	private void uploadImage(int n) {
		if (this.firstPhotoLayout.getVisibility() == View.VISIBLE
				|| this.secondPhotoLayout.getVisibility() == View.VISIBLE) {
			// n is passed unchanged to UploadPicturesTask, which runs on its own thread.
			new Thread(new UploadPicturesTask(this, n)).start();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		try {
			switch (requestCode) {
			case 1234:
				// A camera shot (1234) is scaled to at most 500x500 and comes back as request
				// 1236. Gallery picks (1235) and scaled shots both end in the preview; a cancelled
				// capture, pick or scaling adds no photo.
				if (resultCode == RESULT_OK)
					ImageDecoder.cropImage(this, photoUri, 500, 500, 1236);
				return;
			case 1235:
				if (resultCode == RESULT_OK)
					this.showPhotoPreview();
				return;
			case 1236:
				if (resultCode == RESULT_OK)
					this.showPhotoPreview();
				return;
			// Any other request code ends here; this one falls through to the code below, which
			// reads the chosen phone and address.
			case 515241511:
				break;
			default:
				return;
			}
			// A null intent makes getStringExtra throw, and the catch only logs it, so the shown
			// phone and address stay unchanged.
			String linkMan = intent.getStringExtra("LINKMAN");
			if (!TextUtils.isEmpty(linkMan)) {
				// With TEL "555" and LINKMAN "A" the text becomes "555 (A)". With no link man it
				// is the bare number.
				this.telText.setText(intent
						.getStringExtra("TEL") + " (" + linkMan + ")");
			} else {
				this.telText
						.setText(intent.getStringExtra("TEL"));
			}
			// The tag keeps the bare TEL, so code reading the tag gets the number without the link
			// man suffix.
			this.telText.setTag(intent.getStringExtra("TEL"));
			this.addressText.setText(intent
					.getStringExtra("ADDRESS"));
			// A missing DID gives 0, the same value initViews puts in the tag.
			this.addressText.setTag(Integer.valueOf(intent.getIntExtra(
					"DID", 0)));
		} catch (Exception exception) {
			ErrorLogger.logError("ServiceManager", "onActivityResult",
					exception.toString());
		}
	}

	/**
	 * First decodes only the bounds to pick a sample size from the ImageDecoder helper, then
	 * decodes for real to avoid loading a full-size photo. The first hidden slot is filled.
	 * When both slots are shown, or the file does not decode, the photo is
	 * dropped without a message.
	 */
	private void showPhotoPreview() {
		if (this.photoUri != null
				&& !TextUtils.isEmpty(this.photoUri.getPath())) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(this.photoUri.getPath(),
					options);
			options.inSampleSize = ImageDecoder.computeSampleSize(options,
					-1, 3025);
			options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(this.photoUri.getPath(),
					options);
			BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
			if (bitmap != null) {
				// The first slot is checked first, so after the first slot is cleared the next
				// photo goes back into it.
				if (this.firstPhotoLayout.getVisibility() == View.GONE) {
					this.firstPhotoLayout.setVisibility(View.VISIBLE);
					this.firstPhotoImage.setImageDrawable(bitmapDrawable);
					// The tag keeps the file path, since the view holds only the down-sampled
					// bitmap.
					this.firstPhotoImage.setTag(this.photoUri.getPath());
				} else if (this.secondPhotoLayout.getVisibility() == View.GONE) {
					this.secondPhotoLayout.setVisibility(View.VISIBLE);
					this.secondPhotoImage.setImageDrawable(bitmapDrawable);
					this.secondPhotoImage.setTag(this.photoUri.getPath());
				}
			}
		}
	}

	/**
	 * Shows the project's name and formatted price and stores the project in the tag. The total is
	 * then recomputed from the quantity and the price text: a quantity of "3" and a shown price of
	 * "12.5" give 3 * 12.5 = 37.5, passed through DateUtil.formatPrice. An empty quantity gives
	 * "0". The price is parsed back from priceText, so formatPrice's output has to parse as a
	 * double.
	 */
	@Override
	public void onProjectSelected(FWProject project) {
		this.serviceProjectEdit.setText(project.getFwName());
		this.serviceProjectEdit.setTag(project);
		this.priceText.setText(DateUtil
				.formatPrice(project.getFwPrice()));
		if (TextUtils.isEmpty(this.serviceNumEdit.getText())) {
			this.moneyText.setText("0");
		} else {
			int n = Integer.valueOf(this.serviceNumEdit.getText().toString())
					.intValue();
			double price = Double.valueOf(this.priceText.getText().toString())
					.doubleValue();
			this.moneyText.setText(DateUtil
					.formatPrice(n * price));
		}
	}

	/**
	 * The old text is read before it is overwritten. With "2020-01-01" already shown, picking the
	 * same date only sets the text again; a different date starts a new query, which also clears
	 * the send time.
	 */
	@Override
	public void onDateSelected(String date) {
		String orderDate = this.dateEdit.getText().toString();
		this.dateEdit.setText(date);
		if (!orderDate.equalsIgnoreCase(date)) {
			this.queryOrderDate(date, true);
		}
	}

	@Override
	public void onSendTimeSelected(String sendTime) {
		this.sendTimeEdit.setText(sendTime);
	}

	/**
	 * Clears the old times and the send time before the new query, so a time picked for another
	 * date cannot stay in the form. The loading dialog is shown only when showDialog is true, and
	 * ServiceSubscribeTimesLoader gets the same date and flag on a new thread.
	 */
	private void queryOrderDate(String date, boolean showDialog) {
		this.availableTimes.clear();
		this.sendTimeEdit.setText("");
		if (showDialog) {
			if (this.progressDialog == null) {
				this.progressDialog = new LoadingDialog(this,
						R.style.dialog);
			}
			this.progressDialog.setMessage(R.drawable.msg_warn,
					R.string.queryDateWait);
			this.progressDialog.show();
		}
		new Thread(new ServiceSubscribeTimesLoader(this, date, showDialog)).start();
	}

	private void postDateUpdate(String date, boolean showDialog) {
		// Parsing is posted to the handler because it touches views and availableTimes, which must
		// happen on the UI thread.
		handler
				.post(new ServiceSubscribeTimesParser(this, date, showDialog));
	}

	/**
	 * Only hands the change to the base class.
	 */
	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {
		// The activity finishes on key down, and the event
		// is still passed to super.
		if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
			this.finish();
		}
		return super.dispatchKeyEvent(keyEvent);
	}

	
}
