/*
 * Splits text on ASCII and full-width commas and semicolons, line breaks, tabs and spaces, by
 * rewriting each separator to a comma before splitting.
 */
package com.sylavik.k3.wms.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串分割工具
 */
public class StringSplitUtils {

    /**
     * 通过多个分隔符分割字符串
     */
    public static String[] splitByDelimiters(String str) {
        // str must not be null; the trim keeps leading and trailing whitespace from producing
        // empty pieces at the ends.
        String spaceStr = str.trim();
        List<String> separators = new ArrayList<>();
        separators.add(",");
        separators.add("，");
        separators.add("；");
        separators.add(";");
        // \r\n is replaced before \n and \r, so a Windows line break becomes one comma instead of
        // two with an empty piece between them.
        separators.add("\r\n");
        separators.add("\n");
        separators.add("\r");
        separators.add("\t");
        separators.add(" ");
        for (String separator : separators) {
            if (spaceStr.contains(separator)) {
                spaceStr = spaceStr.replaceAll(separator, ",");
            }
        }
        // Adjacent separators still leave empty strings: "a, b" gives a, an empty string, then b.
        return spaceStr.split(",");
    }
}
