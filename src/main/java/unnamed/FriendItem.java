package unnamed;

/**
 * One friend row of FriendListAdapter.
 */
public class FriendItem {
	public String id;
	public String name;
	public String description;
	public String imageUrl;
	/**
	 * Fields start null and checked starts false until assigned.
	 */
	public boolean checked;
}
