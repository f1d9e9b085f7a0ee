// Part of the WMS server stand-in (not the real server): batch review of pick orders and
// confirmation of the pallets holding DO lines.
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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * "pickOrders": {pickOrderId, ssOrMu, reviewed, dos: [{doId, custId, items: [{materialId, qty}]}]}.
 * "palletDoLines": {containerId (a row of "containers"), pickOrderId, doId, custId, materialId, qty,
 * wmBatchPropertyId, confirmed, confirmedQty}. Materials are found by code ("materials"; transRatio,
 * the units one scan counts, defaults to 1).
 */
final class Review {
    private Review() {
    }

    static void register(WmsServer s, JsonObject data) {
        s.on("AppCkBatchReviewTask", (user, in) -> reviewTask(data, in));
        s.on("AppCkConfirmBatch", (user, in) -> confirmBatch(data, in));
        s.on("AppCkGetPickOrderDos", (user, in) -> pickOrderDos(data, in));
        s.on("AppCkGetContainerStorage", (user, in) -> containerStorage(data, in));
        s.on("AppCkConfirmPick", (user, in) -> confirmPick(data, in));
    }

    /** The pick order still to review, or null after the refusal was put into reply[0]. */
    private static JsonObject openPickOrder(JsonObject data, JsonObject in, JsonObject[] reply) {
        String id = str(in, "pickOrderId");
        JsonObject order = find(array(data, "pickOrders"), "pickOrderId", id);
        if (order == null) {
            reply[0] = fail("拣货单不存在: " + id);
        } else if (order.has("reviewed") && order.get("reviewed").getAsBoolean()) {
            reply[0] = fail("拣货单已复核: " + id);
            order = null;
        }
        return order;
    }

    private static JsonObject reviewTask(JsonObject data, JsonObject in) {
        JsonObject[] reply = new JsonObject[1];
        JsonObject order = openPickOrder(data, in, reply);
        if (order == null) return reply[0];
        JsonArray doList = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("dos")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject dto = new JsonObject();
            dto.addProperty("doId", str(d, "doId"));
            dto.addProperty("custId", str(d, "custId"));
            dto.add("doItems", d.get("items").deepCopy());
            doList.add(dto);
        }
        JsonObject out = new JsonObject();
        out.addProperty("ssOrMu", order.get("ssOrMu").getAsBoolean());
        out.add("doList", doList);
        return ok(out);
    }

    private static JsonObject confirmBatch(JsonObject data, JsonObject in) {
        JsonObject[] reply = new JsonObject[1];
        JsonObject order = openPickOrder(data, in, reply);
        if (order == null) return reply[0];
        order.addProperty("reviewed", true);
        return ok(new JsonObject()); // a Void payload: the screens take it as non-null
    }

    /** The unconfirmed lines of the pallet, of one DO when doId is given. */
    private static List<JsonObject> openLines(JsonObject data, String containerId, String doId) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : array(data, "palletDoLines")) {
            JsonObject line = e.getAsJsonObject();
            if (!containerId.equals(str(line, "containerId"))) continue;
            if (doId != null && !doId.equals(str(line, "doId"))) continue;
            if (line.has("confirmed") && line.get("confirmed").getAsBoolean()) continue;
            lines.add(line);
        }
        return lines;
    }

    private static JsonObject pickOrderDos(JsonObject data, JsonObject in) {
        String containerId = str(in, "containerId");
        if (find(array(data, "containers"), "containerId", containerId) == null) return fail("托盘不存在: " + containerId);
        List<JsonObject> lines = openLines(data, containerId, null);
        if (lines.isEmpty()) return fail("托盘没有待确认的出库单: " + containerId);
        Set<String> seen = new LinkedHashSet<>();
        JsonArray dos = new JsonArray();
        for (JsonObject line : lines) {
            if (!seen.add(str(line, "doId"))) continue;
            JsonObject dto = new JsonObject();
            dto.addProperty("pickOrderId", str(line, "pickOrderId"));
            dto.addProperty("doId", str(line, "doId"));
            JsonObject cust = find(array(data, "custs"), "custId", str(line, "custId"));
            dto.addProperty("custnamestr", cust == null ? str(line, "custId") : str(cust, "custName"));
            dos.add(dto);
        }
        JsonObject out = new JsonObject();
        out.add("doSelectDtos", dos);
        return ok(out);
    }

    private static JsonObject containerStorage(JsonObject data, JsonObject in) {
        String containerId = str(in, "containerId");
        String doId = str(in, "doId");
        if (containerId == null || doId == null) return fail("缺少托盘号或出库单号");
        List<JsonObject> lines = openLines(data, containerId, doId);
        if (lines.isEmpty()) return fail("托盘上没有该出库单的待确认明细: " + containerId + " / " + doId);
        JsonArray details = new JsonArray();
        for (JsonObject line : lines) {
            JsonObject m = find(array(data, "materials"), "materialId", str(line, "materialId"));
            JsonObject dto = new JsonObject();
            dto.addProperty("doId", doId);
            dto.addProperty("custId", str(line, "custId"));
            dto.addProperty("materialId", str(line, "materialId"));
            dto.addProperty("materialName", m == null ? null : str(m, "materialName"));
            dto.addProperty("extMaterialId", m == null ? null : str(m, "extMaterialId"));
            dto.addProperty("wmBatchPropertyId", str(line, "wmBatchPropertyId"));
            dto.add("qty", line.get("qty"));
            details.add(dto);
        }
        JsonObject out = new JsonObject();
        out.add("wmDoItemDetails", details);
        return ok(out);
    }

    /**
     * Confirms each pallet's DO lines with the quantities sent (items[].mdqty). Every pallet is checked
     * first (lines still open, materials of the DO, quantities within the lines), then all are saved.
     */
    private static JsonObject confirmPick(JsonObject data, JsonObject in) {
        JsonArray pallets = in.has("pallents") ? in.getAsJsonArray("pallents") : new JsonArray();
        if (pallets.size() == 0) return fail("没有要确认的托盘");
        List<JsonObject[]> updates = new ArrayList<>();
        for (JsonElement p : pallets) {
            JsonObject pallet = p.getAsJsonObject();
            String containerId = str(pallet, "containerId");
            String doId = str(pallet, "doId");
            List<JsonObject> lines = containerId == null || doId == null ? new ArrayList<>() : openLines(data, containerId, doId);
            if (lines.isEmpty()) return fail("托盘已确认或没有该出库单的明细: " + containerId + " / " + doId);
            for (JsonElement i : pallet.getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject();
                String materialId = str(item, "materialId");
                JsonObject line = null;
                for (JsonObject l : lines) {
                    if (materialId != null && materialId.equals(str(l, "materialId"))) line = l;
                }
                if (line == null) return fail("物料不在出库单中: " + materialId);
                BigDecimal qty = item.has("mdqty") && !item.get("mdqty").isJsonNull() ? item.get("mdqty").getAsBigDecimal() : null;
                if (qty == null || qty.signum() < 0) return fail("确认数量不正确: " + materialId);
                if (qty.compareTo(line.get("qty").getAsBigDecimal()) > 0) return fail("确认数量超出出库单数量: " + materialId);
                updates.add(new JsonObject[]{line, item});
            }
        }
        for (JsonObject[] u : updates) {
            u[0].addProperty("confirmed", true);
            u[0].add("confirmedQty", u[1].get("mdqty"));
        }
        return ok(new JsonObject()); // a Void payload: the screens take it as non-null
    }
}
