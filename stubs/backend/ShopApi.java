/* Stand-in for the app's backend server: shop/ (shop, team, cases, reviews), uservice/ (service settings), userauth/ (verification). */
package backend;

import static backend.BackendServer.err;
import static backend.BackendServer.list;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.Store.*;

import backend.Store.User;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.ArrayList;
import java.util.List;

final class ShopApi {
    static String typeText(Store s, User u) {
        StringBuilder b = new StringBuilder();
        for (String g : u.p.getJSONObject("types").keySet())
            for (String c : u.p.getJSONObject("types").getString(g).split(",")) {
                JSONObject grp = find(s.serviceTypes, "id", g), ch = grp == null ? null : find(grp.getJSONArray("child").toJavaList(JSONObject.class), "id", c);
                if (ch != null) b.append(b.length() > 0 ? "," : "").append(ch.getString("name"));
            }
        return b.toString();
    }

    static String areaText(Store s, User u) {
        StringBuilder b = new StringBuilder();
        for (String a : u.s("areas").split(",")) if (!name(s.areas, a).isEmpty()) b.append(b.length() > 0 ? "," : "").append(name(s.areas, a));
        return b.toString();
    }

    private static List<JSONObject> marked(Store s, User u) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject t : newest(s.tasks, "t_sub"))
            if (t.getIntValue("stage") == 8 && u.uid().equals(t.getString("win_uid")) && !t.getString("mark_status").isEmpty()) l.add(t);
        return l;
    }

    static void add(BackendServer b, Store s) {
        b.onU("shop/shopinfo", (r, u) -> {
            JSONObject j = pick(u.p, "shop_id", "user_pic", "only_id", "reg_time", "promise", "margin", "realname_status", "truck_status", "enterprise_status");
            j.putAll(o("qualify_status", UserApi.qualify(u), "service_type", typeText(s, u), "service_area", areaText(s, u)));
            return ok(j);
        });
        b.onU("shop/information", (r, u) -> {
            int good = 0, done = 0;
            for (JSONObject t : s.tasks) if (t.getIntValue("stage") == 8 && u.uid().equals(t.getString("win_uid"))) done++;
            List<JSONObject> m = marked(s, u);
            for (JSONObject t : m) if ("1".equals(t.getString("mark_status"))) good++;
            return ok(o("hplv", (m.isEmpty() ? 100 : good * 100 / m.size()) + "%", "team_number", u.team.size() + "", "fwnum", done + ""));
        });
        b.onU("shop/getteamlist", (r, u) -> list(u.team, "暂无团队成员"));
        b.onU("shop/getteamuserinfo", (r, u) -> {
            JSONObject t = find(u.team, "team_id", r.s("teamid"));
            return t == null ? err("成员不存在") : ok(t);
        });
        b.onU("shop/teamadd", (r, u) -> {
            if (!r.f.containsKey("id_pic")) return err("请上传成员照片");
            if (r.s("team_name").isEmpty() || !r.s("team_type").matches("[1-4]")) return err("请填写姓名和职位");
            u.team.add(o("team_id", s.id(), "shop_id", u.s("shop_id"), "team_name", r.s("team_name"), "team_type", r.s("team_type"),
                    "team_type_name", TEAM_TYPES[Integer.parseInt(r.s("team_type"))], "team_pic", r.f.get("id_pic"), "team_desc", r.s("team_desc"), "indus_id", r.s("indus_id")));
            return ok("添加成功", "");
        });
        b.onU("shop/teamupd", (r, u) -> {
            JSONObject t = find(u.team, "team_id", r.s("teamid"));
            if (t == null) return err("成员不存在");
            for (String k : new String[]{"team_name", "team_desc", "indus_id"}) if (r.p.containsKey(k)) t.put(k, r.s(k));
            if (r.s("team_type").matches("[1-4]")) t.putAll(o("team_type", r.s("team_type"), "team_type_name", TEAM_TYPES[Integer.parseInt(r.s("team_type"))]));
            if (r.f.containsKey("id_pic")) t.put("team_pic", r.f.get("id_pic"));
            return ok("修改成功", "");
        });
        b.onU("shop/teamdel", (r, u) -> u.team.remove(find(u.team, "team_id", r.s("teamid"))) ? ok("删除成功", "") : err("成员不存在"));
        b.onU("shop/getcasetype", (r, u) -> ok(arr(s.caseTypes)));
        b.onU("shop/getcaselist", (r, u) -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject t : s.caseTypes) {
                JSONArray p = new JSONArray();
                for (JSONObject c : u.cases) if (c.getString("indus_id").equals(t.getString("indus_id"))) p.add(c.getString("case_pic"));
                if (!p.isEmpty()) l.add(o("indus_id", t.getString("indus_id"), "title", t.getString("indus_name"), "indus_name", t.getString("indus_name"), "photos", p));
            }
            return list(l, "暂无案例");
        });
        b.onU("shop/gettypecaselist", (r, u) -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject c : u.cases) if (c.getString("indus_id").equals(r.s("indusid"))) l.add(c);
            return ok(arr(l));
        });
        b.onU("shop/caseadd", (r, u) -> {
            if (find(s.caseTypes, "indus_id", r.s("indus_id")) == null) return err("分类不存在");
            if (!r.f.containsKey("case_pic")) return err("请选择图片");
            int n = 0;
            for (JSONObject c : u.cases) if (c.getString("indus_id").equals(r.s("indus_id"))) n++;
            if (n >= 5) return err("每类最多上传5张");
            u.cases.add(o("case_id", s.id(), "shop_id", u.s("shop_id"), "indus_id", r.s("indus_id"), "case_name", r.s("case_name"),
                    "case_desc", r.s("case_desc"), "case_pic", r.f.get("case_pic")));
            return ok("上传成功", "");
        });
        b.onU("shop/casedel", (r, u) -> u.cases.remove(find(u.cases, "case_id", r.s("caseid"))) ? ok("删除成功", "") : err("图片不存在"));
        b.onU("shop/getappraise", (r, u) -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject t : marked(s, u)) {
                JSONObject j = pick(t, "task_id", "only_id", "mark_status", "address", "star1", "star2", "star3", "mark_content");
                j.put("user_pic", s.pic(0));
                l.add(j);
            }
            return page(r, l, 20);
        });
        b.onU("uservice/getservice", (r, u) -> {
            JSONObject j = o("id", u.uid(), "uid", u.uid(), "service_type", typeText(s, u), "service_area", areaText(s, u));
            j.putAll(pick(u.p, "service_time", "teamnum", "storage", "promise"));
            j.put("storage_size", "不提供".equals(u.s("storage")) ? "" : u.s("storage"));
            return ok(j);
        });
        b.onU("uservice/saveservice", (r, u) -> {
            if (!r.s("teamnum").matches("\\d+")) return err("请填写团队人数");
            if (r.s("serviceTime").isEmpty()) return err("请选择服务时间");
            u.p.putAll(o("service_time", r.s("serviceTime"), "teamnum", r.s("teamnum"), "storage", r.s("storage"), "promise", r.s("promise")));
            return ok("保存成功", "");
        });
        b.onU("uservice/ServiceType", (r, u) -> ok(arr(s.serviceTypes)));
        b.onU("uservice/getservicetype", (r, u) -> ok(u.p.getJSONObject("types")));
        b.onU("uservice/saveservicetype", (r, u) -> {
            JSONObject m = new JSONObject(true);
            for (String g : r.s("serviceType").split("\\|")) {
                String[] ids = g.split(",");
                JSONObject grp = find(s.serviceTypes, "id", ids[0].trim());
                List<String> ok = new ArrayList<>();
                for (int i = 1; grp != null && i < ids.length; i++)
                    if (find(grp.getJSONArray("child").toJavaList(JSONObject.class), "id", ids[i].trim()) != null) ok.add(ids[i].trim());
                if (!ok.isEmpty()) m.put(ids[0].trim(), String.join(",", ok));
            }
            if (m.isEmpty()) return err("请选择服务类型");
            u.p.put("types", m);
            return ok("保存成功", "");
        });
        b.onU("uservice/getarea", (r, u) -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject a : s.areas) if (a.getString("city_id").equals(u.s("loc_city"))) l.add(pick(a, "id", "name"));
            return l.isEmpty() ? err("请先设置服务城市") : ok(arr(l));
        });
        b.onU("uservice/readarea", (r, u) -> ok(u.s("areas")));
        b.onU("uservice/savearea", (r, u) -> {
            List<String> l = new ArrayList<>();
            for (String a : r.s("serviceArea").split(",")) {
                JSONObject x = find(s.areas, "id", a.trim());
                if (x != null && x.getString("city_id").equals(u.s("loc_city")) && !l.contains(a.trim())) l.add(a.trim());
            }
            u.p.put("areas", String.join(",", l));
            return ok("保存成功", "");
        });
        b.onU("userauth/getrname", (r, u) -> ok(pick(u.p, "realname_status", "truck_status", "enterprise_status")));
        b.onU("userauth/savername", (r, u) -> {
            if (r.s("realname").isEmpty() || !r.s("id_card").matches("\\d{17}[\\dXxYy]|\\d{15}")) return err("请填写真实姓名和身份证号");
            for (String k : new String[]{"id_pic", "id_pic2", "id_card_hand", "u_photo"}) if (!r.f.containsKey(k)) return err("请上传全部证件照片");
            u.p.putAll(o("realname", r.s("realname"), "id_card", r.s("id_card"), "realname_status", "0"));
            u.p.putAll(r.f);
            if (u.s("truename").isEmpty()) u.p.put("truename", r.s("realname"));
            return ok("提交成功，请等待审核", "");
        });
        b.onU("userauth/truckAuth", (r, u) -> {
            for (String k : new String[]{"front_photo", "side_photo", "license_photo"}) if (!r.f.containsKey(k)) return err("请上传全部车辆照片");
            u.p.putAll(r.f);
            u.p.put("truck_status", "0");
            return ok("提交成功，请等待审核", "");
        });
        b.onU("userauth/masterEnterpriseAuth", (r, u) -> {
            for (String k : new String[]{"business_license", "business_place"}) if (!r.f.containsKey(k)) return err("请上传营业执照和经营场所照片");
            u.p.putAll(r.f);
            u.p.put("enterprise_status", "0");
            return ok("提交成功，请等待审核", "");
        });
        b.onU("userauth/qualificationStatus", (r, u) -> ok(o("attention_status", u.p.getIntValue("attention_status"),
                "service_status", u.p.getIntValue("service_status"), "system_status", u.p.getIntValue("system_status"))));
        b.onU("userauth/qualificationAuth", (r, u) -> {
            String[] k = {"", "attention_status", "service_status", "system_status"};
            if (!r.s("qualify").matches("[123]")) return err("参数错误");
            u.p.put(k[Integer.parseInt(r.s("qualify"))], 1);
            return ok("考试通过", "");
        });
    }
}
