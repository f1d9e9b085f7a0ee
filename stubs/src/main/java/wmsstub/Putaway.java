// Part of the WMS server stand-in (not the real server): put-away of received containers.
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
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Put-away orders ("putaways": {putawayId, houseId, custId, containers: [{containerId, placeId and
 * storageContainerId suggested, status "open"/"done", items: [{item, materialId, qty, stockId,
 * stockName, wmBatchPropertyId}]}]}) into "places" ({placeId, houseId, containerManage, placeFrozen
 * "" free / "ALL" all frozen / "UP" put-away frozen, maxContainers}). A confirmed container is done, its
 * lines stand in "stock" at the place and target container, and that container in "containers".
 * A place that is not container-managed is its own container.
 */
final class Putaway {
    private Putaway() {
    }

    static void register(WmsServer s, JsonObject data) {
        s.on("AppRkPutCheck", (user, in) -> checkPutaway(data, user, str(in, "putawayId")));
        s.on("AppRkPutGetContainer", (user, in) -> orderContainer(data, user, in));
        s.on("AppRkPutGetContainerByNoorder", (user, in) -> containerWithoutOrder(data, user, str(in, "containerId")));
        s.on("AppCheckPlaceContainer", (user, in) -> checkPlaceContainer(data, user, in));
        s.on("AppRkConfirmPutawayByContainer", (user, in) -> confirm(data, user, in));
    }

