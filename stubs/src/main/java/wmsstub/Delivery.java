// Part of the WMS server stand-in (not the real server): the delivery check (发货复核) methods.
package wmsstub;

import static wmsstub.WmsServer.answer;
import static wmsstub.WmsServer.array;
import static wmsstub.WmsServer.fail;
import static wmsstub.WmsServer.find;
import static wmsstub.WmsServer.ok;
import static wmsstub.WmsServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Delivery orders ("deliveryOrders": {doId, mergetag, pickOrderId, waybillNo, waybillGetWay, trafficnumReg,
 * serviceName, serviceLinkman, sendTime, creator, items: [{materialId, qty}], status}) are checked per merge
 * tag. A check ("doChecks": {reviewTaskId, mergetag, userName, status, boxId = the open box, trafficNum}) packs
 * into boxes ("doCheckBoxes": {boxId, mergetag, reviewTaskId, boxType, closed}); each scan is a row of
 * "doCheckScans" {reviewTaskId, boxId, materialId, qty}, each tag set a row of "doCheckTags". Materials with
 * "tagConfigDtos" are counted by their tags only. Box numbers come from "seeds" {type: {prefix, next}}.
 */
final class Delivery {
    private static final String[] TAG_FIELDS = {"tagCode", "tagCode02", "tagCode03", "tagCode04", "tagCode05"};

    private Delivery() {
    }

    static void register(WmsServer s, JsonObject data) {
        s.on("AppCkCheckQueryMergetags", (user, in) -> queryMergetags(data, in));
        s.on("AppCkConfirmDoCheck", (user, in) -> confirmCheck(data, user, in));
        s.on("AppSeedGet", (user, in) -> seed(data, in));
        s.on("AppCkWmBoxScanCheck", (user, in) -> boxScanCheck(data, in));
        s.on("AppCkWmDoCheckScanPn", (user, in) -> scanPn(data, in));
        s.on("AppCkWmDoCheckScanTag", (user, in) -> scanTag(data, in));
        s.on("StartInputBoxMail", (user, in) -> closeBox(data, user, in));
        s.on("AppCkWmDoCheckAutoFinish", (user, in) -> finish(data, in));
        s.on("AppCkWmDoCheckPrintData", (user, in) -> printData(data, in));
    }

