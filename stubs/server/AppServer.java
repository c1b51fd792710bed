/*
 * Stand-in for the app's own back end (the *.example hosts of the code), which can't be had here.
 * A JDK HttpServer on 127.0.0.1 at a free port answers the paths the app requests with the JSON
 * shapes the app parses. State lives in memory (user, coins, check-in days, likes, answers); quiz
 * questions, the show catalogue and config values come from server/app-server-data.json.
 * start() points the app's HTTP layer at it through the system property "app.server".
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's server. Every answer is {"status", "msg", "model", "ext"}: status 0 with the model,
 * or status 1 with the reason in msg; ext carries the user's coins, which the app reads from any
 * answer. An unknown path answers 404.
 */
public class AppServer {

    /** Computes the model of one path's answer from the request parameters. */
    private interface Route {
        Object answer(JSONObject params) throws JSONException;
    }

    /** A request the server turns down: status 1 with this message. */
    private static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    private final HttpServer http;
    /** The served data, read from the data file; a test may change it. */
    public final JSONObject data;
    private final Map<String, Route> routes = new HashMap<>();
    /** The parameters of the last request to each path, for tests. */
    public final Map<String, JSONObject> lastParams = new ConcurrentHashMap<>();

    private boolean registered;
    private int coins;
    private int todayCoins;
    private LocalDate coinDay = LocalDate.now();
    private boolean newcomerTaken;
    private String nickname;
    private String icon;
    private String wechatOpenId;
    private String boundShareCode;
    private int nextQuestion;
    private int progress;
    private int answeredToday;
    private final Set<Integer> liked = new HashSet<>();
    private LocalDate lastCheckin;
    private int checkinDays;
    private final Map<String, Integer> multipleKeys = new HashMap<>();
    private boolean riskyDevice;

    private AppServer() throws IOException, JSONException {
        try (InputStream in = AppServer.class.getResourceAsStream("/server/app-server-data.json")) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        nickname = data.getJSONObject("user").optString("nickname");
        icon = data.getJSONObject("user").optString("icon");
        addRoutes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
    }

    /**
     * Starts a server on a free port and sets {@code app.server} to its origin.
     */
    public static AppServer start() throws IOException, JSONException {
        AppServer server = new AppServer();
        server.http.start();
        System.setProperty("app.server", server.origin());
        return server;
    }

    public void stop() {
        System.clearProperty("app.server");
        http.stop(0);
    }

