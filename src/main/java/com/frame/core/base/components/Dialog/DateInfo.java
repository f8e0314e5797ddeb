/*
 * Holds one calendar date both as a Date and as epoch millis. It is built either from millis or
 * from a yyyy-MM-dd string through DateUtils. If DateUtils throws ParseException, the trace is
 * printed and date stays null.
 */
package com.frame.core.base.components.Dialog;

import com.frame.core.base.log.Logger;
import com.frame.core.base.utils.DateUtils;

import java.text.ParseException;
import java.util.Date;

public class DateInfo {
    public Date date;
    public long mecd;

    public DateInfo(long mecd) {
        this.mecd = mecd;
        try {
            this.date = DateUtils.normalize(mecd, "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public DateInfo(String time) {
        try {
            this.date = DateUtils.parse(time, "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Date.getYear() returns the year minus 1900, so 2024 gives 124. getMonth() is zero-based, and
     * getDay() is the day of the week, with 0 for Sunday.
     */
    public int getYear() {
        return date.getYear();
    }

    public int getMonth() {
        return date.getMonth();
    }

    public int getDay() {
        return date.getDay();
    }

    public Date getDate() {
        return date;
    }

    /**
     * A nonzero mecd wins. The string constructor leaves mecd at 0, so its millis come from
     * date.getTime(). With no date either, the result is 0.
     */
    public long getMecd() {
        if (mecd != 0) {
            Logger.log("getMecd==mecd==" + mecd);
            return mecd;
        } else if (date != null) {
            Logger.log("getMecd==" + date.getTime());
            return date.getTime();
        }
        return mecd;
    }

    @Override
    public String toString() {
        return "DateInfo{" +
                "date=" + date +
                ", mecd=" + mecd +
                '}';
    }
}
