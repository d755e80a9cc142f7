/*
 * Selects all the text in the service number field on click, so typing a new quantity replaces the
 * old one.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.ServiceManager;

public final class SelectAllClickListener implements View.OnClickListener{
	final ServiceManager manager;
	
	public SelectAllClickListener(ServiceManager manager){
		this.manager=manager;
	}
	
	public void onClick(View v) {
		ServiceManager.getServiceNumEdit(manager).setSelection(0,ServiceManager.getServiceNumEdit(manager).getText().length());
	}
}
