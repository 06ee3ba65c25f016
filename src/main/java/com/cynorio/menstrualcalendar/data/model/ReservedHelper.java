/*
 * Declares an empty class with no fields or methods.
 */
package com.cynorio.menstrualcalendar.data.model;

public class ReservedHelper
{

}
