// Part of the WMS server stand-in (not the real server): picking and second sort.
package wmsstub;

import static wmsstub.WmsServer.array;
import static wmsstub.WmsServer.fail;
import static wmsstub.WmsServer.find;
import static wmsstub.WmsServer.ok;
import static wmsstub.WmsServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * Pick tasks ("pickTasks": {pickTaskNum, sortFlag ("1" = mixed), operatorId, custIds, state, current
 * (index of the place being picked), places: [{taskplaceId, rows: [{pickitemId, materialId, custId,
 * sBatchPropertyId, qty, pickedQty, noPickQty, reason}]}]}), material look-up by scanned code
 * (materials by PN or id, "boxes" {boxId, items: [{materialId, qty}]} by box code) and their package
 * levels, and second-sort orders ("sortOrders": {pickOrderId, state, custIds, infos: [{materialId, qty,
 * details: [{mergetag, gridId, qty}]}]}).
 */
final class Picking {
    private Picking() {
    }

    static void register(WmsServer s, JsonObject data) {
        s.on("AppCkGetPickTask", (user, in) -> getPickTask(data, in));
        s.on("AppCkPickSetMaterialException", (user, in) -> setMaterialException(data, in));
        s.on("AppCkPickSubmit", (user, in) -> submitPick(data, in));
        s.on("AppMaterialGetInfo", (user, in) -> materialInfo(data, in));
        s.on("GetPackagesByCustMaterialId", (user, in) -> packages(data, in));
        s.on("AppCkPickDistributeGetInfo", (user, in) -> distributeInfo(data, in));
        s.on("AppCkPickDistributeFinish", (user, in) -> distributeFinish(data, in));
    }

    private static JsonObject getPickTask(JsonObject data, JsonObject in) {
        JsonObject task = find(array(data, "pickTasks"), "pickTaskNum", str(in, "pickTaskNum"));
        if (task == null) return fail("拣货任务不存在: " + str(in, "pickTaskNum"));
        if ("finished".equals(str(task, "state"))) return fail("拣货任务已完成: " + str(task, "pickTaskNum"));
        return ok(currentRows(task));
    }

    /** The task's rows at its current place, as the picking screens read them. */
    private static JsonObject currentRows(JsonObject task) {
        int current = task.get("current").getAsInt();
        JsonObject place = task.getAsJsonArray("places").get(current).getAsJsonObject();
        JsonArray rows = new JsonArray();
        for (JsonElement e : place.getAsJsonArray("rows")) {
            JsonObject row = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String key : new String[]{"pickitemId", "materialId", "custId", "sBatchPropertyId", "qty"}) {
                item.add(key, row.get(key));
            }
            item.addProperty("pickQty", 0);
            rows.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("taskItem", current + 1);
        out.addProperty("taskplaceId", str(place, "taskplaceId"));
        out.addProperty("sortFlag", str(task, "sortFlag"));
        out.add("operatorId", task.get("operatorId"));
        out.add("custIds", task.get("custIds"));
        out.add("taskItemInfo", rows);
        return out;
    }

    private static JsonObject findRow(JsonObject task, String pickitemId) {
        int current = task.get("current").getAsInt();
        JsonObject place = task.getAsJsonArray("places").get(current).getAsJsonObject();
        return find(place.getAsJsonArray("rows"), "pickitemId", pickitemId);
    }

    private static JsonObject openTask(JsonObject data, JsonObject in) {
        JsonObject task = find(array(data, "pickTasks"), "pickTaskNum", str(in, "pickTaskNum"));
        return task == null || "finished".equals(str(task, "state")) ? null : task;
    }

    private static JsonObject setMaterialException(JsonObject data, JsonObject in) {
        JsonObject task = openTask(data, in);
        if (task == null) return fail("拣货任务不存在或已完成: " + str(in, "pickTaskNum"));
        JsonObject row = findRow(task, str(in, "pickitemId"));
        if (row == null) return fail("拣货明细不存在: " + str(in, "pickitemId"));
        if (str(in, "reason") == null) return fail("请选择缺货原因");
        BigDecimal noPick = in.has("noPickQty") ? in.get("noPickQty").getAsBigDecimal() : BigDecimal.ZERO;
        if (noPick.signum() <= 0 || noPick.compareTo(row.get("qty").getAsBigDecimal()) > 0) {
            return fail("缺货数量错误: " + noPick.toPlainString());
        }
        row.addProperty("noPickQty", noPick);
        row.addProperty("reason", str(in, "reason"));
        return ok(null);
    }

