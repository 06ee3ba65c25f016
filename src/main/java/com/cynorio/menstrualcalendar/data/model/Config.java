/*
 * Holds the application settings in four static arrays of shorts, booleans, strings and dates,
 * each indexed by the ordinals of the ConfigElement, ConfigFlag, ConfigText and ConfigDate enums.
 * Because the arrays are static and the constructor is an instance method, every call to new
 * Config() resets the one shared set of settings to its defaults. AppState creates one Config when
 * its class is initialised, which fills the arrays before any code reads them.
 */
package com.cynorio.menstrualcalendar.data.model;

import com.cynorio.menstrualcalendar.marker.NoteType;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;
import com.cynorio.menstrualcalendar.marker.TimeConstants;
import com.cynorio.menstrualcalendar.marker.UserResponse;

/**
 * Holds the static configuration arrays; the constructor resets them to their default values
 */
public class Config
{
    /*
     * ELEMENTS
     */
    public static Short[] configElements = new Short[(int) ConfigElement.NUMBER_OF_CONFIG_ELEMENTS.ordinal()];
    /*
     *FLAGS
     */
    public static Boolean[] configFlags = new Boolean[(int) ConfigFlag.NUMBER_OF_CONFIG_FLAGS.ordinal()];
    /*
     * TEXTS
     */
    public static String[] configTexts = new String[(int) ConfigText.NUMBER_OF_CONFIG_TEXTS.ordinal()];
    /*
     * DATES
     */
    public static ShortTriplet[] configDates = new ShortTriplet[(int) ConfigDate.NUMBER_OF_CONFIG_DATES.ordinal()];


