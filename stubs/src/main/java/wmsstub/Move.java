// Part of the WMS server stand-in (not the real server): moving stock between containers and places.
package wmsstub;

import static wmsstub.WmsServer.array;
import static wmsstub.WmsServer.fail;
import static wmsstub.WmsServer.find;
import static wmsstub.WmsServer.ok;
import static wmsstub.WmsServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Works on "places" {placeId, containerManage, usable}, "containers" {containerId, placeId}, "stock"
 * rows {id, containerId, placeId, custId, materialId, qty, wmBatchPropertyId, stockId, stockName,
 * materialQuality, state}, "materials" {materialId, extMaterialId, materialName, custId, transRatio,
 * tagConfigDtos} and the stored label sets "storeTags" {tagCode..tagCode05, custId, materialId,
 * containerId, placeId, wmBatchPropertyId}. A move changes the stock rows (and the labels and the
 * container's place); each submit is recorded in "moveTasks".
 */
final class Move {
    private static final String[] TAG_COLUMNS = {"tagCode", "tagCode02", "tagCode03", "tagCode04", "tagCode05"};

    private Move() {
    }

    static void register(WmsServer s, JsonObject data) {
        s.on("AppZkMoveGetContainerInfo", (user, in) -> containerInfo(data, in));
        s.on("AppCheckTagMove", (user, in) -> checkTagMove(data, in));
        s.on("AppCheckTagZK", (user, in) -> checkTagZk(data, in));
        s.on("AppGetStoreTag", (user, in) -> storeTag(data, in));
        s.on("AppZkMoveSubmit", (user, in) -> submit(data, in));
        s.on("AppZkMoveAllSubmit", (user, in) -> submitAll(data, in));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static BigDecimal qty(JsonObject row) {
        return row.get("qty").getAsBigDecimal();
    }

    /** The stock rows in a container (of one owner when custId is given). */
    private static List<JsonObject> stockIn(JsonObject data, String containerId, String custId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array(data, "stock")) {
            JsonObject row = e.getAsJsonObject();
            if (containerId.equals(str(row, "containerId")) && qty(row).signum() > 0
                    && (isEmpty(custId) || custId.equals(str(row, "custId")))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonObject containerInfo(JsonObject data, JsonObject in) {
        String containerId = str(in, "containerId");
        JsonObject container = find(array(data, "containers"), "containerId", containerId);
        if (container == null) return fail("容器不存在: " + containerId);
        List<JsonObject> rows = stockIn(data, containerId, str(in, "custId"));
        if (rows.isEmpty()) return fail("容器中没有库存: " + containerId);
        JsonArray storages = new JsonArray();
        JsonArray configs = new JsonArray();
        Set<String> materials = new LinkedHashSet<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject row : rows) {
            JsonObject dto = row.deepCopy();
            dto.remove("qty");
            dto.add("aqty", row.get("qty"));
            JsonObject material = find(array(data, "materials"), "materialId", str(row, "materialId"));
            dto.addProperty("materialName", str(material, "materialName"));
            JsonObject cust = find(array(data, "custs"), "custId", str(row, "custId"));
            dto.addProperty("custName", cust == null ? null : str(cust, "custName"));
            storages.add(dto);
            total = total.add(qty(row));
            if (materials.add(str(row, "materialId")) && material.has("tagConfigDtos")) {
                JsonObject config = new JsonObject();
                config.addProperty("materialId", str(row, "materialId"));
                config.add("tagConfigDtos", material.get("tagConfigDtos").deepCopy());
                configs.add(config);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("placeId", str(container, "placeId"));
        out.addProperty("skuCount", materials.size());
        out.addProperty("qty", total);
        out.add("storageDtos", storages);
        out.add("custMaterialTagConfigDtos", configs);
        return ok(out);
    }

    /** A usable place, or null after putting the refusal into answer[0]. */
    private static JsonObject usablePlace(JsonObject data, String placeId, JsonObject[] answer) {
        JsonObject place = find(array(data, "places"), "placeId", placeId);
        if (place == null) {
            answer[0] = fail("库位不存在: " + placeId);
        } else if (place.has("placeAvailable") && !place.get("placeAvailable").getAsBoolean()) {
            answer[0] = fail("库位不可用: " + placeId);
            place = null;
        }
        return place;
    }

    /** The stored label set of a material that holds the code in any column. */
    private static JsonObject labelSet(JsonObject data, String materialId, String code) {
        for (JsonElement e : array(data, "storeTags")) {
            JsonObject tag = e.getAsJsonObject();
            if (!materialId.equals(str(tag, "materialId"))) continue;
            for (String column : TAG_COLUMNS) {
                if (code != null && code.equals(str(tag, column))) return tag;
            }
        }
        return null;
    }

    private static JsonObject labelCodes(JsonObject tag) {
        JsonObject out = new JsonObject();
        for (String column : TAG_COLUMNS) out.add(column, tag.has(column) ? tag.get(column) : JsonNull.INSTANCE);
        return out;
    }

    private static JsonObject checkTagMove(JsonObject data, JsonObject in) {
        String code = str(in, "tagCode");
        JsonObject tag = labelSet(data, str(in, "materialId"), code);
        if (tag == null) return fail("标签不存在: " + code);
        if (!str(in, "containerId").equals(str(tag, "containerId"))) return fail("标签不在源容器中: " + code);
        String batch = str(in, "wmBatchPropertyId");
        if (!isEmpty(batch) && !batch.equals(str(tag, "wmBatchPropertyId"))) return fail("标签不属于所选批次: " + code);
        JsonObject out = labelCodes(tag);
        out.addProperty("wmBatchPropertyId", str(tag, "wmBatchPropertyId"));
        return ok(out);
    }

    /** Every code of the label sets must be a label of the material stored in the container. */
    private static JsonObject checkTagZk(JsonObject data, JsonObject in) {
        for (JsonElement e : in.getAsJsonArray("tagDtos")) {
            for (String column : TAG_COLUMNS) {
                String code = str(e.getAsJsonObject(), column);
                if (isEmpty(code)) continue;
                JsonObject tag = labelSet(data, str(in, "materialId"), code);
                if (tag == null || !code.equals(str(tag, column))) return fail("标签不存在: " + code);
                if (!str(in, "containerId").equals(str(tag, "containerId"))) return fail("标签不在容器中: " + code);
            }
        }
        return ok(JsonNull.INSTANCE);
    }

    private static JsonObject storeTag(JsonObject data, JsonObject in) {
        JsonObject tag = labelSet(data, str(in, "materialId"), str(in, "tagCode"));
        return ok(tag == null ? JsonNull.INSTANCE : labelCodes(tag));
    }

    /** Checks the target place/container; null when they take the stock, else the refusal. */
    private static JsonObject checkTarget(JsonObject data, String sContainerId, String tPlaceId, String tContainerId) {
        JsonObject[] refusal = new JsonObject[1];
        JsonObject place = usablePlace(data, tPlaceId, refusal);
        if (place == null) return refusal[0];
        if (isEmpty(tContainerId)) return fail("目标容器不能为空");
        if (tContainerId.equals(sContainerId)) return fail("源容器与目标容器相同: " + tContainerId);
        if (place.get("containerManage").getAsBoolean()) {
            JsonObject container = find(array(data, "containers"), "containerId", tContainerId);
            if (container == null) return fail("容器不存在: " + tContainerId);
            if (!tPlaceId.equals(str(container, "placeId")) && !stockIn(data, tContainerId, null).isEmpty()) {
                return fail("目标容器在其他库位: " + str(container, "placeId"));
            }
            container.addProperty("placeId", tPlaceId);
        } else if (!tContainerId.equals(tPlaceId)) {
            return fail("库位不使用容器: " + tPlaceId);
        }
        return null;
    }

    /** Moves qty of a stock row into the target container (joining an equal row there). */
    private static void moveQty(JsonObject data, JsonObject row, BigDecimal qty, String tPlaceId, String tContainerId) {
        JsonArray stock = array(data, "stock");
        JsonObject target = null;
        for (JsonElement e : stock) {
            JsonObject other = e.getAsJsonObject();
            if (tContainerId.equals(str(other, "containerId")) && sameBatch(row, other)) target = other;
        }
        if (target == null) {
            target = row.deepCopy();
            target.addProperty("id", nextStockId(stock));
            target.addProperty("qty", BigDecimal.ZERO);
            target.addProperty("containerId", tContainerId);
            stock.add(target);
        }
        target.addProperty("placeId", tPlaceId);
        target.addProperty("qty", qty(target).add(qty));
        row.addProperty("qty", qty(row).subtract(qty));
        if (qty(row).signum() == 0) stock.remove(row);
    }

    private static boolean sameBatch(JsonObject a, JsonObject b) {
        for (String key : new String[]{"custId", "materialId", "wmBatchPropertyId", "stockId", "materialQuality", "state"}) {
            String x = str(a, key);
            if (x == null ? str(b, key) != null : !x.equals(str(b, key))) return false;
        }
        return true;
    }

    private static long nextStockId(JsonArray stock) {
        long max = 0;
        for (JsonElement e : stock) {
            if (e.getAsJsonObject().has("id")) max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        }
        return max + 1;
    }

    private static JsonObject task(JsonObject data, JsonObject in) {
        JsonArray tasks = array(data, "moveTasks");
        JsonObject task = in.deepCopy();
        String taskId = String.format("YK%04d", tasks.size() + 1);
        task.addProperty("taskId", taskId);
        tasks.add(task);
        JsonObject out = new JsonObject();
        out.addProperty("taskId", taskId);
        return ok(out);
    }

    /** Moves the items' quantities (and their labels) from the source container to the target. */
    private static JsonObject submit(JsonObject data, JsonObject in) {
        String sContainerId = str(in, "sContainerId");
        String tPlaceId = str(in, "tPlaceId");
        String tContainerId = str(in, "tContainerId");
        JsonArray items = in.has("moveItemDtos") && in.get("moveItemDtos").isJsonArray() ? in.getAsJsonArray("moveItemDtos") : new JsonArray();
        if (items.size() == 0) return fail("没有要移动的物料");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject row = find(array(data, "stock"), "id", str(item, "storageId"));
            if (row == null || !sContainerId.equals(str(row, "containerId"))) return fail("源容器中没有该库存: " + str(item, "materialId"));
            if (item.get("qty").getAsBigDecimal().compareTo(qty(row)) > 0) return fail("移动数量超过库存: " + str(item, "materialId"));
            for (JsonElement t : item.has("tags") ? item.getAsJsonArray("tags") : new JsonArray()) {
                String code = str(t.getAsJsonObject(), "tagCode");
                JsonObject tag = labelSet(data, str(row, "materialId"), code);
                if (tag == null || !sContainerId.equals(str(tag, "containerId"))) return fail("标签已移出源容器: " + code);
            }
            rows.add(row);
        }
        JsonObject refusal = checkTarget(data, sContainerId, tPlaceId, tContainerId);
        if (refusal != null) return refusal;
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            for (JsonElement t : item.has("tags") ? item.getAsJsonArray("tags") : new JsonArray()) {
                JsonObject tag = labelSet(data, str(rows.get(i), "materialId"), str(t.getAsJsonObject(), "tagCode"));
                tag.addProperty("containerId", tContainerId);
                tag.addProperty("placeId", tPlaceId);
            }
            moveQty(data, rows.get(i), item.get("qty").getAsBigDecimal(), tPlaceId, tContainerId);
        }
        return task(data, in);
    }

    /** Moves a whole container: to another place (same container) or all its stock into another container. */
    private static JsonObject submitAll(JsonObject data, JsonObject in) {
        String sContainerId = str(in, "sContainerId");
        String tPlaceId = str(in, "tPlaceId");
        String tContainerId = str(in, "tContainerId");
        JsonObject container = find(array(data, "containers"), "containerId", sContainerId);
        if (container == null) return fail("容器不存在: " + sContainerId);
        List<JsonObject> rows = stockIn(data, sContainerId, null);
        if (rows.isEmpty()) return fail("容器中没有库存: " + sContainerId);
        if (sContainerId.equals(tContainerId)) {
            JsonObject[] refusal = new JsonObject[1];
            JsonObject place = usablePlace(data, tPlaceId, refusal);
            if (place == null) return refusal[0];
            if (!place.get("containerManage").getAsBoolean()) return fail("库位不使用容器: " + tPlaceId);
            if (tPlaceId.equals(str(container, "placeId"))) return fail("容器已在该库位: " + tPlaceId);
            container.addProperty("placeId", tPlaceId);
            for (JsonObject row : rows) row.addProperty("placeId", tPlaceId);
        } else {
            JsonObject refusal = checkTarget(data, sContainerId, tPlaceId, tContainerId);
            if (refusal != null) return refusal;
            for (JsonObject row : rows) moveQty(data, row, qty(row), tPlaceId, tContainerId);
        }
        for (JsonElement e : array(data, "storeTags")) {
            JsonObject tag = e.getAsJsonObject();
            if (sContainerId.equals(str(tag, "containerId"))) {
                tag.addProperty("containerId", tContainerId);
                tag.addProperty("placeId", tPlaceId);
            }
        }
        return task(data, in);
    }
}
