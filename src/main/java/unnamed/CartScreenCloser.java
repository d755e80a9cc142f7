package unnamed;

/**
 * Keeps the cart screen that started a checkout, so it can be closed once the order has emptied
 * the cart or the user leaves for the order list.
 */
public class CartScreenCloser {
	private static ShoppingCartCallback cart;

	public static void prepare(ShoppingCartCallback callback) {
		cart = callback;
	}

	/**
	 * Closes the saved cart screen at most once; a second call finds null and does nothing.
	 */
	public static void reset() {
		if (cart != null) {
			cart.close();
		}
		cart = null;
	}
}
