/*
 * A stand-in for the shop's web service (the serviceUrl of assets/systemConfig.properties), which can't be had.
 * It answers every web-service method the app calls, doing the work on its own data held in memory: the
 * starting data comes from data.json beside this file (or -Dwaterserver.data=<path>) and reset() reloads it.
 * Wire: POST form (or GET query), UTF-8, to /service/<method>; the reply is the bare text (text/plain; UTF-8),
 * 200 with an empty body for "nothing found", "1" for success. It also serves plain placeholder pictures at
 * /img/<name>.png and the upgrade package at /apk/MobileWater.apk. Run alone with:
 *   mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=waterserver.WaterServer
 */
package waterserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class WaterServer {

	private static final String CONFIG = "src/main/assets/systemConfig.properties";
	private static final String DATA = "stubs/server/waterserver/data.json";
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
	private static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final int PAGE_SIZE = 10;
	private static final Pattern RELATIVE = Pattern.compile("now(?:([+-]\\d+)([dhm]))?");

	private static HttpServer server;
	private static String host = "127.0.0.1";
	private static int port = 18090;
	private static String servicePath = "/service/";
	private static JsonObject db;
	/** tel -> {code, purpose REG/FIND, expiry} of the last code sent to that phone, until a registration or a password reset uses it. */
	private static final Map<String, String[]> codes = new HashMap<>();
	/** tel -> the last code sent to that phone, used or not, for tests (there is no SMS). */
	private static final Map<String, String> lastSent = new HashMap<>();
	private static final Map<String, byte[]> pictureCache = new HashMap<>();
	private static final Random random = new Random();
	private static boolean down;

	// ---------------------------------------------------------------- running

	public static synchronized void start() {
		if (server != null) {
			return;
		}
		readConfig();
		if (db == null) {
			reset();
		}
		try {
			server = HttpServer.create(new InetSocketAddress(host, port), 0);
		} catch (IOException e) {
			throw new IllegalStateException("waterserver: cannot listen on " + host + ":" + port, e);
		}
		server.createContext("/", WaterServer::exchange);
		server.setExecutor(Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "waterserver");
			t.setDaemon(true);
			return t;
		}));
		server.start();
	}

	/** Reloads the starting data; everything the app sent before is forgotten. */
	public static synchronized void reset() {
		String path = System.getProperty("waterserver.data", DATA);
		try (InputStreamReader in = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
			db = JsonParser.parseReader(in).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException("waterserver: cannot read " + path, e);
		}
		LocalDateTime now = LocalDateTime.now();
		for (Map.Entry<String, JsonElement> table : db.entrySet()) {
			if (table.getValue().isJsonArray()) {
				for (JsonElement e : table.getValue().getAsJsonArray()) {
					resolveTimes(e.getAsJsonObject(), now);
				}
			}
		}
		for (JsonObject o : rows("orders", x -> true)) {
			JsonObject a = row("addresses", "did", I(o, "did"));
			String lrDate = S(o, "lrDate");
			o.addProperty("groupGuid", "seed-" + I(o, "dhIndex"));
			o.addProperty("danhao", "DH" + lrDate.substring(0, 10).replace("-", "") + I(o, "dhIndex"));
			o.addProperty("dhAddress", S(a, "address"));
			o.addProperty("tel", S(a, "tel"));
			o.addProperty("lxr", S(a, "linkMan"));
			o.addProperty("payType", "货到付款");
			o.addProperty("laiyuan", "ANDROID");
			o.addProperty("deleted", false);
			int state = I(o, "state");
			o.addProperty("state", 0);
			o.addProperty("pdDate", "");
			o.addProperty("wcDate", "");
			LocalDateTime t = LocalDateTime.parse(lrDate, MINUTE);
			log(1, I(o, "dhIndex"), "订单已提交", S(row("customers", "kid", I(o, "kid")), "userName"), t);
			// Seeded orders get a made-up history rather than stored times. Each state up to the
			// seeded one is replayed ten minutes apart with its own log row. For example, an order
			// entered at 07:15 with state 2 gets state 1 at 07:25, and state 2 with pdDate at
			// 07:35.
			for (int s = 1; s <= state; s++) {
				changeState(o, s, t.plusMinutes(10 * s));
			}
			if (state < 0) {
				changeState(o, -1, t.plusMinutes(10));
			}
			for (JsonElement l : o.getAsJsonArray("lines")) {
				l.getAsJsonObject().addProperty("spName", S(row("goods", "spid", I(l.getAsJsonObject(), "spid")), "spname"));
			}
		}
		for (JsonObject o : rows("services", x -> true)) {
			o.addProperty("danhao", "FW" + S(o, "lrdate").substring(0, 10).replace("-", "") + I(o, "shid"));
			JsonObject a = row("addresses", "did", I(o, "did"));
			o.addProperty("dz", S(a, "address"));
			o.addProperty("tel", S(a, "tel"));
			o.addProperty("fwName", S(row("fwProjects", "fwID", I(o, "fwid")), "fwName"));
			o.addProperty("pdDate", I(o, "stateID") >= 2 ? S(o, "lrdate") : "");
			o.addProperty("wcDate", I(o, "stateID") == 3 ? S(o, "yydate") : "");
			o.addProperty("pic1", "");
			o.addProperty("pic2", "");
			log(2, I(o, "shid"), "服务申请已提交", S(row("customers", "kid", I(o, "kid")), "userName"),
					LocalDateTime.parse(S(o, "lrdate"), MINUTE));
		}
		codes.clear();
		lastSent.clear();
		down = false;
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("waterserver: the shop's web service stand-in listens on http://" + host + ":" + port + servicePath);
		new CountDownLatch(1).await();
	}

	// ---------------------------------------------------------------- hooks for tests

	/** The last auth or find-password code sent to this phone, or null. */
	public static synchronized String lastCode(String tel) {
		return lastSent.get(tel);
	}

	/** Stores a version row; a versionCode above the app's own makes the app offer the upgrade. */
	public static synchronized void setVersion(double code, String describe) {
		JsonObject v = db.getAsJsonObject("version");
		v.addProperty("versionCode", code);
		v.addProperty("describe", describe);
	}

	/** The crash log uploaded under this file name, or null. */
	public static synchronized String crashLog(String fileName) {
		JsonObject c = rowBy("crashLogs", x -> S(x, "fileName").equals(fileName));
		return c == null ? null : S(c, "message");
	}

	/** While down, every method call fails (HTTP 503), as when the service can't be reached. */
	public static synchronized void setDown(boolean isDown) {
		down = isDown;
	}

	/** Sets an order's state now, as the shop's staff would: its times and log row follow. */
	public static synchronized void setOrderState(int dhIndex, int state) {
		changeState(rowBy("orders", o -> I(o, "dhIndex") == dhIndex), state, LocalDateTime.now());
	}

	/** Calls a method as the app would (names and values alternate); returns the reply text, or null if no such method. */
	public static synchronized String call(String method, String... namesAndValues) {
		Map<String, String> p = new HashMap<>();
		for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
			p.put(namesAndValues[i], namesAndValues[i + 1]);
		}
		return answer(method, p);
	}

	// ---------------------------------------------------------------- http

	private static void readConfig() {
		Properties config = new Properties();
		try (InputStream in = new FileInputStream(CONFIG)) {
			config.load(in);
			URI uri = URI.create(config.getProperty("serviceUrl"));
			host = uri.getHost();
			port = uri.getPort();
			servicePath = uri.getPath().endsWith("/") ? uri.getPath() : uri.getPath() + "/";
		} catch (Exception e) {
			// the defaults above match the shipped serviceUrl
		}
	}

	private static String base() {
		return "http://" + host + ":" + port + "/";
	}

	private static void exchange(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith(servicePath)) {
				if (isDown()) {
					send(ex, 503, "text/plain; charset=UTF-8", new byte[0]);
					return;
				}
				Map<String, String> p = new HashMap<>();
				parseForm(ex.getRequestURI().getRawQuery(), p);
				parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
				String reply = answer(path.substring(servicePath.length()), p);
				if (reply == null) {
					System.err.println("waterserver: no such method " + path);
					send(ex, 404, "text/plain; charset=UTF-8", "no such method".getBytes(StandardCharsets.UTF_8));
				} else {
					send(ex, 200, "text/plain; charset=UTF-8", reply.getBytes(StandardCharsets.UTF_8));
				}
			} else if (path.startsWith("/img/") && path.endsWith(".png")) {
				byte[] png = picture(path.substring(5, path.length() - 4));
				if (png == null) {
					send(ex, 404, "text/plain; charset=UTF-8", new byte[0]);
				} else {
					send(ex, 200, "image/png", png);
				}
			} else if (path.equals("/apk/MobileWater.apk")) {
				// The body is 256 KiB of one text line repeated, not the zip archive an Android
				// package is. A download of it can be exercised, but the file cannot be installed.
				byte[] apk = new byte[256 * 1024];
				byte[] text = "stand-in upgrade package of the water app\n".getBytes(StandardCharsets.UTF_8);
				for (int i = 0; i < apk.length; i++) {
					apk[i] = text[i % text.length];
				}
				send(ex, 200, "application/vnd.android.package-archive", apk);
			} else {
				send(ex, 404, "text/plain; charset=UTF-8", new byte[0]);
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				send(ex, 500, "text/plain; charset=UTF-8", new byte[0]);
			} catch (IOException ignored) {
				// the client has gone
			}
		} finally {
			ex.close();
		}
	}

	private static synchronized boolean isDown() {
		return down;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		if ("HEAD".equals(ex.getRequestMethod())) {
			ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
			ex.sendResponseHeaders(status, -1);
			return;
		}
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		}
	}

	private static void parseForm(String text, Map<String, String> p) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			p.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	/** A plain one-colour PNG for each picture the data names, and the pictures stored from uploads. */
	private static synchronized byte[] picture(String name) {
		if (pictureCache.containsKey(name)) {
			return pictureCache.get(name);
		}
		boolean known = rowBy("goods", g -> S(g, "img").equals(name)) != null
				|| rowBy("adverts", a -> S(a, "img").equals(name)) != null
				|| rowBy("staff", s -> S(s, "photo").equals(name)) != null
				|| rowBy("params", c -> S(c, "canshuValue").equals("img:" + name)) != null;
		if (!known) {
			return null;
		}
		int rgb = name.startsWith("ad") ? 0xF0A030 : name.startsWith("flow") ? 0x50B070
				: name.startsWith("staff") ? 0xA0A0A0 : 0x4080C0;
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		pictureCache.put(name, out.toByteArray());
		return out.toByteArray();
	}

	// ---------------------------------------------------------------- methods

	private static synchronized String answer(String method, Map<String, String> p) {
		switch (method) {
		case "getAdvertisement": return getAdvertisement(p);
		case "getProductGroupAndBrand": return getProductGroupAndBrand(p);
		case "get_QuickProduct": return goodsList(n(p, "CityID"), 0, g -> B(g, "quick"));
		case "get_clientConcume": return getClientConcume(p);
		case "getpayList": return getpayList(p);
		case "iflinePay": return B(row("cities", "cityID", n(p, "CityID")), "onlinePay") ? "1" : "0";
		case "get_sendAddress": return getSendAddress(p);
		case "getSubscribeDate": return getSubscribeDate(p);
		case "getPsSubscribeTimes": return getPsSubscribeTimes(p);
		case "getServiceNowDate": return LocalDateTime.now().format(SECOND);
		case "getCityQuYu": return getCityQuYu(p);
		case "saveMobileOrder": return saveMobileOrder(p);
		case "getOrderByGUID": return getOrderByGUID(p);
		case "getOrderLogs": return getOrderLogs(p);
		case "cancelOrder": return cancelOrder(p);
		case "cancelService": return cancelService(p);
		case "getWebOrderTotal": return getWebOrderTotal(p);
		case "getCompleteOrders": return getCompleteOrders(p);
		case "getComplaintCanShu": return getComplaintCanShu(p);
		case "getComplaintList": return getComplaintList(p);
		case "saveComplaintPIC": return savePictures(row("complaints", "tsid", n(p, "Xid")), p);
		case "saveFwOrder": return saveFwOrder(p);
		case "saveServicePIC": return savePictures(row("services", "shid", n(p, "SHID")), p);
		case "getServiceDetail": return getServiceDetail(p);
		case "getServicePics": return pictures(row("services", "shid", n(p, "ID")));
		case "getPersonnelPhoto": return getPersonnelPhoto(p);
		case "userRegisterByTel": return userRegisterByTel(p);
		case "userGetPassByCode": return userGetPassByCode(p);
		case "phoneYZUser": return phoneYZUser(p);
		case "getFindPassCode": return getFindPassCode(p);
		case "validateFindCode": return codeMatches(s(p, "Tel"), "FIND", s(p, "Code")) ? "1" : "验证码错误或已过期";
		case "getRegeditXieYi": return S(db, "agreement");
		case "WriteM_logMsg": return writeLogMsg(p);
		case "userLogin": return userLogin(p);
		case "getUserInfo": return getUserInfo(p);
		case "saveUserPic": return saveUserPic(p);
		case "updateUserName": return updateUserName(p);
		case "updatePass": return updatePass(p);
		case "resetPass": return resetPass(p);
		case "getOrderList": return getOrderList(p);
		case "getServiceList": return getServiceList(p);
		case "getFwCanShu": return getFwCanShu(p);
		case "saveComplaint": return saveComplaint(p);
		case "getComplaintDetail": return getComplaintDetail(p);
		case "saveComplaintLeave": return saveComplaintLeave(p);
		case "getComplaintPics": return pictures(row("complaints", "tsid", n(p, "ID")));
		case "delOrder": return delOrder(p);
		case "saveMoreDZ": return saveMoreDZ(p);
		case "getPrivilegeGoods": return goodsList(n(p, "CityID"), n(p, "Kid"), g -> B(g, "privilege"));
		case "getQuotedGoods": return goodsList(n(p, "CityID"), n(p, "Kid"), g -> customerPrice(n(p, "Kid"), I(g, "spid")) != null);
		case "getAllGoods": return goodsList(n(p, "CityID"), n(p, "Kid"), g -> true);
		case "getGoodsList": return getGoodsList(p);
		case "getGoodsDetail": return getGoodsDetail(p);
		case "getEvaluateTag": return getEvaluateTag(p);
		case "saveOponion": return saveOponion(p);
		case "getBranchSite": return getBranchSite(p);
		case "getSystemMsg": return getSystemMsg(p);
		case "getVersionInfo": return getVersionInfo();
		default: return null;
		}
	}

	// catalogue

	private static String getAdvertisement(Map<String, String> p) {
		List<JsonObject> ads = rows("adverts", a -> I(a, "cityID") == n(p, "CityID") && B(a, "active"));
		ads.sort(Comparator.comparingInt(a -> I(a, "sort")));
		JsonArray out = new JsonArray();
		for (JsonObject a : ads.subList(0, Math.min(4, ads.size()))) {
			JsonObject o = new JsonObject();
			o.addProperty("pic", image(S(a, "img")));
			o.addProperty("flid", I(a, "flid") > 0 ? String.valueOf(I(a, "flid")) : "");
			out.add(o);
		}
		return list(out);
	}

	private static String getProductGroupAndBrand(Map<String, String> p) {
		int city = n(p, "CityID");
		JsonArray brands = new JsonArray();
		for (JsonObject b : rows("brands", b -> rowBy("goods", g -> I(g, "cityID") == city && I(g, "brandId") == I(b, "id")) != null)) {
			brands.add(pick(b, "id", "name", "remark"));
		}
		JsonArray types = new JsonArray();
		List<JsonObject> groups = rows("groups", g -> I(g, "cityID") == city);
		groups.sort(Comparator.comparing(g -> S(g, "lno")));
		for (JsonObject g : groups) {
			types.add(pick(g, "lid", "lname", "lno", "lremark"));
		}
		if (brands.size() == 0 && types.size() == 0) {
			return "";
		}
		JsonObject o = new JsonObject();
		o.addProperty("brandJson", list(brands));
		o.addProperty("typeJson", list(types));
		return GSON.toJson(o);
	}

	private static String goodsList(int city, int kid, Predicate<JsonObject> which) {
		JsonArray out = new JsonArray();
		for (JsonObject g : rows("goods", g -> I(g, "cityID") == city && B(g, "onSale") && which.test(g))) {
			out.add(goods(g, kid));
		}
		return list(out);
	}

	private static JsonObject goods(JsonObject g, int kid) {
		JsonObject o = pick(g, "spid", "spname", "huifu", "ifpjs", "insiderprice", "quotedprice", "retailprice",
				"scarebuyprice", "remark", "shuxing");
		o.addProperty("imgurl", image(S(g, "img")));
		o.addProperty("shuliang", I(g, "defaultQty"));
		Double price = customerPrice(kid, I(g, "spid"));
		if (price != null) {
			o.addProperty("quotedprice", price);
		}
		return o;
	}

	private static Double customerPrice(int kid, int spid) {
		JsonObject c = rowBy("customerPrices", x -> I(x, "kid") == kid && I(x, "spid") == spid);
		return c == null ? null : D(c, "price");
	}

	private static String getGoodsList(Map<String, String> p) {
		int city = n(p, "CityID");
		int id = n(p, "ID");
		if ("GROUP".equals(s(p, "Type"))) {
			JsonObject group = rowBy("groups", g -> I(g, "cityID") == city && I(g, "lid") == id);
			if (group == null) {
				return "";
			}
			return goodsList(city, n(p, "Kid"), g -> S(g, "groupLno").startsWith(S(group, "lno")));
		}
		if ("BRAND".equals(s(p, "Type"))) {
			return goodsList(city, n(p, "Kid"), g -> I(g, "brandId") == id);
		}
		return "";
	}

	private static String getGoodsDetail(Map<String, String> p) {
		JsonObject g = rowBy("goods", x -> I(x, "spid") == n(p, "SPID") && I(x, "cityID") == n(p, "CityID") && B(x, "onSale"));
		if (g == null) {
			return "";
		}
		JsonObject o = goods(g, 0);
		o.addProperty("description", S(g, "description"));
		JsonArray images = new JsonArray();
		images.add(image(S(g, "img")));
		o.addProperty("images", GSON.toJson(images));
		return GSON.toJson(o);
	}

	private static String getClientConcume(Map<String, String> p) {
		int city = n(p, "CityID");
		int kid = n(p, "Kid");
		JsonObject c = row("cities", "cityID", city);
		if (c == null) {
			return "";
		}
		JsonArray habit = new JsonArray();
		for (JsonObject h : rows("habits", h -> I(h, "kid") == kid)) {
			JsonObject g = rowBy("goods", x -> I(x, "spid") == I(h, "spid") && I(x, "cityID") == city && B(x, "onSale"));
			if (g != null) {
				JsonObject o = goods(g, kid);
				o.addProperty("shuliang", I(h, "sl"));
				o.addProperty("huifu", S(h, "hf"));
				habit.add(o);
			}
		}
		JsonArray prices = new JsonArray();
		for (JsonObject x : rows("customerPrices", x -> I(x, "kid") == kid
				&& rowBy("goods", g -> I(g, "spid") == I(x, "spid") && I(g, "cityID") == city) != null)) {
			prices.add(pick(x, "spid", "price"));
		}
		JsonObject o = new JsonObject();
		o.addProperty("CunsumeJson", list(habit));
		o.addProperty("SendTimeJson", list(c.getAsJsonArray("sendTimes")));
		o.addProperty("Timer", I(c, "timer"));
		o.addProperty("QuotedPrice", list(prices));
		return GSON.toJson(o);
	}

	private static String getpayList(Map<String, String> p) {
		JsonArray out = new JsonArray();
		for (JsonObject t : rows("payTypes", t -> I(t, "cityID") == n(p, "CityID"))) {
			out.add(pick(t, "key", "payType", "payRemark", "partnerID", "underwriteKey", "gatheringNo", "privateKey",
					"publicKey", "notifyUrl"));
		}
		return list(out);
	}

	// addresses, dates and slots

	private static String getSendAddress(Map<String, String> p) {
		JsonArray out = new JsonArray();
		for (JsonObject a : rows("addresses", a -> I(a, "kid") == n(p, "Kid") && I(a, "cityID") == n(p, "CityID"))) {
			JsonObject o = new JsonObject();
			o.addProperty("ktel", S(a, "tel"));
			o.addProperty("kaddress", S(a, "address"));
			o.addProperty("ifdefaultdz", B(a, "isDefault"));
			o.addProperty("did", I(a, "did"));
			o.addProperty("ifauditing", B(a, "audited"));
			o.addProperty("linkMan", S(a, "linkMan"));
			out.add(o);
		}
		return list(out);
	}

	private static String getCityQuYu(Map<String, String> p) {
		JsonArray out = new JsonArray();
		for (JsonObject d : rows("districts", d -> I(d, "cityID") == n(p, "CityID"))) {
			out.add(pick(d, "qid", "name", "fname"));
		}
		return list(out);
	}

	private static LocalDate firstDay(JsonObject city) {
		return LocalDate.now().plusDays(I(city, "leadDays"));
	}

	private static String getSubscribeDate(Map<String, String> p) {
		int cityId = n(p, "CityID");
		JsonObject city = row("cities", "cityID", cityId);
		List<JsonObject> slots = rows("slots", s -> I(s, "cityID") == cityId);
		// Did 0 (the app caches no address yet) stands for the customer's default address
		int did = n(p, "Did");
		JsonObject address = rowBy("addresses", a -> (did == 0 ? B(a, "isDefault") : I(a, "did") == did)
				&& I(a, "kid") == n(p, "Kid") && I(a, "cityID") == cityId);
		JsonObject o = new JsonObject();
		if (city == null || slots.isEmpty() || address == null) {
			o.addProperty("tag", "0");
			o.addProperty("beginDate", "");
			o.addProperty("times", "");
			return GSON.toJson(o);
		}
		LocalDate begin = firstDay(city);
		LocalDate day = begin;
		try {
			LocalDate chosen = LocalDate.parse(s(p, "ChooseDate"));
			if (!chosen.isBefore(begin)) {
				day = chosen;
			}
		} catch (Exception e) {
			// empty or unreadable: the first deliverable day
		}
		JsonArray times = new JsonArray();
		for (JsonObject s : slots) {
			String psyq = S(s, "begtime") + "-" + S(s, "endtime");
			String date = day.toString();
			long booked = rows("orders", x -> I(x, "cityID") == cityId && I(x, "state") != -1
					&& S(x, "ydDate").startsWith(date) && S(x, "psyq").equals(psyq)).size();
			JsonObject t = pick(s, "begtime", "endtime");
			t.addProperty("isYM", booked >= I(s, "capacity"));
			times.add(t);
		}
		o.addProperty("tag", "1");
		o.addProperty("beginDate", begin.toString());
		o.addProperty("times", GSON.toJson(times));
		return GSON.toJson(o);
	}

	private static String getPsSubscribeTimes(Map<String, String> p) {
		int cityId = n(p, "CityID");
		JsonObject city = row("cities", "cityID", cityId);
		if (city == null) {
			return "";
		}
		LocalDate begin = firstDay(city);
		String chosen = s(p, "ChooseDate");
		boolean inRange = false;
		for (int i = 0; i < I(city, "bookDays"); i++) {
			inRange |= begin.plusDays(i).toString().equals(chosen);
		}
		JsonArray dates = new JsonArray();
		for (int i = 0; i < I(city, "bookDays"); i++) {
			String day = begin.plusDays(i).toString();
			JsonObject d = new JsonObject();
			d.addProperty("date", day);
			d.addProperty("select", inRange ? day.equals(chosen) : i == 0);
			dates.add(d);
		}
		JsonArray times = new JsonArray();
		for (JsonObject s : rows("slots", s -> I(s, "cityID") == cityId)) {
			JsonObject t = new JsonObject();
			t.addProperty("time", S(s, "begtime") + "-" + S(s, "endtime"));
			times.add(t);
		}
		JsonObject o = new JsonObject();
		o.addProperty("dates", GSON.toJson(dates));
		o.addProperty("times", list(times));
		return GSON.toJson(o);
	}

	private static String saveMoreDZ(Map<String, String> p) {
		JsonObject m = jsonParam(p, "DzJson");
		String tag = s(p, "Tag");
		int kid = I(m, "kid");
		if (m == null || row("customers", "kid", kid) == null) {
			return "ADD".equals(tag) ? tagged("用户不存在", "did", 0) : "用户不存在";
		}
		if ("ADD".equals(tag)) {
			if (S(m, "tel").trim().isEmpty() || S(m, "address").trim().isEmpty()) {
				return tagged("电话和地址不能为空", "did", 0);
			}
			int city = I(m, "cityid");
			JsonObject a = new JsonObject();
			a.addProperty("did", nextId("addresses", "did"));
			a.addProperty("kid", kid);
			a.addProperty("cityID", city);
			a.addProperty("tel", S(m, "tel").trim());
			a.addProperty("address", S(m, "address").trim());
			a.addProperty("linkMan", S(m, "linkman"));
			a.addProperty("area", S(m, "area"));
			a.addProperty("isDefault", false);
			a.addProperty("audited", true);
			boolean first = rows("addresses", x -> I(x, "kid") == kid && I(x, "cityID") == city).isEmpty();
			table("addresses").add(a);
			if (B(m, "isdefault") || first) {
				makeDefault(a);
			}
			return tagged("1", "did", I(a, "did"));
		}
		JsonObject a = rowBy("addresses", x -> I(x, "did") == I(m, "did") && I(x, "kid") == kid);
		if (a == null) {
			return "地址不存在";
		}
		if ("DEL".equals(tag)) {
			table("addresses").remove(a);
			return "1";
		}
		if ("EDIT_MR".equals(tag)) {
			makeDefault(a);
			return "1";
		}
		return "操作类型错误";
	}

	private static void makeDefault(JsonObject a) {
		for (JsonObject x : rows("addresses", x -> I(x, "kid") == I(a, "kid") && I(x, "cityID") == I(a, "cityID"))) {
			x.addProperty("isDefault", x == a);
		}
	}

	// orders

	private static String saveMobileOrder(Map<String, String> p) {
		JsonArray lines;
		try {
			lines = JsonParser.parseString(s(p, "OrderJson")).getAsJsonArray();
		} catch (Exception e) {
			return "订单数据错误";
		}
		if (lines.size() == 0) {
			return "订单数据错误";
		}
		JsonObject first = lines.get(0).getAsJsonObject();
		String guid = S(first, "groupGuid");
		if (rowBy("orders", o -> S(o, "groupGuid").equals(guid)) != null) {
			return "[该订单已提交]";
		}
		int kid = I(first, "kid");
		int city = I(first, "cityID");
		JsonObject customer = row("customers", "kid", kid);
		if (customer == null) {
			return "用户不存在";
		}
		JsonObject address = rowBy("addresses", a -> I(a, "did") == I(first, "did") && I(a, "kid") == kid);
		if (address == null) {
			return "送货地址不存在";
		}
		JsonArray stored = new JsonArray();
		for (JsonElement e : lines) {
			JsonObject l = e.getAsJsonObject();
			JsonObject g = rowBy("goods", x -> I(x, "spid") == I(l, "spid") && I(x, "cityID") == city && B(x, "onSale"));
			if (g == null) {
				return "商品不存在或已下架";
			}
			if (I(l, "number") <= 0) {
				return "商品数量不正确";
			}
			JsonObject line = new JsonObject();
			line.addProperty("spid", I(l, "spid"));
			line.addProperty("spName", S(g, "spname"));
			line.addProperty("dgsl", I(l, "number"));
			line.addProperty("price", D(l, "price"));
			line.addProperty("hffs", S(l, "hffs"));
			stored.add(line);
		}
		String now = now();
		int dhIndex = nextId("orders", "dhIndex");
		JsonObject o = new JsonObject();
		o.addProperty("dhIndex", dhIndex);
		o.addProperty("danhao", "DH" + now.substring(0, 10).replace("-", "") + dhIndex);
		o.addProperty("groupGuid", guid);
		o.addProperty("kid", kid);
		o.addProperty("cityID", city);
		o.addProperty("did", I(address, "did"));
		o.addProperty("dhAddress", S(first, "address").isEmpty() ? S(address, "address") : S(first, "address"));
		o.addProperty("tel", S(first, "tel").isEmpty() ? S(address, "tel") : S(first, "tel"));
		o.addProperty("lxr", S(first, "lxr"));
		o.addProperty("ydDate", S(first, "faithDate"));
		o.addProperty("psyq", S(first, "psyq"));
		o.addProperty("bz", S(first, "remark"));
		o.addProperty("lrDate", now);
		o.addProperty("pdDate", "");
		o.addProperty("wcDate", "");
		o.addProperty("psy", "");
		o.addProperty("state", 0);
		o.addProperty("payType", S(first, "zffs"));
		o.addProperty("ifzf", false);
		o.addProperty("laiyuan", S(first, "orderLY"));
		o.addProperty("sellProject", S(first, "sellProject"));
		o.addProperty("deleted", false);
		o.add("lines", stored);
		table("orders").add(o);
		log(1, dhIndex, "订单已提交", S(customer, "userName"), LocalDateTime.now());
		return "1";
	}

	private static JsonObject order(int kid, int dhIndex) {
		return rowBy("orders", o -> I(o, "dhIndex") == dhIndex && I(o, "kid") == kid && !B(o, "deleted"));
	}

	private static JsonArray lines(JsonObject order, boolean full) {
		JsonArray out = new JsonArray();
		for (JsonElement e : order.getAsJsonArray("lines")) {
			JsonObject l = e.getAsJsonObject();
			JsonObject g = rowBy("goods", x -> I(x, "spid") == I(l, "spid") && B(x, "onSale"));
			JsonObject o = new JsonObject();
			o.addProperty("id", I(l, "spid"));
			o.addProperty("spName", S(l, "spName"));
			o.addProperty("dgsl", I(l, "dgsl"));
			o.addProperty("imgUrl", g == null ? "" : image(S(g, "img")));
			if (full) {
				o.addProperty("hffs", S(l, "hffs"));
				o.addProperty("price", D(l, "price"));
				o.addProperty("money", "回票".equals(S(l, "hffs")) ? 0.0 : D(l, "price") * I(l, "dgsl"));
			}
			out.add(o);
		}
		return out;
	}

	private static String getOrderByGUID(Map<String, String> p) {
		int kid = n(p, "Kid");
		JsonObject o = n(p, "DHID") > 0 ? order(kid, n(p, "DHID"))
				: rowBy("orders", x -> S(x, "groupGuid").equals(s(p, "GUID")) && I(x, "kid") == kid && !B(x, "deleted"));
		if (o == null) {
			return "";
		}
		JsonObject out = pick(o, "bz", "danhao", "dhAddress", "lrDate", "pdDate", "psy", "psyq", "tel", "ydDate",
				"wcDate", "payType", "state", "dhIndex", "ifzf", "lxr");
		out.addProperty("spmx", GSON.toJson(lines(o, true)));
		return GSON.toJson(out);
	}

	private static String getOrderLogs(Map<String, String> p) {
		int type = n(p, "TypeID");
		int id = n(p, "Id");
		JsonObject owner = type == 1 ? order(n(p, "Kid"), id)
				: rowBy("services", s -> I(s, "shid") == id && I(s, "kid") == n(p, "Kid"));
		if (owner == null) {
			return "";
		}
		List<JsonObject> logs = rows("logs", l -> I(l, "typeID") == type && I(l, "refId") == id);
		logs.sort(Comparator.comparing(l -> S(l, "date")));
		JsonArray out = new JsonArray();
		for (JsonObject l : logs) {
			out.add(pick(l, "date", "remark", "uname"));
		}
		return list(out);
	}

	/** Sets an order's state as the shop's staff would, filling the times and writing the log row. */
	private static void changeState(JsonObject o, int state, LocalDateTime t) {
		o.addProperty("state", state);
		String text;
		if (state == 1) {
			text = "订单已受理";
		} else if (state == 2) {
			if (S(o, "psy").isEmpty()) {
				o.addProperty("psy", "王师傅");
			}
			o.addProperty("pdDate", t.format(MINUTE));
			text = "配送员" + S(o, "psy") + "正在配送";
		} else if (state == 3) {
			o.addProperty("wcDate", t.format(MINUTE));
			text = "订单已完成";
		} else if (state == -1) {
			text = "订单已取消";
		} else {
			text = "订单待受理";
		}
		log(1, I(o, "dhIndex"), text, "客服", t);
	}

	private static void log(int type, int refId, String remark, String uname, LocalDateTime t) {
		JsonObject l = new JsonObject();
		l.addProperty("typeID", type);
		l.addProperty("refId", refId);
		l.addProperty("date", t.format(MINUTE));
		l.addProperty("remark", remark);
		l.addProperty("uname", uname);
		table("logs").add(l);
	}

	private static String cancelOrder(Map<String, String> p) {
		JsonObject o = order(n(p, "Kid"), n(p, "DHID"));
		if (o == null) {
			return "订单不存在";
		}
		int state = I(o, "state");
		if (state == -1) {
			return "订单已取消";
		}
		if (state == 2) {
			return "订单已配送，不能取消";
		}
		if (state == 3) {
			return "订单已完成，不能取消";
		}
		return cancel(o, "state", 1, I(o, "dhIndex"), "订单已取消：", p);
	}

	private static String cancelService(Map<String, String> p) {
		JsonObject s = rowBy("services", x -> I(x, "shid") == n(p, "SHID") && I(x, "kid") == n(p, "Kid"));
		if (s == null) {
			return "服务单不存在";
		}
		if (I(s, "stateID") == -1) {
			return "服务单已取消";
		}
		if (I(s, "stateID") == 3) {
			return "服务已完成，不能取消";
		}
		return cancel(s, "stateID", 2, I(s, "shid"), "服务单已取消：", p);
	}

	/** Cancels an order (log type 1) or a service (type 2) with the customer's reason, logged in the customer's name. */
	private static String cancel(JsonObject x, String stateKey, int type, int refId, String logged, Map<String, String> p) {
		x.addProperty(stateKey, -1);
		x.addProperty("cancel", s(p, "Cancel"));
		x.addProperty("cancelRemark", s(p, "Remark"));
		log(type, refId, logged + s(p, "Cancel") + (s(p, "Remark").isEmpty() ? "" : "，" + s(p, "Remark")),
				S(row("customers", "kid", I(x, "kid")), "userName"), LocalDateTime.now());
		return "1";
	}

	private static String delOrder(Map<String, String> p) {
		JsonObject o = order(n(p, "Kid"), n(p, "DHID"));
		if (o == null) {
			return "订单不存在";
		}
		if (I(o, "state") != -1 && I(o, "state") != 3) {
			return "订单未完成，不能删除";
		}
		o.addProperty("deleted", true);
		return "1";
	}

	private static String getWebOrderTotal(Map<String, String> p) {
		int kid = n(p, "Kid");
		JsonObject customer = row("customers", "kid", kid);
		if (customer == null) {
			return "";
		}
		List<JsonObject> orders = rows("orders", o -> I(o, "kid") == kid && !B(o, "deleted"));
		List<JsonObject> logs = rows("logs", l -> I(l, "typeID") == 1 && orders.stream().anyMatch(o -> I(o, "dhIndex") == I(l, "refId")));
		logs.sort(Comparator.comparing(l -> S(l, "date")));
		JsonArray logMsg = new JsonArray();
		for (int i = logs.size() - 1; i >= 0 && logMsg.size() < PAGE_SIZE; i--) {
			JsonObject l = logs.get(i);
			JsonObject o = row("orders", "dhIndex", I(l, "refId"));
			JsonObject m = new JsonObject();
			m.addProperty("dhid", I(l, "refId"));
			m.addProperty("bz", S(o, "danhao") + " " + S(l, "remark"));
			m.addProperty("date", S(l, "date"));
			logMsg.add(m);
		}
		JsonObject out = new JsonObject();
		out.addProperty("ysl", String.valueOf(orders.stream().filter(o -> I(o, "state") == 1).count()));
		out.addProperty("psz", String.valueOf(orders.stream().filter(o -> I(o, "state") == 2).count()));
		out.addProperty("xttz", String.valueOf(messages(kid, I(customer, "cityID")).stream().filter(m -> !readBy(m, kid)).count()));
		out.addProperty("logMsg", list(logMsg));
		return GSON.toJson(out);
	}

	private static String getOrderList(Map<String, String> p) {
		int kid = n(p, "Kid");
		boolean current = n(p, "State") == 0;
		List<JsonObject> orders = rows("orders", o -> I(o, "kid") == kid && I(o, "cityID") == n(p, "CityID") && !B(o, "deleted")
				&& (!current || (I(o, "state") >= 0 && I(o, "state") <= 2)));
		return page(orders, "dhIndex", n(p, "PageIndex"), "orderJson", o -> {
			JsonObject x = pick(o, "bz", "danhao", "dhIndex", "lrDate", "psyq", "ydDate", "state");
			x.addProperty("spmx", GSON.toJson(lines(o, false)));
			return x;
		});
	}

	private static String getCompleteOrders(Map<String, String> p) {
		int kid = n(p, "Kid");
		List<JsonObject> orders = rows("orders", o -> I(o, "kid") == kid && I(o, "state") == 3 && !B(o, "deleted"));
		return page(orders, "dhIndex", n(p, "PageIndex"), "orderJson", o -> {
			JsonObject x = pick(o, "danhao", "dhIndex", "lrDate", "psyq", "ydDate");
			JsonObject c = rowBy("complaints", t -> I(t, "dhid") == I(o, "dhIndex"));
			x.addProperty("state", c == null ? -1 : I(c, "state"));
			x.addProperty("spmx", GSON.toJson(lines(o, false)));
			return x;
		});
	}

	// complaints

	private static String getComplaintCanShu(Map<String, String> p) {
		int city = n(p, "CityID");
		JsonArray types = new JsonArray();
		for (JsonObject t : rows("complaintProjects", t -> I(t, "cityID") == city)) {
			types.add(pick(t, "id", "type", "mingcheng"));
		}
		JsonObject o = new JsonObject();
		o.addProperty("tsLX", GSON.toJson(types));
		o.addProperty("tsSM", GSON.toJson(params(city, "TS")));
		return GSON.toJson(o);
	}

	private static JsonArray params(int city, String group) {
		JsonArray out = new JsonArray();
		for (JsonObject c : rows("params", c -> I(c, "cityID") == city && S(c, "group").equals(group))) {
			JsonObject o = pick(c, "canshuName", "canshuParam", "canshuValue");
			if (S(c, "canshuValue").startsWith("img:")) {
				o.addProperty("canshuValue", image(S(c, "canshuValue").substring(4)));
			}
			out.add(o);
		}
		return out;
	}

	private static String getComplaintList(Map<String, String> p) {
		int iswc = n(p, "ISWC");
		List<JsonObject> complaints = rows("complaints", c -> I(c, "kid") == n(p, "Kid") && (iswc == -1 || I(c, "state") == iswc));
		return page(complaints, "tsid", n(p, "PageIndex"), "complaintJson", c -> {
			JsonObject x = pick(c, "dhid", "tjdate", "content", "state");
			x.addProperty("danhao", S(row("orders", "dhIndex", I(c, "dhid")), "danhao"));
			x.addProperty("type", S(c, "leixing"));
			return x;
		});
	}

	private static String saveComplaint(Map<String, String> p) {
		JsonObject m = jsonParam(p, "ComplaintJson");
		if (m == null) {
			return tagged("投诉数据错误", "id", 0);
		}
		int kid = I(m, "kid");
		if (I(m, "tstypeid") == 1) {
			JsonObject c = rowBy("complaints", x -> I(x, "tsid") == I(m, "xid") && I(x, "kid") == kid);
			if (c == null) {
				return "投诉不存在";
			}
			c.addProperty("pingjia", S(m, "leixing"));
			c.addProperty("state", 1);
			return "1";
		}
		JsonObject o = order(kid, I(m, "dhid"));
		if (o == null) {
			return tagged("订单不存在", "id", 0);
		}
		JsonObject old = rowBy("complaints", x -> I(x, "dhid") == I(o, "dhIndex"));
		if (old != null) {
			return tagged("该订单已投诉", "id", I(old, "tsid"));
		}
		JsonObject c = new JsonObject();
		c.addProperty("tsid", nextId("complaints", "tsid"));
		c.addProperty("dhid", I(o, "dhIndex"));
		c.addProperty("kid", kid);
		c.addProperty("cityID", I(m, "cityid"));
		c.addProperty("leixing", S(m, "leixing"));
		c.addProperty("typeID", I(m, "typeid"));
		c.addProperty("content", S(m, "shuoming"));
		c.addProperty("tjdate", now());
		c.addProperty("state", 0);
		c.addProperty("pingjia", "");
		c.addProperty("pic1", "");
		c.addProperty("pic2", "");
		table("complaints").add(c);
		return tagged("1", "id", I(c, "tsid"));
	}

	private static String getComplaintDetail(Map<String, String> p) {
		JsonObject c = rowBy("complaints", x -> I(x, "dhid") == n(p, "DHID") && I(x, "kid") == n(p, "Kid"));
		if (c == null) {
			return "";
		}
		JsonArray mx = new JsonArray();
		JsonObject first = new JsonObject();
		first.addProperty("msg", S(c, "content"));
		first.addProperty("date", S(c, "tjdate"));
		first.addProperty("ishf", false);
		first.addProperty("msgType", S(c, "leixing"));
		mx.add(first);
		for (JsonObject m : rows("complaintMsgs", m -> I(m, "tsid") == I(c, "tsid"))) {
			mx.add(pick(m, "msg", "date", "ishf", "msgType"));
		}
		JsonObject out = pick(c, "pingjia", "state", "tsid");
		out.addProperty("danhao", S(row("orders", "dhIndex", I(c, "dhid")), "danhao"));
		out.addProperty("type", S(c, "leixing"));
		out.addProperty("typeID", String.valueOf(I(c, "typeID")));
		out.addProperty("mxJson", list(mx));
		return GSON.toJson(out);
	}

	private static String saveComplaintLeave(Map<String, String> p) {
		int kid = n(p, "Kid");
		JsonObject c = n(p, "Xid") > 0 ? rowBy("complaints", x -> I(x, "tsid") == n(p, "Xid") && I(x, "kid") == kid)
				: rowBy("complaints", x -> I(x, "dhid") == n(p, "DHID") && I(x, "kid") == kid);
		if (c == null) {
			return "投诉不存在";
		}
		if (s(p, "Msg").trim().isEmpty()) {
			return "留言内容不能为空";
		}
		JsonObject m = new JsonObject();
		m.addProperty("tsid", I(c, "tsid"));
		m.addProperty("msg", s(p, "Msg").trim());
		m.addProperty("date", now());
		m.addProperty("ishf", false);
		m.addProperty("msgType", "留言");
		table("complaintMsgs").add(m);
		return "1";
	}

	private static String savePictures(JsonObject owner, Map<String, String> p) {
		if (owner == null) {
			return "单据不存在";
		}
		for (String k : new String[] {"Pic1", "Pic2"}) {
			String pic = base64(s(p, k));
			if (!pic.isEmpty()) {
				owner.addProperty(k.toLowerCase(), pic);
			}
		}
		return "1";
	}

	private static String pictures(JsonObject owner) {
		if (owner == null || (S(owner, "pic1").isEmpty() && S(owner, "pic2").isEmpty())) {
			return "";
		}
		return GSON.toJson(pick(owner, "pic1", "pic2"));
	}

	/** Base64 text as sent by the app (MIME lines, '+' possibly turned to ' ') re-encoded plainly; "" if none or bad. */
	private static String base64(String text) {
		if (text.trim().isEmpty()) {
			return "";
		}
		try {
			return Base64.getEncoder().encodeToString(Base64.getMimeDecoder().decode(text.replace(' ', '+')));
		} catch (IllegalArgumentException e) {
			return "";
		}
	}

	// services

	private static String getFwCanShu(Map<String, String> p) {
		int city = n(p, "CityID");
		if (row("cities", "cityID", city) == null) {
			return "";
		}
		Set<String> attrs = new LinkedHashSet<>();
		JsonArray xms = new JsonArray();
		for (JsonObject f : rows("fwProjects", f -> I(f, "cityID") == city)) {
			attrs.add(S(f, "shuxing"));
			xms.add(pick(f, "fwID", "fwName", "fwPrice", "fwShuoMing", "shuxing"));
		}
		JsonArray sxs = new JsonArray();
		for (String a : attrs) {
			JsonObject o = new JsonObject();
			o.addProperty("shuxing", a);
			sxs.add(o);
		}
		JsonObject o = new JsonObject();
		o.addProperty("sxs", GSON.toJson(sxs));
		o.addProperty("xms", GSON.toJson(xms));
		o.addProperty("sms", GSON.toJson(params(city, "FW")));
		return GSON.toJson(o);
	}

	private static String saveFwOrder(Map<String, String> p) {
		JsonObject m = jsonParam(p, "FwJson");
		if (m == null || !"ADD".equals(s(p, "Tag"))) {
			return tagged("服务单数据错误", "id", 0);
		}
		int kid = I(m, "kid");
		JsonObject customer = row("customers", "kid", kid);
		if (customer == null) {
			return tagged("用户不存在", "id", 0);
		}
		JsonObject project = rowBy("fwProjects", f -> I(f, "fwID") == I(m, "fwid") && I(f, "cityID") == I(m, "cityid"));
		if (project == null) {
			return tagged("服务项目不存在", "id", 0);
		}
		JsonObject address = rowBy("addresses", a -> I(a, "did") == I(m, "did") && I(a, "kid") == kid);
		if (address == null && S(m, "dz").isEmpty()) {
			return tagged("服务地址不存在", "id", 0);
		}
		int num = Math.max(1, I(m, "num"));
		double price = D(m, "price") > 0 ? D(m, "price") : D(project, "fwPrice");
		String now = now();
		int shid = nextId("services", "shid");
		JsonObject s = new JsonObject();
		s.addProperty("shid", shid);
		s.addProperty("danhao", "FW" + now.substring(0, 10).replace("-", "") + shid);
		s.addProperty("kid", kid);
		s.addProperty("cityID", I(m, "cityid"));
		s.addProperty("did", I(m, "did"));
		s.addProperty("dz", S(m, "dz").isEmpty() ? S(address, "address") : S(m, "dz"));
		s.addProperty("tel", S(m, "tel").isEmpty() ? S(address, "tel") : S(m, "tel"));
		s.addProperty("fwid", I(project, "fwID"));
		s.addProperty("fwName", S(project, "fwName"));
		s.addProperty("num", num);
		s.addProperty("price", price);
		s.addProperty("money", D(m, "money") > 0 ? D(m, "money") : price * num);
		s.addProperty("yydate", S(m, "date"));
		s.addProperty("psyq", S(m, "psyq"));
		s.addProperty("sm", S(m, "sm"));
		s.addProperty("laiyuan", S(m, "laiyuan"));
		s.addProperty("lrdate", now);
		s.addProperty("pdDate", "");
		s.addProperty("wcDate", "");
		s.addProperty("stateID", 0);
		s.addProperty("pic1", "");
		s.addProperty("pic2", "");
		table("services").add(s);
		log(2, shid, "服务申请已提交", S(customer, "userName"), LocalDateTime.now());
		return tagged("1", "id", shid);
	}

	private static String getServiceDetail(Map<String, String> p) {
		JsonObject s = rowBy("services", x -> I(x, "shid") == n(p, "SHID") && I(x, "kid") == n(p, "Kid"));
		if (s == null) {
			return "";
		}
		JsonObject out = pick(s, "yydate", "dz", "tel", "laiyuan", "lrdate", "pdDate", "sm", "wcDate", "price", "num",
				"money", "stateID", "psyq", "danhao");
		out.addProperty("fwname", S(s, "fwName"));
		return GSON.toJson(out);
	}

	private static String getServiceList(Map<String, String> p) {
		String since = LocalDateTime.now().minusMonths(6).format(MINUTE);
		boolean recent = n(p, "Type") != 2;
		List<JsonObject> services = rows("services", s -> I(s, "kid") == n(p, "Kid") && I(s, "cityID") == n(p, "CityID")
				&& (S(s, "lrdate").compareTo(since) >= 0) == recent);
		return page(services, "shid", n(p, "PageIndex"), "serviceJson", s -> {
			JsonObject x = pick(s, "shid", "danhao", "sm", "laiyuan");
			x.addProperty("fwProject", S(s, "fwName"));
			x.addProperty("lrDate", S(s, "lrdate"));
			x.addProperty("state", I(s, "stateID"));
			return x;
		});
	}

	private static String getPersonnelPhoto(Map<String, String> p) {
		JsonObject s = rowBy("staff", x -> I(x, "cityID") == n(p, "CityID") && S(x, "zName").equals(s(p, "ZName")));
		if (s == null || S(s, "photo").isEmpty()) {
			return "";
		}
		return Base64.getEncoder().encodeToString(picture(S(s, "photo")));
	}

	// account

	private static String newCode(String tel, String purpose) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(tel, new String[] {code, purpose, LocalDateTime.now().plusMinutes(30).format(SECOND)});
		lastSent.put(tel, code);
		System.out.println("waterserver: code " + code + " sent to " + tel);
		return code;
	}

	private static boolean codeMatches(String tel, String purpose, String code) {
		String[] c = codes.get(tel);
		return c != null && c[1].equals(purpose) && c[0].equals(code)
				&& LocalDateTime.now().format(SECOND).compareTo(c[2]) <= 0;
	}

	private static JsonObject customerByTel(String tel) {
		return rowBy("customers", c -> S(c, "tel").equals(tel));
	}

	private static String userRegisterByTel(Map<String, String> p) {
		if (!s(p, "Tel").matches("1\\d{10}")) {
			return "手机号码格式不正确";
		}
		newCode(s(p, "Tel"), "REG");
		return "1";
	}

	private static String userGetPassByCode(Map<String, String> p) {
		String tel = s(p, "Tel");
		JsonObject out = new JsonObject();
		if (!codeMatches(tel, "REG", s(p, "ZcPass"))) {
			out.addProperty("tag", "验证码错误或已过期");
			out.addProperty("dzs", "");
			out.addProperty("kid", 0);
			return GSON.toJson(out);
		}
		codes.remove(tel);
		JsonObject c = customerByTel(tel);
		if (c == null) {
			c = new JsonObject();
			c.addProperty("kid", nextId("customers", "kid"));
			c.addProperty("tel", tel);
			c.addProperty("userName", tel);
			c.addProperty("cityID", n(p, "CityID"));
			c.addProperty("payType", "现金");
			c.addProperty("defaultPayMethod", "现金");
			c.addProperty("pricingEnabled", false);
			c.addProperty("memberLevel", "普通会员");
			c.addProperty("integral", 0);
			c.addProperty("photo", "");
			table("customers").add(c);
		}
		c.addProperty("password", s(p, "ZcPass"));
		int kid = I(c, "kid");
		JsonArray dzs = new JsonArray();
		for (JsonObject a : rows("addresses", a -> I(a, "kid") == kid && I(a, "cityID") == n(p, "CityID"))) {
			JsonObject d = new JsonObject();
			d.addProperty("tel", S(a, "tel"));
			d.addProperty("dz", S(a, "address"));
			d.addProperty("ifdefault", B(a, "isDefault"));
			d.addProperty("did", I(a, "did"));
			dzs.add(d);
		}
		out.addProperty("tag", "1");
		out.addProperty("dzs", list(dzs));
		out.addProperty("kid", kid);
		return GSON.toJson(out);
	}

	private static String phoneYZUser(Map<String, String> p) {
		JsonObject c = customerByTel(s(p, "Tel"));
		JsonObject out = new JsonObject();
		out.addProperty("tag", c == null ? "该手机号码尚未注册" : "1");
		out.addProperty("userName", S(c, "userName"));
		out.addProperty("tel", s(p, "Tel"));
		out.addProperty("kid", I(c, "kid"));
		return GSON.toJson(out);
	}

	private static String getFindPassCode(Map<String, String> p) {
		if (customerByTel(s(p, "Tel")) == null) {
			return "该手机号码尚未注册";
		}
		newCode(s(p, "Tel"), "FIND");
		return "1";
	}

	private static String resetPass(Map<String, String> p) {
		JsonObject c = s(p, "Tel").isEmpty() ? row("customers", "kid", n(p, "Kid")) : customerByTel(s(p, "Tel"));
		if (c == null) {
			return "该手机号码尚未注册";
		}
		if (!codeMatches(S(c, "tel"), "FIND", s(p, "Code"))) {
			return "验证码错误或已过期";
		}
		if (s(p, "NewPass").isEmpty()) {
			return "新密码不能为空";
		}
		codes.remove(S(c, "tel"));
		c.addProperty("password", s(p, "NewPass"));
		return "1";
	}

	private static String userLogin(Map<String, String> p) {
		JsonObject c = customerByTel(s(p, "Tel"));
		if (c == null || !S(c, "password").equals(s(p, "Pass"))) {
			return tagged("帐号或密码错误", "kid", 0);
		}
		JsonObject city = row("cities", "cityID", n(p, "CityID"));
		if (city == null) {
			city = row("cities", "cityID", I(c, "cityID"));
		}
		JsonObject out = pick(c, "kid", "userName", "payType", "defaultPayMethod", "pricingEnabled");
		out.addProperty("tag", "1");
		for (String k : new String[] {"timeoutMinutes", "cancelMinutes", "payMinutes", "bookDays", "maxQuantity"}) {
			out.addProperty(k, I(city, k));
		}
		return GSON.toJson(out);
	}

	private static String getUserInfo(Map<String, String> p) {
		int kid = n(p, "Kid");
		JsonObject c = row("customers", "kid", kid);
		if (c == null) {
			return "";
		}
		List<JsonObject> orders = rows("orders", o -> I(o, "kid") == kid && I(o, "cityID") == n(p, "CityID") && !B(o, "deleted"));
		List<JsonObject> unread = messages(kid, n(p, "CityID"));
		unread.removeIf(m -> readBy(m, kid));
		JsonObject out = pick(c, "userName", "tel", "payType", "memberLevel", "integral", "photo");
		out.addProperty("tag", "1");
		out.addProperty("orderTotal", orders.size());
		out.addProperty("orderUnfinished", orders.stream().filter(o -> I(o, "state") >= 0 && I(o, "state") <= 2).count());
		out.addProperty("orderFinished", orders.stream().filter(o -> I(o, "state") == 3).count());
		for (String type : new String[] {"wztz", "fwtx", "qytx"}) {
			out.addProperty(type, unread.stream().filter(m -> S(m, "type").equals(type)).count());
		}
		return GSON.toJson(out);
	}

	private static String saveUserPic(Map<String, String> p) {
		JsonObject c = row("customers", "kid", n(p, "Kid"));
		if (c == null) {
			return "用户不存在";
		}
		String pic = base64(s(p, "Pic"));
		if (pic.isEmpty()) {
			return "图片数据错误";
		}
		c.addProperty("photo", pic);
		return "1";
	}

	private static String updateUserName(Map<String, String> p) {
		JsonObject c = row("customers", "kid", n(p, "Kid"));
		if (c == null) {
			return "用户不存在";
		}
		if (s(p, "UserName").trim().isEmpty()) {
			return "昵称不能为空";
		}
		c.addProperty("userName", s(p, "UserName").trim());
		return "1";
	}

	private static String updatePass(Map<String, String> p) {
		JsonObject c = row("customers", "kid", n(p, "Kid"));
		if (c == null) {
			return "用户不存在";
		}
		if (!S(c, "password").equals(s(p, "OldPass"))) {
			return "原密码错误";
		}
		if (s(p, "NewPass").isEmpty()) {
			return "新密码不能为空";
		}
		c.addProperty("password", s(p, "NewPass"));
		return "1";
	}

	private static String writeLogMsg(Map<String, String> p) {
		JsonObject l = new JsonObject();
		l.addProperty("fileName", s(p, "fileName"));
		l.addProperty("message", s(p, "message"));
		l.addProperty("time", now());
		table("crashLogs").add(l);
		return "1";
	}

	// evaluation, branches, messages, version

	private static String getEvaluateTag(Map<String, String> p) {
		JsonArray out = new JsonArray();
		for (JsonObject t : rows("evaluateTags", t -> I(t, "spid") == 0 || I(t, "spid") == n(p, "SPID"))) {
			out.add(pick(t, "biaoqiao", "xid"));
		}
		return list(out);
	}

	private static String saveOponion(Map<String, String> p) {
		JsonObject m = jsonParam(p, "OponionJson");
		if (m == null) {
			return "评价数据错误";
		}
		JsonObject o = order(I(m, "kid"), I(m, "dhid"));
		if (o == null) {
			return "订单不存在";
		}
		boolean inOrder = false;
		for (JsonElement l : o.getAsJsonArray("lines")) {
			inOrder |= I(l.getAsJsonObject(), "spid") == I(m, "spid");
		}
		if (!inOrder) {
			return "订单中没有该商品";
		}
		if (rowBy("evaluations", e -> I(e, "dhid") == I(m, "dhid") && I(e, "spid") == I(m, "spid")) != null) {
			return "该商品已评价";
		}
		JsonObject e = new JsonObject();
		e.addProperty("danhao", S(o, "danhao"));
		e.addProperty("dhid", I(m, "dhid"));
		e.addProperty("spid", I(m, "spid"));
		e.addProperty("kid", I(m, "kid"));
		e.addProperty("jbint", I(m, "jbint"));
		e.addProperty("biaoqian", S(m, "biaoqian"));
		e.addProperty("pingjia", S(m, "pingjia"));
		e.addProperty("ywLy", S(m, "ywly"));
		e.addProperty("date", now());
		table("evaluations").add(e);
		return "1";
	}

	private static String getBranchSite(Map<String, String> p) {
		List<JsonObject> sites = rows("branches", b -> I(b, "cityID") == n(p, "CityID"));
		try {
			double lat = Double.parseDouble(s(p, "Lat"));
			double lng = Double.parseDouble(s(p, "Lng"));
			sites.sort(Comparator.comparingDouble(b -> Math.pow(D(b, "mapy") - lat, 2) + Math.pow(D(b, "mapx") - lng, 2)));
		} catch (NumberFormatException e) {
			// no position given: in the data's order
		}
		JsonArray out = new JsonArray();
		for (JsonObject b : sites) {
			out.add(pick(b, "mc", "tel", "dz", "mapx", "mapy"));
		}
		return list(out);
	}

	private static List<JsonObject> messages(int kid, int city) {
		return rows("systemMsgs", m -> I(m, "kid") == kid || (I(m, "kid") == 0 && I(m, "cityID") == city));
	}

	private static boolean readBy(JsonObject m, int kid) {
		return m.has("readBy") && m.getAsJsonArray("readBy").contains(new JsonPrimitive(kid));
	}

	private static String getSystemMsg(Map<String, String> p) {
		int kid = n(p, "Kid");
		List<JsonObject> list = messages(kid, n(p, "CityID"));
		list.sort(Comparator.comparing((JsonObject m) -> S(m, "date")).reversed());
		JsonArray out = new JsonArray();
		for (JsonObject m : list) {
			out.add(pick(m, "title", "content", "date", "type"));
			if (!readBy(m, kid)) {
				if (!m.has("readBy")) {
					m.add("readBy", new JsonArray());
				}
				m.getAsJsonArray("readBy").add(kid);
			}
		}
		return list(out);
	}

	private static String getVersionInfo() {
		JsonObject v = db.getAsJsonObject("version");
		JsonObject out = pick(v, "versionCode", "describe", "dbVersion");
		out.addProperty("apkPath", base() + "apk/MobileWater.apk");
		return GSON.toJson(out);
	}

	// ---------------------------------------------------------------- data helpers

	private static JsonArray table(String name) {
		if (!db.has(name)) {
			db.add(name, new JsonArray());
		}
		return db.getAsJsonArray(name);
	}

	private static List<JsonObject> rows(String name, Predicate<JsonObject> which) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : table(name)) {
			if (which.test(e.getAsJsonObject())) {
				out.add(e.getAsJsonObject());
			}
		}
		return out;
	}

	private static JsonObject rowBy(String name, Predicate<JsonObject> which) {
		List<JsonObject> found = rows(name, which);
		return found.isEmpty() ? null : found.get(0);
	}

	private static JsonObject row(String name, String key, int id) {
		return rowBy(name, o -> I(o, key) == id);
	}

	private static int nextId(String name, String key) {
		int max = 0;
		for (JsonObject o : rows(name, o -> true)) {
			max = Math.max(max, I(o, key));
		}
		return max + 1;
	}

	/** Newest first (highest id), page of 10 (1-based); "" when the page is empty. */
	private static String page(List<JsonObject> all, String idKey, int pageIndex, String listKey, Function<JsonObject, JsonObject> item) {
		all.sort(Comparator.comparingInt((JsonObject o) -> I(o, idKey)).reversed());
		int from = (Math.max(1, pageIndex) - 1) * PAGE_SIZE;
		if (from >= all.size()) {
			return "";
		}
		JsonArray items = new JsonArray();
		for (JsonObject o : all.subList(from, Math.min(all.size(), from + PAGE_SIZE))) {
			items.add(item.apply(o));
		}
		JsonObject out = new JsonObject();
		out.addProperty("count", all.size());
		out.addProperty(listKey, GSON.toJson(items));
		return GSON.toJson(out);
	}

	/** A list reply: the JSON array, or "" when it is empty. */
	private static String list(JsonArray a) {
		return a == null || a.size() == 0 ? "" : GSON.toJson(a);
	}

	private static String tagged(String tag, String key, int id) {
		JsonObject o = new JsonObject();
		o.addProperty("tag", tag);
		o.addProperty(key, id);
		return GSON.toJson(o);
	}

	private static JsonObject pick(JsonObject from, String... keys) {
		JsonObject o = new JsonObject();
		for (String k : keys) {
			JsonElement e = from.get(k);
			o.add(k, e == null || e.isJsonNull() ? new JsonPrimitive("") : e.deepCopy());
		}
		return o;
	}

	/** A JSON object sent in a parameter, with its keys lower-cased (the app's model classes fix their spelling). */
	private static JsonObject jsonParam(Map<String, String> p, String name) {
		try {
			JsonObject o = new JsonObject();
			for (Map.Entry<String, JsonElement> e : JsonParser.parseString(s(p, name)).getAsJsonObject().entrySet()) {
				o.add(e.getKey().toLowerCase(), e.getValue());
			}
			return o;
		} catch (Exception e) {
			return null;
		}
	}

	private static void resolveTimes(JsonObject o, LocalDateTime now) {
		for (Map.Entry<String, JsonElement> e : o.entrySet()) {
			JsonElement v = e.getValue();
			if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
				Matcher m = RELATIVE.matcher(v.getAsString());
				// Seed times written as now, now-3h, now+2d or now-30m become fixed minutes when
				// reset runs. For example, now-3h at 10:15 gives 07:15, so seeded rows are always
				// that old relative to the run rather than carrying dates of their own.
				if (m.matches()) {
					LocalDateTime t = now;
					if (m.group(1) != null) {
						long amount = Long.parseLong(m.group(1));
						t = m.group(2).equals("d") ? now.plusDays(amount) : m.group(2).equals("h") ? now.plusHours(amount) : now.plusMinutes(amount);
					}
					o.addProperty(e.getKey(), t.format(MINUTE));
				}
			}
		}
	}

	private static String now() {
		return LocalDateTime.now().format(MINUTE);
	}

	private static String image(String name) {
		return name.isEmpty() ? "" : base() + "img/" + name + ".png";
	}

	private static String s(Map<String, String> p, String k) {
		String v = p.get(k);
		return v == null ? "" : v;
	}

	private static int n(Map<String, String> p, String k) {
		try {
			return (int) Double.parseDouble(s(p, k).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String S(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static int I(JsonObject o, String k) {
		try {
			return (int) Double.parseDouble(S(o, k));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static double D(JsonObject o, String k) {
		try {
			return Double.parseDouble(S(o, k));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static boolean B(JsonObject o, String k) {
		return Boolean.parseBoolean(S(o, k));
	}
}