    /**
     * Runs the generic fill first and the named defaults after it, so each named value overrides
     * the zero or false that the loops wrote.
     */
    public Config()
    {
        // All 32 elements are also given explicit values below. Config texts have no loop; both of
        // their two slots are set at the end.
        for(int i=0; i<configElements.length; i++) configElements[i] = 0;
        for(int i=0; i<configFlags.length; i++)    configFlags[i] = false;
        // Gives each slot its own ShortTriplet, so changing one stored date does not change the
        // others.
        for(int i=0; i<configDates.length; i++)
        {
            ShortTriplet date = new ShortTriplet();
            configDates[i] = date;
        }
        configElements[(int) ConfigElement.MAX_NUMBER_OF_DAY_LIMITED_VERSION.ordinal()] = (short) 90;
        configElements[(int) ConfigElement.MAX_NUMBER_OF_DAY_UNLIMITED_VERSION.ordinal()] = (short) 365;
        // The average cycle length starts equal to the default of 28 and can be changed apart from
        // it.
        configElements[(int) ConfigElement.DEFAULT_CYCLE_DURATION.ordinal()] = (short) 28;
        configElements[(int) ConfigElement.AVERAGE_CYCLE_DURATION.ordinal()] = (short) 28;
        configElements[(int) ConfigElement.DEFAULT_LUTEAL_DURATION.ordinal()] = (short) 14;
        configElements[(int) ConfigElement.DEFAULT_AMENORRHOEA_DURATION.ordinal()] = (short) 41;
        configElements[(int) ConfigElement.DEFAULT_PREGNANCY_DURATION.ordinal()] = (short) 39;
        // Each CELL_An_ID holds an ordinal, and the CELL_An_TYPE beside it names the enum that
        // ordinal belongs to. For example, A3 holds BLEEDING_INTENSITY (ordinal 1) with type FACT,
        // and A4 holds USER_NOTE (ordinal 0) with type NOTE.
        configElements[(int) ConfigElement.CELL_A3_ID.ordinal()] = (short) DailyFact.BLEEDING_INTENSITY.ordinal();
        configElements[(int) ConfigElement.CELL_A4_ID.ordinal()] = (short) NoteKind.USER_NOTE.ordinal();
        configElements[(int) ConfigElement.CELL_A5_ID.ordinal()] = (short) DailyFact.WEIGHT.ordinal();
        configElements[(int) ConfigElement.CELL_A6_ID.ordinal()] = (short) DailyFact.SEXUAL_ACT.ordinal();
        // Each type must match its ID above: FACT for the DailyFact ordinals in A3, A5 and A6, and
        // NOTE for the NoteKind ordinal in A4.
        configElements[(int) ConfigElement.CELL_A3_TYPE.ordinal()] = (short) NoteType.FACT.ordinal();
        configElements[(int) ConfigElement.CELL_A4_TYPE.ordinal()] = (short) NoteType.NOTE.ordinal();
        configElements[(int) ConfigElement.CELL_A5_TYPE.ordinal()] = (short) NoteType.FACT.ordinal();
        configElements[(int) ConfigElement.CELL_A6_TYPE.ordinal()] = (short) NoteType.FACT.ordinal();
        // The constant is cast to short, so it must fit within the short range.
        configElements[(int) ConfigElement.ALARM_MAX_REPETTTION.ordinal()] = (short) TimeConstants.MAX_ATTEMPTS;
        // Each alarm kind keeps its time as three elements for hour, minute and second, and every
        // kind defaults to 11:00:00.
        configElements[(int) ConfigElement.ALARM_NEXT_PERIOD_HOUR.ordinal()] = (short) 11;
        configElements[(int) ConfigElement.ALARM_NEXT_PERIOD_MINUTE.ordinal()] = (short) 0;
        configElements[(int) ConfigElement.ALARM_NEXT_PERIOD_SECOND.ordinal()] = (short) 0;
        configElements[(int) ConfigElement.ALARM_FIRST_DAY_FERTILITY_HOUR.ordinal()] = (short) 11;
        configElements[(int) ConfigElement.ALARM_FIRST_DAY_FERTILITY_MINUTE.ordinal()] = (short) 0;
        configElements[(int) ConfigElement.ALARM_FIRST_DAY_FERTILITY_SECOND.ordinal()] = (short) 0;
        configElements[(int) ConfigElement.ALARM_LAST_DAY_FERTILITY_HOUR.ordinal()] = (short) 11;
        configElements[(int) ConfigElement.ALARM_LAST_DAY_FERTILITY_MINUTE.ordinal()] = (short) 0;
        configElements[(int) ConfigElement.ALARM_LAST_DAY_FERTILITY_SECOND.ordinal()] = (short) 0;
        configElements[(int) ConfigElement.ALARM_OVULATION_HOUR.ordinal()] = (short) 11;
        configElements[(int) ConfigElement.ALARM_OVULATION_MINUTE.ordinal()] = (short) 0;
        configElements[(int) ConfigElement.ALARM_OVULATION_SECOND.ordinal()] = (short) 0;
        configElements[(int) ConfigElement.ALARM_PREGNANCY_HOUR.ordinal()] = (short) 11;
        configElements[(int) ConfigElement.ALARM_PREGNANCY_MINUTE.ordinal()] = (short) 0;
        configElements[(int) ConfigElement.ALARM_PREGNANCY_SECOND.ordinal()] = (short) 0;
        // Stores the ordinal of NO_CHOICE rather than the enum value, because the array holds only
        // shorts.
        configElements[(int) ConfigElement.USER_RESPONSE_DIALOGBOX_CLICK_ON_ADS.ordinal()] = (short) UserResponse.NO_CHOICE.ordinal();
        configFlags[(int) ConfigFlag.VERSION_LIMITED.ordinal()] = false;
        // Flags not named here, such as PASSWORD_ACTIVATION and UPDATED_FROM_OLD_VERSION, keep the
        // false set by the loop.
        configFlags[(int) ConfigFlag.FERTILITY_NOTIF_ACTIVATION.ordinal()] = true;
        configFlags[(int) ConfigFlag.OVULATION_NOTIF_ACTIVATION.ordinal()] = true;
        configFlags[(int) ConfigFlag.NEXTPERIOD_NOTIF_ACTIVATION.ordinal()] = true;
        configFlags[(int) ConfigFlag.PREGNANCY_NOTIF_ACTIVATION.ordinal()] = true;
        configFlags[(int) ConfigFlag.SMART_ESTIMATION_MODE.ordinal()] = true;
        configFlags[(int) ConfigFlag.PREGNANCY_MODE.ordinal()] = false;
        configFlags[(int) ConfigFlag.AMENORRHOEA_WEEKS.ordinal()] = true;
        configFlags[(int) ConfigFlag.IS_FIRST_OPEN_WITH_INTERNET_DONE.ordinal()] = false;
        configFlags[(int) ConfigFlag.USER_CLICKED_ON_AD.ordinal()] = false;
        // The user password starts as the empty string.
        configTexts[(int) ConfigText.USER_PASSWORD.ordinal()] = "";
        configTexts[(int) ConfigText.SECURE_PASSWORD.ordinal()] = "SECURE_PASSWORD_PLACEHOLDER";
    }
}
