/*
 * Keeps one static listener; prepare replaces it, and a date chosen while none is set is dropped.
 */
package unnamed;

/**
 * 送水日期对话框的回调: 打开对话框前记录当前界面, 选中日期后通知它
 */
public class DateSelector {

	private static DateSelectListener listener;

	public static void prepare(DateSelectListener dateSelectListener) {
		DateSelector.listener = dateSelectListener;
	}

	public static void onDateSelected(String date) {
		if (DateSelector.listener != null) {
			DateSelector.listener.onDateSelected(date);
		}
	}
}
