package com.obberio.shoppinglistwithsync;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;

import java.util.Date;

/**
 * Keeps ad and trial timing in default preferences: "time_last_show_ads" holds the last ad time
 * and "time" the install time, both in milliseconds.
 */
public class AdTimer {

    private SharedPreferences prefs;

    // Продолжительность тестового периода в днях
    private static int trialDays = 4;

    public AdTimer(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }


    /**
     * Returns true at most once per 8 hours and records the current time each time it does.
     */
    public boolean shouldShowAds() {
        // Текущая дата
        Date curDate = new Date(System.currentTimeMillis());

        // Дата последнего показа рекламы имеет значение 0 в том случае, если не возникала реклама
        // Поэтому если отличается от 0, то нужно проверить последнюю дату показа, чтобы она не
        // была менее чем 8 часов
        if (prefs.getLong("time_last_show_ads", 0) != 0) {
            // Integer division floors partial hours, so 7h59m gives 7 and still blocks.
            Date lastDate = new Date(prefs.getLong("time_last_show_ads", 0));

            // получаем разницу за прошедшие часы
            long difference = (curDate.getTime() - lastDate.getTime()) / DateUtils.HOUR_IN_MILLIS;

            // A clock set back less than one hour still blocks, since -0.5h truncates to 0;
            // further back lets ads show.
            if (difference > -1 && difference < 8) {
                return false;
            }
        }

        // Если прошли все поверки, то нужно обновить данные (записать сегодняшнюю дату
        // как последнюю и вернуть true, так как нужно показать рекламу
        prefs.edit().putLong("time_last_show_ads", curDate.getTime()).apply();
        // Calling this counts as a showing because the time is already recorded.
        return true;
    }

    /**
     * The first call records install time and returns true; afterwards the trial lasts days 0..3
     * of trialDays=4.
     */
    public boolean isInTrialPeriod() {
        // Текущая дата
        Date curDate = new Date(System.currentTimeMillis());

        // Время установки = 0 => ключ не существует
        if (prefs.getLong("time", 0) == 0) {
            // запомнить время установки
            prefs.edit().putLong("time", curDate.getTime()).apply();
            // An unset "time" reads as 0, so a stored value of 0 would also restart the trial.
            return true;
        }

        // установочное время
        Date installDate = new Date(prefs.getLong("time", 0));

        // получаем разницу за прошедшие дни
        long difference = (curDate.getTime() - installDate.getTime()) / DateUtils.DAY_IN_MILLIS;

        // Тестовый период продолжается, если:
        //      - Число прошедших дней меньше trialDays &&
        //      - Прошедшие дни не отрицательные
        return (difference >= 0 && difference < trialDays);
    }
}
