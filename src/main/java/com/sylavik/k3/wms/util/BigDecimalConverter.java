/*
 * greenDAO property converter that stores BigDecimal entity fields as text columns and parses them
 * back; null passes through unchanged in both directions.
 */
package com.sylavik.k3.wms.util;

import java.math.BigDecimal;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 解决greenDao 不支持BigDecimal类型
 *
 */
public class BigDecimalConverter implements PropertyConverter<BigDecimal, String> {
    @Override
    public BigDecimal convertToEntityProperty(String databaseValue) {
        return parseBigDecimal(databaseValue) ;

    }
    @Override
    public String convertToDatabaseValue(BigDecimal entityProperty) {
        return formatBigDecimal(entityProperty) ;

    }



    /**
     * 将BigDecimal实例对象持久化到数据库时的序列化处理（将实例对象转换为String）。
     */
    public String formatBigDecimal(BigDecimal input) {
        if (null == input) {
            return null;
        } else {
            return input.toString();
        }
    }

    /**
     * 将从数据库查询得到的String转换为BigDecimal实例。
     */
    public BigDecimal parseBigDecimal(String input) {
        if (null == input) {
            return null;
        } else {
            // Accepts every form toString produces, including exponent forms like "1E+3", so a
            // stored value reads back with the same value and scale. Text that is not a number
            // throws NumberFormatException.
            return new BigDecimal(input);
        }
    }
}
