// Part of the WMS server stand-in (not the real server): methods every area uses.
package wmsstub;

import static wmsstub.WmsServer.array;
import static wmsstub.WmsServer.fail;
import static wmsstub.WmsServer.find;
import static wmsstub.WmsServer.ok;
import static wmsstub.WmsServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Enum values ("enums": type -> [{id, name}]), material look-up by scanned code, and batch properties: "batchPropertyFields" (owner ->
 * field definitions) with the values of each stored batch ("batches": {wmBatchPropertyId, custId,
 * materialId, values: {fieldName: value}}).
 */
final class Common {
    private Common() {
    }

    static void register(WmsServer s, JsonObject data) {
        s.on("AppEnumGetValues", (user, in) -> enumValues(data, in));
        s.on("AppBatchPropertyInfo", (user, in) -> batchPropertyInfo(data, in));
        s.on("AppPnGetInfo", (user, in) -> materialInfo(data, in));
    }

    private static JsonObject enumValues(JsonObject data, JsonObject in) {
        String type = str(in, "enumType");
        JsonObject enums = data.getAsJsonObject("enums");
        if (type == null || !enums.has(type)) return fail("未知的枚举类型: " + type);
        JsonObject out = new JsonObject();
        out.add("enumDtoList", enums.get(type).deepCopy());
        return ok(out);
    }

    private static JsonObject batchPropertyInfo(JsonObject data, JsonObject in) {
        String custId = str(in, "custId");
        JsonObject fields = data.getAsJsonObject("batchPropertyFields");
        if (custId == null || !fields.has(custId)) return fail("货主无批属性配置: " + custId);
        JsonObject values = new JsonObject();
        String batchId = str(in, "wmBatchPropertyId");
        if (batchId != null && !batchId.isEmpty() && !"null".equals(batchId)) {
            JsonObject batch = find(array(data, "batches"), "wmBatchPropertyId", batchId);
            if (batch == null || !custId.equals(str(batch, "custId"))) return fail("批属性不存在: " + batchId);
            values = batch.getAsJsonObject("values");
        }
        JsonArray dtos = new JsonArray();
        for (JsonElement field : fields.getAsJsonArray(custId)) {
            JsonObject dto = field.getAsJsonObject().deepCopy();
            String name = str(dto, "fieldName");
            if (values.has(name)) dto.add("fieldValue", values.get(name));
            dtos.add(dto);
        }
        JsonObject out = new JsonObject();
        out.add("batchPropertyDtos", dtos);
        return ok(out);
    }

    /** Materials of the owner whose code matches: scan type "0" reads the PN (extMaterialId), else the material id. */
    private static JsonObject materialInfo(JsonObject data, JsonObject in) {
        String pn = str(in, "pn");
        String custId = str(in, "custId");
        String field = "0".equals(str(in, "scanType")) ? "extMaterialId" : "materialId";
        JsonArray dtos = new JsonArray();
        for (JsonElement e : array(data, "materials")) {
            JsonObject m = e.getAsJsonObject();
            if (pn == null || !pn.equals(str(m, field)) || custId != null && !custId.isEmpty() && !custId.equals(str(m, "custId"))) continue;
            JsonObject dto = m.deepCopy();
            if (!dto.has("transRatio")) dto.addProperty("transRatio", 1);
            if (!dto.has("tagConfigDtos")) dto.add("tagConfigDtos", new JsonArray());
            dtos.add(dto);
        }
        JsonObject out = new JsonObject();
        out.add("materialDtos", dtos);
        return ok(out);
    }
}
