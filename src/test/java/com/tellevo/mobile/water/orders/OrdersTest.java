package com.tellevo.mobile.water.orders;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.tellevo.mobile.water.AppTest;
import com.tellevo.mobile.water.activity.OrderLogisticsDetail;
import com.tellevo.mobile.water.activity.R;

import java.util.UUID;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;
import unnamed.AppSession;
import unnamed.AppSettings;

/**
 * Customer kid 1 of city 1, whose seeded orders are 1001 and 1002 (done), 1003 (checked, a day
 * old), 1004 (delivering by 王师傅, 3 hours old, unpaid), 1005 (cancelled) and 1006 (unchecked, two
 * days old).
 */
public abstract class OrdersTest extends AppTest {

	/**
	 * This runs before every test, so a test that changes these shared session values does not
	 * carry them into the next test.
	 */
	@Before
	public void customer() throws Exception {
		AppConfig.cityId = 1;
		AppSession.getInstance().kid = 1;
		AppSession.getInstance().cancelMinutes = 30;
		AppSession.getInstance().payMinutes = 30;
		AppSession.getInstance().mapZoom = 12;
	}

	/** Opens an order's detail as a tap in the order list or the tracking page does. */
	static OrderLogisticsDetail openDetail(int dhIndex) {
		// With a DHID above 0, getOrderByGUID looks the order up by DHID, so the random GUID never
		// decides which order is shown.
		Intent intent = new Intent().putExtra("GUID", UUID.randomUUID().toString()).putExtra("DHID", dhIndex);
		return shown(Robolectric.buildActivity(OrderLogisticsDetail.class, intent).setup().get());
	}

	/** Waits until the detail shows its order: the title then holds the order number. */
	static OrderLogisticsDetail shown(OrderLogisticsDetail detail) {
		TextView title = (TextView) detail.findViewById(R.id.common_titleview_operate_text);
		// Order numbers are built as "DH" followed by the date and the order index, so the title
		// is still empty or a placeholder until the reply has been shown.
		waitUntil(() -> title.getText().toString().startsWith("DH"));
		return detail;
	}

	static void tapRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The message of the alert dialog showing last, or null. */
	static String alertMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The latest dialog stays recorded after it is dismissed, hence the isShowing check.
		return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
	}

	static void confirmAlert() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work the click posted to the main thread before the test looks at its result.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
