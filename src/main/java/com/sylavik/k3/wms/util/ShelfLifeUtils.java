/*
 * Checks that a batch's production and expiry details agree with each other, and shifts a date
 * string back by a number of days. isShelfLifeValid finds the details named proDate and expDate,
 * and passes at once when a found one is not primary. Otherwise it compares the day gap between
 * their default values with the configured shelf life. When no shelf life is set, it only requires
 * that gap not be negative.
 */
package com.sylavik.k3.wms.util;

import android.text.TextUtils;

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.BaStorageBatchPropertyDetailDto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 保质期相关工具类
 */
public class ShelfLifeUtils {

    public static boolean isShelfLifeValid(List<BaStorageBatchPropertyDetailDto> propertyDetailDtos) {
        // A list of fewer than two entries cannot hold both dates, so the check fails outright.
        if (propertyDetailDtos == null || propertyDetailDtos.size() < 2) {
            return false;
        }
        BaStorageBatchPropertyDetailDto proDtlDto = null;
        BaStorageBatchPropertyDetailDto expDtlDto = null;
        Iterator<BaStorageBatchPropertyDetailDto> iterator = propertyDetailDtos.iterator();
        int shelfLife = -1;
        while (iterator.hasNext()) {
            BaStorageBatchPropertyDetailDto propertyDetailDto = iterator.next();
            String propertyName = propertyDetailDto.getFieldName();
            if (TextUtils.equals(propertyName, "proDate")) {
                proDtlDto = propertyDetailDto;
            }
            if (TextUtils.equals(propertyName, "expDate")) {
                expDtlDto = propertyDetailDto;
            }
            // Stops once both are found; a repeated name seen before the pair completes overwrites
            // the earlier match.
            if (proDtlDto != null && expDtlDto != null) {
                break;
            }
        }

        if (proDtlDto != null) {
            if (!proDtlDto.getPrimary()) {
                return true;
            }
            shelfLife = proDtlDto.getShelflifeDays();
        }
        if (expDtlDto != null) {
            if (!expDtlDto.getPrimary()) {
                return true;
            }
            // When both are present, the expiry detail's shelf-life days replace the production
            // detail's. A value of -1 means no shelf life is set, which selects the weaker check
            // below.
            shelfLife = expDtlDto.getShelflifeDays();
        }
        if (proDtlDto != null && expDtlDto != null && shelfLife != -1) { // 保质期计算
            int computedDays = com.zhou.framework.utils.DateUtils.daysBetween(proDtlDto.getDefaultValue(), expDtlDto.getDefaultValue());
            // For example, a shelf life of 30 with a 29-day gap fails, while a 30-day gap passes.
            if (computedDays != shelfLife) {
                return false;
            }
        } else if (proDtlDto != null && expDtlDto != null) {
            // 校验两者的时间
            int days = com.zhou.framework.utils.DateUtils.daysBetween(proDtlDto.getDefaultValue(), expDtlDto.getDefaultValue());
            // With no shelf life set, only a negative gap fails.
            if (days < 0) {
                return false;
            }
        }
        // Reached when the dates agree, or when only one or neither of the two details was found.
        return true;
    }

    /**
     * 给日期 - days 天
     */
    public static void setDefaultDateMinusDays(String propertyValue, BaStorageBatchPropertyDetailDto detailDto, int days) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = simpleDateFormat.parse(propertyValue);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar is lenient by default, so going below day 1 rolls into earlier months: the
            // 3rd minus 5 days lands two days before the previous month's last day. A negative
            // days value moves the date forward.
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - days);//把日期往前推 days 天
            date = calendar.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String dateString = sdf.format(date);
            detailDto.setDefaultValue(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
