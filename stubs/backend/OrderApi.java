/* Stand-in for the app's backend server: order/ and home/ (tasks, quotes, the order lifecycle, problems). */
package backend;

import static backend.BackendServer.err;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.Store.*;

import backend.BackendServer.Req;
import backend.Store.User;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.ArrayList;
import java.util.List;

final class OrderApi {
    static final String[] DETAIL = {"task_id", "task_title", "indus_pid", "only_id", "mobile", "task_price", "sjaddress", "task_desc",
            "project_name", "project_tel", "iselevator", "floor", "is_verify", "khaddress", "address", "sub_time", "img_list", "task_pic",
            "task_file", "is_pick", "pick_id", "pick_department", "pick_tel", "pick_name", "pick_number", "pick_address"};

    /** The order's time: its deadline as a date-time text in list rows, the seconds left in details. */
    static String timestr(JSONObject t, boolean row) {
        if (!t.getBooleanValue("arrived")) return "货未到";
        long d = t.getLongValue("deadline");
        return d == 0 ? "" : row ? time(d) : String.valueOf((d - now()) / 1000);
    }

    static JSONObject row(JSONObject t, String... keys) {
        JSONObject j = pick(t, keys);
        JSONArray p = t.getJSONArray("task_pic");
        j.put("task_pic", p.isEmpty() ? "" : p.getString(0));
        return j;
    }

    private static JSONObject mine(Store s, User u, String taskId, int... stages) {
        JSONObject t = s.task(taskId);
        if (t == null || !u.uid().equals(t.getString("win_uid"))) return null;
        for (int st : stages) if (t.getIntValue("stage") == st) return t;
        return null;
    }

