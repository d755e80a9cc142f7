/*
 * Maps order status codes -1 through 3 to their display labels; any other code, such as 4, gives
 * an empty string.
 */
package unnamed;

public class OrderStateText {
    public OrderStateText() {
        super();
    }

    public static String getOrderStatusText(int status) {
        String text;
        switch(status) {
            case -1: {
                text = "取消";
                break;
            }
            case 0: {
                text = "未审核";
                break;
            }
            case 1: {
                text = "审核";
                break;
            }
            case 2: {
                text = "配送中";
                break;
            }
            case 3: {
                text = "完成";
                break;
            }
            // Unknown codes yield "" rather than null, so callers can display the result directly.
            default: {
                text = "";
                break;
            }
        }

        return text;
    }
}
