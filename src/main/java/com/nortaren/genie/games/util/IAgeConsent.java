package com.nortaren.genie.games.util;

import java.util.Map;

/**
 * save receives the age along with year, month and day.
 */
interface IAgeConsent {
    Map<Integer, Integer> getYearMonthDay();

    void finishActivity();

    void save(int age, int year, int month, int day);
}
