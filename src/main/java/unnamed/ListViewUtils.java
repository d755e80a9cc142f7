/*
 * Sets a ListView's height to fit all rows at once, treating every row as DPHeight dp tall plus
 * one divider. With a null adapter it returns 0 and leaves the layout alone.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class ListViewUtils {

    public static int setListViewHeight(final Context context,
            final ListView listView, final BaseAdapter adapter, int DPHeight) {

        int sumHeight = 0;
        if (adapter != null) {

            // Example: 3 rows of 45 dp at density 1.5 with a 2 px divider give 3 × (68 + 2) = 210
            // px.
            for (int i = 0; i < adapter.getCount(); i++) {
                sumHeight += ListViewUtils.dpToPx(context.getApplicationContext(),
                        DPHeight) + listView.getDividerHeight();

            }

            ViewGroup.LayoutParams lp = listView.getLayoutParams();
            lp.height = sumHeight;
            listView.setLayoutParams(lp);

        }
        return sumHeight;
    }

    private static int dpToPx(final Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources()
                .getDisplayMetrics();

        // Adding 0.5 before the int cast rounds to nearest: 45 dp × 1.5 = 67.5, plus 0.5 gives 68
        // px.
        int px = (int) (dp * displayMetrics.density + 0.5f);
        return px;
    }
}
