/* Stand-in for the app's backend server: the in-memory state and the seed made at start. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class Store {
    public static final String KFTEL = "400-800-0000";
    static final long DAY = 86400000L;
    static final String[] TEAM_TYPES = {"", "项目经理", "大工", "中工", "小工"};
    public final String base;
    public final String app;
    final File dir;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final List<JSONObject> tasks = new ArrayList<>(), bids = new ArrayList<>(), problems = new ArrayList<>(),
            provinces = new ArrayList<>(), cities = new ArrayList<>(), areas = new ArrayList<>(), banners = new ArrayList<>(),
            notices = new ArrayList<>(), articles = new ArrayList<>(), college = new ArrayList<>(), serviceTypes = new ArrayList<>(),
            bankTypes = new ArrayList<>(), caseTypes = new ArrayList<>(), proposals = new ArrayList<>(), charges = new ArrayList<>();
    public final Map<String, String> codes = new HashMap<>();
    /** The newest app version the backend offers (public/getversion). */
    public String versionCode = "1", versionName = "1.0";
    final List<String> pics = new ArrayList<>();
    private int seq;

    public static class User {
        public final JSONObject p = new JSONObject();
        public final List<JSONObject> cards = new ArrayList<>(), alipay = new ArrayList<>(), team = new ArrayList<>(),
                cases = new ArrayList<>(), ledger = new ArrayList<>(), msgs = new ArrayList<>(), invites = new ArrayList<>(),
                cash = new ArrayList<>(), complaints = new ArrayList<>();

        public String s(String k) {
            Object v = p.get(k);
            return v == null ? "" : String.valueOf(v);
        }

        public String uid() {
            return s("uid");
        }

        public double balance() {
            return p.getDoubleValue("balance");
        }
    }

    Store(String base, File dir) throws IOException {
        this.base = base;
        this.app = base + BackendServer.APP;
        this.dir = dir;
        seed();
    }

    public synchronized String id() {
        return String.valueOf(++seq);
    }

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    static JSONObject pick(JSONObject src, String... keys) {
        JSONObject j = new JSONObject(true);
        for (String k : keys) {
            Object v = src.get(k);
            j.put(k, v == null ? "" : v instanceof JSONArray || v instanceof List ? v : String.valueOf(v));
        }
        return j;
    }

    static JSONArray arr(List<?> l) {
        JSONArray a = new JSONArray();
        a.addAll(l);
        return a;
    }

    static JSONObject find(List<JSONObject> l, String k, String v) {
        for (JSONObject j : l) if (v != null && v.equals(j.getString(k))) return j;
        return null;
    }

    static String name(List<JSONObject> l, String id) {
        JSONObject j = find(l, "id", id);
        return j == null ? "" : j.getString("name");
    }

    static <T> List<T> rev(List<T> l) {
        List<T> r = new ArrayList<>(l);
        Collections.reverse(r);
        return r;
    }

    static List<JSONObject> newest(List<JSONObject> l, String key) {
        List<JSONObject> r = new ArrayList<>(l);
        r.sort((a, b) -> Long.compare(b.getLongValue(key), a.getLongValue(key)));
        return r;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    static String date(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    static String money(double d) {
        return String.format("%.2f", d);
    }

    public User user(String uid) {
        return users.get(uid);
    }

    public User byPhone(String phone) {
        for (User u : users.values()) if (u.s("phone").equals(phone)) return u;
        return null;
    }

    public JSONObject task(String id) {
        return find(tasks, "task_id", id);
    }

    JSONObject bidOf(String uid, String taskId) {
        for (JSONObject b : bids) if (b.getString("uid").equals(uid) && b.getString("task_id").equals(taskId)) return b;
        return null;
    }

    String save(String fileName, byte[] body) throws IOException {
        String ext = fileName.lastIndexOf('.') >= 0 ? fileName.substring(fileName.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : "";
        String n = "u" + id() + ext;
        Files.write(new File(dir, n).toPath(), body);
        return base + "/files/" + n;
    }

    static byte[] png(int w, int h, int c1, int c2) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    int c = (x / 16 + y / 16) % 2 == 0 ? c1 : c2;
                    z.write(c >> 16);
                    z.write(c >> 8 & 255);
                    z.write(c & 255);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        ByteArrayOutputStream hd = new ByteArrayOutputStream();
        DataOutputStream hs = new DataOutputStream(hd);
        hs.writeInt(w);
        hs.writeInt(h);
        hs.write(new byte[]{8, 2, 0, 0, 0});
        chunk(d, "IHDR", hd.toByteArray());
        chunk(d, "IDAT", raw.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] b) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 c = new CRC32();
        c.update(t);
        c.update(b);
        d.writeInt(b.length);
        d.write(t);
        d.write(b);
        d.writeInt((int) c.getValue());
    }

    String pic(int i) {
        return pics.get(i % pics.size());
    }

    public void ledger(User u, String type, String action, double cash) {
        u.p.put("balance", u.balance() + ("in".equals(type) ? cash : -cash));
        if ("in".equals(type)) u.p.put("total", u.p.getDoubleValue("total") + cash);
        u.ledger.add(o("fina_id", id(), "fina_type", type, "fina_action", action, "fina_cash", money(cash),
                "fina_time", time(now()), "user_balance", money(u.balance())));
    }

    public JSONObject msg(User u, String type, String title, String content, boolean read, long t) {
        String id = id();
        JSONObject m = o("id", id, "type", type, "title", title, "content", content, "on_time", time(t),
                "msgurl", app + "user/msgview?id=" + id, "view_status", read ? "1" : "0", "t", t);
        u.msgs.add(m);
        return m;
    }

    public User addUser(String phone, String pwd, String prov, String city) {
        User u = new User();
        String uid = id();
        JSONObject pr = find(provinces, "name", prov), ci = find(cities, "name", city);
        JSONObject p = u.p;
        p.putAll(o("uid", uid, "shop_id", uid, "only_id", "WQ" + (100000 + Integer.parseInt(uid)), "phone", phone, "pwd", pwd, "paypwd", pwd,
                "truename", "", "sex", "男", "birthday", "", "bphone", "", "address", "", "province", pr == null ? "" : pr.getString("id"),
                "city", ci == null ? "" : ci.getString("id"), "area", "", "loc_province", pr == null ? "" : pr.getString("id"),
                "loc_city", ci == null ? "" : ci.getString("id"), "provincename", prov, "cityname", city, "user_pic", "",
                "realname_status", "3", "truck_status", "3", "enterprise_status", "3", "attention_status", 0, "service_status", 0,
                "system_status", 0, "is_signature", "2", "sign_pic", "", "realname", "", "id_card", "", "balance", 0.0, "total", 0.0,
                "txprice", 0.0, "margin", 0, "charge", 0.0, "service_time", "", "teamnum", "0", "storage", "", "promise", "",
                "areas", "", "types", new JSONObject(true), "reg_time", date(now())));
        users.put(uid, u);
        msg(u, "notice", "欢迎加入安装师傅平台", "注册成功，请完善实名认证与服务信息。", false, now());
        return u;
    }

    public boolean award(String taskId, String uid) {
        JSONObject t = task(taskId), b = bidOf(uid, taskId);
        if (t == null || b == null || t.getIntValue("stage") != 2) return false;
        t.putAll(o("stage", 3, "win_uid", uid, "win_bid", b.getString("bid_id"), "t_win", now(), "order_time", time(now())));
        msg(users.get(uid), "trends", "您的报价已中标：" + t.getString("task_title"), "请尽快确认订单。", false, now());
        return true;
    }

    public boolean settle(String taskId) {
        JSONObject t = task(taskId);
        if (t == null || t.getIntValue("stage") < 6 || t.getIntValue("stage") > 7) return false;
        JSONObject b = find(bids, "bid_id", t.getString("win_bid"));
        t.putAll(o("stage", 8, "assurance_time", date(now() + 365 * DAY), "mark_status", "1", "mark_content", "安装专业，服务周到",
                "star1", "5.0", "star2", "5.0", "star3", "5.0"));
        ledger(users.get(t.getString("win_uid")), "in", "订单收入", b.getDoubleValue("installation_price"));
        return true;
    }

    /** A new task that user u has won, put at the given stage (3..8). */
    public synchronized JSONObject order(User u, String title, String isPick, int stage) {
        JSONObject t = addTask(title, "民用家具", isPick, 0);
        win(u, t, 700, stage);
        return t;
    }

    /** A new open task (stage 2), listed by order/ordertask. */
    public synchronized JSONObject openTask(String title, String pid, String isPick) {
        return addTask(title, pid, isPick, 0);
    }

    /** User u's quote on a task. */
    public synchronized JSONObject bid(User u, JSONObject t, int price) {
        long tb = t.getLongValue("t_sub") + 600000L;
        JSONObject b = o("bid_id", id(), "uid", u.uid(), "task_id", t.getString("task_id"), "cycle", "3", "installation_price", price + "",
                "quote", price + "", "message", "准时上门", "bid_time", time(tb), "t_bid", tb, "address", "陕西省,西安市,高新区", "lylist", new JSONArray());
        bids.add(b);
        return b;
    }

    /** A problem that user u reported on a task, with the platform's opinion ("" = none yet). */
    public synchronized JSONObject problem(User u, JSONObject task, String question, String opinion) {
        JSONObject q = o("quid", id(), "uid", u.uid(), "task_id", task.getString("task_id"), "question", question,
                "qpic", new JSONArray(), "opinion", opinion, "closed", false);
        problems.add(q);
        return q;
    }

    private JSONObject addTask(String title, String pid, String isPick, int daysAgo) {
        String id = id();
        long t = now() - daysAgo * DAY - 3600000L;
        JSONObject k = o("task_id", id, "task_title", title, "indus_pid", pid, "is_pick", isPick, "address", "陕西省西安市雁塔区",
                "sub_time", time(t), "t_sub", t, "only_id", "SJ2001", "mobile", "13900000001", "task_price", (8 + tasks.size()) * 100 + "",
                "sjaddress", "西安市未央区家具城A座", "task_desc", title + "，共" + (2 + tasks.size() % 4) + "件，需带工具，注意成品保护。",
                "project_name", "王先生", "project_tel", "13700000002", "iselevator", tasks.size() % 2 == 0 ? "1" : "0",
                "floor", String.valueOf(tasks.size() % 7), "is_verify", String.valueOf(tasks.size() % 3), "khaddress", "西安市雁塔区科技路88号3单元602",
                "pick_id", "WL" + (880000 + Integer.parseInt(id)), "pick_department", "德邦物流西安分部", "pick_tel", "029-88886666",
                "pick_name", "李经理", "pick_number", "5", "pick_address", "西安市未央区物流园12号", "stage", 2, "win_uid", "",
                "win_bid", "", "arrived", true, "deadline", 0L, "confirm_success", "0", "price_show", "1", "order_time", "",
                "assurance_time", "", "mark_status", "", "mark_content", "", "star1", "0", "star2", "0", "star3", "0");
        JSONArray p = new JSONArray();
        p.add(pic(tasks.size()));
        p.add(pic(tasks.size() + 1));
        k.put("task_pic", p);
        JSONArray il = new JSONArray();
        il.add(o("img_url", pic(tasks.size() + 2), "guige", "1800*600*2000", "num", "2"));
        il.add(o("img_url", pic(tasks.size() + 3), "guige", "1200*600*750", "num", "1"));
        k.put("img_list", il);
        JSONArray f = new JSONArray();
        f.add(o("file_name", "安装说明.html", "save_name", base + "/files/guide.html"));
        k.put("task_file", f);
        tasks.add(k);
        return k;
    }

    private void win(User u, JSONObject t, int price, int stage) {
        JSONObject b = bid(u, t, price);
        long tw = t.getLongValue("t_sub") + 7200000L;
        t.putAll(o("stage", stage, "win_uid", u.uid(), "win_bid", b.getString("bid_id"), "t_win", tw, "order_time", time(tw)));
        if (stage == 4 || stage == 5) t.put("deadline", now() + (stage == 4 ? 2 : 1) * DAY);
    }

    private void geo(String pid, String pname, String cid, String cname, String list) {
        if (find(provinces, "id", pid) == null) provinces.add(o("id", pid, "name", pname));
        cities.add(o("id", cid, "name", cname, "province_id", pid));
        for (String a : list.split(",")) areas.add(o("id", a.split(" ")[0], "name", a.split(" ")[1], "city_id", cid));
    }

    private JSONObject art(List<JSONObject> l, String title, int n) {
        String id = id();
        JSONObject a = o("art_id", id, "art_title", title, "art_pic", pic(n), "art_url", app + "public/artview?id=" + id,
                "content", "<h3>" + title + "</h3><p>" + title + "的详细内容。</p>");
        l.add(a);
        return a;
    }

    private void seed() throws IOException {
        int[][] colors = {{0x3F7FBF, 0xDDE8F3}, {0xBF7F3F, 0xF3E8DD}, {0x3FBF7F, 0xDDF3E8}, {0x7F3FBF, 0xE8DDF3},
                {0xBF3F3F, 0xF3DDDD}, {0x7F7F7F, 0xEEEEEE}, {0x1F9FDF, 0xFFFFFF}, {0xDF1F1F, 0xFFFFFF}};
        for (int i = 0; i < colors.length; i++) {
            Files.write(new File(dir, "seed" + i + ".png").toPath(), png(96, 96, colors[i][0], colors[i][1]));
            pics.add(base + "/files/seed" + i + ".png");
        }
        Files.write(new File(dir, "guide.html").toPath(), "<html><body><h3>安装说明</h3><p>按图纸顺序组装，注意成品保护。</p></body></html>".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "wanqi.apk").toPath(), new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        geo("1", "陕西省", "101", "西安市", "1001 新城区,1002 碑林区,1003 莲湖区,1004 雁塔区,1005 未央区,1006 高新区");
        geo("1", "陕西省", "102", "宝鸡市", "1021 渭滨区,1022 金台区");
        geo("2", "北京市", "201", "北京市", "2001 东城区,2002 西城区,2003 朝阳区,2004 海淀区");
        geo("3", "广东省", "301", "广州市", "3001 天河区,3002 越秀区");
        geo("3", "广东省", "302", "深圳市", "3021 南山区,3022 福田区");
        String[][] st = {{"民用家具", "板式家具", "实木家具", "软体沙发", "定制橱柜", "床垫"}, {"办公家具", "办公桌椅", "文件柜", "屏风工位", "会议桌"},
                {"酒店家具", "客房家具", "餐厅家具", "大堂家具"}, {"其他", "灯具", "卫浴", "门窗"}};
        for (int g = 0; g < st.length; g++) {
            JSONArray ch = new JSONArray();
            for (int c = 1; c < st[g].length; c++) ch.add(o("id", String.valueOf((g + 1) * 10 + c), "name", st[g][c]));
            serviceTypes.add(o("id", String.valueOf((g + 1) * 10), "name", st[g][0], "child", ch));
        }
        String[] ct = {"民用家具", "办公家具", "酒店家具", "定制家具"};
        for (int i = 0; i < ct.length; i++) caseTypes.add(o("indus_id", String.valueOf(i + 1), "indus_name", ct[i]));
        String[][] bt = {{"中国工商银行", "ICBC"}, {"中国建设银行", "CCB"}, {"中国农业银行", "ABC"}, {"中国银行", "BOC"}, {"招商银行", "CMB"}};
        for (String[] b : bt) bankTypes.add(o("name", b[0], "bank_name", b[1]));
        seq = 0;
        User d = addUser("13800000000", "123456", "陕西省", "西安市");
        seq = 1;
        User other = addUser("13800000001", "123456", "陕西省", "西安市");
        seq = 100;
        art(banners, "平台安装师傅招募中", 0);
        art(banners, "新手接单指南", 1);
        art(notices, "春节期间订单安排通知", 2);
        art(notices, "保证金规则调整公告", 3);
        art(notices, "平台服务费减免活动", 4);
        art(articles, "如何提高中标率", 5);
        art(articles, "板式家具安装要点", 6);
        art(articles, "办公家具验收标准", 0);
        art(articles, "送货入户注意事项", 1);
        String[][] cl = {{"1", "衣柜安装规范", "床架安装规范", "橱柜安装规范", "沙发组装技巧", "办公桌组装技巧", "五金件选用"},
                {"2", "平台完成新一轮升级", "年度优秀师傅表彰"}, {"3", "违规接单处理通报", "恶意压价处理通报"}, {"4", "安装技能大赛报名", "师傅交流会"}};
        for (String[] c : cl)
            for (int i = 1; i < c.length; i++) {
                JSONObject a = art(college, c[i], i);
                a.putAll(o("cat_id", c[0], "seo_title", c[i] + "，详细图文讲解", "is_required", "1".equals(c[0]) && i <= 2 ? "1" : "0",
                        "listorder", String.valueOf(i), "views", "0", "likes", new JSONArray(), "comment", new JSONArray()));
            }
        d.p.putAll(o("truename", "张师傅", "sex", "男", "birthday", "1988-6-15", "bphone", "13800000009", "address", "科技路100号",
                "province", "1", "city", "101", "area", "1004", "user_pic", pic(6), "realname_status", "1", "realname", "张三",
                "id_card", "610102198806150011", "attention_status", 1, "service_status", 1, "is_signature", "1", "sign_pic", pic(5),
                "margin", 500, "service_time", "8:00-18:00", "teamnum", "5", "storage", "50平米", "promise", "准时上门，包安装到位",
                "areas", "1004,1006", "reg_time", date(now() - 300 * DAY)));
        d.p.put("types", o("10", "11,12", "20", "21"));
        other.p.putAll(o("truename", "李师傅", "realname_status", "1", "is_signature", "1"));
        ledger(d, "in", "订单收入", 2000);
        ledger(d, "in", "订单收入", 1500);
        ledger(d, "out", "缴纳保证金", 500);
        d.cards.add(o("bank_id", id(), "bank_name", "中国工商银行", "card_num", "6222020200112233445", "icon_pic", pic(7),
                "text_name", "张三", "bankaddress", "陕西省,西安市", "bank_full_name", "工商银行西安高新支行"));
        d.team.add(o("team_id", id(), "shop_id", d.uid(), "team_name", "王大工", "team_type", "2", "team_type_name", TEAM_TYPES[2],
                "team_pic", pic(2), "team_desc", "擅长实木家具", "indus_id", "8年"));
        d.team.add(o("team_id", id(), "shop_id", d.uid(), "team_name", "刘小工", "team_type", "4", "team_type_name", TEAM_TYPES[4],
                "team_pic", pic(3), "team_desc", "吃苦耐劳", "indus_id", "2年"));
        for (int i = 0; i < 2; i++)
            d.cases.add(o("case_id", id(), "shop_id", d.uid(), "indus_id", "1", "case_name", "x", "case_desc", "x", "case_pic", pic(i + 4)));
        long n = now();
        msg(d, "trends", "您的报价已中标：儿童床安装", "请尽快确认订单。", false, n - 3600000L);
        msg(d, "trends", "商家已验收：电视柜安装", "请等待商家付款。", true, n - DAY);
        msg(d, "notice", "系统维护通知", "本周六凌晨系统维护两小时。", false, n - 2 * DAY);
        msg(d, "private", "商家留言：书柜配送安装", "请周末上门。", false, n - 5 * 3600000L);
        msg(d, "private", "商家留言：全屋家具安装", "已收到，谢谢。", true, n - 3 * DAY);
        msg(d, "outbox", "回复商家：全屋家具安装", "好的，周六上午到。", true, n - 3 * DAY);
        String[][] inv = {{"西安美居家具有限公司", "0"}, {"长安办公家具厂", "0"}, {"秦川软体家居", "1"}};
        for (String[] iv : inv)
            d.invites.add(o("id", id(), "supplier_id", id(), "master_id", d.uid(), "company", iv[0], "province", "陕西省", "city", "西安市",
                    "licen_pic", pic(d.invites.size()), "staff_num", "120", "yearly_output", "5000万", "operational_channel", "线下门店,电商",
                    "time", time(n - 4 * DAY), "good_reputation", 98, "status", iv[1]));
        String[][] cs = {{"赵先生", "50", "0"}, {"孙女士", "80", "0"}, {"周先生", "30", "1"}};
        for (String[] c : cs) d.cash.add(o("id", id(), "se_name", c[0], "money", c[1], "is_done", c[2]));
        String[] open = {"实木衣柜安装", "民用家具", "0", "办公工位配送安装", "办公家具", "1", "沙发送货入户", "民用家具", "2",
                "酒店客房家具配送", "办公家具", "3", "餐桌维修", "民用家具", "4", "定制橱柜测量", "民用家具", "5"};
        for (int i = 0; i < open.length; i += 3) addTask(open[i], open[i + 1], open[i + 2], i / 3);
        JSONObject b1 = bid(d, tasks.get(0), 800);
        b1.getJSONArray("lylist").add(o("content", "请问最快什么时候能上门？", "on_time", time(n - 3600000L)));
        JSONObject lost = addTask("会议桌安装", "办公家具", "0", 6);
        bid(d, lost, 900);
        win(other, lost, 850, 5);
        Object[][] mine = {{"儿童床安装", "民用家具", "0", 3}, {"书柜配送安装", "民用家具", "1", 3}, {"文件柜提货配送", "办公家具", "3", 4},
                {"床垫送货入户", "民用家具", "2", 4}, {"衣帽间安装", "民用家具", "0", 5}, {"老板桌维修", "办公家具", "4", 5},
                {"全屋家具安装", "民用家具", "0", 6}, {"电视柜安装", "民用家具", "0", 7}, {"餐边柜安装", "民用家具", "0", 8},
                {"办公椅组装", "办公家具", "0", 8}, {"鞋柜安装", "民用家具", "0", 8}};
        for (int i = 0; i < mine.length; i++) {
            int stage = (Integer) mine[i][3];
            JSONObject t = addTask((String) mine[i][0], (String) mine[i][1], (String) mine[i][2], i + 1);
            win(d, t, 600 + i * 100, stage);
            if (i == 3) t.put("arrived", false);
            if (stage == 7) t.putAll(o("confirm_success", "1", "price_show", "3"));
            if (stage == 8) t.put("assurance_time", date(n + 300 * DAY));
        }
        Object[][] marks = {{"餐边柜安装", "1", "5.0", "5.0", "4.5", "师傅很专业，准时到达"}, {"办公椅组装", "2", "4.0", "3.5", "4.0", "安装较慢"}};
        for (Object[] m : marks)
            find(tasks, "task_title", (String) m[0]).putAll(o("mark_status", m[1], "star1", m[2], "star2", m[3], "star3", m[4], "mark_content", m[5]));
        JSONObject pt = find(tasks, "task_title", "衣帽间安装"), pt2 = find(tasks, "task_title", "文件柜提货配送");
        JSONArray q = new JSONArray();
        q.add(pic(1));
        q.add(pic(2));
        problem(d, pt, "配件缺少两颗螺丝", "平台已协调商家补发配件").put("qpic", q);
        problem(d, pt2, "提货地址有误", "").put("qpic", q.clone());
        JSONArray img = new JSONArray();
        img.add(pic(3));
        JSONArray con = new JSONArray();
        con.add(o("contents", "请师傅说明延误原因", "how", "0"));
        d.complaints.add(o("id", id(), "contents", "安装后柜门不平", "time", time(n - 20 * DAY), "status", "3", "only_id", "SJ2001",
                "img_file", img.clone(), "task_project_name", "鞋柜安装", "task_project_address", "西安市碑林区南大街1号", "task_start_time", time(n - 25 * DAY), "complaint_con", new JSONArray()));
        d.complaints.add(o("id", id(), "contents", "上门时间比约定晚了两小时", "time", time(n - 2 * DAY), "status", "0", "only_id", "SJ2001",
                "img_file", img, "task_project_name", "全屋家具安装", "task_project_address", "西安市雁塔区科技路88号", "task_start_time", time(n - 5 * DAY), "complaint_con", con));
    }
}
