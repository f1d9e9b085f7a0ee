// Part of the WMS server stand-in (not the real server): stock queries and place merges.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reads and moves the shared "stock" rows ({containerId, placeId, custId, materialId, qty,
 * wmBatchPropertyId, stockName}), "containers" ({containerId, placeId}) and "places" ({placeId,
 * placeAvailable, placeFrozen: "ALL" / "UP" / ""}). Merge tasks are kept under "placeMergeTasks".
 */
final class Storage {
    private Storage() {
    }

    static void register(WmsServer s, JsonObject data) {
        s.on("AppGetHouseStockMater", (user, in) -> containerStock(data, in));
        s.on("AppWmCkGetPlaceStorage", (user, in) -> materialPlaces(data, in));
        s.on("AppWmCkGetContainerStorage", (user, in) -> placeStock(data, in));
        s.on("AppBaGetPlace", (user, in) -> place(data, in));
        s.on("AppCheckMergePlace", (user, in) -> checkMergePlace(data, in));
        s.on("wmCombinePlaceImpl", (user, in) -> mergePlaces(data, in));
    }

    /** The stock rows of a container. */
    private static JsonObject containerStock(JsonObject data, JsonObject in) {
        String containerId = str(in, "containerId");
        if (find(array(data, "containers"), "containerId", containerId) == null) {
            return fail("容器不存在: " + containerId);
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : rows(data, "stock")) {
            if (containerId.equals(str(row, "containerId"))) list.add(stockRow(data, row));
        }
        return listOf(list);
    }

    /** The places holding an owner's material (by material code or PN as the scan type says), summed, a page at a time. */
    private static JsonObject materialPlaces(JsonObject data, JsonObject in) {
        String custId = str(in, "custId");
        String code = str(in, "pn");
        String field = "0".equals(str(in, "scanType")) ? "extMaterialId" : "materialId";
        JsonObject found = null;
        for (JsonObject m : rows(data, "materials")) {
            if (code != null && code.equals(str(m, field)) && (custId == null || custId.equals(str(m, "custId")))) found = m;
        }
        if (found == null) return fail("该货主下没有此物料: " + code);
        JsonObject material = found;
        String materialId = str(material, "materialId");
        Map<String, BigDecimal> byPlace = new TreeMap<>();
        for (JsonObject row : rows(data, "stock")) {
            if (materialId.equals(str(row, "materialId")) && str(row, "custId").equals(str(material, "custId"))) {
                byPlace.merge(str(row, "placeId"), row.get("qty").getAsBigDecimal(), BigDecimal::add);
            }
        }
        JsonArray all = new JsonArray();
        byPlace.forEach((placeId, qty) -> {
            JsonObject p = new JsonObject();
            p.addProperty("custId", str(material, "custId"));
            p.addProperty("materialId", materialId);
            p.addProperty("placeId", placeId);
            p.addProperty("aQty", qty);
            all.add(p);
        });
        return listOf(page(all, in));
    }

    /** An owner's stock rows of a material on a place, a page at a time. */
    private static JsonObject placeStock(JsonObject data, JsonObject in) {
        String placeId = str(in, "placeId");
        if (find(array(data, "places"), "placeId", placeId) == null) return fail("库位不存在: " + placeId);
        JsonArray all = new JsonArray();
        for (JsonObject row : rows(data, "stock")) {
            if (placeId.equals(str(row, "placeId")) && String.valueOf(str(in, "custId")).equals(str(row, "custId"))
                    && String.valueOf(str(in, "materialId")).equals(str(row, "materialId"))) {
                all.add(stockRow(data, row));
            }
        }
        return listOf(page(all, in));
    }

    private static JsonObject place(JsonObject data, JsonObject in) {
        JsonObject place = find(array(data, "places"), "placeId", str(in, "placeId"));
        if (place == null) return fail("库位不存在: " + str(in, "placeId"));
        JsonObject baPlace = place.deepCopy();
        baPlace.addProperty("placeAvailable", usable(place));
        JsonObject out = new JsonObject();
        out.add("baPlace", baPlace);
        return ok(out);
    }

