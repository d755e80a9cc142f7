/*
 * ImageView that draws its image turned by an angle around its centre; setRotationAngle stores the
 * angle and invalidates to force a redraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

public class RotatingImageView extends ImageView {
	private int rotation;
	
	public RotatingImageView(Context context) {
		super(context);
	}
	
	public void setRotationAngle(int rotation) {
		this.rotation = rotation;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// The canvas is rotated before super.onDraw so that the image itself is drawn turned.
		canvas.rotate(rotation, getWidth() / 2, getHeight() / 2);
		super.onDraw(canvas);
	}
}
