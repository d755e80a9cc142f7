/*
 * Keeps one shared list of activities as they are added; exit() finishes each of them and empties
 * the list. The singleton and both methods synchronize on the class or the instance, so any thread
 * may call them.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的Activity, 退出程序时逐个关闭
 */
public class AppExitManager {

	private static AppExitManager instance;

	private List<Activity> activityList = new ArrayList<Activity>();

	private AppExitManager() {
	}

	public static synchronized AppExitManager getInstance() {
		if (instance == null) {
			instance = new AppExitManager();
		}
		return instance;
	}

	/**
	 * 添加Activity
	 */
	public synchronized void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * 关闭所有记录的Activity; 程序此后没有界面, 进程本身不结束
	 */
	public synchronized void exit() {
		for (Activity activity : activityList) {
			// Skips activities already finishing, including a second entry for the same activity.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		// Emptying the list drops the references, so a later exit() finishes only activities added
		// since.
		activityList.clear();
	}
}
