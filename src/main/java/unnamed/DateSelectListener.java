/*
 * Callback that receives the chosen delivery date text from DateSelector.
 */
package unnamed;

/**
 * 选择送水日期后回调
 */
public interface DateSelectListener {
	void onDateSelected(String date);
}
