// Part of the WMS server stand-in (not the real server): dump (inner transfer) sheets.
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
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Dump sheets ("itoSheets": {itoId, houseId, state ("open"/"finished"), sCustId, tCustId,
 * items: [{id, item, ioFlag ("-" out, "+" in), materialId, custId, stockId, qty}],
 * pickPlaces: [{id, toItemId, item, placeId, containerId, qty}] (where each line's units are taken from),
 * configs: [{id, item, ioFlag, itoItemId, tagZcDatas: [{columnNum, tagDesc, tagProperty, regexCheck,
 * regexExpression}]}], custMaterials: [{custId, materialId, propertyDtos}]}) and the tags of dumped
 * units ("itoTags": {itoId, materialId, tagCode, tagCode02..05}). A submit moves the stock rows from
 * the pick place's container to the target place and container (owned by the in line's owner) and
 * closes the sheet.
 */
final class Dump {
    private static final String[] TAG_KEYS = {"tagCode", "tagCode02", "tagCode03", "tagCode04", "tagCode05"};

    private Dump() {
    }

    static void register(WmsServer s, JsonObject data) {
        s.on("AppZkItoGetItoInfo", (user, in) -> itoInfo(data, user, in));
        s.on("AppCheckTagIto", (user, in) -> checkTags(data, user, in));
        s.on("AppZkItoOnestepSubmit", (user, in) -> submit(data, user, in, false));
        s.on("AppZkItoOnestepForced", (user, in) -> submit(data, user, in, true));
    }

    /** The sheet of the user's warehouse, or why it cannot be dumped. */
    private static Object openSheet(JsonObject data, JsonObject user, String itoId) {
        JsonObject sheet = find(array(data, "itoSheets"), "itoId", itoId);
        if (sheet == null || !Objects.equals(str(sheet, "houseId"), str(user, "houseId"))) return "转储单不存在: " + itoId;
        if (!"open".equals(str(sheet, "state"))) return "转储单已完成: " + itoId;
        return sheet;
    }

    private static String custName(JsonObject data, String custId) {
        JsonObject cust = find(array(data, "custs"), "custId", custId);
        return cust == null ? null : str(cust, "custName");
    }

    private static JsonObject itoInfo(JsonObject data, JsonObject user, JsonObject in) {
        Object found = openSheet(data, user, str(in, "itoId"));
        if (found instanceof String) return fail((String) found);
        JsonObject sheet = (JsonObject) found;
        JsonArray items = new JsonArray();
        for (JsonElement e : sheet.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            JsonObject material = find(array(data, "materials"), "materialId", str(item, "materialId"));
            if (material != null) {
                item.addProperty("extMaterialId", str(material, "extMaterialId"));
                item.addProperty("materialName", str(material, "materialName"));
            }
            items.add(item);
        }
        JsonArray configs = new JsonArray();
        for (JsonElement e : array(sheet, "configs")) {
            JsonObject config = e.getAsJsonObject().deepCopy();
            config.addProperty("itoId", str(sheet, "itoId"));
            configs.add(config);
        }
        JsonObject out = new JsonObject();
        out.addProperty("sCustId", str(sheet, "sCustId"));
        out.addProperty("sCustName", custName(data, str(sheet, "sCustId")));
        out.addProperty("tCustName", custName(data, str(sheet, "tCustId")));
        out.add("wmInnertransItems", items);
        out.add("custMaterialDtos", array(sheet, "custMaterials").deepCopy());
        out.add("pickPlaceDtos", sheet.getAsJsonArray("pickPlaces").deepCopy());
        out.add("itoItemConfigDatas", configs);
        return ok(out);
    }

    /** Tags of a line's units: the sheet must be open, the line tagged in that column, the codes not yet recorded. */
    private static JsonObject checkTags(JsonObject data, JsonObject user, JsonObject in) {
        JsonArray dtos = in.has("tagDtos") && in.get("tagDtos").isJsonArray() ? in.getAsJsonArray("tagDtos") : new JsonArray();
        if (dtos.size() == 0) return fail("没有要校验的标签");
        for (JsonElement e : dtos) {
            JsonObject dto = e.getAsJsonObject();
            Object found = openSheet(data, user, str(dto, "orderId"));
            if (found instanceof String) return fail((String) found);
            JsonObject config = find(array((JsonObject) found, "configs"), "item", str(dto, "item"));
            if (config == null) return fail("该明细不需要录入标签: " + str(dto, "item"));
            for (int column = 1; column <= TAG_KEYS.length; column++) {
                String code = str(dto, TAG_KEYS[column - 1]);
                if (code == null || code.isEmpty()) continue;
                if (find(config.getAsJsonArray("tagZcDatas"), "columnNum", String.valueOf(column)) == null) {
                    return fail("该明细没有第" + column + "列标签");
                }
                if (recorded(data, code)) return fail("标签已存在: " + code);
            }
        }
        return ok(null);
    }

    private static boolean recorded(JsonObject data, String code) {
        for (JsonElement e : array(data, "itoTags")) {
            for (String key : TAG_KEYS) {
                if (code.equals(str(e.getAsJsonObject(), key))) return true;
            }
        }
        return false;
    }

