// Part of the WMS server stand-in (not the real server): receiving against purchase orders.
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
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Purchase orders ("pos": {poId, custId, mailNo, lines: [{itemId, poItem, materialId, qty, receivedQty,
 * tagRkDatas}]}) received into containers and put away: a submit adds the received quantities to the
 * lines, records the put-away ("receipts") and the received tags ("receivedTags"), and creates the
 * stock rows (with a new batch in "batches") of each storage container in its place. Places
 * ({placeId, houseId, containerManage, placeFrozen, pickType}) and containers ({containerId, placeId})
 * are the shared collections; stock rows say what stands where.
 */
final class Receiving {
    private Receiving() {
    }

    static void register(WmsServer s, JsonObject data) {
        s.on("AppRkPutGetPoInfo", (user, in) -> poInfo(data, in));
        s.on("AppGetPoByMailNo", (user, in) -> poByMailNo(data, in));
        s.on("AppRkScanContainer", (user, in) -> scanContainer(data, in));
        s.on("AppCheckTagRK", (user, in) -> checkTags(data, in));
        s.on("AppRkAssignPlace", (user, in) -> assignPlace(data, user, in));
        s.on("AppRkConsultPlace", (user, in) -> consultPlace(data, user, in));
        s.on("AppRkPutSubmit", (user, in) -> submit(data, user, in));
        s.on("AppBaSaveMaterialInfo", (user, in) -> saveMaterialInfo(data, in));
    }

