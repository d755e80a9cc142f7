package unnamed;

/**
 * 在线支付（支付宝）参数，由支付方式列表（getpayList）中选中的一项填入
 */
public class PayConfig {
	/**
	 * All of these stay unset until a payment method is chosen. PayLauncher appends them without
	 * checking, so a null becomes the text "null".
	 */
	public static String partnerId;// 合作者身份ID
	public static String gatheringNo;// 收款账号
	public static String privateKey;// 商户私钥
	public static String publicKey;// 支付宝公钥
	public static String notifyUrl;// 服务器异步通知地址
}
