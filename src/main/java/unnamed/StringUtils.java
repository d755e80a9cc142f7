/*
 * Tells whether a string is non-empty and is not the text "null" in any letter case.
 */
package unnamed;

import android.text.TextUtils;

public class StringUtils {
    public StringUtils() {
        super();
    }

    public static boolean isValidString(String str) {
    	boolean result = false;
    	if (!TextUtils.isEmpty(str)){
    		result = !str.equalsIgnoreCase("null");
    	}
        return result;
    }

}