    private static JsonObject checkPutaway(JsonObject data, JsonObject user, String putawayId) {
        JsonObject putaway = putaway(data, user, putawayId);
        if (putaway == null) return fail("上架单不存在: " + putawayId);
        JsonArray open = new JsonArray();
        for (JsonElement e : putaway.getAsJsonArray("containers")) {
            JsonObject c = e.getAsJsonObject();
            if (isDone(c)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("containerId", str(c, "containerId"));
            row.addProperty("qty", sumQty(c));
            open.add(row);
        }
        if (open.size() == 0) return fail("上架单已上架完成: " + putawayId);
        JsonObject out = new JsonObject();
        out.add("noPickContainerDtos", open);
        return ok(out);
    }

    private static JsonObject orderContainer(JsonObject data, JsonObject user, JsonObject in) {
        String putawayId = str(in, "putawayId");
        String containerId = str(in, "containerId");
        JsonObject putaway = putaway(data, user, putawayId);
        if (putaway == null) return fail("上架单不存在: " + putawayId);
        JsonObject container = find(putaway.getAsJsonArray("containers"), "containerId", containerId);
        if (container == null) return fail("容器" + containerId + "不属于上架单" + putawayId);
        if (isDone(container)) return fail("容器" + containerId + "已上架");
        return ok(containerAnswer(data, putaway, container));
    }

    private static JsonObject containerWithoutOrder(JsonObject data, JsonObject user, String containerId) {
        boolean done = false;
        for (JsonElement e : array(data, "putaways")) {
            JsonObject putaway = e.getAsJsonObject();
            JsonObject container = find(putaway.getAsJsonArray("containers"), "containerId", containerId);
            if (container == null || !Objects.equals(str(putaway, "houseId"), str(user, "houseId"))) continue;
            if (!isDone(container)) return ok(containerAnswer(data, putaway, container));
            done = true;
        }
        return fail(done ? "容器" + containerId + "已上架" : "容器" + containerId + "没有待上架任务");
    }

    /** A place (type "place") or a target container at a place (type "container") to put away into. */
    private static JsonObject checkPlaceContainer(JsonObject data, JsonObject user, JsonObject in) {
        String placeId = str(in, "placeId");
        if ((placeId == null || placeId.isEmpty()) && "container".equals(str(in, "type"))) {
            JsonObject container = find(array(data, "containers"), "containerId", str(in, "containerId"));
            if (container == null) return fail("容器不存在: " + str(in, "containerId"));
            JsonObject out = new JsonObject();
            out.addProperty("placeId", str(container, "placeId"));
            out.addProperty("containerManage", true);
            out.addProperty("containerId", str(container, "containerId"));
            return ok(out);
        }
        JsonObject place = place(data, user, placeId);
        String refusal = placeRefusal(place, placeId);
        if (refusal != null) return fail(refusal);
        boolean managed = isManaged(place);
        String containerId;
        if ("container".equals(str(in, "type"))) {
            containerId = str(in, "containerId");
            refusal = containerRefusal(data, place, containerId, 0);
            if (refusal != null) return fail(refusal);
        } else {
            if (managed && containersAt(data, placeId).size() >= maxContainers(place)) return fail("库位已满: " + placeId);
            // a place that keeps containers suggests the container the request names, else none
            String given = str(in, "containerId");
            containerId = managed ? (given == null ? "" : given) : placeId;
        }
        JsonObject out = new JsonObject();
        out.addProperty("placeId", placeId);
        out.addProperty("containerManage", managed);
        out.addProperty("containerId", containerId);
        return ok(out);
    }

    /** Checks every container first and puts away none when one is refused. */
    private static JsonObject confirm(JsonObject data, JsonObject user, JsonObject in) {
        JsonArray list = in.has("containerList") && in.get("containerList").isJsonArray()
                ? in.getAsJsonArray("containerList") : new JsonArray();
        if (list.size() == 0) return fail("没有要上架的容器");
        Set<String> seen = new HashSet<>();
        Map<String, Set<String>> newAtPlace = new HashMap<>();
        for (JsonElement e : list) {
            JsonObject req = e.getAsJsonObject();
            String putawayId = str(req, "putawayId");
            String containerId = str(req, "containerId");
            JsonObject putaway = putaway(data, user, putawayId);
            if (putaway == null) return fail("上架单不存在: " + putawayId);
            JsonObject container = find(putaway.getAsJsonArray("containers"), "containerId", containerId);
            if (container == null) return fail("容器" + containerId + "不属于上架单" + putawayId);
            if (isDone(container) || !seen.add(containerId)) return fail("容器" + containerId + "已上架");
            String placeId = str(req, "realPlaceId");
            JsonObject place = place(data, user, placeId);
            String refusal = placeRefusal(place, placeId);
            if (refusal == null) {
                String target = str(req, "realContainerId");
                Set<String> placed = newAtPlace.computeIfAbsent(placeId, k -> new HashSet<>());
                placed.remove(target);
                refusal = containerRefusal(data, place, target, placed.size());
                if (find(array(data, "containers"), "containerId", target) == null) placed.add(target);
            }
            if (refusal != null) return fail(refusal);
        }
        for (JsonElement e : list) {
            JsonObject req = e.getAsJsonObject();
            JsonObject putaway = putaway(data, user, str(req, "putawayId"));
            putAway(data, user, putaway, find(putaway.getAsJsonArray("containers"), "containerId", str(req, "containerId")),
                    str(req, "realPlaceId"), str(req, "realContainerId"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("message", "上架成功，共" + list.size() + "个容器");
        return ok(out);
    }

    private static void putAway(JsonObject data, JsonObject user, JsonObject putaway, JsonObject container,
                                String placeId, String targetId) {
        JsonArray stock = array(data, "stock");
        for (JsonElement e : container.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject row = null;
            for (JsonElement s : stock) {
                JsonObject r = s.getAsJsonObject();
                if (Objects.equals(str(r, "containerId"), targetId) && Objects.equals(str(r, "placeId"), placeId)
                        && Objects.equals(str(r, "custId"), str(putaway, "custId"))
                        && Objects.equals(str(r, "materialId"), str(item, "materialId"))
                        && Objects.equals(str(r, "stockId"), str(item, "stockId"))
                        && Objects.equals(str(r, "wmBatchPropertyId"), str(item, "wmBatchPropertyId"))) {
                    row = r;
                }
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("containerId", targetId);
                row.addProperty("placeId", placeId);
                row.addProperty("custId", str(putaway, "custId"));
                row.addProperty("materialId", str(item, "materialId"));
                row.addProperty("qty", BigDecimal.ZERO);
                row.addProperty("stockId", str(item, "stockId"));
                row.addProperty("wmBatchPropertyId", str(item, "wmBatchPropertyId"));
                stock.add(row);
            }
            row.addProperty("qty", row.get("qty").getAsBigDecimal().add(item.get("qty").getAsBigDecimal()));
        }
        if (isManaged(place(data, user, placeId)) && find(array(data, "containers"), "containerId", targetId) == null) {
            JsonObject row = new JsonObject();
            row.addProperty("containerId", targetId);
            row.addProperty("placeId", placeId);
            array(data, "containers").add(row);
        }
        container.addProperty("status", "done");
        container.addProperty("realPlaceId", placeId);
        container.addProperty("realContainerId", targetId);
        container.addProperty("putawayUser", str(user, "userName"));
        boolean allDone = true;
        for (JsonElement e : putaway.getAsJsonArray("containers")) allDone &= isDone(e.getAsJsonObject());
        putaway.addProperty("status", allDone ? "done" : "open");
    }

    private static JsonObject containerAnswer(JsonObject data, JsonObject putaway, JsonObject container) {
        JsonArray items = new JsonArray();
        for (JsonElement e : container.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("custId", str(putaway, "custId"));
            JsonObject material = find(array(data, "materials"), "materialId", str(item, "materialId"));
            item.addProperty("materialName", material == null ? null : str(material, "materialName"));
            items.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("putawayId", str(putaway, "putawayId"));
        out.addProperty("placeId", str(container, "placeId"));
        out.addProperty("containerId", str(container, "storageContainerId"));
        out.addProperty("sumQty", sumQty(container));
        out.add("putawayItemDtos", items);
        return out;
    }

    private static String placeRefusal(JsonObject place, String placeId) {
        if (place == null) return "库位不存在: " + placeId;
        if (place.has("placeAvailable") && !place.get("placeAvailable").getAsBoolean()) return "库位不可用: " + placeId;
        String frozen = str(place, "placeFrozen");
        if ("ALL".equals(frozen) || "UP".equals(frozen)) return "库位已冻结: " + placeId;
        return null;
    }

    /** Why the target container cannot take goods at the place (pending = containers newly placed there meanwhile). */
    private static String containerRefusal(JsonObject data, JsonObject place, String containerId, int pending) {
        String placeId = str(place, "placeId");
        if (containerId == null || containerId.isEmpty()) return "请扫描上架容器";
        if (!isManaged(place)) {
            return containerId.equals(placeId) ? null : "库位" + placeId + "不是容器管理，容器号应为库位号";
        }
        JsonObject standing = find(array(data, "containers"), "containerId", containerId);
        String standsAt = standing == null ? null : str(standing, "placeId");
        if (standsAt != null && !placeId.equals(standsAt)) {
            return "容器" + containerId + "已在库位" + standsAt;
        }
        if (standsAt == null && containersAt(data, placeId).size() + pending >= maxContainers(place)) return "库位已满: " + placeId;
        return null;
    }

    private static Set<String> containersAt(JsonObject data, String placeId) {
        Set<String> ids = new HashSet<>();
        for (JsonElement e : array(data, "containers")) {
            if (Objects.equals(placeId, str(e.getAsJsonObject(), "placeId"))) ids.add(str(e.getAsJsonObject(), "containerId"));
        }
        return ids;
    }

    private static JsonObject putaway(JsonObject data, JsonObject user, String putawayId) {
        JsonObject putaway = find(array(data, "putaways"), "putawayId", putawayId);
        return putaway != null && Objects.equals(str(putaway, "houseId"), str(user, "houseId")) ? putaway : null;
    }

    private static JsonObject place(JsonObject data, JsonObject user, String placeId) {
        JsonObject place = find(array(data, "places"), "placeId", placeId);
        return place != null && (str(place, "houseId") == null || Objects.equals(str(place, "houseId"), str(user, "houseId"))) ? place : null;
    }

    private static boolean isManaged(JsonObject place) {
        return place.has("containerManage") && place.get("containerManage").getAsBoolean();
    }

    private static int maxContainers(JsonObject place) {
        return place.has("maxContainers") ? place.get("maxContainers").getAsInt() : Integer.MAX_VALUE;
    }

    private static boolean isDone(JsonObject container) {
        return "done".equals(str(container, "status"));
    }

    private static BigDecimal sumQty(JsonObject container) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : container.getAsJsonArray("items")) sum = sum.add(e.getAsJsonObject().get("qty").getAsBigDecimal());
        return sum;
    }
}