    /** Records the picked rows of the current place and answers the next place's rows, or none. */
    private static JsonObject submitPick(JsonObject data, JsonObject in) {
        JsonObject task = openTask(data, in);
        if (task == null) return fail("拣货任务不存在或已完成: " + str(in, "pickTaskNum"));
        if (!String.valueOf(task.get("current").getAsInt() + 1).equals(str(in, "taskItem"))) {
            return fail("拣货库位已变更，请重新获取任务");
        }
        JsonArray items = in.has("taskItemInfo") ? in.getAsJsonArray("taskItemInfo") : new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject row = findRow(task, str(item, "pickitemId"));
            if (row == null || !row.get("materialId").equals(item.get("materialId"))) {
                return fail("物料不在拣货任务中: " + str(item, "materialId"));
            }
            BigDecimal picked = item.get("pickQty").getAsBigDecimal();
            if (picked.compareTo(row.get("qty").getAsBigDecimal()) > 0) {
                return fail("拣货数量超出申请数量: " + str(item, "materialId"));
            }
            boolean exception = "1".equals(str(item, "allPickType"));
            if (!exception && picked.compareTo(row.get("qty").getAsBigDecimal()) != 0) {
                return fail("物料未拣完: " + str(item, "materialId"));
            }
        }
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            findRow(task, str(item, "pickitemId")).add("pickedQty", item.get("pickQty"));
        }
        int next = task.get("current").getAsInt() + 1;
        if (next >= task.getAsJsonArray("places").size()) {
            task.addProperty("state", "finished");
            JsonObject out = new JsonObject();
            out.add("taskItemInfo", null);
            return ok(out);
        }
        task.addProperty("current", next);
        return ok(currentRows(task));
    }

    private static JsonObject materialInfo(JsonObject data, JsonObject in) {
        String code = str(in, "pn");
        String scanType = str(in, "scanType");
        JsonArray custIds = in.has("custIds") && in.get("custIds").isJsonArray() ? in.getAsJsonArray("custIds") : null;
        JsonArray found = new JsonArray();
        if ("3".equals(scanType)) {
            JsonObject box = find(array(data, "boxes"), "boxId", code);
            for (JsonElement e : box == null ? new JsonArray() : box.getAsJsonArray("items")) {
                JsonObject material = find(array(data, "materials"), "materialId", str(e.getAsJsonObject(), "materialId"));
                found.add(materialDto(material, e.getAsJsonObject().get("qty").getAsBigDecimal()));
            }
        } else {
            String key = "0".equals(scanType) ? "extMaterialId" : "materialId";
            for (JsonElement e : array(data, "materials")) {
                JsonObject material = e.getAsJsonObject();
                boolean ownerOk = custIds != null && custIds.size() > 0 ? custIds.contains(material.get("custId"))
                        : str(in, "custId") == null || str(in, "custId").equals(str(material, "custId"));
                if (code != null && code.equals(str(material, key)) && ownerOk) {
                    found.add(materialDto(material, BigDecimal.ONE));
                }
            }
        }
        if (found.size() == 0) return fail("未找到物料: " + code);
        JsonObject out = new JsonObject();
        out.add("materialDtos", found);
        return ok(out);
    }

    private static JsonObject materialDto(JsonObject material, BigDecimal transRatio) {
        JsonObject dto = material.deepCopy();
        dto.addProperty("pn", str(material, "extMaterialId"));
        dto.addProperty("transRatio", transRatio);
        return dto;
    }

    private static JsonObject packages(JsonObject data, JsonObject in) {
        JsonObject material = find(array(data, "materials"), "materialId", str(in, "materialId"));
        if (material == null || !material.get("custId").equals(in.get("custId"))) {
            return fail("货主无此物料: " + str(in, "materialId"));
        }
        JsonObject out = new JsonObject();
        out.add("list", material.has("packages") ? material.get("packages").deepCopy() : new JsonArray());
        return ok(out);
    }

    private static JsonObject openPickOrder(JsonObject data, JsonObject in) {
        JsonObject order = find(array(data, "sortOrders"), "pickOrderId", str(in, "pickOrderId"));
        return order == null || "finished".equals(str(order, "state")) ? null : order;
    }

    private static JsonObject distributeInfo(JsonObject data, JsonObject in) {
        JsonObject order = openPickOrder(data, in);
        if (order == null) return fail("拣货单不存在或已分拣完成: " + str(in, "pickOrderId"));
        JsonArray infos = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("infos")) {
            JsonObject info = e.getAsJsonObject();
            JsonArray details = new JsonArray();
            for (JsonElement d : info.getAsJsonArray("details")) {
                JsonObject detail = d.getAsJsonObject().deepCopy();
                detail.add("materialId", info.get("materialId"));
                detail.addProperty("pickedQty", 0);
                detail.addProperty("nowQty", 0);
                details.add(detail);
            }
            JsonObject dto = new JsonObject();
            dto.add("materialId", info.get("materialId"));
            dto.add("qty", info.get("qty"));
            dto.addProperty("pickedQty", 0);
            dto.add("materialDetailDtos", details);
            infos.add(dto);
        }
        JsonObject out = new JsonObject();
        out.add("custIds", order.get("custIds"));
        out.add("pickDistributeInfos", infos);
        return ok(out);
    }

    private static JsonObject distributeFinish(JsonObject data, JsonObject in) {
        JsonObject order = openPickOrder(data, in);
        if (order == null) return fail("拣货单不存在或已分拣完成: " + str(in, "pickOrderId"));
        order.addProperty("state", "finished");
        return ok(null);
    }
}
