/*
 * Holds one static listener set by prepare and forwards each selected time to it. A selection made
 * before any prepare call is dropped.
 */
package unnamed;

/**
 * 送水时间对话框的回调: 打开对话框前记录当前界面, 选中时间后通知它
 */
public class SendTimeSelector {

	private static SendTimeListener listener;

	public static void prepare(SendTimeListener sendTimeListener) {
		SendTimeSelector.listener = sendTimeListener;
	}

	public static void onTimeSelected(String time) {
		if (SendTimeSelector.listener != null) {
			SendTimeSelector.listener.onSendTimeSelected(time);
		}
	}
}
