package com.cynorio.menstrualcalendar.data.model;

import java.util.ArrayList;

/**
 * AppState holds the static state flags, item lists and configuration shared across the application
 */
public abstract class AppState
{
    public static boolean isInitialized = false;
    public static boolean isRunning = false;
    public static boolean isPaused = false;
    public static ArrayList<DayRecord> pendingItems = new ArrayList<>();
    public static ArrayList<AlarmData> loadedItems = new ArrayList<>();
    /**
     * Creating this Config runs its constructor, which resets the shared static Config arrays to
     * defaults.
     */
    public static Config config = new Config();
}
