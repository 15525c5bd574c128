package ma.adendev.modules.consent;

import java.util.Map;

/**
 * Interface to pass the user input of the age dialog to the code that shows it
 */
interface IAgeConsent {
    /**
     * Lets the age dialog delegate saving the entered values
     *
     * @param age   age
     * @param year  year of birth
     * @param month month of birth
     * @param day   day of birth
     */
    void save(int age, int year, int month, int day);

    /**
     * Lets the age dialog delegate finishing the activity
     */
    void finishActivity();

    /**
     *
     * @return {@link Map}<{@link Integer},{@link Integer}> which contains year, month and day from shared preferences
     */
    Map<Integer, Integer> getYearMonthDay();
}