    public String origin() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private void addRoutes() {
        Route none = p -> new JSONObject();
        // account
        routes.put("binduser", this::bindUser);
        routes.put("getuser", p -> new JSONObject().put("isNewMember", !newcomerTaken).put("icon", icon)
                .put("nickname", nickname).put("wechat", wechatOpenId != null ? 1 : 0)
                .put("shareCode", boundShareCode != null ? boundShareCode : ""));
        routes.put("bindsharecode", this::bindShareCode);
        routes.put("share/bindwechat", this::bindWechat);
        routes.put("Home/SetMemberFlag", none);
        // the app reads this model as a string: the token it sent
        routes.put("Home/UmengDeviceToken", p -> p.optString("deviceToken"));
        routes.put("channel/screen-status", p -> new JSONObject().put("isScreen", data.optBoolean("isScreen")));
        routes.put("blank", none);
        // rewards
        routes.put("Home/DoFirst", p -> {
            if (newcomerTaken) {
                throw new Refusal("newcomer reward already taken");
            }
            newcomerTaken = true;
            return new JSONObject().put("coin", addCoins(data.getInt("newcomerCoin")));
        });
        routes.put("Home/Checkin", this::checkIn);
        routes.put("Home/GetHomeSetting", this::homeSetting);
        routes.put("Charge/MultipleDo", p -> {
            Integer coin = multipleKeys.remove(p.optString("code"));
            if (coin == null) {
                throw new Refusal("reward already taken");
            }
            return new JSONObject().put("coin", addCoins(coin * (data.getInt("checkinMultiple") - 1)));
        });
        routes.put("power-saving/award", p -> {
            int coin = data.getJSONObject("awards").optInt(p.optString("type"));
            if (coin <= 0) {
                throw new Refusal("no award of type " + p.optString("type"));
            }
            return new JSONObject().put("coin", addCoins(coin));
        });
        routes.put("withdrawlist", this::withdrawList);
        // quiz and shows
        routes.put("video-question/index", this::questionIndex);
        routes.put("video-question/list", p -> new JSONObject().put("questionlist", nextQuestions(p.optInt("advancecount", data.getInt("questionPage")))));
        routes.put("video-question/answer", this::answer);
        routes.put("show/index", this::showIndex);
        routes.put("show/like-toggle", this::toggleLike);
        // configs
        routes.put("Home/PullUpAppConfigConfig2", p -> config("Home/PullUpAppConfigConfig2"));
        routes.put("Home/GetAppJsonConfig", p -> config("Home/GetAppJsonConfig"));
        routes.put("Home/AbTest", this::abTest);
        routes.put("Jbhuowa", p -> {
            // the ad config belongs to one app: a request that names none is turned down
            if (p.optString("_appid").isEmpty()) {
                throw new Refusal("no app id");
            }
            JSONObject config = new JSONObject(data.getJSONObject("adConfig").toString());
            // an app listed in appAdConfigs has its own values for the keys given there
            JSONObject own = data.getJSONObject("appAdConfigs").optJSONObject(p.optString("_appid"));
            for (Iterator<String> keys = own != null ? own.keys() : new JSONObject().keys(); keys.hasNext(); ) {
                String key = keys.next();
                config.put(key, own.get(key));
            }
            return config;
        });
        routes.put("CheckIsMatch", p -> new JSONObject().put("isMatch", data.optBoolean("isMatch")));
        routes.put("appupdate", this::appUpdate);
        routes.put("OtherTabs", p -> {
            String flags = p.optString("flags");
            JSONArray tabs = data.getJSONObject("otherTabs").optJSONArray(flags);
            return new JSONObject().put("tabs", new JSONObject().put(flags, tabs != null ? tabs : new JSONArray()));
        });
        routes.put("GetThreeDayNoInstallList", p -> new JSONObject(data.getJSONObject("noInstallList").toString()));
        routes.put("Ads/List", p -> new JSONObject().put("adsList", data.getJSONArray("selfAds")));
        // reports and risk checks
        routes.put("eventreport", none);
        routes.put("SensorsData/Track", none);
        routes.put("home/Recommend2Summary0602", none);
        routes.put("RiskDeviceCollect", none);
        routes.put("DefenceBrushConfig", p -> {
            JSONObject device = new JSONObject(p.optString("ext", "{}"));
            riskyDevice = device.optBoolean("isRoot") || device.optBoolean("isSimulator")
                    || device.optBoolean("isHook") || device.optBoolean("runInXposed");
            return new JSONObject().put("isImplement", true).put("checkTime", data.getInt("riskCheckTime"));
        });
        routes.put("DefenceBrushIsRisk", p -> new JSONObject().put("isImplement", riskyDevice));
        routes.put("RiskDeviceCheck", p -> new JSONObject().put("hasRisk", riskyDevice));
    }

    private Object bindUser(JSONObject p) throws JSONException {
        boolean isNew = !registered;
        registered = true;
        JSONObject user = data.getJSONObject("user");
        return new JSONObject().put("id", user.getString("id")).put("time", user.getString("registerTime"))
                .put("isNewMember", isNew);
    }

    private Object bindShareCode(JSONObject p) throws JSONException {
        String code = p.optString("shareCode");
        if (boundShareCode != null) {
            throw new Refusal("share code already bound");
        }
        if (!contains(data.getJSONArray("shareCodes"), code)) {
            throw new Refusal("unknown share code");
        }
        boundShareCode = code;
        addCoins(data.getInt("shareReward"));
        return new JSONObject();
    }

    private Object bindWechat(JSONObject p) throws JSONException {
        if (wechatOpenId != null) {
            // the app treats exactly this text as "already bound"
            throw new Refusal("\u8be5\u5fae\u4fe1\u53f7\u5df2\u7ed1\u5b9a\uff0c\u65e0\u9700\u91cd\u590d\u7ed1\u5b9a");
        }
        wechatOpenId = p.optString("openId");
        nickname = p.optString("nickname", nickname);
        icon = p.optString("headImgUrl", icon);
        return new JSONObject();
    }

    /**
     * One check-in a day; the day count grows on consecutive days and starts again after a gap or
     * after the seventh day. A video check-in (type 1) pays double.
     */
    private Object checkIn(JSONObject p) throws JSONException {
        LocalDate today = LocalDate.now();
        if (today.equals(lastCheckin)) {
            throw new Refusal("already checked in today");
        }
        JSONArray dayCoins = data.getJSONArray("checkinCoins");
        checkinDays = nextCheckinDay(today, dayCoins);
        lastCheckin = today;
        int coin = dayCoins.getInt(checkinDays - 1) * (p.optInt("checkinType") == 1 ? 2 : 1);
        addCoins(coin);
        String key = UUID.randomUUID().toString();
        multipleKeys.put(key, coin);
        return new JSONObject().put("coin", coin).put("day", checkinDays)
                .put("mutiple", new JSONObject().put("mutiple", data.getInt("checkinMultiple")).put("key", key));
    }

