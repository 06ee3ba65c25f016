/*
 * Gives the indices into DayRecord.symptoms in declaration order, and NUMBER_OF_SYMPTOMS (49) sets
 * that array's length. Adding, removing or reordering a constant moves the index of every constant
 * after it, so stored symptom values would be read against different names.
 */
package com.cynorio.menstrualcalendar.data.model;

/**
 * Symptom defines the indices of the Short array of symptoms in DayRecord
 */
public enum Symptom
{
    SEINS_DOULOUREUX,
    SEIN_SENSIBLE,
    GONGLEMENT_DES_SEINS,
    BLEEDING_VOLUME,
    SPM,
    STRESS,
    SUEUR,
    TENSION,
    TORTICOLI,
    VERTIGE,
    SAUTE_DHUMEUR,
    MAUX_DE_DOS,
    MAUX_DE_CRANE,
    NAUSEE,
    ACNE,
    PERIOD_INTENSITY,
    PRISE_DE_POIDS,
    ROUGEUR,
    MAUX_EPAULE,
    FAIM,
    FATIGUE,
    FIEVRE,
    FRISSON,
    BALLONEMENT,
    ANXIETE,
    GAZ,
    BOUFFEE_CHALEUR,
    MAL_DE_CRANE,
    COLD_DILATE,
    CONCENTRATION,
    CONFUSION,
    CONSTIPATION,
    COURBATURE,
    DOULEUR_MUSCULAIRE,
    DOULEUR_ARTIULAIRE,
    CRAMPES,
    MAUX_DE_VENTRE,
    DEMANGEAISON,
    DIARRHEE,
    DYSPEPSIE,
    ENVIES,
    DOULEUR_OVULATOIRE,
    TEXTURE_COL,
    VOMISSEMENT,
    INSOMNIE,
    GLAIRE_CERVICALE,
    POSITION_CERVICALE,
    FERMETE_COL,
    OUVERTURE_CERVICALE,
    /**
     * This sentinel must stay last so that its ordinal equals the number of real symptoms.
     */
    NUMBER_OF_SYMPTOMS,
}
