package com.cynorio.menstrualcalendar.data.model;

/**
 * ConfigFlag defines the indices of a Boolean list of config data
 */
public enum ConfigFlag
{
    VERSION_LIMITED,
    SMART_ESTIMATION_MODE,
    PREGNANCY_MODE,
    AMENORRHOEA_WEEKS,
    PASSWORD_ACTIVATION,
    NEXTPERIOD_NOTIF_ACTIVATION,
    FERTILITY_NOTIF_ACTIVATION,
    OVULATION_NOTIF_ACTIVATION,
    PREGNANCY_NOTIF_ACTIVATION,
    UNUSED,
    UPDATED_FROM_OLD_VERSION,
    IS_FIRST_OPEN_WITH_INTERNET_DONE,
    USER_CLICKED_ON_AD,
    /**
     * Must stay last: its ordinal, 13, sizes Config.configFlags. UNUSED still holds an index.
     */
    NUMBER_OF_CONFIG_FLAGS,
}
