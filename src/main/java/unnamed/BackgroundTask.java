package unnamed;

/**
 * BaseActivity 记录的后台任务
 */
public class BackgroundTask {
}
