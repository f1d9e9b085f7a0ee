// Part of the WMS server stand-in (not the real server): spot check (抽盘) and rollback picking (回退拣货).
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
  * Material look-up (container stock is Storage.java's) on the shared "stock", "containers", "places", "materials";
 * created spot-check tasks go to "randomCheckTasks" {iotaskid, placeId, custId, items}; rollback
 * tasks are "rollbackTasks" {rollbackTaskId, items: [{id, toItemId, sContainerId, sCustId,
 * sMaterialId, wmBatchPropertyId, qty, tagType, taskStatus "create"|"finish"}]}.
 */
final class RandomCheck {
    private RandomCheck() {
    }

    static void register(WmsServer s, JsonObject data) {
        s.on("AppIoReCreateTask", (user, in) -> createTask(data, in));
        s.on("AppZkGetRollbackTaskList", (user, in) -> rollbackTasks(data));
        s.on("AppZkGetRollbackTaskDetail", (user, in) -> rollbackDetail(data, in));
        s.on("AppZkConfirmCurrentPoRollbackTaskItem", (user, in) -> confirmRollbackItem(data, in));
    }

    /** Stores a spot-check task of the counted items (containers of the place, materials of the owner). */
    private static JsonObject createTask(JsonObject data, JsonObject in) {
        String placeId = str(in, "placeId");
        String custId = str(in, "custId");
        if (find(array(data, "places"), "placeId", placeId) == null) return fail("库位不存在: " + placeId);
        if (find(array(data, "custs"), "custId", custId) == null) return fail("货主不存在: " + custId);
        JsonArray items = in.has("list") && in.get("list").isJsonArray() ? in.getAsJsonArray("list") : new JsonArray();
        if (items.size() == 0) return fail("没有抽盘明细");
        JsonArray stored = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            String containerId = str(item, "containerId");
            JsonObject container = find(array(data, "containers"), "containerId", containerId);
            if (container == null) return fail("容器不存在: " + containerId);
            if (!placeId.equals(str(container, "placeId"))) return fail("容器" + containerId + "不在库位" + placeId);
            JsonObject material = find(array(data, "materials"), "materialId", str(item, "materialId"));
            if (material == null || !custId.equals(str(material, "custId"))) return fail("物料不属于该货主: " + str(item, "materialId"));
            if (!item.has("qty") || item.get("qty").getAsBigDecimal().signum() <= 0) return fail("数量必须大于0");
            JsonObject row = new JsonObject();
            row.addProperty("containerId", containerId);
            row.addProperty("materialId", str(item, "materialId"));
            row.add("qty", item.get("qty"));
            stored.add(row);
        }
        JsonArray tasks = array(data, "randomCheckTasks");
        String id = String.format("CP%04d", tasks.size() + 1);
        JsonObject task = new JsonObject();
        task.addProperty("iotaskid", id);
        task.addProperty("placeId", placeId);
        task.addProperty("custId", custId);
        task.add("items", stored);
        tasks.add(task);
        JsonObject out = new JsonObject();
        out.addProperty("iotaskid", id);
        return ok(out);
    }

    /** The rollback tasks that have an item still to pick. */
    private static JsonObject rollbackTasks(JsonObject data) {
        JsonArray list = new JsonArray();
        for (JsonElement e : array(data, "rollbackTasks")) {
            JsonObject task = e.getAsJsonObject();
            if (find(task.getAsJsonArray("items"), "taskStatus", "create") == null) continue;
            JsonObject row = new JsonObject();
            row.addProperty("rollbackTaskId", str(task, "rollbackTaskId"));
            list.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return ok(out);
    }

    private static JsonObject rollbackDetail(JsonObject data, JsonObject in) {
        JsonObject task = find(array(data, "rollbackTasks"), "rollbackTaskId", str(in, "rollbackTaskId"));
        if (task == null) return fail("回退任务不存在: " + str(in, "rollbackTaskId"));
        JsonObject out = new JsonObject();
        out.add("itemList", task.getAsJsonArray("items").deepCopy());
        return ok(out);
    }

    /** Takes the item's quantity out of the source container's stock and marks the item finished. */
    private static JsonObject confirmRollbackItem(JsonObject data, JsonObject in) {
        String itemId = str(in, "taskItemId");
        JsonObject item = null;
        for (JsonElement e : array(data, "rollbackTasks")) {
            JsonObject found = find(e.getAsJsonObject().getAsJsonArray("items"), "id", itemId);
            if (found != null) item = found;
        }
        if (item == null) return fail("回退任务明细不存在: " + itemId);
        if (!"create".equals(str(item, "taskStatus"))) return fail("该明细已完成: " + itemId);
        if (!String.valueOf(str(item, "toItemId")).equals(str(in, "toItemId"))) return fail("明细与回退单不符: " + itemId);
        BigDecimal qty = item.get("qty").getAsBigDecimal();
        JsonArray stock = array(data, "stock");
        for (int i = 0; i < stock.size(); i++) {
            JsonObject row = stock.get(i).getAsJsonObject();
            if (str(item, "sContainerId").equals(str(row, "containerId")) && str(item, "sMaterialId").equals(str(row, "materialId"))
                    && str(item, "sCustId").equals(str(row, "custId")) && row.get("qty").getAsBigDecimal().compareTo(qty) >= 0) {
                BigDecimal left = row.get("qty").getAsBigDecimal().subtract(qty);
                if (left.signum() == 0) stock.remove(i);
                else row.addProperty("qty", left);
                item.addProperty("taskStatus", "finish");
                return ok(new JsonObject());
            }
        }
        return fail("源容器" + str(item, "sContainerId") + "库存不足");
    }
}
