package unnamed;

/**
 * ActionDispatcher 分发的动作
 */
public interface ActionListener {
	/**
	 * Takes no arguments; any state comes from the implementing object.
	 */
	void onAction();
}