    /**
     * The home settings: the newcomer reward while it waits (firstStatus 1), and the check-in
     * state: today's day of the streak while it is open, else the days claimed.
     */
    private Object homeSetting(JSONObject p) throws JSONException {
        LocalDate today = LocalDate.now();
        boolean checkedToday = today.equals(lastCheckin);
        JSONArray dayCoins = data.getJSONArray("checkinCoins");
        int day = checkedToday ? checkinDays : nextCheckinDay(today, dayCoins);
        return new JSONObject().put("firstStatus", newcomerTaken ? 0 : 1).put("firstReward", data.getInt("newcomerCoin"))
                .put("npVideoType", 1).put("ischeckin", true).put("checkinIsOpen", true).put("isDisplayRPBtn", true)
                .put("checkinCloseAble", 1).put("isAutoEjectWindow", !checkedToday).put("checkinCountdown", 0)
                .put("checkinRemain", checkedToday ? 0 : 1).put("checkinKeepDays", day).put("checkinTimes", checkinDays)
                .put("checkinCoinList", dayCoins).put("checkinFromGeneral", dayCoins.getInt(day - 1));
    }

    /** The streak day a check-in today counts as: the next one after yesterday's, else day 1. */
    private int nextCheckinDay(LocalDate today, JSONArray dayCoins) {
        boolean streak = lastCheckin != null && lastCheckin.plusDays(1).equals(today);
        return streak && checkinDays < dayCoins.length() ? checkinDays + 1 : 1;
    }

