package unnamed;

/**
 * Lets the order screens close the cart screen underneath once its goods were submitted.
 */
public interface ShoppingCartCallback {

	void close();

}
