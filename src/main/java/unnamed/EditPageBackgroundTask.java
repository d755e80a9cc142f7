/*
 * Runnable that generates the edit page's background and then sets it on the page's root layout.
 */
package unnamed;

import cn.sharesdk.onekeyshare.EditPage;

public final class EditPageBackgroundTask implements Runnable {
	final EditPage page;

	public EditPageBackgroundTask(EditPage editPage) {
		this.page = editPage;
	}

	@Override
	public void run() {
		page.genBackground();
		page.rlPage.setBackgroundDrawable(page.background);
	}
}