    private static JsonObject queryMergetags(JsonObject data, JsonObject in) {
        String type = str(in, "queryType");
        String field = "0".equals(type) ? "doId" : "1".equals(type) ? "waybillNo" : null;
        if (field == null) return fail("未知的查询类型: " + type);
        String value = str(in, "queryParameter") == null ? "" : str(in, "queryParameter").trim();
        JsonArray tags = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonElement e : array(data, "deliveryOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (value.equals(str(order, field)) && seen.add(str(order, "mergetag"))) {
                JsonObject tag = new JsonObject();
                tag.addProperty("mergetag", str(order, "mergetag"));
                tag.addProperty("doId", str(order, "doId"));
                tags.add(tag);
            }
        }
        JsonObject out = new JsonObject();
        out.add("queryMergetagDtos", tags);
        return ok(out);
    }

    private static JsonObject confirmCheck(JsonObject data, JsonObject user, JsonObject in) {
        String mergetag = str(in, "mergetag");
        List<JsonObject> orders = orders(data, mergetag);
        if (orders.isEmpty()) return fail("合单号不存在: " + mergetag);
        if ("checked".equals(str(orders.get(0), "status"))) return fail("合单号 " + mergetag + " 已复核完成");
        JsonObject check = openCheck(data, mergetag);
        if (check == null) {
            JsonArray checks = array(data, "doChecks");
            check = new JsonObject();
            check.addProperty("reviewTaskId", 9001L + checks.size());
            check.addProperty("mergetag", mergetag);
            check.addProperty("status", "checking");
            checks.add(check);
        }
        check.addProperty("userName", str(user, "userName"));
        JsonObject out = new JsonObject();
        out.addProperty("pickOrderId", str(orders.get(0), "pickOrderId"));
        out.add("reviewTaskId", check.get("reviewTaskId"));
        out.addProperty("boxId", str(check, "boxId"));
        JsonArray items = new JsonArray();
        for (JsonObject order : orders) {
            JsonObject item = new JsonObject();
            item.addProperty("pickOrderId", str(order, "pickOrderId"));
            items.add(item);
        }
        out.add("wmReviewItemDtos", items);
        JsonObject config = new JsonObject();
        config.addProperty("trafficnumReg", str(orders.get(0), "trafficnumReg"));
        out.add("checkConfig", config);
        return ok(out);
    }

    private static JsonObject seed(JsonObject data, JsonObject in) {
        String type = str(in, "seedType");
        JsonObject seeds = data.getAsJsonObject("seeds");
        if (type == null || seeds == null || !seeds.has(type)) return fail("未知的种子类型: " + type);
        JsonObject seed = seeds.getAsJsonObject(type);
        long next = seed.get("next").getAsLong();
        seed.addProperty("next", next + 1);
        JsonObject out = new JsonObject();
        out.addProperty("seed", str(seed, "prefix") + next);
        return ok(out);
    }

    private static JsonObject boxScanCheck(JsonObject data, JsonObject in) {
        String mergetag = str(in, "mergetag");
        String boxId = str(in, "boxId") == null ? "" : str(in, "boxId").trim();
        JsonObject check = openCheck(data, mergetag);
        if (check == null) return fail("合单号 " + mergetag + " 未开始复核");
        if (boxId.isEmpty()) return fail("箱号不能为空");
        if (find(array(data, "doCheckBoxes"), "boxId", boxId) != null) return fail("箱号 " + boxId + " 已被使用");
        if (str(check, "boxId") != null) return fail("当前箱 " + str(check, "boxId") + " 未封箱");
        JsonObject box = new JsonObject();
        box.addProperty("boxId", boxId);
        box.addProperty("mergetag", mergetag);
        box.add("reviewTaskId", check.get("reviewTaskId"));
        box.addProperty("boxType", str(in, "wmReviewBoxType"));
        box.addProperty("closed", false);
        array(data, "doCheckBoxes").add(box);
        check.addProperty("boxId", boxId);
        return ok(null);
    }

    private static JsonObject scanPn(JsonObject data, JsonObject in) {
        JsonObject check = checkOf(data, in);
        if (check == null) return fail("复核任务不存在或已完成");
        String refused = wrongBox(check, in);
        if (refused != null) return fail(refused);
        JsonObject material = material(data, str(in, "scanVal"));
        if (material == null) return fail("物料不存在: " + str(in, "scanVal"));
        String materialId = str(material, "materialId");
        Map<String, Long> due = due(data, str(check, "mergetag"));
        if (!due.containsKey(materialId)) return fail("物料 " + str(material, "extMaterialId") + " 不在本单中");
        long checked = checked(data, check, materialId);
        if (material.has("tagConfigDtos")) return result(data, check, material, checked, 0);
        if (checked >= due.get(materialId)) return fail("物料 " + str(material, "extMaterialId") + " 已复核完成，不能超量复核");
        addScan(data, check, in, materialId, 1);
        return result(data, check, material, checked, 1);
    }

    private static JsonObject scanTag(JsonObject data, JsonObject in) {
        JsonObject check = checkOf(data, in);
        if (check == null) return fail("复核任务不存在或已完成");
        String refused = wrongBox(check, in);
        if (refused != null) return fail(refused);
        JsonObject material = material(data, str(in, "scanVal"));
        if (material == null || !material.has("tagConfigDtos")) return fail("物料无需扫描标签: " + str(in, "scanVal"));
        String materialId = str(material, "materialId");
        Map<String, Long> due = due(data, str(check, "mergetag"));
        if (!due.containsKey(materialId)) return fail("物料 " + str(material, "extMaterialId") + " 不在本单中");
        JsonArray tags = in.has("tags") && in.get("tags").isJsonArray() ? in.getAsJsonArray("tags") : new JsonArray();
        if (tags.size() == 0) return fail("没有标签");
        long checked = checked(data, check, materialId);
        if (checked + tags.size() > due.get(materialId)) return fail("物料 " + str(material, "extMaterialId") + " 超出应复核数量");
        Set<String> codes = new HashSet<>();
        for (JsonElement t : tags) {
            for (JsonElement c : material.getAsJsonArray("tagConfigDtos")) {
                JsonObject config = c.getAsJsonObject();
                String code = str(t.getAsJsonObject(), TAG_FIELDS[config.get("columnNum").getAsInt() - 1]);
                if (code == null || code.isEmpty()) return fail("请扫描" + str(config, "tagDesc"));
                String regex = str(config, "regexExpression");
                if ("STRONGCHECK".equals(str(config, "regexCheck")) && regex != null && !regex.isEmpty()
                        && !Pattern.matches(regex, code)) return fail("标签 " + code + " 格式不正确");
                if ("UNIQUE".equals(str(config, "tagProperty")) && (!codes.add(code) || tagUsed(data, code))) {
                    return fail("标签 " + code + " 已使用");
                }
            }
        }
        for (JsonElement t : tags) {
            JsonObject row = t.getAsJsonObject().deepCopy();
            row.add("reviewTaskId", check.get("reviewTaskId"));
            row.addProperty("boxId", str(in, "boxId"));
            row.addProperty("materialId", materialId);
            array(data, "doCheckTags").add(row);
        }
        addScan(data, check, in, materialId, tags.size());
        return result(data, check, material, checked, tags.size());
    }

    /** Closes a box: another box follows (lastbox false) or the check ends with it (lastbox true). */
    private static JsonObject closeBox(JsonObject data, JsonObject user, JsonObject in) {
        String boxId = str(in, "boxId");
        JsonObject check;
        if (boxId != null && !boxId.isEmpty()) {
            JsonObject box = find(array(data, "doCheckBoxes"), "boxId", boxId);
            if (box == null) return fail("箱号不存在: " + boxId);
            if (box.get("closed").getAsBoolean()) return fail("箱号 " + boxId + " 已封箱");
            check = openCheck(data, str(box, "mergetag"));
        } else {
            check = null;
            for (JsonElement e : array(data, "doChecks")) {
                JsonObject c = e.getAsJsonObject();
                if ("checking".equals(str(c, "status")) && Objects.equals(str(c, "userName"), str(user, "userName"))) check = c;
            }
        }
        if (check == null) return fail("复核任务不存在或已完成");
        JsonObject out = new JsonObject();
        boolean last = in.has("lastbox") && !in.get("lastbox").isJsonNull() && in.get("lastbox").getAsBoolean();
        if (!last) {
            if (boxQty(data, boxId) == 0) return mail(out, 0, "当前箱内没有物料，不能换箱");
            find(array(data, "doCheckBoxes"), "boxId", boxId).addProperty("closed", true);
            check.remove("boxId");
            return mail(out, 1, "已封箱");
        }
        if (!allChecked(data, check)) return mail(out, 0, "还有物料未复核完成");
        JsonObject order = orders(data, str(check, "mergetag")).get(0);
        out.addProperty("data", "1");
        out.addProperty("mailNo", str(order, "waybillNo"));
        out.addProperty("waybillGetWay", str(order, "waybillGetWay"));
        return mail(out, 1, "请输入运单号");
    }

    private static JsonObject finish(JsonObject data, JsonObject in) {
        JsonObject check = checkOf(data, in);
        if (check == null) return fail("复核任务不存在或已完成");
        if (!allChecked(data, check)) return fail("还有物料未复核完成");
        String trafficNum = str(in, "trafficNum") == null ? "" : str(in, "trafficNum").trim();
        if (trafficNum.isEmpty()) return fail("运单号不能为空");
        List<JsonObject> orders = orders(data, str(check, "mergetag"));
        String regex = str(orders.get(0), "trafficnumReg");
        if (regex != null && !regex.isEmpty() && !Pattern.matches(regex, trafficNum)) return fail("运单号格式不正确: " + trafficNum);
        String boxId = str(check, "boxId");
        if (boxId != null) find(array(data, "doCheckBoxes"), "boxId", boxId).addProperty("closed", true);
        check.addProperty("status", "finished");
        check.addProperty("trafficNum", trafficNum);
        for (JsonObject order : orders) {
            order.addProperty("status", "checked");
            order.addProperty("trafficNum", trafficNum);
        }
        return ok(null);
    }

    private static JsonObject printData(JsonObject data, JsonObject in) {
        String boxId = str(in, "boxId");
        JsonObject box = find(array(data, "doCheckBoxes"), "boxId", boxId);
        if (box == null || !Objects.equals(str(box, "mergetag"), str(in, "mergetag"))) return fail("箱号不存在: " + boxId);
        JsonObject order = orders(data, str(box, "mergetag")).get(0);
        JsonObject label = new JsonObject();
        label.addProperty("box_id", boxId);
        label.addProperty("sum_qty", boxQty(data, boxId));
        label.addProperty("service_name", str(order, "serviceName"));
        label.addProperty("service_linkman", str(order, "serviceLinkman"));
        label.addProperty("send_time", str(order, "sendTime"));
        label.addProperty("creator", str(order, "creator"));
        JsonObject out = new JsonObject();
        out.add("data", label);
        return ok(out);
    }

    // ---- helpers ----

    private static JsonObject mail(JsonObject out, int result, String message) {
        out.addProperty("result", result);
        out.addProperty("message", message);
        return answer(true, message, out);
    }

    private static List<JsonObject> orders(JsonObject data, String mergetag) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(data, "deliveryOrders")) {
            if (mergetag != null && mergetag.equals(str(e.getAsJsonObject(), "mergetag"))) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject openCheck(JsonObject data, String mergetag) {
        for (JsonElement e : array(data, "doChecks")) {
            JsonObject c = e.getAsJsonObject();
            if (Objects.equals(mergetag, str(c, "mergetag")) && "checking".equals(str(c, "status"))) return c;
        }
        return null;
    }

    /** The open check of the request's reviewTaskId and mergetag. */
    private static JsonObject checkOf(JsonObject data, JsonObject in) {
        JsonObject check = find(array(data, "doChecks"), "reviewTaskId", str(in, "reviewTaskId"));
        if (check == null || !"checking".equals(str(check, "status"))
                || !Objects.equals(str(check, "mergetag"), str(in, "mergetag"))) return null;
        return check;
    }

    private static String wrongBox(JsonObject check, JsonObject in) {
        String boxId = str(in, "boxId");
        if (boxId != null && !boxId.equals(str(check, "boxId"))) return "箱号 " + boxId + " 不是当前箱";
        return null;
    }

    private static JsonObject material(JsonObject data, String scanVal) {
        JsonObject m = find(array(data, "materials"), "materialId", scanVal);
        return m != null ? m : find(array(data, "materials"), "extMaterialId", scanVal);
    }

    /** materialId -> quantity to check, over the orders of the merge tag. */
    private static Map<String, Long> due(JsonObject data, String mergetag) {
        Map<String, Long> due = new LinkedHashMap<>();
        for (JsonObject order : orders(data, mergetag)) {
            for (JsonElement e : order.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                due.merge(str(item, "materialId"), item.get("qty").getAsLong(), Long::sum);
            }
        }
        return due;
    }

    private static long checked(JsonObject data, JsonObject check, String materialId) {
        long sum = 0;
        for (JsonElement e : array(data, "doCheckScans")) {
            JsonObject s = e.getAsJsonObject();
            if (Objects.equals(str(s, "reviewTaskId"), str(check, "reviewTaskId")) && materialId.equals(str(s, "materialId"))) {
                sum += s.get("qty").getAsLong();
            }
        }
        return sum;
    }

    private static long boxQty(JsonObject data, String boxId) {
        long sum = 0;
        for (JsonElement e : array(data, "doCheckScans")) {
            if (boxId != null && boxId.equals(str(e.getAsJsonObject(), "boxId"))) sum += e.getAsJsonObject().get("qty").getAsLong();
        }
        return sum;
    }

    private static boolean allChecked(JsonObject data, JsonObject check) {
        for (Map.Entry<String, Long> e : due(data, str(check, "mergetag")).entrySet()) {
            if (checked(data, check, e.getKey()) < e.getValue()) return false;
        }
        return true;
    }

    private static boolean tagUsed(JsonObject data, String code) {
        for (JsonElement e : array(data, "doCheckTags")) {
            for (String field : TAG_FIELDS) {
                if (code.equals(str(e.getAsJsonObject(), field))) return true;
            }
        }
        return false;
    }

    private static void addScan(JsonObject data, JsonObject check, JsonObject in, String materialId, long qty) {
        JsonObject scan = new JsonObject();
        scan.add("reviewTaskId", check.get("reviewTaskId"));
        scan.addProperty("boxId", str(in, "boxId"));
        scan.addProperty("materialId", materialId);
        scan.addProperty("qty", qty);
        array(data, "doCheckScans").add(scan);
    }

    private static JsonObject result(JsonObject data, JsonObject check, JsonObject material, long checked, long scanQty) {
        String materialId = str(material, "materialId");
        long qty = due(data, str(check, "mergetag")).get(materialId);
        JsonObject dto = new JsonObject();
        if (material.has("tagConfigDtos")) dto.add("tagConfigDtos", material.get("tagConfigDtos").deepCopy());
        dto.addProperty("sumQty", qty);
        dto.addProperty("sumCheckQty", checked);
        dto.addProperty("scanQty", scanQty);
        JsonObject info = new JsonObject();
        JsonObject m = new JsonObject();
        m.addProperty("materialId", materialId);
        m.addProperty("extMaterialId", str(material, "extMaterialId"));
        m.addProperty("materialName", str(material, "materialName"));
        info.add("material", m);
        info.addProperty("custId", str(material, "custId"));
        info.addProperty("lackqty", qty - checked - scanQty);
        JsonArray infos = new JsonArray();
        infos.add(info);
        dto.add("scanMatInfoDtos", infos);
        dto.addProperty("allFinished", allChecked(data, check));
        JsonObject out = new JsonObject();
        out.add("scanPnDto", dto);
        return ok(out);
    }
}