    private Object withdrawList(JSONObject p) throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray options = data.getJSONArray("withdraw");
        for (int i = 0; i < options.length(); i++) {
            JSONObject option = options.getJSONObject(i);
            list.put(new JSONObject().put("coin", option.getInt("coin")).put("message", option.getString("message"))
                    .put("status", coins >= option.getInt("coin") ? 0 : 1)
                    .put("isMeetViewCount", answeredToday >= option.getInt("viewCount")));
        }
        return new JSONObject().put("list", list).put("todayVideoTime", answeredToday)
                .put("wechat", wechatOpenId != null ? 1 : 0);
    }

    private Object questionIndex(JSONObject p) throws JSONException {
        JSONObject progressJson = new JSONObject().put("current", progress).put("total", data.getInt("progressTotal"));
        JSONObject mindraw = new JSONObject().put("coin", coins)
                .put("additional", new JSONObject().put("progress", progressJson));
        return new JSONObject().put("drawlist", data.getJSONArray("drawlist")).put("mindraw", mindraw)
                .put("questionlist", nextQuestions(data.getInt("questionPage")));
    }

    /** The next questions of the bank, going round when it ends. */
    private JSONArray nextQuestions(int count) throws JSONException {
        JSONArray bank = data.getJSONArray("questions");
        JSONArray page = new JSONArray();
        for (int i = 0; i < count; i++) {
            page.put(bank.getJSONObject(nextQuestion));
            nextQuestion = (nextQuestion + 1) % bank.length();
        }
        return page;
    }

    /** A right answer pays coins and moves the withdraw progress on. */
    private Object answer(JSONObject p) throws JSONException {
        answeredToday++;
        int coin = 0;
        if (p.optInt("isRight") == 1) {
            coin = addCoins(data.getInt("answerCoin"));
            progress++;
        }
        return new JSONObject().put("coin", coin).put("isdraw", progress >= data.getInt("progressTotal"));
    }

    private Object showIndex(JSONObject p) throws JSONException {
        int label = p.optInt("labelid", 1);
        int pageSize = data.getInt("showPage");
        int first = (Math.max(1, p.optInt("pn", 1)) - 1) * pageSize;
        JSONArray shows = data.getJSONArray("shows");
        JSONArray page = new JSONArray();
        int seen = 0;
        for (int i = 0; i < shows.length() && page.length() < pageSize; i++) {
            JSONObject show = shows.getJSONObject(i);
            if (show.getInt("labelId") == label && seen++ >= first) {
                page.put(withStar(show));
            }
        }
        return new JSONObject().put("label", data.getJSONArray("labels")).put("show", page)
                .put("isOpenDetail", data.optBoolean("isOpenDetail"));
    }

    private Object toggleLike(JSONObject p) throws JSONException {
        int id = p.optInt("showid");
        JSONObject show = findShow(id);
        if (!liked.remove(id)) {
            liked.add(id);
        }
        return withStar(show).getJSONObject("star");
    }

    private JSONObject findShow(int id) throws JSONException {
        JSONArray shows = data.getJSONArray("shows");
        for (int i = 0; i < shows.length(); i++) {
            if (shows.getJSONObject(i).getInt("id") == id) {
                return shows.getJSONObject(i);
            }
        }
        throw new Refusal("no show " + id);
    }

    private JSONObject withStar(JSONObject show) throws JSONException {
        boolean isLike = liked.contains(show.getInt("id"));
        JSONObject copy = new JSONObject(show.toString());
        copy.remove("likes");
        return copy.put("star", new JSONObject().put("islike", isLike).put("count", show.getLong("likes") + (isLike ? 1 : 0)));
    }

    private Object config(String name) throws JSONException {
        return new JSONObject(data.getJSONObject("configs").getJSONObject(name).toString());
    }

    /** The test's group follows from the device id, so one device always lands in one group. */
    private Object abTest(JSONObject p) throws JSONException {
        JSONObject test = data.getJSONObject("abtests").optJSONObject(p.optString("testid"));
        if (test == null) {
            throw new Refusal("no test " + p.optString("testid"));
        }
        JSONArray groups = test.getJSONArray("groups");
        String device = p.optString("_imei2", p.optString("androidid"));
        return new JSONObject().put("testid", test.getInt("testid"))
                .put("group", groups.getString(Math.floorMod(device.hashCode(), groups.length())));
    }

    /**
     * Offers the data file's version when it is newer than the app's ("_av"); else an empty model. An
     * apk link given as a path is completed with this server's origin.
     */
    private Object appUpdate(JSONObject p) throws JSONException {
        JSONObject update = data.getJSONObject("update");
        if (compareVersions(update.getString("version"), p.optString("_av", "0")) > 0) {
            JSONObject answer = new JSONObject(update.toString());
            if (answer.getString("apk").startsWith("/")) {
                answer.put("apk", origin() + answer.getString("apk"));
            }
            return answer;
        }
        return new JSONObject();
    }

    private int addCoins(int coin) {
        if (!LocalDate.now().equals(coinDay)) {
            coinDay = LocalDate.now();
            todayCoins = 0;
            answeredToday = 0;
        }
        coins += coin;
        todayCoins += coin;
        return coin;
    }

    private JSONObject ext() throws JSONException {
        long now = System.currentTimeMillis();
        return new JSONObject().put("coin", coins).put("cash", coins / 10000.0).put("today", todayCoins)
                .put("uid", data.getJSONObject("user").getString("id")).put("token", registered ? "token-" + data.getJSONObject("user").getString("id") : "")
                .put("ltype", wechatOpenId != null ? 1 : 0).put("systime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)))
                .put("ts", String.valueOf(now));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        path = path.replaceFirst("^api/", "").replaceFirst("^v1/", "");
        Route route = routes.get(path);
        byte[] body;
        int code = 200;
        if (path.endsWith(".apk")) {
            // a download: a few bytes stand for the package file
            body = ("APK " + path).getBytes(StandardCharsets.UTF_8);
        } else if (route == null) {
            code = 404;
            body = ("no such path: " + path).getBytes(StandardCharsets.UTF_8);
        } else {
            try {
                JSONObject params = readParams(exchange);
                lastParams.put(path, params);
                JSONObject answer = new JSONObject();
                synchronized (this) {
                    try {
                        answer.put("status", 0).put("msg", "").put("model", route.answer(params));
                    } catch (Refusal refusal) {
                        answer.put("status", 1).put("msg", refusal.getMessage());
                    }
                    answer.put("ext", ext());
                }
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                code = 400;
                body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", code == 200 ? "application/json; charset=utf-8" : "text/plain");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The query parameters and the JSON body, in one object. */
    private static JSONObject readParams(HttpExchange exchange) throws IOException, JSONException {
        JSONObject params = new JSONObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (!body.isEmpty()) {
            JSONObject json = new JSONObject(body);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, json.get(key));
            }
        }
        return params;
    }

    private static boolean contains(JSONArray array, String value) {
        for (int i = 0; i < array.length(); i++) {
            if (array.optString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
