/*
 * Collects a star rating, opinion tags and free text for one item. onCreate builds the views and
 * then calls loadTags. If the network is up and the intent's SPID extra is positive, loadTags
 * shows a loading dialog and runs a LoadTagsRunnable on a new thread. handleTagResult turns the
 * JSON reply into tag maps for the grid's adapter. handleSubmitResult closes the dialog, releases
 * submitLock and posts the reply for display. Static methods at the bottom expose private state to
 * the helper classes.
 */
package com.tellevo.mobile.water.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tellevo.mobile.water.R;
import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.ErrorLogger;
import unnamed.EvaluateTextWatcher;
import unnamed.LoadTagsRunnable;
import unnamed.LoadingDialog;
import unnamed.ShowTagsRunnable;
import unnamed.EvaluateSubmitClickListener;
import unnamed.SubmitResultRunnable;
import unnamed.TagAdapter;

/**
 * 功能：发表评价
 */
public class MyEvaluate extends BaseNormalActivity {
	private TextView pingfenText;
	private TextView tagText;
	private TextView opinionText;
	private TextView fontSizeText;
	private EditText evaluateEdit;
	private RatingBar agreeRatingBar;
	private GridView tagGridView;
	private TagAdapter tagAdapter;
	private LinearLayout submitLayout;
	private LoadingDialog loadingDialog;
	/**
	 * A single permit, released in handleSubmitResult and handed out through getSubmitLock.
	 */
	private final Semaphore submitLock = new Semaphore(1);
	/**
	 * Stays 0 until loadTags reads the SPID extra. It also stays 0 when offline, because the extra
	 * is not read then.
	 */
	private int spId = 0;

	/**
	 * Attached to evaluateEdit in initViews.
	 */
	private TextWatcher textWatcher = new EvaluateTextWatcher(this);

	private View.OnClickListener submitListener = new EvaluateSubmitClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initNormalTitle(R.layout.ze_my_evaluate,
				(String) getText(R.string.publishEvaluate));
		// Must run before loadTags, which fills the adapter created here.
		initViews();
		loadTags();
	}

	private void initViews() {
		pingfenText = (TextView) findViewById(R.id.ze_textView_pingfen);
		tagText = (TextView) findViewById(R.id.ze_textView_tag);
		opinionText = (TextView) findViewById(R.id.ze_textView_oponion);
		evaluateEdit = (EditText) findViewById(R.id.ze_edittext_evaluate);
		fontSizeText = (TextView) findViewById(R.id.ze_textview_fontSize);
		agreeRatingBar = (RatingBar) findViewById(R.id.ze_ratingbar_agree);
		evaluateEdit.addTextChangedListener(textWatcher);
		tagGridView = (GridView) findViewById(R.id.ze_gridView);
		submitLayout = (LinearLayout) findViewById(R.id.ze_linearlayout_submit);
		// The orange asterisk in front of these two labels is built with Html.fromHtml.
		pingfenText
				.setText(Html
						.fromHtml("<font color='#f85d00'>*</font>"
								+ getText(R.string.productagree).toString()));
		tagText.setText(Html.fromHtml("<font color='#f85d00'>*</font>"
				+ getText(R.string.opinion).toString()));
		// This label gets a near-white asterisk, so it begins with the same character as the two
		// labels above.
		opinionText.setText(Html.fromHtml("<font color='#FCFCFC'>*</font>"
				+ getText(R.string.evaluatetext).toString()));
		// The adapter starts empty. handleTagResult fills it later through setTags.
		tagAdapter = new TagAdapter(this);
		tagGridView.setAdapter(tagAdapter);
		submitLayout.setOnClickListener(submitListener);
	}

	private void loadTags() {
		if (AppSettings.networkAvailable == false) {
			showNoNetwork();
		} else {
			// A missing extra yields 0. Zero or negative ids skip the loader, leaving no dialog
			// and an empty grid.
			spId = getIntent().getIntExtra("SPID", 0);
			if (spId > 0) {
				if (loadingDialog == null) {
					loadingDialog = new LoadingDialog(this, R.style.dialog);
				}
				loadingDialog.setMessage(R.drawable.msg_warn, R.string.loadData);
				loadingDialog.show();
				new Thread(new LoadTagsRunnable(this)).start();
			}
		}
	}

	/**
	 * Each array element must have a string "biaoqiao" and an int "xid". For example,
	 * [{"biaoqiao":"a","xid":3}] becomes one map {Tag=a, Id=3, IsCheck=false}. A missing key
	 * throws, and the catch logs the error and shows showDataError.
	 */
	private void handleTagResult(String value) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		try {
			// A null reply shows showDataError. An empty string only closes the dialog, with no
			// error and no tags.
			if (value != null) {
				if (value.length() > 0) {
					JSONArray jsonArray = new JSONArray(value);
					int length = jsonArray.length();
					List<Map<String, Object>> tags = new ArrayList<Map<String, Object>>();
					for (int i = 0; i < length; i++) {
						JSONObject entity = jsonArray.getJSONObject(i);
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("Tag", entity.getString("biaoqiao"));
						map.put("Id", entity.getInt("xid"));
						map.put("IsCheck", false);
						tags.add(map);
					}
					// The tags are set on the adapter here, and the grid refresh is posted through
					// the handler.
					tagAdapter.setTags(tags);
					handler.post(new ShowTagsRunnable(this));
				}
			} else {
				showDataError();
			}
		} catch (Exception ex) {
			ErrorLogger.logError("MyEvaluate", "resultActionToTag",
					ex.toString());
			showDataError();
		}
	}

	private void handleSubmitResult(String value) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		// The permit is released before the result is posted, so another submit can take it while
		// the reply is still being shown.
		this.submitLock.release();
		handler.post(new SubmitResultRunnable(this, value));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// A back press finishes the activity on key-down, and the event is still passed on to the
		// superclass.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			this.finish();
		}
		return super.dispatchKeyEvent(event);
	}

	public static int getSpId(MyEvaluate evaluate) {
		return evaluate.spId;
	}

	public static void handleTagResult(MyEvaluate evaluate, String value) {
		evaluate.handleTagResult(value);
	}

	public static void handleSubmitResult(MyEvaluate evaluate, String value) {
		evaluate.handleSubmitResult(value);
	}

	public static TagAdapter getTagAdapter(MyEvaluate evaluate) {
		return evaluate.tagAdapter;
	}

	public static TextView getFontSizeText(MyEvaluate evaluate) {
		return evaluate.fontSizeText;
	}

	public static EditText getEvaluateEdit(MyEvaluate evaluate) {
		return evaluate.evaluateEdit;
	}

	public static RatingBar getAgreeRatingBar(MyEvaluate evaluate) {
		return evaluate.agreeRatingBar;
	}

	public static Semaphore getSubmitLock(MyEvaluate evaluate) {
		return evaluate.submitLock;
	}

	public static LoadingDialog getLoadingDialog(MyEvaluate evaluate) {
		return evaluate.loadingDialog;
	}

	public static void setLoadingDialog(MyEvaluate evaluate, LoadingDialog loadingDialog) {
		evaluate.loadingDialog = loadingDialog;
	}
}
