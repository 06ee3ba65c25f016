package com.cynorio.menstrualcalendar.service;

/**
 * enum BackupLocation
 *
 * Definition of the saving location types
 *
 */
enum BackupLocation {
    PHONE_MEMORY,               // the Android memory space
    SD_CARD,                    // the external storage
    TEMP_FOLDER,                // the temporary folder used to send the backup by mail
    NUMBER_OF_ELTS
}
