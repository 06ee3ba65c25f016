/*
 * Builds the default catalog of daily facts, one DayData per DailyFact slot. The constructor first
 * fills the list with blank DayData objects, then fetches each slot by its enum ordinal and sets a
 * localized name, an empty description, a list of colors, the isSelected flag, a list of labels
 * and a list of drawable ids. In every entry grayColor is the first color added. Most entries add
 * the same number of colors, labels and icons, so a position lines up across the three lists.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.defaults;

import android.content.Context;
import android.graphics.Color;

import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.data.model.DailyFact;
import com.cynorio.menstrualcalendar.data.model.DayData;

import java.util.ArrayList;

public class DefaultFacts {

    /**
     * Indexed by DailyFact ordinal; public and mutable, so callers share and may change the
     * entries.
     */
    public ArrayList<DayData> facts = new ArrayList<DayData>();

    // color labels
    private int grayColor = Color.parseColor("#edebe8");
    /**
     * Color.parseColor throws IllegalArgumentException on a malformed string, which would abort
     * construction of the whole catalog.
     */
    private int lightColor = Color.parseColor("#FAFAFA");
    private int greenColor = Color.parseColor("#6FFC89");
    private int pinkColor = Color.parseColor("#FFA6B5");

    // default icons
    public int ovulationIcon = R.drawable.ic_ovulation;
    /**
     * Drawable ids exposed to callers; none of the entries below is built from them.
     */
    public int fertilityIcon = R.drawable.ic_fertility;
    public int flagIcon = R.drawable.ic_flag_pink;

    public int defaultValue = 0;

    /**
     * Needs a non-null context for getString; each string is resolved once here, so the names and
     * labels keep the locale active at construction.
     */
    public DefaultFacts(Context context) {

        // create "empty" items
        DayData fact = new DayData();
        // Creates NUMBER_OF_FACTS.ordinal() blank slots, e.g. an ordinal of 14 gives slots 0 to
        // 13; every get and set below throws IndexOutOfBoundsException for an ordinal at or past
        // that count.
        for (int i = 0; i < DailyFact.NUMBER_OF_FACTS.ordinal(); i++) {
            DayData item = new DayData();
            facts.add(item);
        }

        // period start
        fact = facts.get(DailyFact.PERIOD.ordinal());
        // Four positions in each list, so position 3 pairs lightColor, the High label and
        // ic_blood_high.
        fact.name = context.getString(R.string.StartOfPeriod);
        fact.description = "";
        // Colors are stored as ints, so later changes to the color fields would not reach this
        // list.
        fact.facts.add(grayColor);
        fact.facts.add(lightColor);
        fact.facts.add(lightColor);
        fact.facts.add(lightColor);
        fact.isSelected = false;
        // Labels follow the colors position by position: None sits with grayColor, then Low,
        // Medium and High.
        fact.alarms.add(context.getString(R.string.None));
        fact.alarms.add(context.getString(R.string.Low));
        fact.alarms.add(context.getString(R.string.Medium));
        fact.alarms.add(context.getString(R.string.High));
        // Only the first icon is specific to this entry; positions 1 to 3 use the blood level
        // drawables.
        fact.events.add(R.drawable.ic_regle);
        fact.events.add(R.drawable.ic_blood_low);
        fact.events.add(R.drawable.ic_blood_medium);
        fact.events.add(R.drawable.ic_blood_high);
        // get returned a reference to this same object, so the fields were already updated in
        // place; set writes that reference back into its own slot.
        facts.set(DailyFact.PERIOD.ordinal(), fact);

        // bleeding intensity
        fact = facts.get(DailyFact.BLEEDING_INTENSITY.ordinal());
        // Same labels and color layout as period start; only the first icon differs, and the other
        // three reuse the blood level drawables.
        fact.name = context.getString(R.string.TitleSymp1);
        fact.description = "";
        fact.facts.add(grayColor);
        fact.facts.add(lightColor);
        fact.facts.add(lightColor);
        fact.facts.add(lightColor);
        fact.isSelected = false;
        fact.alarms.add(context.getString(R.string.None));
        fact.alarms.add(context.getString(R.string.Low));
        fact.alarms.add(context.getString(R.string.Medium));
        fact.alarms.add(context.getString(R.string.High));
        fact.events.add(R.drawable.ic_saignement_blk);
        fact.events.add(R.drawable.ic_blood_low);
        fact.events.add(R.drawable.ic_blood_medium);
        fact.events.add(R.drawable.ic_blood_high);
        facts.set(DailyFact.BLEEDING_INTENSITY.ordinal(), fact);

        // pill take
        fact = facts.get(DailyFact.PILL_TAKE.ordinal());
        // Three positions: after gray, Yes lines up with greenColor and No with pinkColor, while
        // all three icons are the same pill drawable.
        fact.name = context.getString(R.string.TitleFact2);
        fact.description = "";
        fact.facts.add(grayColor);
        fact.facts.add(greenColor);
        fact.facts.add(pinkColor);
        fact.isSelected = false;
        fact.alarms.add(context.getString(R.string.None));
        fact.alarms.add(context.getString(R.string.Yes));
        fact.alarms.add(context.getString(R.string.No));
        fact.events.add(R.drawable.ic_pillule);
        fact.events.add(R.drawable.ic_pillule);
        fact.events.add(R.drawable.ic_pillule);
        facts.set(DailyFact.PILL_TAKE.ordinal(), fact);

        // weight measurement
        fact = facts.get(DailyFact.WEIGHT.ordinal());
        // Holds a measured value rather than a level: two colors, one empty label and one icon.
        fact.name = context.getString(R.string.TitleFact3);
        fact.description = "";
        fact.facts.add(grayColor);
        fact.facts.add(lightColor);
        // isSelected starts true only for the single-label entries: weight, temperature and
        // cigarettes.
        fact.isSelected = true;
        fact.alarms.add("");
        fact.events.add(R.drawable.ic_weight);
        facts.set(DailyFact.WEIGHT.ordinal(), fact);

        // temperature measurement
        fact = facts.get(DailyFact.TEMPERATURE.ordinal());
        // Same single-label shape as weight, with its own icon.
        fact.name = context.getString(R.string.TitleFact4);
        fact.description = "";
        fact.facts.add(grayColor);
        fact.facts.add(lightColor);
        fact.isSelected = true;
        fact.alarms.add("");
        fact.events.add(R.drawable.ic_temperature_bk);
        facts.set(DailyFact.TEMPERATURE.ordinal(), fact);

        // sexual desire
        fact = facts.get(DailyFact.SEXUAL_DESIRE.ordinal());
        // Four levels like period start, but the same icon at every position, so icons do not tell
        // the levels apart.
        fact.name = context.getString(R.string.TitleFact5);
        fact.description = "";
        fact.facts.add(grayColor);
        fact.facts.add(lightColor);
        fact.facts.add(lightColor);
        fact.facts.add(lightColor);
        fact.isSelected = false;
        fact.alarms.add(context.getString(R.string.None));
        fact.alarms.add(context.getString(R.string.Low));
        fact.alarms.add(context.getString(R.string.Medium));
        fact.alarms.add(context.getString(R.string.High));
        fact.events.add(R.drawable.ic_desiresexuel);
        fact.events.add(R.drawable.ic_desiresexuel);
        fact.events.add(R.drawable.ic_desiresexuel);
        fact.events.add(R.drawable.ic_desiresexuel);
        facts.set(DailyFact.SEXUAL_DESIRE.ordinal(), fact);

        // sexual act
        fact = facts.get(DailyFact.SEXUAL_ACT.ordinal());
        // Three positions, None, Unprotected and Protected, each with its own icon, while
        // positions 1 and 2 share lightColor.
        fact.name = context.getString(R.string.TitleFact6);
        fact.description = "";
        fact.facts.add(grayColor);
        fact.facts.add(lightColor);
        fact.facts.add(lightColor);
        fact.isSelected = false;
        fact.alarms.add(context.getString(R.string.None));
        fact.alarms.add(context.getString(R.string.Unprotected));
        fact.alarms.add(context.getString(R.string.Protected));
        fact.events.add(R.drawable.ic_rapportsexuel);
        fact.events.add(R.drawable.ic_unprotected_sex);
        fact.events.add(R.drawable.ic_protected_sex);
        facts.set(DailyFact.SEXUAL_ACT.ordinal(), fact);

        // pregnancy test
        fact = facts.get(DailyFact.TEST_PREGNANCY.ordinal());
        // Result entry shaped like pill take: Positive pairs with greenColor, Negative with
        // pinkColor, and one icon fills all three positions.
        fact.name = context.getString(R.string.TitleFact7);
        fact.description = "";
        fact.facts.add(grayColor);
        fact.facts.add(greenColor);
        fact.facts.add(pinkColor);
        fact.isSelected = false;
        fact.alarms.add(context.getString(R.string.None));
        fact.alarms.add(context.getString(R.string.Positive));
        fact.alarms.add(context.getString(R.string.Negative));
        fact.events.add(R.drawable.ic_testgrossesse);
        fact.events.add(R.drawable.ic_testgrossesse);
        fact.events.add(R.drawable.ic_testgrossesse);
        facts.set(DailyFact.TEST_PREGNANCY.ordinal(), fact);

        // fertility test
        fact = facts.get(DailyFact.TEST_FERTILITY.ordinal());
        // Uses the same Positive and Negative labels as the pregnancy test, with its own icon.
        fact.name = context.getString(R.string.TitleFact8);
        fact.description = "";
        fact.facts.add(grayColor);
        fact.facts.add(greenColor);
        fact.facts.add(pinkColor);
        fact.facts.add(pinkColor);
        fact.isSelected = false;
        fact.alarms.add(context.getString(R.string.None));
        fact.alarms.add(context.getString(R.string.Positive));
        fact.alarms.add(context.getString(R.string.Negative));
        fact.events.add(R.drawable.ic_testfertilite);
        fact.events.add(R.drawable.ic_testfertilite);
        fact.events.add(R.drawable.ic_testfertilite);
        facts.set(DailyFact.TEST_FERTILITY.ordinal(), fact);

        // ovulation test
        fact = facts.get(DailyFact.TEST_OVULATION.ordinal());
        // Same three-position result layout as the pregnancy test, with its own icon.
        fact.name = context.getString(R.string.TitleFact9);
        fact.description = "";
        fact.facts.add(grayColor);
        fact.facts.add(greenColor);
        fact.facts.add(pinkColor);
        fact.isSelected = false;
        fact.alarms.add(context.getString(R.string.None));
        fact.alarms.add(context.getString(R.string.Positive));
        fact.alarms.add(context.getString(R.string.Negative));
        fact.events.add(R.drawable.ic_testovulation);
        fact.events.add(R.drawable.ic_testovulation);
        fact.events.add(R.drawable.ic_testovulation);
        facts.set(DailyFact.TEST_OVULATION.ordinal(), fact);

        // pharmaceuticals take
        fact = facts.get(DailyFact.PHARMACETICALS_TAKE.ordinal());
        // Yes and No entry shaped like pill take, with the ic_medicament drawable at every
        // position.
        fact.name = context.getString(R.string.TitleFact10);
        fact.description = "";
        fact.facts.add(grayColor);
        fact.facts.add(greenColor);
        fact.facts.add(pinkColor);
        fact.isSelected = false;
        fact.alarms.add(context.getString(R.string.None));
        fact.alarms.add(context.getString(R.string.Yes));
        fact.alarms.add(context.getString(R.string.No));
        fact.events.add(R.drawable.ic_medicament);
        fact.events.add(R.drawable.ic_medicament);
        fact.events.add(R.drawable.ic_medicament);
        facts.set(DailyFact.PHARMACETICALS_TAKE.ordinal(), fact);

        // appetite measurement
        fact = facts.get(DailyFact.APPETITE.ordinal());
        // Four-level entry with None, Low, Medium and High labels and one repeated icon.
        fact.name = context.getString(R.string.TitleFact11);
        fact.description = "";
        fact.facts.add(grayColor);
        fact.facts.add(lightColor);
        fact.facts.add(lightColor);
        fact.facts.add(lightColor);
        fact.isSelected = false;
        fact.alarms.add(context.getString(R.string.None));
        fact.alarms.add(context.getString(R.string.Low));
        fact.alarms.add(context.getString(R.string.Medium));
        fact.alarms.add(context.getString(R.string.High));
        fact.events.add(R.drawable.ic_appetit);
        fact.events.add(R.drawable.ic_appetit);
        fact.events.add(R.drawable.ic_appetit);
        fact.events.add(R.drawable.ic_appetit);
        facts.set(DailyFact.APPETITE.ordinal(), fact);

        // cigarette measurement
        fact = facts.get(DailyFact.CIGARETTE_TAKE.ordinal());
        // Another single-label entry with isSelected true, like weight and temperature.
        fact.name = context.getString(R.string.TitleFact12);
        fact.description = "";
        fact.facts.add(grayColor);
        fact.facts.add(lightColor);
        fact.isSelected = true;
        fact.alarms.add("");
        fact.events.add(R.drawable.ic_cigarette);
        facts.set(DailyFact.CIGARETTE_TAKE.ordinal(), fact);

        // humor measurement
        fact = facts.get(DailyFact.HUMOR.ordinal());
        // Largest entry, seven positions: None plus six moods, each mood with its own smiley icon,
        // e.g. position 3 pairs Sad with ic_smiley_sad; all six moods share lightColor.
        fact.name = context.getString(R.string.TitleFact13);
        fact.description = "";
        fact.facts.add(grayColor);
        fact.facts.add(lightColor);
        fact.facts.add(lightColor);
        fact.facts.add(lightColor);
        fact.facts.add(lightColor);
        fact.facts.add(lightColor);
        fact.facts.add(lightColor);
        fact.isSelected = false;
        fact.alarms.add(context.getString(R.string.None));
        fact.alarms.add(context.getString(R.string.Cheerfulness));
        fact.alarms.add(context.getString(R.string.Happy));
        fact.alarms.add(context.getString(R.string.Sad));
        fact.alarms.add(context.getString(R.string.Tired));
        fact.alarms.add(context.getString(R.string.Angry));
        fact.alarms.add(context.getString(R.string.Bad_Mood));
        fact.events.add(R.drawable.ic_humeur);
        fact.events.add(R.drawable.ic_smiley_confident);
        fact.events.add(R.drawable.ic_smiley_happy);
        fact.events.add(R.drawable.ic_smiley_sad);
        fact.events.add(R.drawable.ic_smiley_tired);
        fact.events.add(R.drawable.ic_smiley_angry);
        fact.events.add(R.drawable.ic_smiley_bad_mood);
        facts.set(DailyFact.HUMOR.ordinal(), fact);

        // morning after pill measurement
        fact = new DayData();
        // Built as a fresh DayData instead of fetched, then placed with set, which replaces the
        // blank slot; this needs MORNING_AFTER_PILL's ordinal to be below NUMBER_OF_FACTS's. The
        // layout copies pill take: Yes and No with the pill icon.
        fact.name = context.getString(R.string.MorningAfterPill);
        fact.description = "";
        fact.facts.add(grayColor);
        fact.facts.add(greenColor);
        fact.facts.add(pinkColor);
        fact.isSelected = false;
        fact.alarms.add(context.getString(R.string.None));
        fact.alarms.add(context.getString(R.string.Yes));
        fact.alarms.add(context.getString(R.string.No));
        fact.events.add(R.drawable.ic_pillule);
        fact.events.add(R.drawable.ic_pillule);
        fact.events.add(R.drawable.ic_pillule);
        facts.set(DailyFact.MORNING_AFTER_PILL.ordinal(), fact);
    }
}
