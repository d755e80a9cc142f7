package unnamed;

/**
 * LogDispatcher 转发的投诉处理结果
 */
public interface LogListener {
	void submitComplaint(String type);
}
