/*
 * Callback through which SendTimeSelector reports the chosen delivery time string.
 */
package unnamed;

/**
 * 选择送水时间后回调
 */
public interface SendTimeListener {
	void onSendTimeSelected(String sendTime);
}
