/*
 * Runs the add-complaint screen: the user picks a complaint type, writes a description, and
 * attaches up to two photos from the camera or gallery. onCreate shows a loading dialog and starts
 * a ComplaintParamsLoader thread; the server's reply comes back through handleResponse into
 * parseResponse, which fills the type list, the parameter configs, the explanation text and the
 * flow image. Click listeners and runnables live in separate classes and reach this activity's
 * private state through its static accessors. Camera and gallery results come back through
 * onActivityResult, which uses photoUri, so photoUri must be set before either is launched. Saving
 * is guarded by saveLock, which onUploadDone releases once an upload finishes.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;
import com.tellevo.mobile.water.entity.ComplaintProject;
import com.tellevo.mobile.water.entity.FW_TSCanShuConfig;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ComplaintParamsLoader;
import unnamed.CameraClickListener;
import unnamed.PictureClickListener;
import unnamed.ComplaintPickPictureClickListener;
import unnamed.PictureRemoveClickListener;
import unnamed.ShowComplaintDialogRunnable;
import unnamed.NetworkTimeoutRunnable;
import unnamed.ThumbnailLoader;
import unnamed.ComplaintDialogClickListener;
import unnamed.SaveClickListener;
import unnamed.ScrollToBottomRunnable;
import unnamed.UploadDoneRunnable;
import unnamed.ComplaintPictureUploader;
import unnamed.ComplaintProjectDialog;
import unnamed.ProjectSelectListener;
import unnamed.LoadingDialog;
import unnamed.ImageDecoder;
import unnamed.ErrorLogger;

public class ComplaintManager extends BaseNormalActivity implements
		ProjectSelectListener<ComplaintProject> {
	private LoadingDialog progressDialog;
	private RelativeLayout photoOneLayout;
	private RelativeLayout photoTwoLayout;
	private ScrollView scrollView;
	private ComplaintProjectDialog projectDialog;
	private LinearLayout saveLayout;
	private LinearLayout flowLayout;
	private TextView complaintText;
	private EditText typeEdit;
	private EditText descriptionEdit;
	private ImageView flowImage;
	private ImageView cameraImage;
	private ImageView pictureImage;
	private ImageView photoOneImage;
	private ImageView photoOneClear;
	private ImageView photoTwoImage;
	private ImageView photoTwoClear;
	private TextView involveNoText;

	private Uri photoUri;
	/**
	 * complaintTypes always holds the two fixed entries added in onCreate; projectList and
	 * canShuConfigs start empty and are filled only by parseResponse.
	 */
	private List complaintTypes = new ArrayList();
	private List projectList = new ArrayList();
	private List canShuConfigs = new ArrayList();
	/**
	 * Stays empty unless the server reply has a config whose parameter is sParaTSShuoMing.
	 */
	private String explanation = "";
	/**
	 * One permit, so only one save can be in progress at a time; onUploadDone gives the permit
	 * back.
	 */
	private final Semaphore saveLock = new Semaphore(1);
	private View.OnClickListener typeClickListener = new ComplaintDialogClickListener(this);
	private View.OnClickListener saveClickListener = new SaveClickListener(this);
	private View.OnClickListener cameraClickListener = new CameraClickListener(this);
	private View.OnClickListener previewClickListener = new PictureClickListener(this);
	private View.OnClickListener pictureClickListener = new ComplaintPickPictureClickListener(this);
	private View.OnClickListener clearClickListener = new PictureRemoveClickListener(this);

	// 供回调类访问成员的静态方法
	public static Uri setPhotoUri(ComplaintManager manager, Uri uri) {
		manager.photoUri = uri;
		return uri;
	}

	public static List getProjectList(ComplaintManager manager) {
		return manager.projectList;
	}

	public static ComplaintProjectDialog setProjectDialog(ComplaintManager manager, ComplaintProjectDialog projectDialog) {
		manager.projectDialog = projectDialog;
		return projectDialog;
	}

	public static LoadingDialog setProgressDialog(ComplaintManager manager, LoadingDialog progressDialog) {
		manager.progressDialog = progressDialog;
		return progressDialog;
	}

	public static void requestUploadPhoto(ComplaintManager manager, int imageIndex) {
		manager.uploadPhoto(imageIndex);
	}

	public static void handleResponse(ComplaintManager manager, String result) {
		manager.parseResponse(result);
	}

	public static List getCanShuConfigs(ComplaintManager manager) {
		return manager.canShuConfigs;
	}

	public static void handleUploadDone(ComplaintManager manager, String result) {
		manager.onUploadDone(result);
	}

	public static ScrollView getScrollView(ComplaintManager manager) {
		return manager.scrollView;
	}

	public static LinearLayout getSaveLayout(ComplaintManager manager) {
		return manager.saveLayout;
	}

	public static String getExplanation(ComplaintManager manager) {
		return manager.explanation;
	}

	public static TextView getComplaintText(ComplaintManager manager) {
		return manager.complaintText;
	}

	public static ComplaintProjectDialog getProjectDialog(ComplaintManager manager) {
		return manager.projectDialog;
	}

	public static List getComplaintTypes(ComplaintManager manager) {
		return manager.complaintTypes;
	}

	public static ImageView getFlowImage(ComplaintManager manager) {
		return manager.flowImage;
	}

	public static LinearLayout getFlowLayout(ComplaintManager manager) {
		return manager.flowLayout;
	}

	public static EditText getTypeEdit(ComplaintManager manager) {
		return manager.typeEdit;
	}

	public static void requestScrollToBottom(ComplaintManager manager) {
		manager.scrollToBottom();
	}

	public static EditText getDescriptionEdit(ComplaintManager manager) {
		return manager.descriptionEdit;
	}

	public static Semaphore getSaveLock(ComplaintManager manager) {
		return manager.saveLock;
	}

	public static LoadingDialog getProgressDialog(ComplaintManager manager) {
		return manager.progressDialog;
	}

	public static TextView getInvolveNoText(ComplaintManager manager) {
		return manager.involveNoText;
	}

	public static RelativeLayout getPhotoOneLayout(ComplaintManager manager) {
		return manager.photoOneLayout;
	}

	public static ImageView getPhotoOneImage(ComplaintManager manager) {
		return manager.photoOneImage;
	}

	public static RelativeLayout getPhotoTwoLayout(ComplaintManager manager) {
		return manager.photoTwoLayout;
	}

	public static ImageView getPhotoTwoImage(ComplaintManager manager) {
		return manager.photoTwoImage;
	}

	public static Uri getPhotoUri(ComplaintManager manager) {
		return manager.photoUri;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initNormalTitle(R.layout.v_complaint_manager, (String) this.getText(R.string.myAddComplaint));
		this.initViews();
		this.complaintTypes.add("投诉");
		this.complaintTypes.add("建议");

		// A dialog already set through setProgressDialog is reused; a new one is made only when
		// none exists.
		if (this.progressDialog == null) {
			this.progressDialog = new LoadingDialog(this, R.style.dialog);
		}

		this.progressDialog.setMessage(R.drawable.msg_warn, R.string.complaintpbarMsg);
		this.progressDialog.show();

		// The loader runs off the UI thread; the dialog shown above stays up until parseResponse
		// dismisses it.
		new Thread(new ComplaintParamsLoader(this)).start();
	}

	private void initViews() {
		this.scrollView = ((ScrollView) findViewById(R.id.v_scrollView));
		this.typeEdit = ((EditText) findViewById(R.id.v_editText_type));
		this.descriptionEdit = ((EditText) findViewById(R.id.v_editText_shuoming));
		this.flowImage = ((ImageView) findViewById(R.id.v_imageView_flow));
		this.complaintText = ((TextView) findViewById(R.id.v_textView_complaintShuoming));
		this.saveLayout = ((LinearLayout) findViewById(R.id.v_linearlayout_saveComplaint));
		this.involveNoText = ((TextView) findViewById(R.id.v_textView_involveNo));
		this.cameraImage = ((ImageView) findViewById(R.id.v_imageView_camer));
		this.pictureImage = ((ImageView) findViewById(R.id.v_imageView_picture));
		this.flowLayout = ((LinearLayout) findViewById(R.id.v_layout_liuchengImg));
		this.photoOneLayout = ((RelativeLayout) findViewById(R.id.v_ralativeLayout_one));
		this.photoOneImage = ((ImageView) findViewById(R.id.v_imageView_one));
		this.photoOneClear = ((ImageView) findViewById(R.id.v_image_clear_one));
		this.photoTwoLayout = ((RelativeLayout) findViewById(R.id.v_ralativeLayout_two));
		this.photoTwoImage = ((ImageView) findViewById(R.id.v_imageView_two));
		this.photoTwoClear = ((ImageView) findViewById(R.id.v_image_clear_two));
		this.typeEdit.setOnClickListener(this.typeClickListener);
		this.saveLayout.setOnClickListener(this.saveClickListener);
		this.cameraImage.setOnClickListener(this.cameraClickListener);
		this.pictureImage.setOnClickListener(this.pictureClickListener);
		this.photoOneClear.setOnClickListener(this.clearClickListener);
		this.photoTwoClear.setOnClickListener(this.clearClickListener);
		this.photoOneImage.setOnClickListener(this.previewClickListener);
		this.photoTwoImage.setOnClickListener(this.previewClickListener);
		// An empty placeholder project, so the type field's tag is never null before the user
		// picks a type; onProjectSelected replaces it.
		this.typeEdit.setTag(new ComplaintProject("", ""));
		// Shows the number passed in the starting intent's DANHAO extra.
		this.involveNoText.setText(getIntent().getStringExtra("DANHAO"));
	}

	private void parseResponse(String result) {
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
		}

		try {
			if (!TextUtils.isEmpty(result))
			{
				// The reply is one JSON object holding two arrays in string form: tsLX for
				// complaint projects and tsSM for parameter configs.
				JSONObject ksResults = new JSONObject(result);
				if (ksResults != null)
				{
					JSONArray canShuArray = new JSONArray(ksResults.get("tsLX").toString());
					int canShuLength = canShuArray.length();
					// Each tsLX entry becomes a project, e.g. {"type":"A","mingcheng":"B"} adds
					// ComplaintProject("A","B"). New entries are added after any already in the
					// list.
					for (int i = 0; i < canShuLength; i++) {
						JSONObject o = canShuArray.getJSONObject(i);
						this.projectList.add(new ComplaintProject(o.getString("type"),
								o.getString("mingcheng")));
					}

					canShuArray = new JSONArray(ksResults.get("tsSM").toString());
					canShuLength = canShuArray.length();
					for (int i = 0; i < canShuLength; i++) {
						JSONObject o = canShuArray.getJSONObject(i);
						String canShuParam = o.getString("canshuParam");
						String canShuValue = o.getString("canshuValue");
						this.canShuConfigs.add(new FW_TSCanShuConfig(o
								.getString("canshuName"), canShuParam,
								canShuValue));

						// Parameter names are matched ignoring case; every config is stored in
						// canShuConfigs, and only these two names also drive the screen.
						if (canShuParam.equalsIgnoreCase("sParaTSShuoMing"))
							this.explanation = canShuValue;
						else if (canShuParam
								.equalsIgnoreCase("sParaTSLiuCheng")) {
							loadFlowImage(canShuValue);
						}
					}
					// Posted only after both arrays have been read completely, so the dialog
					// runnable sees the full project list.
					handler.post(new ShowComplaintDialogRunnable(this));
				}

			}else {
				// A null or empty reply is treated as a network timeout, not a data error.
				handler.post(new NetworkTimeoutRunnable(this));
			}
		} catch (Exception e) {
			// Any parse failure, such as a missing tsLX key or a missing field, ends up here, and
			// nothing further is read from the reply.
			ErrorLogger.logError("ServiceManager", "getFwCanShu", e.toString());
			showDataError();
		}
	}

	private void loadFlowImage(String imageUrl) {
		// A non-empty URL starts a thumbnail download on its own thread; an empty value hides the
		// whole flow section instead.
		if (!TextUtils.isEmpty(imageUrl)) {
			new Thread(new ThumbnailLoader(this, imageUrl)).start();
		} else {
			// parseResponse runs on the loader thread, so the view is hidden on the UI thread.
			handler.post(new Runnable() {
				public void run() {
					flowLayout.setVisibility(View.GONE);
				}
			});
		}
	}

	private void scrollToBottom() {
		// Queued on the ScrollView, so the scroll runs after work already waiting on that view,
		// such as layout.
		this.scrollView.post(new ScrollToBottomRunnable(this));
	}

	private void onUploadDone(String result) {
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
		}

		// Frees the save lock before the result is shown, so the user can save again.
		this.saveLock.release();
		handler.post(new UploadDoneRunnable(this, result));
	}

	private void uploadPhoto(int imageIndex) {
		// The upload thread starts only when at least one photo slot is showing; with no photo
		// attached, nothing happens.
		if ((this.photoOneLayout.getVisibility() == View.VISIBLE)
				|| (this.photoTwoLayout.getVisibility() == View.VISIBLE))
			new Thread(new ComplaintPictureUploader(this, imageIndex)).start();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// A cancelled or failed camera, gallery or crop result is ignored, and photoUri keeps
			// its old value.
			if (resultCode != RESULT_OK)
				return;
			switch (requestCode) {
			// 拍照完成回调
			case 1234:
				// Crops the captured photo to 500 by 500 and asks for the result under code 1236,
				// which the case below turns into a shown photo.
				ImageDecoder.cropImage(this, this.photoUri, 500, 500,
						1236);
				break;
			// This result is shown directly, without the crop step.
			case 1235:
				showPhoto();
				break;
			case 1236:
				showPhoto();
				break;
			}

		} catch (Exception e) {
			ErrorLogger.logError("ComplaintManager", "onActivityResult", e.toString());
		}
	}

	private void showPhoto() {
		if ((this.photoUri != null)
				&& (!TextUtils.isEmpty(this.photoUri.getPath()))) {
			// Two-pass decode: the first pass reads only the image size, ImageDecoder picks a
			// sample size from it, and the second pass decodes the scaled-down bitmap.
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(this.photoUri.getPath(), opts);
			opts.inSampleSize = ImageDecoder.computeSampleSize(opts, -1,
					3025);
			opts.inJustDecodeBounds = false;
			Bitmap localBitmap = BitmapFactory.decodeFile(
					this.photoUri.getPath(), opts);
			BitmapDrawable drawable = new BitmapDrawable(localBitmap);

			// Fills the first hidden slot, then the second; if both are already showing, the new
			// photo is dropped. The path stored in the tag identifies the file for each slot.
			if (localBitmap != null)
				if (this.photoOneLayout.getVisibility() == View.GONE) {
					this.photoOneLayout.setVisibility(View.VISIBLE);
					this.photoOneImage.setImageDrawable(drawable);
					this.photoOneImage.setTag(this.photoUri.getPath());

				} else if (this.photoTwoLayout.getVisibility() == View.GONE) {
					this.photoTwoLayout.setVisibility(View.VISIBLE);
					this.photoTwoImage.setImageDrawable(drawable);
					this.photoTwoImage.setTag(this.photoUri.getPath());
				}
		}
	}

	@Override
	public void onProjectSelected(ComplaintProject complaintProject) {
		// Shows type and name together, e.g. type "A" and name "B" give "(A) B"; the tag keeps the
		// whole project object for the save step.
		this.typeEdit.setText(MessageFormat.format("({0}) {1}", new Object[] {
				complaintProject.getType(), complaintProject.getMingcheng() }));
		this.typeEdit.setTag(complaintProject);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}


	public boolean dispatchKeyEvent(KeyEvent event) {
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			// Back finishes the activity on key-down; the event is still passed on to the
			// superclass.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				this.finish();
			}

			break;
		}

		return super.dispatchKeyEvent(event);
	}
}
