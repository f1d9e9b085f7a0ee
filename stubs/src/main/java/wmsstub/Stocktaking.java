// Part of the WMS server stand-in (not the real server): the stock count (盘点).
package wmsstub;

import static wmsstub.WmsServer.array;
import static wmsstub.WmsServer.fail;
import static wmsstub.WmsServer.find;
import static wmsstub.WmsServer.ok;
import static wmsstub.WmsServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Count tasks ("countTasks": {iotaskid, pdNum, custId, status "0" open / "2" closed, the task's
 * line keys}) and their places ("countPlaces": {id, iotaskid, iosubtaskid, placeId, containerId,
 * status "0" open / "1" counting / "2" closed, operator}). The lines of a place are the "stock" rows
 * of its container; a submit stores the counted lines ("countLines") and closes the place, and the
 * task when no place is left. Owners' stock places: "custStockPlaces" {custId, stockId, stockName}.
 */
final class Stocktaking {
    private Stocktaking() {
    }

    static void register(WmsServer s, JsonObject data) {
        s.on("AppZkIoCheckPdNum", (user, in) -> checkPdNum(data, user, in));
        s.on("AppZkIoGetContainerInfo", (user, in) -> containerInfo(data, user, in));
        s.on("AppBaGetCustIdByMaterialId", (user, in) -> custsOfMaterial(data, in));
        s.on("AppBaGetCustStock", (user, in) -> custStock(data, in));
        s.on("AppCreateBatchPropertyId", (user, in) -> createBatchProperty(data, in));
        s.on("AppZkIoSubmit", (user, in) -> submit(data, in));
    }

    private static JsonObject checkPdNum(JsonObject data, JsonObject user, JsonObject in) {
        String pdNum = str(in, "pdNum");
        JsonObject task = find(array(data, "countTasks"), "pdNum", pdNum);
        if (task == null) return fail("盘点单不存在: " + pdNum);
        if ("2".equals(str(task, "status"))) return fail("盘点单已完成: " + pdNum);
        JsonArray places = new JsonArray();
        for (JsonElement e : array(data, "countPlaces")) {
            JsonObject place = e.getAsJsonObject();
            if (!str(task, "iotaskid").equals(str(place, "iotaskid")) || "2".equals(str(place, "status"))) continue;
            JsonObject p = place.deepCopy();
            p.addProperty("materialCount", containerLines(data, place).size());
            places.add(p);
        }
        JsonObject header = task.deepCopy();
        header.remove("custIds");
        JsonObject out = new JsonObject();
        out.add("wmIoTask", header);
        out.add("wmIoSubtaskPlaces", places);
        out.add("custIds", task.get("custIds").deepCopy());
        return ok(out);
    }

    /** The open place of an open task the call names, or null. */
    private static JsonObject openPlace(JsonObject data, String iotaskid, String placeId) {
        JsonObject task = find(array(data, "countTasks"), "iotaskid", iotaskid);
        JsonObject place = find(array(data, "countPlaces"), "id", placeId);
        if (task == null || "2".equals(str(task, "status")) || place == null
                || !iotaskid.equals(str(place, "iotaskid")) || "2".equals(str(place, "status"))) return null;
        return place;
    }

    private static JsonObject containerInfo(JsonObject data, JsonObject user, JsonObject in) {
        JsonObject place = openPlace(data, str(in, "iotaskid"), str(in, "ioSubtaskPlaceId"));
        if (place == null) return fail("该盘点单无此待盘库位: " + str(in, "ioSubtaskPlaceId"));
        String operator = str(place, "operator");
        if ("1".equals(str(place, "status")) && operator != null && !operator.equals(str(user, "employeeCode"))) {
            return fail("该库位正在由" + operator + "盘点");
        }
        place.addProperty("status", "1");
        place.addProperty("operator", str(user, "employeeCode"));
        JsonObject out = new JsonObject();
        out.add("wmIoSubtaskItems", containerLines(data, place));
        return ok(out);
    }

