/*
 * Adds a goods item to a cart list keyed by spid. If the cart already holds that spid, each
 * matching line gains one unit up to AppSession.maxQuantity. Otherwise a new GoodsList line is
 * copied from the goods, with the return-ticket flags and any retail price override from
 * AppSession. addToCart starts a new line at quantity 1, while addToCartKeepQuantity copies the
 * incoming quantity.
 */
package unnamed;

import android.widget.Gallery;
import android.widget.TextView;

import com.tellevo.mobile.water.entity.GoodsList;

import java.util.List;

public class CartMerger {
    public CartMerger() {
        super();
    }

    public static void addToCart(GoodsList goods, List cart) {
        boolean isManaged = false;
        boolean hasHp;
        // The loop does not stop at the first match, so duplicate lines with the same spid all
        // gain a unit; every element must be a GoodsList or the cast throws.
        for(Object item : cart) {
            if(((GoodsList)item).getSpid() != goods.getSpid()) {
            	 continue;
            }
            int quantity = ((GoodsList)item).getShuliang();
            // Example with maxQuantity 100: 99 becomes 100, and 100 stays 100.
            if(quantity < AppSession.getInstance().maxQuantity) {
               quantity +=1;
            }

            ((GoodsList)item).setShuliang(quantity);
            isManaged = true;
           
        }

        if(!isManaged) {
            GoodsList item = new GoodsList();
            int spid = goods.getSpid();
            // Under the "签单" pay type the return-ticket option is never shown; otherwise it
            // follows the goods' ifpjs flag.
            if(!AppSession.getInstance().payType.equalsIgnoreCase("签单")) {
                hasHp = goods.isIfpjs();
            }
            else {
                hasHp = false;
            }

            // The ticket box starts checked only when the option is shown and the session's
            // default pay method is "回票"; every other case falls back to "现金".
            if(hasHp && AppSession.getInstance().defaultPayMethod.equalsIgnoreCase("回票")) {
                item.setCheckHP(true);
                item.setHuifu("回票");
            }
            else {
                item.setCheckHP(false);
                item.setHuifu("现金");
            }

            item.setImgurl(goods.getImgurl());
            item.setInsiderprice(goods.getInsiderprice());
            item.setQuotedprice(goods.getQuotedprice());
            item.setRemark(goods.getRemark());
            Double retailPrice = goods.getRetailprice();
            // A price from retailPrices, keyed by the Integer spid, replaces the goods' own retail
            // price.
            if(AppSession.getInstance().retailPrices.containsKey(Integer.valueOf(spid))) {
                retailPrice = (Double) AppSession.getInstance().retailPrices.get(Integer.valueOf(spid));
            }

            item.setRetailprice(retailPrice);
            item.setScarebuyprice(goods.getScarebuyprice());
            item.setShowHP(hasHp);
            item.setShuliang(1);
            item.setShuxing(goods.getShuxing());
            item.setSpid(spid);
            item.setSpname(goods.getSpname());
            cart.add(item);
        }
    }

    /**
     * Same merge as addToCart; only the quantity of a newly created line differs.
     */
    public static void addToCartKeepQuantity(GoodsList goods, List cart) {
        boolean isManaged = false;
        boolean hasPj;
        for(Object item: cart) {
            if(((GoodsList)item).getSpid() != goods.getSpid()) {
            	continue;
            }

            int quantity = ((GoodsList)item).getShuliang();
            if(quantity < AppSession.getInstance().maxQuantity) {
                quantity += 1;
            }

            ((GoodsList)item).setShuliang(quantity);
            isManaged = true;
        }

        if(!isManaged) {
            GoodsList item = new GoodsList();
            int spid = goods.getSpid();
            if(!AppSession.getInstance().payType.equalsIgnoreCase("签单")) {
                hasPj = goods.isIfpjs();
            }
            else {
                hasPj = false;
            }

            if(hasPj && AppSession.getInstance().defaultPayMethod.equalsIgnoreCase("回票")) {
                item.setCheckHP(true);
                item.setHuifu("回票");
            }
            else {
                item.setCheckHP(false);
                item.setHuifu("现金");
            }

            item.setImgurl(goods.getImgurl());
            item.setInsiderprice(goods.getInsiderprice());
            item.setQuotedprice(goods.getQuotedprice());
            item.setRemark(goods.getRemark());
            Double retailPrice = goods.getRetailprice();
            if(AppSession.getInstance().retailPrices.containsKey(Integer.valueOf(spid))) {
                retailPrice = (Double) AppSession.getInstance().retailPrices.get(Integer.valueOf(spid));
            }

            item.setRetailprice(retailPrice);
            item.setScarebuyprice(goods.getScarebuyprice());
            item.setShowHP(hasPj);
            // A new line takes the incoming goods' quantity as is, with no maxQuantity cap; only
            // increments of an existing line are capped.
            item.setShuliang(goods.getShuliang());
            item.setShuxing(goods.getShuxing());
            item.setSpid(spid);
            item.setSpname(goods.getSpname());
            cart.add(item);
        }
    }

    /**
     * Writes the goods chosen in the picker (chosenGoods) back as the usual goods (usualGoods), then
     * refreshes the picker's lists.
     */
    public static void reselectCart(TextView total, List loadedGoods, ShoppingListAdapter orderAdapter, Gallery gallery, ProductListAdapter galleryAdapter) {
        // Clearing and refilling keeps the same usualGoods list object, so anything holding that
        // reference sees the new contents.
        AppSession.getInstance().usualGoods.clear();
        AppSession.getInstance().usualGoods.addAll(AppSession.getInstance().chosenGoods);
        orderAdapter.notifyDataSetChanged();
        galleryAdapter.clearSelected();
    }
}
