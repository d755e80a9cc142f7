/*
 * Opens the map for a tapped branch site row. It reads the row's map from the site adapter's data.
 * When the row has coordinates it passes a one-entry Coordinate list to the map activity;
 * otherwise it shows a toast.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tellevo.mobile.water.activity.TellevoBaiDuMap;
import com.tellevo.mobile.water.activity.QueryBranchSite;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.Coordinate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class BranchSiteMapClickListener implements
		AdapterView.OnItemClickListener {
	final QueryBranchSite activity;

	public BranchSiteMapClickListener(QueryBranchSite activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A negative id, which ListView gives to header and footer rows, means no site lies behind
		// the row.
		if (id < 0) {
			return;
		}
		Map<String, Object> map = (Map<String, Object>) QueryBranchSite.getSiteAdapter(this.activity)
				.getData().get(position);
		if (map == null) {
			return;
		}

		double node_y = (Double) map.get("MAPY");
		double node_x = (Double) map.get("MAPX");
		// Both coordinates at zero are read as a site with no position to show.
		if ((node_y == 0) && (node_x == 0)) {
			Toast.makeText(this.activity, R.string.notshowMap,
					Toast.LENGTH_SHORT).show();
		} else {
			List<Coordinate> coordinates = new ArrayList<Coordinate>();
			Coordinate coordinate = new Coordinate();
			coordinate.setDz(map.get("ADDRESS").toString());
			coordinate.setLat(node_y);
			coordinate.setLng(node_x);
			coordinate.setMc(map.get("NAME").toString());
			coordinate.setTel(map.get("TEL").toString());
			coordinate.setMyLo(false);
			coordinates.add(coordinate);
			Intent intent = new Intent(this.activity,
					TellevoBaiDuMap.class);
			// The list goes as one Serializable extra under "LIST"; ArrayList is Serializable, so
			// the cast holds.
			intent.putExtra("LIST", (Serializable) coordinates);
			this.activity.startActivity(intent);
		}
	}
}
