package unnamed;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Lazily created session singleton holding the cart, orders and per-spid retail price overrides.
 */
public class AppSession {
    private static volatile AppSession instance;
    public int kid;
    public String customerName;
    public String payType;
    public Boolean pricingEnabled;
    public int retryCount;
    public int threadCount;
    public long timeoutMillis;
    public int maxItems;
    public int maxPageSize;
    public int maxDecimalDigits;
    public int maxQuantity;
    public String defaultPayMethod;
    /**
     * Holds GoodsList items; ConsumeSyncTask and GoodsSorter modify it without locking.
     */
    public List cart;
    public List cachedOrders;
    public List pendingOrders;
    public List syncedOrders;
    public Hashtable retailPrices;

    static {
        AppSession.instance = null;
    }

    public AppSession() {
        super();
        this.customerName = "";
        this.payType = "";
        this.pricingEnabled = Boolean.valueOf(false);
        this.retryCount = 3;
        this.threadCount = 5;
        this.timeoutMillis = 60000;
        this.maxItems = 10;
        this.maxPageSize = 10;
        this.maxDecimalDigits = 12;
        // Upper bound used when incrementing cart quantities.
        this.maxQuantity = 100;
        // Compared against the pay-method strings in GoodsSorter.
        this.defaultPayMethod = "现金";
        this.cart = new ArrayList();
        this.cachedOrders = new ArrayList();
        this.pendingOrders = new ArrayList();
        this.syncedOrders = new ArrayList();
        // Maps Integer spid to Double price; Hashtable rejects null keys and values.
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
