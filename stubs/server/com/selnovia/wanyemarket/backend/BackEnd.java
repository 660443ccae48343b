/*
 * Stand-in for the app's back end, which can't be had here: a small HTTP server on 127.0.0.1
 * that holds users, shops, types, ads, goods, trolleys and withdrawals in memory and computes
 * each answer of the wire from them. Tests and the start command use it.
 */
package com.selnovia.wanyemarket.backend;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

public class BackEnd implements HttpHandler {

    public static class User {
        public String id, phone, name, sid, c_s;
        transient String password = "123456";
        public transient Shop shop;
    }

    public static class Shop {
        public String id, name, tel, logo = "", areaName = "城关区", sign = "";
        public int status, auth_sm, auth_bank;
        public String jrfxe = "12.00", ljfxze = "300.00", dqyjye = "100.00", ljyjze = "200.00";
    }

    /** list names the set that a good is in: "chosen", "huodong 1", "active a1". */
    public static class Good {
        public String id, name, img = "", price;
        public int qiding_sum = 2;
        transient String county, list;
    }

    public static class Ad {
        public String id, img = "", goods_id;
        public int type;
        transient String county;
    }

    public static class Type {
        public String id, name, img = "";
    }

    /** Users by phone; shops and goods by id; trolley counts by "user id:goods id". */
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Shop> shops = new LinkedHashMap<>();
    public final Map<String, Good> goods = new LinkedHashMap<>();
    public final List<Ad> ads = new ArrayList<>();
    public final List<Type> types = new ArrayList<>();
    public final Map<String, Object> point = new LinkedHashMap<>();
    public final Map<String, Integer> trolleys = new HashMap<>();
    /** Each withdrawal as "shop id:amount". */
    public final List<String> withdrawals = new ArrayList<>();
    private final Map<String, User> sessions = new HashMap<>();
    private HttpServer server;

    private BackEnd() {
        for (int i = 1; i <= 4; i++) {
            User u = new User();
            u.id = "u" + i;
            u.phone = "1380000000" + i;
            u.name = "用户" + i;
            u.c_s = "cs" + i;
            users.put(u.phone, u);
            if (i < 4) {
                Shop s = new Shop();
                s.id = "s" + i;
                s.name = "万业小店" + i;
                s.tel = u.phone;
                s.status = new int[] {3, 5, 2}[i - 1];
                s.auth_sm = i < 3 ? 1 : 0;
                s.auth_bank = i < 3 ? 3 : 0;
                shops.put(s.id, u.shop = s);
            }
        }
        for (String name : new String[] {"蔬菜", "水果", "粮油", "肉禽"}) {
            Type t = new Type();
            t.id = "t" + (types.size() + 1);
            t.name = name;
            types.add(t);
        }
        point.put("mes1_id", "m1");
        point.put("msg2_id", "m2");
        addGoods("101", "chosen", 20);
        addGoods("102", "chosen", 3);
        addGoods("101", "huodong 1", 12);
        addGoods("101", "huodong 2", 10);
        addGoods("101", "active a1", 3);
        for (String[] seed : new String[][] {{"101", "g1"}, {"101", ""}, {"102", "g21"}}) {
            Ad a = new Ad();
            a.id = "ad" + (ads.size() + 1);
            a.county = seed[0];
            a.type = seed[1].isEmpty() ? 2 : 1;
            a.goods_id = seed[1];
            ads.add(a);
        }
    }

    private void addGoods(String county, String list, int count) {
        for (int i = 0; i < count; i++) {
            Good g = new Good();
            g.id = "g" + (goods.size() + 1);
            g.name = "商品" + (goods.size() + 1);
            g.price = (goods.size() + 1) + ".50";
            g.county = county;
            g.list = list;
            goods.put(g.id, g);
        }
    }

    public static BackEnd start() throws IOException {
        BackEnd b = new BackEnd();
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        b.server.createContext("/", b);
        b.server.start();
        return b;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", 1);
        r.put("msg", "ok");
        r.put("data", null);
        try {
            Scanner in = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
            Map<String, String> p = new HashMap<>();
            for (String pair : (in.hasNext() ? in.next() : "").split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    p.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
            r.put("data", answer(ex.getRequestURI().getPath().substring(1), p));
            r.put("code", 0);
        } catch (IllegalStateException e) {
            r.put("msg", e.getMessage());
        } catch (RuntimeException e) {
            r.put("msg", "参数错误");
        }
        byte[] body = new GsonBuilder().serializeNulls().create().toJson(r).getBytes("UTF-8");
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private Object answer(String path, Map<String, String> p) {
        User u = sessions.get(p.get("sid"));
        if (path.matches("(trolley|hive|account)/.*") && (u == null || !u.c_s.equals(p.get("c_s")))) {
            throw new IllegalStateException("请先登录");
        }
        Shop s = shops.get(p.get("id"));
        if (path.matches("hive/stats|account/withdraw") && (s == null || s != u.shop)) {
            throw new IllegalStateException("不是您的店铺");
        }
        String county = p.get("county_id");
        switch (path) {
            case "user/login":
                u = users.get(p.get("phone"));
                if (u == null || !u.password.equals(p.get("password"))) {
                    throw new IllegalStateException("手机号或密码错误");
                }
                u.sid = UUID.randomUUID().toString();
                sessions.put(u.sid, u);
                return u;
            case "home/types":
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("types", types);
                t.put("point", point);
                return t;
            case "ad/list":
                List<Ad> found = new ArrayList<>();
                for (Ad a : ads) {
                    if (a.county.equals(county)) {
                        found.add(a);
                    }
                }
                return found;
            case "goods/chosen":
                return page(select(county, "chosen"), p);
            case "goods/list":
                return page(select(county, "huodong " + p.get("huodong_id")), p);
            case "goods/active":
                return select(county, "active " + p.get("active_id"));
            case "trolley/add":
                Good g = goods.get(p.get("goods_id"));
                if (g == null) {
                    throw new IllegalStateException("商品不存在");
                }
                int sum = Integer.parseInt(p.get("buy_sum"));
                Integer had = trolleys.get(u.id + ":" + g.id);
                trolleys.put(u.id + ":" + g.id, (had == null ? 0 : had) + (sum == 0 ? g.qiding_sum : sum));
                return null;
            case "hive/info":
                return u.shop;
            case "hive/stats":
                return s;
            case "account/withdraw":
                BigDecimal amount = new BigDecimal(p.get("amount"));
                BigDecimal balance = new BigDecimal(s.dqyjye);
                if (amount.signum() <= 0 || amount.compareTo(balance) > 0) {
                    throw new IllegalStateException(amount.signum() <= 0 ? "提现金额须大于0" : "余额不足");
                }
                s.dqyjye = balance.subtract(amount).setScale(2, RoundingMode.HALF_UP).toString();
                withdrawals.add(s.id + ":" + amount);
                return null;
            default:
                throw new IllegalStateException("接口不存在");
        }
    }

    private List<Good> select(String county, String list) {
        List<Good> found = new ArrayList<>();
        for (Good g : goods.values()) {
            if (g.county.equals(county) && g.list.equals(list)) {
                found.add(g);
            }
        }
        return found;
    }

    private List<Good> page(List<Good> all, Map<String, String> p) {
        int from = Math.min(all.size(), Math.max(0, Integer.parseInt(p.get("start")) - 1));
        return all.subList(from, Math.min(all.size(), from + Integer.parseInt(p.get("size"))));
    }
}
