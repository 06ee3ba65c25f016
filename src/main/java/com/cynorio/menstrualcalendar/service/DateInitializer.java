package com.cynorio.menstrualcalendar.service;

import com.cynorio.menstrualcalendar.data.model.AppState;
import com.cynorio.menstrualcalendar.data.model.ConfigDate;
import com.cynorio.menstrualcalendar.data.model.ConfigElement;
import com.cynorio.menstrualcalendar.data.model.ConfigFlag;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;

/**
 * Initialises the application dates
 */
public class DateInitializer extends AppState {


    /**
     * store the date of first installation (only once, while it is still 0/0/0),
     * the start date of the application and
     * the stop date of the application
     */
    public void initDates() {

        CycleCalculator dateHelper = new CycleCalculator();
        ShortTriplet todayGreg = new ShortTriplet();
        todayGreg = dateHelper.today();
        if (config.configDates[ConfigDate.FIRST_INSTALL_DATE.ordinal()].first == 0) {
            if (config.configDates[ConfigDate.FIRST_INSTALL_DATE.ordinal()].second == 0) {
                if (config.configDates[ConfigDate.FIRST_INSTALL_DATE.ordinal()].third == 0) {
                    config.configDates[ConfigDate.FIRST_INSTALL_DATE.ordinal()] = todayGreg;
                }
            }
        }// initialise the date only if not initialised
        config.configDates[ConfigDate.START_APP_DATE.ordinal()].first = 2012;
        config.configDates[ConfigDate.START_APP_DATE.ordinal()].second = 7;
        config.configDates[ConfigDate.START_APP_DATE.ordinal()].third = 1;
        if (config.configFlags[ConfigFlag.VERSION_LIMITED.ordinal()]) {
            // if the limited version is generated then the limit date is counted from the installation date
            config.configDates[ConfigDate.STOP_APP_DATE.ordinal()] = dateHelper.addDays(config.configDates[ConfigDate.FIRST_INSTALL_DATE.ordinal()], config.configElements[ConfigElement.MAX_NUMBER_OF_DAY_LIMITED_VERSION.ordinal()]);
        } else {
            // if the unlimited version is generated then the limit date is counted from today
            config.configDates[ConfigDate.STOP_APP_DATE.ordinal()] = dateHelper.addDays(todayGreg,config.configElements[ConfigElement.MAX_NUMBER_OF_DAY_UNLIMITED_VERSION.ordinal()] );
        }
    }

}
