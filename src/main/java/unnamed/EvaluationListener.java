/*
 * Receives the evaluation string that EvaluationDispatcher.dispatch forwards to the registered
 * listener.
 */
package unnamed;

/**
 * EvaluationDispatcher 转发的投诉处理结果
 */
public interface EvaluationListener {
	void submitComplaint(String type);
}
