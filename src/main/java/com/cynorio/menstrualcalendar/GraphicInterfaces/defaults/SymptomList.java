/*
 * Builds a table of symptom entries where each entry's position is the ordinal of its Symptom
 * constant. The constructor first fills the public items list with blank DayData placeholders, up
 * to the ordinal of NUMBER_OF_SYMPTOMS. It then replaces slots one by one with an entry that holds
 * a localized title, an icon resource id and the shared default colour. The placeholder pass must
 * run before any set call, and every entry gets the same defaultColor value, parsed once at the
 * start. All work happens in the constructor, so titles are resolved from the resources of the
 * Context passed in.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.defaults;

import android.content.Context;
import android.graphics.Color;

import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.data.model.Symptom;
import com.cynorio.menstrualcalendar.data.model.DayData;

import java.util.ArrayList;

/**
 * Has no behaviour beyond construction; its result is the items list, laid out so that
 * Symptom.X.ordinal() is the index of the entry for X.
 */
public class SymptomList {
    /**
     * Public and mutable, so any holder of this object can add, remove or replace entries. Any add
     * or remove changes the ordinal-to-index mapping built by the constructor: removing index 0,
     * for example, shifts every later entry down by one.
     */
    public ArrayList<DayData> items;
    /**
     * ARGB colour int put into every entry's facts list; it is set once in the constructor and not
     * changed afterwards in this class.
     */
    private  int defaultColor;