    private static List<JSONObject> orders(Store s, User u, int... stages) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject t : newest(s.tasks, "t_sub"))
            for (int st : stages) if (t.getIntValue("stage") == st && u.uid().equals(t.getString("win_uid"))) l.add(t);
        return l;
    }

    private static List<JSONObject> openProblems(Store s, User u) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject q : rev(s.problems)) if (u.uid().equals(q.getString("uid")) && !q.getBooleanValue("closed")) l.add(q);
        return l;
    }

    private static JSONArray photos(Req r) {
        JSONArray a = new JSONArray();
        for (int i = 1; i <= Math.max(5, r.i("picnum", 0)); i++) if (r.f.containsKey("file" + i)) a.add(r.f.get("file" + i));
        return a;
    }

    private static String price(Req r) {
        double d = r.d("installation_price");
        return d < 0 ? null : money(d).replace(".00", "");
    }

    static void add(BackendServer b, Store s) {
        b.onU("order/ordertask", (r, u) -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject t : newest(s.tasks, "t_sub")) if (t.getIntValue("stage") == 2) l.add(row(t, "task_id", "indus_pid", "task_title", "address", "sub_time", "is_pick"));
            return page(r, l, 20);
        });
        b.onU("order/orderinfo", (r, u) -> {
            JSONObject t = s.task(r.s("taskid"));
            if (t == null) return err("任务不存在");
            JSONObject j = pick(t, DETAIL);
            j.put("taskbidnum", s.bidOf(u.uid(), t.getString("task_id")) == null ? "0" : "1");
            return ok(j);
        });
        b.onU("order/orderprice", (r, u) -> {
            JSONObject t = s.task(r.s("taskid"));
            if (t == null || t.getIntValue("stage") != 2) return err("该任务已结束竞标");
            if (!"1".equals(u.s("is_signature"))) return err("请先签署安装师傅协议");
            if (s.bidOf(u.uid(), t.getString("task_id")) != null) return err("您已报价");
            if (r.s("cycle").isEmpty()) return err("请填写安装周期");
            String price = price(r);
            if (price == null) return err("请填写正确的安装费");
            s.bids.add(o("bid_id", s.id(), "uid", u.uid(), "task_id", t.getString("task_id"), "cycle", r.s("cycle"), "installation_price", price,
                    "quote", price, "message", r.s("message"), "bid_time", time(now()), "t_bid", now(), "address", r.s("address"), "lylist", new JSONArray()));
            return ok("报价成功", "");
        });
        b.onU("order/orderstatenum", (r, u) -> ok(o("zbnum", orders(s, u, 3).size(), "thnum", orders(s, u, 4).size(), "sgnum", orders(s, u, 5).size(),
                "ysnum", orders(s, u, 6, 7).size(), "wcnum", orders(s, u, 8).size(), "wtdnum", openProblems(s, u).size())));
        b.onU("order/getorderlist", (r, u) -> {
            int st = r.i("taskstatus", 0);
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject t : st == 6 ? orders(s, u, 6, 7) : orders(s, u, st)) {
                JSONObject bid = find(s.bids, "bid_id", t.getString("win_bid"));
                JSONObject j = row(t, "task_id", "task_title", "address", "indus_pid", "is_pick", "order_time", "mobile", "confirm_success", "price_show");
                j.putAll(o("bid_id", t.getString("win_bid"), "installation_price", bid.getString("installation_price"), "kftel", KFTEL,
                        "timestr", timestr(t, true), "task_status", t.getString("stage")));
                l.add(j);
            }
            return page(r, l, 20);
        });
        b.onU("order/saveorderstate", (r, u) -> {
            JSONObject t = mine(s, u, r.s("taskid"), 3);
            if (t == null) return err("订单状态已变更");
            t.put("stage", t.getString("is_pick").matches("[123]") ? 4 : 5);
            t.put("deadline", now() + 3 * DAY);
            return ok("已确认订单", "");
        });
        b.onU("order/getorderinfo", (r, u) -> {
            JSONObject t = mine(s, u, r.s("taskid"), 3, 4, 5, 6, 7, 8);
            if (t == null) return err("订单不存在");
            JSONObject j = pick(t, DETAIL);
            j.put("timestr", timestr(t, false));
            return ok(j);
        });
        b.onU("order/distribution", (r, u) -> {
            JSONObject t = mine(s, u, r.s("taskid"), 4);
            if (t == null) return err("订单状态已变更");
            if (!t.getBooleanValue("arrived")) return err("货未到，暂不能完成配送");
            JSONArray p = photos(r);
            if (p.isEmpty()) return err("请上传照片");
            t.putAll(o("stage", 5, "ps_content", r.s("content"), "ps_photos", p, "is_yc_ps", r.s("is_yc_ps"), "deadline", now() + 3 * DAY));
            return ok("配送完成", "");
        });
        b.onU("order/construct", (r, u) -> {
            JSONObject t = mine(s, u, r.s("taskid"), 5);
            if (t == null) return err("订单状态已变更");
            if (!t.getBooleanValue("arrived")) return err("货未到，暂不能完成施工");
            JSONArray p = photos(r);
            if (p.isEmpty()) return err("请上传照片");
            t.putAll(o("stage", 6, "sg_content", r.s("content"), "sg_photos", p, "is_ecsm", r.s("is_ecsm"), "ecsm_mark", r.s("ecsm_mark"),
                    "confirm_success", "0", "price_show", "1", "deadline", 0L));
            return ok("施工完成", "");
        });
        b.onU("order/getbidprice", (r, u) -> {
            JSONObject bid = find(s.bids, "bid_id", r.s("bidid"));
            return bid == null || !u.uid().equals(bid.getString("uid")) ? err("报价不存在") : ok(pick(bid, "bid_id", "installation_price", "quote"));
        });
        b.onU("order/updateorderprice", (r, u) -> {
            JSONObject t = mine(s, u, r.s("taskid"), 6, 7);
            if (t == null || !t.getString("win_bid").equals(r.s("bidid"))) return err("订单状态已变更");
            if (!"0".equals(t.getString("confirm_success")) || !"1".equals(t.getString("price_show"))) return err("中标价已确认");
            if ("1".equals(r.s("pricetype"))) {
                t.put("confirm_success", "1");
                return ok("已确认中标价", "");
            }
            String price = price(r);
            if (price == null || r.d("installation_price") == 0) return err("请填写正确的安装费");
            JSONObject bid = find(s.bids, "bid_id", r.s("bidid"));
            bid.put("installation_price", price);
            bid.put("quote", price);
            t.put("price_show", "2");
            return ok("已提交修改，等待商家确认", "");
        });
        b.onU("order/completeorder", (r, u) -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject t : orders(s, u, 8))
                l.add(row(t, "task_id", "task_title", "address", "indus_pid", "assurance_time", "mark_status", "mark_content", "star1", "star2", "star3"));
            return page(r, l, 20);
        });
        b.onU("order/getproblemlist", (r, u) -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject q : openProblems(s, u)) {
                JSONObject j = row(s.task(q.getString("task_id")), "task_title", "address", "indus_pid", "is_pick");
                j.putAll(pick(q, "quid", "opinion"));
                l.add(j);
            }
            return page(r, l, 20);
        });
        b.onU("order/getprobleminfo", (r, u) -> {
            JSONObject q = find(s.problems, "quid", r.s("quid"));
            if (q == null || !u.uid().equals(q.getString("uid"))) return err("问题不存在");
            JSONObject j = pick(s.task(q.getString("task_id")), "task_title", "task_id", "only_id");
            j.putAll(pick(q, "quid", "question", "opinion", "qpic"));
            j.put("kftel", KFTEL);
            return ok(j);
        });
        b.onU("order/processtask", (r, u) -> {
            JSONObject q = find(s.problems, "quid", r.s("quid"));
            if (q == null || !u.uid().equals(q.getString("uid")) || q.getBooleanValue("closed")) return err("问题不存在");
            q.put("closed", true);
            return ok("问题已解决", "");
        });
        b.onU("order/saveproblemorder", (r, u) -> {
            JSONObject t = mine(s, u, r.s("taskid"), 3, 4, 5, 6, 7);
            if (t == null) return err("订单不存在");
            if (r.s("question").isEmpty()) return err("请描述问题");
            JSONArray p = photos(r);
            if (p.isEmpty()) return err("请上传照片");
            s.problem(u, t, r.s("question"), "").put("qpic", p);
            return ok("问题已提交，请等待平台处理", "");
        });
        b.onU("home/offerlist", (r, u) -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject bid : newest(s.bids, "t_bid")) {
                if (!u.uid().equals(bid.getString("uid"))) continue;
                JSONObject t = s.task(bid.getString("task_id"));
                int st = t.getIntValue("stage");
                JSONObject j = row(t, "task_id", "task_title", "address");
                j.putAll(pick(bid, "bid_id", "quote", "bid_time"));
                j.putAll(o("lynum", bid.getJSONArray("lylist").size() + "", "task_status", st == 2 ? "2" : st == 3 ? "3" : "4",
                        "bid_status", st == 2 ? "0" : bid.getString("bid_id").equals(t.getString("win_bid")) ? "4" : "7"));
                l.add(j);
            }
            return page(r, l, 20);
        });
        b.onU("home/offerinfo", (r, u) -> {
            JSONObject t = s.task(r.s("taskid")), bid = s.bidOf(u.uid(), r.s("taskid"));
            if (t == null || bid == null) return err("报价不存在");
            JSONObject j = pick(t, DETAIL);
            j.putAll(pick(bid, "bid_id", "quote", "installation_price", "message", "cycle", "lylist"));
            return ok(j);
        });
        b.onU("home/updoffer", (r, u) -> {
            JSONObject t = s.task(r.s("taskid")), bid = s.bidOf(u.uid(), r.s("taskid"));
            if (t == null || bid == null) return err("报价不存在");
            if (t.getIntValue("stage") != 2) return err("该任务已结束竞标");
            String price = price(r);
            if (price == null) return err("请填写正确的安装费");
            bid.put("installation_price", price);
            bid.put("quote", price);
            return ok("修改成功", "");
        });
    }
}
