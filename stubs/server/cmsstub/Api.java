/*
 * Answers each CMS path from the records in CmsServer.data and the query parameters, and refuses
 * bad requests with a CmsServer.Refusal whose message becomes the reply's message. Lists are read
 * through array, filtered by where, looked up by find and cut into 1-based pages by page. The two
 * writing paths append to the data in memory, so later answers see those records until
 * CmsServer.reset reads the file again.
 */
package cmsstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * The endpoints of the CMS stand-in: each answer is computed from CmsServer.data and the request.
 */
class Api {
    static JsonElement answer(String path, CmsServer.Params params) {
        switch (path) {
            case "goods/detail": {
                JsonObject goods = find("goods", "goods_id", params.text("goods_id"), "商品不存在");
                return obj("html", goods.get("html"), "goods_detail",
                        obj("goods_id", goods.get("goods_id"), "islimit", goods.get("islimit"), "type", goods.get("type")));
            }
            case "goods/can_exchange": {
                find("members", "memberid", params.text("member_id"), "会员不存在，请先登录");
                if (find("goods", "goods_id", params.text("goods_id"), "商品不存在").get("stock").getAsInt() <= 0) {
                    throw new CmsServer.Refusal("商品已兑完");
                }
                return obj("state", true, "message", "可以兑换");
            }
            case "city/list": {
                Map<String, JsonArray> groups = new TreeMap<>();
                for (JsonObject city : where("cities", city -> true)) {
                    String letter = city.get("pinyin").getAsString().substring(0, 1).toUpperCase();
                    groups.computeIfAbsent(letter, key -> new JsonArray()).add(obj("name", city.get("name")));
                }
                JsonArray list = new JsonArray();
                groups.forEach((letter, cities) -> list.add(obj("name", letter, "citys", cities)));
                return obj("list", list);
            }
            case "member/messages": {
                String member = params.text("member_id");
                find("members", "memberid", member, "请先登录");
                List<JsonObject> mine = where("messages", message -> message.get("memberid").getAsString().equals(member));
                int size = params.number("pagesize");
                // total_page rounds up: 7 messages at pagesize 3 give (7 + 2) / 3 = 3 pages. A
                // pagesize of 0 never reaches the division, because page runs first in the
                // argument list and refuses it.
                return obj("data", page(mine, params.number("page"), size), "current_page", params.number("page"),
                        "total_page", (mine.size() + size - 1) / size);
            }
            case "rongjun/search": {
                String keyword = params.text("keyword");
                return obj("list", page(where("shops", shop -> (shop.get("title").getAsString() + shop.get("location").getAsString()
                        + shop.get("description").getAsString()).contains(keyword)), params.number("page"), params.number("pagesize")));
            }
            case "rongjun/setting":
                return CmsServer.data.get("rongjun_setting");
            case "rongjun/submit": {
                if (params.text("name").trim().isEmpty() || params.text("id_number").length() != 18) {
                    throw new CmsServer.Refusal("请填写姓名和18位身份证号");
                }
                JsonObject application = obj("id", array("certifications").size() + 1, "member_id", params.text("member_id"), "name", params.text("name"));
                array("certifications").add(application);
                return application;
            }
            case "content/list": {
                String site = params.text("siteid");
                JsonArray items = new JsonArray();
                where("contents", content -> content.get("contentid").getAsString().equals(params.text("contentid"))
                        && (site.isEmpty() || content.get("siteid").getAsString().equals(site))).forEach(items::add);
                return items;
            }
            case "consult/question": {
                find("departments", "id", params.text("department_id"), "部门不存在");
                if (params.text("content").trim().isEmpty()) {
                    throw new CmsServer.Refusal("问题内容不能为空");
                }
                JsonObject question = obj("id", array("questions").size() + 1, "department_id", params.text("department_id"),
                        "followup", params.text("followup"), "title", params.text("title"), "content", params.text("content"));
                array("questions").add(question);
                return question;
            }
            case "consult/startdata":
                return CmsServer.data.get("consult_start");
            case "consult/rank": {
                String figure = params.number("type") == 1 ? "reply_rate" : "satisfaction";
                List<JsonObject> ranked = where("departments", department -> department.get("area_id").getAsString().equals(params.text("area_id"))
                        && department.get("level").getAsString().equals(params.text("level")));
                ranked.sort((a, b) -> b.get(figure).getAsInt() - a.get(figure).getAsInt());
                JsonArray answer = new JsonArray();
                ranked.forEach(department -> answer.add(obj("name", department.get("name"), "score", department.get(figure).getAsInt() + "%")));
                return answer;
            }
            case "consult/search": {
                List<JsonObject> found = where("consult_items", item -> item.get("title").getAsString().contains(params.text("keyword")));
                found.replaceAll(item -> obj("contentid", item.get("contentid"), "title", item.get("title"),
                        "url", CmsServer.base + "consult/detail?contentid=" + item.get("contentid").getAsString()));
                return obj("data", page(found, params.number("page"), params.number("pagesize")),
                        "nextpage", found.size() > params.number("page") * params.number("pagesize"));
            }
            case "consult/detail":
                return find("consult_items", "contentid", params.text("contentid"), "内容不存在");
            default:
                throw new CmsServer.Refusal("未知接口 " + path);
        }
    }

    /** An object of the given names and values. */
    static JsonObject obj(Object... namesAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            object.add((String) namesAndValues[i], CmsServer.GSON.toJsonTree(namesAndValues[i + 1]));
        }
        return object;
    }

    /** The items of the 1-based page. */
    static JsonArray page(List<JsonObject> items, int page, int size) {
        if (page < 1 || size < 1) {
            throw new CmsServer.Refusal("页码有误");
        }
        JsonArray slice = new JsonArray();
        // Page 3 at size 10 over 25 items takes indexes 20 to 25, the last 5. A page past the end
        // clamps both bounds to the size and gives an empty array.
        items.subList(Math.min(items.size(), (page - 1) * size), Math.min(items.size(), page * size)).forEach(slice::add);
        return slice;
    }

    /** The records of the named list that pass the test. */
    static List<JsonObject> where(String list, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : array(list)) {
            if (test.test(element.getAsJsonObject())) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    /** The record of the named list whose field holds the value; refused with the message when none. */
    static JsonObject find(String list, String field, String value, String refusal) {
        return where(list, record -> record.get(field).getAsString().equals(value)).stream().findFirst()
                .orElseThrow(() -> new CmsServer.Refusal(refusal));
    }

    static JsonArray array(String list) {
        if (!CmsServer.data.has(list)) {
            throw new CmsServer.Refusal("暂无" + list + "数据");
        }
        return CmsServer.data.getAsJsonArray(list);
    }
}
