/*
 * Robolectric tests of ProductDetail. The open helper passes SPID and ISCART extras and waits for
 * the name label to fill, because the detail loads in the background. With ISCART true, the screen
 * shows the goods and can add them to the shared cart or open their picture. With ISCART false, it
 * hides both cart controls.
 */
package com.tellevo.mobile.water.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.ProductDetail;
import com.tellevo.mobile.water.activity.ProductImgMiaoShu;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.GoodsList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppSession;

public class ProductDetailTest extends GoodsTest {

	private static ProductDetail open(int spid, boolean fromCart) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetail.class);
		intent.putExtra("SPID", spid);
		intent.putExtra("ISCART", fromCart);
		ProductDetail detail = Robolectric.buildActivity(ProductDetail.class, intent).setup().get();
		TextView name = (TextView) detail.findViewById(R.id.pd_textView_name);
		waitUntil(() -> name.getText().length() > 0);
		return detail;
	}

	@Test
	public void detailShowsTheGoodsItsPictureAndAddsToTheCart() {
		ProductDetail detail = open(102, true);
		assertEquals("山泉矿泉水18.9升", ((TextView) detail.findViewById(R.id.pd_textView_name)).getText().toString());
		// Spid 102 costs 22, shown without decimals.
		assertEquals("￥22", ((TextView) detail.findViewById(R.id.pd_textView_price)).getText().toString());
		assertEquals("山泉矿泉水，取自山区水源。", ((TextView) detail.findViewById(R.id.pd_textView_description)).getText().toString());

		detail.findViewById(R.id.pd_textView_addcart).performClick();
		assertEquals(102, ((GoodsList) AppSession.getInstance().cartGoods.get(0)).getSpid());

		detail.findViewById(R.id.pd_textView_desc).performClick();
		Intent picture = nextStarted(detail);
		assertEquals(ProductImgMiaoShu.class.getName(), picture.getComponent().getClassName());
		// The description link opens ProductImgMiaoShu with the goods' image URL.
		assertTrue(picture.getStringExtra("URL").endsWith("/img/g102.png"));
		// Building the picture screen from that intent checks that it starts with the extra it is
		// given.
		Robolectric.buildActivity(ProductImgMiaoShu.class, picture).setup();
	}

	@Test
	public void detailOpenedOutsideTheCartOffersNoCartActions() {
		ProductDetail detail = open(101, false);
		// With ISCART false, the add button and the cart bar are both gone.
		assertEquals(View.GONE, detail.findViewById(R.id.pd_textView_addcart).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.pd_linearLayout_cart).getVisibility());
	}
}
