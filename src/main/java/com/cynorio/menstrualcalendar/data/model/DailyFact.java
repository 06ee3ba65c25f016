package com.cynorio.menstrualcalendar.data.model;

/**
 * DailyFact defines the indices of the Short array of facts in DayRecord
 */
public enum DailyFact
{
    PERIOD,
    BLEEDING_INTENSITY,
    WEIGHT,
    TEMPERATURE,
    PILL_TAKE,
    SEXUAL_DESIRE,
    SEXUAL_ACT,
    TEST_PREGNANCY,
    TEST_FERTILITY,
    TEST_OVULATION,
    PHARMACETICALS_TAKE,
    APPETITE,
    HUMOR,
    MORNING_AFTER_PILL,
    CIGARETTE_TAKE,
    /**
     * Must stay last: its ordinal, 15, sizes DayRecord.facts, so new facts go above it.
     */
    NUMBER_OF_FACTS,
}
