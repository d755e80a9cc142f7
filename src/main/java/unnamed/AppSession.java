/*
 * Lazily creates one shared AppSession through getInstance and gives it its starting values in the
 * constructor; CartMerger reads payType, defaultPayMethod, maxQuantity and retailPrices from it.
 * The constructor is public, so a plain new AppSession() makes a separate object that getInstance
 * never returns.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Lazily created session singleton holding the usual goods, addresses, cart, chosen goods and per-spid retail price overrides.
 */
public class AppSession {
    /**
     * Volatile so that the double-checked lock in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile AppSession instance;
    public int kid;
    public String customerName;
    public String payType;
    public Boolean pricingEnabled;
    public int bookDays;
    public int serviceBookDays;
    /**
     * 60000 ms is one minute.
     */
    public long orderIntervalMillis;
    public int cancelMinutes;
    public int payMinutes;
    public int mapZoom;
    /**
     * Upper bound CartMerger keeps when it adds one more of an item already in the cart.
     */
    public int maxQuantity;
    public String defaultPayMethod;
    /**
     * Holds GoodsList items; ConsumeSyncTask and CartMerger modify it without locking.
     */
    public List usualGoods;
    public List addresses;
    public List cartGoods;
    public List chosenGoods;
    /**
     * Maps an Integer spid to a Double retail price; when CartMerger creates a new cart line, this
     * price replaces the goods' own price.
     */
    public Hashtable retailPrices;

    static {
        AppSession.instance = null;
    }

    public AppSession() {
        super();
        this.customerName = "";
        this.payType = "";
        this.pricingEnabled = Boolean.valueOf(false);
        this.bookDays = 3;
        this.serviceBookDays = 5;
        this.orderIntervalMillis = 60000;
        this.cancelMinutes = 10;
        this.payMinutes = 10;
        this.mapZoom = 12;
        this.maxQuantity = 100;
        // Compared against the pay-method strings in CartMerger.
        this.defaultPayMethod = "现金";
        this.usualGoods = new ArrayList();
        this.addresses = new ArrayList();
        this.cartGoods = new ArrayList();
        this.chosenGoods = new ArrayList();
        this.retailPrices = new Hashtable();
    }

    public static AppSession getInstance() {
        if(AppSession.instance == null) {
            synchronized(AppSession.class) {
                if(AppSession.instance == null) {
                    AppSession.instance = new AppSession();
                }
            }
        }

        return AppSession.instance;
    }
}
