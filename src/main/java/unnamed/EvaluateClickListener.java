/*
 * Opens the evaluation screen for a clicked order product row, looking up the row's map by the
 * position held in the view's tag.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.MyEvaluate;

import java.util.Map;

final class EvaluateClickListener implements View.OnClickListener {
    final OrderSpDetailAdapter adapter;

    EvaluateClickListener(OrderSpDetailAdapter adapter) {
        this.adapter = adapter;
    }

	public void onClick(View view) {
		Map map = (Map) adapter.items.get((Integer)view.getTag());
		if (map != null) {
			Intent intent = new Intent(adapter.context, MyEvaluate.class);
			intent.putExtra("DID", (Integer)map.get("DID"));
			intent.putExtra("SPID", (Integer)map.get("SPID"));
			// The extra key DanHao is filled from the map key DANHAO, converted to text.
			intent.putExtra("DanHao", map.get("DANHAO").toString());
			adapter.context.startActivity(intent);
		}
	}
}