    /** The stock rows of the place's container as count lines (qty = system quantity). */
    private static JsonArray containerLines(JsonObject data, JsonObject place) {
        JsonArray lines = new JsonArray();
        JsonArray stock = array(data, "stock");
        for (int i = 0; i < stock.size(); i++) {
            JsonObject row = stock.get(i).getAsJsonObject();
            if (!str(place, "containerId").equals(str(row, "containerId"))) continue;
            JsonObject line = row.deepCopy();
            line.addProperty("item", String.valueOf(i));
            JsonObject material = find(array(data, "materials"), "materialId", str(row, "materialId"));
            JsonObject cust = find(array(data, "custs"), "custId", str(row, "custId"));
            line.addProperty("materialName", material == null ? null : str(material, "materialName"));
            line.addProperty("custName", cust == null ? null : str(cust, "custName"));
            lines.add(line);
        }
        return lines;
    }

    private static JsonObject custsOfMaterial(JsonObject data, JsonObject in) {
        String materialId = str(in, "materialId");
        JsonObject material = find(array(data, "materials"), "materialId", materialId);
        if (material == null) return fail("物料不存在: " + materialId);
        JsonArray custs = new JsonArray();
        custs.add(find(array(data, "custs"), "custId", str(material, "custId")).deepCopy());
        JsonObject out = new JsonObject();
        out.add("custList", custs);
        return ok(out);
    }

    private static JsonObject custStock(JsonObject data, JsonObject in) {
        String custId = str(in, "custId");
        if (find(array(data, "custs"), "custId", custId) == null) return fail("货主不存在: " + custId);
        JsonArray list = new JsonArray();
        for (JsonElement e : array(data, "custStockPlaces")) {
            JsonObject row = e.getAsJsonObject();
            if (!custId.equals(str(row, "custId"))) continue;
            JsonObject dto = new JsonObject();
            dto.addProperty("id", str(row, "stockId"));
            dto.addProperty("name", str(row, "stockName"));
            list.add(dto);
        }
        JsonObject out = new JsonObject();
        out.add("stockList", list);
        return ok(out);
    }

    /** A new batch of the field values sent; the same values give the same batch. */
    private static JsonObject createBatchProperty(JsonObject data, JsonObject in) {
        JsonObject values = new JsonObject();
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (!e.getValue().isJsonNull()) values.add(e.getKey(), e.getValue());
        }
        if (values.size() == 0) return fail("批属性不能为空");
        JsonArray batches = array(data, "batches");
        long max = 0;
        for (JsonElement e : batches) {
            JsonObject batch = e.getAsJsonObject();
            if (values.equals(batch.get("values"))) return created(str(batch, "wmBatchPropertyId"));
            max = Math.max(max, Long.parseLong(str(batch, "wmBatchPropertyId")));
        }
        JsonObject batch = new JsonObject();
        batch.addProperty("wmBatchPropertyId", String.valueOf(max + 1));
        batch.add("values", values);
        batches.add(batch);
        return created(String.valueOf(max + 1));
    }

    private static JsonObject created(String id) {
        JsonObject out = new JsonObject();
        out.addProperty("wmBatchPropertyId", Long.parseLong(id));
        return ok(out);
    }

    private static JsonObject submit(JsonObject data, JsonObject in) {
        String iotaskid = str(in, "iotaskid");
        JsonObject place = openPlace(data, iotaskid, str(in, "ioSubtaskPlaceId"));
        if (place == null) return fail("该盘点单无此待盘库位: " + str(in, "ioSubtaskPlaceId"));
        JsonArray items = in.has("wmIoSubtaskItems") ? in.getAsJsonArray("wmIoSubtaskItems") : new JsonArray();
        for (JsonElement e : items) {
            JsonObject line = e.getAsJsonObject().deepCopy();
            line.addProperty("iotaskid", iotaskid);
            line.addProperty("ioSubtaskPlaceId", str(place, "id"));
            array(data, "countLines").add(line);
        }
        place.addProperty("status", "2");
        boolean open = false;
        for (JsonElement e : array(data, "countPlaces")) {
            JsonObject p = e.getAsJsonObject();
            open |= iotaskid.equals(str(p, "iotaskid")) && !"2".equals(str(p, "status"));
        }
        if (!open) find(array(data, "countTasks"), "iotaskid", iotaskid).addProperty("status", "2");
        return ok(null);
    }
}