    /**
     * The context is first used at the first getString call, so a null context fails there with a
     * NullPointerException, after the placeholder list has already been built. A missing string
     * resource makes getString throw Resources.NotFoundException, and the object is never
     * returned.
     */
    public SymptomList(Context context){
        items = new ArrayList<DayData>();
        // Color.parseColor reads a six-digit "#RRGGBB" string as a fully opaque colour; a
        // malformed string would throw IllegalArgumentException here, before any entry exists.
        defaultColor = Color.parseColor("#edebe8");
        DayData tmpData = new DayData();
        // Pre-fills one blank DayData per slot so the later set() calls have an index to replace;
        // set() on an ArrayList throws IndexOutOfBoundsException when the index is not below
        // size(). NUMBER_OF_SYMPTOMS is used as the count, so every symptom constant must come
        // before it in the enum. With 49 symptoms ahead of it, its ordinal is 49 and indices 0..48
        // exist.
        for(int i =0 ; i < Symptom.NUMBER_OF_SYMPTOMS.ordinal() ; i++){
            // A new DayData is made on each pass so the slots are separate objects. If one shared
            // instance were added instead, a change to its lists through one slot would appear in
            // every slot that was not later replaced.
            tmpData = new DayData();
            items.add(tmpData);
        }

        /*-----------LES SYMPTOMES-----------*/
        /*------------------------------------*/
        tmpData = new DayData();
        // Each entry is built on a fresh DayData rather than by editing the placeholder already in
        // the slot, and set simply drops that placeholder. The title comes from the Context's
        // resources, so it follows that Context's locale.
        tmpData.name = context.getString(R.string.TitleSymp2);
        // events here receives a drawable resource id, not an event record; the id is appended to
        // whatever the new DayData's list starts with.
        tmpData.events.add(R.drawable.ic_seinsdouloureux);
        // Every entry receives the same defaultColor, so when first built the entries differ only
        // in title and icon.
        tmpData.facts.add(defaultColor);
        // The index comes from the enum ordinal, not from the order of these blocks, so the blocks
        // can be reordered freely. Only reordering the Symptom constants moves an entry.
        items.set(Symptom.SEINS_DOULOUREUX.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp3);
        tmpData.events.add(R.drawable.ic_seinssensible);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.SEIN_SENSIBLE.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp4);
        tmpData.events.add(R.drawable.ic_gonflementdesseins);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.GONGLEMENT_DES_SEINS.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp1);
        tmpData.events.add(R.drawable.ic_saignement);
        tmpData.facts.add(defaultColor);
        // An example of that rule: the first title resource, TitleSymp1, goes to BLEEDING_VOLUME's
        // ordinal even though three breast entries come before it in the code. Its position in the
        // list depends only on where BLEEDING_VOLUME sits in the enum.
        items.set(Symptom.BLEEDING_VOLUME.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp5);
        tmpData.events.add(R.drawable.ic_spm);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.SPM.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp6);
        tmpData.events.add(R.drawable.ic_stress);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.STRESS.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp7);
        tmpData.events.add(R.drawable.ic_sueur);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.SUEUR.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp8);
        tmpData.events.add(R.drawable.ic_tension);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.TENSION.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp9);
        tmpData.events.add(R.drawable.ic_torticoli);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.TORTICOLI.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp10);
        tmpData.events.add(R.drawable.ic_vertige);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.VERTIGE.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp11);
        tmpData.events.add(R.drawable.ic_sautedhumeur);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.SAUTE_DHUMEUR.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp12);
        tmpData.events.add(R.drawable.ic_mauxdedos);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.MAUX_DE_DOS.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp13);
        tmpData.events.add(R.drawable.ic_mauxdecrane);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.MAUX_DE_CRANE.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp14);
        tmpData.events.add(R.drawable.ic_nausee);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.NAUSEE.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp15);
        tmpData.events.add(R.drawable.ic_acne);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.ACNE.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp16);
        tmpData.events.add(R.drawable.ic_intensiteregles);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.PERIOD_INTENSITY.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp17);
        tmpData.events.add(R.drawable.ic_prisepoids);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.PRISE_DE_POIDS.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp18);
        tmpData.events.add(R.drawable.ic_rougeur);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.ROUGEUR.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp19);
        tmpData.events.add(R.drawable.ic_mauxepaule);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.MAUX_EPAULE.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp20);
        tmpData.events.add(R.drawable.ic_faim);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.FAIM.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp21);
        tmpData.events.add(R.drawable.ic_fatigue);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.FATIGUE.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp22);
        tmpData.events.add(R.drawable.ic_fievre);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.FIEVRE.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp23);
        tmpData.events.add(R.drawable.ic_frisson);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.FRISSON.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp24);
        tmpData.events.add(R.drawable.ic_ballonnement);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.BALLONEMENT.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp25);
        tmpData.events.add(R.drawable.ic_anxiete);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.ANXIETE.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp26);
        tmpData.events.add(R.drawable.ic_gaz);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.GAZ.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp27);
        tmpData.events.add(R.drawable.ic_boufeechaleur);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.BOUFFEE_CHALEUR.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp28);
        tmpData.events.add(R.drawable.ic_maldecrane);
        tmpData.facts.add(defaultColor);
        // MAL_DE_CRANE and MAUX_DE_CRANE are separate constants with their own ordinals, titles
        // and icons. Each therefore gets its own slot, and neither overwrites the other.
        items.set(Symptom.MAL_DE_CRANE.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp29);
        tmpData.events.add(R.drawable.ic_coldilatee);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.COLD_DILATE.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp30);
        tmpData.events.add(R.drawable.ic_concentration);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.CONCENTRATION.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp31);
        tmpData.events.add(R.drawable.ic_confusion);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.CONFUSION.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp32);
        tmpData.events.add(R.drawable.ic_constipation);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.CONSTIPATION.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp33);
        tmpData.events.add(R.drawable.ic_courbature);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.COURBATURE.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp34);
        tmpData.events.add(R.drawable.ic_douleurmusculeur);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.DOULEUR_MUSCULAIRE.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp35);
        tmpData.events.add(R.drawable.ic_douleurarticulaire);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.DOULEUR_ARTIULAIRE.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp36);
        tmpData.events.add(R.drawable.ic_crampes);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.CRAMPES.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp37);
        tmpData.events.add(R.drawable.ic_mauxventre);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.MAUX_DE_VENTRE.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp38);
        tmpData.events.add(R.drawable.ic_demangeaisons);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.DEMANGEAISON.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp39);
        tmpData.events.add(R.drawable.ic_diarrhee);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.DIARRHEE.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp40);
        tmpData.events.add(R.drawable.ic_dyspepsie);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.DYSPEPSIE.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp41);
        tmpData.events.add(R.drawable.ic_envies);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.ENVIES.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp42);
        tmpData.events.add(R.drawable.ic_douleurovulatoire);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.DOULEUR_OVULATOIRE.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp43);
        tmpData.events.add(R.drawable.ic_texturecol);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.TEXTURE_COL.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp44);
        // This entry reuses the ic_nausee drawable that the NAUSEE entry also uses, so the two
        // slots show the same icon and can only be told apart by title or index.
        tmpData.events.add(R.drawable.ic_nausee);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.VOMISSEMENT.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp45);
        tmpData.events.add(R.drawable.ic_insomnie);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.INSOMNIE.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp46);
        tmpData.events.add(R.drawable.ic_glairecervicale);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.GLAIRE_CERVICALE.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp47);
        tmpData.events.add(R.drawable.ic_positioncervicale);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.POSITION_CERVICALE.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp48);
        tmpData.events.add(R.drawable.ic_colferme);
        tmpData.facts.add(defaultColor);
        items.set(Symptom.FERMETE_COL.ordinal(), tmpData);

        tmpData = new DayData();
        tmpData.name = context.getString(R.string.TitleSymp49);
        tmpData.events.add(R.drawable.ic_ouvertucervicale);
        tmpData.facts.add(defaultColor);
        // This is the last replacement. Any ordinal below NUMBER_OF_SYMPTOMS that no block targets
        // keeps its blank placeholder from the first loop. If two blocks named the same constant,
        // the later set would replace the earlier entry without any error.
        items.set(Symptom.OUVERTURE_CERVICALE.ordinal(), tmpData);

    }

}
