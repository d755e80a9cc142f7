/*
 * Plain Dialog subclass with the two platform constructors; ServiceProjectChooser creates it with
 * a theme resource.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

public class ServiceProjectDialog extends Dialog {
	public ServiceProjectDialog(Context context ,int themeResId) {
		super(context, themeResId);
	}
	
	public ServiceProjectDialog(Context context) {
		super(context);
	}
}
