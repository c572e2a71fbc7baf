package cmsstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * The endpoints of the CMS stand-in: each answer is computed from CmsServer.data and the request.
 */
class Api {
    static JsonElement answer(String path, CmsServer.Params params) {
        switch (path) {
            case "goods/detail": {
                JsonObject goods = find("goods", "goods_id", params.text("goods_id"), "商品不存在");
                JsonObject detail = new JsonObject();
                for (String name : new String[]{"goods_id", "islimit", "type"}) {
                    detail.add(name, goods.get(name));
                }
                JsonObject answer = new JsonObject();
                answer.add("html", goods.get("html"));
                answer.add("goods_detail", detail);
                return answer;
            }
            case "goods/can_exchange": {
                find("members", "memberid", params.text("member_id"), "会员不存在，请先登录");
                JsonObject goods = find("goods", "goods_id", params.text("goods_id"), "商品不存在");
                if (goods.get("stock").getAsInt() <= 0) {
                    throw new CmsServer.Refusal("商品已兑完");
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("state", true);
                answer.addProperty("message", "可以兑换");
                return answer;
            }
            case "city/list": {
                Map<String, JsonArray> groups = new TreeMap<>();
                for (JsonElement city : array("cities")) {
                    String letter = city.getAsJsonObject().get("pinyin").getAsString().substring(0, 1).toUpperCase();
                    JsonObject row = new JsonObject();
                    row.add("name", city.getAsJsonObject().get("name"));
                    groups.computeIfAbsent(letter, key -> new JsonArray()).add(row);
                }
                JsonArray list = new JsonArray();
                for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
                    JsonObject row = new JsonObject();
                    row.addProperty("name", group.getKey());
                    row.add("citys", group.getValue());
                    list.add(row);
                }
                JsonObject answer = new JsonObject();
                answer.add("list", list);
                return answer;
            }
            case "member/messages": {
                String member = params.text("member_id");
                find("members", "memberid", member, "请先登录");
                JsonArray mine = new JsonArray();
                for (JsonElement message : array("messages")) {
                    if (message.getAsJsonObject().get("memberid").getAsString().equals(member)) {
                        mine.add(message);
                    }
                }
                int size = params.number("pagesize");
                JsonObject answer = new JsonObject();
                answer.add("data", page(mine, params.number("page"), size));
                answer.addProperty("current_page", params.number("page"));
                answer.addProperty("total_page", (mine.size() + size - 1) / size);
                return answer;
            }
            case "rongjun/search": {
                String keyword = params.text("keyword");
                JsonArray found = new JsonArray();
                for (JsonElement shop : array("shops")) {
                    JsonObject fields = shop.getAsJsonObject();
                    if ((fields.get("title").getAsString() + fields.get("location").getAsString()
                            + fields.get("description").getAsString()).contains(keyword)) {
                        found.add(shop);
                    }
                }
                JsonObject answer = new JsonObject();
                answer.add("list", page(found, params.number("page"), params.number("pagesize")));
                return answer;
            }
            case "rongjun/setting":
                return CmsServer.data.get("rongjun_setting");
            case "rongjun/submit": {
                if (params.text("name").trim().isEmpty() || params.text("id_number").length() != 18) {
                    throw new CmsServer.Refusal("请填写姓名和18位身份证号");
                }
                JsonObject application = new JsonObject();
                application.addProperty("id", array("certifications").size() + 1);
                application.addProperty("member_id", params.text("member_id"));
                application.addProperty("name", params.text("name"));
                array("certifications").add(application);
                return application;
            }
            case "content/list": {
                String site = params.text("siteid");
                JsonArray items = new JsonArray();
                for (JsonElement content : array("contents")) {
                    JsonObject fields = content.getAsJsonObject();
                    if (fields.get("contentid").getAsString().equals(params.text("contentid"))
                            && (site.isEmpty() || fields.get("siteid").getAsString().equals(site))) {
                        items.add(fields);
                    }
                }
                return items;
            }
            case "consult/question": {
                find("departments", "id", params.text("department_id"), "部门不存在");
                if (params.text("content").trim().isEmpty()) {
                    throw new CmsServer.Refusal("问题内容不能为空");
                }
                JsonObject question = new JsonObject();
                question.addProperty("id", array("questions").size() + 1);
                for (String name : new String[]{"department_id", "followup", "title", "content"}) {
                    question.addProperty(name, params.text(name));
                }
                array("questions").add(question);
                return question;
            }
            default:
                throw new CmsServer.Refusal("未知接口 " + path);
        }
    }

    /** The items of the 1-based page. */
    static JsonArray page(JsonArray items, int page, int size) {
        if (page < 1 || size < 1) {
            throw new CmsServer.Refusal("页码有误");
        }
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            slice.add(items.get(i));
        }
        return slice;
    }

    /** The record of the named list whose field holds the value; refused with the message when none. */
    static JsonObject find(String list, String field, String value, String refusal) {
        for (JsonElement element : array(list)) {
            if (element.getAsJsonObject().get(field).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        throw new CmsServer.Refusal(refusal);
    }

    static JsonArray array(String list) {
        if (!CmsServer.data.has(list)) {
            throw new CmsServer.Refusal("暂无" + list + "数据");
        }
        return CmsServer.data.getAsJsonArray(list);
    }
}
