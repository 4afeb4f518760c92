/* Stand-in for the app's backend server: user/, message/, public/, wqcollege/, analysis/ and the pages the app loads. */
package backend;

import static backend.BackendServer.err;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.Store.*;

import backend.BackendServer.Page;
import backend.Store.User;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class UserApi {
    private static final Random RND = new Random();

    static String prov(Store s, User u) {
        String n = name(s.provinces, u.s("loc_province"));
        return n.isEmpty() ? u.s("provincename") : n;
    }

    static String city(Store s, User u) {
        String n = name(s.cities, u.s("loc_city"));
        return n.isEmpty() ? u.s("cityname") : n;
    }

    static String qualify(User u) {
        int q = u.p.getIntValue("attention_status") + u.p.getIntValue("service_status") + u.p.getIntValue("system_status");
        return q == 3 ? "1" : "0";
    }

    private static String code(Store s, String phone) {
        String c = String.format("%06d", RND.nextInt(1000000));
        s.codes.put(phone, c);
        return c;
    }

    private static JSONObject art(JSONObject a) {
        JSONObject r = pick(a, "art_id", "art_pic", "art_title", "art_url");
        if (a.containsKey("likes")) {
            r.putAll(pick(a, "seo_title", "is_required", "listorder", "views"));
            r.put("like_num", String.valueOf(a.getJSONArray("likes").size()));
            r.put("comment_num", String.valueOf(a.getJSONArray("comment").size()));
        }
        return r;
    }

    private static List<JSONObject> arts(List<JSONObject> l) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject a : l) r.add(art(a));
        return r;
    }

    /** Each rule's exam: per question the text, its options, and last the index of the right option. */
    private static final Map<String, String[][]> EXAMS = new HashMap<>();

    static {
        EXAMS.put("attention.html", new String[][]{
                {"上门前应当如何联系客户？", "不联系，直接上门", "提前预约上门时间", "到了楼下再打电话", "1"},
                {"提货时发现货物破损，应当？", "拍照并联系商家", "照常安装", "自行丢弃", "0"},
                {"安装需要打孔时，应当？", "直接打孔", "先征得客户同意并确认管线位置", "让客户自己打孔", "1"},
                {"施工完成后，应当？", "立即离开", "清理现场并请客户验收", "让客户自己清理", "1"},
                {"客户不在家时，应当？", "把货物放在门口", "联系客户另约时间", "交给邻居", "1"}});
        EXAMS.put("service.html", new String[][]{
                {"上门服务时，师傅应当？", "衣着整洁，主动出示身份", "随意着装", "不必说明身份", "0"},
                {"能否向客户额外收取费用？", "可以随意收取", "不可以，费用以订单为准", "客户同意就可以私下收取", "1"},
                {"客户对安装不满意时，应当？", "与客户争执", "耐心沟通，并反馈平台处理", "置之不理", "1"},
                {"不能按约定时间到达时，应当？", "不用通知", "提前告知客户并重新约定", "取消订单", "1"},
                {"安装中损坏客户物品，应当？", "隐瞒不报", "如实告知并按规定赔偿", "让商家负责", "1"}});
        EXAMS.put("system.html", new String[][]{
                {"订单超时未完成，会怎样？", "没有影响", "按规则处罚", "平台自动延期", "1"},
                {"投诉经核实属实，会怎样？", "扣除保证金或处罚", "不受影响", "只需道歉", "0"},
                {"能否绕开平台与客户私下交易？", "可以", "禁止", "金额小时可以", "1"},
                {"接单后无故放弃订单，会怎样？", "按规则处罚", "没有影响", "平台补偿", "0"},
                {"提交虚假的完工照片，会怎样？", "没有影响", "按规则处罚", "奖励积分", "1"}});
    }

    /** The exam page of a rule; its script scores the options chosen (right answers × 100 / questions) and hands the score to the app. */
    private static Page exam(String rule) {
        String[][] qs = EXAMS.get(rule);
        if (qs == null) return null;
        StringBuilder h = new StringBuilder("<h3>规则考试：" + rule + "</h3><p>阅读规则，答完题后点击交卷。</p>");
        for (int i = 0; i < qs.length; i++) {
            h.append("<fieldset data-a=\"").append(qs[i][qs[i].length - 1]).append("\"><legend>").append(i + 1).append(". ").append(qs[i][0]).append("</legend>");
            for (int k = 1; k < qs[i].length - 1; k++)
                h.append("<label><input type=\"radio\" name=\"q").append(i).append("\" value=\"").append(k - 1).append("\">").append(qs[i][k]).append("</label><br>");
            h.append("</fieldset>");
        }
        return Page.html(h + "<button onclick=\"get()\">交卷</button><script>function get(){var q=document.getElementsByTagName('fieldset'),n=0;"
                + "for(var i=0;i<q.length;i++){var c=q[i].querySelector('input:checked');if(c&&c.value==q[i].getAttribute('data-a'))n++;}"
                + "if(window.javatojs)window.javatojs.showScore(Math.floor(n*100/q.length));}</script>");
    }

    private static int[] stats(Store s, String uid, long from, long to) {
        int[] c = new int[4];
        for (JSONObject t : s.tasks) {
            long ts = t.getLongValue("t_sub"), tw = t.getLongValue("t_win");
            if (ts >= from && ts < to) c[0]++;
            if (uid.equals(t.getString("win_uid")) && tw >= from && tw < to) {
                c[2]++;
                c[3] += find(s.bids, "bid_id", t.getString("win_bid")).getIntValue("installation_price");
            }
        }
        for (JSONObject b : s.bids) if (uid.equals(b.getString("uid")) && b.getLongValue("t_bid") >= from && b.getLongValue("t_bid") < to) c[1]++;
        return c;
    }

    private static JSONObject panel(String k, int[] c) {
        int max = Math.max(c[0], Math.max(c[1], c[2]));
        return o(k + "_push_count", c[0] + "", k + "_offer_count", c[1] + "", k + "_hire_count", c[2] + "",
                k + "_max_count", Math.min(1000, Math.max(100, (max + 99) / 100 * 100)) + "", k + "_all_money", money(c[3]),
                k + "_average_money", money(c[2] == 0 ? 0 : c[3] / (double) c[2]), k + "_percent", (c[1] == 0 ? 0 : c[2] * 100 / c[1]) + "%");
    }

    private static Calendar day(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static JSONObject dayRow(Store s, String uid, Calendar c) {
        long from = c.getTimeInMillis();
        c.add(Calendar.DAY_OF_MONTH, 1);
        int[] n = stats(s, uid, from, c.getTimeInMillis());
        return o("push_count", n[0] + "", "offer_count", n[1] + "", "hire_count", n[2] + "",
                "time", new java.text.SimpleDateFormat("MM-dd").format(new java.util.Date(from)));
    }

    static void add(BackendServer b, Store s) {
        b.on("user/login", r -> {
            User u = s.byPhone(r.s("uname"));
            if (u == null) return err("该账号未注册");
            if (!u.s("pwd").equals(r.s("upwd"))) return err("账号或密码错误");
            u.p.put("token", UUID.randomUUID().toString().replace("-", ""));
            return ok("登录成功", o("uid", u.uid(), "token", u.s("token"), "shop_id", u.s("shop_id"), "provincename", prov(s, u),
                    "cityname", city(s, u), "areaname", name(s.areas, u.s("area")), "realname_status", u.s("realname_status")));
        });
        b.on("message/sendregistermsg", r -> {
            String ph = r.s("uphone");
            if (!ph.matches("1\\d{10}")) return err("手机号格式不正确");
            if (!"pwdyz".equals(r.s("type")) && s.byPhone(ph) != null) return err("该手机号已注册");
            return ok("验证码已发送", o("uphone", ph, "ucode", code(s, ph)));
        });
        b.on("message/sendretrievemsg", r -> {
            String ph = r.s("uphone");
            if (s.byPhone(ph) == null) return err("该手机号未注册");
            return ok("验证码已发送", o("uphone", ph, "ucode", code(s, ph)));
        });
        b.on("user/register", r -> {
            String ph = r.s("uphone");
            if (!ph.matches("1\\d{10}")) return err("手机号格式不正确");
            if (s.byPhone(ph) != null) return err("该手机号已注册");
            if (!r.s("ucode").equals(s.codes.get(ph))) return err("验证码错误");
            if (r.s("upwd").length() < 6) return err("密码不能少于6位");
            s.codes.remove(ph);
            s.addUser(ph, r.s("upwd"), r.s("provincestr"), r.s("citystr"));
            return ok("注册成功", "");
        });
        b.on("user/retrieve", r -> {
            User u = s.byPhone(r.s("uphone"));
            if (u == null) return err("该手机号未注册");
            if (!r.s("ucode").equals(s.codes.get(r.s("uphone")))) return err("验证码错误");
            if (r.s("upwd").length() < 6) return err("密码不能少于6位");
            s.codes.remove(r.s("uphone"));
            u.p.put("pwd", r.s("upwd"));
            return ok("密码已重置", "");
        });
        b.onU("user/updatepwd", (r, u) -> {
            if (!u.s("pwd").equals(r.s("old_pass"))) return err("原密码错误");
            if (r.s("new_pass").length() < 6) return err("密码不能少于6位");
            u.p.put("pwd", r.s("new_pass"));
            return ok("修改成功", "");
        });
        b.onU("user/auth_paw", (r, u) -> u.s("pwd").equals(r.s("paw")) ? ok("验证通过", "") : err("密码错误"));
        b.onU("user/get_code", (r, u) -> {
            String ph = r.s("phone");
            if (!ph.matches("1\\d{10}")) return err("手机号格式不正确");
            if (s.byPhone(ph) != null) return err("该手机号已被使用");
            return ok("验证码已发送", o("uphone", ph, "ucode", code(s, ph)));
        });
        b.onU("user/rephone", (r, u) -> {
            String ph = r.s("newphone");
            if (s.byPhone(ph) != null) return err("该手机号已被使用");
            if (r.s("code").isEmpty() || !r.s("code").equals(s.codes.get(ph))) return err("验证码错误");
            s.codes.remove(ph);
            u.p.put("phone", ph);
            return ok("手机号已更换", "");
        });
        b.onU("user/getuserinfo", (r, u) -> {
            JSONObject j = pick(u.p, "user_pic", "truename", "sex", "birthday", "address", "province", "city", "area");
            j.putAll(o("provincename", name(s.provinces, u.s("province")), "cityname", name(s.cities, u.s("city")),
                    "areaname", name(s.areas, u.s("area")), "phone", u.s("bphone").isEmpty() ? u.s("phone") : u.s("bphone")));
            return ok(j);
        });
        b.onU("user/saveuserinfo", (r, u) -> {
            for (String k : new String[]{"sex", "birthday", "province", "city", "area", "address"}) if (r.p.containsKey(k)) u.p.put(k, r.s(k));
            if (r.p.containsKey("phone")) u.p.put("bphone", r.s("phone"));
            return ok("保存成功", "");
        });
        b.onU("user/up_user_pic", (r, u) -> {
            if (!r.f.containsKey("img_file")) return err("请选择头像");
            u.p.put("user_pic", r.f.get("img_file"));
            return ok("头像上传成功", o("user_pic", u.s("user_pic")));
        });
        b.onU("user/up_loca", (r, u) -> {
            JSONObject c = find(s.cities, "id", r.s("city_id"));
            if (c == null || !c.getString("province_id").equals(r.s("province_id"))) return err("请选择省份和城市");
            u.p.putAll(o("loc_province", r.s("province_id"), "loc_city", r.s("city_id"), "provincename", name(s.provinces, r.s("province_id")),
                    "cityname", c.getString("name"), "areas", ""));
            return ok("服务城市已保存", "");
        });
        b.onU("user/my", (r, u) -> {
            JSONObject j = pick(u.p, "user_pic", "only_id", "truename", "margin", "realname_status", "enterprise_status", "truck_status");
            j.putAll(o("qualify_status", qualify(u), "kftel", KFTEL));
            return ok(j);
        });
        b.onU("user/mymsg", (r, u) -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject m : newest(u.msgs, "t")) if (m.getString("type").equals(r.s("type"))) l.add(pick(m, "id", "title", "on_time", "msgurl", "view_status"));
            return page(r, l, 20);
        });
        b.on("user/msgview", r -> {
            User u = s.user(r.s("uid"));
            JSONObject m = u == null ? null : find(u.msgs, "id", r.s("id"));
            if (m == null) return Page.html("<p>消息不存在</p>");
            m.put("view_status", "1");
            return Page.html("<h3>" + m.getString("title") + "</h3><p>" + m.getString("on_time") + "</p><p>" + m.getString("content") + "</p>");
        });
        b.onU("user/mymsgnum", (r, u) -> {
            String[][] k = {{"trends", "jynum", "jyedittime"}, {"notice", "xtnum", "xtedittime"}, {"private", "sjxnum", "sjedittime"}, {"outbox", "fjxnum", "fjedittime"}};
            JSONObject j = new JSONObject(true);
            for (String[] t : k) {
                int n = 0;
                String last = "";
                for (JSONObject m : u.msgs)
                    if (m.getString("type").equals(t[0])) {
                        if ("0".equals(m.getString("view_status"))) n++;
                        if (m.getString("on_time").compareTo(last) > 0) last = m.getString("on_time");
                    }
                j.put(t[1], n + "");
                j.put(t[2], last);
            }
            return ok(j);
        });
        b.onU("user/my_supplier", (r, u) -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject i : rev(u.invites)) if ("1".equals(r.s("status")) == "1".equals(i.getString("status"))) l.add(i);
            return page(r, l, 10);
        });
        b.onU("user/choose_invite", (r, u) -> {
            JSONObject i = find(u.invites, "id", r.s("invite_id"));
            if (i == null || !"0".equals(i.getString("status"))) return err("该邀请已处理");
            if (!r.s("status").matches("[12]")) return err("参数错误");
            i.put("status", r.s("status"));
            return ok("1".equals(r.s("status")) ? "已加入该商家" : "已拒绝该邀请", "");
        });
        b.onU("user/referees", (r, u) -> {
            double can = 0, done = 0;
            for (JSONObject c : u.cash) if ("1".equals(c.getString("is_done"))) done += c.getDoubleValue("money"); else can += c.getDoubleValue("money");
            return ok(o("username", u.s("truename").isEmpty() ? u.s("phone") : u.s("truename"), "can_get_money", money(can),
                    "get_money_done", money(done), "referees_num", u.cash.size() + "", "re_data", arr(u.cash)));
        });
        b.onU("user/get_referees", (r, u) -> {
            JSONObject c = find(u.cash, "id", r.s("id"));
            if (c == null || "1".equals(c.getString("is_done"))) return err("该佣金已领取");
            c.put("is_done", "1");
            s.ledger(u, "in", "推荐佣金", c.getDoubleValue("money"));
            return ok("领取成功", "");
        });
        b.onU("user/get_s_complaint_list", (r, u) -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject c : rev(u.complaints)) l.add(pick(c, "id", "contents", "time", "status"));
            return BackendServer.list(l, "暂无投诉");
        });
        b.onU("user/get_s_complaint_info", (r, u) -> {
            JSONObject c = find(u.complaints, "id", r.s("id"));
            return c == null ? err("投诉不存在") : ok(pick(c, "id", "status", "only_id", "contents", "img_file", "task_project_name",
                    "task_project_address", "task_start_time", "time", "complaint_con"));
        });
        b.onU("user/post_s_complaint_reply", (r, u) -> {
            JSONObject c = find(u.complaints, "id", r.s("id"));
            if (c == null || !"0".equals(c.getString("status"))) return err("该投诉已处理");
            if (r.s("contents").isEmpty()) return err("请输入回复内容");
            c.getJSONArray("complaint_con").add(o("contents", r.s("contents"), "how", "1"));
            return ok("回复成功", "");
        });
        b.onU("user/push_master_signature", (r, u) -> {
            if (!r.f.containsKey("_img")) return err("请上传签名");
            u.p.put("sign_pic", r.f.get("_img"));
            u.p.put("is_signature", "1");
            return ok("签署成功", "");
        });
        b.on("user/get_protocol/*", r -> Page.html("<h3>安装师傅服务协议</h3><p>甲方：平台；乙方：安装师傅（编号" + r.tail
                + "）。</p><p>一、乙方按订单要求准时上门提供配送、安装服务。</p><p>二、乙方应保证安装质量，保修期内免费维修。</p><p>三、平台按订单结算安装费用。</p>"));
        b.on("user/get_protocol_signature/*", r -> {
            User u = s.user(r.tail);
            if (u == null || !"1".equals(u.s("is_signature"))) return Page.html("<p>尚未签署协议</p>");
            return Page.html("<h3>安装师傅服务协议（已签署）</h3><p>乙方：" + u.s("truename") + "（" + u.s("only_id") + "）</p><p>签名：</p><img src=\""
                    + u.s("sign_pic") + "\" width=\"240\">");
        });
        b.on("user/get_recommend_pic/*", r -> {
            if (s.user(r.tail) == null) return null;
            return new Page("image/png", png(300, 400, 0x2F6FAF, 0xFFFFFF));
        });
        b.on("files/*", r -> b.file(r.tail));
        b.on("qualification/*", r -> exam(r.tail));
        b.on("public/getversion", r -> ok(o("versionCode", s.versionCode, "versionName", s.versionName, "downlandUrl", s.base + "/files/wanqi.apk")));
        b.on("public/bannerlist", r -> ok(arr(arts(s.banners))));
        b.on("public/notice", r -> ok(arr(arts(s.notices))));
        b.on("public/article", r -> ok(arr(arts(s.articles))));
        b.on("public/artview", r -> {
            for (List<JSONObject> l : java.util.Arrays.asList(s.banners, s.notices, s.articles, s.college)) {
                JSONObject a = find(l, "art_id", r.s("id"));
                if (a != null) return Page.html(a.getString("content"));
            }
            return null;
        });
        b.onU("public/getotherinfo", (r, u) -> {
            int open = 0, ends = 0, complaint = 0, unread = 0, sup = 0;
            long min = Long.MAX_VALUE;
            for (JSONObject t : s.tasks) {
                if (t.getIntValue("stage") == 2 && s.bidOf(u.uid(), t.getString("task_id")) == null) open++;
                if (u.uid().equals(t.getString("win_uid")) && (t.getIntValue("stage") == 4 || t.getIntValue("stage") == 5)
                        && t.getBooleanValue("arrived") && t.getLongValue("deadline") > 0) {
                    ends++;
                    min = Math.min(min, Math.max(0, (t.getLongValue("deadline") - now()) / 1000));
                }
            }
            for (JSONObject c : u.complaints) if ("0".equals(c.getString("status"))) complaint++;
            for (JSONObject m : u.msgs) if ("0".equals(m.getString("view_status"))) unread++;
            for (JSONObject i : u.invites) if ("0".equals(i.getString("status"))) sup++;
            return ok(o("province", prov(s, u), "city", city(s, u), "ordercount", open + "", "endtimenum", ends + "",
                    "endtimestr", (ends == 0 ? 0 : min) + "", "complaint", complaint + "", "xxnum", unread + "", "supplier_count", sup + ""));
        });
        b.on("public/get_province", r -> ok(arr(s.provinces)));
        b.on("public/get_city", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject c : s.cities) if (c.getString("province_id").equals(r.s("province_id"))) a.add(pick(c, "id", "name"));
            return a.isEmpty() ? err("暂无城市") : ok(a);
        });
        b.onU("public/is_signature", (r, u) -> ok(o("is_signature", u.s("is_signature"))));
        b.onU("public/saveproposal", (r, u) -> {
            if (r.s("pro_desc").isEmpty()) return err("请输入反馈内容");
            s.proposals.add(o("uid", u.uid(), "pro_title", r.s("pro_title"), "pro_desc", r.s("pro_desc"), "pro_contact_way", r.s("pro_contact_way"), "time", time(now())));
            return ok("感谢您的反馈", "");
        });
        b.on("wqcollege/collegeHome", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject a : s.college) if ("1".equals(a.getString("is_required"))) l.add(art(a));
            for (JSONObject a : s.college) if (l.size() < 6 && !"1".equals(a.getString("is_required"))) l.add(art(a));
            return ok(arr(l));
        });
        b.on("wqcollege/collegeList", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject a : s.college) if (a.getString("cat_id").equals(r.s("cat_id"))) l.add(art(a));
            return page(r, l, 5);
        });
        b.onU("wqcollege/collegeDetails", (r, u) -> {
            JSONObject a = find(s.college, "art_id", r.s("art_id"));
            if (a == null) return err("文章不存在");
            a.put("views", a.getIntValue("views") + 1 + "");
            JSONObject j = art(a);
            j.putAll(o("content", a.getString("content"), "shareUrl", a.getString("art_url"), "comment", arr(rev(a.getJSONArray("comment")))));
            return ok(j);
        });
        b.onU("wqcollege/collegeLike", (r, u) -> {
            JSONObject a = find(s.college, "art_id", r.s("art_id"));
            if (a == null) return err("文章不存在");
            if (a.getJSONArray("likes").contains(u.uid())) return err("您已经点过赞了");
            a.getJSONArray("likes").add(u.uid());
            return ok("点赞成功", "");
        });
        b.onU("wqcollege/collegeComment", (r, u) -> {
            JSONObject a = find(s.college, "art_id", r.s("art_id"));
            if (a == null) return err("文章不存在");
            if (r.s("content").isEmpty()) return err("请输入评论内容");
            a.getJSONArray("comment").add(o("user_pic", u.s("user_pic"), "only_id", u.s("only_id"), "username", r.s("username"),
                    "content", r.s("content"), "on_time", time(now())));
            return ok("评论成功", "");
        });
        b.onU("analysis/main", (r, u) -> {
            Calendar c = day(now());
            int y = r.i("year", c.get(Calendar.YEAR)), m = r.i("month", c.get(Calendar.MONTH) + 1);
            long today = c.getTimeInMillis();
            Calendar f = day(now());
            f.set(y, m - 1, 1);
            long from = f.getTimeInMillis();
            f.add(Calendar.MONTH, 1);
            JSONArray years = new JSONArray();
            years.add(c.get(Calendar.YEAR) + "");
            years.add(c.get(Calendar.YEAR) - 1 + "");
            return ok(o("year", years, "ystr", y + "", "mstr", m + "", "yd", panel("yd", stats(s, u.uid(), today - DAY, today)),
                    "tm", panel("tm", stats(s, u.uid(), from, f.getTimeInMillis()))));
        });
        b.onU("analysis/everyMonth", (r, u) -> {
            Calendar c = day(now());
            c.set(r.i("year", c.get(Calendar.YEAR)), r.i("month", c.get(Calendar.MONTH) + 1) - 1, 1);
            int month = c.get(Calendar.MONTH);
            JSONArray a = new JSONArray();
            while (c.get(Calendar.MONTH) == month) a.add(dayRow(s, u.uid(), c));
            return ok(a);
        });
        b.onU("analysis/fifteenDays", (r, u) -> {
            Calendar c = day(now());
            c.add(Calendar.DAY_OF_MONTH, -14);
            JSONArray a = new JSONArray();
            for (int i = 0; i < 15; i++) a.add(dayRow(s, u.uid(), c));
            return ok(a);
        });
    }
}