    /** A source place may be merged unless frozen; its containers are listed for the user to confirm. */
    private static JsonObject checkMergePlace(JsonObject data, JsonObject in) {
        String placeId = str(in, "placeId");
        JsonObject place = find(array(data, "places"), "placeId", placeId);
        if (place == null) return fail("库位不存在: " + placeId);
        if ("ALL".equals(str(place, "placeFrozen"))) return fail("库位已冻结，不能合并: " + placeId);
        JsonArray containers = new JsonArray();
        for (JsonObject c : rows(data, "containers")) {
            if (placeId.equals(str(c, "placeId"))) containers.add(str(c, "containerId"));
        }
        JsonObject out = new JsonObject();
        out.add("containerList", containers);
        return ok(out);
    }

    /** Moves the stock and containers of the source places onto the target place and records the task. */
    private static JsonObject mergePlaces(JsonObject data, JsonObject in) {
        String targetId = str(in, "targetPlaceId");
        JsonObject target = find(array(data, "places"), "placeId", targetId);
        if (target == null) return fail("目标库位不存在: " + targetId);
        if (!usable(target) || "ALL".equals(str(target, "placeFrozen"))
                || "UP".equals(str(target, "placeFrozen"))) {
            return fail("目标库位不可用: " + targetId);
        }
        List<String> sources = new ArrayList<>();
        for (JsonElement e : in.getAsJsonArray("sourcePlaces")) {
            String sourceId = e.getAsString();
            JsonObject source = find(array(data, "places"), "placeId", sourceId);
            if (source == null) return fail("库位不存在: " + sourceId);
            if (sourceId.equals(targetId)) return fail("源库位不能是目标库位: " + sourceId);
            if ("ALL".equals(str(source, "placeFrozen"))) return fail("库位已冻结，不能合并: " + sourceId);
            sources.add(sourceId);
        }
        for (String key : new String[]{"stock", "containers"}) {
            for (JsonObject row : rows(data, key)) {
                if (sources.contains(str(row, "placeId"))) row.addProperty("placeId", targetId);
            }
        }
        JsonArray tasks = array(data, "placeMergeTasks");
        String taskId = String.format("HB%05d", tasks.size() + 1);
        JsonObject task = new JsonObject();
        task.addProperty("taskId", taskId);
        task.addProperty("targetPlaceId", targetId);
        task.add("sourcePlaces", in.getAsJsonArray("sourcePlaces").deepCopy());
        tasks.add(task);
        JsonObject out = new JsonObject();
        out.addProperty("taskId", taskId);
        return ok(out);
    }

    /** A place may be used unless marked placeAvailable: false. */
    private static boolean usable(JsonObject place) {
        return !place.has("placeAvailable") || place.get("placeAvailable").getAsBoolean();
    }

    /** A stock row as the app lists it, with the material's names. */
    private static JsonObject stockRow(JsonObject data, JsonObject row) {
        JsonObject material = find(array(data, "materials"), "materialId", str(row, "materialId"));
        JsonObject out = new JsonObject();
        out.addProperty("containerId", str(row, "containerId"));
        out.addProperty("placeId", str(row, "placeId"));
        out.addProperty("custId", str(row, "custId"));
        out.addProperty("materialId", str(row, "materialId"));
        out.addProperty("materialName", material == null ? null : str(material, "materialName"));
        out.addProperty("extMaterialId", material == null ? null : str(material, "extMaterialId"));
        out.addProperty("pn", material == null ? null : str(material, "extMaterialId"));
        out.addProperty("wmBatchPropertyId", str(row, "wmBatchPropertyId"));
        out.addProperty("stockName", str(row, "stockName"));
        out.add("aqty", row.get("qty"));
        out.addProperty("iqty", row.has("iQty") ? row.get("iQty").getAsBigDecimal() : BigDecimal.ZERO);
        out.addProperty("oqty", row.has("oQty") ? row.get("oQty").getAsBigDecimal() : BigDecimal.ZERO);
        return out;
    }

    private static JsonArray page(JsonArray all, JsonObject in) {
        int rows = in.get("rows").getAsInt();
        int from = (in.get("page").getAsInt() - 1) * rows;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < all.size() && i < from + rows; i++) out.add(all.get(i));
        return out;
    }

    private static List<JsonObject> rows(JsonObject data, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(data, key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject listOf(JsonArray list) {
        JsonObject out = new JsonObject();
        out.add("list", list);
        return ok(out);
    }
}
