package com.nortaren.genie.games.util;

import java.util.Map;

/**
 * save receives year, month and day along with the age.
 */
interface IAgeConsent {
    Map<Integer, Integer> getYearMonthDay();

    void finishActivity();

    void save(int year, int month, int day, int age);
}