    private static BigDecimal num(JsonObject o, String key) {
        String value = str(o, key);
        return value == null ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static BigDecimal needQty(JsonObject line) {
        return num(line, "qty").subtract(num(line, "receivedQty"));
    }

    private static boolean open(JsonObject po) {
        for (JsonElement line : po.getAsJsonArray("lines")) {
            if (needQty(line.getAsJsonObject()).signum() > 0) return true;
        }
        return false;
    }

    private static JsonObject poInfo(JsonObject data, JsonObject in) {
        String poId = str(in, "poId");
        JsonObject po = find(array(data, "pos"), "poId", poId);
        if (po == null) return fail("采购单不存在: " + poId);
        if (!open(po)) return fail("采购单已全部收货: " + poId);
        JsonArray items = new JsonArray();
        for (JsonElement e : po.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject material = find(array(data, "materials"), "materialId", str(line, "materialId"));
            JsonObject item = new JsonObject();
            item.add("itemId", line.get("itemId"));
            item.addProperty("poItem", str(line, "poItem"));
            item.addProperty("materialId", str(line, "materialId"));
            item.addProperty("materialName", str(material, "materialName"));
            item.addProperty("extMaterialId", str(material, "extMaterialId"));
            item.addProperty("qty", num(line, "qty"));
            item.addProperty("receivedQty", num(line, "receivedQty"));
            item.addProperty("needQty", needQty(line));
            item.addProperty("scanQty", BigDecimal.ZERO);
            JsonObject config = new JsonObject();
            config.addProperty("poId", poId);
            config.add("poItemId", line.get("itemId"));
            config.addProperty("poItem", str(line, "poItem"));
            config.add("tagRkDatas", line.has("tagRkDatas") ? line.get("tagRkDatas").deepCopy() : new JsonArray());
            item.add("poItemConfigData", config);
            items.add(item);
        }
        JsonObject info = new JsonObject();
        info.addProperty("poId", poId);
        info.add("poItemDtos", items);
        JsonArray infos = new JsonArray();
        infos.add(info);
        JsonObject out = new JsonObject();
        out.addProperty("custId", str(po, "custId"));
        out.add("poInfoDtos", infos);
        return ok(out);
    }

    private static JsonObject poByMailNo(JsonObject data, JsonObject in) {
        String mailNo = str(in, "mailNo");
        JsonArray poList = new JsonArray();
        for (JsonElement e : array(data, "pos")) {
            JsonObject po = e.getAsJsonObject();
            if (mailNo != null && mailNo.equals(str(po, "mailNo")) && open(po)) poList.add(str(po, "poId"));
        }
        if (poList.size() == 0) return fail("该车辆无待收采购单: " + mailNo);
        JsonObject out = new JsonObject();
        out.add("poList", poList);
        return ok(out);
    }

    private static boolean holdsStock(JsonObject data, String containerId) {
        return find(array(data, "stock"), "containerId", containerId) != null;
    }

    private static JsonObject scanContainer(JsonObject data, JsonObject in) {
        String containerId = str(in, "containerId");
        if (containerId == null || containerId.isEmpty()) return fail("请扫描收货容器号");
        if (find(array(data, "containers"), "containerId", containerId) == null) return fail("容器不存在: " + containerId);
        if (holdsStock(data, containerId)) return fail("容器已被占用: " + containerId);
        JsonObject out = new JsonObject();
        out.addProperty("containerId", containerId);
        return ok(out);
    }

    private static final String[] TAG_COLUMNS = {"tagCode", "tagCode02", "tagCode03", "tagCode04", "tagCode05"};

    private static String receivedTag(JsonObject data, JsonObject tags) {
        for (String column : TAG_COLUMNS) {
            String code = str(tags, column);
            if (code != null && find(array(data, "receivedTags"), "tagCode", code) != null) return code;
        }
        return null;
    }

    private static JsonObject checkTags(JsonObject data, JsonObject in) {
        JsonArray tagDtos = in.has("tagDtos") ? in.getAsJsonArray("tagDtos") : new JsonArray();
        if (tagDtos.size() == 0) return fail("请扫描标签");
        for (JsonElement e : tagDtos) {
            String code = receivedTag(data, e.getAsJsonObject());
            if (code != null) return fail("标签已收货: " + code);
        }
        return ok(null);
    }

    /** The place of the user's warehouse, or null. */
    private static JsonObject place(JsonObject data, JsonObject user, String placeId) {
        JsonObject place = find(array(data, "places"), "placeId", placeId);
        return place != null && String.valueOf(str(user, "houseId")).equals(str(place, "houseId")) ? place : null;
    }

    private static boolean managed(JsonObject place) {
        return place.has("containerManage") && place.get("containerManage").getAsBoolean();
    }

    private static boolean frozen(JsonObject place) {
        return "ALL".equals(str(place, "placeFrozen")) || "UP".equals(str(place, "placeFrozen"));
    }

    /** Where the owner's material already stands in the user's warehouse, else the first empty place. */
    private static JsonObject assignPlace(JsonObject data, JsonObject user, JsonObject in) {
        String custId = str(in, "custId");
        String materialId = str(in, "materialId");
        JsonObject chosen = null;
        String container = null;
        for (JsonElement e : array(data, "stock")) {
            JsonObject row = e.getAsJsonObject();
            JsonObject place = place(data, user, str(row, "placeId"));
            if (place != null && !frozen(place) && String.valueOf(custId).equals(str(row, "custId"))
                    && String.valueOf(materialId).equals(str(row, "materialId"))) {
                chosen = place;
                container = str(row, "containerId");
                break;
            }
        }
        for (JsonElement e : array(data, "places")) {
            JsonObject place = e.getAsJsonObject();
            if (chosen == null && place(data, user, str(place, "placeId")) != null && !frozen(place)
                    && find(array(data, "stock"), "placeId", str(place, "placeId")) == null) {
                chosen = place;
            }
        }
        if (chosen == null) return fail("无可用库位");
        JsonObject out = new JsonObject();
        out.addProperty("placeId", str(chosen, "placeId"));
        out.addProperty("containerManage", managed(chosen));
        out.addProperty("storageContainerId", managed(chosen) ? container : str(chosen, "placeId"));
        return ok(out);
    }

    /** Null when the storage container may stand in the place, else the refusal. */
    private static String refusal(JsonObject data, JsonObject user, String placeId, String containerId) {
        JsonObject place = place(data, user, placeId);
        if (place == null) return "库位不存在: " + placeId;
        if (frozen(place)) return "库位已冻结: " + placeId;
        if (containerId == null || containerId.isEmpty()) return null;
        if (!managed(place)) {
            return containerId.equals(placeId) ? null : "库位未启用容器管理，存储容器号须与库位相同: " + placeId;
        }
        JsonObject container = find(array(data, "containers"), "containerId", containerId);
        if (container == null) return "容器不存在: " + containerId;
        String at = str(container, "placeId");
        if (at != null && !at.isEmpty() && !at.equals(placeId)) return "容器已在其他库位: " + containerId + " → " + at;
        return null;
    }

    private static JsonObject consultPlace(JsonObject data, JsonObject user, JsonObject in) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonElement e : array(data, "stock")) {
            JsonObject row = e.getAsJsonObject();
            JsonObject place = place(data, user, str(row, "placeId"));
            if (place == null || frozen(place) || !String.valueOf(str(in, "custId")).equals(str(row, "custId"))
                    || !String.valueOf(str(in, "materialId")).equals(str(row, "materialId"))) {
                continue;
            }
            String key = str(row, "placeId") + "|" + str(row, "containerId");
            JsonObject dto = rows.get(key);
            if (dto == null) {
                dto = new JsonObject();
                dto.addProperty("placeId", str(row, "placeId"));
                dto.addProperty("containerId", str(row, "containerId"));
                dto.addProperty("pickType", str(place, "pickType"));
                dto.addProperty("qty", BigDecimal.ZERO);
                rows.put(key, dto);
            }
            dto.addProperty("qty", num(dto, "qty").add(num(row, "qty")));
        }
        if (rows.isEmpty()) return fail("无可推荐库位: " + str(in, "materialId"));
        JsonArray list = new JsonArray();
        rows.values().forEach(list::add);
        JsonObject out = new JsonObject();
        out.add("assignPlaceDtos", list);
        return ok(out);
    }

    private static JsonObject submit(JsonObject data, JsonObject user, JsonObject in) {
        JsonArray containers = in.has("containerDtos") ? in.getAsJsonArray("containerDtos") : new JsonArray();
        if (containers.size() == 0) return fail("没有可提交的容器");
        // check everything first, so a refused submit changes nothing
        Map<JsonObject, BigDecimal> received = new HashMap<>();
        Map<String, Boolean> tags = new HashMap<>();
        for (JsonElement c : containers) {
            JsonObject container = c.getAsJsonObject();
            String containerId = str(container, "containerId");
            JsonArray items = container.getAsJsonArray("containerInfo");
            if (items == null || items.size() == 0) return fail("容器未收货: " + containerId);
            String placeId = str(container, "placeId");
            String storage = str(container, "storageContainerId");
            if (placeId == null || placeId.isEmpty() || storage == null || storage.isEmpty()) {
                return fail("容器未分配库位: " + containerId);
            }
            String refusal = refusal(data, user, placeId, storage);
            if (refusal != null) return fail(refusal);
            for (JsonElement i : items) {
                JsonObject item = i.getAsJsonObject();
                JsonObject po = find(array(data, "pos"), "poId", str(item, "poId"));
                JsonObject line = po == null ? null : find(po.getAsJsonArray("lines"), "itemId", str(item, "poItemId"));
                if (line == null) return fail("采购单行不存在: " + str(item, "poId") + "/" + str(item, "poItemId"));
                BigDecimal qty = num(item, "scanQty");
                if (qty.signum() <= 0) return fail("收货数量必须大于0");
                BigDecimal total = received.getOrDefault(line, BigDecimal.ZERO).add(qty);
                if (total.compareTo(needQty(line)) > 0) {
                    return fail("收货数量超出采购数量: " + str(item, "poId") + " 行" + str(line, "poItem") + " 待收" + needQty(line).toPlainString());
                }
                received.put(line, total);
                JsonArray itemTags = item.has("tags") && item.get("tags").isJsonArray() ? item.getAsJsonArray("tags") : new JsonArray();
                for (JsonElement t : itemTags) {
                    String code = receivedTag(data, t.getAsJsonObject());
                    if (code != null) return fail("标签已收货: " + code);
                    for (String column : TAG_COLUMNS) {
                        String value = str(t.getAsJsonObject(), column);
                        if (value != null && tags.put(value, true) != null) return fail("标签重复: " + value);
                    }
                }
            }
        }
        JsonArray putaways = array(data, "receipts");
        String putawayId = String.format("PA%06d", putaways.size() + 1);
        for (Map.Entry<JsonObject, BigDecimal> e : received.entrySet()) {
            e.getKey().addProperty("receivedQty", num(e.getKey(), "receivedQty").add(e.getValue()));
        }
        for (JsonElement c : containers) {
            JsonObject container = c.getAsJsonObject();
            String placeId = str(container, "placeId");
            String storage = str(container, "storageContainerId");
            JsonObject storageRow = find(array(data, "containers"), "containerId", storage);
            if (storageRow != null) storageRow.addProperty("placeId", placeId);
            for (JsonElement i : container.getAsJsonArray("containerInfo")) {
                JsonObject item = i.getAsJsonObject();
                JsonObject stock = new JsonObject();
                stock.addProperty("containerId", storage);
                stock.addProperty("placeId", placeId);
                stock.addProperty("custId", str(item, "custId"));
                stock.addProperty("materialId", str(item, "materialId"));
                stock.addProperty("qty", num(item, "scanQty"));
                stock.addProperty("wmBatchPropertyId", newBatch(data, item));
                stock.addProperty("stockId", str(item, "stockId"));
                stock.addProperty("stockName", str(item, "stockName"));
                stock.addProperty("materialQuality", str(item, "materialQuality"));
                stock.addProperty("state", str(item, "state"));
                stock.addProperty("putawayId", putawayId);
                array(data, "stock").add(stock);
                JsonArray itemTags = item.has("tags") && item.get("tags").isJsonArray() ? item.getAsJsonArray("tags") : new JsonArray();
                for (JsonElement t : itemTags) {
                    for (String column : TAG_COLUMNS) {
                        String value = str(t.getAsJsonObject(), column);
                        if (value == null) continue;
                        JsonObject tag = new JsonObject();
                        tag.addProperty("tagCode", value);
                        tag.addProperty("poId", str(item, "poId"));
                        tag.addProperty("materialId", str(item, "materialId"));
                        tag.addProperty("containerId", storage);
                        tag.addProperty("placeId", placeId);
                        array(data, "receivedTags").add(tag);
                    }
                }
            }
        }
        JsonObject putaway = new JsonObject();
        putaway.addProperty("putawayId", putawayId);
        putaway.addProperty("houseId", str(user, "houseId"));
        putaway.addProperty("directSubmit", in.has("directSubmit") && in.get("directSubmit").getAsBoolean());
        putaway.add("containers", containers.deepCopy());
        putaways.add(putaway);
        JsonObject out = new JsonObject();
        out.addProperty("putawayId", putawayId);
        return ok(out);
    }

    /** A batch of the item's batch properties (the owner's fields the item fills). */
    private static String newBatch(JsonObject data, JsonObject item) {
        JsonObject values = new JsonObject();
        JsonObject fields = data.getAsJsonObject("batchPropertyFields");
        String custId = str(item, "custId");
        if (fields != null && custId != null && fields.has(custId)) {
            for (JsonElement f : fields.getAsJsonArray(custId)) {
                String name = str(f.getAsJsonObject(), "fieldName");
                if (str(item, name) != null) values.addProperty(name, str(item, name));
            }
        }
        JsonArray batches = array(data, "batches");
        String id = "B" + (batches.size() + 1);
        JsonObject batch = new JsonObject();
        batch.addProperty("wmBatchPropertyId", id);
        batch.addProperty("custId", custId);
        batch.addProperty("materialId", str(item, "materialId"));
        batch.add("values", values);
        batches.add(batch);
        return id;
    }

    private static JsonObject saveMaterialInfo(JsonObject data, JsonObject in) {
        JsonObject material = find(array(data, "materials"), "materialId", str(in, "materialId"));
        if (material == null) return fail("物料不存在: " + str(in, "materialId"));
        for (String key : new String[]{"length", "width", "height", "nweight", "gweight"}) {
            if (num(in, key).signum() <= 0) return fail("长、宽、高和重量须大于0");
        }
        if (num(in, "gweight").compareTo(num(in, "nweight")) < 0) return fail("毛重不能小于净重");
        for (String key : new String[]{"length", "width", "height", "nweight", "gweight", "volume", "stanPallQty"}) {
            if (str(in, key) != null) material.addProperty(key, num(in, key));
        }
        return ok(null);
    }
}
