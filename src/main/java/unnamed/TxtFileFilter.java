/*
 * Filename filter used by CrashHandler when listing report files; it accepts names ending in
 * ".txt", case-sensitive.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

final class TxtFileFilter implements FilenameFilter {
    final CrashHandler crashHandler;

    TxtFileFilter(CrashHandler crashHandler)
    {
    	this.crashHandler=crashHandler;
    }
	@Override
	public boolean accept(File dir, String filename) {
		return filename.endsWith(".txt");
	}
}
