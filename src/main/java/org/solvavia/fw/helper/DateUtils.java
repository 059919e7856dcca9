package org.solvavia.fw.helper;

import java.sql.Timestamp;
import java.util.Date;

/**
 * Date utils
 * 
 */
public class DateUtils {

    /**
     * Get sql timestamp from date instance
     * 
     * @param date
     *            date instance
     * @return time stamp
     */
    public static String getTimeStamp(Date date) {
        return new Timestamp(date.getTime()).toString();
    }

    /**
     * Get sql timeStamp from Current time
     * 
     * @return time stamp
     */
    public static String getCurrentTimeStamp() {
        return getTimeStamp(new Date());
    }
}
