/*
 * Runnable that shows a warning dialog with the network_overtTime message and cannot be cancelled.
 * Its positive button is wired to FinishDialogListener, which receives this runnable so it can
 * reach the complaint detail screen.
 */
package unnamed;

import com.tellevo.mobile.water.activity.ComplaintDetail;
import com.tellevo.mobile.water.activity.R;

public final class ComplaintDetailWarning implements Runnable {
	final ComplaintDetail complaintDetail;
	
    public ComplaintDetailWarning(ComplaintDetail complaint) {
    	complaintDetail = complaint;
	}
    
    @Override
    public void run() {
    	new AlertDialogBuilder(complaintDetail)
    			.setIcon(R.drawable.msg_warn)
	    		.setMessage(R.string.network_overtTime)
	    		.setCancelable(false)
	    		.setPositiveButton(new FinishDialogListener(this))
	    		.create()
	    		.show();
	}

}
