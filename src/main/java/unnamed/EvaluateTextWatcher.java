package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tellevo.mobile.water.activity.MyEvaluate;

/**
 * Shows how many characters of the evaluation text are typed, out of the limit.
 */
public final class EvaluateTextWatcher implements TextWatcher {
	/**
	 * 评价内容最多字数
	 */
	public static final int MAX_LENGTH = 200;

	final MyEvaluate activity;

	public EvaluateTextWatcher(MyEvaluate activity) {
		this.activity = activity;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		// This only shows the count, for example "45/200". The limit itself is not enforced here.
		MyEvaluate.getFontSizeText(this.activity).setText(s.length() + "/" + MAX_LENGTH);
	}
}
