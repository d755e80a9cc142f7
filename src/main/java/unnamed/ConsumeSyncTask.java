package unnamed;

import com.tellevo.mobile.water.entity.CityPsDate;
import com.tellevo.mobile.water.entity.GoodsList;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runnable that reloads the usual goods from the server's consumption record for the current city and
 * Kid; when includeSendTime is set it also reloads delivery time slots, the timer interval and
 * per-item retail prices.
 */
final class ConsumeSyncTask implements Runnable {
    final boolean includeSendTime;

    ConsumeSyncTask(boolean includeSendTime) {
        this.includeSendTime = includeSendTime;
    }

    @Override  // java.lang.Runnable
    public void run() {
        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("CityID", String.valueOf(AppConfig.cityId)));
            params.add(new BasicNameValuePair("Kid", String.valueOf(AppSession.getInstance().kid)));
            // Any failure here or in JSON parsing lands in the catch below, so a bad response
            // leaves the previous state only if it fails before the usual goods are cleared.
            String response = ApiClient.request("get_clientConcume", params);
            if(StringUtils.isValidString(response)) {
                // The usual goods are cleared before parsing, so a malformed item partway through leaves a
                // partial list rather than the old one.
                AppSession.getInstance().usualGoods.clear();
                JSONObject result = new JSONObject(response);
                // An empty CunsumeJson string is allowed and leaves the list empty; a missing key
                // throws and is logged.
                String consumeJson = result.getString("CunsumeJson");
                if(consumeJson.length() > 0) {
                    JSONArray goodsArray = new JSONArray(consumeJson);
                    int goodsCount = goodsArray.length();
                    for(int i = 0; i < goodsCount; ++i) {
                        JSONObject goodsJson = goodsArray.getJSONObject(i);
                        GoodsList goods = new GoodsList();
                        // Check and show flags always start false for items loaded from the
                        // server.
                        goods.setCheckHP(false);
                        goods.setHuifu(goodsJson.getString("huifu"));
                        String imgurl = goodsJson.getString("imgurl");
                        goods.setIfpjs(goodsJson.getBoolean("ifpjs"));
                        goods.setImgurl(imgurl);
                        goods.setInsiderprice(goodsJson.getDouble("insiderprice"));
                        goods.setQuotedprice(goodsJson.getDouble("quotedprice"));
                        goods.setRemark(goodsJson.getString("remark"));
                        goods.setRetailprice(goodsJson.getDouble("retailprice"));
                        goods.setScarebuyprice(goodsJson.getDouble("scarebuyprice"));
                        goods.setShowHP(false);
                        goods.setShuliang(goodsJson.getInt("shuliang"));
                        goods.setShuxing(goodsJson.getString("shuxing"));
                        goods.setSpid(goodsJson.getInt("spid"));
                        goods.setSpname(goodsJson.getString("spname"));
                        AppSession.getInstance().usualGoods.add(goods);
                    }
                }

                if(this.includeSendTime) {
                    String sendTimeJson = result.getString("SendTimeJson");
                    AppSettings.sendTimes.clear();
                    if(sendTimeJson.length() > 0) {
                        JSONArray sendTimeArray = new JSONArray(sendTimeJson);
                        int sendTimeCount = sendTimeArray.length();
                        if(sendTimeCount > 0) {
                            for(int i = 0; i < sendTimeCount; ++i) {
                                JSONObject sendTime = sendTimeArray.getJSONObject(i);
                                // Each entry overwrites the tag, so the last entry's tag decides
                                // whether the range is split below.
                                AppSettings.sendTimeTag = sendTime.getInt("tag");
                                AppSettings.sendTimes.add(new CityPsDate(sendTime.getString("begDate"), sendTime.getString("endDate")));
                            }

                            // A single range with tag 1 is split into half-hour slots
                            if(AppSettings.sendTimeTag == 1 && AppSettings.sendTimes.size() == 1) {
                                CityPsDate range = (CityPsDate) AppSettings.sendTimes.get(0);
                                // Builds "yyyy-MM-dd HH:mm:00" for today from the range's begin
                                // time; parseDateTime returns the current time if this fails to
                                // parse.
                                Date beginTime = DateUtil.parseDateTime(MessageFormat.format("{0} {1}:00", new Object[]{DateUtil.formatDate(new Date()), range.getBegTime()}));
                                Date endTime = DateUtil.parseDateTime(MessageFormat.format("{0} {1}:00", new Object[]{DateUtil.formatDate(new Date()), range.getEndTime()}));
                                AppSettings.sendTimes.clear();
                                // At most 48 half-hour slots, which covers one full day; the loop
                                // stops at the first slot start not before endTime.
                                for(int i = 0; i < 48; ++i) {
                                    Calendar slotStart = Calendar.getInstance();
                                    slotStart.setTime(beginTime);
                                    // Example: begin 08:00, end 09:15
                                    // gives slots 08:00-08:29, 08:30-08:59, 09:00-09:29.
                                    slotStart.add(Calendar.MINUTE, i * 30);
                                    if(slotStart.getTime().before(endTime)) {
                                        CityPsDate slot = new CityPsDate();
                                        slot.setBegTime(DateUtil.formatTime(slotStart.getTime()));
                                        slot.setEndTime(DateUtil.formatTime(DateUtil.addToDate(slotStart.getTime(), Calendar.MINUTE, 29)));
                                        AppSettings.sendTimes.add(slot);
                                        continue;
                                    }
                                    break;
                                }

                            }
                        }
                    }

                    // Timer and QuotedPrice are only read when includeSendTime is set; a missing
                    // key throws and skips the rest.
                    AppSettings.timerInterval = result.getInt("Timer");
                    String quotedPriceJson = result.getString("QuotedPrice");
                    if(quotedPriceJson.length() > 0) {
                        // The price table is only cleared when QuotedPrice is non-empty, so an
                        // empty string keeps the old prices.
                        AppSession.getInstance().retailPrices.clear();
                        JSONArray priceArray = new JSONArray(quotedPriceJson);
                        int priceCount = priceArray.length();
                        for(int i = 0; i < priceCount; ++i) {
                            JSONObject price = priceArray.getJSONObject(i);
                            // Keyed by spid as an Integer; CartMerger uses this to override an
                            // item's retail price.
                            AppSession.getInstance().retailPrices.put(price.getInt("spid"), price.getDouble("price"));
                        }
                    }
                }
            }
        }
        catch(Exception e) {
            ErrorLogger.logError("SynchronizationData", "getKHConsumeHabit", e.toString());
        }
    }
}
