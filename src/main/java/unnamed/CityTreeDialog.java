/*
 * Plain Dialog subclass with the two platform constructors; CityQuYuChooser creates it with a
 * theme resource.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

public class CityTreeDialog extends Dialog {
	public CityTreeDialog(Context context ,int themeResId) {
		super(context, themeResId);
	}
	
	public CityTreeDialog(Context context) {
		super(context);
	}
}
