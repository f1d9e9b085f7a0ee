/*
 * greenDAO property converter that stores a list of TagActionDto1 as a single JSON text column
 * using Gson. TAG_LIST_TYPE carries the generic element type, which List.class alone would lose,
 * so entries come back as TagActionDto1 objects rather than maps.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 标签列表与数据库 JSON 文本的转换
 */
public class TagConvert implements PropertyConverter<List<TagActionDto1>, String> {

    private static final Type TAG_LIST_TYPE = new TypeToken<List<TagActionDto1>>() {
    }.getType();

    private final Gson gson = new Gson();

    @Override
    public List<TagActionDto1> convertToEntityProperty(String databaseValue) {
        // An SQL NULL becomes a null list, not an empty one, and a null list is stored as NULL in
        // the other direction.
        if (databaseValue == null) {
            return null;
        }
        return gson.fromJson(databaseValue, TAG_LIST_TYPE);
    }

    @Override
    public String convertToDatabaseValue(List<TagActionDto1> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return gson.toJson(entityProperty, TAG_LIST_TYPE);
    }
}