    /**
     * Moves each dumped quantity out of the line's pick place into the target place and container.
     * A normal submit wants every line dumped in full; a forced one takes what was dumped and closes
     * the sheet all the same. Nothing moves when one row is refused.
     */
    private static JsonObject submit(JsonObject data, JsonObject user, JsonObject in, boolean forced) {
        String itoId = str(in, "itoId");
        Object found = openSheet(data, user, itoId);
        if (found instanceof String) return fail((String) found);
        JsonObject sheet = (JsonObject) found;
        JsonArray rows = in.has("pickPlaceDtos") && in.get("pickPlaceDtos").isJsonArray()
                ? in.getAsJsonArray("pickPlaceDtos") : new JsonArray();
        if (rows.size() == 0) return fail("没有转储结果");
        Map<String, BigDecimal> dumped = new HashMap<>();
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            JsonObject pick = find(sheet.getAsJsonArray("pickPlaces"), "toItemId", str(row, "toItemId"));
            if (pick == null) return fail("转储明细不存在: " + str(row, "toItemId"));
            JsonObject place = find(array(data, "places"), "placeId", str(row, "placeId"));
            if (place == null) return fail("库位不存在: " + str(row, "placeId"));
            if (str(row, "containerId") == null || str(row, "containerId").isEmpty()) return fail("请扫描目标容器");
            dumped.merge(str(pick, "toItemId"), row.get("qty").getAsBigDecimal(), BigDecimal::add);
        }
        for (JsonElement e : sheet.getAsJsonArray("pickPlaces")) {
            JsonObject pick = e.getAsJsonObject();
            BigDecimal qty = dumped.getOrDefault(str(pick, "toItemId"), BigDecimal.ZERO);
            BigDecimal need = pick.get("qty").getAsBigDecimal();
            if (qty.compareTo(need) > 0) return fail("转储数量超过明细数量: " + str(pick, "item"));
            if (!forced && qty.compareTo(need) < 0) return fail("明细" + str(pick, "item") + "未转储完成");
            JsonObject source = sourceRow(data, sheet, pick);
            if (qty.signum() > 0 && (source == null || source.get("qty").getAsBigDecimal().compareTo(qty) < 0)) {
                return fail("容器" + str(pick, "containerId") + "库存不足");
            }
        }
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            JsonObject pick = find(sheet.getAsJsonArray("pickPlaces"), "toItemId", str(row, "toItemId"));
            move(data, sheet, pick, row.get("qty").getAsBigDecimal(), str(row, "placeId"), str(row, "containerId"));
            JsonObject out = line(sheet, pick, "-");
            if (row.has("tags") && row.get("tags").isJsonArray()) {
                for (JsonElement t : row.getAsJsonArray("tags")) {
                    JsonObject tag = new JsonObject();
                    tag.addProperty("itoId", itoId);
                    tag.addProperty("materialId", str(out, "materialId"));
                    for (String key : TAG_KEYS) tag.add(key, t.getAsJsonObject().get(key));
                    array(data, "itoTags").add(tag);
                }
            }
        }
        sheet.addProperty("state", "finished");
        return ok(null);
    }

    private static JsonObject line(JsonObject sheet, JsonObject pick, String ioFlag) {
        for (JsonElement e : sheet.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (Objects.equals(str(item, "item"), str(pick, "item")) && ioFlag.equals(str(item, "ioFlag"))) return item;
        }
        return null;
    }

    /** The stock row of the out line's material and owner in the pick place's container. */
    private static JsonObject sourceRow(JsonObject data, JsonObject sheet, JsonObject pick) {
        JsonObject out = line(sheet, pick, "-");
        for (JsonElement e : array(data, "stock")) {
            JsonObject row = e.getAsJsonObject();
            if (Objects.equals(str(pick, "containerId"), str(row, "containerId"))
                    && Objects.equals(str(out, "materialId"), str(row, "materialId"))
                    && Objects.equals(str(out, "custId"), str(row, "custId"))) return row;
        }
        return null;
    }

    private static void move(JsonObject data, JsonObject sheet, JsonObject pick, BigDecimal qty, String placeId, String containerId) {
        JsonObject source = sourceRow(data, sheet, pick);
        JsonObject in = line(sheet, pick, "+");
        String custId = in == null ? str(source, "custId") : str(in, "custId");
        JsonArray stock = array(data, "stock");
        JsonObject target = null;
        for (JsonElement e : stock) {
            JsonObject row = e.getAsJsonObject();
            if (containerId.equals(str(row, "containerId")) && Objects.equals(custId, str(row, "custId"))
                    && Objects.equals(str(source, "materialId"), str(row, "materialId"))
                    && Objects.equals(str(source, "wmBatchPropertyId"), str(row, "wmBatchPropertyId"))) target = row;
        }
        if (target == null) {
            target = source.deepCopy();
            target.addProperty("custId", custId);
            target.addProperty("containerId", containerId);
            target.addProperty("qty", BigDecimal.ZERO);
            stock.add(target);
        }
        target.addProperty("placeId", placeId);
        target.addProperty("qty", target.get("qty").getAsBigDecimal().add(qty));
        source.addProperty("qty", source.get("qty").getAsBigDecimal().subtract(qty));
        if (source.get("qty").getAsBigDecimal().signum() == 0) stock.remove(source);
        JsonArray containers = array(data, "containers");
        JsonObject container = find(containers, "containerId", containerId);
        if (container == null) {
            container = new JsonObject();
            container.addProperty("containerId", containerId);
            containers.add(container);
        }
        container.addProperty("placeId", placeId);
    }
}
